/*
 * Copies one parsed forecast response into plain fields together with the unit system, so a day
 * can travel in a Parcel without the response object. writeToParcel and the Parcel constructor
 * must handle the five fields in the same order, since a Parcel stores values by position, not by
 * name.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnelio.common.models.response.WeatherSingleForecastResponse;

/**
 * One day of the forecast kept by CurrentWeatherData: the forecast's date, high and low
 * temperature and description, with the unit system ("imperial" or metric) they are given in.
 */
public class ForecastWeatherData implements Parcelable {

    private String weatherDate;
    private float tempHigh;
    private float tempLow;
    private String description;
    private String systemUnit;

    /**
     * The unit system is not part of the forecast response, so the caller passes it in; the
     * temperatures are copied as given, with no conversion to that unit.
     */
    public ForecastWeatherData(WeatherSingleForecastResponse forecast, String systemUnit) {
        this.weatherDate = forecast.getWeatherDate();
        this.tempHigh = forecast.getTempHigh();
        this.tempLow = forecast.getTempLow();
        this.description = forecast.getDescription();
        this.systemUnit = systemUnit;
    }

    protected ForecastWeatherData(Parcel in) {
        this.weatherDate = in.readString();
        this.tempHigh = in.readFloat();
        this.tempLow = in.readFloat();
        this.description = in.readString();
        this.systemUnit = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.weatherDate);
        dest.writeFloat(this.tempHigh);
        dest.writeFloat(this.tempLow);
        dest.writeString(this.description);
        dest.writeString(this.systemUnit);
    }

    /**
     * Lets Android rebuild a day from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<ForecastWeatherData> CREATOR = new Parcelable.Creator<ForecastWeatherData>() {
        @Override
        public ForecastWeatherData createFromParcel(Parcel source) {
            return new ForecastWeatherData(source);
        }

        @Override
        public ForecastWeatherData[] newArray(int size) {
            return new ForecastWeatherData[size];
        }
    };
}
