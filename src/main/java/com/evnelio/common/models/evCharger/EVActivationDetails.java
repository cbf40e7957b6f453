package com.evnelio.common.models.evCharger;

/**
 * Gson request body of HomeAutomationService.activateEVCharger. The project never fills
 * it, so it declares no field.
 */
public class EVActivationDetails {
}
