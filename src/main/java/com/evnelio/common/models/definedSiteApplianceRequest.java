package com.evnelio.common.models;

/**
 * Gson request body of the HomeAutomationService appliancesInventoryModel calls. The
 * project never fills it, so it declares no field. The lower-case name is the one the API
 * declares.
 */
public class definedSiteApplianceRequest {
}
