/*
 * Declares a callback-based environment-benefits fetch whose callback gets either the result or a
 * failure message.
 */
package com.evnelio.common.utils.interfaces;

import com.evnelio.common.models.EnvironmentBenefits;

public interface EnvironmentBenefitsProvider {
    void getEnvironmentBenefits(OnReceive onReceive);

    interface OnReceive {
        void onSuccess(EnvironmentBenefits environmentBenefits);

        void onFail(String message);
    }
}
