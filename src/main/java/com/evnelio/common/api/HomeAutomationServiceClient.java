/*
 * Extends the base client with the main HomeAutomationService proxy, built on the Retrofit
 * instance that the parent's initialization creates. getHomeAutomationService initializes on first
 * use. Because the override calls super first, that also sets up the parent's three proxies.
 */
package com.evnelio.common.api;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.registration.LoginActivityHO;
import com.evnelio.common.ui.activities.LoginActivity;

public class HomeAutomationServiceClient extends HomeAutomationBaseServiceClient {

    private HomeAutomationAPI.HomeAutomationService mHomeAutomationService;
    private static HomeAutomationServiceClient instance;

    public static HomeAutomationServiceClient getInstance() {
        if (instance == null)
            instance = new HomeAutomationServiceClient();
        return instance;
    }

    @Override
    public void initServiceEndpoints() {
        super.initServiceEndpoints();

        String className;
        if (CommonInitializer.getInstance().getAppName().equalsIgnoreCase("myEvneLioApplication")) {
            className = LoginActivityHO.class.getName();
        }else{
            className = LoginActivity.class.getName();
        }
        // The Retrofit object was already built by the parent with the URL it read; this stores
        // the same preference value again in mSelectedEnvUrl.
        mSelectedEnvUrl = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(className, 0).getString(LoginActivity.HA_SERVER_URL, "https://ha.monitoring.example/api/homeautomation/");

        mHomeAutomationService = mRetrofitJson.create(HomeAutomationAPI.HomeAutomationService.class);
    }

    public HomeAutomationAPI.HomeAutomationService getHomeAutomationService() {
        if (mHomeAutomationService == null)
            initServiceEndpoints();
        return mHomeAutomationService;
    }
}
