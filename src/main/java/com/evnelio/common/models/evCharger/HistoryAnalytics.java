/*
 * Gson-only holder for two lists read from the "carValues" and "carSummary" JSON keys, and either
 * list stays null when its key is missing.
 */
package com.evnelio.common.models.evCharger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryAnalytics {

    @SerializedName("carValues")
    @Expose
    private List<CarValues> carValuesList;

    @SerializedName("carSummary")
    @Expose
    private List<CarSummary> carSummary;

    public List<CarSummary> getCarSummary() {
        return carSummary;
    }

    public List<CarValues> getCarValuesList() {
        return carValuesList;
    }
}
