/*
 * Holds four optional site feature flags read from JSON and can be passed as a Parcelable. The
 * fields stay nullable so that a missing key stays distinct from an explicit false, while the
 * getters report a missing flag as false.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteTypeDetailsResponse implements Parcelable {

    @SerializedName("hasStorage")
    @Expose
    private Boolean hasStorage;

    @SerializedName("hasConsumptionAndGrid")
    @Expose
    private Boolean hasConsumptionAndGrid;

    @SerializedName("hasSmartDevices")
    @Expose
    private Boolean hasSmartDevices;

    @SerializedName("hasEVChargers")
    @Expose
    private Boolean hasEVChargers;

    /**
     * Null maps to false, so callers never unbox a null; values that are present pass through
     * unchanged.
     */
    public Boolean getHasStorage() {
        return hasStorage != null ? hasStorage : false;
    }

    public Boolean getHasConsumptionAndGrid() {
        return hasConsumptionAndGrid != null ? hasConsumptionAndGrid : false;
    }

    public Boolean getHasSmartDevices() {
        return hasSmartDevices != null ? hasSmartDevices : false;
    }

    public Boolean getHasEVChargers() {
        return hasEVChargers != null ? hasEVChargers : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue records null as well as true or false, so a missing flag survives a parcel round
     * trip as null instead of turning into false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.hasStorage);
        dest.writeValue(this.hasConsumptionAndGrid);
        dest.writeValue(this.hasSmartDevices);
        dest.writeValue(this.hasEVChargers);
    }

    /**
     * Reads the flags in the order writeToParcel wrote them; swapping two lines here or in the
     * Parcel constructor would give one flag another flag's value.
     */
    public void readFromParcel(Parcel source) {
        this.hasStorage = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.hasConsumptionAndGrid = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.hasSmartDevices = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.hasEVChargers = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }

    public SiteTypeDetailsResponse() {
    }

    /**
     * Mirrors readFromParcel; both must change together with writeToParcel.
     */
    protected SiteTypeDetailsResponse(Parcel in) {
        this.hasStorage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasConsumptionAndGrid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasSmartDevices = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasEVChargers = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SiteTypeDetailsResponse> CREATOR = new Parcelable.Creator<SiteTypeDetailsResponse>() {
        @Override
        public SiteTypeDetailsResponse createFromParcel(Parcel source) {
            return new SiteTypeDetailsResponse(source);
        }

        @Override
        public SiteTypeDetailsResponse[] newArray(int size) {
            return new SiteTypeDetailsResponse[size];
        }
    };
}
