package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson answer of the HomeAutomationService storage calls (getStoredgeData, setBackupReserve,
 * updateBatteryName, setWeatherGuard). StorageRepo also keeps the last one as Gson JSON in its
 * preferences.
 */
public class Storage {

    @SerializedName("devicesByType")
    @Expose
    private DevicesByType devicesByType;

    @SerializedName("storageInfo")
    @Expose
    private StorageInfo storageInfo;

    public DevicesByType getDevicesByType() {
        return devicesByType;
    }

    public StorageInfo getStorageInfo() {
        return storageInfo;
    }

    public static class DevicesByType {

        @SerializedName("batteries")
        @Expose
        private List<Battery> batteries;

        @SerializedName("inverters")
        @Expose
        private List<Inverter> inverters;

        public List<Battery> getBatteries() {
            return batteries;
        }

        public List<Inverter> getInverters() {
            return inverters;
        }
    }

    public static class StorageInfo {

        /**
         * Who started the current charging; anything other than "MOBILE" means weather guard mode.
         */
        @SerializedName("chargingInitiator")
        @Expose
        private String chargingInitiator;

        public String getChargingInitiator() {
            return chargingInitiator;
        }
    }
}
