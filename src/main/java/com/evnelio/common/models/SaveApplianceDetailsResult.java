package com.evnelio.common.models;

/**
 * Gson response of the HomeAutomationService appliance save calls. The project reads
 * nothing from it, so it declares no field.
 */
public class SaveApplianceDetailsResult {
}
