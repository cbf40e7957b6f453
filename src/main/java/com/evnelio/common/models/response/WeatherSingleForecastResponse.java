/*
 * Holds one day's weather forecast for a coordinate, as read from JSON through Gson, and exposes
 * it through getters only. The date stays the raw string from the response, and numeric fields
 * absent from the JSON stay 0.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeatherSingleForecastResponse {
    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;

    /**
     * Not parsed here; callers get the text exactly as received.
     */
    @SerializedName("weatherDate")
    @Expose
    private String weatherDate;

    @SerializedName("tempHigh")
    @Expose
    private float tempHigh;

    @SerializedName("tempLow")
    @Expose
    private float tempLow;

    @SerializedName("description")
    @Expose
    private String description;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getWeatherDate() {
        return weatherDate;
    }

    public float getTempHigh() {
        return tempHigh;
    }

    public float getTempLow() {
        return tempLow;
    }

    public String getDescription() {
        return description;
    }
}
