package com.evnelio.common.api;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.registration.LoginActivityHO;
import com.evnelio.common.ui.activities.LoginActivity;

import okhttp3.HttpUrl;

/**
 * Process-wide client of the services API (ServicesAPI), a JSON API on its own base URL, for
 * example "https://host/services/". The URL is the one saved under LoginActivity.SERVICES_URL;
 * without one it is "/services/" on the host of ServiceClient's URL, as every environment pairs
 * them.
 */
public class ServicesServiceClient extends ServiceClientBase {

    private static ServicesServiceClient instance;

    private ServicesAPI.ChartsService mChartsService;
    private ServicesAPI.PowerFlowService mPowerFlowService;
    private ServicesAPI.ProductionTotalsService mProductionTotalsService;
    private ServicesAPI.WeatherService mWeatherService;
    private ServicesAPI.UtilityRatesService mUtilityRatesService;

    public static ServicesServiceClient getInstance() {
        if (instance == null) {
            instance = new ServicesServiceClient();
        }
        return instance;
    }

    /**
     * Builds the clients from the saved URL on the first call only; afterwards initRestAdapter
     * decides the URL. The services are recreated on every call, from the current JSON Retrofit.
     */
    @Override
    public void initServiceEndpoints() {
        if (mRetrofitJson == null) {
            String pActivityName = LoginActivity.class.getName();
            if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equals("com.evnelio.homeowner")) {
                pActivityName = LoginActivityHO.class.getName();
            }
            String servicesUrl = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(pActivityName, 0)
                    .getString(LoginActivity.SERVICES_URL, null);
            if (servicesUrl == null) {
                servicesUrl = HttpUrl.parse(ServiceClient.getInstance().mSelectedEnvUrl).newBuilder()
                        .encodedPath("/services/")
                        .build()
                        .toString();
            }
            initRestAdapter(servicesUrl);
        }

        mChartsService = mRetrofitJson.create(ServicesAPI.ChartsService.class);
        mPowerFlowService = mRetrofitJson.create(ServicesAPI.PowerFlowService.class);
        mProductionTotalsService = mRetrofitJson.create(ServicesAPI.ProductionTotalsService.class);
        mWeatherService = mRetrofitJson.create(ServicesAPI.WeatherService.class);
        mUtilityRatesService = mRetrofitJson.create(ServicesAPI.UtilityRatesService.class);
    }

    public ServicesAPI.ChartsService getChartsService() {
        if (mChartsService == null) {
            initServiceEndpoints();
        }
        return mChartsService;
    }

    public ServicesAPI.PowerFlowService getPowerFlowService() {
        if (mPowerFlowService == null) {
            initServiceEndpoints();
        }
        return mPowerFlowService;
    }

    public ServicesAPI.ProductionTotalsService getProductionTotalsService() {
        if (mProductionTotalsService == null) {
            initServiceEndpoints();
        }
        return mProductionTotalsService;
    }

    public ServicesAPI.WeatherService getWeatherService() {
        if (mWeatherService == null) {
            initServiceEndpoints();
        }
        return mWeatherService;
    }

    public ServicesAPI.UtilityRatesService getUtilityRatesService() {
        if (mUtilityRatesService == null) {
            initServiceEndpoints();
        }
        return mUtilityRatesService;
    }
}
