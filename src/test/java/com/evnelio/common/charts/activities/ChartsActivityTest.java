/*
 * Checks the round trip between a chart card and its full-screen ChartsActivity. Pressing the
 * production chart's full chart button starts ChartsActivity for result, and the test builds that
 * activity from the captured intent. There it selects the third time interval tab and records the
 * period text shown. After going back, the result is passed to the card's controller. The card
 * must then show the same tab and the same period text. The server is stopped after the test.
 */
package com.evnelio.common.charts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelio.common.R;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.charts.controllers.MultiChartsView;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.models.Location;
import com.evnelio.common.models.SolarField;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import server.StandInServer;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ChartsActivityTest {

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void fullChartButtonOpensTheChartAndBringsItsPeriodBack() throws Exception {
        StandIn.connect();
        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@mapper.test", "Mapper-Pass-1").execute().isSuccessful());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSharedPreferences("charts_mode", 0).edit().putBoolean("is_in_merge_mode", false).commit();
        MultiChartsView card = new MultiChartsView(host);
        host.setContentView(card);
        MultiChartsController controller = new MultiChartsController(host, null, card, -1, false);
        SolarField site = new SolarField();
        site.setSiteId(5001);
        site.setName("Harbour Warehouse Roof");
        site.setLocation(new Location());
        ChartsRepo.getInstance().init(5001, "SEI");
        controller.setSolarField(site);
        controller.initController(new ArrayList<>(Arrays.asList("production", "consumption", "combined")));
        // The card loads its charts asynchronously. The production container and its button are
        // only usable after this wait.
        StandIn.idle(3000);

        card.getCurrentChartFragment().getView().findViewById(R.id.production_container)
                .findViewById(R.id.full_chart_button).performClick();
        StandIn.idle(500);
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ChartsActivity.class.getName(), opened.getComponent().getClassName());

        // setup() moves the activity through create, start and resume. The wait after it lets the
        // full-screen charts load.
        ActivityController<ChartsActivity> screen = Robolectric.buildActivity(ChartsActivity.class, opened).setup();
        StandIn.idle(3000);
        ChartsActivity charts = screen.get();
        // The title is the production chart's title string because the button pressed belonged to
        // the production container.
        assertEquals("MyEvneLio_Dashboard_Production_Title__MAX_20", ((TextView) charts.findViewById(R.id.toolbar_title)).getText().toString());
        MultiChartsView full = charts.findViewById(R.id.multi_charts_view);
        full.getmTimeIntervalTabs().getTabAt(2).select();
        StandIn.idle(2000);
        // The period text is captured rather than computed, so the final check does not depend on
        // today's date.
        String month = ((TextView) full.findViewById(R.id.detail_graph_period)).getText().toString();

        charts.onBackPressed();
        Intent result = shadowOf(charts).getResultIntent();
        // onBackPressed sets the result code and intent. Passing both to the controller stands in
        // for the host receiving the activity result.
        controller.onActivityResult(5, shadowOf(charts).getResultCode(), result);
        StandIn.idle(2000);
        assertEquals(2, card.getmTimeIntervalTabs().getSelectedTabPosition());
        assertEquals(month, ((TextView) card.findViewById(R.id.detail_graph_period)).getText().toString());
    }
}
