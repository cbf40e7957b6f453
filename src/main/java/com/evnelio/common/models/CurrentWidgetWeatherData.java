/*
 * Holds a reduced weather snapshot of temperature, condition text, its icon name and systemUnit,
 * filled by setData from a WeatherWidgetResponse and carried as a Parcelable. Unlike
 * CurrentWeatherData, it computes no time-of-day mode and no forecasts. Its condition-to-icon
 * mapping repeats CurrentWeatherData's keyword groups and test order, so changing one copy without
 * the other makes the two objects disagree on icons. The Parcel constructor must read the four
 * fields in the order writeToParcel writes them.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnelio.common.models.response.WeatherWidgetResponse;

public class CurrentWidgetWeatherData implements Parcelable {

    private static final String EMPTY_STRING = "";
    private static final String SYSTEM_UNIT_IMPERIAL = "imperial";

    private static final String WEATHER_ICON_PARTLY_CLOUDY = "Partly";
    private static final String WEATHER_ICON_FAIR = "Fair";
    private static final String WEATHER_ICON_MIX = "FrozenMix";
    private static final String WEATHER_ICON_FOG = "Fog";
    private static final String WEATHER_ICON_SHOWERS = "Showers";
    private static final String WEATHER_ICON_WINDY = "Windy";
    private static final String WEATHER_ICON_SNOW = "Snow";
    private static final String WEATHER_ICON_SUNNY = "Sunny";
    private static final String WEATHER_ICON_CLOUDY = "Cloudy";
    private static final String WEATHER_ICON_DUST = "Dust";

    /**
     * NaN marks a temperature that has not been loaded.
     */
    private float currentTemperature = Float.NaN;
    private String currentCondition = EMPTY_STRING;
    private String currentConditionIcon = EMPTY_STRING;
    /**
     * Null means metric, because getCurrentTemperatureUnit only returns "F" when this equals
     * "imperial" ignoring case.
     */
    private String systemUnit;

    public CurrentWidgetWeatherData() {
    }
    /**
     * Reads temperature, condition, icon and systemUnit in exactly the order writeToParcel uses.
     * Reordering either side shifts values into the wrong fields.
     */
    protected CurrentWidgetWeatherData(Parcel in) {
        this.currentTemperature = in.readFloat();
        this.currentCondition = in.readString();
        this.currentConditionIcon = in.readString();
        this.systemUnit = in.readString();
    }

    public static final Creator<CurrentWidgetWeatherData> CREATOR = new Creator<CurrentWidgetWeatherData>() {
        @Override
        public CurrentWidgetWeatherData createFromParcel(final Parcel in) {
            return new CurrentWidgetWeatherData(in);
        }

        @Override
        public CurrentWidgetWeatherData[] newArray(final int size) {
            return new CurrentWidgetWeatherData[size];
        }
    };


    public void setData(WeatherWidgetResponse weatherWidgetResponse) {
        // A null response or missing live weather returns before any change. The previous values
        // stay, or the NaN and empty defaults on a fresh object.
        if(weatherWidgetResponse == null || weatherWidgetResponse.getLiveWeather() == null) {
            return;
        }

        this.currentTemperature = weatherWidgetResponse.getLiveWeather().getCurrentTemp();
        this.currentCondition = weatherWidgetResponse.getLiveWeather().getCurrentCondition();
        // The icon is derived from the condition just stored, so both are always set together, and
        // a null condition gives an empty icon name.
        this.currentConditionIcon = getWeatherConditionIconFromWeatherDescription(this.currentCondition);
        // systemUnit is only updated when live weather exists, so the temperature unit can lag
        // behind a response without live data.
        this.systemUnit =  weatherWidgetResponse.getSystemUnit();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor order.
        dest.writeFloat(this.currentTemperature);
        dest.writeString(this.currentCondition);
        dest.writeString(this.currentConditionIcon);
        dest.writeString(this.systemUnit);
    }


    public float getCurrentTemperature() {
        return currentTemperature;
    }

    public String getCurrentCondition() {
        return currentCondition;
    }

    public String getCurrentTemperatureUnit() {
        // For example, "IMPERIAL" or "Imperial" give "F", while "metric" or null give "C".
        if (systemUnit != null && systemUnit.toLowerCase().equals(SYSTEM_UNIT_IMPERIAL)) {
            return "F";
        } else {
            return "C";
        }
    }

    public String getCurrentConditionIcon() {
        return currentConditionIcon;
    }

    /**
     * Returns the first icon whose keyword group matches the lowercased text, testing Partly,
     * Fair, FrozenMix, Fog, Showers, Windy, Snow, Sunny, Cloudy, then Dust. "Light Snow Showers"
     * gives "Showers" because showers are tested before snow. Null or unmatched text gives
     * EMPTY_STRING.
     */
    public static String getWeatherConditionIconFromWeatherDescription(String weatherCondition) {
        if (weatherCondition == null) {
            return EMPTY_STRING;
        }

        weatherCondition = weatherCondition.toLowerCase();

        if (isPartly(weatherCondition)) {
            return WEATHER_ICON_PARTLY_CLOUDY;
        }

        if (isFair(weatherCondition)) {
            return WEATHER_ICON_FAIR;
        }

        if (isFrozenMix(weatherCondition)) {
            return WEATHER_ICON_MIX;
        }

        if (isFoggy(weatherCondition)) {
            return WEATHER_ICON_FOG;
        }

        if (isShowers(weatherCondition)) {
            return WEATHER_ICON_SHOWERS;
        }

        if (isWindy(weatherCondition)) {
            return WEATHER_ICON_WINDY;
        }

        if (isSnow(weatherCondition)) {
            return WEATHER_ICON_SNOW;
        }

        if (isSunny(weatherCondition)) {
            return WEATHER_ICON_SUNNY;
        }

        if (isCloudy(weatherCondition)) {
            return WEATHER_ICON_CLOUDY;
        }

        if (isDust(weatherCondition)) {
            return WEATHER_ICON_DUST;
        }

        return EMPTY_STRING;
    }


    /**
     * Cloudy
     */
    private static boolean isCloudy(String weatherCondition) {
        // These are substring tests, so "cloud" matches any word that contains it.
        if (weatherCondition.contains("cloudy") ||
                weatherCondition.contains("clearing") ||
                weatherCondition.contains("cloud")) {
            return true;
        }

        return false;
    }

    /**
     * Dust
     */
    private static boolean isDust(String weatherCondition) {
        if (weatherCondition.contains("dust")) {
            return true;
        }

        return false;
    }

    /**
     * Fair
     */
    private static boolean isFair(String weatherCondition) {
        // Humid text shares the Fair icon.
        if (weatherCondition.contains("fair") || weatherCondition.contains("humid")) {
            return true;
        }

        return false;
    }

    /**
     * Foggy
     */
    private static boolean isFoggy(String weatherCondition) {
        // Haze and smoke share the Fog icon.
        if (weatherCondition.contains("fog") ||
                weatherCondition.contains("hazy") ||
                weatherCondition.contains("haze") ||
                weatherCondition.contains("smoke")) {
            return true;
        }

        return false;
    }

    /**
     * Frozen Mix
     */
    private static boolean isFrozenMix(String weatherCondition) {
        // "mix" catches mixed-precipitation text before showers or snow are tested.
        if (weatherCondition.contains("mix") ||
                weatherCondition.contains("ice crystals")) {
            return true;
        }

        return false;
    }

    /**
     * Partly
     */
    private static boolean isPartly(String weatherCondition) {
        // Tested first, so phrases like "mostly sunny" win over the sunny and cloudy groups.
        if (weatherCondition.contains("partly cloudy") ||
                weatherCondition.contains("mostly cloudy") ||
                weatherCondition.contains("mostly clear") ||
                weatherCondition.contains("partly sunny") ||
                weatherCondition.contains("mostly sunny") ||
                weatherCondition.contains("more sun") ||
                weatherCondition.contains("more clouds")) {
            return true;
        }

        return false;
    }

    /**
     * Showers
     */
    private static boolean isShowers(String weatherCondition) {
        // "storm" also matches "snowstorm", which therefore maps to Showers.
        if (weatherCondition.contains("rain") ||
                weatherCondition.contains("storm") ||
                weatherCondition.contains("sleet") ||
                weatherCondition.contains("shower") ||
                weatherCondition.contains("drizzle") ||
                weatherCondition.contains("thunder")) {
            return true;
        }

        return false;
    }

    /**
     * Snow
     */
    private static boolean isSnow(String weatherCondition) {
        // "flurr" covers both "flurry" and "flurries".
        if (weatherCondition.contains("snow") ||
                weatherCondition.contains("flurr")) {
            return true;
        }

        return false;
    }


    /**
     * Sunny
     */
    private static boolean isSunny(String weatherCondition) {
        // "hot" and "cold" count as sunny.
        if (weatherCondition.contains("clear") ||
                weatherCondition.contains("sunny") ||
                weatherCondition.contains("hot") ||
                weatherCondition.contains("cold")) {
            return true;
        }

        return false;
    }


    /**
     * Windy
     */
    private static boolean isWindy(String weatherCondition) {
        // Only "windy" matches; "wind" on its own does not.
        if (weatherCondition.contains("windy")) {
            return true;
        }

        return false;
    }

}
