/*
 * Plain holder of a site's address fields and coordinates, which Simple XML reads from and writes
 * to a location element. Callers fill it through the setters and attach it to a site, for example
 * with UpdateSite.setLocation. Because the root is not strict, elements the class does not name
 * are ignored when reading.
 */
package com.garveria.evnelio.mapper.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A site's address as sent when a site is created or updated. The country is sent as its code.
 */
@Root(name = "location", strict = false)
public class SiteLocation {
    @Element(name = "address", required = false)
    private String address;
    @Element(name = "address2", required = false)
    private String address2;
    @Element(name = "city", required = false)
    private String city;
    @Element(name = "state", required = false)
    private String state;
    @Element(name = "zipCode", required = false)
    private String zipCode;
    @Element(name = "countryCode", required = false)
    private String countryCode;
    /**
     * Latitude and longitude are primitives, so a missing element leaves 0.0 and an unset location
     * is still written, with 0.0. A null string field, by contrast, is left out of the XML.
     */
    @Element(name = "latitude", required = false)
    private double latitude;
    @Element(name = "longitude", required = false)
    private double longitude;

    /**
     * No-argument constructor, which Simple XML uses to create the object before it fills the
     * fields.
     */
    public SiteLocation() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
