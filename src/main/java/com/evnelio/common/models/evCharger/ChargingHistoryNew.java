package com.evnelio.common.models.evCharger;

/**
 * Gson response of HomeAutomationService.getEVChargerHistory. The project reads nothing
 * from it, so it declares no field.
 */
public class ChargingHistoryNew {
}
