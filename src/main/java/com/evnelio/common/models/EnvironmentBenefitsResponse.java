/*
 * Holds the nested benefits object that Gson reads from the answer's "envBenefits" key.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of SiteJsonDataService.getEnvironmentBenefits.
 */
public class EnvironmentBenefitsResponse {

    @SerializedName("envBenefits")
    @Expose
    private EnvironmentBenefits envBenefits;

    /**
     * Null when the answer has no "envBenefits" key.
     */
    public EnvironmentBenefits getEnvBenefits() {
        return envBenefits;
    }
}
