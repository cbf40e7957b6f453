package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of the legacy SiteJsonDataService.getCurrentPowerFlow call.
 */
public class CurrentPowerFlowResponse {

    @SerializedName("siteCurrentPowerFlow")
    @Expose
    private SiteCurrentPowerFlow siteCurrentPowerFlow;

    /**
     * Null when the answer has no "siteCurrentPowerFlow" key.
     */
    public SiteCurrentPowerFlow getSiteCurrentPowerFlow() {
        return siteCurrentPowerFlow;
    }
}
