/*
 * Holds the current site's details and keeps them across restarts. getSiteDetails switches to or
 * refreshes a site, fetches the field overview and then the allowed devices, and calls the
 * listener's onReceive with the cached overview once the second request ends. Replies for a site
 * that is no longer current are dropped. saveLastData writes the last overview, allowed devices,
 * site id and SolarField to a private SharedPreferences file, and getInstance reads them back once
 * through loadLastData. Other requests fill the utility-rate flags, the per-site load type and the
 * site-feature list, and helper methods set Firebase Analytics user properties derived from this
 * state.
 */
package com.evnelio.common.utils.repos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.HomeAutomationServiceClient;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.models.AllowedDevicesResponse;
import com.evnelio.common.models.LoadTypeResponse;
import com.evnelio.common.models.PowerFlowData;
import com.evnelio.common.models.SiteCurrentPowerFlow;
import com.evnelio.common.models.SiteFeature;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;
import com.evnelio.common.models.fieldOverview.UtilityRatesFeatureEnabledResponse;
import com.evnelio.common.utils.RatingAppHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiteDetailsRepo {

    /**
     * Body of the last successful field-overview reply; null after a site switch until a new reply
     * arrives, and restored from preferences at startup.
     */
    private FieldOverviewResponse lastValidResponse;
    /**
     * Body of the last successful allowed-devices reply; the is...Allowed checks read its device
     * codes.
     */
    private AllowedDevicesResponse allowedDevicesLastResponse;
    /**
     * Set from outside through setSolarField, cleared on a site switch, persisted by saveLastData
     * and restored by loadLastData.
     */
    private SolarField solarField;
    /**
     * Current site, where 0 means none; async callbacks compare the id they captured with this one
     * to drop stale replies.
     */
    private long siteId;

    /**
     * Names both the preferences file for load types and the key prefix, so site 42 is stored
     * under Load_type42.
     */
    public static final String LOAD_TYPE = "Load_type";

    /**
     * Keys inside the repository's own preferences file, which is named after this class plus _SP.
     */
    private static final String LAST_VALID_RESPONSE = "last_valid_response";
    private static final String SITE_ID = "site_id";
    private static final String ALLOWED_DEVICES_LAST_RESPONSE = "allowed_devices_last_response";
    /**
     * Codes looked up in the allowed-devices list by the matching is...Allowed method.
     */
    private static final int ALLOW_EV_CHARGER = 21;
    private static final int ALLOW_LOAD_DEVICE = 20;
    private static final int ALLOW_STORAGE = 19;
    /**
     * Filled only by getUtilityRatesFeatureEnabled; false until a successful reply arrives, and
     * never persisted.
     */
    private boolean isUtilityRatesFeatureEnabled;
    private boolean isNegativeRateOptimization;
    /**
     * Replaced by a fresh list on a site switch and filled by loadSiteFeatures.
     */
    private List<SiteFeature> siteFeatures = new ArrayList<>();

    private static SiteDetailsRepo instance;

    /**
     * Restores the persisted state before returning the new instance, so the first caller already
     * sees cached data.
     */
    public static synchronized SiteDetailsRepo getInstance() {
        if (instance == null) {
            instance = new SiteDetailsRepo();
            instance.loadLastData();
        }
        return instance;
    }

    /**
     * Refreshes whichever site is current, including one restored from preferences.
     */
    public void getSiteDetails(OnDataReceivedListener onDataReceivedListener) {
        getSiteDetails(siteId, onDataReceivedListener);
    }

    public void getSiteDetails(long siteId, OnDataReceivedListener onDataReceivedListener) {

        // A new site drops the old site's cached state; refreshing the same site keeps the cached
        // data visible while the request runs.
        if (this.siteId != siteId) {
            siteFeatures = new ArrayList<>();
            SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext()
                    .getSharedPreferences(LOAD_TYPE,
                            Context.MODE_PRIVATE);

            // Load type is cached per site under LOAD_TYPE + siteId; only a missing entry triggers
            // getLoadType, which stores it.
            String loadType = sharedPreferences.getString(LOAD_TYPE + siteId, null);
            if (loadType == null) {
                this.getLoadType(siteId);
            }

            lastValidResponse = null;
            allowedDevicesLastResponse = null;
            solarField = null;
        }
        // Assigned before the request so the callbacks' stale-reply check compares against the new
        // site; saveLastData then persists the id and any cleared fields.
        this.siteId = siteId;
        saveLastData();
        // The previous call is not cancelled, so overlapping replies are sorted out only by the
        // site-id check below.
        Call<FieldOverviewResponse> call = ServiceClient.getInstance().getSiteJsonDataService().getFieldOverview(siteId);

        APIHelper.enqueueWithRetry(call, new Callback<FieldOverviewResponse>() {
            @Override
            public void onResponse(Call<FieldOverviewResponse> call, Response<FieldOverviewResponse> response) {
                // Compares the captured parameter with the current field, so a reply for site 5
                // that arrives after a switch to site 7 is ignored.
                if (siteId != SiteDetailsRepo.this.siteId) {
                    return;
                }
                // The overview is saved before getAllowedDevices is chained, so it survives a
                // restart whatever the second request does; that request then invokes onReceive.
                if (response.isSuccessful() && !call.isCanceled()) {
                    lastValidResponse = response.body();
                    saveLastData();
                    getAllowedDevices(onDataReceivedListener);
                } else {
                    RatingAppHandler.get().reset();
                    // Of the failed statuses, only ServiceClient.ACCESS_FORBIDDEN_CODE is passed
                    // to the listener, through onAccessForbidden.
                    if (response.code() == ServiceClient.ACCESS_FORBIDDEN_CODE) {
                        onDataReceivedListener.onAccessForbidden();
                    }
                }

                // Runs on every reply for the current site, failures included, so Has_Meter and
                // Site_Type follow whatever overview is cached.
                setMeterUserProperties();
            }

            @Override
            public void onFailure(Call<FieldOverviewResponse> call, Throwable t) {
                // Logged for every transport failure, cancelled calls included; only failures that
                // were not cancelled reach onFailed.
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Show_Downtime_Messaging", new Bundle());
                if (!call.isCanceled() && onDataReceivedListener != null) {
                    onDataReceivedListener.onFailed();
                }
                setMeterUserProperties();
            }
        });
    }


    /**
     * Stores two flags for the current site and has no callback, so isUtilityRatesFeatureEnabled
     * and isNegativeRateOptimization change only once the reply arrives.
     */
    public void getUtilityRatesFeatureEnabled(){
        ServicesServiceClient.getInstance().getUtilityRatesService().isUtilityRatesSupported(siteId).enqueue(new Callback<UtilityRatesFeatureEnabledResponse>() {
            @Override
            public void onResponse(Call<UtilityRatesFeatureEnabledResponse> call, Response<UtilityRatesFeatureEnabledResponse> response) {
                // On any error the earlier flag values stay as they were.
                if (response.isSuccessful() && response.body() != null) {
                    isUtilityRatesFeatureEnabled = response.body().isUtilityEnabled();
                    isNegativeRateOptimization = response.body().isNegativeRateOptimization();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", response == null || response.message() == null ? "Unknown error" : response.message());
                    // The site id goes in as text, so site 42 is logged as "42".
                    bundle.putString("label", siteId + "");
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Energy_Overview", bundle);
                }
            }

            @Override
            public void onFailure(Call<UtilityRatesFeatureEnabledResponse> call, Throwable t) {
                // Cancelled requests are not reported to analytics.
                if (call == null || !call.isCanceled()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", t == null || t.getMessage() == null ? "Unknown error" : t.getMessage());
                    bundle.putString("label", siteId + "");
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Energy_Overview", bundle);
                }
            }
        });
    }

    public boolean isUtilityRatesFeatureEnabled() {
        return isUtilityRatesFeatureEnabled;
    }

    public boolean isNegativeRateOptimization() {
        return isNegativeRateOptimization;
    }

    /**
     * Each object is restored only when its stored JSON string is non-empty, and a missing site id
     * reads as 0.
     */
    private void loadLastData() {
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(SiteDetailsRepo.class.getName() + "_SP",
                Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String fieldOverviewLastResponseString = sp.getString(LAST_VALID_RESPONSE, null);
        if (!TextUtils.isEmpty(fieldOverviewLastResponseString)) {
            lastValidResponse = gson.fromJson(fieldOverviewLastResponseString, FieldOverviewResponse.class);
        }

        siteId = sp.getLong(SITE_ID, 0);

        String allowedDevicesLastResponseString = sp.getString(ALLOWED_DEVICES_LAST_RESPONSE, null);
        if (!TextUtils.isEmpty(allowedDevicesLastResponseString)) {
            allowedDevicesLastResponse = gson.fromJson(allowedDevicesLastResponseString, AllowedDevicesResponse.class);
        }

        String solarFieldLastResponseString = sp.getString("solar_field", null);
        if (!TextUtils.isEmpty(solarFieldLastResponseString)) {
            solarField = gson.fromJson(solarFieldLastResponseString, SolarField.class);
        }
    }

    /**
     * Fetches one site's load type and caches it in the LOAD_TYPE preferences file; nothing is
     * returned to the caller.
     */
    public void getLoadType(Long siteId) {
        Call<LoadTypeResponse> call = ServicesServiceClient.getInstance().getPowerFlowService().getLoadType(siteId);

        APIHelper.enqueueWithRetry(call, new Callback<LoadTypeResponse>() {
            @Override
            public void onResponse(Call<LoadTypeResponse> call, Response<LoadTypeResponse> response) {
                if (response.isSuccessful()) {
                    String loadType = response.body().getLoadType();
                    SharedPreferences sharedPreferences = CommonInitializer.getInstance()
                            .getApplicationContext()
                            .getSharedPreferences(
                                    LOAD_TYPE, Context.MODE_PRIVATE);
                    // commit writes synchronously, so the next getSiteDetails for this site finds
                    // the entry and skips the request.
                    sharedPreferences.edit().putString(LOAD_TYPE + siteId
                            , loadType).commit();
                }
            }

            @Override
            public void onFailure(Call<LoadTypeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * True only when the cached overview has a non-empty currentPowerFlow URI and is not flagged
     * low cost; any missing level along the chain gives false.
     */
    public boolean isSiteWithMeter() {
        return lastValidResponse != null &&
                lastValidResponse.getFieldOverviewData() != null &&
                lastValidResponse.getFieldOverviewData().getUris() != null &&
                lastValidResponse.getFieldOverviewData().getFieldOverviewData() != null &&
                !TextUtils.isEmpty(lastValidResponse.getFieldOverviewData().getUris().getCurrentPowerFlow())
                && !lastValidResponse.getFieldOverviewData().getFieldOverviewData().getIsLowCost();
    }

    public void getAllowedDevices(OnDataReceivedListener onDataReceivedListener) {
        // Captured at call time so a reply that arrives after a site switch can be recognised and
        // dropped.
        final long siteId = this.siteId;
        Call<AllowedDevicesResponse> call = HomeAutomationServiceClient.getInstance().getHomeAutomationService()
                .getSmartHomeAllowedDevices(siteId);

        APIHelper.enqueueWithRetry(call, new Callback<AllowedDevicesResponse>() {
            @Override
            public void onResponse(Call<AllowedDevicesResponse> call, Response<AllowedDevicesResponse> response) {
                if (siteId != SiteDetailsRepo.this.siteId) {
                    return;
                }
                // An unsuccessful reply keeps the previous allowed-devices data, which is null
                // right after a site switch.
                if (response.isSuccessful()) {
                    allowedDevicesLastResponse = response.body();
                    saveLastData();
                }

                // A current-site reply and any transport failure both end by updating the device
                // properties and calling onReceive with the cached overview.
                setSEMUserProperties();
                onDataReceivedListener.onReceive(lastValidResponse);
            }

            @Override
            public void onFailure(Call<AllowedDevicesResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }

                setSEMUserProperties();
                onDataReceivedListener.onReceive(lastValidResponse);
            }
        });
    }

    /**
     * Has_Meter follows isSiteWithMeter; Site_Type is set here only for the LOW_COST and
     * UTILITY_SCALE classes, and setSiteTypeUserProperties handles DEFAULT.
     */
    private void setMeterUserProperties() {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        instance.setUserProperty("Has_Meter", isSiteWithMeter() ? "True" : "False");
        if(lastValidResponse != null) {
            String siteClassType = lastValidResponse.getSiteClassType();
            if (siteClassType.equals("LOW_COST")) {
                instance.setUserProperty("Site_Type", "Low cost");
            } else if (siteClassType.equals("UTILITY_SCALE")) {
                instance.setUserProperty("Site_Type", "Utility scale");
            }
        }
    }

    /**
     * Derives the device properties from the cached allowed devices; Smart_Devices_Num is set to 0
     * only when smart devices are not allowed and is otherwise left alone.
     */
    private void setSEMUserProperties() {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        instance.setUserProperty("Has_Storage", isStorageAllowed() ? "True" : "False");
        instance.setUserProperty("Has_Smart_Devices", isSmartDevicesAllowed() ? "True" : "False");
        instance.setUserProperty("Has_EV_Charger", isEvChargerAllowed() ? "True" : "False");
        if(!isSmartDevicesAllowed()) {
            instance.setUserProperty("Smart_Devices_Num", String.valueOf(0));
        }
    }

    /**
     * Copies each field into the preferences file; a null object or a zero site id removes its
     * key, so loadLastData then reads it back as absent.
     */
    private void saveLastData() {
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(SiteDetailsRepo.class.getName() + "_SP",
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        if (lastValidResponse != null) {
            String fieldOverviewLastValidResponseString = gson.toJson(lastValidResponse);
            sp.edit().putString(LAST_VALID_RESPONSE, fieldOverviewLastValidResponseString).commit();
        } else {
            sp.edit().remove(LAST_VALID_RESPONSE).commit();
        }

        if (siteId != 0) {
            sp.edit().putLong(SITE_ID, siteId).commit();
        } else {
            sp.edit().remove(SITE_ID).commit();
        }

        if (allowedDevicesLastResponse != null) {
            String allowedDevicesLastValidResponseString = gson.toJson(allowedDevicesLastResponse);
            sp.edit().putString(ALLOWED_DEVICES_LAST_RESPONSE, allowedDevicesLastValidResponseString).commit();
        } else {
            sp.edit().remove(ALLOWED_DEVICES_LAST_RESPONSE).commit();
        }

        if (solarField != null) {
            String solarFieldLastValidResponseString = gson.toJson(solarField);
            sp.edit().putString("solar_field", solarFieldLastValidResponseString).commit();
        } else {
            sp.edit().remove("solar_field").commit();
        }
    }

    public FieldOverviewResponse getLastSiteDetailsResponse() {
        return lastValidResponse;
    }

    /**
     * True when load devices or EV chargers are allowed; storage alone does not count.
     */
    public boolean isSmartHomeAllowed() {
        return isSmartDevicesAllowed() || isEvChargerAllowed();
    }

    /**
     * False when no allowed-devices data is cached; otherwise true only if the list contains
     * ALLOW_LOAD_DEVICE.
     */
    public boolean isSmartDevicesAllowed() {
        if (allowedDevicesLastResponse == null || allowedDevicesLastResponse.getAllowedDevices() == null) {
            return false;
        }

        if (ArrayUtils.contains(allowedDevicesLastResponse.getAllowedDevices(), ALLOW_LOAD_DEVICE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as isSmartDevicesAllowed, applied to ALLOW_EV_CHARGER.
     */
    public boolean isEvChargerAllowed() {
        if (allowedDevicesLastResponse == null || allowedDevicesLastResponse.getAllowedDevices() == null) {
            return false;
        }

        if (ArrayUtils.contains(allowedDevicesLastResponse.getAllowedDevices(), ALLOW_EV_CHARGER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as isSmartDevicesAllowed, applied to ALLOW_STORAGE.
     */
    public boolean isStorageAllowed() {
        if (allowedDevicesLastResponse == null || allowedDevicesLastResponse.getAllowedDevices() == null) {
            return false;
        }

        if (ArrayUtils.contains(allowedDevicesLastResponse.getAllowedDevices(), ALLOW_STORAGE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any non-null value other than Residential maps to Commercial before the other overload is
     * called.
     */
    public void setSiteTypeUserProperties(PowerFlowData.LoadType loadType) {
        // An unknown load type is reported as residential
        SiteCurrentPowerFlow.LoadType loadTypeSiteCurrentFlow = SiteCurrentPowerFlow.LoadType.Residential;
        if (loadType != null){
            loadTypeSiteCurrentFlow = loadType == PowerFlowData.LoadType.Residential ?
                    SiteCurrentPowerFlow.LoadType.Residential : SiteCurrentPowerFlow.LoadType.Commercial;
        }

        setSiteTypeUserProperties(loadTypeSiteCurrentFlow);
    }

    /**
     * Only a cached overview whose class type is DEFAULT gets Residential or Commercial; with no
     * cached overview nothing is set, and Unknown needs a null argument to this overload.
     */
    public void setSiteTypeUserProperties(SiteCurrentPowerFlow.LoadType loadType) {
        if (lastValidResponse == null || !lastValidResponse.getSiteClassType().equals("DEFAULT")){
            return;
        }

        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        if (loadType == null) {
            instance.setUserProperty("Site_Type", "Unknown");
        } else {
            instance.setUserProperty("Site_Type", loadType.equals(SiteCurrentPowerFlow.LoadType.Residential) ? "Residential" : "Commercial");
        }
    }

    /**
     * Sets every site property to its neutral value, including Has_Backup_Reserve, which no other
     * method here sets.
     */
    public void resetAllSiteUserProperties() {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        instance.setUserProperty("Site_Type", "Unknown");
        instance.setUserProperty("Has_Meter", "False");
        instance.setUserProperty("Has_Storage", "False");
        instance.setUserProperty("Has_EV_Charger", "False");
        instance.setUserProperty("Has_Smart_Devices", "False");
        instance.setUserProperty("Smart_Devices_Num", "0");
        instance.setUserProperty("Has_Backup_Reserve", "False");
    }

    public SolarField getSolarField() {
        return solarField;
    }

    /**
     * Updates memory only; the value is persisted by the next saveLastData, which getSiteDetails
     * and its successful replies trigger.
     */
    public void setSolarField(SolarField solarField) {
        this.solarField = solarField;
    }

    /**
     * On success the whole feature list is replaced inside the same list object; on error the old
     * list stays, and the failure is logged and reported.
     */
    public void loadSiteFeatures(Long siteId, OnSiteFeaturesReceivedListener onSiteFeaturesReceivedListener) {
        ServiceClient.getInstance().getSiteJsonDataService().getSiteFeatures(siteId).enqueue(new Callback<List<SiteFeature>>() {
            @Override
            public void onResponse(Call<List<SiteFeature>> call, Response<List<SiteFeature>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    siteFeatures.clear();
                    siteFeatures.addAll(response.body());
                    if (onSiteFeaturesReceivedListener != null){
                        onSiteFeaturesReceivedListener.onReceive();
                    }
                } else {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
                    String errorInfo = response == null || response.message() == null ? "Unknown error" : response.message();
                    Bundle params = new Bundle();
                    params.putString("info", errorInfo);
                    instance.logEvent("Error_Get_Site_Features", params);
                    if (onSiteFeaturesReceivedListener != null){
                        onSiteFeaturesReceivedListener.onFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SiteFeature>> call, Throwable t) {
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
                String errorInfo = t == null || t.getMessage() == null ? "Unknown error" : t.getMessage();
                Bundle params = new Bundle();
                params.putString("info", errorInfo);
                instance.logEvent("Error_Get_Site_Features", params);
                if (onSiteFeaturesReceivedListener != null){
                    onSiteFeaturesReceivedListener.onFailed();
                }
            }
        });
    }

    /**
     * False until a loadSiteFeatures reply has put CELLULAR_TO_WIFI into the list.
     */
    public boolean isCellularToWifiFeatureSupported() {
        return siteFeatures != null && siteFeatures.contains(SiteFeature.CELLULAR_TO_WIFI);
    }
}
