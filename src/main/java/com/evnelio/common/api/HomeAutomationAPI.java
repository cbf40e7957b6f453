/*
 * Declares, as a Retrofit interface nested in an otherwise empty holder class, the HTTP endpoints
 * the app calls for sites, load devices, EV chargers, billing accounts, scenarios, RFID cards and
 * storage batteries. Each method maps to one request relative to the base URL of the Retrofit
 * instance that creates the proxy. In this document that instance belongs to
 * HomeAutomationServiceClient and uses a Gson converter, so @Body objects are serialized and
 * responses parsed by that Gson. @Path values are substituted into URL segments and @Query values
 * are appended. Nothing is sent until the returned Call is executed or enqueued. Site-level paths
 * use the v1.0/sites/{siteId} prefix, while device paths use v1.0/{siteId}/devices/{deviceId}
 * without the sites segment.
 */
package com.evnelio.common.api;

import com.google.gson.JsonObject;
import com.evnelio.common.models.AccessLevelRequest;
import com.evnelio.common.models.AccessLevelResponse;
import com.evnelio.common.models.ActivationResponse;
import com.evnelio.common.models.AllowedDevicesResponse;
import com.evnelio.common.models.AppliancesResponse;
import com.evnelio.common.models.BackupReserveRequest;
import com.evnelio.common.models.BatteryMode;
import com.evnelio.common.models.BatteryNameRequest;
import com.evnelio.common.models.BillingAccount;
import com.evnelio.common.models.ConnectEVSAToHAServerRequest;
import com.evnelio.common.models.DurationLimit;
import com.evnelio.common.models.EVChargerAuthorizationStatusRequest;
import com.evnelio.common.models.EVExcessPVRequest;
import com.evnelio.common.models.EVTriggersRequest;
import com.evnelio.common.models.EssentialDevicesResponse;
import com.evnelio.common.models.ExcessPvPriorities;
import com.evnelio.common.models.ExcessPvPrioritiesRequest;
import com.evnelio.common.models.HAValidationResult;
import com.evnelio.common.models.IsShowSmartHomeResponse;
import com.evnelio.common.models.LoadActivationStateRequestBody;
import com.evnelio.common.models.LoadDeviceConfig;
import com.evnelio.common.models.LoadDeviceExcessPVConfiguration;
import com.evnelio.common.models.LoadDeviceIcon;
import com.evnelio.common.models.LoadDeviceResponse;
import com.evnelio.common.models.OtherCarDetailsRequest;
import com.evnelio.common.models.SaveApplianceDetailsResult;
import com.evnelio.common.models.Scenario;
import com.evnelio.common.models.SiteBillingSettingsRequest;
import com.evnelio.common.models.Storage;
import com.evnelio.common.models.TriggersRequest;
import com.evnelio.common.models.ValidationResult;
import com.evnelio.common.models.definedSiteApplianceRequest;
import com.evnelio.common.models.evCharger.ChargingHistoryNew;
import com.evnelio.common.models.evCharger.EVActivationDetails;
import com.evnelio.common.models.response.BillingAccountsResponse;
import com.evnelio.common.models.response.CreateScenarioResponse;
import com.evnelio.common.models.response.ExpenseReportResponse;
import com.evnelio.common.models.response.HomeAutomationPermittedActionsResponse;
import com.evnelio.common.models.response.OldRFIDCardsResponse;
import com.evnelio.common.models.response.ScenariosResponse;
import com.evnelio.common.models.response.SiteRfIdCardsRequest;
import com.evnelio.common.models.response.SiteRfIdCardsResponse;
import com.evnelio.common.models.siteApplianceRequest;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Holds no members of its own; it only groups the service interface below.
 */
public class HomeAutomationAPI {

    /**
     * Retrofit builds an implementation of this interface at runtime. Each method's Call<T> type
     * tells the converter which class to parse the JSON response into; most writes return
     * ValidationResult or HAValidationResult.
     */
    public interface HomeAutomationService {

        @GET("v1.0/sites/{siteId}/essentialDevice")
        Call<EssentialDevicesResponse> getEssentialDevices(@Path("siteId") Long siteId);

        @GET("v1.0/sites/{siteId}/allowedDevices")
        Call<AllowedDevicesResponse> getSmartHomeAllowedDevices(@Path("siteId") Long siteId);

        /**
         * Writes the same essentialDevice resource that getEssentialDevices reads, and the body
         * reuses that GET's response type, so a caller can fetch the object, change it and send it
         * back.
         */
        @PUT("v1.0/sites/{siteId}/essentialDevice")
        Call<ValidationResult> setEssentialDevices(@Path("siteId") Long siteId, @Body EssentialDevicesResponse essentialDevices);


        @GET("v1.0/sites/{siteId}/isShowSmartHome")
        Call<IsShowSmartHomeResponse> getIsShowSmartHome(@Path("siteId") Long siteId);

        /**
         * Current priorities read. Changes are saved through saveSolarPrioritiesDevicesCall, which
         * targets a v2.0 path rather than this v1.0 one.
         */
        @GET("v1.0/sites/{siteId}/excessPvPrioritiesV2")
        Call<ExcessPvPriorities> getSolarPrioritiesDevicesCall(@Path("siteId") Long siteId);

        /**
         * Older variant of the priorities read, at the path without the V2 suffix; it returns the
         * same ExcessPvPriorities type.
         */
        @Deprecated
        @GET("v1.0/sites/{siteId}/excessPvPriorities")
        Call<ExcessPvPriorities> getOldSolarPrioritiesDevicesCall(@Path("siteId") Long siteId);

        /**
         * The argument is sent as the path query parameter, so a value v produces
         * v1.0/resources/icons/?path=v.
         */
        @GET("v1.0/resources/icons/")
        Call<List<LoadDeviceIcon>> getLoadDeviceIcons(@Query("path") String excessPVstate);


        @GET("v1.0/sites/{siteId}/scenarios")
        Call<ScenariosResponse> getScenarios(@Path("siteId") Long siteId);

        @POST("v1.0/sites/{siteId}/standalone/evcharger")
        @Headers({"Content-Type:application/json", "Accept:application/json"})
        Call<ActivationResponse> connectEVSEToHAServer(@Path("siteId") Long siteId, @Body ConnectEVSAToHAServerRequest connectEVSAToHAServerRequest);

        /**
         * A scenario is created by a PUT that carries the whole Scenario object as its body, and
         * the result is parsed as CreateScenarioResponse.
         */
        @PUT("v1.0/sites/{siteId}/scenario")
        Call<CreateScenarioResponse> postScenario(@Path("siteId") Long siteId, @Body Scenario scenario);

        @PUT("v1.0/sites/{siteId}/scenario/{scenarioId}")
        Call<HAValidationResult> activateScenario(@Path("siteId") Long siteId, @Path("scenarioId") String scenarioId);

        @DELETE("v1.0/sites/{siteId}/scenario/{scenarioId}")
        Call<HAValidationResult> deleteScenario(@Path("siteId") Long siteId, @Path("scenarioId") String scenarioId);

        /**
         * POST with no body on the rfIdCardList resource. The PUT and GET below share the same
         * path: PUT sends a SiteRfIdCardsRequest body, and GET reads the list back.
         */
        @POST("v1.0/sites/{siteId}/rfIdCardList")
        Call<HAValidationResult> refreshKEBASiteRfIdCards(@Path("siteId") Long siteId);

        @PUT("v1.0/sites/{siteId}/rfIdCardList")
        Call<HAValidationResult> putKEBASiteRfIdCards(@Path("siteId") Long siteId,  @Body SiteRfIdCardsRequest siteRfIdCardsRequest);

        @GET("v1.0/sites/{siteId}/rfIdCardList")
        Call<SiteRfIdCardsResponse> getKEBASiteRfIdCards(@Path("siteId") Long siteId);

        @GET("v1.0/sites/{siteId}/appliances?type=VEHICLE")
        Call<AppliancesResponse> getCarDetails(@Path("siteId") Long siteId);

        @GET("v1.0/sites/{siteId}/billing-account")
        Call<BillingAccountsResponse> getSiteBillingAccounts(@Path("siteId") Long siteId);

        @PUT("v1.0/sites/{siteId}/devices/{deviceId}/billing-account/{siteBillingAccountUuid}/current-session/")
        Call<HAValidationResult> setBillingAccountForCurrentSession(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Path("siteBillingAccountUuid") String siteBillingAccountUuid);

        /**
         * Current-session and historic-session variants differ in their trailing segment. The
         * historic ones identify the session by its start time, a primitive long written into the
         * path as decimal digits.
         */
        @PUT("v1.0/sites/{siteId}/devices/{deviceId}/billing-account/{siteBillingAccountUuid}/historic-session/{sessionStartTime}")
        Call<HAValidationResult> setBillingAccountForHistorySession(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Path("siteBillingAccountUuid") String siteBillingAccountUuid, @Path("sessionStartTime") long sessionStartTime);

        /**
         * Removing the account from a session uses DELETE on the same path minus the account UUID
         * segment.
         */
        @DELETE("v1.0/sites/{siteId}/devices/{deviceId}/billing-account/current-session/")
        Call<HAValidationResult> deleteBillingAccountForCurrentSession(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId);

        @DELETE("v1.0/sites/{siteId}/devices/{deviceId}/billing-account/historic-session/{sessionStartTime}")
        Call<HAValidationResult> deleteBillingAccountForHistorySession(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Path("sessionStartTime") long sessionStartTime);

        /**
         * Device-scoped path without the sites segment, unlike the billing paths above.
         */
        @GET("v1.0/{siteId}/devices/{deviceId}/siteRfIdCards")
        Call<OldRFIDCardsResponse> getSiteRfIdCards(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId);

        /**
         * Every path and query value here is a primitive or a String. startTime and endTime can
         * never be null, so they are always sent.
         */
        @GET("v1.0/{siteId}/devices/{deviceId}/applianceSessionsHistory")
        Call<ChargingHistoryNew> getEVChargerHistory(@Path("siteId") long siteId, @Path("deviceId") long deviceId, @Query("startTime") long startTime, @Query("endTime") long endTime, @Query("timeRange") String timeRange);

        @PUT("v1.0/{siteId}/devices/{deviceId}/activate")
        Call<HAValidationResult> activateEVCharger(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body EVActivationDetails evActivationDetails);

        /**
         * The Java parameter accessLevel is sent as the userType query parameter.
         */
        @GET("v1.0/sites/{siteId}/accessLevel")
        Call<AccessLevelResponse> getAccountAccessLevel(@Path("siteId") Long siteId, @Query("userType") String accessLevel);

        /**
         * Call<Void> discards the response body, so a caller can only check the HTTP status.
         */
        @PUT("v1.0/sites/{siteId}/updateAccessLevel")
        Call<Void> setAccountAccessLevel(@Path("siteId") Long siteId, @Body AccessLevelRequest accessLevelRequest);

        /**
         * siteId is a primitive long here, while most other site methods take a boxed Long.
         */
        @GET("v1.0/sites/{siteId}/userPermissions")
        Call<HomeAutomationPermittedActionsResponse> getPermittedActions(@Path("siteId") long siteId);

        @PUT("v1.0/{siteId}/devices/{deviceId}/isAuthorizationEnable    ")
        Call<HAValidationResult> putEVChargerAuthorizationStatus(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body EVChargerAuthorizationStatusRequest evChargerAuthorizationStatusRequest);

        @GET("v1.0/{siteId}/devices/{deviceId}/expenseReport")
        Call<ExpenseReportResponse> getExpenseReportFilename(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Query("startTime") Long startTime, @Query("endTime") Long endTime, @Query("userLocale") String userLocale);

        @GET("v1.0/{siteId}/devices/{deviceId}/expenseReport")
        Call<ExpenseReportResponse> getExpenseReportFilename(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Query("startTime") Long startTime, @Query("endTime") Long endTime, @Query("userLocale") String userLocale, @Query("idTag") String idTag);

        /**
         * Returns the raw ResponseBody so the report file bypasses the Gson converter. The caller
         * reads the bytes from the stream and must close it.
         */
        @GET("v1.0/resources/downloadReport/{filename}")
        Call<ResponseBody> getExpenseReportFile(@Path("filename") String filename);

        @POST("v1.0/sites/{siteId}/suggestAppliance")
        Call<HAValidationResult> postOtherCar(@Path("siteId") Long siteId, @Body OtherCarDetailsRequest otherCarDetailsRequest);

        @PUT("v1.0/{siteId}/devices/{deviceId}/billing-settings")
        Call<HAValidationResult> updateSiteBillingSettings(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body SiteBillingSettingsRequest siteCostSettingRequest);

        @PUT("v1.0/sites/{siteId}/billing-account")
        Call<HAValidationResult> putSiteBillingAccount(@Path("siteId") Long siteId, @Body BillingAccount siteBillingAccount);

        @DELETE("v1.0/sites/{siteId}/billing-account/{siteBillingAccountUuid}")
        Call<HAValidationResult> deleteSiteBillingAccount(@Path("siteId") Long siteId, @Path("siteBillingAccountUuid") String siteBillingAccountUuid);

        /**
         * Returns an untyped Gson JsonObject, so the caller picks fields out of the response
         * itself; the argument is sent as the type query parameter.
         */
        @GET("v1.0/appliances")
        Call<JsonObject> getEVChargerCarModels(@Query("type") String evCharger);

        /**
         * Same schedulerTriggers path as putLoadDeviceTriggers below, but with an EV-specific body
         * and HAValidationResult instead of ValidationResult. The two excessPVConfiguration
         * methods follow the same pattern.
         */
        @PUT("v1.0/{siteId}/devices/{deviceId}/schedulerTriggers")
        Call<HAValidationResult> putEVLoadDeviceTriggers(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body EVTriggersRequest evTriggersRequest);

        @PUT("v1.0/{siteId}/devices/{deviceId}/excessPVConfiguration")
        Call<HAValidationResult> putEVExcessPV(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body EVExcessPVRequest evExcessPV);


        /**
         * lastUpdateTime is a boxed Long. Retrofit drops null query values, so passing null
         * requests the device list without the lastupdatetime parameter.
         */
        @GET("v1.0/sites/{siteId}/devices")
        Call<LoadDeviceResponse> getLoadDevices(@Path("siteId") Long siteId, @Query("lastupdatetime") Long lastUpdateTime);

        @PUT("v1.0/{siteId}/devices/{deviceId}/settings")
        Call<ValidationResult> putLoadDeviceConfig(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body LoadDeviceConfig evActivationDetails);

        @PUT("v1.0/{siteId}/devices/{deviceId}/activationState")
        Call<ValidationResult> putLoadDeviceActivationState(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body LoadActivationStateRequestBody loadActivationStateRequestBody);

        @PUT("v1.0/{siteId}/devices/{deviceId}/schedulerTriggers")
        Call<ValidationResult> putLoadDeviceTriggers(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body TriggersRequest evActivationDetails);

        @PUT("v1.0/{siteId}/devices/{deviceId}/excessPVConfiguration")
        Call<ValidationResult> putLoadDeviceExcessPV(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body LoadDeviceExcessPVConfiguration evActivationDetails);

        @POST("v1.0/sites/{siteId}/appliance")
        Call<SaveApplianceDetailsResult> saveApplianceDetails(@Path("siteId") Long siteId, @Body siteApplianceRequest siteVisitRequest);

        @POST("v1.0/sites/{siteId}/applianceModel/{applianceModelUUID}")
        Call<SaveApplianceDetailsResult> editOtherApplianceDetails(@Path("siteId") Long siteId, @Path("applianceModelUUID") String applianceModelUUID, @Body siteApplianceRequest siteVisitRequest);

        /**
         * Adding an appliance uses POST on this path and editing uses PUT. Retrofit matches
         * parameters by annotation, so putting the body before the path argument is allowed.
         */
        @PUT("v1.0/sites/{siteId}/appliance")
        Call<HAValidationResult> editApplianceDetails(@Body siteApplianceRequest siteVisitRequest, @Path("siteId") Long siteId);

        /**
         * Writes priorities under the v2.0 prefix, while both reads above use v1.0.
         */
        @PUT("v2.0/sites/{siteId}/excessPvPriorities")
        Call<ActivationResponse> saveSolarPrioritiesDevicesCall(@Path("siteId") Long siteId, @Body ExcessPvPrioritiesRequest excessPvPrioritiesRequest);

        /**
         * Battery endpoints live under v1.0/storage/{siteId}; several of them return the whole
         * Storage object.
         */
        @PUT("v1.0/storage/{siteId}/backupReserve")
        Call<Storage> setBackupReserve(@Path("siteId") Long siteId, @Body BackupReserveRequest backupReserveRequest);

        /**
         * Takes no site id; the battery to rename is identified only through the request body.
         */
        @PUT("v1.0/storage/battery/name")
        Call<Storage> updateBatteryName(@Body BatteryNameRequest batteryNameRequest);

        @GET("v1.0/storage/{siteId}/getBatteries")
        Call<Storage> getStoredgeData(@Path("siteId") Long siteId);

        /**
         * Sends and receives the same BatteryMode type, which matches the getBatteryMode read
         * below.
         */
        @PUT("v1.0/storage/{siteId}/batteryMode")
        Call<BatteryMode> setBatteryMode(@Path("siteId") Long siteId, @Body BatteryMode batteryModeRequest);

        @GET("v1.0/storage/{siteId}/batteryMode")
        Call<BatteryMode> getBatteryMode(@Path("siteId") Long siteId);


        /**
         * Takes no parameters, so the request URL is fixed.
         */
        @GET("v1.0/storage/duration/limit")
        Call<DurationLimit> getBackupReserveDurationLimit();


        /**
         * The placeholder is named ENABLED but is filled with whatever state string is passed,
         * which forms the last segment of the path.
         */
        @PUT("v1.0/sites/{siteId}/weatherGuardSettings/{ENABLED}")
        Call<Storage> setWeatherGuard(@Path("siteId") Long siteId, @Path("ENABLED") String state);

        @POST("v1.0/sites/{siteId}/appliancesInventoryModel/{applianceInventoryModelUUID}")
        Call<HAValidationResult> editDefinedApplianceDetails(@Body definedSiteApplianceRequest siteVisitRequest, @Path("siteId") Long siteId, @Path("applianceInventoryModelUUID") String applianceInventoryModelUUID);

        @PUT("v1.0/sites/{siteId}/appliancesInventoryModel")
        Call<SaveApplianceDetailsResult> saveOtherApplianceDetails(@Body definedSiteApplianceRequest siteVisitRequest, @Path("siteId") Long siteId);

        @HTTP(method="DELETE", path="v1.0/sites/{siteId}/appliancesInventoryModel/{applianceInventoryModelUUID}")
        Call<AppliancesResponse> removeOtherCar(@Path("siteId") Long siteId, @Path("applianceInventoryModelUUID") String applianceInventoryModelUUID);

        @HTTP(method="DELETE", path="v1.0/sites/{siteId}/appliance",hasBody=true)
        Call<AppliancesResponse> removeCar(@Body siteApplianceRequest siteVisitRequest, @Path("siteId") Long siteId);

        /**
         * Parameter order does not matter to Retrofit. deviceId is a primitive long and siteId a
         * boxed Long, and both are substituted into the device path.
         */
        @POST("v1.0/{siteId}/devices/{deviceId}/connectAppliance")
        Call<AppliancesResponse> connectAppliance(@Path("deviceId") long deviceId, @Body siteApplianceRequest applianceToChargerRequest, @Path("siteId") Long siteId);
    }
}
