package com.garveria.evnelio.mapper.ui.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Module;
import com.garveria.evnelio.mapper.models.map.Rectangle;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.models.react.DesignerInverter;
import com.garveria.evnelio.mapper.models.react.DesignerModelData;
import com.garveria.evnelio.mapper.models.react.DesignerModuleGroup;
import com.garveria.evnelio.mapper.models.react.ModuleId;
import com.garveria.evnelio.mapper.models.react.ReactModelListenerAdapter;
import com.garveria.evnelio.mapper.models.react.RejectedMutation;
import com.garveria.evnelio.mapper.models.react.RoofLineEdge;
import com.garveria.evnelio.mapper.ui.map.adapters.ConflictResolutionActivity;
import com.garveria.evnelio.mapper.undo.CreateGroupCommand;
import com.garveria.evnelio.mapper.undo.CreateRoofEdgesCommand;
import com.garveria.evnelio.mapper.utils.ValidationErrorDialog;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ValidationResultEntry;
import com.evnelio.common.models.response.PublishResponse;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.utils.RatingAppHandler;
import com.evnelio.common.utils.SSOUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Map screen fragment. The React side drives it through reactModelListener, and each callback
 * there posts its work to mainHandler, so views, dialogs and the database are only touched on the
 * main thread, whatever thread the callback arrives on.
 */
public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {

    /**
     * Undo/redo button tints as opaque ARGB greys. In day mode the enabled tint (60) is darker
     * than the disabled one (187). In night/high-contrast mode the enabled tint (200) is lighter
     * than the disabled one (119).
     */
    public static int UNDO_REDO_DAY_ENABLE = Color.argb(255, 60, 60, 60);
    public static int UNDO_REDO_NIGHT_ENABLE = Color.argb(255, 200, 200, 200);

    public static int UNDO_REDO_DAY_DISABLE = Color.argb(255, 187, 187, 187);
    public static int UNDO_REDO_NIGHT_DISABLE = Color.argb(255, 119, 119, 119);


    private MaterialDialog siteLocationChangedDialog;
    private EditText mSerialNumberInput;
    private PhysicalLayoutView mMap;
    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ImageButton mUndoButton, mRedoButton;
    private boolean isReadOnlyMode;

    /**
     * Timestamp in milliseconds used to decide whether a newly created view should be zoomed to.
     * Zero means no zoom is pending, and it is reset to zero after a zoom happens.
     */
    private long timePassFromLastMutation = 0;

    /**
     * Set as soon as a load begins, even if the load is then aborted by an invalid group.
     */
    private boolean isDataReceived = false;

    private String jsonRejectedMutation;

    private boolean mIsInDualMode = false;

    private boolean mIsInHighContrastMode = true;

    private boolean mIsHorizontalScanning = true;

    private LinearLayout mNoCommunicationWrapper;

    private boolean mShowRoofEdges;

    private boolean mSiteHaveRoofEdges;

    private boolean incompleteMissingOptimizerAlertShowed;

    private int mSequentialScanningCounter;

    private boolean mPublishingMode = false;

    private boolean mIsInQuadMode = false;

    /**
     * Bound to the main looper. Every listener callback posts here before touching UI or shared
     * state.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private String designerId;


    /*
     * React interface
     */

    private ReactModelListenerAdapter reactModelListener = new ReactModelListenerAdapter() {

        // Rebuilds the whole map from the designer model. Groups and their modules are saved and
        // added to the layout, then inverters and roof edges are created. Fitting and sizing wait
        // for the next layout pass.
        @Override
        public void onDataReceived(final DesignerModelData designerModel) {
            // Runs on the main thread because the work below creates views and shows dialogs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    isDataReceived = true;
                    List<String> duplicateModulesSN = new ArrayList<>();
                    boolean duplicatedModulesSNExist = false;
                    for (DesignerModuleGroup designerModuleGroup : designerModel.getModuleGroups()) {
                        boolean isValid = isDesignerGroupValid(designerModuleGroup);
                        // A single invalid group aborts the rest of the load. Groups already
                        // processed stay on the map; inverters, roof edges, the read-only flag and
                        // hiding the loading dialog are all skipped.
                        if (!isValid) {
                            showInvalidMapDialog();
                            return;
                        }

                        Group group = new Group(designerModuleGroup);
                        group.setLayoutId(MapManager.getInstance().getCurrentlyOpenMap().getLayout().getId());
                        group.setMapId(MapManager.getInstance().getCurrentlyOpenMap().getId());
                        // Only "vertical" (case-insensitive) gives a vertical group; any other
                        // value is horizontal. A null orientation throws here.
                        if (designerModuleGroup.getModuleOrientation().equalsIgnoreCase("vertical")) {
                            group.setModuleOrientation(Group.ModuleOrientation.vertical);
                        } else {
                            group.setModuleOrientation(Group.ModuleOrientation.horizontal);
                        }
                        group.getRectangle().setAzimuth(designerModuleGroup.getAzimuth());
                        group.getRectangle().setWorldBoundingRectRotation(designerModuleGroup.getWorldBoundingRectRotation());
                        group.setModuleTilt(designerModuleGroup.getModuleTilt());

                        // The group and all its modules are written in one transaction. If any
                        // save throws, setTransactionSuccessful is never reached, and
                        // endTransaction in the finally block rolls the writes back.
                        DBHelper.getDatabase(getContext()).beginTransaction();
                        try {
                            group.save(getContext());
                            List<Module> moduleArray = designerModuleGroup.getModules();
                            //IMPORTANT - MAKE SURE WE ALWAYS LOAD SORTED LIST INTO MODULE_LIST!!!
                            sortModulesByRowAndColumn(moduleArray);

                            for (Module module : moduleArray) {
                                // Hidden modules are disabled. Modules that are not hidden keep
                                // whatever enabled state they arrived with.
                                if (module.getHidden())
                                    module.setEnabled(false);
                                //SE module without optimizer serial, taken from priority, is unpaired
                                if (!TextUtils.isEmpty(module.getSeSerialNumber()) && TextUtils.isEmpty(module.getSerialNumber()) && module.getRetrievedFromPriority()) {
                                    module.setUnpaired(true);
                                } else {
                                    module.setUnpaired(false);
                                }
                                // The duplicate list shows the optimizer serial, falling back to
                                // the SE serial when the module has no optimizer serial.
                                if (module.isDuplicateSerialNumber()) {
                                    duplicateModulesSN.add(TextUtils.isEmpty(module.getSerialNumber()) ? module.getSeSerialNumber() : module.getSerialNumber());
                                    duplicatedModulesSNExist = true;
                                }
                                module.save(getContext());
                                group.addModule(module);
                            }

                            group.setModuleList(moduleArray);
                            DBHelper.getDatabase(getContext()).setTransactionSuccessful();
                        } finally {
                            DBHelper.getDatabase(getContext()).endTransaction();
                        }
                        // The position is set after the transaction and persisted separately by
                        // update(). The designer origin is used directly as the rectangle
                        // position.
                        double centerX = designerModuleGroup.getOriginX();
                        double centerY = designerModuleGroup.getOriginY();
                        group.getRectangle().setPosX(centerX);
                        group.getRectangle().setPosY(centerY);
                        group.update(getActivity().getApplicationContext());
                        MapManager.getInstance().getCurrentlyOpenMap().getLayout().addGroup(group);
                        // The group is placed using the current accumulated map offsets from
                        // MapManager.
                        createGroup(group, group.getRectangle().getPosX(), group.getRectangle().getPosY(), false, MapManager.getInstance().getTotalXOffset(), MapManager.getInstance().getTotalYOffset());
                    }

                    for (DesignerInverter designerInverter : designerModel.getInverters()) {
                        createNewInverter(designerInverter, false);
                        if (designerInverter.getDuplicateSerialNumber()) {
                            duplicateModulesSN.add(designerInverter.getSerialNumber());
                            duplicatedModulesSNExist = true;
                        }
                    }

                    //We create one edge in each direction.
                    for (RoofLineEdge edge : designerModel.getRoofEdges()) {
                        CreateRoofEdgesCommand command = new CreateRoofEdgesCommand(getContext(), edge.getFrom(), edge.getTo(), mMap, mShowRoofEdges);
                        command.execute();
                    }

                    // Second pass with endpoints swapped (to -> from). Every forward edge is
                    // created before any reverse edge.
                    for (RoofLineEdge edge : designerModel.getRoofEdges()) {
                        CreateRoofEdgesCommand command = new CreateRoofEdgesCommand(getContext(), edge.getTo(), edge.getFrom(), mMap, mShowRoofEdges);
                        command.execute();
                    }

                    // With no roof edges the display flag is forced off. When edges exist,
                    // mShowRoofEdges is left as it was.
                    if (designerModel.getRoofEdges().size() == 0) {
                        mSiteHaveRoofEdges = false;
                        mShowRoofEdges = false;
                    } else {
                        mSiteHaveRoofEdges = true;
                    }





                    // Sizing and fit-to-screen need measured views, so they wait for the next
                    // global layout. The listener removes itself first, so it runs only once per
                    // load.
                    mMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // A site with any content is fitted to screen. A site with no groups
                            // and no inverters is also zoomed out below; a site with only roof
                            // edges gets both.
                            if (designerModel.getModuleGroups().size() > 0 || designerModel.getInverters().size() > 0 || designerModel.getRoofEdges().size() > 0) {
                                recalculateMapSize();
                                mMap.scaleToFit();
                                //Show the incomplete data dialog upon opening a site, if SE modules are missing optimizer serials.
                                if (MapManager.getInstance().getIncompleteSEOptimizerCount() > 0) {
                                    showSEModulesIncompleteDataDialog(false);
                                }
                                trackMultipleInputAndBundleModules();
                                invalidateRoofEdges();
                                updateLegend();
                            }
                        }
                    });



                    setLoadingDialogVisibility(false);
                    // The read-only flag is taken from the model only after the content has been
                    // built.
                    isReadOnlyMode = designerModel.getReadOnly();
                    if (isReadOnlyMode) {
                        showReadOnlyDialog(LocalizationManager.getInstance().getString("API_Mapper_Permissions_View_Only"));
                    }
                    if (duplicatedModulesSNExist) {
                        ValidationResultEntry validationResultEntry = new ValidationResultEntry();
                        validationResultEntry.setMessageKey("REGISTRATION_ERROR_1");
                        validationResultEntry.setParams(duplicateModulesSN);
                        ValidationErrorDialog.createBuilder(getActivity())
                                .setWarningMessages(Arrays.asList(validationResultEntry))
                                .title(LocalizationManager.getInstance().getString("API_Error_Header"))
                                .titleColor(Color.BLACK)
                                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                                .show();
                        // "value" false marks the duplicate dialog shown on load. The
                        // publish-failure path logs the same event with true.
                        Bundle params = new Bundle();
                        params.putBoolean("value", false);
                        mFirebaseAnalytics.logEvent("Duplicated_Optimizer_Dialog_Displayed", params);
                    }
                    if (designerModel.getModuleGroups().size() == 0 && designerModel.getInverters().size() == 0) {
                        mMap.zoomOutOnEmptySite();
                    }
                    D.m("onDataReceived - the map is loaded. The site has " + (designerModel.getModuleGroups() != null ? designerModel.getModuleGroups().size() : 0) + " groups and " + (designerModel.getInverters() != null ? designerModel.getInverters().size() : 0) + " inverters");
                }
            });
        }

        // Adds a single group created on the React side. It repeats the load logic but does not
        // set unpaired or duplicate flags on modules.
        @Override
        public void onNewGroup(final DesignerModuleGroup designerModuleGroup) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A group whose layout is already on the map is ignored, so a repeated
                    // notification does not create a second view.
                    if (isPanelGroupLayoutAlreadyExists(designerModuleGroup))
                        return;
                    final Group group = new Group(designerModuleGroup);
                    group.setLayoutId(MapManager.getInstance().getCurrentlyOpenMap().getLayout().getId());
                    group.setMapId(MapManager.getInstance().getCurrentlyOpenMap().getId());
                    if (designerModuleGroup.getModuleOrientation().equalsIgnoreCase("vertical")) {
                        group.setModuleOrientation(Group.ModuleOrientation.vertical);
                    } else {
                        group.setModuleOrientation(Group.ModuleOrientation.horizontal);
                    }
                    group.getRectangle().setAzimuth(designerModuleGroup.getAzimuth());
                    group.getRectangle().setWorldBoundingRectRotation(designerModuleGroup.getWorldBoundingRectRotation());
                    group.setModuleTilt(designerModuleGroup.getModuleTilt());

                    DBHelper.getDatabase(getContext()).beginTransaction();
                    try {
                        group.save(getContext());
                        List<Module> moduleArray = designerModuleGroup.getModules();
                        sortModulesByRowAndColumn(moduleArray);
                        for (Module module : moduleArray) {
                            if (module.getHidden())
                                module.setEnabled(false);
                            module.save(getContext());
                            group.addModule(module);
                        }
                        group.setModuleList(moduleArray);
                        DBHelper.getDatabase(getContext()).setTransactionSuccessful();
                    } finally {
                        DBHelper.getDatabase(getContext()).endTransaction();
                    }
                    double centerX = designerModuleGroup.getOriginX();
                    double centerY = designerModuleGroup.getOriginY();
                    group.getRectangle().setPosX(centerX);
                    group.getRectangle().setPosY(centerY);
                    group.update(getActivity().getApplicationContext());
                    // The group is flagged as new before CreateGroupCommand runs.
                    group.setIsNewGroup(true);
                    MapManager.getInstance().getCurrentlyOpenMap().getLayout().addGroup(group);
                    new CreateGroupCommand(getActivity(), centerX, centerY, mMap, group, true, false, false).execute();
                    D.m("onNewGroup - creating new group of size: " + group.getRows() + "X" + group.getColumns() + " with id: " + designerModuleGroup.getGroupId());

                    mMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            recalculateOnViewChanges();
                            recalculateMapSize();
                            calculateViewsNumberAndSerialCounter();
                            updateLegend();
                            PanelGroupLayout panelGroupLayout = getPanelGroupLayoutById(group.getGroupId());
                            // Zooms only when a local mutation happened less than 2000 ms ago. For
                            // example, a mutation at t and the group arriving at t+1500 zooms,
                            // while t+2500 does not. Resetting to 0 means only the first view
                            // created after a mutation is zoomed to.
                            if (panelGroupLayout != null && System.currentTimeMillis() - timePassFromLastMutation < 2000 && timePassFromLastMutation != 0) {
                                zoomToView(panelGroupLayout);
                                timePassFromLastMutation = 0;
                            }
                        }
                    });
                    // Sent after each applied change so the React side refreshes the undo and redo
                    // button state.
                    MapManager.getInstance().makeReactOperation("setUndoButton", new WritableNativeArray());
                    MapManager.getInstance().makeReactOperation("setRedoButton", new WritableNativeArray());
                }
            });
        }

        // Removes the group view with the given id if present. The counters and legend are
        // recalculated either way.
        @Override
        public void onDeleteGroup(final String groupToDeleteId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The id must be numeric; Long.parseLong throws NumberFormatException
                    // otherwise.
                    PanelGroupLayout panelGroupLayout = getPanelGroupLayoutById(Long.parseLong(groupToDeleteId));
                    if (panelGroupLayout != null)
                        deleteView(panelGroupLayout);
                    calculateViewsNumberAndSerialCounter();
                    trackMultipleInputAndBundleModules();
                    updateLegend();
                    D.m("onDeleteGroup - deleting a group with id: " + groupToDeleteId);
                    MapManager.getInstance().makeReactOperation("setUndoButton", new WritableNativeArray());
                    MapManager.getInstance().makeReactOperation("setRedoButton", new WritableNativeArray());
                }
            });
        }

        // The azimuth/tilt, orientation and position callbacks all delegate to onGroupChange. Only
        // the module-status and general-change callbacks also recount serials and update the
        // legend.
        @Override
        public void onGroupAzimuthTiltChanges(final DesignerModuleGroup designerModuleGroup) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGroupChange(designerModuleGroup);
                    D.m("onGroupAzimuthTiltChanges - changing azimuth/tilt of group: " + designerModuleGroup.getGroupId());

                }
            });


        }

        @Override
        public void onGroupOrientationChanges(final DesignerModuleGroup designerModuleGroup) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGroupChange(designerModuleGroup);
                    D.m("onGroupOrientationChanges - changing orientation of group: " + designerModuleGroup.getGroupId());
                }
            });

        }

        @Override
        public void onGroupPositionChanges(final DesignerModuleGroup designerModuleGroup) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGroupChange(designerModuleGroup);
                    D.m("onGroupPositionChanges - changing position of group: " + designerModuleGroup.getGroupId());
                }
            });

        }

        @Override
        public void onGroupModuleStatusChanges(final DesignerModuleGroup designerModuleGroup) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGroupChange(designerModuleGroup);
                    calculateViewsNumberAndSerialCounter();
                    trackMultipleInputAndBundleModules();
                    updateLegend();
                    D.m("onGroupModuleStatusChanges - changing modules status of group : " + designerModuleGroup.getGroupId());
                }
            });

        }

        @Override
        public void onGroupChanges(final DesignerModuleGroup designerModuleGroup) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGroupChange(designerModuleGroup);
                    calculateViewsNumberAndSerialCounter();
                    trackMultipleInputAndBundleModules();
                    updateLegend();
                }
            });
        }

        // Applies a serial change to each listed module. A module is located by group id, then by
        // matching row, column and frame id among the group's child views.
        @Override
        public void onGroupModulesSerialNumberChanges(final List<ModuleId> moduleIdList, final String serialNumber) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ModuleId moduleId : moduleIdList) {
                        // Every child of a PanelGroupLayout is cast to ModuleView, so the layout
                        // must hold only module views.
                        PanelGroupLayout panelGroupLayout = getPanelGroupLayoutById(Long.parseLong(moduleId.getGroup_id()));
                        if (panelGroupLayout != null) {
                            for (int i = 0; i < panelGroupLayout.getChildCount(); i++) {
                                ModuleView moduleView = (ModuleView) panelGroupLayout.getChildAt(i);
                                ModuleId id = moduleView.getModule().getModuleId();
                                if (moduleId.getRow_id().equals(id.getRow_id()) && moduleId.getCol_id().equals(id.getCol_id()) && moduleId.getFrame_id().equals(id.getFrame_id())) {
                                    // When the module has a PV module serial, that value is stored
                                    // as the SE serial. Slot type 3 is the module slot here,
                                    // matching onViewClicked(moduleView, 3); inverters use 0.
                                    if (!TextUtils.isEmpty(moduleId.getPvModuleSerial())) {
                                        MapManager.getInstance().setSerialNumber(moduleView, 3, moduleId.getPvModuleSerial());
                                        moduleView.getModule().setSeSerialNumber(moduleId.getPvModuleSerial());
                                        if (moduleView == MapManager.getInstance().getCurrentSelectedView()) {
                                            mSerialNumberInput.setText(serialNumber);
                                        }
                                    } else {
                                        /*
                                         * Quad condition
                                         */
                                        if (MapManager.isQuadOptimizerSerial(serialNumber)) {
                                            // Quad is checked before dual. Either mark is applied
                                            // only when the module id carries a multiple-input
                                            // index.
                                            if (moduleId.getMultipleInputIndex() != null)//dual or quad optimizer
                                            {
                                                moduleView.setQuad(true);
                                                moduleView.getModule().setModuleId(moduleId);
                                                D.m("onGroupModulesSerialNumberChanges - set quad serial number : " + serialNumber);
                                            }
                                        } else if (MapManager.isDualOptimizerSerial(serialNumber)) {
                                            if (moduleId.getMultipleInputIndex() != null)//dual or quad optimizer
                                            {
                                                moduleView.setDual(true);
                                                moduleView.getModule().setModuleId(moduleId);
                                                D.m("onGroupModulesSerialNumberChanges - set dual serial number : " + serialNumber);
                                            }
                                        }
                                        // An empty serial clears the dual, quad and duplicate
                                        // marks before the empty value is written.
                                        if (TextUtils.isEmpty(serialNumber)) {
                                            moduleView.setDual(false);
                                            moduleView.setQuad(false);
                                            moduleView.setDuplicate(false);
                                            D.m("onGroupModulesSerialNumberChanges - delete a serial number");
                                        }
                                        MapManager.getInstance().setSerialNumber(moduleView, 3, serialNumber);
                                        //Show on text value if this view is the selected view
                                        if (moduleView == MapManager.getInstance().getCurrentSelectedView()) {
                                            mSerialNumberInput.setText(serialNumber);
                                        }
                                    }

                                    // An SE module from priority that has just lost its optimizer
                                    // serial becomes unpaired. The incomplete count goes up by one
                                    // each time, and the dialog is shown again. The Boolean is
                                    // null-checked before unboxing.
                                    if (!TextUtils.isEmpty(moduleId.getPvModuleSerial()) && moduleId.getRetrievedFromPriority() != null && moduleId.getRetrievedFromPriority() && TextUtils.isEmpty(serialNumber)) {
                                        moduleView.getModule().setUnpaired(true);
                                        MapManager.getInstance().setIncompleteSEOptimizerCount(MapManager.getInstance().getIncompleteSEOptimizerCount() + 1);
                                        showSEModulesIncompleteDataDialog(false);
                                        panelGroupLayout.requestLayout();
                                        ViewCompat.postInvalidateOnAnimation((ViewGroup) panelGroupLayout.getParent());
                                        D.m("onGroupModulesSerialNumberChanges - SE module serial number doesn't have optimizer in priority");
                                    }
                                    // Recounting runs once per matched module, not once after the
                                    // loop.
                                    trackMultipleInputAndBundleModules();
                                    calculateViewsNumberAndSerialCounter();
                                    updateLegend();
                                }
                            }
                        }
                    }
                    MapManager.getInstance().makeReactOperation("setUndoButton", new WritableNativeArray());
                    MapManager.getInstance().makeReactOperation("setRedoButton", new WritableNativeArray());
                }
            });
        }

        // Creates the inverter immediately. Sizing, zoom, legend and undo/redo refresh wait for
        // the next layout pass.
        @Override
        public void onCreateInverter(final DesignerInverter inverter) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    createNewInverter(inverter, true);
                    mMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            recalculateOnViewChanges();
                            recalculateMapSize();
                            InverterView inverterView = getInverterViewById(inverter.getInverterId());
                            // Same 2000 ms rule as for new groups: only a recent local mutation
                            // zooms to the new inverter.
                            if (inverterView != null && System.currentTimeMillis() - timePassFromLastMutation < 2000 && timePassFromLastMutation != 0) {
                                zoomToView(inverterView);
                                timePassFromLastMutation = 0;
                            }
                            D.m("onCreateInverter - creating new inverter with id: " + inverter.getInverterId());

                            updateLegend();

                            MapManager.getInstance().makeReactOperation("setUndoButton", new WritableNativeArray());
                            MapManager.getInstance().makeReactOperation("setRedoButton", new WritableNativeArray());
                        }
                    });
                }
            });
        }

        @Override
        public void onDeleteInverter(final String inverterToDeleteId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    InverterView inverterView = getInverterViewById(inverterToDeleteId);
                    if (inverterView != null) {
                        deleteView(inverterView);
                    }
                    D.m("onDeleteInverter - deleting an inverter with id: " + inverterToDeleteId);

                    MapManager.getInstance().makeReactOperation("setUndoButton", new WritableNativeArray());
                    MapManager.getInstance().makeReactOperation("setRedoButton", new WritableNativeArray());
                }
            });
        }

        // Moves and persists the inverter only when its position differs from the designer's. The
        // serial and duplicate flag are refreshed on every call.
        @Override
        public void onInverterChanges(final DesignerInverter designerInverter) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    InverterView inverterView = getInverterViewById(designerInverter.getInverterId());
                    if (inverterView != null) {
                        Rectangle rectangle = inverterView.getInverter().getRectangle();
                        // The designer coordinates are narrowed to float before comparing, so
                        // values that differ only beyond float precision count as unchanged.
                        if (rectangle.getPosX() != designerInverter.getX().floatValue() || rectangle.getPosY() != designerInverter.getY().floatValue()) {
                            rectangle.setPosX(designerInverter.getX().floatValue());
                            rectangle.setPosY(designerInverter.getY().floatValue());
                            inverterView.getInverter().setDesInverterId(designerInverter.getInverterId());
                            inverterView.getInverter().update(getActivity().getApplicationContext());
                            inverterView.requestLayout();
                            ViewCompat.postInvalidateOnAnimation((ViewGroup) inverterView.getParent());
                            recalculateOnViewChanges();
                            recalculateMapSize();
                        }

                        // The old serial is removed before the new one is set, so the previous
                        // value stops counting toward totals.
                        MapManager.getInstance().removeSerialNumber(inverterView.getSerialNumber());
                        MapManager.getInstance().setSerialNumber(inverterView, 0, designerInverter.getSerialNumber());
                        inverterView.setDuplicateSerialNumber(designerInverter.getDuplicateSerialNumber());
                        calculateViewsNumberAndSerialCounter();
                        updateLegend();
                        D.m("onInverterChanges - changing inverter with id: " + designerInverter.getInverterId());

                        MapManager.getInstance().makeReactOperation("setUndoButton", new WritableNativeArray());
                        MapManager.getInstance().makeReactOperation("setRedoButton", new WritableNativeArray());
                    }
                }
            });

        }

        // isEmpty means there is nothing to undo, which gives the disabled tint. High-contrast
        // mode uses the night palette.
        @Override
        public void setUndoButton(final boolean isEmpty) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mIsInHighContrastMode)
                        mUndoButton.setColorFilter(isEmpty ? UNDO_REDO_NIGHT_DISABLE : UNDO_REDO_NIGHT_ENABLE);
                    else
                        mUndoButton.setColorFilter(isEmpty ? UNDO_REDO_DAY_DISABLE : UNDO_REDO_DAY_ENABLE);
                }
            });
        }

        @Override
        public void setRedoButton(final boolean isEmpty) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mIsInHighContrastMode)
                        mRedoButton.setColorFilter(isEmpty ? UNDO_REDO_NIGHT_DISABLE : UNDO_REDO_NIGHT_ENABLE);
                    else
                        mRedoButton.setColorFilter(isEmpty ? UNDO_REDO_DAY_DISABLE : UNDO_REDO_DAY_ENABLE);
                }
            });
        }

        // Reports a React-side error to Crashlytics and marks the session as having had an error.
        @Override
        public void setOnExceptionOccurred(final String exceptionMessage, final String functionName) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String msg = "React-Native Exception: " + exceptionMessage + "\n In function: " + functionName;
                    Exception exception = new Exception(msg);
                    StackTraceElement[] oldTrace = exception.getStackTrace();
                    StackTraceElement[] newTrace = new StackTraceElement[oldTrace.length + 1];
                    newTrace[0] = new StackTraceElement("React-Native", functionName, "index.js", 0);
                    System.arraycopy(oldTrace, 0, newTrace, 1, oldTrace.length);
                    exception.setStackTrace(newTrace);
                    FirebaseCrashlytics.getInstance().recordException(exception);

                    RatingAppHandler.get().setErrorDuringSession(true);
                    D.m("setOnExceptionOccurred - " + msg);
                }
            });

        }

        // Opens the conflict screen with the rejected mutations. A null JSON means nothing is
        // opened.
        @Override
        public void resolveConflicts(final ArrayList<RejectedMutation> rejected, final String rejectedMutationJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    jsonRejectedMutation = rejectedMutationJson;
                    if (jsonRejectedMutation != null) {
                        Intent intent = new Intent(getContext(), ConflictResolutionActivity.class);
                        intent.putParcelableArrayListExtra("REJECTED_MUTATIONS", rejected);
                        intent.putExtra("HIGH_CONTRAST_MODE", mIsInHighContrastMode);
                        // The result comes back with request code 801.
                        startActivityForResult(intent, 801);
                        D.m("resolveConflicts - there was a conflict in the map");
                    }
                }
            });
        }

        // Refreshes the access token and hands it to React.
        @Override
        public void refreshAccessToken() {
            // The refresh is called on the callback's thread. Only reading the token and sending
            // it to React are posted to the main thread.
            SSOUtil.refreshToken(getContext());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String token = SSOUtil.currentAccessToken.getAccessToken();
                    WritableNativeArray array = new WritableNativeArray();
                    array.pushString(token);
                    MapManager.getInstance().makeReactOperation("setAccessToken", array);
                    D.m("refreshAccessToken");
                }
            });

        }

        @Override
        public void onPublished(PublishResponse publishResponse) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached by the time publishing completes. In that case
                    // nothing is shown and mPublishingMode is not reset here.
                    if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
                        return;
                    }
                    setLoadingDialogVisibility(false);
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Publish Site").setLabel("Succeeded").build());
                    Bundle params = new Bundle();
                    params.putString("label", "Succeeded");
                    mFirebaseAnalytics.logEvent("Publish_Site", params);
                    Toast.makeText(MapperApplication.get(), LocalizationManager.getInstance().getString("API_MAP_Published_Success"), Toast.LENGTH_SHORT).show();
                    RatingAppHandler.get().checkRatingAppLogic(null, null, getActivity());
                    mPublishingMode = false;
                    D.m("onPublished - publish the site: " + designerId);

                }
            });

        }

        // Handles a failed publish. Statuses that have their own dialog return early; everything
        // else ends in a validation dialog or a generic error dialog.
        @Override
        public void onPublishedFailure(final PublishResponse publishResponse) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cleared so the missing-optimizer alert can be shown again on the next
                    // attempt.
                    incompleteMissingOptimizerAlertShowed = false;
                    RatingAppHandler.get().setErrorDuringSession(true);
                    if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
                        setLoadingDialogVisibility(false);
                    }
                    if (publishResponse != null) {
                        String response = new Gson().toJson(publishResponse);
                        Bundle params = new Bundle();
                        params.putString("label", "Failed with error. response:" + response);
                        mFirebaseAnalytics.logEvent("Publish_Site", params);
                        D.m("Publish failed with error. response:" + response);
                    }
                    if (publishResponse != null && !TextUtils.isEmpty(publishResponse.getPublishStatus())) {
                        // NO_ASSIGNED_INVERTER, DUPLICATED_SERIALS and
                        // SE_MODULES_MISSING_OPTIMIZER_SERIALS return early. They skip the generic
                        // dialog and leave mPublishingMode unchanged. SERIALS_ARE_MISSING and any
                        // unlisted status fall through to the dialogs below.
                        switch (publishResponse.getPublishStatus()) {
                            case "SERIALS_ARE_MISSING":
                                break;
                            case "NO_ASSIGNED_INVERTER":
                                showNoAssignedInverterDialog();
                                return;
                            case "DUPLICATED_SERIALS":
                                showDuplicateSNDialog();
                                return;
                            case "SE_MODULES_MISSING_OPTIMIZER_SERIALS":
                                showSEModulesIncompleteDataDialog(false);
                                return;
                            case "NEWER_VERSION_IN_MONITORING":
                            case "NEWER_VERSION_WAS_ALREADY_EXPORTED":
                            case "ERROR_IN_MONITORING":
                            case "ERROR_IN_BUILDER":
                            case "UNKNOWN_ERROR":
                            case "CONFLICT": {
                                Bundle params = new Bundle();
                                // "value" true marks the publish-failure path. The load path logs
                                // the same event with false.
                                params.putBoolean("value", true);
                                mFirebaseAnalytics.logEvent("Duplicated_Optimizer_Dialog_Displayed", params);
                                break;
                            }
                        }
                    }

                    mPublishingMode = false;

                    // If either message list is non-null, the validation dialog is used. Otherwise
                    // the generic publish error is shown.
                    if (publishResponse != null && (publishResponse.getErrorMessages() != null || publishResponse.getWarningMessages() != null)) {
                        ValidationErrorDialog.createBuilder(getActivity())
                                .setErrorMessages(publishResponse.getErrorMessages())
                                .setWarningMessages(publishResponse.getWarningMessages())
                                .title(LocalizationManager.getInstance().getString("API_Error_Header"))
                                .titleColor(Color.BLACK)
                                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                                .show();

                    } else {
                        new MaterialDialog.Builder(getContext())
                                .title(LocalizationManager.getInstance().getString("API_Error_Header"))
                                .titleColor(Color.BLACK)
                                .content(LocalizationManager.getInstance().getString("API_Mapper_Publish_General_Erorr__MAX_90"))
                                .contentColor(Color.BLACK)
                                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                                .show();
                    }

                }
            });

        }

        // Shows the pending-changes banner while changes are unsynced and hides it afterwards.
        @Override
        public void onHasPendingChanges(final boolean value) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (value) {
                        // The visibility checks make repeated notifications of the same state do
                        // nothing.
                        if (mNoCommunicationWrapper.getVisibility() == View.GONE) {
                            expand(mNoCommunicationWrapper);
                        }
                    } else {
                        if (mNoCommunicationWrapper.getVisibility() == View.VISIBLE) {
                            collapse(mNoCommunicationWrapper);
                        }
                    }
                }
            });
        }

        // Marks modules the React side reports as duplicates and redraws their groups.
        @Override
        public void onOptimizerStatusChanged(final List<ModuleId> moduleIds) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ModuleId moduleId : moduleIds) {
                        PanelGroupLayout panelGroupLayout = getPanelGroupLayoutById(Long.parseLong(moduleId.getGroup_id()));
                        if (panelGroupLayout != null) {
                            for (int i = 0; i < panelGroupLayout.getChildCount(); i++) {
                                ModuleView moduleView = (ModuleView) panelGroupLayout.getChildAt(i);
                                ModuleId id = moduleView.getModule().getModuleId();
                                if (moduleId.getRow_id().equals(id.getRow_id()) && moduleId.getCol_id().equals(id.getCol_id()) && moduleId.getFrame_id().equals(id.getFrame_id())) {
                                    // This only ever sets the duplicate mark; it never clears it.
                                    if (moduleId.isDuplicateSerialNumber())
                                        moduleView.setDuplicate(true);
                                }
                            }
                            panelGroupLayout.requestLayout();
                            ViewCompat.postInvalidateOnAnimation((ViewGroup) panelGroupLayout.getParent());
                        }
                    }
                    MapManager.getInstance().makeReactOperation("setUndoButton", new WritableNativeArray());
                    MapManager.getInstance().makeReactOperation("setRedoButton", new WritableNativeArray());
                }
            });
        }

        @Override
        public void onInverterStatusChanged(final DesignerInverter inverter) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    InverterView inverterView = getInverterViewById(inverter.getInverterId());
                    if (inverterView != null) {
                        inverterView.setDuplicateSerialNumber(inverter.getDuplicateSerialNumber());
                        inverterView.requestLayout();
                        ViewCompat.postInvalidateOnAnimation((ViewGroup) inverterView.getParent());
                    }
                }
            });
        }

        // Tells the user why nothing was reverted.
        @Override
        public void onDidNotRevert(final String reason) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    setLoadingDialogVisibility(false);
                    // Only "UNPUBLISHED" (case-insensitive) gives the never-published text; any
                    // other reason is treated as nothing to revert. A null reason throws here.
                    new MaterialDialog.Builder(getContext())
                            .content(reason.equalsIgnoreCase("UNPUBLISHED") ?
                                    LocalizationManager.getInstance().getString("API_Mapper_Site_Never_Published") :
                                    LocalizationManager.getInstance().getString("API_Mapper_Nothing_To_Revert")
                            )
                            .contentColor(Color.BLACK)
                            .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent(reason.equalsIgnoreCase("UNPUBLISHED") ? "Revert_Tapped_Site_Was_Never_Published" : "Revert_Tapped_Site_Was_Not_Changed", params);
                }
            });
        }

        @Override
        public void onRevert() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    setLoadingDialogVisibility(false);
                    new MaterialDialog.Builder(getContext())
                            .titleColor(Color.BLACK)
                            .content(LocalizationManager.getInstance().getString("API_Mapper_Site_Reverted"))
                            .contentColor(Color.BLACK)
                            .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("Revert_Preformed_Successfully", params);
                }
            });
        }

        @Override
        public void onRevertFailed() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    setLoadingDialogVisibility(false);
                    new MaterialDialog.Builder(getContext())
                            .content(LocalizationManager.getInstance().getString("API_Mapper_Action_Failed"))
                            .contentColor(Color.BLACK)
                            .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("Revert_Failed", params);
                }
            });
        }

        // Selects the module view matching the approved click as a module (slot type 3). Only the
        // first match is used.
        @Override
        public void onViewClickedApproved(final ModuleId moduleId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PanelGroupLayout panelGroupLayout = getPanelGroupLayoutById(Long.parseLong(moduleId.getGroup_id()));
                    if (panelGroupLayout != null) {
                        for (int i = 0; i < panelGroupLayout.getChildCount(); i++) {
                            ModuleView moduleView = (ModuleView) panelGroupLayout.getChildAt(i);
                            ModuleId id = moduleView.getModule().getModuleId();
                            if (moduleId.getRow_id().equals(id.getRow_id()) && moduleId.getCol_id().equals(id.getCol_id()) && moduleId.getFrame_id().equals(id.getFrame_id())) {
                                mMap.onViewClicked(moduleView, 3);
                                return;
                            }
                        }
                    }
                }
            });
        }

        // Shows a non-cancelable dialog whose OK button leaves the screen through back navigation.
        @Override
        public void onSiteLocationChanged() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog field is never reset here, so it is built and shown at most once
                    // per fragment instance.
                    if (siteLocationChangedDialog == null) {
                        siteLocationChangedDialog = new MaterialDialog.Builder(getContext())
                                .cancelable(false)
                                .content(LocalizationManager.getInstance().getString("API_Mapper_Site_Unavailable"))
                                .contentColor(Color.BLACK)
                                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        if (getActivity() != null)
                                            getActivity().onBackPressed();
                                    }
                                })
                                .show();
                        Bundle params = new Bundle();
                        mFirebaseAnalytics.logEvent("Location_Changed_Dialog_Displayed", params);
                    }
                }
            });
        }

        // Advances sequential scanning to the modules React selected next.
        @Override
        public void onNextModule(final List<ModuleId> selectedModulesIds) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The event is logged only when the counter reaches exactly 4, together with
                    // the current scan direction.
                    setSequentialScanningCounter(mSequentialScanningCounter + 1);
                    if (mSequentialScanningCounter == 4) {
                        Bundle params = new Bundle();
                        params.putString("value", mIsHorizontalScanning ? "Horizontal" : "Vertical");
                        mFirebaseAnalytics.logEvent("Location_Changed_Dialog_Displayed", params);
                    }

                    List<ModuleView> moduleViews = new ArrayList<>();

                    // Collects every view matching the id list, in list order. Ids for groups that
                    // are not on the map are skipped.
                    for (ModuleId moduleId : selectedModulesIds) {
                        PanelGroupLayout panelGroupLayout = getPanelGroupLayoutById(Long.parseLong(moduleId.getGroup_id()));
                        if (panelGroupLayout != null) {
                            for (int i = 0; i < panelGroupLayout.getChildCount(); i++) {
                                ModuleView moduleView = (ModuleView) panelGroupLayout.getChildAt(i);
                                ModuleId id = moduleView.getModule().getModuleId();
                                if (moduleId.getRow_id().equals(id.getRow_id()) && moduleId.getCol_id().equals(id.getCol_id()) && moduleId.getFrame_id().equals(id.getFrame_id())) {
                                    moduleViews.add(moduleView);
                                }
                            }
                        }
                    }

                    if (!moduleViews.isEmpty()) {
                        // Dual mode hands over to handleNextDual. Quad mode clears the selection
                        // and the scan bundle. Otherwise the first view becomes the selected
                        // module and the second, if any, becomes its bundle partner.
                        if (mIsInDualMode) {
                            handleNextDual(moduleViews);
                        } else if (mIsInQuadMode) {
                            //In quad mode the selection is cleared
                            MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
                            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                            if (scanBundle != null) {
                                scanBundle.getModule1().setItemSelected(false);
                                scanBundle.getModule2().setItemSelected(false);
                                scanBundle.cleanUp();
                            }
                        } else {
                            MapManager.getInstance().setCurrentSelectedView(moduleViews.get(0), 3, getContext());
                            if (moduleViews.size() > 1) {
                                MapManager.getInstance().setBundleSelectedModule(moduleViews.get(1));
                            }
                            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                            if (scanBundle != null) {
                                // The old pair is deselected before the new one is assigned. With
                                // a single view, module2 keeps its previous value.
                                scanBundle.getModule1().setItemSelected(false);
                                scanBundle.getModule2().setItemSelected(false);
                                scanBundle.setModule1(moduleViews.get(0));
                                if (moduleViews.size() > 1)
                                    scanBundle.setModule2(moduleViews.get(1));
                            }
                            // The serial input is refreshed from the newly selected view.
                            if (MapManager.getInstance().getCurrentSelectedView() != null) {
                                mSerialNumberInput.setText(MapManager.getInstance().getSerialNumber(MapManager.getInstance().getCurrentSelectedView(), MapManager.getInstance().getCurrentSelectedViewType()));
                            }
                        }
                        // The map is centered on the last view in the list, which is the second
                        // module when a bundle of two is selected.
                        ModuleView lastPanelFromBundle = moduleViews.get(moduleViews.size() - 1);
                        centerToVIew(lastPanelFromBundle);
                    } else {
                        //Deselect all views
                        MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
                        // With nothing left to select, scanning is suspended and the input
                        // cleared. Dual mode also falls back to manual.
                        suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"));
                        mSerialNumberInput.setText(null);
                        ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                        if (scanBundle != null) {
                            scanBundle.getModule1().setItemSelected(false);
                            scanBundle.getModule2().setItemSelected(false);
                            scanBundle.cleanUp();
                        }

                        if (mIsInDualMode) {
                            ScanBundle dualScanBundle = MapManager.getInstance().getDualScanAutoBundle();
                            if (dualScanBundle != null) {
                                dualScanBundle.getModule1().setItemSelected(false);
                                dualScanBundle.getModule2().setItemSelected(false);
                            }
                            switchDualToManual();
                        }
                    }
                }
            });

        }

        @Override
        public void onSiteUnsupported() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showSiteUnsupportedDialog();
                }
            });

        }

    };

}
