/*
 * Drives UtilSyncHelper.syncAccounts and records the KEY_ACCOUNTS_SYNCED flag of each
 * ACTION_SYNC_COMPLETED local broadcast. It covers a signed-in sync that fills the helper's
 * account list and a sync with no sign-in that is reported as not synced. The receiver registered
 * in setUp adds one Boolean per broadcast to synced, so the list's string form shows both how many
 * broadcasts arrived and what flag each carried.
 */
package com.garveria.evnelio.mapper.api.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilSyncHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Keeps broadcasts in arrival order, so "[true]" means exactly one broadcast with the flag
     * set.
     */
    private final List<Boolean> synced = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A broadcast without the extra is recorded as false.
                synced.add(intent.getBooleanExtra(UtilSyncHelper.KEY_ACCOUNTS_SYNCED, false));
            }
        }, new IntentFilter(UtilSyncHelper.ACTION_SYNC_COMPLETED));
    }

    @Test
    public void accountsOfTheSignedInUserSync() throws Exception {
        MapperSignIn.installer();
        UtilSyncHelper.getInstance().syncAccounts(context, 0, null);
        StandIn.idle(3000);
        assertEquals("[true]", synced.toString());
        assertEquals(3, UtilSyncHelper.getInstance().getAccounts().size());
        assertEquals("Harbour Logistics", UtilSyncHelper.getInstance().getAccounts().get(1).getName());
    }

    @Test
    public void refusedAccountsSyncIsBroadcastAsNotSynced() {
        // MapperSignIn.installer() is not called here, so the sync runs with no signed-in user and
        // its one broadcast carries false.
        UtilSyncHelper.getInstance().syncAccounts(context, 0, null);
        StandIn.idle(3000);
        assertEquals("[false]", synced.toString());
    }
}
