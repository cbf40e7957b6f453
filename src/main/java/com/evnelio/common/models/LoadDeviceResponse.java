package com.evnelio.common.models;

/**
 * Gson response of HomeAutomationService.getLoadDevices. The project reads nothing from
 * it, so it declares no field.
 */
public class LoadDeviceResponse {
}
