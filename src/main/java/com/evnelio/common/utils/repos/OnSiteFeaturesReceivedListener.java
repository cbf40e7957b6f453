/*
 * Signals whether site features loaded; the data itself stays in SiteDetailsRepo.
 */
package com.evnelio.common.utils.repos;

public interface OnSiteFeaturesReceivedListener {
    void onReceive();
    void onFailed();
}
