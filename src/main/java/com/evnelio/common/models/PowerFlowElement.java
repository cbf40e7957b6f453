/*
 * Models one power flow element received as JSON, with Gson names set by SerializedName, or as an
 * XML root, where strict = false makes Simple XML skip unknown content; it also travels as a
 * Parcel. Status stays a raw string and is checked against PowerWidgetStatus through equalsStatus.
 * currentPower and timeLeft start at -1, and Gson keeps that value when a field is absent because
 * it creates objects through the no-arg constructor.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class PowerFlowElement implements Parcelable {

    /**
     * Flow edge names whose labels equal the constant names.
     */
    public enum PowerFlowConnectionType {

        LOAD_HOME("LOAD_HOME"),
        LOAD_STORAGE("LOAD_STORAGE"),
        LOAD_GRID("LOAD_GRID"),
        GRID_LOAD("GRID_LOAD"),
        EV_LOAD("EV_LOAD"),
        STORAGE_LOAD("STORAGE_LOAD"),
        PV_STORAGE("PV_STORAGE"),
        PV_LOAD("PV_LOAD");

        private final String elementType;

        PowerFlowConnectionType(String elementType) {
            this.elementType = elementType;
        }

        /**
         * Overloads equals with a String parameter instead of overriding Object.equals, and
         * compares case-insensitively, so LOAD_HOME.equals("load_home") is true.
         */
        public boolean equals(String otherName) {
            return elementType != null && elementType.equalsIgnoreCase(otherName);
        }

        public String toString() {
            return this.elementType;
        }

    }

    /**
     * Labels differ from constant names: STATUS_STORAGE_CHARGING has the label "Charging", so
     * equalsStatus("charging") is true for it.
     */
    public enum PowerWidgetStatus {
        STATUS_IDLE("Idle"),
        STATUS_ACTIVE("Active"),
        STATUS_DISABLED("Disabled"),
        STATUS_INACTIVE ("Inactive"),
        STATUS_STORAGE_CHARGING("Charging"),
        STATUS_STORAGE_DISCHARGING("Discharging");

        private final String status;

        PowerWidgetStatus(String status) {
            this.status = status;
        }

        public boolean equalsStatus(String otherType) {
            return status != null && status.equalsIgnoreCase(otherType);
        }

        public String toString() {
            return this.status;
        }
    }

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Starts at -1, which stays when the input omits currentPower.
     */
    @Expose
    @SerializedName("currentPower")
    private float currentPower = -1;

    @Expose
    @SerializedName("chargeLevel")
    private float chargeLevel;

    @Expose
    @SerializedName("critical")
    private boolean critical;

    /**
     * Starts at -1, which stays when the input omits timeLeft.
     */
    @Expose
    @SerializedName("timeLeft")
    private int timeLeft = -1;

    @Expose
    @SerializedName("houseBackup")
    private boolean houseBackup;

    public PowerFlowElement() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public float getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(float currentPower) {
        this.currentPower = currentPower;
    }

    public float getChargeLevel() {
        return chargeLevel;
    }

    public void setChargeLevel(float chargeLevel) {
        this.chargeLevel = chargeLevel;
    }

    public boolean getCritical() {
        return critical;
    }

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public int getTimeLeft() { return timeLeft; }

    public void setTimeLeft(int timeLeft) { this.timeLeft = timeLeft; }

    public boolean getHouseBackup() {
        return houseBackup;
    }

    public void setHouseBackup(boolean houseBackup) {
        this.houseBackup = houseBackup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is status, currentPower, chargeLevel, critical, timeLeft, houseBackup, with
        // each boolean as one byte; the Parcel constructor reads the same sequence.
        dest.writeString(this.status);
        dest.writeFloat(this.currentPower);
        dest.writeFloat(this.chargeLevel);
        dest.writeByte(this.critical ? (byte) 1 : (byte) 0);
        dest.writeInt(this.timeLeft);
        dest.writeByte(this.houseBackup ? (byte) 1 : (byte) 0);
    }

    /**
     * The only read path here, since this class has no readFromParcel.
     */
    protected PowerFlowElement(Parcel in) {
        this.status = in.readString();
        this.currentPower = in.readFloat();
        this.chargeLevel = in.readFloat();
        this.critical = in.readByte() != 0;
        this.timeLeft = in.readInt();
        this.houseBackup = in.readByte() != 0;
    }

    /**
     * Required by Parcel.readParcelable to rebuild PowerFlowElement instances.
     */
    public static final Creator<PowerFlowElement> CREATOR = new Creator<PowerFlowElement>() {
        @Override
        public PowerFlowElement createFromParcel(Parcel source) {
            return new PowerFlowElement(source);
        }

        @Override
        public PowerFlowElement[] newArray(int size) {
            return new PowerFlowElement[size];
        }
    };
}
