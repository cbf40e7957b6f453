package com.evnelio.common.models;

/**
 * Gson request body of NotificationsSettings.updateNotificationsSetting. The project
 * never fills it, so it declares no field.
 */
public class PostNotificationsSettingRequest {
}
