/*
 * Builds the storage chart card, a ChartBaseView with the battery chart type, a localized storage
 * title, a hidden title value and the period text from getTime. The factory stores the
 * communicator before calling init, because the base init passes it on to both chart controllers.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.EnergySpanInfo;

import java.util.TimeZone;

public class BatteryChartView extends ChartBaseView {

    public BatteryChartView(Context context) {
        super(context);
        // The type is set before init runs, because init hands it to both controllers and the
        // full-chart broadcast sends it.
        this.chartType = BATTERY;
    }

    @Override
    public void init(EnergySpanInfo energySpanInfo, long siteId, String siteType, boolean isInteractive, int fragmentPagerPosition, TimeZone tzOffset, boolean isStorageEnabled) {
        super.init(energySpanInfo, siteId, siteType, isInteractive, fragmentPagerPosition, tzOffset, isStorageEnabled);
        // The title views are looked up only after super.init. Until then the base data callbacks
        // find mTitleValueTV null and skip it.
        mTitleLabelTV = (TextView) root.findViewById(R.id.chart_title_label);
        mTitleValueTV = (TextView) root.findViewById(R.id.chart_title_value);
        mDateTV = (TextView) root.findViewById(R.id.date_text_view);
        mTitleLabelTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Storage_Title__MAX_20"));
        // setChartTotalValue writes no text for the battery type, so the value starts hidden.
        mTitleValueTV.setVisibility(View.GONE);
        mDateTV.setText(getTime(energySpanInfo));
    }

    public static BatteryChartView newInstance(Context context, EnergySpanInfo energySpanInfo, long siteId, String siteType, boolean isInteractive, int fragmentPagerPosition, TimeZone tzOffset, ChartsCommunicator communicator, boolean isStorageEnabled) {
        BatteryChartView charts = new BatteryChartView(context);
        // This must come before init, which passes the stored communicator into each controller's
        // init.
        charts.setChartCommunicator(communicator);
        charts.init(energySpanInfo, siteId, siteType, isInteractive, fragmentPagerPosition, tzOffset, isStorageEnabled);
        return charts;
    }

}
