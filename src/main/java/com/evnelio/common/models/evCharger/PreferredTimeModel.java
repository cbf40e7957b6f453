/*
 * Describes a charging preference made of a mode string, an excessPV number and a list of
 * schedules. Gson reads it from JSON, and it is passed between components as a Parcel. Mode and
 * excessPV go through writeString and writeValue, and the schedules through writeTypedList, read
 * back with EVChargerSchedule.CREATOR, so a null in any of the three survives the round trip.
 * equals and toString look only at the first schedule in the list.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.utils.Utils;

import java.util.List;

public class PreferredTimeModel implements Parcelable {
    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("excessPV")
    @Expose
    private Integer excessPV;

    @SerializedName("schedules")
    @Expose
    private List<EVChargerSchedule> schedules;

    public PreferredTimeModel() {

    }

    /**
     * Copies field by field and leaves every field null when given null. The schedules list itself
     * is shared, not copied, so a change made to it through one model shows in the other.
     */
    public PreferredTimeModel(PreferredTimeModel preferredTimeModel) {
        if (preferredTimeModel != null) {
            this.mode = preferredTimeModel.getMode();
            this.excessPV = preferredTimeModel.getExcessPV();
            this.schedules = preferredTimeModel.getSchedules();
        }
    }

    public PreferredTimeModel(String mode, Integer excessPV, List<EVChargerSchedule> schedules) {
        this.mode = mode;
        this.excessPV = excessPV;
        this.schedules = schedules;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Integer getExcessPV() {
        return excessPV;
    }

    public void setExcessPV(Integer excessPV) {
        this.excessPV = excessPV;
    }

    public List<EVChargerSchedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<EVChargerSchedule> schedules) {
        this.schedules = schedules;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mode);
        dest.writeValue(this.excessPV);
        dest.writeTypedList(this.schedules);
    }

    protected PreferredTimeModel(Parcel in) {
        this.mode = in.readString();
        this.excessPV = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so a null schedules
        // field stays null after the round trip.
        this.schedules = in.createTypedArrayList(EVChargerSchedule.CREATOR);
    }

    public static final Parcelable.Creator<PreferredTimeModel> CREATOR = new Parcelable.Creator<PreferredTimeModel>() {
        @Override
        public PreferredTimeModel createFromParcel(Parcel source) {
            return new PreferredTimeModel(source);
        }

        @Override
        public PreferredTimeModel[] newArray(int size) {
            return new PreferredTimeModel[size];
        }
    };

    /**
     * Compares mode, excessPV and the start and end of the first schedule only.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        boolean isEqual = false;

        if (o instanceof PreferredTimeModel) {
            PreferredTimeModel preferredTimeModel = (PreferredTimeModel) o;
            // The match fails outright when either side has a null schedules list, an empty list
            // or a null first entry, so such models are never equal to anything. For example, two
            // models with the same mode and excessPV but empty schedule lists give false. Only
            // after those checks are excessPV, mode and the first schedule's start and end
            // compared through Utils.compareObjects.
            if (this.getSchedules() != null && this.getSchedules().size() > 0 &&
                    this.getSchedules().get(0) != null && preferredTimeModel.getSchedules() != null && preferredTimeModel.getSchedules().size() > 0 && preferredTimeModel.getSchedules().get(0) != null &&
                    Utils.compareObjects(this.getExcessPV(), preferredTimeModel.getExcessPV()) && Utils.compareObjects(this.getMode(), preferredTimeModel.getMode()) &&
                    Utils.compareObjects(this.getSchedules().get(0).getStart(), preferredTimeModel.getSchedules().get(0).getStart()) && Utils.compareObjects(this.getSchedules().get(0).getEnd(), preferredTimeModel.getSchedules().get(0).getEnd())) {
                isEqual = true;
            }
        }

        return isEqual;
    }

    @Override
    public String toString() {
        // Reads the first schedule once and guards against a null or empty list, so toString
        // prints "null" for start and end instead of throwing.
        EVChargerSchedule first = (this.schedules != null && !this.schedules.isEmpty()) ? this.schedules.get(0) : null;
        return "Mode: " + this.mode + "\nexcessPV: " + this.excessPV + "\nschedule start: " + (first != null ? first.getStart() : null) + "\nschedule end: " + (first != null ? first.getEnd() : null);
    }
}
