/*
 * Checks the power flow widget's two-step load for site 5001. init delivers the first
 * PowerFlowData with its flow page, and update then refreshes from that data. Both listeners write
 * into the shared data and flow fields, so update's result replaces init's. Either listener's
 * onFail throws an AssertionError.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.models.PowerFlowConnectionsAndBottomElements;
import com.evnelio.common.models.PowerFlowData;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;
import com.evnelio.common.utils.interfaces.OnReceiveInit;
import com.evnelio.common.utils.interfaces.OnReceiveUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PowerFlowRepoTest {

    /**
     * Holds the latest data from either listener; update is given the data that init delivered.
     */
    private PowerFlowData data;
    private PowerFlowConnectionsAndBottomElements flow;

    private final OnReceiveInit initListener = new OnReceiveInit() {
        @Override
        public void onSuccess(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements lastFlowPage) {
            data = powerFlowData;
            flow = lastFlowPage;
        }

        @Override
        public void onFail(String message) {
            throw new AssertionError(message);
        }
    };

    private final OnReceiveUpdate updateListener = new OnReceiveUpdate() {
        @Override
        public void onSuccess(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements powerFlowPaginationData, long loadElapsed) {
            data = powerFlowData;
            flow = powerFlowPaginationData;
        }

        @Override
        public void onFail(String message) {
            throw new AssertionError(message);
        }
    };

    @Test
    public void widgetLoadsAndUpdates() throws Exception {
        // The host opens the site's dashboard: it loads the site's details, then sets its solar
        // field (loading another site's details clears it).
        MapperSignIn.installer();
        SiteDetailsRepo.getInstance().getSiteDetails(5001, new OnDataReceivedListener() {
            public void onReceive(FieldOverviewResponse response) { }
            public void onFailed() { }
            public void onAccessForbidden() { }
        });
        StandIn.idle(1500);
        SolarField site = new SolarField();
        site.setSiteId(5001);
        SiteDetailsRepo.getInstance().setSolarField(site);

        // init answers through initListener, which stores the data and the last flow page.
        PowerFlowRepo.getInstance().init(initListener);
        StandIn.idle(2000);
        // A Celsius unit shows that the weather part of init's data arrived for this site.
        assertEquals("C", data.getCurrentWeatherData().getCurrentTemperatureUnit());

        // Cleared so that a page left from init cannot pass the check below. If update never calls
        // back, the test fails on a null flow.
        flow = null;
        // update takes init's data as the base it refreshes.
        PowerFlowRepo.getInstance().update(data, updateListener);
        StandIn.idle(1500);
        // Site 5001 has the services power flow, which always gives the load's status.
        assertEquals(PowerFlowConnectionsAndBottomElements.GeneralStatusElement.Active, flow.getLoadStatus());
    }
}
