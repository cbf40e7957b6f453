package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The appliance (car) data of an EV charger, EvChargerElement.getAppliance(). The project
 * reads none of its fields, so it declares none; it is parcelled with its charger.
 */
public class Appliance implements Parcelable {

    public Appliance() {
    }

    protected Appliance(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<Appliance> CREATOR = new Parcelable.Creator<Appliance>() {
        @Override
        public Appliance createFromParcel(Parcel source) {
            return new Appliance(source);
        }

        @Override
        public Appliance[] newArray(int size) {
            return new Appliance[size];
        }
    };
}
