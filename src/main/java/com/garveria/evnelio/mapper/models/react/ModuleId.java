/*
 * Gson model of a module's identity in the designer. It is also Serializable, so it can be passed
 * whole through Java serialization. The row, column, frame and input index are boxed Integer, so a
 * missing key reads as null, and comparing two of them with == compares references, not values.
 * The input index is the only field with a setter.
 */
package com.garveria.evnelio.mapper.models.react;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How the designer identifies a module: its group, row, column and frame, with the input index of
 * a dual or quad optimizer (null for a single-input module) and the designer's view of its
 * serials.
 */
public class ModuleId implements Serializable {
    /**
     * Fixed so that serialized instances still match this class when they are read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The JSON keys and the Java names both use underscores, which is why the getters read
     * getGroup_id, getRow_id and so on.
     */
    @SerializedName("group_id")
    @Expose
    private String group_id;
    @SerializedName("row_id")
    @Expose
    private Integer row_id;
    @SerializedName("col_id")
    @Expose
    private Integer col_id;
    @SerializedName("frame_id")
    @Expose
    private Integer frame_id;
    @SerializedName("multipleInputIndex")
    @Expose
    private Integer multipleInputIndex;
    @SerializedName("pvModuleSerial")
    @Expose
    private String pvModuleSerial;
    /**
     * A boxed Boolean has three states (true, false, or null when absent); duplicateSerialNumber
     * is primitive, so an absent key reads as false.
     */
    @SerializedName("retrievedFromPriority")
    @Expose
    private Boolean retrievedFromPriority;
    @SerializedName("duplicateSerialNumber")
    @Expose
    private boolean duplicateSerialNumber;

    public String getGroup_id() {
        return group_id;
    }

    public Integer getRow_id() {
        return row_id;
    }

    public Integer getCol_id() {
        return col_id;
    }

    public Integer getFrame_id() {
        return frame_id;
    }

    public Integer getMultipleInputIndex() {
        return multipleInputIndex;
    }

    /**
     * Lets a caller set the input index after parsing, or clear it with null.
     */
    public void setMultipleInputIndex(Integer multipleInputIndex) {
        this.multipleInputIndex = multipleInputIndex;
    }

    public String getPvModuleSerial() {
        return pvModuleSerial;
    }

    public Boolean getRetrievedFromPriority() {
        return retrievedFromPriority;
    }

    public boolean isDuplicateSerialNumber() {
        return duplicateSerialNumber;
    }
}
