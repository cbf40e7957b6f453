/*
 * Gson model tying a list of CarValueItem entries to a car id, under the "carId" and "values"
 * keys.
 */
package com.evnelio.common.models.evCharger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarValues {
    @SerializedName("carId")
    @Expose
    private Long carId;
    @SerializedName("values")
    @Expose
    private List<CarValueItem> values;

    /**
     * values stays null until setValues is called, so getValues can return null.
     */
    public CarValues(long carId) {
        this.carId = carId;
        values = null;
    }

    public Long getCarId() {
        return carId;
    }

    public List<CarValueItem> getValues() {
        return values;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public void setValues(List<CarValueItem> values) {
        this.values = values;
    }
}
