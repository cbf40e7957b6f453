/*
 * Holds values for a power flow display: load type, storage and EV flags, today's production, and
 * weather values copied from a CurrentWeatherData. Getters substitute defaults for missing values:
 * Noon for the time mode, empty strings for text, and NaN for temperature. setCurrentWeatherData
 * must be called before the weather getters return anything but these defaults. Unlike the other
 * models here, it is not Parcelable.
 */
package com.evnelio.common.models;

import com.evnelio.common.utils.PowerUtils;

public class PowerFlowData {

    /**
     * The Afternoon label is "AfterNoon", but equalType ignores case, so "afternoon" also matches
     * it.
     */
    public enum TimeMode {
        Morning("Morning"),
        Noon("Noon"),
        Afternoon("AfterNoon"),
        Night("Night");

        private final String timeMode;

        TimeMode(String timeMode) {
            this.timeMode = timeMode;
        }

        public boolean equalType(String type) {
            return timeMode != null && timeMode.equalsIgnoreCase(type);
        }

        public String toString() {
            return this.timeMode;
        }
    }

    public enum LoadType {

        Residential("Residential"),
        Commercial("Commercial"),
        Utility("Utility"),
        Unknown("Unknown");

        private final String loadType;

        LoadType(String loadType) {
            this.loadType = loadType;
        }

        public boolean equalType(String type) {
            return loadType != null && loadType.equalsIgnoreCase(type);
        }

        public String toString() {
            return this.loadType;
        }

    }

    private CurrentWeatherData currentWeatherData;
    private float productionTodayInWh;
    private LoadType loadType;
    /**
     * These three fields are package-private, so classes in this package can read or change them
     * without the setters.
     */
    boolean containsStorage;
    boolean containsEV;
    /**
     * NaN until weather is set; test it with Float.isNaN, because NaN compares unequal even to
     * itself.
     */
    private float temperature = Float.NaN;
    private String temperatureUnit;
    String weatherCondition;
    private TimeMode timeMode;
    private boolean isMinimal;


    public PowerFlowData() {
    }

    public TimeMode getTimeMode() {
        // Falls back to Noon, so isNight is false when no weather has been set.
        return (timeMode == null) ? TimeMode.Noon : timeMode;
    }

    public String getWeatherCondition() {
        return (weatherCondition == null) ? "" : weatherCondition;
    }

    public String getWeatherConditionKeyString() {

        // Prefixes the raw condition, so a condition "Rain" yields "API_Rain"; null yields "" with
        // no prefix.
        return weatherCondition == null ? "" : "API_" + weatherCondition;
    }

    public float getTemperature() {
        return temperature;
    }

    public String getTemperatureUnit() {
        return (temperatureUnit == null) ? "" : temperatureUnit;
    }

    public boolean isNight() {
        // Compares by label through equalType, so only a Night time mode returns true.
        return getTimeMode().equalType(TimeMode.Night.toString());
    }

    public LoadType getLoadType() {
        return loadType;
    }

    public void setLoadType(LoadType loadType) {
        this.loadType = loadType;
    }

    public boolean getContainsEV() {
        return containsEV;
    }

    /**
     * The Boolean parameter is auto-unboxed, so passing null throws NullPointerException; the same
     * holds for setContainsStorage.
     */
    public void setContainsEV(Boolean containsEV) {
        this.containsEV = containsEV;
    }

    public boolean getContainsStorage() {
        return containsStorage;
    }

    public void setContainsStorage(Boolean containsStorage) {
        this.containsStorage = containsStorage;
    }

    public boolean isMinimal() {
        return isMinimal;
    }

    public void setMinimal(boolean minimal) {
        isMinimal = minimal;
    }

    public float getProductionTodayInWh() {
        return productionTodayInWh;
    }

    public String getProductionTodayInString() {
        // Formats the stored Wh value through PowerUtils.formatEnergyProductionValueOnly with its
        // flag set to false.
        return PowerUtils.formatEnergyProductionValueOnly(productionTodayInWh, false);
    }

    public void setProductionTodayInWh(float productionTodayInWh) {
        this.productionTodayInWh = productionTodayInWh;
    }

    public void setCurrentWeatherData(CurrentWeatherData currentWeatherData) {
        // The reference is stored first, and then four values are copied at call time, so later
        // changes to the weather object do not reach temperature, unit, time mode or condition. A
        // null argument throws NullPointerException on the first getter call.
        this.currentWeatherData = currentWeatherData;

        this.temperature = currentWeatherData.getCurrentTemperature();
        this.temperatureUnit = currentWeatherData.getCurrentTemperatureUnit();
        this.timeMode = currentWeatherData.getTimeMode();
        this.weatherCondition = currentWeatherData.getCurrentConditionIcon();
    }

    public CurrentWeatherData getCurrentWeatherData() {
        return this.currentWeatherData;
    }


    /**
     * Returns the same value as getWeatherCondition.
     */
    public String getWeatherConditionIcon() {
        return (weatherCondition == null) ? "" : weatherCondition;
    }
}
