package com.evnelio.common.models;

/**
 * Gson body and response of HomeAutomationService.getBatteryMode / setBatteryMode. The
 * project reads and sets nothing in it, so it declares no field.
 */
public class BatteryMode {
}
