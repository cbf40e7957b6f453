package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.interfaces.Cacheable;

/**
 * A storage battery of Storage.getDevicesByType(). StorageRepo caches batteries by serial number
 * and gives each inverter the batteries whose portiaSN is its serial number.
 */
public class Battery implements Cacheable {

    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;

    /**
     * "ACTIVE" while the battery communicates.
     */
    @SerializedName("communicationStatus")
    @Expose
    private String communicationStatus;

    /**
     * Serial number of the inverter the battery is connected to.
     */
    @SerializedName("portiaSN")
    @Expose
    private String portiaSN;

    public Battery(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getCommunicationStatus() {
        return communicationStatus;
    }

    public String getPortiaSN() {
        return portiaSN;
    }

    @Override
    public String getObjectId() {
        return serialNumber;
    }

    @Override
    public String getObjectType() {
        return getClass().getName();
    }

    /**
     * Takes the server values of another battery; the serial number, which is the cache key,
     * stays.
     */
    @Override
    public void updateObject(Cacheable object) {
        if (object instanceof Battery) {
            Battery src = (Battery) object;
            this.communicationStatus = src.communicationStatus;
            this.portiaSN = src.portiaSN;
        }
    }
}
