/*
 * Holds one set of values tied to a field id: energy as a Float, power and kwh2kWp as Doubles, and
 * revenue as a string. Gson reads it from JSON, and it is passed as a Parcel. The numbers are
 * boxed, so values missing from the JSON stay null and survive the Parcel trip through writeValue
 * and readValue.
 */
package com.evnelio.common.models.fieldOverview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeFieldData implements Parcelable {

    @SerializedName("fieldId")
    @Expose
    private String fieldId;

    @SerializedName("energy")
    @Expose
    private Float energy;

    /**
     * Revenue is typed as a String, unlike the numeric fields beside it, so callers receive text
     * and must parse it themselves before doing arithmetic with it.
     */
    @SerializedName("revenue")
    @Expose
    private String revenue;

    @SerializedName("power")
    @Expose
    private Double power;

    @SerializedName("kwh2kWp")
    @Expose
    private Double kwh2kWp;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public Float getEnergy() {
        return energy;
    }

    public void setEnergy(Float energy) {
        this.energy = energy;
    }

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public Double getPower() {
        return power;
    }

    public void setPower(Double power) {
        this.power = power;
    }

    public Double getKwh2kWp() {
        return kwh2kWp;
    }

    public void setKwh2kWp(Double kwh2kWp) {
        this.kwh2kWp = kwh2kWp;
    }

    public TimeFieldData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fieldId);
        dest.writeValue(this.energy);
        dest.writeString(this.revenue);
        dest.writeValue(this.power);
        dest.writeValue(this.kwh2kWp);
    }

    protected TimeFieldData(Parcel in) {
        this.fieldId = in.readString();
        this.energy = (Float) in.readValue(Float.class.getClassLoader());
        this.revenue = in.readString();
        this.power = (Double) in.readValue(Double.class.getClassLoader());
        this.kwh2kWp = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<TimeFieldData> CREATOR = new Parcelable.Creator<TimeFieldData>() {
        @Override
        public TimeFieldData createFromParcel(Parcel source) {
            return new TimeFieldData(source);
        }

        @Override
        public TimeFieldData[] newArray(int size) {
            return new TimeFieldData[size];
        }
    };
}
