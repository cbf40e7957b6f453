/*
 * Wraps the list of energy overview entries from JSON and lets callers pick one entry by time
 * period. It is also Parcelable: the list is written with writeList and read back into a fresh
 * ArrayList, and each element goes through EnergyProducedOverview's own Parcelable code.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EnergyOverviewResponse implements Parcelable {

    @Expose @SerializedName("energyProducedOverviewList")
    private ArrayList<EnergyProducedOverview> energyProducedOverviewList;

    /**
     * Returns the first entry whose period matches, or null when tpe is null, the list is absent
     * or nothing matches. The call resolves to Object equality, so enum identity decides and the
     * label comparison in TimePeriodEnum is not used.
     */
    public EnergyProducedOverview getEnergyProducedOverviewByTimePeriod(EnergyProducedOverview.TimePeriodEnum tpe) {
        if (tpe != null && energyProducedOverviewList != null) {
            for (final EnergyProducedOverview epo : energyProducedOverviewList) {
                if (tpe.equals(epo.getTimePeriod())) {
                    return epo;
                }
            }
        }
        return null;
    }

    public ArrayList<EnergyProducedOverview> getEnergyProducedOverviewList() {
        return energyProducedOverviewList;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.energyProducedOverviewList);
    }

    public void readFromParcel(Parcel source) {
        this.energyProducedOverviewList = new ArrayList<EnergyProducedOverview>();
        source.readList(this.energyProducedOverviewList, EnergyProducedOverview.class.getClassLoader());
    }

    public EnergyOverviewResponse() {
    }

    /**
     * Reads the list the same way readFromParcel does; a null list written by writeToParcel comes
     * back empty, because readList only fills the list created just before.
     */
    protected EnergyOverviewResponse(Parcel in) {
        this.energyProducedOverviewList = new ArrayList<EnergyProducedOverview>();
        in.readList(this.energyProducedOverviewList, EnergyProducedOverview.class.getClassLoader());
    }

    public static final Creator<EnergyOverviewResponse> CREATOR = new Creator<EnergyOverviewResponse>() {
        public EnergyOverviewResponse createFromParcel(Parcel source) {
            return new EnergyOverviewResponse(source);
        }

        public EnergyOverviewResponse[] newArray(int size) {
            return new EnergyOverviewResponse[size];
        }
    };
}
