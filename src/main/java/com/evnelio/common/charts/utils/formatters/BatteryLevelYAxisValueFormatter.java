package com.evnelio.common.charts.utils.formatters;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels a battery level axis in whole percent: 42.6 is labelled "43%". Levels run from 0 to 100,
 * so the room that the chart leaves above 100 gets no labels.
 */
public class BatteryLevelYAxisValueFormatter extends ValueFormatter {

    private String mUnitString = "%";

    public void setUnitString(String unitString) {
        mUnitString = unitString;
    }

    @Override
    public String getFormattedValue(float value) {
        if (value > 100f) {
            return "";
        }
        return Math.round(value) + (mUnitString != null ? mUnitString : "");
    }
}
