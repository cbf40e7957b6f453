/*
 * init answers through OnReceiveInit; update takes existing PowerFlowData and answers through
 * OnReceiveUpdate.
 */
package com.evnelio.common.utils.interfaces;

import com.evnelio.common.models.PowerFlowData;

public interface PowerFlowProvider {

    void init(OnReceiveInit onCompleteListener);

    void update(PowerFlowData powerFlowData, OnReceiveUpdate onReceiveUpdate);
}
