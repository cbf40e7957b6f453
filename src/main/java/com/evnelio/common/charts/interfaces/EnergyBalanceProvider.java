package com.evnelio.common.charts.interfaces;

import com.evnelio.common.charts.models.EnergyBalanceModel;

/**
 * Provides the energy balance used in the chart.
 */
public interface EnergyBalanceProvider {

    /**
     * The result comes back through the callback, either as a balance or as an error message.
     */
    void getEnergyBalance(OnReceive callback);

    interface OnReceive {
        void onSuccess(EnergyBalanceModel energyBalance);

        void onFail(String errorMessage);
    }

}
