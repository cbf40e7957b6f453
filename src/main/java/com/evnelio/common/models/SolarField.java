/*
 * Holds one solar site's descriptive data, address, energy totals, current power, revenue and
 * feature URLs, filled in one of three ways: Simple XML binding of the annotated fields, the two
 * update overloads that map an overview response onto the fields, or a field-by-field copy from
 * another instance. Both response-based updates set the location before parsing the last-update
 * string, because that parse uses the location's time zone. Instances travel between Android
 * components as Parcelables, so writeToParcel and the Parcel constructor must handle fields in the
 * same order. The fields carry no synchronization.
 */
package com.evnelio.common.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;
import com.evnelio.common.models.fieldOverview.FieldsData;
import com.evnelio.common.models.fieldOverview.LocationJson;
import com.evnelio.common.models.response.RevenueResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "solarField", strict = false)
public class SolarField implements Parcelable {

    public static final String CONSUMPTION_SITE = "CONSUMPTION";
    public static final String UTILITY_SCALE = "UTILITY_SCALE";
    public static final String LOW_COST_SITE = "LOW_COST";
    public static final String TABLE_NAME = "SolarFields";
    public static final Uri URI_FIELDS_LIST = Uri.parse("sqlite://com.evnelio.homeowner/fields/list");

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor, which must consume the bytes in the order writeToParcel produced them.
     */
    public static final Creator<SolarField> CREATOR = new Creator<SolarField>() {
        @Override
        public SolarField createFromParcel(Parcel in) {
            return new SolarField(in);
        }

        @Override
        public SolarField[] newArray(int size) {
            return new SolarField[size];
        }
    };

    /**
     * Not bound to XML; the overview-response constructor sets it to the same id as siteId, and
     * update(SolarField) leaves it untouched.
     */
    private long _id;
    /**
     * Bound to the XML id element; the overview-response constructor also sets it from the
     * response id.
     */
    @Element(name = "id", required = false)
    private long siteId;
    private String status;
    @Element(name = "name", required = false)
    private String name;
    @Element(name = "peakPower", required = false)
    private float peakPower;
    @Element(name = "imageItemName", required = false)
    private String imageName;
    @Element(name = "isLowCost", required = false)
    private boolean isLowCost;
    // address
    @Element(name = "country", required = false)
    @Path("Whereabouts")
    private String addressCountry;
    @Element(name = "countryCode", required = false)
    @Path("Whereabouts")
    private String addressCountryCode;
    @Element(name = "state", required = false)
    @Path("Whereabouts")
    private String addressState;
    @Element(name = "city", required = false)
    @Path("Address")
    private String addressCity;
    @Element(name = "zipCode", required = false)
    @Path("Address")
    private String addressZipCode;
    @Element(name = "detailedAddress", required = false)
    @Path("Address")
    private String addressDetailed;

    @Element(name = "installationType", required = false)
    private String installationType;
    /**
     * These fields have no XML binding; they are filled by the update overload that takes the
     * fieldOverview response, by their setters, by the Parcel constructor and by
     * update(SolarField).
     */
    private long installationDate;
    private String newLifetimeRevenue;
    private String siteType;
    private String smartEnergy;
    private String EVCharger;
    private String houseBackup;


    private long lastUpdateTime;
    private float lifetimeEnergyProduction;
    private float lastYearEnergyProduction;
    private float lastMonthEnergyProduction;
    private float lastDayEnergyProduction;

    /**
     * Bound from a location element in XML; both response updates replace it, and its time zone
     * drives the parsing of the last-update string.
     */
    @Element(name = "location", required = false)
    private Location location;

    private RevenueResponse lifetimeRevenue;

    /**
     * Created on first use by setDataSpanStart and setDataSpanEnd, which then copy only the
     * instant into it, or taken over by reference through update(SolarField) and the Parcel
     * constructor.
     */
    private Calendar mDataSpanStart;
    private Calendar mDataSpanEnd;
    private float mCurrentPower;
    /**
     * Stay null until a response supplies the matching URI; the fieldOverview update replaces them
     * only with non-empty strings.
     */
    private String layoutUrl=null;
    private String powerFlowUrl=null;
    private String loadDevicesUrl=null;
    private String evChargerUrl=null;

    /**
     * Not set by either response update; only its setter, the Parcel constructor and
     * update(SolarField) change it.
     */
    private boolean isShowSmartHome = false;

    public SolarField() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one must be
     * added at the same position in the other, or every later value is read from the wrong offset.
     * Booleans come back from a byte where any non-zero value means true, and the two nested
     * objects are unmarshalled with their own class loaders.
     */
    public SolarField(Parcel in) {
        _id = in.readLong();
        siteId = in.readLong();
        status = in.readString();
        name = in.readString();
        peakPower = in.readFloat();
        imageName = in.readString();
        isLowCost = in.readByte() != 0;
        addressCountry = in.readString();
        addressCountryCode = in.readString();
        addressState = in.readString();
        addressCity = in.readString();
        addressZipCode = in.readString();
        addressDetailed = in.readString();
        installationType = in.readString();
        installationDate = in.readLong();
        newLifetimeRevenue = in.readString();
        siteType = in.readString();
        smartEnergy = in.readString();
        EVCharger = in.readString();
        houseBackup = in.readString();
        lastUpdateTime = in.readLong();
        lifetimeEnergyProduction = in.readFloat();
        lastYearEnergyProduction = in.readFloat();
        lastMonthEnergyProduction = in.readFloat();
        lastDayEnergyProduction = in.readFloat();
        location = in.readParcelable(Location.class.getClassLoader());
        lifetimeRevenue = in.readParcelable(RevenueResponse.class.getClassLoader());
        mDataSpanStart = (Calendar) in.readSerializable();
        mDataSpanEnd = (Calendar) in.readSerializable();
        mCurrentPower = in.readFloat();
        layoutUrl = in.readString();
        powerFlowUrl = in.readString();
        loadDevicesUrl = in.readString();
        evChargerUrl = in.readString();
        isShowSmartHome = in.readByte() != 0;
    }

    /**
     * Copies identity and address from the nested solar-field record, then lets update fill
     * everything else. The getter chain has no null checks, so a null response or one lacking
     * data, the solar field, its address or its location's whereabouts throws NullPointerException
     * here, before update's own null check is reached.
     */
    public SolarField(FieldOverviewResponse fieldsResponse) {
        _id = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getId().intValue();
        siteId = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getId().intValue();
        name = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getName();
        peakPower = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getPeakPower();
        imageName = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getImageItemName();
        addressCountry = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getAddress().getCountry();
        // The country code comes from the location's whereabouts, not from the address object that
        // the other address fields use.
        addressCountryCode = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getLocation().getWhereabouts().getCountryCode();
        addressState = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getAddress().getState();
        addressCity = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getAddress().getCity();
        addressZipCode = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getAddress().getZip();
        addressDetailed = fieldsResponse.getFieldOverviewData().getFieldOverviewData().getSolarField().getAddress().getFullAddress();
        update(fieldsResponse);
    }

    /**
     * Leaves siteId, _id, the country code, location and all energy, revenue and URL fields at
     * their defaults of 0, null or false.
     */
    public SolarField(String status, String name, float peakPower, String imageName,
                      String addressCountry, String addressState, String addressCity,
                      String addressZipCode, String addressDetailed
    ) {
        this.status = status;
        this.name = name;
        this.peakPower = peakPower;
        this.imageName = imageName;
        this.addressCountry = addressCountry;
        this.addressState = addressState;
        this.addressCity = addressCity;
        this.addressZipCode = addressZipCode;
        this.addressDetailed = addressDetailed;
    }

    public String getInstallationType() {
        return installationType;
    }

    /**
     * These private setters are called only by the update methods, so outside code can read these
     * values but not change them directly.
     */
    private void setInstallationType(String installationType) {
        this.installationType = installationType;
    }

    public long getInstallationDate() {
        return installationDate;
    }

    private void setInstallationDate(long installationDate) {
        this.installationDate = installationDate;
    }

    public String getSmartEnergy() {
        return smartEnergy;
    }

    private void setSmartEnergy(String smartEnergy) {
        this.smartEnergy = smartEnergy;
    }

    public String getEVCharger() {
        return EVCharger;
    }

    private void setEVCharger(String EVCharger) {
        this.EVCharger = EVCharger;
    }

    public String getHouseBackup() {
        return houseBackup;
    }

    private void setHouseBackup(String houseBackup) {
        this.houseBackup = houseBackup;
    }

    public boolean isLowCost() {
        return isLowCost;
    }

    public void setLowCost(boolean lowCost) {
        isLowCost = lowCost;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Maps the response-package overview onto this site. When the response has no solar field,
     * name, peak power, location, low-cost flag and installation type keep their previous values,
     * while the energy totals, current power and lifetime revenue are overwritten regardless. The
     * location is set first so the time-zone lookup in the parse below sees the new zone.
     */
    public void update(com.evnelio.common.models.response.FieldOverviewResponse response) {
        if (response.getSolarField() != null) {
            setLocation(response.getSolarField().getLocation());
        }
        if (!TextUtils.isEmpty(response.getLastUpdateTime())) {
            // The pattern expects a date, a time to the second and three millisecond digits; a
            // string whose beginning does not fit raises ParseException.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            // The zone comes from the location set above when it has one; the same wall-clock
            // string maps to different instants per zone, so a zone two hours ahead of UTC yields
            // 7,200,000 ms less than the same string read as GMT.
            dateFormat.setTimeZone(TimeZone.getTimeZone(getLocation()!= null && getLocation().getTimeZone() != null ? getLocation().getTimeZone(): ""));
            Calendar dateTime = Calendar.getInstance();

            try {
                dateTime.setTime(dateFormat.parse(response.getLastUpdateTime()));
                setLastUpdateTime(dateTime.getTimeInMillis());
            } catch (ParseException e) {
                // On a parse failure the stack trace is printed and lastUpdateTime keeps its
                // previous value, 0 on a fresh instance; the energy fields below are still
                // updated.
                e.printStackTrace();
            }
        }
        setLifetimeEnergyProduction(response.getLifeTimeEnergy());
        setLastYearEnergyProduction(response.getLastYearEnergy());
        setLastMonthEnergyProduction(response.getLastMonthEnergy());
        setLastDayEnergyProduction(response.getLastDayEnergy());
        if (response.getSolarField() != null) {
            setName(response.getSolarField().getName());
            setPeakPower(response.getSolarField().getPeakPower());
            setLocation(response.getSolarField().getLocation());
            setLowCost(response.getSolarField().isLowCost());
            setInstallationType(response.getSolarField().getInstallationType());
        }
        setCurrentPower(response.getCurrentPower());
        setLifetimeRevenue(response.getLifetimeRevenue());
        // URI types are matched case-insensitively, so "Layout" and "LAYOUT" both set the layout
        // URL; unknown types are ignored, a later entry of the same type overwrites an earlier
        // one, and a null type throws NullPointerException.
        if (response.getSeUris() != null) {
            for (SEUri seUri : response.getSeUris()) {
                if (seUri.getType().equalsIgnoreCase("layout")) {
                    setLayoutUrl(seUri.getValue());
                } else if (seUri.getType().equalsIgnoreCase("currentPowerFlow")) {
                    setPowerFlowUrl(seUri.getValue());
                } else if (seUri.getType().equalsIgnoreCase("loadDevices")) {
                    setLoadDevices(seUri.getValue());
                } else if (seUri.getType().equalsIgnoreCase("evChargers")) {
                    setEvChargers(seUri.getValue());
                }
            }
        }
    }

    /**
     * Maps the fieldOverview response onto this site. Only a null response is guarded; every
     * nested getter after that is dereferenced directly, so missing data, solar field, location,
     * whereabouts, period data, current power or URI block throws NullPointerException part-way,
     * with the fields before the failure already updated. Unlike the other overload, this one
     * fills newLifetimeRevenue rather than lifetimeRevenue and leaves every address field except
     * the country code unchanged.
     */
    public void update(FieldOverviewResponse response) {
        if(response == null){
            return;
        }
        FieldsData fieldOverviewData = response.getFieldOverviewData().getFieldOverviewData();
        // Set before the time parse, which reads its zone from this location.
        setLocation(fieldOverviewData.getSolarField().getLocation());
        if (!TextUtils.isEmpty(fieldOverviewData.getLastUpdateTime())) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            // Same zone rule as the other update overload: the location's zone when present
            // decides which instant the string denotes.
            dateFormat.setTimeZone(TimeZone.getTimeZone(getLocation()!= null && getLocation().getTimeZone() != null ? getLocation().getTimeZone(): ""));
            Calendar dateTime = Calendar.getInstance();

            try {
                dateTime.setTime(dateFormat.parse(fieldOverviewData.getLastUpdateTime()));
                setLastUpdateTime(dateTime.getTimeInMillis());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Must precede the low-cost line below, which reads the site type back through
        // getSiteType.
        setSiteType(response.getSiteClassType());
        setLifetimeEnergyProduction(fieldOverviewData.getLifeTimeData().getEnergy());
        setLastYearEnergyProduction(fieldOverviewData.getLastYearData().getEnergy());
        setLastMonthEnergyProduction(fieldOverviewData.getLastMonthData().getEnergy());
        setLastDayEnergyProduction(fieldOverviewData.getLastDayData().getEnergy());
        setName(fieldOverviewData.getSolarField().getName());
        setStatus(fieldOverviewData.getSolarField().getStatus());
        setPeakPower(fieldOverviewData.getSolarField().getPeakPower());
        setCurrentPower(fieldOverviewData.getCurrentPower().getCurrentPower());
        setLocation(fieldOverviewData.getSolarField().getLocation());
        setAddressCountryCode(fieldOverviewData.getSolarField().getLocation().getWhereabouts().getCountryCode());
        setNewLifetimeRevenue(fieldOverviewData.getLifeTimeData().getRevenue());
        // Derived from the site type rather than read from the response: "low_cost" or "LOW_COST"
        // give true, and any other value or null gives false.
        setLowCost(LOW_COST_SITE.equalsIgnoreCase(getSiteType()));
        setInstallationType(fieldOverviewData.getSolarField().getFieldType());
        setInstallationDate(response.getFieldOverviewData().getFieldOverviewData().getSolarField().getInstallationDate());
        setSmartEnergy(response.getFieldOverviewData().getFieldOverviewData().getSolarField().getSmartEnergy());
        setEVCharger(response.getFieldOverviewData().getFieldOverviewData().getSolarField().getEVCharger());
        setHouseBackup(response.getFieldOverviewData().getFieldOverviewData().getSolarField().getHouseBackup());
        // Each URL is replaced only by a non-empty value, so a URL learned earlier survives a
        // response that omits it.
        if(!TextUtils.isEmpty(response.getFieldOverviewData().getUris().getCurrentPowerFlow())){
            setPowerFlowUrl(response.getFieldOverviewData().getUris().getCurrentPowerFlow());
        }
        if(!TextUtils.isEmpty(response.getFieldOverviewData().getUris().getLayout())){
            setLayoutUrl(response.getFieldOverviewData().getUris().getLayout());
        }

        if(!TextUtils.isEmpty(response.getFieldOverviewData().getUris().getEvChargers())){
            setEvChargers(response.getFieldOverviewData().getUris().getEvChargers());
        }

        if(!TextUtils.isEmpty(response.getFieldOverviewData().getUris().getLoadDevices())){
            setLoadDevices(response.getFieldOverviewData().getUris().getLoadDevices());
        }
    }

    /**
     * Converts the response's location into a new Location through its constructor on each call,
     * whereas the public overload stores its argument as given.
     */
    private void setLocation(LocationJson location) {
        this.location = new Location(location);
    }

    /**
     * Copies every field from newSite except _id and siteId, so this instance keeps its identity
     * while taking the other's content. Object fields are assigned by reference, so both instances
     * then share the same location, revenue and Calendar objects; because setDataSpanStart and
     * setDataSpanEnd write into an existing Calendar, calling either on one instance also moves
     * the other's span. A null newSite throws NullPointerException.
     */
    public void update(SolarField newSite) {
        this.status = newSite.status;
        this.name = newSite.name;
        this.peakPower = newSite.peakPower;
        this.imageName = newSite.imageName;
        this.isLowCost = newSite.isLowCost;

        this.addressCountry = newSite.addressCountry;
        this.addressCountryCode = newSite.addressCountryCode;
        this.addressState = newSite.addressState;
        this.addressCity = newSite.addressCity;
        this.addressZipCode = newSite.addressZipCode;
        this.addressDetailed = newSite.addressDetailed;

        this.installationType = newSite.installationType;
        this.installationDate = newSite.installationDate;
        this.newLifetimeRevenue = newSite.newLifetimeRevenue;
        this.siteType = newSite.siteType;
        this.smartEnergy = newSite.smartEnergy;
        this.EVCharger = newSite.EVCharger;
        this.houseBackup = newSite.houseBackup;

        this.lastUpdateTime = newSite.lastUpdateTime;
        this.lifetimeEnergyProduction = newSite.lifetimeEnergyProduction;
        this.lastYearEnergyProduction = newSite.lastYearEnergyProduction;
        this.lastMonthEnergyProduction = newSite.lastMonthEnergyProduction;
        this.lastDayEnergyProduction = newSite.lastDayEnergyProduction;

        this.location = newSite.location;
        this.lifetimeRevenue = newSite.lifetimeRevenue;
        this.mDataSpanStart = newSite.mDataSpanStart;
        this.mDataSpanEnd = newSite.mDataSpanEnd;
        this.mCurrentPower = newSite.mCurrentPower;

        this.layoutUrl = newSite.layoutUrl;
        this.powerFlowUrl = newSite.powerFlowUrl;
        this.loadDevicesUrl = newSite.loadDevicesUrl;
        this.evChargerUrl = newSite.evChargerUrl;

        this.isShowSmartHome = newSite.isShowSmartHome;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPeakPower() {
        return peakPower;
    }

    public void setPeakPower(float peakPower) {
        this.peakPower = peakPower;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public String getAddressCountryCode() {
        return addressCountryCode;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }

    public void setAddressCountryCode(String addressCountryCode) {
        this.addressCountryCode = addressCountryCode;
    }

    public String getAddressState() {
        return addressState;
    }

    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressZipCode() {
        return addressZipCode;
    }

    public void setAddressZipCode(String addressZipCode) {
        this.addressZipCode = addressZipCode;
    }

    public String getAddressDetailed() {
        return addressDetailed;
    }

    public void setAddressDetailed(String addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public float getLifetimeEnergyProduction() {
        return lifetimeEnergyProduction;
    }

    public void setLifetimeEnergyProduction(float lifetimeEnergyProduction) {
        this.lifetimeEnergyProduction = lifetimeEnergyProduction;
    }

    public float getLastYearEnergyProduction() {
        return lastYearEnergyProduction;
    }

    public void setLastYearEnergyProduction(float lastYearEnergyProduction) {
        this.lastYearEnergyProduction = lastYearEnergyProduction;
    }

    public float getLastMonthEnergyProduction() {
        return lastMonthEnergyProduction;
    }

    public void setLastMonthEnergyProduction(float lastMonthEnergyProduction) {
        this.lastMonthEnergyProduction = lastMonthEnergyProduction;
    }

    public float getLastDayEnergyProduction() {
        return lastDayEnergyProduction;
    }

    public void setLastDayEnergyProduction(float lastDayEnergyProduction) {
        this.lastDayEnergyProduction = lastDayEnergyProduction;
    }

    /**
     * Returns the held instance itself, so a caller that changes it changes this site's span; null
     * until a setter, the Parcel constructor or update(SolarField) provides one.
     */
    public Calendar getDataSpanStart() {
        return mDataSpanStart;
    }

    /**
     * Copies only the instant: the held Calendar keeps the default time zone from
     * Calendar.getInstance rather than the argument's zone, and later changes to the argument do
     * not reach this object. A null argument throws NullPointerException.
     */
    public void setDataSpanStart(Calendar dataSpanStart) {
        if (mDataSpanStart == null) {
            mDataSpanStart = Calendar.getInstance();
        }
        mDataSpanStart.setTimeInMillis(dataSpanStart.getTimeInMillis());
    }

    public Calendar getDataSpanEnd() {
        return mDataSpanEnd;
    }

    /**
     * Same lazy creation and instant-only copy as setDataSpanStart, including the
     * NullPointerException on a null argument.
     */
    public void setDataSpanEnd(Calendar dataSpanEnd) {
        if (mDataSpanEnd == null) {
            mDataSpanEnd = Calendar.getInstance();
        }
        mDataSpanEnd.setTimeInMillis(dataSpanEnd.getTimeInMillis());
    }

    public float getCurrentPower() {
        return mCurrentPower;
    }

    public void setCurrentPower(float currentPower) {
        mCurrentPower = currentPower;
    }

    public String getLayoutUrl() {
        return layoutUrl;
    }

    public void setLayoutUrl(String layout) {
        layoutUrl = layout;
    }

    public RevenueResponse getLifetimeRevenue() {
        return lifetimeRevenue;
    }

    public void setLifetimeRevenue(RevenueResponse lifetimeRevenue) {
        this.lifetimeRevenue = lifetimeRevenue;
    }

    public String getPowerFlowUrl() {
        return powerFlowUrl;
    }

    public void setPowerFlowUrl(String powerFlowUrl) {
        this.powerFlowUrl = powerFlowUrl;
    }

    public void setLoadDevices(String loadDevices) {
        loadDevicesUrl = loadDevices;
    }

    public String getLoadDevices() {
        return loadDevicesUrl;
    }

    public String getEvChargerUrl() {
        return evChargerUrl;
    }

    public void setEvChargers(String evChargersUrl) {
        evChargerUrl = evChargersUrl;
    }

    public void setNewLifetimeRevenue(String newLifetimeRevenue) {
        this.newLifetimeRevenue = newLifetimeRevenue;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getNewLifetimeRevenue() {
        return newLifetimeRevenue;
    }

    public void setShowSmartHome(boolean showSmartHome) {
        isShowSmartHome = showSmartHome;
    }

    public boolean isShowSmartHome() {
        return isShowSmartHome;
    }

    /**
     * Zero marks that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; booleans go out as a 1 or 0
     * byte, and the nested location and revenue objects write themselves with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        dest.writeLong(siteId);
        dest.writeString(status);
        dest.writeString(name);
        dest.writeFloat(peakPower);
        dest.writeString(imageName);
        dest.writeByte((byte) (isLowCost ? 1 : 0));
        dest.writeString(addressCountry);
        dest.writeString(addressCountryCode);
        dest.writeString(addressState);
        dest.writeString(addressCity);
        dest.writeString(addressZipCode);
        dest.writeString(addressDetailed);
        dest.writeString(installationType);
        dest.writeLong(installationDate);
        dest.writeString(newLifetimeRevenue);
        dest.writeString(siteType);
        dest.writeString(smartEnergy);
        dest.writeString(EVCharger);
        dest.writeString(houseBackup);
        dest.writeLong(lastUpdateTime);
        dest.writeFloat(lifetimeEnergyProduction);
        dest.writeFloat(lastYearEnergyProduction);
        dest.writeFloat(lastMonthEnergyProduction);
        dest.writeFloat(lastDayEnergyProduction);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(lifetimeRevenue, flags);
        // Calendars are written as Serializable, so a null span is written as null and read back
        // as null.
        dest.writeSerializable(mDataSpanStart);
        dest.writeSerializable(mDataSpanEnd);
        dest.writeFloat(mCurrentPower);
        dest.writeString(layoutUrl);
        dest.writeString(powerFlowUrl);
        dest.writeString(loadDevicesUrl);
        dest.writeString(evChargerUrl);
        dest.writeByte((byte) (isShowSmartHome ? 1 : 0));
    }
}
