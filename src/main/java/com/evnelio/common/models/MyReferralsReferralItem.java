package com.evnelio.common.models;

/**
 * One entry of ReferralService.getReferrals. The project reads none of its fields, so it
 * declares none.
 */
public class MyReferralsReferralItem {
}
