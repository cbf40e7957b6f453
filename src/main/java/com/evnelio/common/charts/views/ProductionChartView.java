/*
 * Builds the production chart card, a ChartBaseView with a localized title and the period text
 * from getTime. The constructor picks between two chart type keys. Both make setChartTotalValue
 * show the summary's production total, but the key also goes to the chart controllers and the
 * full-chart broadcast, so they can tell a production-only site apart. The factory stores the
 * communicator before init so that the controllers receive it.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.EnergySpanInfo;

import java.util.TimeZone;

public class ProductionChartView extends ChartBaseView {

    public ProductionChartView(Context context, boolean isOnlyProductionSite) {
        super(context);
        // For example, passing true yields "production_only" and false yields "production"; the
        // title value is filled from the production total in both cases.
        this.chartType = isOnlyProductionSite ? PRODUCTION_ONLY : PRODUCTION;
    }

    @Override
    public void init(EnergySpanInfo energySpanInfo, long siteId, String siteType, boolean isInteractive, int fragmentPagerPosition, TimeZone tzOffset, boolean isStorageEnabled) {
        super.init(energySpanInfo, siteId, siteType, isInteractive, fragmentPagerPosition, tzOffset, isStorageEnabled);
        // Bound after super.init; the base data callbacks skip the value view while it is still
        // null.
        mTitleLabelTV = (TextView) root.findViewById(R.id.chart_title_label);
        mTitleValueTV = (TextView) root.findViewById(R.id.chart_title_value);
        mDateTV = (TextView) root.findViewById(R.id.date_text_view);
        mTitleLabelTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Production_Title__MAX_20"));
        mDateTV.setText(getTime(energySpanInfo));
    }

    public static ProductionChartView newInstance(Context context, EnergySpanInfo energySpanInfo, long siteId, String siteType, boolean isInteractive, int fragmentPagerPosition, TimeZone tzOffset, ChartsCommunicator communicator, boolean isStorageEnabled, boolean isOnlyProductionSite) {
        ProductionChartView charts = new ProductionChartView(context, isOnlyProductionSite);
        // Set before init, which passes the communicator into each controller's init exactly once.
        charts.setChartCommunicator(communicator);
        charts.init(energySpanInfo, siteId, siteType, isInteractive, fragmentPagerPosition, tzOffset, isStorageEnabled);
        return charts;
    }

}
