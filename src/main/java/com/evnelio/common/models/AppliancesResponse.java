package com.evnelio.common.models;

/**
 * Gson response of the HomeAutomationService appliance calls (getCarDetails, removeCar,
 * removeOtherCar, connectAppliance). The project reads nothing from it, so it declares no field.
 */
public class AppliancesResponse {
}
