package com.evnelio.common.models;

/**
 * Gson response of the HomeAutomationService excess-PV priorities reads. The project reads
 * nothing from it, so it declares no field.
 */
public class ExcessPvPriorities {
}
