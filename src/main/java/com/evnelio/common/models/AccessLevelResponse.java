package com.evnelio.common.models;

/**
 * Gson response of HomeAutomationService.getAccountAccessLevel. The project reads nothing
 * from it, so it declares no field.
 */
public class AccessLevelResponse {
}
