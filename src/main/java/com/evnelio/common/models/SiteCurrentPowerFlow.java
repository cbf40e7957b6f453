package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Current power flow of a site from the legacy SiteJsonDataService.getCurrentPowerFlow call: the
 * PV, grid, load and storage elements, the EV charger, the flows between them and how often to ask
 * again. Elements the site lacks stay null.
 */
public class SiteCurrentPowerFlow {

    public enum LoadType {
        Residential,
        Commercial
    }

    @SerializedName("pvElement")
    @Expose
    private PowerFlowElement pvElement;

    @SerializedName("gridElement")
    @Expose
    private PowerFlowElement gridElement;

    @SerializedName("loadElement")
    @Expose
    private PowerFlowElement loadElement;

    @SerializedName("storageElement")
    @Expose
    private PowerFlowElement storageElement;

    @SerializedName("powerFlowCharger")
    @Expose
    private PowerFlowCharger powerFlowCharger;

    @SerializedName("connections")
    @Expose
    private List<PowerFlowConnection> connections;

    /**
     * Milliseconds until the next request; null lets PowerFlowRepo use its default.
     */
    @SerializedName("updateRefreshRate")
    @Expose
    private Integer updateRefreshRate;

    public PowerFlowElement getPvElement() {
        return pvElement;
    }

    public PowerFlowElement getGridElement() {
        return gridElement;
    }

    public PowerFlowElement getLoadElement() {
        return loadElement;
    }

    public PowerFlowElement getStorageElement() {
        return storageElement;
    }

    public PowerFlowCharger getPowerFlowCharger() {
        return powerFlowCharger;
    }

    public List<PowerFlowConnection> getConnections() {
        return connections;
    }

    public Integer getUpdateRefreshRate() {
        return updateRefreshRate;
    }

    /**
     * The EV charger of a power flow. Its power stays null when the server sends none; a status
     * of "Charging" (any case) with a power above 0 adds a flow to the EV.
     */
    public static class PowerFlowCharger {

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("currentPower")
        @Expose
        private Float currentPower;

        @SerializedName("label")
        @Expose
        private String label;

        @SerializedName("faultLabel")
        @Expose
        private String faultLabel;

        public String getStatus() {
            return status;
        }

        public Float getCurrentPower() {
            return currentPower;
        }

        public String getLabel() {
            return label;
        }

        public String getFaultLabel() {
            return faultLabel;
        }
    }
}
