/*
 * Holds the incentive categories from the JSON "categories" key and returns them as stored.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.IncentiveCategory;

import java.util.ArrayList;

public class IncentiveProgramResponse {
    @Expose @SerializedName("categories")
    private ArrayList<IncentiveCategory> incentiveCategories;

    public ArrayList<IncentiveCategory> getIncentiveCategories() {
        return incentiveCategories;
    }

    /**
     * The banner address is a fixed constant in this class and is not taken from the response.
     */
    public String getBannerImageUrl() {
        return "https://assets.example/incentives/incentivesMain.png";
    }
}
