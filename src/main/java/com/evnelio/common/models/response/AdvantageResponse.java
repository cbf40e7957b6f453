/*
 * Gson-bound holder for the "optimizers" string list; the getter returns it as stored, or null if
 * the key is absent.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvantageResponse {
    @Expose @SerializedName("optimizers")
    private List<String> optimizers;

    public List<String> getOptimizers() {
        return optimizers;
    }
}
