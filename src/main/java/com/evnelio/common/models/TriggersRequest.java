package com.evnelio.common.models;

/**
 * Gson request body of HomeAutomationService.putLoadDeviceTriggers. The project never
 * fills it, so it declares no field.
 */
public class TriggersRequest {
}
