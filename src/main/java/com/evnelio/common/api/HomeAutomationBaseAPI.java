/*
 * Declares three small Retrofit interfaces: per-site notification settings, weather-guard actions
 * on an alert, and registering or removing the device's FCM push token.
 * HomeAutomationBaseServiceClient creates all three from one Retrofit instance, so they share its
 * base URL, HTTP client and Gson converter.
 */
package com.evnelio.common.api;

import com.evnelio.common.models.FCMDeleteTokenInfoRequest;
import com.evnelio.common.models.FCMPostTokenInfoRequest;
import com.evnelio.common.models.HAValidationResult;
import com.evnelio.common.models.PostNotificationsSettingRequest;
import com.evnelio.common.models.response.NotificationsSettingsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class HomeAutomationBaseAPI {

    public interface NotificationsSettings {

        /**
         * The application name is sent as the clientApplicationName query parameter. The update
         * method below uses the same path with PUT.
         */
        @GET("v1.0/notification/{siteId}/user/settings")
        Call<NotificationsSettingsResponse> getNotificationsSettings(@Path("siteId") Long siteId,
                                                                     @Query("clientApplicationName") String applicationName);

        @PUT("v1.0/notification/{siteId}/user/settings")
        Call<HAValidationResult> updateNotificationsSetting(@Path("siteId") Long siteId, @Body PostNotificationsSettingRequest postNotificationsSettingRequest);

    }

    public interface WeatherGuardService {

        /**
         * Activate and cancel differ only in the fixed last path segment; alertId and alertSource
         * are both placed into the path.
         */
        @POST("v1.0/sites/{siteId}/alert/{alertId}/{alertSource}/weather-guard/ACTIVATE")
        Call<HAValidationResult> postWeatherGuardActionActivate(@Path("siteId") Long siteId, @Path("alertId") String alertId, @Path("alertSource") String alertSource);

        @POST("v1.0/sites/{siteId}/alert/{alertId}/{alertSource}/weather-guard/CANCEL")
        Call<HAValidationResult> postWeatherGuardActionCancel(@Path("siteId") Long siteId, @Path("alertId") String alertId, @Path("alertSource") String alertSource);

    }

    public interface FCMService {

        @POST("v1.0/notification/channel/user/deviceToken")
        Call<HAValidationResult> postFCMTokenInfo(@Body FCMPostTokenInfoRequest fcmPostTokenInfoRequest);

        @HTTP(method="DELETE", path="v1.0/notification/channel/user/deviceToken",hasBody=true)
        Call<HAValidationResult> deleteFCMTokenInfo(@Body FCMDeleteTokenInfoRequest fcmDeleteTokenInfoRequest);

    }
}
