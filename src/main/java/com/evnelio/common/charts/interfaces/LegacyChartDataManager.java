/*
 * Same two-method contract as ChartDataManager, except that updateUI renders DashboardCharts
 * instead of a MeasurementsResponse.
 */
package com.evnelio.common.charts.interfaces;

import android.view.View;

import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.models.DashboardCharts;

public interface LegacyChartDataManager {

    void init(View.OnClickListener listener, ChartsCommunicator manager, String locale, boolean isInteractive);

    void updateUI(DashboardCharts dashboardCharts);

}
