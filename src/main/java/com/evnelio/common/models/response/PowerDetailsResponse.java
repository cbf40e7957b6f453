/*
 * Wraps a single PowerDetails object read from JSON; the Gson mapping accepts the value under
 * either the "powerDetails" or the "energyDetails" key.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PowerDetailsResponse {
    @SerializedName(value = "powerDetails", alternate = {"energyDetails"})
    @Expose
    private PowerDetails powerDetails;

    public PowerDetails getPowerDetails() {
        return powerDetails;
    }

    public void setPowerDetails(PowerDetails powerDetails){
        this.powerDetails = powerDetails;
    }
}
