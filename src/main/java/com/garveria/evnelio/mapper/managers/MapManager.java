package com.garveria.evnelio.mapper.managers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.views.IMapViewItem;
import com.facebook.react.bridge.WritableNativeArray;
import com.garveria.evnelio.mapper.DesignerServiceClient;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.Map;
import com.garveria.evnelio.mapper.models.SNEquipment;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Inverter;
import com.garveria.evnelio.mapper.models.map.Module;
import com.garveria.evnelio.mapper.models.map.PhysicalLayout;
import com.garveria.evnelio.mapper.models.map.Rectangle;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.models.react.CallbackFromJS;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.models.react.ModuleId;
import com.garveria.evnelio.mapper.ui.map.MapActivity;
import com.garveria.evnelio.mapper.ui.map.MapFragment;
import com.garveria.evnelio.mapper.undo.ModuleDataSaver;
import com.garveria.evnelio.mapper.utils.Utils;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.garveria.evnelio.mapper.views.RoofEdgeView;
import com.garveria.evnelio.mapper.views.SmiView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state of the map screen that outlives a single screen: the open site and map, the
 * selected items and scan bundles, the serial numbers in use, the counters of the legend and the
 * map's size and offsets. It is also the one way to the designer model: every operation goes
 * through makeReactOperation, and the answers come back through CallbackFromJS.reactModelListener.
 */
public class MapManager {

    /**
     * The designer model that runs the operations of makeReactOperation. The host registers it
     * with setReactModelService; the model answers through CallbackFromJS.reactModelListener.
     */
    public interface ReactModelService {
        void call(String operation, WritableNativeArray args);
    }

    public interface OpenMapListener {
        void onSuccess();

        void onGeneralError();

        /**
         * The designer refused the site (HTTP 400), for example a site this version can't show.
         */
        void onBadRequest();
    }

    // View types of the map items, as IMapViewItem.getViewType and the map callbacks give them.
    private static final int VIEW_TYPE_INVERTER = 0;
    private static final int VIEW_TYPE_MODULE = 3;

    private static final String PREFERENCES_NAME = "map_manager";
    private static final String PREF_DUAL_SERIAL_PREFIX = "dual_serial_prefix";
    private static final String PREF_QUAD_SERIAL_PREFIX = "quad_serial_prefix";

    private static MapManager sInstance;
    private static Call<DesignerSiteData> sGetDesignerIdCall;

    private Context mApplicationContext;
    private SharedPreferences mPreferences;
    private ReactModelService mReactModelService;
    private MapFragment.IScanCallbacks mScanCallbacks;

    private SolarSite mCurrentlyOpenSite;
    private Map mCurrentlyOpenMap;

    // The item the serial number goes to, and the item whose properties are open (double tap).
    private View mCurrentSelectedView;
    private int mCurrentSelectedViewType = -1;
    private View mCurrentView;
    private int mCurrentViewType = -1;
    // The group of the last selected module, where the next modules are looked for.
    private Group mCurrentGroup;

    private ScanBundle mScanBundle;
    private ModuleView mBundleSelectedModule;

    // Dual and quad optimizer scanning.
    private ScanBundle mDualScanAutoBundle;
    private List<ModuleView> mDualSelectedModules = new ArrayList<>();
    private List<ModuleView> mQuadSelectedModules = new ArrayList<>();
    private boolean mIsInDualMode;
    private boolean mIsInAutoDualMode = true;
    private boolean mIsInQuadScanningMode;
    private boolean mShowDualView;
    private int mCurrentlyDualIndex = 1;
    private int mCurrentlyQuadIndex = 1;
    private List<String> mDualSerialPrefixes = new ArrayList<>();
    private String mQuadSerialPrefix = "";

    // Serial numbers of the items on the open map, upper case.
    private final Set<String> mUsedSerialNumbers = new HashSet<>();
    private String mLastSerial;

    // Legend counters.
    private int mModulesCount;
    private int mSNModulesCount;
    private int mInvertersCount;
    private int mSNInvertersCount;
    private int mIncompleteSEOptimizerCount;

    // Content size of the map and how far its items were shifted to keep them at positive
    // coordinates: an item's view position is its world position minus these offsets.
    private int mCurrentWidth;
    private int mCurrentHeight;
    private int mTotalXOffset;
    private int mTotalYOffset;

    private MapManager() {
    }

    public static synchronized MapManager getInstance() {
        if (sInstance == null) {
            sInstance = new MapManager();
        }
        return sInstance;
    }

    public void setApplicationContext(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    /**
     * Opens the manager's preferences and reads back the optimizer prefixes stored there, so
     * isDualOptimizerSerial and isQuadOptimizerSerial work before a map has loaded the prefixes.
     */
    public void initSharedPreferences() {
        mPreferences = getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        mQuadSerialPrefix = mPreferences.getString(PREF_QUAD_SERIAL_PREFIX, "");
        mDualSerialPrefixes = new ArrayList<>();
        String dualPrefix = mPreferences.getString(PREF_DUAL_SERIAL_PREFIX, "");
        if (!TextUtils.isEmpty(dualPrefix)) {
            mDualSerialPrefixes.add(dualPrefix);
        }
    }

    private Context getContext() {
        return mApplicationContext != null ? mApplicationContext : CommonInitializer.getInstance().getApplicationContext();
    }

    // region Designer model

    public void setReactModelService(ReactModelService reactModelService) {
        mReactModelService = reactModelService;
    }

    /**
     * Hands an operation of the designer model to the registered service. Without one, the
     * operation is logged and dropped.
     */
    public void makeReactOperation(String operation, WritableNativeArray args) {
        if (mReactModelService == null) {
            D.m("makeReactOperation - no designer model service for " + operation);
            return;
        }
        D.m("makeReactOperation - " + operation);
        mReactModelService.call(operation, args);
    }

    /**
     * Sets a plain optimizer serial (or clears it with "") on the given modules; the designer
     * answers with onGroupModulesSerialNumberChanges.
     */
    public void setReactModuleSerialNumber(List<ModuleView> modules, String serialNumber) {
        WritableNativeArray args = new WritableNativeArray();
        args.pushString(toModuleIdsJson(modules));
        args.pushString(serialNumber);
        makeReactOperation("setModulesSerialNumber", args);
    }

    /**
     * Sets the serial of a smart (SE) module itself, its PV module serial.
     */
    public void setReactModulePVSerialNumber(ModuleView module, String pvSerialNumber) {
        WritableNativeArray args = new WritableNativeArray();
        args.pushString(new Gson().toJson(module.getModuleId()));
        args.pushString(pvSerialNumber);
        makeReactOperation("setModulePVSerialNumber", args);
    }

    /**
     * Sets a dual or quad optimizer serial on the modules sharing it; each module id carries its
     * input index.
     */
    public void setReactModuleMultipleInputSerialNumber(List<ModuleView> modules, String serialNumber) {
        WritableNativeArray args = new WritableNativeArray();
        args.pushString(toModuleIdsJson(modules));
        args.pushString(serialNumber);
        makeReactOperation("setModulesMultipleInputSerialNumber", args);
    }

    /**
     * Sets an inverter's serial; the designer answers with onInverterChanges.
     */
    public void setReactInverterSerialNumber(String inverterId, String serialNumber) {
        WritableNativeArray args = new WritableNativeArray();
        args.pushString(inverterId);
        args.pushString(serialNumber);
        makeReactOperation("setInverterSerialNumber", args);
    }

    private static String toModuleIdsJson(List<ModuleView> modules) {
        List<ModuleId> moduleIds = new ArrayList<>();
        for (ModuleView moduleView : modules) {
            moduleIds.add(moduleView.getModuleId());
        }
        return new Gson().toJson(moduleIds);
    }

    // endregion

    // region Opening a site

    /**
     * The designer id request of the last openSiteMap, so a screen that leaves can cancel it.
     */
    public static Call<DesignerSiteData> GetDesignerIdCall() {
        return sGetDesignerIdCall;
    }

    /**
     * Makes the site and its map (created when the site has none yet) the open ones, then starts
     * MapActivity with the site's designer data: asked from the designer when online (and kept for
     * offline use), otherwise the copy kept. A site that is not on the server yet opens without
     * designer data, and the map offers to create it.
     *
     * @param saveOnMapLoad passed to the map as SAVE_ON_MAP_LOAD
     */
    public static void openSiteMap(final Activity activity, final SolarSite solarSite, final int requestCode,
                                   final OpenMapListener listener, final boolean saveOnMapLoad) {
        final MapManager manager = getInstance();
        manager.setApplicationContext(activity);
        final String siteId = solarSite.getSiteId();

        // A site from the server's list becomes a local site, kept in its own row.
        if (!solarSite.isLocal()) {
            SolarSite localSite = manager.getSiteBySiteId(activity, siteId);
            if (localSite != null && localSite.isLocal()) {
                solarSite.setId(localSite.getId());
            }
            solarSite.setLocal(true);
            solarSite.update(activity);
        }

        Map map = !TextUtils.isEmpty(siteId)
                ? manager.getMapBySiteId(activity, siteId)
                : manager.getMapBySiteInternalId(activity, solarSite.getId());
        if (map == null) {
            map = manager.createMap(activity, solarSite);
        }
        if (map.getLayout() == null) {
            PhysicalLayout layout = new PhysicalLayout();
            layout.setMapId(map.getId());
            layout.save(activity);
            map.setLayout(layout);
        }
        manager.setCurrentlyOpenSite(solarSite);
        manager.setCurrentlyOpenMap(map);

        if (TextUtils.isEmpty(siteId) || !ConnectionManager.getInstance().isConnected(activity)) {
            DesignerSiteData designerSiteData = OfflineManager.getInstance().GetDesignerIdByMonitorId(activity, siteId);
            startMapActivity(activity, designerSiteData, requestCode, saveOnMapLoad);
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }

        SharedPreferences userDetails = activity.getSharedPreferences("sp_user_details", Context.MODE_PRIVATE);
        java.util.Map<String, String> headers = new HashMap<>();
        headers.put("X-Account-Id", String.valueOf(userDetails.getLong("USER_DETAILS_ACCOUNT_ID", 0)));

        sGetDesignerIdCall = DesignerServiceClient.getInstance().getDesignerService().getDesignerIdFromMonitorId(headers, siteId, true);
        sGetDesignerIdCall.enqueue(new Callback<DesignerSiteData>() {
            @Override
            public void onResponse(Call<DesignerSiteData> call, Response<DesignerSiteData> response) {
                sGetDesignerIdCall = null;
                if (response.isSuccessful() && response.body() != null) {
                    OfflineManager.getInstance().SaveDesignerIdByMonitorId(activity, siteId, response.body());
                    startMapActivity(activity, response.body(), requestCode, saveOnMapLoad);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else if (listener != null) {
                    D.m("openSiteMap - designer id request failed with code " + response.code());
                    if (response.code() == 400) {
                        listener.onBadRequest();
                    } else {
                        listener.onGeneralError();
                    }
                }
            }

            @Override
            public void onFailure(Call<DesignerSiteData> call, Throwable t) {
                sGetDesignerIdCall = null;
                if (call.isCanceled()) {
                    return;
                }
                D.m("openSiteMap - designer id request failed: " + t.getMessage());
                if (listener != null) {
                    listener.onGeneralError();
                }
            }
        });
    }

    private static void startMapActivity(Activity activity, DesignerSiteData designerSiteData, int requestCode, boolean saveOnMapLoad) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("DesignerSiteData", (Parcelable) designerSiteData);
        intent.putExtra("SAVE_ON_MAP_LOAD", saveOnMapLoad);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores a new Maps row for the site, keyed by its server id and its row id.
     */
    private Map createMap(Context context, SolarSite solarSite) {
        ContentValues values = new ContentValues();
        values.put(Map.TableColumns.SITE_ID, solarSite.getSiteId());
        values.put(Map.TableColumns.SITE_INTERNAL_ID, solarSite.getId());
        Map map = new Map();
        map.setId(DBHelper.getDatabase(context).insert(Map.TABLE_NAME, null, values));
        map.setSiteId(solarSite.getSiteId());
        return map;
    }

    /**
     * Deletes a bitmap saved in the app's files directory under name + ".png" (the satellite
     * image under the designer id, the custom image under "custom_image_" + designer id).
     */
    public static void DeleteBitmapFromInternalStorage(String name) {
        File file = new File(CommonInitializer.getInstance().getApplicationContext().getFilesDir(), name + ".png");
        if (file.exists() && !file.delete()) {
            D.m("DeleteBitmapFromInternalStorage - could not delete " + file.getPath());
        }
    }

    // endregion

    // region Database look-ups

    /**
     * The site's map with its working and base layouts, or null when the site has none.
     */
    public Map getMapBySiteId(Context context, String siteId) {
        return loadMap(context, Map.TableColumns.SITE_ID + " = ?", siteId);
    }

    public Map getMapBySiteInternalId(Context context, long siteInternalId) {
        return loadMap(context, Map.TableColumns.SITE_INTERNAL_ID + " = ?", String.valueOf(siteInternalId));
    }

    /**
     * The stored site with this server id; its local copy when there is one.
     */
    public SolarSite getSiteBySiteId(Context context, String siteId) {
        return loadSite(context, SolarSite.TableColumns.SITE_ID + " = ?", siteId);
    }

    public SolarSite getSiteBySiteInternalId(Context context, long siteInternalId) {
        return loadSite(context, SolarSite.TableColumns._ID + " = ?", String.valueOf(siteInternalId));
    }

    private SolarSite loadSite(Context context, String selection, String value) {
        Cursor cursor = DBHelper.getDatabase(context).query(SolarSite.TABLE_NAME, null, selection, new String[]{value},
                null, null, SolarSite.TableColumns.IS_LOCAL + " DESC", "1");
        try {
            return cursor.moveToFirst() ? new SolarSite(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private Map loadMap(Context context, String selection, String value) {
        SQLiteDatabase database = DBHelper.getDatabase(context);
        Map map;
        Cursor cursor = database.query(Map.TABLE_NAME, null, selection, new String[]{value}, null, null,
                Map.TableColumns._ID + " DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            map = new Map();
            map.setId(cursor.getLong(cursor.getColumnIndex(Map.TableColumns._ID)));
            map.setSiteId(cursor.getString(cursor.getColumnIndex(Map.TableColumns.SITE_ID)));
        } finally {
            cursor.close();
        }

        // The newest working layout and the newest base layout.
        cursor = database.query(PhysicalLayout.TABLE_NAME, null, PhysicalLayout.TableColumns.MAP_ID + " = ?",
                new String[]{String.valueOf(map.getId())}, null, null, PhysicalLayout.TableColumns._ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                boolean isBase = cursor.getInt(cursor.getColumnIndex(PhysicalLayout.TableColumns.IS_BASE)) == 1;
                if ((isBase && map.getBaseLayout() != null) || (!isBase && map.getLayout() != null)) {
                    continue;
                }
                PhysicalLayout layout = new PhysicalLayout();
                layout.setId(cursor.getLong(cursor.getColumnIndex(PhysicalLayout.TableColumns._ID)));
                layout.setMapId(map.getId());
                layout.setVersionId(cursor.getLong(cursor.getColumnIndex(PhysicalLayout.TableColumns.VERSION_ID)));
                layout.setIsBase(isBase ? 1 : 0);
                loadLayoutItems(database, layout);
                if (isBase) {
                    map.setBaseLayout(layout);
                } else {
                    map.setLayout(layout);
                }
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    /**
     * Adds the layout's stored groups (with their rectangles and modules) and inverters (with
     * their rectangles).
     */
    private void loadLayoutItems(SQLiteDatabase database, PhysicalLayout layout) {
        String[] layoutId = new String[]{String.valueOf(layout.getId())};
        Cursor cursor = database.query(Group.TABLE_NAME, null, Group.TableColumns.LAYOUT_ID + " = ?", layoutId,
                null, null, null);
        try {
            while (cursor.moveToNext()) {
                Group group = new Group(cursor);
                String[] groupId = new String[]{String.valueOf(group.getId())};
                Rectangle rectangle = loadRectangle(database, Rectangle.TableColumns.GROUP_ID + " = ?", groupId);
                if (rectangle != null) {
                    group.setRectangle(rectangle);
                }
                Cursor moduleCursor = database.query(Module.TABLE_NAME, null, Module.TableColumns.GROUP_ID + " = ?",
                        groupId, null, null, null);
                try {
                    while (moduleCursor.moveToNext()) {
                        Module module = new Module();
                        module.setId(moduleCursor.getLong(moduleCursor.getColumnIndex(Module.TableColumns._ID)));
                        module.setGroupId(group.getId());
                        module.setRow(moduleCursor.getInt(moduleCursor.getColumnIndex(Module.TableColumns.ROW)));
                        module.setColumn(moduleCursor.getInt(moduleCursor.getColumnIndex(Module.TableColumns.COLUMN)));
                        module.setSerialNumber(moduleCursor.getString(moduleCursor.getColumnIndex(Module.TableColumns.SERIAL_NUMBER)));
                        module.setSeSerialNumber(moduleCursor.getString(moduleCursor.getColumnIndex(Module.TableColumns.SE_SERIAL_NUMBER)));
                        module.setEnabled(moduleCursor.getInt(moduleCursor.getColumnIndex(Module.TableColumns.ENABLED)) != 0);
                        group.addModule(module);
                    }
                } finally {
                    moduleCursor.close();
                }
                layout.addGroup(group);
            }
        } finally {
            cursor.close();
        }

        cursor = database.query(Inverter.TABLE_NAME, null, Inverter.TableColumns.LAYOUT_ID + " = ?", layoutId,
                null, null, null);
        try {
            while (cursor.moveToNext()) {
                Inverter inverter = new Inverter();
                inverter.setId(cursor.getLong(cursor.getColumnIndex(Inverter.TableColumns._ID)));
                inverter.setMapId(cursor.getLong(cursor.getColumnIndex(Inverter.TableColumns.MAP_ID)));
                inverter.setLayoutId(layout.getId());
                inverter.setSerialNumber(cursor.getString(cursor.getColumnIndex(Inverter.TableColumns.SERIAL_NUMBER)));
                inverter.setDesInverterId(cursor.getString(cursor.getColumnIndex(Inverter.TableColumns.DES_INVERTER_ID)));
                inverter.setIs3rdParty(cursor.getInt(cursor.getColumnIndex(Inverter.TableColumns.IS_3RD_PARTY)) != 0);
                Rectangle rectangle = loadRectangle(database, Rectangle.TableColumns.INVERTER_ID + " = ?",
                        new String[]{String.valueOf(inverter.getId())});
                if (rectangle != null) {
                    inverter.setRectangle(rectangle);
                }
                layout.addInverter(inverter);
            }
        } finally {
            cursor.close();
        }
    }

    private Rectangle loadRectangle(SQLiteDatabase database, String selection, String[] args) {
        Cursor cursor = database.query(Rectangle.TABLE_NAME, null, selection, args, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Rectangle rectangle = new Rectangle();
            rectangle.setId(cursor.getLong(cursor.getColumnIndex(Rectangle.TableColumns._ID)));
            rectangle.setGroupId(cursor.getLong(cursor.getColumnIndex(Rectangle.TableColumns.GROUP_ID)));
            rectangle.setInverterId(cursor.getLong(cursor.getColumnIndex(Rectangle.TableColumns.INVERTER_ID)));
            rectangle.setPosX(cursor.getDouble(cursor.getColumnIndex(Rectangle.TableColumns.POS_X)));
            rectangle.setPosY(cursor.getDouble(cursor.getColumnIndex(Rectangle.TableColumns.POS_Y)));
            rectangle.setWidth(cursor.getDouble(cursor.getColumnIndex(Rectangle.TableColumns.WIDTH)));
            rectangle.setHeight(cursor.getDouble(cursor.getColumnIndex(Rectangle.TableColumns.HEIGHT)));
            rectangle.setAzimuth(cursor.getDouble(cursor.getColumnIndex(Rectangle.TableColumns.AZIMUTH)));
            rectangle.setWorldBoundingRectRotation(cursor.getDouble(cursor.getColumnIndex(Rectangle.TableColumns.WORLD_BOUNDING_RECT_ROTATION)));
            return rectangle;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the open map's working layout.
     */
    public void saveLayout(Context context) {
        if (mCurrentlyOpenMap != null && mCurrentlyOpenMap.getLayout() != null) {
            saveLayout(context, mCurrentlyOpenMap.getLayout());
        }
    }

    /**
     * Stores the layout's groups (with their rectangles and modules) and the layout's row, stamped
     * with the time of the save.
     */
    public void saveLayout(Context context, PhysicalLayout layout) {
        SQLiteDatabase database = DBHelper.getDatabase(context);
        database.beginTransaction();
        try {
            for (Group group : layout.getMlGroups()) {
                group.update(context);
            }
            layout.update(context, java.util.Calendar.getInstance());
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // endregion

    // region Open site and map

    public SolarSite getCurrentlyOpenSite() {
        return mCurrentlyOpenSite;
    }

    public void setCurrentlyOpenSite(SolarSite site) {
        mCurrentlyOpenSite = site;
    }

    public Map getCurrentlyOpenMap() {
        return mCurrentlyOpenMap;
    }

    public void setCurrentlyOpenMap(Map map) {
        mCurrentlyOpenMap = map;
    }

    public void setScanCallbacks(MapFragment.IScanCallbacks scanCallbacks) {
        mScanCallbacks = scanCallbacks;
    }

    /**
     * Forgets the selection, the bundles and the optimizer scanning state of a previous map.
     */
    public void resetScan() {
        clearBundle();
        mBundleSelectedModule = null;
        mDualScanAutoBundle = null;
        mDualSelectedModules.clear();
        mQuadSelectedModules.clear();
        mIsInDualMode = false;
        mIsInAutoDualMode = true;
        mIsInQuadScanningMode = false;
        mShowDualView = false;
        mCurrentlyDualIndex = 1;
        mCurrentlyQuadIndex = 1;
        mCurrentSelectedView = null;
        mCurrentSelectedViewType = -1;
        mCurrentView = null;
        mCurrentViewType = -1;
        mCurrentGroup = null;
    }

    // endregion

    // region Selection

    public View getCurrentSelectedView() {
        return mCurrentSelectedView;
    }

    public int getCurrentSelectedViewType() {
        return mCurrentSelectedViewType;
    }

    /**
     * Selects the item that serial numbers go to (null and -1 to select nothing). The previous
     * item and its bundle partner are no longer shown selected unless they belong to a scan
     * bundle, whose modules the map screen selects itself; modules selected with a dual or quad
     * optimizer are released too.
     */
    public void setCurrentSelectedView(View view, int viewType, Context context) {
        if (mCurrentSelectedView != null && mCurrentSelectedView != view && !isInScanBundles(mCurrentSelectedView)) {
            markSelected(mCurrentSelectedView, false);
        }
        if (mBundleSelectedModule != null && mBundleSelectedModule != view && !isInScanBundles(mBundleSelectedModule)) {
            mBundleSelectedModule.setItemSelected(false);
            mBundleSelectedModule = null;
        }
        releaseModules(mDualSelectedModules, view);
        releaseModules(mQuadSelectedModules, view);

        mCurrentSelectedView = view;
        mCurrentSelectedViewType = view != null ? viewType : -1;
        if (view != null) {
            markSelected(view, true);
        }
        if (view instanceof ModuleView) {
            mCurrentGroup = ((ModuleView) view).getModuleGroup();
        }
    }

    /**
     * A module tapped while scanning outside bundle mode becomes the selected item; a hidden
     * (disabled) module is not selected.
     */
    public void onItemSelected(View view, Module module, Group group) {
        if (module != null && !module.isEnabled()) {
            return;
        }
        setCurrentSelectedView(view, VIEW_TYPE_MODULE, getContext());
        mCurrentGroup = group;
    }

    /**
     * Narrows the selection to one module before scanning starts.
     */
    public void setOnlyOneModuleSelected(ModuleView moduleView, Context context) {
        setBundleSelectedModule(null);
        setCurrentSelectedView(moduleView, VIEW_TYPE_MODULE, context);
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    public int getCurrentViewType() {
        return mCurrentViewType;
    }

    /**
     * The item whose properties are shown (a double-tapped group or inverter), or null and -1.
     */
    public void setCurrentView(View view, int viewType, Context context) {
        mCurrentView = view;
        mCurrentViewType = view != null ? viewType : -1;
    }

    private void markSelected(View view, boolean selected) {
        if (view instanceof ModuleView) {
            ((ModuleView) view).setItemSelected(selected);
        } else {
            view.setSelected(selected);
            view.invalidate();
        }
    }

    private void releaseModules(List<ModuleView> modules, View keep) {
        for (ModuleView moduleView : modules) {
            if (moduleView != keep) {
                moduleView.setItemSelected(false);
            }
        }
        modules.clear();
    }

    private boolean isInScanBundles(View view) {
        return (mScanBundle != null && (mScanBundle.getModule1() == view || mScanBundle.getModule2() == view))
                || (mDualScanAutoBundle != null && (mDualScanAutoBundle.getModule1() == view || mDualScanAutoBundle.getModule2() == view));
    }

    public void setDualSelectedModules(List<ModuleView> modules) {
        mDualSelectedModules = selectModules(mDualSelectedModules, modules);
    }

    public void setQuadSelectedModules(List<ModuleView> modules) {
        mQuadSelectedModules = selectModules(mQuadSelectedModules, modules);
    }

    /**
     * Shows the modules sharing one dual or quad optimizer selected together, in place of the
     * previous ones.
     */
    private List<ModuleView> selectModules(List<ModuleView> previous, List<ModuleView> modules) {
        releaseModules(previous, mCurrentSelectedView);
        List<ModuleView> selected = new ArrayList<>();
        if (modules != null) {
            for (ModuleView moduleView : modules) {
                moduleView.setItemSelected(true);
                selected.add(moduleView);
            }
        }
        return selected;
    }

    // endregion

    // region Bundles

    public ScanBundle getScanBundle() {
        return mScanBundle;
    }

    public void setScanBundle(ScanBundle scanBundle) {
        mScanBundle = scanBundle;
    }

    public ModuleView getBundleSelectedModule() {
        return mBundleSelectedModule;
    }

    /**
     * The second module of a bundle, shown selected; null releases the previous one.
     */
    public void setBundleSelectedModule(ModuleView moduleView) {
        if (mBundleSelectedModule != null && mBundleSelectedModule != moduleView
                && mBundleSelectedModule != mCurrentSelectedView) {
            mBundleSelectedModule.setItemSelected(false);
        }
        mBundleSelectedModule = moduleView;
        if (moduleView != null) {
            moduleView.setItemSelected(true);
        }
    }

    /**
     * A module tapped in bundle mode: the first tap of a bundle (or a tap after a complete one)
     * starts a new bundle with it and selects it; the next tap on another module completes the
     * bundle.
     */
    public void onBundleModeModuleTapped(ModuleView moduleView) {
        if (mScanBundle == null || mScanBundle.getModule1() == null || mScanBundle.getModule2() != null) {
            clearBundle();
            mScanBundle = new ScanBundle(moduleView, null);
            if (mCurrentSelectedView != moduleView) {
                setCurrentSelectedView(moduleView, VIEW_TYPE_MODULE, getContext());
            }
            moduleView.setItemSelected(true);
        } else if (mScanBundle.getModule1() != moduleView) {
            mScanBundle.setModule2(moduleView);
            setBundleSelectedModule(moduleView);
        }
    }

    /**
     * Bundle mode turned on: a module already chosen as the bundle partner completes the bundle.
     */
    public void onEnterBundleMode() {
        if (mScanBundle != null && mScanBundle.getModule1() != null && mScanBundle.getModule2() == null
                && mBundleSelectedModule != null && mBundleSelectedModule != mScanBundle.getModule1()) {
            mScanBundle.setModule2(mBundleSelectedModule);
            mBundleSelectedModule.setItemSelected(true);
        }
    }

    /**
     * Bundle mode turned off: the given (first) module of the bundle stays the selected one.
     */
    public void onExitBundleMode(ModuleView firstModule) {
        setCurrentSelectedView(firstModule, VIEW_TYPE_MODULE, getContext());
    }

    /**
     * Drops the scan bundle; its modules are no longer shown selected.
     */
    public void clearBundle() {
        if (mScanBundle != null) {
            if (mScanBundle.getModule1() != null) {
                mScanBundle.getModule1().setItemSelected(false);
            }
            if (mScanBundle.getModule2() != null) {
                mScanBundle.getModule2().setItemSelected(false);
            }
            mScanBundle.cleanUp();
            mScanBundle = null;
        }
    }

    /**
     * Assigns the serial to both modules of the complete scan bundle. Returns false when the
     * bundle is not complete.
     *
     * @param scannedSerialNumber in auto dual mode, the serial just scanned while the bundle takes
     *                            the dual optimizer's serial; it is not assigned
     */
    public boolean setBundleSerialNumber(String serialNumber, String scannedSerialNumber) {
        if (mScanBundle == null || mScanBundle.getModule1() == null || mScanBundle.getModule2() == null) {
            return false;
        }
        setSerialNumber(mScanBundle.getModule1(), VIEW_TYPE_MODULE, serialNumber);
        setSerialNumber(mScanBundle.getModule2(), VIEW_TYPE_MODULE, serialNumber);
        return true;
    }

    // endregion

    // region Dual and quad optimizers

    public void setInDualMode(boolean inDualMode) {
        mIsInDualMode = inDualMode;
    }

    public void setInAutoDualMode(boolean inAutoDualMode) {
        mIsInAutoDualMode = inAutoDualMode;
    }

    public void setInQuadScanningMode(boolean inQuadScanningMode) {
        mIsInQuadScanningMode = inQuadScanningMode;
    }

    public void setShowDualView(boolean showDualView) {
        mShowDualView = showDualView;
    }

    public int getCurrentlyDualIndex() {
        return mCurrentlyDualIndex;
    }

    public void setCurrentlyDualIndex(int index) {
        mCurrentlyDualIndex = index;
    }

    public int getCurrentlyQuadIndex() {
        return mCurrentlyQuadIndex;
    }

    public void setCurrentlyQuadIndex(int index) {
        mCurrentlyQuadIndex = index;
    }

    /**
     * In auto dual mode with bundles: the bundle of the second optimizer input.
     */
    public ScanBundle getDualScanAutoBundle() {
        return mDualScanAutoBundle;
    }

    public void setDualScanAutoBundle(ScanBundle dualScanAutoBundle) {
        mDualScanAutoBundle = dualScanAutoBundle;
    }

    /**
     * Bundle mode turned on in auto dual mode: the modules of both inputs are shown selected
     * again, with the first module of the first input as the selected item.
     */
    public void ReselectLastSelectedDual(Context context) {
        if (mScanBundle == null) {
            return;
        }
        for (ModuleView moduleView : bundleModules(mScanBundle, mDualScanAutoBundle)) {
            moduleView.setItemSelected(true);
        }
        if (mScanBundle.getModule1() != null) {
            setCurrentSelectedView(mScanBundle.getModule1(), VIEW_TYPE_MODULE, context);
        }
    }

    /**
     * Bundle mode turned on in manual dual mode: the bundle becomes the next input of the dual
     * optimizer. Returns false when the bundle has no second module yet.
     */
    public boolean SetNextManualBundleDualOpt() {
        if (mScanBundle == null || mScanBundle.getModule1() == null || mScanBundle.getModule2() == null) {
            return false;
        }
        for (ModuleView moduleView : bundleModules(mScanBundle, null)) {
            moduleView.setDual(true);
            moduleView.setDualInputIndex(mCurrentlyDualIndex);
            moduleView.getModuleId().setMultipleInputIndex(mCurrentlyDualIndex);
            moduleView.setItemSelected(true);
        }
        return true;
    }

    /**
     * Bundle mode turned off in auto dual mode: one module per input, the first module of each
     * input's bundle; the second modules are released.
     */
    public void SetDualAutoNonBundleModules() {
        if (mScanBundle == null) {
            return;
        }
        ModuleView secondInput = mDualScanAutoBundle != null ? mDualScanAutoBundle.getModule1() : null;
        releaseDualModule(mScanBundle.getModule2());
        if (mDualScanAutoBundle != null) {
            releaseDualModule(mDualScanAutoBundle.getModule2());
            mDualScanAutoBundle.cleanUp();
            mDualScanAutoBundle = null;
        }
        mScanBundle.setModule2(secondInput);
    }

    /**
     * Bundle mode turned off in manual dual mode: the second module of the bundle is released.
     *
     * @param keepBundle false drops the bundle too, leaving only the selected module
     */
    public void RemoveSecondSelectedAutoDual(boolean keepBundle) {
        if (mScanBundle == null) {
            return;
        }
        releaseDualModule(mScanBundle.getModule2());
        mScanBundle.setModule2(null);
        if (!keepBundle) {
            mScanBundle = null;
        }
    }

    /**
     * A single optimizer was scanned in auto dual mode: the modules marked for the dual optimizer
     * are plain modules again and only the selected module stays selected.
     */
    public void clearAutoDualBundleModules(boolean isBundleMode, Context context) {
        for (ModuleView moduleView : bundleModules(mScanBundle, mDualScanAutoBundle)) {
            if (!moduleView.hasSerialNumberSet()) {
                moduleView.setDual(false);
                moduleView.setDualInputIndex(-1);
            }
            boolean keptInBundle = isBundleMode && mScanBundle != null && mScanBundle.getModule2() == moduleView;
            if (moduleView != mCurrentSelectedView && !keptInBundle) {
                moduleView.setItemSelected(false);
            }
        }
        if (mDualScanAutoBundle != null) {
            mDualScanAutoBundle.cleanUp();
            mDualScanAutoBundle = null;
        }
        if (!isBundleMode) {
            mScanBundle = null;
        }
    }

    /**
     * Switched to manual dual mode: only the first module of the pair stays the selected item,
     * for the current input.
     */
    public void setSelectedManualModule() {
        if (mScanBundle != null && mScanBundle.getModule1() != null) {
            mScanBundle.getModule1().setDualInputIndex(mCurrentlyDualIndex);
            setCurrentSelectedView(mScanBundle.getModule1(), VIEW_TYPE_MODULE, getContext());
        }
    }

    /**
     * Leaves dual optimizer scanning: the auto bundle and the modules selected with a dual are
     * released and the input index starts again at 1.
     */
    public void clearDual() {
        if (mDualScanAutoBundle != null) {
            for (ModuleView moduleView : bundleModules(mDualScanAutoBundle, null)) {
                moduleView.setItemSelected(false);
            }
            mDualScanAutoBundle.cleanUp();
            mDualScanAutoBundle = null;
        }
        releaseModules(mDualSelectedModules, null);
        mCurrentlyDualIndex = 1;
    }

    private void releaseDualModule(ModuleView moduleView) {
        if (moduleView == null) {
            return;
        }
        moduleView.setItemSelected(false);
        if (!moduleView.hasSerialNumberSet()) {
            moduleView.setDual(false);
            moduleView.setDualInputIndex(-1);
        }
    }

    private static List<ModuleView> bundleModules(ScanBundle first, ScanBundle second) {
        List<ModuleView> modules = new ArrayList<>();
        for (ScanBundle bundle : new ScanBundle[]{first, second}) {
            if (bundle != null) {
                if (bundle.getModule1() != null) {
                    modules.add(bundle.getModule1());
                }
                if (bundle.getModule2() != null) {
                    modules.add(bundle.getModule2());
                }
            }
        }
        return modules;
    }

    /**
     * Stores the dual optimizer prefix of the loaded serial-number prefixes. The manager keeps a
     * list (getDualSerialPrefix), holding the one prefix set here.
     */
    public void setDualSerialPrefix(String dualSerialPrefix) {
        mDualSerialPrefixes = new ArrayList<>();
        if (!TextUtils.isEmpty(dualSerialPrefix)) {
            mDualSerialPrefixes.add(dualSerialPrefix);
        }
        storePreference(PREF_DUAL_SERIAL_PREFIX, dualSerialPrefix);
    }

    public List<String> getDualSerialPrefix() {
        return mDualSerialPrefixes;
    }

    public void setQuadSerialPrefix(String quadSerialPrefix) {
        mQuadSerialPrefix = quadSerialPrefix != null ? quadSerialPrefix : "";
        storePreference(PREF_QUAD_SERIAL_PREFIX, mQuadSerialPrefix);
    }

    public String getQuadSerialPrefix() {
        return mQuadSerialPrefix;
    }

    private void storePreference(String key, String value) {
        if (mPreferences == null) {
            initSharedPreferences();
        }
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * A serial, or one of several joined with '+', that starts with the quad optimizer prefix.
     */
    public static boolean isQuadOptimizerSerial(String serialNumber) {
        return startsWithAny(serialNumber, Arrays.asList(getInstance().mQuadSerialPrefix));
    }

    public static boolean isDualOptimizerSerial(String serialNumber) {
        return startsWithAny(serialNumber, getInstance().mDualSerialPrefixes);
    }

    private static boolean startsWithAny(String serialNumber, List<String> prefixes) {
        if (TextUtils.isEmpty(serialNumber)) {
            return false;
        }
        for (String serial : serialNumber.split("\\+")) {
            for (String prefix : prefixes) {
                if (!TextUtils.isEmpty(prefix) && serial.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the first four modules lie in a 2 x 2 square of one group, modules 0 and 1 side by
     * side in one line (one input of the dual optimizer) and modules 2 and 3 beside them in the
     * next line (the other input).
     */
    public static boolean isSquareDualPatternSupported(List<ModuleView> modules) {
        if (modules == null || modules.size() < 4) {
            return false;
        }
        ModuleView first = modules.get(0);
        for (int i = 1; i < 4; i++) {
            if (modules.get(i).getParent() != first.getParent()) {
                return false;
            }
        }
        ModuleView second = modules.get(1);
        ModuleView third = modules.get(2);
        ModuleView fourth = modules.get(3);
        boolean inRows = first.getRow() == second.getRow() && Math.abs(first.getColumn() - second.getColumn()) == 1
                && third.getRow() == fourth.getRow() && Math.abs(third.getRow() - first.getRow()) == 1
                && third.getColumn() == first.getColumn() && fourth.getColumn() == second.getColumn();
        boolean inColumns = first.getColumn() == second.getColumn() && Math.abs(first.getRow() - second.getRow()) == 1
                && third.getColumn() == fourth.getColumn() && Math.abs(third.getColumn() - first.getColumn()) == 1
                && third.getRow() == first.getRow() && fourth.getRow() == second.getRow();
        return inRows || inColumns;
    }

    // endregion

    // region Sequential scanning

    /**
     * Whether the module at this row and column of the current group is there, shown and still
     * without a serial.
     */
    public boolean isModuleFree(int row, int column) {
        if (mCurrentGroup == null) {
            return false;
        }
        Module module = mCurrentGroup.getModuleAt(row, column);
        return module != null && module.isEnabled() && TextUtils.isEmpty(module.getSerialNumber())
                && TextUtils.isEmpty(module.getSeSerialNumber());
    }

    /**
     * Finds the modules to scan after the given ones, in their group: as many free modules as
     * were scanned, following the rows (horizontal) or the columns. In auto dual mode, four
     * scanned modules are followed by the next free 2 x 2 square. The result goes to the map
     * screen through onNextModule, empty when the group has no free module left.
     */
    public void getNextModules(List<ModuleView> scannedModules, boolean isHorizontal) {
        List<ModuleId> nextModules = new ArrayList<>();
        if (scannedModules != null && !scannedModules.isEmpty()) {
            mCurrentGroup = scannedModules.get(0).getModuleGroup();
            int rows = mCurrentGroup.getRows();
            int columns = mCurrentGroup.getColumns();
            int lastIndex = -1;
            for (ModuleView moduleView : scannedModules) {
                lastIndex = Math.max(lastIndex, scanIndex(moduleView.getRow(), moduleView.getColumn(), rows, columns, isHorizontal));
            }
            boolean square = mIsInDualMode && mIsInAutoDualMode && scannedModules.size() == 4;

            for (int index = lastIndex + 1;
                 index < rows * columns && nextModules.size() < scannedModules.size(); index++) {
                int row = isHorizontal ? index / columns : index % rows;
                int column = isHorizontal ? index % columns : index / rows;
                if (!square) {
                    if (isModuleFree(row, column)) {
                        nextModules.add(mCurrentGroup.getModuleAt(row, column).getModuleId());
                    }
                } else {
                    // Pairs side by side in the scanning direction: the first input, then the
                    // second input beside it in the next line.
                    int[][] cells = isHorizontal
                            ? new int[][]{{row, column}, {row, column + 1}, {row + 1, column}, {row + 1, column + 1}}
                            : new int[][]{{row, column}, {row + 1, column}, {row, column + 1}, {row + 1, column + 1}};
                    if (isSquareFree(cells, rows, columns)) {
                        for (int[] cell : cells) {
                            nextModules.add(mCurrentGroup.getModuleAt(cell[0], cell[1]).getModuleId());
                        }
                    }
                }
            }
        }
        if (CallbackFromJS.reactModelListener != null) {
            CallbackFromJS.reactModelListener.onNextModule(nextModules);
        }
    }

    private boolean isSquareFree(int[][] cells, int rows, int columns) {
        for (int[] cell : cells) {
            if (cell[0] >= rows || cell[1] >= columns || !isModuleFree(cell[0], cell[1])) {
                return false;
            }
        }
        return true;
    }

    private static int scanIndex(int row, int column, int rows, int columns, boolean isHorizontal) {
        return isHorizontal ? row * columns + column : column * rows + row;
    }

    // endregion

    // region Serial numbers

    public void setLastSerial(String lastSerial) {
        mLastSerial = lastSerial;
    }

    /**
     * Upper case, without spaces and without a leading "SN:" label, e.g. "SN:1234abcd99" becomes
     * "1234ABCD99".
     */
    public String formatSerialNumber(String serialNumber) {
        if (serialNumber == null) {
            return null;
        }
        String formatted = serialNumber.trim().replaceAll("\\s", "").toUpperCase(Locale.US);
        if (formatted.startsWith("SN:")) {
            formatted = formatted.substring(3);
        }
        return formatted;
    }

    /**
     * A serial of a known format: optimizer, inverter, EV charger or PV module.
     */
    public boolean isSerialNumberValid(String serialNumber) {
        return QRUtils.GetDeviceType(serialNumber) != null;
    }

    /**
     * Whether the serial starts with a prefix allowed for the item: inverter prefixes for an
     * inverter (view type 0), the other equipment's prefixes (optimizers) or a PV module serial
     * for a module. The prefixes are the ones loaded for the site's field type; when none are
     * known for the item's kind there is nothing to check against.
     */
    public boolean isPrefixValid(String serialNumber, String fieldType, int viewType, List<SNEquipment> prefixes) {
        if (TextUtils.isEmpty(serialNumber)) {
            return false;
        }
        boolean isInverter = viewType == VIEW_TYPE_INVERTER;
        if (!isInverter && Utils.IsSEModuleSerialNumber(serialNumber)) {
            return true;
        }
        boolean hasPrefixes = false;
        if (prefixes != null) {
            for (SNEquipment equipment : prefixes) {
                if (equipment.getType() == null || equipment.getPrefixes() == null
                        || equipment.getType().toUpperCase(Locale.US).contains("INVERTER") != isInverter) {
                    continue;
                }
                for (String prefix : equipment.getPrefixes()) {
                    if (!TextUtils.isEmpty(prefix)) {
                        hasPrefixes = true;
                        if (serialNumber.startsWith(prefix)) {
                            return true;
                        }
                    }
                }
            }
        }
        return !hasPrefixes;
    }

    public boolean isSerialNumberUsed(String serialNumber) {
        return !TextUtils.isEmpty(serialNumber) && mUsedSerialNumbers.contains(serialNumber.toUpperCase(Locale.US));
    }

    public void removeSerialNumber(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber)) {
            mUsedSerialNumbers.remove(serialNumber.toUpperCase(Locale.US));
        }
    }

    public String getSerialNumber(View view, int viewType) {
        return ((IMapViewItem) view).getSerialNumber();
    }

    /**
     * Writes a serial to a module (a PV module serial goes to its SE serial) or an inverter, marks
     * it in use, keeps the legend's serial counters and stores the item. "" clears the item's
     * serials (a module's optimizer and SE serials both) and frees them.
     */
    public void setSerialNumber(View view, int viewType, String serialNumber) {
        if (view instanceof ModuleView) {
            Module module = ((ModuleView) view).getModule();
            boolean hadSerial = !TextUtils.isEmpty(module.getSerialNumber()) || !TextUtils.isEmpty(module.getSeSerialNumber());
            boolean changed;
            if (TextUtils.isEmpty(serialNumber)) {
                changed = hadSerial;
                removeSerialNumber(module.getSerialNumber());
                removeSerialNumber(module.getSeSerialNumber());
                module.setSerialNumber(serialNumber);
                module.setSeSerialNumber(serialNumber);
            } else if (Utils.IsSEModuleSerialNumber(serialNumber)) {
                changed = !serialNumber.equals(module.getSeSerialNumber());
                module.setSeSerialNumber(serialNumber);
            } else {
                changed = !serialNumber.equals(module.getSerialNumber());
                module.setSerialNumber(serialNumber);
            }
            boolean hasSerial = !TextUtils.isEmpty(module.getSerialNumber()) || !TextUtils.isEmpty(module.getSeSerialNumber());
            mSNModulesCount += (hasSerial ? 1 : 0) - (hadSerial ? 1 : 0);
            if (changed) {
                module.update(getContext());
            }
        } else if (view instanceof InverterView) {
            Inverter inverter = ((InverterView) view).getInverter();
            boolean hadSerial = !TextUtils.isEmpty(inverter.getSerialNumber());
            boolean changed = !TextUtils.equals(serialNumber, inverter.getSerialNumber());
            inverter.setSerialNumber(serialNumber);
            mSNInvertersCount += (TextUtils.isEmpty(serialNumber) ? 0 : 1) - (hadSerial ? 1 : 0);
            if (changed) {
                inverter.update(getContext());
            }
        }
        if (!TextUtils.isEmpty(serialNumber)) {
            mUsedSerialNumbers.add(serialNumber.toUpperCase(Locale.US));
        }
        view.invalidate();
    }

    /**
     * Marks in use the serials stored with the map's working layout, before its items are drawn.
     */
    public void loadSerialNumbers(Context context, long mapId) {
        mUsedSerialNumbers.clear();
        SQLiteDatabase database = DBHelper.getDatabase(context);
        String workingLayouts = "SELECT " + PhysicalLayout.TableColumns._ID + " FROM " + PhysicalLayout.TABLE_NAME
                + " WHERE " + PhysicalLayout.TableColumns.MAP_ID + " = ? AND " + PhysicalLayout.TableColumns.IS_BASE + " = 0";
        String[] args = new String[]{String.valueOf(mapId), String.valueOf(mapId)};

        Cursor cursor = database.rawQuery("SELECT m." + Module.TableColumns.SERIAL_NUMBER + ", m." + Module.TableColumns.SE_SERIAL_NUMBER
                + " FROM " + Module.TABLE_NAME + " m JOIN " + Group.TABLE_NAME + " g ON m." + Module.TableColumns.GROUP_ID + " = g." + Group.TableColumns._ID
                + " WHERE g." + Group.TableColumns.MAP_ID + " = ? AND g." + Group.TableColumns.LAYOUT_ID + " IN (" + workingLayouts + ")", args);
        try {
            while (cursor.moveToNext()) {
                addUsedSerialNumber(cursor.getString(0));
                addUsedSerialNumber(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }

        cursor = database.rawQuery("SELECT " + Inverter.TableColumns.SERIAL_NUMBER + " FROM " + Inverter.TABLE_NAME
                + " WHERE " + Inverter.TableColumns.MAP_ID + " = ? AND " + Inverter.TableColumns.LAYOUT_ID + " IN (" + workingLayouts + ")", args);
        try {
            while (cursor.moveToNext()) {
                addUsedSerialNumber(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    private void addUsedSerialNumber(String serialNumber) {
        if (!TextUtils.isEmpty(serialNumber)) {
            mUsedSerialNumbers.add(serialNumber.toUpperCase(Locale.US));
        }
    }

    // endregion

    // region Counters

    public void initCounters() {
        mModulesCount = 0;
        mSNModulesCount = 0;
        mInvertersCount = 0;
        mSNInvertersCount = 0;
    }

    /**
     * Counts the map's items again for the legend (shown modules, modules with a serial or SE
     * serial, inverters, inverters with a serial); the serials in use are from then on theirs.
     */
    public void updateCounters(PhysicalLayoutView map) {
        initCounters();
        mUsedSerialNumbers.clear();
        for (int i = 0; i < map.getChildCount(); i++) {
            View child = map.getChildAt(i);
            if (child instanceof PanelGroupLayout) {
                for (Module module : ((PanelGroupLayout) child).getGroup().getModules().values()) {
                    if (module.isEnabled()) {
                        mModulesCount++;
                    }
                    if (!TextUtils.isEmpty(module.getSerialNumber()) || !TextUtils.isEmpty(module.getSeSerialNumber())) {
                        mSNModulesCount++;
                    }
                    addUsedSerialNumber(module.getSerialNumber());
                    addUsedSerialNumber(module.getSeSerialNumber());
                }
            } else if (child instanceof InverterView) {
                mInvertersCount++;
                String serialNumber = ((InverterView) child).getInverter().getSerialNumber();
                if (!TextUtils.isEmpty(serialNumber)) {
                    mSNInvertersCount++;
                }
                addUsedSerialNumber(serialNumber);
            }
        }
    }

    public int getModulesCount() {
        return mModulesCount;
    }

    public void setModulesCount(int modulesCount) {
        mModulesCount = modulesCount;
    }

    public int getSNModulesCount() {
        return mSNModulesCount;
    }

    public void setSNModulesCount(int snModulesCount) {
        mSNModulesCount = snModulesCount;
    }

    public int getInvertersCount() {
        return mInvertersCount;
    }

    public void setInvertersCount(int invertersCount) {
        mInvertersCount = invertersCount;
    }

    public int getSNInvertersCount() {
        return mSNInvertersCount;
    }

    public void setSNInvertersCount(int snInvertersCount) {
        mSNInvertersCount = snInvertersCount;
    }

    /**
     * Smart (SE) modules on the map whose optimizer serial is missing.
     */
    public int getIncompleteSEOptimizerCount() {
        return mIncompleteSEOptimizerCount;
    }

    public void setIncompleteSEOptimizerCount(int count) {
        mIncompleteSEOptimizerCount = count;
    }

    // endregion

    // region Map items

    /**
     * Removes a group or an inverter from the map, the open layout and the database, and has the
     * designer delete it. A group's dual or quad optimizers that it shared with modules of other
     * groups are taken off those modules too.
     *
     * @param notifyDesigner whether the designer model deletes the item as well
     * @param sharedOptimizerModules per dual/quad serial, the modules of other groups that shared it
     */
    public void deleteView(Activity activity, View view, PhysicalLayoutView map, boolean notifyDesigner,
                           HashMap<String, List<ModuleDataSaver>> sharedOptimizerModules) {
        if (view == mCurrentView) {
            setCurrentView(null, -1, activity);
        }
        WritableNativeArray args = new WritableNativeArray();
        if (view instanceof PanelGroupLayout) {
            Group group = ((PanelGroupLayout) view).getGroup();
            if (mCurrentlyOpenMap != null && mCurrentlyOpenMap.getLayout() != null) {
                mCurrentlyOpenMap.getLayout().getMlGroups().remove(group);
            }
            group.delete();
            if (notifyDesigner) {
                for (List<ModuleDataSaver> savedModules : sharedOptimizerModules.values()) {
                    List<ModuleView> partners = findModuleViews(map, savedModules);
                    if (!partners.isEmpty()) {
                        setReactModuleMultipleInputSerialNumber(partners, "");
                    }
                }
                args.pushString(String.valueOf(group.getGroupId()));
                makeReactOperation("deleteGroup", args);
            }
        } else if (view instanceof InverterView) {
            Inverter inverter = ((InverterView) view).getInverter();
            inverter.delete();
            if (notifyDesigner) {
                args.pushString(inverter.getDesInverterId());
                makeReactOperation("deleteInverter", args);
            }
        }
        map.removeView(view);
        updateCounters(map);
    }

    private List<ModuleView> findModuleViews(PhysicalLayoutView map, List<ModuleDataSaver> savedModules) {
        List<ModuleView> moduleViews = new ArrayList<>();
        for (ModuleDataSaver saved : savedModules) {
            for (int i = 0; i < map.getChildCount(); i++) {
                View child = map.getChildAt(i);
                if (child instanceof PanelGroupLayout
                        && ((PanelGroupLayout) child).getGroup().getUndoIdentifier() == saved.getGroupUndoIdentifier()) {
                    ModuleView moduleView = ((PanelGroupLayout) child).getModuleViewAt(saved.getRow(), saved.getColumn());
                    if (moduleView != null) {
                        moduleViews.add(moduleView);
                    }
                }
            }
        }
        return moduleViews;
    }

    /**
     * The rectangle around the map's items (groups, inverters, SMIs and the shown roof edges), in
     * the map's coordinates; empty when the map has none.
     */
    public Rect getBoundingRect(PhysicalLayoutView map) {
        Rect bounds = new Rect();
        Rect childBounds = new Rect();
        for (int i = 0; i < map.getChildCount(); i++) {
            View child = map.getChildAt(i);
            if (child.getVisibility() == View.GONE || !(child instanceof PanelGroupLayout || child instanceof InverterView
                    || child instanceof SmiView || child instanceof RoofEdgeView)) {
                continue;
            }
            child.getHitRect(childBounds);
            if (bounds.isEmpty()) {
                bounds.set(childBounds);
            } else {
                bounds.union(childBounds);
            }
        }
        return bounds;
    }

    /**
     * Moves every item of the map by the given amounts.
     */
    public void repositionViews(int dx, int dy, PhysicalLayoutView map) {
        for (int i = 0; i < map.getChildCount(); i++) {
            View child = map.getChildAt(i);
            child.setX(child.getX() + dx);
            child.setY(child.getY() + dy);
        }
    }

    /**
     * Like repositionViews, after an item was added, and lays the map out again.
     */
    public void repositionViewsAfterNewView(int dx, int dy, PhysicalLayoutView map) {
        repositionViews(dx, dy, map);
        map.requestLayout();
    }

    /**
     * The module tilt of a group.
     */
    public double getTilt(View view, int viewType) {
        return ((PanelGroupLayout) view).getGroup().getModuleTilt();
    }

    /**
     * How far a group is turned on the map, in degrees.
     */
    public float getWorldBoundingRotation(View view, int viewType) {
        return view.getRotation();
    }

    public Group.ModuleOrientation getOrientation(View view, int viewType) {
        return ((PanelGroupLayout) view).getGroup().getModuleOrientation();
    }

    public int getCurrentWidth() {
        return mCurrentWidth;
    }

    public void setCurrentWidth(int currentWidth) {
        mCurrentWidth = currentWidth;
    }

    public int getCurrentHeight() {
        return mCurrentHeight;
    }

    public void setCurrentHeight(int currentHeight) {
        mCurrentHeight = currentHeight;
    }

    public int getTotalXOffset() {
        return mTotalXOffset;
    }

    public void setTotalXOffset(int totalXOffset) {
        mTotalXOffset = totalXOffset;
    }

    public int getTotalYOffset() {
        return mTotalYOffset;
    }

    public void setTotalYOffset(int totalYOffset) {
        mTotalYOffset = totalYOffset;
    }

    // endregion
}
