package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Schedule information of an EV charger, EvChargerElement.getScheduleInfo(). The project
 * reads none of its fields, so it declares none; it is parcelled with its charger.
 */
public class ScheduleInfo implements Parcelable {

    public ScheduleInfo() {
    }

    protected ScheduleInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ScheduleInfo> CREATOR = new Parcelable.Creator<ScheduleInfo>() {
        @Override
        public ScheduleInfo createFromParcel(Parcel source) {
            return new ScheduleInfo(source);
        }

        @Override
        public ScheduleInfo[] newArray(int size) {
            return new ScheduleInfo[size];
        }
    };
}
