/*
 * Checks ThirdPartyComponentsManager's sync of inverter models and serial-number prefixes, and the
 * later loading of prefixes for a field type. The test instance registers on the default EventBus
 * in setUp and unregisters in tearDown. onEvent collects the prefix list from each
 * SNPrefixesLoadedEvent, and finished counts the completion callbacks of the inverter-model sync.
 * A signed-in sync stores the models in shared preferences and leaves a sticky
 * SNPrefixesSyncedEvent. A sync without sign-in leaves no such event, and a later load yields an
 * empty list.
 */
package com.garveria.evnelio.mapper.managers;

import android.app.Activity;
import android.content.Context;

import com.evnelio.common.utils.TaskFinishedInterface;
import com.garveria.evnelio.mapper.events.SNPrefixesLoadedEvent;
import com.garveria.evnelio.mapper.events.SNPrefixesSyncedEvent;
import com.garveria.evnelio.mapper.models.SNEquipment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyComponentsManagerTest {

    private Activity activity;
    /**
     * Set only by onEvent, so it stays null until a load event arrives.
     */
    private List<SNEquipment> loaded;
    /**
     * Each test expects exactly one onTaskFinished call, whether the server answers the sync or
     * refuses it.
     */
    private int finished;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        StandIn.connect();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus of this package finds subscriber methods by the name onEvent and by the parameter's
     * event type, so renaming this method stops delivery.
     */
    public void onEvent(SNPrefixesLoadedEvent event) {
        loaded = event.getmEquipmentPrefixes();
    }

    @Test
    public void prefixesAndInverterModelsSyncThenLoadForFieldType() throws Exception {
        MapperSignIn.installer();
        EventBus.getDefault().register(this);
        syncAll();
        assertEquals(1, finished);
        // getStickyEvent gives the last sticky event posted for the class, or null if none was
        // posted.
        assertNotNull(EventBus.getDefault().getStickyEvent(SNPrefixesSyncedEvent.class));
        // The models are kept as one string under inverter_models in the sp_third_party_components
        // preferences, so a substring check is enough.
        assertTrue(activity.getSharedPreferences("sp_third_party_components", Context.MODE_PRIVATE)
                .getString("inverter_models", "").contains("KP-10K"));

        // The load answers through SNPrefixesLoadedEvent and not through a return value, so the
        // result is read only after the wait.
        ThirdPartyComponentsManager.getInstance().loadSerialNumberPrefixes(activity, "SMI");
        StandIn.idle(1000);
        assertEquals("INVERTER", loaded.get(0).getType());
        assertEquals(Arrays.asList("7M"), loaded.get(0).getPrefixes());
    }

    @Test
    public void refusedSyncStoresNothingAndLoadGivesNoPrefixes() {
        // Without MapperSignIn.installer() both syncs run without a signed-in user.
        syncAll();
        assertEquals(1, finished);
        assertNull(EventBus.getDefault().getStickyEvent(SNPrefixesSyncedEvent.class));

        ThirdPartyComponentsManager.getInstance().loadSerialNumberPrefixes(activity, "SEI");
        StandIn.idle(1000);
        assertTrue(loaded.isEmpty());
    }

    /**
     * Starts both syncs one after the other and then waits 3000 ms once, so both complete within
     * the same wait.
     */
    private void syncAll() {
        ThirdPartyComponentsManager.getInstance().sync3rdPartyInverterModels(activity, new TaskFinishedInterface() {
            @Override
            public void onTaskFinished() {
                finished++;
            }
        });
        ThirdPartyComponentsManager.getInstance().syncSerialNumberPrefixes(activity);
        StandIn.idle(3000);
    }
}
