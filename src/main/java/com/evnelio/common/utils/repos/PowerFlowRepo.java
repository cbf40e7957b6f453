/*
 * Builds the data behind a site's power-flow view from several asynchronous sources: site details,
 * today's production total, weather and the live power flow. init starts these loads together and
 * gives each one the same Boolean flag array plus its own index. Every callback fills its slot and
 * calls checkIfAllTasksFinished, which reports to the OnReceiveInit only once no slot is null.
 * update refreshes the storage flags from StorageRepo and then fetches the live power flow from
 * one of two endpoints, chosen by the static LEGACY_SERVER flag that checkPowerFlowEnabledFeature
 * sets when its response arrives. Each response becomes PowerFlowData fields plus a map from
 * CONNECTION_ENUM to connection values; load type comes from SharedPreferences, and the last site
 * id is kept in a separate preferences file.
 */
package com.evnelio.common.utils.repos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.CurrentPowerFlow;
import com.evnelio.common.models.CurrentPowerFlowResponse;
import com.evnelio.common.models.CurrentWeatherData;
import com.evnelio.common.models.FeatureEnableResponse;
import com.evnelio.common.models.PowerFlowConnection;
import com.evnelio.common.models.PowerFlowConnectionsAndBottomElements;
import com.evnelio.common.models.PowerFlowConnectionsAndBottomElements.CONNECTION_ENUM;
import com.evnelio.common.models.PowerFlowData;
import com.evnelio.common.models.SiteCurrentPowerFlow;
import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;
import com.evnelio.common.models.response.EnergyOverviewResponse;
import com.evnelio.common.models.response.EnergyProducedOverview;
import com.evnelio.common.utils.interfaces.OnReceiveInit;
import com.evnelio.common.utils.interfaces.OnReceiveUpdate;
import com.evnelio.common.utils.interfaces.PowerFlowProvider;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton provider. The fields isStorageCommunicating and isWeatherGuard are written by update
 * and read later by the response callbacks, so every caller of getInstance shares one copy of that
 * state.
 */
public class PowerFlowRepo implements PowerFlowProvider {

    /**
     * Compared with the charger status ignoring case, so "charging" or "CHARGING" also counts when
     * deciding whether an INVERTER_TO_EV connection is added.
     */
    private static final String CHARGING = "Charging";

    private static final String LAST_VALID_CONNECTIONS_AND_BOTTOM_ELEMENTS_RESPONSE = "last_valid_connections_and_bottom_elements_response";
    /**
     * Preference key that loadLastData reads from the file named after this class.
     */
    private static final String LAST_VALID_DATA_RESPONSE = "last_valid_data_response";
    /**
     * Preference key under which saveLastData stores siteId and from which loadLastData reads it
     * back.
     */
    private static final String SITE_ID = "site_id";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PowerFlowRepo instance;
    /**
     * Public, static and mutable. When true, loadCurrentPowerFlowData uses ServiceClient's site
     * JSON endpoint; when false, it uses the power flow service. It starts as true and is
     * rewritten on every checkPowerFlowEnabledFeature response.
     */
    public static boolean LEGACY_SERVER = true;
    /**
     * 30 * 1000 = 30000, passed to onSuccess as the refresh rate when the server response carries
     * none.
     */
    public static final int REFRESH_DURATION_DEFAULT_VALUE = 30 * 1000;
    public static final int REFRESH_DURATION_FAILURE_VALUE = 15 * 1000; // 15 sec

    /**
     * Refreshed by loadStorageData at the start of each update. When false, storage status is
     * forced to NoCommunication and every storage connection (INVERTER_TO_STORAGE,
     * STORAGE_TO_INVERTER) is left out of the connection map.
     */
    private boolean isStorageCommunicating;
    /**
     * Also refreshed by loadStorageData, and copied into each StorageState built from a response
     * rather than taken from the server.
     */
    private boolean isWeatherGuard;
    private Calendar currentTimeCalendar;
    /**
     * Read from and written to preferences by loadLastData and saveLastData. Requests take their
     * id from getSiteId instead, which reads the solar field.
     */
    private long siteId;


    /**
     * Synchronized, so concurrent first calls still create one instance. loadLastData runs once,
     * right after construction, and needs CommonInitializer to already hold an application
     * context.
     */
    public static synchronized PowerFlowRepo getInstance() {
        if (instance == null) {
            instance = new PowerFlowRepo();
            instance.loadLastData();
        }
        return instance;
    }

    /**
     * Starts the first load for the current site. The call that fills the last pending flag
     * reports the objects it was given. Minimal sites use three flags and metered sites use two.
     * The array length must match the number of tasks started: a longer array keeps a null slot
     * forever and never reports, and a shorter one ignores a task.
     */
    @Override
    public void init(OnReceiveInit onReceive) {

        // Both objects are shared by reference with every task started below. Weather stores into
        // powerFlowData directly, while power-flow results arrive as new objects through
        // OnReceiveUpdate.
        PowerFlowData powerFlowData = new PowerFlowData();
        PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements = new PowerFlowConnectionsAndBottomElements();

        // Fire-and-forget: the request is only enqueued here, so loadCurrentPowerFlowData during
        // this init may still read the LEGACY_SERVER value from before this response arrives.
        checkPowerFlowEnabledFeature();

        // sites without a meter get the minimal power flow
        powerFlowData.setMinimal(!isSiteWithMeterFromProvider());
        // The minimal flag is set before any task starts because setConnections and
        // setConnectionsServices read isMinimal when responses are parsed.
        if (powerFlowData.isMinimal()) {
            // [ site details data, today total production data, weather data ]
            Boolean[] tasksFinishSuccessFlags = {null, null, null};
            // In the minimal path, both the site-details task (through onSiteDetailsReceived's
            // else branch) and the energy-overview task call update. The live power flow may
            // therefore be fetched twice in one init, and each fetch decides only its own task's
            // flag.
            loadSiteDetailsData(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, 0, onReceive);
            loadEnergyOverviewData(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, 1, onReceive);
            loadWeatherData(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, 2, onReceive);
        } else {
            // [ today total production data, weather data ]

            Boolean[] tasksFinishSuccessFlags = {null, null};
            // The metered path skips site details. The energy-overview task calls update itself,
            // so its flag is true only if both the overview request and the power-flow request
            // succeed.
            loadEnergyOverviewData(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, 0, onReceive);
            loadWeatherData(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, 1, onReceive);
        }

    }

    /**
     * Re-reads the storage flags synchronously, then enqueues the live power-flow request. The
     * result reaches onReceive with a newly built connections object, while lastPowerFlowData is
     * changed in place (load type, storage and EV flags). A null onReceive is allowed, and the
     * request still runs.
     */
    @Override
    public void update(PowerFlowData lastPowerFlowData, final OnReceiveUpdate onReceive) {
        // [ storage data, siteCurrentPowerFlow data ]
        loadStorageData();
        // Must come after loadStorageData, because the response callbacks read
        // isStorageCommunicating and isWeatherGuard when they run.
        loadCurrentPowerFlowData(lastPowerFlowData, onReceive);
    }

    /**
     * Asks the power flow service whether the feature is enabled for the current site. An enabled
     * feature sets LEGACY_SERVER to false. A disabled feature, an unsuccessful answer, an empty
     * body or a network failure each set it to true. Nothing in this class waits for the result.
     */
    protected void checkPowerFlowEnabledFeature() {
        ServicesServiceClient.getInstance().getPowerFlowService().isPowerFlowFeatureEnabled(getSiteId()).enqueue(new retrofit2.Callback<FeatureEnableResponse>() {
            @Override
            public void onResponse(Call<FeatureEnableResponse> call, Response<FeatureEnableResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LEGACY_SERVER = !response.body().getFeatureEnable();
                } else {
                    LEGACY_SERVER = true;
                }
            }

            @Override
            public void onFailure(Call<FeatureEnableResponse> call, Throwable throwable) {
                // Only logs. The assignment below still falls back to true, so the legacy endpoint
                // is chosen after a failure.
                Log.d("TAG", "Can't get isPowerFlowWidgetEnable. reason: " + (throwable.getMessage() != null ? throwable.getMessage() : "Unknown error"));
                LEGACY_SERVER = true;
            }
        });
    }

    /**
     * Weather task. A success that carries null data counts as a failed task, the same as onFail,
     * so init cannot succeed without weather. Every branch writes its flag before calling
     * checkIfAllTasksFinished, which keeps the pending check accurate.
     */
    protected void loadWeatherData(final PowerFlowData powerFlowData, final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, final Boolean[] tasksFinishSuccessFlags, final int arrayIndexElement, final OnReceiveInit onReceiveInit) {
        WeatherRepo.getInstance().loadWeatherData(new WeatherRepo.OnReceive() {
            @Override
            public void onSuccess(CurrentWeatherData currentWeatherData) {
                if (currentWeatherData != null) {
                    powerFlowData.setCurrentWeatherData(currentWeatherData);
                    tasksFinishSuccessFlags[arrayIndexElement] = true;
                    Log.d("POWERFLOW123", "checkIfAllTasksFinished from loadWeatherData onSuccess currentWeatherData != null");
                    checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
                } else {
                    tasksFinishSuccessFlags[arrayIndexElement] = false;
                    Log.d("POWERFLOW123", "checkIfAllTasksFinished from loadWeatherData onSuccess currentWeatherData == null");
                    checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
                }
            }

            @Override
            public void onFail(String reason) {
                tasksFinishSuccessFlags[arrayIndexElement] = false;
                Log.d("POWERFLOW123", "checkIfAllTasksFinished from loadWeatherData onFail");
                checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
            }
        });
    }

    /**
     * Reads both values from StorageRepo at call time. "Communicating" is the inverse of
     * isStorageNotCommunicating.
     */
    private void loadStorageData(){
        isStorageCommunicating = !StorageRepo.getInstance().isStorageNotCommunicating();
        isWeatherGuard = StorageRepo.getInstance().isWeatherGuardMode();
    }

    /**
     * Site-details task, used only for minimal sites. A failure and a forbidden response are both
     * treated as a failed task. A received response goes to onSiteDetailsReceived, which decides
     * the flag.
     */
    private void loadSiteDetailsData(final PowerFlowData powerFlowData, final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, final Boolean[] tasksFinishSuccessFlags, final int arrayIndexElement, final OnReceiveInit onReceiveInit) {
        SiteDetailsRepo.getInstance().getSiteDetails(new OnDataReceivedListener() {
            @Override
            public void onReceive(FieldOverviewResponse fieldData) {
                onSiteDetailsReceived(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, arrayIndexElement, onReceiveInit, fieldData);
            }

            @Override
            public void onFailed() {
                tasksFinishSuccessFlags[arrayIndexElement] = false;
                Log.d("POWERFLOW123", "checkIfAllTasksFinished from loadSiteDetailsData onFailed");
                checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
            }

            @Override
            public void onAccessForbidden() {
                tasksFinishSuccessFlags[arrayIndexElement] = false;
                Log.d("POWERFLOW123", "checkIfAllTasksFinished from loadSiteDetailsData onAccessForbidden");
                checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
            }
        });
    }

    /**
     * Has two outcomes. With a solar field and no meter, the connections are built locally and the
     * flag is set true at once. Otherwise update runs and the flag follows its result; without a
     * solar field, that update fails at once with "solarField is null". In the local case,
     * setConnections takes current power from the last site-details response held by
     * SiteDetailsRepo.
     */
    protected void onSiteDetailsReceived(final PowerFlowData powerFlowData, final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, final Boolean[] tasksFinishSuccessFlags, final int tasksFinishSuccessFlagIndexElement, final OnReceiveInit onReceiveInit, FieldOverviewResponse siteDetailsRepsonse) {
        if(isProviderGotSolarFieldData() && !isSiteWithMeterFromProvider()){
            // Load type lives in its own preferences file "Load_type", keyed by "Load_type" plus
            // the site id, e.g. "Load_type42" for site 42. A stored string that is not a LoadType
            // constant makes valueOf throw IllegalArgumentException.
            SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("Load_type", Context.MODE_PRIVATE);

            if (sharedPreferences.getString("Load_type" + getSiteId(), null) != null) {
                powerFlowData.setLoadType(PowerFlowData.LoadType.valueOf(sharedPreferences.getString("Load_type" + getSiteId(), null)));
            } else {
                // With nothing stored, powerFlowData keeps its current load type, and the lookup
                // is delegated to SiteDetailsRepo.
                initLoadTypeFromProvider();
            }

            // Uses the overload that passes no server data, so only the minimal branch of
            // setConnections can fill the map. init marked powerFlowData minimal for sites without
            // a meter.
            setConnections(powerFlowConnectionsAndBottomElements, powerFlowData);
            // Marked successful without a power-flow request. The connection values are the ones
            // just built from site details.
            tasksFinishSuccessFlags[tasksFinishSuccessFlagIndexElement] = true;
            Log.d("POWERFLOW123", "checkIfAllTasksFinished from onSiteDetailsReceived first case");
            checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
        }else
            update(powerFlowData, new OnReceiveUpdate() {
                @Override
                public void onSuccess(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, long updateRefreshRate) {
                    tasksFinishSuccessFlags[tasksFinishSuccessFlagIndexElement] = true;
                    Log.d("POWERFLOW123", "checkIfAllTasksFinished from onSiteDetailsReceived second case");
                    checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
                }

                @Override
                public void onFail(String reason) {
                    tasksFinishSuccessFlags[tasksFinishSuccessFlagIndexElement] = false;
                    Log.d("POWERFLOW123", "checkIfAllTasksFinished from onSiteDetailsReceived third case");
                    checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
                }
            });
    }

    /**
     * Energy-overview task, used in both init paths. A successful, non-empty response moves on to
     * onEnergyOverviewDataReceived, which sets the flag only after a power-flow update. Any other
     * outcome marks the task failed at once.
     */
    private void loadEnergyOverviewData(final PowerFlowData powerFlowData, final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, final Boolean[] tasksFinishSuccessFlags, final int arrayIndexElement, final OnReceiveInit onReceiveInit) {
        ServicesServiceClient.getInstance().getProductionTotalsService().getEnergyOverview(getSiteId()).enqueue(new Callback<EnergyOverviewResponse>() {
            @Override
            public void onResponse(Call<EnergyOverviewResponse> call, Response<EnergyOverviewResponse> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    onEnergyOverviewDataReceived(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, arrayIndexElement, onReceiveInit, response.body());
                } else {
                    // The flag is set and checked before the analytics event is logged, so onFail
                    // may already have fired when the event is recorded.
                    tasksFinishSuccessFlags[arrayIndexElement] = false;
                    Log.d("POWERFLOW123", "checkIfAllTasksFinished from loadSiteDetailsData onFailed");
                    checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
                    // Analytics log
                    Bundle bundle = new Bundle();
                    // info is the HTTP message, or "Unknown error" when there is none. label is
                    // the site id as text, e.g. "-1" when no solar field is loaded.
                    bundle.putString("info", (response != null && response.message() != null ? response.message() : "Unknown error"));
                    bundle.putString("label", "" + getSiteId());
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Energy_Overview", bundle);
                }
            }

            @Override
            public void onFailure(Call<EnergyOverviewResponse> call, Throwable throwable) {
                tasksFinishSuccessFlags[arrayIndexElement] = false;
                Log.d("POWERFLOW123", "checkIfAllTasksFinished from loadSiteDetailsData onFailed");
                checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
                // A cancelled call still marks the task failed but is not logged to analytics; a
                // null call is logged.
                if (call == null || !call.isCanceled()) {
                    // Analytics log
                    Bundle bundle = new Bundle();
                    bundle.putString("info", (throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "Unknown error"));
                    bundle.putString("label", "" + getSiteId());
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Energy_Overview", bundle);
                }
            }
        });
    }

    protected void onEnergyOverviewDataReceived(final PowerFlowData powerFlowData, final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, final Boolean[] tasksFinishSuccessFlags, final int tasksFinishSuccessFlagIndexElement, final OnReceiveInit onReceiveInit, EnergyOverviewResponse energyOverviewResponse) {
        // Stores today's production in Wh, as a float, from the LAST_DAY period. It is 0 when the
        // response, that period or its energy is null. update then runs, so this task's flag also
        // reflects the power-flow fetch: a valid overview followed by a failed power-flow request
        // still leaves the flag false.
        powerFlowData.setProductionTodayInWh(energyOverviewResponse != null && energyOverviewResponse.getEnergyProducedOverviewByTimePeriod(EnergyProducedOverview.TimePeriodEnum.LAST_DAY) != null && energyOverviewResponse.getEnergyProducedOverviewByTimePeriod(EnergyProducedOverview.TimePeriodEnum.LAST_DAY).getEnergy() != null ? energyOverviewResponse.getEnergyProducedOverviewByTimePeriod(EnergyProducedOverview.TimePeriodEnum.LAST_DAY).getEnergy().floatValue() : 0);
        // As in onSiteDetailsReceived, the onSuccess parameters shadow the outer objects. When
        // this task finishes last, the response's connections replace the initial empty ones.
        update(powerFlowData, new OnReceiveUpdate() {
            @Override
            public void onSuccess(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, long updateRefreshRate) {
                tasksFinishSuccessFlags[tasksFinishSuccessFlagIndexElement] = true;
                Log.d("POWERFLOW123", "checkIfAllTasksFinished from onSiteDetailsReceived second case");
                checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
            }

            @Override
            public void onFail(String reason) {
                tasksFinishSuccessFlags[tasksFinishSuccessFlagIndexElement] = false;
                Log.d("POWERFLOW123", "checkIfAllTasksFinished from onSiteDetailsReceived third case");
                checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onReceiveInit);
            }
        });
    }

    /**
     * True when SiteDetailsRepo currently holds a solar field. loadCurrentPowerFlowData and
     * onSiteDetailsReceived both gate on it. It is protected, so a subclass can override it to
     * supply another source.
     */
    protected boolean isProviderGotSolarFieldData() {
        return SiteDetailsRepo.getInstance().getSolarField() != null;
    }

    /**
     * Delegates the load-type lookup for the current site id to SiteDetailsRepo. powerFlowData is
     * not changed here.
     */
    protected void initLoadTypeFromProvider() {
        SiteDetailsRepo.getInstance().getLoadType(getSiteId());
    }

    /**
     * Decides minimal versus full power flow in init. On the legacy endpoint, it also decides
     * whether grid, load and PV statuses are copied from the response.
     */
    protected boolean isSiteWithMeterFromProvider() {
        return SiteDetailsRepo.getInstance().isSiteWithMeter();
    }

    /**
     * Fetches the live power flow and turns it into PowerFlowData fields plus a fresh connections
     * object. Without a solar field it fails synchronously. LEGACY_SERVER is read once per call to
     * pick the endpoint. Both branches apply the same load-type, storage and EV steps but read
     * different response types.
     */
    private void loadCurrentPowerFlowData(final PowerFlowData powerFlowData, final OnReceiveUpdate onReceive) {
        Log.d("POWERFLOW123", "loadCurrentPowerFlowData");
        if (!isProviderGotSolarFieldData()) {
            if (onReceive != null) {
                onReceive.onFail("solarField is null");
            }
            return;
        }
        // Captured once, so the request and the load-type key use the same id even if the solar
        // field changes before the callback runs.
        final long siteId = getSiteId();

        if (LEGACY_SERVER) {
            // The boolean argument is true while powerFlowData has no load type yet.
            ServiceClient.getInstance().getSiteJsonDataService().getCurrentPowerFlow(siteId, powerFlowData.getLoadType() == null).enqueue(new Callback<CurrentPowerFlowResponse>() {
                @Override
                public void onResponse(Call<CurrentPowerFlowResponse> call, Response<CurrentPowerFlowResponse> response) {
                    if (response.isSuccessful()) {
                        // A successful response with no body, or with no site power flow, is
                        // reported as a failure, and powerFlowData is left unchanged.
                        if (response.body() == null || response.body().getSiteCurrentPowerFlow() == null) {
                            if (onReceive != null) {
                                onReceive.onFail("getSiteCurrentPowerFlow is null");
                            }
                            return;
                        }

                        // A new connections object is built for each response and reaches the
                        // caller through onSuccess; earlier objects are not modified.
                        PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements = new PowerFlowConnectionsAndBottomElements();

                        CurrentPowerFlowResponse currentPowerFlowResponse = response.body();

                        // Runs before the load type below is set. setConnections reads only
                        // isMinimal from powerFlowData.
                        setConnections(currentPowerFlowResponse.getSiteCurrentPowerFlow(), powerFlowConnectionsAndBottomElements, powerFlowData);

                        // Same "Load_type" preferences lookup as in onSiteDetailsReceived, but a
                        // missing value falls back to Residential here. The fallback is not
                        // written back to preferences.
                        SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("Load_type", Context.MODE_PRIVATE);

                        if (sharedPreferences.getString("Load_type" + siteId, null) != null) {
                            PowerFlowData.LoadType lastLoadType = PowerFlowData.LoadType.valueOf(sharedPreferences.getString("Load_type" + siteId, null));
                            powerFlowData.setLoadType(lastLoadType);
                        } else {
                            powerFlowData.setLoadType(PowerFlowData.LoadType.Residential);
                        }

                        // Storage presence depends only on the storage element being in the
                        // response. isStorageCommunicating changes the status and the connection
                        // map, not setContainsStorage.
                        if (currentPowerFlowResponse.getSiteCurrentPowerFlow().getStorageElement() != null) {
                            powerFlowData.setContainsStorage(true);

                            PowerFlowConnectionsAndBottomElements.StorageState storageState = new PowerFlowConnectionsAndBottomElements.StorageState();
                            // When storage is not communicating, the server status is replaced
                            // with NoCommunication. Otherwise the server string is matched to a
                            // StorageStatusElement name ignoring case, and a missing or unknown
                            // value gives Unknown.
                            storageState.setStatus(PowerFlowConnectionsAndBottomElements.StorageState.StorageStatusElement.fromString(isStorageCommunicating ? currentPowerFlowResponse.getSiteCurrentPowerFlow().getStorageElement().getStatus() : PowerFlowConnectionsAndBottomElements.StorageState.StorageStatusElement.NoCommunication.name()));
                            storageState.setChargeLevel(currentPowerFlowResponse.getSiteCurrentPowerFlow().getStorageElement().getChargeLevel());
                            storageState.setCritical(
                                    currentPowerFlowResponse.getSiteCurrentPowerFlow().getStorageElement().getCritical());
                            storageState.setCurrentPower((currentPowerFlowResponse.getSiteCurrentPowerFlow().getStorageElement().getCurrentPower()));
                            storageState.setHouseBackup((currentPowerFlowResponse.getSiteCurrentPowerFlow().getStorageElement().getHouseBackup()));
                            // Weather guard comes from StorageRepo through loadStorageData, not
                            // from the response.
                            storageState.setWeatherGuard(isWeatherGuard);

                            powerFlowConnectionsAndBottomElements.setBatteryState(storageState);
                        } else {
                            powerFlowData.setContainsStorage(false);
                        }

                        // For the EV state, a null current power becomes 0, and a null fault label
                        // or label becomes an empty string. This branch uses the server strings as
                        // given; the services branch below localizes them.
                        if (currentPowerFlowResponse.getSiteCurrentPowerFlow().getPowerFlowCharger() != null) {
                            powerFlowData.setContainsEV(true);

                            PowerFlowConnectionsAndBottomElements.EVChargerState evChargerState = new PowerFlowConnectionsAndBottomElements.EVChargerState();
                            evChargerState.setStatus(PowerFlowConnectionsAndBottomElements.EVChargerState.EVStatusElement.fromString(currentPowerFlowResponse.getSiteCurrentPowerFlow().getPowerFlowCharger().getStatus()));
                            evChargerState.setCurrentPower(currentPowerFlowResponse.getSiteCurrentPowerFlow().getPowerFlowCharger().getCurrentPower() != null ? currentPowerFlowResponse.getSiteCurrentPowerFlow().getPowerFlowCharger().getCurrentPower().floatValue() : 0);
                            evChargerState.setFaultLabel(currentPowerFlowResponse.getSiteCurrentPowerFlow().getPowerFlowCharger().getFaultLabel() != null ? currentPowerFlowResponse.getSiteCurrentPowerFlow().getPowerFlowCharger().getFaultLabel() : "");
                            evChargerState.setLabel(currentPowerFlowResponse.getSiteCurrentPowerFlow().getPowerFlowCharger().getLabel() != null ? currentPowerFlowResponse.getSiteCurrentPowerFlow().getPowerFlowCharger().getLabel() : "");
                            powerFlowConnectionsAndBottomElements.setEvChargerState(evChargerState);
                        } else {
                            powerFlowData.setContainsEV(false);
                        }

                        // On this endpoint, grid, load and PV statuses are set only for sites with
                        // a meter. An absent element leaves that status as the new connections
                        // object starts it.
                        if (isSiteWithMeterFromProvider() && currentPowerFlowResponse.getSiteCurrentPowerFlow().getGridElement() != null) {
                            powerFlowConnectionsAndBottomElements.setGridStatus(PowerFlowConnectionsAndBottomElements.GeneralStatusElement.fromString(currentPowerFlowResponse.getSiteCurrentPowerFlow().getGridElement().getStatus()));
                        }
                        if (isSiteWithMeterFromProvider() && currentPowerFlowResponse.getSiteCurrentPowerFlow().getLoadElement() != null) {
                            powerFlowConnectionsAndBottomElements.setLoadStatus(PowerFlowConnectionsAndBottomElements.GeneralStatusElement.fromString(currentPowerFlowResponse.getSiteCurrentPowerFlow().getLoadElement().getStatus()));
                        }

                        if (isSiteWithMeterFromProvider() && currentPowerFlowResponse.getSiteCurrentPowerFlow().getPvElement() != null) {
                            powerFlowConnectionsAndBottomElements.setPvStatus(PowerFlowConnectionsAndBottomElements.GeneralStatusElement.fromString(currentPowerFlowResponse.getSiteCurrentPowerFlow().getPvElement().getStatus()));
                        }

                        // Uses the server's refresh rate, as a long, when present; otherwise
                        // REFRESH_DURATION_DEFAULT_VALUE, which is 30000.
                        if (onReceive != null) {
                            onReceive.onSuccess(powerFlowData, powerFlowConnectionsAndBottomElements, currentPowerFlowResponse != null && currentPowerFlowResponse.getSiteCurrentPowerFlow() != null && currentPowerFlowResponse.getSiteCurrentPowerFlow().getUpdateRefreshRate() != null ? currentPowerFlowResponse.getSiteCurrentPowerFlow().getUpdateRefreshRate().longValue() : REFRESH_DURATION_DEFAULT_VALUE);
                        }
                    } else {
                        if (onReceive != null) {
                            onReceive.onFail("getSiteCurrentPowerFlow response is not successful");
                        }
                    }
                }

                @Override
                public void onFailure(Call<CurrentPowerFlowResponse> call, Throwable throwable) {
                    throwable.printStackTrace();
                    // A cancelled or null call returns without calling onReceive at all. When this
                    // update came from init, that task's flag then stays null and init reports
                    // nothing.
                    if (call == null || call.isCanceled()) {
                        return;
                    }

                    if (onReceive != null) {
                        onReceive.onFail("getSiteCurrentPowerFlow on failure:" + throwable.getMessage());
                    }
                }
            });
        } else {
            // Services endpoint, chosen when the feature check reported the feature enabled. It
            // mirrors the legacy branch, but reads CurrentPowerFlow, takes charger data from
            // getPowerFlowChargerNew and builds connections with setConnectionsServices.
            ServicesServiceClient.getInstance().getPowerFlowService().getPowerFlow(siteId).enqueue(new Callback<CurrentPowerFlow>() {
                @Override
                public void onResponse(Call<CurrentPowerFlow> call,
                                       Response<CurrentPowerFlow> response) {
                    if (response.isSuccessful()) {
                        // An empty body is reported with the same message as in the legacy branch.
                        if (response.body() == null || response.body() == null) {
                            if (onReceive != null) {
                                onReceive.onFail("getSiteCurrentPowerFlow is null");
                            }
                            return;
                        }

                        PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements = new PowerFlowConnectionsAndBottomElements();

                        CurrentPowerFlow currentPowerFlow = response.body();

                        // Built before the load type below is read, as in the legacy branch.
                        setConnectionsServices(currentPowerFlow, powerFlowConnectionsAndBottomElements, powerFlowData);

                        SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("Load_type", Context.MODE_PRIVATE);

                        // Same preferences lookup and Residential fallback as the legacy branch.
                        if (sharedPreferences.getString("Load_type" + siteId, null) != null) {
                            PowerFlowData.LoadType lastLoadType = PowerFlowData.LoadType.valueOf(sharedPreferences.getString("Load_type" + siteId, null));
                            powerFlowData.setLoadType(lastLoadType);
                        } else {
                            powerFlowData.setLoadType(PowerFlowData.LoadType.Residential);
                        }

                        if (currentPowerFlow.getStorageElement() != null) {
                            powerFlowData.setContainsStorage(true);

                            PowerFlowConnectionsAndBottomElements.StorageState storageState = new PowerFlowConnectionsAndBottomElements.StorageState();
                            // Same NoCommunication substitution and name matching as the legacy
                            // branch.
                            storageState.setStatus(PowerFlowConnectionsAndBottomElements.StorageState.StorageStatusElement.fromString(isStorageCommunicating ? currentPowerFlow.getStorageElement().getStatus() : PowerFlowConnectionsAndBottomElements.StorageState.StorageStatusElement.NoCommunication.name()));
                            storageState.setChargeLevel(currentPowerFlow.getStorageElement().getChargeLevel());
                            storageState.setCritical(
                                    currentPowerFlow.getStorageElement().getCritical());
                            storageState.setCurrentPower((currentPowerFlow.getStorageElement().getCurrentPower()));
                            storageState.setHouseBackup((currentPowerFlow.getStorageElement().getHouseBackup()));
                            storageState.setWeatherGuard(isWeatherGuard);

                            powerFlowConnectionsAndBottomElements.setBatteryState(storageState);
                        } else {
                            powerFlowData.setContainsStorage(false);
                        }

                        // EV presence depends only on getPowerFlowChargerNew being non-null.
                        if (currentPowerFlow.getPowerFlowChargerNew() != null) {
                            powerFlowData.setContainsEV(true);

                            PowerFlowConnectionsAndBottomElements.EVChargerState evChargerState = new PowerFlowConnectionsAndBottomElements.EVChargerState();
                            evChargerState.setStatus(PowerFlowConnectionsAndBottomElements.EVChargerState.EVStatusElement.fromString(currentPowerFlow.getPowerFlowChargerNew().getStatus()));
                            // A null current power becomes 0 here too.
                            evChargerState.setCurrentPower(currentPowerFlow.getPowerFlowChargerNew().getCurrentPower() != null ? currentPowerFlow.getPowerFlowChargerNew().getCurrentPower().floatValue() : 0);

                            if (currentPowerFlow.getPowerFlowChargerNew().getFaultLabel() != null) {
                                // Labels are used as localization keys, not display text: the
                                // server value is placed between a fixed prefix and suffix. For
                                // example, fault label "X" looks up
                                // "API_Dashboard_Power_Flow_EV_Charger_Fault_Label_X__MAX_15". A
                                // null label gives an empty string without a lookup.
                                evChargerState.setFaultLabel(LocalizationManager.getInstance().getString("API_Dashboard_Power_Flow_EV_Charger_Fault_Label_" + currentPowerFlow.getPowerFlowChargerNew().getFaultLabel() + "__MAX_15"));
                            } else {
                                evChargerState.setFaultLabel("");
                            }
                            if (currentPowerFlow.getPowerFlowChargerNew().getLabel() != null) {
                                evChargerState.setLabel(LocalizationManager.getInstance().getString("API_Dashboard_Power_Flow_EV_Charger_Label_" + currentPowerFlow.getPowerFlowChargerNew().getLabel() + "__MAX_15"));
                            } else {
                                evChargerState.setLabel("");
                            }
                            powerFlowConnectionsAndBottomElements.setEvChargerState(evChargerState);
                        } else {
                            powerFlowData.setContainsEV(false);
                        }

                        // Unlike the legacy branch, statuses are set whenever the element is
                        // present, whether or not the site has a meter.
                        if (currentPowerFlow.getGridElement() != null) {
                            powerFlowConnectionsAndBottomElements.setGridStatus(PowerFlowConnectionsAndBottomElements.GeneralStatusElement.fromString(currentPowerFlow.getGridElement().getStatus()));
                        }
                        if (currentPowerFlow.getLoadElement() != null) {
                            powerFlowConnectionsAndBottomElements.setLoadStatus(PowerFlowConnectionsAndBottomElements.GeneralStatusElement.fromString(currentPowerFlow.getLoadElement().getStatus()));
                        }

                        if (currentPowerFlow.getPvElement() != null) {
                            powerFlowConnectionsAndBottomElements.setPvStatus(PowerFlowConnectionsAndBottomElements.GeneralStatusElement.fromString(currentPowerFlow.getPvElement().getStatus()));
                        }

                        if (onReceive != null) {
                            // Same refresh-rate fallback as the legacy branch.
                            onReceive.onSuccess(powerFlowData, powerFlowConnectionsAndBottomElements, currentPowerFlow != null && currentPowerFlow != null && currentPowerFlow.getUpdateRefreshRate() != null ? currentPowerFlow.getUpdateRefreshRate().longValue() : REFRESH_DURATION_DEFAULT_VALUE);
                        }
                    } else {
                        if (onReceive != null) {
                            onReceive.onFail("getSiteCurrentPowerFlow response is not successful");
                        }
                    }
                }

                @Override
                public void onFailure(Call<CurrentPowerFlow> call,
                                      Throwable throwable) {
                    throwable.printStackTrace();
                    // As in the legacy branch, a cancelled or null call ends without a callback
                    // after the stack trace is printed.
                    if (call == null || call.isCanceled()) {
                        return;
                    }

                    if (onReceive != null) {
                        onReceive.onFail("getSiteCurrentPowerFlow on failure:" + throwable.getMessage());
                    }
                }
            });
        }
    }

    // calculate connections if minimal
    private void setConnections(final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, final PowerFlowData powerFlowData) {
        setConnections(null, powerFlowConnectionsAndBottomElements, powerFlowData);
    }

    /**
     * Turns the legacy response's from/to connection list into the CONNECTION_ENUM map the view
     * uses, then stores it with setConnectionsValues. Endpoint names are trimmed and compared
     * ignoring case; pairs not handled below are ignored. A later entry replaces an earlier one
     * under the same key. EV and house entries are built after the loop because their sources
     * depend on the hasPV, hasStorage and hasGrid flags the loop sets.
     */
    private void setConnections(SiteCurrentPowerFlow siteCurrentPowerFlow, PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, PowerFlowData powerFlowData) {

        // With no target object, nothing is built and no error is raised.
        if (powerFlowConnectionsAndBottomElements == null) {
            return;
        }

        Map<CONNECTION_ENUM, PowerFlowConnectionsAndBottomElements.PowerFlowConnection> connection_enumPowerFlowConnectionMap = new HashMap<>();

        // Minimal sites get a single PV_TO_INVERTER connection, whatever siteCurrentPowerFlow
        // holds.
        if (powerFlowData != null && powerFlowData.isMinimal()) {
            PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
            // Current power comes from the last site-details response and is divided by 1000, e.g.
            // 2500 becomes 2.5. With no stored response it is 0.
            powerFlowConnection.setCurrentPowerInKw(getLastSiteDetailsResponseFromProvider() != null ? getLastSiteDetailsResponseFromProvider().getFieldOverviewData().getFieldOverviewData().getCurrentPower().getCurrentPower().floatValue() / 1000 : 0);
            powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
            // PV status follows that value: 2.5 gives Active, while 0 or less gives Inactive.
            powerFlowConnectionsAndBottomElements.setPvStatus(powerFlowConnection.getCurrentPowerInKw() > 0 ? PowerFlowConnectionsAndBottomElements.GeneralStatusElement.Active : PowerFlowConnectionsAndBottomElements.GeneralStatusElement.Inactive);
            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.PV_TO_INVERTER, powerFlowConnection);
        } else {
            // In full mode with no server data, the method returns before setConnectionsValues, so
            // the target keeps the connection values it already had.
            if (siteCurrentPowerFlow == null) {
                return;
            }
            // A missing element counts as 0. Grid lines carry grid power, storage lines carry
            // storage power and PV lines carry PV power.
            float gridPowerInKw = siteCurrentPowerFlow.getGridElement() != null ? siteCurrentPowerFlow.getGridElement().getCurrentPower() : 0;
            float storagePowerInKw = siteCurrentPowerFlow.getStorageElement() != null ? siteCurrentPowerFlow.getStorageElement().getCurrentPower() : 0;
            float pvPowerInKw = siteCurrentPowerFlow.getPvElement() != null ? siteCurrentPowerFlow.getPvElement().getCurrentPower() : 0;

            boolean hasPV = false;
            boolean hasStorage = false;
            boolean hasGrid = false;

            if (siteCurrentPowerFlow.getConnections() != null) {
                for (PowerFlowConnection connection : siteCurrentPowerFlow.getConnections()) {
                    // Grid to Load becomes GRID_TO_INVERTER with grid power, and marks the grid as
                    // a source for the EV and house lines.
                    if (connection.getFrom().trim().equalsIgnoreCase("Grid")) {
                        if (connection.getTo().trim().equalsIgnoreCase("Load")) {
                            PowerFlowConnectionsAndBottomElements.PowerFlowConnection newPowerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                            newPowerFlowConnection.setCurrentPowerInKw(gridPowerInKw);
                            newPowerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Grid);
                            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.GRID_TO_INVERTER, newPowerFlowConnection);
                            hasGrid = true;
                        }

                    } else if (connection.getFrom().trim().equalsIgnoreCase("PV")) {

                        // PV to Storage adds two entries: INVERTER_TO_STORAGE with storage power
                        // (only while storage communicates), and PV_TO_INVERTER with PV power. It
                        // does not set hasPV; only PV to Load does.
                        if (connection.getTo().trim().equalsIgnoreCase("Storage")) {
                            if(isStorageCommunicating) {
                                PowerFlowConnectionsAndBottomElements.PowerFlowConnection oldPowerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                                oldPowerFlowConnection.setCurrentPowerInKw(storagePowerInKw);
                                // Keeps the first source of an earlier INVERTER_TO_STORAGE entry.
                                // A Load to Storage pair followed by PV to Storage therefore gives
                                // sources [Grid, PV], carrying storage power.
                                if (connection_enumPowerFlowConnectionMap.containsKey(CONNECTION_ENUM.INVERTER_TO_STORAGE)) {
                                    oldPowerFlowConnection.addPowerSource(connection_enumPowerFlowConnectionMap.get(CONNECTION_ENUM.INVERTER_TO_STORAGE).getPowerSources().get(0));
                                }
                                oldPowerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                                connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_STORAGE, oldPowerFlowConnection);
                            }

                            PowerFlowConnectionsAndBottomElements.PowerFlowConnection newPowerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                            newPowerFlowConnection.setCurrentPowerInKw(pvPowerInKw);
                            newPowerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);

                            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.PV_TO_INVERTER, newPowerFlowConnection);
                        }

                        // PV to Load also writes PV_TO_INVERTER with PV power. If PV to Storage
                        // appears too, both write the same value, so their order does not change
                        // the amount.
                        if (connection.getTo().trim().equalsIgnoreCase("Load")) {
                            PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                            powerFlowConnection.setCurrentPowerInKw(pvPowerInKw);
                            powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.PV_TO_INVERTER, powerFlowConnection);
                            hasPV = true;
                        }

                    } else if (connection.getFrom().trim().equalsIgnoreCase("Storage")) {
                        // Storage to Load becomes STORAGE_TO_INVERTER with storage power, but only
                        // while storage communicates. Otherwise hasStorage stays false, and
                        // storage is not listed as a source for the EV or house lines.
                        if (connection.getTo().trim().equalsIgnoreCase("Load")) {
                            if(isStorageCommunicating) {
                                PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                                powerFlowConnection.setCurrentPowerInKw(storagePowerInKw);
                                powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Storage);
                                connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.STORAGE_TO_INVERTER, powerFlowConnection);
                                hasStorage = true;
                            }
                        }
                    } else if (connection.getFrom().trim().equalsIgnoreCase("Load")) {
                        // Load to Storage uses the same merge as PV to Storage but adds Grid, so
                        // PV to Storage followed by Load to Storage gives [PV, Grid].
                        if (connection.getTo().trim().equalsIgnoreCase("Storage")) {
                            if(isStorageCommunicating) {
                                PowerFlowConnectionsAndBottomElements.PowerFlowConnection oldPowerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                                oldPowerFlowConnection.setCurrentPowerInKw(storagePowerInKw);
                                if (connection_enumPowerFlowConnectionMap.containsKey(CONNECTION_ENUM.INVERTER_TO_STORAGE)) {
                                    oldPowerFlowConnection.addPowerSource(connection_enumPowerFlowConnectionMap.get(CONNECTION_ENUM.INVERTER_TO_STORAGE).getPowerSources().get(0));
                                }
                                oldPowerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Grid);

                                connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_STORAGE, oldPowerFlowConnection);
                            }
                        } else if (connection.getTo().trim().equalsIgnoreCase("Grid")) {
                            // Load to Grid becomes INVERTER_TO_GRID, carrying grid power with PV
                            // as its source.
                            PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                            powerFlowConnection.setCurrentPowerInKw(gridPowerInKw);
                            powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_GRID, powerFlowConnection);
                        }
                    }
                }
            }

            // Stays 0 unless the charger reports "Charging" with positive power. The house line
            // below subtracts it.
            float powerToEv = 0;
            // All four conditions must hold: a charger is present, its power is non-null, its
            // status equals CHARGING ignoring case, and its power is above 0. For example, status
            // "Charging" with 0 power adds no EV line.
            if (siteCurrentPowerFlow.getPowerFlowCharger() != null && siteCurrentPowerFlow.getPowerFlowCharger().getCurrentPower() != null && siteCurrentPowerFlow.getPowerFlowCharger().getStatus().equalsIgnoreCase(CHARGING) && siteCurrentPowerFlow.getPowerFlowCharger().getCurrentPower() > 0) {
                powerToEv = siteCurrentPowerFlow.getPowerFlowCharger().getCurrentPower();

                PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                powerFlowConnection.setCurrentPowerInKw(powerToEv);

                // The sources list only flows found in this response's connection list, in the
                // order PV, Storage, Grid.
                if (hasPV) {
                    powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                }
                if (hasStorage) {
                    powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Storage);
                }
                if (hasGrid) {
                    powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Grid);
                }

                connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_EV, powerFlowConnection);
            }

            // The house line appears only for positive load power. Its value is load power minus
            // EV power, e.g. load 3.0 with the EV charging at 1.2 gives 1.8 to the house.
            if (siteCurrentPowerFlow.getLoadElement() != null) {
                float powerToHouse = siteCurrentPowerFlow.getLoadElement().getCurrentPower();
                if (powerToHouse > 0) {
                    PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                    powerFlowConnection.setCurrentPowerInKw(powerToHouse - powerToEv);

                    if (hasPV) {
                        powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                    }
                    if (hasStorage) {
                        powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Storage);
                    }
                    if (hasGrid) {
                        powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Grid);
                    }

                    connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_HOUSE, powerFlowConnection);
                }
            }

        }

        // Replaces the target's connection map as a whole with the map built here.
        powerFlowConnectionsAndBottomElements.setConnectionsValues(connection_enumPowerFlowConnectionMap);
    }

    /**
     * Protected hook for the last site-details response, read by the minimal branch of
     * setConnections.
     */
    protected FieldOverviewResponse getLastSiteDetailsResponseFromProvider(){
        return SiteDetailsRepo.getInstance().getLastSiteDetailsResponse();
    }

    /**
     * Same translation as setConnections, applied to the services response type CurrentPowerFlow
     * and its getPowerFlowChargerNew data. Pair rules, key overwrites and the EV and house
     * calculations match the legacy version step for step.
     */
    private void setConnectionsServices(CurrentPowerFlow siteCurrentPowerFlow, PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, PowerFlowData powerFlowData) {

        if (powerFlowConnectionsAndBottomElements == null) {
            return;
        }

        Map<CONNECTION_ENUM, PowerFlowConnectionsAndBottomElements.PowerFlowConnection> connection_enumPowerFlowConnectionMap = new HashMap<>();

        if (powerFlowData != null && powerFlowData.isMinimal()) {
            PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
            // The minimal branch here reads the solar field through getCurrentPowerFromProvider
            // and does not set the PV status.
            powerFlowConnection.setCurrentPowerInKw(getCurrentPowerFromProvider());
            powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.PV_TO_INVERTER, powerFlowConnection);
        } else {
            // As in setConnections, full mode with no data leaves the target's previous values in
            // place.
            if (siteCurrentPowerFlow == null) {
                return;
            }
            float gridPowerInKw = siteCurrentPowerFlow.getGridElement() != null ? siteCurrentPowerFlow.getGridElement().getCurrentPower() : 0;
            float storagePowerInKw = siteCurrentPowerFlow.getStorageElement() != null ? siteCurrentPowerFlow.getStorageElement().getCurrentPower() : 0;
            float pvPowerInKw = siteCurrentPowerFlow.getPvElement() != null ? siteCurrentPowerFlow.getPvElement().getCurrentPower() : 0;

            boolean hasPV = false;
            boolean hasStorage = false;
            boolean hasGrid = false;

            // Handles the same pairs as setConnections: Grid to Load, PV to Storage or Load,
            // Storage to Load, and Load to Storage or Grid. Storage entries are dropped while
            // storage is not communicating.
            if (siteCurrentPowerFlow.getConnections() != null) {
                for (PowerFlowConnection connection : siteCurrentPowerFlow.getConnections()) {
                    if (connection.getFrom().trim().equalsIgnoreCase("Grid")) {
                        if (connection.getTo().trim().equalsIgnoreCase("Load")) {
                            PowerFlowConnectionsAndBottomElements.PowerFlowConnection newPowerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                            newPowerFlowConnection.setCurrentPowerInKw(gridPowerInKw);
                            newPowerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Grid);
                            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.GRID_TO_INVERTER, newPowerFlowConnection);
                            hasGrid = true;
                        }

                    } else if (connection.getFrom().trim().equalsIgnoreCase("PV")) {

                        if (connection.getTo().trim().equalsIgnoreCase("Storage")) {
                            if(isStorageCommunicating) {
                                PowerFlowConnectionsAndBottomElements.PowerFlowConnection oldPowerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                                oldPowerFlowConnection.setCurrentPowerInKw(storagePowerInKw);
                                if (connection_enumPowerFlowConnectionMap.containsKey(CONNECTION_ENUM.INVERTER_TO_STORAGE)) {
                                    oldPowerFlowConnection.addPowerSource(connection_enumPowerFlowConnectionMap.get(CONNECTION_ENUM.INVERTER_TO_STORAGE).getPowerSources().get(0));
                                }
                                oldPowerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                                connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_STORAGE, oldPowerFlowConnection);
                            }

                            PowerFlowConnectionsAndBottomElements.PowerFlowConnection newPowerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                            newPowerFlowConnection.setCurrentPowerInKw(pvPowerInKw);
                            newPowerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);

                            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.PV_TO_INVERTER, newPowerFlowConnection);
                        }

                        if (connection.getTo().trim().equalsIgnoreCase("Load")) {
                            PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                            powerFlowConnection.setCurrentPowerInKw(pvPowerInKw);
                            powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.PV_TO_INVERTER, powerFlowConnection);
                            hasPV = true;
                        }

                    } else if (connection.getFrom().trim().equalsIgnoreCase("Storage")) {
                        if (connection.getTo().trim().equalsIgnoreCase("Load")) {
                            if(isStorageCommunicating) {
                                PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                                powerFlowConnection.setCurrentPowerInKw(storagePowerInKw);
                                powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Storage);
                                connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.STORAGE_TO_INVERTER, powerFlowConnection);
                                hasStorage = true;
                            }
                        }
                    } else if (connection.getFrom().trim().equalsIgnoreCase("Load")) {
                        if (connection.getTo().trim().equalsIgnoreCase("Storage")) {
                            if(isStorageCommunicating) {
                                PowerFlowConnectionsAndBottomElements.PowerFlowConnection oldPowerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                                oldPowerFlowConnection.setCurrentPowerInKw(storagePowerInKw);
                                if (connection_enumPowerFlowConnectionMap.containsKey(CONNECTION_ENUM.INVERTER_TO_STORAGE)) {
                                    oldPowerFlowConnection.addPowerSource(connection_enumPowerFlowConnectionMap.get(CONNECTION_ENUM.INVERTER_TO_STORAGE).getPowerSources().get(0));
                                }
                                oldPowerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Grid);

                                connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_STORAGE, oldPowerFlowConnection);
                            }
                        } else if (connection.getTo().trim().equalsIgnoreCase("Grid")) {
                            PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                            powerFlowConnection.setCurrentPowerInKw(gridPowerInKw);
                            powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                            connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_GRID, powerFlowConnection);
                        }
                    }
                }
            }

            float powerToEv = 0;
            // Same EV rule as the legacy version, read from getPowerFlowChargerNew.
            if (siteCurrentPowerFlow.getPowerFlowChargerNew() != null && siteCurrentPowerFlow.getPowerFlowChargerNew().getCurrentPower() != null && siteCurrentPowerFlow.getPowerFlowChargerNew().getStatus().equalsIgnoreCase(CHARGING) && siteCurrentPowerFlow.getPowerFlowChargerNew().getCurrentPower() > 0) {
                powerToEv = siteCurrentPowerFlow.getPowerFlowChargerNew().getCurrentPower();

                PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                powerFlowConnection.setCurrentPowerInKw(powerToEv);

                if (hasPV) {
                    powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                }
                if (hasStorage) {
                    powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Storage);
                }
                if (hasGrid) {
                    powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Grid);
                }

                connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_EV, powerFlowConnection);
            }

            if (siteCurrentPowerFlow.getLoadElement() != null) {
                float powerToHouse = siteCurrentPowerFlow.getLoadElement().getCurrentPower();
                if (powerToHouse > 0) {
                    PowerFlowConnectionsAndBottomElements.PowerFlowConnection powerFlowConnection = new PowerFlowConnectionsAndBottomElements.PowerFlowConnection();
                    // The house value is again load power minus EV charging power.
                    powerFlowConnection.setCurrentPowerInKw(powerToHouse - powerToEv);

                    if (hasPV) {
                        powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.PV);
                    }
                    if (hasStorage) {
                        powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Storage);
                    }
                    if (hasGrid) {
                        powerFlowConnection.addPowerSource(PowerFlowConnectionsAndBottomElements.PowerSource.Grid);
                    }

                    connection_enumPowerFlowConnectionMap.put(CONNECTION_ENUM.INVERTER_TO_HOUSE, powerFlowConnection);
                }
            }

        }

        // Replaces the target's whole connection map.
        powerFlowConnectionsAndBottomElements.setConnectionsValues(connection_enumPowerFlowConnectionMap);
    }

    /**
     * Solar field current power divided by 1000, e.g. 4200 gives 4.2. With no solar field it is 0.
     */
    protected float getCurrentPowerFromProvider() {
        return SiteDetailsRepo.getInstance().getSolarField() != null ? SiteDetailsRepo.getInstance().getSolarField().getCurrentPower() / 1000.0f : 0;
    }

    //region Load/Save DATA
    protected void loadLastData() {
        // The preferences file is named from the class name,
        // "com.evnelio.common.utils.repos.PowerFlowRepo_SP", and is shared with saveLastData.
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(PowerFlowRepo.class.getName() + "_SP", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = sp.getString(LAST_VALID_DATA_RESPONSE, null);

        // A missing key gives 0.
        siteId = sp.getLong(SITE_ID, 0);
    }

    /**
     * Called by checkIfAllTasksFinished right before onSuccess. A siteId of 0 removes the key
     * instead of storing 0, so loadLastData reads 0 either way.
     */
    protected void saveLastData() {
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(PowerFlowRepo.class.getName() + "_SP", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        if (siteId != 0) {
            // commit writes synchronously on the calling thread.
            sp.edit().putLong(SITE_ID, siteId).commit();
        } else {
            sp.edit().remove(SITE_ID).commit();
        }
    }

    //endregion

    protected long getSiteId() {
        // Supplies the id for every request and preferences key in this class. It is -1 when
        // SiteDetailsRepo has no solar field, so requests made then are sent with -1.
        return SiteDetailsRepo.getInstance().getSolarField() != null ? SiteDetailsRepo.getInstance().getSolarField().getSiteId() : -1;
    }

    /**
     * A null flag means the task is still pending. Nothing is reported until every task has
     * finished, so onReceive fires once per init. The first false flag then triggers onFail.
     * When every flag is true, the data is saved and
     * onSuccess fires. With a null onReceive, saveLastData is skipped as well.
     */
    protected void checkIfAllTasksFinished(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, Boolean[] tasksFinishSuccessFlags, OnReceiveInit onReceive) {
        // Any null slot means a task is still running, so the method returns without reporting.
        for (Boolean taskFinishSuccessFlag : tasksFinishSuccessFlags) {
            if (taskFinishSuccessFlag == null)
                return;
        }

        // For example, with flags {true, false, true} no slot is null but slot 1 is false, so
        // onFail fires and nothing is saved.
        for (int i = 0; i < tasksFinishSuccessFlags.length; i++) {
            if (!tasksFinishSuccessFlags[i]) {
                if (onReceive != null) {
                    onReceive.onFail("fail to get power flow data");
                }
                return;
            }
        }

        // every task finished successfully
        if (onReceive != null) {
            // saveLastData runs before onSuccess, so the stored site id is written by the time the
            // caller sees success.
            Log.d("POWERFLOW123", "onReceive");
            saveLastData();
            onReceive.onSuccess(powerFlowData, powerFlowConnectionsAndBottomElements);
        }
    }
}
