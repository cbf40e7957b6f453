package com.garveria.evnelio.mapper.ui.map;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.QuadOptimizerModel;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Module;
import com.garveria.evnelio.mapper.ui.map.adapters.MapItemPropertiesPagerAdapter;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.garveria.views.PagerSlidingTabStrip;
import com.facebook.react.bridge.WritableNativeArray;
import com.github.clans.fab.FloatingActionMenu;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.response.ValidationResult;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.views.IMapViewItem;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hosts the physical layout map. It toggles module visibility, runs the group and third-party
 * inverter property panels, and reports save errors. Map state lives in MapManager, and changes
 * are sent through makeReactOperation.
 */
public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {

    private PhysicalLayoutView mMap;
    private ImageButton mbtnFit;
    private ImageButton mbtnHighContrast;
    private ViewPager mPropertiesPager;
    private ViewPager mInverterPropertiesPager;
    private FloatingActionMenu mFabAdd;
    private RelativeLayout mMapWrapper;
    private RelativeLayout mPropertiesWrapper;
    private LinearLayout mInverterPropertiesWrapper;
    private LinearLayout mSerialNumberWrapper;
    private LinearLayout mLegendWrapper;
    private ImageButton mUndoButton;
    private ImageButton mRedoButton;
    private View mTappedModuleForSNUnassign;
    private View mAbDone;
    private boolean mInEditModuleGroupMode = false;
    private EditText mSerialNumberInput;
    private LinearLayout mNoCommunicationWrapper;

    private PagerSlidingTabStrip mGroupPropertiesTabStrip;
    private PagerSlidingTabStrip m3rdPartyInverterPropertiesTabStrip;
    private MapItemPropertiesPagerAdapter mPropertiesAdapter;
    private MaterialDialog mLoadingDialog;

    private QuadOptimizerModel quadOptimizerModel = new QuadOptimizerModel();
    private MaterialDialog tappedAssignedModuleDialog;

    /**
     * Holds the group's tilt, azimuth and orientation as they were when the properties panel
     * opened.
     */
    public class GroupPropertiesDataSaver {

        private int mTilt;
        private int mAzimuth;
        private Group.ModuleOrientation mOrientation;

        public int getmTilt() {
            return mTilt;
        }

        public int getmAzimuth() {
            return mAzimuth;
        }

        public Group.ModuleOrientation getmOrientation() {
            return mOrientation;
        }

        public GroupPropertiesDataSaver(int mTilt, int mAzimuth, Group.ModuleOrientation mOrientation) {
            this.mTilt = mTilt;
            this.mAzimuth = mAzimuth;
            this.mOrientation = mOrientation;
        }
    }

    private GroupPropertiesDataSaver prevGroupPropertiesData;

    /**
     * Both maps go from serial number to the module views sharing it. bundleModuleMap serves
     * single-input modules, and multipleInputTrackingMap serves quad and dual ones.
     */
    private HashMap<String, List<ModuleView>> bundleModuleMap = new HashMap<>();
    private HashMap<String, List<ModuleView>> multipleInputTrackingMap = new HashMap<>();

    @Override
    public void onToggleModuleVisibility(View view) {
        if (!(view instanceof ModuleView)) {
            return;
        }

        // Taps are ignored while the unassign dialog is open. Otherwise a second tap would
        // overwrite mTappedModuleForSNUnassign before the first dialog's button callbacks read it.
        if (tappedAssignedModuleDialog != null && tappedAssignedModuleDialog.isShowing()) {
            return;
        }

        Module module = ((ModuleView) view).getModule();
        boolean isEnabled = module != null && module.isEnabled();

        mSerialNumberWrapper.setVisibility(View.GONE);
        mLegendWrapper.setVisibility(View.VISIBLE);

        // Hiding an enabled module that has a serial number needs confirmation, because its serial
        // is unassigned too. Disabled modules, and modules without a serial, toggle at once.
        if (isEnabled && !TextUtils.isEmpty(module.getSerialNumber())) {
            // Kept in a field because the dialog callbacks run later. Both buttons clear it, so it
            // only holds a value while this dialog is pending.
            mTappedModuleForSNUnassign = view;
            tappedAssignedModuleDialog = new MaterialDialog.Builder(getContext())
                    .title(LocalizationManager.getInstance().getString("API_MAP_Unassign_SN")).titleColor(Color.BLACK)
                    .content(LocalizationManager.getInstance().getString("API_MAP_Unassign_SN_On_Hide")).contentColor(Color.BLACK)
                    .positiveText(LocalizationManager.getInstance().getString("API_MAP_Unassign"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (mTappedModuleForSNUnassign instanceof ModuleView) {
                                String serialNumber = ((IMapViewItem) mTappedModuleForSNUnassign).getSerialNumber();
                                // Single-input modules clear the serial on every module in the
                                // same bundle when one is known, and on this module alone when
                                // not. The module is toggled in both cases.
                                if (!((ModuleView) mTappedModuleForSNUnassign).isQuad() && !((ModuleView) mTappedModuleForSNUnassign).isDual()) {
                                    List<ModuleView> bundleModules = bundleModuleMap.get(serialNumber);

                                    MapManager.getInstance().removeSerialNumber(serialNumber);
                                    if (bundleModules != null) {
                                        MapManager.getInstance().setReactModuleSerialNumber(bundleModules, "");
                                        toggleModuleEnabled(mTappedModuleForSNUnassign);
                                    } else {
                                        MapManager.getInstance().setReactModuleSerialNumber(Arrays.asList(new ModuleView[]{(ModuleView) mTappedModuleForSNUnassign}), "");
                                        toggleModuleEnabled(mTappedModuleForSNUnassign);
                                    }
                                } else {
                                    // Quad and dual modules act only when the serial has a
                                    // tracking entry. With no entry, nothing is removed or
                                    // toggled, and the tap is simply dropped.
                                    List<ModuleView> trackingInputModules = multipleInputTrackingMap.get(serialNumber);

                                    if (trackingInputModules != null) {
                                        MapManager.getInstance().removeSerialNumber(serialNumber);
                                        MapManager.getInstance().setReactModuleMultipleInputSerialNumber(trackingInputModules, "");
                                        toggleModuleEnabled(mTappedModuleForSNUnassign);
                                    }
                                }

                                mTappedModuleForSNUnassign = null;
                            }
                        }
                    })
                    .negativeText(LocalizationManager.getInstance().getString("API_Cancel"))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mTappedModuleForSNUnassign = null;
                        }
                    }).show();
        } else {
            toggleModuleEnabled(view);
        }
    }

    /**
     * The view must be a ModuleView whose parent is a PanelGroupLayout, or the casts below throw.
     * A null view or null module does nothing.
     */
    private void toggleModuleEnabled(View view) {
        if (view == null) return;
        Module module = ((ModuleView) view).getModule();

        if (module == null) return;

        boolean enabled = module.isEnabled();

        WritableNativeArray params = new WritableNativeArray();
        params.pushString(String.valueOf(((PanelGroupLayout) view.getParent()).getGroup().getGroupId()));
        params.pushInt(module.getModuleId().getRow_id());
        params.pushInt(module.getModuleId().getCol_id());
        params.pushInt(module.getModuleId().getFrame_id());
        // Sends the new status, not the current one. An enabled module becomes "deleted", and a
        // disabled one becomes "valid".
        params.pushString(enabled ? "deleted" : "valid");
        MapManager.getInstance().makeReactOperation("groupModuleStatusChanges", params);

        // The serial input is cleared only when a module is being hidden.
        if (enabled) {
            mSerialNumberInput.setText(null);
        }

        updateLegend();
        ((PanelGroupLayout) view.getParent()).invalidate();
    }

    private void recalculateMapSize() {
        Rect contentRect = MapManager.getInstance().getBoundingRect(this.mMap);

        // A non-empty rect is left unchanged, since right and bottom are written back as they are.
        // An empty dimension uses 250dp as the far edge, so an empty rect at the origin becomes a
        // 250dp square.
        int w = (contentRect.width() == 0 ? (int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()) : (int) contentRect.right);
        int h = (contentRect.height() == 0 ? (int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()) : (int) contentRect.bottom);

        contentRect.set(contentRect.left, contentRect.top, w, h);
        resizeMap(contentRect.left, contentRect.top, contentRect.width(), contentRect.height());
        // Content size is always measured from the origin, using the rect's width and height.
        this.mMap.setContentSize(0, 0, contentRect.width(), contentRect.height());
        this.mMap.zoomOutToMaxIfNeeded();
    }

    /**
     * Recalculate the site object's size on map.
     */
    private void recalculateOnViewChanges() {
        Rect contentRect = MapManager.getInstance().getBoundingRect(this.mMap);

        int w = (contentRect.width() == 0 ? (int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()) : (int) contentRect.right);
        int h = (contentRect.height() == 0 ? (int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()) : (int) contentRect.bottom);

        contentRect.set(contentRect.left, contentRect.top, w, h);
        resizeMapOnNewView(contentRect.left, contentRect.top, contentRect.width(), contentRect.height());
        mMap.setContentSize(0, 0, contentRect.width(), contentRect.height());
        mMap.zoomOutToMaxIfNeeded();
    }

    private void hideModuleGroupProperties() {
        D.m("Hide ModuleGroup Properties");
        // Hiding resumes React polling, which showModuleGroupProperties suspends.
        setReactPollingSuspended(false);
        mInEditModuleGroupMode = false;

        // The pager slides up by its own height over 500 ms. The rest of the UI is restored only
        // once the slide ends.
        mPropertiesPager.animate()
                .translationY(-mPropertiesPager.getHeight())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // After the panel closes, the serial-number bar returns while a view is
                        // still selected, and the legend returns otherwise.
                        if (MapManager.getInstance().getCurrentSelectedView() != null) {
                            mSerialNumberWrapper.setVisibility(View.VISIBLE);
                            mSerialNumberWrapper.setAlpha(1.0f);
                        } else {
                            mLegendWrapper.setVisibility(View.VISIBLE);
                            mLegendWrapper.setAlpha(1.0f);
                        }
                        mFabAdd.showMenu(true);
                        mbtnHighContrast.setVisibility(View.VISIBLE);
                        mbtnFit.setVisibility(View.VISIBLE);
                        mPropertiesWrapper.setVisibility(View.GONE);
                        // The activity may already be gone by the time the animation ends.
                        if (getActivity() != null) {
                            getActivity().supportInvalidateOptionsMenu();
                        }
                        if ((mUndoButton != null) && (mRedoButton != null)) {
                            mUndoButton.setVisibility(View.VISIBLE);
                            mRedoButton.setVisibility(View.VISIBLE);
                        }
                        // The current view is cleared last, because the selection check above
                        // still needs it.
                        MapManager.getInstance().setCurrentView(null, -1, getContext());
                    }
                })
                .setDuration(500)
                .start();
    }

    /**
     * Shows group properties tabs.
     */
    private void showModuleGroupProperties() {
        // Does nothing while the inverter tab strip is showing, so the inverter panel is not
        // replaced. Undo and redo are hidden in either case.
        if ((m3rdPartyInverterPropertiesTabStrip == null) || (m3rdPartyInverterPropertiesTabStrip.getVisibility() != View.VISIBLE)) {
            D.m("Show ModuleGroup Properties");

            setReactPollingSuspended(true);

            // The no-communication panel is collapsed so it does not share space with the
            // properties panel.
            if (mNoCommunicationWrapper.getVisibility() == View.VISIBLE) {
                collapse(mNoCommunicationWrapper);
            }

            mInEditModuleGroupMode = true;

            quadOptimizerModel.setDisableScan(true);

            mLegendWrapper.setVisibility(View.GONE);
            mSerialNumberWrapper.setVisibility(View.GONE);
            mFabAdd.hideMenu(true);
            m3rdPartyInverterPropertiesTabStrip.setVisibility(View.GONE);
            mInverterPropertiesPager.setVisibility(View.GONE);
            mInverterPropertiesWrapper.setVisibility(View.GONE);
            mPropertiesPager.setVisibility(View.VISIBLE);
            mGroupPropertiesTabStrip.setVisibility(View.VISIBLE);
            mAbDone.setVisibility(View.VISIBLE);
            mPropertiesPager.setAlpha(1);
            mGroupPropertiesTabStrip.setAlpha(1);
            mPropertiesWrapper.setVisibility(View.VISIBLE);
            mPropertiesAdapter.notifyDataSetChanged();

            // Slides the pager in from one pager height above its resting place over 500 ms. Its
            // height must already be measured for this to move.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mPropertiesPager, "translationY", -1 * mPropertiesPager.getHeight(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500).start();
            getActivity().supportInvalidateOptionsMenu();

            // Save prev group properties data.
            View selectedView = MapManager.getInstance().getCurrentView();
            // The snapshot is only taken for a PanelGroupLayout. The (int) casts drop any
            // fractional part, so a tilt of 12.7 is stored as 12.
            if (selectedView instanceof PanelGroupLayout) {
                prevGroupPropertiesData = new GroupPropertiesDataSaver(
                        (int) MapManager.getInstance().getTilt(selectedView, MapManager.getInstance().getCurrentViewType()),
                        (int) MapManager.getInstance().getWorldBoundingRotation(selectedView, MapManager.getInstance().getCurrentViewType()),
                        MapManager.getInstance().getOrientation(selectedView, MapManager.getInstance().getCurrentViewType()));

            }
        }
        if ((mUndoButton != null) && (mRedoButton != null)) {
            mUndoButton.setVisibility(View.INVISIBLE);
            mRedoButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * If the group pager is showing, this cross-fades from it to the inverter panel. If nothing is
     * showing, the whole properties wrapper slides in. If the inverter panel is already showing,
     * it returns.
     */
    private void show3rdPatyInverterProperties() {
        if ((mPropertiesPager != null) && (mPropertiesPager.getVisibility() == View.VISIBLE)) {
            m3rdPartyInverterPropertiesTabStrip.setVisibility(View.VISIBLE);
            mInverterPropertiesPager.setVisibility(View.VISIBLE);
            mInverterPropertiesWrapper.setVisibility(View.VISIBLE);
            setup3rdPartyInverterPropertiesViews();

            // Runs in pre-draw so that heights reflect the views just made visible. The listener
            // removes itself so it fires once, and returning true lets the frame draw.
            m3rdPartyInverterPropertiesTabStrip.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    m3rdPartyInverterPropertiesTabStrip.getViewTreeObserver().removeOnPreDrawListener(this);

                    ObjectAnimator propertiesPagerAnimator = ObjectAnimator.ofFloat(mPropertiesPager, "translationY", -1 * mPropertiesPager.getHeight());
                    ObjectAnimator alphaTabStripAnimator = ObjectAnimator.ofFloat(mPropertiesPager, "alpha", 0);
                    ObjectAnimator alphaInvertersTabStripAnimator = ObjectAnimator.ofFloat(m3rdPartyInverterPropertiesTabStrip, "alpha", 1);
                    ObjectAnimator alphaPropertiesTabStripAnimator = ObjectAnimator.ofFloat(mGroupPropertiesTabStrip, "alpha", 0);
                    ObjectAnimator alphaInverterPagerAnimator = ObjectAnimator.ofFloat(mInverterPropertiesWrapper, "alpha", 1);
                    // The map is pushed down by the group tab strip height plus the inverter
                    // wrapper height.
                    ObjectAnimator mapWrapperAnimator = ObjectAnimator.ofFloat(mMapWrapper, "translationY", mGroupPropertiesTabStrip.getHeight() + mInverterPropertiesWrapper.getHeight());

                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(propertiesPagerAnimator, alphaTabStripAnimator, alphaInvertersTabStripAnimator, alphaPropertiesTabStripAnimator, alphaInverterPagerAnimator, mapWrapperAnimator);
                    set.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Resets the translation left by the slide-out so the pager is not
                            // offset when shown again.
                            mPropertiesPager.setTranslationY(0);
                            mPropertiesPager.setVisibility(View.GONE);
                            mGroupPropertiesTabStrip.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    set.setInterpolator(new AccelerateInterpolator());
                    set.setDuration(200).start();

                    return true;
                }
            });
            return;
        }

        if ((m3rdPartyInverterPropertiesTabStrip != null) && (m3rdPartyInverterPropertiesTabStrip.getVisibility() == View.VISIBLE)) {
            return;
        }

        m3rdPartyInverterPropertiesTabStrip.setVisibility(View.VISIBLE);
        mInverterPropertiesPager.setVisibility(View.VISIBLE);
        mInverterPropertiesWrapper.setVisibility(View.VISIBLE);
        mPropertiesPager.setVisibility(View.GONE);
        mGroupPropertiesTabStrip.setVisibility(View.GONE);

        setup3rdPartyInverterPropertiesViews();

        mPropertiesWrapper.setVisibility(View.VISIBLE);
        // Same one-shot pre-draw pattern, needed because the wrapper height is unknown until
        // layout.
        mPropertiesWrapper.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mPropertiesWrapper.getViewTreeObserver().removeOnPreDrawListener(this);

                ObjectAnimator propertiesPanelAnimation = ObjectAnimator.ofFloat(mPropertiesWrapper, "translationY", -1 * mPropertiesWrapper.getHeight(), 0);
                // The panel and the map move down together by the wrapper's height, so the panel
                // does not cover the map.
                ObjectAnimator mapWrapperAnimation = ObjectAnimator.ofFloat(mMapWrapper, "translationY", 0, mPropertiesWrapper.getHeight());

                AnimatorSet set = new AnimatorSet();
                set.playTogether(propertiesPanelAnimation, mapWrapperAnimation);
                set.setInterpolator(new DecelerateInterpolator());

                set.setDuration(200).start();

                return true;
            }
        });
    }

    private void setLoadingDialogVisibility(boolean show) {
        // A detached fragment or a finishing activity cannot host a dialog, so nothing is done.
        if (!isAdded() || getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
            return;
        }

        if (show) {
            // Only one loading dialog exists at a time. It is set to null after dismissal, so the
            // next show builds a fresh one.
            if ((mLoadingDialog != null) && (mLoadingDialog.isShowing())) {
                return;
            } else if (mLoadingDialog == null) {
                mLoadingDialog = new MaterialDialog.Builder(getContext())
                        .content(LocalizationManager.getInstance().getString("API_Loading") + "...").contentColor(Color.BLACK)
                        .progress(true, 0)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .show();
            }
        } else {
            if ((mLoadingDialog != null) && (mLoadingDialog.isShowing())) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
    }

    /**
     * Builds one text line from the request path, status code, message, error body if present, and
     * request body. For example: "/path     Code:500,  \nMessage:Server Error     {...}".
     */
    private String getFormattedMapLayout(Call<?> call, Response<?> response) {
        String errorResult = null;

        if (response.errorBody() != null) {
            try {
                // An error body can only be read once. If reading fails, errorResult stays null
                // and the error part is left out.
                errorResult = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String responseCode = "Code:" + response.code();
        String responseMessage = ",  \nMessage:" + response.message();

        String errorResponse = "";
        if (!TextUtils.isEmpty(errorResult)) {
            errorResponse = ",  Error Response:" + errorResult;
        }

        return call.request().url().url().getPath() + "     " + responseCode + responseMessage + errorResponse + "     " + com.evnelio.common.utils.Utils.requestBodyToString(call.request().body());
    }

    private void showReportErrorDialog(final String requestBody, final Response<?> response) {
        MaterialDialog.Builder dialogBuilder;

        // A 403 gets a plain not-permitted notice with only OK. Every other code offers to email
        // the failed request to support.
        if (403 == response.code()) {
            dialogBuilder = new MaterialDialog.Builder(getContext())
                    .title(LocalizationManager.getInstance().getString("API_Error_Header")).titleColor(Color.BLACK)
                    .content(LocalizationManager.getInstance().getString("API_LoadControl_Action_Not_Permitted")).contentColor(Color.BLACK)
                    .positiveText(LocalizationManager.getInstance().getString("API_OK"));
        } else {
            dialogBuilder = new MaterialDialog.Builder(getContext())
                    .title(LocalizationManager.getInstance().getString("API_Error_Header")).titleColor(Color.BLACK)
                    .content(LocalizationManager.getInstance().getString("API_MAP_Save_Error_Send_Mail_Message")).contentColor(Color.BLACK)
                    .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            String attachment = com.evnelio.common.utils.Utils.writeToFile(requestBody, getContext());
                            // When the request body cannot be written to a file, no email is
                            // created.
                            if (attachment != null) {
                                String errorCodeMessage = "Error code: " + response.code();
                                // The description defaults to "Error code: N". It is replaced by
                                // the localized validation text when the body is a
                                // ValidationResult.
                                String description = errorCodeMessage;
                                if (response.body() instanceof ValidationResult) {
                                    ValidationResult result = parseValidationResult(response.errorBody());
                                    description = result.getLocalizedErrorDescription();
                                }

                                com.evnelio.common.utils.Utils.createEmailOnlyChooserIntent(CommonInitializer.getInstance().getSupportEmail(), attachment,
                                        LocalizationManager.getInstance().getString("API_MAP_Save_Error_Send_Mail_Subject") + "_" + getSiteId(), description, "com.garveria.evnelio.mapper.provider");
                            }
                        }
                    })
                    .negativeText(LocalizationManager.getInstance().getString("API_Cancel"));
        }

        dialogBuilder.show();
    }

}
