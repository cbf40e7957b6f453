package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Device types the site may show (HomeAutomationService.getSmartHomeAllowedDevices): 19 storage,
 * 20 load devices, 21 EV charger. SiteDetailsRepo also keeps it as Gson JSON in its preferences.
 */
public class AllowedDevicesResponse {

    @SerializedName("allowedDevices")
    @Expose
    private int[] allowedDevices;

    /**
     * Null when the answer has no "allowedDevices" key.
     */
    public int[] getAllowedDevices() {
        return allowedDevices;
    }
}
