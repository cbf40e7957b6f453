/*
 * Declares the monitoring API's endpoints as Retrofit interfaces, grouped by the converter that
 * parses their answers. Each method only describes a request and returns a Call that the caller
 * executes or enqueues, for example through APIHelper.enqueueWithRetry. Path arguments fill the
 * matching {placeholder}, and query arguments are appended as name=value pairs. Header pairs such
 * as CONNECT_TIMEOUT:5000 are not sent: TimeoutInterceptor reads them as per-call timeouts in
 * milliseconds and strips them first.
 */
package com.evnelio.common.api;

import com.google.gson.JsonObject;
import com.evnelio.common.models.ActivationResponse;
import com.evnelio.common.models.CurrentPowerFlowResponse;
import com.evnelio.common.models.EnvironmentBenefitsResponse;
import com.evnelio.common.models.SiteFeature;
import com.evnelio.common.models.fieldOverview.BillingPeriodFieldOverview;
import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;
import com.evnelio.common.models.response.EnergySpanResponse;
import com.evnelio.common.models.response.LocalesListResponse;
import com.evnelio.common.models.response.PermittedActionsResponse;
import com.evnelio.common.models.response.TranslationResponse;
import com.evnelio.common.models.response.UserResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit services of the monitoring API. Paths are relative to ServiceClient's base URL, which
 * ends in "/api/", so they must not start with a slash. ServiceClient builds AuthService,
 * SiteDataService, UserOperationsService and LocalizationService on the XML Retrofit and the
 * others on the JSON one.
 */
public class API {

    /**
     * The credentials travel as query parameters of the login URL: the homeowner network log drops
     * every logged line containing "api/login", which keeps them out of the log file.
     */
    public interface AuthService {
        /**
         * The user name and password are sent as query values, so "a" and "b" give
         * login?username=a&password=b; the answer is parsed into a UserResponse.
         */
        @POST("login")
        Call<UserResponse> signUp(@Query("username") String user, @Query("password") String password);

        /**
         * Only a locale is sent, with no credentials; it has the same shape as monitorDemoLogin
         * but posts to a different path.
         */
        @POST("mapperdemologin")
        Call<UserResponse> demoLogin(@Query("locale") String locale);

        @POST("demologin")
        Call<UserResponse> monitorDemoLogin(@Query("locale") String locale);
    }

    /**
     * Translations and the locale list are read before sign-in, so they need no session.
     */
    public interface LocalizationService {
        /**
         * The locale code becomes a path segment, so "en_US" asks for
         * localization/translations/en_US; the client's own timeouts apply.
         */
        @GET("localization/translations/{localeCode}")
        Call<TranslationResponse> getTranslation(@Path("localeCode") String localeCode);

        /**
         * Same request as getTranslation, but the connect, read and write timeouts are each 5000
         * ms for this call alone, so a slow server fails sooner than under the client's defaults.
         */
        @GET("localization/translations/{localeCode}")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<TranslationResponse> getTranslation_Timeout5Sec(@Path("localeCode") String localeCode);

        /**
         * Takes no arguments; this variant uses the client's default timeouts.
         */
        @GET("localization/locales")
        Call<LocalesListResponse> getSupportedLocales();

        /**
         * Same request as getSupportedLocales, with each timeout cut to 5000 ms for this call
         * only.
         */
        @GET("localization/locales")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<LocalesListResponse> getSupportedLocales_Timeout5Sec();
    }

    public interface UserOperationsService {
        /**
         * The answer is parsed into the same UserResponse type that the login calls return.
         */
        @GET("user/details")
        Call<UserResponse> getUserDetails();

        /**
         * Only the status code matters, since the body is Void; Retrofit leaves out a query
         * parameter whose argument is null.
         */
        @PUT("user/locale")
        Call<Void> updateLocale(@Query("locale") String locale, @Query("language") String language);
    }

    public interface SiteDataService {
        /**
         * siteId is a primitive long, so it can't be null; 42 gives site/42/energySpan.
         */
        @GET("site/{siteId}/energySpan")
        Call<EnergySpanResponse> getEnergySpan(@Path("siteId") long siteId);
    }

    /**
     * The WithShortTimeout variants reach the same endpoints with 30000 ms timeout headers, as
     * ServicesAPI's chart calls do.
     */
    public interface SiteJsonDataService {
        /**
         * The answer stays a raw JsonObject, so callers pick out the fields themselves; timeUnit
         * and endTime are passed on as the strings given.
         */
        @GET("site/{siteId}/dashboard/powerChart")
        Call<JsonObject> getDashboardPowerChartData(@Path("siteId") long siteId,
                                                    @Query("timeUnit") String timeUnit,
                                                    @Query("endTime") String endTime);

        /**
         * Same request as getDashboardPowerChartData, with 30000 ms connect, read and write
         * timeouts for this call.
         */
        @GET("site/{siteId}/dashboard/powerChart")
        @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
        Call<JsonObject> getDashboardPowerChartDataWithShortTimeout(@Path("siteId") long siteId,
                                                                    @Query("timeUnit") String timeUnit,
                                                                    @Query("endTime") String endTime);

        /**
         * Energy counterpart of the power chart, with the same parameters and a raw JsonObject
         * answer.
         */
        @GET("site/{siteId}/dashboard/energyChart")
        Call<JsonObject> getDashboardEnergyChartData(@Path("siteId") long siteId,
                                                     @Query("timeUnit") String timeUnit,
                                                     @Query("endTime") String endTime);

        /**
         * Same request as getDashboardEnergyChartData, with 30000 ms timeouts for this call.
         */
        @GET("site/{siteId}/dashboard/energyChart")
        @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
        Call<JsonObject> getDashboardEnergyChartDataWithShortTimeout(@Path("siteId") long siteId,
                                                                     @Query("timeUnit") String timeUnit,
                                                                     @Query("endTime") String endTime);

        /**
         * Dates are "yyyy-MM-dd HH:mm:ss" in GMT.
         */
        @GET("site/{siteId}/dashboard/customEnergyChart")
        Call<JsonObject> getCustomDashboardEnergyChart(@Path("siteId") long siteId,
                                                       @Query("timeUnit") String timeUnit,
                                                       @Query("billingPeriod") boolean billingPeriod,
                                                       @Query("startDate") String startDate,
                                                       @Query("endDate") String endDate);

        /**
         * Same request as getCustomDashboardEnergyChart with 30000 ms timeouts; billingPeriod is
         * sent as "true" or "false".
         */
        @GET("site/{siteId}/dashboard/customEnergyChart")
        @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
        Call<JsonObject> getCustomDashboardEnergyChartWithShortTimeout(@Path("siteId") long siteId,
                                                                       @Query("timeUnit") String timeUnit,
                                                                       @Query("billingPeriod") boolean billingPeriod,
                                                                       @Query("startDate") String startDate,
                                                                       @Query("endDate") String endDate);

        /**
         * siteId is a boxed Long here, unlike the chart calls, so a caller can pass null, which
         * Retrofit rejects when it builds the request.
         */
        @GET("site/{siteId}/permittedActions")
        Call<PermittedActionsResponse> getPermittedActions(@Path("siteId") Long siteId);

        /**
         * The answer is parsed into a FieldOverviewResponse rather than a raw JsonObject.
         */
        @GET("site/{siteId}/fieldOverview")
        Call<FieldOverviewResponse> getFieldOverview(@Path("siteId") long siteId);

        /**
         * The answer is a JSON array, parsed directly into a list of SiteFeature.
         */
        @GET("site/{siteId}/features")
        Call<List<SiteFeature>> getSiteFeatures(@Path("siteId") Long siteId);

        /**
         * withLoadType asks the server to include the site's load type, for callers that don't
         * know it yet.
         */
        @GET("site/{siteId}/currentPowerFlow")
        Call<CurrentPowerFlowResponse> getCurrentPowerFlow(@Path("siteId") long siteId,
                                                           @Query("withLoadType") boolean withLoadType);

        /**
         * Takes only the site id and is parsed into an EnvironmentBenefitsResponse.
         */
        @GET("site/{siteId}/environmentBenefits")
        Call<EnvironmentBenefitsResponse> getEnvironmentBenefits(@Path("siteId") long siteId);

        /**
         * The e-mail is sent Base64 encoded.
         */
        @POST("registration/resendEmail")
        Call<ActivationResponse> resendEmail(@Query("email") String base64Email, @Query("locale") String locale);

        /**
         * The billing period object is written as the JSON request body; only the status code is
         * returned.
         */
        @PUT("site/{siteId}/billingPeriod")
        Call<Void> saveBillingPeriodDetails(@Path("siteId") Long siteId, @Body BillingPeriodFieldOverview billingPeriod);
    }

    public interface LayoutJsonService {
    }

    public interface StandAloneDashboardService {
    }

    public interface EVChargerStandAloneService {
    }

    public interface ExcessPvPrioritiesService {
    }

    public interface UserJsonOperationsService {
    }
}
