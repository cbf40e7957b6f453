package com.evnelio.common.models.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson answer of WeatherService.getWeatherWidget: the unit system, the live weather, the sun times
 * and the forecasts. Parts the answer lacks stay null.
 */
public class WeatherWidgetResponse {

    /**
     * "imperial" (any case) for Fahrenheit and miles; anything else is metric.
     */
    @SerializedName("systemUnit")
    @Expose
    private String systemUnit;

    @SerializedName("liveWeather")
    @Expose
    private LiveWeather liveWeather;

    @SerializedName("sunTime")
    @Expose
    private SunTime sunTime;

    @SerializedName("weatherForecasts")
    @Expose
    private List<WeatherSingleForecastResponse> weatherForecasts;

    public String getSystemUnit() {
        return systemUnit;
    }

    public LiveWeather getLiveWeather() {
        return liveWeather;
    }

    public SunTime getSunTime() {
        return sunTime;
    }

    public List<WeatherSingleForecastResponse> getWeatherForecasts() {
        return weatherForecasts;
    }

    /**
     * Weather at the site now. Missing numbers read as 0.
     */
    public static class LiveWeather {

        @SerializedName("currentTemp")
        @Expose
        private float currentTemp;

        @SerializedName("currentCondition")
        @Expose
        private String currentCondition;

        @SerializedName("feelsLike")
        @Expose
        private float feelsLike;

        @SerializedName("humidity")
        @Expose
        private float humidity;

        @SerializedName("windSpeed")
        @Expose
        private float windSpeed;

        public float getCurrentTemp() {
            return currentTemp;
        }

        public String getCurrentCondition() {
            return currentCondition;
        }

        public float getFeelsLike() {
            return feelsLike;
        }

        public float getHumidity() {
            return humidity;
        }

        public float getWindSpeed() {
            return windSpeed;
        }
    }

    /**
     * Sunrise and sunset at the site: as "H:mm" times, which CurrentWeatherData splits on ":",
     * and as display strings.
     */
    public static class SunTime {

        @SerializedName("sunriseHour")
        @Expose
        private String sunriseHour;

        @SerializedName("sunsetHour")
        @Expose
        private String sunsetHour;

        @SerializedName("sunriseHourString")
        @Expose
        private String sunriseHourString;

        @SerializedName("sunsetHourString")
        @Expose
        private String sunsetHourString;

        public String getSunriseHour() {
            return sunriseHour;
        }

        public String getSunsetHour() {
            return sunsetHour;
        }

        public String getSunriseHourString() {
            return sunriseHourString;
        }

        public String getSunsetHourString() {
            return sunsetHourString;
        }

        /**
         * True when both sunrise and sunset times are present.
         */
        public boolean isDataValid() {
            return !TextUtils.isEmpty(sunriseHour) && !TextUtils.isEmpty(sunsetHour);
        }
    }
}
