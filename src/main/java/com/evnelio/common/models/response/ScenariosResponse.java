/*
 * Adds a list of Scenario objects, read from the JSON key "scenarios", to the validation result
 * fields inherited from HAValidationResult.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.HAValidationResult;
import com.evnelio.common.models.Scenario;

import java.util.ArrayList;

public class ScenariosResponse extends HAValidationResult {

    @SerializedName("scenarios")
    @Expose
    private ArrayList<Scenario> scenarios;

    /**
     * Null if the JSON had no scenarios key.
     */
    public ArrayList<Scenario> getScenarios() {
        return scenarios;
    }
}
