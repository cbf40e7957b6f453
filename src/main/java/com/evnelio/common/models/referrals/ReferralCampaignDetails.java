package com.evnelio.common.models.referrals;

/**
 * Gson response of ReferralService.getCampaignDetails. The project reads nothing from
 * it, so it declares no field.
 */
public class ReferralCampaignDetails {
}
