package com.evnelio.common.models.response;

import java.io.Serializable;

/**
 * Charging history time span of an EV charger (JSON "chargingHistoryTimespan"), parcelled as a
 * Serializable with its charger. The project reads none of its fields, so it declares none.
 */
public class ChargingHistoryTimeSpan implements Serializable {
}
