/*
 * Simple XML binds the fieldOverview element to this object. Because strict is false, unknown
 * elements are skipped, and every field is optional. The energy totals and the current power are
 * floats, the lifetime revenue and the solar field are nested elements, and the uris wrapper holds
 * a list of uri entries read into SEUri objects.
 */
package com.evnelio.common.models.response;

import com.evnelio.common.models.SEUri;
import com.evnelio.common.models.SolarField;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XML field overview of a site, applied by SolarField.update. Missing numbers stay 0 and missing
 * objects null. The JSON field overview is fieldOverview.FieldOverviewResponse.
 */
@Root(name = "fieldOverview", strict = false)
public class FieldOverviewResponse {

    /**
     * Site-local time in the form "yyyy-MM-dd HH:mm:ss.SSS".
     */
    @Element(name = "lastUpdateTime", required = false)
    private String lastUpdateTime;

    /**
     * Taken as sent by the server; nothing here converts units.
     */
    @Element(name = "lifeTimeEnergy", required = false)
    private float lifeTimeEnergy;

    @Element(name = "lastYearEnergy", required = false)
    private float lastYearEnergy;

    @Element(name = "lastMonthEnergy", required = false)
    private float lastMonthEnergy;

    @Element(name = "lastDayEnergy", required = false)
    private float lastDayEnergy;

    @Element(name = "currentPower", required = false)
    private float currentPower;

    /**
     * Null when the element is absent, so callers need a null check before reading the revenue.
     */
    @Element(name = "lifetimeRevenue", required = false)
    private RevenueResponse lifetimeRevenue;

    @Element(name = "solarField", required = false)
    private SolarField solarField;

    /**
     * Here name is the wrapper element and entry each child. Without the wrapper the list stays
     * null rather than empty.
     */
    @ElementList(name = "uris", entry = "uri", required = false)
    private List<SEUri> seUris;

    /**
     * Returned as the raw string; any parsing into a date is left to the caller.
     */
    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public float getLifeTimeEnergy() {
        return lifeTimeEnergy;
    }

    public float getLastYearEnergy() {
        return lastYearEnergy;
    }

    public float getLastMonthEnergy() {
        return lastMonthEnergy;
    }

    public float getLastDayEnergy() {
        return lastDayEnergy;
    }

    public float getCurrentPower() {
        return currentPower;
    }

    public RevenueResponse getLifetimeRevenue() {
        return lifetimeRevenue;
    }

    public SolarField getSolarField() {
        return solarField;
    }

    public List<SEUri> getSeUris() {
        return seUris;
    }
}
