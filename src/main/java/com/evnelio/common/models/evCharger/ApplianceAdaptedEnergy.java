/*
 * Gson fills the one field from the JSON key "distance", and the Parcel constructor and
 * writeToParcel carry it as a single float, rebuilt through CREATOR.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Energy of a charging session converted for its appliance; ApplianceSession reads the distance
 * from it and parcels it with the session.
 */
public class ApplianceAdaptedEnergy implements Parcelable {

    /**
     * A primitive float, so a response without "distance" leaves 0.0 rather than null, and
     * getDistance cannot tell a missing distance from a zero one.
     */
    @SerializedName("distance")
    @Expose
    private float distance;

    public ApplianceAdaptedEnergy() {
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Reads exactly the one float writeToParcel writes; a new field has to be added to both in the
     * same position.
     */
    protected ApplianceAdaptedEnergy(Parcel in) {
        this.distance = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.distance);
    }

    public static final Parcelable.Creator<ApplianceAdaptedEnergy> CREATOR = new Parcelable.Creator<ApplianceAdaptedEnergy>() {
        @Override
        public ApplianceAdaptedEnergy createFromParcel(Parcel source) {
            return new ApplianceAdaptedEnergy(source);
        }

        @Override
        public ApplianceAdaptedEnergy[] newArray(int size) {
            return new ApplianceAdaptedEnergy[size];
        }
    };
}
