/*
 * Gson model of one inverter from the designer's JSON. It has only getters, so its values come
 * only from deserialization; the @Expose marks matter when the Gson instance is built to skip
 * fields without them.
 */
package com.garveria.evnelio.mapper.models.react;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An inverter as the designer reports it: its id, serial and position on the map.
 */
public class DesignerInverter {
    @SerializedName("inverterId")
    @Expose
    private String inverterId;
    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;
    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("duplicateSerialNumber")
    @Expose
    private boolean duplicateSerialNumber;
    /**
     * The coordinates are boxed Double, so a missing key leaves them null, and unboxing one then
     * throws NullPointerException.
     */
    @SerializedName("x")
    @Expose
    private Double x;
    @SerializedName("y")
    @Expose
    private Double y;

    public String getInverterId() {
        return inverterId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean getDuplicateSerialNumber() {
        return duplicateSerialNumber;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }
}
