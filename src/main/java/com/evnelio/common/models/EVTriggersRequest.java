package com.evnelio.common.models;

/**
 * Gson request body of HomeAutomationService.putEVLoadDeviceTriggers. The project never
 * fills it, so it declares no field.
 */
public class EVTriggersRequest {
}
