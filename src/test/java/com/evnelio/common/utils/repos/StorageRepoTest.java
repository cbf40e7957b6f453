/*
 * Loads battery data for site 5001 through StorageRepo. The expected result is one inverter with
 * two batteries, reported as communicating. init sets the site before getStorEdge requests the
 * data, and the listener records which callback ran.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.models.Inverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StorageRepoTest {

    private final StringBuilder calls = new StringBuilder();

    private final OnStorageDataReceivedListener listener = new OnStorageDataReceivedListener() {
        @Override
        public void onReceive() {
            calls.append("receive");
        }

        @Override
        public void onFailed() {
            calls.append("failed");
        }
    };

    @Test
    public void batteriesOfTheUsersSiteAreLoaded() throws Exception {
        MapperSignIn.installer();
        StorageRepo repo = StorageRepo.getInstance();

        // init must come before getStorEdge, which takes no site id.
        repo.init(5001);
        repo.getStorEdge(listener);
        StandIn.idle(1500);

        // This means exactly one onReceive and no onFailed.
        assertEquals("receive", calls.toString());
        List<Inverter> inverters = repo.getInvertersWithBatteries();
        assertEquals(1, inverters.size());
        assertEquals(2, inverters.get(0).getBatteries().size());
        assertFalse(repo.isStorageNotCommunicating());
    }
}
