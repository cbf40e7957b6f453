/*
 * Latitude and longitude as doubles, set by Gson or through the setters. It is Serializable so
 * that DesignerSiteData can write it into a Parcel with writeSerializable.
 */
package com.garveria.evnelio.mapper.models.react;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A designer site's position.
 */
public class GeoLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;

    public GeoLocation() {
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
