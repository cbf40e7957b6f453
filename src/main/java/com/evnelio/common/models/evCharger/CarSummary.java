package com.evnelio.common.models.evCharger;

/**
 * One entry of HistoryAnalytics.getCarSummary(). The project reads none of its fields, so
 * it declares none.
 */
public class CarSummary {
}
