/*
 * Fetches current weather from the weather service and hands it to callers as CurrentWeatherData
 * or CurrentWidgetWeatherData through small callback interfaces. It also supplies a lazily built
 * map from condition names to drawable resources. loadWeatherData asks for the site held by
 * SiteDetailsRepo and lets each call run on its own. loadWeatherDataForWidgets takes the site id
 * as an argument and keeps its call in a field, so a new request or
 * cancelLoadingWeatherDataForWidgets cancels the one still running. Both paths report either a
 * filled data object or a short failure message.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.R;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.models.CurrentWeatherData;
import com.evnelio.common.models.CurrentWidgetWeatherData;
import com.evnelio.common.models.response.WeatherWidgetResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherRepo {

    public static boolean LEGACY_SERVER = true;

    /**
     * Callback for loadWeatherData. onFail receives "no data from server", "response not
     * successful", or "onFailure: " followed by the throwable message.
     */
    public interface OnReceive {

        void onSuccess(CurrentWeatherData cachable);

        void onFail(String message);
    }

    /**
     * Same contract as OnReceive, for the widget path and the widget data type.
     */
    public interface OnReceiveWidgetData {

        void onSuccess(CurrentWidgetWeatherData cachable);

        void onFail(String message);
    }

    private static WeatherRepo instance;
    /**
     * Only the widget request is kept here; loadWeatherData calls are not stored and cannot be
     * cancelled through this class.
     */
    private Call<WeatherWidgetResponse> callGetWeatherWidget;
    /**
     * Static and filled on first use by getWidgetWeatherImageMap.
     */
    private static HashMap<String, Integer> mWidgetWeatherImageMap;


    public static synchronized WeatherRepo getInstance() {
        if (instance == null) {
            instance = new WeatherRepo();
        }
        return instance;
    }

    public void loadWeatherData(final OnReceive callback) {
        // The site id is read from SiteDetailsRepo at call time, so its solar field must already
        // be set.
        Call<WeatherWidgetResponse> call = ServicesServiceClient.getInstance().getWeatherService().getWeatherWidget(SiteDetailsRepo.getInstance().getSolarField().getSiteId());
        call.enqueue(new Callback<WeatherWidgetResponse>(){

            @Override
            public void onResponse(Call<WeatherWidgetResponse> call, Response<WeatherWidgetResponse> response) {
                // A successful status with an empty body is reported as a failure, not as empty
                // data.
                if (response.isSuccessful()) {
                    CurrentWeatherData currentWeatherData = new CurrentWeatherData();
                    WeatherWidgetResponse weatherWidgetResponse = response.body();
                    if (weatherWidgetResponse != null) {
                        currentWeatherData.setData(weatherWidgetResponse);
                        if (callback != null) {
                            callback.onSuccess(currentWeatherData);
                        }

                    } else {
                        if (callback != null) {
                            callback.onFail("no data from server");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("response not successful");
                    }

                }

            }

            @Override
            public void onFailure(Call<WeatherWidgetResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onFail("onFailure: " + t.getMessage());
                }

            }
        });
    }

    public void cancelLoadingWeatherDataForWidgets() {
        // A null field means no widget request has been made yet; the isCanceled check avoids
        // cancelling a call twice.
        if (callGetWeatherWidget != null && !callGetWeatherWidget.isCanceled()) {
            callGetWeatherWidget.cancel();
        }
    }

    public void loadWeatherDataForWidgets(Long SOLAR_FIELD_ID, final OnReceiveWidgetData callback) {
        // Cancelling first means a replaced request does not report anything; its onFailure
        // returns early on isCanceled.
        cancelLoadingWeatherDataForWidgets();

        callGetWeatherWidget = ServicesServiceClient.getInstance().getWeatherService().getWeatherWidget(SOLAR_FIELD_ID);
        callGetWeatherWidget.enqueue(new Callback<WeatherWidgetResponse>(){

            @Override
            public void onResponse(Call<WeatherWidgetResponse> call, Response<WeatherWidgetResponse> response) {
                if (response.isSuccessful()) {
                    CurrentWidgetWeatherData currentWeatherData = new CurrentWidgetWeatherData();
                    WeatherWidgetResponse weatherWidgetResponse = response.body();
                    if (weatherWidgetResponse != null) {
                        currentWeatherData.setData(weatherWidgetResponse);
                        if (callback != null) {
                            callback.onSuccess(currentWeatherData);
                        }

                    } else {
                        if (callback != null) {
                            callback.onFail("no data from server");
                        }

                    }
                } else {
                    if (callback != null) {
                        callback.onFail("response not successful");
                    }

                }

            }

            @Override
            public void onFailure(Call<WeatherWidgetResponse> call, Throwable t) {
                // A cancelled call ends in onFailure, and returning here keeps a cancellation from
                // reaching the caller as an error.
                if (call.isCanceled()) {
                    return;
                }
                if (callback != null) {
                    callback.onFail("onFailure: " + t.getMessage());
                }

            }
        });
    }

    private static void setWidgetWeatherImageMap() {
        // Keys are condition names matched exactly; "Rain" and "LightRain" map to the same
        // drawable.
        mWidgetWeatherImageMap.put("Cloudy", R.drawable.ic_weather_big_cloud);
        mWidgetWeatherImageMap.put("Dust", R.drawable.ic_weather_big_dust);
        mWidgetWeatherImageMap.put("Fair", R.drawable.ic_weather_big_fair);
        mWidgetWeatherImageMap.put("Fog", R.drawable.ic_weather_big_fog);
        mWidgetWeatherImageMap.put("FrozenMix", R.drawable.ic_weather_big_frozen_mix);
        mWidgetWeatherImageMap.put("Hurricane", R.drawable.ic_weather_big_hurricane);
        mWidgetWeatherImageMap.put("Partly", R.drawable.ic_weather_big_partly_cloudy);
        mWidgetWeatherImageMap.put("Showers", R.drawable.ic_weather_big_showers);
        mWidgetWeatherImageMap.put("Sunny", R.drawable.ic_weather_big_sunny);
        mWidgetWeatherImageMap.put("Windy", R.drawable.ic_weather_big_wind);
        mWidgetWeatherImageMap.put("Rain", R.drawable.ic_weather_big_light_rain);
        mWidgetWeatherImageMap.put("LightRain", R.drawable.ic_weather_big_light_rain);
        mWidgetWeatherImageMap.put("Snow", R.drawable.ic_weather_big_snow);

    }

    public static HashMap<String, Integer> getWidgetWeatherImageMap() {
        // Built on the first call and reused afterwards. Callers receive the stored map itself, so
        // any change they make is seen by later callers.
        if (mWidgetWeatherImageMap == null) {
            mWidgetWeatherImageMap = new HashMap<>();
            WeatherRepo.setWidgetWeatherImageMap();
        }
        return mWidgetWeatherImageMap;
    }

}
