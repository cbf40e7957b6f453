package com.garveria.evnelio.mapper.ui.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.garveria.evnelio.mapper.DesignerServiceClient;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.events.CommonUseEvent;
import com.garveria.evnelio.mapper.events.SNPrefixesSyncedEvent;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.managers.ThirdPartyComponentsManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Inverter;
import com.garveria.evnelio.mapper.models.react.DesignerInverter;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.undo.CreateGroupCommand;
import com.garveria.evnelio.mapper.undo.CreateInverterCommand;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.facebook.react.bridge.WritableNativeArray;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;

import de.greenrobot.event.EventBus;

public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {

    private PhysicalLayoutView mMap;
    private String designerId;
    private FloatingActionMenu mFabAdd;
    private LinearLayout mSerialNumberWrapper;
    private ConstraintLayout mMultipleInputAssignBar;
    private RelativeLayout mExternalScannerWrapper;
    private TextView mMultipleInputAssignText;
    private EditText mSerialNumberInput;
    private ImageButton mbtnFit;
    private ImageButton mUndoButton;
    private ImageButton mRedoButton;
    private Tracker mTracker;

    /**
     * Epoch milliseconds of the last mutation request; stays 0 until one is made.
     */
    private long timePassFromLastMutation = 0;
    private boolean showDualView = false;
    private boolean mIsInDualMode = false;
    private boolean mIsFirstAutoDualScan = true;

    private boolean mIsInExternalScannerMode = false;

    private boolean mIsInHighContrastMode = true;

    private boolean mIsBundleMode = false;
    private boolean mIsCameraMode = false;
    private boolean mPublishingMode = false;
    private boolean mIsInQuadMode = false;
    private DualOptimizerModel dualOptimizerModel = new DualOptimizerModel();
    private boolean currentGroupIsFull = false;

    private DesignerSiteData designerSiteData;

    private FirebaseAnalytics mFirebaseAnalytics;

    private IScanCallbacks mScanCallbacks;

    public void onEvent(SNPrefixesSyncedEvent event) {
        ThirdPartyComponentsManager.getInstance().loadSerialNumberPrefixes(getActivity(), MapManager.getInstance().getCurrentlyOpenSite().getFieldType());
        // The event is sticky, so it is removed after handling; otherwise it would be delivered
        // again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(CommonUseEvent event) {
        // Only id 200 shows the loading dialog, but every CommonUseEvent is removed as sticky.
        if (event.getEventId() == 200) {
            setLoadingDialogVisibility(true);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void exitScanMode() {
        D.m("finish with scan mode");
        mMap.setIsInScanMode(false);
        mScanCallbacks.stopScan();
        mIsInExternalScannerMode = false;
        mIsCameraMode = false;
        showDualView = true;
        currentGroupIsFull = false;
        MapManager.getInstance().setShowDualView(true);
        // The wrapper is hidden and the input unfocused only when the wrapper is not already gone.
        if (mExternalScannerWrapper.getVisibility() != View.GONE) {
            mExternalScannerWrapper.setVisibility(View.GONE);
            mSerialNumberInput.clearFocus();
        }
        setReactPollingSuspended(false);
        mbtnFit.setImageDrawable(ContextCompat.getDrawable(getContext(), mIsInHighContrastMode ? R.drawable.fit_to_screen_night : R.drawable.fit_to_screen_day));
        getActivity().supportInvalidateOptionsMenu();
        // The bundle is exited before the dual process clears the current selection, so the
        // bundle's module can still be re-marked as selected.
        exitBundleMode();
        // The quad process is closed only when it is active, but the dual process is always reset.
        if (mIsInQuadMode) {
            closeQuadProcess();
        }
        closeDualProcess();
        if (MapManager.getInstance().getCurrentSelectedView() == null) {
            onViewReleased();
        } else {
            onViewClicked(MapManager.getInstance().getCurrentSelectedView(), MapManager.getInstance().getCurrentSelectedViewType());
        }
        mFabAdd.showMenuButton(true);
        mUndoButton.setVisibility(View.VISIBLE);
        mRedoButton.setVisibility(View.VISIBLE);
    }

    private void closeDualProcess() {
        dualOptimizerModel.clear();
        mSerialNumberInput.setEnabled(true);
        mIsInDualMode = false;
        mIsBundleMode = false;
        mIsFirstAutoDualScan = true;
        MapManager.getInstance().setInDualMode(false);
        mMultipleInputAssignBar.setVisibility(View.GONE);
        mSerialNumberWrapper.setVisibility(View.VISIBLE);
        mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_MAP_Quad_Assign"));
        MapManager.getInstance().clearDual();

        View selectedView = MapManager.getInstance().getCurrentSelectedView();
        if (selectedView instanceof ModuleView) {
            // The selected module's parent is cast to PanelGroupLayout and every child is cast to
            // ModuleView, so that group may hold only modules.
            PanelGroupLayout group = (PanelGroupLayout) selectedView.getParent();
            for (int i = 0; i < group.getChildCount(); i++) {
                ModuleView child = (ModuleView) group.getChildAt(i);
                // Modules that already have a serial number keep their dual flag and input index;
                // only empty ones are reset, with -1 meaning no input.
                if (!child.hasSerialNumberSet()) {
                    child.setDual(false);
                    child.setDualInputIndex(-1);
                }
            }
        }

        MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
        trackMultipleInputAndBundleModules();
    }

    private void exitBundleMode() {
        // The bundle exit callback runs only when both modules were scanned; the bundle is cleared
        // in every case.
        if (MapManager.getInstance().getScanBundle() != null && MapManager.getInstance().getScanBundle().getModule1() != null && MapManager.getInstance().getScanBundle().getModule2() != null) {
            MapManager.getInstance().onExitBundleMode(MapManager.getInstance().getScanBundle().getModule1());
        }
        MapManager.getInstance().clearBundle();
        D.m("Exit bundle scanning mode");
        if (MapManager.getInstance().getCurrentSelectedView() != null && MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView) {
            ((ModuleView) MapManager.getInstance().getCurrentSelectedView()).setItemSelected(true);
        }
    }

    private void prepareForPublish() {
        MapManager.getInstance().getCurrentlyOpenMap().getLayout().prepareForPublish();
        // A base layout is optional, so only the main layout is always prepared.
        if (MapManager.getInstance().getCurrentlyOpenMap().getBaseLayout() != null) {
            MapManager.getInstance().getCurrentlyOpenMap().getBaseLayout().prepareForPublish();
        }
    }

    private void makePublishPhysicalLayoutDraftRequest() {
        makePublishPhysicalLayoutDraftRequest(MapManager.getInstance().getCurrentlyOpenSite().getSiteId());
    }

    private void makePublishPhysicalLayoutDraftRequest(String siteId) {
        MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
        onViewReleased();
        // Without publishing mode set this only clears the selection;
        // makePublishPhysicalLayoutRequest sets the flag to continue to the final step.
        if (mPublishingMode) {
            publishPhysicalLayoutFinalStep();
        }
    }

    private void makePublishPhysicalLayoutRequest() {
        makePublishPhysicalLayoutRequest(MapManager.getInstance().getCurrentlyOpenSite().getSiteId());
    }

    private void makePublishPhysicalLayoutRequest(String siteId) {
        mPublishingMode = true;
        makePublishPhysicalLayoutDraftRequest(siteId);
    }

    private void publishPhysicalLayoutFinalStep() {
        // With no designer id while online, the user is sent to create a site instead of
        // publishing; offline, publishing goes ahead without an id.
        if (TextUtils.isEmpty(designerId) && ConnectionManager.getInstance().isConnected(getContext())) {
            showCreateSiteDialog();
            return;
        }
        setLoadingDialogVisibility(true);
        MapManager.getInstance().makeReactOperation("publish", new WritableNativeArray());
    }

    private void createMultipleInverters(int numOfInverters, String orientation) {
        timePassFromLastMutation = System.currentTimeMillis();
        WritableNativeArray args = new WritableNativeArray();
        args.pushInt(numOfInverters);
        args.pushString(orientation);
        MapManager.getInstance().makeReactOperation("createMultipleInverters", args);

        // Tracker
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Add Multiple Inverters").setLabel(orientation.equalsIgnoreCase("horizontal") ? "Horizontal" : "Vertical").setValue(numOfInverters).build());

        // Firebase Analytics
        Bundle params = new Bundle();
        params.putString("label", orientation.equalsIgnoreCase("horizontal") ? "Horizontal" : "Vertical");
        params.putLong("value", numOfInverters);
        mFirebaseAnalytics.logEvent("Add_Multiple_Inv", params);
    }

    private void createNewInverter(DesignerInverter react, boolean shouldOpenDialog) {
        Inverter inv = new Inverter();
        inv.setIs3rdParty(false);
        inv.setNewInverter(shouldOpenDialog);
        inv.setLayoutId(MapManager.getInstance().getCurrentlyOpenMap().getLayout().getId());
        inv.setMapId(MapManager.getInstance().getCurrentlyOpenMap().getId());
        inv.setDesInverterId(react.getInverterId());
        inv.setDuplicateSerialNumber(react.getDuplicateSerialNumber());

        Rectangle rect = new Rectangle();
        // New inverters always get this fixed 75 by 69 size; only their position comes from the
        // designer data.
        rect.setWidth(75);
        rect.setHeight(69);

        rect.setPosX(react.getX().floatValue());
        rect.setPosY(react.getY().floatValue());

        inv.setRectangle(rect);
        inv.setSerialNumber(react.getSerialNumber());

        // The inverter is saved and added to the layout before the create command runs.
        inv.save(getActivity().getApplicationContext());
        MapManager.getInstance().getCurrentlyOpenMap().getLayout().addInverter(inv);
        CreateInverterCommand command = new CreateInverterCommand(getActivity(), react.getX().floatValue(), react.getY().floatValue(), mMap, inv, shouldOpenDialog);
        command.execute();

        //Tracker
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Add inverter").setLabel("").build());

        //Firebase Analytics
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("Add_Inverter", params);
    }

    public void prepareMap() { //map size
        MapManager.getInstance().initCounters();
        MapManager.getInstance().setCurrentHeight((int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()));
        MapManager.getInstance().setCurrentWidth((int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()));

        // When no map or layout is open, no details are requested and no layout listener is
        // attached.
        if (MapManager.getInstance().getCurrentlyOpenMap() != null && MapManager.getInstance().getCurrentlyOpenMap().getLayout() != null) {
            mMap.setContentSize(0, 0, MapManager.getInstance().getCurrentWidth(), MapManager.getInstance().getCurrentHeight());
            getMapDetails(MapManager.getInstance().getCurrentlyOpenSite().getOfflineId(), false);
            mMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getActivity().findViewById(R.id.fab__menu_map_add) != null) {
                        // The listener removes itself only once the add menu exists, so the
                        // tutorial is scheduled a single time and earlier layout passes keep
                        // waiting for it.
                        mMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mMap.post(new Runnable() {
                            @Override
                            public void run() {
                                ((MapActivity) getActivity()).showTutorial();
                                // Posting defers the tutorial until the current layout pass ends;
                                // the re-dispatch then gives the remaining global layout listeners
                                // a fresh pass after the tutorial is shown.
                                mMap.getViewTreeObserver().dispatchOnGlobalLayout();
                            }
                        });
                    }
                }
            });
            MapManager.getInstance().loadSerialNumbers(getActivity().getApplicationContext(), MapManager.getInstance().getCurrentlyOpenMap().getId());
        }
    }

    private void getMapDetails(String siteId, boolean isGoToEditMode) {
        WritableNativeArray args = new WritableNativeArray();
        // The React operation reads these arguments by position, so their order must not change.
        args.pushString(designerId);
        args.pushString(getSiteId());
        args.pushString(siteId);
        args.pushBoolean(isGoToEditMode);
        args.pushBoolean(SettingsManager.getInstance().isDemoAccount(getContext()));
        args.pushString(DesignerServiceClient.getInstance().mSelectedEnvUrl);
        // A missing designerSiteData sends empty strings for account id and country code rather
        // than omitting the arguments.
        args.pushString(designerSiteData != null ? designerSiteData.getAccountId() : "");
        args.pushString(designerSiteData != null ? designerSiteData.getCountryCode() : "");
        MapManager.getInstance().makeReactOperation("getMapDetails", args);
        D.m("getMapDetails - trying to load the map");
    }

    private void createGroup(Group react, double x, double y, boolean fastScan, int cellToDisplay, int display_number) {
        double defaultX = com.evnelio.common.utils.Utils.convertDpToPixel(11, getActivity());
        double defaultY = com.evnelio.common.utils.Utils.convertDpToPixel(76, getActivity());
        // A value of -1 for x or y means the caller gave no position, so the fixed 11dp / 76dp
        // defaults are used instead.
        x = (x == -1) ? defaultX : x;
        // The rectangle gets the offset added but the command receives the bare x and y; for
        // example, x 100 with cellToDisplay 3 stores posX 103 while the command gets 100.
        react.getRectangle().setPosX(cellToDisplay + x);
        y = (y == -1) ? defaultY : y;
        react.getRectangle().setPosY(display_number + y);

        CreateGroupCommand command = new CreateGroupCommand(getActivity(), x, y, mMap, react, fastScan, false, false);
        command.execute();
    }

}
