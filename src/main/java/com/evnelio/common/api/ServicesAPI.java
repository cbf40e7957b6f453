package com.evnelio.common.api;

import com.google.gson.JsonObject;
import com.evnelio.common.models.CurrentPowerFlow;
import com.evnelio.common.models.FeatureEnableResponse;
import com.evnelio.common.models.LoadTypeResponse;
import com.evnelio.common.models.MyReferralsReferralItem;
import com.evnelio.common.models.fieldOverview.UtilityRatesFeatureEnabledResponse;
import com.evnelio.common.models.referrals.ReferralAnalyticsBody;
import com.evnelio.common.models.referrals.ReferralCampaignDetails;
import com.evnelio.common.models.referrals.ReferralPostBody;
import com.evnelio.common.models.referrals.SignUpReferralResponse;
import com.evnelio.common.models.response.DataAvailabilityResponse;
import com.evnelio.common.models.response.EnergyOverviewResponse;
import com.evnelio.common.models.response.IncentiveCampaignsResponse;
import com.evnelio.common.models.response.IncentiveMetadataResponse;
import com.evnelio.common.models.response.IncentiveProgramResponse;
import com.evnelio.common.models.response.IncentiveProgramsFeedbackBody;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.models.response.SessionAuditBody;
import com.evnelio.common.models.response.SessionAuditResponse;
import com.evnelio.common.models.response.SiteTypeDetailsResponse;
import com.evnelio.common.models.response.WeatherWidgetResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ServicesAPI {

    public interface SessionAuditService {
        @POST("so/session-audit/session")
        Call<SessionAuditResponse> sendSessionAudit(@Body SessionAuditBody pSessionAuditBody);
    }

    public interface ProductionTotalsService {
        @GET("m/so/dashboard/site/{siteId}/energyOverview")
        Call<EnergyOverviewResponse> getEnergyOverview(@Path("siteId") long siteId);
    }

    public interface ChartsService {
        @GET("m/so/dashboard/site/{siteId}/billingMeasurements")
        Call<MeasurementsResponse> getBillingMeasurements(@Path("siteId") long siteId,
                                                          @Query("billingCycleType") String type,
                                                          @Query("duration") int duration,
                                                          @Query("startDate") String startDate,
                                                          @Query("end-date") String endDate,
                                                          @Query("measurement-unit") String unit);

        /**
         * Same request as getBillingMeasurements except for three added headers, CONNECT_TIMEOUT,
         * READ_TIMEOUT and WRITE_TIMEOUT, each set to 30000.
         */
        @GET("m/so/dashboard/site/{siteId}/billingMeasurements")
        @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
        Call<MeasurementsResponse> getBillingMeasurementsWithShortTimeout(@Path("siteId") long siteId,
                                                          @Query("billingCycleType") String type,
                                                          @Query("duration") int duration,
                                                          @Query("startDate") String startDate,
                                                          @Query("end-date") String endDate,
                                                          @Query("measurement-unit") String unit);

        /**
         * Takes a period string instead of cycle type, duration and start date; a null unit,
         * period or end date is left out of the query.
         */
        @GET("m/so/dashboard/site/{siteId}/measurements")
        Call<MeasurementsResponse> getMeasurements(@Path("siteId") long siteId,
                                                          @Query("measurement-unit") String unit,
                                                          @Query("period") String period,
                                                          @Query("end-date") String endDate);

        /**
         * Same request as getMeasurements plus the three timeout headers set to 30000.
         */
        @GET("m/so/dashboard/site/{siteId}/measurements")
        @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
        Call<MeasurementsResponse> getMeasurementsWithShortTimeout(@Path("siteId") long siteId,
                                                          @Query("measurement-unit") String unit,
                                                          @Query("period") String period,
                                                          @Query("end-date") String endDate);

        @GET("m/so/dashboard/site/{siteId}/details")
        Call<SiteTypeDetailsResponse> getSiteTypeDetails(@Path("siteId") long siteId);

        @GET("m/so/dashboard/site/{siteId}/dataAvailability")
        Call<DataAvailabilityResponse> getDataAvailability(@Path("siteId") long siteId);

    }

    public interface IncentivesService {
        /**
         * siteId is a query parameter here rather than a path segment, so siteId 12 gives
         * "m/incentivePrograms?siteId=12".
         */
        @GET("m/incentivePrograms")
        Call<IncentiveProgramResponse> getIncentivePrograms(@Query("siteId") long siteId);

        /**
         * The campaign id is percent-encoded into the programId segment, and a null id makes
         * Retrofit throw IllegalArgumentException. Call<Void> discards any response body.
         */
        @PUT("m/incentivePrograms/{programId}/feedback")
        Call<Void> putIncentiveCampaignFeedback(@Path("programId") String campaignId, @Query("siteId") long siteId, @Body IncentiveProgramsFeedbackBody feedback);

        @GET("m/incentivePrograms/metadata")
        Call<IncentiveMetadataResponse> getIncentiveProgramsMetadata(@Query("siteId") long siteId);

        @GET("m/incentivePrograms/campaigns")
        Call<IncentiveCampaignsResponse> getIncentiveCampaigns(@Query("siteId") long siteId);
    }

    public interface ReferralService {
        /**
         * Carries the same three timeout headers as the short-timeout chart calls, but with 5000.
         */
        @GET("m/referral/getCampaignDetails")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<ReferralCampaignDetails> getCampaignDetails(@Query("siteId") long siteId);

        /**
         * Different path, with the same query and response type as getCampaignDetails and no
         * timeout headers.
         */
        @GET("m/referral/getCampaignDetailsFake")
        Call<ReferralCampaignDetails> getCampaignDetailsFake(@Query("siteId") long siteId);

        /**
         * The generic List type lets the converter read a JSON array of referral items directly.
         */
        @GET("m/referral/getReferrals")
        Call<List<MyReferralsReferralItem>> getReferrals(@Query("siteId") long siteId);


        /**
         * The headers declare JSON for both the request body and the accepted response.
         */
        @Headers({"Content-Type:application/json", "Accept:application/json"})
        @POST("m/referral/recommendInstaller")
        Call<Void> recommendInstaller(@Body ReferralPostBody referralPostBody);

        @Headers({"Content-Type:application/json", "Accept:application/json"})
        @POST("m/referral/signUpForReferral")
        Call<SignUpReferralResponse> signUpForReferral(@Body ReferralPostBody referralPostBody);

        /**
         * Returns the raw JsonObject, so the response is parsed without a model class.
         */
        @Headers({"Content-Type:application/json", "Accept:application/json"})
        @POST("m/referral/reportEvent")
        Call<JsonObject> sendAnalytics(@Body ReferralAnalyticsBody referralAnalyticsBody);


    }

    public interface WeatherService {
        /**
         * Sends the Content-Type and Accept headers even though this GET has no body.
         */
        @Headers({"Content-Type:application/json", "Accept:application/json"})
        @GET("weather/getWeatherWidget")
        Call<WeatherWidgetResponse> getWeatherWidget(@Query("siteId") long siteId);
    }

    public interface PowerFlowService {
        @GET("m/so/dashboard/site/{siteId}/powerflow/latest")
        Call<CurrentPowerFlow> getPowerFlow(@Path("siteId") long siteId);

        @GET("m/powerflow/site/{siteId}/loadType")
        Call<LoadTypeResponse> getLoadType(@Path("siteId") long siteId);

        /**
         * The query parameter goes out as "site", not "siteId".
         */
        @GET("m/powerflow/mobile/featureEnable")
        Call<FeatureEnableResponse> isPowerFlowFeatureEnabled(@Query("site") long siteId);
    }


    public interface UtilityRatesService {

        @GET("m/so/utility-rates/site/{site-id}/enabled")
        Call<UtilityRatesFeatureEnabledResponse> isUtilityRatesSupported(@Path("site-id") long siteId);
    }
}
