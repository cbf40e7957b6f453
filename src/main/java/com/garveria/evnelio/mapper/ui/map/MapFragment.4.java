package com.garveria.evnelio.mapper.ui.map;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Module;
import com.garveria.evnelio.mapper.models.react.CallbackFromJS;
import com.garveria.evnelio.mapper.models.react.DesignerModuleGroup;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.models.react.ModuleId;
import com.garveria.evnelio.mapper.ui.sites.AddSolarSiteActivity;
import com.garveria.evnelio.mapper.undo.CreateGroupCommand;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.facebook.react.bridge.WritableNativeArray;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {
    private PhysicalLayoutView mMap;
    private FloatingActionMenu mFabAdd;

    private Tracker mTracker;
    private boolean mInEditModuleGroupMode = false;
    private boolean isDataReceived = false;
    private boolean mInEditVisibilityMode = false;
    private String designerId;
    private DesignerSiteData designerSiteData;
    private FirebaseAnalytics mFirebaseAnalytics;

    private int mSequentialScanningCounter;

    private boolean mIsCameraMode = false;

    private void onGroupChange(DesignerModuleGroup dmg) {
        // Capture the selection before the old layout is removed, since removing it detaches the
        // selected ModuleView from the map.
        ModuleId selectedModuleIdIfNeeded = getModuleIdToSelectIfNeeded(dmg);

        // Long.parseLong throws NumberFormatException for a non-numeric group id. Nothing happens
        // when no layout for this group is on the map.
        PanelGroupLayout pcl = getPanelGroupLayoutById(Long.parseLong(dmg.getGroupId()));
        if (pcl != null) {
            final DesignerModuleGroup dmgClone = dmg;
            // The old view goes first so the rebuilt group does not appear twice.
            mMap.removeView(pcl);
            Group groupClone = new Group(dmg);
            groupClone.setLayoutId(MapManager.getInstance().getCurrentlyOpenMap().getLayout().getId());
            groupClone.setMapId(MapManager.getInstance().getCurrentlyOpenMap().getId());
            groupClone.setModuleOrientation(dmgClone.getModuleOrientation().equalsIgnoreCase("vertical") ? Group.ModuleOrientation.vertical : Group.ModuleOrientation.horizontal);
            groupClone.getRectangle().setAzimuth(dmgClone.getAzimuth());
            groupClone.getRectangle().setWorldBoundingRectRotation(dmgClone.getWorldBoundingRectRotation());
            groupClone.setModuleTilt(dmgClone.getModuleTilt());

            // The group and all its modules are saved as one unit. If any save throws,
            // endTransaction runs without setTransactionSuccessful and everything rolls back.
            DBHelper.getDatabase(getContext()).beginTransaction();
            try {
                groupClone.save(getContext());
                List<Module> moduleList = dmgClone.getModules();
                // Sorting first fixes the order in which modules are saved and added to the group.
                sortModulesByRowAndColumn(moduleList);
                for (Module m : moduleList) {
                    // Hidden modules are stored as disabled. Modules that are not hidden keep
                    // whatever enabled state they arrived with.
                    if(m.getHidden()) {
                        m.setEnabled(false);
                    }
                    m.save(getContext());
                    groupClone.addModule(m);
                }
                groupClone.setModuleList(moduleList);
                DBHelper.getDatabase(getContext()).setTransactionSuccessful();
            } finally {
                DBHelper.getDatabase(getContext()).endTransaction();
            }

            double layoutPosX = dmgClone.getOriginX();
            double layoutPosY = dmgClone.getOriginY();

            // The origin is applied after the transaction and persisted separately through update.
            groupClone.getRectangle().setPosX(layoutPosX);
            groupClone.getRectangle().setPosY(layoutPosY);

            groupClone.update(getActivity().getApplicationContext());

            groupClone.setIsNewGroup(true);
            MapManager.getInstance().getCurrentlyOpenMap().getLayout().addGroup(groupClone);
            CreateGroupCommand createGroupCommand = new CreateGroupCommand(getActivity(), layoutPosX, layoutPosY, mMap,
                    groupClone, false, mInEditModuleGroupMode, mInEditVisibilityMode);
            createGroupCommand.execute();


            // Selection can only be restored once the new views exist and are laid out. The
            // listener removes itself so it runs once, not on every later layout pass.
            mMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    recalculateOnViewChanges();
                    recalculateMapSize();
                    // This looks up the newly created layout, not the one removed above.
                    PanelGroupLayout pcl = getPanelGroupLayoutById(Long.parseLong(dmgClone.getGroupId()));
                    if (pcl != null) {
                        for (int i = 0; i < pcl.getChildCount(); i++) {
                            ModuleView moduleView = (ModuleView) pcl.getChildAt(i);
                            if (moduleView.getModule().getModuleId().equals(selectedModuleIdIfNeeded)) {
                                MapManager.getInstance().setCurrentSelectedView(moduleView, 3, getContext());
                                return;
                            }
                        }
                    }
                }
            });

            // Executing the command changes the undo history, so the React side refreshes both
            // buttons.
            MapManager.getInstance().makeReactOperation("setUndoButton", new WritableNativeArray());
            MapManager.getInstance().makeReactOperation("setRedoButton", new WritableNativeArray());
        }

    }

    /**
     * Module objects in the incoming group are new instances, so the selection is matched by its
     * row, column and frame ids rather than by identity. Returns null when nothing is selected,
     * the selection is not a module, or it belongs to another group. If several modules match, the
     * last one wins.
     */
    private ModuleId getModuleIdToSelectIfNeeded(DesignerModuleGroup newDesignerModuleGroup) {
        View selectedView = MapManager.getInstance().getCurrentSelectedView();
        ModuleId moduleIdToSelect = null;
        if (selectedView instanceof ModuleView) {
            ModuleId selectedModuleId = ((ModuleView) selectedView).getModule().getModuleId();
            // Assumes every ModuleView sits directly inside a PanelGroupLayout; any other parent
            // throws ClassCastException.
            PanelGroupLayout pcl = (PanelGroupLayout) selectedView.getParent();
            if (pcl.getGroup().getGroupId() == Long.parseLong(newDesignerModuleGroup.getGroupId())) {
                for (Module m : newDesignerModuleGroup.getModules()) {
                    if (selectedModuleId.getRow_id().equals(m.getModuleId().getRow_id()) &&
                            selectedModuleId.getCol_id().equals(m.getModuleId().getCol_id()) &&
                            selectedModuleId.getFrame_id().equals(m.getModuleId().getFrame_id())) {
                        moduleIdToSelect = m.getModuleId();
                    }
                }
            }
        }
        return moduleIdToSelect;
    }

    /**
     * Sorts by row ascending, then column ascending, then frame id descending. For example, (row
     * 1, col 2), (row 1, col 1, frame 1) and (row 1, col 1, frame 2) sort to frame 2, frame 1,
     * then col 2.
     */
    private void sortModulesByRowAndColumn(List<Module> modules) {
        Collections.sort(modules, new Comparator<Module>() {
            public int compare(Module m1, Module m2) {
                if (m1.getRow() > m2.getRow()) return 1;
                if (m1.getRow() < m2.getRow()) return -1;
                if (m1.getColumn() > m2.getColumn()) return 1;
                if (m1.getColumn() < m2.getColumn()) return -1;
                if (m1.getFrameId() > m2.getFrameId()) return -1;
                if (m1.getFrameId() < m2.getFrameId()) return 1;
                return 0;
            }
        });
    }

    private void showNoAssignedInverterDialog() {
        new MaterialDialog.Builder(getContext())
                .title(LocalizationManager.getInstance().getString("API_Error_Header"))
                .titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_PHYSICAL_LAYOUT_API_ERROR_4"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                .show();
    }

    private void showReadOnlyDialog(String message) {
        new MaterialDialog.Builder(getContext())
                .content(message)
                .canceledOnTouchOutside(false)
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }

    private boolean isPanelGroupLayoutAlreadyExists(DesignerModuleGroup dmg) {
        for (int i = 0; i < mMap.getChildCount(); i++) {
            View v = mMap.getChildAt(i);
            if (v instanceof PanelGroupLayout) {

                if (((PanelGroupLayout) v).getGroup().getGroupId() == Long.parseLong(dmg.getGroupId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first layout whose group id equals the given id, or null. Boxed values are
     * compared with equals, not ==.
     */
    private PanelGroupLayout getPanelGroupLayoutById(Long groupId) {
        for (int i = 0; i < mMap.getChildCount(); i++) {
            if (mMap.getChildAt(i) instanceof PanelGroupLayout) {
                PanelGroupLayout v = (PanelGroupLayout) mMap.getChildAt(i);
                if (v.getGroup().getGroupId().equals(groupId)) {
                    return v;
                }
            }
        }

        return null;
    }

    /**
     * Inverter ids are compared ignoring case; returns null when none matches.
     */
    private InverterView getInverterViewById(String inverterId) {
        for (int i = 0; i < mMap.getChildCount(); i++) {
            if (mMap.getChildAt(i) instanceof InverterView) {
                InverterView v = (InverterView) mMap.getChildAt(i);
                if (v.getInverter().getDesInverterId().equalsIgnoreCase(inverterId)) {
                    return v;
                }
            }
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Obtain the shared Tracker instance.
        mTracker = TrackerManager.getInstance().getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());

        // The site data comes from the launching intent and may be absent, which leaves designerId
        // null.
        if (getActivity().getIntent() != null) {
            designerSiteData = getActivity().getIntent().getParcelableExtra("DesignerSiteData");
            if (designerSiteData != null) {
                designerId = String.valueOf(designerSiteData.getId());
                // A missing default module model id is replaced with 200 so later code always has
                // one.
                if (designerSiteData.getDefaultModuleModelId() == null) {
                    designerSiteData.setDefaultModuleModelId(200L);
                }
            }
        }

        // Creating a site is only offered when there is no designer id and the device is online.
        if (TextUtils.isEmpty(designerId) && ConnectionManager.getInstance().isConnected(getContext())) {
            showCreateSiteDialog();
        }

        MapManager.getInstance().setApplicationContext(getActivity().getApplicationContext());
        // MapManager is a singleton that outlives this fragment, so scan state and selection left
        // over from a previous map are cleared here.
        MapManager.getInstance().resetScan();
        //reset current selected item.
        MapManager.getInstance().setCurrentSelectedView(null, -1, getActivity().getApplicationContext());
        // A static slot: the most recently created fragment receives React model callbacks.
        CallbackFromJS.reactModelListener = reactModelListener;

        // designerId may be null here when no site data was passed.
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).setUserProperty("DesignerID", designerId);
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).setUserProperty("MonitorSiteId", getSiteId());
        if (MapManager.getInstance().getCurrentlyOpenSite() != null) {
            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).setUserProperty("SiteName", MapManager.getInstance().getCurrentlyOpenSite().getName());
        }
    }

    private void showCreateSiteDialog() {
        new MaterialDialog.Builder(getContext())
                .canceledOnTouchOutside(false)
                .content(LocalizationManager.getInstance().getString("API_Mapper_Create_Offline_Site_Dialog_Body__MAX_250"))
                .contentColor(Color.BLACK)
                .negativeText(LocalizationManager.getInstance().getString("API_Mapper_Create_Offline_Site_Dialog_No_Button__MAX_20"))
                .negativeColor(ContextCompat.getColor(getContext(), R.color.dialog_negative_button))
                .positiveText(LocalizationManager.getInstance().getString("API_Mapper_Create_Offline_Site_Dialog_Ok_Button__MAX_20"))
                .positiveColor(ContextCompat.getColor(getContext(), R.color.dialog_positive_button))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only sites without a site id are sent to AddSolarSiteActivity. The
                        // result comes back with request code 606.
                        if (TextUtils.isEmpty(MapManager.getInstance().getCurrentlyOpenSite().getSiteId())) {
                            Intent intent = new Intent(getActivity(), AddSolarSiteActivity.class);
                            intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_SOLAR_SITE", MapManager.getInstance().getCurrentlyOpenSite());
                            startActivityForResult(intent, 606);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();
        D.m("MapFragment onStart");
        // Polling is only touched once data has arrived. In camera mode general polling stays
        // suspended, but model-state polling is still switched on.
        if (isDataReceived) {
            if (!mIsCameraMode) {
                setReactPollingSuspended(false);
            }
            setReactPollingForModelState(true);
        }

        // Re-shows the add menu with animation unless its button was explicitly hidden.
        if (!mFabAdd.isMenuButtonHidden()) {
            mFabAdd.showMenuButton(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        D.m("MapFragment onStop");
        // Mirrors onStart so React does not keep polling while the fragment is not visible.
        if (isDataReceived) {
            setReactPollingSuspended(true);
            setReactPollingForModelState(false);
        }
    }

    /**
     * React receives a single boolean argument: true to start polling the model state, false to
     * stop.
     */
    private void setReactPollingForModelState(boolean pollingStatus) {
        WritableNativeArray params = new WritableNativeArray();
        params.pushBoolean(pollingStatus);
        MapManager.getInstance().makeReactOperation("pollForModelState", params);
    }

    private void setSequentialScanningCounter(int progress) {
        // Mode 0 is private. commit writes synchronously, so the counter is stored before the
        // field is updated.
        SharedPreferences pref = getContext().getSharedPreferences("screen_mode", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("sequential_scanning_counter", progress);
        editor.commit();
        mSequentialScanningCounter = progress;
    }
}
