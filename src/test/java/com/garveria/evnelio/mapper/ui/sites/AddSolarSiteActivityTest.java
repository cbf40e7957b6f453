package com.garveria.evnelio.mapper.ui.sites;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.ui.ImportLayoutActivity;
import com.evnelio.common.api.ServiceClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import de.greenrobot.event.EventBus;
import server.StandInServer;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddSolarSiteActivityTest {

    private AddSolarSiteActivity activity;

    @Before
    public void signIn() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        StandIn.connect();
        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@mapper.test", "Mapper-Pass-1").execute().isSuccessful());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void createOffersDesignerLayoutsAtItsLocation() throws Exception {
        start(new Intent());
        type(R.id.add_site_name, "Harbour Canteen");
        type(R.id.add_site_peak_power, "20");
        next();
        type(R.id.address_map_latitude, "53.5436");
        type(R.id.address_map_longitude, "9.9889");
        activity.findViewById(R.id.address_map_move_pin).performClick();
        StandIn.idle(500);
        next();
        type(R.id.details_address, "Kaiweg 14");
        type(R.id.details_city, "Hamburg");
        type(R.id.details_zip, "20457");
        type(R.id.details_country, "DE");
        next();

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ImportLayoutActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(StandInServer.getState().siteNameExists(StandInServer.getState().checkCredentials("installer@mapper.test", "Mapper-Pass-1"), "Harbour Canteen", null));
    }

    private void start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), AddSolarSiteActivity.class);
        activity = Robolectric.buildActivity(AddSolarSiteActivity.class, intent).setup().get();
        StandIn.idle(300);
    }

    private void type(int id, String text) {
        EditText field = activity.findViewById(id);
        assertNotNull(field);
        field.setText(text);
    }

    private void next() {
        activity.findViewById(R.id.add_site_next).performClick();
        StandIn.idle(2000);
    }
}
