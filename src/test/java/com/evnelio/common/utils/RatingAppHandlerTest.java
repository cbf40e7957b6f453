/*
 * Runs one simulated host session per test against seeded rating counters. It checks whether
 * RatingAppHandler counts the session and whether it records that the review prompt was presented.
 * newSession clears the handler singleton and initializes the library as the monitoring app.
 * session() then reports a successful field overview and loads a site's production chart. The
 * counters live in the RATING_APP preferences: SUCCESS_COUNTER and LAST_POPUP_VIEW are seeded
 * before the session, and the counter and was_presented are read afterwards.
 */
package com.evnelio.common.utils;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.API;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.charts.controllers.MultiChartsView;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.models.Location;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.ui.activities.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The monitoring app, a host of the library, asks for a review after five good sessions a week apart from the last ask. */
@RunWith(RobolectricTestRunner.class)
public class RatingAppHandlerTest {

    /**
     * Milliseconds in one day, used to date the last ask eight days back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private SharedPreferences rating;

    @Before
    public void newSession() throws Exception {
        // The handler is held in a static field. Nulling it by reflection keeps an instance from
        // an earlier test from carrying over.
        Field handler = RatingAppHandler.class.getDeclaredField("sRatingAppHandler");
        handler.setAccessible(true);
        handler.set(null, null);
        CommonInitializer.init(RuntimeEnvironment.getApplication(), LoginActivity.MONITORING_APP_NAME,
                LoginActivity.MONITORING_APP_NAME, "support@example.test", false, API.class);
        MapperSignIn.installer();
        // Mode 0 is MODE_PRIVATE. This is the preferences file the handler keeps its counters in,
        // opened directly to seed values and read them back.
        rating = RuntimeEnvironment.getApplication().getSharedPreferences("RATING_APP", 0);
    }

    /** One session: the host's field overview loads, then the chart card reads today's data. */
    private void session() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Passing true reports the overview load as successful, which is what counts toward the
        // five sessions.
        RatingAppHandler.get().checkRatingAppLogic(true, null, host);  // the host's own field overview
        MultiChartsView card = new MultiChartsView(host);
        host.setContentView(card);
        MultiChartsController charts = new MultiChartsController(host, null, card, -1, false);
        SolarField site = new SolarField();
        site.setSiteId(5001);
        site.setLocation(new Location());
        // The charts repo is pointed at site 5001 before setSolarField and initController, so the
        // production chart is requested for that site.
        ChartsRepo.getInstance().init(5001, "SEI");
        charts.setSolarField(site);
        charts.initController(new ArrayList<>(Collections.singletonList("production")));
        // StandIn.idle(3000) gives the queued chart requests time to finish before the test reads
        // the preferences.
        StandIn.idle(3000);
    }

    @Test
    public void fourthSessionDoesNotAskYet() {
        // Seeded at 3, the single session raises the counter to 4. That is still short of five, so
        // no prompt is recorded.
        rating.edit().putInt("SUCCESS_COUNTER", 3).commit();
        session();
        assertEquals(4, rating.getInt("SUCCESS_COUNTER", 0));
        assertFalse(rating.contains("was_presented"));
    }

    @Test
    public void fifthSessionAWeekAfterTheLastAskAsks() {
        // Seeded at 4, the session makes five, and the last ask was 8 days ago, more than a week.
        // So the handler asks, resets the counter to 0 and sets was_presented.
        rating.edit().putInt("SUCCESS_COUNTER", 4)
                .putLong("LAST_POPUP_VIEW", System.currentTimeMillis() - 8 * DAY).commit();
        session();
        // Using -1 as the default shows that the key was written as 0, not removed.
        assertEquals(0, rating.getInt("SUCCESS_COUNTER", -1));
        assertTrue(rating.getBoolean("was_presented", false));
    }
}
