/*
 * Response model that adds a billingAccounts list, filled by Gson, to the fields inherited from
 * HAValidationResult.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.BillingAccount;
import com.evnelio.common.models.HAValidationResult;

import java.util.ArrayList;

public class BillingAccountsResponse extends HAValidationResult {

    @Expose @SerializedName("billingAccounts")
    private ArrayList<BillingAccount> billingAccounts;

    /**
     * Returns the stored list itself, so changes made by one caller are seen by later callers;
     * null when the key was absent.
     */
    public ArrayList<BillingAccount> getBillingAccounts() {
        return billingAccounts;
    }
}
