/*
 * Callback for power-flow initialization: success gets the flow data plus its last page; failure
 * gets a message.
 */
package com.evnelio.common.utils.interfaces;

import com.evnelio.common.models.PowerFlowConnectionsAndBottomElements;
import com.evnelio.common.models.PowerFlowData;

public interface OnReceiveInit {
    void onSuccess(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements lastFlowPage);

    void onFail(String message);
}
