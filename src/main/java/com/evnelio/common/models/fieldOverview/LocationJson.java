/*
 * Holds a site's time zone and a nested Whereabouts with its country code. Gson fills both from
 * the JSON keys, and the object travels between Android components as a Parcelable. The parcel
 * constructor reads the fields in the same order writeToParcel writes them: the time zone string
 * first, then the Whereabouts as a nested parcelable. Whereabouts follows the same pattern with
 * its single string.
 */
package com.evnelio.common.models.fieldOverview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Location of the solar field in the JSON field overview. SolarField copies it into a Location and
 * takes the country code from its whereabouts.
 */
public class LocationJson implements Parcelable {

    @SerializedName("timeZone")
    @Expose
    private String timeZone;

    @SerializedName("whereabouts")
    @Expose
    private Whereabouts whereabouts;

    /**
     * Gson builds the object through this constructor, so a JSON key that is absent leaves its
     * field null.
     */
    public LocationJson() {
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Null when the JSON has no whereabouts object, so callers must check it before reading the
     * country code.
     */
    public Whereabouts getWhereabouts() {
        return whereabouts;
    }

    protected LocationJson(Parcel in) {
        this.timeZone = in.readString();
        // Needs the Whereabouts class loader to find its CREATOR. A null written by
        // writeParcelable is read back as null.
        this.whereabouts = in.readParcelable(Whereabouts.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeZone);
        // This order must match the parcel constructor; swapping the two writes would misread the
        // parcel.
        dest.writeParcelable(this.whereabouts, flags);
    }

    public static final Parcelable.Creator<LocationJson> CREATOR = new Parcelable.Creator<LocationJson>() {
        @Override
        public LocationJson createFromParcel(Parcel source) {
            return new LocationJson(source);
        }

        @Override
        public LocationJson[] newArray(int size) {
            return new LocationJson[size];
        }
    };

    public static class Whereabouts implements Parcelable {

        @SerializedName("countryCode")
        @Expose
        private String countryCode;

        public Whereabouts() {
        }

        public String getCountryCode() {
            return countryCode;
        }

        protected Whereabouts(Parcel in) {
            this.countryCode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.countryCode);
        }

        public static final Parcelable.Creator<Whereabouts> CREATOR = new Parcelable.Creator<Whereabouts>() {
            @Override
            public Whereabouts createFromParcel(Parcel source) {
                return new Whereabouts(source);
            }

            @Override
            public Whereabouts[] newArray(int size) {
                return new Whereabouts[size];
            }
        };
    }
}
