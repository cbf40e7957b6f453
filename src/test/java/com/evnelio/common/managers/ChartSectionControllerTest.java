/*
 * Runs the chart section as a host screen would. Each test starts signed in, with a LibraryHost
 * activity showing the charts layout for site 5001 and a controller that has already refreshed and
 * idled. The tests switch time tabs, tap the chart, pick a day or a year in the dialogs, and save
 * and restore state across a rebuilt screen. They read the shown period back from the pager
 * adapter's span for the current page, and find the chart as the chart view inside the current
 * page's chart card.
 */
package com.evnelio.common.managers;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.API;
import com.evnelio.common.models.Location;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.views.DateDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Calendar;

import testing.LibraryHost;
import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChartSectionControllerTest {

    /**
     * Shared across open() calls, so a rebuilt screen still shows the same site.
     */
    private final SolarField site = new SolarField();
    private LibraryHost host;
    private LibraryHost.ChartSection section;
    private ChartSectionController controller;

    @Before
    public void openSection() throws Exception {
        CommonInitializer.init(RuntimeEnvironment.getApplication(), "SiteMapper", "SiteMapper",
                "support@example.test", false, API.class);
        MapperSignIn.installer();
        site.setSiteId(5001);
        site.setLocation(new Location());

        open();
        // refreshContent loads the section's data, and the idle lets it arrive before any test
        // reads the chart.
        controller.refreshContent();
        StandIn.idle(3000);
    }

    /**
     * Replaces host, section and controller together, so after a second call the test works only
     * with the new ones.
     */
    private void open() {
        host = Robolectric.buildActivity(LibraryHost.class).setup().get();
        host.setContentView(R.layout.controller_charts);
        section = new LibraryHost.ChartSection(host);
        controller = new ChartSectionController(host, host.getSupportFragmentManager(), false, site, null);
        // The decor view is the root, so the controller finds the views of controller_charts
        // inside it.
        controller.init(host.getWindow().getDecorView(), section);
    }

    @Test
    public void showsTheLastDayAndSwitchesToTheWeek() {
        assertEquals(View.VISIBLE, section.getChartCard().getVisibility());
        // A fresh section is expected to open on the pager's last page, the latest day.
        assertEquals(controller.getmPagerAdapter().getCount() - 1, controller.getCurrentItem());
        assertTrue(chart() instanceof LineChart);
        assertTrue(chart().getData().getYMax() > 0);

        section.getTimeIntervalTab().getTabAt(1).select();
        StandIn.idle(2000);

        // Tab 1 selects time period 1, which shows a range containing " - " and a bar chart with 7
        // entries, one per day.
        assertEquals(1, controller.getmPagerAdapter().getEnergySpanPeriod(controller.getCurrentItem()).getTimePeriod());
        assertTrue(section.getGraphPeriod().getText().toString().contains(" - "));
        assertTrue(chart() instanceof BarChart);
        assertEquals(7, ((BarChart) chart()).getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void tappedChartOpensTheHostsChartScreen() {
        chart().performClick();

        assertEquals(controller.getCurrentItem(), section.openedChartsAt);
    }

    @Test
    public void pickedDayIsShown() {
        section.getGraphWrapper().performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now(ZoneOffset.UTC).minusDays(10);
        // DatePicker months count from 0 while LocalDate months count from 1, hence the − 1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idle(500);

        Calendar shown = controller.getmPagerAdapter().getEnergySpanPeriod(controller.getCurrentItem()).getPeriodStartDate();
        // Only the day of year is compared, not the year.
        assertEquals(day.getDayOfYear(), shown.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void pickedYearIsShown() {
        section.getTimeIntervalTab().getTabAt(3).select();
        StandIn.idle(1000);
        section.getGraphWrapper().performClick();
        DateDialog picker = (DateDialog) ShadowDialog.getLatestDialog();
        RecyclerView years = picker.findViewById(R.id.years_selection_recyclerview);
        // The list is measured and laid out by hand so the RecyclerView binds its rows; otherwise
        // getChildAt(0) would be null.
        years.measure(0, 0);
        years.layout(0, 0, 500, 1000);
        years.getChildAt(0).performClick();  // the site's first year, 2023
        StandIn.idle(500);

        // Picking a year should close the dialog and move the pager to a span starting in that
        // year.
        assertFalse(picker.isShowing());
        assertEquals(2023, controller.getmPagerAdapter().getEnergySpanPeriod(controller.getCurrentItem()).getPeriodStartDate().get(Calendar.YEAR));
    }

    @Test
    public void recreatedSectionKeepsTheWeekTab() {
        section.getTimeIntervalTab().getTabAt(1).select();
        StandIn.idle(1000);
        Bundle state = new Bundle();
        // State is saved from the old controller and restored into the new one before the idle.
        controller.onSaveInstanceState(state);

        open();  // as the host recreates its screen, e.g. on rotation
        controller.onRestoreInstanceState(state);
        StandIn.idle(1000);

        assertEquals(1, section.getTimeIntervalTab().getSelectedTabPosition());
    }

    /**
     * Scans the current page's chart card for its first bar or line chart view, and returns null
     * when the card holds none.
     */
    private BarLineChartBase<?> chart() {
        ViewGroup card = controller.getCurrentChartFragment().getView().findViewById(R.id.chart_card);
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i) instanceof BarLineChartBase) {
                return (BarLineChartBase<?>) card.getChildAt(i);
            }
        }
        return null;
    }
}
