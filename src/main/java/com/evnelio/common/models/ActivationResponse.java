package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of the activation-style calls (resendEmail, connectEVSEToHAServer,
 * saveSolarPrioritiesDevicesCall). VerifyEmailActivity treats a status of "PASSED", in any case,
 * as success.
 */
public class ActivationResponse {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Null when the answer has no "status" key.
     */
    public String getStatus() {
        return status;
    }
}
