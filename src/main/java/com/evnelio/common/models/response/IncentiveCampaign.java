/*
 * Describes one campaign read from JSON. Its getters turn missing text into empty strings and a
 * missing flag into false, except getProgramId, which returns the stored value even when it is
 * null.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IncentiveCampaign {

    @Expose @SerializedName("programId")
    private String programId;

    @Expose @SerializedName("title")
    private String title;

    @Expose @SerializedName("description")
    private String description;

    @Expose @SerializedName("programLink")
    private String programLink;

    @Expose @SerializedName("imageUrl")
    private String imageUrl;

    @Expose @SerializedName("dontShowAgainEnable")
    private Boolean dontShowAgainEnable;

    public String getProgramId() {
        return programId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getProgramLink() {
        return programLink == null ? "" : programLink;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    /**
     * Replaces a null field with false, so callers can unbox the result without a null check.
     */
    public Boolean isDontShowAgainEnable() {
        return dontShowAgainEnable == null ? false : dontShowAgainEnable;
    }
}
