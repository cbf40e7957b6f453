package com.garveria.evnelio.mapper.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.evnelio.common.utils.SSOUtil;
import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import designer.DesignerModelService;
import server.ServerState;
import server.StandInServer;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Test
    public void tappingASiteDrawsItsModel() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        PhysicalLayoutView layout = map.findViewById(R.id.field_map);
        assertEquals(2, count(layout, PanelGroupLayout.class));
        assertEquals(1, count(layout, InverterView.class));
    }

    /** Signs the installer in with tokens of the stand-in, taps the site in the list and opens the map it starts. */
    static MapActivity openMapFromSiteList(String siteName) throws Exception {
        StandIn.connect();
        Context context = RuntimeEnvironment.getApplication();
        ServerState state = StandInServer.getState();
        ServerState.Token[] tokens = state.issueTokens(state.checkCredentials("installer@mapper.test", "Mapper-Pass-1"), null);
        String json = "{\"access_token\":\"" + tokens[0].value + "\",\"refresh_token\":\"" + tokens[1].value + "\"}";
        context.getSharedPreferences(SSOUtil.TOKEN_SP, 0).edit().putString(SSOUtil.KEY_TOKEN, json).commit();
        SSOUtil.currentAccessToken = new Gson().fromJson(json, SSOUtil.TokenResponse.class);
        context.getSharedPreferences("sp_user_details", 0).edit().putLong("USER_DETAILS_ACCOUNT_ID", 1001).commit();
        DesignerModelService.register();

        // The site list's tap hands the listed site to openSiteMap (see the report: the list's own
        // answer arrives off the main thread under Robolectric).
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SolarSite site = null;
        for (SolarSite listed : LocalServiceClient.getInstance().getMapperSiteDataService()
                .getSiteList(30, 0, null, null, null, null, null).execute().body().getSolarSites()) {
            if (siteName.equals(listed.getName())) {
                site = listed;
            }
        }
        MapManager.openSiteMap(list, site, 0, null, false);
        StandIn.idle(1500);
        Intent next = shadowOf(list).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        StandIn.idle(1500);
        return map;
    }

    static int count(ViewGroup parent, Class<?> type) {
        int count = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                count++;
            }
        }
        return count;
    }
}
