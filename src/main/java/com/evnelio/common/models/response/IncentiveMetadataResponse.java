/*
 * Three feature flags read from JSON, each getter returning false when its key is missing. The
 * JSON key isNewIconEnabled is stored in shouldShowNewIcon, so renaming the field leaves the
 * mapping unchanged.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IncentiveMetadataResponse {

    @Expose @SerializedName("isEnabled")
    private Boolean isEnabled;

    @Expose @SerializedName("isNewIconEnabled")
    private Boolean shouldShowNewIcon;

    @Expose @SerializedName("isCampaignEnabled")
    private Boolean isCampaignEnabled;

    public Boolean getEnabled() {
        return isEnabled == null ? false : isEnabled;
    }

    public Boolean getShouldShowNewIcon() {
        return shouldShowNewIcon == null ? false : shouldShowNewIcon;
    }

    public Boolean getCampaignEnabled() {
        return isCampaignEnabled == null ? false : isCampaignEnabled;
    }
}
