package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of PowerFlowService.getLoadType. SiteDetailsRepo stores the string as it comes, and
 * PowerFlowRepo later reads it back with PowerFlowData.LoadType.valueOf, so it must be a LoadType
 * constant name.
 */
public class LoadTypeResponse {

    @SerializedName("loadType")
    @Expose
    private String loadType;

    public String getLoadType() {
        return loadType;
    }
}
