package com.evnelio.common.models;

/**
 * A site billing account, as listed by BillingAccountsResponse and sent by
 * HomeAutomationService.putSiteBillingAccount. The project reads and sets none of its fields, so it
 * declares none.
 */
public class BillingAccount {
}
