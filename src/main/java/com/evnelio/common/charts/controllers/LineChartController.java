/*
 * Builds and drives a single-day line chart from a measurements response, so that a user can tap
 * or long-press a time slot to see a marker, and can tick legend items to hide or show series.
 * `init` creates the chart only when the span's time period is 0, and `updateUI` later turns the
 * response into line data sets through `setLineData`, which in turn calls `setMaxY` and installs a
 * marker view. Selecting a value appends one-entry copy data sets after the first
 * `mNumberOfLineDataSets` real sets, and these copies draw circles and the vertical indicator. The
 * copies are removed again on the next selection or in `performOnNothingSelected`. Touch state
 * (`isLongPressed`, `isChartTranslated`, `lastHighlightX`, `lockAddMarker`) is shared between the
 * gesture listener, the touch listener and the selection callbacks, and `init` must run before
 * `updateUI`, because most methods dereference `mLinePowerChart` without a null check.
 */
package com.evnelio.common.charts.controllers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.charts.interfaces.ChartDataManager;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.charts.utils.CubicLineChart;
import com.evnelio.common.charts.utils.formatters.BatteryLevelYAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.charts.views.ChartBaseView;
import com.evnelio.common.charts.views.StickyScrollView;
import com.evnelio.common.charts.views.markers.ChartMarkerView;
import com.evnelio.common.charts.views.markers.ComplexMultiChartMarkerView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Registers itself as the chart's value-selected listener in `initDataChartUI` and
 * `loadNoDataChart`, so every `highlightValue` call made with listener notification re-enters
 * `onValueSelected`. It implements the data-manager interface so that callers can push new
 * measurements through `updateUI`.
 */
public class LineChartController extends ChartBaseViewController implements OnChartValueSelectedListener, ChartDataManager {

    /**
     * Chart built by `createLineChart`; after `init`, `mLinePowerChart` refers to this same
     * instance, and both names are used for it throughout.
     */
    private CubicLineChart lineChart;
    private final TimeZone timeZone;
    private final ChartBaseView.ChartBaseCommunicator chartBaseCommunicator;
    /**
     * Set only when `init` runs with time period 0; otherwise it stays null, and methods such as
     * `performOnValueSelected` or `showData` would throw if called.
     */
    private CubicLineChart mLinePowerChart;
    private StickyScrollView stickyScrollView;
    /**
     * Peak values read by `initMaxValues`, with -1 replaced by 0; `setMaxY` uses them to size the
     * left axis.
     */
    private float maxConsumption;
    private float maxProduction = 0f;

    /**
     * Reference levels given to `setReferenceTopValue`; `setMaxY` never lets the axis top fall
     * below the one that matches the chart type.
     */
    private float cReferenceTopValue;
    private float pReferenceTopValue;

    private String referenceTopTitle;
    /**
     * Current chart data; `setLineData` and `loadNoDataChart` replace it, and the touch handler
     * reads data set 0 of it to pick the axis dependency.
     */
    private LineData lineData;

    /**
     * True from a long press (when no pan happened first) until the touch listener sees ACTION_UP
     * or ACTION_CANCEL; while it is true, move events highlight instead of pan.
     */
    private boolean isLongPressed = false;
    /**
     * Marks that the current gesture has panned the chart, which blocks a later long press in the
     * same gesture; `onChartGestureEnd` clears it.
     */
    private boolean isChartTranslated = false;
    /**
     * Set by `addMarker` so that the listener callback fired by its own `highlightValue` call is
     * ignored once in `onValueSelected`, instead of adding another round of marker copies.
     */
    private boolean lockAddMarker = false;
    /**
     * X slot of the current highlight, or -1 for none; it stops repeated haptics and highlights on
     * the same slot and lets `highlightLastHighlightX` restore the selection after a legend
     * toggle.
     */
    private int lastHighlightX = -1;
    private String mChartType;
    /**
     * Number of real series data sets at the front of the chart data; any index at or above this
     * holds a marker copy added by `addMarker`.
     */
    private int mNumberOfLineDataSets;
    private ChartsCommunicator chartsCommunicatorListener;
    /**
     * Starts true, so the first successful `setLineData` calls `cleanNoDataUI` to undo the
     * placeholder settings made by `loadNoDataChart`; while it is true, selections are refused.
     */
    private boolean isNoData = true;

    private final FirebaseAnalytics mFirebaseAnalytics;
    private boolean isVibrating = false;
    private boolean animateChart;
    private OnLegendVisibilityChange onLegendVisibilityChange;

    /**
     * Marker callback for the non-interactive chart: it returns the stroke color of the data set
     * at `dataSetIndex` and ignores `arrayIndex`.
     */
    private ChartMarkerView.IItemSelector mItemSelectorCallback = new ChartMarkerView.IItemSelector() {
        @Override
        public int getSelectedSectionColor(int dataSetIndex, int arrayIndex) {
            return mLinePowerChart.getData().getDataSetByIndex(dataSetIndex).getColor();
        }
    };

    /**
     * Marker callback for the interactive chart: it returns the entry of real data set
     * `dataSetIndex` that is closest to `e`'s x (with `e`'s y truncated to int as the closest-to-y
     * hint), or null when the index points at a marker copy or `e` lies past that set's last x.
     */
    private ComplexMultiChartMarkerView.IItemSelector mMultiItemSelectorCallback = new ComplexMultiChartMarkerView.IItemSelector() {
        @Override
        public Entry getSelectedEntry(Entry e, int dataSetIndex) {
            if (mNumberOfLineDataSets > dataSetIndex
                    && mLinePowerChart.getData().getDataSetByIndex(dataSetIndex).getXMax() >= e.getX()) {
                return mLinePowerChart.getData().getDataSetByIndex(dataSetIndex).getEntryForXValue((int) e.getX(), (int) e.getY());
            }
            return null;
        }

        @Override
        public int getSelectedSectionColor(int dataSetIndex, int arrayIndex) {
            return mLinePowerChart.getData().getDataSetByIndex(dataSetIndex).getColor();
        }
    };

    /**
     * Notified after a legend checkbox toggles, with the id of the current measurements response,
     * or an empty string when there is none.
     */
    public interface OnLegendVisibilityChange {
        void onChange(String measurementResponseId);
    }

    /**
     * Only stores configuration and gets the analytics instance from the application context; the
     * chart itself is not built until `init`.
     */
    public LineChartController(View parentContainer,
                               Context context,
                               boolean isInteractive,
                               boolean isCSite,
                               EnergySpanInfo energySpanInfo,
                               boolean animate,
                               TimeZone timeZone, ChartBaseView.ChartBaseCommunicator chartBaseCommunicator) {
        super(parentContainer, context, isInteractive, isCSite, energySpanInfo);

        this.animateChart = animate;
        this.timeZone = timeZone;
        this.chartBaseCommunicator = chartBaseCommunicator;

        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
    }


    // Public Methods
    @Override
    public void init(View.OnClickListener referenceClickListener,
                     ChartsCommunicator chartsCommunicatorListener,
                     String chartType,
                     boolean isCSite) {

        // Chart type strings such as "combined", "consumption", "production", "production_only",
        // "battery" and "energy_balance" are compared later in many methods, so this value selects
        // the behavior of almost every branch.
        mChartType = chartType;
        this.chartsCommunicatorListener = chartsCommunicatorListener;
        this.isConsumptionSite = isCSite;

        // For any other time period no chart is created, `mLinePowerChart` stays null and
        // `updateUI` only takes its else branch.
        if (mEnergySpanInfo.getTimePeriod() == 0 /* Day */) {
            mLinePowerChart = createLineChart(chartContainer, referenceClickListener);
        }
    }

    public void setOnLegendVisibilityChange(OnLegendVisibilityChange onLegendVisibilityChange) {
        this.onLegendVisibilityChange = onLegendVisibilityChange;
    }

    /**
     * Inserts the new chart at child index 1 of the container, so the container must already hold
     * at least one child, or `addView` throws `IndexOutOfBoundsException`. The height rule depends
     * on the mode: an interactive chart fills the space, and a mini chart uses `CHART_MINI_HEIGHT`
     * converted from dp to pixels.
     */
    private CubicLineChart createLineChart(LinearLayout chartContainer,
                                           View.OnClickListener referenceClickListener) {

        lineChart = new CubicLineChart(context);
        initDataChartUI(lineChart);

        if (isLargeScreen()) {
            LinearLayout.LayoutParams chartContainerLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    mIsInteractive
                            ? LinearLayout.LayoutParams.MATCH_PARENT
                            : (int) Utils.convertDpToPixel(MultiChartsViewFragment.CHART_MINI_HEIGHT, CommonInitializer.getInstance().getApplicationContext()),
                    0f);

            // On large screens the container's own height is switched too, and `requestLayout`
            // makes the changed params take effect.
            chartContainer.getLayoutParams().height = mIsInteractive ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            chartContainer.requestLayout();
            chartContainer.setVisibility(View.VISIBLE);
            chartContainer.addView(lineChart, 1, chartContainerLayoutParams);
        } else {
            // On small screens an interactive chart gets height 0 and weight 1, so it takes the
            // space left in the LinearLayout after its other children; mini charts get a fixed
            // height and no weight.
            LinearLayout.LayoutParams chartContainerLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    mIsInteractive
                            ? 0
                            : (int) Utils.convertDpToPixel(MultiChartsViewFragment.CHART_MINI_HEIGHT, CommonInitializer.getInstance().getApplicationContext()),
                    mIsInteractive ? 1f : 0f);

            chartContainer.setVisibility(View.VISIBLE);
            chartContainer.addView(lineChart, 1, chartContainerLayoutParams);
        }

        return lineChart;
    }

    /**
     * Applies the full interactive look and gestures; it runs on creation and again from
     * `cleanNoDataUI`, because `loadNoDataChart` overwrites most of these settings.
     */
    private void initDataChartUI(CubicLineChart chart) {
        // modify the look of the chart
        chart.setHardwareAccelerationEnabled(false);
        chart.setRenderer(chart.getCubicRenderer());
        chart.setHighlighter(new ChartHighlighter<CubicLineChart>(chart));
        chart.setDragEnabled(mIsInteractive);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(mIsInteractive);
        chart.setPinchZoom(mIsInteractive);
        chart.setDoubleTapToZoomEnabled(mIsInteractive);
        // The library's own tap and drag highlighting is off, so highlights come only from
        // `handleOnChartTouch` through `highlightValue`; touch stays enabled for pan, zoom and
        // gesture callbacks.
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setTouchEnabled(true);
        chart.getDescription().setText("");
        // Shown until the first data is set, before `setLineData` either loads data or switches to
        // the no-data placeholder.
        chart.setNoDataText(LocalizationManager.getInstance().getString("API_Loading"));
        chart.setNoDataTextColor(context.getResources().getColor(R.color.no_data_graph_color));
        chart.setNoDataTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        // Routes library selections to `onValueSelected`, which turns them into marker copies and
        // forwards them to `chartsCommunicatorListener`.
        chart.setOnChartValueSelectedListener(this);
        chart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));
        chart.setExtraOffsets(4, 24, 0, 4);
        chart.setClipToPadding(false);
        chart.getLegend().setEnabled(false);

        chart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartTranslate(MotionEvent me, float velocityX, float velocityY) {
                // A pan that happens during a long-press drag is not recorded, so the drag keeps
                // highlighting.
                if (!isLongPressed) {
                    isChartTranslated = true;
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                handleOnChartTouch(me);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // A long press is ignored once the chart has panned in the same gesture. Otherwise
                // the parent is told not to intercept touches, so a scrolling container cannot
                // steal the drag, and the slot under the finger is highlighted at once.
                if (!isChartTranslated) {
                    isLongPressed = true;
                    chart.getParent().requestDisallowInterceptTouchEvent(isLongPressed);
                    handleOnChartTouch(me);
                }
            }

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Resets the pan flag so that the next gesture can start a long press.
                isChartTranslated = false;
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }
        });

        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(Color.parseColor("#667799"));
        xl.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        xl.setAxisLineColor(Color.parseColor("#142C68"));
        xl.setAxisLineWidth(2);
        xl.setGridColor(ContextCompat.getColor(context, R.color.axis_grid));
        xl.setGridLineWidth(0);
        xl.setYOffset(5);
        xl.setDrawLabels(true);
        xl.setDrawGridLines(false);
        xl.setCenterAxisLabels(false);
        xl.setGranularity(1);
        // With the axis fixed to 0..96 and granularity 1, a count of 97 gives the mini chart one
        // label position per integer x, while the interactive chart asks for 4.
        xl.setLabelCount(mIsInteractive ? 4 : 97);
        xl.setAxisMaximum(96);
        xl.setAxisMinimum(0);
        // The formatter turns an x slot into a time label from the period start in milliseconds
        // and the time period.
        xl.setValueFormatter(new DateXAxisValueFormatter(mEnergySpanInfo.getTimePeriod(), mEnergySpanInfo.getPeriodStartDate().getTimeInMillis(), null, mIsInteractive));
        xl.setTextSize(isLargeScreen() ? 13f : 10f);

        // Only the left axis is used; `setMaxY` sets its maximum and unit, and the minimum is
        // pinned to 0.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(30);
        leftAxis.setTextColor(Color.parseColor("#667799"));
        leftAxis.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.axis)); // line to left label
        leftAxis.setAxisLineWidth(2);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#EEEEEE"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setCenterAxisLabels(true);
        leftAxis.setGridLineWidth(1);
        leftAxis.setLabelCount(5);
        // `setMaxY` and `updateUI` check which formatter is installed with `instanceof` before
        // setting its unit string, so this choice decides which unit updates apply.
        leftAxis.setValueFormatter("battery".equals(mChartType) ? new BatteryLevelYAxisValueFormatter() : new EnergyYAxisValueFormatter());
        leftAxis.setTextSize(isLargeScreen() ? 13f : 10f);
        leftAxis.setDrawTopYLabelEntry(true);

        // Returning true consumes the event before the chart sees it. So during a long press, each
        // move event that `handleOnChartTouch` accepts highlights a slot instead of panning. On
        // ACTION_UP or ACTION_CANCEL the flag drops, the parent and `stickyScrollView` may
        // intercept again, and false lets the chart handle the release.
        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isLongPressed) {
                    isLongPressed = event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP;
                    v.getParent().requestDisallowInterceptTouchEvent(isLongPressed);
                    if (isLongPressed) {
                        return handleOnChartTouch(event);

                    } else {
                        if (stickyScrollView != null) {
                            stickyScrollView.requestDisallowInterceptTouchEvent(isLongPressed);
                        }
                        return isLongPressed;
                    }
                } else {
                    // Outside a long press the slot memory is cleared on each event, and the
                    // parent is kept from intercepting only while the view's scaleX is above 1.
                    lastHighlightX = -1;
                    v.getParent().requestDisallowInterceptTouchEvent(chart.getScaleX() > 1);
                }
                return isLongPressed;
            }
        });

    }

    /**
     * Switches the chart into a placeholder state: touch, zoom and highlighting off, labels
     * hidden, and an empty gray filled data set. `onNoDataLoaded` is sent only when
     * `callCommunicator` is true, which `setLineData` passes for missing or irrelevant data but
     * not for data that has nothing to display.
     */
    private void loadNoDataChart(boolean callCommunicator, String noDataString) {
        isNoData = true;

        if (callCommunicator && chartBaseCommunicator != null) {
            chartBaseCommunicator.onNoDataLoaded();
        }

        lineChart.setHardwareAccelerationEnabled(false);
        lineChart.setRenderer(new LineChartRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()) {

            @Override
            public void drawData(Canvas c) {
                super.drawData(c);

                // Add text
                TextPaint paint = new TextPaint();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#999999"));
                paint.setTextSize(Utils.convertDpToPixel(16, context));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));

                // The text is centered horizontally, with its baseline one third of the way down
                // the chart.
                c.drawText(noDataString, lineChart.getWidth() / 2, lineChart.getHeight() / 3, paint);
            }
        });
        lineChart.setDragEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.getDescription().setText("");
        lineChart.setNoDataText("");
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));
        lineChart.setExtraOffsets(4, 24, 0, 0);
        lineChart.setClipToPadding(false);
        lineChart.setMarker(null);
        lineChart.setRenderer(null);
        lineChart.setHighlighter(null);
        lineChart.getLegend().setEnabled(false);

        XAxis xl = lineChart.getXAxis();
        // Clears the axis limits and formatter from data mode so that the placeholder does not
        // inherit the 0..96 range or the time labels.
        xl.resetAxisMaximum();
        xl.resetAxisMinimum();
        xl.setValueFormatter(null);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setAxisLineColor(Color.parseColor("#cccccc"));
        xl.setAxisLineWidth(2);
        xl.setYOffset(5);
        xl.setDrawLabels(false);
        xl.setDrawGridLines(false);
        xl.setCenterAxisLabels(false);
        xl.setGranularity(1);
        xl.setTextSize(isLargeScreen() ? 13f : 10f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.resetAxisMaximum();
        leftAxis.resetAxisMinimum();
        // A fixed top of 50 gives the grid a range even though the placeholder data set has no
        // entries.
        leftAxis.setAxisMaximum(50);
        leftAxis.setValueFormatter(null);
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#EEEEEE"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(isLargeScreen() ? 13f : 10f);

        lineData = new LineData();

        ArrayList<Entry> values = new ArrayList<Entry>();

        // create a new LineDataSet which is gray with fill
        LineDataSet set = new LineDataSet(values, "");
        set.setColor(Color.parseColor("#eeeeee"));
        set.setLineWidth(1f);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#eeeeee"));
        set.setFillAlpha(255);
        set.setDrawValues(false);

        set.setCubicIntensity(0f);
        set.setDrawHighlightIndicators(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawVerticalHighlightIndicator(false);

        lineData.addDataSet(set);

        // Set on `mLinePowerChart`, which is the same view as `lineChart` when `init` created it.
        mLinePowerChart.setData(lineData);
        mLinePowerChart.invalidate();
    }

    /**
     * Returns true when a slot was highlighted, which consumes the touch; it returns false when no
     * series has a usable value there. `mChartType` must be non-empty, because its first character
     * is upper-cased for the analytics label ("combined" becomes "Combined"), and the event name
     * depends on whether this is a drag or a tap.
     */
    private boolean handleOnChartTouch(MotionEvent me) {

        Bundle bundle = new Bundle();
        bundle.putString("action", "Line chart");
        bundle.putString("label", mChartType.substring(0, 1).toUpperCase() + mChartType.substring(1).toLowerCase());
        mFirebaseAnalytics.logEvent(isLongPressed ? "Charts_Drag_Entry" : "Charts_Tap_Entry", bundle);

        if (mIsInteractive) {
            // Converts the touch point into chart values, then clamps x into the data's x range
            // and truncates it. For example, a touch at 37.8 inside 0..96 selects slot 37, and a
            // touch past the last x of 60 selects 60.
            MPPointD p = lineChart.getValuesByTouchPoint(me.getX(), me.getY(), lineData.getDataSetByIndex(0).getAxisDependency());
            p.x = (int) Math.min(Math.max(p.x, lineChart.getData().getXMin()), lineChart.getData().getXMax());
            // The same slot as the last highlight returns the long-press state without another
            // haptic pulse or highlight.
            if ((int) p.x == lastHighlightX) {
                return isLongPressed;
            }

            int dataSetIndex = -1;
            ChartDataEnum entryType1 = ChartDataEnum.fromString(lineData.getDataSetByIndex(0).getLabel());
            Entry entry;
            // `getEntryForXValue` returns the closest entry, so the exact-x check is what rejects
            // slots that fall inside a gap. The first real set in legend order with a non-NaN,
            // non-negative value at that slot wins.
            for (int j = 0; j < mNumberOfLineDataSets; j++) {
                entry = lineData.getDataSetByIndex(j).getEntryForXValue((float) p.x, 0);
                if (entry != null && !Float.isNaN(entry.getY()) && entry.getY() >= 0
                        && entry.getX() == (float) p.x) {
                    dataSetIndex = j;
                    break;
                }
            }

            if (dataSetIndex == -1) {
                return false;
            }

            // The flags make the pulse fire regardless of the view or global haptic settings.
            lineChart.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            lastHighlightX = (int) p.x;
            // Passing true notifies `onValueSelected`, which builds the marker copies through
            // `performOnValueSelected` and `addMarker`.
            lineChart.highlightValue((int) p.x, dataSetIndex, true);

            return true;
        } else {
            MPPointD p = lineChart.getValuesByTouchPoint(me.getX(), me.getY(), lineData.getDataSetByIndex(0).getAxisDependency());

            // The mini chart clamps x only against the last x of data set 0, not against a
            // minimum.
            p.x = (int) Math.min(p.x, lineChart.getData().getDataSetByIndex(0).getXMax());

            int arrayIndex = 0;
            // For a combined mini chart, only data sets whose label maps to the same series as
            // data set 0 are searched, so a later run of that series can be picked when the first
            // run has no entry at the slot; other chart types keep index 0.
            if ("combined".equals(mChartType)) {
                // see if there is any value we can use to highlight the current selected entryType
                ChartDataEnum entryType1 = ChartDataEnum.fromString(lineData.getDataSetByIndex(0).getLabel());
                arrayIndex = -1;
                Entry entry;
                for (int i = 0; i < mNumberOfLineDataSets; i++) {
                    if (entryType1.equals(ChartDataEnum.fromString(lineData.getDataSetByIndex(i).getLabel()))) {
                        entry = lineData.getDataSetByIndex(i).getEntryForXValue((float) p.x, 0);
                        if (entry != null
                                && !Float.isNaN(entry.getY())
                                && entry.getY() >= 0
                                && entry.getX() == (float) p.x) {
                            arrayIndex = i;
                            break;
                        }
                    }
                }
                if (arrayIndex == -1) {
                    return false;
                }
            }

            // Picks the entry closest to both the touched x and y in the chosen set; only a set
            // with no entries gives null.
            Entry entry = lineChart.getData().getDataSetByIndex(arrayIndex).getEntryForXValue((float) p.x, (float) p.y);
            if (entry == null) {
                return false;
            }

            if (entry.getX() == lastHighlightX) {
                return isLongPressed;
            }

            // see if there is any value we can use to highlight the current selected entryType
            ChartDataEnum entryType = ChartDataEnum.fromString(lineChart.getData().getDataSetByIndex(0).getLabel());
            // The entry's x is passed as the time argument to the response lookup, and a null
            // result blocks the highlight for the mini chart.
            Float valueFromEntryType = getValueFromDashboardChartsData(entryType, (int) entry.getX());

            if (!mIsInteractive) {
                if (valueFromEntryType == null) {
                    return false;
                }
            }

            lineChart.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            lastHighlightX = (int) entry.getX();
            lineChart.highlightValue((int) entry.getX(), arrayIndex, true);
            return true;
        }
    }

    /**
     * Re-applies the remembered slot after `setLineData` has rebuilt the data sets following a
     * legend toggle, when data set indexes may have shifted. Hidden series no longer have data
     * sets, so they can never be chosen; when no set fits, the chart is left without a highlight.
     */
    private void highlightLastHighlightX() {
        if (lastHighlightX == -1) {
            return;
        }
        int dataSetIndex = -1;
        // Combined charts take the first real set with a valid, non-negative value exactly at the
        // slot.
        if ("combined".equals(mChartType)) {
            Entry entry;
            for (int j = 0; j < mNumberOfLineDataSets; j++) {
                entry = lineData.getDataSetByIndex(j).getEntryForXValue(lastHighlightX, 0);
                if (entry != null && !Float.isNaN(entry.getY()) && entry.getY() >= 0
                        && entry.getX() == (float) lastHighlightX) {
                    dataSetIndex = j;
                    break;
                }
            }
            if (dataSetIndex == -1) {
                return;
            }
        } else {
            List<Pair<ChartDataEnum, Boolean>> legendList = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());
            Float valueFromEntryType;
            // The first legend item with a value is mapped to the real data set of that series
            // which has an entry exactly at the slot.
            for (int j = 0; j < legendList.size() && dataSetIndex == -1; j++) {
                valueFromEntryType = getValueFromDashboardChartsData(legendList.get(j).first, lastHighlightX);
                // Legend order decides priority: for example, with legend [A, B] where A has no
                // response value at the slot and B has 3, B's data set that holds an entry at that
                // exact x is chosen.
                if (valueFromEntryType != null && valueFromEntryType >= 0) {
                    for (int i = 0; i < mNumberOfLineDataSets; i++) {
                        ILineDataSet set = lineData.getDataSetByIndex(i);
                        if (legendList.get(j).first.equals(ChartDataEnum.fromString(set.getLabel()))) {
                            Entry entry = set.getEntryForXValue(lastHighlightX, 0);
                            if (entry != null && entry.getX() == (float) lastHighlightX) {
                                dataSetIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
            if (dataSetIndex == -1) {
                return;
            }
        }

        // Notifies `onValueSelected`, so marker copies are rebuilt at the restored slot.
        lineChart.highlightValue(lastHighlightX, dataSetIndex, true);
    }

    /**
     * Reads straight from `measurementsResponse`, which `updateUI` must have stored before any
     * touch or legend callback reaches here.
     */
    private Float getValueFromDashboardChartsData(ChartDataEnum type, int time) {

        return measurementsResponse.getValueAt(type, time);
    }

    /**
     * `addMarker` calls `highlightValue` with notification on, which re-enters this method; the
     * lock makes that nested call return at once instead of stacking more copies. The result of
     * `performOnValueSelected` decides whether listeners hear selected or unselected.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (lockAddMarker) {
            lockAddMarker = false;
            return;
        }

        if (performOnValueSelected(e, h)) {
            if (chartsCommunicatorListener != null) {
                chartsCommunicatorListener.onValueSelected(e, h, mChartType);
            }
        } else {
            if (chartsCommunicatorListener != null) {
                chartsCommunicatorListener.onValueUnselected(mChartType);
            }
        }
    }

    /**
     * Validates a selection and draws its marker; it returns true only when `addMarker` ran.
     * Earlier copies are stripped from the end first, so a new round of copies starts again at
     * index `mNumberOfLineDataSets`.
     */
    public boolean performOnValueSelected(Entry e, Highlight h) {
        if (isNoData) {
            return false;
        }

        if (mLinePowerChart.getData() == null) {
            return false;
        }

        // remove all the other data sets (selected long press drags for more than one data set)
        if (mLinePowerChart.getData().getDataSetCount() > mNumberOfLineDataSets) {
            // For example, with 3 real sets and 2 copies the count is 5, and indexes 4 and 3 are
            // removed, from the highest down so that the lower indexes stay valid.
            for (int j = mLinePowerChart.getData().getDataSetCount() - 1; j > mNumberOfLineDataSets - 1; j--) {
                mLinePowerChart.getData().removeDataSet(j);
            }
        }

        int dataSetIndex = 0;

        // A combined chart selects the first real set that has a non-NaN, non-negative entry
        // exactly at the selected x; the other types use set 0.
        if ("combined".equals(mChartType)) {
            dataSetIndex = -1;
            Entry entry;
            for (int i = 0; i < mNumberOfLineDataSets; i++) {
                entry = lineData.getDataSetByIndex(i).getEntryForXValue((int) e.getX(), 0);
                if (entry != null
                        && !Float.isNaN(entry.getY())
                        && entry.getY() >= 0
                        && entry.getX() == e.getX()) {
                    dataSetIndex = i;
                    break;
                }
            }

            if (dataSetIndex == -1) {
                return false;
            }
        }

        /*
         * don't handle values that are no data (in line data set, for simplicity there is Y value at all time everywhere
         * (0 or null back value, so for that we will check the proper time entry instead.
         */
        if (mLinePowerChart.getData().getDataSetByIndex(dataSetIndex).getEntryForXValue(e.getX(), 0) != null
                && mLinePowerChart.getData().getDataSetByIndex(dataSetIndex).getEntryForXValue(e.getX(), 0).getX() == e.getX()) {

            float dataSetXMax = mLinePowerChart.getLineData().getXMax();
            // A highlight past the data's last x is moved back onto that x. This nested
            // `highlightValue` re-enters `onValueSelected` with the clamped x, and the outer call
            // then reports false.
            if (h.getX() > dataSetXMax) {
                lastHighlightX = (int) dataSetXMax;
                mLinePowerChart.highlightValue(dataSetXMax, dataSetIndex, true);
                return false;
            }

            // Rebuilds the highlight so that it points at the chosen real set rather than at
            // whatever index the library reported.
            Highlight highlight = new Highlight(h.getX(), h.getY(), dataSetIndex);
            if (mLinePowerChart.getData().getDataSetByIndex(highlight.getDataSetIndex()) == null) {
                return false;
            }


            // The mini chart also needs a response value for the chosen set's series at this x;
            // the interactive chart shows the marker even when that lookup is null.
            Float valueFromEntryType = getValueFromDashboardChartsData(ChartDataEnum.fromString(lineChart.getData().getDataSetByIndex(highlight.getDataSetIndex()).getLabel()), (int) highlight.getX());
            if (!mIsInteractive) {
                if (valueFromEntryType == null) {
                    return false;
                }
            }

            addMarker(e, highlight);

            return true;
        }
        return false;
    }

    /**
     * Appends one-entry copies of the real sets at the selected x and highlights the first copy,
     * so that circles and one vertical indicator line are drawn there. This relies on
     * `performOnValueSelected` having already removed old copies, so that the first copy lands
     * exactly at index `mNumberOfLineDataSets`.
     */
    private void addMarker(Entry e, Highlight h) {
        lockAddMarker = true;
        if (mIsInteractive) {
            // Index that the first appended copy will occupy, because every data set at or above
            // `mNumberOfLineDataSets` was removed just before.
            int expectedIndex = mNumberOfLineDataSets;
            if ("combined".equals(mChartType)) {

                boolean addedHighlight = false;
                LineDataSet copy;
                Entry entry;

                List<Pair<ChartDataEnum, Boolean>> chartOrderKeys = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());

                // Each real set with an entry exactly at x gets a copy colored like its line; only
                // the first copy carries the vertical highlight line, and the highlight is placed
                // on that copy.
                for (int i = 0; i < mNumberOfLineDataSets; i++) {
                    entry = mLinePowerChart.getData().getDataSetByIndex(i).getEntryForXValue(e.getX(), 0);
                    if (entry != null && entry.getX() == e.getX()) {
                        copy = copyLineDataSetWithSelectedValue(mLinePowerChart.getData().getDataSetByIndex(i), (int) e.getX());
                        copy.setCircleColor(mLinePowerChart.getData().getDataSetByIndex(i).getColor());
                        if (!addedHighlight) {
                            copy.setHighlightEnabled(true);
                            copy.setDrawHorizontalHighlightIndicator(false);
                            copy.setDrawVerticalHighlightIndicator(true);
                            copy.setHighLightColor(0xFF667799);
                            copy.setHighlightLineWidth(1);
                            mLinePowerChart.getLineData().addDataSet(copy);
                            lastHighlightX = (int) h.getX();
                            mLinePowerChart.highlightValue(h.getX(), expectedIndex);

                            addedHighlight = true;
                        } else {
                            mLinePowerChart.getLineData().addDataSet(copy);
                        }
                    }
                }

            } else {
                // add the selected entry to curve new data set
                LineDataSet copy;
                // For non-combined charts the highlighted copy always comes from set 0, whether or
                // not set 0 has an entry exactly at x, because the copy falls back to the closest
                // entry or to 0.
                if (mNumberOfLineDataSets > 0) {
                    copy = copyLineDataSetWithSelectedValue(mLinePowerChart.getData().getDataSetByIndex(0), (int) e.getX());
                    copy.setCircleColor(mLinePowerChart.getData().getDataSetByIndex(0).getColor());
                    copy.setHighlightEnabled(true);
                    copy.setDrawHorizontalHighlightIndicator(false);
                    copy.setDrawVerticalHighlightIndicator(true);
                    copy.setHighLightColor(0xFF667799);
                    copy.setHighlightLineWidth(1);
                    mLinePowerChart.getLineData().addDataSet(copy);
                    lastHighlightX = (int) h.getX();
                    mLinePowerChart.highlightValue(h.getX(), h.getY(), expectedIndex);
                }
                // Copies for sets 1 and later are added only where a set has an entry exactly at
                // x; they draw circles without highlight lines.
                if (mNumberOfLineDataSets > 1) {
                    Entry entry;
                    for (int j = 1; j < mNumberOfLineDataSets; j++) {
                        entry = mLinePowerChart.getData().getDataSetByIndex(j).getEntryForXValue(e.getX(), e.getY());
                        if (entry == null) {
                            continue;
                        }
                        if (entry != null && entry.getX() == e.getX()) {
                            copy = copyLineDataSetWithSelectedValue(mLinePowerChart.getData().getDataSetByIndex(j), (int) e.getX());
                            copy.setCircleColor(mLinePowerChart.getData().getDataSetByIndex(j).getColor());
                            mLinePowerChart.getLineData().addDataSet(copy);
                        }
                    }
                }
            }

            // `notifyDataSetChanged` recalculates the data bounds so that the appended sets are
            // drawn.
            mLinePowerChart.notifyDataSetChanged();
            mLinePowerChart.invalidate();
        } else {

            // The mini chart adds a single copy, from the highlighted set for combined charts and
            // from set 0 otherwise; a missing set gives a null copy and no marker.
            LineDataSet copy;
            if ("combined".equals(mChartType)) {
                copy = copyLineDataSetWithSelectedValue(mLinePowerChart.getData().getDataSetByIndex(h.getDataSetIndex()), (int) e.getX());
            } else {
                copy = copyLineDataSetWithSelectedValue(mLinePowerChart.getData().getDataSetByIndex(0), (int) e.getX());
            }

            if (copy == null) {
                return;
            }

            copy.setDrawValues(false);
            // The circle color always comes from set 0, even when the copy was taken from another
            // set of a combined chart.
            copy.setCircleColor(mLinePowerChart.getData().getDataSetByIndex(0).getColor());
            copy.setCircleRadius(6);
            copy.setCircleHoleRadius(4.5f);
            copy.setLineWidth(Utils.convertDpToPixel(1, CommonInitializer.getInstance().getApplicationContext()));
            copy.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            copy.setDrawCircles(true);

            copy.setDrawHorizontalHighlightIndicator(false);
            copy.setDrawVerticalHighlightIndicator(true);
            copy.setHighlightLineWidth(1);
            copy.setHighlightEnabled(true);
            copy.setHighLightColor(0xFF667799);

            // The copy is added and the chart refreshed before highlighting, so that index
            // `mNumberOfLineDataSets` exists when `highlightValue` resolves it.
            mLinePowerChart.getLineData().addDataSet(copy);
            mLinePowerChart.notifyDataSetChanged();
            mLinePowerChart.invalidate();

            lastHighlightX = (int) h.getX();
            mLinePowerChart.highlightValue(h.getX(), h.getY(), mNumberOfLineDataSets);
        }
    }

    /**
     * Removes all marker copies (only for day charts that hold more sets than the real ones) and
     * clears the highlight and the remembered slot; it assumes `mLinePowerChart` is non-null.
     */
    public void performOnNothingSelected() {

        if (mEnergySpanInfo.getTimePeriod() == 0
                && mLinePowerChart.getData() != null
                && mLinePowerChart.getData().getDataSetCount() > mNumberOfLineDataSets) {
            for (int j = mLinePowerChart.getData().getDataSetCount() - 1; j > mNumberOfLineDataSets - 1; j--) {
                // the following will update the internal list too after removing it...
                mLinePowerChart.getData().removeDataSet(j);
            }
        }

        lastHighlightX = -1;
        // Passing a null highlight clears the current highlight.
        mLinePowerChart.highlightValue(null);

        mLinePowerChart.notifyDataSetChanged();
        mLinePowerChart.invalidate();
    }

    /**
     * Stores the response for later touch lookups, legend toggles and `reloadData`. For day charts
     * it updates the unit label, starts the display, rebuilds the data and legends and schedules a
     * refresh; for other periods it only hides the chart.
     */
    @Override
    public void updateUI(MeasurementsResponse evneLioMeasurementsResponse) {

        // store measurements in case needed in the future
        measurementsResponse = evneLioMeasurementsResponse;


        if (mEnergySpanInfo.getTimePeriod() == 0 /* DAY */) {
            // For non-battery charts the unit comes from the left axis maximum before
            // `setLineData` recomputes it; `setMaxY` later sets the formatter's unit from the new
            // maximum.
            String chartSecondaryTitle = "battery".equals(mChartType) ? "%" : PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().mAxisMaximum, mEnergySpanInfo.getTimePeriod() == 0);
            if (lineChart != null) {
                lineChart.setVisibility(View.VISIBLE);
                if (lineChart.getAxisLeft() != null && lineChart.getAxisLeft().getValueFormatter() != null && lineChart.getAxisLeft().getValueFormatter() instanceof BatteryLevelYAxisValueFormatter) {
                    ((BatteryLevelYAxisValueFormatter) lineChart.getAxisLeft().getValueFormatter()).setUnitString(chartSecondaryTitle);
                }
            }
            mChartPowerUnit.setText(chartSecondaryTitle);
            showData(animateChart);
            setLineData(evneLioMeasurementsResponse);

            // Legends are rebuilt only when the response holds relevant data for this chart type,
            // so a no-data chart keeps whatever legend it had.
            if (evneLioMeasurementsResponse != null && evneLioMeasurementsResponse.isGotRelevantData(mChartType)) {
                addLegendsLayout();
            }

            // Posting delays the final recalculation and redraw until the chart's queued UI work
            // has run.
            mLinePowerChart.post(new Runnable() {
                @Override
                public void run() {
                    mLinePowerChart.notifyDataSetChanged();
                    mLinePowerChart.invalidate();
                }
            });
        } else {
            if (lineChart != null) {
                lineChart.setVisibility(View.GONE);
            }
        }
    }

    private void addLegendsLayout() {

        // The old legend container is removed from the parent that matches the screen size, and
        // nulling it makes the first `addLegendItem` call create a fresh one.
        if (isLargeScreen()) {
            chartTitleWrapper.removeView(mChartLegend);
        } else {
            chartContainer.removeView(mChartLegend);
        }
        mChartLegend = null;

        List<Pair<ChartDataEnum, Boolean>> legendList = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());

        // go over the legends
        if ("consumption".equals(mChartType)
                || "production".equals(mChartType)) {
            // Consumption and production charts list their legend in reverse order and leave out
            // the plain consumption and production series themselves.
            for (int i = legendList.size() - 1; i >= 0; i--) {
                if (ChartDataEnum.CONSUMPTION.equals(legendList.get(i).first)) {
                    continue;
                } else if (ChartDataEnum.PRODUCTION.equals(legendList.get(i).first)) {
                    continue;
                }
                addLegendItem(legendList.get(i));
            }
        } else {
            for (Pair<ChartDataEnum, Boolean> legendData : legendList) {
                addLegendItem(legendData);
            }
        }
    }

    /**
     * Builds a one-point data set at `xValue` that draws a styled circle for the marker. Its y
     * comes from the entry closest to `xValue`, which need not lie exactly at it; it is 0 when the
     * set has no entry, and null comes back for a null set.
     */
    private LineDataSet copyLineDataSetWithSelectedValue(ILineDataSet dataSet, int xValue) {
        if (dataSet == null) {
            return null;
        }
        ArrayList<Entry> values1 = new ArrayList<Entry>();
        Entry entry;
        if (dataSet.getEntryForXValue(xValue, 0) == null) {
            entry = new Entry(xValue, 0);
        } else {
            entry = new Entry(xValue, dataSet.getEntryForXValue(xValue, 0).getY());
        }
        // This specific sentinel y is shown as 0 so that the circle stays inside the axis range,
        // which starts at 0.
        if (entry.getY() == -2.1474836E9f) {
            entry.setY(0);
        }
        values1.add(entry);

        // create a new LineData for the data set copies
        LineDataSet dataSet2 = new LineDataSet(values1, dataSet.getLabel());
        dataSet2.setColors(dataSet.getColors());
        dataSet2.setCircleRadius(dataSet.getCircleRadius());
        dataSet2.setDrawCircles(dataSet.isDrawCirclesEnabled());
        dataSet2.setHighLightColor(dataSet.getHighLightColor());
        dataSet2.setDrawValues(false);
        // The fixed radius 6 and hole 4.5 override the radius copied above, so every copy draws
        // the same circle size.
        dataSet2.setCircleRadius(6);
        dataSet2.setCircleHoleRadius(4.5f);
        dataSet2.setLineWidth(Utils.convertDpToPixel(1, CommonInitializer.getInstance().getApplicationContext()));
        dataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet2.setDrawCircles(true);
        dataSet2.setLabel(dataSet.getLabel());
        return dataSet2;
    }

    /**
     * Appends one legend entry to `mChartLegend`, creating the container on first use. Combined,
     * consumption and production charts get a clickable checkbox row that hides or shows the
     * series; the other types get a static label with a colored dot. The method does nothing
     * without a context.
     */
    private void addLegendItem(Pair<ChartDataEnum, Boolean> legendData) {

        if (context == null) {
            return;
        }

        String legendStr = legendData.first.getTranslatedLegend();
        // Self-consumption gets a different localized label when the response reports its summary
        // as not valid.
        if (ChartDataEnum.SELF_CONSUMPTION.equals(legendData.first) && !measurementsResponse.isSummarySelfConsumptionValid()) {
            legendStr = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25");
        }

        String legendTitle = legendStr;
        if (measurementsResponse != null) {
            Integer percent = measurementsResponse.getTotalValuePercentage(legendData.first);
            if (percent != null) {
                // The percentage goes on the same line on large screens ("Label (42%)") and on a
                // new line on small ones ("Label\n(42%)"), which is why small-screen legends use a
                // minimum of two lines.
                if (isLargeScreen()) {
                    legendStr += " (" + percent + "%)";
                } else {
                    legendStr += "\n" + "(" + percent + "%)";
                }
            }
        }

        // Large screens stack items in a vertical LinearLayout inside the title area; small
        // screens wrap them in a FlowLayout under the chart. Visibility follows the current
        // orientation.
        if (mChartLegend == null) {

            if (isLargeScreen()) {

                mChartLegend = new LinearLayout(context);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.gravity = Gravity.CENTER_VERTICAL;
                mChartLegend.setLayoutParams(llp);
                ((LinearLayout) mChartLegend).setOrientation(LinearLayout.VERTICAL);

            } else {
                mChartLegend = new FlowLayout(context);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mChartLegend.setLayoutParams(llp);
            }

            refreshLegendVisibility(context.getResources().getConfiguration());

            if (isLargeScreen()) {
                if (chartTitleWrapper != null) {
                    chartTitleWrapper.addView(mChartLegend);
                }
            } else {
                chartContainer.addView(mChartLegend);
            }
        }

        TextView legendView = new TextView(context);
        legendView.setMinLines(isLargeScreen() ? 1 : 2);
        legendView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        legendView.setTypeface(ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));
        // The tag holds the series enum, so the view can be matched back to its series.
        legendView.setTag(legendData.first);

        legendView.setText(legendStr);
        legendView.setTextColor(Color.parseColor("#333333"));
        legendView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.legend_font_size));
        legendView.setPadding(0, isLargeScreen() ? (int) Utils.convertDpToPixel(5.0f, CommonInitializer.getInstance().getApplicationContext()) : 0, (int) Utils.convertDpToPixel(20.0f, CommonInitializer.getInstance().getApplicationContext()), 0);
        legendView.setCompoundDrawablePadding((int) Utils.convertDpToPixel(4, context));

        // These chart types let the user toggle series. The checkbox itself is not clickable, so
        // the whole row takes the tap and flips it.
        if ("combined".equals(mChartType) || "consumption".equals(mChartType) || "production".equals(mChartType)) {
            LinearLayout llLegend = new LinearLayout(new ContextThemeWrapper(context, R.style.ThemeOverlay_SelectableChartItemBackgroundTheme));
            final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
            appCompatCheckBox.setButtonDrawable(getLegendCheckboxDrawable(mChartType, legendData.first));
            appCompatCheckBox.setClickable(false);
            // A null visibility flag shows as unchecked.
            appCompatCheckBox.setChecked(legendData.second != null ? legendData.second : false);
            appCompatCheckBox.setBackgroundResource(0);

            legendView.setPadding((int) Utils.convertDpToPixel(8.0f, context), 0, (int) Utils.convertDpToPixel(8.0f, context), 0);
            llLegend.addView(appCompatCheckBox, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            llLegend.addView(legendView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // A toggle stores the new visibility and rebuilds the data, which drops hidden series
            // and renumbers the data sets, and then restores the previous highlight. Only after
            // that are the listener and the redraw run.
            llLegend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appCompatCheckBox.setChecked(!appCompatCheckBox.isChecked());
                    setLegendVisible(mChartType, legendData.first, appCompatCheckBox.isChecked());
                    setLineData(measurementsResponse);
                    highlightLastHighlightX();
                    if (onLegendVisibilityChange != null) {
                        onLegendVisibilityChange.onChange(getMeasurementResponseId());
                    }
                    mLinePowerChart.post(new Runnable() {
                        @Override
                        public void run() {
                            mLinePowerChart.notifyDataSetChanged();
                            mLinePowerChart.invalidate();
                        }
                    });
                }
            });

            // Resolves the theme's selectable background so that the row shows touch feedback.
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            llLegend.setBackgroundResource(outValue.resourceId);

            if (isLargeScreen()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, (int) Utils.convertDpToPixel(12, context), (int) Utils.convertDpToPixel(8, context), 0);
                params.gravity = Gravity.START;
                llLegend.setLayoutParams(params);
                mChartLegend.addView(llLegend, params);
            } else {
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, (int) Utils.convertDpToPixel(12, context), (int) Utils.convertDpToPixel(8, context), 0);
                params.setGravity(Gravity.CENTER);
                mChartLegend.addView(llLegend, params);
            }

        } else {
            legendView.setText(legendStr);
            legendView.setTextColor(Color.parseColor("#333333"));
            legendView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.legend_font_size));
            legendView.setPadding(0, isLargeScreen() ? (int) Utils.convertDpToPixel(5.0f, CommonInitializer.getInstance().getApplicationContext()) : 0, (int) Utils.convertDpToPixel(20.0f, CommonInitializer.getInstance().getApplicationContext()), 0);
            legendView.setCompoundDrawablePadding((int) Utils.convertDpToPixel(4, context));

            // The dot is a tinted drawable placed through an ImageSpan over the first character of
            // a three-space prefix, so it sits before the label text; without the drawable the
            // label stays plain.
            Drawable d = AppCompatResources.getDrawable(context, isLargeScreen() ? R.drawable.circle_chart_legend_tablet : R.drawable.circle_chart_legend);
            if (d != null) {
                Drawable wrapDrawable = DrawableCompat.wrap(d);
                wrapDrawable.setTint(getChartLegendDotColor(mChartType, legendData.first));

                int dimension = (int) Utils.convertDpToPixel(isLargeScreen() ? 9 : 12, context);
                wrapDrawable.setBounds(0, 0, dimension, dimension);
                String spacer = "   ";
                legendStr = spacer + legendStr;
                ImageSpan imageSpan = new ImageSpan(wrapDrawable, ImageSpan.ALIGN_BASELINE);
                SpannableString ss = new SpannableString(legendStr);
                ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                legendView.setText(ss);
            }

            // if in tablet
            if (isLargeScreen()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(isLargeScreen() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(0, (int) Utils.convertDpToPixel(12, context), (int) Utils.convertDpToPixel(8, context), 0);
                // Energy-balance charts build but do not add the items whose label, before the
                // percentage was added, equals the localized consumption or production title.
                if (!("energy_balance".equals(mChartType)
                        && (legendTitle.equals(LocalizationManager.getInstance().getString("API_Dashboard_Consumption_Title"))
                        || legendTitle.equals(LocalizationManager.getInstance().getString("API_Dashboard_Production_Title"))))) {
                    mChartLegend.addView(legendView, params);
                }
            } else {
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, (int) Utils.convertDpToPixel(12, context), (int) Utils.convertDpToPixel(8, context), 0);
                if (!("energy_balance".equals(mChartType)
                        && (legendTitle.equals(LocalizationManager.getInstance().getString("API_Dashboard_Consumption_Title"))
                        || legendTitle.equals(LocalizationManager.getInstance().getString("API_Dashboard_Production_Title"))))) {
                    mChartLegend.addView(legendView, params);
                }
            }
        }
    }

    /**
     * Rebuilds the data and legends from the stored response; it does nothing until both the chart
     * and a response exist.
     */
    public void reloadData() {
        if (mLinePowerChart != null && measurementsResponse != null) {
            setLineData(measurementsResponse);
            addLegendsLayout();
            mLinePowerChart.post(new Runnable() {
                @Override
                public void run() {
                    mLinePowerChart.notifyDataSetChanged();
                    mLinePowerChart.invalidate();

                }
            });
        }
    }

    /**
     * Converts the response into one data set per contiguous run of each visible series, sets it
     * on the chart, sizes the axis and installs a marker. When nothing can be drawn it shows the
     * placeholder instead. The data set order follows the legend order, and that order sets the
     * priority of every highlight search.
     */
    private void setLineData(MeasurementsResponse monthYearPowerData) {

        Calendar today = Calendar.getInstance(timeZone);
        DateHelper.getDayDifference(mEnergySpanInfo.getPeriodStartDate(), today);

        // Missing or irrelevant data shows the generic no-data text and notifies the communicator.
        if (monthYearPowerData == null || !monthYearPowerData.isGotRelevantData(mChartType)) {
            loadNoDataChart(true, LocalizationManager.getInstance().getString("API_Charts_No_Data"));
            return;
        }

        initMaxValues(monthYearPowerData);

        if (mEnergySpanInfo.getTimePeriod() == 2) { // Monthly
            mEnergySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DATE);
        }

        // Reset before counting, so after this call the count covers only the new real sets.
        mNumberOfLineDataSets = 0;

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        List<Pair<ChartDataEnum, Boolean>> legendList = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());

        // Maps each visible series to its list of runs, and each run is a list of entries; the
        // LinkedHashMap keeps legend order when the data sets are built below.
        LinkedHashMap<ChartDataEnum, ArrayList<ArrayList<Entry>>> dataSetsValues = new LinkedHashMap<ChartDataEnum, ArrayList<ArrayList<Entry>>>();
        for (Pair<ChartDataEnum, Boolean> legend : legendList) {
            // Series explicitly set to hidden (false) get no entry at all; a null flag marks an
            // always-shown secondary series.
            if (legend.second != null && !legend.second) {
                continue;
            }
            dataSetsValues.put(legend.first, new ArrayList<ArrayList<Entry>>());
            dataSetsValues.get(legend.first).add(new ArrayList<Entry>());
        }

        int xLabelPointer = 0;

        boolean noDataExists = true;
        if (monthYearPowerData != null && monthYearPowerData.getMeasurements() != null) {
            // Measurements are walked from last to first and each entry is inserted at the front
            // of its run, so every run ends up in list order. Runs created on a gap are appended
            // to the list of runs, so later runs hold earlier measurements.
            for (int i = monthYearPowerData.getMeasurements().getMeasurementsList().size() - 1; i >= 0; i--) {
                MeasurementsResponse.ChartSingleMeasurement chartSinglePowerData = monthYearPowerData.getMeasurements().getMeasurementsList().get(i);
                if (chartSinglePowerData.getMeasurementTime() == null) {
                    continue;
                }

                xLabelPointer = getXPositionForDate(chartSinglePowerData.getParsedDateTimeToGregorian());
                float totalEnergyFloat = 0f;
                Float entryValue;
                ChartDataEnum pair;
                Boolean isMain;
                // Legend entries are also walked in reverse. For consumption and production
                // charts, main series values pile up into `totalEnergyFloat`, which restarts for
                // each measurement. For example, with legend [A, B], A = 2 and B = 3 at a slot, B
                // is stored as 3 and A as 5, so the lines stack.
                for (int j = legendList.size() - 1; j >= 0; j--) {
                    pair = legendList.get(j).first;
                    isMain = legendList.get(j).second;
                    entryValue = monthYearPowerData.getValueAt(pair, i);
                    // Any non-negative value counts as real data, including a value of a hidden
                    // series.
                    if (noDataExists && entryValue != null && entryValue >= 0) {
                        noDataExists = false;
                    }
                    // Secondary series keep a single run; null values are simply skipped, so their
                    // line bridges gaps.
                    if (isMain == null) {
                        // this is other data set
                        if (entryValue != null) {
                            dataSetsValues.get(pair).get(0).add(0, new Entry(xLabelPointer, entryValue));
                        }
                    } else if (isMain) {
                        // this is main data
                        int index = dataSetsValues.get(pair).size() - 1;
                        if (entryValue != null) {
                            if ("production".equals(mChartType)
                                    || "consumption".equals(mChartType)) {
                                totalEnergyFloat += entryValue;
                                dataSetsValues.get(pair).get(index).add(0, new Entry(xLabelPointer, totalEnergyFloat));
                            } else {
                                dataSetsValues.get(pair).get(index).add(0, new Entry(xLabelPointer, entryValue));
                            }
                        } else {
                            // For consumption and production charts and for self-consumption, a
                            // null value closes the current run (when it holds any entries), so
                            // the line breaks instead of bridging the gap; other main series just
                            // skip the value.
                            if ("production".equals(mChartType)
                                    || "consumption".equals(mChartType)
                                    || ChartDataEnum.SELF_CONSUMPTION.equals(pair)) {
                                // a gap in the data starts a new data set
                                if (!dataSetsValues.get(pair).get(index).isEmpty()) {
                                    dataSetsValues.get(pair).add(new ArrayList<Entry>());
                                }
                            }
                        }
                    }
                }
            }
        }

        // When no non-negative value was found at all, every run is skipped, which leads to the
        // no-display branch below.
        for (ChartDataEnum dataSetsEnum : dataSetsValues.keySet()) {
            for (int i = 0; i < dataSetsValues.get(dataSetsEnum).size(); i++) {
                if (dataSetsValues.get(dataSetsEnum).size() <= 0 || noDataExists) {
                    continue;
                }
                // Each run becomes its own real data set, counted so that later index checks can
                // tell real sets from marker copies.
                mNumberOfLineDataSets++;
                // create a data object with the datasets
                LineDataSet set = new LineDataSet(dataSetsValues.get(dataSetsEnum).get(i), dataSetsEnum.toString());
                set.setLineWidth(1f);
                set.setDrawCircles(false);
                set.setDrawCircleHole(false);
                set.setDrawFilled(true);
                // The data set label is the series enum's string; `ChartDataEnum.fromString` turns
                // it back into the series in the touch and highlight code.
                set.setFillDrawable(getChartGradientDrawable(mChartType, dataSetsEnum));
                set.setFillAlpha(0);
                set.setColor(getLineChartStrokeColor(mChartType, dataSetsEnum));
                set.setDrawValues(false);

                set.setCubicIntensity(0.08f);
                // Real sets keep highlighting enabled but draw neither indicator line; the
                // vertical line comes only from the marker copy that `addMarker` adds.
                set.setDrawHighlightIndicators(true);
                set.setDrawHorizontalHighlightIndicator(false);
                set.setDrawVerticalHighlightIndicator(false);

                dataSets.add(set);
            }
        }

        if (dataSets.size() == 0) {
            // Relevant data that still produced no data set (all series hidden or no usable
            // values) shows a different message and does not notify the communicator.
            if (monthYearPowerData != null && monthYearPowerData.isGotRelevantData(mChartType)) {
                loadNoDataChart(false, LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Graph_No_Display_Data__MAX_40"));
            } else {
                loadNoDataChart(true, LocalizationManager.getInstance().getString("API_Charts_No_Data"));
            }
            return;
        }

        // If it was previously rendered as no data.
        if (isNoData) {
            // Restores the interactive axis, gesture and renderer settings that `loadNoDataChart`
            // replaced.
            cleanNoDataUI();
        }

        isNoData = false;

        if (chartBaseCommunicator != null) {
            chartBaseCommunicator.onDataLoaded();
        }

        lineData = new LineData(dataSets);

        // clear previous data (Entries)
        if (mLinePowerChart.getData() != null) {
            // Old entries and any marker copies are dropped before the new data is set.
            mLinePowerChart.clearValues();
        }

        mLinePowerChart.setData(lineData);
        // Must run after `setData`, because `setMaxY` checks `getLineData()` and sets the unit
        // from the new maximum.
        setMaxY();

        // The interactive chart uses a multi-series marker that reads entries through
        // `mMultiItemSelectorCallback`; the mini chart uses a simple marker, shifted left by half
        // its width.
        if (mIsInteractive) {
            ComplexMultiChartMarkerView markerView = new ComplexMultiChartMarkerView(context, R.layout.complex_multi_marker_view, mEnergySpanInfo,
                    null, mChartType, isStorageEnabled, monthYearPowerData);
            markerView.setCallback(mMultiItemSelectorCallback);
            markerView.setViewPortHandler(mLinePowerChart.getViewPortHandler());
            mLinePowerChart.setMarker(markerView);
        } else {
            ChartMarkerView markerView = new ChartMarkerView(context, R.layout.marker_view, mEnergySpanInfo, null, mItemSelectorCallback, mChartType, "combined".equals(mChartType));
            markerView.setViewPortHandler(mLinePowerChart.getViewPortHandler());
            markerView.setOffset(-markerView.getWidth() / 2, 0);
            mLinePowerChart.setMarker(markerView);
        }

    }

    /**
     * Only meaningful after a no-data placeholder, and only when `lineChart` exists.
     */
    private void cleanNoDataUI() {
        if (lineChart != null) {
            initDataChartUI(lineChart);
        }
    }

    /**
     * Each maximum is updated only when the response is relevant for that type; otherwise the
     * previous value stays, and -1 is stored as 0.
     */
    private void initMaxValues(MeasurementsResponse monthYearPowerData) {
        if (monthYearPowerData.isGotRelevantData("consumption")) {
            maxConsumption = monthYearPowerData.getMeasurements().getMaxConsumptionValue();
            if (maxConsumption == -1) {
                maxConsumption = 0;
            }
        }

        if (monthYearPowerData.isGotRelevantData("production")) {
            maxProduction = monthYearPowerData.getMeasurements().getMaxProductionValue();
            if (maxProduction == -1) {
                maxProduction = 0;
            }
        }
    }

    /**
     * Stores both reference levels even before the chart exists, so that a later `setMaxY` can use
     * them. The renderer draws the consumption level for consumption charts and the production
     * level for production and production-only charts; for other types only the axis is
     * recomputed.
     */
    public void setReferenceTopValue(float value, float pValue, String title) {
        cReferenceTopValue = value;
        pReferenceTopValue = pValue;
        referenceTopTitle = title;

        if (mLinePowerChart == null || mLinePowerChart.getCubicRenderer() == null) {
            return;
        }

        if ("consumption".equals(mChartType)) {
            mLinePowerChart.getCubicRenderer().setReferenceTopValue(value, title);
        } else if ("production".equals(mChartType) || "production_only".equals(mChartType)) {
            mLinePowerChart.getCubicRenderer().setReferenceTopValue(pValue, title);
        }

        setMaxY();

        // Setting the same data again makes the chart recalculate with the new axis maximum.
        mLinePowerChart.setData(lineData);

        // invalidate the chart to refresh.
        mLinePowerChart.invalidate();
    }

    /**
     * Sets the left axis maximum for the chart type, with 10% headroom above the largest relevant
     * value; when that value is 0, a fallback of 50/11 gives an axis top of 5. The energy
     * formatter's unit is then picked from the resulting maximum, but only while real data is
     * shown.
     */
    private void setMaxY() {
        if ("battery".equals(mChartType)) {
            if (mLinePowerChart != null
                    && mEnergySpanInfo != null
                    && mLinePowerChart.getAxisLeft().getValueFormatter() instanceof BatteryLevelYAxisValueFormatter) {
                ((BatteryLevelYAxisValueFormatter) mLinePowerChart.getAxisLeft().getValueFormatter()).setUnitString("%");
                // Battery levels use a fixed top of 110, so 100% fits with room above.
                mLinePowerChart.getAxisLeft().setAxisMaximum(110);
            }
            return;
        } else if ("production_only".equals(mChartType)) {
            if (mLinePowerChart.getLineData() != null) {
                // For example, a production maximum of 8 and a reference of 10 give 10, and an
                // axis top of 11.
                float maxPStaticValue = Math.max(maxProduction, pReferenceTopValue);
                if (maxPStaticValue == 0f) {
                    maxPStaticValue = 50 / 11f;
                }
                mLinePowerChart.getAxisLeft().setAxisMaximum(maxPStaticValue * (mIsInteractive ? 1.1f : 1.1f));
                if (!isNoData && mLinePowerChart != null && mEnergySpanInfo != null && mLinePowerChart.getAxisLeft().getValueFormatter() instanceof EnergyYAxisValueFormatter) {
                    String productionUnit = PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().mAxisMaximum, mEnergySpanInfo.getTimePeriod() == 0);
                    ((EnergyYAxisValueFormatter) mLinePowerChart.getAxisLeft().getValueFormatter()).setUnitString(productionUnit);
                }
            }
        } else if ("production".equals(mChartType) || "consumption".equals(mChartType)) {
            if (mLinePowerChart.getLineData() != null) {
                float maxValue = 0;
                // Mini charts combine both sides so that consumption and production share one
                // scale. For example, consumption 4 with reference 6, and production 7 with
                // reference 3, give 7 and an axis top of 7.7; an interactive chart uses only its
                // own side.
                if ("consumption".equals(mChartType) || !mIsInteractive) {
                    maxValue = Math.max(Math.max(0, cReferenceTopValue), maxConsumption);
                }
                if (!mIsInteractive || "production".equals(mChartType)) {
                    maxValue = Math.max(Math.max(maxValue, pReferenceTopValue), maxProduction);
                }
                if (maxValue == 0f) {
                    maxValue = 50 / 11f;
                }
                mLinePowerChart.getAxisLeft().setAxisMaximum(maxValue * (mIsInteractive ? 1.1f : 1.1f));
                if (!isNoData && mLinePowerChart != null && mEnergySpanInfo != null && mLinePowerChart.getAxisLeft().getValueFormatter() instanceof EnergyYAxisValueFormatter) {
                    String productionUnit = PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().mAxisMaximum, mEnergySpanInfo.getTimePeriod() == 0);
                    ((EnergyYAxisValueFormatter) mLinePowerChart.getAxisLeft().getValueFormatter()).setUnitString(productionUnit);
                }
            }
        } else if ("combined".equals(mChartType)) {
            // Combined charts ignore the reference levels and use the larger of the consumption
            // and production peaks.
            float maxValue = 0;
            maxValue = Math.max(maxValue, Math.max(0, maxConsumption));
            maxValue = Math.max(maxValue, maxProduction);
            if (maxValue == 0f) {
                maxValue = 50 / 11f;
            }
            mLinePowerChart.getAxisLeft().setAxisMaximum(maxValue * (mIsInteractive ? 1.1f : 1.1f));
            if (!isNoData && mLinePowerChart != null && mEnergySpanInfo != null && mLinePowerChart.getAxisLeft().getValueFormatter() instanceof EnergyYAxisValueFormatter) {
                String productionUnit = PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().mAxisMaximum, mEnergySpanInfo.getTimePeriod() == 0);
                ((EnergyYAxisValueFormatter) mLinePowerChart.getAxisLeft().getValueFormatter()).setUnitString(productionUnit);
            }
        }
    }

    /**
     * Day charts either animate along x for 500 ms or just redraw; other periods do nothing.
     */
    public void showData(boolean animate) {
        if (mEnergySpanInfo.getTimePeriod() == 0 /*DAY*/) {
            if (animate) {
                mLinePowerChart.animateX(500);
            } else {
                mLinePowerChart.invalidate();
            }
        }
    }

    public CubicLineChart getLinePowerChart() {
        return mLinePowerChart;
    }

    /**
     * Returns null when no chart has been built.
     */
    public IMarker getMarker() {
        return mLinePowerChart != null ? mLinePowerChart.getMarker() : null;
    }

    public boolean isLongPressed() {
        return isLongPressed;
    }

    /**
     * Every layout choice here, such as the legend container type, padding and text sizes, follows
     * this tablet check.
     */
    public boolean isLargeScreen() {
        return Utils.isTablet(context);
    }


    /**
     * `fitScreen` resets any zoom and pan back to the full data range.
     */
    public void resetScaleX() {
        if (lineChart != null) {
            lineChart.fitScreen();
        }
    }

    /**
     * Returns an empty string when no response has been stored yet.
     */
    public String getMeasurementResponseId() {
        return measurementsResponse != null ? measurementsResponse.getObjectId() : "";
    }


    /**
     * Legends are hidden only for the interactive chart on a small screen in landscape; every
     * other case shows them.
     */
    public int getLegendsCurrentVisibility(Configuration newConfig) {
        return (mIsInteractive && !isLargeScreen() && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ? View.GONE
                : View.VISIBLE;
    }

    /**
     * Does nothing until the legend container exists or when no configuration is given.
     */
    public void refreshLegendVisibility(Configuration newConfig) {
        if (newConfig != null && mChartLegend != null) {
            mChartLegend.setVisibility(getLegendsCurrentVisibility(newConfig));
        }
    }


    /**
     * Left empty: nothing here removes marker copies or clears `lastHighlightX`;
     * `performOnNothingSelected` does that.
     */
    @Override
    public void onNothingSelected() {
    }
}
