/*
 * Gson model of one module group from the designer's JSON, with getters only, so every value comes
 * from deserialization. The counts and the flag are primitives and read as 0 or false when their
 * key is absent. The dimensions, angles and origin are boxed Double and stay null instead.
 */
package com.garveria.evnelio.mapper.models.react;

import com.garveria.evnelio.mapper.models.map.Module;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A module group as the designer reports it. The sizes and the origin are boxed, so a value the
 * designer left out reads as null. The group id is the designer's, numeric, sent as text.
 */
public class DesignerModuleGroup {
    @SerializedName("groupId")
    @Expose
    private String groupId;
    /**
     * rows and columns are int, so a group sent without them reads as 0 rows or 0 columns rather
     * than null.
     */
    @SerializedName("rows")
    @Expose
    private int rows;
    @SerializedName("columns")
    @Expose
    private int columns;
    @SerializedName("moduleOrientation")
    @Expose
    private String moduleOrientation;
    /**
     * Unboxing moduleTilt or azimuth when the designer left them out throws NullPointerException,
     * so callers check for null first.
     */
    @SerializedName("moduleTilt")
    @Expose
    private Double moduleTilt;
    @SerializedName("azimuth")
    @Expose
    private Double azimuth;
    /**
     * Read through getIsAzimuthTiltEditable; an absent key gives false.
     */
    @SerializedName("isAzimuthTiltEditable")
    @Expose
    private boolean isAzimuthTiltEditable;
    @SerializedName("moduleWidth")
    @Expose
    private Double moduleWidth;
    @SerializedName("moduleHeight")
    @Expose
    private Double moduleHeight;
    @SerializedName("width")
    @Expose
    private Double width;
    @SerializedName("height")
    @Expose
    private Double height;
    @SerializedName("originX")
    @Expose
    private Double originX;
    @SerializedName("originY")
    @Expose
    private Double originY;
    @SerializedName("worldBoundingRectRotation")
    @Expose
    private Double worldBoundingRectRotation;
    /**
     * No initializer, unlike the lists of DesignerModelData, so a group without a "modules" key
     * returns null from getModules rather than an empty list.
     */
    @SerializedName("modules")
    @Expose
    private List<Module> modules;

    public String getGroupId() {
        return groupId;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public String getModuleOrientation() {
        return moduleOrientation;
    }

    public Double getModuleTilt() {
        return moduleTilt;
    }

    public Double getAzimuth() {
        return azimuth;
    }

    public boolean getIsAzimuthTiltEditable() {
        return isAzimuthTiltEditable;
    }

    public Double getModuleWidth() {
        return moduleWidth;
    }

    public Double getModuleHeight() {
        return moduleHeight;
    }

    public Double getWidth() {
        return width;
    }

    public Double getHeight() {
        return height;
    }

    public Double getOriginX() {
        return originX;
    }

    public Double getOriginY() {
        return originY;
    }

    public Double getWorldBoundingRectRotation() {
        return worldBoundingRectRotation;
    }

    public List<Module> getModules() {
        return modules;
    }
}
