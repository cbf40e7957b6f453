package com.evnelio.common.models.fieldOverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of SiteJsonDataService.getFieldOverview. SiteDetailsRepo also keeps the last one as
 * Gson JSON in its preferences. The XML field overview is response.FieldOverviewResponse.
 */
public class FieldOverviewResponse {

    @SerializedName("fieldOverview")
    @Expose
    private FieldOverviewData fieldOverviewData;

    /**
     * "DEFAULT", "LOW_COST" or "UTILITY_SCALE".
     */
    @SerializedName("siteClassType")
    @Expose
    private String siteClassType;

    public FieldOverviewData getFieldOverviewData() {
        return fieldOverviewData;
    }

    public String getSiteClassType() {
        return siteClassType;
    }
}
