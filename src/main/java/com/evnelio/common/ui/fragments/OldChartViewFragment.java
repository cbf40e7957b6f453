package com.evnelio.common.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.evnelio.common.R;
import com.evnelio.common.charts.controllers.ChartBaseViewController;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.charts.widget.LineChartMyEvneLioWidgetController;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.PowerManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.LegacyPowerEnergyCategory;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.utils.PowerUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page of the legacy dashboard chart section: the power line of a day, or the energy bars of
 * a week, month, year or billing chunk. The data comes from PowerManager's cache, kept per page
 * position and time period, or else from the server through ChartsRepo. A tap on a
 * non-interactive chart asks the listener to open the charts screen at this page.
 */
public class OldChartViewFragment extends Fragment {

    private static final String ARG_ENERGY_SPAN = "arg_energy_span";
    private static final String ARG_SOLAR_FIELD = "arg_solar_field";
    private static final String ARG_IS_INTERACTIVE = "arg_is_interactive";
    private static final String ARG_POSITION = "arg_position";
    private static final String ARG_BILLING_CYCLE_DATA = "arg_billing_cycle_data";

    /**
     * The categories drawn, in this order, as on the day's power line.
     */
    private static final String[] CHART_CATEGORIES = {"solarProduction", "systemProduction", "consumption", "selfConsumption", "volthera"};
    /**
     * The bars of one point share a slot of width 1 with this space between slots.
     */
    private static final float BAR_GROUP_SPACE = 0.2f;

    private EnergySpanInfo mEnergySpanInfo;
    private SolarField mSolarField;
    private boolean mIsInteractive;
    private int mPosition;
    private BillingCycleData mBillingCycleData;
    private IOnChartActionListener mOnChartActionListener;

    private TextView mPowerUnit;
    private LineChartMyEvneLioWidgetController mLineChartController;
    private BarChart mBarChart;
    private EnergyYAxisValueFormatter mBarYAxisValueFormatter;
    /**
     * The chart shown, the line or the bar chart; null before the view exists.
     */
    private BarLineChartBase<?> mChart;

    private final View.OnClickListener mOnChartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnChartActionListener.onClick(mPosition);
        }
    };

    /**
     * @param energySpanInfo the span with the bounds of this page's period
     * @param position       the page's position in the pager, which keys the chart cache
     */
    public static OldChartViewFragment newInstance(EnergySpanInfo energySpanInfo, SolarField solarField, boolean isInteractive, int position,
                                                   BillingCycleData billingCycleData) {
        OldChartViewFragment fragment = new OldChartViewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ENERGY_SPAN, energySpanInfo);
        args.putParcelable(ARG_SOLAR_FIELD, solarField);
        args.putBoolean(ARG_IS_INTERACTIVE, isInteractive);
        args.putInt(ARG_POSITION, position);
        args.putParcelable(ARG_BILLING_CYCLE_DATA, billingCycleData);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnChartActionListener(IOnChartActionListener onChartActionListener) {
        mOnChartActionListener = onChartActionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEnergySpanInfo = getArguments().getParcelable(ARG_ENERGY_SPAN);
        mSolarField = getArguments().getParcelable(ARG_SOLAR_FIELD);
        mIsInteractive = getArguments().getBoolean(ARG_IS_INTERACTIVE);
        mPosition = getArguments().getInt(ARG_POSITION);
        mBillingCycleData = getArguments().getParcelable(ARG_BILLING_CYCLE_DATA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_old_chart_view, container, false);
        LinearLayout chartCard = rootView.findViewById(R.id.chart_card);
        mPowerUnit = rootView.findViewById(R.id.power_unit);

        if (mEnergySpanInfo.getTimePeriod() == 0) {
            mLineChartController = new LineChartMyEvneLioWidgetController(rootView, getContext(), mIsInteractive, mEnergySpanInfo, true, mSolarField);
            // No data set is hidden.
            mLineChartController.init(mOnChartClickListener, new HashMap<String, ChartDataSetVisibilityMap>(), false);
            for (int i = 0; i < chartCard.getChildCount(); i++) {
                if (chartCard.getChildAt(i) instanceof BarLineChartBase) {
                    mChart = (BarLineChartBase<?>) chartCard.getChildAt(i);
                }
            }
        } else {
            mBarChart = createBarChart(chartCard);
            mChart = mBarChart;
        }

        loadData();
        return rootView;
    }

    /**
     * Zoom and drag follow interactivity, as on the day's line. Only a non-interactive chart
     * reports taps.
     */
    private BarChart createBarChart(LinearLayout chartCard) {
        BarChart barChart = new BarChart(getContext());
        barChart.setDragEnabled(mIsInteractive);
        barChart.setScaleYEnabled(false);
        barChart.setScaleXEnabled(mIsInteractive);
        barChart.setPinchZoom(mIsInteractive);
        barChart.setDoubleTapToZoomEnabled(mIsInteractive);
        barChart.setHighlightPerTapEnabled(false);
        barChart.getDescription().setText("");
        barChart.setNoDataText(LocalizationManager.getInstance().getString("API_Charts_No_Data"));
        barChart.getLegend().setEnabled(false);
        if (!mIsInteractive) {
            barChart.setOnClickListener(mOnChartClickListener);
        }

        // A point's bars fill the slot from x to x + 1, so the labels sit at the slots' centres.
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new DateXAxisValueFormatter(mEnergySpanInfo.getTimePeriod(), mEnergySpanInfo.getPeriodStartDate().getTimeInMillis(),
                mBillingCycleData, mIsInteractive));

        barChart.getAxisRight().setEnabled(false);
        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawGridLines(false);
        mBarYAxisValueFormatter = new EnergyYAxisValueFormatter();
        yAxis.setValueFormatter(mBarYAxisValueFormatter);

        chartCard.addView(barChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return barChart;
    }

    /**
     * The server request blocks, so it runs on a thread of its own, and its answer, which
     * ChartsRepo gives on that thread when it has it cached, is posted to the main thread.
     */
    private void loadData() {
        final int timePeriod = mEnergySpanInfo.getTimePeriod();
        if (PowerManager.getInstance().hasData(mPosition, timePeriod)) {
            showData(PowerManager.getInstance().getData(mPosition, timePeriod));
            return;
        }

        ChartsRepo.getInstance().init(mSolarField.getSiteId(), mSolarField.getSiteType());
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChartsRepo.getInstance().getLegacyChartData(mEnergySpanInfo, mBillingCycleData, new ChartsRepo.OnLegacyChartDataReceivedListener() {
                    @Override
                    public void onReceive(final Cacheable result) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                addToCache((DashboardCharts) result, timePeriod);
                                // The page may have lost its view while the data was on its way.
                                if (getView() != null) {
                                    showData((DashboardCharts) result);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        // The chart keeps its no-data text.
                    }
                });
            }
        }).start();
    }

    private void addToCache(DashboardCharts dashboardCharts, int timePeriod) {
        switch (timePeriod) {
            case 0:
                PowerManager.getInstance().addDayEnergyItem(dashboardCharts, mPosition);
                break;
            case 1:
                PowerManager.getInstance().addWeekEnergyItem(dashboardCharts, mPosition);
                break;
            case 2:
                PowerManager.getInstance().addMonthEnergyItem(dashboardCharts, mPosition);
                break;
            case 3:
                PowerManager.getInstance().addYearEnergyItem(dashboardCharts, mPosition);
                break;
            case 4:
                PowerManager.getInstance().addBillingEnergyItem(dashboardCharts, mPosition);
                break;
        }
    }

    private void showData(DashboardCharts dashboardCharts) {
        if (mLineChartController != null) {
            mLineChartController.updateUI(dashboardCharts);
        } else {
            setBarData(dashboardCharts);
        }
    }

    /**
     * One bar data set per category with values, a bar per point of its series. Missing values
     * (-1) get no bar. Without any series the chart keeps its no-data text.
     */
    private void setBarData(DashboardCharts dashboardCharts) {
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        int pointCount = 0;
        float maxValue = 0;

        for (String category : CHART_CATEGORIES) {
            LegacyPowerEnergyCategory powerEnergyCategory = dashboardCharts.getPowerEnergyIntervals().get(category);
            if (powerEnergyCategory == null || powerEnergyCategory.getDateSeries() == null || powerEnergyCategory.getDateSeries().isEmpty()) {
                continue;
            }

            ArrayList<BarEntry> entries = new ArrayList<>();
            for (DateSeries dateSeries : powerEnergyCategory.getDateSeries()) {
                float value = Math.max(dateSeries.getValue(), 0f);
                entries.add(new BarEntry(entries.size(), value));
                maxValue = Math.max(maxValue, value);
            }
            pointCount = Math.max(pointCount, entries.size());

            BarDataSet dataSet = new BarDataSet(entries, category);
            dataSet.setColor(ChartBaseViewController.getLegacySolidChartColor(category));
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(false);
            dataSets.add(dataSet);
        }

        if (dataSets.isEmpty()) {
            mPowerUnit.setVisibility(View.INVISIBLE);
            return;
        }

        BarData barData = new BarData(dataSets);
        barData.setBarWidth((1f - BAR_GROUP_SPACE) / dataSets.size());
        barData.groupBars(0f, BAR_GROUP_SPACE, 0f);
        mBarChart.getXAxis().setAxisMinimum(0f);
        mBarChart.getXAxis().setAxisMaximum(pointCount);

        String unit = PowerUtils.getEnergyProductionUnit(maxValue, false);
        mBarYAxisValueFormatter.setUnitString(unit);
        mPowerUnit.setText(unit);
        mPowerUnit.setVisibility(View.VISIBLE);

        mBarChart.setData(barData);
        mBarChart.invalidate();
    }

    /**
     * The pager may swipe only while the chart is not zoomed in. A page without a chart is not
     * zoomed.
     */
    public boolean isGesturePossible() {
        return mChart == null || mChart.getViewPortHandler().getScaleX() == 1f;
    }

    public interface IOnChartActionListener {
        /**
         * @param position the pager position of the page whose chart was tapped
         */
        void onClick(int position);
    }
}
