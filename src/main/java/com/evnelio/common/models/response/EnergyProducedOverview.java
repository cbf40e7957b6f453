/*
 * Holds one energy total and its revenue text for a single time period, read from JSON and
 * Parcelable. The period is parcelled as its enum ordinal, with -1 for null, and both
 * readFromParcel and the Parcel constructor read the fields back in the order writeToParcel writes
 * them.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnergyProducedOverview implements Parcelable {

    @Expose @SerializedName("timePeriod")
    private TimePeriodEnum timePeriod;

    @Expose @SerializedName("energy")
    private float energy;

    @Expose @SerializedName("revenue")
    private String revenue;

    public TimePeriodEnum getTimePeriod() {
        return timePeriod;
    }

    /**
     * Boxes the primitive float, so it never returns null; a missing JSON value gives 0.
     */
    public Float getEnergy() {
        return energy;
    }

    public String getRevenue() {
        return revenue;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Ordinals tie parcelled data to the constant order of TimePeriodEnum, so reordering the
        // constants would change which period a written number maps to.
        dest.writeInt(timePeriod == null ? -1 : this.timePeriod.ordinal());
        dest.writeFloat(this.energy);
        dest.writeString(this.revenue);
    }

    public void readFromParcel(Parcel source) {
        int tmpTimePeriod = source.readInt();
        this.timePeriod = tmpTimePeriod == -1 ? null : TimePeriodEnum.values()[tmpTimePeriod];
        this.energy = source.readFloat();
        this.revenue = source.readString();
    }

    public EnergyProducedOverview() {
    }

    protected EnergyProducedOverview(Parcel in) {
        int tmpTimePeriod = in.readInt();
        this.timePeriod = tmpTimePeriod == -1 ? null : TimePeriodEnum.values()[tmpTimePeriod];
        this.energy = in.readFloat();
        this.revenue = in.readString();
    }

    public static final Creator<EnergyProducedOverview> CREATOR = new Creator<EnergyProducedOverview>() {
        public EnergyProducedOverview createFromParcel(Parcel source) {
            return new EnergyProducedOverview(source);
        }

        public EnergyProducedOverview[] newArray(int size) {
            return new EnergyProducedOverview[size];
        }
    };

    /**
     * Each label equals its constant's name, so Gson's default name-based enum mapping and the
     * label-based lookups below agree.
     */
    public enum TimePeriodEnum {
        LIFE_TIME("LIFE_TIME"), LAST_YEAR("LAST_YEAR"), LAST_MONTH("LAST_MONTH"), LAST_DAY("LAST_DAY");
        String label;

        TimePeriodEnum(String label) {
            this.label = label;
        }

        /**
         * This overload takes a String, so it runs only for String arguments and matches ignoring
         * case; passing an enum constant calls Object.equals instead.
         */
        public boolean equals(String name) {
            return (name != null && label.equalsIgnoreCase(name));
        }

        @Override
        public String toString() {
            return label;
        }

        /**
         * Case-insensitive lookup by label: "last_month" returns LAST_MONTH, and a null or unknown
         * name returns null.
         */
        public static TimePeriodEnum fromString(String name) {
            for (TimePeriodEnum tpe : TimePeriodEnum.values()) {
                if (tpe.label.equalsIgnoreCase(name)) {
                    return tpe;
                }
            }
            return null;
        }
    }
}
