package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Billing settings of an EV charger, EvChargerElement.getBillingSettings(). The project
 * reads none of its fields, so it declares none; it is parcelled with its charger.
 */
public class BillingSettings implements Parcelable {

    public BillingSettings() {
    }

    protected BillingSettings(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<BillingSettings> CREATOR = new Parcelable.Creator<BillingSettings>() {
        @Override
        public BillingSettings createFromParcel(Parcel source) {
            return new BillingSettings(source);
        }

        @Override
        public BillingSettings[] newArray(int size) {
            return new BillingSettings[size];
        }
    };
}
