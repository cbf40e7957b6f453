/*
 * Callback for a power-flow update: success gets the flow data, pagination data and a loadElapsed
 * value; failure gets a message.
 */
package com.evnelio.common.utils.interfaces;

import com.evnelio.common.models.PowerFlowConnectionsAndBottomElements;
import com.evnelio.common.models.PowerFlowData;

public interface OnReceiveUpdate {
    void onSuccess(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements powerFlowPaginationData, long loadElapsed);

    void onFail(String message);
}
