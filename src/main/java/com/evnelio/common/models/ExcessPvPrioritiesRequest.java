package com.evnelio.common.models;

/**
 * Gson request body of HomeAutomationService.saveSolarPrioritiesDevicesCall. The project
 * never fills it, so it declares no field.
 */
public class ExcessPvPrioritiesRequest {
}
