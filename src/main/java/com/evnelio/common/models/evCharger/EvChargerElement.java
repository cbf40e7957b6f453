/*
 * Models one EV charger as the backend describes it, and turns its raw fields into display text
 * for data-bound views. Gson fills the @Expose fields from JSON keys. The class also extends
 * BaseObservable, implements Parcelable so it can be passed between Android components, and
 * implements Cacheable so a cache can merge a newer copy into an existing one. The "AsString" and
 * feature helpers read these fields and return localized labels, falling back to "" or a default
 * when a field is null or has an unmapped value. Identity is reporterId alone: equals, hashCode
 * and getObjectId all depend only on it.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.StringDef;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.BR;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.Appliance;
import com.evnelio.common.models.BillingSettings;
import com.evnelio.common.models.LoadDeviceTrigger;
import com.evnelio.common.models.response.ChargingHistoryTimeSpan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@SuppressWarnings({"WeakerAccess", "unused"})
public class EvChargerElement extends BaseObservable implements Parcelable, Cacheable {

    public static String EV_CHARGER = "EV_CHARGER";
    public static String EV_CHARGER_SA = "EV_CHARGER_SA";
    public static String EV_CHARGER_STUB = "EV_CHARGER_SA_STUB";

    public static final String NextScheduledCharge = "NEXT_SCHEDULED_CHARGE";

    // The string-def annotations have SOURCE retention, so they only guide lint at compile time.
    // Strings that Gson reads from JSON are not checked against them at runtime.
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Connected, Disconnected,
            Unknown})
    public @interface Status {
    }

    public static final String Connected = "CONNECTED";
    public static final String Disconnected = "DISCONNECTED";
    // Holds the same string as SubCharging, so a "CHARGING" value matches either constant in a
    // switch or an equals check.
    public static final String Charging = "CHARGING";
    public static final String Unknown = "UNKNOWN";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SubCharging, Disconnected,
            Unknown})
    public @interface SubStatus {

    }

    // Shares its value with Charging. status and subStatus can therefore both carry "CHARGING"
    // under different annotations.
    public static final String SubCharging = "CHARGING";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SolarBoost, SolarPowered,
            MostlySolar, None})            // api uses the "NONE" string
    public @interface SolarLevel {

    }

    public static final String SolarBoost = "SOLAR_BOOST";
    public static final String SolarPowered = "SOLAR_POWERED";
    public static final String MostlySolar = "MOSTLY_SOLAR";
    public static final String None = "NONE";                     // api uses the "NONE" string

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ACTIVE, INACTIVE,
            UNDEFINED})
    public @interface ActivationState {

    }

    // Completes the ActivationState set together with ACTIVE and INACTIVE, which are declared
    // further down.
    public static final String UNDEFINED = "UNDEFINED";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ScheduledCharge, NextScheduledCharge})
    public @interface ScheduleTitle {

    }

    public static final String ScheduledCharge = "SCHEDULED_CHARGE";
    // Differs from ScheduledCharge by one letter and is not part of ScheduleTitle, so
    // getScheduleTitleAsString returns "" for it.
    public static final String ScheduleCharge = "SCHEDULE_CHARGE";


    // getChargerProblemDetailsAsString maps only CableNotProperlyAttached and
    // LimitedCellularConnection to text. NoCommunication and LimitedCommunication give "".
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({NoCommunication, LimitedCommunication, CableNotProperlyAttached, LimitedCellularConnection})
    public @interface ChargerProblemDetails {

    }

    public static final String NoCommunication = "NO_COMM";
    public static final String LimitedCommunication = "LIMITED_COMM";
    public static final String CableNotProperlyAttached = "CABLE_NOT_PROPERLY_ATTACHED";
    public static final String LimitedCellularConnection = "LIMITED_CELLULAR_CONNECTION";

    public static final String Initializing = "INITIALIZING";
    public static final String INACTIVE = "INACTIVE";
    public static final String ACTIVE = "ACTIVE";
    public static final String FAILED = "FAIL";
    // Same value as None, so the two constants are interchangeable wherever the string is
    // compared.
    public static final String NONE = "NONE";
    public static final String IN_PROGRESS = "INPROGRESS";

    public static final String ExcessPV = "EXCESS_PV";
    public static final String Fault = "FAULT";
    public static final String Warning = "WARNING";

    // The charger's identity: equals, hashCode and getObjectId use only this value. updateObject
    // never overwrites it, so a cached entry keeps its key.
    @Expose
    @SerializedName("reporterId")
    public Long reporterId;

    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("manufacturer")
    private String manufacturer;

    @Expose
    @SerializedName("model")
    private String model;

    @Expose
    @SerializedName("connectionStatus")
    @EvChargerElement.Status
    private String status;

    @Expose
    @SerializedName("connectionSubStatus")
    @EvChargerElement.SubStatus
    public String subStatus;

    @Expose
    @SerializedName("actionOperationDetails")
    public List<ActionOperationDetails> actionOperationDetails;

    // Epoch milliseconds, since it goes straight into Calendar.setTimeInMillis.
    // getSessionStartTime hides values of zero or below by returning null.
    @Expose
    @SerializedName("sessionStartTime")
    private Long sessionStartTime;

    @Expose
    @SerializedName("chargerStatus")
    private String chargerStatus;

    @Expose
    @SerializedName("sessionActive")
    private Boolean sessionActive;

    // Seconds: getSessionDurationAsString divides it by 3600 for hours and by 60 for minutes.
    @Expose
    @SerializedName("sessionDuration")
    private Integer sessionDuration;

    // getSessionEnergyAsString divides it by 1000 and labels the result with the kWh string, so
    // the raw value is in watt-hours.
    @Expose
    @SerializedName("sessionEnergy")
    private Float sessionEnergy;

    @Expose
    @SerializedName("sessionSolarUsage")
    @EvChargerElement.SolarLevel
    private String sessionSolarUsage;

    // Miles: getSessionDistanceAsString shows it unchanged for the "Imperial" setting and
    // multiplies it by 1.609344 for kilometres.
    @Expose
    @SerializedName("sessionDistance")
    private Float sessionDistance;

    @Expose
    @SerializedName("activationState")
    @ActivationState
    private String activationState;

    @Expose
    @SerializedName("chargerProblemDetails")
    @ChargerProblemDetails
    private String chargerProblemDetails;

    @Expose
    @SerializedName("chargingHistoryTimespan")
    private ChargingHistoryTimeSpan chargingHistoryTimeSpan;

    @Expose
    @SerializedName("scheduleTitle")
    @EvChargerElement.ScheduleTitle
    private String scheduleTitle;

    @Expose
    @SerializedName("chargerStatusSubTitle")
    private List<ChargerStatusSubtitle> chargerStatusSubtitle;

    @Expose
    @SerializedName("scheduleInfo")
    private ScheduleInfo scheduleInfo;

    @Expose
    @SerializedName("deviceTriggers")
    private List<LoadDeviceTrigger> deviceTriggers;
    
    @Expose
    @SerializedName("reconnectInterval")
    private Integer reconnectInterval;

    @Expose
    @SerializedName("excessPV")
    private Integer excessPV;

    @Expose
    @SerializedName("applianceData")
    private Appliance appliance;

    @Expose
    @SerializedName("firstSessionStartTime")
    private Long firstSessionStartTime;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("communicationStatus")
    private String communicationStatus;

    // Primitive, so it reads as 0 when the JSON omits the key, rather than null.
    @Expose
    @SerializedName("lastCommunicationTime")
    private long lastCommunicationTime;

    // Gson builds this class through the no-arg constructor, so this false stays in place when the
    // JSON has no isScenarioSupported key.
    @Expose
    @SerializedName("isScenarioSupported")
    private boolean isScenarioSupported = false;

    @Expose
    @SerializedName("billingSettings")
    private BillingSettings billingSettings;

    @Expose
    @SerializedName("currentSessionBillingAccount")
    private String currentSessionBillingAccount;

    @Expose
    @SerializedName("latestSessionBillingAccount")
    private String latestSessionBillingAccount;

    @Expose
    @SerializedName("latestSessionBillingAccountName")
    private String latestSessionBillingAccountName;

    // May be null. The feature getters then fall back to their per-feature defaults instead of
    // throwing.
    @Expose
    @SerializedName("features")
    private EVChargerFeatures features;

    // Read from the "isAuthorizationEnabled" key. It is separate from the authorization flag in
    // features, which getAuthorizationFeatureEnabled reads.
    @Expose
    @SerializedName("isAuthorizationEnabled")
    private boolean eVAuthorizationEnabled;

    @Expose
    @SerializedName("ratedPower")
    private Float ratedPower;

    @Expose
    @SerializedName("iconName")
    private String iconName;


    public List<LoadDeviceTrigger> getDeviceTriggers() {
        return deviceTriggers;
    }

    public void setDeviceTriggers(List<LoadDeviceTrigger> deviceTriggers) {
        this.deviceTriggers = deviceTriggers;
    }

    public boolean getEVAuthorizationEnabled() {
        return eVAuthorizationEnabled;
    }

    public void setEVAuthorizationEnabled(boolean eVAuthorizationEnabled) {
        this.eVAuthorizationEnabled = eVAuthorizationEnabled;
    }

    public Float getRatedPower() {
        return this.ratedPower;
    }

    public void setRatedPower(Float ratedPower) {
        this.ratedPower = ratedPower;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    // Used by Gson and any plain construction. Every field starts null, 0 or false, except
    // isScenarioSupported, which is explicitly false.
    public EvChargerElement() {
    }

    // Reads fields in exactly the order writeToParcel writes them, each with the matching method:
    // readValue for writeValue, readString for writeString, and so on. Adding, removing or
    // reordering a field on one side without the other shifts every later read and corrupts the
    // object.
    protected EvChargerElement(Parcel in) {
        // readValue, paired with writeValue, keeps null boxed values as null instead of turning
        // them into 0 or false.
        reporterId = (Long) in.readValue(Long.class.getClassLoader());
        serialNumber = in.readString();
        name = in.readString();
        manufacturer = in.readString();
        model = in.readString();
        status = in.readString();
        subStatus = in.readString();
        // Pairs with writeTypedList and rebuilds each element through
        // ActionOperationDetails.CREATOR.
        actionOperationDetails = in.createTypedArrayList(ActionOperationDetails.CREATOR);
        sessionStartTime = (Long) in.readValue(Long.class.getClassLoader());
        chargerStatus = in.readString();
        sessionActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sessionDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        sessionEnergy = (Float) in.readValue(Float.class.getClassLoader());
        sessionSolarUsage = in.readString();
        sessionDistance = (Float) in.readValue(Float.class.getClassLoader());
        activationState = in.readString();
        chargerProblemDetails = in.readString();
        // Written with writeSerializable, so ChargingHistoryTimeSpan must stay Serializable for
        // this cast to work.
        chargingHistoryTimeSpan = (ChargingHistoryTimeSpan) in.readSerializable();
        scheduleTitle = in.readString();
        chargerStatusSubtitle = in.createTypedArrayList(ChargerStatusSubtitle.CREATOR);
        scheduleInfo = in.readParcelable(ScheduleInfo.class.getClassLoader());
        // readList fills an existing list, so an empty ArrayList is created first for it to append
        // into.
        deviceTriggers = new ArrayList<>();
        in.readList(deviceTriggers,LoadDeviceTrigger.class.getClassLoader());
        reconnectInterval = (Integer) in.readValue(Integer.class.getClassLoader());
        excessPV = (Integer) in.readValue(Integer.class.getClassLoader());
        appliance = in.readParcelable(Appliance.class.getClassLoader());
        firstSessionStartTime = (Long) in.readValue(Appliance.class.getClassLoader());
        type = in.readString();
        communicationStatus = in.readString();
        lastCommunicationTime = in.readLong();
        // Parcel has no boolean primitive here, so the flag travels as an int: writeToParcel sends
        // 1 for true and 0 for false, and any non-zero value reads back as true.
        isScenarioSupported = in.readInt() != 0;
        billingSettings = in.readParcelable(BillingSettings.class.getClassLoader());
        currentSessionBillingAccount = in.readString();
        latestSessionBillingAccount = in.readString();
        latestSessionBillingAccountName = in.readString();
        features = in.readParcelable(EVChargerFeatures.class.getClassLoader());
    }

    // String concatenation turns a null reporterId into the text "null", so every charger without
    // an id shares that cache key.
    @Override
    public String getObjectId() {
        return "" + getReporterId();
    }

    @Override
    public String getObjectType() {
        return getClass().getName();
    }

    // Merges a newer snapshot from the cache into this instance. A non-charger argument is
    // ignored. Only the fields listed below are taken from src. reporterId, manufacturer,
    // lastCommunicationTime, the billing fields, eVAuthorizationEnabled, ratedPower and iconName
    // keep this object's values. Lists and nested objects are assigned by reference, so this
    // object and src then share them. No change notifications fire, so bound views do not refresh
    // from this call alone.
    @Override
    public void updateObject(Cacheable object) {
        if (object instanceof EvChargerElement){
            EvChargerElement src = (EvChargerElement) object;
            //Cache only relevant data for charger
            this.serialNumber= src.serialNumber;
            this.name= src.name;
            this.model= src.model;
            this.status= src.status;
            this.subStatus= src.subStatus;
            this.actionOperationDetails= src.actionOperationDetails;
            this.sessionStartTime= src.sessionStartTime;
            this.chargerStatus= src.chargerStatus;
            this.sessionActive= src.sessionActive;
            this.sessionDuration= src.sessionDuration;
            this.sessionEnergy= src.sessionEnergy;
            this.sessionSolarUsage= src.sessionSolarUsage;
            this.sessionDistance= src.sessionDistance;
            this.activationState= src.activationState;
            this.chargerProblemDetails= src.chargerProblemDetails;
            this.chargingHistoryTimeSpan= src.chargingHistoryTimeSpan;
            this.scheduleTitle= src.scheduleTitle;
            this.chargerStatusSubtitle= src.chargerStatusSubtitle;
            this.scheduleInfo= src.scheduleInfo;
            this.reconnectInterval= src.reconnectInterval;
            this.deviceTriggers= src.deviceTriggers;
            this.excessPV= src.excessPV;
            this.appliance= src.appliance;
            this.firstSessionStartTime= src.firstSessionStartTime;
            this.type= src.type;
            this.communicationStatus= src.communicationStatus;
            this.isScenarioSupported= src.isScenarioSupported;
            this.features= src.features;
        }
    }

    // Shallow copy: lists and nested objects are shared with the source, not cloned.
    // lastCommunicationTime, the billing fields, eVAuthorizationEnabled, ratedPower and iconName
    // are not assigned here, so they keep their defaults (0, null or false) in the copy.
    public EvChargerElement(EvChargerElement evCharger) {
        reporterId=evCharger.reporterId;
        serialNumber=evCharger.serialNumber;
        name=evCharger.name;
        manufacturer=evCharger.manufacturer;
        model=evCharger.model;
        status=evCharger.status;
        subStatus=evCharger.subStatus;
        actionOperationDetails=evCharger.actionOperationDetails;
        sessionStartTime=evCharger.sessionStartTime;
        chargerStatus=evCharger.chargerStatus;
        sessionActive=evCharger.sessionActive;
        sessionDuration=evCharger.sessionDuration;
        sessionEnergy=evCharger.sessionEnergy;
        sessionSolarUsage=evCharger.sessionSolarUsage;
        sessionDistance=evCharger.sessionDistance;
        activationState=evCharger.activationState;
        chargerProblemDetails=evCharger.chargerProblemDetails;
        chargingHistoryTimeSpan=evCharger.chargingHistoryTimeSpan;
        scheduleTitle=evCharger.scheduleTitle;
        chargerStatusSubtitle=evCharger.chargerStatusSubtitle;
        scheduleInfo=evCharger.scheduleInfo;
        reconnectInterval=evCharger.reconnectInterval;
        deviceTriggers=evCharger.deviceTriggers;
        excessPV=evCharger.excessPV;
        appliance=evCharger.appliance;
        firstSessionStartTime=evCharger.firstSessionStartTime;
        type=evCharger.type;
        communicationStatus=evCharger.communicationStatus;
        isScenarioSupported=evCharger.isScenarioSupported;
        features=evCharger.features;
    }

    // Compares the fields that drive the visible charger state rather than identity: connection
    // status, sub-status, activation state, session distance and energy, type, communication
    // status, schedule info and schedule title. A null argument gives false. Schedule info counts
    // as equal when both sides are null, or when both are non-null and ScheduleInfo.equals agrees.
    // For example, two snapshots that differ only in sessionDuration or name are equal here,
    // though equals would still compare their reporterIds.
    public boolean isEqualState(EvChargerElement mchargerObject) {
        if (mchargerObject == null) return false;
        return (TextUtils.equals(mchargerObject.getStatus(), getStatus())
                && TextUtils.equals(mchargerObject.getSubStatus(), getSubStatus())
                && TextUtils.equals(mchargerObject.getActivationState(), getActivationState())
                && compareFloat(mchargerObject.sessionDistance, getSessionDistance())
                && compareFloat(mchargerObject.sessionEnergy, getSessionEnergy())
                && TextUtils.equals(mchargerObject.type, getType())
                && TextUtils.equals(mchargerObject.activationState, getActivationState())
                && TextUtils.equals(mchargerObject.communicationStatus, getCommunicationStatus())
                && (mchargerObject.getScheduleInfo() == null && getScheduleInfo() == null
                || (mchargerObject.getScheduleInfo() != null && getScheduleInfo() != null && mchargerObject.getScheduleInfo().equals(getScheduleInfo())))
                && TextUtils.equals(mchargerObject.scheduleTitle, getScheduleTitle()));
    }

    // Null-tolerant Float comparison. When both values are non-null, Float.equals compares bit
    // patterns, so NaN equals NaN but 0.0f and -0.0f differ. Otherwise the == check is true only
    // when both are null, so null against 5.0f gives false.
    boolean compareFloat(Float chargerSessionDistance, Float currChargerSessionDistance) {
        if (chargerSessionDistance != null && currChargerSessionDistance != null) {
            return chargerSessionDistance.equals(currChargerSessionDistance);
        }
        return chargerSessionDistance == currChargerSessionDistance;
    }

    // @Bindable generates the BR.sessionDistance id that the setter below uses in its
    // notification.
    @Bindable
    public Float getSessionDistance() {
        return sessionDistance;
    }

    public void setSessionDistance(Float sessionDistance) {
        this.sessionDistance = sessionDistance;
        notifyPropertyChanged(com.evnelio.common.BR.sessionDistance);
    }

    // Bindable, but there is no setter, so this value changes only through Gson, parceling,
    // updateObject or the copy constructor, and none of these notify observers.
    @Bindable
    public String getSessionSolarUsage() {
        return sessionSolarUsage;
    }

    public Long getReporterId() {
        return reporterId;
    }

    public void setReporterId(Long reporterId) {
        this.reporterId = reporterId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Bindable
    @EvChargerElement.Status
    public String getStatus() {
        return status;
    }

    public void setStatus(@EvChargerElement.Status String status) {
        this.status = status;
        notifyPropertyChanged(com.evnelio.common.BR.status);
    }

    @Bindable
    @EvChargerElement.SubStatus
    public String getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(@EvChargerElement.SubStatus String subStatus) {
        this.subStatus = subStatus;
        notifyPropertyChanged(com.evnelio.common.BR.subStatus);
    }

    @Bindable
    @EvChargerElement.ScheduleTitle
    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public void setScheduleTitle(@EvChargerElement.ScheduleTitle String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
        notifyPropertyChanged(com.evnelio.common.BR.scheduleTitle);
    }

    @Bindable
    public ScheduleInfo getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(ScheduleInfo scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
        notifyPropertyChanged(BR.scheduleInfo);
    }

    @Bindable
    public Boolean getSessionActive() {
        return sessionActive;
    }

    public void setSessionActive(Boolean sessionActive) {
        this.sessionActive = sessionActive;
        notifyPropertyChanged(com.evnelio.common.BR.sessionActive);
    }

    @Bindable
    public Integer getSessionDuration() {
        return sessionDuration;
    }

    public void setSessionDuration(Integer sessionDuration) {
        this.sessionDuration = sessionDuration;
        notifyPropertyChanged(com.evnelio.common.BR.sessionDuration);
    }

    @Bindable
    public Float getSessionEnergy() {
        return sessionEnergy;
    }

    public void setSessionEnergy(Float sessionEnergy) {
        this.sessionEnergy = sessionEnergy;
        // Notifying with the generated BR id lets any view bound to sessionEnergy refresh
        // immediately after the field changes.
        notifyPropertyChanged(com.evnelio.common.BR.sessionEnergy);
    }

    @EvChargerElement.ActivationState
    public String getActivationState() {
        return activationState;
    }

    // Unlike the bindable setters, this one sends no notification, and the getter has no
    // @Bindable, so bound views do not react to activation changes.
    public void setActivationState(@EvChargerElement.ActivationState String activationState) {
        this.activationState = activationState;
    }

    public ChargingHistoryTimeSpan getChargingHistoryTimeSpan() {
        return chargingHistoryTimeSpan;
    }

    public Integer getReconnectInterval(){
        return reconnectInterval;
    }

    public void setReconnectInterval(Integer value){
        reconnectInterval = value;
    }

    public List<ActionOperationDetails> getActionOperationDetails() {
        return actionOperationDetails;
    }

    public void setActionOperationDetails(List<ActionOperationDetails> actionOperationDetails) {
        this.actionOperationDetails = actionOperationDetails;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    // A start time of zero or below is treated as absent and returned as null. For example, a
    // stored 0 gives null, so getSessionStartTimeAsString returns "".
    public Long getSessionStartTime() {
        if (sessionStartTime != null && sessionStartTime > 0) {
            return sessionStartTime;
        }
        return null;
    }

    // Stores the raw value, including 0 or negatives; the getter above filters those out on read.
    public void setSessionStartTime(Long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public String getChargerStatus() {
        return chargerStatus;
    }

    public void setChargerStatus(String chargerStatus) {
        this.chargerStatus = chargerStatus;
    }

    public String getChargerProblemDetails() {
        return chargerProblemDetails;
    }

    public void setChargerProblemDetails(@ChargerProblemDetails String chargerProblemDetails) {
        this.chargerProblemDetails = chargerProblemDetails;
    }

    public List<ChargerStatusSubtitle> getChargerStatusSubtitle() {
        return chargerStatusSubtitle;
    }

    public void setChargerStatusSubtitle(List<ChargerStatusSubtitle> chargerStatusSubtitle) {
        this.chargerStatusSubtitle = chargerStatusSubtitle;
    }

    public Integer getExcessPV() {
        return excessPV;
    }

    public void setExcessPV(Integer excessPV) {
        this.excessPV = excessPV;
    }

    public Appliance getAppliance() {
        return appliance;
    }

    public void setAppliance(Appliance appliance) {
        this.appliance = appliance;
    }

    public Long getFirstSessionStartTime() {
        return firstSessionStartTime;
    }

    public void setFirstSessionStartTime(Long firstSessionStartTime) {
        this.firstSessionStartTime = firstSessionStartTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isScenarioSupported() {
        return this.isScenarioSupported;
    }

    public void setScenarioSupported(boolean scenarioSupported) {
        this.isScenarioSupported = scenarioSupported;
    }

    public BillingSettings getBillingSettings() {
        return billingSettings;
    }

    public String getCurrentSessionBillingAccount() {
        return currentSessionBillingAccount;
    }

    public String getLatestSessionBillingAccount() {
        return latestSessionBillingAccount;
    }

    public String getLatestSessionBillingAccountName() {
        return latestSessionBillingAccountName;
    }

    // Defaults to true when features is null or has no chargingHistory value, so a missing
    // features block leaves the feature shown. The next five getters follow the same pattern.
    public Boolean getChargingHistoryFeatureEnabled() {
        return this.features != null && this.features.getChargingHistory() != null
                ? this.features.getChargingHistory() : true;
    }

    public Boolean getConnectedCarFeatureEnabled() {
        return this.features != null && this.features.getConnectedCar() != null
                ? this.features.getConnectedCar() : true;
    }

    public Boolean getSchedulesFeatureEnabled() {
        return this.features != null && this.features.getSchedules() != null
                ? this.features.getSchedules() : true;
    }

    public Boolean getSolarChargingFeatureEnabled() {
        return this.features != null && this.features.getSolarCharging() != null
                ? this.features.getSolarCharging() : true;
    }

    public Boolean getCurrentSessionDataFeatureEnabled() {
        return this.features != null && this.features.getCurrentSessionData() != null
                ? this.features.getCurrentSessionData() : true;
    }

    public Boolean getStopStartFeatureEnabled() {
        return this.features != null && this.features.getStopStart() != null
                ? this.features.getStopStart() : true;
    }

    // Unlike the other feature getters, this one defaults to false when features or its
    // authorization value is null.
    public Boolean getAuthorizationFeatureEnabled() {
        return this.features != null && this.features.getAuthorization() != null
                ? this.features.getAuthorization() : false;
    }

    // Maps the connection status to a localized label. A null status or any value outside the four
    // handled cases gives "".
    public String getStatusAsString() {
        if (status == null) return "";
        switch (status) {
            case Charging:
                return LocalizationManager.getInstance().getString("API_EvCharger_Status_Charging__MAX_25");
            case Connected:
                return LocalizationManager.getInstance().getString("API_EvCharger_Status_Plugged_In__MAX_25");
            case Disconnected:
                return LocalizationManager.getInstance().getString("API_EvCharger_Status_Not_Connected__MAX_25");
            case Unknown:
                return LocalizationManager.getInstance().getString("API_EvCharger_Status_Unknown__MAX_25");
            default:
                return "";
        }
    }

    // Builds the session start label in the given site time zone. Active sessions get "Today" plus
    // a time, a weekday plus a time within the last week, or a date for anything older. Inactive
    // sessions get only the date. A missing or non-positive start time gives "" before any
    // formatting happens.
    public String getSessionStartTimeAsString(String selectedSiteTimeZone) {
        if (getSessionStartTime() == null) return "";
        if (sessionActive != null && sessionActive) {
            String time = "";
            // Follows the device's 12/24-hour setting, read from the application context, to
            // choose between the HH:mm and hh:mm aa patterns.
            boolean is24HourFormat = DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext());
            if (sessionStartTime == null) return "";
            Calendar cal = Calendar.getInstance();
            Calendar rightNowCal = Calendar.getInstance();
            // Both calendars use the site zone, so "today" means the site's current calendar day,
            // not the phone's.
            cal.setTimeZone(TimeZone.getTimeZone(selectedSiteTimeZone));
            rightNowCal.setTimeZone(TimeZone.getTimeZone(selectedSiteTimeZone));
            cal.setTimeInMillis(getSessionStartTime());
            SimpleDateFormat formatter1, formatter2, formatter3;
            if (is24HourFormat) {
                formatter1 = new SimpleDateFormat("HH:mm");
                formatter2 = new SimpleDateFormat("EEEE, HH:mm");
            } else {
                formatter1 = new SimpleDateFormat("hh:mm aa");
                formatter2 = new SimpleDateFormat("EEEE, hh:mm aa");
            }
            formatter3 = new SimpleDateFormat("MMM d, yyyy");
            formatter1.setTimeZone(TimeZone.getTimeZone(selectedSiteTimeZone));
            formatter2.setTimeZone(TimeZone.getTimeZone(selectedSiteTimeZone));
            formatter3.setTimeZone(TimeZone.getTimeZone(selectedSiteTimeZone));
            // Year, month and day must all match in the site zone. For example, a start at 23:30
            // yesterday shows a weekday label, not "Today", even if it was under an hour ago.
            if (rightNowCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                    rightNowCal.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                    rightNowCal.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
                time = LocalizationManager.getInstance().getString("API_EvCharger_Units_Today__MAX_15") + " ," + formatter1.format(cal.getTime());
            } else if (System.currentTimeMillis() - cal.getTimeInMillis() < (7 * 24 * 60 * 60l * 1000l)) {
                time = formatter2.format(cal.getTime());
            } else {
                // Starts older than seven days show the date only, in the form "MMM d, yyyy".
                time = formatter3.format(cal.getTime());
            }
            return time;
        } else {
            // This branch builds a Calendar without setting a time zone, and the formatter is not
            // given the site zone either.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(getSessionStartTime());
            return new SimpleDateFormat("MMM d, yyyy").format(cal.getTime());
        }
    }

    // Splits the seconds into whole hours and leftover minutes; leftover seconds are dropped. For
    // example, 3725 s gives 1 hour and (3725 - 3600) / 60 = 2 minutes, shown as "1:02" plus the
    // hours label, while 1800 s gives "30" plus the minutes label.
    public String getSessionDurationAsString() {
        if (sessionDuration == null) return "";
        int hours = sessionDuration / 3600;
        int minutes = (sessionDuration - (hours * 3600)) / 60;
        if (hours > 0) {
            return hours + ":" + String.format("%02d", minutes) + " " + LocalizationManager.getInstance().getString("API_EvCharger_Units_Hours__MAX_15");
        } else {
            return minutes + " " + LocalizationManager.getInstance().getString("API_EvCharger_Units_Minutes__MAX_15");
        }
    }

    public String getSessionDistanceAsString() {
        if (sessionDistance == null) return "";
        // The number format follows the locale chosen in SettingsManager, so the decimal separator
        // matches the app's language, and at most two fraction digits are shown.
        NumberFormat format = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        format.setMaximumFractionDigits(2);
        String metrics = SettingsManager.getInstance().getMetrics(CommonInitializer.getInstance().getApplicationContext());
        // Only the exact string "Imperial" keeps miles. Any other value, or null, converts to
        // kilometres, so 10 miles becomes 16.09 plus the km label.
        if (metrics != null && metrics.equals("Imperial")) {
            return format.format(sessionDistance) + " " + LocalizationManager.getInstance().getString("API_EvCharger_Units_Miles__MAX_10");
        } else {
            return format.format(sessionDistance * 1.609344f) + " " + LocalizationManager.getInstance().getString("API_EvCharger_Units_Km__MAX_10");
        }

    }

    // Divides watt-hours by 1000 for kWh, with up to two decimals in the app's locale. For
    // example, 7500 gives "7.5" plus the kWh label, and a null energy gives "".
    public String getSessionEnergyAsString() {
        if (sessionEnergy == null) return "";
        NumberFormat format = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        format.setMaximumFractionDigits(2);
        return format.format(sessionEnergy / 1000) + " " + LocalizationManager.getInstance().getString("API_EvCharger_Units_KWH__MAX_10");
    }

    // Only MostlySolar and SolarPowered make the solar-usage row visible. SolarBoost, None, null
    // and any other value hide it.
    public boolean isSessionSolarUsageVisible() {
        if (sessionSolarUsage == null) return false;
        switch (sessionSolarUsage) {
            case MostlySolar:
            case SolarPowered:
                return true;
        }
        return false;
    }

    // Labels MostlySolar, SolarPowered and None. SolarBoost and unknown values give "", which
    // matches them being hidden by isSessionSolarUsageVisible.
    public String getSessionSolarUsageAsString() {

        if (sessionSolarUsage == null) return "";
        switch (sessionSolarUsage) {
            case MostlySolar:
                return LocalizationManager.getInstance().getString("API_EvCharger_Solar_Usage_Mostly_Solar__MAX_25");
            case SolarPowered:
                return LocalizationManager.getInstance().getString("API_EvCharger_Solar_Usage_Solar_Powered__MAX_25");
            case None:
                return LocalizationManager.getInstance().getString("API_EvCharger_Solar_Usage_None__MAX_25");
        }
        return "";
    }

    // Only ScheduledCharge and NextScheduledCharge get labels. Anything else, including
    // ScheduleCharge, gives "".
    public String getScheduleTitleAsString() {

        if (scheduleTitle == null) return "";
        switch (scheduleTitle) {
            case ScheduledCharge:
                return LocalizationManager.getInstance().getString("API_EvCharger_Scheduled_Charge__MAX_25");
            case NextScheduledCharge:
                return LocalizationManager.getInstance().getString("API_EvCharger_Scheduled_Charge_Next__MAX_25");
        }

        return "";
    }

    // Returns "" for null and for the two problem codes without a label, so callers cannot tell
    // those cases apart by the text alone.
    public String getChargerProblemDetailsAsString() {

        if (chargerProblemDetails == null) return "";
        switch (chargerProblemDetails) {
            case CableNotProperlyAttached:
                return LocalizationManager.getInstance().getString("API_EvCharger_Charger_Problem_Not_Attached__MAX_100");
            case LimitedCellularConnection:
                return LocalizationManager.getInstance().getString("API_EvCharger_Charger_Problem_Limited_Connection__MAX_100");
        }

        return "";
    }

    public String getCommunicationStatus() {
        return communicationStatus;
    }

    public long getLastCommunicationTime() {
        return lastCommunicationTime;
    }

    // 0 means the parcel holds no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    // Write order here is the read order in the Parcel constructor; both must change together.
    // Boxed fields use writeValue so null survives the round trip. Nested types are written with
    // writeParcelable, typed lists or writeSerializable, each matching its reader.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(reporterId);
        dest.writeString(serialNumber);
        dest.writeString(name);
        dest.writeString(manufacturer);
        dest.writeString(model);
        dest.writeString(status);
        dest.writeString(subStatus);
        dest.writeTypedList(actionOperationDetails);
        dest.writeValue(sessionStartTime);
        dest.writeString(chargerStatus);
        dest.writeValue(sessionActive);
        dest.writeValue(sessionDuration);
        dest.writeValue(sessionEnergy);
        dest.writeString(sessionSolarUsage);
        dest.writeValue(sessionDistance);
        dest.writeString(activationState);
        dest.writeString(chargerProblemDetails);
        dest.writeSerializable(chargingHistoryTimeSpan);
        dest.writeString(scheduleTitle);
        dest.writeTypedList(chargerStatusSubtitle);
        dest.writeParcelable(scheduleInfo, flags);
        dest.writeList(deviceTriggers);
        dest.writeValue(reconnectInterval);
        dest.writeValue(excessPV);
        dest.writeParcelable(appliance,flags);
        dest.writeValue(firstSessionStartTime);
        dest.writeString(type);
        dest.writeString(communicationStatus);
        dest.writeLong(lastCommunicationTime);
        dest.writeInt(this.isScenarioSupported ? 1 : 0);
        dest.writeParcelable(this.billingSettings, flags);
        dest.writeString(currentSessionBillingAccount);
        dest.writeString(latestSessionBillingAccount);
        dest.writeString(latestSessionBillingAccountName);
        dest.writeParcelable(this.features, flags);
    }


    // The Android framework calls createFromParcel to rebuild instances through the protected
    // Parcel constructor. newArray supports typed Parcelable arrays.
    public static final Creator<EvChargerElement> CREATOR = new Creator<EvChargerElement>() {
        @Override
        public EvChargerElement createFromParcel(Parcel in) {
            return new EvChargerElement(in);
        }

        @Override
        public EvChargerElement[] newArray(int size) {
            return new EvChargerElement[size];
        }
    };

    // Identity depends only on reporterId. Two chargers with different state but the same id are
    // equal, and two chargers with null ids are equal to each other. Use isEqualState to compare
    // state.
    @Override
    public boolean equals(Object o) {

        if (!(o instanceof EvChargerElement)) {
            return false;
        }

        EvChargerElement otherEvChargerElement = (EvChargerElement) o;

        return getReporterId() == null ? otherEvChargerElement.getReporterId() == null
                : getReporterId().equals(otherEvChargerElement.getReporterId());
    }

    // Hashes only reporterId, with 0 for null, which keeps it consistent with equals for use in
    // hash-based collections.
    @Override
    public int hashCode() {
        return getReporterId() == null ? 0 : getReporterId().hashCode();
    }
}
