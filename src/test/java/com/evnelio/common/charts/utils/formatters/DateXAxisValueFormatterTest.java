/*
 * Checks the chart axis formatters against a fixed start of Monday 2 March 2026 at midnight GMT.
 * The x-axis formatter turns an index into a label whose step depends on the period code. The
 * y-axis formatters scale energy to the unit that is set and render battery levels as percentages.
 */
package com.evnelio.common.charts.utils.formatters;

import static org.junit.Assert.assertEquals;

import com.evnelio.common.models.BillingCycleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateXAxisValueFormatterTest {

    private static long start() {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // Clearing first zeroes every time field, so the start is exactly midnight and each
        // expected label is a whole offset from it.
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, 2);  // a Monday
        return calendar.getTimeInMillis();
    }

    private static BillingCycleData billing(String state) {
        BillingCycleData data = new BillingCycleData();
        data.setBillingState(state);
        return data;
    }

    @Test
    public void labelsFollowThePeriod() {
        DateXAxisValueFormatter miniDay = new DateXAxisValueFormatter(0, start(), null, false);
        // Period 0 counts quarter hours, so 24 × 15 min gives 6:00. Index 25 (6:15) gets no label
        // here, yet with the last flag set, 25.5 still reads 6 AM.
        assertEquals("6 AM", miniDay.getFormattedValue(24));
        assertEquals("", miniDay.getFormattedValue(25));
        assertEquals("6 AM", new DateXAxisValueFormatter(0, start(), null, true).getFormattedValue(25.5f));
        // 61 quarters are 15 h 15 min, so the marker shows 3:15 PM on the start day.
        assertEquals("Mar 2, 3:15 PM", new DateXAxisValueFormatter(0, start(), null, true).getNewChartsMarkerDateString(61));
        // Period 1 steps in days from the Monday, so 2.4 lands on Wednesday.
        assertEquals("Wed", new DateXAxisValueFormatter(1, start(), null, false).getFormattedValue(2.4f));
        // Period 2 shows the day of month: 2 March + 29 days is 31 March.
        assertEquals("31", new DateXAxisValueFormatter(2, start(), null, false).getFormattedValue(29));
        assertEquals("May", new DateXAxisValueFormatter(3, start(), null, false).getFormattedValue(2));
        // Period 4 follows the billing state. Calendar months step like period 3 (March + 2 =
        // May), and rolling days step by day (2 March + 2 = 3/4).
        assertEquals("May", new DateXAxisValueFormatter(4, start(), billing("calendarMonths"), false).getFormattedValue(2));
        assertEquals("3/4", new DateXAxisValueFormatter(4, start(), billing("rollingDays"), false).getFormattedValue(2));
        assertEquals("", new DateXAxisValueFormatter(3, start(), null, false).getFormattedValue(-1));
    }

    @Test
    public void energyAndBatteryAxesCarryTheirUnit() {
        EnergyYAxisValueFormatter energy = new EnergyYAxisValueFormatter();
        // Without a unit the raw value is printed; stripping commas keeps the check independent of
        // the grouping separator.
        assertEquals("12500", energy.getFormattedValue(12500).replace(",", ""));
        energy.setUnitString("kWh");
        // kWh divides by 1,000 and MW by 1,000,000, so 12500 gives 12.5 and 2500000 gives 2.5.
        assertEquals("12.5 kWh", energy.getFormattedValue(12500));
        energy.setUnitString("MW");
        assertEquals("2.5 MW", energy.getFormattedValue(2500000));
        BatteryLevelYAxisValueFormatter battery = new BatteryLevelYAxisValueFormatter();
        // 42.6 rounds to 43%, and 110, being above 100, is expected to get no label.
        assertEquals("43%", battery.getFormattedValue(42.6f));
        assertEquals("", battery.getFormattedValue(110));
    }
}
