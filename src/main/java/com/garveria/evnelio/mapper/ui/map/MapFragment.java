package com.garveria.evnelio.mapper.ui.map;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.DesignerServiceClient;
import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.events.CommonUseEvent;
import com.garveria.evnelio.mapper.events.SNPrefixesLoadedEvent;
import com.garveria.evnelio.mapper.events.SNPrefixesSyncedEvent;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.managers.ThirdPartyComponentsManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.QuadOptimizerModel;
import com.garveria.evnelio.mapper.models.SNEquipment;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.TooltipConditions;
import com.garveria.evnelio.mapper.models.UpdateSite;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Inverter;
import com.garveria.evnelio.mapper.models.map.Module;
import com.garveria.evnelio.mapper.models.map.PhysicalLayout;
import com.garveria.evnelio.mapper.models.map.Rectangle;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.models.react.CallbackFromJS;
import com.garveria.evnelio.mapper.models.react.DesignerInverter;
import com.garveria.evnelio.mapper.models.react.DesignerModelData;
import com.garveria.evnelio.mapper.models.react.DesignerModuleGroup;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.models.react.GroupRequestModel;
import com.garveria.evnelio.mapper.models.react.ModuleId;
import com.garveria.evnelio.mapper.models.react.ReactModelListenerAdapter;
import com.garveria.evnelio.mapper.models.react.RejectedMutation;
import com.garveria.evnelio.mapper.models.react.RoofLineEdge;
import com.evnelio.common.models.response.CreateUpdateSiteModule;
import com.garveria.evnelio.mapper.ui.AboutActivity;
import com.garveria.evnelio.mapper.ui.NewModuleGroupActivity;
import com.garveria.evnelio.mapper.ui.NewMultipleInverterActivity;
import com.garveria.evnelio.mapper.ui.OpenCloseSpinner;
import com.garveria.evnelio.mapper.ui.map.adapters.ConflictResolutionActivity;
import com.garveria.evnelio.mapper.ui.map.adapters.MapItemPropertiesPagerAdapter;
import com.garveria.evnelio.mapper.ui.sites.AddSolarSiteActivity;
import com.garveria.evnelio.mapper.undo.CreateCustomImageCommand;
import com.garveria.evnelio.mapper.undo.CreateGroupCommand;
import com.garveria.evnelio.mapper.undo.CreateInverterCommand;
import com.garveria.evnelio.mapper.undo.CreateRoofEdgesCommand;
import com.garveria.evnelio.mapper.undo.CreateSatelliteImageCommand;
import com.garveria.evnelio.mapper.undo.ModuleDataSaver;
import com.garveria.evnelio.mapper.utils.AnimationsHelper;
import com.garveria.evnelio.mapper.utils.LimitedEditText;
import com.garveria.evnelio.mapper.utils.Utils;
import com.garveria.evnelio.mapper.utils.ValidationErrorDialog;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.garveria.evnelio.mapper.views.RoofEdgeView;
import com.garveria.evnelio.mapper.views.SatelliteImageView;
import com.garveria.evnelio.mapper.views.SmiView;
import com.garveria.views.PagerSlidingTabStrip;
import com.facebook.react.bridge.WritableNativeArray;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.models.ValidationResultEntry;
import com.evnelio.common.models.response.PublishResponse;
import com.evnelio.common.models.ValidationResult;
import com.evnelio.common.utils.AnalyticsConstants;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.utils.RatingAppHandler;
import com.evnelio.common.utils.SSOUtil;
import com.evnelio.common.views.IMapViewItem;

import de.greenrobot.event.EventBus;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Map screen fragment. The React side drives it through reactModelListener, and each callback
 * there posts its work to mainHandler, so views, dialogs and the database are only touched on the
 * main thread, whatever thread the callback arrives on.
 *
 * Map screen that switches between map, edit and scanning modes. The options menu and action bar
 * are rebuilt from the mode flags below.
 *
 * Map screen fragment that reacts to layout-view callbacks and map gestures. Its mode flags (quad,
 * dual, auto dual, bundle) decide what the assign and delete buttons do, so any change to one
 * flag's handling must be checked against both button listeners.
 *
 * Map screen fragment. Besides the map itself, it runs the dual and quad optimizer scanning
 * wizards, where one optimizer serial is assigned to several modules. It also keeps the history
 * that lets the user undo serial deletions.
 *
 * Hosts the mapping screen and drives the dual and quad optimizer scan flows. Scanned groups are
 * looked up by serial in multipleInputTrackingMap, and the optimizer models record what is
 * removed.
 *
 * Class managing the map in the app.
 *
 * Hosts the physical layout map. It toggles module visibility, runs the group and third-party
 * inverter property panels, and reports save errors. Map state lives in MapManager, and changes
 * are sent through makeReactOperation.
 */
public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {

    // interface for multiple input classes
    public interface onAdvancedScan {
        void startMultipleInputView(String sn, boolean isScan, boolean isInAutoMode);

        void onDualAutoMode();

        void onDualManualMode();

        boolean moveNextOptimizer();

        void finishAdvancedScan();

        boolean isViewVisible();
    }

    /**
     * Implemented by the host. mScanCallbacks may be null, so every caller checks it before asking
     * isInCameraScanMode.
     */
    public interface IScanCallbacks {
        void startScan(boolean enableSurfaceView);

        void stopScan();

        void startCamera();

        void stopCamera();

        boolean turnFlash(Boolean enable);

        boolean isBarcodeFragmentVisible();

        boolean isInCameraScanMode();
    }

    private static final String IS_HIGH_CONSRAST_MODE = "is_high_contrast";

    public static final String IS_IN_SATELLITE_VIEW = "is_in_satellite_view";

    private static final int MY_PERMISSIONS_USE_CAMERA = 33;

    // Request codes used for onActivityResult() - when the user create/update/publish.
    private static final int REQUEST_CODE_NEW_MODULEGROUP = 100;

    //Single and multiple inverter
    public static final int REQUEST_MULTIPLE_INVERTERS_ACTIVITY_CODE = 500;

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
                                // The prefixes load on their own thread; when they come later,
                                // their event tracks the modules.
                                if (mSNPrefixes != null) trackMultipleInputAndBundleModules();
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
                        startActivityForResult(intent, REQUEST_CODE_MERGE_CONFLICTS);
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
                                mMap.onViewClicked(moduleView, ModuleView.VIEW_TYPE);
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
                            MapManager.getInstance().setCurrentSelectedView(moduleViews.get(0), ModuleView.VIEW_TYPE, getContext());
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
    private boolean isReadOnlyMode;
    // allows to return back to external scanner, or stay in cam if it was used previously
    private boolean mWasInExternalScannerMode;
    private boolean mSiteHaveRoofEdges;

    /**
     * Every request code must be unique so that returned results can be told apart. The draft and
     * publish variants of each flow use adjacent values: 606/607, 608/609 and 612/613.
     */
    private static final int REQUEST_CODE_MAP_EDIT_SITE = 713;
    private static final int REQUEST_CODE_INVERTER_PROPERTIES = 200;
    private static final int REQUEST_CODE_MERGE_CONFLICTS = 801;

    private static final int REQUEST_CODE_COMPLETE_SITE_CREATION_DRAFT = 606;
    private static final int REQUEST_CODE_COMPLETE_SITE_CREATION_PUBLISH = 607;

    private static final int REQUEST_CODE_UPDATE_SITE_CREATION_DRAFT = 608;
    private static final int REQUEST_CODE_UPDATE_SITE_CREATION_PUBLISH = 609;

    private static final int REQUEST_CODE_SET_PRIMARY_MODULE_DRAFT = 612;
    private static final int REQUEST_CODE_SET_PRIMARY_MODULE_PUBLISH = 613;

    public static final String SITES_LOCAL_CHANGES = "sites_local_changes_map";

    private FrameLayout mTopBarWrapper;
    private RelativeLayout mMapWrapper;
    private PhysicalLayoutView mMap;

    //Bottom bars
    private LinearLayout mBottomBarWrapper;
    private LinearLayout mNoCommunicationWrapper;
    private OpenCloseSpinner mDualSpinner;
    private LinearLayout mLegendWrapper;

    //Bundle bar
    private LinearLayout uiContainer;
    private View bundleToolbarView;

    //External scanner
    private RelativeLayout mExternalScannerWrapper;
    private EditText mSerialNumberInput;
    private TextView mDoneLabel;
    private TextView mLegendModules;
    private TextView mLegendInverters;
    private View mAbDone;
    private ImageButton mSerialNumberDelete;
    private LinearLayout mSerialNumberWrapper;


    //Properties VIEWpager for inverter and module group
    private RelativeLayout mPropertiesWrapper;
    private LinearLayout mInverterPropertiesWrapper;
    private ViewPager mInverterPropertiesPager;
    // Bundle Properties
    private ViewPager mPropertiesPager;
    private MapItemPropertiesPagerAdapter mPropertiesAdapter;
    private PagerSlidingTabStrip mGroupPropertiesTabStrip;

    //3rd party inverters properties
    private Adapter3rdPartyInverterProperties m3rdPArtyInverterPropertiesAdapter;
    private PagerSlidingTabStrip m3rdPartyInverterPropertiesTabStrip;

    // Data model
    private List<SNEquipment> mSNPrefixes;
    private ForegroundColorSpan mSerialNumberForegroundSpan;

    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Timestamp in milliseconds used to decide whether a newly created view should be zoomed to.
     * Zero means no zoom is pending, and it is reset to zero after a zoom happens.
     *
     * Epoch milliseconds of the last mutation request; stays 0 until one is made.
     */
    private long timePassFromLastMutation = 0;

    //This variable will get true if we are in Map EditMode only
    private boolean mInEditModuleGroupMode = false;

    private static final float BORDER_PERCENTAGE = 0.05f;

    /**
     * Set as soon as a load begins, even if the load is then aborted by an invalid group.
     */
    private boolean isDataReceived = false;
    private boolean hasSiteChanges = false;
    private boolean incompleteMissingOptimizerAlertShowed;

    private boolean isScanDisabled;

    private DesignerSiteData designerSiteData;
    private String jsonRejectedMutation;
    /**
     * Store true for every site that has changes
     */
    private HashMap<String, Boolean> mSitesChangesMap;

    private GroupPropertiesDataSaver prevGroupPropertiesData;

    /**
     * Tutorials tool tip conditions
     */
    // @formatter:off
    private static final String SHOW_TOOLTIP_SWITCH_MODES = "show_tooltip_switch_modes";
    private static final String SHOW_TOOLTIP_AUTO_DISABLE = "show_tooltip_auto_disable";
    private static final String SHOW_TOOLTIP_START_SCAN = "show_tooltip_start_scan";
    private static final String SHOW_TOOLTIP_SWITCH_BUNDLE = "show_tooltip_switch_bundle";
    private static final String SHOW_TOOLTIP_SCAN_DIRECTION = "show_tooltip_scan_direction";
    public static final String SHOW_SUGGEST_TO_PUBLISH_DIALOG = "show_suggest_to_publish_dialog";
    private static final String SHOW_DUAL_DIALOG = "show_dual_dialog";
    private static final String SHOW_QUAD_DIALOG = "show_quad_dialog";
    private static final String SHOW_INCOMPLETE_SE_OPTIMIZER = "show_incomplete_se_optimizer";
    public static final String SHOW_ROOF_EDGES = "show_roof_edges";
    //Sp keys
    public static final String UNSUPPORTED_SITE = "unsupported_site";
    //shared preferences
    private static final String SP_ADVANCED_DIALOG = "sp_advanced_dialog";
    public static final String SP_SCANNING_DIRECTION = "sp_scanning_direction";
    public static final String SP_SITE_CHANGES = "sp_site_changes";
    // @formatter:on

    /**
     * Logic flags
     */
    private boolean mIsInHighContrastMode = true;
    private boolean mIsInSatelliteViewMode = true;
    /**
     * In bundle mode each scan targets the two modules of MapManager's ScanBundle instead of the
     * single selected view.
     */
    private boolean mIsBundleMode = false;

    // Undo Redo buttons
    private ImageButton mUndoButton;
    private ImageButton mRedoButton;

    public static final String SCREEN_MODE = "screen_mode";
    public static final String SCANNING_DIRECTION = "scanning_direction";
    public static final String SEQUENTIAL_SCANNING_COUNTER = "sequential_scanning_counter";

    private static final float INVALID_POSITION = -1.0f;
    private ImageButton mbtnFit;
    private ImageButton mbtnHighContrast;
    private ImageButton mbtnDelete;
    private ImageView mAdvancedSerialDelete;

    /**
     * Used without a null check when the menu is prepared and items are handled, so it must be set
     * before the menu is first shown.
     */
    private IScanCallbacks mScanCallbacks;
    private MaterialDialog siteLocationChangedDialog;
    private MaterialDialog mLoadingDialog;
    // indicate if camera mode is on
    private boolean mIsCameraMode = false;
    private boolean mIsFlashOn = false;
    // Scanning direction
    private boolean mIsHorizontalScanning = true;
    /**
     * Only facing mode 0 can show the flash item.
     */
    private int mCameraFacingMode = Camera.CameraInfo.CAMERA_FACING_BACK;
    private View mViewForDeletion = null;
    private Rect mDeleteHitRect;
    /**
     * Origin of the view being dragged, taken at drag start. Used for the position deltas sent on
     * release and to put the view back when a delete is cancelled.
     */
    private float morigX;
    private float morigY;
    private Snackbar mUndoDeleteSerialSnackbar;
    private String mScannedSnForDialog;
    /**
     * This is used to set the current mode scanning direction
     */
    private HashMap<String, Boolean> mScanningDirectionMap;

    private boolean mPublishingMode = false;

    private boolean mIsSaveClicked = false;

    private View mTappedModuleForSNUnassign;
    private MaterialDialog tappedAssignedModuleDialog;
    // indicate quad_optimizer has started
    private boolean mIsInQuadMode = false;


    /**
     * Handles a serial typed or sent by an external scanner. With no selected view the input is
     * cleared and nothing is assigned. A prefix that doesn't match is accepted only for view type
     * 3. A serial already in use triggers an alert instead of being assigned.
     */
    private TextView.OnEditorActionListener mSerialNumberInputActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

            if (MapManager.getInstance().getCurrentSelectedView() == null) {
                mSerialNumberInput.setText("");
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_SHORT).show();
                mSerialNumberInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSerialNumberInput.requestFocus();
                    }
                }, 200);

                return false;
            }

            String inputText = MapManager.getInstance().formatSerialNumber(view.getText().toString());
            boolean isPrefixValid = MapManager.getInstance().isPrefixValid(inputText, MapManager.getInstance().getCurrentlyOpenSite().getFieldType(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), mSNPrefixes);

            if (MapManager.getInstance().isSerialNumberValid(inputText)) {
                if (isPrefixValid || ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType() == ModuleView.VIEW_TYPE) {
                    Boolean swipeNext = false;

                    if (!MapManager.getInstance().isSerialNumberUsed(inputText)) {
                        mSerialNumberForegroundSpan = null;

                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("External Scanner")
                                .setAction("Serial Scanned")
                                .setLabel("")
                                .build());

                        Bundle params = new Bundle();
                        mFirebaseAnalytics.logEvent("Ext_Scanner_Serial_Scanned", params);

                        onBarcodeScanned(inputText);
                    } else {
                        ((MapActivity)getActivity()).alertAlreadyScannedSerial(inputText);
                    }

                    // The map is redrawn after every accepted-format serial, whether or not it was
                    // assigned.
                    ViewCompat.postInvalidateOnAnimation(mMap);

                    if (swipeNext) {
                        continueAfterScan();
                        return true;
                    } else {
                        // The scan may have moved the selection, so the field shows the serial of
                        // whatever is selected now, or nothing.
                        if (MapManager.getInstance().getCurrentSelectedView() != null && ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getSerialNumber() != null) {
                            mSerialNumberInput.setText(((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getSerialNumber());
                        } else {
                            mSerialNumberInput.setText("");
                        }

                        // The focus request is posted rather than run at once, so it happens after
                        // the current editor action has been handled.
                        mSerialNumberInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSerialNumberInput.requestFocus();
                            }
                        }, 200);
                    }
                } else {
                    ((MapActivity) getActivity()).playErrorSound();

                    String viewType = MapUtils.getLocalizedViewType(((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType());
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_SN_Prefix_Invalid", viewType), Toast.LENGTH_LONG).show();
                }
            } else if (MapManager.isQuadOptimizerSerial(inputText) || MapManager.isDualOptimizerSerial(inputText)) {
                ((MapActivity) getActivity()).playErrorSound();

                String viewType = MapUtils.getLocalizedViewType(((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType());
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_SN_Prefix_Invalid", viewType), Toast.LENGTH_LONG).show();
            }

            return false;
        }
    };

    private TextWatcher mSerialNumberInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Typing is allowed only in scan mode and never in quad mode.
            mSerialNumberInput.setEnabled(isInScanMode() && !mIsInQuadMode);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text entered with nothing selected gets a warning and no coloring.
            if (!TextUtils.isEmpty(editable) && mMap.getLastSelectedView() == null) {
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_LONG).show();
                return;
            }

            // The previous color span is removed first so that spans don't pile up on every edit.
            if (mSerialNumberForegroundSpan != null) {
                editable.removeSpan(mSerialNumberForegroundSpan);
            }

            if (editable.length() == 0) {
                mSerialNumberDelete.setEnabled(false);

                return;
            }

            mSerialNumberDelete.setEnabled(true);

            String editableString = MapManager.getInstance().formatSerialNumber(editable.toString());
            String upperEditable = editable.toString().toUpperCase();

            // For EvneLio module serials the color covers the whole text. For other serials it
            // starts where the first eight formatted characters last occur in the uppercased raw
            // text. For example, with formatted "1234ABCD99" and raw "SN:1234abcd99", "1234ABCD"
            // is found at 3, so positions 3 to 13 are colored.
            int start = 0;

            if (!Utils.IsSEModuleSerialNumber(editableString)) {
                String middleEditableString = editableString;
                int end = Math.min(editableString.length(), 8);
                middleEditableString = middleEditableString.substring(0, end);
                //find where I need to start foreground color
                start = upperEditable.lastIndexOf(middleEditableString);
            }

            ForegroundColorSpan span = checkAndFormatSerialNumber(editableString);
            editable.setSpan(span, start, upperEditable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    };

    // deleted views and their serial numbers, used to undo the deletion
    ArrayList<IMapViewItem> mDeleteHistoryList = new ArrayList<>();
    /**
     * Kept parallel to mDeleteHistoryList: entry i in both lists describes the same deletion, so
     * they must always be added to and cleared together.
     */
    ArrayList<String> mDeletedSerials = new ArrayList<>();

    private View.OnClickListener mOnHighContrastClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showBottomBarSettingsTooltip();
        }
    };

    private View.OnClickListener onScaleToFitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScaleOrCentertoView();
        }
    };

    /**
     * Both maps are created empty with the fragment, so they are never null before use.
     *
     * Keyed by module serial number. When a plain serial is deleted, every module listed under
     * that serial is cleared together. A missing key means only the selected module is cleared.
     *
     * Keyed by serial number; the presence of a list marks that serial as a bundle member.
     *
     * Both maps go from serial number to the module views sharing it. bundleModuleMap serves
     * single-input modules, and multipleInputTrackingMap serves quad and dual ones.
     */
    private HashMap<String, List<ModuleView>> bundleModuleMap = new HashMap<>();
    // HashMap of modules that are in a quad/dual optimizer (multiple-input mode)
    /**
     * Keyed by the dual or quad serial. All modules sharing that serial are reset as one group
     * when it is removed.
     *
     * Maps a serial number to the module views assigned to it. The replace methods look up a whole
     * group by the scanned module's serial.
     *
     * Keyed by the serial number of a dual or quad module. Holds every ModuleView that shares that
     * serial, which can span several groups.
     */
    private HashMap<String, List<ModuleView>> multipleInputTrackingMap = new HashMap<>();
    //Quad-Optimizer model and dual optimizer model which have methods which help with the scanning wizards.
    /**
     * These hold serials collected across scans for the multiple-input assign flow.
     */
    private QuadOptimizerModel quadOptimizerModel = new QuadOptimizerModel();
    private DualOptimizerModel dualOptimizerModel = new DualOptimizerModel();
    private Dialog siteUnsupportedDialog;
    private Dialog seModulesDialog;
    private boolean incompleteSEDialogShowed = false;
    /**
     * Taken from TooltipConditions.getInstance() when the fragment is built, rather than created
     * per fragment.
     */
    private TooltipConditions tooltipConditions = TooltipConditions.getInstance();
    // indicates the current group has no unscanned modules
    private boolean currentGroupIsFull = false;
    private LinearLayout mMultipleInputAssignBtn;
    private TextView mMultipleInputAssignText;
    // Other
    private boolean draggingView = false;
    //  MULTIPLE INPUT//
    private boolean showDualView = false; // whether dual panels are shown
    private FloatingActionButton mFabAddModueGroup;
    private FloatingActionButton mFabAddInverter;
    private FloatingActionButton mFabAddMultipleInverters;
    private FloatingActionMenu mFabAdd;
    private ImageView mMultipleInputAssignSuccessImage;
    private ConstraintLayout mMultipleInputAssignBar;
    // Dual mode
    // dual optimizer scanning state and auto/manual mode
    private boolean mIsInDualMode = false;
    /**
     * Starts true, and the home action resets MapManager's auto dual flag to true as well.
     *
     * Starts true, so dual scanning begins in auto mode until something switches it.
     *
     * Only consulted together with mIsInDualMode, except in setBundleSerialNumber, where it alone
     * decides whether the dual list is cleared.
     *
     * Auto dual mode is the default. In continueAfterScan it hands off to manual mode once a
     * bundle has been set as dual.
     */
    private boolean mIsInAutoDualMode = true;
    private boolean mIsFirstAutoDualScan = true;
    //dual scan detected:
    private onAdvancedScan mMultipleInputScanListener;
    /**
     * Computed once, when the class is first loaded, from the application context held by
     * CommonInitializer. That context must be set before MapFragment is first touched. The path
     * ends with a separator, so a file name can be appended directly.
     *
     * Resolved once, when the class loads, from the application's files directory, and ends with a
     * separator so file names can be appended directly.
     */
    private static String BASE_PATH = CommonInitializer.getInstance().getApplicationContext().getFilesDir() + File.separator;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     *
     * Bound to the main looper. Every listener callback posts here before touching UI or shared
     * state.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private View scanToolbarView, scanDirectionToolbarView;
    /**
     * Opaque greys where each RGB channel takes one value, e.g. 0xbb is 187 of 255. In day mode
     * the disabled colour is lighter than the enabled one. In night mode it is the other way
     * round: 0x77 (119) for disabled against 0xc8 (200) for enabled.
     *
     * Undo/redo button tints as opaque ARGB greys. In day mode the enabled tint (60) is darker
     * than the disabled one (187). In night/high-contrast mode the enabled tint (200) is lighter
     * than the disabled one (119).
     */
    public static int UNDO_REDO_DAY_DISABLE = Color.argb(0xff, 0xbb, 0xbb, 0xbb);
    public static int UNDO_REDO_DAY_ENABLE = Color.argb(0xff, 0x3c, 0x3c, 0x3c);
    public static int UNDO_REDO_NIGHT_DISABLE = Color.argb(0xff, 0x77, 0x77, 0x77);
    public static int UNDO_REDO_NIGHT_ENABLE = Color.argb(0xff, 0xc8, 0xc8, 0xc8);
    private boolean mSaveWhenMapLoads = false;

    public static final int DELAY_BETWEEN_UNDO_REDO_CLICK = 800;
    private boolean mIsInExternalScannerMode = false;
    private boolean mShowRoofEdges;
    private boolean mInEditVisibilityMode = false;
    private int mSequentialScanningCounter;

    public boolean getIsInBundleMode() {
        return mIsBundleMode;
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public int getCameraFacingMode() {
        return mCameraFacingMode;
    }

    public void setCameraFacingMode(int mode) {
        mCameraFacingMode = mode;
    }

    /**
     * Restores saved background images for the current designer site; nothing is loaded when
     * designerId is empty. The satellite image is drawn only when the stored size map has an entry
     * for this site, and the custom image only when designerSiteData is set and its file exists.
     */
    private void loadSatelliteImageFromStorage() {
        if (!TextUtils.isEmpty(designerId)) {
            String json = MapperApplication.get().getSharedPreferences("prefs_satellite_image", Context.MODE_PRIVATE).getString("image_size_map", "");
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(json)) {
                // The preference holds a JSON map from numeric site id to image size, so
                // designerId must be a decimal number or Long.parseLong throws
                // NumberFormatException, which is not caught here.
                HashMap<Long, Integer> imageMap = gson.fromJson(json, new TypeToken<HashMap<Long, Integer>>() {
                }.getType());
                Integer imageSize = imageMap.get(Long.parseLong(designerId));

                if (imageSize != null) {
                    try {
                        File f = new File(BASE_PATH, designerId + ".png");
                        Bitmap b = BitmapFactory.decodeStream(new FileInputStream(f));
                        new CreateSatelliteImageCommand(getContext(), b, imageSize, mMap, mIsInSatelliteViewMode).execute();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This block runs even when no satellite size was stored, so a custom image can be
            // restored on its own.
            try {
                if (this.designerSiteData != null) {
                    File f = new File(BASE_PATH, "custom_image_" + designerId + ".png");

                    if (f.exists()) {
                        Bitmap b = BitmapFactory.decodeStream(new FileInputStream(f));
                        new CreateCustomImageCommand(getContext(), b,
                                designerSiteData.getCustomImage().getPixelsPerMeter().floatValue(),
                                designerSiteData.getCustomImage().getxOffset(),
                                designerSiteData.getCustomImage().getyOffset(),
                                this.designerSiteData.getCustomImage().getRotation(), mMap).execute();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Index 0 marks a plain module; 1 and 2 are the two inputs of a dual unit, and any index above
     * 0 turns dual display on.
     */
    private void setDualModuleView(ModuleView moduleView, int index, boolean isSelected) {
        moduleView.setDual(index > 0);
        moduleView.getModuleId().setMultipleInputIndex(index);
        moduleView.setItemSelected(isSelected);
    }

    /**
     * Assigns dual-input indices after a scan. The auto path uses showDualView to tell the first
     * scan of a pair from the second. The manual path either ends the bundle selection or marks a
     * single module. showDualView is always cleared at the end.
     */
    private void handleNextDual(List<ModuleView> moduleViewsList) {
        if (mIsInAutoDualMode) {
            if (showDualView) {
                // In bundle mode the previous bundle becomes input 1 and the newly scanned modules
                // form the input 2 bundle.
                if (mIsBundleMode) {
                    ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                    if (scanBundle != null) {
                        setDualModuleView(scanBundle.getModule1(), 1, true);
                        setDualModuleView(scanBundle.getModule2(), 1, true);
                    }
                    ScanBundle scanBundle2 = new ScanBundle();
                    scanBundle2.setModule1(moduleViewsList.get(0));
                    setDualModuleView(scanBundle2.getModule1(), 2, true);

                    // A single scanned module leaves the second slot of the new bundle unset.
                    if (moduleViewsList.size() > 1) {
                        scanBundle2.setModule2(moduleViewsList.get(1));
                        setDualModuleView(scanBundle2.getModule2(), 2, true);
                    }
                    MapManager.getInstance().setDualScanAutoBundle(scanBundle2);
                } else {
                    ModuleView module1 = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                    // Outside bundle mode, the selected module and the first scanned module are
                    // paired as inputs 1 and 2.
                    ScanBundle bundle = new ScanBundle(module1, moduleViewsList.get(0));

                    bundle.getModule1().setItemSelected(true);
                    bundle.getModule1().setDual(true);
                    bundle.getModule1().getModuleId().setMultipleInputIndex(1);

                    bundle.getModule2().setItemSelected(true);
                    bundle.getModule2().setDual(true);
                    bundle.getModule2().getModuleId().setMultipleInputIndex(2);

                    MapManager.getInstance().setScanBundle(bundle);
                }
            } else {
                ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                // The square pattern reads positions 0 to 3, so it needs at least four modules.
                // Modules 0 and 1 become input 1 and modules 2 and 3 become input 2.
                if (MapManager.isSquareDualPatternSupported(moduleViewsList)) {
                    mIsFirstAutoDualScan = false;
                    ScanBundle scanBundle2 = MapManager.getInstance().getDualScanAutoBundle();
                    // The auto bundle is created and registered with MapManager on the first use
                    // only, then reused by later scans.
                    if (scanBundle2 == null) {
                        scanBundle2 = new ScanBundle();
                        MapManager.getInstance().setDualScanAutoBundle(scanBundle2);
                        scanBundle2.setModule1(moduleViewsList.get(2));
                        scanBundle2.setModule2(moduleViewsList.get(3));
                    }
                    // The old members are deselected before the slots are reassigned, so modules
                    // that drop out of the pattern don't stay highlighted.
                    scanBundle.getModule1().setItemSelected(false);
                    scanBundle.getModule2().setItemSelected(false);

                    scanBundle2.getModule1().setItemSelected(false);
                    scanBundle2.getModule2().setItemSelected(false);

                    scanBundle.setModule1(moduleViewsList.get(0));
                    scanBundle.setModule2(moduleViewsList.get(1));
                    scanBundle2.setModule1(moduleViewsList.get(2));
                    scanBundle2.setModule2(moduleViewsList.get(3));

                    setDualModuleView(scanBundle.getModule1(), 1, true);
                    setDualModuleView(scanBundle.getModule2(), 1, true);

                    setDualModuleView(scanBundle2.getModule1(), 2, true);
                    setDualModuleView(scanBundle2.getModule2(), 2, true);
                } else {
                    // When the pattern doesn't fit, both bundles are cleared and the selection is
                    // dropped before auto mode falls back to manual.
                    scanBundle.getModule1().setItemSelected(false);
                    scanBundle.getModule2().setItemSelected(false);

                    scanBundle.cleanUp();

                    ScanBundle scanBundle2 = MapManager.getInstance().getDualScanAutoBundle();

                    if (scanBundle2 != null) {
                        scanBundle2.getModule1().setItemSelected(false);
                        scanBundle2.getModule2().setItemSelected(false);
                        scanBundle2.cleanUp();
                    }

                    MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
                    switchDualToManual();
                }
            }
        } else {
            // The scan bundle is read here without a null check, so it must be set whenever bundle
            // mode is on in manual mode.
            if (mIsBundleMode) {
                ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                scanBundle.getModule1().setItemSelected(false);
                scanBundle.getModule2().setItemSelected(false);

                MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
            } else {
                ModuleView moduleView = moduleViewsList.get(0);
                moduleView.setDual(true);
                // The module takes the index MapManager is tracking at the moment, not a fixed 1
                // or 2.
                moduleView.getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                MapManager.getInstance().setCurrentSelectedView(moduleView, ModuleView.VIEW_TYPE, getContext());
            }
        }
        showDualView = false;
    }

    private void showSiteUnsupportedDialog() {
        // Only one copy of the dialog is shown at a time; a repeat call while it is visible does
        // nothing.
        if (siteUnsupportedDialog != null && siteUnsupportedDialog.isShowing()) {
            return;
        }

        siteUnsupportedDialog = new Dialog(getContext());
        siteUnsupportedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        siteUnsupportedDialog.setContentView(R.layout.dialog_unsupported_site);

        siteUnsupportedDialog.getWindow().getAttributes().windowAnimations = R.style.scaleAlphaAnimation;
        // The dialog can't be dismissed, so the user must either cancel, which leaves the screen,
        // or go to the store.
        siteUnsupportedDialog.setCancelable(false);

        TextView titleView = siteUnsupportedDialog.findViewById(R.id.title);
        TextView bodyView = siteUnsupportedDialog.findViewById(R.id.body);
        Button openLinkButton = siteUnsupportedDialog.findViewById(R.id.open_link);
        Button cancelButton = siteUnsupportedDialog.findViewById(R.id.b_cancel);

        titleView.setText(LocalizationManager.getInstance().getString("API_Mapper_Force_Update_Dialog_Title"));
        bodyView.setText(LocalizationManager.getInstance().getString("API_Mapper_Version_Not_Compatible_With_Site_Entities"));
        openLinkButton.setText(LocalizationManager.getInstance().getString("API_Mapper_Force_Update_Dialog_Button"));
        cancelButton.setText(LocalizationManager.getInstance().getString("API_Cancel"));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFirebaseAnalytics.logEvent("Update_Required_Cancel_Pressed", new Bundle());
                getActivity().onBackPressed();
            }
        });

        openLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.evnelio.common.utils.Utils.OpenAppInPlayStore(getActivity());
                mFirebaseAnalytics.logEvent("Update_Required_Update_Pressed", new Bundle());
            }
        });

        if (!siteUnsupportedDialog.isShowing()) {
            siteUnsupportedDialog.show();

            mFirebaseAnalytics.logEvent("Update_Required_Displayed", new Bundle());
        }
    }

    private void showInvalidMapDialog() {
        new MaterialDialog.Builder(getContext()).cancelable(false)
                .title(LocalizationManager.getInstance().getString("API_Mapper_Map_Error_Unable_To_Open_Site")).titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_Mapper_Map_Error_Group_Size_Invalid")).contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The fragment may be detached by the time the button is pressed, so there
                        // is no activity to go back from.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }).show();
    }

    /**
     * Each size field is null-checked before its != 0 test because that comparison unboxes the
     * value. The origins only need to be present, so zero is a valid origin.
     */
    private boolean isDesignerGroupValid(DesignerModuleGroup group) {
        return group.getWidth() != null && group.getWidth() != 0 &&
                group.getHeight() != null && group.getHeight() != 0 &&
                group.getModules() != null && group.getModules().size() != 0 &&
                group.getModuleHeight() != null && group.getModuleHeight() != 0 &&
                group.getModuleWidth() != null && group.getModuleWidth() != 0 &&
                group.getOriginX() != null &&
                group.getOriginY() != null;
    }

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
                                MapManager.getInstance().setCurrentSelectedView(moduleView, ModuleView.VIEW_TYPE, getContext());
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
                            startActivityForResult(intent, REQUEST_CODE_COMPLETE_SITE_CREATION_DRAFT);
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_map, container, false);
		//Reload the current locale if it is empty.
		LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getActivity().getApplicationContext());
		bindViews(rootView);

		SharedPreferences sharedPreferences = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);

		mIsInHighContrastMode = sharedPreferences.getBoolean("is_high_contrast", true);
		mShowRoofEdges = sharedPreferences.getBoolean("show_roof_edges", true);
		mIsInSatelliteViewMode = sharedPreferences.getBoolean("is_in_satellite_view", true);
		mSequentialScanningCounter = sharedPreferences.getInt("sequential_scanning_counter",0);

		LayoutInflater li = (LayoutInflater) ((AppCompatActivity) getActivity())
				.getSupportActionBar().getThemedContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with the action bar's themed context so the Done view takes the action bar
		// styling.
		mAbDone = li.inflate(R.layout.actionbar_custom_view_done, null);

		mBottomBarWrapper = (LinearLayout) rootView.findViewById(R.id.ll_bottom_bar_wrapper);

		mDoneLabel = (TextView) mAbDone.findViewById(R.id.actionbar_done_text);
		mDoneLabel.setText(LocalizationManager.getInstance().getString("API_Done"));

		/* Scan mode labels */
		((TextView) rootView.findViewById(R.id.serial_number_title)).setText(LocalizationManager.getInstance().getString("API_MAP_SN"));
		((TextView) rootView.findViewById(R.id.external_scanner_description)).setText(LocalizationManager.getInstance().getString("API_MAP_Extrnal_Scanner_Description"));
		((TextView) rootView.findViewById(R.id.external_scanner_to_camera_description)).setText(LocalizationManager.getInstance().getString("API_MAP_Extrnal_Scanner_Description_Camera"));

		mRedoButton = (ImageButton) rootView.findViewById(R.id.redo_button);
		mUndoButton = (ImageButton) rootView.findViewById(R.id.undo_button);

		((TextView) rootView.findViewById(R.id.no_communication_label)).setText(LocalizationManager.getInstance().getString("API_Mapper_No_Communication_Banner_Text__MAX_100"));
		mNoCommunicationWrapper = (LinearLayout) rootView.findViewById(R.id.no_communication_wrapper);

		mNoCommunicationWrapper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MaterialDialog.Builder(getContext())
						.title(LocalizationManager.getInstance().getString("API_Mapper_No_Communication_Title"))
						.titleColor(Color.BLACK)
						.content(LocalizationManager.getInstance().getString("API_Mapper_No_Communication_Body"))
						.contentColor(Color.BLACK)
						.positiveText(LocalizationManager.getInstance().getString("API_OK"))
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
							}
						})
						.show();
				Bundle bundleParams = new Bundle();
				mFirebaseAnalytics.logEvent("Offline_Bar_Pressed", bundleParams);
			}
		});

		// The day background is used only when both high contrast and satellite view are off.
		if (!mIsInHighContrastMode && !mIsInSatelliteViewMode)
			mBottomBarWrapper.setBackgroundResource(R.drawable.shape_bottom_settings_day);
		else
			mBottomBarWrapper.setBackgroundResource(R.drawable.shape_bottom_settings_night);


		//Setting UI toolbar colors
		mUndoButton.setColorFilter(mIsInHighContrastMode ? UNDO_REDO_NIGHT_DISABLE : UNDO_REDO_DAY_DISABLE);
		mRedoButton.setColorFilter(mIsInHighContrastMode ? UNDO_REDO_NIGHT_DISABLE : UNDO_REDO_DAY_DISABLE);

		// The loading dialog is shown before loadMap builds the layout.
		setLoadingDialogVisibility(true);

		mRedoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled before the undo/redo check, so even a rejected tap locks
				// it for 500 ms and rapid taps cannot queue several redo operations.
				mRedoButton.setEnabled(false);
				Timer buttonTimer = new Timer();
				buttonTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						// TimerTask runs on the Timer's background thread, so re-enabling goes
						// through runOnUiThread. The activity check skips it once the fragment is
						// detached.
						if (getActivity() != null) {
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									mRedoButton.setEnabled(true);
								}
							});
						}
					}
				}, 500);
				if(isUndoRedoImpossible()) {
					return;
				}
				D.m("Clicking redo");
				MapManager.getInstance().makeReactOperation("redo", new WritableNativeArray());
			}
		});
		mUndoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same 500 ms lock as redo, applied before the impossibility check.
				mUndoButton.setEnabled(false);
				Timer buttonTimer = new Timer();
				buttonTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						if (getActivity() != null) {
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									mUndoButton.setEnabled(true);
								}
							});
						}
					}
				}, 500);
				if(isUndoRedoImpossible()) {
					return;
				}

				MapManager.getInstance().makeReactOperation("undo", new WritableNativeArray());
				D.m("Clicking undo");
				// The legend is refreshed after the undo request is sent.
				updateLegend();
			}
		});

		mAbDone.findViewById(R.id.actionbar_done)
				.setOnClickListener(new View.OnClickListener() {
					@Override //Handle Done click (by the icon and the title)
					public void onClick(View v) {
						// Checked first: with exactly one dual serial assigned, Done shows the
						// unassigned-dual dialog instead of leaving any mode. The other branches
						// then exit the first active mode in this order: visibility, module
						// properties, scan.
						if (mIsInDualMode && dualOptimizerModel.getDualSerialsList().size() == 1) {
							//We should not allow to exit Edit Mode If the user assigned only one Dual to a panel
							showUnassignedDualDialog(true);
						} else if (mInEditVisibilityMode) { //Show/Hide mode : exit
							exitEditMode();
						} else if (mInEditModuleGroupMode) { //Module Properties Mode (class) : exit
							hideModuleGroupProperties();
							// The double-tap highlight is cleared on the current view before the
							// current view is reset to null with type -1.
							View currentView = MapManager.getInstance().getCurrentView();
							mMap.setItemDoubleTapped(currentView, MapManager.getInstance().getCurrentViewType(), false);
							MapManager.getInstance().setCurrentView(null, -1, getContext());
						} else { //Scan mode : exit
							exitScanMode();
						}

					}
				});
		loadSatelliteImageFromStorage();

		mbtnFit.setOnClickListener(onScaleToFitClickListener);

		// Counters are reset before loadMap so the new layout is counted from zero.
		MapManager.getInstance().initCounters();
		loadMap();


		mScanningDirectionMap = loadScanningDirectionMap();

		// A missing map or a missing entry for this site falls back to setScanningDirectionMap().
		// Otherwise the stored direction replaces the horizontal default.
		if (mScanningDirectionMap == null || mScanningDirectionMap.get(getSiteId()) == null) {
			setScanningDirectionMap();
		} else if(!TextUtils.isEmpty(getSiteId())){
			Boolean horizontalDirection = mScanningDirectionMap.get(getSiteId());
			if (horizontalDirection != null) {
				mIsHorizontalScanning = horizontalDirection;
			}
		}



		setScreenContrastMode();
		return rootView;
	}

	public boolean showBundleTooltip() {
		boolean tooltipShown = false;
		// The tooltip flag is set whether or not the alert was shown, so it is attempted once. The
		// return value tells whether it actually appeared.
		if (!tooltipConditions.isShowSwitchBundleTooltip()){
			tooltipShown = showTooltipAlert(bundleToolbarView, LocalizationManager.getInstance().getString("API_Tooltip_Scan_Switch_Assignment"), "show_tooltip_switch_bundle");
			tooltipConditions.setShowSwitchBundleTooltip(true);
		}
		return tooltipShown;
	}

	public void showScanDirectionTooltip() {
		if (!tooltipConditions.isShowScanDirection()) {
			showTooltipAlert(scanDirectionToolbarView, LocalizationManager.getInstance().getString("API_Map_Tutorial_Scanning_Direction"), "show_tooltip_scan_direction");
			tooltipConditions.setShowScanDirection(true);
		}
	}

	public void resetFlashMode() {
		// The options menu is rebuilt only when the flash state really changes.
		if(mIsFlashOn){
			mIsFlashOn = false;
			getActivity().supportInvalidateOptionsMenu();
		}
	}

	public boolean isFlashOn() {
		return mIsFlashOn;
	}

	/**
	 * Rebuilds both groupings from the serials currently on the map. Quad is tested before dual,
	 * so a serial matching both prefixes is grouped as quad. Quad and dual groups are kept even
	 * with one module, while a plain serial counts as a bundle only when two or more modules share
	 * it.
	 */
	private void trackMultipleInputAndBundleModules() {
		multipleInputTrackingMap.clear();
		HashMap<String, List<ModuleView>> bundleesMap = new HashMap<>();
		String quadPrefix = getQuadOptimizerPrefix();
		String dualPrefix = getDualOptimizerPrefix();
		D.m("setDualSerialPrefix: " + dualPrefix);
		MapManager.getInstance().setDualSerialPrefix(dualPrefix);
		MapManager.getInstance().setQuadSerialPrefix(quadPrefix);
		for (int index = 0; index < mMap.getChildCount(); index++) {
			View currentItem = mMap.getChildAt(index);
			if (!(currentItem instanceof PanelGroupLayout)) {
				continue;
			}
			for (int i = 0; i < ((PanelGroupLayout) currentItem).getChildCount(); i++) {
				ModuleView moduleView = (ModuleView) ((PanelGroupLayout) currentItem).getChildAt(i);
				if (moduleView.hasSerialNumberSet() && !TextUtils.isEmpty(moduleView.getSerialNumber())) {
					if (moduleView.getSerialNumber().startsWith(quadPrefix)) {
						moduleView.setQuad(true);
						String quadSerial = moduleView.getSerialNumber();
						List<ModuleView> mMultipleInputGroup = new ArrayList<>();
						if (multipleInputTrackingMap.get(quadSerial) != null) {
							mMultipleInputGroup = multipleInputTrackingMap.get(quadSerial);
						}
						mMultipleInputGroup.add(moduleView);
						multipleInputTrackingMap.put(quadSerial, mMultipleInputGroup);
					} else if (moduleView.getSerialNumber().startsWith(dualPrefix)) {
						moduleView.setDual(true);
						String dualSerial = moduleView.getSerialNumber();
						List<ModuleView> mMultipleInputGroup = new ArrayList<>();
						if (multipleInputTrackingMap.get(dualSerial) != null) {
							mMultipleInputGroup = multipleInputTrackingMap.get(dualSerial);
						}
						mMultipleInputGroup.add(moduleView);
						multipleInputTrackingMap.put(dualSerial, mMultipleInputGroup);
					} else {
						List<ModuleView> moduleViews = new ArrayList<>();
						if (bundleesMap.get(moduleView.getSerialNumber()) != null)
							moduleViews = bundleesMap.get(moduleView.getSerialNumber());
						moduleViews.add(moduleView);
						bundleesMap.put(moduleView.getSerialNumber(), moduleViews);
					}
				}
			}
		}

		// Keeps only serials shared by more than one module; a serial on a single module is not a
		// bundle.
		bundleModuleMap.clear();
		Set<String> keys = bundleesMap.keySet();
		for (String key : keys) {
			List<ModuleView> moduleViews = bundleesMap.get(key);
			if (moduleViews.size() > 1) {
				bundleModuleMap.put(key, moduleViews);
			}
		}
	}

	/**
	 * The last QUAD_OPTIMIZER entry wins, and only the first prefix in its list is used.
	 */
	private String getQuadOptimizerPrefix() {
		String quadOptimizerPrefix = "";
		for (SNEquipment snEquipment : mSNPrefixes) {
			if (snEquipment.getType().equalsIgnoreCase("QUAD_OPTIMIZER")) {
				if (snEquipment.getPrefixes() != null && snEquipment.getPrefixes().size() > 0) {
					quadOptimizerPrefix = snEquipment.getPrefixes().get(0);
				}
			}
		}
		return quadOptimizerPrefix;
	}

	/**
	 * The last DUAL_OPTIMIZER entry wins, and only the first prefix in its list is used.
	 */
	private String getDualOptimizerPrefix() {
		String dualOptimizerPrefix = "";
		for (SNEquipment snEquipment : mSNPrefixes) {
			if (snEquipment.getType().equalsIgnoreCase("DUAL_OPTIMIZER")) {
				if (snEquipment.getPrefixes() != null && snEquipment.getPrefixes().size() > 0) {
					dualOptimizerPrefix = snEquipment.getPrefixes().get(0);
				}
			}
		}
		return dualOptimizerPrefix;
	}

	private void loadMap() {
		// Offsets and the incomplete count are zeroed before prepareMap so values from a
		// previously opened site do not carry over.
		MapManager.getInstance().setIncompleteSEOptimizerCount(0);
		MapManager.getInstance().setTotalXOffset(0);
		MapManager.getInstance().setTotalYOffset(0);

		prepareMap();
		updateLegend();
		// Callbacks are attached after the map and legend are prepared.
		mMap.setMapCallbacks(this);
		mMap.setGestureCallbacks(this);
	}

	private void loadSiteChangesMap() {

		SharedPreferences prefs = getActivity().getSharedPreferences("sp_site_changes", Context.MODE_PRIVATE);
		String sitesChangesString = prefs.getString("sites_local_changes_map", "");
		Gson gson = new Gson();
		// With nothing stored the existing mSitesChangesMap is left as it is.
		if (!TextUtils.isEmpty(sitesChangesString))
			mSitesChangesMap = gson.fromJson( sitesChangesString,new TypeToken<HashMap<String, Boolean>>(){}.getType());
	}

	/**
	 * Returns null when detached, when nothing is stored, or when the stored JSON cannot be
	 * parsed. A parse failure is reported to Crashlytics and the raw string is logged locally.
	 */
	private HashMap<String, Boolean> loadScanningDirectionMap() {
		if(getActivity()!=null) {
			SharedPreferences prefs = getActivity().getSharedPreferences("sp_scanning_direction", Context.MODE_PRIVATE);
			String mScanningDirectionMapString = prefs.getString("scanning_direction", "");
			Gson gson = new Gson();
			try {
				if (!TextUtils.isEmpty(mScanningDirectionMapString)) {
					return gson.fromJson(mScanningDirectionMapString, new TypeToken<HashMap<String, Boolean>>() {
					}.getType());
				}
			} catch (Exception e) {
				String msg = "In loadScanningDirectionMap. Could NOT parse scanning direction map with GSON. Reason: "+ e.getMessage();
				D.m(msg);
				FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
				D.m("ScanningMap:\n"+mScanningDirectionMapString);
			}
		}
		return null;
	}

	public void setShouldSaveWhenMapLoads(boolean saveWhenMapLoads) {
		mSaveWhenMapLoads = saveWhenMapLoads;
	}


	/**
	 * Order matters: the mode flag is cleared and the layout saved before the menu is invalidated,
	 * so the rebuilt menu reflects the non-edit state.
	 */
	private void exitEditMode (){
		mInEditVisibilityMode = false;
		mFabAdd.showMenuButton(true);
		mMap.setModuleInteractionEnabled(false);
		if (mUndoButton != null && mRedoButton != null){
			mUndoButton.setVisibility(View.VISIBLE);
			mRedoButton.setVisibility(View.VISIBLE);
		}

		toggleVisibilityModes();
		MapManager.getInstance().saveLayout(getActivity().getApplicationContext(), MapManager.getInstance().getCurrentlyOpenMap().getLayout());

		getActivity().supportInvalidateOptionsMenu();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		EventBus.getDefault().register(this);
		SolarSite solarSite = MapManager.getInstance().getCurrentlyOpenSite();
		if (solarSite != null) {
			ThirdPartyComponentsManager.getInstance().loadSerialNumberPrefixes(getActivity(), solarSite.getFieldType());
		} else {
			showReloadSiteDialog(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"));

			Exception e = new Exception("In OnActivityCreated.\nSolarSite is null");
			StackTraceElement[] traceElements = e.getStackTrace();
			// The array is one longer so a synthetic frame can sit at index 0, ahead of the real
			// frames copied from index 1, giving the Crashlytics report a fixed top frame for this
			// case.
			StackTraceElement[] newTraceElements = new StackTraceElement[traceElements.length + 1];
			//New element will be added to the stack trace:
			String fileName = "MapFragment.java";
			String methodName = "OnActivityCreated";
			String className = "MapFragment";
			int line = 0;
			StackTraceElement additionalElement =
					new StackTraceElement(className, methodName, fileName, line);
			newTraceElements[0] = additionalElement;
			System.arraycopy(traceElements, 0, newTraceElements, 1, traceElements.length);
			//Apply the modified stack trace:
			e.setStackTrace(newTraceElements);
			FirebaseCrashlytics.getInstance().recordException(e);

			RatingAppHandler.get().setErrorDuringSession(true);

			D.m("onActivityCreated - " + e.getMessage());
		}
	}

	private void showReloadSiteDialog(String message) {
		// Not cancelable, so the only way out is OK, which leaves the screen through
		// onBackPressed.
		MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getContext())
				.cancelable(false)
				.content(message)
				.contentColor(Color.BLACK)
				.positiveText(LocalizationManager.getInstance().getString("API_OK"))
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						getActivity().onBackPressed();
					}
				});
		dialogBuilder.show();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_map, menu);
		Handler handler = new Handler();
		// Posted so the lookups run after the inflated menu is attached to the action bar; until
		// then these ids may not resolve. The views found here anchor the scan tooltips.
		handler.post(new Runnable() {
			@Override
			public void run() {
				scanToolbarView = getActivity().findViewById(R.id.menu_scan);
				bundleToolbarView = getActivity().findViewById(R.id.menu_scan_bundle_mode);
				scanDirectionToolbarView = getActivity().findViewById(R.id.menu_scan_direction);

			}
		});
		super.onCreateOptionsMenu(menu, menuInflater);
	}

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Titles below are looked up by key in LocalizationManager, so the locale is reloaded
        // first in case it was emptied.
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getActivity().getApplicationContext());

        MenuItem itemBundleMode = menu.findItem(R.id.menu_scan_bundle_mode);
        MenuItem itemScanInput = menu.findItem(R.id.menu_scan_input);
        MenuItem itemFlash = menu.findItem(R.id.menu_flash);
        MenuItem itemScanDirection = menu.findItem(R.id.menu_scan_direction);
        MenuItem itemScan = menu.findItem(R.id.menu_scan);
        MenuItem itemPublish = menu.findItem(R.id.menu_publish);
        MenuItem itemEdit = menu.findItem(R.id.menu_edit);
        MenuItem itemHelp = menu.findItem(R.id.menu_help);
        MenuItem itemSendLogs = menu.findItem(R.id.menu_send_logs);
        MenuItem itemAbout = menu.findItem(R.id.menu_map_about);
        MenuItem itemEditSite = menu.findItem(R.id.menu_map_edit_site);
        MenuItem itemRevert = menu.findItem(R.id.menu_map_revert);

        itemPublish.setTitle(LocalizationManager.getInstance().getString("API_Publish"));
        itemScan.setTitle(LocalizationManager.getInstance().getString("API_Scan"));
        itemScanInput.setTitle(LocalizationManager.getInstance().getString("API_Scan_Input"));
        itemFlash.setTitle(LocalizationManager.getInstance().getString("API_Flashlight__MAX_30"));
        itemBundleMode.setTitle(LocalizationManager.getInstance().getString("API_MAP_Bundle_Mode"));
        itemSendLogs.setTitle(LocalizationManager.getInstance().getString("API_Send_Logs"));
        itemEditSite.setTitle(LocalizationManager.getInstance().getString("API_Site_Edit_Site"));
        menu.findItem(R.id.menu_help).setTitle(LocalizationManager.getInstance().getString("API_Help"));
        menu.findItem(R.id.menu_map_about).setTitle(LocalizationManager.getInstance().getString("API_About"));
        itemRevert.setTitle(LocalizationManager.getInstance().getString("API_Mapper_Revert"));


        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        itemScanDirection.setIcon(mIsHorizontalScanning ? R.drawable.ic_scan_horizontal : R.drawable.ic_scan_vertical);

        // Any scan-like mode (camera, external scanner, dual or quad) gets the scanning menu and
        // the Done custom view. Otherwise the normal map menu is shown, or the edit-mode menu.
        // This runs again after every supportInvalidateOptionsMenu call, so each mode flag must be
        // updated before invalidating.
        if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mIsInQuadMode || mIsInDualMode) {
            itemBundleMode.setVisible(true);
            itemAbout.setVisible(true);
            itemEditSite.setVisible(true);
            itemScanDirection.setVisible(true);

            boolean isCameraPermissable = false;
            PackageManager pm = getContext().getPackageManager();
            boolean hasCameraFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            isCameraPermissable = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;


            // Flash is offered only when all hold: the device has a flash, the camera permission
            // is granted, camera mode is on, the barcode fragment is showing, and the facing mode
            // is 0.
            if ((hasCameraFlash) && (isCameraPermissable) && (mIsCameraMode) && mScanCallbacks.isBarcodeFragmentVisible() && mCameraFacingMode == 0) {
                itemFlash.setVisible(true);
            }

            // In dual or quad mode, About, Edit Site and Help stay visible but disabled, and
            // switching input is not offered.
            if (mIsInQuadMode || mIsInDualMode) {
                itemAbout.setEnabled(false);
                itemEditSite.setEnabled(false);
                itemHelp.setEnabled(false);
            } else {
                itemScanInput.setVisible(true);
            }

            // Help is hidden while an external scanner is in use
            itemHelp.setVisible(!mIsInExternalScannerMode);

            itemScan.setVisible(false);
            itemPublish.setVisible(false);
            itemEdit.setVisible(false);

            if (mIsBundleMode) {
                itemBundleMode.setIcon(R.drawable.ic_ab_bundle_double);
            } else {
                itemBundleMode.setIcon(R.drawable.ic_ab_bundle_single);
            }

            // The icon shows the input the tap switches to, not the current one. In camera mode it
            // shows the external scanner.
            if (mIsCameraMode) {
                itemScanInput.setIcon(R.drawable.ic_ab_external_scanner);
            } else {
                itemScanInput.setIcon(R.drawable.ic_action_camera_red);
            }

            // Likewise, while the flash is on, the icon offers turning it off.
            if (mIsFlashOn) {
                itemFlash.setIcon(R.drawable.ic_ab_lights_off);
            } else {
                itemFlash.setIcon(R.drawable.ic_ab_lights);
            }

            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setCustomView(mAbDone);

            // Bundle mode is offered for views of type 3, or in dual/quad mode while nothing is selected
            if (MapManager.getInstance().getCurrentSelectedViewType() != ModuleView.VIEW_TYPE &&
                    (MapManager.getInstance().getCurrentSelectedView() != null || !mIsInDualMode && !mIsInQuadMode)) {
                itemBundleMode.setVisible(false);
            } else {
                itemBundleMode.setVisible(true);
            }

        } else {
            // In either edit mode, every action is hidden and only the Done custom view remains,
            // so the mode must be left through Done.
            if (!mInEditVisibilityMode && !mInEditModuleGroupMode) {
                itemBundleMode.setVisible(false);
                itemScan.setVisible(!isScanDisabled);
                itemScanDirection.setVisible(false);
                itemScanInput.setVisible(false);
                itemPublish.setVisible(true);
                itemEdit.setVisible(true);
                itemHelp.setVisible(true);
                itemAbout.setVisible(true);
                itemEditSite.setVisible(true);

                ab.setDisplayShowCustomEnabled(false);
                ab.setDisplayShowHomeEnabled(false);
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayHomeAsUpEnabled(true);
            } else {
                itemBundleMode.setVisible(false);
                itemScan.setVisible(false);
                itemScanInput.setVisible(false);
                itemPublish.setVisible(false);
                itemEdit.setVisible(false);
                itemHelp.setVisible(false);
                itemAbout.setVisible(false);
                itemEditSite.setVisible(false);

                ab.setDisplayShowCustomEnabled(true);
                ab.setDisplayShowHomeEnabled(false);
                ab.setDisplayShowTitleEnabled(false);
                ab.setDisplayHomeAsUpEnabled(false);
                ab.setCustomView(mAbDone);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu action first closes the add-FAB menu without animation.
        mFabAdd.close(false);
        // Shared as the analytics parameter bundle. Events that add no label log it empty.
        Bundle bundle = new Bundle();
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mPropertiesWrapper != null && mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    hideModuleGroupProperties();
                    mMap.setItemDoubleTapped(MapManager.getInstance().getCurrentView(),
                            MapManager.getInstance().getCurrentViewType(), false);
                    MapManager.getInstance().setCurrentView(null, -1, getContext());
                }
                // MapManager is a shared instance, so auto dual mode is restored before finishing.
                // The next map screen then starts in it, matching this fragment's default.
                MapManager.getInstance().setInAutoDualMode(true);
                setReactPollingForModelState(false);
                getActivity().finish();
                return true;
            case R.id.menu_edit:
                mFabAdd.close(false);
                mFabAdd.hideMenuButton(true);
                mAbDone.setVisibility(View.VISIBLE);
                // Set before invalidating so onPrepareOptionsMenu takes the edit-mode branch.
                mInEditVisibilityMode = true;
                animateSerialAndLegendBars();
                mMap.setModuleInteractionEnabled(true);
                toggleVisibilityModes();
                MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
                getActivity().supportInvalidateOptionsMenu();

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Hide/Show Mode Tapped")
                        .setLabel("").build());
                mFirebaseAnalytics.logEvent("Hide_Show_Mode_Tapped", bundle);
                return true;
            case R.id.menu_flash:
                if (mScanCallbacks.turnFlash(!mIsFlashOn)) {
                    mIsFlashOn = !mIsFlashOn;
                    getActivity().supportInvalidateOptionsMenu();
                }
                return true;
            case R.id.menu_scan_direction:
                mIsHorizontalScanning = !mIsHorizontalScanning;
                setScanningDirectionMap();
                // The sequential counter restarts at 0 whenever the scanning direction changes.
                setSequentialScanningCounter(0);
                getActivity().supportInvalidateOptionsMenu();
                return true;
            case R.id.menu_help:
                // Activity-scoped preferences. Writing false marks the tutorial as not completed
                // so it is shown again. commit writes synchronously before the tutorial starts.
                SharedPreferences tutorialCompleted = getActivity().getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor tutorialCompletedEditor = tutorialCompleted.edit();
                if (isInScanMode()) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Show Tutorial")
                            .setLabel("Scan").build());
                    bundle.putString("label", "Scan");
                    mFirebaseAnalytics.logEvent("Show_Tutorial", bundle);
                    tutorialCompletedEditor.putBoolean("Tutorial-Scan", false);
                    tutorialCompletedEditor.commit();

                    // Called from the UI thread, so the runnable runs immediately. The host
                    // activity must be a MapActivity or the cast throws.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MapActivity) getActivity()).showScanTutorial();
                            // Forces the map's global-layout listeners to run now instead of
                            // waiting for the next layout pass.
                            mMap.getViewTreeObserver().dispatchOnGlobalLayout();
                        }
                    });
                } else {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Show Tutorial")
                            .setLabel("Map").build());
                    bundle.putString("label", "Map");
                    mFirebaseAnalytics.logEvent("Show_Tutorial", bundle);
                    tutorialCompletedEditor.putBoolean("Tutorial-Map", false);
                    tutorialCompletedEditor.commit();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MapActivity) getActivity()).showTutorial();
                            mMap.getViewTreeObserver().dispatchOnGlobalLayout();
                        }
                    });

                }
                return true;
            case R.id.menu_send_logs:
                // Logs are offered only when a connection is available. The helper returns true
                // when offline.
                if (!com.evnelio.common.utils.Utils.isNotConnectedWithMessage(
                        !SettingsManager.getInstance().isViewOnlyMode())) {
                    // Uploads go under "mapper-logs/android/", and the log name carries the site
                    // id.
                    String relativeAddress = "mapper-logs" + File.separator + "android" + File.separator;
                    D.ShowSendLogsDialog(getActivity(), relativeAddress, "com.garveria.evnelio.mapper", "Mapper logs_" + getSiteId());
                    mFirebaseAnalytics.logEvent("Send_Logs_Tapped", bundle);
                }
                return true;
            case R.id.menu_scan:
                // Ignored while a scan is already running through the camera or the external
                // scanner.
                if (!mScanCallbacks.isInCameraScanMode() && !mIsInExternalScannerMode) {
                    View selectedView = MapManager.getInstance().getCurrentSelectedView();
                    String analythicsLabel = "";
                    if (selectedView == null) {
                        analythicsLabel = "No Object Selected";
                        Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_SHORT).show();
                    } else {
                        // Narrow the selection to this single module before scanning starts.
                        if (selectedView instanceof ModuleView) {
                            MapManager.getInstance().setOnlyOneModuleSelected((ModuleView) selectedView, getContext());
                        }
                        analythicsLabel = "Scanning Mode Opened";

                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            // With permission already granted, startScanMode's result is returned
                            // directly and the scan analytics below are skipped. Without it,
                            // analytics still record "Scanning Mode Opened" while the request with
                            // code 33 is pending.
                            return startScanMode();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_USE_CAMERA);
                        }
                    }

                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Scan Mode Tapped")
                            .setLabel(analythicsLabel).build());
                    bundle.putString("label", analythicsLabel);
                    mFirebaseAnalytics.logEvent("Scan_Mode_Tapped", bundle);
                }
                return true;
            case R.id.menu_publish:
                // Publishing is ignored while a view is being dragged.
                if(draggingView){
                    return true;
                }
                // Order matters. Demo accounts are refused first, then view-only users. A site
                // with no designer id goes to site creation only when online. Offline, it falls
                // through to publishing.
                if (SettingsManager.getInstance().isDemoAccount(getActivity().getApplicationContext())) {
                    new MaterialDialog.Builder(getContext())
                            .title(LocalizationManager.getInstance().getString("API_Map_Publishing_Not_Allowed_Demo"))
                            .titleColor(Color.BLACK)
                            .show();
                } else if (isReadOnlyMode) {
                    showReadOnlyDialog(LocalizationManager.getInstance().getString("API_Mapper_Permissions_View_Only_Publish"));
                } else if (TextUtils.isEmpty(designerId) && ConnectionManager.getInstance().isConnected(getContext())) {
                    showCreateSiteDialog();
                } else {
                    // Clear the selection and release any held view so the published layout has no
                    // pending edit.
                    MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
                    onViewReleased();
                    showPublishDialog();
                }
                return true;
            case R.id.menu_scan_input:
                // The checks apply only when leaving camera mode. A component must be selected,
                // and in bundle mode the scan bundle must exist and hold both modules. The bundle
                // is null-checked before its modules are read.
                if (mIsCameraMode && MapManager.getInstance().getCurrentSelectedView() == null) {
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_SHORT).show();
                    return true;
                } else if (mIsCameraMode && mIsBundleMode && (MapManager.getInstance().getScanBundle() == null ||
                        MapManager.getInstance().getScanBundle().getModule1() == null || MapManager.getInstance().getScanBundle().getModule2() == null)) {
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"), Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    // Flip first so the menu rebuild shows the new input. Camera mode starts
                    // scanning and hides the serial field. External mode stops the camera, keeps
                    // the screen on and focuses the serial field to receive scanner input.
                    mIsCameraMode = !mIsCameraMode;
                    getActivity().supportInvalidateOptionsMenu();
                    if (mIsCameraMode) {
                        mIsInExternalScannerMode = false;
                        mScanCallbacks.startScan(true);
                        mExternalScannerWrapper.setVisibility(View.GONE);
                    } else {
                        mScanCallbacks.stopScan();
                        mIsInExternalScannerMode = true;
                        getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mExternalScannerWrapper.setVisibility(View.VISIBLE);
                        mSerialNumberInput.requestFocus();
                    }
                }
                return true;
            case R.id.menu_map_edit_site:
                showSuggestToPublishDialog();
                return true;
            case R.id.menu_map_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                return true;
            case R.id.menu_map_revert:
                onRevertClicked();
                return true;
            case R.id.menu_scan_bundle_mode:
                mIsBundleMode = !mIsBundleMode;
                getActivity().supportInvalidateOptionsMenu();
                if (mIsBundleMode) {
                    // Outside dual mode, scanning pauses until both modules of a bundle are
                    // chosen.
                    if (!mIsInDualMode)
                        suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
                    // A selected module becomes the first member of the bundle.
                    if (MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView) {
                        MapManager.getInstance().onBundleModeModuleTapped((ModuleView) MapManager.getInstance().getCurrentSelectedView());
                        MapManager.getInstance().onEnterBundleMode();

                        if (mIsInDualMode)
                            if (mIsInAutoDualMode)
                                MapManager.getInstance().ReselectLastSelectedDual(getContext());
                            else {
                                // In manual dual mode, scanning pauses when no next bundle option
                                // can be set.
                                if (!MapManager.getInstance().SetNextManualBundleDualOpt())
                                    suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
                            }
                    }
                    D.m("In bundle mode");
                } else {
                    // Leaving bundle mode in dual mode restores the dual pairing; otherwise the
                    // bundle is cleared.
                    if (mIsInDualMode) {
                        if (mIsInAutoDualMode)
                            MapManager.getInstance().SetDualAutoNonBundleModules();
                        else MapManager.getInstance().RemoveSecondSelectedAutoDual(false);
                    } else {
                        exitBundleMode();
                    }
                    // Scanning resumes only with a selection and camera permission. A missing
                    // permission also shows the no-component message.
                    if (MapManager.getInstance().getCurrentSelectedView() != null) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            resumeScan();
                        } else {
                            suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"));
                        }
                    } else {
                        suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"));
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the site editor for the current site in update mode. When the preference allows, a
     * location warning is shown first. The result returns under request code 713 on both paths.
     */
    private void showSuggestToPublishDialog() {
        // The "popup showed" event is logged even when the saved preference skips the dialog and
        // opens the site editor directly.
        mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_WARNING_POPUP_SHOWED, new Bundle());
        SharedPreferences preferences = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
        boolean showSuggestToPublishDialog = preferences.getBoolean("show_suggest_to_publish_dialog", true);
        if (showSuggestToPublishDialog) {
            new MaterialDialog.Builder(getContext())
                    .title(LocalizationManager.getInstance().getString("API_Mapper_Site_Location"))
                    .titleColor(Color.BLACK)
                    .content(LocalizationManager.getInstance().getString("API_Mapper_Save_Location_Alert"))
                    .contentColor(Color.BLACK)
                    .checkBoxPrompt(LocalizationManager.getInstance().getString("API_Dialog_Dont_Show_Again"), false, new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            SharedPreferences preferences = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("show_suggest_to_publish_dialog", !isChecked);
                            editor.apply();
                        }
                    })
                    .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            Intent intent = new Intent(getActivity(), AddSolarSiteActivity.class);
                            intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_SOLAR_SITE", MapManager.getInstance().getCurrentlyOpenSite());
                            intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_UPDATE_SITE", true);
                            // designerSiteData is passed as held and may be null when no designer
                            // data was set.
                            intent.putExtra("designer_site_data", designerSiteData);
                            startActivityForResult(intent, REQUEST_CODE_MAP_EDIT_SITE);
                            mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_WARNING_POPUP_OK_PRESSED, new Bundle());
                        }
                    })
                    .negativeText(LocalizationManager.getInstance().getString("API_Cancel"))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            materialDialog.dismiss();
                            mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_WARNING_POPUP_CANCEL_PRESSED, new Bundle());
                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(getActivity(), AddSolarSiteActivity.class);
            intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_SOLAR_SITE", MapManager.getInstance().getCurrentlyOpenSite());
            intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_UPDATE_SITE", true);
            intent.putExtra("designer_site_data", designerSiteData);
            startActivityForResult(intent, REQUEST_CODE_MAP_EDIT_SITE);
        }
    }

    private void onRevertClicked() {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Revert_Tapped", bundle);
        new MaterialDialog.Builder(getContext())
                .content(LocalizationManager.getInstance().getString("API_Mapper_Revert_Are_You_Sure"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_Mapper_Revert"))
                .onPositive((dialog, which) -> {
                    // The revert is sent only with a connection. Without one, the confirm dialog
                    // closes, a no-network dialog is shown and a separate event is logged.
                    if (ConnectionManager.getInstance().isConnected(getContext())) {
                        setLoadingDialogVisibility(true);
                        MapManager.getInstance().makeReactOperation("revert", new WritableNativeArray());
                    } else {
                        dialog.dismiss();
                        new MaterialDialog.Builder(getContext())
                                .content(LocalizationManager.getInstance().getString("API_Mapper_No_Network"))
                                .contentColor(Color.BLACK)
                                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                                .onPositive((dialog1, which1) -> dialog1.dismiss())
                                .show();
                        Bundle bundle1 = new Bundle();
                        mFirebaseAnalytics.logEvent("Revert_Tapped_And_No_Com", bundle1);
                    }
                })
                .negativeText(LocalizationManager.getInstance().getString("API_Cancel"))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }


    private boolean startScanMode() {
        return startScanMode(true);
    }

    /**
     * Enters scan mode. The return value does not mean success. It is false when scan mode is
     * already active (camera or external scanner) and also after scan mode is entered. It is true
     * only when nothing is selected outside dual mode; then only the toast is shown. Dual mode
     * goes on into scan mode even with no selection.
     */
    private boolean startScanMode(boolean finishOnSuccess) {
        if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode) {
            return false;
        }
        if (MapManager.getInstance().getCurrentSelectedView() == null) {
            Toast.makeText(getActivity(),
                    LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"),
                    Toast.LENGTH_SHORT)
                    .show();

            if (!mIsInDualMode) {
                return true;
            }
        }


        mAbDone.setVisibility(View.VISIBLE);
        // The label is measured after layout. 200 ms later it is hidden if its text wrapped onto
        // more than one line.
        mDoneLabel.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDoneLabel.setVisibility(mDoneLabel.getLineCount() > 1 ? View.GONE : View.VISIBLE);
            }
        }, 200);
        mSerialNumberInput.setEnabled(true);

        if (finishOnSuccess) {
            resumeScan();
        }
        mFabAdd.hideMenuButton(true);

        if (!mIsInDualMode) {
            // Outside dual mode, each scan session starts with an empty bundle.
            MapManager.getInstance().clearBundle();
        }

        mMap.setIsInScanMode(true);
        mIsCameraMode = true;
        setReactPollingSuspended(true);

        if(mNoCommunicationWrapper.getVisibility() == View.VISIBLE) {
            collapse(mNoCommunicationWrapper);
        }

        // The input source depends on mWasInExternalScannerMode. The camera scan starts only when
        // that flag is false. Otherwise the camera scan is stopped, the screen is kept on and the
        // serial number field takes focus for the external scanner.
        if (!mWasInExternalScannerMode) {
            this.mScanCallbacks.startScan(finishOnSuccess);
        } else {
            this.mScanCallbacks.stopScan();
            mIsInExternalScannerMode = true;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mExternalScannerWrapper.setVisibility(View.VISIBLE);
            mSerialNumberInput.requestFocus();
        }

        // change the focus mode depending on the current theme
        mbtnFit.setImageDrawable(ContextCompat.
                getDrawable(getContext(),
                        mIsInHighContrastMode ? R.drawable.focus_night : R.drawable.focus_day));
        ScaleOrCentertoView();

        // Bundle mode is kept only when the selected view type is 3. Any other selection leaves
        // bundle mode and clears the chosen bundle module, so no earlier module carries over.
        if (mIsBundleMode && MapManager.getInstance().getCurrentSelectedViewType() == ModuleView.VIEW_TYPE) {
            if (!mIsInDualMode && MapManager.getInstance().getBundleSelectedModule() == null) {
                suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
            }
            if (!mIsInDualMode && MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView) {
                MapManager.getInstance().onBundleModeModuleTapped((ModuleView) MapManager.getInstance().getCurrentSelectedView());
                MapManager.getInstance().onEnterBundleMode();
            }
        } else {
            mIsBundleMode = false;
            if (MapManager.getInstance().getBundleSelectedModule() != null) {
                MapManager.getInstance().setBundleSelectedModule(null);
            }
        }

        getActivity().supportInvalidateOptionsMenu();
        // INVISIBLE keeps the undo and redo buttons' space in the layout while they are hidden
        // during scanning.
        mUndoButton.setVisibility(View.INVISIBLE);
        mRedoButton.setVisibility(View.INVISIBLE);

        D.m("starting scanning mode");
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // For request 33, scan mode is entered either way. finishOnSuccess is true only when the
        // first permission was granted, and an empty result counts as not granted.
        if (requestCode == MY_PERMISSIONS_USE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanMode();
            } else {
                startScanMode(false);
            }
        }
    }


    /**
     * For every result, including cancelled results and codes not handled below, the loading
     * dialog is hidden and the add menu closed before the request code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setLoadingDialogVisibility(false);
        mFabAdd.close(false);
        if (resultCode == Activity.RESULT_OK) {
            final CreateUpdateSiteModule module;
            UpdateSite updateSite;
            switch (requestCode) {
                case REQUEST_CODE_MAP_EDIT_SITE:
                    // The site is reloaded only when the extra is present and true. The React
                    // model service is torn down before the user is asked to reload the site.
                    if (data != null && data.hasExtra("shouldReloadSite")
                            && data.getBooleanExtra("shouldReloadSite", false)) {
                        MapManager.getInstance().makeReactOperation("destructModelService", new WritableNativeArray());
                        showReloadSiteDialog(LocalizationManager.getInstance()
                                .getString("API_Mapper_Reload_Site"));
                        mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_LOCATION_CHANGED_POPUP_SHOWN,
                                new Bundle());
                    }
                    break;
                case REQUEST_CODE_COMPLETE_SITE_CREATION_DRAFT:
                case REQUEST_CODE_UPDATE_SITE_CREATION_DRAFT:
                    // The map is cleared and all module and inverter counts are set to 0, so the
                    // legend shows empty while loading. The details are requested 100 ms later,
                    // and only if a site is still open.
                    designerId = data.getStringExtra("designerId");
                    setLoadingDialogVisibility(true);
                    mMap.cleanUp();
                    mMap.removeAllViews();
                    MapManager.getInstance().setModulesCount(0);
                    MapManager.getInstance().setSNModulesCount(0);
                    MapManager.getInstance().setInvertersCount(0);
                    MapManager.getInstance().setSNInvertersCount(0);
                    updateLegend();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (MapManager.getInstance().getCurrentlyOpenSite() != null) {
                                getMapDetails(MapManager.getInstance().getCurrentlyOpenSite().getOfflineId(), true);
                            }
                        }
                    }, 100);
                    break;
                case REQUEST_CODE_COMPLETE_SITE_CREATION_PUBLISH:
                case REQUEST_CODE_UPDATE_SITE_CREATION_PUBLISH: // publish map
                    makePublishPhysicalLayoutRequest();
                    break;
                case REQUEST_CODE_MERGE_CONFLICTS:
                    // Rejected mutations are reapplied only when the user chose their own map and
                    // a stored string is not empty. The string is then emptied, so the same
                    // mutations are not sent twice.
                    if (data.getBooleanExtra("USE_MY_MAP", false) && !TextUtils.isEmpty(jsonRejectedMutation)) {
                        WritableNativeArray args = new WritableNativeArray();
                        args.pushString(jsonRejectedMutation);
                        MapManager.getInstance().makeReactOperation("applyRejectedMutations", args);
                        jsonRejectedMutation = "";
                    }
                    break;
                // update the site's primary module, then publish
                case REQUEST_CODE_SET_PRIMARY_MODULE_DRAFT:
                // Case 612 publishes a draft after the update, and 613 publishes the layout
                // itself. Every field other than the primary module is copied from the open site,
                // so only the primary module changes.
                case REQUEST_CODE_SET_PRIMARY_MODULE_PUBLISH:
                    module = data.getParcelableExtra("com.garveria.evnelio.mapper.ui.sites.KEY_MODULE_DATA");
                    updateSite = new UpdateSite();
                    updateSite.setName(MapManager.getInstance().getCurrentlyOpenSite().getName());
                    updateSite.setAccountId(MapManager.getInstance().getCurrentlyOpenSite().getAccount().getAccountId());
                    updateSite.setNotes(MapManager.getInstance().getCurrentlyOpenSite().getNotes());
                    updateSite.setLocation(MapManager.getInstance().getCurrentlyOpenSite().getLocation().getSiteLocation(getContext()));
                    updateSite.setPeakPower(MapManager.getInstance().getCurrentlyOpenSite().getPeakPower());
                    updateSite.setInstallationDateCalendar(MapManager.getInstance().getCurrentlyOpenSite().getInstallationDate());
                    updateSite.setPrimaryModule(module);
                    LocalServiceClient.getInstance().getMapperSiteDataService().updateSite(
                            MapManager
                                    .getInstance()
                                    .getCurrentlyOpenSite()
                                    .getSiteId(), updateSite)
                            .enqueue(
                                    new Callback<SolarSite>() {
                                        @Override
                                        public void onResponse(Call<SolarSite> call, Response<SolarSite> response) {
                                            if (response.isSuccessful()) {
                                                SolarSite site = response.body();
                                                if (site != null) {
                                                    // The open site takes the primary module from the
                                                    // server reply and is saved before publishing. A
                                                    // successful reply with an empty body neither
                                                    // publishes nor shows the failure snackbar.
                                                    MapManager.getInstance().getCurrentlyOpenSite().setPrimaryModule(site.getPrimaryModule());
                                                    MapManager.getInstance().getCurrentlyOpenSite().update(getContext());
                                                    if (requestCode == REQUEST_CODE_SET_PRIMARY_MODULE_DRAFT) {
                                                        makePublishPhysicalLayoutDraftRequest();
                                                    } else {
                                                        makePublishPhysicalLayoutRequest();
                                                    }
                                                }
                                            } else {
                                                onUpdateSiteFailure();
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<SolarSite> call, Throwable t) {
                                            // The stack trace is printed only for 612. Both codes
                                            // show the same failure snackbar.
                                            if (requestCode == REQUEST_CODE_SET_PRIMARY_MODULE_DRAFT) {
                                                t.printStackTrace();
                                            }
                                            onUpdateSiteFailure();
                                        }
                                    });

                    break;
                case REQUEST_MULTIPLE_INVERTERS_ACTIVITY_CODE:

                    // The inverter count defaults to 1 when the extra is missing.
                    int amount = data.getIntExtra("inverter_amount", 1);
                    String orientation = data.getStringExtra("orientation");
                    createMultipleInverters(amount, orientation);
                    break;
                case REQUEST_CODE_NEW_MODULEGROUP:
                    Group groupProperties = data.getParcelableExtra("com.garveria.evnelio.mapper.key_new_group");
                    if (groupProperties != null) {
                        Gson gson = new Gson();
                        // The mutation time is stamped just before createGroup is sent.
                        timePassFromLastMutation = System.currentTimeMillis();
                        String json = gson.toJson(new GroupRequestModel(groupProperties));
                        WritableNativeArray submitGroupArray = new WritableNativeArray();
                        submitGroupArray.pushString(json);
                        MapManager.getInstance().makeReactOperation("createGroup", submitGroupArray);
                    }
                    // The redraw and the Create Group analytics events run even when no group came
                    // back in the Intent.
                    ViewCompat.postInvalidateOnAnimation(mMap);
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Create Group").setLabel("Succeeded").build());
                    Bundle bundle = new Bundle();
                    bundle.putString("label", "Succeeded");
                    mFirebaseAnalytics.logEvent("Create_Group", bundle);
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_MERGE_CONFLICTS:
                    mPublishingMode = false;
                    break;
            }
        }
    }

    private void onUpdateSiteFailure() {
        Snackbar.make(mMap, LocalizationManager.getInstance().getString("API_Site_Update_Failed"), Snackbar.LENGTH_LONG).show();
    }


    private String getSiteId() {
        SolarSite siteModel = MapManager.getInstance().getCurrentlyOpenSite();
        return siteModel != null ? siteModel.getSiteId() : null;
    }




    /**
     * Replaces the open map's layouts with one from the server. The views and the pan offsets are
     * reset, and the stored layout and base layout are deleted. The new layout is saved with its
     * hidden modules, and a base copy marked isBase 1 is saved from it. Both get the same mapping
     * date, and the map is then drawn again.
     */
    private void reloadMap(PhysicalLayout physicalLayout, long versionId) {
        // Update current map models
        if (mMap != null) {
            mMap.cleanUp();
            mMap.removeAllViews();
        }
        MapManager.getInstance().setTotalXOffset(0);
        MapManager.getInstance().setTotalYOffset(0);
        if (MapManager.getInstance().getCurrentlyOpenMap().getLayout() != null) {
            MapManager.getInstance().getCurrentlyOpenMap().getLayout().delete();
        }
        if (MapManager.getInstance().getCurrentlyOpenMap().getBaseLayout() != null) {
            MapManager.getInstance().getCurrentlyOpenMap().getBaseLayout().delete();
        }

        physicalLayout.setMapId(MapManager.getInstance().getCurrentlyOpenMap().getId());
        physicalLayout.setVersionId(versionId);

        physicalLayout.createHiddenModules();

        physicalLayout.saveFromAPI(getContext());
        MapManager.getInstance().getCurrentlyOpenMap().setLayout(physicalLayout);
        // The base copy is built from the layout just set on the map. That layout was saved after
        // createHiddenModules, so the copy includes the hidden modules.
        PhysicalLayout baseLayout = new PhysicalLayout(MapManager.getInstance().getCurrentlyOpenMap().getLayout());
        baseLayout.setIsBase(1);
        baseLayout.saveFromAPI(getContext());

        MapManager.getInstance().getCurrentlyOpenMap().setBaseLayout(baseLayout);
        Calendar mappingDate = Calendar.getInstance();
        MapManager.getInstance().getCurrentlyOpenMap().getBaseLayout().update(getContext(), mappingDate);
        MapManager.getInstance().getCurrentlyOpenMap().getLayout().update(getContext(), mappingDate);



        loadMap();
    }

    private void reloadFromServer(String designerId) {
        // The draft loads on the io scheduler and is delivered on the main thread, because onNext
        // rebuilds the map views.
        LocalServiceClient.getInstance().getPhysicalLayoutService()
                .loadVersionedDraft(MapManager.getInstance().getCurrentlyOpenSite().
                        getSiteId(), designerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PhysicalLayout>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setLoadingDialogVisibility(false);
                        // The toast is shown only while the fragment is attached and its activity
                        // is not finishing.
                        if (isAdded() && getActivity() != null &&
                                ((getActivity() == null) || !getActivity().isFinishing())) {
                            Toast.makeText(getActivity(),
                                    LocalizationManager.getInstance().getString("API_List_Cannot_Download_Map"),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onNext(final PhysicalLayout layout) {
                        reloadMap(layout, layout.getVersionId());
                    }
                });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement both IScanCallbacks and onAdvancedScan. Otherwise
            // attaching throws a ClassCastException. The scan callbacks are also handed to
            // MapManager.
            mScanCallbacks = (IScanCallbacks) activity;
            mMultipleInputScanListener = (onAdvancedScan) activity;
            MapManager.getInstance().setScanCallbacks(mScanCallbacks);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();



        // The application context is passed to MapManager again on every resume.
        MapManager.getInstance().setApplicationContext(
                getActivity().getApplicationContext());
    }

    public boolean onBackPressed() {
        // Auto dual mode is switched on at every back press, before any other check.
        MapManager.getInstance().setInAutoDualMode(true);
        // The checks run in order: scan, dual or quad mode first, then edit visibility mode, then
        // the open properties panel. Returning false lets the host handle back.
        if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mIsInQuadMode || mIsInDualMode) {
            // Check if we are in in scan mode
            if (mIsInQuadMode) {
                showUnassignedQuadDialog(true);
            } else if (mIsInDualMode && !dualOptimizerModel.getDualSerialsList().isEmpty()) {
                showUnassignedDualDialog(true);
            } else {
                exitScanMode();
            }
            return true;
        } else {
            // Check if we are in edit visibility mode

            if (mInEditVisibilityMode) {
                exitEditMode();
                return true;
            } else {
                // check if we have the component
                if (mPropertiesWrapper != null && mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    hideModuleGroupProperties();
                    // The double-tap highlight is removed from the current view before it is
                    // cleared with type -1.
                    mMap.setItemDoubleTapped(MapManager.getInstance().getCurrentView(),
                            MapManager.getInstance().getCurrentViewType(), false);
                    MapManager.getInstance().setCurrentView(null, -1, getContext());
                    return true;
                } else {
                    return false;
                }
            }
        }
    }


    /**
     * Each event replaces the stored prefixes and tracks the modules again.
     */
    public void onEvent(SNPrefixesLoadedEvent pSNPrefixesLoadedEvent) {
        mSNPrefixes = pSNPrefixesLoadedEvent.getmEquipmentPrefixes();
        trackMultipleInputAndBundleModules();
    }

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

    /**
     * Must run before any other use of the view fields. The listeners set here read those fields
     * when they fire.
     */
    private void bindViews(View rootView)
    {
        mMapWrapper = rootView.findViewById(R.id.map_wrapper);
        mMap = rootView.findViewById(R.id.field_map);
        mExternalScannerWrapper = rootView.findViewById(R.id.external_scanner_wrapper);
        mPropertiesWrapper = rootView.findViewById(R.id.properties_wrapper);
        mLegendWrapper = rootView.findViewById(R.id.legend_wrapper);
        mTopBarWrapper = rootView.findViewById(R.id.top_bar_wrapper);
        mbtnHighContrast = rootView.findViewById(R.id.menu_bar_high_contrast);
        mbtnFit = rootView.findViewById(R.id.menu_bar_fit);
        mbtnDelete = rootView.findViewById(R.id.menu_bar_delete);

        mFabAdd = rootView.findViewById(R.id.fab__menu_map_add);
        // A tap anywhere outside the expanded menu collapses it.
        mFabAdd.setClosedOnTouchOutside(true);
        mFabAddInverter = rootView.findViewById(R.id.fab_menu_add_inverter);
        mFabAddMultipleInverters = rootView.findViewById(R.id.fab_menu_add_multiple_inverters);
        mFabAddModueGroup = rootView.findViewById(R.id.fab_menu_add_module_group);
        mFabAddInverter.setLabelText(LocalizationManager.getInstance().getString("API_Inverter"));
        mFabAddMultipleInverters.setLabelText(LocalizationManager.getInstance().getString("API_Multiple_Inverters__MAX_25"));
        mFabAddModueGroup.setLabelText(LocalizationManager.getInstance().getString("API_Module_Group"));
        mFabAddModueGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent newGroupIntent = new Intent(getActivity(), NewModuleGroupActivity.class);
                // Request code 100 marks this launch so its result can be told apart from the
                // multiple-inverter launch, which uses 500.
                startActivityForResult(newGroupIntent, REQUEST_CODE_NEW_MODULEGROUP);
                mFabAdd.close(false);
            }
        });
        mFabAddInverter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Records when this inverter creation was requested, before the operation is sent.
                timePassFromLastMutation = System.currentTimeMillis();
                WritableNativeArray args = new WritableNativeArray();
                // The inverter is created with an empty argument array.
                MapManager.getInstance().makeReactOperation("createInverter", args);
                mFabAdd.close(true);
            }
        });

        mFabAddMultipleInverters.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent newInverterGroupIntent = new Intent(getActivity(), NewMultipleInverterActivity.class);
                startActivityForResult(newInverterGroupIntent, REQUEST_MULTIPLE_INVERTERS_ACTIVITY_CODE);
                mFabAdd.close(true);
            }
        });

        mbtnHighContrast.setOnClickListener(mOnHighContrastClickListener);
        // Not focusable, so this button never takes input focus.
        mbtnHighContrast.setFocusable(false);

        mLegendInverters = rootView.findViewById(R.id.legend_inverters);
        mLegendModules = rootView.findViewById(R.id.legend_modules);

        mPropertiesPager = rootView.findViewById(R.id.properties_pager);
        mInverterPropertiesPager = rootView.findViewById(R.id.inverter_properties_pager);
        mGroupPropertiesTabStrip = rootView.findViewById(R.id.group_properties_pager_indicator);
        m3rdPartyInverterPropertiesTabStrip = rootView.findViewById(R.id.inverter_properties_pager_indicator);
        mInverterPropertiesWrapper = rootView.findViewById(R.id.inverter_properties_wrapper);

        // Runs only after the properties pagers and tab strips above have been bound.
        setupGroupPropertiesViews();

        mSerialNumberWrapper = rootView.findViewById(R.id.sn_wrapper);
        mSerialNumberInput = rootView.findViewById(R.id.serial_number);
        mSerialNumberDelete = rootView.findViewById(R.id.sn_delete);
        // Does nothing when the serial field is empty or nothing is selected. In bundle mode, two
        // distinct non-empty serials need confirmation; any other bundle case is cleared at once.
        mSerialNumberDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mSerialNumberInput.getText().length() > 0)
                {
                    if (MapManager.getInstance().getCurrentSelectedView() != null)
                    {
                        boolean showDialog = false;

                        if (MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView)
                        {
                            if (mIsBundleMode)
                            {
                                final ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                                final ModuleView scanBundleFirstModule = scanBundle.getModule1();
                                final ModuleView scanBundleSecondModule = scanBundle.getModule2();

                                // Logs the problem, reports it and returns before the field,
                                // legend or map are touched.
                                if (scanBundleFirstModule == null || scanBundleSecondModule == null)
                                {
                                    D.e("One of the bundle module views was null in delete serial number");
                                    FirebaseCrashlytics.getInstance().recordException(new Exception("One of the bundle module views was null in delete serial number"));
                                    return;
                                }
                                else
                                {
                                    //delete bundle
                                    if (!TextUtils.isEmpty(scanBundleFirstModule.getSerialNumber()) &&
                                        !TextUtils.isEmpty(scanBundleSecondModule.getSerialNumber()) &&
                                        !scanBundleFirstModule.getSerialNumber().equalsIgnoreCase(scanBundleSecondModule.getSerialNumber()))
                                    {
                                        //Bundle delete
                                        showDialog = true;
                                        StringBuilder stringBuilder = new StringBuilder(LocalizationManager.getInstance().getString("API_Mapper_Following_Serials_Selected")).append("\n")
                                                .append(scanBundleFirstModule.getSerialNumber())
                                                .append("\n")
                                                .append(scanBundleSecondModule.getSerialNumber());

                                        // The dialog cannot be dismissed by back or an outside
                                        // tap. Only Delete or Cancel closes it.
                                        new MaterialDialog.Builder(getContext())
                                            .content(stringBuilder.toString())
                                            .contentColor(Color.BLACK)
                                            .canceledOnTouchOutside(false)
                                            .cancelable(false)
                                            .positiveText(LocalizationManager.getInstance().getString("API_Delete"))
                                            .onPositive(new MaterialDialog.SingleButtonCallback()
                                            {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction)
                                                {
                                                    // After removal, the first module becomes the
                                                    // selection (index -1) and the second becomes its
                                                    // bundle partner. The field is cleared here because
                                                    // the shared clear below is skipped while a dialog
                                                    // is shown.
                                                    removeBundleSerialNumber(scanBundleFirstModule, scanBundleSecondModule);
                                                    MapManager.getInstance().setCurrentSelectedView(scanBundleFirstModule, -1, getContext());
                                                    MapManager.getInstance().setBundleSelectedModule(scanBundleSecondModule);
                                                    mSerialNumberInput.setText("");
                                                }
                                            })
                                            .negativeText(LocalizationManager.getInstance().getString("API_Cancel"))
                                            .show();
                                    }
                                    else
                                    {
                                        // serials missing or identical
                                        removeBundleSerialNumber(scanBundleFirstModule, scanBundleSecondModule);
                                    }
                                }
                            }
                            else
                            {
                                //delete single module
                                ModuleView existingModule = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                                // Dual and quad serials are shared by several modules, so they are
                                // cleared through the tracking map.
                                if (existingModule.isQuad() || existingModule.isDual())
                                {
                                    removeMultipleInputSerialNumber(existingModule);
                                }
                                else
                                {
                                    // A module with an SE serial has two serials registered, and
                                    // both are removed.
                                    if (existingModule.hasSESerialNumber())
                                    {
                                        removeSESerialNumber(existingModule);
                                    }
                                    else
                                    {
                                        // A plain serial is cleared on every module grouped under
                                        // it, or on just this module if no group exists.
                                        ArrayList<ModuleView> modules = new ArrayList<>();
                                        final List<ModuleView> bundleModulesList = bundleModuleMap.get(existingModule.getSerialNumber());

                                        if (bundleModulesList != null)
                                        {
                                            modules.addAll(bundleModulesList);
                                        }
                                        else
                                        {
                                            modules.add(existingModule);
                                        }

                                        // This path clears the view's own serial before updating
                                        // the React side. The plain branch of
                                        // removeSingleModuleSerialNumber updates only the React
                                        // side.
                                        MapManager.getInstance().setSerialNumber(existingModule, existingModule.getViewType(), "");
                                        MapManager.getInstance().setReactModuleSerialNumber(modules, "");
                                    }
                                }
                            }

                        }
                        else if (MapManager.getInstance().getCurrentSelectedView() instanceof InverterView)
                        {
                            //delete single inverter
                            InverterView inverterView = (InverterView) MapManager.getInstance().getCurrentSelectedView();
                            // An inverter serial is cleared by its DES inverter id on the React
                            // side.
                            MapManager.getInstance().setReactInverterSerialNumber(inverterView.getInverter().getDesInverterId(), "");
                        }

                        //Clear serial
                        if (mSerialNumberInput != null && !showDialog)
                        {
                            // Skipped when the dialog is pending. Its Delete callback clears the
                            // field instead.
                            mSerialNumberInput.setText("");
                        }

                        // Runs even while the confirm dialog is still open, so the legend may show
                        // the state from before the deletion.
                        updateLegend();
                        // Schedules the map redraw for the next animation frame.
                        ViewCompat.postInvalidateOnAnimation(mMap);
                    }
                }
            }
        });

        mSerialNumberInput.addTextChangedListener(mSerialNumberInputTextWatcher);
        mSerialNumberInput.setOnEditorActionListener(mSerialNumberInputActionListener);

        // multiple-input assign bar

        mMultipleInputAssignBar = rootView.findViewById(R.id.quad_assign_bar);
        mMultipleInputAssignBtn = rootView.findViewById(R.id.quad_assign_serial);
        mMultipleInputAssignText = rootView.findViewById(R.id.advanced_assign_text);
        mAdvancedSerialDelete = rootView.findViewById(R.id.quad_delete_serial);
        mMultipleInputAssignSuccessImage = rootView.findViewById(R.id.advanced_success_image);
        mDualSpinner = rootView.findViewById(R.id.dual_spinner_mode);
        // Must follow the mDualSpinner lookup.
        initDualOptSpinner();

        // Quad mode takes priority over dual mode. With neither mode on, a click does nothing.
        mMultipleInputAssignBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //quad flow
                if (mIsInQuadMode)
                {
                    // The quad serials form a queue, and the head is the one being assigned. An
                    // empty queue ends the multiple-input scan.
                    if (quadOptimizerModel.getQuadSerialsList().size() > 0)
                    {
                        // A failed scan leaves the queue and index unchanged.
                        if (isQuadScanningSucceeded())
                        {
                            //assign quad serial
                            MapManager.getInstance().setCurrentlyQuadIndex(MapManager.getInstance().getCurrentlyQuadIndex() + 1);

                            //remove last scanned serial
                            quadOptimizerModel.getQuadSerialsList().remove(0);
                            // Once the last quad serial is assigned, the label shows Done, the
                            // selection is dropped and both bundle modules are unhighlighted.
                            if (quadOptimizerModel.getQuadSerialsList().size() == 0)
                            {
                                // the last serial was assigned
                                mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_Done"));
                                MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());

                                final ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                                if (scanBundle != null)
                                {
                                    scanBundle.getModule1().setItemSelected(false);
                                    scanBundle.getModule2().setItemSelected(false);
                                }
                            }

                            // The scan continues only if the listener reports another optimizer.
                            // The listener must be set before quad assignment runs.
                            if (mMultipleInputScanListener.moveNextOptimizer())
                            {
                                continueAfterScan();
                            }

                        }
                    }
                    else
                    {
                        // no serials left to assign
                        doneWithMultipleInputScan(true);
                    }
                }
                //dual flow
                else if (mIsInDualMode)
                {
                    // In manual dual mode, a success advances the optimizer and pops the head
                    // serial. In auto mode the list is not popped here.
                    if (!dualOptimizerModel.getDualSerialsList().isEmpty())
                    {
                        if (isDualScanningSucceeded())
                        {
                            //assign dual serial
                            if (!mIsInAutoDualMode)
                            {
                                mMultipleInputScanListener.moveNextOptimizer();

                                //remove last scanned serial
                                dualOptimizerModel.getDualSerialsList().remove(0);
                            }

                            // The dual index grows on every successful assign, in both manual and
                            // auto mode.
                            MapManager.getInstance().setCurrentlyDualIndex(MapManager.getInstance().getCurrentlyDualIndex() + 1);

                            if (dualOptimizerModel.getDualSerialsList().isEmpty())
                            {
                                // When manual mode empties the list, a bundle whose modules share
                                // a parent switches to auto. A pending first auto scan also closes
                                // the dual view and starts the camera.
                                if (!mIsInAutoDualMode)
                                {
                                    if (mIsBundleMode && isBundleModulesInSameGroups())
                                    {
                                        switchDualToAuto();
                                    }

                                    if (mIsFirstAutoDualScan)
                                    {
                                        closeDualViewAndStartCamera();
                                    }
                                }

                            }


                            // With the dual view hidden in auto mode, the camera restarts at once
                            // for a single module. For a bundle it restarts only after the first
                            // auto scan.
                            if (!showDualView && mIsInAutoDualMode)
                            {
                                if (!mIsBundleMode)
                                {
                                    closeDualViewAndStartCamera();
                                }
                                else
                                {
                                    if (!mIsFirstAutoDualScan)
                                    {
                                        closeDualViewAndStartCamera();
                                    }
                                }
                            }

                            // Auto mode continues only when the bundle modules share a group,
                            // which is always the case outside bundle mode. Manual mode always
                            // continues.
                            if (mIsInAutoDualMode)
                            {
                                if (isBundleModulesInSameGroups())
                                {
                                    continueAfterScan();
                                }
                            }
                            else
                            {
                                continueAfterScan();
                            }

                        }
                    }
                    else
                    {
                        // With no dual serials left, the view closes and scanning continues.
                        closeDualViewAndStartCamera();
                        continueAfterScan();
                    }
                }
            }
        });

        // When modules are still waiting for assignment, a confirm dialog is shown first.
        // Otherwise scan mode is left directly.
        mAdvancedSerialDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mIsInQuadMode)
                {
                    if (quadOptimizerModel.getScanningQuadModuleList().size() > 0)
                    {
                        showUnassignedQuadDialog(true);
                    }
                    else
                    {
                        exitScanMode();
                    }
                }
                else if (mIsInDualMode)
                {
                    if (!dualOptimizerModel.getLastScannedModulesInSingleOperation().isEmpty())
                    {
                        showUnassignedDualDialog(true);
                    }
                    else
                    {
                        exitScanMode();
                    }
                }
                else
                {
                    exitScanMode();
                }
            }
        });

        // Handling long click only on development servers and only if the serial number input is empty.
        if (ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("https://dev1.example/api/") ||
            ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("http://dev2.example:8080/api/") ||
            ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("http://dev3.example:8080/api/") ||
            ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("http://test4.example:8080/api/"))
        {
            // Registered only when the selected environment URL matches one of the listed
            // development servers, compared without regard to case.
            mSerialNumberInput.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override public boolean onLongClick(View view)
                {
                    if (mSerialNumberInput.getText().length() > 0)
                    {
                        return false;
                    }

                    // 3 = module, 0 = inverter
                    int selectedModuleType = ModuleView.VIEW_TYPE;
                    if (MapManager.getInstance().getCurrentSelectedView() != null)
                    {
                        selectedModuleType = ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType();
                    }
                    else if (MapManager.getInstance().getScanBundle() != null)
                    {
                        if (MapManager.getInstance().getScanBundle().getModule1() != null)
                        {
                            selectedModuleType = MapManager.getInstance().getScanBundle().getModule1().getViewType();
                        }
                    }

                    String serialNumber = "";
                    // Any other view type leaves the serial empty, so nothing is filled in.
                    switch (selectedModuleType)
                    {
                        case ModuleView.VIEW_TYPE:
                            serialNumber = com.evnelio.common.utils.Utils.generateModuleSerial();
                            break;
                        case InverterView.VIEW_TYPE:
                            serialNumber = com.evnelio.common.utils.Utils.generateInverterSerial();
                            break;
                    }

                    if (!serialNumber.isEmpty())
                    {
                        mSerialNumberInput.setText(serialNumber);
                        Toast.makeText(getActivity(), "Generated Random Serial", Toast.LENGTH_SHORT).show();
                    }

                    // Returning false leaves the long press unconsumed, so the field's default
                    // long-press handling still runs.
                    return false;
                }
            });
        }
    }

    /**
     * Same branching as the single-module delete in the listener, except that the plain-serial
     * branch only updates the React side.
     */
    private void removeSingleModuleSerialNumber(ModuleView existingModule)
    {
        if (existingModule.isQuad() || existingModule.isDual())
        {
            removeMultipleInputSerialNumber(existingModule);
        }
        else
        {
            if (existingModule.hasSESerialNumber())
            {
                removeSESerialNumber(existingModule);
            }
            else
            {
                ArrayList<ModuleView> modules = new ArrayList<>();
                final List<ModuleView> bundleModulesList = bundleModuleMap.get(existingModule.getSerialNumber());

                if (bundleModulesList != null)
                {
                    modules.addAll(bundleModulesList);
                }
                else
                {
                    modules.add(existingModule);
                }
                MapManager.getInstance().setReactModuleSerialNumber(modules, "");
            }
        }
    }

    /**
     * Both serials are read and unregistered before setSerialNumber clears them. Reversing the
     * order would unregister empty values.
     */
    private void removeSESerialNumber(ModuleView existingModule)
    {
        MapManager.getInstance().removeSerialNumber(existingModule.getSerialNumber());
        MapManager.getInstance().removeSerialNumber(existingModule.getModule().getSeSerialNumber());
        MapManager.getInstance().setSerialNumber(existingModule, existingModule.getViewType(), "");
        MapManager.getInstance().setReactModulePVSerialNumber(existingModule, "");
    }

    /**
     * The serials are captured first because removing the first module clears them. When both
     * share one non-empty serial (case-insensitive), the shared serial is handled once and the
     * second removal is skipped.
     */
    private void removeBundleSerialNumber(ModuleView firstBundleModule, ModuleView secondBundleModule)
    {
        final String firstBundleModuleSerialNumber = firstBundleModule.getSerialNumber();
        final String secondBundleModuleSerialNumber = secondBundleModule.getSerialNumber();

        //first module
        removeSingleModuleSerialNumber(firstBundleModule);

        if (!TextUtils.isEmpty(firstBundleModuleSerialNumber) && firstBundleModuleSerialNumber.equalsIgnoreCase(secondBundleModuleSerialNumber))
        {
            return;
        }

        //secondModule
        removeSingleModuleSerialNumber(secondBundleModule);
    }

    /**
     * An unknown serial removes nothing, not even from the module passed in. The map entry itself
     * is left in place.
     */
    private void removeMultipleInputSerialNumber(ModuleView existingModule)
    {
        //remove SN also from all modules sharing the multiple-input serial
        List<ModuleView> moduleList = multipleInputTrackingMap.get(existingModule.getSerialNumber());

        if (moduleList != null)
        {
            for (ModuleView moduleView : moduleList)
            {
                MapManager.getInstance().removeSerialNumber(moduleView.getSerialNumber());
                // Every module in the group is cleared with the passed module's view type, not its
                // own.
                MapManager.getInstance().setSerialNumber(moduleView, existingModule.getViewType(), "");
                moduleView.setQuad(false);
                moduleView.setDual(false);
                // An input index of -1 marks a module as having no dual or quad input, matching
                // the cleared flags.
                moduleView.setDualInputIndex(-1);
                moduleView.setQuadInputIndex(-1);
            }
            // The React side is updated once for the whole group, after the loop.
            MapManager.getInstance().setReactModuleMultipleInputSerialNumber(moduleList, "");
        }
    }

    /**
     * Returns false only in bundle mode when the two bundle modules have different parent views,
     * compared by reference. Without a bundle, or outside bundle mode, it returns true.
     */
    private boolean isBundleModulesInSameGroups()
    {
        //check if bundle modules are in same group
        if (mIsBundleMode)
        {
            final ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
            if (scanBundle != null)
            {
                ModuleView bundleFirstModule = scanBundle.getModule1();
                ModuleView bundleSecondModule = scanBundle.getModule2();

                if (bundleFirstModule.getParent() != bundleSecondModule.getParent())
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Spinner positions are fixed: 0 is Auto and 1 is Manual. The selection listener and
     * switchDualToAuto/switchDualToManual rely on this order.
     */
    private void initDualOptSpinner() {
        String[] spinnerItems = {"Auto", "Manual"};

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.dual_optimizer_mode_item, R.id.dual_optimizer_mode, spinnerItems) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tvInstance = view.findViewById(R.id.dual_optimizer_mode);
                tvInstance.setTextColor(getResources().getColor(R.color.highlight_red));

                // Only the first dropdown row keeps the dropdown arrow; it is hidden on every
                // other row.
                if (position != 0) {
                    ImageView icon = view.findViewById(R.id.dropdown_spinner_image);
                    if (icon != null) {
                        icon.setVisibility(View.INVISIBLE);
                    }
                }

                return view;
            }
        };

        spinnerAdapter.setDropDownViewResource(R.layout.dual_optimizer_mode_item);

        mDualSpinner.setAdapter(spinnerAdapter);

        mDualSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {


                // Each branch also checks the current mode, so selecting the mode already in
                // effect does nothing.
                if (position == 0 && !mIsInAutoDualMode) { // Auto mode selected
                    mIsInAutoDualMode = true;
                    MapManager.getInstance().setInAutoDualMode(true);

                    if (showDualView) { // Hide dual panels
                        showDualView = false;
                        MapManager.getInstance().setShowDualView(false);
                    }

                    // In auto mode both bundle modules receive the serial, so the second module is
                    // shown selected too.
                    if (!mIsBundleMode) { // select the second module of the bundle
                        ScanBundle bundle = MapManager.getInstance().getScanBundle();
                        if (null != bundle) {
                            bundle.getModule2().setItemSelected(true);
                        }
                    }

                    // changed to auto mode, update values
                    if (mMultipleInputScanListener != null && mMultipleInputScanListener.isViewVisible()) {
                        mMultipleInputScanListener.onDualAutoMode();
                    }


                } else if (position == 1 && mIsInAutoDualMode) { // Manual mode selected
                    mIsInAutoDualMode = false;
                    showDualView = true;
                    MapManager.getInstance().setShowDualView(true);
                    MapManager.getInstance().setInAutoDualMode(false);


                    // changed to manual mode, update values
                    if (mMultipleInputScanListener != null && mMultipleInputScanListener.isViewVisible()) {
                        mMultipleInputScanListener.onDualManualMode();

                        MapManager.getInstance().setSelectedManualModule();
                    }

                    // In manual mode only one module is assigned per scan, so the second bundle
                    // module is deselected.
                    if (!mIsBundleMode) {// deselect the second module of the bundle
                        ScanBundle bundle = MapManager.getInstance().getScanBundle();
                        if (null != bundle) {
                            bundle.getModule2().setItemSelected(false);
                        }
                    }

                    // Manual scanning in bundle mode cannot continue without a bundle, so scanning
                    // is suspended with a message.
                    if (mIsBundleMode && MapManager.getInstance().getScanBundle() == null) { // in bundle mode without a bundle, suspend the scan
                        suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mDualSpinner.setSpinnerEventsListener(new OpenCloseSpinner.OnSpinnerEventsListener() {

            @Override
            public boolean onSpinnerClosed() {
                return false;
            }


            // Opening is refused in two cases: when exactly one dual serial has been scanned in
            // manual mode (switching back to auto is not allowed), and when no view is selected.
            // Returning false keeps the spinner closed.
            @Override
            public boolean isOpenSpinnerAllowed() {

                if (dualOptimizerModel != null) {
                    if (dualOptimizerModel.getDualSerialsList().size() == 1 && !mIsInAutoDualMode) {
                        final String tooltipMsg = LocalizationManager.getInstance().getString("API_Dual_Optimizer_Cannot_Switch_To_Auto_Mode");

                        // The explanatory tooltip appears once; the flag stays set on the shared
                        // TooltipConditions instance.
                        if (!tooltipConditions.isShowAutoDisabledTooltip()) { // let tooltip show
                            showTooltipAlert(mDualSpinner, tooltipMsg, "show_tooltip_auto_disable");
                            tooltipConditions.setShowAutoDisabledTooltip(true);
                        }

                        return false;
                    } else if (MapManager.getInstance().getCurrentSelectedView() == null) {
                        return false;
                    }
                }

                return true;
            }


        });
    }

    /**
     * Does nothing unless dual scanning is active and currently in auto mode.
     */
    private void switchDualToManual() {
        if (mIsInDualMode && mIsInAutoDualMode) {
            mIsInAutoDualMode = false;
            MapManager.getInstance().setInAutoDualMode(false);

            if (!showDualView) { // show dual panels
                showDualView = true;
                MapManager.getInstance().setShowDualView(true);
            }

            Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_Dual_Optimizer_Switched_To_Manual_Mode"), Toast.LENGTH_LONG).show();
            // The flag is already false here, so the manual branch of the selection listener does
            // not run a second time.
            mDualSpinner.setSelection(1);
        }

    }

    private void switchDualToAuto() {
        if (mIsInDualMode && !mIsInAutoDualMode) {
            mDualSpinner.setSelection(0);
            mIsInAutoDualMode = true;
            MapManager.getInstance().setInAutoDualMode(true);

            if (showDualView) { // hide panel 2
                showDualView = false;
                MapManager.getInstance().setShowDualView(false);
            }

            // changed to auto mode, update values
            if (mMultipleInputScanListener != null && mMultipleInputScanListener.isViewVisible()) {
                mMultipleInputScanListener.onDualAutoMode();
            }
        }
    }

    /**
     * Assigns the first scanned dual serial to the bundle or to the selected module. It returns
     * true only when setSerialNumber accepts it. The dual serial list must not be empty, because
     * get(0) is read without a check.
     */
    private boolean isDualScanningSucceeded() {

        boolean isDualSuccessful = false;
        if (mIsBundleMode) {  // bundled mode
            if (MapManager.getInstance().getScanBundle() == null) {
                Toast.makeText(getContext(), "please select other modules", Toast.LENGTH_LONG).show();
                return false;
            }

            // A bundle is rejected if either of its modules already belongs to the current dual
            // operation.
            if (dualOptimizerModel.getLastScannedModulesInSingleOperation().contains(MapManager.getInstance().getScanBundle().getModule1())
                    || dualOptimizerModel.getLastScannedModulesInSingleOperation().contains(MapManager.getInstance().getScanBundle().getModule2())) {
                Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_SITE_PM_Empty"), Toast.LENGTH_LONG).show();
            } else if (setSerialNumber(dualOptimizerModel.getDualSerialsList().get(0))) {
                ScanBundle bundle = MapManager.getInstance().getScanBundle();

                addCurrentDualModules(bundle);

                bundle.getModule1().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                bundle.getModule2().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyDualIndex());

                // In auto mode the twin bundle is assigned as well, and its modules are always
                // fixed to input index 2.
                if (mIsInAutoDualMode) { // if in auto mode, add second Bundle
                    ScanBundle autoBundle = MapManager.getInstance().getDualScanAutoBundle();
                    if (autoBundle != null) {
                        addCurrentDualModules(autoBundle);
                        autoBundle.getModule1().getModuleId().setMultipleInputIndex(2);
                        autoBundle.getModule2().getModuleId().setMultipleInputIndex(2);
                    }
                }

                dualOptimizerModel.setPrevSerialAlreadyAdded(false);

                isDualSuccessful = true;

            }
        } else { // single mode
            if (MapManager.getInstance().getCurrentSelectedView() == null
                    || !(MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView)) {
                Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_SITE_PM_Empty"), Toast.LENGTH_LONG).show();
            } else if (setSerialNumber(dualOptimizerModel.getDualSerialsList().get(0))) {

                if (mIsInAutoDualMode) { // add twin panel
                    ScanBundle bundle = MapManager.getInstance().getScanBundle();
                    addCurrentDualModules(bundle);

                } else {
                    ModuleView curModuleView = (ModuleView) MapManager.getInstance().getCurrentSelectedView();

                    curModuleView.setDualInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                    curModuleView.getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                    curModuleView.setDual(true);

                    dualOptimizerModel.getLastScannedModulesInSingleOperation().add(curModuleView);
                }

                dualOptimizerModel.setPrevSerialAlreadyAdded(false);
                isDualSuccessful = true;
            }
        }

        // This runs whether or not the assignment succeeded. It assumes a ModuleView's parent is a
        // PanelGroupLayout.
        final View curRetrieved = MapManager.getInstance().getCurrentSelectedView();
        if (curRetrieved instanceof ModuleView) { // update the current group status
            currentGroupIsFull = !((PanelGroupLayout) curRetrieved.getParent()).getGroup().hasUnscannedModules();
        } else {
            Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_SITE_PM_Empty"), Toast.LENGTH_LONG).show();
        }

        return isDualSuccessful;
    }

    /**
     * Marks both bundle modules as dual and records them in the current operation, so later scans
     * can reject them and the undo command can capture them.
     */
    private void addCurrentDualModules(ScanBundle bundle) {
        bundle.getModule1().setDual(true);
        bundle.getModule2().setDual(true);

        dualOptimizerModel.getLastScannedModulesInSingleOperation().add(bundle.getModule1());
        dualOptimizerModel.getLastScannedModulesInSingleOperation().add(bundle.getModule2());
    }

    /**
     * Bundle mode is used only when a bundle exists. Otherwise the selected view is handled as a
     * single module. Returns true only when the quad serial was accepted.
     */
    private boolean isQuadScanningSucceeded() {

        boolean isQuadSuccessful = false;
        if (mIsBundleMode && MapManager.getInstance().getScanBundle() != null) {  // bundled mode

            if (quadOptimizerModel.getScanningQuadModuleList().contains(MapManager.getInstance().getScanBundle().getModule1())
                    || quadOptimizerModel.getScanningQuadModuleList().contains(MapManager.getInstance().getScanBundle().getModule2())) {
                Toast.makeText(getContext(), "please select other modules", Toast.LENGTH_LONG).show();
                return isQuadSuccessful;
            }

            if (setSerialNumber(quadOptimizerModel.getQuadSerialsList().get(0))) {

                ScanBundle bundle = MapManager.getInstance().getScanBundle();
                bundle.getModule1().setQuad(true);
                bundle.getModule2().setQuad(true);

                bundle.getModule1().setQuadInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());
                bundle.getModule2().setQuadInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());

                bundle.getModule1().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());

                bundle.getModule2().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());

                quadOptimizerModel.getScanningQuadModuleList().add(bundle.getModule1());
                quadOptimizerModel.getScanningQuadModuleList().add(bundle.getModule2());

                // Adds one placeholder to the pre-scanned serial list per module added, unless a
                // previous serial was already recorded. This keeps that list the same length as
                // the scanning module list. For example, one bundle followed by one single module
                // gives three modules and three entries.
                if (!quadOptimizerModel.isPrevSerialAlreadyAdded()) {
                    quadOptimizerModel.getPreQuadScannedSerials().add("");
                    quadOptimizerModel.getPreQuadScannedSerials().add("");
                }

                quadOptimizerModel.setPrevSerialAlreadyAdded(false);

                isQuadSuccessful = true;

            }
        } else { // single mode
            if (MapManager.getInstance().getCurrentSelectedView() == null
                    || !(MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView)) {
                Toast.makeText(getContext(), "please select a module", Toast.LENGTH_LONG).show();
                return isQuadSuccessful;
            }

            if (quadOptimizerModel.getScanningQuadModuleList().contains(MapManager.getInstance().getCurrentSelectedView())) {
                Toast.makeText(getContext(), "please select another module", Toast.LENGTH_LONG).show();
                return isQuadSuccessful;
            }

            if (setSerialNumber(quadOptimizerModel.getQuadSerialsList().get(0))) {
                ModuleView curModuleView = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                curModuleView.setQuad(true);
                curModuleView.setQuadInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());
                curModuleView.getModule().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());

                quadOptimizerModel.getScanningQuadModuleList().add(curModuleView);

                if (!quadOptimizerModel.isPrevSerialAlreadyAdded()) {
                    quadOptimizerModel.getPreQuadScannedSerials().add("");
                }

                quadOptimizerModel.setPrevSerialAlreadyAdded(false);
                isQuadSuccessful = true;
            }
        }

        return isQuadSuccessful;
    }

    /**
     * Finishes a dual or quad operation: it records the undo command, tags the modules with the
     * master serial and stores them under that serial. A later operation with the same master
     * replaces the stored list.
     */
    private void doneWithMultipleInputScan(boolean isQuad) {
        // add Multiple Input Undo/Redo
        addMultipleInputCommandToUndoRedo(isQuad);
        List<ModuleView> scannedItems;
        String master;
        if (isQuad) {
            // For quad the master is the serial of the first module scanned. For dual it comes
            // from the dual model.
            master = quadOptimizerModel.getScanningQuadModuleList().get(0).getSerialNumber();
            // A copy is stored, so clearing the optimizer model afterwards leaves the tracked list
            // intact.
            scannedItems = new ArrayList<>(quadOptimizerModel.getScanningQuadModuleList());
        } else {
            scannedItems = new ArrayList<>(dualOptimizerModel.getLastScannedModulesInSingleOperation());
            master = dualOptimizerModel.getMasterSerial();
        }

        MapManager.getInstance().setReactModuleMultipleInputSerialNumber(scannedItems, master);

        multipleInputTrackingMap.put(master, scannedItems);

        // Only quad leaves scan mode here; a dual operation keeps scanning.
        if (isQuad) {
            if (MapManager.getInstance().getBundleSelectedModule() != null) { // deselect selected bundle
                MapManager.getInstance().setBundleSelectedModule(null);
            }

            MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
            exitScanMode();
        }
    }

    /**
     * Snapshots each module of the operation by row, column, group undo identifier and serial.
     * Modules deleted during the operation are snapshotted the same way.
     */
    private void addMultipleInputCommandToUndoRedo(boolean isQuad) {

        List<ModuleDataSaver> addSerialModuleList = new ArrayList<>(), deleteSerialModuleList = new ArrayList<>();

        //------------Add Serial---------------//
        List<ModuleView> legacyModuleList = isQuad ? quadOptimizerModel.getScanningQuadModuleList() : dualOptimizerModel.getLastScannedModulesInSingleOperation();

        ModuleDataSaver preMultipleModuleData;
        for (ModuleView curModule : legacyModuleList) {

            preMultipleModuleData = new ModuleDataSaver(curModule.getRow(), curModule.getColumn(), ((PanelGroupLayout) curModule.getParent()).getGroup().getUndoIdentifier());
            preMultipleModuleData.setSerial(curModule.getSerialNumber());
            addSerialModuleList.add(preMultipleModuleData);
            // The module model is updated after its snapshot has been taken.
            curModule.getModule().update(getContext());

        }

        //---------Delete Serial-----------//
        List<ModuleView> preDeletedList = isQuad ? quadOptimizerModel.getDeletedQuadPanels() : dualOptimizerModel.getDeletedDualPanels();

        // add to delete list
        for (ModuleView preDeleteModule : preDeletedList) {
            ModuleDataSaver unitModuleData = new ModuleDataSaver(preDeleteModule.getRow(), preDeleteModule.getColumn(), ((PanelGroupLayout) preDeleteModule.getParent()).getGroup().getUndoIdentifier());
            unitModuleData.setSerial(preDeleteModule.getSerialNumber());
            deleteSerialModuleList.add(unitModuleData);
        }


        dualOptimizerModel.getPreDualScannedSerials().clear();// clear
    }

    /**
     * Ends a dual operation. mMultipleInputScanListener must be set, because it is read without a
     * null check.
     */
    private void closeDualViewAndStartCamera() {

        if (mMultipleInputScanListener.isViewVisible()) {
            mMap.setIsInScanMode(false);
            mScanCallbacks.stopScan();
            mIsCameraMode = false;

            // The external scanner state is saved before it is cleared, so scanning can return to
            // the external scanner afterwards.
            mWasInExternalScannerMode = mIsInExternalScannerMode;
            mIsInExternalScannerMode = false;
        }

        // Auto mode restarts at dual index 1 and disables the assign button until the next scan.
        // Manual mode hides the assign bar and leaves dual mode.
        if (mIsInAutoDualMode) { // Auto mode
            MapManager.getInstance().setCurrentlyDualIndex(1);

            showDualView = false;
            MapManager.getInstance().setShowDualView(false);

            mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_Dual_Optimizer_Scan_To_Assign"));
            mMultipleInputAssignSuccessImage.setVisibility(View.GONE);
            mMultipleInputAssignBtn.setEnabled(false);

            startScanMode();

        } else { // Manual mode
            showDualView = true;
            MapManager.getInstance().setShowDualView(true);

            mMultipleInputAssignBar.setVisibility(View.GONE);
            mSerialNumberWrapper.setVisibility(View.VISIBLE);

            startScanMode();

            mIsInDualMode = false;
            MapManager.getInstance().setInDualMode(false);
        }

        // restore optimizer model
        dualOptimizerModel.setForceManually(false);


        mDualSpinner.setVisibility(View.VISIBLE);

        // Called last, after the mode flags and dual index have been reset.
        doneWithMultipleInputScan(false);

    }

    /**
     * The quad model is always cleared. The UI and MapManager are reset only if the quad wizard
     * was active.
     */
    private void closeQuadProcess() {
        D.m("finish with quad-optimizer scanning wizard");
        quadOptimizerModel.clear();

        if (mIsInQuadMode) {
            mSerialNumberInput.setEnabled(true);
            mIsInQuadMode = false;
            mIsBundleMode = false;

            mMultipleInputAssignBar.setVisibility(View.GONE);
            mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_MAP_Quad_Assign"));

            // mIsInQuadMode has just been set to false, so this turns quad scanning off in
            // MapManager.
            MapManager.getInstance().setInQuadScanningMode(mIsInQuadMode);
            MapManager.getInstance().setCurrentlyQuadIndex(1);

            mMultipleInputScanListener.finishAdvancedScan();

            mLegendWrapper.setVisibility(View.VISIBLE);
            mSerialNumberWrapper.setVisibility(View.VISIBLE);

            MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());

            ScanBundle bundle = MapManager.getInstance().getScanBundle();
            if (bundle != null) {

                bundle.getModule1().setQuad(false);
                bundle.getModule2().setQuad(false);


                // -1 clears the input index, matching the -1 passed with a null selection
                // elsewhere.
                bundle.getModule1().setQuadInputIndex(-1);
                bundle.getModule2().setQuadInputIndex(-1);

                bundle.getModule1().setDual(false);
                bundle.getModule2().setDual(false);
                bundle.getModule1().setDualInputIndex(-1);
                bundle.getModule2().setDualInputIndex(-1);
            }
        }

    }


    //// methods to track serial numbers that had been deleted and clean the entries

    /**
     * Add deleted module to a list
     *
     * @param view deleted view
     */
    public void addDeleteHistory(IMapViewItem view) {
        mDeleteHistoryList.add(view);
        mDeletedSerials.add(view.getSerialNumber());
    }

    public void cleanDeleteHistory() {
        mDeleteHistoryList.clear();
        mDeletedSerials.clear();
    }

    /**
     * Shows the snackbar only if something was deleted. The undo action reads both history lists
     * when it is clicked, not when the snackbar is shown.
     */
    public void showUndoDeleteSnackBar() {

        if (mDeleteHistoryList.size() > 0) {
            mUndoDeleteSerialSnackbar = Snackbar.make(mMapWrapper, LocalizationManager.getInstance().getString("API_MAP_Serial_Number_Deleted"), Snackbar.LENGTH_LONG);
            mUndoDeleteSerialSnackbar.setAction(LocalizationManager.getInstance().getString("API_MAP_UNDO"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mDeleteHistoryList.size(); i++) {
                        // Reassigns every deleted serial to its original view, in deletion order.
                        MapManager.getInstance().setSerialNumber((View) mDeleteHistoryList.get(i), mDeleteHistoryList.get(i).getViewType(), mDeletedSerials.get(i));
                    }
                    // Puts the most recently deleted serial back in the input box.
                    mSerialNumberInput.setText(mDeletedSerials.get(mDeleteHistoryList.size() - 1));

                    updateLegend();
                    // Redraws the map on the next animation frame so the restored serials appear.
                    ViewCompat.postInvalidateOnAnimation(mMap);
                    Snackbar.make(v, LocalizationManager.getInstance().getString("API_MAP_Serial_Number_Reassigned"), Snackbar.LENGTH_SHORT).show();
                }
            });
            mUndoDeleteSerialSnackbar.show();
        }
    }



    /**
     * Picks the colour span for a typed serial. sn_valid is used only when both the local format
     * check and the prefix check pass. A bad prefix on a well-formed serial also plays the error
     * sound and shows a toast naming the selected view type. With no selected view, the span from
     * the last check is returned unchanged, which is null before any check has run.
     */
    private ForegroundColorSpan checkAndFormatSerialNumber(String inputSerialNumber) {
        ForegroundColorSpan serialNumberForegroundSpan;
        if (MapManager.getInstance().getCurrentSelectedView() != null) {
            boolean isPrefixValid = MapManager.getInstance().isPrefixValid(inputSerialNumber, MapManager.getInstance().getCurrentlyOpenSite().getFieldType(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), mSNPrefixes);
            boolean isLocalSNValid = MapManager.getInstance().isSerialNumberValid(inputSerialNumber);
            if (isLocalSNValid) {
                if (isPrefixValid){
                    mSerialNumberForegroundSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.sn_valid));
                } else {
                    mSerialNumberForegroundSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.highlight_red));
                    ((MapActivity) getActivity()).playErrorSound();
                    int stringId = ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType();
                    String localizedViewType = MapUtils.getLocalizedViewType(stringId);
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_SN_Prefix_Invalid", localizedViewType), Toast.LENGTH_LONG).show();
                }
            } else {
                mSerialNumberForegroundSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.highlight_red));
            }
            serialNumberForegroundSpan = mSerialNumberForegroundSpan;
        } else {
            serialNumberForegroundSpan = mSerialNumberForegroundSpan;
        }
        return serialNumberForegroundSpan;
    }

    /**
     * Entry point for a scanned or typed serial. Returns true only when the serial was applied. It
     * returns false when the serial is rejected or when the "already assigned" dialog is shown
     * instead.
     */
    public boolean setSerialNumber(String serialNumber) {
        // TextUtils.isEmpty also covers null, so toUpperCase is never called on null. A null
        // serial is still passed on to formatSerialNumber.
        if (!TextUtils.isEmpty(serialNumber)) {
            serialNumber = serialNumber.toUpperCase();
        }
        // The formatted serial is kept so the dialog and replaceOldSerial can use it after this
        // call returns.
        mScannedSnForDialog = MapManager.getInstance().formatSerialNumber(serialNumber);
        if (mIsBundleMode) {
            // Bundle mode needs both modules of the scan bundle; a half-selected bundle is treated
            // as no bundle.
            if (MapManager.getInstance().getScanBundle() != null && MapManager.getInstance().getScanBundle().getModule1() != null &&
                    MapManager.getInstance().getScanBundle().getModule2() != null) {

                // An SE module serial may not join a bundle, whether it is the new serial or
                // already on either module.
                if (Utils.IsSEModuleSerialNumber(serialNumber) || MapManager.getInstance().getScanBundle().getModule1().isSEModule()
                        || MapManager.getInstance().getScanBundle().getModule2().isSEModule()) {
                    ((MapActivity) getActivity()).playErrorSound();
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_SE_Modules_Bundle_Not_Supported__MAX_100"), Toast.LENGTH_LONG).show();
                    return false;
                }

                // Need to check if one of the modules in the bundle already have a serial number set.
                if (MapManager.getInstance().getScanBundle() != null &&
                        (MapManager.getInstance().getScanBundle().getModule1() != null && MapManager.getInstance().getScanBundle().getModule1().hasSerialNumberSet()
                                || (MapManager.getInstance().getScanBundle().getModule2() != null && MapManager.getInstance().getScanBundle().getModule2().hasSerialNumberSet()))) {

                    String serialNumber1 = MapManager.getInstance().getScanBundle().getModule1().hasSerialNumberSet() ? MapManager.getInstance().getScanBundle().getModule1().getSerialNumber() : "";
                    String oldSerial = serialNumber1.length() > 0 ? (MapManager.getInstance().getScanBundle().getModule2().hasSerialNumberSet() ? MapManager.getInstance().getScanBundle().getModule2().getSerialNumber() : "") : MapManager.getInstance().getScanBundle().getModule2().getSerialNumber();
                    suspendScan("");
                    ((MapActivity) getActivity()).playErrorSound();
                    showSerialNumberAlreadyAssignDialog();
                    return false;
                }
                setBundleSerialNumber(serialNumber);
            } else {
                // Handle unselected bundle  - Toast for failure
                ((MapActivity) getActivity()).playErrorSound();
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"), Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            if (MapManager.getInstance().getCurrentSelectedView() != null) {
                View currentSelectedView = MapManager.getInstance().getCurrentSelectedView();
                boolean updateMapItem = true;
                // The item counts as occupied when it has a serial or, for a module, an SE serial.
                if (((IMapViewItem) currentSelectedView).hasSerialNumberSet() ||
                        (currentSelectedView instanceof ModuleView && ((ModuleView) currentSelectedView).hasSESerialNumber())) {

                    String oldSerial = ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getSerialNumber();
                    if (currentSelectedView instanceof ModuleView) {
                        ModuleView moduleView = (ModuleView) currentSelectedView;
                        // A module holding an SE serial can still take a plain optimizer serial.
                        // Dual and quad optimizer serials are refused on it.
                        if (!TextUtils.isEmpty(moduleView.getModule().getSeSerialNumber())) {
                            if (isDualOptimizerSerial(serialNumber) || isQuadOptimizerSerial(serialNumber)){
                                ((MapActivity) getActivity()).playErrorSound();
                                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_SE_Modules_Pairing_Not_Allowed__max_150"), Toast.LENGTH_LONG).show();
                                return false;
                            }
                            // False here means the serial was applied to the SE panel, so the
                            // dialog below is skipped and the method returns true.
                            updateMapItem = setOptimizerOnSEPanel(serialNumber, moduleView);
                        } else {
                            // A module whose current serial belongs to a bundle cannot take an SE
                            // module serial.
                            if (Utils.IsSEModuleSerialNumber(serialNumber)
                                    && !TextUtils.isEmpty(oldSerial)
                                    && isBundleModule(oldSerial)) {
                                ((MapActivity) getActivity()).playErrorSound();
                                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_SE_Modules_Bundle_Not_Supported__MAX_100"), Toast.LENGTH_LONG).show();
                                return false;
                            }
                        }
                    }

                    if (updateMapItem) {
                        if (mScanCallbacks != null && mScanCallbacks.isInCameraScanMode()) {
                            suspendScan("");
                        }
                        showSerialNumberAlreadyAssignDialog();
                        return false;
                    }

                } else {
                    // Free item: the formatted serial is written directly.
                    forceSetSerialNumber(mScannedSnForDialog);
                }
            } else {
                // Handle unselected map item  - Toast for failure
                ((MapActivity) getActivity()).playErrorSound();
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * A serial is a bundle member when bundleModuleMap holds a non-null list for it.
     */
    private boolean isBundleModule(String oldSerial) {
        return bundleModuleMap.get(oldSerial) != null;
    }

    /**
     * Returns true when the SE serial was not applied: dual and quad modules and bundle members
     * refuse it. Otherwise the SE serial is stored and synced.
     */
    private boolean setSESerialOnOptimizer(String serialNumber, ModuleView moduleView) {
        boolean updateMapItem= false;
        if (moduleView.isDual() || moduleView.isQuad()){
            updateMapItem = true;
        } else {
            if (isBundleModule(moduleView.getSerialNumber())) {
                updateMapItem = true;
            } else {
                moduleView.getModule().setSeSerialNumber(serialNumber);
                MapManager.getInstance().setReactModulePVSerialNumber(moduleView, serialNumber);
                if (getActivity() != null){
                    ((MapActivity) getActivity()).playScannedSound();
                }
            }
        }
        return updateMapItem;
    }

    /**
     * Returns true when the serial was not applied, because an SE module serial cannot act as the
     * optimizer on an SE panel. Otherwise it pairs the optimizer and persists the module.
     */
    private boolean setOptimizerOnSEPanel(String serialNumber, ModuleView moduleView) {
        boolean updateMapItem= false;
        boolean isSENumber =  Utils.IsSEModuleSerialNumber(serialNumber);
        if (isSENumber){
            updateMapItem = true;
        } else {
            moduleView.getModule().setSerialNumber(serialNumber);
            moduleView.getModule().setUnpaired(false);
            moduleView.getModule().update(getContext());
            // Each successful pairing lowers the incomplete count by one, e.g. 3 becomes 2.
            MapManager.getInstance().setIncompleteSEOptimizerCount(MapManager.getInstance().getIncompleteSEOptimizerCount()-1);
            MapManager.getInstance().setReactModuleSerialNumber(Arrays.asList(moduleView), serialNumber);
            if (getActivity() != null){
                ((MapActivity) getActivity()).playScannedSound();
            }
        }
        return updateMapItem;
    }

    /**
     * Yes replaces via replaceOldSerial; No only resumes the camera scan when it is active. The
     * text shows the old serial and mScannedSnForDialog.
     */
    private void serialNumberAlreadySetDialog(String oldSerial) {
        new MaterialDialog.Builder(getContext())
                .title(LocalizationManager.getInstance().getString("API_MAP_Serial_Number_Already_Set"))
                .titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_MAP_Replace_Serial", oldSerial, mScannedSnForDialog))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_YES"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        replaceOldSerial();
                    }
                })
                .negativeText(LocalizationManager.getInstance().getString("API_NO"))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(mScanCallbacks != null && mScanCallbacks.isInCameraScanMode()) {
                            resumeScan();
                        }
                    }
                })
                .show();
    }

    /**
     * Information only. It has no button callback, so a suspended scan is not resumed from here.
     */
    private void showSerialNumberAlreadyAssignDialog() {
        new MaterialDialog.Builder(getContext())
                .title(LocalizationManager.getInstance().getString("API_MAP_Serial_Number_Already_Set"))
                .titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_Mapper_Serial_Number_Already_Assigned"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                .show();
    }

    /**
     * Clears the current serials and records them in the quad or dual model. It sets
     * prevSerialAlreadyAdded, then fires the multiple-input assign button so the recorded serials
     * are reassigned. Quad is checked first, so it wins when both mode flags are set.
     * mMultipleInputAssignBtn must be non-null in these modes.
     */
    private void replaceOldSerial() {

        if (mIsInQuadMode) {
            if (mIsBundleMode) {
                ScanBundle bundle = MapManager.getInstance().getScanBundle();
                // A null serial is recorded as "", so each bundle module always adds exactly one
                // entry.
                quadOptimizerModel.getPreQuadScannedSerials().add(bundle.getModule1().getSerialNumber() != null  ? bundle.getModule1().getSerialNumber() : "");
                quadOptimizerModel.getPreQuadScannedSerials().add(bundle.getModule2().getSerialNumber() != null  ? bundle.getModule2().getSerialNumber() : "");
                MapManager.getInstance().setSerialNumber(bundle.getModule1(), bundle.getModule1().getViewType(), "");
                MapManager.getInstance().setSerialNumber(bundle.getModule2(), bundle.getModule2().getViewType(), "");
                quadOptimizerModel.setPrevSerialAlreadyAdded(true);
                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(bundle.getModule1(), bundle.getModule2())),"");
            }else {
                String quadSerial = ((ModuleView)MapManager.getInstance().getCurrentSelectedView()).getSerialNumber();
                quadOptimizerModel.getPreQuadScannedSerials().add(quadSerial);
                quadOptimizerModel.setPrevSerialAlreadyAdded(true);
                MapManager.getInstance().setSerialNumber(MapManager.getInstance().getCurrentSelectedView(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), "");
                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList((ModuleView) MapManager.getInstance().getCurrentSelectedView())),"");
            }
            mMultipleInputAssignBtn.callOnClick();
        }else
        if (mIsInDualMode) {
            if (mIsBundleMode) {
                ScanBundle bundle = MapManager.getInstance().getScanBundle();
                dualOptimizerModel.getPreDualScannedSerials().add(bundle.getModule1().getSerialNumber() != null  ? bundle.getModule1().getSerialNumber() : "");
                dualOptimizerModel.getPreDualScannedSerials().add(bundle.getModule2().getSerialNumber() != null  ? bundle.getModule2().getSerialNumber() : "");
                MapManager.getInstance().setSerialNumber(bundle.getModule1(), bundle.getModule1().getViewType(), "");
                MapManager.getInstance().setSerialNumber(bundle.getModule2(), bundle.getModule2().getViewType(), "");
                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(bundle.getModule1(), bundle.getModule2())),"");
                // In auto dual mode the auto bundle is cleared as well, so the list grows by four
                // entries in total.
                if(mIsInAutoDualMode) {
                    ScanBundle autoScanedBundle = MapManager.getInstance().getDualScanAutoBundle();
                    dualOptimizerModel.getPreDualScannedSerials().add(autoScanedBundle.getModule1().getSerialNumber() != null ? autoScanedBundle.getModule1().getSerialNumber() : "");
                    dualOptimizerModel.getPreDualScannedSerials().add(autoScanedBundle.getModule2().getSerialNumber() != null ? autoScanedBundle.getModule2().getSerialNumber() : "");
                    MapManager.getInstance().setSerialNumber(autoScanedBundle.getModule1(), autoScanedBundle.getModule1().getViewType(), "");
                    MapManager.getInstance().setSerialNumber(autoScanedBundle.getModule2(), autoScanedBundle.getModule2().getViewType(), "");
                    MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(autoScanedBundle.getModule1(), autoScanedBundle.getModule2())),"");
                }
                dualOptimizerModel.setPrevSerialAlreadyAdded(true);
            } else {
                String dualSerial = ((ModuleView)MapManager.getInstance().getCurrentSelectedView()).getSerialNumber();
                dualOptimizerModel.getPreDualScannedSerials().add(dualSerial);
                MapManager.getInstance().setSerialNumber(MapManager.getInstance().getCurrentSelectedView(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), "");
                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList((ModuleView) MapManager.getInstance().getCurrentSelectedView())),"");
                if(mIsInDualMode) {
                    ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                    if (scanBundle != null) {
                        // Outside bundle mode, the second module of the scan bundle is cleared as
                        // well when a scan bundle exists.
                        String oldSerial = scanBundle.getModule2().getSerialNumber();
                        dualOptimizerModel.getPreDualScannedSerials().add(oldSerial);
                        MapManager.getInstance().setSerialNumber(scanBundle.getModule2(), 3, "");
                        MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(scanBundle.getModule2())), "");
                    }
                }
                dualOptimizerModel.setPrevSerialAlreadyAdded(true);
            }
            mMultipleInputAssignBtn.callOnClick();
        } else if (mIsBundleMode) {
            setBundleSerialNumber(mScannedSnForDialog);
        } else {
            forceSetSerialNumber(mScannedSnForDialog);
        }
        // Cleared so a later dialog cannot reuse this serial.
        mScannedSnForDialog = null;
        if (mScanCallbacks != null && mScanCallbacks.isInCameraScanMode()) {

            resumeScan();
        }
        continueAfterScan();
    }

    /**
     * In auto dual mode with at least two collected dual serials, the second collected serial is
     * applied and the scanned one is passed as oldSerial. For example, list [A, B] and scan C
     * gives setBundleSerialNumber(B, C). updateLegend runs on success and on failure.
     */
    private void setBundleSerialNumber(String serialNumber) {
        String oldSerial = "";
        List<String> dualSerialsList = dualOptimizerModel.getDualSerialsList();
        if (dualSerialsList != null && dualSerialsList.size() > 1  && mIsInDualMode && mIsInAutoDualMode){
            oldSerial = serialNumber;
            serialNumber = dualSerialsList.get(1);
        }

        if (MapManager.getInstance().setBundleSerialNumber(serialNumber, oldSerial)) {
            if(mIsInAutoDualMode) {
                // Runs whenever the auto flag is set, and that flag starts as true.
                dualOptimizerModel.getDualSerialsList().clear();
            }
            // Only plain bundles are synced to the React modules here.
            if (!mIsInQuadMode && !mIsInDualMode) {
                ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                ModuleView module1 = scanBundle.getModule1();
                ModuleView module2 = scanBundle.getModule2();

                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(module1, module2)), serialNumber);
            }
            ((MapActivity) getActivity()).onSuccessfulScan(serialNumber);
        } else {
            // Handle invalid bundle
            ((MapActivity) getActivity()).playErrorSound();
        }
        updateLegend();
    }

    /**
     * Writes without any occupancy check, so callers must check first. React sync is skipped in
     * quad mode. SE module serials go to the PV field, and inverters are keyed by their des
     * inverter id.
     */
    private void forceSetSerialNumber(String serialNumber) {
        if (MapManager.getInstance().getCurrentSelectedView() != null) {
            if (!mIsInDualMode) {
                View selectedMapItem = MapManager.getInstance().getCurrentSelectedView();
                MapManager.getInstance().setSerialNumber(selectedMapItem, ((IMapViewItem) selectedMapItem).getViewType(), serialNumber);

                if (!mIsInQuadMode) {
                    if (selectedMapItem instanceof ModuleView) {
                        if (Utils.IsSEModuleSerialNumber(serialNumber)) {
                            MapManager.getInstance().setReactModulePVSerialNumber((ModuleView) selectedMapItem, serialNumber);
                        } else {
                            MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList((ModuleView) selectedMapItem)), serialNumber);
                        }
                    } else if (selectedMapItem instanceof InverterView) {
                        String inverterId = ((InverterView) selectedMapItem).getInverter().getDesInverterId();
                        MapManager.getInstance().setReactInverterSerialNumber(inverterId, serialNumber);
                    }
                }
            }else {
                // Auto dual writes the first collected serial to both bundle modules. With an
                // empty list nothing is written, but onSuccessfulScan still runs.
                if (mIsInAutoDualMode){
                    List<String> dualSerials = dualOptimizerModel.getDualSerialsList();
                    if(!dualSerials.isEmpty()){
                        ModuleView module1 = MapManager.getInstance().getScanBundle().getModule1();
                        ModuleView module2 = MapManager.getInstance().getScanBundle().getModule2();
                        MapManager.getInstance().setSerialNumber(module1, 3, dualSerials.get(0));
                        MapManager.getInstance().setSerialNumber(module2, 3, dualSerials.get(0));
                    }
                }else {
                    MapManager.getInstance().setSerialNumber(MapManager.getInstance().getCurrentSelectedView(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), serialNumber);
                    if (!mIsInDualMode && !mIsInQuadMode) {
                        if (Utils.IsSEModuleSerialNumber(serialNumber)) {
                            MapManager.getInstance().setReactModulePVSerialNumber((ModuleView) MapManager.getInstance().getCurrentSelectedView(), serialNumber);
                        } else {
                            MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList((ModuleView) MapManager.getInstance().getCurrentSelectedView())), serialNumber);
                        }
                    }
                }
            }
            ((MapActivity) getActivity()).onSuccessfulScan(serialNumber);
        }
        updateLegend();
        // The input always shows the serial, even when no item is selected.
        mSerialNumberInput.setText(serialNumber);
    }

    /**
     * The adapter is created once and reused. The pager and tab strip are rebound on every call.
     */
    private void setupGroupPropertiesViews() {
        if (mPropertiesAdapter == null) {
            mPropertiesAdapter = new MapItemPropertiesPagerAdapter(getActivity());
        }

        mPropertiesPager.setAdapter(mPropertiesAdapter);
        mGroupPropertiesTabStrip.setViewPager(mPropertiesPager);
    }
	private void setup3rdPartyInverterPropertiesViews()
	{
		// The adapter is created once and reused on later setups.
		if (m3rdPArtyInverterPropertiesAdapter == null)
		{
			m3rdPArtyInverterPropertiesAdapter = new Adapter3rdPartyInverterProperties(getActivity());
		}
		mInverterPropertiesPager.setAdapter(m3rdPArtyInverterPropertiesAdapter);
		m3rdPartyInverterPropertiesTabStrip.setViewPager(mInverterPropertiesPager);

		mInverterPropertiesWrapper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),InverterPropertiesActivity.class);
				// Request code 200 identifies this result when it comes back to the fragment.
				MapFragment.this.startActivityForResult(intent, REQUEST_CODE_INVERTER_PROPERTIES);
			}
		});
	}

	/**
	 * Offsets accumulate into the manager's totals while views move the opposite way. For xOffset
	 * 20, total X grows by 20 and views shift by -20. Zero offsets skip repositioning.
	 */
	private void resizeMap (int xOffset , int yOffset , int width , int height){
		//set the values:
		MapManager.getInstance().setTotalXOffset(MapManager.getInstance().getTotalXOffset()+xOffset);
		MapManager.getInstance().setTotalYOffset(MapManager.getInstance().getTotalYOffset() + yOffset);

		if (xOffset != 0 || yOffset != 0) {
			MapManager.getInstance().repositionViews(-xOffset, -yOffset, mMap);
		}

		MapManager.getInstance().setCurrentWidth(width);
		MapManager.getInstance().setCurrentHeight(height);

	}

	/* Same as resizeMap, but always repositions the views for a newly added view */
	private void resizeMapOnNewView (int xOffset , int yOffset , int width , int height){
		//set the values:
		MapManager.getInstance().setTotalXOffset(MapManager.getInstance().getTotalXOffset()+xOffset);
		MapManager.getInstance().setTotalYOffset(MapManager.getInstance().getTotalYOffset() + yOffset);

		MapManager.getInstance().repositionViewsAfterNewView(-xOffset, -yOffset ,mMap);

		MapManager.getInstance().setCurrentWidth(width);
		MapManager.getInstance().setCurrentHeight(height);

	}

	private void updateLegend() {
		// Shown as the serial-numbered count over the total, e.g. "3/10".
		mLegendInverters.setText(
				MapManager.getInstance().getSNInvertersCount()
						+ "/"
						+ MapManager.getInstance().getInvertersCount());

		mLegendModules.setText(
				MapManager.getInstance().getSNModulesCount() +
						"/"
						+ MapManager.getInstance().getModulesCount());
	}

    private void onHighContrastClick() {
        // Applies the current flag before it is persisted, so the saved value matches what is
        // displayed.
        setScreenContrastMode();
        SharedPreferences.Editor editor = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_high_contrast", mIsInHighContrastMode);
        editor.apply();

        // Satellite view forces the dark bar even when high contrast is off.
        mBottomBarWrapper.setBackgroundResource(mIsInHighContrastMode
                || mIsInSatelliteViewMode
                ? R.drawable.shape_bottom_settings_night
                : R.drawable.shape_bottom_settings_day);

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Contrast Mode Tapped")
                .setLabel(mIsInHighContrastMode ? "Dark" : "Light")
                .build());

        //new firebase implementation:
        Bundle bundle = new Bundle();
        bundle.putString("label", mIsInHighContrastMode ? "Dark" : "Light");
        mFirebaseAnalytics.logEvent("Contrast_Mode_Tapped", bundle);
    }
	
	private void setScreenContrastMode() {
		
		//we set the image icons and change the background color of the map...
		
		mbtnHighContrast.setImageDrawable(
                ContextCompat.getDrawable (getContext(), mIsInHighContrastMode
                        ? R.drawable.ic_bottom_bar_settings_night
                        : R.drawable.ic_bottom_bar_settings_day));
		
		if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode){
			mbtnFit.setImageDrawable(ContextCompat.getDrawable (getContext(),mIsInHighContrastMode ? R.drawable.focus_night : R.drawable.focus_day));
		} else {
            mbtnFit.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    mIsInHighContrastMode
                            ? R.drawable.fit_to_screen_night
                            : R.drawable.fit_to_screen_day));
        }
		
		mMap.setBackgroundColor(ContextCompat.getColor(getContext() , mIsInHighContrastMode ?  R.color.map_background_high_contrast : R.color.map_background));
        // The top bar follows the map colour, while the legend and serial wrappers take the
        // opposite colour so they stand out.
        mTopBarWrapper.setBackgroundColor(ContextCompat.getColor(getContext() , !mIsInHighContrastMode ?  R.color.map_background : R.color.map_background_high_contrast));
        mLegendWrapper.setBackgroundColor(ContextCompat.getColor(getContext() , !mIsInHighContrastMode ?  R.color.map_background_high_contrast : R.color.map_background));
        mSerialNumberWrapper.setBackgroundColor(ContextCompat.getColor(getContext() , !mIsInHighContrastMode ?  R.color.map_background_high_contrast : R.color.map_background));

		mLegendInverters.setTextColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : android.R.color.white));
		mLegendModules.setTextColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : android.R.color.white));


        // we change the color of roof lines and corner points in contrast mode
		View v;
		for (int i=0;i<mMap.getChildCount();i++)
		{
			v = mMap.getChildAt(i);
			if (v instanceof RoofEdgeView)
			{
				((RoofEdgeView) v).setPointPaintColor(!mIsInHighContrastMode && !mIsInSatelliteViewMode ? getResources().getColor(R.color.black) : getResources().getColor(R.color.White));
			}
		}
		
		mMap.setLineEdgePaintColor(!mIsInHighContrastMode && !mIsInSatelliteViewMode ? getResources().getColor(R.color.black) : getResources().getColor(R.color.White));
	
	}
	
	private void toggleVisibilityModes() {		
		
		// Modules stay non-interactive for as long as edit visibility mode is on.
		mMap.setModuleInteractionEnabled(! mInEditVisibilityMode);
		
		// If we are entering edit visibility mode, then the user wont be able
		// to enable/disable optimizers. Let's suspend the polling for that.
		// If we are going out of edit visibility mode, we resume it.
		setReactPollingSuspended(mInEditVisibilityMode);
		
		// Inverters and SMIs are dimmed to 30% while editing visibility and restored to full
		// opacity on exit.
		final float alpha = (mInEditVisibilityMode ? 0.3f : 1);
		
		View v;
		
		for (int i=0;i<mMap.getChildCount(); )
		{
			v = mMap.getChildAt(i);
			
			if (v instanceof InverterView|| v instanceof SmiView)
			{
				v.setAlpha(alpha);
			}
			else if (v instanceof PanelGroupLayout)
			{
				((PanelGroupLayout) v).setShowHidden(mInEditVisibilityMode);
			}
			
			i++;
		}
	}
	
	/**
	 * Called when a barcode is scanned by external scanner or internal scanner .
	 * @param serialNumber
	 */
	public void onBarcodeScanned(String serialNumber)
	{
		// Null passes through unchanged; only non-empty text is upper-cased.
		if (!TextUtils.isEmpty(serialNumber))
		{
			serialNumber = serialNumber.toUpperCase();
		}
		mSerialNumberForegroundSpan = null;


		if (MapManager.getInstance().getCurrentSelectedView() == null)
		{
			Toast.makeText(getActivity() , LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_LONG).show();
			return;
		}

		// view type 3: module
		if (((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType() == ModuleView.VIEW_TYPE)
		{
			if (mIsBundleMode){
				// In bundle mode, a scan with no bundle or no first module is dropped silently. A
				// missing second module shows a toast instead.
				if ((MapManager.getInstance().getScanBundle() == null) || (MapManager.getInstance().getScanBundle() != null && MapManager.getInstance().getScanBundle().getModule1() == null)) return;
				
				else if (MapManager.getInstance().getScanBundle().getModule2() == null){
					Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"), Toast.LENGTH_LONG).show();
					return;
				}
				
			}


			// if it is SE model and we are already in quad or dual modes, do not even try to dual-scan
			if (Utils.IsSEModuleSerialNumber(serialNumber)) {
				// SE serials are refused while dual or quad mode is on, before any wizard or
				// serial assignment runs.
				if (mIsInQuadMode || mIsInDualMode) {
					// EvneLio optimizer not allowed for dual/quad
					Toast.makeText(getActivity(), "SE module scan not allowed at the current state", Toast.LENGTH_LONG).show();
					return;
				}
			}


		    // While quad scanning is active, a module scan does nothing here; only the redraw at
		    // the end runs.
		    if (!mIsInQuadMode) {
                // Relies on every type 3 view being a ModuleView, otherwise this cast throws.
                ModuleView mv = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                // Quad is tested before dual, so a serial that matches both starts the quad
                // wizard. SE modules never enter either wizard.
                if (!mv.isSEModule() && isQuadOptimizerSerial(serialNumber)) {
                    startQuadOptimizerScanning(serialNumber);
                } else if (!mv.isSEModule() && isDualOptimizerSerial(serialNumber)) {
                    startDualOptimizerScanning(serialNumber);
                } else {
                	
                	// A single optimizer was scanned; leave dual mode if it is on.

					if (mIsInDualMode) {

						Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_Dual_Optimizer_Selected_Optimizer_Not_Dual"), Toast.LENGTH_LONG).show();

						// Reset state to off.
						mIsInDualMode = false;
						MapManager.getInstance().setInDualMode(false);

						if (mIsInAutoDualMode) {
							// Unassign all dualized modules.
							MapManager.getInstance().clearAutoDualBundleModules(mIsBundleMode, getContext());
						} else {
							View selectedView = MapManager.getInstance().getCurrentSelectedView();

							// Set as single optimizer
							if (selectedView instanceof ModuleView) {
								ModuleView module = (ModuleView) selectedView;
								module.setDual(false);
								module.setDualInputIndex(-1);
							}
						}

						// Dismiss multiple input
						mMultipleInputAssignBar.setVisibility(View.GONE);
						mSerialNumberWrapper.setVisibility(View.VISIBLE);

						MapManager.getInstance().clearDual();
						if (getActivity() != null) {
							getActivity().supportInvalidateOptionsMenu();
                        }
                    }

                    // Send the serial number to the selected module
					boolean continueToTooltip = setSerialNumber(serialNumber);

					if (continueToTooltip) {
						continueAfterScan();
					}
				}
			}
		}

		// view type 0: inverter
		else if (((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType() == InverterView.VIEW_TYPE)
		{
			// An SE module serial number can't be assigned to an inverter.

			if (Utils.IsSEModuleSerialNumber(serialNumber)){
				Toast.makeText(getActivity(), "Can not scan SE serial number on inverter", Toast.LENGTH_LONG)
						.show();
				((MapActivity) getActivity()).playErrorSound();
				return;
			}

			// The result is ignored for inverters. The input field is then refilled with the
			// serial the manager holds, which may differ from the scanned text.
			setSerialNumber(serialNumber);

			if (MapManager.getInstance().getCurrentSelectedView() != null)
			{
				mSerialNumberInput.setText(MapManager.getInstance().getSerialNumber(MapManager.getInstance().getCurrentSelectedView()
						, MapManager.getInstance().getCurrentSelectedViewType()));
			}
		}

		// Redraws the map on the next animation frame so highlight changes show.
		ViewCompat.postInvalidateOnAnimation(mMap);
	}

	/**
	 * Starts scanning procedure for dual optimizer
	 * @param scannedSerial
	 */
	private void startDualOptimizerScanning(final String scannedSerial) {

		// A rejected serial plays the error sound and leaves every dual and quad flag untouched.
		if (!isValidFourthDualBit(scannedSerial)) {
			((MapActivity) getActivity()).playErrorSound();
			String module = MapUtils.getLocalizedViewType(((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType());
			Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_SN_Prefix_Invalid", module), Toast.LENGTH_LONG)
					.show();
			return;
		}

		D.m("Starting dual-optimizer scanning wizard");

		// Set multiple modes
		if (mIsInDualMode && mIsInAutoDualMode) {
			showDualView = false;
		} else {
			showDualView = true;
			mIsInDualMode = true;
		}
		mIsInQuadMode = false;
		MapManager.getInstance().setInDualMode(true);
		MapManager.getInstance().setInQuadScanningMode(false);
		MapManager.getInstance().setCurrentlyDualIndex(1);

		// Scans from the external scanner force the camera open and hide the scanner panel.
		if (!mScanCallbacks.isInCameraScanMode()) {
			((MapActivity) getActivity()).setCameraContainerVisible();
			mExternalScannerWrapper.setVisibility(View.GONE);
		}

		// false selects the dual variant of the dialog; the quad wizard passes true.
		showAdvancedScanDetectedDialog(false);
		generateDualSerialNumbers(scannedSerial);

		// For dual optimizer, show "quad assign" text too
		if (showDualView) {

			// The tooltip is shown only once, because the flag is set right after showing it.
			if (!tooltipConditions.isShowSwitchDualModes()) {
				showTooltipAlert(
						mDualSpinner,
						LocalizationManager.getInstance().getString("API_Tooltip_Dual_Optimizer_Switch_Selection"),
						"show_tooltip_switch_modes");
				tooltipConditions.setShowSwitchDualModes(true);
			}


			// If the current selected module already has a serial number, switch the spinner selection
			View currentView = MapManager.getInstance().getCurrentSelectedView();
			// A module that already has a serial moves the spinner to position 1 instead of
			// continuing to the tooltip.
			if (currentView instanceof ModuleView && ((ModuleView) currentView).hasSerialNumberSet()) {
				mDualSpinner.setSelection(1);
			} else {
				continueAfterScan();
			}

			mMultipleInputScanListener.startMultipleInputView(scannedSerial, false, mIsInAutoDualMode);
			mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_MAP_Quad_Assign"));
			mMultipleInputAssignBtn.setEnabled(true);
			mMultipleInputAssignSuccessImage.setVisibility(View.VISIBLE);

			// Update menu with success icon
			if (getActivity() != null) {
				getActivity().supportInvalidateOptionsMenu();
			}

		} else {
			mMultipleInputAssignBtn.callOnClick();
		}

		mSerialNumberWrapper.setVisibility(View.GONE);
		mSerialNumberInput.setEnabled(false);
		mDualSpinner.setVisibility(View.VISIBLE);
		mMultipleInputAssignBar.setVisibility(View.VISIBLE);

		// Play the scan success sound
		if (getActivity() != null) {
			((MapActivity) getActivity()).playScannedSound();
		}
	}

	private boolean isValidFourthDualBit(String serial) {
		if (!TextUtils.isEmpty(serial)) {
			// Throws StringIndexOutOfBoundsException for a non-empty serial shorter than four
			// characters; only null or empty input returns false. Only a fourth character of 0 to
			// 3 passes, so "ABC2..." is accepted and "ABC7..." is rejected.
			String fourth = Character.toString(new StringBuilder(serial).charAt(3));
			return fourth.equals("0") ||
					fourth.equals("1") ||
					fourth.equals("2") ||
					fourth.equals("3");
		}
		return false;
	}

	/**
	 * Starts scanning procedure for quad optimizer
	 * @param scannedSerial
	 */
	private void startQuadOptimizerScanning(final String scannedSerial)
	{
		D.m("Starting quad-optimizer scanning wizard");

		// Leave dual mode before starting quad mode
		if (mIsInDualMode) {
			// The spinner is moved before the dual flag is cleared.
			mDualSpinner.setSelection(1);
			mIsInDualMode = false;
		}

		mIsInQuadMode = true;
		mMultipleInputAssignBtn.setEnabled(true);
		mDualSpinner.setVisibility(View.INVISIBLE);
		mMultipleInputAssignSuccessImage.setVisibility(View.VISIBLE);
		MapManager.getInstance().setInQuadScanningMode(mIsInQuadMode);
		MapManager.getInstance().setInDualMode(false);

		if (!mScanCallbacks.isInCameraScanMode())
		{
			// Force open the camera if we scanned quad using the external scanner.
			((MapActivity) getActivity()).setCameraContainerVisible();
			mExternalScannerWrapper.setVisibility(View.GONE);
		}

		generateQuadSerialNumbers(scannedSerial);

		mMultipleInputScanListener.startMultipleInputView(scannedSerial, true, false);
		mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_MAP_Quad_Assign"));

		// Update menu with success icon //
		if (getActivity() != null) {
			getActivity().supportInvalidateOptionsMenu();
		}


		// For bundled modules, reset the dual state of both modules.
		ScanBundle bundle = MapManager.getInstance().getScanBundle();

		// When a bundle exists, both of its modules are dereferenced, so each must be set. Dual
		// state is cleared before quad is set so a module never carries both.
		if (bundle != null) {
			bundle.getModule1().setDual(false);
			bundle.getModule2().setDual(false);

			// Reset the dual index
			bundle.getModule1().setDualInputIndex(-1);
			bundle.getModule2().setDualInputIndex(-1);

			// Outside bundle mode, selection moves to the first bundled module.
			if (!mIsBundleMode) {
				// view type 3: module
				MapManager.getInstance().setCurrentSelectedView(bundle.getModule1(), ModuleView.VIEW_TYPE, getContext());
			}

			// Now set the bundled modules in quad mode (producing quad highlighting)

			bundle.getModule1().setQuad(true);
			bundle.getModule2().setQuad(true);
		}

		showAdvancedScanDetectedDialog(true);

		mSerialNumberWrapper.setVisibility(View.GONE);
		mSerialNumberInput.setEnabled(false);
		mAbDone.setVisibility(View.GONE);
		mMultipleInputAssignBar.setVisibility(View.VISIBLE);


		// Quad input numbering starts at 1, as dual does above.
		MapManager.getInstance().setCurrentlyQuadIndex(1);

		// Play the scan success sound
		if (getActivity() != null) {
			((MapActivity) getActivity()).playScannedSound();
		}
	}

    /**
     * Shows the incomplete-optimizer dialog. A non-quiet call shows nothing unless the
     * "Tutorial-Map" preference is true and either "show_incomplete_se_optimizer" is true or
     * publishing is in progress. A quiet call skips both checks. Every call returns early once
     * incompleteMissingOptimizerAlertShowed is set.
     */
    protected void showSEModulesIncompleteDataDialog(boolean quiet) {

        SharedPreferences spToolTip = getActivity().getPreferences(0);
        SharedPreferences sp = getContext().getSharedPreferences("sp_advanced_dialog", 0);
        boolean showTutorial = spToolTip.getBoolean("Tutorial-Map", false);

        // Publishing mode forces this check to pass, so the dialog still appears during publishing
        // even after the user ticked the box to stop it.
        boolean onlyIfIncomplete = sp.getBoolean("show_incomplete_se_optimizer", true) || mPublishingMode;
        if (!quiet && !showTutorial)
            return;
        if (!quiet && !onlyIfIncomplete)
            return;
        if (incompleteMissingOptimizerAlertShowed)
            return;

        // The dialog is built once and reused. Later calls only refresh its texts, checkbox
        // visibility and click listener.
        if (seModulesDialog == null) {
            seModulesDialog = new Dialog(getContext());
            seModulesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seModulesDialog.setContentView(R.layout.dialog_base_view);
        }
        TextView tvTitle = (TextView) seModulesDialog.findViewById(R.id.dialog_title);
        TextView tvText = (TextView) seModulesDialog.findViewById(R.id.dialog_body);
        ImageView ivImage = (ImageView) seModulesDialog.findViewById(R.id.dialog_image);
        final TextView tvOptions = (TextView) seModulesDialog.findViewById(R.id.ok_close_dialog);
        final AppCompatCheckBox checkbox = (AppCompatCheckBox) seModulesDialog.findViewById(R.id.dialog_check_box);

        tvTitle.setText(LocalizationManager.getInstance().getString("API_Dialog_Incomplete_Optimizers_Data_Title"));
        // A quiet call uses the body without a number. Otherwise the incomplete optimizer count
        // from MapManager fills the body's parameter.
        tvText.setText(quiet ?
                LocalizationManager.getInstance().getString("API_Dialog_Incomplete_Optimizers_Data_Body") :
                LocalizationManager.getInstance().getString("API_Dialog_Incomplete_Optimizers_Data_Body_With_Parameter",
                String.valueOf(MapManager.getInstance().getIncompleteSEOptimizerCount())));

        checkbox.setVisibility(quiet ? View.GONE : View.VISIBLE);
        ivImage.setBackgroundResource(R.drawable.scan_optimizer);
        ivImage.setVisibility(View.VISIBLE);
        // During publishing the opt-out box is hidden, which also stops the click handler from
        // saving the choice.
        if (mPublishingMode ) {
            checkbox.setVisibility(View.GONE);
        }
        tvOptions.setText(LocalizationManager.getInstance().getString("API_Dialog_OK"));

        tvOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when the box was shown, so quiet and publishing-mode calls never
                // change the stored choice. The stored value is the inverse of the tick: ticked
                // means do not show again.
                if (!quiet && checkbox.getVisibility() == View.VISIBLE) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("show_incomplete_se_optimizer", !checkbox.isChecked());
                    editor.commit();
                }
                seModulesDialog.dismiss();
            }
        });
        // The dialog is reused, so it may already be on screen; this keeps show() from being
        // called on it again.
        if (!seModulesDialog.isShowing())
            seModulesDialog.show();

    }

    /**
     * Builds a new publish dialog on each call. It is not cancelable, so it closes only through
     * its Publish or Cancel button. The keyboard is forced open for the note and hidden again by
     * either button.
     */
    protected void showPublishDialog() {


        final Dialog publishDialog = new Dialog(getContext());
        publishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        publishDialog.setContentView(R.layout.dialog_publish_view);
        publishDialog.setCancelable(false);
        TextView tvLayoutTitle = (TextView) publishDialog.findViewById(R.id.tv_publish_title);
        Button btnPublish = (Button) publishDialog.findViewById(R.id.publish_button);
        Button btnCancel = (Button) publishDialog.findViewById(R.id.cancel_button);
        final LimitedEditText editText = (LimitedEditText) publishDialog.findViewById(R.id.let_publish_note);

        editText.setHint(LocalizationManager.getInstance().getString("API_Mapper_Publish_Dialog_Note_Hint__MAX_100"));
        editText.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        tvLayoutTitle.setText(LocalizationManager.getInstance().getString("API_Mapper_Publish_Layout_Dialog_Text__MAX_200"));
        btnPublish.setText(LocalizationManager.getInstance().getString("API_Publish"));
        btnCancel.setText(LocalizationManager.getInstance().getString("API_Cancel"));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDialog.dismiss();
                ((InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("Cancel_Publish_Button_Pressed", params);
            }
        });

        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection this shows a toast and returns. The dialog stays open and
                // publishing mode is unchanged, so the user can retry.
                if (!com.garveria.evnelio.mapper.utils.ConnectionManager.getInstance().isConnected(MapperApplication.get())) {
                    Toast.makeText(MapperApplication.get(),
                            LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Set before the request is sent, so any incomplete-optimizer dialog raised while
                // publishing ignores the user's opt-out and hides its checkbox.
                mPublishingMode = true;
                setLoadingDialogVisibility(true);
                WritableNativeArray params = new WritableNativeArray();
                params.pushString(editText.getText().toString());
                // The note is sent as the single string element of the "publish" React operation.
                MapManager.getInstance().makeReactOperation("publish", params);
                publishDialog.dismiss();
                ((InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

                Bundle params2 = new Bundle();
                // Only the note's length is logged, never its text.
                params2.putInt("value", editText.getText().length());
                mFirebaseAnalytics.logEvent("Publish_Dialog_Yes_Pressed", params2);
            }
        });

        publishDialog.show();

        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("Publish_Dialog_Displayed", params);
    }

    /**
     * Quad and dual detections use separate keys in the same preferences file, so opting out of
     * one does not suppress the other.
     */
    private void showAdvancedScanDetectedDialog(boolean isQuad) {
        SharedPreferences sp = getContext().getSharedPreferences("sp_advanced_dialog", 0);
        boolean shouldShowDialogAgain = sp.getBoolean("show_quad_dialog", true);
        if (!isQuad)
            shouldShowDialogAgain = sp.getBoolean("show_dual_dialog", true);
        if (!shouldShowDialogAgain)
            return;
        final Dialog advancedScanDetectedDialog = new Dialog(getContext());

        advancedScanDetectedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        advancedScanDetectedDialog.setContentView(R.layout.dialog_base_view);

        TextView tvTitle = (TextView) advancedScanDetectedDialog.findViewById(R.id.dialog_title);
        TextView tvText = (TextView) advancedScanDetectedDialog.findViewById(R.id.dialog_body);
        final TextView tvOptions = (TextView) advancedScanDetectedDialog.findViewById(R.id.ok_close_dialog);
        final AppCompatCheckBox checkbox = (AppCompatCheckBox) advancedScanDetectedDialog.findViewById(R.id.dialog_check_box);

        if (isQuad) {
            tvTitle.setText(LocalizationManager.getInstance().getString("API_Dialog_Quad_Optimizer_Detected_Title"));
            tvText.setText(LocalizationManager.getInstance().getString("API_Dialog_Quad_Optimizer_Detected_Body"));
        } else {
            tvTitle.setText(LocalizationManager.getInstance().getString("API_Dialog_Dual_Optimizer_Detected_Title"));
            tvText.setText(LocalizationManager.getInstance().getString("API_Dialog_Dual_Optimizer_Detected_Body_First")
                    .concat("\n")
                    .concat(LocalizationManager.getInstance().getString("API_Dialog_Dual_Optimizer_Detected_Body_Second")));
        }
        tvOptions.setText(LocalizationManager.getInstance().getString("API_Dialog_OK"));
        checkbox.setText(LocalizationManager.getInstance().getString("API_Dialog_Dont_Show_Again"));

        tvOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sp.edit();
                // Stores the inverse of the tick, so pressing OK with the box unticked turns the
                // dialog back on.
                editor.putBoolean(isQuad ? "show_quad_dialog" : "show_dual_dialog", !checkbox.isChecked());
                editor.commit();
                advancedScanDetectedDialog.dismiss();
            }
        });
        advancedScanDetectedDialog.show();
    }

    /**
     * Builds the display settings tooltip above the high-contrast button. Any exception while
     * building or wiring it is swallowed, and the tooltip then does not appear or stays partly set
     * up.
     */
    private void showBottomBarSettingsTooltip() {
        try {

            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(getContext())
                    .anchorView(mbtnHighContrast)
                    .gravity(Gravity.TOP)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .arrowColor(getResources().getColor(R.color.White))
                    .transparentOverlay(true)
                    .contentView(R.layout.tooltip_bottom_settings)
                    .build();
            simpleTooltip.show();

            ImageView dark_mode_image = (ImageView) simpleTooltip.findViewById(R.id.im_dark_mode);
            TextView dark_mode_text = (TextView) simpleTooltip.findViewById(R.id.tv_dark_mode);
            ImageView dark_mode_check = (ImageView) simpleTooltip.findViewById(R.id.dark_mode_check);

            ImageView light_mode_image = (ImageView) simpleTooltip.findViewById(R.id.im_light_mode);
            TextView light_mode_text = (TextView) simpleTooltip.findViewById(R.id.tv_light_mode);
            ImageView light_mode_check = (ImageView) simpleTooltip.findViewById(R.id.light_mode_check);

            ImageView satellite_mode_image = (ImageView) simpleTooltip.findViewById(R.id.im_satellite_mode);
            TextView satellite_mode_text = (TextView) simpleTooltip.findViewById(R.id.tv_satellite_mode);
            ImageView satellite_mode_check = (ImageView) simpleTooltip.findViewById(R.id.satellite_mode_check);

            final ToggleButton roof_edges_mode_image = (ToggleButton) simpleTooltip.findViewById(R.id.toggle_roof_edges);
            final TextView roof_edges_mode_text = (TextView) simpleTooltip.findViewById(R.id.tv_roof_edges_label);

            light_mode_text.setText(LocalizationManager.getInstance().getString("API_Mapper_Settings_Light_Mode_Text__MAX_60"));
            dark_mode_text.setText(LocalizationManager.getInstance().getString("API_Mapper_Settings_Dark_Mode_Text__MAX_60"));
            satellite_mode_text.setText(LocalizationManager.getInstance().getString("API_Mapper_Settings_Satellite_Text__MAX_60"));
            // With no roof edges on the site, the toggle is disabled and dimmed. Its label stays
            // tappable so it can explain how to draw them.
            if (mSiteHaveRoofEdges) {
                roof_edges_mode_text.setText(mShowRoofEdges ? LocalizationManager.getInstance().getString("API_Mapper_Settings_Hide_Roof_Edges_Text__MAX_80") : LocalizationManager.getInstance().getString("API_Mapper_Settings_Show_Roof_edges_Text__MAX_80"));
            } else {
                roof_edges_mode_text.setTextColor(getResources().getColor(R.color.default_gray));
                roof_edges_mode_text.setText(LocalizationManager.getInstance().getString("API_Mapper_Settings_Show_Roof_edges_Text__MAX_80"));
                roof_edges_mode_image.setEnabled(false);
                roof_edges_mode_image.setAlpha(0.5f);
            }


            roof_edges_mode_image.setChecked(mShowRoofEdges);
            View.OnClickListener onDarkModeClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dark mode sets high contrast even without a satellite view. Satellite mode
                    // is switched off and saved only when a satellite view exists.
                    clearSelectedChoiceOfBottomSettingTooltip(dark_mode_check, light_mode_check, satellite_mode_check);
                    dark_mode_check.setVisibility(View.VISIBLE);
                    mIsInHighContrastMode = true;
                    SatelliteImageView satelliteImageView = getSatelliteImageView();
                    if (satelliteImageView != null) {
                        mIsInSatelliteViewMode = false;
                        satelliteImageView.setVisibility(View.INVISIBLE);
                        onHighContrastClick();

                        SharedPreferences sharedPref = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("is_in_satellite_view", mIsInSatelliteViewMode);
                        editor.apply();
                    }

                    simpleTooltip.dismiss();
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("Dark_Mode_Tapped", params);
                }
            };

            View.OnClickListener onLightModeClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as dark mode, but it clears high contrast.
                    clearSelectedChoiceOfBottomSettingTooltip(dark_mode_check, light_mode_check, satellite_mode_check);
                    light_mode_check.setVisibility(View.VISIBLE);
                    mIsInHighContrastMode = false;
                    SatelliteImageView satelliteImageView = getSatelliteImageView();
                    if (satelliteImageView != null) {
                        mIsInSatelliteViewMode = false;
                        satelliteImageView.setVisibility(View.INVISIBLE);
                        onHighContrastClick();

                        SharedPreferences sharedPref = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("is_in_satellite_view", mIsInSatelliteViewMode);
                        editor.apply();
                    }

                    simpleTooltip.dismiss();
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("Light_Mode_Tapped", params);
                }
            };

            View.OnClickListener roofEdgesListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first, so the saved preference, the label and
                    // invalidateRoofEdges() all see the new value.
                    mShowRoofEdges = !mShowRoofEdges;

                    SharedPreferences sharedPref = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("show_roof_edges", mShowRoofEdges);
                    editor.apply();

                    simpleTooltip.dismiss();
                    roof_edges_mode_text.setText(mShowRoofEdges ? LocalizationManager.getInstance().getString("API_Mapper_Settings_Hide_Roof_Edges_Text__MAX_80") : LocalizationManager.getInstance().getString("API_Mapper_Settings_Show_Roof_edges_Text__MAX_80"));
                    invalidateRoofEdges();

                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent(mShowRoofEdges ? "Show_Roof_Edges_Tapped" : "Hide_Roof_Edges_Tapped", params);
                }
            };

            View.OnClickListener onSatelliteModeClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clearSelectedChoiceOfBottomSettingTooltip(dark_mode_check, light_mode_check, satellite_mode_check);

                    // Satellite toggles rather than selects, so tapping it while active turns it
                    // off. Either way contrast returns to high, and the stored
                    // "is_in_satellite_view" follows the new state.
                    mIsInSatelliteViewMode = !mIsInSatelliteViewMode;
                    SatelliteImageView satelliteImageView = getSatelliteImageView();
                    if (satelliteImageView != null) {
                        satelliteImageView.setVisibility(mIsInSatelliteViewMode ? View.VISIBLE : View.INVISIBLE);
                    }
                    mIsInHighContrastMode = true;
                    onHighContrastClick();
                    simpleTooltip.dismiss();

                    SharedPreferences sharedPref = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("is_in_satellite_view", mIsInSatelliteViewMode);
                    editor.apply();

                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("Satellite_Mode_Tapped", params);
                }
            };

            dark_mode_image.setOnClickListener(onDarkModeClick);
            dark_mode_text.setOnClickListener(onDarkModeClick);
            light_mode_image.setOnClickListener(onLightModeClick);
            light_mode_text.setOnClickListener(onLightModeClick);
            roof_edges_mode_image.setOnClickListener(roofEdgesListener);
            roof_edges_mode_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSiteHaveRoofEdges) {
                        // callOnClick() runs only the toggle's listener and does not change its
                        // checked state. The state is flipped here by hand so the toggle matches
                        // the new mShowRoofEdges.
                        roof_edges_mode_image.setChecked(!roof_edges_mode_image.isChecked());
                        roof_edges_mode_image.callOnClick();
                    } else
                        new MaterialDialog.Builder(getContext())
                                .content(LocalizationManager.getInstance().getString("API_Mapper_Draw_Roof_Edges"))
                                .contentColor(Color.BLACK)
                                .positiveText(LocalizationManager.getInstance().getString("API_OK")).show();
                }
            });

            // Without a satellite view among the map's children, the satellite option is greyed
            // out and gets no click listener.
            if (getSatelliteImageView() == null) {
                satellite_mode_image.setImageResource(R.drawable.ic_satellite_mode_off);
                satellite_mode_text.setTextColor(getResources().getColor(R.color.default_gray));
            } else {
                satellite_mode_image.setOnClickListener(onSatelliteModeClick);
                satellite_mode_text.setOnClickListener(onSatelliteModeClick);
            }

            // Check marks come from the two flags, and satellite wins. For example, high contrast
            // true with satellite true shows only the satellite check; high contrast false with
            // satellite false shows only the light check.
            dark_mode_check.setVisibility((mIsInHighContrastMode && !mIsInSatelliteViewMode) ? View.VISIBLE : View.INVISIBLE);
            light_mode_check.setVisibility((!mIsInHighContrastMode && !mIsInSatelliteViewMode) ? View.VISIBLE : View.INVISIBLE);
            satellite_mode_check.setVisibility(mIsInSatelliteViewMode ? View.VISIBLE : View.INVISIBLE);

        } catch (Exception e) {
        }
    }

    /**
     * Returns the first direct child of the map that is a SatelliteImageView, or null. Nested
     * views are not searched.
     */
    private SatelliteImageView getSatelliteImageView() {
        for (int i = 0; i < mMap.getChildCount(); i++) {
            View child = mMap.getChildAt(i);
            if (child instanceof SatelliteImageView)
                return (SatelliteImageView) child;
        }

        return null;
    }

    /**
     * Applies mShowRoofEdges to every direct RoofEdgeView child and to the map itself. Hidden
     * edges are GONE, so they take no layout space.
     */
    public void invalidateRoofEdges() {

        for (int i = 0; i < mMap.getChildCount(); i++) {
            View child = mMap.getChildAt(i);

            if (child instanceof RoofEdgeView)
                child.setVisibility(mShowRoofEdges ? View.VISIBLE : View.GONE);
        }
        mMap.setShowRoofEdges(mShowRoofEdges);
    }

    /**
     * Hides all three check marks so that a click handler can then show only the chosen one.
     */
    private void clearSelectedChoiceOfBottomSettingTooltip(ImageView dark_mode_check, ImageView light_mode_check, ImageView satellite_mode_check) {
        dark_mode_check.setVisibility(View.INVISIBLE);
        light_mode_check.setVisibility(View.INVISIBLE);
        satellite_mode_check.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true only when the tooltip was shown. It returns false for a null anchor, a
     * ModuleView that already has a serial number, an anchor that is not VISIBLE, a key the user
     * opted out of, or a failure while building or showing the tooltip.
     */
    private boolean showTooltipAlert(View anchorView, String text, final String showAgainKey) {
        if (anchorView == null)
            return false;
        if ((anchorView instanceof ModuleView) && ((ModuleView) anchorView).hasSerialNumberSet()) {
            return false;
        }
        if (anchorView.getVisibility() != View.VISIBLE)
            return false;

        final SharedPreferences sp = getContext().getSharedPreferences("sp_advanced_dialog", 0);
        // Keys default to true, so a key never stored before still shows its tooltip.
        if (!sp.getBoolean(showAgainKey, true))
            return false;

        SimpleTooltip dualOptimizerExplainToolTip = null;
        try {
            dualOptimizerExplainToolTip = new SimpleTooltip.Builder(getContext())
                    .anchorView(anchorView)
                    .text(text)
                    .gravity(Gravity.BOTTOM)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true)
                    .animated(true)
                    .animationDuration(2000)
                    .arrowColor(getResources().getColor(R.color.floral_white))
                    .transparentOverlay(false)
                    .highlightShape(1)
                    .overlayOffset(10f)
                    .contentView(R.layout.dual_optimizer_explanation_view, R.id.tooltip_text)
                    .focusable(true)
                    .build();

            dualOptimizerExplainToolTip.show();
        } catch (Exception e) {
            return false;
        }

        // Copied into a final local so the click listener and delayed tasks can dismiss this
        // tooltip.
        final SimpleTooltip tooltip = dualOptimizerExplainToolTip;
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) tooltip.findViewById(R.id.dual_check_box);

        checkBox.setText(LocalizationManager.getInstance().getString("API_Tooltip_Dont_Show_Again"));

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sp.edit();
                // Stores the inverse of the tick. Closing waits 1000 ms so the tick is visible
                // before the tooltip goes away.
                editor.putBoolean(showAgainKey, !checkBox.isChecked());
                editor.commit();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tooltip.dismiss();
                    }

                }, 1000);

            }
        });

        // An empty key means no opt-out. The checkbox is hidden, and the tooltip closes itself
        // after 5000 ms instead.
        if (showAgainKey.isEmpty()) {
            checkBox.setVisibility(View.GONE);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tooltip.dismiss();
                }

            }, 5000);
        }

        return true;
    }

    /**
     * Triggers the UnAssign multiple input optimizer Dialog and handle the unassign of multiple input modules.
     */
    private void showUnassignedDualDialog(final boolean cancelProcess) {
        final Dialog dualUnAssignDialog = new Dialog(getContext());
        dualUnAssignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dualUnAssignDialog.setContentView(R.layout.multiple_input_unassign_dialog_view);
        TextView confirmView = dualUnAssignDialog.findViewById(R.id.unassign_multiple_input_text);
        TextView titleView = dualUnAssignDialog.findViewById(R.id.multiple_input_optimizer_unassign_title);
        TextView bodyView = dualUnAssignDialog.findViewById(R.id.multiple_input_optimizer_unassign_body);
        TextView cancelView = dualUnAssignDialog.findViewById(R.id.cancel_unassign_text);

        titleView.setText(LocalizationManager.getInstance().getString("API_Dialog_Unassign_Dual_Optimizer_Title"));
        bodyView.setText(LocalizationManager.getInstance().getString("API_Dialog_Unassign_Dual_Optimizer_Body"));
        cancelView.setText(LocalizationManager.getInstance().getString("API_NO"));
        confirmView.setText(LocalizationManager.getInstance().getString("API_Dialog_Yes_Unassign"));

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View currentSelectedView = MapManager.getInstance().getCurrentSelectedView();
                if (currentSelectedView instanceof ModuleView) {
                    final ModuleView moduleView = ((ModuleView) currentSelectedView);
                    boolean dual = moduleView.isDual();
                    // cancelProcess aborts the whole pending operation. Otherwise a dual module
                    // selected while in dual mode is replaced by a new dual, and any other module
                    // falls back to a regular one.
                    if (cancelProcess){
                        cancelCurrentDualProcess();
                    }else {
                        if (dual && mIsInDualMode){
                            replaceDualWithDual(moduleView);
                        }else {
                            replaceDualWIthRegularModule(moduleView);
                        }
                    }
                    trackMultipleInputAndBundleModules();
                } else {
                    // With no module selected, only dual mode has anything to undo: the modules
                    // from the last scan are cleared and scanning ends.
                    if (mIsInDualMode) {
                        clearDualScanningModules(dualOptimizerModel.getLastScannedModulesInSingleOperation());
                        updateLegend();
                        exitScanMode();
                    }

                }
                // The dialog is dismissed on every confirm path, including when nothing was
                // changed.
                dualUnAssignDialog.dismiss();
            }

        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining leaves the map untouched and goes back to scanning.
                dualUnAssignDialog.dismiss();
                resumeScan();
            }
        });

        dualUnAssignDialog.show();
    }

    /**
     * Triggers the UnAssign multiple input optimizer Dialog and handle the unassign of multiple input modules.
     */
    private void showUnassignedQuadDialog(final boolean cancelProcess) {
        final Dialog quadUnAssignDialog = new Dialog(getContext());
        quadUnAssignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shares the dual dialog layout; only the localized strings differ.
        quadUnAssignDialog.setContentView(R.layout.multiple_input_unassign_dialog_view);
        TextView confirmView = quadUnAssignDialog.findViewById(R.id.unassign_multiple_input_text);
        TextView cancelView = quadUnAssignDialog.findViewById(R.id.cancel_unassign_text);
        TextView titleView = quadUnAssignDialog.findViewById(R.id.multiple_input_optimizer_unassign_title);
        TextView bodyView = quadUnAssignDialog.findViewById(R.id.multiple_input_optimizer_unassign_body);

        titleView.setText(LocalizationManager.getInstance().getString("API_Dialog_Unassign_Quad_Optimizer_Title"));
        bodyView.setText(LocalizationManager.getInstance().getString("API_Dialog_Unassign_Quad_Optimizer_Body"));
        cancelView.setText(LocalizationManager.getInstance().getString("API_NO"));
        confirmView.setText(LocalizationManager.getInstance().getString("API_Dialog_Yes_Unassign"));

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View currentSelectedView = MapManager.getInstance().getCurrentSelectedView();
                if (currentSelectedView instanceof ModuleView) {
                    final ModuleView moduleView = ((ModuleView) currentSelectedView);
                    boolean quad = moduleView.isQuad();
                    if (cancelProcess){
                        cancelCurrentQuadProcess();
                    }else {
                        if (quad && mIsInQuadMode){
                            ReplaceQuadWithQuad(moduleView);
                        }else {
                            ReplaceQuadWithRegularModule(moduleView);
                        }
                    }
                    trackMultipleInputAndBundleModules();
                } else {
                    if (mIsInQuadMode) {
                        // Unlike the dual dialog, this clears the quad model's scanning list
                        // rather than a last-scanned list.
                        clearQuadScanningModules(quadOptimizerModel.getScanningQuadModuleList());
                        updateLegend();
                        exitScanMode();
                    }

                }
                quadUnAssignDialog.dismiss();
            }

        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quadUnAssignDialog.dismiss();
                resumeScan();
            }
        });

        quadUnAssignDialog.show();
    }

    private void replaceDualWIthRegularModule(ModuleView currentlyScannedModule) {
        final String moduleSN = currentlyScannedModule.getSerialNumber();
        // A module without a serial has no tracked group, so nothing is cleared or replaced.
        if (!TextUtils.isEmpty(moduleSN)) {
            final List<ModuleView> modulesToRemove = multipleInputTrackingMap.get(moduleSN);
            clearDualScanningModules(modulesToRemove);
            replaceOldSerial();
        }
    }

    private void ReplaceQuadWithRegularModule(ModuleView currentlyScannedModule) {
        final String moduleSN = currentlyScannedModule.getSerialNumber();
        if (!TextUtils.isEmpty(moduleSN)) {
            final List<ModuleView> modulesToRemove = multipleInputTrackingMap.get(moduleSN);
            clearQuadScanningModules(modulesToRemove);
            replaceOldSerial();
        }
    }

    private void replaceDualWithDual(ModuleView currentlyScannedModule) {
        if (mIsBundleMode) {
            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
            final String moduleSN1 = scanBundle.getModule1().getSerialNumber();
            final String moduleSN2 = scanBundle.getModule2().getSerialNumber();
            List<ModuleView> modules1ToRemove = multipleInputTrackingMap.get(moduleSN1);
            List<ModuleView> modules2ToRemove = null;
            // If both bundle modules carry the same serial, ignoring case, they share one group,
            // and that group is cleared only once.
            if (!moduleSN2.equalsIgnoreCase(moduleSN1)) {
                modules2ToRemove = multipleInputTrackingMap.get(moduleSN2);
            }
            if (modules1ToRemove != null) {

                // A separate copy is stored for restoring, so it stays apart from the list held in
                // the tracking map.
                dualOptimizerModel.getDualModulesToRestore().add(new ArrayList<>(modules1ToRemove));

                // Serials are captured before clearDualScanningModules runs, because clearing
                // overwrites each view's serial.
                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modules1ToRemove.size(); index++) {
                    ModuleView deletedModule = modules1ToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                dualOptimizerModel.getDualSerialsToRestore().add(lastScannedSerialList);

                clearDualScanningModules(modules1ToRemove);

                // The assign button is clicked exactly once per replacement: here when there is no
                // second group, otherwise after the second group is cleared. If neither serial is
                // tracked, it is not clicked.
                if (modules2ToRemove == null) {
                    mMultipleInputAssignBtn.callOnClick();
                }
            }

            if (modules2ToRemove != null) {

                dualOptimizerModel.getDualModulesToRestore().add(new ArrayList<>(modules2ToRemove));

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modules2ToRemove.size(); index++) {
                    ModuleView deletedModule = modules2ToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                dualOptimizerModel.getDualSerialsToRestore().add(lastScannedSerialList);

                clearDualScanningModules(modules2ToRemove);
                mMultipleInputAssignBtn.callOnClick();
            }
        } else {
            // Outside bundle mode only the selected module's group is replaced, and the assign
            // button is clicked even when no group is tracked.
            final List<ModuleView> modulesToRemove = multipleInputTrackingMap.get(currentlyScannedModule.getSerialNumber());

            if (modulesToRemove != null) {

                ArrayList<ModuleView> modules = new ArrayList<>();
                modules.addAll(modulesToRemove);
                dualOptimizerModel.getDualModulesToRestore().add(modules);

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modulesToRemove.size(); index++) {
                    ModuleView deletedModule = modulesToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());

                }

                dualOptimizerModel.getDualSerialsToRestore().add(lastScannedSerialList);

                clearDualScanningModules(modulesToRemove);

            }
            mMultipleInputAssignBtn.callOnClick();
        }

    }

    private void ReplaceQuadWithQuad(ModuleView currentlyScannedModule) {
        if (mIsBundleMode) {
            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
            final String moduleSN1 = scanBundle.getModule1().getSerialNumber();
            final String moduleSN2 = scanBundle.getModule2().getSerialNumber();
            List<ModuleView> modules1ToRemove = multipleInputTrackingMap.get(moduleSN1);
            List<ModuleView> modules2ToRemove = null;
            // Same flow as replaceDualWithDual, recorded in the quad model instead.
            if (!moduleSN2.equalsIgnoreCase(moduleSN1)) {
                modules2ToRemove = multipleInputTrackingMap.get(moduleSN2);
            }
            if (modules1ToRemove != null) {

                quadOptimizerModel.getQuadModulesToRestore().add(new ArrayList<>(modules1ToRemove));

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modules1ToRemove.size(); index++) {
                    ModuleView deletedModule = modules1ToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                quadOptimizerModel.getQuadSerialsToRestore().add(lastScannedSerialList);

                clearQuadScanningModules(modules1ToRemove);

                if (modules2ToRemove == null) {
                    mMultipleInputAssignBtn.callOnClick();
                }
            }

            if (modules2ToRemove != null) {

                quadOptimizerModel.getQuadModulesToRestore().add(new ArrayList<>(modules2ToRemove));

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modules2ToRemove.size(); index++) {
                    ModuleView deletedModule = modules2ToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                quadOptimizerModel.getQuadSerialsToRestore().add(lastScannedSerialList);

                clearQuadScanningModules(modules2ToRemove);
                mMultipleInputAssignBtn.callOnClick();
            }
        } else {
            final List<ModuleView> modulesToRemove = multipleInputTrackingMap.get(currentlyScannedModule.getSerialNumber());

            if (modulesToRemove != null) {

                ArrayList<ModuleView> modules = new ArrayList<>();
                modules.addAll(modulesToRemove);
                quadOptimizerModel.getQuadModulesToRestore().add(modules);

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modulesToRemove.size(); index++) {
                    ModuleView deletedModule = modulesToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                quadOptimizerModel.getQuadSerialsToRestore().add(lastScannedSerialList);

                clearQuadScanningModules(modulesToRemove);
            }
            mMultipleInputAssignBtn.callOnClick();
        }
    }

    /**
     * Aborts the scan operation on the pending module/bundle (multiple input optimizer).
     */
    private void cancelCurrentDualProcess() {
        // The restore list is walked only when its first entry is non-empty.
        if (dualOptimizerModel.getDualModulesToRestore() != null && dualOptimizerModel.getDualModulesToRestore().size() > 0 &&
                dualOptimizerModel.getDualModulesToRestore().get(0).size() > 0) {
            // Recently replaced Accumulated Module List
            List<List<ModuleDataSaver>> listOfModuleListToRestoreWithDataSaver = new ArrayList<>();

            for (List<ModuleView> moduleViewList : dualOptimizerModel.getDualModulesToRestore()) {
                List<ModuleDataSaver> moduleDataSaverList = new ArrayList<>();

                for (ModuleView moduleView : moduleViewList) {
                    // Every module in the restore lists must sit directly inside a
                    // PanelGroupLayout, or this cast throws.
                    moduleDataSaverList.add(new ModuleDataSaver(moduleView.getModule().getRow(), moduleView.getModule().getColumn(),
                            ((PanelGroupLayout) moduleView.getParent()).getGroup().getUndoIdentifier()));
                }
                listOfModuleListToRestoreWithDataSaver.add(moduleDataSaverList);
            }

        }

        // Only the modules from the last single scan are cleared, not every restore entry.
        clearDualScanningModules(dualOptimizerModel.getLastScannedModulesInSingleOperation());
        updateLegend();
        exitScanMode();
    }

    /**
     * Aborts the scan operation on the pending module/bundle (multiple input optimizer).
     */
    private void cancelCurrentQuadProcess() {
        if (quadOptimizerModel.getQuadModulesToRestore() != null && quadOptimizerModel.getQuadModulesToRestore().size() > 0 &&
                quadOptimizerModel.getQuadModulesToRestore().get(0).size() > 0) {
            // Recently replaced Accumulated Module List
            List<List<ModuleDataSaver>> listOfModuleListToRestoreWithDataSaver = new ArrayList<>();

            for (List<ModuleView> moduleViewList : quadOptimizerModel.getQuadModulesToRestore()) {
                List<ModuleDataSaver> moduleDataSaverList = new ArrayList<>();

                for (ModuleView moduleView : moduleViewList) {
                    moduleDataSaverList.add(new ModuleDataSaver(moduleView.getModule().getRow(), moduleView.getModule().getColumn(),
                            ((PanelGroupLayout) moduleView.getParent()).getGroup().getUndoIdentifier()));
                }
                listOfModuleListToRestoreWithDataSaver.add(moduleDataSaverList);
            }

        }

        clearQuadScanningModules(quadOptimizerModel.getScanningQuadModuleList());
        updateLegend();
        exitScanMode();
    }

    /**
     * Removes scanned module from scanned list and sets it back to its original state.
     *
     * @param modulesToRemove modules to be cleared.
     */
    private void clearDualScanningModules(List<ModuleView> modulesToRemove) {
        int index = 0;
        // Previous serials are restored only when the counts match exactly. Entry i then gets
        // preDualScannedSerials[i]; on any mismatch every module is left with an empty serial.
        // modulesToRemove must not be null.
        boolean restorePrevious = modulesToRemove.size() == dualOptimizerModel.getPreDualScannedSerials().size();
        while (index < modulesToRemove.size()) {
            final ModuleView moduleView = modulesToRemove.get(index);
            // Null entries are skipped, but index still advances, so later entries stay aligned
            // with the previous-serial list.
            if (null != moduleView) {

                // The view is recorded in the deleted lists before its serial is changed, so the
                // serial stored is the dual one being removed.
                dualOptimizerModel.getDeletedDualPanels().add(moduleView);
                dualOptimizerModel.getDeletedDualSerials().add(moduleView.getSerialNumber());

                MapManager.getInstance().removeSerialNumber(moduleView.getSerialNumber());

                MapManager.getInstance().setSerialNumber(moduleView, moduleView.getViewType(),
                        restorePrevious ? dualOptimizerModel.getPreDualScannedSerials().get(index) : "");
                MapManager.getInstance().setReactModuleSerialNumber(Arrays.asList(moduleView), restorePrevious ? dualOptimizerModel.getPreDualScannedSerials().get(index) : "");
                moduleView.setDualInputIndex(-1);
                moduleView.setDual(false);

            }
            index = index + 1;
        }
        // Clears any serial left over in the manual entry field after the modules are reset.
        if (mSerialNumberInput != null)
            mSerialNumberInput.setText("");
    }

    /**
     * Removes scanned module from scanned list and sets it back to its original state.
     *
     * @param modulesToRemove modules to be cleared.
     */
    private void clearQuadScanningModules(List<ModuleView> modulesToRemove) {
        int index = 0;
        boolean restorePrevious = modulesToRemove.size() == quadOptimizerModel.getPreQuadScannedSerials().size();
        while (index < modulesToRemove.size()) {
            final ModuleView moduleView = modulesToRemove.get(index);
            if (null != moduleView) {

                quadOptimizerModel.getDeletedQuadPanels().add(moduleView);
                quadOptimizerModel.getDeletedQuadSerials().add(moduleView.getSerialNumber());

                MapManager.getInstance().removeSerialNumber(moduleView.getSerialNumber());

                MapManager.getInstance().setSerialNumber(moduleView, moduleView.getViewType(),
                        restorePrevious ? quadOptimizerModel.getPreQuadScannedSerials().get(index) : "");
                MapManager.getInstance().setReactModuleSerialNumber(Arrays.asList(moduleView), restorePrevious ? quadOptimizerModel.getPreQuadScannedSerials().get(index) : "");
                moduleView.setQuadInputIndex(-1);
                moduleView.setQuad(false);

            }
            index = index + 1;
        }
        if (mSerialNumberInput != null)
            mSerialNumberInput.setText("");
    }

    /**
     * Generate Serial Number for Quad modules.
     *
     * @param baseSerial The base serial number for the four quad modules.
     */
    private void generateQuadSerialNumbers(String baseSerial) {
        StringBuilder baseSerialNumStringBuilder = new StringBuilder(baseSerial);
        // Appends four copies to whatever the list already holds, so calling this twice yields
        // eight entries.
        for(int index = 0; index <4 ; index++) {
            quadOptimizerModel.getQuadSerialsList().add(baseSerial);
        }
    }

    /**
     * Generate Serial Numbers for Dual module.
     *
     * @param baseSerial The base serial number for the two dual modules.
     */
    private void generateDualSerialNumbers(String baseSerial) {
        // Unlike the quad version, this replaces the list, leaving exactly two copies, and records
        // the base as master serial.
        List<String> dualSerialNumbers = new ArrayList<>();
        dualSerialNumbers.add(baseSerial);
        dualSerialNumbers.add(baseSerial);
        dualOptimizerModel.setDualSerialsList(dualSerialNumbers);
        dualOptimizerModel.setMasterSerial(baseSerial);
    }

    /**
     * Recalculate checksum for quad serial by adding the first 4 hex bytes of the base quad serial.
     *
     * @param baseSerial the base quad serial
     * @return the upper-cased serial with the calculated checksum, or the base serial if the calculation fails
     */
    private String calculateChecksumForBaseSerial(String baseSerial) {
        // baseSerial needs at least 11 characters, and its first eight must be hex pairs. A string
        // shorter than eight throws here, before the try.
        String b1 = baseSerial.substring(0, 2);
        String b2 = baseSerial.substring(2, 4);
        String b3 = baseSerial.substring(4, 6);
        String b4 = baseSerial.substring(6, 8);
        String newSerialHash = "";
        try {
            // Example: "1A2B3C4D" gives 0x1A+0x2B+0x3C+0x4D = 26+43+60+77 = 206 = 0xce. The sum is
            // at most 4*255 = 1020 (0x3fc).
            int hashSerial = Integer.parseInt(b1, 16) + Integer.parseInt(b2, 16) + Integer.parseInt(b3, 16) + Integer.parseInt(b4, 16);
            newSerialHash = Integer.toHexString(hashSerial);
            StringBuilder baseSerialNumStringBuilder = new StringBuilder(baseSerial);
            // Only the last two hex digits are written to characters 9 and 10; character 8 is
            // kept. "ce" becomes "CE" after upper-casing. A sum below 0x10 has one digit, so this
            // substring throws.
            baseSerialNumStringBuilder.replace(9, 11, newSerialHash.substring(newSerialHash.length() - 2, newSerialHash.length()));
            return baseSerialNumStringBuilder.toString().toUpperCase();
        } catch (Exception e) {
            Toast.makeText(getContext(), "Error calculating checksum for quad serial number", Toast.LENGTH_SHORT).show();
        }
        // On any parse or index failure the input comes back unchanged and not upper-cased, after
        // a toast.
        return baseSerial;
    }

    /**
     * Check if the serial is Quad module serial.
     *
     * @param serial the serial to be checked
     * @return true if the serial is for Quad module, false otherwise.
     */
    private boolean isQuadOptimizerSerial(String serial) {
        String quadSerialPrefix = MapManager.getInstance().getQuadSerialPrefix();
        if (!TextUtils.isEmpty(serial) && !TextUtils.isEmpty(quadSerialPrefix)) {
            // A serial may hold several serials joined by '+'. It counts as quad if any part
            // starts with the quad prefix. A null or empty serial is never quad, nor is any while
            // no quad prefix is known.
            String[] addedSerials = serial.split("\\+");
            for (String addedSerial : addedSerials) {
                if (addedSerial.startsWith(quadSerialPrefix))
                    return true;
            }
        }
        return false;
    }


    /**
     * Check if the serial is Dual module serial.
     *
     * @param serial the serial to be checked
     * @return true if the serial is for Dual module, false otherwise.
     */
    private boolean isDualOptimizerSerial(String serial) {
        boolean isDual = false;

        List<String> dualSerialPrefixList = MapManager.getInstance().getDualSerialPrefix();
        for (String dualPrefix : dualSerialPrefixList) {
            // Because && binds tighter than ||, one match keeps isDual true for the rest of the
            // loop. Empty prefixes never match, and an empty prefix list gives false.
            isDual = !TextUtils.isEmpty(dualPrefix) && !TextUtils.isEmpty(serial) && serial.startsWith(dualPrefix) || isDual;
        }
        return isDual;
    }

    /**
     * Decides the next operation after the scan of a module/bundle (module/s (multiple input optimizers)).
     */
    private void continueAfterScan() {
        if (mIsBundleMode) {
            if (mIsInDualMode) {
                if (showDualView) {
                    // In auto mode both bundle modules are set as dual at input index 1, then the
                    // flow switches to manual for the following scans.
                    if (mIsInAutoDualMode) {

                        ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                        ModuleView module1 = scanBundle.getModule1();
                        setDualModuleView(module1, 1, true);

                        ModuleView module2 = scanBundle.getModule2();
                        setDualModuleView(module2, 1, true);

                        switchDualToManual();
                    } else {
                        // While the dual index is above 1, the cursor moves past both bundle
                        // modules. Otherwise both are marked dual at input index 1 and the
                        // selection stays.
                        if (MapManager.getInstance().getCurrentlyDualIndex() > 1) {
                            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                            ModuleView module1 = scanBundle.getModule1();
                            ModuleView module2 = scanBundle.getModule2();

                            List<ModuleView> moduleViewList = new ArrayList<>(Arrays.asList(new ModuleView[]{module1, module2}));
                            MapManager.getInstance().getNextModules(
                                    moduleViewList,
                                    mIsHorizontalScanning);
                        } else {
                            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                            scanBundle.getModule1().setDual(true);
                            scanBundle.getModule1().getModuleId().setMultipleInputIndex(1);
                            scanBundle.getModule2().setDual(true);
                            scanBundle.getModule2().getModuleId().setMultipleInputIndex(1);
                        }
                    }
                } else {
                    MapManager.getInstance().getNextModules(
                            dualOptimizerModel.getLastScannedModulesInSingleOperation(),
                            mIsHorizontalScanning);
                    // The list is cleared only after getNextModules has used it, so the next scan
                    // starts with an empty group.
                    dualOptimizerModel.getLastScannedModulesInSingleOperation().clear();

                }
            } else {
                ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                List<ModuleView> moduleViewList = new ArrayList<>(Arrays.asList(new ModuleView[]{
                        scanBundle.getModule1(),
                        scanBundle.getModule2()}));
                MapManager.getInstance().getNextModules(moduleViewList,
                        mIsHorizontalScanning);
            }
        } else {
            if (mIsInDualMode) {
                if (showDualView) {
                    if (mIsInAutoDualMode) {
                        // The current selected view must be a ModuleView here, or the cast throws.
                        MapManager.getInstance().getNextModules(
                                new ArrayList<>(Arrays.asList(new ModuleView[]{(ModuleView) MapManager.getInstance().getCurrentSelectedView()})),
                                mIsHorizontalScanning);
                    } else {
                        ModuleView currentModule = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                        if (MapManager.getInstance().getCurrentlyDualIndex() > 1) {
                            MapManager.getInstance().getNextModules(
                                    new ArrayList<>(Arrays.asList(new ModuleView[]{currentModule})),
                                    mIsHorizontalScanning);
                        } else {
                            currentModule.setDual(true);
                            currentModule.getModuleId().setMultipleInputIndex(1);
                        }
                    }
                } else {
                    ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                    MapManager.getInstance().getNextModules(
                            new ArrayList<>(Arrays.asList(new ModuleView[]{
                                    scanBundle.getModule1(),
                                    scanBundle.getModule2()})), mIsHorizontalScanning);
                    dualOptimizerModel.getLastScannedModulesInSingleOperation().clear();

                }
            } else {
                MapManager.getInstance().getNextModules(
                        new ArrayList<>(Arrays.asList(new ModuleView[]{(ModuleView) MapManager.getInstance().getCurrentSelectedView()})),
                        mIsHorizontalScanning);
            }
        }

        // In external scanner mode, mSerialNumberInput must be set: the view is recentred and the
        // input refocused so the next scan lands in it.
        if (mIsInExternalScannerMode) {
            ScaleOrCentertoView();
            // Focus is requested one second later rather than straight away.
            mSerialNumberInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSerialNumberInput.requestFocus();
                }
            }, 1000);
        }

    }


    private void handleFirstDualScanningInARow() {

        ScanBundle currentBundle = MapManager.getInstance().getScanBundle();
        ModuleView module1 = currentBundle.getModule1();
        ModuleView module2 = currentBundle.getModule2();
        Group currentGroup = module1.getModuleGroup();

        boolean sameGroup = currentGroup.equals(module2.getModuleGroup());
        int rowCount = currentGroup.getRows();


        // Checks that the row below module1 is inside its group before asking whether that cell is
        // free.
        if ((module1.getRow() + 1) < rowCount) {
            boolean firstModulePlaceEmpty = MapManager.getInstance().isModuleFree(module1.getRow() + 1, module1.getColumn());
            if (firstModulePlaceEmpty) {
                boolean secondModulePlaceEmpty = MapManager.getInstance().isModuleFree(module2.getRow() + 1, module2.getColumn());
            }
        }


    }

    private boolean isNextSelectedModulesValid() {

        // A set, so a module that appears in both bundles, or twice in one, is counted once. The
        // size checks then reject any overlap.
        Set<ModuleView> selectedModules = new HashSet<>();

        ScanBundle firstScanBundle = MapManager.getInstance().getScanBundle();
        ScanBundle secondScanBundle = MapManager.getInstance().getDualScanAutoBundle();

        if (mIsBundleMode) {
            if (firstScanBundle == null || secondScanBundle == null) {
                return false;
            }
            selectedModules.add(firstScanBundle.getModule1());
            selectedModules.add(firstScanBundle.getModule2());
            selectedModules.add(secondScanBundle.getModule1());
            selectedModules.add(secondScanBundle.getModule2());

            // Bundle mode needs two bundles that together give four distinct modules.
            if (selectedModules.size() != 4) {
                return false;
            }

        } else {
            if (firstScanBundle == null) {
                return false;
            }
            selectedModules.add(firstScanBundle.getModule1());
            selectedModules.add(firstScanBundle.getModule2());


            if (selectedModules.size() != 2) {
                return false;
            }
        }
        return true;
    }

    private void suspendScan(String s) {
        // Without camera permission, the caller's message is replaced by the localized permission
        // prompt.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ((MapActivity) getActivity()).suspendScan(LocalizationManager.getInstance().getString("API_Mapper_Please_Allow_Camera_Permissions"));
        } else {
            ((MapActivity) getActivity()).suspendScan(s);
        }
    }

    private void resumeScan() {
        // Scanning is only resumed once camera permission is granted; otherwise the suspended
        // state stays.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ((MapActivity) getActivity()).resumeScan();
        }
    }

    private void ScaleOrCentertoView() {
        View toFocus = MapManager.getInstance().getCurrentSelectedView();

        String gaString;

        // Centering needs a selected view and either scanner mode or camera mode. In every other
        // case the map is resized and scaled to fit. Each branch logs the same action to Firebase
        // and to the tracker.
        if (toFocus != null && (mIsInExternalScannerMode || mIsCameraMode)) {
            centerToVIew(toFocus);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("Focus_Tapped", bundle);
            gaString = "Focus Tapped";
        } else {
            recalculateMapSize();
            mMap.scaleToFit();
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("Fit_Screen_Tapped", bundle);
            gaString = "Fit Screen Tapped";
        }

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction(gaString)
                .setLabel("")
                .build());

    }


    /**
     * Centers the map on the given view.
     */

    private void centerToVIew(View view) {

        int viewCenterX;
        int viewCenterY;

        // A ModuleView sits inside a group layout, so its own getX/getY are relative to that
        // group. Window coordinates are used instead, with the map's vertical window offset
        // subtracted.
        if (view instanceof ModuleView) {
            int[] coords = new int[2];
            view.getLocationInWindow(coords);

            int[] mapCoords = new int[2];
            mMap.getLocationInWindow(mapCoords);

            coords[1] -= mapCoords[1];
            viewCenterX = coords[0];
            viewCenterY = coords[1];

        } else {

            // Other items are direct children of the map, so their getX/getY are already in map
            // coordinates.
            viewCenterX = (int) view.getX();
            viewCenterY = (int) view.getY();
        }

        mMap.centerToPoint(viewCenterX, viewCenterY);
    }

    private void zoomToView(View item) {
        int[] coords = new int[2];
        item.getLocationInWindow(coords);

        int[] mapCoords = new int[2];
        mMap.getLocationInWindow(mapCoords);

        // Only the vertical offset of the map is removed, the same way centerToVIew handles module
        // views.
        coords[1] -= mapCoords[1];
        int viewCenterX = coords[0];
        int viewCenterY = coords[1];

        mMap.zoomTo(viewCenterX, viewCenterY);
    }


    @Override
    public void onItemReleased(View item, int viewType) {

        // Types 2 and 0 are the group and inverter types that onItemDoubleTapped handles.
        // Releasing either closes an open properties panel.
        switch (viewType) {

            case PanelGroupLayout.VIEW_TYPE:

                if (mPropertiesWrapper != null && mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    hideModuleGroupProperties();
                }
                break;
            case InverterView.VIEW_TYPE:

                if (mPropertiesWrapper != null && mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    hideModuleGroupProperties();
                }
                break;
        }
    }

    @Override
    public void onItemDoubleTapped(View view, int type) {

        // Double taps are ignored while scanning by camera or external scanner, and while editing
        // visibility.
        if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mInEditVisibilityMode) {
            return;
        }

        switch (type) {
            case InverterView.VIEW_TYPE:
                InverterView inverterView = (InverterView) view;
                if (inverterView.getInverter().is3rdParty()) {
                    show3rdPatyInverterProperties();
                }
                break;

            case PanelGroupLayout.VIEW_TYPE:

                // If the panel is already open, it is refreshed instead of opened a second time.
                if (mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    mPropertiesAdapter.notifyDataSetChanged();
                } else {
                    showModuleGroupProperties();
                }

                break;
        }
    }

    @Override
    public void onDragViewStarted(View v) {

        // React-side polling is paused for the whole drag. onDragViewReleased resumes it on every
        // path, including delete.
        setReactPollingSuspended(true);
        mUndoButton.setVisibility(View.INVISIBLE);
        mRedoButton.setVisibility(View.INVISIBLE);
        draggingView = true;
        // No delete target is offered for a group that was selected by double tap in
        // edit-module-group mode. The same exclusion is repeated in the drag and release checks.
        if (!(mInEditModuleGroupMode && (v instanceof PanelGroupLayout) && (((PanelGroupLayout) v).isDoubleTapSelected()))) {
            if (!mIsInQuadMode) {
                mbtnDelete.setVisibility(View.VISIBLE);
            }
            // In quad mode the button's visibility is never set, so this fade only shows if it is
            // already visible.
            mbtnDelete.setAlpha(0f);
            mbtnDelete.animate().alpha(1f).start();
        }
        morigX = v.getX();
        morigY = v.getY();
        // Group and inverter views keep their own start position as well as morigX/morigY.
        if (v instanceof PanelGroupLayout) {
            ((PanelGroupLayout) v).setmStartX(v.getX());
            ((PanelGroupLayout) v).setmStartY(v.getY());

        }

        if (v instanceof InverterView) {
            ((InverterView) v).setmStartX(v.getX());
            ((InverterView) v).setmStartY(v.getY());

        }
    }

    private void setReactPollingSuspended(boolean shouldSuspend) {
        WritableNativeArray arr = new WritableNativeArray();
        arr.pushBoolean(shouldSuspend);
        MapManager.getInstance().makeReactOperation("setSuspendPolling", arr);

        if (shouldSuspend) {
            D.m("Suspend polling for updates");
        } else {
            D.m("enable polling for updates");

        }
    }

    @Override
    public void onDragViewReleased(View v, MotionEvent event) {

        setReactPollingSuspended(false);
        draggingView = false;
        mUndoButton.setVisibility(View.VISIBLE);
        mRedoButton.setVisibility(View.VISIBLE);
        if (mDeleteHitRect == null) {
            mDeleteHitRect = new Rect();
        }
        mbtnDelete.getHitRect(mDeleteHitRect);
        // Uses the pointer that triggered this event, which is not always pointer 0 in a
        // multi-touch release.
        final int pointerIndex = MotionEventCompat.findPointerIndex(event,
                MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event)));
        final float x = MotionEventCompat.getX(event, pointerIndex);
        final float y = MotionEventCompat.getY(event, pointerIndex);

        //Intersected with delete button. delete the view.
        if (!mIsInQuadMode && mDeleteHitRect != null && mDeleteHitRect.contains((int) x, (int) y) && !(mInEditModuleGroupMode && (v instanceof PanelGroupLayout) && (((PanelGroupLayout) v).isDoubleTapSelected()))) {
            safelyDeleteView(v);
            return;
        }

        final float newX = v.getX();
        final float newY = v.getY();
        // The undo deltas are origin minus new position, in pixels.
        final float xToUndo = morigX - newX;
        final float yToUndo = morigY - newY;


        WritableNativeArray argArray = new WritableNativeArray();


        if (v instanceof PanelGroupLayout) {
            long newGroupId = ((PanelGroupLayout) v).getGroup().getGroupId();
            argArray.pushString(String.valueOf(newGroupId));
            // Sent as id, dx, dy with 100 pixels per unit and y flipped so that up is positive.
            // Example: a move from (200,300) to (450,100) sends dx = -250/-100 = 2.5 and dy =
            // 200/100 = 2.0. Inverters use the same layout.
            argArray.pushDouble(xToUndo / -100f);
            argArray.pushDouble(yToUndo / 100f);
            MapManager.getInstance().makeReactOperation("groupPositionChanges", argArray);
            D.m("Moving a group with id: " + newGroupId);

        }

        if (v instanceof InverterView) {
            String desId = ((InverterView) v).getInverter().getDesInverterId();
            argArray.pushString(desId);
            argArray.pushDouble(xToUndo / -100f);
            argArray.pushDouble(yToUndo / 100f);
            MapManager.getInstance().makeReactOperation("inverterPositionChanges", argArray);

            D.m("Moving an inverter with id: " + desId);
        }

        ObjectAnimator deleteButtonFadeOut = ObjectAnimator.ofFloat(mbtnDelete, "alpha", new float[]{1.0f, 0});
        deleteButtonFadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha goes back to 1 once the button is hidden. onDragViewStarted sets alpha to
                // 0 before each fade-in, so this does not flash.
                mbtnDelete.setVisibility(View.INVISIBLE);
                mbtnDelete.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        deleteButtonFadeOut.start();
    }

    @Override
    public void onDragViewDragged(View v, MotionEvent event) {


        if (mDeleteHitRect == null) {
            mDeleteHitRect = new Rect();
        }
        mbtnDelete.getHitRect(mDeleteHitRect);
        final int pointerIndex = MotionEventCompat.findPointerIndex(event,
                MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event)));
        final float x = MotionEventCompat.getX(event, pointerIndex);
        final float y = MotionEventCompat.getY(event, pointerIndex);

        //Dragged over the delete button: highlight the map in red.

        if (!mIsInQuadMode && mDeleteHitRect != null && mDeleteHitRect.contains((int) x, (int) y) && !(mInEditModuleGroupMode && (v instanceof PanelGroupLayout) && (((PanelGroupLayout) v).isDoubleTapSelected()))) {
            mMap.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.highlight_red_50));
        } else {
            mMap.setBackgroundColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));

        }


    }

    private void safelyDeleteView(View v) {

        if (v instanceof InverterView) {
            // An inverter without a serial number is deleted at once. One with a serial number
            // needs confirmation.
            if (TextUtils.isEmpty(((InverterView) v).getInverter().getSerialNumber())) {
                deleteView(v);
            } else {
                askForDeletionConfirmation(v);
            }
        } else if (v instanceof PanelGroupLayout) {
            boolean hasChildren = false;

            Group g = ((PanelGroupLayout) v).getGroup();

            for (com.garveria.evnelio.mapper.models.map.Module m : g.getModules().values()) {
                // A group needs confirmation only if at least one enabled module has a serial
                // number. Views that are neither groups nor inverters are never deleted here.
                if (m.isEnabled() && !TextUtils.isEmpty(m.getSerialNumber())) {
                    hasChildren = true;
                    break;
                }
            }

            if (hasChildren) {
                askForDeletionConfirmation(v);
            } else {
                deleteView(v);
            }
        }

    }

    private void askForDeletionConfirmation(View v) {
        // Kept in a field because the dialog callbacks and cancelViewDeletion work on this view
        // after the method returns.
        mViewForDeletion = v;


        new MaterialDialog.Builder(getContext())
                .content(LocalizationManager.getInstance().getString("API_MAP_Delete_With_SN"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_Delete"))
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelViewDeletion();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteView(mViewForDeletion);
                    }
                }).negativeText(LocalizationManager.getInstance().getString("API_Cancel")).show();

    }

    private void cancelViewDeletion() {
        mbtnDelete.setVisibility(View.INVISIBLE);
        mMap.setBackgroundColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));
        ObjectAnimator deleteButtonFadeOut = ObjectAnimator.ofFloat(mbtnDelete, "alpha", new float[]{1.0f, 0});
        deleteButtonFadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mbtnDelete.setVisibility(View.INVISIBLE);
                mbtnDelete.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        deleteButtonFadeOut.start();
        // The view is moved back to its drag origin. A group whose origin is not inside the canvas
        // is placed there at once instead of animated.
        boolean needsRotation = true;
        if (mViewForDeletion instanceof PanelGroupLayout) {
            needsRotation = ((PanelGroupLayout) mViewForDeletion).containedInCanvas(morigX, morigY);
        }
        if (needsRotation) {
            // mViewForDeletion is read in the end action, so it is cleared only after the layout
            // is saved there.
            mViewForDeletion.animate().x(morigX).y(morigY).rotationBy(360f).setDuration(1000).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Sets the final position exactly after the animation, then saves the layout
                    // and recomputes the map size.
                    mViewForDeletion.setX(morigX);
                    mViewForDeletion.setY(morigY);
                    MapManager.getInstance().saveLayout(getContext());
                    recalculateMapSize();
                    mViewForDeletion = null;
                }
            }).start();
        } else {
            mViewForDeletion.setX(morigX);
            mViewForDeletion.setY(morigY);
            MapManager.getInstance().saveLayout(getContext());
            recalculateMapSize();
            mViewForDeletion = null;
        }
    }

    /**
     * Function delete a view from the map
     *
     * @param v the view to delete
     */
    private void deleteView(View v) {

        // If the deleted item holds the current selection, the selection is cleared first. That
        // means the same inverter id, or a group that contains the selected module.
        if ((v instanceof InverterView) && ((MapManager.getInstance().getCurrentSelectedView()) instanceof InverterView) && (((InverterView) v).getInverter().getId() == ((InverterView) (MapManager.getInstance().getCurrentSelectedView())).getInverter().getId())) {
            MapManager.getInstance().setCurrentSelectedView(null, -1, getActivity().getApplicationContext());
            onViewReleased();

        } else if ((v instanceof PanelGroupLayout) && ((MapManager.getInstance().getCurrentSelectedView()) instanceof ModuleView) && (((PanelGroupLayout) v).getGroup().getId() == ((ModuleView) (MapManager.getInstance().getCurrentSelectedView())).getModuleGroup().getId())) {
            MapManager.getInstance().setCurrentSelectedView(null, -1, getActivity().getApplicationContext());
            onViewReleased();

        }

        // Keyed by a shared dual/quad serial. Lists the partner modules outside the deleted group
        // by row, column, group undo identifier and serial, which MapManager.deleteView receives.
        HashMap<String, List<ModuleDataSaver>> serialNumbers = new HashMap<>();
        if (v instanceof PanelGroupLayout) {
            PanelGroupLayout groupLayoutToDelete = (PanelGroupLayout) v;
            for (int row = 0; row < groupLayoutToDelete.getRowCount(); row++) {
                for (int col = 0; col < groupLayoutToDelete.getColumnCount(); col++) {
                    if (groupLayoutToDelete.getModuleViewAt(row, col).isQuad() || groupLayoutToDelete.getModuleViewAt(row, col).isDual()) {
                        List<ModuleView> h = multipleInputTrackingMap.get(groupLayoutToDelete.getModuleViewAt(row, col).getSerialNumber());
                        List<ModuleDataSaver> toStore = new ArrayList<>();
                        // Only serials tracked in multipleInputTrackingMap produce an entry. Every
                        // tracked module loses its serial registration and its dual/quad flags.
                        if (h != null) {
                            for (ModuleView m : h) {
                                MapManager.getInstance().removeSerialNumber(m.getSerialNumber());
                                // Partners in other groups stay on the map, so their serial is
                                // cleared through setSerialNumber with mode 3 and an empty value.
                                if (!groupLayoutToDelete.getGroup().equals(m.getModuleGroup())) {
                                    ModuleDataSaver toSave = new ModuleDataSaver(m.getRow(), m.getColumn(), m.getModuleGroup().getUndoIdentifier());
                                    toSave.setSerial(m.getSerialNumber());
                                    toStore.add(toSave);
                                    MapManager.getInstance().setSerialNumber(m, 3, "");

                                }
                                m.setQuadInputIndex(-1);
                                m.setQuad(false);
                                m.setDualInputIndex(-1);
                                m.setDual(false);
                            }
                            serialNumbers.put(groupLayoutToDelete.getModuleViewAt(row, col).getSerialNumber(), toStore);
                        }
                    } else {
                        // Single-input modules release both their serial number and their module
                        // SE serial number.
                        MapManager.getInstance().removeSerialNumber(groupLayoutToDelete.getModuleViewAt(row, col).getSerialNumber());
                        MapManager.getInstance().removeSerialNumber(groupLayoutToDelete.getModuleViewAt(row, col).getModule().getSeSerialNumber());
                    }
                }
            }
        } else {
            // Any non-group view reaching this point must implement IMapViewItem, or this cast
            // throws.
            MapManager.getInstance().removeSerialNumber(((IMapViewItem) v).getSerialNumber());
        }


        MapManager.getInstance().deleteView(getActivity(), v, mMap, true, serialNumbers);
        mMap.removeView(v);
        // The background may still be red from dragging over the delete button.
        mMap.setBackgroundColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));

        recalculateMapSize();
        updateLegend();
        AnimatorSet shakeSequence = new AnimatorSet();
        ObjectAnimator vanish = ObjectAnimator.ofFloat(mbtnDelete, "alpha", new float[]{1.0f, 0});
        // Shakes the delete button, then fades it out, and resets it to invisible at full alpha.
        shakeSequence.playSequentially(AnimationsHelper.shake(mbtnDelete), vanish);
        shakeSequence.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mbtnDelete.setVisibility(View.INVISIBLE);
                mbtnDelete.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        shakeSequence.start();

    }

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
        int w = (contentRect.width() == 0 ? (int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()) : contentRect.right);
        int h = (contentRect.height() == 0 ? (int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()) : contentRect.bottom);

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

        int w = (contentRect.width() == 0 ? (int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()) : contentRect.right);
        int h = (contentRect.height() == 0 ? (int) com.evnelio.common.utils.Utils.convertDpToPixel(250, getActivity()) : contentRect.bottom);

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
        if (viewType == ModuleView.VIEW_TYPE) {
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

        if (viewType == ModuleView.VIEW_TYPE && (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mIsInQuadMode || mIsInDualMode)) {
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
            if (viewType == ModuleView.VIEW_TYPE) {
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
        if(viewType == InverterView.VIEW_TYPE && (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode)){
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
        return mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mInEditVisibilityMode || mIsInQuadMode || mIsInDualMode;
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
     * Snapshot of a group's tilt, azimuth and orientation. The fields are set only in the
     * constructor and have no setters, so a saved instance never changes. Being an inner class,
     * each instance needs an enclosing MapFragment.
     *
     * Holds the group's tilt, azimuth and orientation as they were when the properties panel
     * opened.
     *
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

        public GroupPropertiesDataSaver(int t, int a, Group.ModuleOrientation o) {
            mTilt = t;
            mAzimuth = a;
            mOrientation = o;
        }
    }

    /**
     * Tab adapter for the two 3rd party inverter property pages. As a non-static inner class it
     * keeps a reference to this fragment.
     *
     * Two tab pages, each a blank placeholder view, so the tab strip shows only icons.
     */
    private class Adapter3rdPartyInverterProperties extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
        /**
         * Instantiate the adapter
         * @param context
         */
        public Adapter3rdPartyInverterProperties(Context context) {
        }

        /**
         * Each page is an empty placeholder View. It is added to the container and also returned
         * as the key, so destroyItem() and isViewFromObject() can treat the key as that same view.
         * The inner class builds the view from the enclosing fragment's getActivity().
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page is a blank placeholder view; the wrapper click opens the real content.
            View view = new View(getActivity());

            container.addView(view);
            return view;
        }

        /**
         * Removes the page by casting its key back to a View. This cast relies on
         * instantiateItem() always returning the view it added. A null container or key is skipped
         * rather than throwing.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container != null && object != null) {
                container.removeView((View) object);
            }
        }

        /**
         * This must match the number of cases in getPageIconResId(). A larger count would give the
         * extra tabs an icon id of 0.
         */
        @Override
        public int getCount() {
            // Two tabs; getPageIconResId returns 0 for any other position.
            return 2;
        }

        /**
         * Compares by identity. This works because instantiateItem() returns the page view itself
         * as its key object.
         */
        @Override
        public boolean isViewFromObject(View paramView, Object paramObject) {
            // Each page object is its own view.
            return (paramView == paramObject);
        }

        /**
         * Every title is empty, so a tab can only be told apart by the icon from
         * getPageIconResId().
         */
        @Override
        public String getPageTitleText(int position) {
            // Tabs show icons only, so the titles are empty.
            return "";
        }

        /**
         * Returns the tab icon for each page: position 0 gets the inverter properties icon and
         * position 1 the SMI assignment icon. Any other position returns 0, which keeps this in
         * step with the two pages reported by getCount().
         */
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

                default:
                    break;
            }

            return resId;
        }
    }

}
