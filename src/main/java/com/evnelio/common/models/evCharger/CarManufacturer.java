package com.evnelio.common.models.evCharger;

/**
 * One value of EVCarDetail.getManufacturers(). The project reads none of its fields, so
 * it declares none.
 */
public class CarManufacturer {
}
