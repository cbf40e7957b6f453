/*
 * Names the chart data series by lowercase string labels, converts between labels and constants
 * without regard to case, and maps each constant to localized legend text through
 * LocalizationManager. The label is the one value used for matching in equals(String), for output
 * from toString and for lookup in fromString. If two labels ever differed only in case, fromString
 * would always return the constant declared first.
 */
package com.evnelio.common.charts.models;

import com.evnelio.common.managers.LocalizationManager;

public enum ChartDataEnum {

    PRODUCTION("production"), 
    PRODUCTION_TO_GRID("production_to_grid"), 
    PRODUCTION_TO_BATTERY("production_to_battery"), 
    PRODUCTION_TO_HOME("production_to_home"),
    CONSUMPTION("consumption"), 
    CONSUMPTION_FROM_GRID("consumption_from_grid"), 
    CONSUMPTION_FROM_BATTERY("consumption_from_battery"), 
    CONSUMPTION_FROM_SOLAR("consumption_from_solar"), 
    SELF_CONSUMPTION("self_consumption"), 
    BATTERY_LEVEL("battery_level"), 
    CHARGING_POWER("charging_power"), 
    DISCHARGING_POWER("discharging_power"),
    COMBINED_CONSUMPTION("combined_consumption");

    /**
     * Matching ignores case, so both PRODUCTION_TO_GRID and production_to_grid resolve to the
     * constant that holds this label.
     */
    String label;

    ChartDataEnum(String label) {
        this.label = label;
    }

    /**
     * This overloads Object.equals rather than overriding it, so it is chosen only when the
     * argument's static type is String. A null key gives false instead of throwing.
     */
    public boolean equals(String key) {
        return key != null && label.equalsIgnoreCase(key);
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * Scans the values in declaration order and returns the first constant whose label matches. An
     * unknown key gives null, and so does a null key, because equalsIgnoreCase(null) is false, so
     * callers must check the result.
     */
    public static ChartDataEnum fromString(String key) {
        for (ChartDataEnum type : ChartDataEnum.values()) {
            if (type.label.equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Each case fetches one fixed localization key. A constant with no case, COMBINED_CONSUMPTION
     * here, skips the switch and returns the empty starting value.
     */
    public String getTranslatedLegend() {
        String translated = "";
        switch (this) {
            case PRODUCTION: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_Production__MAX_25");
                break;
            }
            case PRODUCTION_TO_GRID: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_To_Grid__MAX_12");
                break;
            }
            case PRODUCTION_TO_BATTERY: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_To_Battery__MAX_12");
                break;
            }
            case PRODUCTION_TO_HOME: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_To_Home__MAX_12");
                break;
            }
            case CONSUMPTION: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_Consumption__MAX_25");
                break;
            }
            case CONSUMPTION_FROM_GRID: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Grid__MAX_12");
                break;
            }
            case CONSUMPTION_FROM_BATTERY: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Battery__MAX_12");
                break;
            }
            case CONSUMPTION_FROM_SOLAR: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar__MAX_12");
                break;
            }
            case SELF_CONSUMPTION: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_Self_Consumption__MAX_25");
                break;
            }
            case BATTERY_LEVEL: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_Storage_Energy_Level__MAX_25");
                break;
            }
            // Charging and discharging power read tooltip keys rather than the legend-label keys
            // used by the other cases.
            case CHARGING_POWER: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Graph_Tooltip_Charging_Power__MAX_20");
                break;
            }
            case DISCHARGING_POWER: {
                translated = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Graph_Tooltip_Discharging_Power__MAX_20");
                break;
            }
        }
        return translated;
    }

}
