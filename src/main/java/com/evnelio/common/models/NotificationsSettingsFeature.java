package com.evnelio.common.models;

/**
 * One entry of NotificationsSettingsResponse.getFeatures(). The project reads none of its
 * fields, so it declares none.
 */
public class NotificationsSettingsFeature {
}
