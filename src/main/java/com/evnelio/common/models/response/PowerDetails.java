package com.evnelio.common.models.response;

/**
 * Value of PowerDetailsResponse.getPowerDetails(). The project reads none of its fields,
 * so it declares none.
 */
public class PowerDetails {
}
