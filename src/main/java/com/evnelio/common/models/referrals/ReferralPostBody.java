package com.evnelio.common.models.referrals;

/**
 * Gson request body of ReferralService.recommendInstaller and signUpForReferral. The
 * project never fills it, so it declares no field.
 */
public class ReferralPostBody {
}
