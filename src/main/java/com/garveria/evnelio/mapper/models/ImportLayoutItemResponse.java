package com.garveria.evnelio.mapper.models;

import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The designer sites found near a location, whose layouts a new site can import.
 */
public class ImportLayoutItemResponse {
    @SerializedName("sites")
    @Expose
    private ArrayList<DesignerSiteData> sites;

    public ArrayList<DesignerSiteData> getSites() {
        return sites;
    }
}
