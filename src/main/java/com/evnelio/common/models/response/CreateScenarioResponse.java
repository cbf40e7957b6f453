/*
 * Carries the "id" string from the JSON body next to the fields inherited from HAValidationResult;
 * getId returns null when the key is missing.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.HAValidationResult;

public class CreateScenarioResponse extends HAValidationResult {
    @Expose @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
