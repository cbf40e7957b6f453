/*
 * Tests the multi-chart card for a site against the connected test server. Each test signs in,
 * turns merge mode off, and builds a fresh MultiChartsView and MultiChartsController through
 * openCard, which waits for loading to finish. The assertions use the time interval tabs as today,
 * week, month, year and billing cycle, in index order 0 to 4. They drive the previous, current and
 * period-picker controls and check the period text and the units of the totals. Other tests cover
 * a site with no data, the energy balance chart covering its loading text, and selection mirroring
 * with a remembered legend choice.
 */
package com.evnelio.common.charts.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.R;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.models.Location;
import com.evnelio.common.models.fieldOverview.BillingPeriodFieldOverview;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.charts.utils.CubicLineChart;
import com.evnelio.common.charts.views.EnergyChartView;
import com.evnelio.common.charts.views.EnergyBalance.UnitOnYBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import server.StandInServer;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MultiChartsControllerTest {

    /**
     * This is a field initializer and JUnit makes a new instance per test, so each test gets a
     * new, already resumed host.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private MultiChartsView card;
    private MultiChartsController controller;
    /**
     * The list is mutable because energyBalanceChartIsDrawnInPlaceOfItsLoadingText appends a
     * fourth chart before opening the card.
     */
    private final ArrayList<String> charts = new ArrayList<>(Arrays.asList("production", "consumption", "combined"));

    @Before
    public void signIn() throws Exception {
        StandIn.connect();
        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@mapper.test", "Mapper-Pass-1").execute().isSuccessful());
        host.getSharedPreferences("charts_mode", 0).edit().putBoolean("is_in_merge_mode", false).commit();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Opens the chart card for a site as a host app does. */
    private void openCard(long siteId) {
        openCard(siteId, null);
    }

    /**
     * Each call replaces the card and controller fields, so calling it a second time rebuilds the
     * card from scratch. The billing period, when one is given, is set before initController, so
     * the first load already uses it.
     */
    private void openCard(long siteId, BillingPeriodFieldOverview billingPeriod) {
        card = new MultiChartsView(host);
        host.setContentView(card);
        controller = new MultiChartsController(host, null, card, -1, false);
        SolarField site = new SolarField();
        site.setSiteId(siteId);
        site.setLocation(new Location());
        ChartsRepo.getInstance().init(siteId, "SEI");
        controller.setSolarField(site);
        if (billingPeriod != null) {
            controller.setBillingCycle(billingPeriod);
        }
        controller.initController(charts);
        StandIn.idle(3000);
    }

    /**
     * Looks up the id in the current chart page's view rather than in the card as a whole.
     */
    private String text(int id) {
        return ((TextView) card.getCurrentChartFragment().getView().findViewById(id)).getText().toString();
    }

    /**
     * Resolves the container id by name at run time, so "production" finds
     * R.id.production_container. It then returns the total shown in that container's title value.
     */
    private String total(String chart) {
        View container = card.getCurrentChartFragment().getView().findViewById(
                host.getResources().getIdentifier(chart + "_container", "id", host.getPackageName()));
        return ((TextView) container.findViewById(R.id.chart_title_value)).getText().toString();
    }

    @Test
    public void cardShowsEachPeriodsChartsAndTotals() {
        openCard(5001);
        TextView period = card.findViewById(R.id.detail_graph_period);
        assertEquals(View.GONE, card.getmGraphNoData().getVisibility());
        assertEquals(5, card.getmTimeIntervalTabs().getTabCount());
        // Today's totals are in Wh until a kWh has been used, as just after midnight.
        assertTrue(total("production").endsWith("Wh"));
        assertTrue(total("consumption").endsWith("Wh"));

        card.findViewById(R.id.btn_previous_period).performClick();
        StandIn.idle(2000);
        // One step back from today shows the yesterday label instead of a date.
        assertEquals("MyEvneLio_Dashboard_Yesterday__MAX_15", period.getText().toString());
        assertNotEquals("0 Wh", total("production"));

        card.getmTimeIntervalTabs().getTabAt(1).select();
        StandIn.idle(2000);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        // The week tab shows seven days inclusive: six days before today through today, formatted
        // MM/dd/yyyy.
        assertEquals(today.minusDays(6).format(format) + " - " + today.format(format), period.getText().toString());
        assertTrue(total("production").endsWith("Wh"));

        card.getmTimeIntervalTabs().getTabAt(3).select();
        StandIn.idle(2000);
        assertEquals(String.valueOf(today.getYear()), period.getText().toString());
        card.findViewById(R.id.btn_previous_period).performClick();
        StandIn.idle(2000);
        assertEquals(String.valueOf(today.getYear() - 1), period.getText().toString());
        // The previous year's total production is shown in MWh, unlike the totals for a single
        // day.
        assertTrue(total("production").endsWith("MWh"));
        card.findViewById(R.id.btn_current_period).performClick();
        StandIn.idle(1000);
        assertEquals(String.valueOf(today.getYear()), period.getText().toString());
    }

    @Test
    public void billingTabShowsTheCycleThatHoldsToday() {
        // A cycle of three calendar months, starting at UTC midnight on January 1, 2026.
        long january = LocalDate.of(2026, 1, 1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        openCard(5001, new BillingPeriodFieldOverview("calendarMonths", 3, january));
        card.getmTimeIntervalTabs().getTabAt(4).select();
        StandIn.idle(2000);
        LocalDate start = LocalDate.of(2026, 1, 1);
        // Steps three months at a time while the next start is not after today. For example, five
        // months after January 1 the loop stops at April 1. The expected period then ends one day
        // before the following start.
        while (!start.plusMonths(3).isAfter(LocalDate.now(ZoneId.systemDefault()))) {
            start = start.plusMonths(3);
        }
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        TextView period = card.findViewById(R.id.detail_graph_period);
        assertEquals(start.format(format) + " - " + start.plusMonths(3).minusDays(1).format(format), period.getText().toString());
        assertTrue(total("production").endsWith("Wh"));

        card.findViewById(R.id.btn_previous_period).performClick();
        StandIn.idle(2000);
        // The previous cycle runs from three months before the current start to the day before it.
        assertEquals(start.minusMonths(3).format(format) + " - " + start.minusDays(1).format(format), period.getText().toString());
    }

    @Test
    public void pickersJumpToThePickedPeriod() {
        openCard(5001);
        TextView period = card.findViewById(R.id.detail_graph_period);
        card.getmTimeIntervalTabs().getTabAt(1).select();
        StandIn.idle(1000);
        card.getmGraphPeriodWrapper().performClick();
        DatePickerDialog weekDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MARCH is zero-based, matching DatePicker. The resulting week runs from the
        // picked day through six days later.
        weekDialog.getDatePicker().updateDate(2026, Calendar.MARCH, 11);
        weekDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idle(2000);
        assertEquals("03/11/2026 - 03/17/2026", period.getText().toString());

        card.getmTimeIntervalTabs().getTabAt(2).select();
        StandIn.idle(1000);
        card.getmGraphPeriodWrapper().performClick();
        // The month tab uses a custom dialog with its own date_picker and OK button. Only the
        // month and year appear in the resulting period text.
        Dialog monthDialog = ShadowDialog.getLatestDialog();
        ((DatePicker) monthDialog.findViewById(R.id.date_picker)).updateDate(2026, Calendar.MARCH, 1);
        monthDialog.findViewById(R.id.month_selection_ok_button).performClick();
        StandIn.idle(2000);
        assertEquals("March 2026", period.getText().toString());

        card.getmTimeIntervalTabs().getTabAt(3).select();
        StandIn.idle(1000);
        card.getmGraphPeriodWrapper().performClick();
        RecyclerView years = ShadowDialog.getLatestDialog().findViewById(R.id.years_selection_recyclerview);
        // The years list is measured and laid out by hand so that view holders exist. Position 0
        // gives the year 2023.
        years.measure(0, 0);
        years.layout(0, 0, 1000, 2000);
        years.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.idle(2000);
        assertEquals("2023", period.getText().toString());
    }

    @Test
    public void siteWithoutDataShowsNoDataText() {
        // Site 9999 gets no data from the server, so the card's no-data view is visible.
        openCard(9999);
        assertEquals(View.VISIBLE, card.getmGraphNoData().getVisibility());
    }

    @Test
    public void energyBalanceChartIsDrawnInPlaceOfItsLoadingText() {
        charts.add("energy_balance");
        openCard(5001);
        EnergyChartView energyBalance = card.getCurrentChartFragment().getEnergyBalanceChartView();
        ViewGroup main = energyBalance.findViewById(R.id.main_layout);
        View loading = energyBalance.findViewById(R.id.loading_text_view);
        // Drawn: the chart is shown and, laid over the loading text with the card's background, hides it.
        assertTrue(main.isShown() && main.getChildCount() > 0 && main.getBackground() != null);
        assertTrue(((ViewGroup) main.getParent()).indexOfChild(main) > ((ViewGroup) main.getParent()).indexOfChild(loading));
        // Its y-axis labels are written dark, as the chart's other texts, and as large as the
        // smallest of them, its unit.
        int labels = 0;
        // Each UnitOnYBarView child is drawn onto a bare Canvas whose shadow records the text
        // drawing calls. The Paint of the first recorded text gives the label's color and size.
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i) instanceof UnitOnYBarView) {
                labels++;
                Canvas canvas = new Canvas();
                main.getChildAt(i).draw(canvas);
                Paint label = Shadows.shadowOf(canvas).getDrawnTextEvent(0).paint;
                assertEquals(host.getColor(R.color.black), label.getColor());
                assertTrue(label.getTextSize() >= host.getResources().getDimension(R.dimen.energy_balance_line_unit_text_size));
            }
        }
        // Without this check, a layout with no label views would pass while checking nothing.
        assertTrue(labels > 0);
        // Loading again: the chart is hidden and the loading text shows.
        energyBalance.init(false);
        assertTrue(loading.isShown());
    }

    /**
     * Returns the first CubicLineChart among the direct children of the named container's
     * chart_container, or null when there is none.
     */
    private CubicLineChart chart(String chart) {
        ViewGroup wrapper = (ViewGroup) card.getCurrentChartFragment().getView().findViewById(
                host.getResources().getIdentifier(chart + "_container", "id", host.getPackageName()))
                .findViewById(R.id.chart_container);
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            if (wrapper.getChildAt(i) instanceof CubicLineChart) {
                return (CubicLineChart) wrapper.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void selectionIsMirroredAndLegendChoiceRemembered() {
        openCard(5001);
        card.findViewById(R.id.btn_previous_period).performClick();
        StandIn.idle(2000);
        CubicLineChart production = chart("production");
        production.highlightValue(48, 0, true);  // 12:00, the 48th quarter hour
        // Passing true to highlightValue fires the selection listener, and the consumption chart
        // must then show a highlight at the same x.
        assertEquals(48f, chart("consumption").getHighlighted()[0].getX(), 0f);

        // The marker's texts are set during drawing, so the chart is measured, laid out and drawn
        // before they are read.
        production.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        production.layout(0, 0, 800, 400);
        production.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)));
        View marker = (View) production.getMarker();
        assertTrue(((TextView) marker.findViewById(R.id.tvContent)).getText().toString().endsWith(" kW"));
        assertTrue(((TextView) marker.findViewById(R.id.tvDescription)).getText().toString().endsWith("12:00 PM"));

        // The second legend item ("To Grid") hides its series, also when the card is opened again.
        ViewGroup legend = (ViewGroup) ((ViewGroup) production.getParent()).getChildAt(2);
        // The legend is the third child of the chart's parent. Each legend item is a group whose
        // first child is its CheckBox.
        int series = production.getLineData().getDataSetCount();
        legend.getChildAt(1).performClick();
        StandIn.idle(300);
        assertEquals(series - 1, chart("production").getLineData().getDataSetCount());
        // Reopening creates new views and a new controller. The second item can only stay
        // unchecked if the choice was stored outside them.
        openCard(5001);
        ViewGroup reopened = (ViewGroup) ((ViewGroup) chart("production").getParent()).getChildAt(2);
        assertTrue(((CheckBox) ((ViewGroup) reopened.getChildAt(0)).getChildAt(0)).isChecked());
        assertFalse(((CheckBox) ((ViewGroup) reopened.getChildAt(1)).getChildAt(0)).isChecked());
    }
}
