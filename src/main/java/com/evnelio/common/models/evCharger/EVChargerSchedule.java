/*
 * Holds a start and an end time as raw strings from the JSON keys "start" and "end", with no
 * parsing or checks here. writeToParcel writes start then end, and the Parcel constructor reads
 * them back in that order through CREATOR.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One charging schedule of a PreferredTimeModel, a start and an end time. PreferredTimeModel
 * compares and prints only the first schedule's start and end.
 */
public class EVChargerSchedule implements Parcelable {

    /**
     * A missing key leaves start or end null; writeString and readString carry null through the
     * parcel unchanged.
     */
    @SerializedName("start")
    @Expose
    private String start;

    @SerializedName("end")
    @Expose
    private String end;

    public EVChargerSchedule() {
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    /**
     * The order must match writeToParcel, start first and then end, since both are strings and a
     * swap would go unnoticed.
     */
    protected EVChargerSchedule(Parcel in) {
        this.start = in.readString();
        this.end = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start);
        dest.writeString(this.end);
    }

    public static final Parcelable.Creator<EVChargerSchedule> CREATOR = new Parcelable.Creator<EVChargerSchedule>() {
        @Override
        public EVChargerSchedule createFromParcel(Parcel source) {
            return new EVChargerSchedule(source);
        }

        @Override
        public EVChargerSchedule[] newArray(int size) {
            return new EVChargerSchedule[size];
        }
    };
}
