/*
 * Checks SiteDetailsRepo for the signed-in installer. One test loads site 5001's details along
 * with its features and utility-rate flag. The other asks for two sites back to back. The listener
 * appends one word per callback to calls, so the final string shows which callbacks ran and how
 * many times.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SiteDetailsRepoTest {

    /**
     * Callbacks append in order, so a result of "receive" alone means one onReceive and no failure
     * or forbidden call.
     */
    private final StringBuilder calls = new StringBuilder();
    private FieldOverviewResponse received;

    private final OnDataReceivedListener listener = new OnDataReceivedListener() {
        @Override
        public void onReceive(FieldOverviewResponse response) {
            received = response;
            calls.append("receive");
        }

        @Override
        public void onFailed() {
            calls.append("failed");
        }

        @Override
        public void onAccessForbidden() {
            calls.append("forbidden");
        }
    };

    @Test
    public void detailsOfTheUsersSiteAreLoaded() throws Exception {
        MapperSignIn.installer();
        SiteDetailsRepo repo = SiteDetailsRepo.getInstance();

        repo.getSiteDetails(5001, listener);
        // The features and the utility-rate flag are requested beside the details, and all three
        // finish within the single idle.
        repo.loadSiteFeatures(5001L, null);
        repo.getUtilityRatesFeatureEnabled();
        StandIn.idle(2000);

        assertEquals("receive", calls.toString());
        assertEquals("Harbour Warehouse Roof", new SolarField(received).getName());
        assertTrue(repo.isSiteWithMeter());
        assertTrue(repo.isStorageAllowed());
        assertTrue(repo.isCellularToWifiFeatureSupported());
        assertTrue(repo.isUtilityRatesFeatureEnabled());
        // The load type is cached in a preferences file named LOAD_TYPE. Its key is LOAD_TYPE
        // followed by the site id, here 5001.
        assertEquals("Commercial", RuntimeEnvironment.getApplication()
                .getSharedPreferences(SiteDetailsRepo.LOAD_TYPE, 0).getString(SiteDetailsRepo.LOAD_TYPE + 5001, null));
    }

    @Test
    public void anotherSiteOpenedBeforeTheReplyGetsOnlyItsOwnDetails() throws Exception {
        MapperSignIn.installer();
        SiteDetailsRepo repo = SiteDetailsRepo.getInstance();

        // The second request is made before the first reply arrives. The listener must hear only
        // once, with 5002's details, so the reply for 5001 is not delivered.
        repo.getSiteDetails(5001, listener);
        repo.getSiteDetails(5002, listener);
        StandIn.idle(2000);

        assertEquals("receive", calls.toString());
        assertEquals("Vineyard Carport", new SolarField(received).getName());
    }
}
