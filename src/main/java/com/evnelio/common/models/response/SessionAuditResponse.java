/*
 * Carries the request ID string returned in a JSON response under the key "requestID".
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionAuditResponse {

    @SerializedName("requestID")
    @Expose
    private String requestID;

    public String getRequestID() {
        return requestID;
    }

}
