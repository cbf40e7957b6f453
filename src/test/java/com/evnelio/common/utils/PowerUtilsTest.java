/*
 * Checks how PowerUtils scales a value in watts or watt-hours down to the largest fitting prefix,
 * up to peta, and formats the number with locale-dependent decimals. For example, 4,567 W becomes
 * 4.567 kW and is shown as "4,57" in German.
 */
package com.evnelio.common.utils;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PowerUtilsTest {

    @Test
    public void scalesAndFormatsPowerAndEnergy() {
        TextView value = new TextView(RuntimeEnvironment.getApplication());
        TextView unit = new TextView(RuntimeEnvironment.getApplication());
        PowerUtils.formatAndOutputEnergyProductionItem(2_500_000f, value, unit, false);
        // The expected text is built with String.format in the default locale, so the check holds
        // whatever decimal separator the JVM uses. Here 2,500,000 Wh becomes 2.5 MWh with two
        // decimals.
        assertEquals(String.format("%.2f", 2.5), value.getText().toString());
        assertEquals(" MWh", unit.getText().toString());

        // With true the units are power units such as W and kW. 12.345 stays below 1,000, so no
        // prefix applies and one decimal is kept.
        assertEquals("12.3", PowerUtils.formatEnergyProductionValueOnly(12.345f, true, Locale.US));
        assertEquals("W", PowerUtils.getEnergyProductionUnit(12.345f, true));
        // 4,567 W is 4.567 kW, rounded to two decimals with Germany's comma as the separator.
        assertEquals("4,57", PowerUtils.formatEnergyProductionValueOnly(4_567f, true, Locale.GERMANY));
        assertEquals("kW", PowerUtils.getEnergyProductionUnit(4_567f, true));
        // With false the unit is energy: 250,000 Wh scales to 250 kWh, printed without decimals
        // and with a space before the unit.
        assertEquals("250 kWh", PowerUtils.formatEnergyProductionValue(250_000f, false));
        // Beyond peta the number grows instead of the unit.
        assertEquals("2,000", PowerUtils.formatEnergyProductionValueOnly(2e18f, true, Locale.US));
        assertEquals("PW", PowerUtils.getEnergyProductionUnit(2e18f, true));
    }
}
