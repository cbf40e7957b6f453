package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of EvChargerElement.actionOperationDetails. The project reads none of its
 * fields, so it declares none; it is parcelled with its charger.
 */
public class ActionOperationDetails implements Parcelable {

    public ActionOperationDetails() {
    }

    protected ActionOperationDetails(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ActionOperationDetails> CREATOR = new Parcelable.Creator<ActionOperationDetails>() {
        @Override
        public ActionOperationDetails createFromParcel(Parcel source) {
            return new ActionOperationDetails(source);
        }

        @Override
        public ActionOperationDetails[] newArray(int size) {
            return new ActionOperationDetails[size];
        }
    };
}
