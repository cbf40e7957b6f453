package com.evnelio.common.models.ComparetiveChart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Comparative energy of a site: one CompareEnergyElement per chart tab.
 */
public class EnergyCompare {

    @SerializedName("compareEnergyElementList")
    @Expose
    private List<CompareEnergyElement> compareEnergyElementList;

    public List<CompareEnergyElement> getCompareEnergyElementList() {
        return compareEnergyElementList;
    }
}
