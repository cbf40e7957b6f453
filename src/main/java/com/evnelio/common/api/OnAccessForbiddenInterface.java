/*
 * Two callbacks that an implementer provides for reacting when access is forbidden.
 */
package com.evnelio.common.api;

public interface OnAccessForbiddenInterface {
    void switchTabOnAccessForbidden();
    void forceSiteReloadOnAccessForbidden();
}
