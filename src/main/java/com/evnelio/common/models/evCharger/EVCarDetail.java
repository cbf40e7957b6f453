/*
 * Gson model that reads the "manufacturers" JSON key into an ArrayMap of CarManufacturer entries
 * keyed by string, with a plain getter and setter.
 */
package com.evnelio.common.models.evCharger;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EVCarDetail {

    @SerializedName("manufacturers")
    @Expose
    private ArrayMap<String, CarManufacturer> manufacturers;

    public ArrayMap<String, CarManufacturer> getManufacturers() {
        return manufacturers;
    }

    public void setManufacturers(ArrayMap<String, CarManufacturer> manufacturers) {
        this.manufacturers = manufacturers;
    }
}
