/*
 * Carries a location's coordinates and current weather readings read from JSON, and passes them
 * between Android components as a Parcelable. The Parcel constructor reads the nine fields in
 * exactly the order writeToParcel writes them: two doubles, a string, three floats, a string, a
 * float and a string.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveWidgetResponse implements Parcelable {
    @Expose @SerializedName("latitude")
    private double latitude;
    @Expose @SerializedName("longitude")
    private double longitude;
    @Expose @SerializedName("weatherDate")
    private String weatherDate;
    @Expose @SerializedName("humidity")
    private float humidity;
    @Expose @SerializedName("currentTemp")
    private float currentTemp;
    @Expose @SerializedName("windSpeed")
    private float windSpeed;
    @Expose @SerializedName("windDirection")
    private String windDirection;
    @Expose @SerializedName("feelsLike")
    private float feelsLike;
    @Expose @SerializedName("currentCondition")
    private String currentCondition;

    /**
     * Lets the platform rebuild instances from a Parcel and create typed arrays of them.
     */
    public static final Parcelable.Creator<LiveWidgetResponse> CREATOR = new Parcelable.Creator<LiveWidgetResponse>() {
        @Override
        public LiveWidgetResponse createFromParcel(Parcel in) {
            return new LiveWidgetResponse(in);
        }

        @Override
        public LiveWidgetResponse[] newArray(int size) {
            return new LiveWidgetResponse[size];
        }
    };

    /**
     * The only declared constructor is protected and takes a Parcel, so code outside the package
     * and subclasses gets instances from CREATOR or from JSON deserialization.
     */
    protected LiveWidgetResponse(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        weatherDate = in.readString();
        humidity = in.readFloat();
        currentTemp = in.readFloat();
        windSpeed = in.readFloat();
        windDirection = in.readString();
        feelsLike = in.readFloat();
        currentCondition = in.readString();
    }

    /**
     * Moving or adding a field here without the matching change in the constructor misaligns every
     * later read, because Parcel values carry no names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(weatherDate);
        dest.writeFloat(humidity);
        dest.writeFloat(currentTemp);
        dest.writeFloat(windSpeed);
        dest.writeString(windDirection);
        dest.writeFloat(feelsLike);
        dest.writeString(currentCondition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Numeric readings default to 0 when their JSON key is missing, so a real 0 cannot be told
     * from an absent value; string getters return null in that case.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getWeatherDate() {
        return weatherDate;
    }

    public float getHumidity() {
        return humidity;
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public float getFeelsLike() {
        return feelsLike;
    }

    public String getCurrentCondition() {
        return currentCondition;
    }
}
