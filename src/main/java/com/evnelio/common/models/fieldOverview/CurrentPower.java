/*
 * Pairs a power reading with its unit string. Gson reads it from JSON, and it is sent between
 * components as a Parcel. The reading is a boxed Float, so a missing value stays null and passes
 * through the Parcel as null because writeValue tags its type.
 */
package com.evnelio.common.models.fieldOverview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentPower implements Parcelable {

    @SerializedName("currentPower")
    @Expose
    private Float currentPower;

    @SerializedName("unit")
    @Expose
    private String unit;

    public CurrentPower() {
    }

    public Float getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(Float currentPower) {
        this.currentPower = currentPower;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.currentPower);
        dest.writeString(this.unit);
    }

    protected CurrentPower(Parcel in) {
        // The cast matches the Float written by writeValue, and a null written earlier comes back
        // as null.
        this.currentPower = (Float) in.readValue(Float.class.getClassLoader());
        this.unit = in.readString();
    }

    public static final Parcelable.Creator<CurrentPower> CREATOR = new Parcelable.Creator<CurrentPower>() {
        @Override
        public CurrentPower createFromParcel(Parcel source) {
            return new CurrentPower(source);
        }

        @Override
        public CurrentPower[] newArray(int size) {
            return new CurrentPower[size];
        }
    };
}
