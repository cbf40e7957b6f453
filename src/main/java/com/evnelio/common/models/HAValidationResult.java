package com.evnelio.common.models;

/**
 * Result of a home-automation server call, and the base of the HA list responses
 * (BillingAccountsResponse, ScenariosResponse, ...). The project reads none of its fields, so it
 * declares none.
 */
public class HAValidationResult {
}
