package com.evnelio.common.models.response;

/**
 * Gson response of HomeAutomationService.getPermittedActions. The project reads nothing
 * from it, so it declares no field.
 */
public class HomeAutomationPermittedActionsResponse {
}
