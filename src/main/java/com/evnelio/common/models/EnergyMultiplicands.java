package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One multiplicand of a car model year; CarYear reads the fields directly and picks the one whose
 * enum is "DISTANCE".
 */
public class EnergyMultiplicands implements Serializable {

    @SerializedName("multiplicandEnum")
    @Expose
    public String multiplicandEnum;

    @SerializedName("multiplicandValue")
    @Expose
    public Float multiplicandValue;
}
