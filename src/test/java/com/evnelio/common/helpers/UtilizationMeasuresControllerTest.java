/*
 * Tests UtilizationMeasuresController against a hand-built copy of the host's utilization widget.
 * The view tree holds only the ids the controller looks up, including two bar views whose
 * percentage labels share ids. One test feeds a fixed measures map, checks the formatted amounts
 * and shares, then taps to collapse and expand the detail wrappers. The other loads a real day
 * from ChartsRepo and passes its mode flag and measures map on, as a host would. Each value is
 * read by first finding its container, because the same child ids occur under more than one
 * container.
 */
package com.evnelio.common.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelio.common.R;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.charts.views.UtilizationMeasuresBarView;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.managers.ChartSectionController;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.UtilizationElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilizationMeasuresControllerTest {

    /**
     * The id is set before attaching so the view can be found from the widget root. The view is
     * returned with its own type so builders can keep adding children to it.
     */
    private static <T extends View> T put(ViewGroup parent, T view, int id) {
        view.setId(id);
        parent.addView(view);
        return view;
    }

    /** A row of the widget: a wrapper with a label and a value. */
    private static LinearLayout row(ViewGroup parent, int id, int label, int value) {
        LinearLayout row = put(parent, new LinearLayout(parent.getContext()), id);
        put(row, new TextView(parent.getContext()), label);
        put(row, new TextView(parent.getContext()), value);
        return row;
    }

    /** The host app's utilization widget, with the views that the controller looks up. */
    private static LinearLayout widget(Context c) {
        LinearLayout widget = new LinearLayout(c);
        widget.setId(R.id.um_widget_wrapper);
        widget.setOrientation(LinearLayout.VERTICAL);
        // Production half: a label row, then a wrapper holding the bar and one row each for
        // self-consumption and export. The tests expect that wrapper to be the part that
        // collapses.
        row(widget, R.id.production_text_layout, R.id.prod_label, R.id.prod_value);
        LinearLayout production = put(widget, new LinearLayout(c), R.id.production_wrapper);
        production.setOrientation(LinearLayout.VERTICAL);
        put(production, new UtilizationMeasuresBarView(c), R.id.prod_progress_bar);
        LinearLayout underProduction = put(production, new LinearLayout(c), R.id.production_underBar_layout);
        row(underProduction, R.id.prod_self_consumption_wrapper, R.id.self_consumption_label, R.id.prod_self_consumption_value);
        row(underProduction, R.id.export_wrapper, R.id.export_label, R.id.prod_export_value_prod);
        put(widget, new View(c), R.id.un_widget_center_separator);
        // The consumption half mirrors production, with import as the second row under the bar;
        // that row's value id is cons_export_value_cons.
        row(widget, R.id.consumption_text_layout, R.id.cons_label, R.id.cons_value);
        LinearLayout consumption = put(widget, new LinearLayout(c), R.id.consumption_wrapper);
        consumption.setOrientation(LinearLayout.VERTICAL);
        put(consumption, new UtilizationMeasuresBarView(c), R.id.cons_progress_bar);
        LinearLayout underConsumption = put(consumption, new LinearLayout(c), R.id.consumption_underBar_layout);
        row(underConsumption, R.id.cons_self_consumption_wrapper, R.id.cons_sc_label, R.id.self_consumption_cons_value);
        row(underConsumption, R.id.import_wrapper, R.id.import_label, R.id.cons_export_value_cons);
        put(widget, new View(c), R.id.un_widget_bottom_separator);
        put(widget, new ImageView(c), R.id.expand_icon);
        return widget;
    }

    /**
     * Finds the container first and then the child inside it. Both bars hold
     * left_value_perc_text_view and right_value_perc_text_view, so a lookup from the root would
     * return the production bar's labels.
     */
    private static String text(View root, int bar, int id) {
        return ((TextView) root.findViewById(bar).findViewById(id)).getText().toString();
    }

    @Test
    public void selfConsumptionAgainstExportAndImportCollapsesAndExpands() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout widget = widget(host);
        host.setContentView(widget);
        // The section controller is only handed to the measures controller; the test never drives
        // it.
        ChartSectionController section = new ChartSectionController(host, host.getSupportFragmentManager(), true);
        UtilizationMeasuresController measures = new UtilizationMeasuresController(host, 5001, section);
        measures.init(widget, true, false);
        // The assertions below show what this mode displays: self-consumption weighed against
        // export and against import.
        measures.setMSCMode(true);

        // The dashboard's utilization measures: percentages are fractions of production and of consumption.
        Map<String, UtilizationElement> map = new HashMap<>();
        // Shares are fractions: 350/1000 = 0.35 and 650/1000 = 0.65 of production, and 350/500 =
        // 0.7 and 150/500 = 0.3 of consumption. The bars show them × 100 as 35/65% and 70/30%.
        map.put("production", new UtilizationElement(1000f, "kWh", 1f));
        map.put("selfConsumptionForProduction", new UtilizationElement(350f, "kWh", 0.35f));
        map.put("export", new UtilizationElement(650f, "kWh", 0.65f));
        map.put("consumption", new UtilizationElement(500f, "kWh", 1f));
        map.put("selfConsumptionForConsumption", new UtilizationElement(350f, "kWh", 0.7f));
        map.put("import", new UtilizationElement(150f, "kWh", 0.3f));
        measures.updateUI(map);

        // Amounts print with a thousands separator (1000 becomes 1,000), and a zero fraction is
        // dropped (350f becomes 350).
        assertEquals("1,000 kWh", text(widget, R.id.production_text_layout, R.id.prod_value));
        assertEquals("350 kWh", text(widget, R.id.production_wrapper, R.id.prod_self_consumption_value));
        assertEquals("650 kWh", text(widget, R.id.production_wrapper, R.id.prod_export_value_prod));
        assertEquals("35%", text(widget, R.id.prod_progress_bar, R.id.left_value_perc_text_view));
        assertEquals("65%", text(widget, R.id.prod_progress_bar, R.id.right_value_perc_text_view));
        // Import is read from cons_export_value_cons, the id the built widget gives the import
        // row's value.
        assertEquals("150 kWh", text(widget, R.id.consumption_wrapper, R.id.cons_export_value_cons));
        assertEquals("70%", text(widget, R.id.cons_progress_bar, R.id.left_value_perc_text_view));
        assertEquals("30%", text(widget, R.id.cons_progress_bar, R.id.right_value_perc_text_view));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.expand_icon).getVisibility());

        // A tap collapses the details (the wrappers slide shut), and a refresh keeps them collapsed;
        // another tap expands them.
        widget.performClick();
        // Idling one second lets the collapse finish before the refresh, which must leave the
        // wrappers shut.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        measures.updateUI(map);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, widget.findViewById(R.id.production_wrapper).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.consumption_wrapper).getVisibility());
        // Expansion is checked without idling, so the wrappers must be visible as soon as the tap
        // is handled.
        widget.performClick();
        assertEquals(View.VISIBLE, widget.findViewById(R.id.production_wrapper).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.consumption_wrapper).getVisibility());

        // A day without export or import still shows its self-consumption.
        map.remove("export");
        map.remove("import");
        // With both keys removed, updateUI must still fill the self-consumption value on the
        // consumption side.
        measures.updateUI(map);
        assertEquals("350 kWh", text(widget, R.id.consumption_wrapper, R.id.self_consumption_cons_value));
    }

    @Test
    public void cardShowsTheSharesOfTheServersDay() throws Exception {
        MapperSignIn.installer();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout widget = widget(host);
        host.setContentView(widget);
        // Null is passed for the section controller, and the card still updates.
        UtilizationMeasuresController measures = new UtilizationMeasuresController(host, 5001, null);
        measures.init(widget, false, false);
        EnergySpanInfo day = new EnergySpanInfo();
        day.setTimePeriod(0);
        // A fixed past day, from midnight UTC to 23:59:59.
        long start = LocalDate.of(2024, 3, 20).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        day.setPeriodStartDate(start);
        day.setPeriodEndDate(start + 86399000L);
        // A one-element array lets the anonymous listener store its result.
        DashboardCharts[] charts = new DashboardCharts[1];
        ChartsRepo.getInstance().init(5001, "SEI");
        ChartsRepo.getInstance().getLegacyChartData(day, null, new ChartsRepo.OnLegacyChartDataReceivedListener() {
            @Override
            public void onReceive(Cacheable result) {
                charts[0] = (DashboardCharts) result;
            }

            @Override
            public void onFailed() {
                // Turns a failed load into an assertion error rather than leaving charts[0] null.
                throw new AssertionError("no chart");
            }
        });
        StandIn.idle(1000);

        // As a host passes the day's answer on to the card.
        measures.setMSCMode(charts[0].getMSCMode());
        measures.updateUI(charts[0].getUtilizationElementMap());

        // Site 5001's 49.5 kW on a March day: 201.55 kWh produced, 356.4 kWh used, 145.3 kWh of it from the roof.
        assertEquals("201.55 kWh", text(widget, R.id.production_text_layout, R.id.prod_value));
        assertEquals("56.25 kWh", text(widget, R.id.production_wrapper, R.id.prod_export_value_prod));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.prod_progress_bar).getVisibility());
        // Self-consumption is 201.55 − 56.25 = 145.3 kWh, so 145.3 / 201.55 ≈ 0.721 gives 72%, and
        // the exported rest gives 28%.
        assertEquals("72%", text(widget, R.id.prod_progress_bar, R.id.left_value_perc_text_view));
        assertEquals("28%", text(widget, R.id.prod_progress_bar, R.id.right_value_perc_text_view));
        assertEquals("211.1 kWh", text(widget, R.id.consumption_wrapper, R.id.cons_export_value_cons));
        // On the consumption side, 145.3 / 356.4 ≈ 0.408 gives 41%, and the 211.1 kWh import is
        // 211.1 / 356.4 ≈ 0.592, giving 59%.
        assertEquals("41%", text(widget, R.id.cons_progress_bar, R.id.left_value_perc_text_view));
        assertEquals("59%", text(widget, R.id.cons_progress_bar, R.id.right_value_perc_text_view));
    }
}
