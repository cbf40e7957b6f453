package com.evnelio.common.charts.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelio.common.R;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.models.Location;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.charts.repositories.ChartsRepo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import server.StandInServer;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MultiChartsControllerTest {

    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private MultiChartsView card;
    private MultiChartsController controller;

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
        card = new MultiChartsView(host);
        host.setContentView(card);
        controller = new MultiChartsController(host, null, card, -1, false);
        SolarField site = new SolarField();
        site.setSiteId(siteId);
        site.setLocation(new Location());
        ChartsRepo.getInstance().init(siteId, "SEI");
        controller.setSolarField(site);
        controller.initController(new ArrayList<>(Arrays.asList("production", "consumption", "combined")));
        StandIn.idle(3000);
    }

    private String text(int id) {
        return ((TextView) card.getCurrentChartFragment().getView().findViewById(id)).getText().toString();
    }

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
        assertTrue(total("production").endsWith("kWh"));
        assertTrue(total("consumption").endsWith("kWh"));

        card.findViewById(R.id.btn_previous_period).performClick();
        StandIn.idle(2000);
        assertEquals("MyEvneLio_Dashboard_Yesterday__MAX_15", period.getText().toString());
        assertNotEquals("0 Wh", total("production"));

        card.getmTimeIntervalTabs().getTabAt(1).select();
        StandIn.idle(2000);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        assertEquals(today.minusDays(6).format(format) + " - " + today.format(format), period.getText().toString());
        assertTrue(total("production").endsWith("Wh"));

        card.getmTimeIntervalTabs().getTabAt(3).select();
        StandIn.idle(2000);
        assertEquals(String.valueOf(today.getYear()), period.getText().toString());
        card.findViewById(R.id.btn_previous_period).performClick();
        StandIn.idle(2000);
        assertEquals(String.valueOf(today.getYear() - 1), period.getText().toString());
        assertTrue(total("production").endsWith("MWh"));
        card.findViewById(R.id.btn_current_period).performClick();
        StandIn.idle(1000);
        assertEquals(String.valueOf(today.getYear()), period.getText().toString());
    }

    @Test
    public void siteWithoutDataShowsNoDataText() {
        openCard(9999);
        assertEquals(View.VISIBLE, card.getmGraphNoData().getVisibility());
    }
}
