/*
 * Holds the campaigns list; when the key is absent the getter returns a new empty list on each
 * call, so items added to that list are not kept.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IncentiveCampaignsResponse {

    @Expose @SerializedName("campaigns")
    private List<IncentiveCampaign> campaigns;

    public List<IncentiveCampaign> getCampaigns() {
        return campaigns == null ? new ArrayList<IncentiveCampaign>() : campaigns;
    }
}
