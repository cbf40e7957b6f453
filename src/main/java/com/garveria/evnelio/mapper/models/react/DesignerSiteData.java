/*
 * Gson model of a designer site that is also a Parcelable, passed between Android components. The
 * Parcel constructor and writeToParcel handle the same nine fields in the same order, because a
 * Parcel is read back by position. A field added to one must be added at the same place in the
 * other, or every later field is read from the wrong bytes. GeoLocation and CustomImage travel
 * inside the parcel through Java serialization, which is why both implement Serializable.
 */
package com.garveria.evnelio.mapper.models.react;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A site in the designer: its designer id, name and creator, the account and country it belongs
 * to, the monitoring site it is tied to, its position, the default module model and the custom
 * background image placed under its map. Passed between screens as a Parcelable.
 */
public class DesignerSiteData implements Parcelable {

    /**
     * A boxed Long, written with writeValue and read with readValue, so a null id survives the
     * parcel round trip.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("creatorName")
    @Expose
    private String creatorName;
    @SerializedName("monitoringSiteId")
    @Expose
    private String monitoringSiteId;
    @SerializedName("accountId")
    @Expose
    private String accountId;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("geoLocation")
    @Expose
    private GeoLocation geoLocation;
    @SerializedName("defaultModuleModelId")
    @Expose
    private Long defaultModuleModelId;
    @SerializedName("customImage")
    @Expose
    private CustomImage customImage;

    /**
     * A background image placed under the map: its scale and where it lies.
     */
    public static class CustomImage implements Serializable {
        /**
         * Kept fixed so that a CustomImage written with writeSerializable still matches its class
         * when readSerializable reads it back.
         */
        private static final long serialVersionUID = 1L;

        /**
         * pixelsPerMeter is boxed and stays null when the JSON leaves it out; the offsets and the
         * rotation are float and default to 0.
         */
        @SerializedName("pixelsPerMeter")
        @Expose
        private Double pixelsPerMeter;
        @SerializedName("xOffset")
        @Expose
        private float xOffset;
        @SerializedName("yOffset")
        @Expose
        private float yOffset;
        @SerializedName("rotation")
        @Expose
        private float rotation;

        public Double getPixelsPerMeter() {
            return pixelsPerMeter;
        }

        public float getxOffset() {
            return xOffset;
        }

        public float getyOffset() {
            return yOffset;
        }

        public float getRotation() {
            return rotation;
        }
    }

    protected DesignerSiteData(Parcel in) {
        // readValue with the Long class loader gives back the Long, or the null, that writeValue
        // stored.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        creatorName = in.readString();
        monitoringSiteId = in.readString();
        accountId = in.readString();
        countryCode = in.readString();
        // readSerializable returns null when null was written, so a site without a location or
        // image makes the round trip unchanged.
        geoLocation = (GeoLocation) in.readSerializable();
        defaultModuleModelId = (Long) in.readValue(Long.class.getClassLoader());
        customImage = (CustomImage) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(creatorName);
        dest.writeString(monitoringSiteId);
        dest.writeString(accountId);
        dest.writeString(countryCode);
        dest.writeSerializable(geoLocation);
        dest.writeValue(defaultModuleModelId);
        dest.writeSerializable(customImage);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel;
     * newArray gives typed arrays for parcelled lists.
     */
    public static final Creator<DesignerSiteData> CREATOR = new Creator<DesignerSiteData>() {
        @Override
        public DesignerSiteData createFromParcel(Parcel in) {
            return new DesignerSiteData(in);
        }

        @Override
        public DesignerSiteData[] newArray(int size) {
            return new DesignerSiteData[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public Long getDefaultModuleModelId() {
        return defaultModuleModelId;
    }

    public void setDefaultModuleModelId(Long defaultModuleModelId) {
        this.defaultModuleModelId = defaultModuleModelId;
    }

    public CustomImage getCustomImage() {
        return customImage;
    }
}
