/*
 * Runs a three-step wizard that creates a new solar site or edits an existing one, with
 * mCurrentPage (0 form, 1 address map, 2 details) deciding what the Next button does. On step 0
 * the name check reaches onSiteMainDataValidated, which starts an account sync (answered by a
 * local broadcast) and a module-manufacturer request (answered by a Retrofit callback). When both
 * report back, onDataSourceSynced posts a sticky CommonUseEvent 100, which leads through the
 * location permission request to the map step. On step 2 the form data is turned into a CreateSite
 * or UpdateSite and handed to SolarSiteSyncHelper, whose outcome returns as a sticky
 * RequestResultEvent routed by tag in onEvent. Success may upload a site image, move the designer
 * layout, look up nearby designer layouts or open the site map; network trouble offers to save the
 * site locally and open its map.
 */
package com.garveria.evnelio.mapper.ui.sites;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.DesignerServiceClient;
import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.api.sync.UtilSyncHelper;
import com.garveria.evnelio.mapper.events.CommonUseEvent;
import com.garveria.evnelio.mapper.events.RequestResultEvent;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.managers.SolarSiteSyncHelper;
import com.garveria.evnelio.mapper.models.CreateSite;
import com.garveria.evnelio.mapper.models.ImportLayoutItemResponse;
import com.garveria.evnelio.mapper.models.Location;
import com.garveria.evnelio.mapper.models.SEError;
import com.garveria.evnelio.mapper.models.SiteLocation;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.UpdateSite;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.models.react.GeoLocation;
import com.evnelio.common.models.response.CreateUpdateSiteModule;
import com.garveria.evnelio.mapper.models.response.CurrencyResponse;
import com.garveria.evnelio.mapper.models.response.ModuleManufacturerResponse;
import com.garveria.evnelio.mapper.models.response.SiteNameExistsResponse;
import com.garveria.evnelio.mapper.ui.ISiteDataCallbacks;
import com.garveria.evnelio.mapper.ui.ImportLayoutActivity;
import com.garveria.evnelio.mapper.utils.ConnectionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.utils.AnalyticsConstants;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the callback object for its own fragments, which receive it through
 * setSiteDataCallbacks and use it to read shared wizard state and report validation and network
 * results.
 */
public class AddSolarSiteActivity extends AppCompatActivity implements ISiteInfoCallbacks, ISiteDataCallbacks {

    /**
     * Screen name sent to the analytics tracker each time the activity resumes.
     */
    private static final String ACTIVITY_NAME = "Add New Site";
    private static final int DIALOG_REQUEST_CODE_INFO = 500;

    /**
     * Intent extra holding a parcelable SolarSite; when present, the site is kept as
     * mUncompletedSolarSite.
     */
    public static final String PARAM_SOLAR_SITE = "com.garveria.evnelio.mapper.ui.sites.PARAM_SOLAR_SITE";
    /**
     * Only the presence of this extra is checked, never its value, and it switches on update mode
     * only when PARAM_SOLAR_SITE is also present.
     */
    public static final String PARAM_UPDATE_SITE= "com.garveria.evnelio.mapper.ui.sites.PARAM_UPDATE_SITE";
    /**
     * Optional parcelable DesignerSiteData; needed for moving the designer layout after a location
     * change.
     */
    public static final String PARAM_DESIGNER_SITE_DATA = "designer_site_data";

    /**
     * Permission request code for fine location; onRequestPermissionsResult advances to the map
     * step for it whether or not the permission was granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 1;
    /**
     * Permission request codes whose grant results call takePhoto or choosePhoto on the step-0
     * fragment.
     */
    public static final int MY_PERMISSIONS_TAKE_PHOTO = 2;
    public static final int MY_PERMISSIONS_READ_EXTERNAL_STORAGE = 3;
    public static final int REQUEST_IMPORT_LAYOUT = 212;

    /**
     * Holds the step-0 form fragment and later the step-2 details fragment; the map has its own
     * container so the two can be shown at the same time.
     */
    private FrameLayout mFragmentContainer;
    private FrameLayout mFragmentMapContainer;

    private AddressMapFragment mAddressMapFragment;
    private AddSolarSiteFragment mAddSolarSiteFragment;
    private AddSolarSiteDetailsFragment mAddSolarSiteDetailsFragment;
    /**
     * Site passed in by the caller. Non-null means either an edit (with PARAM_UPDATE_SITE) or the
     * completion of a site whose map is already open, which the create path then links to the new
     * server id.
     */
    private SolarSite mUncompletedSolarSite;
    /**
     * Current wizard step, 0 to 2; read by the Next handler, by onBackPressed and by
     * onDataSourceSynced.
     */
    private int mCurrentPage = 0;
    /**
     * Set by the account-sync broadcast and the manufacturer callback, and reset on every Next
     * press at step 0, so onDataSourceSynced waits for fresh results of the current attempt.
     */
    private boolean mAccountsSynced = false;
    private boolean mCurrenciesSynced = false;
    private boolean mIsTariffEnabled;
    private boolean mModuleManufacturersSynced = false;
    /**
     * Set only by the progress dialog's cancel listener and cleared each time a progress dialog is
     * shown; checked before moving on after validation and sync.
     */
    private boolean isCancelled = false;
    /**
     * Stays true unless the user picks "Don't change" in the location dialog; after a successful
     * update, the designer layout is moved only while this is true.
     */
    private boolean changeLocationAlsoInDesigner = true;
    private boolean mIsUpdateSite;

    /**
     * At most one progress dialog is tracked at a time; showProgressDialog dismisses the previous
     * one before replacing it.
     */
    private MaterialDialog mProgressDialog;

    /**
     * Snapshot of the details fragment's data, taken when the site is submitted or when the user
     * goes back from step 2, and handed to fragments through getLastStepSolarSite.
     */
    private SolarSite mLastStepSolarSite;

    /**
     * Request body under construction: filled from the step-0 form in onSiteMainDataValidated and
     * from the step-2 data in updateSiteForUpload.
     */
    private CreateSite mNewSite;

    private Tracker mTracker;
    private  FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Designer-side site record from the intent. Its coordinates and country are overwritten when
     * leaving a moved map step, and it is re-created at that place by changeLocationInDesigner.
     */
    private DesignerSiteData designerSiteData;
    /**
     * Site returned by a successful create; kept in a field so the nearby-layout lookup callbacks
     * can pass it on.
     */
    private SolarSite currentSolarSite;

    /**
     * All three conditions must hold. For example, an intent with PARAM_UPDATE_SITE whose site has
     * a null id yields false, so the wizard creates a new site instead of updating.
     */
    public boolean isUpdateSite(){
        return mIsUpdateSite && mUncompletedSolarSite!=null && mUncompletedSolarSite.getSiteId()!=null;
    }

    /**
     * Finishes without setting a result, so the caller receives the default RESULT_CANCELED.
     */
    private View.OnClickListener onCancelClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * Advances the wizard according to mCurrentPage; each step either moves forward directly or
     * starts asynchronous work whose callbacks move it forward.
     */
    private View.OnClickListener onNextClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // mNewSite is also set in onCreate; this guard keeps the getName call below from
            // failing if it was ever cleared.
            if(mNewSite == null)
                mNewSite = new CreateSite();

            // Step 0: clears the sync flags so a previous attempt's results cannot satisfy
            // onDataSourceSynced, then asks the form fragment to validate against the current
            // name.
            if(mCurrentPage == 0 && mAddSolarSiteFragment != null){
                mAccountsSynced = false;
                mCurrenciesSynced = false;
                mModuleManufacturersSynced = false;
                mAddSolarSiteFragment.validateData(mNewSite != null ? mNewSite.getName() : null);
            }
            else if(mCurrentPage == 1){
                // Step 1 moves on only when the map fragment is attached and has resolved an
                // address; otherwise the user gets a toast and stays on the map.
                if(mAddressMapFragment != null &&  mAddressMapFragment.isAdded()) {
                    if(mAddressMapFragment.getCurrentAddress() != null) {
                        mCurrentPage = 2;
                        mAddSolarSiteDetailsFragment = AddSolarSiteDetailsFragment.newInstance();
                        mAddSolarSiteDetailsFragment.setisLocationChanged(mAddressMapFragment.isLocationChanged());
                        mAddSolarSiteDetailsFragment.setSiteDataCallbacks(AddSolarSiteActivity.this);
                        // Copies the new coordinates and country into designerSiteData so that,
                        // after an update, changeLocationInDesigner re-creates the layout at the
                        // new position.
                        if(mAddressMapFragment.isLocationChanged() && designerSiteData!=null){
                            Address address = mAddressMapFragment.getCurrentAddress();
                            GeoLocation geoLocation = new GeoLocation();
                            geoLocation.setLatitude(address.getLatitude());
                            geoLocation.setLongitude(address.getLongitude());
                            designerSiteData.setCountryCode(address.getCountryCode());
                            designerSiteData.setGeoLocation(geoLocation);
                        }
                        // Shows the details fragment in the form container while the map shrinks
                        // to a strip above it; the container was hidden by showMap, so it is made
                        // visible again.
                        getSupportFragmentManager().beginTransaction().replace(mFragmentContainer.getId(), mAddSolarSiteDetailsFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                        setMapMiniMode(true);
                        mFragmentContainer.setVisibility(View.VISIBLE);
                        mAddressMapFragment.setMiniMode(true, true);


                        mAddSolarSiteDetailsFragment.setCurrentAddress(mAddressMapFragment.getCurrentAddress());

                        // The Next button becomes the final action label, Save when editing and
                        // Create Site otherwise; onBackPressed sets it back to Next.
                        String buttonName = isUpdateSite() ?
                                LocalizationManager.getInstance().getString("API_Save"):
                                LocalizationManager.getInstance().getString("API_Site_Create_Site");
                        ((TextView) findViewById(R.id.add_site_next)).setText(buttonName);
                    }
                    else {
                        // With no address, the toast tells an offline user about the connection
                        // instead of saying the location is empty.
                        if (!ConnectionManager.getInstance().isConnected(getApplicationContext())) {
                            Toast
                                    .makeText(
                                            AddSolarSiteActivity.this,
                                            LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"),
                                            Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(AddSolarSiteActivity.this, LocalizationManager.getInstance().getString("API_SITE_Location_Empty"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            else if(mCurrentPage == 2 && mAddSolarSiteDetailsFragment != null){
                // Offline here only shows a toast and does not stop the flow; validation still
                // runs, and valid data then reaches the onNetworkRequestEvent(10) branch below,
                // which also shows the no-connection message.
                if(!ConnectionManager.getInstance().isConnected(getApplicationContext()))
                    Toast.makeText(AddSolarSiteActivity.this, LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"), Toast.LENGTH_SHORT).show();

                if(mAddSolarSiteDetailsFragment.isDataValid()) {
                    // Creating a site isn't allowed for demo accounts
                    if (SettingsManager.getInstance().isDemoAccount(getApplicationContext())) {
                        Snackbar snackbar = Snackbar
                                .make(findViewById(R.id.add_site_next),
                                        LocalizationManager.getInstance().getString("API_Site_Create_Site_Not_Supported_Demo"),
                                        Snackbar.LENGTH_LONG);
                        snackbar.show();
                        return;
                    }
                    // Snapshot of the step-2 data, which later feeds both the request body and the
                    // location dialog.
                    mLastStepSolarSite = mAddSolarSiteDetailsFragment.getSiteData();
                    if(ConnectionManager.getInstance().isConnected(getApplicationContext())) {
                        // When editing, a moved location first asks the user how far the move
                        // should go; otherwise the update is sent at once.
                        if(isUpdateSite()){
                            if(mAddressMapFragment.isLocationChanged()){
                                showSiteLocationChangedDialog();
                            }
                            else {
                                UpdateSite updateSite = CreateUpdateSiteForUpload(mLastStepSolarSite, mNewSite);
                                showProgressDialog(LocalizationManager.getInstance().getString("API_Site_Updating_Site"));
                                SolarSiteSyncHelper.updateSolarSite(mUncompletedSolarSite.getSiteId(), updateSite);
                            }

                        }
                        else {
                            // Fills mNewSite from the step-2 data. The uncompleted site, if any,
                            // is passed along so the helper knows it is being completed rather
                            // than created from scratch.
                            updateSiteForUpload(mLastStepSolarSite, mNewSite);
                            showProgressDialog(LocalizationManager.getInstance().getString("API_Site_Creating_Site"));
                            if (isUncompletedSolarSitePresent())
                                SolarSiteSyncHelper.createSolarSite(mNewSite, AddSolarSiteActivity.this, mUncompletedSolarSite);
                            else
                                SolarSiteSyncHelper.createSolarSite(mNewSite, AddSolarSiteActivity.this, null);
                        }
                    }
                    else
                        AddSolarSiteActivity.this.onNetworkRequestEvent(10);
                }
            }
        }
    };

    /**
     * Asks how a location change on an existing site should be applied; both buttons send the
     * update, and they differ only in which location is sent and whether the designer layout moves
     * afterwards.
     */
    private void showSiteLocationChangedDialog(){
        mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_POPUP_SHOWED, new Bundle());
        final Dialog locationChangedDialog = new Dialog(this);
        locationChangedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationChangedDialog.setContentView(R.layout.dialog_change_map_site_location);
        // Not cancelable, so the dialog closes only through one of its two buttons, each of which
        // sends the update.
        locationChangedDialog.setCancelable(false);
        TextView tvTitle = (TextView) locationChangedDialog.findViewById(R.id.tv_title);
        TextView tvWarningLabel = (TextView) locationChangedDialog.findViewById(R.id.tv_warning_label);
        TextView tvBody = (TextView) locationChangedDialog.findViewById(R.id.tv_body1);
        TextView tvChange = (TextView) locationChangedDialog.findViewById(R.id.tv_change);
        TextView tvDontChange = (TextView) locationChangedDialog.findViewById(R.id.tv_dont_change);
        final CheckBox cbChangeInMonitoring = (CheckBox) locationChangedDialog.findViewById(R.id.cb_update_monitoring);
        tvTitle.setText(LocalizationManager.getInstance().getString("API_Mapper_Change_Site_Location"));
        tvWarningLabel.setText(LocalizationManager.getInstance().getString("API_Mapper_Warning"));
        tvBody.setText(LocalizationManager.getInstance().getString("API_Mapper_Change_Site_Location_Details"));
        // This label is set again two lines below, so the button ends up showing the Change text.
        tvChange.setText(LocalizationManager.getInstance().getString("API_Mapper_Change_Site_Location_Details"));
        cbChangeInMonitoring.setText(LocalizationManager.getInstance().getString("API_Mapper_Update_Monitoring_Location"));
        tvChange.setText(LocalizationManager.getInstance().getString("API_Mapper_Change"));
        tvDontChange.setText(LocalizationManager.getInstance().getString("API_Mapper_Dont_Change"));

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationChangedDialog.dismiss();
                showProgressDialog(LocalizationManager.getInstance().getString("API_Site_Updating_Site"));
                UpdateSite updateSite = CreateUpdateSiteForUpload(mLastStepSolarSite, mNewSite);
                // With the monitoring box unchecked, the previous location is sent to monitoring
                // and written back into mNewSite and mLastStepSolarSite.
                // changeLocationAlsoInDesigner stays true, so the designer layout still moves to
                // the new coordinates.
                if(!cbChangeInMonitoring.isChecked()) {
                    Location location = mAddressMapFragment.getPrevSiteLocation();
                    SiteLocation siteLocation = new SiteLocation();
                    siteLocation.setAddress(location.getAddressLine1());
                    siteLocation.setAddress2(location.getAddressLine2());
                    siteLocation.setCity(location.getCity());
                    // The country code comes from the SiteLocation that the previous Location
                    // builds for this context, not from a direct field.
                    siteLocation.setCountryCode(location.getSiteLocation(AddSolarSiteActivity.this).getCountryCode());
                    siteLocation.setLatitude(location.getLatitude());
                    siteLocation.setLongitude(location.getLongitude());
                    siteLocation.setState(location.getState());
                    siteLocation.setZipCode(location.getZipCode());
                    updateSite.setLocation(siteLocation);
                    mNewSite.setLocation(siteLocation);
                    mLastStepSolarSite.setLocation(location);
                }
                SolarSiteSyncHelper.updateSolarSite(mUncompletedSolarSite.getSiteId(), updateSite);
                Bundle params = new Bundle();
                // Records whether the monitoring box was checked when Change was pressed.
                params.putBoolean("value", cbChangeInMonitoring.isChecked());
                mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_POPUP_CHANGE_PRESSED, params);
            }
        });

        tvDontChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationChangedDialog.dismiss();
                // Cleared before the update is sent, so the success handling in onEvent or
                // uploadSiteImage finishes directly instead of moving the designer layout.
                changeLocationAlsoInDesigner = false;
                showProgressDialog(LocalizationManager.getInstance().getString("API_Site_Updating_Site"));
                UpdateSite updateSite = CreateUpdateSiteForUpload(mLastStepSolarSite, mNewSite);
                // "Don't change" always reverts to the previous location in the request, in
                // mNewSite and in mLastStepSolarSite, whatever the dialog's checkbox shows.
                Location location = mAddressMapFragment.getPrevSiteLocation();
                SiteLocation siteLocation = new SiteLocation();
                siteLocation.setAddress(location.getAddressLine1());
                siteLocation.setAddress2(location.getAddressLine2());
                siteLocation.setCity(location.getCity());
                siteLocation.setCountryCode(location.getSiteLocation(AddSolarSiteActivity.this).getCountryCode());
                siteLocation.setLatitude(location.getLatitude());
                siteLocation.setLongitude(location.getLongitude());
                siteLocation.setState(location.getState());
                siteLocation.setZipCode(location.getZipCode());
                updateSite.setLocation(siteLocation);
                mNewSite.setLocation(siteLocation);
                mLastStepSolarSite.setLocation(location);
                SolarSiteSyncHelper.updateSolarSite(mUncompletedSolarSite.getSiteId(), updateSite);
                mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_POPUP_DONT_CHANGE_PRESSED, new Bundle());
            }
        });
        locationChangedDialog.show();
    }

    /**
     * First fills newSite from solarSite through updateSiteForUpload, then copies name, account,
     * installation date, notes, peak power, primary module and location into a fresh UpdateSite.
     * Tariff, currency code and image URI are set on newSite but not copied. Callers may then
     * overwrite the location.
     */
    private UpdateSite CreateUpdateSiteForUpload(SolarSite solarSite, CreateSite newSite) {
        updateSiteForUpload(solarSite,newSite);
        UpdateSite newUpdateSite = new UpdateSite();
        newUpdateSite.setName(newSite.getName());
        newUpdateSite.setAccountId(newSite.getAccountId());
        newUpdateSite.setInstallationDate(newSite.getInstallationDate());
        newUpdateSite.setNotes(newSite.getNotes());
        newUpdateSite.setPeakPower(newSite.getPeakPower());
        newUpdateSite.setPrimaryModule(newSite.getPrimaryModule());
        newUpdateSite.setLocation(newSite.getLocation());

        return newUpdateSite;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. A completed sync that reports accounts
     * as synced counts toward onDataSourceSynced; any other completion shows the
     * server-unreachable message.
     */
    private BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.garveria.evnelio.mapper.api.sync.ACTION_SYNC_COMPLETED")){
                if(intent.getBooleanExtra("com.garveria.evnelio.mapper.api.sync.KEY_ACCOUNTS_SYNCED", false)) {
                    mAccountsSynced = true;
                    onDataSourceSynced();
                }
                else {
                    onNetworkRequestEvent(300);
                }
            }
        }
    };

    /**
     * Stores the currencies and marks them synced when the body is present. A transport failure
     * posts a sticky event with the failure flag, which onEvent routes to the server-unreachable
     * message.
     */
    private Callback<CurrencyResponse> mGetCurrenciesResponseCallback = new Callback<CurrencyResponse>() {
        @Override
        public void onResponse(Call<CurrencyResponse> call, Response<CurrencyResponse> response) {
            if(response.isSuccessful()) {
                if (response.body() != null) {
                    UtilSyncHelper.getInstance().setCurrencies(response.body());
                    mCurrenciesSynced = true;
                    onDataSourceSynced();
                }
            }
            else {
                RequestResultEvent event = new RequestResultEvent("LocalizationService.currencies", null);
                EventBus.getDefault().postSticky(event);
            }
        }

        @Override
        public void onFailure(Call<CurrencyResponse> call, Throwable t) {
            t.printStackTrace();
            RequestResultEvent event = new RequestResultEvent("LocalizationService.currencies", null);
            event.setFailure(true);
            EventBus.getDefault().postSticky(event);
        }
    };

    /**
     * A successful response with a body stores the manufacturers and may complete the step-0 sync;
     * an error response or a transport failure goes through onGetModuleManufacturersError, ending
     * in the server-unreachable message.
     */
    private Callback<ModuleManufacturerResponse> mGetModuleManufacturersResponseCallback = new Callback<ModuleManufacturerResponse>() {
        @Override
        public void onResponse(Call<ModuleManufacturerResponse> call, Response<ModuleManufacturerResponse> response) {
            if(response.isSuccessful()) {
                ModuleManufacturerResponse resp = response.body();
                if (resp != null) {
                    UtilSyncHelper.getInstance().setModuleManufacturers(resp);
                    mModuleManufacturersSynced = true;
                    onDataSourceSynced();
                }
            }
            else{
                onGetModuleManufacturersError(response);
            }
        }

        @Override
        public void onFailure(Call<ModuleManufacturerResponse> call, Throwable t) {
            t.printStackTrace();
            onGetModuleManufacturersError(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_solarsite);

        mTracker = TrackerManager.getInstance().getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Makes sure localized strings are loaded before the getString calls below set the titles
        // and button labels.
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        MapperApplication application = (MapperApplication) getApplication();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mFragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        mFragmentMapContainer = (FrameLayout) findViewById(R.id.fragment_map_container);

        // Update mode needs both extras; a site without PARAM_UPDATE_SITE is treated as an
        // uncompleted site to be created.
        if(getIntent().hasExtra(PARAM_SOLAR_SITE)) {
            mUncompletedSolarSite = getIntent().getParcelableExtra(PARAM_SOLAR_SITE);
            if(getIntent().hasExtra(PARAM_UPDATE_SITE))
                mIsUpdateSite= true;
        }
        if(getIntent().hasExtra(PARAM_DESIGNER_SITE_DATA)) {
            designerSiteData = getIntent().getParcelableExtra(PARAM_DESIGNER_SITE_DATA);

        }

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On a fresh start the form fragment is added. After recreation the FragmentManager
        // restores its own instance, which is a new object, so the callback has to be set on it
        // again.
        if (savedInstanceState == null) {
            mAddSolarSiteFragment = AddSolarSiteFragment.newInstance();
            mAddSolarSiteFragment.setSiteDataCallbacks(this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(mFragmentContainer.getId(), mAddSolarSiteFragment)
                    .commit();
        }
        else if (getSupportFragmentManager().findFragmentById(mFragmentContainer.getId()) instanceof AddSolarSiteFragment) {
            mAddSolarSiteFragment = (AddSolarSiteFragment) getSupportFragmentManager().findFragmentById(mFragmentContainer.getId());
            mAddSolarSiteFragment.setSiteDataCallbacks(this);
        }

        // The receiver lives for the whole activity lifetime, unlike the EventBus registration,
        // which only lasts from onStart to onStop.
        IntentFilter filter = new IntentFilter("com.garveria.evnelio.mapper.api.sync.ACTION_SYNC_COMPLETED");
        LocalBroadcastManager.getInstance(this).registerReceiver(mSyncReceiver,filter);

        final TextView tvAddSiteNext = (TextView) findViewById(R.id.add_site_next);

        final TextView tvAddSiteSkip = (TextView) findViewById(R.id.add_site_skip);
        tvAddSiteNext.setOnClickListener(onNextClickListener);
        tvAddSiteNext.setText(LocalizationManager.getInstance().getString("API_Next"));
        tvAddSiteSkip.setText(LocalizationManager.getInstance().getString("API_Cancel"));
        tvAddSiteSkip.setOnClickListener(onCancelClickListener);

        // After onCreate, mNewSite is never null for the handlers that read it.
        if(mNewSite == null)
            mNewSite = new CreateSite();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName(ACTIVITY_NAME);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // registerSticky also delivers events posted while the activity was stopped; each handler
        // removes its sticky event so it is not delivered again at the next onStart.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mSyncReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The toolbar's up arrow goes through onBackPressed, so it steps back one wizard page
        // instead of leaving the activity.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Event 100 is posted by onDataSourceSynced once accounts and manufacturers are synced; it
     * starts the permission check that leads to the map step.
     */
    public void onEvent(CommonUseEvent event){
        // 100: location permission is requested
        if (event.getEventId() == 100)
        {
            requestLocationPermission();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Central handler for service results, keyed on the event tag. With no error response and no
     * failure flag it completes create, update or name validation; otherwise it shows an error
     * dialog or a connectivity message.
     */
    public void onEvent(final RequestResultEvent event){
        // Removed first so that re-registering in onStart does not replay a result that was
        // already handled.
        EventBus.getDefault().removeStickyEvent(event);
        if (event==null) return;
        Response err =  event.getErr();
        if(err == null && !event.isFailure()){
            if(event.getTag().equals("SiteDataService.createSite") || event.getTag().equals("SiteDataService.updateSite")){
                // An image is uploaded only when its URI path is non-empty; when editing, also
                // only when the URI does not begin with "http". For example, an edit whose image
                // URI starts with "http" skips the upload and completes here, while a create
                // uploads any non-empty path.
                if((mNewSite.getImageUri() != null && !TextUtils.isEmpty(mNewSite.getImageUri().getPath()))
                        && (!isUpdateSite() || !mNewSite.getImageUri().toString().startsWith("http")))
                    uploadSiteImage((SolarSite) event.getResult());
                else {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction((event.getTag().equals("SiteDataService.createSite")) ? "Create Site" : "Update Site")
                            .setLabel("Succeeded")
                            .set("Site Name", mNewSite.getName())
                            .build());
                    Bundle params = new Bundle();
                    params.putString("label", "Succeeded");
                    mFirebaseAnalytics.logEvent(
                            (event.getTag().equals("SiteDataService.createSite")) ? "Create_Site" : "Update_Site",
                            params);

                    // For an update, both the in-memory and the stored copy of the site take the
                    // server's values, and the site currently open in MapManager is refreshed when
                    // its id matches.
                    if(isUpdateSite()){
                        SolarSite solarSite = (SolarSite) event.getResult();
                        mUncompletedSolarSite.update(solarSite);
                        mUncompletedSolarSite.update(getApplicationContext());

                        if(MapManager.getInstance().getCurrentlyOpenSite()!=null && solarSite.getSiteId().equals(MapManager.getInstance().getCurrentlyOpenSite().getSiteId())){
                            MapManager.getInstance().getCurrentlyOpenSite().update(solarSite);
                        }
                        // The designer layout is moved only when the map location changed and the
                        // user did not choose "Don't change"; in that case the activity finishes
                        // from changeLocationInDesigner's callbacks.
                        if(mAddressMapFragment.isLocationChanged() && changeLocationAlsoInDesigner){
                            changeLocationInDesigner(solarSite.getSiteId());
                        }
                        else {
                            Toast.makeText(getApplicationContext(),
                                    LocalizationManager.getInstance().getString("API_Site_Site_Updated", mNewSite.getName()),
                                    Toast.LENGTH_SHORT).show();

                            setResult(RESULT_OK);
                            if (mProgressDialog != null)
                                mProgressDialog.dismiss();
                            finish();
                        }
                    }
                    else {
                        // A brand-new site is checked against the designer service for layouts
                        // near its coordinates. Any hit opens ImportLayoutActivity with the list
                        // and the site; no hit, an error response or a failure opens the site map
                        // and finishes with RESULT_OK once the map opens.
                        if(!isUncompletedSolarSitePresent()) {
                            currentSolarSite = (SolarSite) event.getResult();
                            Call<ImportLayoutItemResponse> generic = DesignerServiceClient.getInstance().getDesignerService().getDesignerSitesByLocation(
                                    currentSolarSite.getLocation().getLatitude(),
                                    currentSolarSite.getLocation().getLongitude(),
                                    currentSolarSite.getSiteId(),100);

                            APIHelper.enqueueWithRetry(generic, new Callback<ImportLayoutItemResponse>() {
                                @Override
                                public void onResponse(Call<ImportLayoutItemResponse> call, Response<ImportLayoutItemResponse> response) {
                                    if (response.isSuccessful()) {
                                        ImportLayoutItemResponse importLayoutItemResponse = response.body();
                                        if (importLayoutItemResponse != null && importLayoutItemResponse.getSites() != null && importLayoutItemResponse.getSites().size() > 0) {
                                            Intent i = new Intent(AddSolarSiteActivity.this, ImportLayoutActivity.class);
                                            i.putExtra("params_import_layout", importLayoutItemResponse.getSites());
                                            i.putExtra("params_solar_site", currentSolarSite);
                                            startActivity(i);
                                            finish();
                                        } else {
                                            // The empty bad-request and general-error handlers
                                            // leave this activity open when the map cannot be
                                            // opened.
                                            MapManager.openSiteMap(AddSolarSiteActivity.this, (SolarSite) event.getResult(), 0, new MapManager.OpenMapListener() {
                                                @Override
                                                public void onSuccess() {
                                                    Intent resultIntent = new Intent();
                                                    setResult(Activity.RESULT_OK, resultIntent);
                                                    finish();
                                                }

                                                @Override
                                                public void onBadRequest() {

                                                }

                                                @Override
                                                public void onGeneralError() {

                                                }
                                            }, true);
                                        }
                                    } else {
                                        MapManager.openSiteMap(AddSolarSiteActivity.this, (SolarSite) event.getResult(), 0, new MapManager.OpenMapListener() {
                                            @Override
                                            public void onSuccess() {
                                                Intent resultIntent = new Intent();
                                                setResult(Activity.RESULT_OK, resultIntent);
                                                finish();
                                            }

                                            @Override
                                            public void onBadRequest() {

                                            }

                                            @Override
                                            public void onGeneralError() {

                                            }
                                        }, true);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ImportLayoutItemResponse> call, Throwable t) {
                                    D.m("ImportLayoutActivity: Getting sites by location Failure");
                                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(AddSolarSiteActivity.this);
                                    Bundle params1 = new Bundle();
                                    mFirebaseAnalytics.logEvent("Import_Layout_Failure_Sites_Location", params1);
                                    MapManager.openSiteMap(AddSolarSiteActivity.this, currentSolarSite, 0, new MapManager.OpenMapListener() {
                                        @Override
                                        public void onSuccess() {
                                            Intent resultIntent = new Intent();
                                            setResult(Activity.RESULT_OK, resultIntent);
                                            finish();
                                        }

                                        @Override
                                        public void onBadRequest() {

                                        }

                                        @Override
                                        public void onGeneralError() {

                                        }
                                    }, true);
                                }
                            });
                        }
                        else {
                            // When completing a site whose map is already open, the map record
                            // receives the new server id and is stored again before the designer
                            // id is looked up.
                            MapManager.getInstance().getCurrentlyOpenMap().setSiteId(((SolarSite) event.getResult()).getSiteId());
                            MapManager.getInstance().getCurrentlyOpenMap().update(getApplicationContext());

                            SharedPreferences sharedPreferences = getSharedPreferences("sp_user_details", Context.MODE_PRIVATE);
                            // Falls back to 0 when no account id has been stored, and that value
                            // is then sent as the X-Account-Id header.
                            long accountId = sharedPreferences.getLong("USER_DETAILS_ACCOUNT_ID", 0);

                            Map<String, String> headers = new HashMap<>();
                            headers.put("X-Account-Id", String.valueOf(accountId));
                            Call<DesignerSiteData> call = DesignerServiceClient.getInstance().getDesignerService().getDesignerIdFromMonitorId(headers, MapManager.getInstance().getCurrentlyOpenMap().getSiteId(), true);

                            APIHelper.enqueueWithRetry(call, new Callback<DesignerSiteData>() {
                                @Override
                                public void onResponse(Call<DesignerSiteData> call, Response<DesignerSiteData> response) {
                                    if (response.isSuccessful()) {
                                        if (response.body() != null) {
                                            // The extra is put on the launching intent, so the
                                            // result the caller receives also carries the original
                                            // extras.
                                            getIntent().putExtra("designerId", String.valueOf(response.body().getId()));
                                            setResult(Activity.RESULT_OK, getIntent());
                                            finish();
                                            return;
                                        }
                                    }
                                    // A failed or empty response falls through to the same
                                    // handling as a transport failure.
                                    onDesignerIdUnavailable();
                                }

                                @Override
                                public void onFailure(Call<DesignerSiteData> call, Throwable t) {
                                    onDesignerIdUnavailable();
                                }
                            });
                        }
                    }
                }
            }
            else if(event.getTag().equals("SiteDataService.siteNameExists"))
                onSiteMainDataValidated(!((SiteNameExistsResponse) event.getResult()).isExists());
        }
        else {
            // Every error path starts by closing the progress dialog so the user regains control.
            if(mProgressDialog != null)
                mProgressDialog.dismiss();

            if(event.getTag().equals("SiteDataService.createSite") || event.getTag().equals("SiteDataService.updateSite")){
                // Only 4xx responses get an error dialog with the server's message. For example, a
                // 409 response shows its message, while a 500 response or a transport failure
                // (failure flag set) shows the server-unreachable message.
                if(!event.isFailure() && (event.getErr().code() >= 400 && event.getErr().code() < 500)) {
                    SEError error;
                    try {
                        // The HTTP status message fills both message fields, so the dialog shows
                        // that text.
                        error = new SEError(String.valueOf(event.getErr().code()), String.valueOf(event.getErr().message()), String.valueOf(event.getErr().message()));
                        if(!TextUtils.isEmpty(error.getErrorMessage())){
                            showErrorDialog(error.getErrorMessage());
                            mTracker.send(new HitBuilders.EventBuilder()
                                            .setCategory("Action")
                                            .setAction((event.getTag().equals("SiteDataService.createSite")) ? "Create Site" : "Update Site")
                                            .setLabel("Failed - " + error.getErrorMessage())
                                            .build()
                            );
                            Bundle params = new Bundle();
                            params.putString("label", "Failed - " + error.getErrorMessage());
                            mFirebaseAnalytics.logEvent(
                                    (event.getTag().equals("SiteDataService.createSite")) ? "Create_Site" : "Update_Site",
                                    params);
                        }
                        else {
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Action")
                                    .setAction((event.getTag().equals("SiteDataService.createSite")) ? "Create Site" : "Update Site")
                                    .setLabel("Failed")
                                    .build());
                            Bundle params = new Bundle();
                            params.putString("label", "Failed");
                            mFirebaseAnalytics.logEvent(
                                    (event.getTag().equals("SiteDataService.createSite")) ? "Create_Site" : "Update_Site",
                                    params);
                            showErrorDialog(LocalizationManager.getInstance().getString("API_Unknown_Error"));
                        }
                    } catch (Exception e) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Action")
                                .setAction((event.getTag().equals("SiteDataService.createSite")) ? "Create Site" : "Update Site")
                                .setLabel("Failed with exception")
                                .build());
                        Bundle params = new Bundle();
                        params.putString("label", "Failed with exception");
                        mFirebaseAnalytics.logEvent(
                                (event.getTag().equals("SiteDataService.createSite")) ? "Create_Site" : "Update_Site",
                                params);
                        showErrorDialog(LocalizationManager.getInstance().getString("API_Unknown_Error"));
                    }
                }
                else {
                    onNetworkRequestEvent(300);
                }
            }
            else if(event.getTag().equals("SiteDataService.siteNameExists")
                    || event.getTag().equals("LocalizationService.currencies")
                    || event.getTag().equals("ThirdPartyComponentsOperationsService.manufacturersList"))
                onNetworkRequestEvent(300);
        }
    }

    /**
     * The site itself was already saved, so the activity still finishes with RESULT_OK, but
     * without a designerId extra.
     */
    private void onDesignerIdUnavailable() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        Utils.handleGeneralCallbackFailure();
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    private void changeLocationInDesigner(final String siteId) {
        // Without designer data nothing can be moved, so this finishes exactly like an update
        // without a location change.
        if(designerSiteData==null) {
            Toast.makeText(getApplicationContext(),
                    LocalizationManager.getInstance().getString("API_Site_Site_Updated", mNewSite.getName()),
                    Toast.LENGTH_SHORT).show();
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            setResult(RESULT_OK);
            finish();
            return;
        }

        final Map<String, String> headers = new HashMap<>();
        // Both headers come from designerSiteData, whose country code was replaced with the new
        // address's country when leaving the map step.
        headers.put("X-Account-Id", designerSiteData.getAccountId());
        headers.put("X-Account-Country", designerSiteData.getCountryCode());

        // Order matters here: the old layout is deleted first, and a new one is created only after
        // the delete succeeds. designerSiteData already holds the new coordinates and country
        // copied when leaving the map step, and the monitoring site it is tied to, so the new
        // layout is the one that the site's map opens.
        Call<Void> call = DesignerServiceClient.getInstance().getDesignerService().DeleteSiteLayout(headers, siteId);
        APIHelper.enqueueWithRetry(call, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if(response.isSuccessful()){
                    // Cleared before the create call so the request body no longer carries the id
                    // of the deleted layout.
                    designerSiteData.setId(null);
                    final Call<Long> newCall =  DesignerServiceClient.getInstance().getDesignerService().CreateSiteLayout(headers, designerSiteData);
                    APIHelper.enqueueWithRetry(newCall, new Callback<Long>() {
                        @Override
                        public void onResponse(Call<Long> call, Response<Long> response) {
                            if(response.isSuccessful()){
                                Toast.makeText(getApplicationContext(),
                                        LocalizationManager.getInstance().getString("API_Site_Site_Updated", mNewSite.getName()),
                                        Toast.LENGTH_SHORT).show();
                                if (mProgressDialog != null)
                                    mProgressDialog.dismiss();

                                Intent resultIntent = new Intent();
                                // Tells the caller that the site changed enough to be reloaded.
                                resultIntent.putExtra("shouldReloadSite", true);
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();
                            }
                            else {
                                // When re-creation or deletion fails, the progress dialog closes
                                // and the activity stays open on step 2, showing the HTTP code in
                                // a toast.
                                if (mProgressDialog != null)
                                    mProgressDialog.dismiss();
                                Toast.makeText(getApplicationContext(),
                                        "Error. response code: " + response.code(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Long> call, Throwable t) {
                            if (mProgressDialog != null)
                                mProgressDialog.dismiss();
                            Utils.handleGeneralCallbackFailure();
                        }
                    });
                }else{
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),
                            "Error. response code: " + response.code(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                Utils.handleGeneralCallbackFailure();
            }
        });
    }

    /**
     * Sends the chosen image for a site that was just created or updated, and then finishes the
     * same way onEvent does when no image is involved.
     */
    private void uploadSiteImage(final SolarSite result) {
        // The file is read from the URI's path, which onEvent has already checked to be non-empty.
        File file = new File(mNewSite.getImageUri().getPath());

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/jpg"),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // add another part within the multipart request
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("text/plain"), "file"
                );

        Call<Void> call = LocalServiceClient.getInstance().getSiteImageService().uploadSiteImage(
                result.getSiteId(),
                body,
                description);

        // Sent with plain enqueue, so unlike the designer calls it gets a single attempt.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if(mProgressDialog != null)
                    mProgressDialog.dismiss();

                if(response.isSuccessful()) {
                    // The event is logged as Create Site for both creates and updates.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Create Site")
                            .setLabel("Suceeded")
                            .set("Site Name", mNewSite.getName())
                            .build());
                    Bundle params = new Bundle();
                    params.putString("label", "Succeeded");
                    mFirebaseAnalytics.logEvent("Create_Site", params);
                    // With no uncompleted site, the map is opened without a listener, and the
                    // activity finishes right after the toast below instead of waiting for the
                    // map.
                    if(!isUncompletedSolarSitePresent()) {
                        MapManager.openSiteMap(AddSolarSiteActivity.this, result, 0, null, false);
                    }
                    else {
                        if(isUpdateSite()){
                            mUncompletedSolarSite.update(result);

                            mUncompletedSolarSite.update(getApplicationContext());

                            if(MapManager.getInstance().getCurrentlyOpenSite()!=null && result.getSiteId().equals(MapManager.getInstance().getCurrentlyOpenSite().getSiteId())){
                                MapManager.getInstance().getCurrentlyOpenSite().update(result);
                            }
                            // Returns early so the activity finishes from
                            // changeLocationInDesigner's callbacks rather than below.
                            if(mAddressMapFragment.isLocationChanged() && changeLocationAlsoInDesigner){
                                showProgressDialog(LocalizationManager.getInstance().getString("API_Site_Updating_Site"));
                                changeLocationInDesigner(result.getSiteId());
                                return;
                            }
                        }
                        else {
                            // Completing an already open map: the map record gets the new server
                            // id and is stored again.
                            MapManager.getInstance().getCurrentlyOpenMap().setSiteId(result.getSiteId());
                            MapManager.getInstance().getCurrentlyOpenMap().update(getApplicationContext());

                        }
                    }

                    Toast.makeText(getApplicationContext(),
                            LocalizationManager.getInstance().getString(isUpdateSite() ? "API_Site_Site_Updated" : "API_Site_Site_Created", mNewSite.getName()),
                            Toast.LENGTH_SHORT).show();

                    setResult(RESULT_OK);
                    finish();
                }
                else {
                    // On a failed upload the site already exists on the server, but the activity
                    // stays open after the analytics event and the general failure handling.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Create Site")
                            .setLabel("Failed - upload image failed : " + response.message())
                            .build());
                    Bundle params = new Bundle();
                    params.putString("label", "Failed - upload image failed : " + response.message());
                    mFirebaseAnalytics.logEvent("Create_Site", params);
                    Utils.handleGeneralCallbackFailure();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Create Site")
                        .setLabel("Failed - upload image failed : " + t.getMessage())
                        .build());
                Bundle params = new Bundle();
                params.putString("label", "Failed - upload image failed : " + t.getMessage());
                mFirebaseAnalytics.logEvent("Create_Site", params);
                if(mProgressDialog != null)
                    mProgressDialog.dismiss();
                Utils.handleGeneralCallbackFailure();
            }
        });
    }

    /**
     * Called with the name-check result. A valid name pulls the step-0 data and starts the two
     * syncs; an invalid name, or a cancelled dialog, only closes the progress dialog.
     */
    @Override
    public void onSiteMainDataValidated(boolean isValid) {
        if(isValid) {
            if(!isCancelled) {
                // A validation dialog is opened here only when an earlier dialog exists and is no
                // longer showing; action 100 of onNetworkRequestEvent opens one as well.
                if (mProgressDialog != null && !mProgressDialog.isShowing())
                    showProgressDialog(LocalizationManager.getInstance().getString("API_Site_Validating_Site_Data"));
                // Replaces mNewSite with the form's data, so anything set on the previous object
                // is discarded.
                mNewSite = mAddSolarSiteFragment.getSiteData();
                // The account sync answers through mSyncReceiver and the manufacturer request
                // through its callback; the two run in parallel and meet in onDataSourceSynced.
                UtilSyncHelper.getInstance().syncAccounts(getApplicationContext(), 0, null);
                LocalServiceClient.getInstance().get3rdPartyComponentsOperationsService().getModuleManufacturers().enqueue(mGetModuleManufacturersResponseCallback);
            }
            else if(mProgressDialog != null)
                mProgressDialog.dismiss();
        }
        if (!isValid){
            if(mProgressDialog != null)
                mProgressDialog.dismiss();
        }
    }

    @Override
    public void onNetworkRequestEvent(int action) {
        // Codes other than the four handled below are ignored.
        switch (action){
            // dismiss the progress dialog
            case 200:
                if(mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                break;
            // no internet connection
            case 10:
                showNoConnectivityMessage(false);
                break;
            // server unreachable
            case 300:
                showNoConnectivityMessage(true);
                break;
            // show the progress dialog
            case 100:
                showProgressDialog(LocalizationManager.getInstance().getString("API_Site_Validating_Site_Data"));
                break;
        }
    }

    /**
     * A true argument selects the server-unreachable text, false the no-connection text. When
     * editing only a toast is shown; when creating, a dialog offers to keep the site locally and
     * open its map.
     */
    private void showNoConnectivityMessage(boolean serviceAvailable){
        if(mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        
        if(mIsUpdateSite){
            android.widget.Toast
                    .makeText(
                            AddSolarSiteActivity.this,
                            serviceAvailable ? LocalizationManager.getInstance().getString("API_Server_UnReachable") : LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"),
                            android.widget.Toast.LENGTH_SHORT).show();
            return;
        }

        new MaterialDialog.Builder(this)
                .title(serviceAvailable ? LocalizationManager.getInstance().getString("API_Server_UnReachable") : LocalizationManager.getInstance().getString("API_No_Connection"))
                .titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_Site_Skip_To_Map"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_Site_Open_Map"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Falls back to the form's data when no named site has been built yet, so
                        // the local site is at least given the entered name.
                        if ((mNewSite == null) || ((mNewSite != null) && (TextUtils.isEmpty(mNewSite.getName()))))
                            mNewSite = mAddSolarSiteFragment.getSiteData();
                        SolarSite newSite = new SolarSite(mNewSite);
                        newSite.setLocal(true);
                        // The offline id is the current time in milliseconds as text; a clock
                        // reading of 1234 ms gives the id "1234".
                        newSite.setOfflineId(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                        newSite.save(getApplicationContext());
                        MapManager.openSiteMap(AddSolarSiteActivity.this, newSite, 200, null, true);
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .negativeText(LocalizationManager.getInstance().getString("API_Cancel"))
                .show();
    }

    private void showInfoDialog(String title, String content){
        new MaterialDialog.Builder(this)
                .title(title)
                .titleColor(Color.BLACK)
                .content(content)
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                .show();
    }

    private void showErrorDialog(String content){
        showInfoDialog(LocalizationManager.getInstance().getString("API_Error_Header"), content);
    }

    /**
     * Acts only while still on step 0, and only once both accounts and manufacturers are synced.
     * The event is posted sticky, so if the activity is stopped it waits until registerSticky
     * delivers it in onStart.
     */
    private void onDataSourceSynced(){
        if(mCurrentPage == 0) {
            if ( mAccountsSynced && mModuleManufacturersSynced){
                if(!isCancelled){
                    CommonUseEvent event = new CommonUseEvent(100);
                    EventBus.getDefault().postSticky(event);
                }
                else if(mProgressDialog != null)
                    mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Moves to the address map step. The map fragment is created only once; later visits only
     * rename its marker with the current site name.
     */
    private void goToSecondStep(){
        mCurrentPage = 1;

        if(mProgressDialog != null)
            mProgressDialog.dismiss();

        if(mAddressMapFragment == null) {
            mAddressMapFragment = AddressMapFragment.newInstance(true, mNewSite.getName());
            mAddressMapFragment.setSiteDataCallbacks(this);
            // Pending transactions are run first so the replace below does not overlap one still
            // queued.
            this.getSupportFragmentManager().executePendingTransactions();
            // commitAllowingStateLoss lets this go through even after state has been saved, since
            // this method runs from event and permission callbacks that can arrive at any time.
            getSupportFragmentManager().beginTransaction().replace(mFragmentMapContainer.getId(), mAddressMapFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss();
        }
        else {
            mAddressMapFragment.setMarkerTitle(mNewSite.getName());
        }
        mFragmentMapContainer.setVisibility(View.VISIBLE);
        showMap();
    }

    /**
     * Closes the sync progress dialog and either asks for fine location or, when the permission is
     * already granted, goes straight to the map step.
     */
    private void requestLocationPermission() {
        if(mProgressDialog != null)
            mProgressDialog.dismiss();

        if (ContextCompat.checkSelfPermission(AddSolarSiteActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(AddSolarSiteActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }else{
            goToSecondStep();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                goToSecondStep();
                return;
            }

            case MY_PERMISSIONS_TAKE_PHOTO:{
                // The photo actions run only when the first result is a grant; an empty result
                // array from a cancelled request counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mAddSolarSiteFragment.takePhoto();
                }
                return;
            }

            case MY_PERMISSIONS_READ_EXTERNAL_STORAGE:{
                if(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    mAddSolarSiteFragment.choosePhoto();
                }
                return;
            }

        }
    }

    /**
     * A null response means a transport failure and sets the failure flag; otherwise the error
     * response travels in the event. onEvent sends both to the server-unreachable message.
     */
    private void onGetModuleManufacturersError(Response res){
        RequestResultEvent event = new RequestResultEvent("ThirdPartyComponentsOperationsService.manufacturersList", res);
        if (res == null)
            event.setFailure(true);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Hides the form and lets the map fill the remaining space: in a LinearLayout, height 0 with
     * weight 1 takes all the leftover height.
     */
    private void showMap(){
        mFragmentContainer.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mFragmentMapContainer.getLayoutParams();
        if(params == null)
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        else{
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 0;
            params.weight = 1;
        }
        mFragmentMapContainer.setLayoutParams(params);
    }

    /**
     * Mini mode fixes the map at 160 dp with weight 0, leaving the rest for the details form; full
     * mode returns to height 0 with weight 1 so the map takes all remaining space.
     */
    private void setMapMiniMode(boolean isMiniMode){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mFragmentMapContainer.getLayoutParams();
        if(params == null)
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isMiniMode ? (int)Utils.convertDpToPixel(160, this) : 0);
        else{
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = isMiniMode ? (int)Utils.convertDpToPixel(160, this) : 0;
            params.weight = (isMiniMode) ? 0 : 1;
        }
        mFragmentMapContainer.setLayoutParams(params);
    }

    private void hideDoneCancelActionBar() {
        // The mask names home, title and custom view; only home is set in the first argument, so
        // title and custom view are cleared before the title is turned back on.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME,
                ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ab_overlay));
    }

    /**
     * Replaces any earlier progress dialog, so only one is tracked, and resets isCancelled for the
     * new operation.
     */
    private void showProgressDialog(String message){
        if(mProgressDialog != null)
            mProgressDialog.dismiss();

        isCancelled = false;
        mProgressDialog =  new MaterialDialog.Builder(this)
                .content(message)
                .contentColor(Color.BLACK)
                .progress(true, 0)
                .cancelable(false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isCancelled = true;
                    }
                })
                .canceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void onBackPressed(){
        // Back moves one page back instead of leaving, except on step 0.
        switch (mCurrentPage){
            case 0:
                super.onBackPressed();
                break;
            case 1:
                // From the map the form becomes visible again; the map fragment stays attached and
                // is reused by goToSecondStep.
                mCurrentPage = 0;
                mFragmentMapContainer.setVisibility(View.GONE);
                mFragmentContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                mCurrentPage = 1;
                // The details are kept before the fragment is replaced, so they can be handed back
                // through getLastStepSolarSite.
                mLastStepSolarSite = mAddSolarSiteDetailsFragment.getSiteData();
                mIsTariffEnabled = false;
                // Puts the step-0 form fragment back into the container, which is hidden right
                // after while the map returns to full size.
                getSupportFragmentManager().beginTransaction().replace(mFragmentContainer.getId(), mAddSolarSiteFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).commit();
                setMapMiniMode(false);
                mFragmentContainer.setVisibility(View.GONE);
                mAddressMapFragment.setMiniMode(false, true);

                ((TextView) findViewById(R.id.add_site_next)).setText(LocalizationManager.getInstance().getString("API_Next"));
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Copies account, location, primary module and tariff from the step-2 site into newSite.
     * siteData must have a location and a primary module, since both are read without null checks.
     */
    private void updateSiteForUpload(SolarSite siteData, CreateSite newSite) {
        newSite.setAccountId(siteData.getAccountId());

        SiteLocation siteLocation = new SiteLocation();
        siteLocation.setAddress(siteData.getLocation().getAddressLine1());
        siteLocation.setAddress2(siteData.getLocation().getAddressLine2());
        siteLocation.setCity(siteData.getLocation().getCity());
        // The country code is filled from the Location's country value.
        siteLocation.setCountryCode(siteData.getLocation().getCountry());
        siteLocation.setLatitude(siteData.getLocation().getLatitude());
        siteLocation.setLongitude(siteData.getLocation().getLongitude());
        siteLocation.setState(siteData.getLocation().getState());
        siteLocation.setZipCode(siteData.getLocation().getZipCode());
        newSite.setLocation(siteLocation);

        CreateUpdateSiteModule module = new CreateUpdateSiteModule();
        module.setManufacturerName(siteData.getPrimaryModule().getManufacturerName());
        module.setMaximumPower(siteData.getPrimaryModule().getMaximumPower());
        module.setModelName(siteData.getPrimaryModule().getModelName());
        module.setTemperatureCoef(siteData.getPrimaryModule().getTemperatureCoef());
        newSite.setPrimaryModule(module);

        // When tariff is disabled, tariff and currency are cleared so values from an earlier
        // attempt are not sent.
        if(siteData.isTariffEnabled()){
            newSite.setTariff(siteData.getTariff());
            newSite.setCurrencyCode(siteData.getCurrency());
        }
        else {
            newSite.setTariff(null);
            newSite.setCurrencyCode(null);
        }
    }

    @Override
    public SolarSite getSolarSite() {
        // The site passed in through the intent, or null when a new site is being created from
        // scratch.
        return mUncompletedSolarSite;
    }

    @Override
    public boolean isUncompletedSolarSitePresent() {
        // True for both edits and completions of an already open map; isUpdateSite tells the two
        // apart.
        return mUncompletedSolarSite != null;
    }

    @Override
    public boolean isTariffEnabled() {
        return mIsTariffEnabled;
    }

    @Override
    public CreateSite getCreateSite() {
        // Non-null from onCreate on, though onSiteMainDataValidated may replace the object.
        return mNewSite;
    }

    @Override
    public SolarSite getLastStepSolarSite(){
        return mLastStepSolarSite;
    }

    @Override
    public boolean isLastStepSolarSitePresent() {
        // False until the first submit or the first back step from the details page.
        return mLastStepSolarSite != null;
    }
}
