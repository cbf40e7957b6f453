/*
 * Gson request body holding one useExcessPV flag, built either from a charger element or from a
 * Boolean.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.evCharger.EvChargerElement;

public class EVExcessPVRequest {

    @SerializedName("useExcessPV")
    @Expose
    boolean useExcessPV;

    public EVExcessPVRequest(EvChargerElement evChargerElement) {
        // True only when the charger's excess PV value equals -1. Null or any other value gives
        // false.
        this.useExcessPV = evChargerElement.getExcessPV() != null && evChargerElement.getExcessPV().equals(-1);
    }

    public EVExcessPVRequest(Boolean userExcessPV) {
        // A null Boolean becomes false.
        this.useExcessPV = userExcessPV != null ? userExcessPV : false;
    }
}
