/*
 * Loads yesterday's legacy day chart for site 5001 through ChartsRepo and binds the answer to a
 * line-chart widget built from the old chart page. It then checks that production is drawn as one
 * point per quarter hour, peaking at noon. The repository callback stores its answer in a field,
 * and updateUI reads that field after the idle, so an answer that has not arrived reaches the
 * widget as null.
 */
package com.evnelio.common.charts.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.EnergySpanInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LineChartMyEvneLioWidgetControllerTest {

    private DashboardCharts received;

    @Test
    public void dayPowerLineHasAPointEachQuarterHour() throws Exception {
        MapperSignIn.installer();
        EnergySpanInfo day = new EnergySpanInfo();
        day.setTimePeriod(0);
        // Midnight UTC yesterday; adding 86,399,000 ms ends the span at 23:59:59 on the same day.
        long start = LocalDate.now(ZoneOffset.UTC).minusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        day.setPeriodStartDate(start);
        day.setPeriodEndDate(start + 86399000L);
        // As the legacy chart page loads its day.
        ChartsRepo.getInstance().init(5001, null);
        ChartsRepo.getInstance().getLegacyChartData(day, null, new ChartsRepo.OnLegacyChartDataReceivedListener() {
            @Override
            public void onReceive(Cacheable result) {
                received = (DashboardCharts) result;
            }

            @Override
            public void onFailed() {
            }
        });
        // The idle comes before inflating, so received should already be filled when updateUI uses
        // it.
        StandIn.idle(500);

        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_old_chart_view, null);
        LineChartMyEvneLioWidgetController widget = new LineChartMyEvneLioWidgetController(page, RuntimeEnvironment.getApplication(), false, day, true, null);
        widget.init(null, new HashMap<>(), false);
        widget.updateUI(received);

        // The chart is expected as the first child of chart_card, with production as the first of
        // its three data sets.
        LineData data = ((LineChart) ((ViewGroup) page.findViewById(R.id.chart_card)).getChildAt(0)).getData();
        assertEquals(3, data.getDataSetCount());
        ILineDataSet production = data.getDataSetByIndex(0);
        assertEquals("systemProduction", production.getLabel());
        // 24 hours × 4 quarters gives 96 points, at x 0 to 95.
        assertEquals(96, production.getEntryCount());
        // 12:00 is quarter 48, where the sun is highest.
        assertEquals(48f, production.getEntryForIndex(48).getX(), 0f);
        assertEquals(production.getYMax(), production.getEntryForIndex(48).getY(), 0f);
        // A day chart shows power, so the unit label is expected to read kW.
        assertEquals("kW", ((TextView) page.findViewById(R.id.power_unit)).getText().toString());
    }
}
