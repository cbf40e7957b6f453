/*
 * A Robolectric test checks that starting SitesListActivity makes exactly one new request to the
 * licence server and shows the site list fragment. It then checks that an SESDK built afterwards
 * reports no valid licence and returns null from Decode. The @After method stops
 * LicenceServerStandIn after each test.
 */
package com.welvavik.products.inigma_sdk_pro.sdk_pro;

import android.content.Context;

import com.garveria.evnelio.mapper.R;
import com.welvavik.licence.LicenceServerStandIn;
import com.garveria.evnelio.mapper.ui.SitesListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SESDKTest {

    @After
    public void stop() {
        LicenceServerStandIn.stop();
    }

    @Test
    public void siteListAsksTheLicenceServerAndStaysUnlicensedWhenRefused() throws Exception {
        StandIn.connect();
        Context context = RuntimeEnvironment.getApplication();
        // This is the baseline count, so only the requests made from this point on are counted.
        int before = LicenceServerStandIn.requestCount();

        SitesListActivity activity = Robolectric.buildActivity(SitesListActivity.class).setup().get();
        // Polls for up to 100 idle rounds of 50 and stops as soon as the count moves past the
        // baseline.
        for (int i = 0; i < 100 && LicenceServerStandIn.requestCount() == before; i++)
            StandIn.idle(50);

        // Exactly one request is expected, so a retry or a second request fails the test.
        assertEquals(before + 1, LicenceServerStandIn.requestCount());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.site_list_fragment));
        SESDK sdk = new SESDK(context, null);
        // Idles so that SESDK's exchange with the licence server can finish before its state is
        // read.
        StandIn.idle(300);
        assertFalse(sdk.IsLicenseValid());
        assertNull(sdk.Decode(new byte[16], 4, 4));
    }
}
