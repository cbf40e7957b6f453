package com.evnelio.common.charts.controllers;

import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.Arrays;

import server.StandInServer;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MultiChartsControllerTest {

    private AppCompatActivity host;
    private MultiChartsView card;
    private MultiChartsController controller;

    @Before
    public void openCard() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandIn.connect();
        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@mapper.test", "Mapper-Pass-1").execute().isSuccessful());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        card = new MultiChartsView(host);
        host.setContentView(card);
        controller = new MultiChartsController(host, null, card, -1, false);
        SolarField site = new SolarField();
        site.setSiteId(5001);
        site.setName("Harbour Warehouse Roof");
        site.setLocation(new Location());
        ChartsRepo.getInstance().init(5001, "SEI");
        controller.setSolarField(site);
        controller.initController(new ArrayList<>(Arrays.asList("production", "consumption", "combined")));
        StandIn.idle(4000);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void cardShowsTodaysCharts() {
        TextView period = card.findViewById(R.id.detail_graph_period);
        System.out.println("PERIOD " + period.getText() + " nodata " + card.getmGraphNoData().getVisibility()
                + " frag " + card.getCurrentChartFragment() + " items " + card.getmPagerAdapter().getItemCount());
    }
}
