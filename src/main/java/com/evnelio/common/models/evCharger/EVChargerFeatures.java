/*
 * Holds optional on/off feature flags for an EV charger. Gson fills them from JSON through the
 * hyphenated keys, and the object is carried between Android components as a Parcel. Each flag is
 * a boxed Boolean, so a key missing from the JSON stays null rather than false, and callers must
 * check for null before unboxing. writeToParcel, readFromParcel and the Parcel constructor all
 * walk the seven flags in the same fixed order, and that order is the only thing that ties each
 * written value to its field.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EVChargerFeatures implements Parcelable {

    /**
     * Gson maps the JSON key "charging-history" here, and the hyphen is why an explicit serialized
     * name is needed.
     */
    @SerializedName("charging-history")
    @Expose
    private Boolean chargingHistory;

    @SerializedName("connected-car")
    @Expose
    private Boolean connectedCar;

    @SerializedName("schedules")
    @Expose
    private Boolean schedules;

    @SerializedName("solar-charging")
    @Expose
    private Boolean solarCharging;

    @SerializedName("current-session-data")
    @Expose
    private Boolean currentSessionData;

    @SerializedName("stop-start")
    @Expose
    private Boolean stopStart;

    @SerializedName("authorization")
    @Expose
    private Boolean authorization;

    public Boolean getChargingHistory() {
        return chargingHistory;
    }

    public Boolean getConnectedCar() {
        return connectedCar;
    }

    public Boolean getSchedules() {
        return schedules;
    }

    public Boolean getSolarCharging() {
        return solarCharging;
    }

    public Boolean getCurrentSessionData() {
        return currentSessionData;
    }

    public Boolean getStopStart() {
        return stopStart;
    }

    public Boolean getAuthorization() {
        return authorization;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.chargingHistory);
        dest.writeValue(this.connectedCar);
        dest.writeValue(this.schedules);
        dest.writeValue(this.solarCharging);
        dest.writeValue(this.currentSessionData);
        dest.writeValue(this.stopStart);
        dest.writeValue(this.authorization);
    }

    /**
     * Refills an existing instance from a Parcel, and it must read in exactly the order
     * writeToParcel wrote, or flags land in the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.chargingHistory = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.connectedCar = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.schedules = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.solarCharging = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.currentSessionData = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.stopStart = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.authorization = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }

    public EVChargerFeatures() {
    }

    /**
     * Reads in the same order as readFromParcel and is what CREATOR calls to build a new instance.
     */
    protected EVChargerFeatures(Parcel in) {
        this.chargingHistory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.connectedCar = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.schedules = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.solarCharging = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.currentSessionData = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.stopStart = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.authorization = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EVChargerFeatures> CREATOR = new Parcelable.Creator<EVChargerFeatures>() {
        @Override
        public EVChargerFeatures createFromParcel(Parcel source) {
            return new EVChargerFeatures(source);
        }

        @Override
        public EVChargerFeatures[] newArray(int size) {
            return new EVChargerFeatures[size];
        }
    };
}
