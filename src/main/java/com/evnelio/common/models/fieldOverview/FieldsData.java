/*
 * Parsed form of the JSON field overview's "fieldOverview" object, which Gson reads into nested
 * models and which is Parcelable so the whole tree can be passed on in one piece. Each nested
 * object (SolarFieldData with its Address and LocationJson, four TimeFieldData periods,
 * CurrentPower) parcels itself, and FieldsData writes them in a fixed sequence that its Parcel
 * constructor reads back. Nothing is computed here; the getters return the parsed values as they
 * stand, nulls included.
 */
package com.evnelio.common.models.fieldOverview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "fieldOverview" part of the JSON field overview: the solar field, the energy of each period,
 * the current power and the time of the last update. Objects missing from the JSON stay null.
 */
public class FieldsData implements Parcelable {

    @SerializedName("solarField")
    @Expose
    private SolarFieldData solarField;

    /**
     * The four period fields share the type TimeFieldData; they are told apart only by their JSON
     * key and their slot in the parcel order.
     */
    @SerializedName("lastDayData")
    @Expose
    private TimeFieldData lastDayData;

    @SerializedName("lastMonthData")
    @Expose
    private TimeFieldData lastMonthData;

    @SerializedName("lastYearData")
    @Expose
    private TimeFieldData lastYearData;

    @SerializedName("lifeTimeData")
    @Expose
    private TimeFieldData lifeTimeData;

    @SerializedName("currentPower")
    @Expose
    private CurrentPower currentPower;

    /**
     * Site-local time in the form "yyyy-MM-dd HH:mm:ss.SSS".
     */
    @SerializedName("lastUpdateTime")
    @Expose
    private String lastUpdateTime;

    /**
     * A primitive boolean, so an absent "isLowCost" key leaves false, and a missing flag looks the
     * same as a plain false.
     */
    @SerializedName("isLowCost")
    @Expose
    private boolean isLowCost;

    /**
     * Gson builds instances through this no-argument constructor and then sets the annotated
     * fields.
     */
    public FieldsData() {
    }

    public SolarFieldData getSolarField() {
        return solarField;
    }

    public TimeFieldData getLastDayData() {
        return lastDayData;
    }

    public TimeFieldData getLastMonthData() {
        return lastMonthData;
    }

    public TimeFieldData getLastYearData() {
        return lastYearData;
    }

    public TimeFieldData getLifeTimeData() {
        return lifeTimeData;
    }

    public CurrentPower getCurrentPower() {
        return currentPower;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean getIsLowCost() {
        return isLowCost;
    }

    /**
     * Reads in exactly the order writeToParcel writes: six parcelables, then the update time, then
     * the low-cost byte. Each readParcelable gets the class loader of its type so the nested
     * creator can be found, and a null written by writeParcelable comes back as null.
     */
    protected FieldsData(Parcel in) {
        this.solarField = in.readParcelable(SolarFieldData.class.getClassLoader());
        this.lastDayData = in.readParcelable(TimeFieldData.class.getClassLoader());
        this.lastMonthData = in.readParcelable(TimeFieldData.class.getClassLoader());
        this.lastYearData = in.readParcelable(TimeFieldData.class.getClassLoader());
        this.lifeTimeData = in.readParcelable(TimeFieldData.class.getClassLoader());
        this.currentPower = in.readParcelable(CurrentPower.class.getClassLoader());
        this.lastUpdateTime = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        this.isLowCost = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.solarField, flags);
        dest.writeParcelable(this.lastDayData, flags);
        dest.writeParcelable(this.lastMonthData, flags);
        dest.writeParcelable(this.lastYearData, flags);
        dest.writeParcelable(this.lifeTimeData, flags);
        dest.writeParcelable(this.currentPower, flags);
        dest.writeString(this.lastUpdateTime);
        dest.writeByte(this.isLowCost ? (byte) 1 : (byte) 0);
    }

    /**
     * Parcel readers use this to rebuild a FieldsData; Parcelable finds it only as a public static
     * field named CREATOR.
     */
    public static final Parcelable.Creator<FieldsData> CREATOR = new Parcelable.Creator<FieldsData>() {
        @Override
        public FieldsData createFromParcel(Parcel source) {
            return new FieldsData(source);
        }

        @Override
        public FieldsData[] newArray(int size) {
            return new FieldsData[size];
        }
    };

    /**
     * The solar field as the JSON field overview describes it; SolarField copies it field by field.
     */
    public static class SolarFieldData implements Parcelable {

        /**
         * A boxed Long, so an absent id stays null; that is why it is parcelled with writeValue
         * and readValue rather than writeLong.
         */
        @SerializedName("id")
        @Expose
        private Long id;

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * A primitive float, so a missing peakPower reads as 0.
         */
        @SerializedName("peakPower")
        @Expose
        private float peakPower;

        @SerializedName("imageItemName")
        @Expose
        private String imageItemName;

        @SerializedName("address")
        @Expose
        private Address address;

        @SerializedName("location")
        @Expose
        private LocationJson location;

        /**
         * status and fieldType stay raw strings; no set of allowed values is checked here.
         */
        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("fieldType")
        @Expose
        private String fieldType;

        /**
         * Installation time in millis; 0 when missing.
         */
        @SerializedName("installationDate")
        @Expose
        private long installationDate;

        @SerializedName("smartEnergy")
        @Expose
        private String smartEnergy;

        /**
         * The JSON key is the capitalized "EVCharger", and Gson matches keys case-sensitively, so
         * the annotation must keep that exact spelling.
         */
        @SerializedName("EVCharger")
        @Expose
        private String EVCharger;

        @SerializedName("houseBackup")
        @Expose
        private String houseBackup;

        public SolarFieldData() {
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public float getPeakPower() {
            return peakPower;
        }

        public String getImageItemName() {
            return imageItemName;
        }

        public Address getAddress() {
            return address;
        }

        public LocationJson getLocation() {
            return location;
        }

        public String getStatus() {
            return status;
        }

        public String getFieldType() {
            return fieldType;
        }

        public long getInstallationDate() {
            return installationDate;
        }

        public String getSmartEnergy() {
            return smartEnergy;
        }

        public String getEVCharger() {
            return EVCharger;
        }

        public String getHouseBackup() {
            return houseBackup;
        }

        protected SolarFieldData(Parcel in) {
            // readValue returns null or a Long to match writeValue's tagged encoding, so the cast
            // keeps a null id null.
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
            this.peakPower = in.readFloat();
            this.imageItemName = in.readString();
            // Address and LocationJson are nested parcelables read with their own class loaders;
            // their place between imageItemName and status must match writeToParcel.
            this.address = in.readParcelable(Address.class.getClassLoader());
            this.location = in.readParcelable(LocationJson.class.getClassLoader());
            this.status = in.readString();
            this.fieldType = in.readString();
            this.installationDate = in.readLong();
            this.smartEnergy = in.readString();
            this.EVCharger = in.readString();
            this.houseBackup = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue writes a type tag with the value, so a null id survives the parcel, which
            // writeLong could not do.
            dest.writeValue(this.id);
            dest.writeString(this.name);
            dest.writeFloat(this.peakPower);
            dest.writeString(this.imageItemName);
            dest.writeParcelable(this.address, flags);
            dest.writeParcelable(this.location, flags);
            dest.writeString(this.status);
            dest.writeString(this.fieldType);
            // A primitive long that goes straight through writeLong; an absent date parcels as 0.
            dest.writeLong(this.installationDate);
            dest.writeString(this.smartEnergy);
            dest.writeString(this.EVCharger);
            dest.writeString(this.houseBackup);
        }

        public static final Parcelable.Creator<SolarFieldData> CREATOR = new Parcelable.Creator<SolarFieldData>() {
            @Override
            public SolarFieldData createFromParcel(Parcel source) {
                return new SolarFieldData(source);
            }

            @Override
            public SolarFieldData[] newArray(int size) {
                return new SolarFieldData[size];
            }
        };
    }

    /**
     * Postal address of the solar field: five optional strings from the JSON address object,
     * parcelled in the fixed order country, state, city, zip, fullAddress.
     */
    public static class Address implements Parcelable {

        @SerializedName("country")
        @Expose
        private String country;

        @SerializedName("state")
        @Expose
        private String state;

        @SerializedName("city")
        @Expose
        private String city;

        @SerializedName("zip")
        @Expose
        private String zip;

        @SerializedName("fullAddress")
        @Expose
        private String fullAddress;

        public Address() {
        }

        public String getCountry() {
            return country;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getZip() {
            return zip;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        /**
         * Must read the five strings in the order writeToParcel writes them; since all are
         * strings, a swap would silently exchange their values.
         */
        protected Address(Parcel in) {
            this.country = in.readString();
            this.state = in.readString();
            this.city = in.readString();
            this.zip = in.readString();
            this.fullAddress = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.country);
            dest.writeString(this.state);
            dest.writeString(this.city);
            dest.writeString(this.zip);
            dest.writeString(this.fullAddress);
        }

        /**
         * Rebuilds an Address when SolarFieldData reads it with readParcelable.
         */
        public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel source) {
                return new Address(source);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }
}
