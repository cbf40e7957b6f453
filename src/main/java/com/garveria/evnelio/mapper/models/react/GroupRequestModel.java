/*
 * Copies a Group's properties once, at construction, for Gson to serialize; later changes to the
 * Group do not reach it. The orientation is sent as its string form, and the azimuth is taken from
 * the group's rectangle.
 */
package com.garveria.evnelio.mapper.models.react;

import com.garveria.evnelio.mapper.models.map.Group;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The properties of a new module group, sent as JSON to the designer to create the group.
 */
public class GroupRequestModel {
    @SerializedName("rows")
    @Expose
    private int rows;
    @SerializedName("columns")
    @Expose
    private int columns;
    @SerializedName("moduleOrientation")
    @Expose
    private String moduleOrientation;
    @SerializedName("moduleTilt")
    @Expose
    private double moduleTilt;
    @SerializedName("azimuth")
    @Expose
    private double azimuth;

    public GroupRequestModel(Group group) {
        rows = group.getRows();
        columns = group.getColumns();
        // The group's orientation and rectangle must be non-null here, since each is dereferenced.
        moduleOrientation = group.getModuleOrientation().getOrientation();
        moduleTilt = group.getModuleTilt();
        azimuth = group.getRectangle().getAzimuth();
    }
}
