/*
 * Gson model pairing a name, read from the "name" JSON key, with a map from year keys to lists of
 * CarYear entries.
 */
package com.evnelio.common.models.evCharger;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarModel {

    @SerializedName("name")
    @Expose
    private String model;
    @SerializedName("years")
    @Expose
    private ArrayMap<String, List<CarYear>> yearsMap;


}
