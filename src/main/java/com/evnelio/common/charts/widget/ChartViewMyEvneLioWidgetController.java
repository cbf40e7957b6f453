/*
 * Holds the shared state and helpers for a dashboard widget chart. The constructor records the
 * context, the span info and the interactive flag, and derives two visibility flags from them. It
 * also looks up the chart card, container and unit views under the given root view. Subclasses
 * build their chart into those views and style each series by its category key through the color
 * and drawable lookups. The two date helpers turn a timestamp into a 15-minute slot for day spans;
 * getXPositionForDate reads dashboardCharts, so a subclass must assign that field before calling
 * it.
 */
package com.evnelio.common.charts.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.EnergySpanInfo;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

public class ChartViewMyEvneLioWidgetController {
    protected Context context;
    protected DashboardCharts dashboardCharts;

    // Flags
    protected boolean mIsInteractive;
    protected boolean mIsBatteryChartVisible;
    protected boolean mIsExportImportVisible;
    protected EnergySpanInfo mEnergySpanInfo;

    // Views
    protected LinearLayout powerChartWrapper;
    protected TextView mChartPowerUnit;
    protected LinearLayout chartContainer;

    public LinearLayout getWidgetChartWrapper() {
        return chartContainer;
    }

    public ChartViewMyEvneLioWidgetController(View main_view, Context context, boolean isInteractive, EnergySpanInfo energySpanInfo) {

        this.context = context;
        this.mEnergySpanInfo = energySpanInfo;
        this.mIsInteractive = isInteractive;

        // Time period 0 is a single day
        mIsBatteryChartVisible = (energySpanInfo.getTimePeriod() == 0 && !mIsInteractive);
        mIsExportImportVisible = (energySpanInfo.getTimePeriod() != 0 && !mIsInteractive);

        // Find views
        powerChartWrapper = main_view.findViewById(R.id.chart_card);
        chartContainer = main_view.findViewById(R.id.chart_container);
        mChartPowerUnit = main_view.findViewById(R.id.power_unit);
    }

    void SetChartDataSetVisibility() {

    }

    /**
     * Maps a category key to its fill gradient. consumption, storagePower, import, export and any
     * unknown key all share the consumption gradient, so only selfConsumption, volthera and the
     * two production keys get their own. A null key throws NullPointerException, as any switch on
     * a null String does.
     */
    protected Drawable getChartFillDrawable(String chartCategory) {
        switch (chartCategory) {
            case "selfConsumption":
                return context.getResources().getDrawable(R.drawable.gradient_self_consumption);

            case "volthera":
                return context.getResources().getDrawable(R.drawable.gradient_volthera);

            case "storagePower":
            case "consumption":
            default:
                return context.getResources().getDrawable(R.drawable.gradient_consumption);

            case "solarProduction":
            case "systemProduction":
                return context.getResources().getDrawable(R.drawable.gradient_production);
            case "import":
                return context.getResources().getDrawable(R.drawable.gradient_consumption);

            case "export":
                return context.getResources().getDrawable(R.drawable.gradient_consumption);
        }
    }

    /**
     * Resolves colors through the application context from CommonInitializer, not the stored
     * context. Unlike the drawable lookup, import, export and storagePower each get their own
     * color, and only unknown keys fall back to the constant below.
     */
    protected int getChartFillColor(String chartCategory) {
        switch (chartCategory) {
            case "selfConsumption":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartSelfConsumptionFill);

            case "volthera":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_chart_volthera);

            case "consumption":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartConsumptionFill);

            case "solarProduction":
            case "systemProduction":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartSystemProductionFill);

            case "import":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartImportFill);

            case "export":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartExportFill);

            case "storagePower":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartBatteryLabel);

            default:
                // Opaque black
                return -16777216;
        }
    }

    /**
     * Counts the entries whose visibility flag is set by stepping the iterator exactly size()
     * times; an empty map returns 0, and a null value in the map throws when its flag is read.
     */
    protected int getVisibleNumberDataSets(Map<String, ChartDataSetVisibilityMap> DataSetVisibilityMap) {
        int i = 0;
        int numberVisibleDataSets = 0;
        Iterator it = DataSetVisibilityMap.entrySet().iterator();
        while (i < DataSetVisibilityMap.size()) {
            Map.Entry dataSet = (Map.Entry) it.next();
            ChartDataSetVisibilityMap tempDataSet = (ChartDataSetVisibilityMap) dataSet.getValue();
            if (tempDataSet.getVisible()) {
                numberVisibleDataSets += 1;
            }
            i += 1;
        }
        return numberVisibleDataSets;
    }

    /**
     * Returns 0 for any span other than a day. For a day, the minutes between the span start and
     * the requested time are divided by 15 with integer division: a start at 00:00 and a request
     * at 10:37 give 637 minutes and slot 42. Copying the start into a GMT calendar does not change
     * the millisecond difference.
     */
    public int getXIndexForDate(Calendar requestedDate) {
        Calendar startDateGMT = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        startDateGMT.setTimeInMillis(mEnergySpanInfo.getPeriodStartDate().getTimeInMillis());

        if (mEnergySpanInfo.getTimePeriod() != 0) {
            return 0;
        }

        // One index per 15 minutes
        int val = (int) ((requestedDate.getTimeInMillis() - startDateGMT.getTimeInMillis()) / (60 * 1000));
        return val / 15;
    }

    /**
     * Same arithmetic as getXIndexForDate, but measured from the data start date of
     * dashboardCharts, which must already be assigned. Because integer division truncates toward
     * zero, a time 20 minutes before the start gives slot -1, while 10 minutes before still gives
     * 0.
     */
    protected int getXPositionForDate(Calendar requestedDate) {

        Calendar startDateGMT = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        startDateGMT.setTimeInMillis(dashboardCharts.getDataStartDate().getTimeInMillis());
        if (mEnergySpanInfo.getTimePeriod() != 0) {
            return 0;
        }
        int val = (int) ((requestedDate.getTimeInMillis() - startDateGMT.getTimeInMillis()) / (60 * 1000));
        return val / 15;
    }
}
