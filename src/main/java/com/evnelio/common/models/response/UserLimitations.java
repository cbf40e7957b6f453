/*
 * Carries three account-display flags from JSON as public nullable Booleans; a flag missing from
 * the response stays null, so callers must check for null before unboxing.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLimitations {
    @SerializedName("shouldDisplayPendingApprovalAccountMessage")
    @Expose
    public Boolean shouldDisplayPendingApprovalAccountMessage;

    @SerializedName("shouldDisplayLimitedAccountMessage")
    @Expose
    public Boolean shouldDisplayLimitedAccountMessage;

    @SerializedName("shouldDisplayAccountApprovalButton")
    @Expose
    public Boolean shouldDisplayAccountApprovalButton;
}
