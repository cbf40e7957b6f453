package com.evnelio.common.models;

/**
 * Gson response of HomeAutomationService.getEssentialDevices, also sent back as the body of
 * setEssentialDevices. The project reads nothing from it, so it declares no field.
 */
public class EssentialDevicesResponse {
}
