package com.evnelio.common.models;

/**
 * Gson request body of HomeAutomationService.updateSiteBillingSettings. The project never
 * fills it, so it declares no field.
 */
public class SiteBillingSettingsRequest {
}
