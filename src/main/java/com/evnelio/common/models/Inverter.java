package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.interfaces.Cacheable;

import java.util.List;

/**
 * A storage inverter of Storage.getDevicesByType(). StorageRepo caches inverters by serial number
 * and assigns them their batteries, which are not part of the server data.
 */
public class Inverter implements Cacheable {

    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;

    @SerializedName("communicationStatus")
    @Expose
    private String communicationStatus;

    @SerializedName("connectedDevices")
    @Expose
    private List<String> connectedDevices;

    private List<Battery> batteries;

    public Inverter(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getCommunicationStatus() {
        return communicationStatus;
    }

    public List<String> getConnectedDevices() {
        return connectedDevices;
    }

    public List<Battery> getBatteries() {
        return batteries;
    }

    public void setBatteries(List<Battery> batteries) {
        this.batteries = batteries;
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
     * Takes the server values of another inverter. The serial number, which is the cache key, and
     * the assigned batteries stay.
     */
    @Override
    public void updateObject(Cacheable object) {
        if (object instanceof Inverter) {
            Inverter src = (Inverter) object;
            this.communicationStatus = src.communicationStatus;
            this.connectedDevices = src.connectedDevices;
        }
    }
}
