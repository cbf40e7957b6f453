package com.evnelio.common.charts.utils.formatters;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.Utils;

import java.text.NumberFormat;

/**
 * Labels an energy (Wh) or power (W) axis in the unit that the chart picked for its maximum, e.g.
 * "kWh" for an axis up to 20,000 Wh: 12,500 is labelled "12.5 kWh". The unit's prefix sets the
 * divisor (none for W and Wh, k for 1,000, M for 1,000,000 and so on up to P). Until a unit is set
 * the values are shown as they are, without a unit.
 */
public class EnergyYAxisValueFormatter extends ValueFormatter {

    private static final String PREFIXES = "kMGTP";

    private String mUnitString;
    private double mBase = 1;

    /**
     * Sets the unit that labels carry, as PowerUtils.getEnergyProductionUnit names it ("Wh",
     * "kWh", "MW", ...).
     */
    public void setUnitString(String unitString) {
        mUnitString = unitString;
        mBase = 1;
        if (unitString != null && unitString.length() > 1) {
            int prefixIndex = PREFIXES.indexOf(unitString.charAt(0));
            if (prefixIndex >= 0) {
                mBase = Math.pow(1000, prefixIndex + 1);
            }
        }
    }

    @Override
    public String getFormattedValue(float value) {
        double scaled = value / mBase;
        NumberFormat formatter = NumberFormat.getInstance(SettingsManager.getInstance()
                .getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        Utils.setThreeDigitsFormatter(formatter, scaled);
        String number = formatter.format(scaled);
        return mUnitString == null || mUnitString.isEmpty() ? number : number + " " + mUnitString;
    }
}
