package com.evnelio.common.models;

/**
 * Gson request body of FCMService.deleteFCMTokenInfo. The project never fills it, so it
 * declares no field.
 */
public class FCMDeleteTokenInfoRequest {
}
