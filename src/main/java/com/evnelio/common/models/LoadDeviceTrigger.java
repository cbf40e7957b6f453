package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scheduler trigger of a device, EvChargerElement.getDeviceTriggers(). The project
 * reads none of its fields, so it declares none; it is parcelled with its charger.
 */
public class LoadDeviceTrigger implements Parcelable {

    public LoadDeviceTrigger() {
    }

    protected LoadDeviceTrigger(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<LoadDeviceTrigger> CREATOR = new Parcelable.Creator<LoadDeviceTrigger>() {
        @Override
        public LoadDeviceTrigger createFromParcel(Parcel source) {
            return new LoadDeviceTrigger(source);
        }

        @Override
        public LoadDeviceTrigger[] newArray(int size) {
            return new LoadDeviceTrigger[size];
        }
    };
}
