/*
 * Builds a grouped bar chart that compares several energy series from a CompareEnergyElement
 * passed in the fragment arguments. newInstance stores the arguments, and onCreateView inflates
 * the layout and finds the views. onActivityCreated then reads the arguments, creates the chart
 * with createCombinedChart and runs setChartData and showData, in that order. setChartData trims,
 * pads and rounds the element's maps in place, then builds the datasets, legend and axes. Taps and
 * long-press scrubbing go through handleOnChartTouch to highlight a bar, while non-interactive
 * instances pass taps on to OnComparativeChartClickListener.
 */
package com.evnelio.common.charts.comparative;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.charts.utils.renderers.EstimatedBarRenderer;
import com.evnelio.common.charts.views.markers.MultiChartMarkerView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apmem.tools.layouts.FlowLayout;

public class ComparativeViewFragment extends Fragment implements OnChartValueSelectedListener {

    /**
     * Argument key for the interactive flag; newInstance writes the same literal, so the two must
     * stay equal.
     */
    public static final String IS_INTERACTIVE = "is_interactive";
    /**
     * Read from the arguments in onActivityCreated; setChartData changes its interval maps and
     * x-axis list in place.
     */
    private CompareEnergyElement compareEnergyElement;
    private boolean mIsInteractive;
    /**
     * Passed to showData by setupData, so the first render animates.
     */
    private boolean mShowChartAnimated = true;

    //graphs elemnts
    private LinearLayout mChartWrapper;
    private ViewSwitcher mGraphSwitcher;
    private TextView mGraphErr;
    private ProgressBar mGraphProgress;
    private FlowLayout mChartLegend;

    /**
     * Built in code by createCombinedChart and added to mChartWrapper, not inflated from the
     * layout.
     */
    private BarChart barChart;
    /**
     * Maps each series key to the dataset built for it; filled in setChartData.
     */
    private Map<String, IBarDataSet> setIBarMap;
    /**
     * Set by a long press and cleared by the touch listener on ACTION_UP or ACTION_CANCEL; while
     * true, the chart keeps the touch stream and scrubs highlights.
     */
    private boolean isLongPressed = false;
    private boolean isVibrating;
    public static String ESTIMATED_KEY = "estimated";

    // used for analitics
    private FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());

    //key for fe translation
    public static String generatedKey = "API_Comparative_";
    /**
     * Caps how many non-estimated series setChartData keeps and sizes colorSet.
     */
    public final static int MAX_COMPARE_YEARS = 5;

    /**
     * Static, so every instance shares it; initColorBarSet refills it from resources each time
     * setChartData runs.
     */
    public static int[] colorSet = new int[MAX_COMPARE_YEARS];
    private OnComparativeChartClickListener mOnChartActionListener;
    private int fragmentPosition;
    /**
     * Last bar highlighted by handleOnChartTouch, used to skip repeated hits on the same bar.
     */
    private Highlight lastHighlight;

    private View mGraphWrapper;

    /**
     * True when the chart is not zoomed horizontally and no long press is active. A missing chart
     * or viewport counts as not zoomed, so the result is true before the chart exists.
     */
    public boolean isGesturePossible() {
        boolean isScaleX = barChart != null && barChart.getViewPortHandler() != null ? barChart.getViewPortHandler().getScaleX() == 1 : true;
        return isScaleX && !isLongPressed;
    }

    /**
     * The argument keys written here must match the ones read in onActivityCreated.
     */
    public static ComparativeViewFragment newInstance(final CompareEnergyElement compareEnergyElement, Boolean isInteractive, int pos) {
        ComparativeViewFragment mFragmentInstance = new ComparativeViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("comparative_energy", compareEnergyElement);
        args.putBoolean("is_interactive", isInteractive);
        args.putInt("comparative_fragment_position", pos);
        mFragmentInstance.setArguments(args);
        return mFragmentInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comparative_view, container, false);
        initUI(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The element must be read before createCombinedChart, because the marker view is built
        // with it.
        compareEnergyElement = (CompareEnergyElement) getArguments().get("comparative_energy");
        mIsInteractive = getArguments().getBoolean(IS_INTERACTIVE);
        fragmentPosition = (int) getArguments().get("comparative_fragment_position");

        // Created before setChartData runs, since that method fills the map.
        setIBarMap = new HashMap<>();
        createCombinedChart();
        setupData();
    }

    private void initUI(View rootView) {
        mChartWrapper = rootView.findViewById(R.id.comparative_chart_head);
        mGraphSwitcher = rootView.findViewById(R.id.comparative_graph_viewSwitcher);
        mGraphErr = rootView.findViewById(R.id.comparative_graph_err);
        mGraphProgress = rootView.findViewById(R.id.comparative_graph_progress);
        mChartLegend = rootView.findViewById(R.id.comparative_chart_legend);
        mGraphWrapper = rootView.findViewById(R.id.comparative_graphs_wrapper);

        // The progress bar stays hidden; showData only flips the ViewSwitcher.
        mGraphProgress.setVisibility(View.GONE);
    }

    /**
     * Builds and styles the BarChart, attaches the marker and wires gesture and touch listeners.
     * It needs mIsInteractive and compareEnergyElement to be set already.
     */
    private void createCombinedChart() {

        BarChart chart = new BarChart(getContext());
        barChart = chart;
        // Dragging, horizontal zoom, pinch and double-tap zoom follow the interactive flag;
        // vertical zoom is always off.
        chart.setDragEnabled(mIsInteractive);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(mIsInteractive);
        chart.setPinchZoom(mIsInteractive);
        chart.setDoubleTapToZoomEnabled(mIsInteractive);
        // Built-in tap and drag highlighting is off, so highlights come only from
        // handleOnChartTouch.
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        chart.getDescription().setText("");
        chart.setNoDataText(LocalizationManager.getInstance().getString("API_Charts_No_Data"));
        chart.setNoDataTextColor(getResources().getColor(R.color.no_data_graph_color));
        chart.setNoDataTextTypeface(ResourcesCompat.getFont(CommonInitializer.getInstance().getApplicationContext(), R.font.roboto_medium));
        chart.setOnChartValueSelectedListener(this);
        chart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));
        // A custom renderer replaces the default bar renderer.
        chart.setRenderer(new EstimatedBarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), false));
        chart.setExtraOffsets(4f, 24f, 0f, 4f);
        chart.setTouchEnabled(true);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#667799"));
        xAxis.setTypeface(ResourcesCompat.getFont(CommonInitializer.getInstance().getApplicationContext(), R.font.roboto_medium));
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.axis_blue));
        xAxis.setAxisLineWidth(2);
        xAxis.setDrawGridLines(false);
        xAxis.setYOffset(2f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularity(1f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        // The Y axis starts at 0; setChartData later sets its maximum from the data.
        leftAxis.setAxisMinimum(0);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(30);
        leftAxis.setTextColor(Color.parseColor("#667799"));
        leftAxis.setTypeface(ResourcesCompat.getFont(CommonInitializer.getInstance().getApplicationContext(), R.font.roboto_medium));
        leftAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.axis));
        leftAxis.setAxisLineWidth(2);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#EEEEEE"));
        leftAxis.setGridLineWidth(.5f);
        leftAxis.setXOffset(8f);
        // setChartData casts this formatter back to EnergyYAxisValueFormatter to set its unit, so
        // replacing it would break that cast.
        leftAxis.setValueFormatter(new EnergyYAxisValueFormatter());

        // The marker gets the element and a callback so it can look up entries and colors through
        // mItemSelectorCallback.
        MultiChartMarkerView markerView = new MultiChartMarkerView(this.getContext(), R.layout.comparative_multi_marker_view, compareEnergyElement, "comparative");
        markerView.setCallback(mItemSelectorCallback);
        markerView.setViewPortHandler(barChart.getViewPortHandler());
        barChart.setMarker(markerView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mChartWrapper.addView(chart, params);
        chart.setTouchEnabled(true);
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                if (!mIsInteractive) {
                    return;
                }
                isLongPressed = true;
                barChart.getParent().requestDisallowInterceptTouchEvent(isLongPressed);
                handleOnChartTouch(me);
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                handleOnChartTouch(me);
                onChartClickListener.onClick(barChart);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });

        // During a long press this listener returns true, which consumes moves so the chart does
        // not pan, and re-highlights as the finger moves. Once UP or CANCEL clears the flag, it
        // returns false and the chart handles touches normally again.
        barChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mIsInteractive) {
                    return false;
                }
                if (isLongPressed) {
                    isLongPressed = !(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP);
                    v.getParent().requestDisallowInterceptTouchEvent(isLongPressed);
                    if (isLongPressed) {
                        handleOnChartTouch(event);
                    }
                }

                return isLongPressed;
            }
        });
    }

    /**
     * Highlights the bar under the touch point and logs a tap or drag event, then returns true.
     * Every skip path returns the current long-press state, so the touch listener's result does
     * not change.
     */
    private boolean handleOnChartTouch(MotionEvent me) {

        if (!mIsInteractive) {
            return isLongPressed;
        }

        Highlight h = barChart.getHighlightByTouchPoint(me.getX(), me.getY());
        // No highlight is returned when the touch is outside any bar.
        if (h == null) {
            return isLongPressed;
        }
        //return when the chart is tap out of bar range
        if (barChart.getBarData() == null || barChart.getBarData().getDataSetByIndex(h.getDataSetIndex()).getLabel().equals("dummy")) {
            // The zero-height placeholder series from addDummyBarDataSet carries this label, so
            // its bars are never highlighted.
            return isLongPressed;
        }
        //return when the chart is tap on non existing bar
        if (h.getY() <= 0.0f) {
            // Catches the -1 padding values written in setChartData and zero-valued bars.
            return isLongPressed;
        }
        //this is required to make the tap not highlight when the bar is already highlited
        if (lastHighlight != null && h.equalTo(lastHighlight)) {
            // While scrubbing over one bar, repeated move events end here, so analytics and
            // haptics fire once per bar change.
            return isLongPressed;
        }

        Bundle mBundle = new Bundle();
        mBundle.putString("action", "Bar chart");
        mBundle.putString("label", "Comparative");
        mFirebaseAnalytics.logEvent(isLongPressed ? "Charts_Drag_Entry" : "Charts_Tap_Entry", mBundle);
        // The flags make the haptic tick play even when the device's haptic settings would
        // otherwise suppress it.
        barChart.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        lastHighlight = h;
        barChart.highlightValue(h);
        return true;
    }

    private void setupData() {
        setChartData();
        showData(mShowChartAnimated);
    }

    public void showData(boolean showAnimated) {
        // Shows child 1 of the switcher; it is set only when needed, so a repeat call does not
        // restart the switcher.
        if (mGraphSwitcher.getDisplayedChild() != 1) {
            mGraphSwitcher.setDisplayedChild(1);

        }

        if (showAnimated) {
            // Animates X over 1000 ms and Y over 1500 ms; without animation, invalidate just
            // redraws.
            barChart.animateXY(1000, 1500, Easing.EaseInOutSine, Easing.EaseInOutQuart);
        } else {
            barChart.invalidate();
        }
    }

    /**
     * Prepares the data and fills the chart. It returns early with no element or no live activity,
     * so the chart keeps its no-data text.
     */
    public void setChartData() {

        if (compareEnergyElement == null || !Utils.isActivityAvailable(this)) {
            return;
        }
        initColorBarSet();
        // US format with no grouping and at most two fraction digits yields text that
        // Float.parseFloat can read, e.g. 12.3456 becomes "12.35" and then 12.35f.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // The estimated series takes no palette slot and does not count toward the cap. Example: 7
        // series including estimated gives colorSetIndex 5 and countReset 1, and the clamp then
        // lowers the index to 4.
        int colorSetIndex = compareEnergyElement.getIntervalDataMap().size() - 1;
        int countReset = compareEnergyElement.getIntervalDataMap().size() - MAX_COMPARE_YEARS;
        if (compareEnergyElement.getIntervalDataMap().containsKey(ESTIMATED_KEY)) {
            colorSetIndex--;
            countReset--;
        }
        if (colorSetIndex > MAX_COMPARE_YEARS - 1) {
            colorSetIndex = MAX_COMPARE_YEARS - 1;
        }

        // When countReset is not positive, this same iterator later drives the dataset loop from
        // the first entry.
        Iterator<Map.Entry<String, Map<String, Float>>> iterator = compareEnergyElement.getIntervalDataMap().entrySet().iterator();

        // Drops the first countReset series in map order and removes their keys from the x-axis
        // list. The iterator restarts after each removal, because removing through the map would
        // make the old iterator fail, and it stays at the start for the dataset loop.
        if (countReset > 0) {
            for (int i = 0; i < countReset; i++) {
                Map.Entry<String, Map<String, Float>> entry = iterator.next();
                compareEnergyElement.getxAxis().remove(entry.getKey());
                if (compareEnergyElement.getIntervalDataMap().remove(entry.getKey()) != null) {
                    iterator = compareEnergyElement.getIntervalDataMap().entrySet().iterator();
                }
            }
        }

        // Pads series that start late. Keys are sorted as strings; if the smallest key sits at
        // axis index startPos > 0 and the series has fewer keys than the axis, each earlier axis
        // key gets -1. Example: axis [a,b,c,d] with series {c,d} adds a=-1 and b=-1.
        for (Map.Entry<String, Map<String, Float>> entry : compareEnergyElement.getIntervalDataMap().entrySet()) {
            SortedSet<String> dataKeys = new TreeSet<>(entry.getValue().keySet());
            if (!dataKeys.isEmpty() && dataKeys.first() != null && compareEnergyElement.getxAxis() != null && !compareEnergyElement.getxAxis().isEmpty() && compareEnergyElement.getxAxis().contains(dataKeys.first())) {
                int startPos = compareEnergyElement.getxAxis().indexOf(dataKeys.first());
                if (entry.getValue().size() < compareEnergyElement.getxAxis().size() && startPos > 0) {
                    for (int i = 0; i < startPos; i++) {
                        entry.getValue().put(compareEnergyElement.getxAxis().get(i), -1f);
                    }
                }
            }
        }

        // Removes estimated entries from the front, in map order, until the estimated series is no
        // longer longer than the x-axis.
        Map<String, Float> estimateMap = compareEnergyElement.getIntervalDataMap().get(ESTIMATED_KEY);
        if (estimateMap != null && estimateMap.size() > compareEnergyElement.getxAxis().size()) {
            Iterator<Map.Entry<String, Float>> mapIterator = estimateMap.entrySet().iterator();
            while (mapIterator.hasNext() && estimateMap.size() > compareEnergyElement.getxAxis().size()) {
                mapIterator.next();
                mapIterator.remove();
            }
        }

        int xAxisCount = compareEnergyElement.getxAxis().size();
        List<String> xAxisList = new ArrayList<>();
        for (int i = 0; i < xAxisCount; i++) {
            // The localization key is prefix + title + "_" + axis key; a result containing
            // "_year_" is replaced by the raw axis key.
            String currentKey = generatedKey + compareEnergyElement.getTitle() + "_" + compareEnergyElement.getxAxis().get(i);
            String axisValue = LocalizationManager.getInstance().getString(currentKey);
            if (axisValue.contains("_year_")) {
                axisValue = compareEnergyElement.getxAxis().get(i);
            }
            xAxisList.add(axisValue);
        }

        // Cleared first so a repeat call does not duplicate legend items.
        mChartLegend.removeAllViews();
        while (iterator.hasNext()) {
            Map.Entry<String, Map<String, Float>> entry = iterator.next();
            List<BarEntry> entries = new ArrayList<>();
            String dataKey = entry.getKey();
            // Entries are added in string order of their keys, and each bar's x is the key's index
            // in the x-axis list, which is -1 for a key not on the axis.
            SortedSet<String> keySet = new TreeSet<>(entry.getValue().keySet());
            ArrayList<String> listKeys = new ArrayList<>(keySet);

            for (String key : listKeys) {
                int currKeyPos = compareEnergyElement.getxAxis().indexOf(key);
                String strFloat = numberFormat.format(entry.getValue().get(key));
                float item = Float.parseFloat(strFloat);
                entries.add(new BarEntry(currKeyPos, item));
            }

            BarDataSet barDataSet = new BarDataSet(entries, "");
            barDataSet.setLabel(dataKey);
            setIBarMap.put(dataKey, barDataSet);
            barDataSet.setDrawValues(false);

            // The estimated series gets a fixed color; the others take the palette from
            // colorSetIndex downward, e.g. three series use slots 2, 1, 0.
            if (dataKey.equalsIgnoreCase(ESTIMATED_KEY)) {
                barDataSet.setColor(getResources().getColor(R.color.graph_compare_estimated));
            } else {
                barDataSet.setColor(colorSet[colorSetIndex]);
                colorSetIndex--;
            }

            // A dataset with entries is then forced to highlightable anyway. Empty datasets are
            // neither charted nor shown in the legend.
            barDataSet.setHighlightEnabled(mIsInteractive);
            if (entries.size() > 0) {
                barDataSet.setHighlightEnabled(true);
                barDataSet.setHighLightColor(Color.parseColor("#A2C1FF"));
                barDataSet.setHighLightAlpha(66);
                dataSets.add(barDataSet);
                addLegendItem(barDataSet.getColor(), dataKey);
            }
        }

        // A lone series gets a zero-height companion, so the grouped layout below still applies
        // and one bar is not stretched over the whole group.
        if (dataSets.size() == 1) {
            addDummyBarDataSet(dataSets, xAxisList.size());
        }

        // Bar and gap widths are chosen so each group is exactly one x unit wide. The library's
        // group width is n*(barWidth+0.03)+0.2 = 0.8+0.2 = 1.0 for any n ≥ 2. Example: n=3 gives
        // barWidth ≈ 0.2367.
        float barWidth = 0.8f / Math.max(dataSets.size(), 2) - 0.03f;
        BarData data = new BarData(dataSets);
        data.setBarWidth(barWidth);

        barChart.setData(data);
        barChart.getXAxis().setLabelCount(xAxisList.size());
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisList));
        // Leaves 10% headroom above the tallest bar. The energy unit is picked from that maximum
        // and passed to the axis formatter.
        barChart.getAxisLeft().setAxisMaximum(data.getYMax() * 1.1f);
        String strEnergyUnit = PowerUtils.getEnergyProductionUnit(barChart.getAxisLeft().mAxisMaximum, false);
        ((EnergyYAxisValueFormatter) barChart.getAxisLeft().getValueFormatter()).setUnitString(strEnergyUnit);
        barChart.getXAxis().setAxisMinimum(0);

        float groupSpace = 0.2f;
        float barSpace = 0.03f;
        // Since each group is one unit wide, the axis spans 0 to the number of labels, and
        // centered labels with granularity 1 sit under each group.
        barChart.getXAxis().setAxisMaximum(barChart.getBarData().getGroupWidth(groupSpace, barSpace) * xAxisList.size());
        if (barChart.getBarData().getDataSetCount() > 1) {
            // groupBars moves the bars of each x position side by side, starting at x = 0.
            barChart.groupBars(0, groupSpace, barSpace);
        }
        barChart.invalidate();
    }

    /**
     * Adds one zero-valued entry per x-axis position under the label "dummy", which
     * handleOnChartTouch ignores.
     */
    private void addDummyBarDataSet(ArrayList<IBarDataSet> dataSets, int countXaxis) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < countXaxis; ++i) {
            entries.add(i, new BarEntry(i, 0f));
        }

        BarDataSet barDataSet = new BarDataSet(entries, "dummy");
        barDataSet.setDrawValues(false);
        dataSets.add(barDataSet);
    }

    /**
     * Refills the shared static palette; all five slots must exist, since setChartData may index
     * up to MAX_COMPARE_YEARS - 1.
     */
    private void initColorBarSet() {
        colorSet[0] = getResources().getColor(R.color.graph_compare_color_1);
        colorSet[1] = getResources().getColor(R.color.graph_compare_color_2);
        colorSet[2] = getResources().getColor(R.color.graph_compare_color_3);
        colorSet[3] = getResources().getColor(R.color.graph_compare_color_4);
        colorSet[4] = getResources().getColor(R.color.graph_compare_color_5);
    }

    /**
     * Adds one legend entry: a TextView whose first of two leading spaces is swapped for a shape
     * tinted with the series color. The estimated series uses a triangle and a localized title;
     * tablets get regular weight, extra top padding and a 9 dp icon, other screens bold with a 12
     * dp icon.
     */
    private void addLegendItem(int color, String title) {
        if (getContext() == null) {
            return;
        }

        TextView generatedLegend = new TextView(getContext());
        Typeface robotoTypeface = ResourcesCompat.getFont(getContext(), isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium);
        generatedLegend.setTypeface(robotoTypeface);
        generatedLegend.setTypeface(generatedLegend.getTypeface(), isLargeScreen() ? Typeface.NORMAL : Typeface.BOLD);

        boolean isEstimated = ESTIMATED_KEY.equalsIgnoreCase(title);
        if (isEstimated) {
            String legendKey = generatedKey + ESTIMATED_KEY;
            title = LocalizationManager.getInstance().getString(legendKey);
        }

        generatedLegend.setTextColor(Color.parseColor("#333333"));
        generatedLegend.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.legend_font_size));
        generatedLegend.setPadding(0, isLargeScreen() ? (int) Utils.convertDpToPixel(5, CommonInitializer.getInstance().getApplicationContext()) : 0, (int) Utils.convertDpToPixel(isLargeScreen() ? 10 : 8, CommonInitializer.getInstance().getApplicationContext()), 0);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        Drawable circle = isEstimated ? AppCompatResources.getDrawable(getContext(), R.drawable.estimated_triangle) : AppCompatResources.getDrawable(getContext(), isLargeScreen() ? R.drawable.circle_chart_legend_tablet : R.drawable.circle_chart_legend);
        // The text is set only when the drawable resolves; otherwise the view is added with no
        // text.
        if (circle != null) {
            Drawable drawableWrap = DrawableCompat.wrap(circle);
            drawableWrap.setTint(color);
            int widthInPixels = (int) Utils.convertDpToPixel(isLargeScreen() ? 9 : 12, getContext());
            drawableWrap.setBounds(0, 0, widthInPixels, widthInPixels);
            String tagetText = "  " + title;
            ImageSpan span = new ImageSpan(drawableWrap, ImageSpan.ALIGN_BASELINE);
            SpannableString builder = new SpannableString(tagetText);
            // The span covers only the first character, so the title follows the image after one
            // space.
            builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            generatedLegend.setText(builder);
        }

        mChartLegend.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mChartLegend.addView(generatedLegend, params);
    }

    /**
     * Removes the given dataset from the current data and redraws; it does nothing before data is
     * set.
     */
    private void removeDataSet(IBarDataSet estimatedDataset) {
        BarData data = barChart.getData();
        if (data != null) {
            data.removeDataSet(estimatedDataset);
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        }
    }

    /**
     * Adds a dataset and refreshes it, recomputing the data's bounds before the chart redraws; it
     * does nothing before data is set.
     */
    private void addDataSet(IBarDataSet dataSet) {
        BarData data = barChart.getData();
        if (data != null) {
            data.addDataSet(dataSet);
            data.notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        }
    }

    /**
     * Tap highlighting is disabled in createCombinedChart and highlights are set in
     * handleOnChartTouch, so these selection callbacks have no work.
     */
    @Override
    public void onValueSelected(Entry e, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {
    }

    public void setmOnChartActionListener(OnComparativeChartClickListener mOnChartActionListener) {
        this.mOnChartActionListener = mOnChartActionListener;
    }

    /**
     * Forwards the fragment position only when a listener is set and the chart is not interactive.
     */
    private View.OnClickListener onChartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnChartActionListener != null && !mIsInteractive) {
                mOnChartActionListener.onChartClick(fragmentPosition);
            }
        }
    };

    public boolean isLongPressed() {
        return isLongPressed;
    }

    /**
     * Lets the marker view read data from the live chart.
     */
    private MultiChartMarkerView.IItemSelector mItemSelectorCallback = new MultiChartMarkerView.IItemSelector() {

        @Override
        public Entry getSelectedEntry(Entry item, int datasetPos) {
            // Looks up the entry at index item.x, cast to int, in dataset datasetPos.
            return barChart.getData().getDataSetByIndex(datasetPos).getEntryForIndex((int) item.getX());
        }

        @Override
        public int getSelectedSectionColor(int datasetPos, int sectionPos) {
            // Reads the dataset's colors from the end: sectionPos 0 picks the last color.
            return barChart.getData().getDataSetByIndex(datasetPos).getColor(barChart.getData().getDataSetByIndex(datasetPos).getColors().size() - sectionPos - 1);
        }

    };

    /**
     * Compares the lowercased title with "year".
     */
    private boolean isYearSection() {
        return compareEnergyElement.getTitle().toLowerCase().equals("year");
    }

    public boolean isLargeScreen() {
        return Utils.isTablet(CommonInitializer.getInstance().getApplicationContext());
    }

    /**
     * Returns a preset bar width for interval counts 1 to 4 and 0.154 for any other count.
     */
    private float getBarWidth(int intervalCount) {
        switch (intervalCount) {
            case 4:
                return .2f;
            case 3:
                return 0.2766f;
            case 2:
                return 0.43f;
            case 1:
                return 0.89f;
            default:
                return 0.154f;
        }
    }

    /**
     * Implemented by the host to receive the fragment position when a non-interactive chart is
     * tapped.
     */
    public interface OnComparativeChartClickListener {
        void onChartClick(int pos);
    }
}
