package com.evnelio.common.models;

/**
 * Gson response of HomeAutomationService.getIsShowSmartHome. The project reads nothing
 * from it, so it declares no field.
 */
public class IsShowSmartHomeResponse {
}
