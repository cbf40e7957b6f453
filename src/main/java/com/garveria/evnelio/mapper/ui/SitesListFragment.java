/*
 * Shows the user's solar sites as one scrolling list that joins sites saved on the device with
 * pages of sites fetched from the server, and lets the user open, search, edit or delete them.
 * Each server page arrives through a Retrofit callback and is written into the SolarSite table as
 * non-local rows. The cursor loader then rereads the table, and onLoadFinished splits the rows
 * into the manager's local and remote lists, drops remote rows that duplicate a local site, and
 * hands both lists to the adapter. Search runs on two paths: a loader that matches local rows in
 * the database, and a server search whose pages arrive as EventBus events. A map of
 * unsaved-changes flags per site is kept as JSON in shared preferences and mirrored into the
 * adapter; it is updated when the React map editor reports its state.
 */
package com.garveria.evnelio.mapper.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.events.RequestErrorEvent;
import com.garveria.evnelio.mapper.events.SitesFetchedEvent;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.managers.OfflineManager;
import com.garveria.evnelio.mapper.managers.SolarSiteManager;
import com.garveria.evnelio.mapper.managers.ThirdPartyComponentsManager;
import com.garveria.evnelio.mapper.models.Map;
import com.garveria.evnelio.mapper.models.SiteListResult;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.PhysicalLayout;
import com.garveria.evnelio.mapper.models.react.CallbackFromJS;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.models.react.ReactModelListenerAdapter;
import com.garveria.evnelio.mapper.ui.map.MapActivity;
import com.garveria.evnelio.mapper.ui.map.adapters.ConflictResolutionActivity;
import com.garveria.evnelio.mapper.ui.sites.AddSolarSiteActivity;
import com.garveria.evnelio.mapper.utils.ConnectionManager;
import com.garveria.evnelio.mapper.utils.LocalSitesComparator;
import com.garveria.evnelio.mapper.utils.SimpleCursorLoader;
import com.garveria.evnelio.mapper.utils.SitesListAdapter;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.utils.AnalyticsConstants;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.SSOUtil;
import com.evnelio.common.utils.Utils;
import com.welvavik.products.inigma_sdk_pro.sdk_pro.SESDK;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SitesListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    private static final int DIALOG_DOWNLOAD_SERVER_MAP = 5;
    /**
     * Bundle keys for loader arguments: the search term for the search loader, and a flag that
     * limits the main loader to rows with is_local = 1.
     */
    private static final String LOADER_KEY_SEARCH_TERM = "com.garveria.evnelio.mapper.ui.LOADER_KEY_SEARCH_TERM";
    private static final String LOADER_KEY_ONLY_LOCAL = "com.garveria.evnelio.mapper.ui.LOADER_KEY_ONLY_LOCAL";
    /**
     * Request codes for activities started from here; onActivityResult reloads local sites when
     * any of the three site codes returns RESULT_OK.
     */
    public static final int REQUEST_CODE_NEW_SITE = 100;
    public static final int REQUEST_CODE_VIEW_SITE = 200;
    private static final int REQUEST_CODE_EDIT_SITE = 300;
    /**
     * Loader ids: LOADER_ID reads the whole site table or only its local rows, and
     * LOADER_ID_SEARCH runs the local text search; onCreateLoader and onLoadFinished branch on
     * them.
     */
    private static final int LOADER_ID_SEARCH = 2;
    private static final int LOADER_ID = 1;

    /**
     * Minimum gap in milliseconds between two local-site reloads through updateLocalSites; a call
     * within 2000 ms of the last reload does nothing.
     */
    public static final int LOCAL_SITES_REFRESH_DURATION = 2000;

    public static final String SITE_TYPE_DRAFT = "DRAFT";
    public static final String SITE_TYPE_PUBLISHED = "PUBLISHED";
    public static final String SAVE_ON_MAP_LOAD = "SAVE_ON_MAP_LOAD";

    private FirebaseAnalytics mFirebaseAnalytics;
    private SitesListAdapter mAdapter;
    private FloatingActionButton mFabCreatSite;
    private ProgressBar mBottomProgressBar;
    private String mSearchText;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * How close, in rows, the visible range must come to the end of the loaded remote list before
     * the scroll listener requests the next page.
     */
    private final int SCROLL_LOAD_OFFSET = 5;
    /**
     * Receives the outcome of MapManager.openSiteMap started in handleSiteClicked; both error
     * paths hide the loading dialog, and a bad request also tells the user the site needs a newer
     * app version.
     */
    private MapManager.OpenMapListener openMapListener = new MapManager.OpenMapListener() {

        @Override
        public void onSuccess() {
        }


        @Override
        public void onGeneralError() {


            setLoadingDialogVisibility(false);
        }

        @Override
        public void onBadRequest() {

            setLoadingDialogVisibility(false);
            showSiteUnsupportedDialog();
        }
    };

    private SolarSite mTempLocalCopyOfTappedServerSite;
    private SolarSite mTempTappedSolarSite;

    private Tracker mTracker;


    private MenuItem mSearchItem;
    private SearchView mSearchView;
    private MenuItem mSettingsItem;

    /**
     * Gates refreshLocalSitesRemoteStatus: set true before each reload that should ask the server
     * about local sites, and set false when that status answer arrives, so the reload the answer
     * triggers does not ask again.
     */
    private boolean mLocalSitesStatusNeedRefresh = true;
    /**
     * Runs the delayed third-party and localization sync; its pending callbacks are removed in
     * onDestroy so they do not run after the fragment is gone.
     */
    private Handler mDelayedSyncHandler;
    private MenuItem mLogoutItem;

    /**
     * The single loading dialog shared by all callers of setLoadingDialogVisibility; null when
     * none is held.
     */
    private MaterialDialog mLoadingDialog = null;

    /**
     * Unsaved-changes flag per site, keyed by monitoring site id or, for a site without one, by
     * its name; persisted as JSON under sites_local_changes_map in the sp_site_changes
     * preferences.
     */
    private HashMap<String, Boolean> sitesChangesMap;
    /**
     * Server site total reported by the last page response; the scroll listener compares held
     * server sites against it to decide whether more pages remain.
     */
    private int mTotalNumberOfServerSites = 0;
    /**
     * Number of local rows in the last full load; updateSiteAdapter subtracts it from the server
     * total shown for non-demo accounts.
     */
    private int mNumberOfSitesToRemove = 0;
    /** Number of server rows of the last load taken out of the remote list as local copies. */
    private int mNumberOfLocalCopies = 0;
    /**
     * Server search total after duplicates of local sites are taken away; search paging stops once
     * the held remote results reach it.
     */
    private int mTotalNumberOfSearchServerSites = 0;
    /** Number of server search results, over all pages, taken out as duplicates of local sites. */
    private int mNumberOfSearchLocalCopies = 0;
    /**
     * Remote search results held so far across all pages, with local duplicates already removed.
     */
    private List<SolarSite> mRemoteSearchResults;
    /**
     * Set when a page request is sent, and cleared on failure or once the reloaded cursor has been
     * processed, so scrolling cannot send overlapping page requests.
     */
    private boolean mIsGetSitesRequestRunning = false;
    /**
     * The same guard for server search pages; cleared when a search page or a request error event
     * arrives.
     */
    private boolean mIsGetSearchSitesRequestRunning = false;
    private List<SolarSite> mLocalSearchResults;
    /**
     * Local site chosen by long press; deleteLocalCopy and editSite both act on it, so it must be
     * set before either runs.
     */
    private SolarSite mLocalSiteSelected = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setHasOptionsMenu(true);

        final MapperApplication application = (MapperApplication) getActivity().getApplication();
        mTracker = TrackerManager.getInstance().getDefaultTracker();

        // Server rows are only a cache of fetched pages. Rows with is_local = 0 are deleted off
        // the main thread on each creation, so the list is rebuilt from fresh pages while local
        // rows stay. A failure is only logged.
        Thread deleteDatabase = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    DBHelper.getDatabase(getActivity()).delete(SolarSite.TABLE_NAME, "is_local = 0", null);

                } catch (Exception e) {
                    D.m("error while deleting database at onCreate - " + e.getMessage());
                }
            }
        });

        deleteDatabase.start();
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sites_list, container, false);
        mRecyclerView = v.findViewById(R.id.sites_list);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);


        // The scroll listener hides the add button while scrolling down and requests the next page
        // as the end of the list comes near.
        mRecyclerView.addOnScrollListener(mOnSiteListScrollListener);


        mSwipeRefreshLayout = v.findViewById(R.id.sites_list_swiperefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.highlight_red);

        mSwipeRefreshLayout.setOnRefreshListener(mSwipeRefreshListener);

        mBottomProgressBar = v.findViewById(R.id.site_list_bottom_progress);
        mFabCreatSite = v.findViewById(R.id.site_list_fab_add);

        // The add button starts AddSolarSiteActivity for a result; REQUEST_CODE_NEW_SITE makes
        // onActivityResult reload local sites once it returns OK.
        mFabCreatSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(getActivity(), AddSolarSiteActivity.class);
                startActivityForResult(intent, REQUEST_CODE_NEW_SITE);


                D.m("Clicking on create new site");
            }
        });

        return v;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created here, after the view exists; taps go to handleSiteClicked and
        // long presses to handleSiteLongClick.
        mAdapter = new SitesListAdapter(getActivity(), new SitesListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SolarSite solarSite) {


                handleSiteClicked(solarSite);

            }

            @Override
            public void onLongItemClick(SolarSite solarSite) {


                handleSiteLongClick(solarSite);

            }
        });


        mRecyclerView.setAdapter(mAdapter);


        setHasOptionsMenu(true);

        // Posted to the refresh layout's queue so the spinner is set after layout. The bottom bar
        // also shows when local sites are already listed, and then the first server page, at
        // offset 0, is requested.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);


                if (mAdapter != null && mAdapter.getLocalSites() != null && mAdapter.getLocalSites().size() > 0) {
                    mBottomProgressBar.setVisibility(View.VISIBLE);
                }

                getSites(0);
            }
        });

        // Check if there is valid license
        try {
            // License check for the SESDK library: a license is acquired only when the current one
            // is not valid, and any exception is printed without stopping the screen.
            SESDK mSESDK = new SESDK(getActivity(), null);
            if (!mSESDK.IsLicenseValid()) {
                mSESDK.AcquireLicense();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The first load reads only local rows, so local sites can appear before the first server
        // page has been written to the table.
        Bundle bundle = new Bundle();
        bundle.putBoolean(LOADER_KEY_ONLY_LOCAL, true);
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, bundle, this);

        setLoadingDialogVisibility(false);

        // Three seconds after start, this syncs third-party inverter models and serial number
        // prefixes, then user details and locales. A limited user is sent to NoAccessActivity in a
        // new, cleared task.
        mDelayedSyncHandler = new Handler();
        mDelayedSyncHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ThirdPartyComponentsManager.getInstance().sync3rdPartyInverterModels(getActivity().getApplicationContext(), null);
                ThirdPartyComponentsManager.getInstance().syncSerialNumberPrefixes(getActivity().getApplicationContext());

                LocalizationSyncHelper.getInstance().setSiteListListener(new LocalizationSyncHelper.SiteListListener() {
                    @Override
                    public void onLimitedUser() {

                        Intent intent = new Intent(getContext(), NoAccessActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onUserDetailsLoaded() {
                    }
                });

                LocalizationSyncHelper.getInstance().syncUserDetails();
                LocalizationSyncHelper.getInstance().syncSupportedLocales(null);
            }
        }, 3000);


        // Counts the sites flagged true in the saved unsaved-changes map and logs that count; for
        // example, a map {A: true, B: false, C: true} logs label 2. Nothing is logged when the
        // stored string is empty or parses to null.
        SharedPreferences prefs = getActivity().getSharedPreferences("sp_site_changes", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = prefs.getString("sites_local_changes_map", "");

        if (!TextUtils.isEmpty(json)) {
            java.lang.reflect.Type type = new TypeToken<HashMap<String, Boolean>>() {
            }.getType();

            sitesChangesMap = gson.fromJson(json, type);

            if (sitesChangesMap != null) {


                int changesCount = 0;
                for (boolean val : sitesChangesMap.values()) {

                    if (val) {
                        changesCount++;
                    }
                }


                Bundle mFirebaseAnalyticsBundle = new Bundle();
                mFirebaseAnalyticsBundle.putInt("label", changesCount);
                mFirebaseAnalytics.logEvent("Local_Unsaved_Sites", mFirebaseAnalyticsBundle);


            }

        }

    }

    /**
     * Only local sites get a menu; a long press on a server site does nothing. The chosen entry is
     * matched against the same localized strings that built the list, so Delete runs
     * deleteLocalCopy and Edit goes through the publish suggestion first.
     */
    private void handleSiteLongClick(SolarSite solarSite) {

        if (solarSite.isLocal()) {


            mLocalSiteSelected = solarSite;

            List<String> options = new ArrayList<>();


            options.add(LocalizationManager.getInstance().getString("API_SITE_Menu_Delete_Local"));
            options.add(LocalizationManager.getInstance().getString("API_Site_Edit_Site"));

            String[] optionsAsArray = options.toArray(new String[options.size()]);

            MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .itemsColor(Color.BLACK)
                    .items(optionsAsArray)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {


                            if (LocalizationManager.getInstance().getString("API_SITE_Menu_Delete_Local").equals(text)) {


                                deleteLocalCopy();

                            } else if (LocalizationManager.getInstance().getString("API_Site_Edit_Site").equals(text)) {

                                showSuggestToPublishDialog();
                            }


                        }
                    })
                    .show();

        }


    }

    /**
     * Warns about the site location before editing unless the user has turned the warning off. The
     * preference defaults to true, and the checkbox stores its inverse at once, so ticking it
     * writes false and later calls go straight to editSite. OK edits the site, Cancel only closes,
     * and each logs an analytics event.
     */
    private void showSuggestToPublishDialog() {
        // Send analytics

        mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_WARNING_POPUP_SHOWED, new Bundle());

        boolean shouldShowDialog = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE).getBoolean("show_suggest_to_publish_dialog", true);

        if (shouldShowDialog) {

            (new MaterialDialog.Builder(getContext()))
                    .title(LocalizationManager.getInstance().getString("API_Mapper_Site_Location"))
                    .titleColor(Color.BLACK)
                    .content(LocalizationManager.getInstance().getString("API_Mapper_Save_Location_Alert"))
                    .contentColor(Color.BLACK)
                    .checkBoxPrompt(LocalizationManager.getInstance().getString("API_Dialog_Dont_Show_Again"), false, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            SharedPreferences sharedPref = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("show_suggest_to_publish_dialog", !isChecked);
                            editor.apply();


                        }
                    })
                    .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            editSite();
                            mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_WARNING_POPUP_OK_PRESSED, new Bundle());
                        }
                    })
                    .negativeText(LocalizationManager.getInstance().getString("API_Cancel"))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            dialog.dismiss();

                            mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_WARNING_POPUP_CANCEL_PRESSED, new Bundle());

                        }
                    })
                    .show();
        } else {
            editSite();
        }
    }

    /**
     * Opens AddSolarSiteActivity in update mode for the long-pressed site, passing the site, an
     * update flag and the designer data looked up by its monitoring id; the result returns under
     * REQUEST_CODE_EDIT_SITE.
     */
    private void editSite() {

        SolarSite solarSite = mLocalSiteSelected;

        DesignerSiteData designerSiteData = OfflineManager.getInstance().GetDesignerIdByMonitorId(getActivity(), solarSite.getSiteId());

        Intent intent = new Intent(getActivity(), AddSolarSiteActivity.class);
        intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_SOLAR_SITE", solarSite);
        intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_UPDATE_SITE", true);
        intent.putExtra("designer_site_data", designerSiteData);

        startActivityForResult(intent, REQUEST_CODE_EDIT_SITE);
    }

    /**
     * Removes the selected local site from the list at once but keeps its data until the undo
     * snackbar goes away. The index is saved before removal so Undo can put the site back in
     * place; a site not found gives -1, Undo then inserts at 0, and Undo only reinserts when the
     * removal succeeded. Returns early when no site is selected.
     */
    private void deleteLocalCopy() {


        final SolarSite _site = mLocalSiteSelected;

        if (_site == null) {
            return;
        }

        // The argument array and the designer data are captured now so the dismissal callback can
        // delete the React copy and its images later.
        final WritableNativeArray arguments = new WritableNativeArray();
        final DesignerSiteData designerSiteData = OfflineManager.getInstance().GetDesignerIdByMonitorId(getActivity(), _site.getSiteId());

        SolarSite localSite = SolarSiteManager.getInstance().getLocalSiteByInternalId(_site.getId());

        // indexOf and remove use the object returned by the manager's lookup by internal id, not
        // the tapped object.
        final int location = (SolarSiteManager.getInstance().getLocalSites().indexOf(localSite));
        final boolean deletedSuccessfully = SolarSiteManager.getInstance().getLocalSites().remove(localSite);


        mAdapter.setLocalSites(SolarSiteManager.getInstance().getLocalSites());
        mAdapter.notifyDataSetChanged();

        // A null or empty name shows as an empty string in the delete notice.
        String name = !TextUtils.isEmpty(_site.getName())? _site.getName().trim() : "";
        Snackbar.make(getView(), LocalizationManager.getInstance().getString("API_SITE_Delete_Notification", name), Snackbar.LENGTH_LONG)
                .setAction(LocalizationManager.getInstance().getString("API_MAP_UNDO"), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (deletedSuccessfully) {
                            SolarSiteManager.getInstance().getLocalSites().add((location < 0) ? 0 : location, _site);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }).setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);


                // DISMISS_EVENT_ACTION means the user tapped Undo. Any other dismissal (timeout,
                // swipe, replacement) makes the delete final, and only then are the unsaved-changes
                // mark, the React copy, the two cached bitmaps, the map layouts and database rows
                // removed.
                if (event != DISMISS_EVENT_ACTION) {

                    removeSiteFromSiteChangesMap(_site);

                    if (designerSiteData != null) {
                        arguments.pushString(String.valueOf(designerSiteData.getId()));

                        MapManager.getInstance().makeReactOperation("deleteLocalCopy", arguments);

                        MapManager.DeleteBitmapFromInternalStorage(String.valueOf(designerSiteData.getId()));
                        MapManager.DeleteBitmapFromInternalStorage("custom_image_" + designerSiteData.getId());
                    }

                    // A site with a monitoring id is found and deleted by site_id; a site without
                    // one is found and deleted by its internal _id.
                    String monitoringId = _site.getSiteId();

                    Map map = null;

                    if(!TextUtils.isEmpty(monitoringId)) {
                        map = MapManager.getInstance().getMapBySiteId(getContext(), monitoringId);
                    } else {

                        map = MapManager.getInstance().getMapBySiteInternalId(getContext(), _site.getId());
                    }

                    // Both the working layout and the base layout of the map are deleted before
                    // the Maps and site rows.
                    if (map != null && map.getLayout() != null) {
                        map.getLayout().delete();

                    }

                    if (map != null && map.getBaseLayout() != null) {
                        map.getBaseLayout().delete();

                    }

                    if(!TextUtils.isEmpty(monitoringId)) {
                        // Maps rows go first, and the site delete is limited to local rows, so a
                        // server row with the same site id stays.
                        DBHelper.getDatabase(getActivity()).delete("Maps", "site_id = ?", new String[]{_site.getSiteId()});
                        DBHelper.getDatabase(getActivity()).delete(SolarSite.TABLE_NAME, "is_local = 1 AND site_id = ?", new String[]{_site.getSiteId()});
                    } else {

                        DBHelper.getDatabase(getActivity()).delete("Maps", "site_internal_id = " + _site.getId(), null);
                        DBHelper.getDatabase(getActivity()).delete(SolarSite.TABLE_NAME, "is_local = 1 AND _id = " + _site.getId(), null);

                    }
                }
            }
        }).show();


        }

    /**
     * Rereads the changes map from preferences, so the field matches what is stored. It drops this
     * site's entry only when the entry is flagged true, then updates the adapter and writes the
     * map back with commit. An entry flagged false, or no entry, leaves preferences untouched.
     */
    private void removeSiteFromSiteChangesMap(SolarSite solarSite) {

        Gson gson = new Gson();

        final SharedPreferences prefs = getActivity().getSharedPreferences("sp_site_changes", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = prefs.edit();

        String json = prefs.getString("sites_local_changes_map", "");

        if (!TextUtils.isEmpty(json)) {

            java.lang.reflect.Type type = new TypeToken<HashMap<String, Boolean>>() {
            }.getType();

            sitesChangesMap = gson.fromJson(json, type);

            if (sitesChangesMap != null) {

                Boolean unsavedChanges = sitesChangesMap.get(solarSite.getSiteId());

                if (unsavedChanges!= null && unsavedChanges) {

                    sitesChangesMap.remove(solarSite.getSiteId());

                    mAdapter.updateSiteChangesMap(sitesChangesMap);

                    String jsonUnsavedChanges = gson.toJson(sitesChangesMap);

                    prefsEditor.putString("sites_local_changes_map", jsonUnsavedChanges);
                    prefsEditor.commit();

                }
            }
        }
    }

    /**
     * Remembers the tapped site, shows the blocking loading dialog and lets MapManager open its
     * map under REQUEST_CODE_VIEW_SITE. openMapListener hides the dialog on errors; onPause and
     * onActivityResult hide it in the other cases.
     */
    private void handleSiteClicked(SolarSite solarSite) {

        mTempTappedSolarSite = solarSite;
        mBottomProgressBar.setVisibility(View.INVISIBLE);

        setLoadingDialogVisibility(true);


        MapManager.openSiteMap(getActivity(), solarSite, REQUEST_CODE_VIEW_SITE, openMapListener, false);

    }

    /**
     * Installs this fragment's listener as the static JS callback target and registers with
     * EventBus, which onStop undoes. It then reloads local sites if the last reload is older than
     * 2000 ms.
     */
    @Override
    public void onStart() {
        super.onStart();
        D.m("SiteListFragment onStart");


        CallbackFromJS.reactModelListener = reactModelListenerAdapter;


        mFabCreatSite.show();

        EventBus.getDefault().register(this);


        updateLocalSites();


    }

    /**
     * True when local sites were never reloaded (-1) or the last reload is over
     * LOCAL_SITES_REFRESH_DURATION ago. For example, with the last reload at t, a call at t+1500
     * ms returns false and one at t+2500 ms returns true.
     */
    private boolean updateLocalSitesIsNecessary() {
        return (mLastTimeLocalSitesRefreshed == -1 || (System.currentTimeMillis() - mLastTimeLocalSitesRefreshed) > LOCAL_SITES_REFRESH_DURATION);
    }

    /**
     * A query still in the search view is applied again, which re-expands search and reruns
     * setSearchText. Without a query the menu is rebuilt, so its localized titles are set again.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (mSearchView != null && !TextUtils.isEmpty(mSearchView.getQuery())) {
            MenuItemCompat.expandActionView(mSearchItem);
            mSearchView.setQuery(mSearchView.getQuery(), true);

            setSearchText(mSearchView.getQuery().toString());

        } else {

            getActivity().supportInvalidateOptionsMenu();
        }

        setLoadingDialogVisibility(false);

    }



    /**
     * Hides the loading dialog and cancels any pending designer id request that MapManager
     * started.
     */
    @Override
    public void onPause() {

        setLoadingDialogVisibility(false);
        if (MapManager.GetDesignerIdCall() != null) {

            MapManager.GetDesignerIdCall().cancel();
        }


        super.onPause();
    }

    @Override
    public void onStop() {

        EventBus.getDefault().unregister(this);

        super.onStop();
        D.m("SiteListFragment onStop");
    }

    /**
     * Returns true when it has handled back by closing search, which clears the query and restores
     * the full-list server total in the adapter. Otherwise it returns false so the host handles
     * back; a demo account first has its token, locale and supported locales cleared.
     */
    public boolean onBackPressed() {

        if (mSearchView != null && mSearchView.isShown()) {
            MenuItemCompat.collapseActionView(mSearchItem);
            mSearchView.setQuery("", false);

            mAdapter.setTotalNumberOfServerSites(mTotalNumberOfServerSites);
            mAdapter.notifyDataSetChanged();

            return true;

        }

        if (SettingsManager.getInstance().isDemoAccount(getContext())) {
            SSOUtil.clearToken(getContext());

            SettingsManager.getInstance().resetCurrentLocale(MapperApplication.get());

            LocalizationSyncHelper.getInstance().clearSupportedLocales();


        }

        return false;
    }


    /**
     * Asks the server for the status of local sites that have a monitoring id. It is skipped when
     * the refresh flag is not set, when there are no local sites, or when none has an id. The
     * answer arrives as a SitesFetchedEvent marked as local status, which clears the flag and
     * reloads the table.
     */
    private void refreshLocalSitesRemoteStatus() {
        if (!mLocalSitesStatusNeedRefresh) {
            return;
        }

        if (SolarSiteManager.getInstance().getLocalSites() == null) {
            return;
        }

        if (SolarSiteManager.getInstance().getLocalSites().size() == 0) {
            return;
        }

        ArrayList<String> idList = new ArrayList<>(SolarSiteManager.getInstance().getLocalSites().size());
        for (SolarSite site : SolarSiteManager.getInstance().getLocalSites()) {
            if (!TextUtils.isEmpty(site.getSiteId())) {
                idList.add(site.getSiteId());

            }
        }

        if (idList.size() == 0) {
            return;
        }

        SolarSiteManager.getLocalSitesRemoteStatus(getActivity(), idList);

    }

    /**
     * Leaves search mode: clears the search text and shows the full-list server total again.
     */
    public void onExitSearchMode() {

        clearSearch();

        mAdapter.setTotalNumberOfServerSites(mTotalNumberOfServerSites);
        mAdapter.notifyDataSetChanged();


    }

    public void clearSearch() {
        mSearchText = "";

    }

    /**
     * Switches between the full list and search results. Empty text restores the manager's local
     * and remote lists and reloads all rows. Other text empties the remote list, restarts the
     * local search loader with the term, and starts a server search at offset 0 whose pages arrive
     * in onEvent.
     */
    public void setSearchText(String searchText) {
        mSearchText = searchText;


        if (TextUtils.isEmpty(mSearchText)) {

            // The adapter may not exist yet if search fires before onActivityCreated, so it is
            // built here with the same listeners.
            if (mAdapter == null) {

                mAdapter = new SitesListAdapter(getActivity(), new SitesListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SolarSite solarSite) {


                        handleSiteClicked(solarSite);

                    }

                    @Override
                    public void onLongItemClick(SolarSite solarSite) {


                        handleSiteLongClick(solarSite);
                    }
                });

            }

            mAdapter.setLocalSites(SolarSiteManager.getInstance().getLocalSites());
            mAdapter.setRemoteSites(SolarSiteManager.getInstance().getRemoteSites());

            mAdapter.notifyDataSetChanged();

            mRecyclerView.invalidate();


            getActivity().getSupportLoaderManager().restartLoader(LOADER_ID, null, this);
        } else {

            Bundle bundle = new Bundle();
            bundle.putString(LOADER_KEY_SEARCH_TERM, mSearchText);

            mAdapter.setRemoteSites(null);
            mAdapter.setTotalNumberOfServerSites(0);
            mAdapter.notifyDataSetChanged();

            getActivity().getSupportLoaderManager().restartLoader(LOADER_ID_SEARCH, bundle, this);

            mSwipeRefreshLayout.setRefreshing(true);
            SolarSiteManager.getInstance().performSiteSearch(mSearchText, 0);
        }

    }

    /**
     * Requests one page of 30 server sites starting at offset. Without a connection it stops both
     * spinners, shows a toast and sends nothing. The response goes to mSiteListCallback, and
     * nothing runs when the fragment has no activity.
     */
    private void getSites(int offset) {
        if (getActivity() != null){
            if (!ConnectionManager.getInstance().isConnected(getActivity())) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mBottomProgressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"), Toast.LENGTH_SHORT).show();
                return;
            }

            mIsGetSitesRequestRunning = true;

            LocalServiceClient.getInstance().getMapperSiteDataService().getSiteList(30, offset, null, null, null, null, null).enqueue(mSiteListCallback);
        }
    }

    private void searchSites(int offset, String siteNameQuery) {
        if (!ConnectionManager.getInstance().isConnected(getActivity())) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mBottomProgressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"), Toast.LENGTH_SHORT).show();
            return;
        }


    }

    /**
     * Drops the pending delayed sync so it cannot reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDelayedSyncHandler != null) {
            mDelayedSyncHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Main-looper handler that moves React callbacks onto the UI thread before they touch the
     * adapter.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Handles one page of server sites: it writes each site into the table as a non-local row
     * inside one transaction, stores the total and restarts the full loader, which rebuilds the
     * lists from the table. The running flag is cleared in onLoadFinished, not here, so no next
     * page is requested before these rows are listed. A response that arrives after the fragment
     * has left its activity is dropped.
     */
    retrofit2.Callback<SiteListResult> mSiteListCallback = new retrofit2.Callback<SiteListResult>() {
        @Override
        public void onResponse(Call<SiteListResult> call, Response<SiteListResult> response) {

            if (response.isSuccessful()) {
                final SiteListResult result = response.body();
                if (result == null ||
                        getActivity() == null ||
                        !isAdded() ||
                        getActivity().isFinishing()) {
                    return;
                }

                final SitesListFragment fragment = SitesListFragment.this;
                if (fragment != null) {
                    mBottomProgressBar.setVisibility(View.INVISIBLE);

                    // One transaction makes all the page's writes a single commit; endTransaction
                    // in finally rolls back if any update throws.
                    DBHelper.getDatabase(getActivity()).beginTransaction();
                    try {
                        for (SolarSite site : result.getSolarSites()) {
                            site.setLocal(false);
                            site.update(getActivity());
                        }
                        DBHelper.getDatabase(getActivity()).setTransactionSuccessful();
                    } finally {
                        DBHelper.getDatabase(getActivity()).endTransaction();
                    }
                    if (getActivity() != null) {
                        if (fragment != null) {
                            fragment.mTotalNumberOfServerSites = result.getTotal();
                            mAdapter.setTotalNumberOfServerSites(mTotalNumberOfServerSites);

                            D.m("In site list callback - total number of server sites: " + mTotalNumberOfServerSites);

                            // Restarting with null arguments reads every row, server and local, so
                            // the fresh page is merged with the local sites.
                            getActivity().getSupportLoaderManager().restartLoader(LOADER_ID, null, fragment);
                        }
                    }
                }
            } else {
                onGetSiteListFailure();
            }
        }

        @Override
        public void onFailure(Call<SiteListResult> call, Throwable t) {
            t.printStackTrace();
            onGetSiteListFailure();
        }
    };

    /**
     * Time of the last local-site reload in milliseconds; -1 means it has never run.
     */
    private long mLastTimeLocalSitesRefreshed = -1L;

    /**
     * Shared by HTTP errors and network failures: it clears the running flag so scrolling can
     * retry, and stops the spinners and the loading dialog.
     */
    private void onGetSiteListFailure() {

        mIsGetSitesRequestRunning = false;

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mBottomProgressBar.setVisibility(View.INVISIBLE);

        D.m("onGetSiteListFailure - failed to load sites");
        setLoadingDialogVisibility(false);
    }


    /**
     * Receives calls from the React map editor. Each call is posted to the main thread and ignored
     * when the fragment's activity is no longer available.
     */
    private ReactModelListenerAdapter reactModelListenerAdapter = new ReactModelListenerAdapter() {

        // Stores the open site's unsaved flag, reloads the changes map into the adapter and
        // refreshes the lists, then asks React to destruct its model service.
        @Override
        public void setHasNonSyncedChanges(boolean hasNonSavedChanges) {

            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (Utils.isActivityAvailable(SitesListFragment.this)) {

                        saveIfSiteHasChanges(hasNonSavedChanges);
                        updateSiteChanges();
                        updateSiteAdapter();


                        WritableNativeArray arg = new WritableNativeArray();
                        MapManager.getInstance().makeReactOperation("destructModelService", arg);

                    }

                    D.m("In SiteListFragment at setHasNonSyncedChanges function. Destruct model service");
                }
            });

        }


        // Reports a React exception to Crashlytics as a new exception whose message carries the
        // error and the function name.
        @Override
        public void setOnExceptionOccurred(final String error, final String functionName) {

            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (Utils.isActivityAvailable(SitesListFragment.this)) {

                        String errorMessage = "React-Native Exception: " +
                                error + "\n" +
                                " In function: " + functionName;

                        FirebaseCrashlytics.getInstance().recordException(new Exception(errorMessage));
            }
                }
            });
        }


    };


    public interface Callbacks {

        public void onItemSelected(long id);

    }


    /**
     * Builds a cursor loader whose query runs in the background. LOADER_ID reads only local rows
     * when the only-local flag is set, and every row otherwise; LOADER_ID_SEARCH matches the term
     * as a substring. Any other id yields a null cursor.
     */
    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {

        return new SimpleCursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {

                Cursor cursor = null;


                if (id == LOADER_ID) {

                    if (args != null && args.getBoolean(LOADER_KEY_ONLY_LOCAL)) {

                        cursor = DBHelper.getDatabase(getActivity()).query(SolarSite.TABLE_NAME, null, "is_local = 1", null, null, null, null);

                    } else {
                        cursor = DBHelper.getDatabase(getActivity()).query(SolarSite.TABLE_NAME, null, null, null, null, null, null);
                    }
                } else if (id == LOADER_ID_SEARCH) {
                    // The term is wrapped in % for a substring LIKE, so sun becomes %sun%, and
                    // bound as a parameter for each of the eight columns; a % or _ typed by the
                    // user acts as a LIKE wildcard.
                    String searchTerm = "%" + args.getString(LOADER_KEY_SEARCH_TERM) + "%";

                    cursor = DBHelper.getDatabase(getActivity()).query(SolarSite.TABLE_NAME, null, "is_local = 1 AND (name like ? OR adr_country like ? OR adr_state like ? OR adr_city like ? OR adr_zip_code like ? OR adr_address_1 like ? OR adr_address_2 like ? OR notes like ? )", new String[]{searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm, searchTerm}, null, null, null);
                }

                return cursor;

            }
        };
    }

    /**
     * For the main loader, rebuilds both manager lists from the cursor, updates the adapter,
     * clears the running flag and requests the remote status of local sites if flagged. For the
     * search loader, only local matches are shown, with an empty remote list until onEvent fills
     * it.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        if (loader.getId() == LOADER_ID) {

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // Both lists are cleared first so rows are not added twice when the loader restarts.
            SolarSiteManager.getInstance().getLocalSites().clear();
            SolarSiteManager.getInstance().getRemoteSites().clear();

            HashSet<String> localSitesIds = new HashSet<>();
            mNumberOfSitesToRemove = 0;


            if (data != null) {
                while (data.moveToNext()) {

                    SolarSite solarSite = new SolarSite(data);
                    if (solarSite.isLocal()) {
                        SolarSiteManager.getInstance().addLocalSolarSite(solarSite);

                        // Monitoring ids of local sites are collected so their server duplicates
                        // can be removed; mNumberOfSitesToRemove counts every local row, with or
                        // without an id.
                        localSitesIds.add(solarSite.getSiteId());
                        mNumberOfSitesToRemove++;
                    } else {
                        SolarSiteManager.getInstance().addRemoteSolarSite(solarSite);
                    }
                }
            }

            Collections.sort(SolarSiteManager.getInstance().getLocalSites(), new LocalSitesComparator());

            removeRemoteSitesFromList(localSitesIds);

            updateSiteAdapter();

            // Cleared here, once the fetched page is in the lists, so the scroll listener may
            // request the next page.
            mIsGetSitesRequestRunning = false;

            refreshLocalSitesRemoteStatus();

        } else if (loader.getId() == LOADER_ID_SEARCH) {

            if (mAdapter == null) {

                mAdapter = new SitesListAdapter(getActivity(), new SitesListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SolarSite solarSite) {


                        handleSiteClicked(solarSite);

                    }

                    @Override
                    public void onLongItemClick(SolarSite solarSite) {


                        handleSiteLongClick(solarSite);
                    }
                });
            }

            List<SolarSite> localSearchResults = new ArrayList<>();


            if (data != null) {
                while (data.moveToNext()) {

                    SolarSite solarSite = new SolarSite(data);
                    if (solarSite.isLocal()) {
                        // The search query already selects only local rows; this check keeps any
                        // other row out of the local results.
                        localSearchResults.add(solarSite);
                    }
                }
            }


            mAdapter.setTotalNumberOfServerSites(mTotalNumberOfServerSites);

            mAdapter.setLocalSites(localSearchResults);
            mAdapter.setRemoteSites(new ArrayList<SolarSite>());

            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Gives the adapter the manager's lists and the server total. For non-demo accounts the number
     * of local rows is subtracted, so a total of 100 with 4 local sites shows 96. Demo accounts
     * see the server total unchanged.
     */
    private void updateSiteAdapter() {
        mAdapter.setLocalSites(SolarSiteManager.getInstance().getLocalSites());
        mAdapter.setRemoteSites(SolarSiteManager.getInstance().getRemoteSites());

        if (SettingsManager.getInstance().isDemoAccount(CommonInitializer.getInstance().getApplicationContext())) {

            mAdapter.setTotalNumberOfServerSites(mTotalNumberOfServerSites);
        } else {

            mAdapter.setTotalNumberOfServerSites(mTotalNumberOfServerSites - mNumberOfSitesToRemove);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes remote sites whose monitoring id matches a local site and counts them, so paging
     * offsets still include those rows. For example, a page of 30 with 3 matches leaves 27 remote
     * sites and mNumberOfLocalCopies at 3, so the next page starts at offset 30.
     */
    private void removeRemoteSitesFromList(HashSet<String> localSitesIds) {
        mNumberOfLocalCopies = 0;
        Iterator<SolarSite> iterator = SolarSiteManager.getInstance().getRemoteSites().iterator();
        while (iterator.hasNext()) {
            SolarSite solarSite = iterator.next();
            if (localSitesIds.contains(solarSite.getSiteId())) {
                iterator.remove();
                mNumberOfLocalCopies++;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }


    /**
     * Inflates the menu, recolors the search field and wires up search: expanding search disables
     * pull-to-refresh, and collapsing it leaves search mode and enables pull-to-refresh again. The
     * settings item is hidden and disabled for demo accounts.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        if (!isAdded()) {
            return;
        }

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getActivity().getApplicationContext());
        inflater.inflate(R.menu.menu_maps_list, menu);

        mSearchItem = menu.findItem(R.id.menu_search);


        if (getActivity() == null) {
            return;
        }
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        mSearchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);

        traverseView(mSearchView);
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        MenuItemCompat.setOnActionExpandListener(mSearchItem, new MenuItemCompat.OnActionExpandListener() {
            public boolean onMenuItemActionCollapse(MenuItem item) {

                onExitSearchMode();

                // A query still present on collapse is cleared with submit, so listeners see the
                // empty text.
                if (!TextUtils.isEmpty(mSearchView.getQuery())) {

                    mSearchView.setQuery(null, true);

                }
                mSwipeRefreshLayout.setEnabled(true);
                return true; // Return true to collapse action view

            }

            public boolean onMenuItemActionExpand(MenuItem item) {

                mSwipeRefreshLayout.setEnabled(false);

                return true; // Return true to expand action view
            }
        });



        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

            // Empty text counts as null. Text equal to the current search, or null while no search
            // is set, is ignored, so the loaders and the server search do not restart for the same
            // query.
            public boolean onQueryTextChange(String newText) {

                String query;


                if (!TextUtils.isEmpty(newText)) {
                    query = newText;

                } else {
                    query = null;
                }

                if (mSearchText == null && query == null) {
                    return true;
                }


                if (mSearchText != null && mSearchText.equals(query)) {
                    return true;
                }

                setSearchText(newText);

                return true;
            }

            // Submit is taken without action, because searching already runs on each text change.
            @Override
            public boolean onQueryTextSubmit(String query) {

                return true;
            }
        };

        mSearchView.setOnQueryTextListener(queryTextListener);

        // Closing clears a non-empty query and returns true, which takes over the close.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (!TextUtils.isEmpty(mSearchView.getQuery())) {

                    mSearchView.setQuery(null, true);

                }
                return true;
            }
        });

        mSettingsItem = menu.findItem(R.id.menu_settings);


        if (SettingsManager.getInstance().isDemoAccount(getActivity().getApplicationContext())) {
            mSettingsItem.setVisible(false);
            mSettingsItem.setEnabled(false);
        } else {
            mSettingsItem.setVisible(true);
            mSettingsItem.setEnabled(true);
        }


        mLogoutItem = menu.findItem(R.id.menu_logout);


    }


    /**
     * Sets each item's title from the current locale every time the menu is prepared, reloading
     * the locale first if it is empty; it relies on the items stored in onCreateOptionsMenu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {


        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getActivity().getApplicationContext());

        mSearchItem.setTitle(LocalizationManager.getInstance().getString("API_Search"));

        menu.findItem(R.id.menu_logout).setTitle(LocalizationManager.getInstance().getString("API_Configuration_Logout"));
        mLogoutItem.setTitle(LocalizationManager.getInstance().getString("API_Configuration_Logout"));


        mSettingsItem.setTitle(LocalizationManager.getInstance().getString("API_Settings"));

        menu.findItem(R.id.menu_list_help).setTitle(LocalizationManager.getInstance().getString("API_Help"));

        menu.findItem(R.id.menu_about).setTitle(LocalizationManager.getInstance().getString("API_About"));

        menu.findItem(R.id.menu_send_logs).setTitle(LocalizationManager.getInstance().getString("API_Send_Logs"));




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_about:

                Intent intent = new Intent(getActivity(), AboutActivity.class);

                startActivity(intent);

                return true;
            // Demo accounts log out locally at once. Other accounts end the SSO session first and
            // then log out locally whether that succeeded or failed.
            case R.id.menu_logout:

                if (SettingsManager.getInstance().isDemoAccount(getContext())) {

                    MapperApplication.get().logout(getContext(), true);
                } else {

                    SSOUtil.logout(getContext(), new SSOUtil.OnFinishedSSOTask() {
                        @Override
                        public void onSuccess() {
                            MapperApplication.get().logout(getContext(), true);
                        }

                        @Override
                        public void onFail() {
                            MapperApplication.get().logout(getContext(), true);
                        }
                    });
                }
                return true;

            // Help resets the Tutorial-List preference to false, scrolls to the top and shows the
            // add button. It then starts the tutorial after layout so the tutorial can point at
            // the search view.
            case R.id.menu_list_help:

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Show Tutorial")
                        .setLabel("Site List")
                        .build());


                SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();

                editor.putBoolean("Tutorial-List", false);
                editor.commit();
                getActivity().supportInvalidateOptionsMenu();
                getActivity().getWindow().getDecorView().clearFocus();
                mRecyclerView.scrollToPosition(0);

                if (!mFabCreatSite.isShown()) {

                    mFabCreatSite.show();


                }


                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SitesListActivity) getActivity()).showTutorial(mSearchView);
                        getActivity().supportInvalidateOptionsMenu();
                    }
                });


                return true;

            case R.id.menu_send_logs:

                // Sending logs needs a connection; when offline the check shows its own message
                // and the tap is taken without sending.
                if (Utils.isNotConnectedWithMessage(!SettingsManager.getInstance().isViewOnlyMode())) {
                    return true;
                }
                String dirName = "mapper-logs" + File.separator + "android" + File.separator;

                String emailSubject = "Mapper logs";

                D.ShowSendLogsDialog(getActivity(), dirName, "com.garveria.evnelio.mapper", emailSubject);

                Bundle mFirebaseAnalyticsBundle = new Bundle();
                mFirebaseAnalytics.logEvent("Send_Logs_Tapped", mFirebaseAnalyticsBundle);

                return true;

            // Settings returns under REQUEST_CODE_SETTINGS, which makes onActivityResult refresh
            // the whole list.
            case R.id.menu_settings:
                intent = new Intent(getActivity(), SettingsActivity.class);

                startActivityForResult(intent, SitesListActivity.REQUEST_CODE_SETTINGS);
                return true;

        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Walks the search view's children recursively, entering only SearchView and LinearLayout
     * containers, and recolors the text and hint of each EditText it reaches.
     */
    private void traverseView(View view) {

        if (view instanceof SearchView) {

            SearchView searchView = (SearchView) view;
            int numOfChildren = searchView.getChildCount();
            for (int i = 0; i < numOfChildren; i++) {
                traverseView(searchView.getChildAt(i));
            }
            return;

        }


        if (view instanceof LinearLayout) {
            LinearLayout mLinearLayout = (LinearLayout) view;
            int numOfChildren = mLinearLayout.getChildCount();
            for (int i = 0; i < numOfChildren; i++) {
                traverseView(mLinearLayout.getChildAt(i));
            }
        } else if (view instanceof EditText) {
            EditText mEditText = (EditText) view;
            mEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.edittext_gray_label));
            mEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.darker_label_text_gray));
        }
    }


    /**
     * Records the unsaved flag of the site open in MapManager, keyed by its monitoring id or by
     * its name when it has none. It then updates the adapter and writes the map to preferences
     * with commit. A site must be open in MapManager, and nothing happens without a context.
     */
    private void saveIfSiteHasChanges(final boolean hasChanges) {
        if (getContext() != null) {
            Gson gson = new Gson();

            final SharedPreferences prefs = getContext().getSharedPreferences("sp_site_changes", Context.MODE_PRIVATE);

            SharedPreferences.Editor prefsEditor = prefs.edit();

            if (sitesChangesMap == null) {
                sitesChangesMap = new HashMap<>();
            }

            String siteId = MapManager.getInstance().getCurrentlyOpenSite().getSiteId();
            String keyId = TextUtils.isEmpty(siteId) ? MapManager.getInstance().getCurrentlyOpenSite().getName() : siteId;
            sitesChangesMap.put(keyId, hasChanges);
            mAdapter.updateSiteChangesMap(sitesChangesMap);
            String json = gson.toJson(sitesChangesMap);

            prefsEditor.putString("sites_local_changes_map", json);
            prefsEditor.commit();
        }
    }

    /**
     * The static conflict layouts are cleared and the loading dialog hidden for every returning
     * request, before the result code is checked. Only RESULT_OK goes on to reload local sites or,
     * after settings, to refresh the list.
     */
    @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        cleanup();
        setLoadingDialogVisibility(false);
        D.m("onActivityResult - returning to site list");

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_VIEW_SITE:
                updateLocalSites();
                break;
            case REQUEST_CODE_NEW_SITE:

                updateLocalSites();

                break;

            case REQUEST_CODE_EDIT_SITE:


                updateLocalSites();

                break;

            case SitesListActivity.REQUEST_CODE_SETTINGS:

                refreshList();
                break;

            case 212:

                MapManager.openSiteMap(getActivity(), mTempTappedSolarSite, 0, null, true);


            default:
                break;
        }

    }

    /**
     * Reloads the changes map from preferences and passes it to the adapter; an empty stored
     * string leaves the field and the adapter as they are.
     */
    private void updateSiteChanges() {


        if(getActivity() != null) {

            SharedPreferences prefs = getActivity().getSharedPreferences("sp_site_changes", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("sites_local_changes_map", "");

            if (!TextUtils.isEmpty(json)) {
                java.lang.reflect.Type type = new TypeToken<HashMap<String, Boolean>>() {
                }.getType();

                sitesChangesMap = gson.fromJson(json, type);

                mAdapter.updateSiteChangesMap(sitesChangesMap);

            }


        }
    }
    /**
     * Replaces the changes map with an empty one in memory and in the adapter, and clears the
     * adapter's local sites; preferences are not changed.
     */
    public void clearChangeMapInAdapter() {

        sitesChangesMap = new HashMap<>();

        mAdapter.updateSiteChangesMap(sitesChangesMap);
        mAdapter.clearLocalSites();
        mAdapter.notifyDataSetChanged();

    }

    private void cleanup() {
        // Release the conflict resolution variables
        ConflictResolutionActivity.sServerLayout = null;
        ConflictResolutionActivity.sMergedLayout = null;
    }

    /**
     * Reloads all rows when the 2000 ms throttle allows, and flags the reload to ask about the
     * remote status of local sites. synchronized keeps two calls from both passing the time check
     * together.
     */
    private synchronized void updateLocalSites() {
        if(updateLocalSitesIsNecessary()) {
            mLocalSitesStatusNeedRefresh = true;


            getActivity().getSupportLoaderManager().restartLoader(LOADER_ID, null, this);
            MapManager.getInstance().initSharedPreferences();

            mLastTimeLocalSitesRefreshed = System.currentTimeMillis();
        }
    }

    /**
     * Pull-to-refresh hides the bottom bar and reloads the server pages from the start.
     */
    private SwipeRefreshLayout.OnRefreshListener mSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            mBottomProgressBar.setVisibility(View.INVISIBLE);
            refreshList();
        }
    };

    /**
     * Clears the remote list, deletes cached server rows on a background thread and requests page
     * 0; the status of local sites is asked again after the reload.
     */
    public void refreshList() {
        mLocalSitesStatusNeedRefresh = true;

        SolarSiteManager.getInstance().getRemoteSites().clear();

        mAdapter.notifyDataSetChanged();

        Thread deleteDatabase = new Thread(new Runnable() {
            @Override
            public void run() {
                DBHelper.getDatabase(getActivity()).delete(SolarSite.TABLE_NAME, "is_local = 0", null);
            }
        });


        deleteDatabase.start();
        getSites(0);
    }

    private void showNoInternetDialog() {

        new MaterialDialog.Builder(getContext())
                .title(LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"))
                .titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_List_Cannot_Download_Map"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).show();


    }


    private void getServerMap(String id, String version) {

        Observable<PhysicalLayout> call = LocalServiceClient.getInstance().getPhysicalLayoutService().loadVersionedDraft(id, version);


        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.
                        mainThread())
        .subscribe(new Subscriber<PhysicalLayout>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                setLoadingDialogVisibility(false);

                if (isAdded() && getActivity() != null && (getActivity() != null && !getActivity().isFinishing())) {

                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_List_Cannot_Download_Map"), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onNext(final PhysicalLayout physicalLayout) {

                    Observable.create(new Observable.OnSubscribe<Void>() {
                        @Override
                        public void call(Subscriber<? super Void> subscriber) {

                            physicalLayout.setMapId(MapManager.getInstance().getCurrentlyOpenMap().getId());

                            physicalLayout.createHiddenModules();

                            physicalLayout.saveFromAPI(getActivity());
                            MapManager.getInstance().getCurrentlyOpenMap().setLayout(physicalLayout);
                            MapManager.getInstance().getCurrentlyOpenSite().setLocal(true);
                            MapManager.getInstance().getCurrentlyOpenSite().update(getActivity());

                            subscriber.onCompleted();


                        }
                    })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {


                                    if (getActivity() != null && isAdded() && mLoadingDialog != null) {
                                        final PhysicalLayout newLayout = new PhysicalLayout(physicalLayout);
                                        newLayout.setIsBase(1);
                                        newLayout.saveFromAPI(getActivity());
                                        MapManager.getInstance().getCurrentlyOpenMap().setBaseLayout(newLayout);
                                        setLoadingDialogVisibility(false);

                                        Intent intent = new Intent(getActivity(), MapActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE_VIEW_SITE);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {

                                    setLoadingDialogVisibility(false);
                                }

                                @Override
                                public void onNext(Object o) {

                                }
                            });


                }
            });

    }

private void createModulesWhenHidden(PhysicalLayout physicalLayout) {
    if (physicalLayout.getMlGroups() != null) {

        for (Group g : physicalLayout.getMlGroups()) {

            for (int rIndex = 0; rIndex < g.getRows(); rIndex++) {
                for (int cIndex = 0; cIndex < g.getColumns(); cIndex++) {

                    boolean moduleDidNotFound = true;

                    if (g.getMlModules() != null) {

                        for (com.garveria.evnelio.mapper.models.map.Module module : g.getMlModules()) {
                            if (module.getRow() == rIndex && module.getColumn() == cIndex) {
                                moduleDidNotFound = false;
                                break;
                            }
                        }
                    }

                    if (moduleDidNotFound) {


                        com.garveria.evnelio.mapper.models.map.Module module = new com.garveria.evnelio.mapper.models.map.Module();
                        module.setColumn(cIndex);
                        module.setRow(rIndex);
                        module.setEnabled(false);
                        g.addMlModule(module);

                    }
                }
            }
        }
    }
}

/**
 * Shows or hides the shared loading dialog, but only while the fragment is attached to a running
 * activity. Showing returns at once when the dialog is already up, and builds a new,
 * non-cancelable dialog only when none is held. Hiding dismisses and drops a showing dialog and
 * also stops the pull-to-refresh spinner.
 */
public void setLoadingDialogVisibility(boolean visibility) {

    if (isAdded() && getActivity() != null && (getActivity() != null && !getActivity().isFinishing())) {

        if (visibility) {

            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {

                    return;

                }
            }

            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();

            }

            if (mLoadingDialog == null) {
                mLoadingDialog = (new MaterialDialog.Builder(getContext()))
                        .content(LocalizationManager.getInstance().getString("API_Loading") + "...")
                        .contentColor(Color.BLACK).progress(true, 0)
                        .cancelable(false)
                        .show();
            }


        } else {
            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
            }
        }


        if (!visibility) {

            if (mSwipeRefreshLayout != null) {
                if (mSwipeRefreshLayout.isRefreshing() && isAdded() && getActivity() != null && (getActivity() != null && !getActivity().isFinishing())) {
                    mSwipeRefreshLayout.setRefreshing(false);

                }
            }
        }
    }

}

    /**
     * Hides the add button while scrolling down and shows it when scrolling up, then requests more
     * pages as the visible range nears the end of the loaded list.
     */
    private RecyclerView.OnScrollListener mOnSiteListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            if (dy > 0 && mFabCreatSite.getVisibility() == View.VISIBLE) {

                mFabCreatSite.hide();

            } else if (dy < 0 && mFabCreatSite.getVisibility() != View.VISIBLE) {

                mFabCreatSite.show();

            }
            // Despite its name, this is the span between the first and last visible positions, one
            // less than the number of visible rows. For example, first 20 and last 27 give 7, and
            // 20 + 7 + 5 = 32 reaches a remote list of 30, so the next page is requested.
            int totalItemCount = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition();


            if (mSearchView != null && mSearchView.isShown() && !TextUtils.isEmpty(mSearchView.getQuery())) {
                // Search paging works the same way but counts only remote search results. The next
                // offset is the number of results held, those shown and those taken out as local
                // duplicates, and no request is sent once the shown ones reach the search total.
                if (!mIsGetSearchSitesRequestRunning && mRemoteSearchResults != null && mLayoutManager.findFirstVisibleItemPosition() + totalItemCount + SCROLL_LOAD_OFFSET >= mRemoteSearchResults.size()) {
                    if (mRemoteSearchResults.size() < mTotalNumberOfSearchServerSites) {
                        mBottomProgressBar.setVisibility(View.VISIBLE);
                        mIsGetSearchSitesRequestRunning = true;
                        SolarSiteManager.getInstance().performSiteSearch(mSearchText, mRemoteSearchResults.size() + mNumberOfSearchLocalCopies);

                    }
                }
            } else {
                // Paging for the normal list: the offset passed to getSites is the number of
                // server sites already held, the remote ones and the local copies taken out of
                // the remote list, so pages follow each other. mIsGetSitesRequestRunning
                // keeps scroll events from sending a second request while one is in flight.
                int heldServerSites = SolarSiteManager.getInstance().getRemoteSites().size() + mNumberOfLocalCopies;
                if (mLayoutManager.findFirstVisibleItemPosition() + totalItemCount + SCROLL_LOAD_OFFSET >= SolarSiteManager.getInstance().getRemoteSites().size()) {

                    if (!mIsGetSitesRequestRunning && heldServerSites < mTotalNumberOfServerSites) {
                        mBottomProgressBar.setVisibility(View.VISIBLE);
                        getSites(heldServerSites);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };

    /**
     * Handles server search pages and local-site status answers. A search page is used only if its
     * text matches the current search, so answers to an earlier query are dropped. Offset 0 starts
     * over, later pages are appended, and every held result is checked again against the local
     * sites.
     */
    public void onEvent(SitesFetchedEvent event) {

        if (event.isFromSearch() && mSearchText.equals(event.getSearchText())) {
            if (mRemoteSearchResults == null) {
                mRemoteSearchResults = new ArrayList<>();
            }
            if (event.getOffset() == 0) {
                mRemoteSearchResults.clear();
                mNumberOfSearchLocalCopies = 0;
            }
            mRemoteSearchResults.addAll(event.getSolarSites());
            // Worked example: a total of 50 and a first page of 30 with 2 name matches leave 28
            // results, a total of 48 and 2 duplicates, so the next offset is 30. A second page of
            // 20 with 1 match gives 47 results and a total of 47, and paging stops.
            mTotalNumberOfSearchServerSites = event.getTotalNumberOfSites() - mNumberOfSearchLocalCopies;

            List<SolarSite> copy = new ArrayList<>(mRemoteSearchResults);

            // Remove remote results that duplicate local sites
            List<SolarSite> localSites = mAdapter.getLocalSites();
            for (SolarSite remoteSite : mRemoteSearchResults) {
                for (SolarSite localSite : localSites) {
                    // Duplicates are matched by name, not by id; the break means each remote
                    // result is counted at most once.
                    if (remoteSite.getName().equals(localSite.getName())) {
                        copy.remove(remoteSite);
                        mTotalNumberOfSearchServerSites--;
                        mNumberOfSearchLocalCopies++;
                        break;
                    }
                }
            }

            // The filtered copy replaces the held list's contents, so later pages are appended to
            // the filtered results.
            mRemoteSearchResults.clear();
            mRemoteSearchResults.addAll(copy);

            mAdapter.setRemoteSites(mRemoteSearchResults);
            mAdapter.setTotalNumberOfServerSites(mTotalNumberOfSearchServerSites);
            mAdapter.notifyDataSetChanged();

            mIsGetSearchSitesRequestRunning = false;
            mBottomProgressBar.setVisibility(View.INVISIBLE);

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else if (event.isLocalSitesStatus()) {
            // Clearing the flag before reloading keeps the reload's onLoadFinished from asking for
            // the status again.
            mLocalSitesStatusNeedRefresh = false;
            getActivity().getSupportLoaderManager().restartLoader(LOADER_ID, null, SitesListFragment.this);


        }

    }

    /**
     * Any request error clears the search running flag so scrolling can retry, and stops the
     * spinners if the fragment is still attached.
     */
    public void onEvent(RequestErrorEvent event) {
        mIsGetSearchSitesRequestRunning = false;
        if (isAdded() && getActivity() != null && (getActivity() != null && !getActivity().isFinishing())) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            mBottomProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a non-cancelable dialog saying the site needs a newer app version. Update opens the
     * app's store page and Cancel just closes; each logs an analytics event, and so does showing
     * the dialog.
     */
    private void showSiteUnsupportedDialog() {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unsupported_site);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = R.style.scaleAlphaAnimation;

        dialog.setCancelable(false);

        TextView mTitleTextView = dialog.findViewById(R.id.title);
        TextView mBodyTextView = dialog.findViewById(R.id.body);
        Button mOpenLink = dialog.findViewById(R.id.open_link);
        Button mCancel = dialog.findViewById(R.id.b_cancel);

        mTitleTextView.setText(LocalizationManager.getInstance().getString("API_Mapper_Force_Update_Dialog_Title"));
        mBodyTextView.setText(LocalizationManager.getInstance().getString("API_Mapper_Version_Not_Compatible_With_Site_Entities"));
        mOpenLink.setText(LocalizationManager.getInstance().getString("API_Mapper_Force_Update_Dialog_Button"));
        mCancel.setText(LocalizationManager.getInstance().getString("API_Cancel"));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mFirebaseAnalytics.logEvent("Update_Required_Cancel_Pressed", new Bundle());
            }
        });

        mOpenLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.OpenAppInPlayStore(getActivity());

                dialog.dismiss();

                mFirebaseAnalytics.logEvent("Update_Required_Update_Pressed", new Bundle());
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
            mFirebaseAnalytics.logEvent("Update_Required_Displayed", new Bundle());

        }
    }


}
