/*
 * Builds and feeds one cubic line chart for the dashboard widget, but only for day spans (time
 * period 0); for any other span no chart is created and updateUI just hides the card. The caller
 * runs init first, which creates the chart inside the inherited card view and stores the shared
 * visibility map. It then calls updateUI with each new DashboardCharts, which stores the data and
 * turns up to five known categories into filled line series. updateUI also sets the unit label
 * from the Y-axis maximum and hides the series that the map marks invisible. Tapping a point
 * appends a one-entry marker series after the real series, and the next tap removes it first.
 */
package com.evnelio.common.charts.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.interfaces.LegacyChartDataManager;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.charts.utils.CubicLineChart;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.LegacyPowerEnergyCategory;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.utils.PowerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineChartMyEvneLioWidgetController extends ChartViewMyEvneLioWidgetController implements OnChartValueSelectedListener, LegacyChartDataManager {

    private CubicLineChart mLinePowerChart;
    private CubicLineChart mLineBatteryChart;
    /**
     * Keyed by series label. init and the setter store the caller's map itself, so flags the
     * caller changes later are applied at the next updateUI.
     */
    private Map<String, ChartDataSetVisibilityMap> lineVisibleDataSetMap = new HashMap<>();
    /**
     * Number of real series in the current data; the tap marker added by onValueSelected sits at
     * exactly this index.
     */
    private int mNumberOfLineDataSets;
    /**
     * Handed to showData by updateUI.
     */
    private boolean animateChart;
    private SolarField site;

    public LineChartMyEvneLioWidgetController(View main_view, Context context, boolean isMainChart, EnergySpanInfo energySpanInfo,
                                                boolean animate, SolarField site) {
        super(main_view, context, isMainChart, energySpanInfo);
        this.animateChart = animate;
        this.site = site;

    }

    /**
     * For spans longer than a day mLinePowerChart stays null; updateUI, SetChartDataSetVisibility
     * and showData all check the time period before touching the chart.
     */
    public void init(View.OnClickListener chartView_onClickListener, Map<String, ChartDataSetVisibilityMap> lineVisibleDataSetMap, boolean isBattery) {

        // Create and add the chart
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            mLinePowerChart = createLineChart(powerChartWrapper, chartView_onClickListener);
        }

        setLineVisibleDataSetMap(lineVisibleDataSetMap);
    }

    private CubicLineChart createLineChart(LinearLayout chartLayout, View.OnClickListener chartView_onClickListener) {

        // Create the chart view
        CubicLineChart lineChart = new CubicLineChart(context);

        // Disable hardware acceleration on older devices
        if (Build.VERSION.SDK_INT < 21) {
            lineChart.setHardwareAccelerationEnabled(false);
        }

        // Set chart options

        // Flags
        lineChart.setDragEnabled(mIsInteractive);
        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(mIsInteractive);
        lineChart.setPinchZoom(mIsInteractive);
        lineChart.setDoubleTapToZoomEnabled(mIsInteractive);
        lineChart.setHighlightPerTapEnabled(mIsInteractive);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.getDescription().setText("");
        lineChart.setNoDataText(LocalizationManager.getInstance().getString("API_Charts_No_Data"));
        lineChart.setNoDataTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));
        lineChart.setExtraOffsets(0f, 0f, 0f, 4f);
        // Only the non-interactive chart takes the outer click listener; an interactive one keeps
        // its touches for the gestures above.
        if (!mIsInteractive) {
            lineChart.setOnClickListener(chartView_onClickListener);
        }
        // Legend
        lineChart.getLegend().setEnabled(false);

        // X-Axis
        XAxis xValues = lineChart.getXAxis();
        xValues.setPosition(XAxis.XAxisPosition.BOTTOM);
        xValues.setTextColor(ContextCompat.getColor(context, R.color.light_black));
        xValues.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        xValues.setAxisLineColor(ContextCompat.getColor(context, R.color.black));
        xValues.setAxisLineWidth(2);
        xValues.setDrawGridLines(false);
        xValues.setCenterAxisLabels(false);
        // Granularity 1 keeps labels on whole slot numbers, never between two 15-minute slots.
        xValues.setGranularity(1.0f);
        xValues.setValueFormatter(new DateXAxisValueFormatter(mEnergySpanInfo.getTimePeriod(), mEnergySpanInfo.getPeriodStartDate().getTimeInMillis(), null, true));
        xValues.setTextSize(12f);
        xValues.setLabelCount(5);

        // Y-Axis (left)
        lineChart.getAxisRight().setEnabled(false);
        YAxis yAxis = lineChart.getAxisLeft();
        // The Y axis starts at 0, which matches setLineData plotting negative values as 0;
        // setSpaceTop(30) leaves 30 percent headroom above the highest value.
        yAxis.setAxisMinimum(0f);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(30);
        yAxis.setTextColor(ContextCompat.getColor(context, R.color.light_black));
        yAxis.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        yAxis.setAxisLineWidth(2);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setXOffset(8);
        yAxis.setValueFormatter(new EnergyYAxisValueFormatter());
        yAxis.setTextSize(12f);
        yAxis.setLabelCount(5);

        // Add the chart to the UI
        LinearLayout.LayoutParams chartLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The card is made visible and the chart fills it; each call adds one more chart view to
        // the same card.
        chartLayout.setVisibility(View.VISIBLE);
        chartLayout.addView(lineChart, chartLayoutParams);

        return lineChart;
    }

    @Override
    public void updateUI(DashboardCharts dashboardCharts) {
        this.dashboardCharts = dashboardCharts;

        if (mEnergySpanInfo.getTimePeriod() == 0) {

            powerChartWrapper.setVisibility(View.VISIBLE);

            // Read the chart data
            setLineData(dashboardCharts);
            // Update the unit text
            mChartPowerUnit.setText(PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().getAxisMaximum(), mEnergySpanInfo.getTimePeriod() == 0));

            // Hiding runs after setLineData because the new data sets are created visible.
            SetChartDataSetVisibility();

            // Show the data
            showData(mEnergySpanInfo.getTimePeriod() == 0 && animateChart);
        } else {
            powerChartWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // Remove the circle data set
        if (mLinePowerChart.getData().getDataSetCount() > mNumberOfLineDataSets) {
            mLinePowerChart.getData().removeDataSet(mNumberOfLineDataSets);
        }

        // Verify the data
        if (mLinePowerChart.getData().getDataSetByIndex(h.getDataSetIndex()) == null) {
            mLinePowerChart.setMarker(null);
            return;
        }

        // The entry's X value is used as an index into the series, so an X at or beyond the entry
        // count is ignored: X 96 on a series of 60 entries draws nothing.
        if (mLinePowerChart.getData().getDataSetByIndex(h.getDataSetIndex()).getEntryCount() <= e.getX()) {
            return;
        }

        // Set the selected point
        LineDataSet circleDataSet = copyLineDataSetWithSelectedValue(mLinePowerChart.getData().getDataSetByIndex(h.getDataSetIndex()), (int) e.getX());
        circleDataSet.setDrawValues(false);
        circleDataSet.setCircleColor(mLinePowerChart.getData().getDataSetByIndex(h.getDataSetIndex()).getColor());
        circleDataSet.setCircleSize(4f);
        circleDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        circleDataSet.setDrawCircles(true);
        mLinePowerChart.getLineData().addDataSet(circleDataSet);
        mLinePowerChart.invalidate();
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Builds a one-entry series at X equal to index, taking Y from the entry at that position in
     * the source. It copies the colors, circle settings and highlight color so the marker matches
     * its source line.
     */
    private LineDataSet copyLineDataSetWithSelectedValue(ILineDataSet dataSet, int index) {
        ArrayList<Entry> values = new ArrayList<>();
        values.add(new Entry(index, dataSet.getEntryForIndex(index).getY()));

        LineDataSet selectedDataSet = new LineDataSet(values, dataSet.getLabel());
        selectedDataSet.setColors(dataSet.getColors());
        selectedDataSet.setCircleRadius(dataSet.getCircleRadius());
        selectedDataSet.setDrawCircles(dataSet.isDrawCirclesEnabled());
        selectedDataSet.setHighLightColor(dataSet.getHighLightColor());

        return selectedDataSet;
    }

    private void setLineData(DashboardCharts dashboardCharts) {

        // Verify the charts data
        if (dashboardCharts == null) {
            return;
        }

        // Calculate the X-Axis range
        int xLineRange = 0;

        // Point counts per period: a day has 97, the 96 quarter-hours plus one closing point; a
        // week 7; a month the number of days in the end date's month; a year 12. Any other period
        // leaves 0, which stops every series before its first point.
        switch (mEnergySpanInfo.getTimePeriod()) {
            case 0:
                // 15-minute intervals over a day
                xLineRange = 97;
                break;
            case 1:
                xLineRange = 7;
                break;
            case 2:
                xLineRange = mEnergySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                xLineRange = 12;
                break;
        }

        // Fill the X-Axis with values
        List<String> xVals = new ArrayList<>();
        for (int i = 0; i < xLineRange; i++) {
            xVals.add(String.valueOf(i + 1));
        }

        // Recounted from zero on every call and raised once for each series actually added.
        mNumberOfLineDataSets = 0;
        boolean hasValues = false;

        // hasValues turns true as soon as any category, plotted or not, has a non-empty series.
        // With none, the unit label is hidden and the chart keeps its previous data.
        if (dashboardCharts.getPowerEnergyIntervals() != null) {

            for (Map.Entry<String, LegacyPowerEnergyCategory> powerEnergyCategory : dashboardCharts.getPowerEnergyIntervals().entrySet()) {
                if (powerEnergyCategory.getValue().getDateSeries() != null && powerEnergyCategory.getValue().getDateSeries().size() > 0) {
                    hasValues = true;
                    break;
                }
            }
        }


        // Hide the unit text if there are no values
        if (!hasValues) {
            mChartPowerUnit.setVisibility(View.INVISIBLE);
            return;
        } else {
            mChartPowerUnit.setVisibility(View.VISIBLE);
        }

        // Setup the data for each line
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<String> chartCategories = new ArrayList<>();

        // Fill the data categories by order
        if (dashboardCharts.getPowerEnergyIntervals().get("solarProduction") != null) {
            chartCategories.add("solarProduction");
        }

        if (dashboardCharts.getPowerEnergyIntervals().get("systemProduction") != null) {
            chartCategories.add("systemProduction");
        }

        if (dashboardCharts.getPowerEnergyIntervals().get("consumption") != null) {
            chartCategories.add("consumption");
        }

        if (dashboardCharts.getPowerEnergyIntervals().get("selfConsumption") != null) {
            chartCategories.add("selfConsumption");
        }

        if (dashboardCharts.getPowerEnergyIntervals().get("volthera") != null) {
            chartCategories.add("volthera");
        }

        for (String chartCategory : chartCategories) {
            // Verify the category has series
            if (dashboardCharts.getPowerEnergyIntervals().get(chartCategory).getDateSeries() == null || dashboardCharts.getPowerEnergyIntervals().get(chartCategory).getDateSeries().size() == 0) {
                continue;
            }

            // Read the data values
            ArrayList<Entry> dataValues = new ArrayList<>();
            boolean allZeros = true;

            for (DateSeries power : dashboardCharts.getPowerEnergyIntervals().get(chartCategory).getDateSeries()) {

                // Verify we don't have extra values
                if (dataValues.size() == xLineRange)
                    break;

                float val = 0;

                // allZeros turns false only on a strictly positive value, and negative values are
                // plotted as 0. A series of -2, 0, 3 becomes 0, 0, 3 and is kept, while -1, 0 is
                // skipped entirely.
                if (allZeros && power.getValue() > 0) {
                    allZeros = false;
                }

                if (power.getValue() >= 0) {
                    val = power.getValue();
                }

                // X comes from each point's timestamp, not its place in the list, so a gap in the
                // timestamps leaves a gap in X.
                dataValues.add(new Entry(getXPositionForDate(power.getDate()), val));
            }

            // Verify we have data
            if (dataValues.size() <= 0 || allZeros) {
                continue;
            }

            LineDataSet seriesData = new LineDataSet(dataValues, chartCategory);
            seriesData.setLineWidth(1.0f);
            seriesData.setDrawCircles(false);
            seriesData.setDrawCircleHole(false);
            seriesData.setDrawFilled(true);
            seriesData.setFillDrawable(getChartFillDrawable(chartCategory));
            seriesData.setFillAlpha(0);
            seriesData.setColor(getChartFillColor(chartCategory));
            seriesData.setDrawValues(false);
            seriesData.setCubicIntensity(0.08f);
            seriesData.setDrawHighlightIndicators(false);
            // Highlighting follows the interactive flag, as tap highlighting does in
            // createLineChart.
            seriesData.setHighlightEnabled(mIsInteractive);
            seriesData.setLabel(chartCategory);
            mNumberOfLineDataSets++;
            dataSets.add(seriesData);
        }

        for (int i = 0; i < dataSets.size(); i++) {
            addLegendItem(dataSets.get(i).getColor(), dataSets.get(i).getLabel());
        }

        // When filtering leaves no series, setData is skipped and the chart keeps its previous
        // data.
        if (dataSets.size() == 0) {
            return;
        }

        LineData lineData = new LineData(dataSets);
        mLinePowerChart.setData(lineData);
        mLinePowerChart.invalidate();
    }


    private void addLegendItem(int color, String name) {
    }

    @Override
    protected void SetChartDataSetVisibility() {
        // Line Chart
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            for (int i = 0; i < lineVisibleDataSetMap.size(); i++) {

                if (mLinePowerChart.getLineData() != null && mLinePowerChart.getLineData().getDataSetByIndex(i) != null) {
                    String dataSetName = mLinePowerChart.getLineData().getDataSetByIndex(i).getLabel();
                    boolean visibility = lineVisibleDataSetMap.get(dataSetName).getVisible();
                    if (!visibility) {
                        mLinePowerChart.getLineData().getDataSetByIndex(i).setVisible(false);
                    }
                }
            }

            // The chart is notified and redrawn even when no flag changed.
            mLinePowerChart.notifyDataSetChanged();
            mLinePowerChart.invalidate();

        }
    }

    public Map<String, ChartDataSetVisibilityMap> getLineVisibleDataSetMap() {
        return lineVisibleDataSetMap;
    }

    /**
     * For a day span this only redraws the chart; for other periods no chart exists and nothing
     * happens.
     */
    public void showData(boolean doAnimation) {
        // Line Chart
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            mLinePowerChart.invalidate();
        }
    }

    public void setLineVisibleDataSetMap(Map<String, ChartDataSetVisibilityMap> lineVisibleDataSetMap) {
        this.lineVisibleDataSetMap = lineVisibleDataSetMap;
    }

    @Override
    public void init(View.OnClickListener chartView_onClickListener, ChartsCommunicator chartsCommunicator, String name, boolean isBattery) {
    }

}
