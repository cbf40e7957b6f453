/*
 * Carries one snapshot of power flow between the grid, PV, storage, inverter, house and EV charger
 * so it can pass between Android components as a Parcel. The top-level object keys
 * PowerFlowConnection values by CONNECTION_ENUM. It also holds an optional StorageState and an
 * optional EVChargerState, whose presence decides hasBattery and hasEVCharger, and three
 * GeneralStatusElement statuses. Each Parcelable writes its fields in a fixed order and reads them
 * back in that same order, either in the Parcel constructor used by its CREATOR or in
 * readFromParcel, which refills an existing instance. Enums travel as ordinals with -1 for null,
 * so writer and reader must agree on field order and on enum declaration order.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PowerFlowConnectionsAndBottomElements implements Parcelable {

    /**
     * Status shared by the grid, load and PV parts of the snapshot, resolved from text by
     * fromString.
     */
    public enum GeneralStatusElement {

        Idle("Idle"),
        Active("Active"),
        Inactive("Inactive"),
        Disabled("Disabled"),
        Unknown("Unknown");

        private final String generalStatusElement;

        GeneralStatusElement(String generalStatusElement) {
            this.generalStatusElement = generalStatusElement;
        }

        public String toString() {
            return this.generalStatusElement;
        }

        /**
         * Matches labels case-insensitively and falls back to Unknown for any unmatched text. For
         * example, "active" gives Active, "Offline" gives Unknown, and null also gives Unknown
         * because equalsIgnoreCase(null) is false.
         */
        public static GeneralStatusElement fromString(String text) {
            for (GeneralStatusElement item : GeneralStatusElement.values()) {
                if (item.generalStatusElement.equalsIgnoreCase(text)) {
                    return item;
                }
            }
            return Unknown;
        }

    }

    /**
     * Labels equal the constant names, and there is no fromString, so values enter only as
     * constants.
     */
    public enum PowerSource {
        Grid("Grid"),
        PV("PV"),
        Storage("Storage");

        private final String powerSource;

        PowerSource(String powerSource) {
            this.powerSource = powerSource;
        }

        public String toString() {
            return this.powerSource;
        }
    }

    /**
     * Battery part of the snapshot, parceled field by field with a nullable status.
     */
    public static class StorageState implements Parcelable {

        public enum StorageStatusElement {

            Idle("Idle"),
            Active("Active"),
            Inactive("Inactive"),
            Disabled("Disabled"),
            Charging("Charging"),
            Discharging("Discharging"),
            NoCommunication("NoCommunication"),
            Unknown("Unknown");

            private final String storageStatusElement;

            StorageStatusElement(String storageStatusElement) {
                this.storageStatusElement = storageStatusElement;
            }

            public String toString() {
                return this.storageStatusElement;
            }

            /**
             * Same lookup rule as GeneralStatusElement.fromString, extended with Charging,
             * Discharging and NoCommunication; anything else, including null, yields Unknown.
             */
            public static StorageStatusElement fromString(String text) {
                for (StorageStatusElement item : StorageStatusElement.values()) {
                    if (item.storageStatusElement.equalsIgnoreCase(text)) {
                        return item;
                    }
                }
                return Unknown;
            }

        }

        /**
         * Stays null after the no-arg constructor until setStatus is called, and is then parceled
         * as -1.
         */
        private StorageStatusElement status;
        private float currentPower;
        private float chargeLevel;
        private boolean critical;
        private int timeLeft;
        private boolean weatherGuard;
        private boolean houseBackup;

        public StorageState() {

        }

        public StorageStatusElement getStatus() {
            return status;
        }

        public void setStatus(StorageStatusElement status) {
            this.status = status;
        }

        public float getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(float currentPower) {
            this.currentPower = currentPower;
        }

        public float getChargeLevel() {
            return chargeLevel;
        }

        public void setChargeLevel(float chargeLevel) {
            this.chargeLevel = chargeLevel;
        }

        public boolean isCritical() {
            return critical;
        }

        public void setCritical(boolean critical) {
            this.critical = critical;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }

        public boolean isHouseBackup() {
            return houseBackup;
        }

        public void setHouseBackup(boolean houseBackup) {
            this.houseBackup = houseBackup;
        }

        public boolean isWeatherGuard() {
            return weatherGuard;
        }

        public void setWeatherGuard(boolean weatherGuard) {
            this.weatherGuard = weatherGuard;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is status ordinal, currentPower, chargeLevel, critical, timeLeft,
            // weatherGuard, houseBackup, with each boolean as one byte; both read paths below
            // depend on exactly this sequence.
            dest.writeInt(this.status == null ? -1 : this.status.ordinal());
            dest.writeFloat(this.currentPower);
            dest.writeFloat(this.chargeLevel);
            dest.writeByte(this.critical ? (byte) 1 : (byte) 0);
            dest.writeInt(this.timeLeft);
            dest.writeByte(this.weatherGuard ? (byte) 1 : (byte) 0);
            dest.writeByte(this.houseBackup ? (byte) 1 : (byte) 0);
        }

        /**
         * Refills this existing instance instead of creating one, and mirrors the Parcel
         * constructor step for step.
         */
        public void readFromParcel(Parcel source) {
            int tmpStatus = source.readInt();
            // -1 restores null; any other value indexes values() directly, so an ordinal outside
            // 0..7 throws ArrayIndexOutOfBoundsException.
            this.status = tmpStatus == -1 ? null : StorageStatusElement.values()[tmpStatus];
            this.currentPower = source.readFloat();
            this.chargeLevel = source.readFloat();
            this.critical = source.readByte() != 0;
            this.timeLeft = source.readInt();
            this.weatherGuard = source.readByte() != 0;
            this.houseBackup = source.readByte() != 0;
        }

        /**
         * Used by CREATOR when the parent calls readParcelable.
         */
        protected StorageState(Parcel in) {
            int tmpStatus = in.readInt();
            this.status = tmpStatus == -1 ? null : StorageStatusElement.values()[tmpStatus];
            this.currentPower = in.readFloat();
            this.chargeLevel = in.readFloat();
            this.critical = in.readByte() != 0;
            this.timeLeft = in.readInt();
            this.weatherGuard = in.readByte() != 0;
            this.houseBackup = in.readByte() != 0;
        }

        /**
         * Required by Parcel.readParcelable to rebuild StorageState instances.
         */
        public static final Creator<StorageState> CREATOR = new Creator<StorageState>() {
            @Override
            public StorageState createFromParcel(Parcel source) {
                return new StorageState(source);
            }

            @Override
            public StorageState[] newArray(int size) {
                return new StorageState[size];
            }
        };
    }

    /**
     * EV charger part of the snapshot: status, display labels and current power.
     */
    public static class EVChargerState implements Parcelable {

        public enum EVStatusElement {

            Connected("Connected"),
            Disconnected("Disconnected"),
            Charging("Charging"),
            Unknown("Unknown");

            private final String evStatusElement;

            EVStatusElement(String evStatusElement) {
                // Normalises the label to an initial capital and lower-case rest, with Locale.ROOT
                // so the device locale cannot alter letters. For example, "CHARGING" would become
                // "Charging", while the declared labels already have that form.
                this.evStatusElement = evStatusElement.substring(0, 1).toUpperCase(Locale.ROOT) +
                        evStatusElement.substring(1).toLowerCase(Locale.ROOT);
            }

            public String toString() {
                return this.evStatusElement;
            }

            /**
             * Case-insensitive match against the normalised labels; unmatched text and null both
             * give Unknown.
             */
            public static EVStatusElement fromString(String text) {
                for (EVStatusElement item : EVStatusElement.values()) {
                    if (item.evStatusElement.equalsIgnoreCase(text)) {
                        return item;
                    }
                }
                return Unknown;
            }

        }

        private EVStatusElement status;
        private String label;
        private float currentPower;
        private String faultLabel;

        public EVChargerState(){

        }

        public EVStatusElement getStatus() {
            return status;
        }

        public void setStatus(EVStatusElement status) {
            // Round-trips through toString and fromString, which returns the same constant for
            // every declared value; a null argument throws NullPointerException at
            // status.toString().
            this.status = EVStatusElement.fromString(status.toString());
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public float getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(float currentPower) {
            this.currentPower = currentPower;
        }

        public String getFaultLabel() {
            return faultLabel;
        }

        public void setFaultLabel(String faultLabel) {
            this.faultLabel = faultLabel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is status ordinal, label, currentPower, faultLabel; writeString also carries
            // null labels, which readString returns as null.
            dest.writeInt(this.status == null ? -1 : this.status.ordinal());
            dest.writeString(this.label);
            dest.writeFloat(this.currentPower);
            dest.writeString(this.faultLabel);
        }

        public void readFromParcel(Parcel source) {
            int tmpStatus = source.readInt();
            // -1 gives null; any other value must be a valid EVStatusElement ordinal (0..3).
            this.status = tmpStatus == -1 ? null : EVStatusElement.values()[tmpStatus];
            this.label = source.readString();
            this.currentPower = source.readFloat();
            this.faultLabel = source.readString();
        }

        /**
         * Same read sequence as readFromParcel, used by CREATOR.
         */
        protected EVChargerState(Parcel in) {
            int tmpStatus = in.readInt();
            this.status = tmpStatus == -1 ? null : EVStatusElement.values()[tmpStatus];
            this.label = in.readString();
            this.currentPower = in.readFloat();
            this.faultLabel = in.readString();
        }

        /**
         * Required by Parcel.readParcelable to rebuild EVChargerState instances.
         */
        public static final Creator<EVChargerState> CREATOR = new Creator<EVChargerState>() {
            @Override
            public EVChargerState createFromParcel(Parcel source) {
                return new EVChargerState(source);
            }

            @Override
            public EVChargerState[] newArray(int size) {
                return new EVChargerState[size];
            }
        };
    }

    /**
     * One flow edge: its power in kW and the sources that feed it.
     */
    public static class PowerFlowConnection implements Parcelable {

        private List<PowerSource> powerSources;
        private float currentPowerInKw;

        public PowerFlowConnection() {
            // Created eagerly so addPowerSource works at once; getPowerSources returns this same
            // list, so callers' changes affect the object.
            this.powerSources =  new ArrayList<>();
        }

        public void setCurrentPowerInKw(float currentPowerInKw) {
            this.currentPowerInKw = currentPowerInKw;
        }

        public float getCurrentPowerInKw() {
            return this.currentPowerInKw;
        }

        public void addPowerSource(PowerSource powerSource){
            this.powerSources.add(powerSource);
        }

        public List<PowerSource> getPowerSources(){
            return this.powerSources;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.currentPowerInKw);
            // Power is written before the list; both read paths read the float first and then the
            // list.
            dest.writeList(this.powerSources);
        }

        public void readFromParcel(Parcel source) {
            this.currentPowerInKw = source.readFloat();
            // A new list replaces the old one, so readList fills an empty list instead of
            // appending to earlier contents.
            this.powerSources = new ArrayList<PowerSource>();
            source.readList(this.powerSources, PowerSource.class.getClassLoader());
        }

        /**
         * Same read sequence as readFromParcel, used by CREATOR.
         */
        protected PowerFlowConnection(Parcel in) {
            this.currentPowerInKw = in.readFloat();
            this.powerSources = new ArrayList<PowerSource>();
            in.readList(this.powerSources, PowerSource.class.getClassLoader());
        }

        /**
         * Required by Parcel.readParcelable to rebuild PowerFlowConnection instances.
         */
        public static final Creator<PowerFlowConnection> CREATOR = new Creator<PowerFlowConnection>() {
            @Override
            public PowerFlowConnection createFromParcel(Parcel source) {
                return new PowerFlowConnection(source);
            }

            @Override
            public PowerFlowConnection[] newArray(int size) {
                return new PowerFlowConnection[size];
            }
        };
    }

    /**
     * Map keys for flow edges; direction is part of the key, so STORAGE_TO_INVERTER and
     * INVERTER_TO_STORAGE are separate entries, and labels equal the constant names.
     */
    public enum CONNECTION_ENUM {

        GRID_TO_INVERTER("GRID_TO_INVERTER"),
        PV_TO_INVERTER("PV_TO_INVERTER"),
        STORAGE_TO_INVERTER("STORAGE_TO_INVERTER"),
        INVERTER_TO_STORAGE("INVERTER_TO_STORAGE"),
        INVERTER_TO_HOUSE("INVERTER_TO_HOUSE"),
        INVERTER_TO_GRID("INVERTER_TO_GRID"),
        INVERTER_TO_EV("INVERTER_TO_EV");

        private final String connection;

        CONNECTION_ENUM(String connection){
            this.connection = connection;
        }

        public String toString() {
            return this.connection;
        }


    }

    /**
     * Starts as an empty map; setConnectionsValues swaps the reference, and writeToParcel calls
     * size() on it, so it must not be set to null before parceling.
     */
    private Map<CONNECTION_ENUM, PowerFlowConnection> connectionsValuesInKw = new HashMap<>();
    private EVChargerState evChargerState;
    private StorageState storageState;

    /**
     * These default to Unknown rather than null, and the read paths also map -1 to Unknown, unlike
     * the nested classes, where -1 gives null.
     */
    private GeneralStatusElement gridStatus = GeneralStatusElement.Unknown;
    private GeneralStatusElement loadStatus = GeneralStatusElement.Unknown;
    private GeneralStatusElement pvStatus = GeneralStatusElement.Unknown;

    public PowerFlowConnectionsAndBottomElements (){

    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<CONNECTION_ENUM, PowerFlowConnection> getConnectionsValues() {
        return this.connectionsValuesInKw;
    }

    public void setConnectionsValues(Map<CONNECTION_ENUM, PowerFlowConnection> connectionsValues) {
        this.connectionsValuesInKw = connectionsValues;
    }

    /**
     * True whenever a StorageState is set, whatever its status.
     */
    public boolean hasBattery() {
        return this.storageState != null;
    }

    /**
     * True whenever an EVChargerState is set, whatever its status.
     */
    public boolean hasEVCharger() {
        return this.evChargerState != null;
    }

    public EVChargerState getEvChargerState() {
        return evChargerState;
    }

    public void setEvChargerState(EVChargerState evChargerState) {
        this.evChargerState = evChargerState;
    }

    public StorageState getBatteryState() {
        return storageState;
    }

    public void setBatteryState(StorageState batteryState) {
        this.storageState = batteryState;
    }

    public GeneralStatusElement getGridStatus() {
        return gridStatus;
    }

    public void setGridStatus(GeneralStatusElement gridStatus) {
        this.gridStatus = gridStatus;
    }

    public GeneralStatusElement getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(GeneralStatusElement loadStatus) {
        this.loadStatus = loadStatus;
    }

    public GeneralStatusElement getPvStatus() {
        return pvStatus;
    }

    public void setPvStatus(GeneralStatusElement pvStatus) {
        this.pvStatus = pvStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Map layout is the entry count, then for each entry the key ordinal (-1 for a null key,
        // which HashMap allows) and the value. For example, two entries write 2, key, value, key,
        // value, and both readers loop exactly that count.
        dest.writeInt(this.connectionsValuesInKw.size());
        for (Map.Entry<CONNECTION_ENUM, PowerFlowConnection> entry : this.connectionsValuesInKw.entrySet()) {
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            // writeParcelable records the value's class name (or null), so readParcelable can
            // locate the matching CREATOR.
            dest.writeParcelable(entry.getValue(), flags);
        }
        // The nested states are written before the three status ordinals, and either may be null.
        dest.writeParcelable(this.evChargerState, flags);
        dest.writeParcelable(this.storageState, flags);
        dest.writeInt(this.gridStatus == null ? -1 : this.gridStatus.ordinal());
        dest.writeInt(this.loadStatus == null ? -1 : this.loadStatus.ordinal());
        dest.writeInt(this.pvStatus == null ? -1 : this.pvStatus.ordinal());
    }

    public void readFromParcel(Parcel source) {
        int connectionsValuesInKwSize = source.readInt();
        // A new map sized to the stored count replaces the current one, so the entries read here
        // are the only ones kept.
        this.connectionsValuesInKw = new HashMap<CONNECTION_ENUM, PowerFlowConnection>(connectionsValuesInKwSize);
        for (int i = 0; i < connectionsValuesInKwSize; i++) {
            int tmpKey = source.readInt();
            // -1 restores a null key; other values must be valid CONNECTION_ENUM ordinals (0..6).
            CONNECTION_ENUM key = tmpKey == -1 ? null : CONNECTION_ENUM.values()[tmpKey];
            PowerFlowConnection value = source.readParcelable(PowerFlowConnection.class.getClassLoader());
            this.connectionsValuesInKw.put(key, value);
        }
        this.evChargerState = source.readParcelable(EVChargerState.class.getClassLoader());
        this.storageState = source.readParcelable(StorageState.class.getClassLoader());
        int tmpGridStatus = source.readInt();
        // -1 maps to Unknown, keeping these fields non-null after reading.
        this.gridStatus = tmpGridStatus == -1 ? GeneralStatusElement.Unknown : GeneralStatusElement.values()[tmpGridStatus];
        int tmpLoadStatus = source.readInt();
        this.loadStatus = tmpLoadStatus == -1 ? GeneralStatusElement.Unknown : GeneralStatusElement.values()[tmpLoadStatus];
        int tmpPvStatus = source.readInt();
        this.pvStatus = tmpPvStatus == -1 ? GeneralStatusElement.Unknown : GeneralStatusElement.values()[tmpPvStatus];
    }

    /**
     * Same read sequence as readFromParcel, used by CREATOR.
     */
    protected PowerFlowConnectionsAndBottomElements(Parcel in) {
        int connectionsValuesInKwSize = in.readInt();
        this.connectionsValuesInKw = new HashMap<CONNECTION_ENUM, PowerFlowConnection>(connectionsValuesInKwSize);
        for (int i = 0; i < connectionsValuesInKwSize; i++) {
            int tmpKey = in.readInt();
            CONNECTION_ENUM key = tmpKey == -1 ? null : CONNECTION_ENUM.values()[tmpKey];
            PowerFlowConnection value = in.readParcelable(PowerFlowConnection.class.getClassLoader());
            this.connectionsValuesInKw.put(key, value);
        }
        this.evChargerState = in.readParcelable(EVChargerState.class.getClassLoader());
        this.storageState = in.readParcelable(StorageState.class.getClassLoader());
        int tmpGridStatus = in.readInt();
        this.gridStatus = tmpGridStatus == -1 ? GeneralStatusElement.Unknown : GeneralStatusElement.values()[tmpGridStatus];
        int tmpLoadStatus = in.readInt();
        this.loadStatus = tmpLoadStatus == -1 ? GeneralStatusElement.Unknown : GeneralStatusElement.values()[tmpLoadStatus];
        int tmpPvStatus = in.readInt();
        this.pvStatus = tmpPvStatus == -1 ? GeneralStatusElement.Unknown : GeneralStatusElement.values()[tmpPvStatus];
    }

    /**
     * Required by Parcel.readParcelable to rebuild the whole snapshot.
     */
    public static final Creator<PowerFlowConnectionsAndBottomElements> CREATOR = new Creator<PowerFlowConnectionsAndBottomElements>() {
        @Override
        public PowerFlowConnectionsAndBottomElements createFromParcel(Parcel source) {
            return new PowerFlowConnectionsAndBottomElements(source);
        }

        @Override
        public PowerFlowConnectionsAndBottomElements[] newArray(int size) {
            return new PowerFlowConnectionsAndBottomElements[size];
        }
    };
}
