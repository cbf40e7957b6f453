package com.evnelio.common.models;

/**
 * Gson request body of HomeAutomationService.postOtherCar. The project never fills it, so
 * it declares no field.
 */
public class OtherCarDetailsRequest {
}
