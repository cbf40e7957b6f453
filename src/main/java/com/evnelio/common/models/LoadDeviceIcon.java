package com.evnelio.common.models;

/**
 * One entry of HomeAutomationService.getLoadDeviceIcons. The project reads none of its
 * fields, so it declares none.
 */
public class LoadDeviceIcon {
}
