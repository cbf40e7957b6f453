/*
 * Wraps the comparative chart pages that Gson fills from "compareEnergyElementList", and copies
 * them through a Parcel by handing each page to CompareEnergyElement's own parcel code.
 */
package com.evnelio.common.models.ComparetiveChart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Comparative energy of a site: one CompareEnergyElement per chart tab. Parcelled into the chart
 * screen's intent and saved state.
 */
public class EnergyCompare implements Parcelable {

    @SerializedName("compareEnergyElementList")
    @Expose
    private List<CompareEnergyElement> compareEnergyElementList;

    public List<CompareEnergyElement> getCompareEnergyElementList() {
        return compareEnergyElementList;
    }

    protected EnergyCompare(Parcel in) {
        // createTypedArrayList reads what writeTypedList writes: a null list goes out as a count
        // of -1 and comes back as null.
        this.compareEnergyElementList = in.createTypedArrayList(CompareEnergyElement.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count, then each page through CompareEnergyElement.writeToParcel.
        dest.writeTypedList(this.compareEnergyElementList);
    }

    public static final Parcelable.Creator<EnergyCompare> CREATOR = new Parcelable.Creator<EnergyCompare>() {
        @Override
        public EnergyCompare createFromParcel(Parcel source) {
            return new EnergyCompare(source);
        }

        @Override
        public EnergyCompare[] newArray(int size) {
            return new EnergyCompare[size];
        }
    };
}
