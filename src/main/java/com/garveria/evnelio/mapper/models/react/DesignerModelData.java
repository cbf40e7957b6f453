package com.garveria.evnelio.mapper.models.react;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole designer model of a site's map: its module groups, inverters and roof edges, and
 * whether the user may only view it. A part the designer leaves out is an empty list.
 */
public class DesignerModelData {
    @SerializedName("moduleGroups")
    @Expose
    private List<DesignerModuleGroup> moduleGroups = new ArrayList<>();
    @SerializedName("inverters")
    @Expose
    private List<DesignerInverter> inverters = new ArrayList<>();
    @SerializedName("roofEdges")
    @Expose
    private List<RoofLineEdge> roofEdges = new ArrayList<>();
    @SerializedName("readOnly")
    @Expose
    private boolean readOnly;

    public List<DesignerModuleGroup> getModuleGroups() {
        return moduleGroups;
    }

    public List<DesignerInverter> getInverters() {
        return inverters;
    }

    public List<RoofLineEdge> getRoofEdges() {
        return roofEdges;
    }

    public boolean getReadOnly() {
        return readOnly;
    }
}
