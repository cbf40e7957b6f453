package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of PowerFlowService.isPowerFlowFeatureEnabled. True selects the services power flow
 * endpoint; a missing key reads as false, which keeps the legacy one.
 */
public class FeatureEnableResponse {

    @SerializedName("featureEnable")
    @Expose
    private boolean featureEnable;

    public boolean getFeatureEnable() {
        return featureEnable;
    }
}
