/*
 * Builds and drives a bar chart from the MPAndroidChart library for one chart type string. `init`
 * stores the type and creates the chart, except for time period 0 or the "battery" type.
 * `updateUI` then pads missing leading measurements, turns each response series into BarDataSets,
 * adds legend rows and either animates or redraws. Consumption and production charts draw running
 * totals, and "combined" charts draw a production set grouped beside a two-value stacked
 * consumption set. When nothing relevant arrives, `loadNoDataChart` swaps in a greyed, untouchable
 * chart, and the next real load restores styling through `initDataChartUI`. Touch handling spreads
 * `isLongPressed`, `isChartTranslated` and `lastHighlightX` across gesture callbacks and a raw
 * touch listener, so a long press drags the highlight across bars while ordinary drags pan or
 * scroll.
 */
package com.evnelio.common.charts.controllers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.google.common.collect.Lists;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.charts.interfaces.ChartDataManager;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.charts.utils.SEBarChartHighlighter;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.SimpleXAxisValueFormatter;
import com.evnelio.common.charts.utils.renderers.SEBarChartRenderer;
import com.evnelio.common.charts.utils.renderers.SECombinedBarChartRenderer;
import com.evnelio.common.charts.views.ChartBaseView;
import com.evnelio.common.charts.views.StickyScrollView;
import com.evnelio.common.charts.views.markers.ChartMarkerView;
import com.evnelio.common.charts.views.markers.ComplexMultiChartMarkerView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apmem.tools.layouts.FlowLayout;

public class BarChartController extends ChartBaseViewController implements OnChartValueSelectedListener, ChartDataManager {
    private static final String COMBINED_CONSUMPTION = "combined_consumption";
    /**
     * Chosen once at construction and handed to showData on every updateUI, so it decides for the
     * lifetime of this controller whether each reload plays a 500 ms Y animation or just redraws.
     */
    private final boolean animateChart;
    private final ChartBaseView.ChartBaseCommunicator chartBaseCommunicator;
    private BarChart mBarChart;
    /**
     * Chart type key compared against "combined", "consumption", "production", "production_only"
     * and "battery"; set in init, and initDataChartUI reads it, so init must assign it before the
     * chart is created.
     */
    private String mChartType;
    /**
     * Renderer built by initDataChartUI, the combined variant for "combined" charts;
     * loadNoDataChart installs a different renderer on the chart without touching this field, so
     * the getter returns the last styled renderer.
     */
    private SEBarChartRenderer barChartRenderer;
    /**
     * Number of BarDataSets setBarData added on its last successful run; addMarker sizes its
     * highlight array from it.
     */
    private int mNumberOfLineDataSets = 0;
    /**
     * True from a long press until an UP or CANCEL event reaches the touch listener; while true,
     * the parents may not intercept touches and each move re-highlights the bar under the finger.
     */
    private boolean isLongPressed = false;
    /**
     * Set when the chart pans without a long press and cleared when the gesture ends, so a long
     * press that arrives after panning does not start highlight dragging.
     */
    private boolean isChartTranslated = false;
    /**
     * X index of the bar last highlighted by touch, with -1 meaning none; it keeps repeated moves
     * over the same bar from firing haptics and highlights again.
     */
    private int lastHighlightX = -1;

    private boolean isVibrating;
    /**
     * Largest consumption value from the last response, with the response's -1 turned into 0;
     * setMaxY uses it only for non-interactive charts.
     */
    private float maxConsumption;
    private float maxProduction = 0f;
    /**
     * Starts true and is set again by loadNoDataChart; selections are ignored while it is true,
     * and setBarData uses it to decide whether the full styling must be reapplied.
     */
    private boolean isNoData = true;

    private BillingCycleData billingCycleData;
    /**
     * Day count between the billing start and end set by setBillingCycleData; getNumberOfXItems
     * uses it as the slot count for the "rollingMonths" billing state.
     */
    private int rollingMonthAxisAmount;
    /**
     * When non-null, it receives the same disallow-intercept flag as the chart's direct parent
     * during long-press drags, so a surrounding scroll view cannot take over the gesture.
     */
    private StickyScrollView stickyScrollView;
    private ChartsCommunicator chartsCommunicatorListener;

    /**
     * Taken from the application context when the controller is constructed; handleOnChartTouch
     * logs tap and drag events through it.
     */
    private FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());

    /**
     * Marker callback for non-interactive charts: it returns the colour of one stack section,
     * reading the data set's colour list from its end. For example, with 3 colours and
     * selectedIndex 0 it returns the colour at index 2.
     */
    private ChartMarkerView.IItemSelector mItemSelectorCallback = new ChartMarkerView.IItemSelector() {
        @Override
        public int getSelectedSectionColor(int selectedStackIndex, int selectedIndex) {
            return mBarChart.getData().getDataSetByIndex(selectedStackIndex).getColor(mBarChart.getData().getDataSetByIndex(selectedStackIndex).getColors().size() - selectedIndex - 1);
        }
    };

    /**
     * Marker callback for interactive charts; unlike the non-interactive one it checks for missing
     * chart data or a missing data set and then returns colour 0 or a null entry.
     */
    private ComplexMultiChartMarkerView.IItemSelector mMultiItemSelectorCallback = new ComplexMultiChartMarkerView.IItemSelector() {
        @Override
        public int getSelectedSectionColor(int selectedDataSetIndex, int selectedIndex) {
            if (mBarChart.getData() != null && mBarChart.getData().getDataSetByIndex(selectedDataSetIndex) != null) {
                return mBarChart.getData().getDataSetByIndex(selectedDataSetIndex).getColor(mBarChart.getData().getDataSetByIndex(selectedDataSetIndex).getColors().size() - selectedIndex - 1);
            }

            return 0;
        }

        @Override
        public Entry getSelectedEntry(Entry selectedE, int selectedIndex) {
            if (mBarChart.getData() != null && mBarChart.getData().getDataSetByIndex(selectedIndex) != null) {
                // Treats the selected entry's x as a position index into the data set at
                // selectedIndex. setBarData adds one entry per slot to every set, so each index
                // holds an entry for that slot.
                return mBarChart.getData().getDataSetByIndex(selectedIndex).getEntryForIndex((int)selectedE.getX());
            }

            return null;
        }
    };

    /**
     * Visibility state keyed by data set label; setBarData adds an entry only when the key is
     * absent, so entries already present survive every reload.
     */
    private Map<String, ChartDataSetVisibilityMap> barVisibleDataSetMap = new HashMap<>();

    /**
     * Only stores flags and calls the base constructor; no chart exists until init runs
     * createBarChart.
     */
    public BarChartController(View view, Context context,
                              boolean isInteractive, boolean isStorageEnabled, EnergySpanInfo initialEnergySpanInfo,
                              boolean animateChart, ChartBaseView.ChartBaseCommunicator chartBaseCommunicator) {
        super(view, context, isInteractive, isStorageEnabled, initialEnergySpanInfo);
        this.animateChart = animateChart;
        this.chartBaseCommunicator = chartBaseCommunicator;
    }

    /**
     * Creates and styles the chart, then inserts it as the container's second child. On tablets an
     * interactive chart fills the container and a mini chart gets a fixed dp height, with the
     * container height adjusted to match. On phones an interactive chart gets height 0 with weight
     * 1, so it takes whatever space the container has left.
     */
    private BarChart createBarChart(LinearLayout chartContainer, View.OnClickListener calendarButtonListener) {
        BarChart barChart = new BarChart(context);

        initDataChartUI(barChart);
        if (isLargeScreen()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (mIsInteractive) ? ViewGroup.LayoutParams.MATCH_PARENT : (int) Utils.convertDpToPixel(MultiChartsViewFragment.CHART_MINI_HEIGHT, context), 0);
            chartContainer.getLayoutParams().height = (mIsInteractive) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            chartContainer.requestLayout();

            chartContainer.setVisibility(View.VISIBLE);
            // Index 1 places the chart after the container's first child, so the container must
            // already hold at least one child or addView throws.
            chartContainer.addView(barChart, 1, params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (mIsInteractive) ? 0 : (int) Utils.convertDpToPixel(MultiChartsViewFragment.CHART_MINI_HEIGHT, context), (mIsInteractive) ? 1 : 0);

            chartContainer.setVisibility(View.VISIBLE);
            chartContainer.addView(barChart, 1, params);

        }

        return barChart;
    }

    /**
     * Applies all interactive styling, a fresh highlighter and a renderer that matches mChartType.
     * It runs when the chart is created and again from cleanNoDataUI, which reverses every setting
     * loadNoDataChart changed.
     */
    private void initDataChartUI(final BarChart barChart) {
        barChart.setClipToPadding(true);
        barChart.setDragEnabled(mIsInteractive);
        barChart.setScaleYEnabled(false);
        barChart.setScaleXEnabled(mIsInteractive);
        barChart.setPinchZoom(mIsInteractive);
        barChart.setDoubleTapToZoomEnabled(mIsInteractive);
        // The library's own tap and drag highlighting is turned off because highlighting is driven
        // by handleOnChartTouch from the gesture listener and touch listener below.
        barChart.setHighlightPerTapEnabled(false);
        barChart.setHighlightPerDragEnabled(false);
        barChart.getDescription().setText("");

        barChart.setNoDataText(LocalizationManager.getInstance().getString("API_Loading"));
        barChart.setNoDataTextColor(context.getResources().getColor(R.color.no_data_graph_color));
        barChart.setNoDataTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        // Extra offsets in left, top, right, bottom order; the 24 at the top leaves room above the
        // bars, and loadNoDataChart uses the same values except for a 0 bottom.
        barChart.setExtraOffsets(4f, 24f, 0f, 4f);
        barChart.setOnChartValueSelectedListener(this);
        barChart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));

        // The same highlighter instance goes to both the chart and the renderer, so the renderer
        // draws exactly what the highlighter resolves from a touch.
        SEBarChartHighlighter mSEBarChartHighlighter = new SEBarChartHighlighter(barChart);
        barChart.setHighlighter(mSEBarChartHighlighter);

        // Only "combined" charts get the combined renderer; every other type, including
        // consumption and production, uses the plain custom renderer.
        if ("combined".equals(mChartType)) {
            barChartRenderer = new SECombinedBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler(), mSEBarChartHighlighter, mIsInteractive);
        } else {
            barChartRenderer = new SEBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler(), mSEBarChartHighlighter, mIsInteractive);
        }

        barChart.setRenderer(barChartRenderer);

        barChart.setTouchEnabled(true);
        barChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Clearing the flag at the end of each gesture lets the next gesture start a long
                // press even if the previous one panned.
                isChartTranslated = false;
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // A long press is ignored if this gesture has already panned the chart, so a slow
                // pan does not turn into highlight dragging.
                if (!isChartTranslated) {
                    isLongPressed = true;
                    // Blocks the parent from taking the ACTION_MOVE events that follow, because
                    // those moves drive the highlight through the touch listener.
                    barChart.getParent().requestDisallowInterceptTouchEvent(isLongPressed);
                    handleOnChartTouch(me);
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // A single tap highlights the nearest bar. The touch listener has already reset
                // lastHighlightX to -1, so tapping the same bar again still highlights it.
                handleOnChartTouch(me);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Panning counts only when no long press is active; during a long press the moves
                // belong to highlight dragging.
                if (!isLongPressed) {
                    isChartTranslated = true;
                }
            }

        });

        // Runs before the chart's own touch handling. Returning true while a long press is active
        // consumes the event, so the chart does not pan while the finger drags the highlight.
        barChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (isLongPressed) {
                    // The long press ends on UP or CANCEL; any other event keeps it alive and
                    // re-highlights the bar under the finger.
                    isLongPressed = !(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP);
                    view.getParent().requestDisallowInterceptTouchEvent(isLongPressed);
                    if (isLongPressed) {
                        handleOnChartTouch(event);
                    }

                    if (stickyScrollView != null) {
                        stickyScrollView.requestDisallowInterceptTouchEvent(isLongPressed);
                    }
                } else {
                    // Outside a long press the last highlight is forgotten, so the next tap or
                    // long press always highlights even on the same bar.
                    lastHighlightX = -1;
                    // The chart's getScaleX reports the viewport zoom, so the parent may intercept
                    // only while the chart is not zoomed in on x. A zoomed chart keeps its drags
                    // for panning, and an unzoomed chart lets the page scroll.
                    view.getParent().requestDisallowInterceptTouchEvent(barChart.getScaleX() > 1.0);
                }
                // The event is consumed only while a long press is still active after this event;
                // otherwise the chart's own gesture handling sees it.
                return isLongPressed;
            }
        });

        barChart.getLegend().setEnabled(false);

        XAxis x = barChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.parseColor("#667799"));
        x.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        x.setAxisLineColor(Color.parseColor("#142C68"));
        x.setAxisLineWidth(2f);
        x.setGridColor(ContextCompat.getColor(context, R.color.axis_grid));
        x.setGridLineWidth(0f); // no grid lines on X axis
        x.setYOffset(5f);

        x.setDrawLabels(true);
        x.setDrawGridLines(false);
        x.setGranularity(1.0f);
        // Combined charts place groups of bars side by side in each slot, so their labels are
        // centred between grid positions and kept clear of the edges; other types label each bar
        // position directly.
        if ("combined".equals(mChartType)) {
            x.setAvoidFirstLastClipping(true);
            x.setCenterAxisLabels(true);
        } else {
            x.setAvoidFirstLastClipping(false);
            x.setCenterAxisLabels(false);
        }
        x.setTextSize(isLargeScreen() ? 13 : 10);

        // Non-combined charts for periods 2 and 3 get extra minimum space at the axis ends, 2
        // slots and 1 slot respectively, so the outer bars are not cut off.
        if (!"combined".equals(mChartType) && mEnergySpanInfo.getTimePeriod() == 2) {
            x.setSpaceMin(2f);
        } else if (!"combined".equals(mChartType) && mEnergySpanInfo.getTimePeriod() == 3) {
            x.setSpaceMin(1f);
        }

        barChart.getAxisRight().setEnabled(false);

        YAxis y = barChart.getAxisLeft();
        y.setEnabled(true);
        y.setAxisMinimum(0f); // always start at zero
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 30 percent of the axis range free above the tallest bar. The fixed maximum that
        // setMaxY sets for non-interactive charts replaces this auto-scaling.
        y.setSpaceTop(30f);
        y.setTextColor(Color.parseColor("#667799"));
        y.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        y.setAxisLineColor(ContextCompat.getColor(context, R.color.axis));
        y.setAxisLineWidth(2f);
        y.setGridColor(ContextCompat.getColor(context, R.color.axis_grid));
        y.setGridLineWidth(1f);
        y.setDrawLabels(true);
        // The formatter's unit string is filled in later by setBarData and setMaxY once the axis
        // maximum is known; loadNoDataChart removes the formatter and this call restores it.
        y.setValueFormatter(new EnergyYAxisValueFormatter());
        y.setDrawGridLines(true);
        y.setGridColor(Color.parseColor("#EEEEEE"));
        y.setGridLineWidth(.5f);
        y.setDrawAxisLine(false);
        // Five labels on the Y axis, with the top label drawn too.
        y.setLabelCount(5);
        y.setDrawTopYLabelEntry(true);
        y.setTextSize(isLargeScreen() ? 13 : 10);
    }

    /**
     * Logs an analytics event, converts the touch point into chart values using data set 0's axis,
     * finds the closest entry on x and highlights it when its slot differs from lastHighlightX,
     * with haptic feedback. It returns true after a new highlight and otherwise returns
     * isLongPressed.
     */
    private boolean handleOnChartTouch(MotionEvent me) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "Bar chart");
        // Builds the analytics label by capitalising the first character of the type and
        // lower-casing the rest, for example "production_only" becomes "Production_only";
        // mChartType must be non-empty.
        bundle.putString("label", mChartType.substring(0, 1).toUpperCase() + mChartType.substring(1).toLowerCase());
        mFirebaseAnalytics.logEvent(isLongPressed ? "Charts_Drag_Entry" : "Charts_Tap_Entry", bundle);
        // Needs chart data with at least one data set. In the no-data state touch is disabled, so
        // this does not run on the empty chart.
        MPPointD point = mBarChart.getValuesByTouchPoint(me.getX(), me.getY(), mBarChart.getData().getDataSetByIndex(0).getAxisDependency());
        Entry e = (mBarChart.getData()).getDataSetByIndex(0).getEntryForXValue((float) point.x, (float) point.y);

        if ("combined".equals(mChartType)) {
            // For combined charts x is truncated before comparing, because grouping moves bars off
            // whole-number positions. For example, a bar at 3.2 gives 3, which matches a
            // lastHighlightX of 3, so nothing changes.
            if ((int) e.getX() != lastHighlightX) {
                mBarChart.performHapticFeedback(1, 3);
                lastHighlightX = (int) e.getX();
                // Passing true makes the chart call onValueSelected, which adds the marker and
                // notifies the charts communicator.
                mBarChart.highlightValue(lastHighlightX, 0, true);
            } else {
                return isLongPressed;
            }
        } else {
            // Non-combined entries sit at whole-number x positions, so comparing the float x
            // directly against the stored int is enough.
            if (e.getX() != lastHighlightX) {
                mBarChart.performHapticFeedback(1, 3);
                lastHighlightX = (int) e.getX();
                mBarChart.highlightValue(lastHighlightX, 0, true);
            } else {
                return isLongPressed;
            }
        }

        return true;
    }

    @Override
    public void updateUI(MeasurementsResponse measurementsResponse) {
        this.measurementsResponse = measurementsResponse;
        // Padding has to happen before setBarData, because entry x positions come from list
        // indices and must line up with the axis slots.
        addGapsIfNeeded();

        if ((mEnergySpanInfo.getTimePeriod() == 0) || "battery".equals(mChartType)) {
            if (mBarChart != null) {
                mBarChart.setVisibility(View.GONE);
            }
            return;
        }

        setBarData(measurementsResponse);

        if (measurementsResponse != null && measurementsResponse.isGotRelevantData(mChartType)) {
            // Legend rows are added only for relevant data. setBarData has just cleared the legend
            // container on its success path, so rows are rebuilt rather than duplicated.
            addLegendsLayout();
        }

        showData(animateChart);
        if (mBarChart != null) {
            mBarChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inserts empty measurements at the front of the list when it holds fewer items than the axis
     * has slots and its first measurement falls on a later day than the period start. For example,
     * with 7 slots, 4 measurements and a first measurement after the start day, it prepends 3
     * empty entries so the real values move to slots 3 to 6.
     */
    private void addGapsIfNeeded() {
        int numberOfMeasurements = measurementsResponse != null && measurementsResponse.getMeasurements() != null &&
                measurementsResponse.getMeasurements().getMeasurementsList() != null ? measurementsResponse.getMeasurements().getMeasurementsList().size() : 0;
        if (numberOfMeasurements > 0) {
            int allDataPoints = getNumberOfXItems();

            GregorianCalendar rangeInclusiveStartDay = (GregorianCalendar) mEnergySpanInfo.getPeriodStartDate();
            // Both calendars are truncated to midnight so the comparison below is by day only;
            // this changes the calendar object returned by getPeriodStartDate.
            rangeInclusiveStartDay.set(Calendar.HOUR_OF_DAY, 0);
            rangeInclusiveStartDay.set(Calendar.MINUTE, 0);
            rangeInclusiveStartDay.set(Calendar.SECOND, 0);
            rangeInclusiveStartDay.set(Calendar.MILLISECOND, 0);
            if (measurementsResponse.getMeasurements().getMeasurementsList().size() < allDataPoints && measurementsResponse.getMeasurements().getMeasurementsList().get(0) != null) {
                GregorianCalendar firstDateWithData = measurementsResponse.getMeasurements().getMeasurementsList().get(0).getParsedDateTimeToGregorian();
                firstDateWithData.set(Calendar.HOUR_OF_DAY, 0);
                firstDateWithData.set(Calendar.MINUTE, 0);
                firstDateWithData.set(Calendar.SECOND, 0);
                firstDateWithData.set(Calendar.MILLISECOND, 0);

                // dataGaps starts equal to the number of missing items, so the loop adds exactly
                // allDataPoints minus the original size, whichever of its two exit checks fires
                // first.
                int dataGaps = allDataPoints - numberOfMeasurements;
                // When data starts on the period's first day, nothing is inserted, and a shorter
                // list simply leaves its later slots without bars.
                if (rangeInclusiveStartDay.before(firstDateWithData)) {
                    while (measurementsResponse.getMeasurements().getMeasurementsList().size() < allDataPoints) {
                        measurementsResponse.getMeasurements().getMeasurementsList().add(0, new MeasurementsResponse.ChartSingleMeasurement());
                        dataGaps--;
                        if (dataGaps <= 0) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the number of x slots for the current time period code. Period 2 uses the day count
     * of the end date's month, for example 30 or 31. Period 4 uses the billing chunk size for
     * "calendarMonths" and any other unmatched state, the rolling day count for "rollingMonths",
     * and 0 without billing data. Any other code also gives 0.
     */
    private int getNumberOfXItems() {
        int allDataPoints = 0;
        switch (mEnergySpanInfo.getTimePeriod()) {
            case 0:
                allDataPoints = 97;
                break;
            case 1:
                allDataPoints = 7;
                break;
            case 2:
                allDataPoints = mEnergySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DATE);
                break;
            case 3:
                allDataPoints = 12;
                break;
            case 4:
                if (billingCycleData != null) {
                    if (billingCycleData.getBillingState().equalsIgnoreCase("calendarMonths")) {
                        allDataPoints = billingCycleData.getChunkSize();
                    } else if (billingCycleData.getBillingState().equalsIgnoreCase("rollingMonths")) {
                        allDataPoints = rollingMonthAxisAmount;
                    } else {
                        allDataPoints = billingCycleData.getChunkSize();
                    }
                } else {
                    allDataPoints = 0;
                }
                break;
        }
        return allDataPoints;
    }

    @Override
    public void init(View.OnClickListener calendarButtonListener, ChartsCommunicator chartsCommunicatorListener, String chartType, boolean isConsumptionSite) {
        this.mChartType = chartType;
        this.isConsumptionSite = isConsumptionSite;
        this.chartsCommunicatorListener = chartsCommunicatorListener;
        if ((mEnergySpanInfo.getTimePeriod() != 0) && !"battery".equals(mChartType)) {
            mBarChart = createBarChart(chartContainer, calendarButtonListener);
        }
    }

    private void setBarData(MeasurementsResponse measurementsResponse) {
        // Without relevant data the chart switches to the no-data look; loadNoDataChart
        // dereferences mBarChart, so this path assumes init created it.
        if (measurementsResponse == null || !measurementsResponse.isGotRelevantData(mChartType)) {
            loadNoDataChart();
            return;
        }

        // Caches the maxima that setMaxY later applies to non-interactive charts.
        initMaxValues(measurementsResponse);

        //Size X-Axis, Y-Axis, and Data

        int allDataPoints = getNumberOfXItems();

        // Combined charts pin the x range to 0 through allDataPoints, matching groupBars below,
        // which packs one group of width 1 into each slot starting at 0.
        if ("combined".equals(mChartType)) {
            mBarChart.getXAxis().setAxisMaximum(allDataPoints);
            mBarChart.getXAxis().setAxisMinimum(0);
        }
        // Holds allDataPoints + 1 labels "0" to "n", for example 13 strings for 12 slots; it
        // drives the label count and the simple x formatter.
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i <= allDataPoints; i++) {
            xVals.add(String.valueOf(i));
        }

        // Reset on each load because the count is rebuilt from the data sets added below.
        mNumberOfLineDataSets = 0;
        int addedEntriesCount = 0;
        boolean didAddData = measurementsResponse.isGotRelevantData(mChartType);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // Ordered series keys from the base class; only the first element of each pair is used in
        // this method.
        List<Pair<ChartDataEnum, Boolean>> chartDataEnums = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());

        // Reverse chart order keys for the production and consumption chart types
        if ("production".equals(mChartType) || "consumption".equals(mChartType)) {
            // Lists.reverse gives a reversed view, and this order decides how the running totals
            // below accumulate.
            chartDataEnums = Lists.reverse(chartDataEnums);
        }

        // Insertion-ordered maps keep the series order from chartDataEnums, which later becomes
        // the data set order and so the drawing order.
        Map<ChartDataEnum, ArrayList<BarEntry>> maps = new LinkedHashMap<>();
        Map<ChartDataEnum, Boolean> isChartEnable = new LinkedHashMap<>();

        for (Pair<ChartDataEnum, Boolean> enums : chartDataEnums) {
            isChartEnable.put(enums.first, false);
            maps.put(enums.first, new ArrayList<>());
        }

        if (didAddData) {
            // Each measurement index i yields exactly one entry per series at x = i, so all lists
            // stay the same length and index-aligned.
            for (int i = 0; i < measurementsResponse.getMeasurements().getMeasurementsList().size(); i++) {

                float stackValuesTotal = 0;
                for (Pair<ChartDataEnum, Boolean> enumBooleanPair : chartDataEnums) {
                    ChartDataEnum enumDataSet = enumBooleanPair.first;
                    Float value = measurementsResponse.getValueAt(enumDataSet, i);
                    if (value != null) {
                        // For consumption and production charts, the two total series keep raw
                        // values while every other series stores a running sum across the series
                        // order. For example, values 2 and 3 give entries of 2 and 5, so the
                        // overlapping bars read as a stack.
                        if ("consumption".equals(mChartType) || "production".equals(mChartType)) {
                            // Stacked values for everything except the production and consumption totals
                            if (enumDataSet.equals(ChartDataEnum.PRODUCTION) || enumDataSet.equals(ChartDataEnum.CONSUMPTION)) {
                                ArrayList<BarEntry> set = maps.get(enumDataSet);
                                set.add(new BarEntry(i, value));
                                maps.put(enumDataSet, set);
                                isChartEnable.put(enumDataSet, true);
                            } else {
                                stackValuesTotal += value;
                                ArrayList<BarEntry> set = maps.get(enumDataSet);
                                set.add(new BarEntry(i, stackValuesTotal));
                                maps.put(enumDataSet, set);
                                isChartEnable.put(enumDataSet, true);
                            }
                        } else {
                            ArrayList<BarEntry> set = maps.get(enumDataSet);
                            set.add(new BarEntry(i, value));
                            maps.put(enumDataSet, set);
                            isChartEnable.put(enumDataSet, true);
                        }
                    } else {
                        // If no value, add zero to align with other data arrays
                        ArrayList<BarEntry> set = maps.get(enumDataSet);
                        set.add(new BarEntry(i, 0f));
                        maps.put(enumDataSet, set);
                    }
                }
            }

            // showData becomes true as soon as any series received a non-null value.
            boolean showData = false;
            for (Boolean enable : isChartEnable.values()) {
                if (showData || enable) {
                    showData = true;
                    break;
                }
            }

            if (!showData) {
                // Nothing to draw, so the unit label is hidden, old legend rows are removed and
                // the empty chart is shown.
                mChartPowerUnit.setVisibility(View.INVISIBLE);
                if (mChartLegend != null) {
                    mChartLegend.removeAllViews();
                }
                loadNoDataChart();
                return;
            } else {
                // If the previous load showed the no-data chart, the full styling must be
                // reapplied, because loadNoDataChart removed the renderer, highlighter, formatters
                // and touch handling.
                if (isNoData) cleanNoDataUI();

            }
            isNoData = false;

            if ("consumption".equals(mChartType) || "production".equals(mChartType) || "production_only".equals(mChartType)) {
                Map<ChartDataEnum, ArrayList<BarEntry>> mapEnum = new LinkedHashMap<>();
                // The series order is reversed so the set with the largest running total is added
                // first and drawn first, and the smaller totals paint over it.
                List<ChartDataEnum> reversed = Lists.reverse(new ArrayList<>(maps.keySet()));
                for (ChartDataEnum dataEnum : reversed) {
                    mapEnum.put(dataEnum, maps.get(dataEnum));
                }
                for (ChartDataEnum dataEnum : mapEnum.keySet()) {
                    ArrayList<BarEntry> set = mapEnum.get(dataEnum);
                    BarDataSet dataSet = new BarDataSet(set, dataEnum.toString());

                    // Each set gets an outline colour and a gradient fill chosen by chart type and
                    // series, plus the shared dark highlight with alpha 66.
                    dataSet.setBarBorderColor(getOutlineChartColor(mChartType, dataEnum));
                    dataSet.setGradientColor(getChartGradientStartColor(mChartType, dataEnum), getChartGradientEndColor(mChartType, dataEnum));
                    dataSet.setBarBorderWidth(1f);

                    dataSet.setDrawValues(false);
                    dataSet.setHighlightEnabled(true);
                    dataSet.setHighLightColor(Color.parseColor("#001446"));
                    dataSet.setHighLightAlpha(66);

                    dataSets.add(dataSet);

                    // A visibility entry is created only for a label that has none yet, so state
                    // stored under that label carries over between reloads.
                    ChartDataSetVisibilityMap chartDataSetVisibilityMap = new ChartDataSetVisibilityMap(0, true);
                    if (barVisibleDataSetMap.get(dataEnum.toString()) == null) {
                        barVisibleDataSetMap.put(dataEnum.toString(), chartDataSetVisibilityMap);
                    }

                    mNumberOfLineDataSets++;
                }
            } else if ("combined".equals(mChartType)) {

                // Combined chart
                List<BarEntry> setConsumption = maps.get(ChartDataEnum.CONSUMPTION) != null ? maps.get(ChartDataEnum.CONSUMPTION) : Arrays.asList(new BarEntry[xVals.size()]);
                List<BarEntry> setConsumptionSelf = maps.get(ChartDataEnum.SELF_CONSUMPTION) != null ? maps.get(ChartDataEnum.SELF_CONSUMPTION) : Arrays.asList(new BarEntry[xVals.size()]);
                ArrayList<BarEntry> combined = new ArrayList<>();

                // Merges the consumption and self-consumption lists, by index, into two-value
                // stacked entries, with a missing value counted as 0. For example, consumption 4
                // and self-consumption 1 at index 2 become BarEntry(2, [4, 1]). An absent series
                // is replaced by a list of nulls sized to xVals.
                for (int index = 0; index < setConsumption.size(); index++) {
                    Float consumptionValue = setConsumption.get(index) != null ? setConsumption.get(index).getY() : null;
                    Float consumptionSelfValue = setConsumptionSelf.get(index) != null ? setConsumptionSelf.get(index).getY() : null;
                    combined.add(new BarEntry(index, new float[]{consumptionValue != null ? consumptionValue : 0f, consumptionSelfValue != null ? consumptionSelfValue : 0f}));

                    // Acts as a flag: it becomes 1 at the first index where either list held an
                    // entry and stays 1 afterwards.
                    addedEntriesCount = (addedEntriesCount > 0 || consumptionValue != null || consumptionSelfValue != null) ? 1 : 0;
                }

                //remove the previous consumption and consumption self data. now we have it in consumption_combined.
                maps.remove(ChartDataEnum.CONSUMPTION);
                // Both source series are now part of the merged list, so they are removed to avoid
                // building separate sets for them.
                maps.remove(ChartDataEnum.SELF_CONSUMPTION);

                // The production set is always built for combined charts and becomes data set 0,
                // which is the set touch and marker lookups use first.
                ChartDataEnum chartDataEnum = ChartDataEnum.PRODUCTION;
                ArrayList<BarEntry> set1 = maps.get(ChartDataEnum.PRODUCTION);
                BarDataSet dataSet1 = new BarDataSet(set1, chartDataEnum.toString());

                dataSet1.setGradientColor(getChartGradientStartColor(mChartType, chartDataEnum), getChartGradientEndColor(mChartType, chartDataEnum));
                dataSet1.setDrawValues(false);
                dataSet1.setHighlightEnabled(true);
                dataSet1.setHighLightColor(Color.parseColor("#001446"));
                dataSet1.setHighLightAlpha(66);
                int prod = getOutlineChartColor(mChartType, ChartDataEnum.PRODUCTION);

                dataSet1.setBarBorderColor(prod);
                dataSet1.setBarBorderWidth(1f);

                dataSets.add(dataSet1);

                ChartDataSetVisibilityMap chartDataSetVisibilityMap = new ChartDataSetVisibilityMap(0, true);
                if (barVisibleDataSetMap.get(chartDataEnum.toString()) == null) {
                    barVisibleDataSetMap.put(chartDataEnum.toString(), chartDataSetVisibilityMap);
                }

                mNumberOfLineDataSets++;

                // create a combined consumption data set

                if (addedEntriesCount > 0) {
                    // The merged set has one gradient per stack slot, in the same order as the
                    // float arrays: consumption first, self-consumption second.
                    BarDataSet combineDataSet = new BarDataSet(combined, ChartDataEnum.COMBINED_CONSUMPTION.toString());
                    int gradientColor1 = getChartGradientStartColor(mChartType, ChartDataEnum.CONSUMPTION);
                    int gradientColor2 = getChartGradientEndColor(mChartType, ChartDataEnum.CONSUMPTION);
                    GradientColor gradientConsumption = new GradientColor(gradientColor1, gradientColor2);

                    int gradientColor1Self = getChartGradientStartColor(mChartType, ChartDataEnum.SELF_CONSUMPTION);
                    int gradientColor2Self = getChartGradientEndColor(mChartType, ChartDataEnum.SELF_CONSUMPTION);
                    GradientColor gradientConsumptionSelf = new GradientColor(gradientColor1Self, gradientColor2Self);

                    ArrayList<GradientColor> gradientColors = new ArrayList<>();
                    gradientColors.add(gradientConsumption);
                    gradientColors.add(gradientConsumptionSelf);

                    combineDataSet.setGradientColors(gradientColors);
                    combineDataSet.setBarBorderColor(getSolidChartColor(mChartType, ChartDataEnum.CONSUMPTION));
                    combineDataSet.setBarBorderWidth(1f);

                    combineDataSet.setDrawValues(false);
                    combineDataSet.setHighlightEnabled(true);
                    combineDataSet.setHighLightColor(Color.parseColor("#001446"));
                    combineDataSet.setHighLightAlpha(66);
                    int outline = getOutlineChartColor(mChartType, ChartDataEnum.CONSUMPTION);
                    combineDataSet.setBarBorderColor(outline);
                    if (combined.size() > 0) {
                        mNumberOfLineDataSets++;
                        dataSets.add(combineDataSet);
                        ChartDataSetVisibilityMap c = new ChartDataSetVisibilityMap(0, true);
                        // Both keys are given the same visibility object, so a change made through
                        // one key is also seen through the other.
                        if (barVisibleDataSetMap.get("consumption") == null) {
                            barVisibleDataSetMap.put("consumption", c);
                        }

                        if (barVisibleDataSetMap.get("selfConsumption") == null) {
                            barVisibleDataSetMap.put("selfConsumption", c);
                        }
                    }
                }
            }

            // Check if we got data, set the no-data views if necessary and return
            if (dataSets.size() == 0) {
                // Reached only if no branch above produced a set, for example with a chart type
                // not matched above.
                loadNoDataChart();
                return;
            }
            if (mChartLegend != null) {
                // Old legend rows are cleared here so that the addLegendsLayout call in updateUI
                // builds a fresh set.
                mChartLegend.removeAllViews();
            }
            isNoData = false;
            if (chartBaseCommunicator != null) {
                chartBaseCommunicator.onDataLoaded();
            }

            BarData data = new BarData(dataSets);

            // Non-combined charts use bar width 0.3 for periods 1 and 2 and 0.5 for period 3;
            // other periods keep the library default.
            if (!"combined".equals(mChartType)) {
                final float width = 0.6f / 2;
                if (mEnergySpanInfo.getTimePeriod() == 1 ||
                        mEnergySpanInfo.getTimePeriod() == 2) {
                    data.setBarWidth(width);
                }
                if (mEnergySpanInfo.getTimePeriod() == 3) {
                    data.setBarWidth(0.5f);
                }
            }

            mBarChart.setData(data);

            // The width of each bar in a group is (1 - groupSpace) / setCount - barSpace. For
            // example, 2 sets with group space 0.2 give 0.4 each, and period 2 with 0.4 gives 0.3,
            // so each group plus its spacing fills exactly one slot.
            if ("combined".equals(mChartType) && mBarChart.getData().getDataSetCount() > 1) {
                float groupSpace = 0.2f;
                if (mEnergySpanInfo.getTimePeriod() == 2) {
                    groupSpace = 0.4f;
                }
                float barSpace = 0f;
                float barWidth = (1f - groupSpace) / mBarChart.getData().getDataSetCount() - barSpace;

                mBarChart.getData().setBarWidth(barWidth);

                mBarChart.groupBars(0, groupSpace, barSpace);
            }

            // Adjust number of x labels shown
            if (mEnergySpanInfo.getTimePeriod() == 4) {
                // Period 4 thins its labels by axis size. For example, 31 slots give 32 labels,
                // which fails the test against 32 and matches the one against 64, so 8 labels are
                // shown.
                if (xVals.size() < 16) {
                    mBarChart.getXAxis().setLabelCount(xVals.size());
                } else if (xVals.size() < 32) {
                    mBarChart.getXAxis().setLabelCount(xVals.size() / 2);
                } else if (xVals.size() < 64) {
                    mBarChart.getXAxis().setLabelCount(xVals.size() / 4);
                } else {
                    mBarChart.getXAxis().setLabelCount(xVals.size() / 6);
                }
            } else {
                // Period 2 shows half the labels, for example 16 for a 31-day axis of 32 labels;
                // every other period shows them all.
                mBarChart.getXAxis().setLabelCount(mEnergySpanInfo.getTimePeriod() == 2 ? xVals.size() / 2 : xVals.size());
            }

            if (mEnergySpanInfo.getTimePeriod() == 2 || mEnergySpanInfo.getTimePeriod() == 3) {
                // Periods 2 and 3 label slots from the xVals strings; the other periods use the
                // date formatter built from the period start time and the billing data.
                mBarChart.getXAxis().setValueFormatter(new SimpleXAxisValueFormatter(xVals));
            } else {
                mBarChart.getXAxis().setValueFormatter(new DateXAxisValueFormatter(mEnergySpanInfo.getTimePeriod(), mEnergySpanInfo.getPeriodStartDate().getTimeInMillis(), billingCycleData, mIsInteractive));
            }
            if (mBarChart != null && mEnergySpanInfo != null) {
                // The unit is chosen from the axis maximum at this point; setMaxY recomputes it
                // after it may change that maximum.
                String powerUnit = PowerUtils.getEnergyProductionUnit(mBarChart.getAxisLeft().getAxisMaximum(), mEnergySpanInfo.getTimePeriod() == 0);
                if (mBarChart.getAxisLeft() != null && (mBarChart.getAxisLeft().getValueFormatter() instanceof EnergyYAxisValueFormatter)) {
                    ((EnergyYAxisValueFormatter) mBarChart.getAxisLeft().getValueFormatter()).setUnitString(powerUnit);
                }
            }

            setMaxY();
            mBarChart.invalidate();

            // The separate unit label uses the axis maximum after setMaxY.
            mChartPowerUnit.setText(PowerUtils.getEnergyProductionUnit(mBarChart.getAxisLeft().getAxisMaximum(), mEnergySpanInfo.getTimePeriod() == 0));

            // A marker is built only when the chart has none; loadNoDataChart clears it, so one is
            // rebuilt after a no-data period. Interactive charts get the multi-series marker, and
            // other charts get the simple marker with the colour callback.
            if (mBarChart.getMarker() == null) {
                if (mIsInteractive) {
                    getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());

                    ComplexMultiChartMarkerView mv = new ComplexMultiChartMarkerView(context, R.layout.complex_multi_marker_view, mEnergySpanInfo, billingCycleData,
                            mChartType, isStorageEnabled, measurementsResponse);
                    mv.setCallback(mMultiItemSelectorCallback);
                    mv.setViewPortHandler(mBarChart.getViewPortHandler());
                    mBarChart.setMarker(mv);
                    mBarChart.invalidate();
                } else {
                    ChartMarkerView mv = new ChartMarkerView(context, R.layout.marker_view, mEnergySpanInfo, billingCycleData, mItemSelectorCallback, mChartType, false);
                    mv.setViewPortHandler(mBarChart.getViewPortHandler());
                    // Shifts the marker left by half its measured width so that it sits centred
                    // over the bar.
                    mv.setOffset(-mv.getWidth() / 2, 0);
                    mBarChart.setMarker(mv);
                    mBarChart.invalidate();
                }
            }
        } else {
            loadNoDataChart();
        }
    }

    /**
     * Adds legend rows in the same series order the data sets use. Consumption and production
     * charts reverse it and leave out the two total series, so only the stacked parts get rows.
     */
    private void addLegendsLayout() {
        List<Pair<ChartDataEnum, Boolean>> chartDataEnums = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());
        List<Pair<ChartDataEnum, Boolean>> legendList = "production".equals(mChartType) || "consumption".equals(mChartType) ? Lists.reverse(chartDataEnums) : chartDataEnums;
        for (Pair<ChartDataEnum, Boolean> chartDataEnum : legendList) {
            if ("production".equals(mChartType) || "consumption".equals(mChartType)) {
                if (!ChartDataEnum.CONSUMPTION.equals(chartDataEnum.first) && !ChartDataEnum.PRODUCTION.equals(chartDataEnum.first)) {
                    addLegendItem(chartDataEnum);
                }
            } else {
                addLegendItem(chartDataEnum);
            }
        }
    }

    /**
     * Builds one legend row, a tinted dot followed by a title with an optional percentage, and
     * creates the legend container on first use. Tablets get a vertical LinearLayout inside the
     * title wrapper; phones get a FlowLayout added to the chart container.
     */
    private void addLegendItem(Pair<ChartDataEnum, Boolean> chartDataEnum) {
        if (context == null) {
            return;
        }

        String title = chartDataEnum.first.getTranslatedLegend();

        // Self-consumption gets a different localized title when the response reports its summary
        // as invalid.
        if (ChartDataEnum.SELF_CONSUMPTION.equals(chartDataEnum.first) && !measurementsResponse.isSummarySelfConsumptionValid()) {
            title = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25");
        }

        if (measurementsResponse != null) {
            Integer percentage = measurementsResponse.getTotalValuePercentage(chartDataEnum.first);
            if (percentage != null) {
                if (isLargeScreen()) {
                    // Tablets keep the percentage on one line; phones put it on a second line,
                    // which matches the two-line minimum set below so that rows line up.
                    title = title + " (" + percentage + "%)";
                } else {
                    title = title + "\n(" + percentage + "%)";
                }
            }
        }

        if (mChartLegend == null) {
            if (isLargeScreen()) {
                mChartLegend = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                mChartLegend.setLayoutParams(lp);
                ((LinearLayout) mChartLegend).setOrientation(LinearLayout.VERTICAL);
            } else {
                mChartLegend = new FlowLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                mChartLegend.setLayoutParams(lp);
            }

            // The landscape-hiding rule is applied as soon as the container exists; later
            // configuration changes go through refreshLegendVisibility.
            refreshLegendVisibility(context.getResources().getConfiguration());
            mChartLegend.setPadding((int) Utils.convertDpToPixel(4f, context), (int) Utils.convertDpToPixel(12f, context),
                    (int) Utils.convertDpToPixel(4f, context), 0);

            if (isLargeScreen()) {
                if (chartTitleWrapper != null) {
                    chartTitleWrapper.addView(mChartLegend);
                }
            } else {
                chartContainer.addView(mChartLegend);
            }
        }

        TextView chartLegend = new TextView(context);
        chartLegend.setMinLines(isLargeScreen() ? 1 : 2);
        chartLegend.setGravity(Gravity.TOP | Gravity.LEFT);
        chartLegend.setTypeface(ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));
        // The row text is tagged with its series enum so that it can be found by series later.
        chartLegend.setTag(chartDataEnum.first);
        chartLegend.setText(title);
        chartLegend.setTextColor(Color.parseColor("#333333"));
        chartLegend.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.legend_font_size));
        chartLegend.setPadding(0, isLargeScreen() ? (int) Utils.convertDpToPixel(5f, CommonInitializer.getInstance().getApplicationContext()) : 0,
                (int) Utils.convertDpToPixel(20f, CommonInitializer.getInstance().getApplicationContext()), 0);

        chartLegend.setCompoundDrawablePadding((int) Utils.convertDpToPixel(4f, context));
        Drawable d = AppCompatResources.getDrawable(context, isLargeScreen() ? R.drawable.circle_chart_legend_tablet : R.drawable.circle_chart_legend);

        // A row is added only when the dot drawable resolves; otherwise this series gets no legend
        // row.
        if (d != null) {
            d = DrawableCompat.wrap(d);

            // The dot takes the legend colour for this chart type and series, so it matches the
            // bar fill.
            d.setTint(getChartLegendDotColor(mChartType, chartDataEnum.first));

            int dimen = (int) Utils.convertDpToPixel(isLargeScreen() ? 9 : 12f, context);
            d.setBounds(0, 0, dimen, dimen);

            ImageView imageView = new ImageView(context);
            imageView.setPadding(0, isLargeScreen() ? (int) Utils.convertDpToPixel(2f, context) : (int) Utils.convertDpToPixel(4f, context), 0, 0);
            imageView.setImageDrawable(d);

            LinearLayout.LayoutParams imageLparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams legendLparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout ll = new LinearLayout(context);

            ll.setLayoutParams(legendLparams);
            ll.setGravity(isLargeScreen() ? Gravity.CENTER_VERTICAL : Gravity.START);
            if (isLargeScreen()) {
                ll.setPadding(0, 0, 0, (int) Utils.convertDpToPixel(8f, context));
            }

            chartLegend.setPadding((int) Utils.convertDpToPixel(8f, context), 0, (int) Utils.convertDpToPixel(8f, context), 0);
            ll.addView(imageView, imageLparams);
            ll.addView(chartLegend, legendLparams);

            // Weight 1 lets the rows share the width of the legend container evenly.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(isLargeScreen() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(0, 0, (int) Utils.convertDpToPixel(8f, context), 0);

            mChartLegend.addView(ll, lp);
        }
    }

    /**
     * Compares year, month and day-of-month, each read in its own calendar's time zone, so the
     * time of day is ignored.
     */
    private boolean isSameDay(GregorianCalendar parsedDateTimeToGregorian, GregorianCalendar parsedDateTimeForActual) {
        //to check that two dates are in the same day
        int successDate = parsedDateTimeToGregorian.get(Calendar.YEAR);
        int successMonth = parsedDateTimeToGregorian.get(Calendar.MONTH);
        int successDay = parsedDateTimeToGregorian.get(Calendar.DAY_OF_MONTH);
        int endDate = parsedDateTimeForActual.get(Calendar.YEAR);
        int endMonth = parsedDateTimeForActual.get(Calendar.MONTH);
        int endDay = parsedDateTimeForActual.get(Calendar.DAY_OF_MONTH);
        return successDate == endDate && successMonth == endMonth && successDay == endDay;
    }

    /**
     * Reapplies the complete interactive styling, which builds a new renderer and highlighter in
     * place of the ones loadNoDataChart removed.
     */
    private void cleanNoDataUI() {
        initDataChartUI(mBarChart);
    }

    /**
     * Switches the chart into the no-data state. It notifies the communicator, installs a renderer
     * that writes the localized no-data text, disables all gestures, clears the marker and
     * highlighter, resets axis bounds and formatters, and loads a single empty data set.
     */
    private void loadNoDataChart() {
        isNoData = true;
        if (chartBaseCommunicator != null) {
            chartBaseCommunicator.onNoDataLoaded();
        }
        mBarChart.setHardwareAccelerationEnabled(false);

        // This renderer draws the bars first and then paints the no-data text centred horizontally
        // at one third of the chart's height.
        mBarChart.setRenderer(new BarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()) {
            @Override
            public void drawData(Canvas c) {
                super.drawData(c);
                TextPaint mPaint = new TextPaint();
                mPaint.setAntiAlias(true);
                mPaint.setColor(Color.parseColor("#999999"));                       //custom color
                mPaint.setTextSize(Utils.convertDpToPixel(16, context));        //custom size
                mPaint.setTextAlign(Paint.Align.CENTER);                            //set alignment
                mPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));

                c.drawText(LocalizationManager.getInstance().getString("API_Charts_No_Data"), mBarChart.getWidth() / 2, mBarChart.getHeight() / 3, mPaint);

            }
        });

        //GREY OUT AXIS
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setScaleXEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setHighlightPerDragEnabled(false);
        mBarChart.setHighlightPerTapEnabled(false);
        // With touch off, handleOnChartTouch cannot run against the empty data set.
        mBarChart.setTouchEnabled(false);

        mBarChart.getDescription().setText("");
        mBarChart.setNoDataText("");
        mBarChart.setOnChartValueSelectedListener(this);
        mBarChart.setGridBackgroundColor(ContextCompat.getColor(context, R.color.primary));
        mBarChart.setExtraOffsets(4f, 24f, 0f, 0f);
        mBarChart.setClipToPadding(false);

        // Clearing the marker makes setBarData build a fresh one on the next load with data.
        mBarChart.setMarker(null);
        mBarChart.setRenderer(null);
        mBarChart.setHighlighter(null);

        mBarChart.getLegend().setEnabled(false);

        XAxis x = mBarChart.getXAxis();
        // Axis bounds and the formatter set for combined charts are reset so the empty chart uses
        // library defaults; setBarData sets them again on the next combined load.
        x.resetAxisMaximum();
        x.resetAxisMinimum();
        x.setValueFormatter(null);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setAxisLineColor(Color.parseColor("#cccccc"));
        x.setAxisLineWidth(2f);
        x.setYOffset(5f);

        x.setDrawLabels(false);
        x.setDrawGridLines(false);
        x.setCenterAxisLabels(false);
        x.setGranularity(1.0f);
        x.setTextSize(isLargeScreen() ? 13 : 10);

        YAxis y = mBarChart.getAxisLeft();
        y.resetAxisMaximum();
        y.resetAxisMinimum();
        y.setValueFormatter(null);
        y.setEnabled(false);
        y.setDrawGridLines(true);
        y.setGridColor(Color.parseColor("#EEEEEE"));
        y.setGridLineWidth(.5f);
        y.setDrawLabels(false);
        y.setDrawAxisLine(false);
        y.setTextSize(isLargeScreen() ? 13 : 10);

        // A single empty data set gives the chart non-null data, so it draws its axes and the
        // custom text rather than the library's no-data message, which is blank here anyway.
        ArrayList<BarEntry> yVals = new ArrayList<>();
        BarDataSet dataSet = new BarDataSet(yVals, "");
        dataSet.setColor(Color.parseColor("#eeeeee"));
        dataSet.setDrawValues(false);

        BarData data = new BarData();
        data.addDataSet(dataSet);

        mBarChart.setData(data);
    }

    /**
     * Copies the response's consumption and production maxima when each kind of data is relevant,
     * turning -1 into 0. When a kind is not relevant its field keeps the value from the previous
     * response.
     */
    private void initMaxValues(MeasurementsResponse measurementsResponse) {
        Comparator<DateSeries> comparator = new Comparator<DateSeries>() {
            @Override
            public int compare(DateSeries dateSeries1, DateSeries dateSeries2) {
                return Float.compare(dateSeries1.getValue(), dateSeries2.getValue());
            }
        };
        if (measurementsResponse.isGotRelevantData("consumption")) {
            maxConsumption = measurementsResponse.getMeasurements().getMaxConsumptionValue();
            if (maxConsumption == -1f) {
                maxConsumption = 0f;
            }
        }

        if (measurementsResponse.isGotRelevantData("production")) {
            maxProduction = measurementsResponse.getMeasurements().getMaxProductionValue();
            if (maxProduction == -1f) {
                maxProduction = 0f;
            }
        }
    }

    /**
     * Period 0 never draws, because no chart exists for it. Otherwise the chart either animates
     * its Y values over 500 ms or simply redraws.
     */
    public void showData(boolean animate) {

        if (mEnergySpanInfo.getTimePeriod() != 0) {
            if (animate) {
                mBarChart.animateY(500);
            } else {
                mBarChart.invalidate();
            }
        }
    }

    public BarChart getmBarChart() {
        return mBarChart;
    }

    public SEBarChartRenderer getBarChartRenderer() {
        return barChartRenderer;
    }

    /**
     * Library callback, reached for example through highlightValue with its listener flag set. It
     * adds the marker and forwards either a selection or an unselection to the communicator,
     * depending on whether addMarker accepted the entry.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        boolean isEntrySelected = performOnValueSelected(e, h);
        if (isEntrySelected) {
            if (chartsCommunicatorListener != null) {
                chartsCommunicatorListener.onValueSelected(e, h, mChartType);
            }
        } else if (chartsCommunicatorListener != null) {
            chartsCommunicatorListener.onValueUnselected(mChartType);
        }
    }

    /**
     * Selections are rejected while the no-data chart is shown; otherwise the result comes from
     * addMarker.
     */
    public boolean performOnValueSelected(Entry e, Highlight h) {
        if (isNoData) return false;

        return addMarker(e, h);
    }


    @Override
    public void onNothingSelected() {
        if (chartsCommunicatorListener != null) {
            chartsCommunicatorListener.onValueUnselected(mChartType);
        }
        performOnNothingSelected();
    }

    /**
     * Clears every highlight and rebuilds the chart's cached data so the marker disappears on the
     * next draw.
     */
    public void performOnNothingSelected() {
        if (mBarChart != null) {
            mBarChart.highlightValue(null);
            mBarChart.notifyDataSetChanged();
            mBarChart.invalidate();
        }
    }

    /**
     * Stores the billing data and computes the rolling axis length as DateHelper's day difference
     * between the two times, read as GMT calendars. This must run before setBarData for period 4,
     * because getNumberOfXItems reads both fields.
     */
    public void setBillingCycleData(BillingCycleData billingCycleData, long startNewDateTimeInMillis, long endNewDateTimeInMillis) {
        this.billingCycleData = billingCycleData;
        Calendar mCalendarBillingCycleStartDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar mCalendarBillingCycleEndDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        mCalendarBillingCycleStartDate.setTimeInMillis(startNewDateTimeInMillis);
        mCalendarBillingCycleEndDate.setTimeInMillis(endNewDateTimeInMillis);
        rollingMonthAxisAmount = DateHelper.getDayDifference(mCalendarBillingCycleStartDate, mCalendarBillingCycleEndDate);

    }

    /**
     * Interactive charts highlight the entry in data set 0; an array is sized by the data set
     * count but only its first slot is passed on. Non-interactive charts first check that the
     * response has a consumption or production value at the entry's index and otherwise clear the
     * selection and return false.
     */
    private boolean addMarker(Entry e, Highlight h) {
        if (mBarChart != null && mBarChart.getBarData() != null) {
            if (mIsInteractive) {
                Highlight[] highlights = new Highlight[mNumberOfLineDataSets];
                if (mNumberOfLineDataSets > 0) {
                    highlights[0] = new Highlight(e.getX(), e.getY(), 0);
                }
                if (mNumberOfLineDataSets > 1) {
                    highlights[1] = new Highlight(e.getX(), e.getY(), 1);
                }
                mBarChart.highlightValue(highlights[0]);
            } else {
                float xVal = e.getX();
                if ("consumption".equals(mChartType)) {
                    // The entry's x is cast to an int and used as the measurement index; this
                    // works because non-combined entries sit at whole-number positions.
                    if (measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION, (int) xVal) == null) {
                        onNothingSelected();
                        return false;
                    }
                } else if ("production".equals(mChartType) || "production_only".equals(mChartType) || "combined".equals(mChartType)) {
                    if (measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION, (int) xVal) == null) {
                        onNothingSelected();
                        return false;
                    }
                }
                Highlight[] highlights = new Highlight[1];
                if (mNumberOfLineDataSets > 0) {
                    highlights[0] = new Highlight(e.getX(), e.getY(), 0);
                }
                mBarChart.highlightValues(highlights);
            }
            mBarChart.notifyDataSetChanged();
            mBarChart.invalidate();
            return true;
        }
        return false;
    }

    /**
     * Non-interactive charts of the four known types fix the Y maximum at 1.35 times the cached
     * maximum; combined charts use the larger of the two maxima. For example, a maxConsumption of
     * 8 gives an axis maximum of 10.8. Interactive charts and other types return to library
     * auto-scaling. The unit string is then recomputed for the new maximum.
     */
    private void setMaxY() {
        if (mBarChart.getBarData() != null) {
            float maxValue = 0f;

            if (!mIsInteractive && "consumption"
                    .equals(mChartType)) {
                maxValue = maxConsumption;
            }
            if (!mIsInteractive && ("production".equals(mChartType) || "production_only".equals(mChartType))) {
                maxValue = maxProduction;
            }
            if (!mIsInteractive && "combined"
                    .equals(mChartType)) {
                maxValue = Math.max(Math.max(maxValue, maxConsumption), maxProduction);
            }

            if (!mIsInteractive && ("production".equals(mChartType) || "production_only".equals(mChartType)
                    || "consumption"
                    .equals(mChartType) || "combined"
                    .equals(mChartType))) {
                mBarChart.getAxisLeft().setAxisMaximum(maxValue * (mIsInteractive ? 1.1f : 1.35f));
            } else {
                mBarChart.getAxisLeft().resetAxisMaximum();
            }
            if (mBarChart != null && mEnergySpanInfo != null) {
                String powerUnit = PowerUtils.getEnergyProductionUnit(mBarChart.getAxisLeft().getAxisMaximum(), mEnergySpanInfo.getTimePeriod() == 0);
                if (mBarChart.getAxisLeft() != null && (mBarChart.getAxisLeft().getValueFormatter() instanceof EnergyYAxisValueFormatter)) {
                    ((EnergyYAxisValueFormatter) mBarChart.getAxisLeft().getValueFormatter()).setUnitString(powerUnit);
                }
            }
        }
    }

    public boolean isLongPressed() {
        return isLongPressed;
    }

    /**
     * Tablet detection drives most layout choices in this class: legend placement, font sizes,
     * padding and chart height.
     */
    public boolean isLargeScreen() {
        return Utils.isTablet(context);
    }

    /**
     * fitScreen resets any zoom and pan, which also lets the touch listener give intercepts back
     * to the parent.
     */
    public void resetScaleX() {
        if (mBarChart != null) {
            mBarChart.fitScreen();
        }
    }

    /**
     * The legend is hidden only for interactive charts on phones in landscape; in every other case
     * it is visible.
     */
    public int getLegendsCurrentVisibility(Configuration configuration) {
        return (mIsInteractive && !isLargeScreen() && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? View.GONE : View.VISIBLE;
    }

    /**
     * Does nothing until addLegendItem has created the legend container.
     */
    public void refreshLegendVisibility(Configuration configuration) {
        if (configuration != null && mChartLegend != null) {
            mChartLegend.setVisibility(getLegendsCurrentVisibility(configuration));
        }
    }
}
