/*
 * Holds a car's id, color and name as read by Gson from JSON, carries them between Android
 * components as a Parcelable, and exposes getters only.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarInfo implements Parcelable {
    @SerializedName("carId")
    @Expose
    private Long carId;

    public Long getCarId() {
        return carId;
    }
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("name")
    @Expose
    private String name;

    public String getColor() {
        return color;
    }


    public String getName() {
        return name;
    }

    public static final Parcelable.Creator<CarInfo> CREATOR = new Parcelable.Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel source) {
            return new CarInfo(source);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is name, color, carId, and the Parcel constructor reads them back the same
        // way; writeValue stores the boxed Long with a type tag, so a null id survives the round
        // trip.
        parcel.writeString(name);
        parcel.writeString(color);
        parcel.writeValue(carId);
    }

    protected CarInfo(Parcel in) {
        name = in.readString();
        color = in.readString();
        carId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public CarInfo() {
    }
}
