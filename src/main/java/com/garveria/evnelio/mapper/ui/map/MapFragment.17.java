package com.garveria.evnelio.mapper.ui.map;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.managers.ThirdPartyComponentsManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.QuadOptimizerModel;
import com.garveria.evnelio.mapper.models.SNEquipment;
import com.garveria.evnelio.mapper.models.TooltipConditions;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Module;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.ui.OpenCloseSpinner;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.garveria.views.PagerSlidingTabStrip;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.response.ValidationResult;
import com.evnelio.common.utils.MapUtils;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class MapFragment extends Fragment implements
        PhysicalLayoutView.IMapCallbacks,
        MapUtils.IGestureCallback {

    public interface onAdvancedScan {
        boolean moveNextOptimizer();

        void startMultipleInputView(String sn, boolean dual, boolean triple);

        void finishAdvancedScan();

        void onDualAutoMode();

        void onDualManualMode();

        boolean isViewVisible();

    }

    public interface IScanCallbacks {
        boolean turnFlash(Boolean on);

        void stopCamera();

        void startCamera();

        void startScan(boolean fullScan);

        void stopScan();

        boolean isBarcodeFragmentVisible();

        boolean isInCameraScanMode();
    }

    private boolean isScanDisabled;
    private OpenCloseSpinner mDualSpinner;
    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout mLegendWrapper;
    private PhysicalLayoutView mMap;
    private RelativeLayout mPropertiesWrapper;
    private List<SNEquipment> mSNPrefixes;
    private HashMap<String, Boolean> mScanningDirectionMap;
    private EditText mSerialNumberInput;
    private LinearLayout mSerialNumberWrapper;
    private HashMap<String, Boolean> mSitesChangesMap;
    private boolean hasSiteChanges = false;

    private TooltipConditions tooltipConditions = TooltipConditions.getInstance();

    private boolean mIsInDualMode = false;
    private boolean mIsInAutoDualMode = true;
    private boolean mIsInExternalScannerMode = false;
    private boolean mInEditVisibilityMode = false;
    private boolean mIsBundleMode = false;
    private boolean mIsHorizontalScanning = true;
    private boolean mIsSaveClicked = false;
    private boolean mIsInQuadMode = false;

    private HashMap<String, List<ModuleView>> bundleModuleMap = new HashMap<>();
    private HashMap<String, List<ModuleView>> multipleInputTrackingMap = new HashMap<>();
    private QuadOptimizerModel quadOptimizerModel = new QuadOptimizerModel();
    private DualOptimizerModel dualOptimizerModel = new DualOptimizerModel();
    private View scanToolbarView;
    private boolean currentGroupIsFull = false;

    private ForegroundColorSpan mSerialNumberForegroundSpan;

    private boolean incompleteSEDialogShowed = false;
    private Snackbar mUndoDeleteSerialSnackbar;
    private IScanCallbacks mScanCallbacks;


    /**
     * Two tab pages, each a blank placeholder view, so the tab strip shows only icons.
     */
    private class Adapter3rdPartyInverterProperties extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

        public Adapter3rdPartyInverterProperties(Context context) {
            super();
        }


        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getPageIconResId(int position) {
            // Positions other than 0 and 1 get resource id 0.
            int resId = 0;
            switch (position) {
                case 0:
                    resId = R.drawable.ic_tab_inverter_properties;
                    break;
                case 1:
                    resId = R.drawable.ic_tab_smi_assignment;
                    break;
            }
            return resId;
        }

        @Override
        public String getPageTitleText(int position) {
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = new View(MapFragment.this.getActivity());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container != null && object != null) {
                container.removeView((View) object);
            }
        }
    }

    /**
     * Returns null for a missing body and for any read or XML parse failure. The body can be read
     * only once.
     */
    public ValidationResult parseValidationResult(ResponseBody body) {
        if (body == null) {
            return null;
        }
        Serializer serializer = new Persister();
        ValidationResult result;
        try {
            result = serializer.read(ValidationResult.class, body.string());
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        if (result == null) {
            return null;
        }
        return result;
    }

    @Override
    public void onViewClicked(View view, int viewType) {
        // Any tap dismisses a pending undo-delete prompt.
        if (mUndoDeleteSerialSnackbar != null)
            mUndoDeleteSerialSnackbar.dismiss();

        // The start-scanning hint is shown once, and only for a module without a serial.
        if (!tooltipConditions.isShowStartScanTooltip()) {
            if (view instanceof ModuleView) {
                ModuleView moduleView = (ModuleView) view;
                if (!moduleView.hasSerialNumberSet()) {
                    showTooltipAlert(scanToolbarView, LocalizationManager.getInstance().getString("API_Tooltip_Map_Start_Scanning"),
                            "show_tooltip_start_scan");
                    tooltipConditions.setShowStartScanTooltip(true);
                }
            }
        }

        if(mIsInDualMode) {
            if (view instanceof InverterView) return;
            // In auto dual mode panels cannot be picked by hand. The tooltip saying so appears
            // only once, because its flag is set right after it is shown.
            if (mIsInAutoDualMode) {
                if (!tooltipConditions.isShowCannotSelectManually()) {
                    String msg = LocalizationManager.getInstance().getString("API_Dual_Optimizer_Cannot_Select_Panel_Manually_In_Auto_Mode");
                    showTooltipAlert(mDualSpinner, msg, "");
                    tooltipConditions.setShowCannotSelectManually(true);
                }
                return;
            }

            // Outside bundle mode a dual-mode tap starts from an empty bundle.
            if(!mIsBundleMode) {
                MapManager.getInstance().clearBundle();
            }
        }

        // The quad scan block is cleared on every tap and set again below only when a quad module
        // is tapped.
        quadOptimizerModel.setDisableScan(false);
        // view type 3 is a module view
        if (viewType == 3) {
            // A disabled module cannot be selected. The current view and the tapped one are both
            // released, and the current view is cleared to type -1 before returning.
            if ((((ModuleView) view).getModule() != null) && !((ModuleView) view).getModule().isEnabled()) {
                onItemReleased(MapManager.getInstance().getCurrentView(), MapManager.getInstance().getCurrentViewType());
                MapManager.getInstance().setCurrentView(null, -1, getActivity());
                onItemReleased(view, viewType);
                onViewReleased();
                return;
            }
        }

        if (viewType == 3 && (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mIsInQuadMode || mIsInDualMode)) {
            if(mIsBundleMode) {
                MapManager.getInstance().onBundleModeModuleTapped((ModuleView) view);
                ScanBundle bundle = MapManager.getInstance().getScanBundle();
                //if only one selected suspend
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && bundle != null && bundle.getModule1() != null && bundle.getModule2() != null) {
                    resumeScan();
                } else {
                    suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
                    if (mIsInDualMode) {
                        ((ModuleView) view).setDual(true);
                        ((ModuleView) view).setDualInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                        ((ModuleView) view).setItemSelected(true);
                    }
                }
            } else {
                resumeScan();
                ModuleView view1 = (ModuleView) view;
                if (dualOptimizerModel != null) {
                    List<ModuleView> moduleViews = dualOptimizerModel.getLastScannedModulesInSingleOperation();
                    // If the scanned for dual module has a sn scanned in this add flow, return
                    if(moduleViews != null && moduleViews.contains(view1)) {
                        return;
                    }
                    if (mIsInDualMode) {
                        ((ModuleView) view).setDual(true);
                        ((ModuleView) view).setDualInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                    }
                }
                //Set the selected View
                MapManager.getInstance().onItemSelected(view, view1.getModule(), ((PanelGroupLayout) view1.getParent()).getGroup());
            }
        } else {

            MapManager.getInstance().setCurrentSelectedView(view, viewType, getActivity());
            if (viewType == 3) {
                if (((ModuleView) view).getModule() != null && ((ModuleView) view).hasSerialNumberSet()) {
                    // if clicked module is not in quad or dual, update the bundleSelectedModule in map
                    if (!((ModuleView) view).isQuad() && !((ModuleView) view).isDual()) {
                        PanelGroupLayout panelGroupLayout = (PanelGroupLayout) ((ModuleView) view).getParent();
                        String serial = ((ModuleView) view).getSerialNumber();
                        // bundleModuleMap holds the modules sharing one serial. Tapping one of a
                        // pair makes the other the bundle's selected module, and lists of one
                        // entry are ignored.
                        List<ModuleView> bundledModulesView = bundleModuleMap.get(serial);
                        if(bundledModulesView != null) {
                            if (bundledModulesView.size() > 1) {
                                if (bundledModulesView.get(0).equals(view)) {
                                    MapManager.getInstance().setBundleSelectedModule(bundledModulesView.get(1));
                                } else {
                                    MapManager.getInstance().setBundleSelectedModule(bundledModulesView.get(0));
                                }
                            }
                        }
                    } else {
                        // Quad and dual modules share one tracking map keyed by serial, and the
                        // whole list becomes the selection. It may be null when the serial is not
                        // tracked.
                        List<ModuleView> multipleModulesView = multipleInputTrackingMap.get(((ModuleView) view).getSerialNumber());
                        if (((ModuleView) view).isQuad()) {
                            MapManager.getInstance().setQuadSelectedModules(multipleModulesView);
                        }
                        if (((ModuleView) view).isDual()) {
                            MapManager.getInstance().setDualSelectedModules(multipleModulesView);
                        }
                    }
                }
            }
        }

        //exit bundle mode
        if(viewType == 0 && (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode)){
            resumeScan();
            if(mIsBundleMode){
                exitBundleMode();
            }
        }

        // Scan state and the serial span are reset on each tap, so nothing carries over from the
        // previous selection.
        isScanDisabled = false;
        mSerialNumberForegroundSpan = null;
        if (view instanceof ModuleView) {
            if (((ModuleView) view).isQuad()) {
                List<ModuleView> quadTracking = multipleInputTrackingMap.get(((ModuleView) view).getSerialNumber());
                quadOptimizerModel.setDisableScan(true);
                if (quadTracking != null) {
                    mSerialNumberInput.setText(((ModuleView) view).getSerialNumber());
                }
            } else {
                if (((ModuleView) view).isDual()) {
                    List<ModuleView> dualTracking = multipleInputTrackingMap.get(((ModuleView) view).getSerialNumber());
                    if (dualTracking != null) {
                        mSerialNumberInput.setText(((ModuleView) view).getSerialNumber());
                    }

                } else {
                    if (!TextUtils.isEmpty(((ModuleView) view).getModule().getSeSerialNumber())) {

                        String serial = ((ModuleView) view).getModule().getSeSerialNumber();
                        // The "SL"/"SE" prefix is cut up to and including the first dash, so
                        // "SE-1234" shows as "1234". Without a dash, indexOf gives -1 and
                        // substring(0) keeps the whole serial.
                        if (serial.startsWith("SL") || serial.startsWith("SE")) {
                            int firstIndexOfSlash = serial.indexOf("-");
                            String filtered = serial.substring(firstIndexOfSlash + 1);
                            mSerialNumberInput.setText(filtered);
                        } else {
                            mSerialNumberInput.setText(serial);
                        }
                        // The incomplete-data dialog for unpaired modules is shown at most once
                        // per fragment instance.
                        if (!incompleteSEDialogShowed && ((ModuleView) view).getModule().isUnpaired()) {
                            showSEModulesIncompleteDataDialog(true);
                            incompleteSEDialogShowed = true;
                        }
                    } else {
                        mSerialNumberInput.setText(MapManager.getInstance().getSerialNumber(view, viewType));
                    }
                }
            }
        } else {
            mSerialNumberInput.setText(MapManager.getInstance().getSerialNumber(view, viewType));

            if (view instanceof InverterView && ((InverterView) view).hasSerialNumberSet()) {
                // An inverter that already has a serial blocks further scanning while selected.
                isScanDisabled = true;
            }
        }

        // The serial bar fades in while the legend fades out, and the legend is set GONE only when
        // the fade ends. This is skipped in edit-visibility mode.
        if (mSerialNumberWrapper.getVisibility() != View.VISIBLE && !mInEditVisibilityMode) {
            mSerialNumberWrapper.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(mSerialNumberWrapper, "alpha", 0.0f, 1.0f),
                    ObjectAnimator.ofFloat(mLegendWrapper, "alpha", 1.0f, 0.0f)
            );
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mLegendWrapper.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            set.start();
        }

        // The options menu depends on the selection, so it is rebuilt after every tap.
        getActivity().supportInvalidateOptionsMenu();
    }

    private void showDuplicateSNDialog() {
        new MaterialDialog.Builder(getContext())
                .title(LocalizationManager.getInstance().getString("API_Mapper_Duplicate_Serial_Dialog_Title__MAX_30"))
                .titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_Mapper_Duplicate_Serial_Dialog_Body__MAX_60"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                .show();
    }

    @Override
    public void onViewLongClicked(View view, int viewType, float deltaX, float deltaY, int position) {
    }

    @Override
    public void onViewDoubleTapped(View view, int viewType) {
    }

    @Override
    public void onViewReleased() {
        mSerialNumberInput.setText(null);
        quadOptimizerModel.setDisableScan(false);
        isScanDisabled = false;
        if (mSerialNumberWrapper.getVisibility() == View.VISIBLE && mSerialNumberWrapper.getVisibility() == View.VISIBLE) {
            // The serial bar is swapped back to the legend only when the current group is not full
            // and the camera scan is off.
            if (!currentGroupIsFull && !mScanCallbacks.isInCameraScanMode()) {
                animateSerialAndLegendBars();
            }
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Fades the serial bar out and the legend in. The legend is made visible when the animation
     * starts and the serial bar hidden when it ends, so both are on screen during the fade.
     */
    private void animateSerialAndLegendBars() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mSerialNumberWrapper, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(mLegendWrapper, "alpha", 0.0f, 1.0f)
        );
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLegendWrapper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSerialNumberWrapper.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    @Override
    public void onScaleBegin() {

    }

    public List<SNEquipment> getSNPrefixes() {
        // The load call does not assign mSNPrefixes here, so this may return null right after
        // starting the load.
        if (mSNPrefixes == null) {
            ThirdPartyComponentsManager.getInstance().loadSerialNumberPrefixes(getActivity(),
                    MapManager.getInstance().getCurrentlyOpenSite().getFieldType());
        }
        return mSNPrefixes;
    }

    public boolean isIsInExternalScannerMode() {
        return mIsInExternalScannerMode;
    }

    @Override
    public boolean isInScanMode() {
        // Edit-visibility, quad and dual modes count as scan mode here, not only camera or
        // external scanning.
        boolean isInMultipleInputView = mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mInEditVisibilityMode || mIsInQuadMode || mIsInDualMode;
        return isInMultipleInputView;
    }

    public boolean isUndoRedoImpossible() {
        // Undo and redo are blocked while any scan is active or the properties panel is visible.
        return mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mPropertiesWrapper.getVisibility() == View.VISIBLE;
    }

    private void saveIfSiteHasChanges() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("sp_site_changes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        if (mSitesChangesMap == null)
            mSitesChangesMap = new HashMap<>();

        // This local shadows the field, so the upgrade to true below changes only what is stored,
        // not this.hasSiteChanges.
        boolean hasSiteChanges = this.hasSiteChanges;
        // The site id is the key, with the site name as the fallback when the id is empty. Two
        // unnamed sites with empty ids would share one entry.
        String siteId = MapManager.getInstance().getCurrentlyOpenSite().getSiteId();
        if (TextUtils.isEmpty(siteId)) {
            siteId = MapManager.getInstance().getCurrentlyOpenSite().getName();
        }

        // A missing entry counts as clean. A site already marked dirty stays dirty unless save was
        // clicked, even if this session made no changes.
        boolean wasDirtySite = mSitesChangesMap.get(siteId) == null ? false : mSitesChangesMap.get(siteId);

        if (!hasSiteChanges && !mIsSaveClicked && wasDirtySite) {
            hasSiteChanges = true;
        }


        mSitesChangesMap.put(siteId, hasSiteChanges);
        editor.putString("sites_local_changes_map", gson.toJson(mSitesChangesMap));
        // commit() writes synchronously, so the map is on disk before this method returns.
        editor.commit();
    }

    private void setScanningDirectionMap() {

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("sp_scanning_direction", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        if (mScanningDirectionMap == null)
            mScanningDirectionMap = new HashMap<>();

        // The scanning direction is stored per site as a JSON map of site id to horizontal flag.
        // Each call also logs the direction analytics event.
        mScanningDirectionMap.put(getSiteId(), mIsHorizontalScanning);

        editor.putString("scanning_direction", gson.toJson(mScanningDirectionMap));
        editor.commit();
        mFirebaseAnalytics.logEvent("Scan_Direction_Button_Pressed", new Bundle());
    }

    private void collapse(final View v) {
        // Animates the layout height from its current value to 0, and the view is made GONE only
        // once the height reaches 0.
        ValueAnimator anim = slideAnimator(v.getHeight(), 0, v);
        anim.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
        anim.start();
    }

    private void expand(final View v) {
        // Grows the height from 0 to 40dp, made visible at the start so the growth can be seen.
        int heightValue = (int) com.evnelio.common.utils.Utils.convertDpToPixel(40, getContext());
        ValueAnimator anim = slideAnimator(0, heightValue, v);
        anim.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                v.setVisibility(View.VISIBLE);
            }
        });
        anim.start();
    }

    /**
     * Sets the layout height on every frame, which forces a relayout per frame. The view must
     * already have LayoutParams.
     */
    private ValueAnimator slideAnimator(int start, int end, final View v) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Only direct children of the map are counted. The module count includes only enabled modules,
     * but the serial count includes any module with a serial or SE serial, disabled ones too.
     */
    private void calculateViewsNumberAndSerialCounter() {
        int modulesNumber = 0;
        int snModulesCounter = 0;
        int invertersNumber = 0;
        int snInvertersCounter = 0;

        View childView;

        for (int i = 0; i < mMap.getChildCount(); i++) {
            childView = mMap.getChildAt(i);

            if (childView instanceof PanelGroupLayout) {
                //Get all the modules of the group
                List<Module> moduleList = ((PanelGroupLayout) childView).getGroup().getModuleList();
                for (Module module : moduleList) {
                    if (module.isEnabled()) {
                        modulesNumber++;
                    }
                    if (!TextUtils.isEmpty(module.getSerialNumber()) || !TextUtils.isEmpty(module.getSeSerialNumber())) {
                        snModulesCounter++;
                    }
                }
            }
            if (childView instanceof InverterView) {
                invertersNumber++;
                if (!TextUtils.isEmpty(((InverterView) childView).getSerialNumber())) {
                    snInvertersCounter++;
                }
            }

        }
        MapManager.getInstance().setModulesCount(modulesNumber);
        MapManager.getInstance().setSNModulesCount(snModulesCounter);
        MapManager.getInstance().setInvertersCount(invertersNumber);
        MapManager.getInstance().setSNInvertersCount(snInvertersCounter);
    }

    /**
     * A holder for a group's tilt, azimuth and orientation, set once in the constructor and only
     * read afterwards.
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

}
