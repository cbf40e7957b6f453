/*
 * Four resource URI strings that Gson fills from the matching JSON keys. Each one is parcelled as
 * a plain string in a fixed order.
 */
package com.evnelio.common.models.fieldOverview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The site's resource URIs from the field overview. An empty current-power-flow URI marks a site
 * without a meter.
 */
public class Uris implements Parcelable {

    @SerializedName("currentPowerFlow")
    @Expose
    private String currentPowerFlow;

    @SerializedName("evChargers")
    @Expose
    private String evChargers;

    @SerializedName("layout")
    @Expose
    private String layout;

    @SerializedName("loadDevices")
    @Expose
    private String loadDevices;

    /**
     * Gson uses this constructor, so any URI key missing from the JSON stays null rather than
     * empty.
     */
    public Uris() {
    }

    public String getCurrentPowerFlow() {
        return currentPowerFlow;
    }

    public String getEvChargers() {
        return evChargers;
    }

    public String getLayout() {
        return layout;
    }

    public String getLoadDevices() {
        return loadDevices;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them: currentPowerFlow,
     * evChargers, layout, loadDevices. A new field must be added at the same position in both
     * methods.
     */
    protected Uris(Parcel in) {
        this.currentPowerFlow = in.readString();
        this.evChargers = in.readString();
        this.layout = in.readString();
        this.loadDevices = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so a missing URI survives the round
        // trip as null.
        dest.writeString(this.currentPowerFlow);
        dest.writeString(this.evChargers);
        dest.writeString(this.layout);
        dest.writeString(this.loadDevices);
    }

    public static final Parcelable.Creator<Uris> CREATOR = new Parcelable.Creator<Uris>() {
        @Override
        public Uris createFromParcel(Parcel source) {
            return new Uris(source);
        }

        @Override
        public Uris[] newArray(int size) {
            return new Uris[size];
        }
    };
}
