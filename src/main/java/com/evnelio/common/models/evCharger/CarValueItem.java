package com.evnelio.common.models.evCharger;

/**
 * One entry of CarValues.getValues(). The project reads none of its fields, so it declares
 * none.
 */
public class CarValueItem {
}
