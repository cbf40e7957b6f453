/*
 * Converts between three forms of a site address: the SiteLocation sent with a create or update
 * request, this form read by Simple XML, and a Parcel passed between Android components. The
 * request constructors copy the address fields and coordinates from a SiteLocation.
 * getSiteLocation goes back the other way and turns the country into an ISO code through
 * getCountryCode. Elevation and time zone exist only in this form and are neither taken from nor
 * given to a SiteLocation.
 */
package com.garveria.evnelio.mapper.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A site's address and position as the server returns it and as stored with the site. The country
 * is kept as received, a name or a code; getSiteLocation turns it into a code for requests.
 */
@Root(name = "location", strict = false)
public class Location implements Parcelable {
    @Element(name = "address", required = false)
    private String addressLine1;
    @Element(name = "address2", required = false)
    private String addressLine2;
    @Element(name = "city", required = false)
    private String city;
    @Element(name = "state", required = false)
    private String state;
    @Element(name = "zipCode", required = false)
    private String zipCode;
    @Element(name = "country", required = false)
    private String country;
    @Element(name = "latitude", required = false)
    private double latitude;
    @Element(name = "longitude", required = false)
    private double longitude;
    @Element(name = "elevation", required = false)
    private double elevation;
    @Element(name = "timeZone", required = false)
    private String timeZone;

    public Location() {
    }

    /**
     * Takes the address sent with a new site; a site created without a location gets an empty one.
     */
    public Location(CreateSite createSite) {
        this(createSite.getLocation());
    }

    public Location(UpdateSite updateSite) {
        // Behaves like the CreateSite constructor: an update without a location leaves every field
        // at its default, null strings and zero coordinates.
        this(updateSite.getLocation());
    }

    private Location(SiteLocation siteLocation) {
        // A null location leaves all fields null or 0 rather than throwing.
        if (siteLocation != null) {
            addressLine1 = siteLocation.getAddress();
            addressLine2 = siteLocation.getAddress2();
            city = siteLocation.getCity();
            state = siteLocation.getState();
            zipCode = siteLocation.getZipCode();
            // The request's country code goes into the country field, which getCountryCode later
            // accepts as a code.
            country = siteLocation.getCountryCode();
            latitude = siteLocation.getLatitude();
            longitude = siteLocation.getLongitude();
        }
    }

    protected Location(Parcel in) {
        // Reads in exactly the order writeToParcel writes. All ten fields must stay in step, or
        // later values shift into the wrong fields.
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        zipCode = in.readString();
        country = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        elevation = in.readDouble();
        timeZone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zipCode);
        dest.writeString(country);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(elevation);
        dest.writeString(timeZone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * @return this address in the form sent to the server, with the country as its ISO code
     */
    public SiteLocation getSiteLocation(Context context) {
        SiteLocation siteLocation = new SiteLocation();
        siteLocation.setAddress(addressLine1);
        siteLocation.setAddress2(addressLine2);
        siteLocation.setCity(city);
        siteLocation.setState(state);
        siteLocation.setZipCode(zipCode);
        // Only the country is transformed. Elevation and time zone are left out because
        // SiteLocation is not given them here.
        siteLocation.setCountryCode(getCountryCode(context));
        siteLocation.setLatitude(latitude);
        siteLocation.setLongitude(longitude);
        return siteLocation;
    }

    /**
     * The country may already be a code, or a name in the app's language or in English. A name
     * that matches no country is returned unchanged.
     */
    private String getCountryCode(Context context) {
        // Null or empty is passed through as it is, so the request carries no country.
        if (TextUtils.isEmpty(country)) {
            return country;
        }
        // The app's configured locale, which may differ from the device default, is the first
        // language tried for names.
        Locale appLocale = context.getResources().getConfiguration().locale;
        // Each ISO code is tried in turn and the first match wins. For example, "de" matches code
        // DE directly, and "Germany" matches the English display name of DE. "Allemagne", with the
        // app set to French, matches through the app locale.
        for (String code : Locale.getISOCountries()) {
            Locale countryLocale = new Locale("", code);
            if (code.equalsIgnoreCase(country)
                    || country.equalsIgnoreCase(countryLocale.getDisplayCountry(appLocale))
                    || country.equalsIgnoreCase(countryLocale.getDisplayCountry(Locale.ENGLISH))) {
                return code;
            }
        }
        // Text that matches nothing, such as a misspelled name, is sent unchanged.
        return country;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public double getElevation() {
        return elevation;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
