/*
 * Gson request body carrying a single authorizationEnable flag, fixed at construction because
 * there is no setter.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EVChargerAuthorizationStatusRequest {

    @SerializedName("authorizationEnable")
    @Expose
    boolean  authorizationEnable;

    public EVChargerAuthorizationStatusRequest(boolean authorizationEnable) {
        this.authorizationEnable = authorizationEnable;
    }

}
