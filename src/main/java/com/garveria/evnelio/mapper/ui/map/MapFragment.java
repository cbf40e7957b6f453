package com.garveria.evnelio.mapper.ui.map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.QuadOptimizerModel;
import com.garveria.evnelio.mapper.models.SNEquipment;
import com.garveria.evnelio.mapper.models.TooltipConditions;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.ui.OpenCloseSpinner;
import com.garveria.evnelio.mapper.ui.map.adapters.MapItemPropertiesPagerAdapter;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.views.PagerSlidingTabStrip;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.MapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {

    public interface onAdvancedScan {
        void startMultipleInputView(String sn, boolean isScan, boolean isInAutoMode);

        void onDualAutoMode();

        void onDualManualMode();

        boolean moveNextOptimizer();

        void finishAdvancedScan();

        boolean isViewVisible();
    }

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
    private boolean isReadOnlyMode;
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
    private ViewPager mPropertiesPager;
    private MapItemPropertiesPagerAdapter mPropertiesAdapter;
    private PagerSlidingTabStrip mGroupPropertiesTabStrip;

    //3rd party inverters properties
    private Adapter3rdPartyInverterProperties m3rdPArtyInverterPropertiesAdapter;
    private PagerSlidingTabStrip m3rdPartyInverterPropertiesTabStrip;

    private List<SNEquipment> mSNPrefixes;
    private ForegroundColorSpan mSerialNumberForegroundSpan;

    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;

    private long timePassFromLastMutation = 0;

    private boolean mInEditModuleGroupMode = false;

    private static final float BORDER_PERCENTAGE = 0.05f;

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

    private IScanCallbacks mScanCallbacks;
    private MaterialDialog siteLocationChangedDialog;
    private MaterialDialog mLoadingDialog;
    private boolean mIsCameraMode = false;
    private boolean mIsFlashOn = false;
    private boolean mIsHorizontalScanning = true;
    private int mCameraFacingMode = 0;
    private View mViewForDeletion = null;
    private Rect mDeleteHitRect;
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
    private boolean mIsInQuadMode = false;

    /**
     * Both maps are created empty with the fragment, so they are never null before use.
     */
    private HashMap<String, List<ModuleView>> bundleModuleMap = new HashMap<>();
    private HashMap<String, List<ModuleView>> multipleInputTrackingMap = new HashMap<>();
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
    private boolean currentGroupIsFull = false;
    private LinearLayout mMultipleInputAssignBtn;
    private TextView mMultipleInputAssignText;
    private boolean draggingView = false;
    private boolean showDualView = false;
    private FloatingActionButton mFabAddModueGroup;
    private FloatingActionButton mFabAddInverter;
    private FloatingActionButton mFabAddMultipleInverters;
    private FloatingActionMenu mFabAdd;
    private ImageView mMultipleInputAssignSuccessImage;
    private ConstraintLayout mMultipleInputAssignBar;
    private boolean mIsInDualMode = false;
    private boolean mIsInAutoDualMode = true;
    private boolean mIsFirstAutoDualScan = true;
    private onAdvancedScan mMultipleInputScanListener;
    /**
     * Computed once, when the class is first loaded, from the application context held by
     * CommonInitializer. That context must be set before MapFragment is first touched. The path
     * ends with a separator, so a file name can be appended directly.
     */
    private static String BASE_PATH = CommonInitializer.getInstance().getApplicationContext().getFilesDir() + File.separator;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private View scanToolbarView, scanDirectionToolbarView;
    /**
     * Opaque greys where each RGB channel takes one value, e.g. 0xbb is 187 of 255. In day mode
     * the disabled colour is lighter than the enabled one. In night mode it is the other way
     * round: 0x77 (119) for disabled against 0xc8 (200) for enabled.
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

    /**
     * Snapshot of a group's tilt, azimuth and orientation. The fields are set only in the
     * constructor and have no setters, so a saved instance never changes. Being an inner class,
     * each instance needs an enclosing MapFragment.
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
     */
    private class Adapter3rdPartyInverterProperties extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
        public Adapter3rdPartyInverterProperties(Context context) {
        }

        /**
         * Each page is an empty placeholder View. It is added to the container and also returned
         * as the key, so destroyItem() and isViewFromObject() can treat the key as that same view.
         * The inner class builds the view from the enclosing fragment's getActivity().
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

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
            return 2;
        }

        /**
         * Compares by identity. This works because instantiateItem() returns the page view itself
         * as its key object.
         */
        @Override
        public boolean isViewFromObject(View paramView, Object paramObject) {
            return (paramView == paramObject);
        }

        /**
         * Every title is empty, so a tab can only be told apart by the icon from
         * getPageIconResId().
         */
        @Override
        public String getPageTitleText(int position) {
            return "";
        }

        /**
         * Returns the tab icon for each page: position 0 gets the inverter properties icon and
         * position 1 the SMI assignment icon. Any other position returns 0, which keeps this in
         * step with the two pages reported by getCount().
         */
        @Override
        public int getPageIconResId(int position) {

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
