package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Current power flow of a site from the services PowerFlowService.getPowerFlow call. Same content
 * as the legacy SiteCurrentPowerFlow; PowerFlowRepo turns the charger labels into localization
 * keys on this path.
 */
public class CurrentPowerFlow {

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

    @SerializedName("powerFlowChargerNew")
    @Expose
    private SiteCurrentPowerFlow.PowerFlowCharger powerFlowChargerNew;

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

    public SiteCurrentPowerFlow.PowerFlowCharger getPowerFlowChargerNew() {
        return powerFlowChargerNew;
    }

    public List<PowerFlowConnection> getConnections() {
        return connections;
    }

    public Integer getUpdateRefreshRate() {
        return updateRefreshRate;
    }
}
