/*
 * Represents a user's car by friendly name, manufacturer, model and year. Gson reads it from JSON,
 * and it is passed between components as a Parcel. All four fields are strings, including year,
 * and equality compares them without regard to case.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteCar  implements Parcelable {

    @SerializedName("model")
    @Expose
    private String model;

    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;

    @SerializedName("year")
    @Expose
    private String year;

    @SerializedName("friendlyName")
    @Expose
    private String friendlyName;

    public SiteCar() {
    }

    /**
     * Copies the four strings, and a null source yields a car with every field null.
     */
    public SiteCar(SiteCar source) {
        if (source != null) {
            this.friendlyName = source.getFriendlyName();
            this.model = source.getModel();
            this.year = source.getYear();
            this.manufacturer = source.getManufacturer();
        }
    }

    /**
     * Two cars are equal when all their fields match, ignoring case.
     */
    @Override
    public boolean equals(Object obj) {

        // For null or a non-SiteCar the call goes to Object.equals, which compares identity and so
        // returns false here.
        if (obj==null || !(obj instanceof SiteCar)) {
            return super.equals(obj);
        }

        SiteCar other = (SiteCar) obj;
        // Example: friendly names "Blue" and "blue" match when manufacturer, model and year also
        // match ignoring case, while a null field matches only another null.
        return (sameIgnoreCase(other.getFriendlyName(), this.friendlyName)
                && sameIgnoreCase(other.getManufacturer(), this.manufacturer)
                && sameIgnoreCase(other.getModel(), this.model)
                && sameIgnoreCase(other.getYear(), this.year));
    }

    private static boolean sameIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.friendlyName);
        dest.writeString(this.manufacturer);
        dest.writeString(this.model);
        dest.writeString(this.year);
    }

    protected SiteCar(Parcel in) {
        this.friendlyName = in.readString();
        this.manufacturer = in.readString();
        this.model = in.readString();
        this.year = in.readString();
    }

    public static final Parcelable.Creator<SiteCar> CREATOR = new Parcelable.Creator<SiteCar>() {
        @Override
        public SiteCar createFromParcel(Parcel source) {
            return new SiteCar(source);
        }

        @Override
        public SiteCar[] newArray(int size) {
            return new SiteCar[size];
        }
    };

    /**
     * True only when all four fields are non-null, and an empty string still counts as present.
     */
    public boolean isCarAlreadyExists() {
        return getYear() != null && getModel() != null && getFriendlyName() != null && getManufacturer() != null;
    }
}
