/*
 * Success-or-failure signal for storage data, with no payload.
 */
package com.evnelio.common.utils.repos;

public interface OnStorageDataReceivedListener {
    void onReceive();
    void onFailed();
}
