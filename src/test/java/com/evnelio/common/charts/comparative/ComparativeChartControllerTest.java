/*
 * Verifies the comparative bar chart card built from a fixed EnergyCompare JSON. The JSON has one
 * Month element with three x-axis slots and value series for 2025, 2026 and an estimated series.
 * The card must draw one bar data set and one legend item per series. Its marker must list every
 * series' value for the highlighted slot. Its full chart button must open ComparativeChartActivity
 * titled with the site name and with its own full chart button hidden. No server is involved, so
 * the test idles the main looper directly.
 */
package com.evnelio.common.charts.comparative;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelio.common.R;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComparativeChartControllerTest {

    /**
     * 2026 has no "03" entry, so the series lengths differ. The marker check below therefore uses
     * February, where all three series have a value.
     */
    private static final String ENERGY = "{\"compareEnergyElementList\":[{\"title\":\"Month\","
            + "\"xAxis\":[\"01\",\"02\",\"03\"],\"intervalDataMap\":{"
            + "\"2025\":{\"01\":410.0,\"02\":520.0,\"03\":830.0},"
            + "\"2026\":{\"01\":450.0,\"02\":560.0},"
            + "\"estimated\":{\"01\":400.0,\"02\":500.0,\"03\":800.0}}}]}";

    /**
     * Searches the view tree depth-first and returns the first BarChart it reaches, or null when
     * the tree holds none.
     */
    static BarChart chartIn(View view) {
        if (view instanceof BarChart) {
            return (BarChart) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BarChart chart = chartIn(((ViewGroup) view).getChildAt(i));
                if (chart != null) {
                    return chart;
                }
            }
        }
        return null;
    }

    @Test
    public void cardShowsYearsSideBySideAndOpensFullScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setContentView(R.layout.activity_comparative_chart);
        EnergyCompare energy = new Gson().fromJson(ENERGY, EnergyCompare.class);
        ComparativeChartController card = new ComparativeChartController(host, null, false, energy, 0, "Harbour Warehouse Roof");
        card.initComparativeComponents(host.findViewById(R.id.comparative_chart_root));
        shadowOf(Looper.getMainLooper()).idle();

        View page = card.getCurrentChartFragment().getView();
        BarChart chart = chartIn(page);
        assertEquals(3, chart.getBarData().getDataSetCount());
        // The estimated series is at index 2, after 2025 and 2026, which is the order of the keys
        // in the JSON map.
        assertEquals("estimated", chart.getBarData().getDataSetByIndex(2).getLabel());
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.comparative_chart_legend)).getChildCount());

        // Selecting February's bar of 2025 shows every year's value of February in the marker.
        chart.highlightValue(chart.getBarData().getDataSetByIndex(0).getEntryForIndex(1).getX(), 0, true);
        // The marker's texts are filled in when the chart draws. So the chart is measured, laid
        // out at 800x400 and drawn onto a bitmap canvas before the texts are read.
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)));
        ViewGroup values = ((View) chart.getMarker()).findViewById(R.id.values_wrapper);
        assertEquals("Comparative_Month_02", ((TextView) ((View) chart.getMarker()).findViewById(R.id.date_text_view)).getText().toString());
        // February's value for each series in data set order is 520, 560 and 500, shown without
        // decimals and with the Wh unit.
        assertEquals("520 Wh", ((TextView) values.getChildAt(0)).getText().toString());
        assertEquals("560 Wh", ((TextView) values.getChildAt(1)).getText().toString());
        assertEquals("500 Wh", ((TextView) values.getChildAt(2)).getText().toString());

        host.findViewById(R.id.full_chart_button).performClick();
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        ComparativeChartActivity screen = Robolectric.buildActivity(ComparativeChartActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Harbour Warehouse Roof", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // The full-screen activity hides its own full chart button.
        assertEquals(View.GONE, screen.findViewById(R.id.full_chart_button).getVisibility());
        assertEquals(3, chartIn(screen.findViewById(R.id.comparative_graph_pager)).getBarData().getDataSetCount());
    }
}
