/*
 * Lazily builds a Gson-backed Retrofit client for the home-automation server and creates the
 * notification, weather-guard and FCM service proxies from it. initServiceEndpoints reads the
 * server URL from the login preferences, builds the Retrofit instance into fields inherited from
 * ServiceClient, and fills all three proxy fields. Each getter runs it while its own field is
 * still null. getInstance hands out one shared instance.
 */
package com.evnelio.common.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.registration.LoginActivityHO;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.common.utils.DateDeserializer;

import java.util.GregorianCalendar;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeAutomationBaseServiceClient extends ServiceClient {

    private HomeAutomationBaseAPI.FCMService mFCMService;

    private HomeAutomationBaseAPI.NotificationsSettings mNotificationsSettings;

    private HomeAutomationBaseAPI.WeatherGuardService mWeatherGuardService;

    private static HomeAutomationBaseServiceClient instance;

    /**
     * HomeAutomationServiceClient overrides this, calls it first, and then builds its own service
     * from the mRetrofitJson set here.
     */
    @Override
    public void initServiceEndpoints() {
        super.initServiceEndpoints();

        String className;
        // The preference file depends on the app: "myEvneLioApplication" reads LoginActivityHO's
        // file, others read LoginActivity's. The URL must be saved under the same name.
        if (CommonInitializer.getInstance().getAppName().equalsIgnoreCase("myEvneLioApplication")) {
            className = LoginActivityHO.class.getName();
        }else{
            className = LoginActivity.class.getName();
        }
        // Mode 0 opens the preference file privately. If no URL was saved, the built-in default
        // base URL is used.
        mSelectedEnvUrl = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(className, 0).getString(LoginActivity.HA_SERVER_URL, "https://ha.monitoring.example/api/homeautomation/");
        // Only fields marked @Expose are serialized or parsed. java.util.Date fields use the given
        // pattern, and GregorianCalendar gets a custom deserializer.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(GregorianCalendar.class, new DateDeserializer())
                .registerTypeAdapter(GregorianCalendar.class, new JsonMillisecDeserializer())
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        // mOkHttpClient and mRetrofitJson are inherited from ServiceClient; only mRetrofitJson is
        // assigned here.
        mRetrofitJson = new Retrofit.Builder()
                .baseUrl(mSelectedEnvUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        mFCMService = mRetrofitJson.create(HomeAutomationBaseAPI.FCMService.class);
        mNotificationsSettings = mRetrofitJson.create(HomeAutomationBaseAPI.NotificationsSettings.class);
        mWeatherGuardService = mRetrofitJson.create(HomeAutomationBaseAPI.WeatherGuardService.class);
    }


    /**
     * initServiceEndpoints fills every proxy field, so the first call to any getter also sets up
     * the others.
     */
    public HomeAutomationBaseAPI.FCMService getHomeAutomationFCMService() {
        if (mFCMService == null)
            initServiceEndpoints();
        return mFCMService;
    }


    public HomeAutomationBaseAPI.NotificationsSettings getHomeAutomationNotificationsSettings() {
        if (mNotificationsSettings == null)
            initServiceEndpoints();
        return mNotificationsSettings;
    }


    public HomeAutomationBaseAPI.WeatherGuardService getWeatherGuardServiceService() {
        if (mWeatherGuardService == null)
            initServiceEndpoints();
        return mWeatherGuardService;
    }

    /**
     * HomeAutomationServiceClient declares its own static getInstance and instance field, so the
     * two classes hold separate instances.
     */
    public static HomeAutomationBaseServiceClient getInstance() {
        if (instance == null)
            instance = new HomeAutomationBaseServiceClient();
        return instance;
    }
}
