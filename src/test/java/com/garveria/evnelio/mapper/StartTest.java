/*
 * Checks that a launcher start of SplashActivity with no stored session leads to WelcomeActivity.
 */
package com.garveria.evnelio.mapper;

import android.content.Intent;

import com.garveria.evnelio.mapper.ui.SplashActivity;
import com.garveria.evnelio.mapper.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testing.StandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithoutSessionOpensWelcome() throws Exception {
        StandIn.connect();
        // The MAIN intent with the LAUNCHER category matches how the home screen starts the app,
        // and setup() takes the activity through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        StandIn.idle(3000);
        // getNextStartedActivity takes the oldest started intent not yet read, so it is read only
        // after the wait above.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
