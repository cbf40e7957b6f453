package com.evnelio.common.models.response;

/**
 * Gson request body of SessionAuditService.sendSessionAudit. The project never fills it,
 * so it declares no field.
 */
public class SessionAuditBody {
}
