/*
 * Contract for a chart view: init supplies the click listener, chart communicator, locale and
 * interactive flag, and updateUI renders a MeasurementsResponse.
 */
package com.evnelio.common.charts.interfaces;

import android.view.View;

import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.models.response.MeasurementsResponse;

public interface ChartDataManager {

    void init(View.OnClickListener listener, ChartsCommunicator manager, String locale, boolean isInteractive);

    void updateUI(MeasurementsResponse measurementsResponse);

}
