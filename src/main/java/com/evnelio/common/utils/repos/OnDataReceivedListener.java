/*
 * Outcome of a site-details load: the field overview response, a failure, or an access-forbidden
 * reply.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;

public interface OnDataReceivedListener {
    void onReceive(FieldOverviewResponse response);
    void onFailed();
    void onAccessForbidden();
}
