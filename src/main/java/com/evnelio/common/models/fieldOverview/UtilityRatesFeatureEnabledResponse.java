/*
 * Two feature flags that Gson sets from the matching JSON keys. Both are primitive booleans, so
 * neither can be null.
 */
package com.evnelio.common.models.fieldOverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of UtilityRatesService.isUtilityRatesSupported. Missing keys read as false.
 */
public class UtilityRatesFeatureEnabledResponse {

    @SerializedName("utilityEnabled")
    @Expose
    private boolean utilityEnabled;

    @SerializedName("negativeRateOptimization")
    @Expose
    private boolean negativeRateOptimization;

    /**
     * A JSON null or an absent key leaves the default false.
     */
    public boolean isUtilityEnabled() {
        return utilityEnabled;
    }

    public boolean isNegativeRateOptimization() {
        return negativeRateOptimization;
    }
}
