package com.evnelio.common.models.referrals;

/**
 * Gson request body of ReferralService.sendAnalytics. The project never fills it, so it
 * declares no field.
 */
public class ReferralAnalyticsBody {
}
