package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One flow between two power flow elements as the server sends it, e.g. from "PV" to "Load".
 * PowerFlowRepo trims both names and compares them ignoring case.
 */
public class PowerFlowConnection {

    @SerializedName("from")
    @Expose
    private String from;

    @SerializedName("to")
    @Expose
    private String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
