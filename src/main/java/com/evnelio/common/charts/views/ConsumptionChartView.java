/*
 * Builds the consumption chart card, a ChartBaseView with the consumption chart type, a localized
 * title and the period text from getTime. Because of this type, setChartTotalValue fills the title
 * value with the summary's consumption total, scaled and with its unit. The factory stores the
 * communicator before init, since init passes it to both chart controllers.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.EnergySpanInfo;

import java.util.TimeZone;

public class ConsumptionChartView extends ChartBaseView {

    public ConsumptionChartView(Context context) {
        super(context);
        // The chart type is set in the constructor, ahead of init, so both controllers and the
        // click broadcast see it.
        this.chartType = CONSUMPTION;
    }

    @Override
    public void init(EnergySpanInfo energySpanInfo, long siteId, String siteType, boolean isInteractive, int fragmentPagerPosition, TimeZone tzOffset, boolean isStorageEnabled) {
        super.init(energySpanInfo, siteId, siteType, isInteractive, fragmentPagerPosition, tzOffset, isStorageEnabled);
        // These are looked up after super.init; until then the base callbacks find mTitleValueTV
        // null and leave it alone.
        mTitleLabelTV = (TextView) root.findViewById(R.id.chart_title_label);
        mTitleValueTV = (TextView) root.findViewById(R.id.chart_title_value);
        mDateTV = (TextView) root.findViewById(R.id.date_text_view);
        mTitleLabelTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Consumption_Title__MAX_20"));
        mDateTV.setText(getTime(energySpanInfo));
    }

    public static ConsumptionChartView newInstance(Context context, EnergySpanInfo energySpanInfo, long siteId, String siteType, boolean isInteractive, int fragmentPagerPosition, TimeZone tzOffset, ChartsCommunicator communicator, boolean isStorageEnabled) {
        ConsumptionChartView charts = new ConsumptionChartView(context);
        // Order matters: init hands the stored communicator to the controllers, so it is set
        // first.
        charts.setChartCommunicator(communicator);
        charts.init(energySpanInfo, siteId, siteType, isInteractive, fragmentPagerPosition, tzOffset, isStorageEnabled);
        return charts;
    }
}
