/*
 * Holds one year entry of a car model, with an identifier read from the "applianceId" key and a
 * list of energy multiplicands from which getEnergyDistance picks the distance factor. It travels
 * between Android components as a Parcelable.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.EnergyMultiplicands;

import java.util.ArrayList;

public class CarYear implements Parcelable {

    private static final String DISTANCE = "DISTANCE";


    @SerializedName("applianceId")
    @Expose
    private String id;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }


    private String year;
    public String getId() {
        return id;
    }


    @SerializedName("energyMultiplicands")
    @Expose
    private ArrayList<EnergyMultiplicands> energyMultiplicands;

    /**
     * Scans the multiplicands in list order and returns the value of the first whose
     * multiplicandEnum equals "DISTANCE". A null or empty list, or no match, yields null, so
     * callers must null-check the boxed Float.
     */
    public Float getEnergyDistance() {
        if (energyMultiplicands != null && !energyMultiplicands.isEmpty()) {
            for (EnergyMultiplicands energyMultiplicand : energyMultiplicands) {
                if (DISTANCE.equals(energyMultiplicand.multiplicandEnum)) {
                    return energyMultiplicand.multiplicandValue;
                }
            }
        }
        return null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static final Parcelable.Creator<CarYear> CREATOR = new Parcelable.Creator<CarYear>() {
        @Override
        public CarYear createFromParcel(Parcel source) {
            return new CarYear(source);
        }

        @Override
        public CarYear[] newArray(int size) {
            return new CarYear[size];
        }
    };

    public CarYear(String year, String id) {
        super();
        this.year = year;
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(year);
        parcel.writeString(id);
        // Writes year, then id, then the whole multiplicand list as one Serializable. The Parcel
        // constructor reads in the same order and casts the result back to ArrayList without a
        // check.
        parcel.writeSerializable(energyMultiplicands);
    }

    protected CarYear(Parcel in) {
        year = in.readString();
        id = in.readString();
        energyMultiplicands = (ArrayList<EnergyMultiplicands>) in.readSerializable();
    }
}
