package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnelio.common.models.fieldOverview.LocationJson;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Location of a SolarField: read from the site XML, or copied from the JSON field overview's
 * LocationJson. The charts and the weather read only its time zone ID.
 */
@Root(name = "location", strict = false)
public class Location implements Parcelable {

    /**
     * A time zone ID such as "Europe/Berlin"; null when unknown.
     */
    @Element(name = "timeZone", required = false)
    private String timeZone;

    public Location() {
    }

    /**
     * A null LocationJson gives a location with no time zone.
     */
    public Location(LocationJson locationJson) {
        if (locationJson != null) {
            this.timeZone = locationJson.getTimeZone();
        }
    }

    public String getTimeZone() {
        return timeZone;
    }

    protected Location(Parcel in) {
        this.timeZone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeZone);
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
