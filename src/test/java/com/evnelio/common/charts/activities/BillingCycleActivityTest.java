/*
 * Drives the billing cycle settings screen from end to end. setUp signs in and builds a chart card
 * for site 5001 inside a plain AppCompatActivity. It then asks the controller to open the billing
 * cycle screen and launches that screen from the captured intent. Each test picks options and
 * dates through the screen's views and presses save. It then reads what was stored for the site
 * from StandInServer's state. One test also feeds the result back to the controller to check the
 * card's period, and the server is stopped after each test.
 */
package com.evnelio.common.charts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.R;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.charts.controllers.MultiChartsView;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.models.Location;
import com.evnelio.common.models.SolarField;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import server.ServerState;
import server.StandInServer;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class BillingCycleActivityTest {

    private AppCompatActivity host;
    private MultiChartsView card;
    private MultiChartsController controller;
    private BillingCycleActivity screen;

    /** Opens the chart card as a host app does, then the billing cycle screen from it. */
    @Before
    public void openScreen() throws Exception {
        StandIn.connect();
        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@mapper.test", "Mapper-Pass-1").execute().isSuccessful());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Sets charts_mode's is_in_merge_mode to false before the card is built, so the card
        // starts from a known mode instead of one left by an earlier run.
        host.getSharedPreferences("charts_mode", 0).edit().putBoolean("is_in_merge_mode", false).commit();
        card = new MultiChartsView(host);
        host.setContentView(card);
        controller = new MultiChartsController(host, null, card, -1, false);
        SolarField site = new SolarField();
        site.setSiteId(5001);
        site.setLocation(new Location());
        // The repository is initialized for the same site id that the SolarField carries, before
        // initController starts loading.
        ChartsRepo.getInstance().init(5001, "SEI");
        controller.setSolarField(site);
        controller.initController(new ArrayList<>(Arrays.asList("production", "consumption")));
        // Lets the card's requests finish, so getEnergySpanInfo and getBillingCycleData return
        // loaded values when the screen is opened.
        StandIn.idle(3000);
        controller.openBillingCycleActivity(5001, controller.getEnergySpanInfo(), controller.getBillingCycleData());
        // The host started the screen for result. Building the activity from that captured intent
        // gives it the same extras the controller put in.
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(BillingCycleActivity.class, opened).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Looks the site up for the user the credentials resolve to. It returns null when no
     * billingPeriod object was stored, which is how a refused save is detected.
     */
    private JsonObject savedPeriod() {
        ServerState state = StandInServer.getState();
        JsonObject site = state.getSite(state.checkCredentials("installer@mapper.test", "Mapper-Pass-1"), "5001");
        return site.has("billingPeriod") ? site.getAsJsonObject("billingPeriod") : null;
    }

    @Test
    public void rollingDaysAreSavedAndShownOnTheCard() {
        // Option three is the cycle saved as rollingDays, as the assertions below show. DatePicker
        // months are zero-based, so (2026, 0, 15) means January 15, 2026.
        screen.findViewById(R.id.billing_cycle_options_three_wrapper).performClick();
        ((DatePicker) screen.findViewById(R.id.starts_date_picker)).updateDate(2026, 0, 15);
        screen.findViewById(R.id.every_wrapper).performClick();
        StandIn.idle(500);
        RecyclerView every = screen.findViewById(R.id.every_recycler_view);
        // The list must be scrolled, measured and laid out by hand before view holders exist.
        // Position 29 is saved as a duration of 30, so positions count up from 1.
        every.scrollToPosition(29);
        every.measure(0, 0);
        every.layout(0, 0, 1000, 5000);
        every.findViewHolderForAdapterPosition(29).itemView.performClick();
        assertEquals("January. 15, 2026", ((TextView) screen.findViewById(R.id.starts_value)).getText().toString());

        screen.findViewById(R.id.toolbar_save_button).performClick();
        StandIn.idle(2000);

        assertTrue(screen.isFinishing());
        JsonObject saved = savedPeriod();
        assertEquals("rollingDays", saved.get("billingCycle").getAsString());
        assertEquals(30, saved.get("duration").getAsInt());
        // startDate is stored as epoch milliseconds. Reading it in UTC must give back the picked
        // day.
        assertEquals("2026-01-15", Instant.ofEpochMilli(saved.get("startDate").getAsLong()).atZone(ZoneOffset.UTC).toLocalDate().toString());

        Intent result = shadowOf(screen).getResultIntent();
        // Hands the screen's result intent to the controller the way the host activity would
        // receive it.
        controller.onActivityResult(7, Activity.RESULT_OK, result);
        StandIn.idle(3000);
        // Finds the 30-day block that holds today by moving the start forward while the next start
        // is not after today. For example, if today is 50 days after the picked start, the loop
        // stops at start + 30. The card should then show start + 30 through start + 59, since the
        // end is 29 days after the start, inclusive. If today is before the picked start, the loop
        // never runs.
        LocalDate start = LocalDate.of(2026, 1, 15);
        while (!start.plusDays(30).isAfter(LocalDate.now(ZoneId.systemDefault()))) {
            start = start.plusDays(30);
        }
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        assertEquals(start.format(format) + " - " + start.plusDays(29).format(format),
                ((TextView) card.findViewById(R.id.detail_graph_period)).getText().toString());
        assertTrue(((TextView) card.getCurrentChartFragment().getView().findViewById(R.id.production_container)
                .findViewById(R.id.chart_title_value)).getText().toString().endsWith("Wh"));
    }

    @Test
    public void rollingMonthsStartingOnThe30thAreRefused() {
        // Option two is the rolling-months choice. With a start on day 30, save is refused: a
        // toast appears, the screen stays open and savedPeriod stays null.
        screen.findViewById(R.id.billing_cycle_options_two_wrapper).performClick();
        ((DatePicker) screen.findViewById(R.id.starts_date_picker)).updateDate(2026, 0, 30);
        screen.findViewById(R.id.toolbar_save_button).performClick();
        StandIn.idle(1000);

        assertEquals("BillingCycle_Invalid_Day_Picker_Selection", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(savedPeriod());
    }
}
