/*
 * Shows a tooltip over an MPAndroidChart chart. When a point is highlighted, it rebuilds three
 * side-by-side columns (titles, values, percentages) from the measurement data at that x index and
 * sets a date heading. refreshContent clears the columns and picks one handler by the chartType
 * string. Each handler adds its cells to all visible columns in the same row order, so the rows
 * line up. Values come from measurementsResponse, are scaled and labelled by PowerUtils, and are
 * coloured by ChartBaseViewController. The constructor picks the date pattern once, and draw
 * shifts the view sideways so it stays on the canvas.
 */
package com.evnelio.common.charts.views.markers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.controllers.ChartBaseViewController;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ComplexMultiChartMarkerView extends MarkerView {

    /**
     * Horizontal gap in pixels, from 10dp, between the highlighted point and the marker, and also
     * the margin kept from the canvas edge; it is computed once when the class loads, using the
     * application context.
     */
    private static final int PADDING = (int) Utils.convertDpToPixel(10.0f, CommonInitializer.getInstance()
            .getApplicationContext());

    /**
     * Views looked up by id in initUI after the layout is inflated; the layout passed to the
     * constructor must contain every one of these ids.
     */
    private LinearLayout wrapper;
    private TextView dateTextView;
    private LinearLayout titlesWrapper;
    private LinearLayout valuesWrapper;
    private LinearLayout percentagesWrapper;
    private TextView noDataTextView;

    /**
     * refreshContent returns at once while this is null, so no content is shown until setCallback
     * is called.
     */
    protected IItemSelector mCallback;

    private ViewPortHandler mViewPortHandler;
    /**
     * Entry shown by the last rebuild; a highlight whose entry is equalTo this one skips the
     * rebuild.
     */
    private Entry lastEntry;

    /**
     * Pattern chosen in the constructor from the time period and formatted in GMT; it turns the
     * date from formatter into the heading text.
     */
    private SimpleDateFormat simpleDateFormat;
    private BillingCycleData billingCycleData;
    private String chartType;
    private CompareEnergyElement compareEnergyElement;
    /**
     * When false, the battery rows of the consumption and production breakdowns are left out of
     * all columns.
     */
    private boolean isStorageEnabled;
    /**
     * Turns a highlight x index into the Date shown in the marker heading.
     */
    private DateXAxisValueFormatter formatter;

    /**
     * Source of every value and percentage; each row re-reads it by ChartDataEnum and the integer
     * x index of the entry.
     */
    private final MeasurementsResponse measurementsResponse;

    private boolean isDayTimePeriod = false;
    /**
     * True only for time period 0; it is passed to PowerUtils so that scaling and unit match that
     * period.
     */
    private boolean mIsShowingPower = false;

    /**
     * Implemented by the host chart; in this class refreshContent only checks that one has been
     * set.
     */
    public interface IItemSelector {
        Entry getSelectedEntry(Entry prevEntry, int prevHighlight);

        int getSelectedSectionColor(int measurementIndex, int entryXPos);
    }

    public void setViewPortHandler(ViewPortHandler vp) {
        mViewPortHandler = vp;
    }

    /**
     * Must be called before anything is drawn, because refreshContent does nothing while the
     * callback is null.
     */
    public void setCallback(IItemSelector callback) {
        mCallback = callback;
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    /**
     * super inflates layoutResource, so initUI must run after it to find the child views. Time
     * period 0 shows date and time, 1 and 2 show the date with weekday, 3 shows month and year,
     * and 4 depends on the billing state.
     */
    public ComplexMultiChartMarkerView(Context context, int layoutResource, EnergySpanInfo energySpanInfo,
                                       BillingCycleData billingCycleData, String chartType, boolean isStorageEnabled,
                                       MeasurementsResponse measurementsResponse) {
        super(context, layoutResource);

        this.chartType = chartType;
        this.isStorageEnabled = isStorageEnabled;
        this.measurementsResponse = measurementsResponse;

        initUI();

        Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance()
                .getApplicationContext());

        // Follows the device clock setting: an afternoon time prints as 14:05 with it and as 2:05
        // PM without it.
        boolean has24HourFormat = DateFormat.is24HourFormat(getContext());
        if (energySpanInfo.getTimePeriod() == 0) {
            simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy, " + (has24HourFormat ? "H:mm" : "h:mm a"),
                    currentLocale);
        } else if (energySpanInfo.getTimePeriod() == 1) {
            simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy, EEE", currentLocale);
        } else if (energySpanInfo.getTimePeriod() == 2) {
            simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy, EEE", currentLocale);
        } else if (energySpanInfo.getTimePeriod() == 3) {
            simpleDateFormat = new SimpleDateFormat("MMM, yyyy", currentLocale);
        } else if (energySpanInfo.getTimePeriod() == 4) {

            // A null billingCycleData, or any state other than calendarMonths, falls through to
            // the full date with weekday.
            if (billingCycleData != null && "calendarMonths".equalsIgnoreCase(billingCycleData
                    .getBillingState())) {
                simpleDateFormat = new SimpleDateFormat("MMM, yyyy", currentLocale);
            } else {
                simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy, EEE", currentLocale);
            }

        }

        // Uses GMT instead of the device time zone, so the same Date prints the same on every
        // device.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        mIsShowingPower = (energySpanInfo.getTimePeriod() == 0);
        isDayTimePeriod = energySpanInfo.getTimePeriod() == 0;
        this.billingCycleData = billingCycleData;

        // The formatter gets the period, the period start in milliseconds and the billing data, so
        // it can map an x index back to a Date.
        formatter = new DateXAxisValueFormatter(energySpanInfo.getTimePeriod(), energySpanInfo.getPeriodStartDate()
                .getTimeInMillis(), billingCycleData, true);
    }

    /**
     * Adds exactly one row to the titles column, so each handler calls it once for every value row
     * it will add.
     */
    private void createTextViewTitleWithLabel(String labelStr) {
        View view = createTextViewTitleWithValue(labelStr);
        titlesWrapper.addView(view);
    }

    /**
     * Fixed height from a dimension resource, bottom gravity and a single ellipsized line keep
     * each title the same height as the value and percentage cells beside it.
     */
    private TextView createTextViewTitleWithValue(String labelStr) {
        TextView textView = new TextView(getContext());
        textView.setTypeface(ResourcesCompat.getFont(CommonInitializer.getInstance()
                .getApplicationContext(), R.font.roboto_medium));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.complex_marker_fixed_height)));
        textView.setGravity(Gravity.BOTTOM);
        textView.setText(labelStr);
        textView.setTextColor(Color.parseColor("#A7B2CF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                .complex_marker_text_size));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        return textView;
    }

    /**
     * Same fixed height and gravity as the title cells, so a value lines up with its title; the
     * text is bold and uses the given series colour.
     */
    private TextView createTextViewValue(CharSequence valueStr, int color) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.complex_marker_fixed_height)));
        textView.setGravity(Gravity.BOTTOM);
        textView.setText(valueStr);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                .complex_marker_text_size));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setTypeface(ResourcesCompat.getFont(CommonInitializer.getInstance()
                .getApplicationContext(), R.font.roboto_medium), Typeface.BOLD);
        return textView;
    }

    /**
     * Finds the columns inside the inflated layout; the handlers add cells to these three
     * wrappers.
     */
    private void initUI() {
        this.wrapper = (LinearLayout) findViewById(R.id.wrapper);
        this.dateTextView = findViewById(R.id.date_text_view);
        this.titlesWrapper = findViewById(R.id.titles_wrapper);
        this.valuesWrapper = findViewById(R.id.values_wrapper);
        this.percentagesWrapper = findViewById(R.id.percentages_wrapper);
        this.noDataTextView = findViewById(R.id.no_data_text_view);
    }

    /**
     * For example, with a canvas width of 1000, a view width of 300 and PADDING 30, rightOffset is
     * 670. At posX 400 the marker starts at 430, to the right of the point. At posX 800 it starts
     * at 470, ending 30 pixels left of the point.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        int rightOffset = canvas.getWidth() - this.getWidth() - PADDING;
        boolean alignOnRight = rightOffset < posX;

        int offset = alignOnRight ? (this.getWidth() + PADDING) : -PADDING;
        float posXWithOffset = posX - offset;

        // rightOffset + PADDING equals the canvas width minus the view width, so the marker never
        // runs past the right edge; the next line stops it running past the left edge.
        posXWithOffset = Math.min(posXWithOffset, (rightOffset) + PADDING);
        posXWithOffset = Math.max(posXWithOffset, 0);

        // The vertical shift is zero, so posY is ignored and the marker is drawn at the top of the
        // canvas.
        canvas.translate(posXWithOffset, -0);

        draw(canvas);

        // Undoes the translation so that later drawing on the same canvas is not shifted.
        canvas.translate(-posXWithOffset, -0);
    }

    /**
     * Rebuilds the rows only when the highlighted entry changes; the date heading and the
     * MarkerView layout are updated after the rows are added.
     */
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {

        if (mCallback == null) {
            return;
        }

        // Repeated highlight callbacks for the same entry keep the existing views instead of
        // creating them again.
        if (entry.equalTo(this.lastEntry)) {
            return;
        }

        // All three columns start empty; percentages stay hidden unless the chosen handler makes
        // them visible.
        titlesWrapper.removeAllViews();
        valuesWrapper.removeAllViews();
        percentagesWrapper.removeAllViews();
        percentagesWrapper.setVisibility(View.GONE);

        this.lastEntry = entry;

        // A chartType not listed here leaves the columns empty, but the date heading is still
        // updated.
        if (chartType.equals("combined")) {
            handleRefreshContentForCombinedGraph(entry, highlight);
        } else if (chartType.equals("production_only")) {
            handleRefreshContentForProductionOnly(entry, highlight);
        } else if (chartType.equals("production")) {
            handleRefreshContentForProduction(entry, highlight);
        } else if (chartType.equals("consumption")) {
            handleRefreshContentForConsumption(entry, highlight);
        } else if (chartType.equals("battery")) {
            handleRefreshContentForBattery(entry, highlight);
        }

        if (simpleDateFormat != null) {

            // The date comes from the highlight x, while the rows are read at the entry x.
            Date newDate = formatter.getNewChartsMarkerDate((int) highlight.getX());
            String dateStr;
            dateStr = simpleDateFormat.format(newDate);

            dateTextView.setText(dateStr);
        }

        // Lets MarkerView measure and lay out the newly added rows, so it must come after they are
        // built.
        super.refreshContent(entry, highlight);
    }

    /**
     * Shows two rows, battery level and one power row, and leaves the percentages column hidden.
     */
    private void handleRefreshContentForBattery(Entry entry, Highlight highlight) {

        Float levelValue = measurementsResponse.getValueAt(ChartDataEnum.BATTERY_LEVEL, (int) entry.getX());
        Float chargingPower = measurementsResponse.getValueAt(ChartDataEnum.CHARGING_POWER, (int) entry.getX());
        Float dischargingPower = measurementsResponse.getValueAt(ChartDataEnum.DISCHARGING_POWER, (int) entry.getX());

        createTextViewTitleWithLabel(ChartDataEnum.BATTERY_LEVEL.getTranslatedLegend());
        // The power title follows the sign of the charging value: for example, -1.5 gives the
        // discharging label, while a missing value or any value of 0 or more gives the charging
        // label.
        ChartDataEnum powerData = chargingPower == null || chargingPower.floatValue() >= 0
                ? ChartDataEnum.CHARGING_POWER : ChartDataEnum.DISCHARGING_POWER;
        createTextViewTitleWithLabel(powerData.getTranslatedLegend());

        // A missing or negative level is shown as "--" instead of a percentage.
        if (levelValue == null || levelValue < 0) {
            addNATextViewView(valuesWrapper, ChartDataEnum.BATTERY_LEVEL);
        } else {
            showValue(entry, highlight, ChartDataEnum.BATTERY_LEVEL);
        }

        // Both power series must be present; otherwise "--" is shown in the charging colour.
        if (chargingPower == null || dischargingPower == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.CHARGING_POWER);
        } else {
            // The same sign test as the title picks which series value fills the row, so the title
            // and the value always agree.
            if (chargingPower >= 0) {
                showValue(entry, highlight, ChartDataEnum.CHARGING_POWER);
            } else {
                showValue(entry, highlight, ChartDataEnum.DISCHARGING_POWER);
            }

        }
    }

    /**
     * Shows total consumption plus one row each for solar, battery (only with storage) and grid,
     * each with its share in the percentages column.
     */
    private void handleRefreshContentForConsumption(Entry entry, Highlight highlight) {
        percentagesWrapper.setVisibility(View.VISIBLE);

        Float consumption = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION, (int) entry.getX());
        Float fromSolar = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION_FROM_SOLAR, (int) entry.getX());
        Float fromBattery = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION_FROM_BATTERY, (int) entry.getX());
        Float fromGrid = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION_FROM_GRID, (int) entry.getX());


        // When no source breakdown exists at this index, the no-data message and only the total
        // row are shown.
        if (fromSolar == null && fromBattery == null && fromGrid == null) {
            noDataTextView.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Graph_Tooltip_No_Consumption_Breakdown_Data__MAX_40"));
            noDataTextView.setVisibility(View.VISIBLE);
            createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION.getTranslatedLegend());
            if (consumption != null) {
                showValue(entry, highlight, ChartDataEnum.CONSUMPTION);
                addEmptyTextViewView(percentagesWrapper);
            } else {
                addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION);
                addEmptyTextViewView(percentagesWrapper);
            }
            return;
        }

        noDataTextView.setVisibility(View.GONE);
        createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION.getTranslatedLegend());
        createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION_FROM_SOLAR.getTranslatedLegend());
        if (isStorageEnabled) {
            createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION_FROM_BATTERY.getTranslatedLegend());
        }
        createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION_FROM_GRID.getTranslatedLegend());

        // The total row gets a blank percentage cell, so the percentage column keeps one cell per
        // title row.
        if (consumption == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION);
            addEmptyTextViewView(percentagesWrapper);
        } else {
            showValue(entry, highlight, ChartDataEnum.CONSUMPTION);
            addEmptyTextViewView(percentagesWrapper);
        }

        // A missing part shows "--" in both the value and percentage columns, keeping both columns
        // aligned.
        if (fromSolar == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION_FROM_SOLAR);
            addNATextViewView(percentagesWrapper, ChartDataEnum.CONSUMPTION_FROM_SOLAR);
        } else {
            showValue(entry, highlight, ChartDataEnum.CONSUMPTION_FROM_SOLAR);
            showPercentage(entry, highlight, ChartDataEnum.CONSUMPTION_FROM_SOLAR);
        }
        // This is guarded by the same flag as the battery title above, so the titles and values
        // stay the same length.
        if (isStorageEnabled) {
            if (fromBattery == null) {
                addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION_FROM_BATTERY);
                addNATextViewView(percentagesWrapper, ChartDataEnum.CONSUMPTION_FROM_BATTERY);
            } else {
                showValue(entry, highlight, ChartDataEnum.CONSUMPTION_FROM_BATTERY);
                showPercentage(entry, highlight, ChartDataEnum.CONSUMPTION_FROM_BATTERY);
            }
        }

        if (fromGrid == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION_FROM_GRID);
            addNATextViewView(percentagesWrapper, ChartDataEnum.CONSUMPTION_FROM_GRID);
        } else {
            showValue(entry, highlight, ChartDataEnum.CONSUMPTION_FROM_GRID);
            showPercentage(entry, highlight, ChartDataEnum.CONSUMPTION_FROM_GRID);
        }
    }

    /**
     * Production-only charts show just the total production value, without a breakdown.
     */
    private void handleRefreshContentForProductionOnly(Entry entry, Highlight highlight) {
        // The percentages column stays hidden here; the blank cells added to it below only keep
        // the row counts even.
        percentagesWrapper.setVisibility(View.GONE);

        Float production = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION, (int) entry.getX());

        noDataTextView.setVisibility(View.GONE);
        createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION.getTranslatedLegend());
        if (production == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        } else {
            showValue(entry, highlight, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        }
    }

    /**
     * Mirrors the consumption handler, splitting production into home, battery (only with storage)
     * and grid rows with their shares.
     */
    private void handleRefreshContentForProduction(Entry entry, Highlight highlight) {
        percentagesWrapper.setVisibility(View.VISIBLE);

        Float production = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION, (int) entry.getX());
        Float toHome = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION_TO_HOME, (int) entry.getX());
        Float toBattery = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION_TO_BATTERY, (int) entry.getX());
        Float toGrid = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION_TO_GRID, (int) entry.getX());


        // With no destination breakdown at this index, only the total production row is shown,
        // together with the no-data message.
        if (toHome == null && toBattery == null && toGrid == null) {
            noDataTextView.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Graph_Tooltip_No_Production_Breakdown_Data__MAX_40"));
            noDataTextView.setVisibility(View.VISIBLE);
            createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION.getTranslatedLegend());
            if (production != null) {
                showValue(entry, highlight, ChartDataEnum.PRODUCTION);
                addEmptyTextViewView(percentagesWrapper);
            } else {
                addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION);
                addEmptyTextViewView(percentagesWrapper);
            }
            return;
        }

        noDataTextView.setVisibility(View.GONE);
        createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION.getTranslatedLegend());
        createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION_TO_HOME.getTranslatedLegend());
        if (isStorageEnabled) {
            createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION_TO_BATTERY.getTranslatedLegend());
        }
        createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION_TO_GRID.getTranslatedLegend());

        if (production == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        } else {
            showValue(entry, highlight, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        }

        if (toHome == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION_TO_HOME);
            addNATextViewView(percentagesWrapper, ChartDataEnum.PRODUCTION_TO_HOME);
        } else {
            showValue(entry, highlight, ChartDataEnum.PRODUCTION_TO_HOME);
            showPercentage(entry, highlight, ChartDataEnum.PRODUCTION_TO_HOME);
        }
        if (isStorageEnabled) {
            if (toBattery == null) {
                addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION_TO_BATTERY);
                addNATextViewView(percentagesWrapper, ChartDataEnum.PRODUCTION_TO_BATTERY);
            } else {
                showValue(entry, highlight, ChartDataEnum.PRODUCTION_TO_BATTERY);
                showPercentage(entry, highlight, ChartDataEnum.PRODUCTION_TO_BATTERY);
            }
        }

        if (toGrid == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION_TO_GRID);
            addNATextViewView(percentagesWrapper, ChartDataEnum.PRODUCTION_TO_GRID);
        } else {
            showValue(entry, highlight, ChartDataEnum.PRODUCTION_TO_GRID);
            showPercentage(entry, highlight, ChartDataEnum.PRODUCTION_TO_GRID);

        }

    }

    /**
     * Shows production, consumption and a third row; only the third row has a percentage.
     */
    private void handleRefreshContentForCombinedGraph(Entry entry, Highlight highlight) {
        percentagesWrapper.setVisibility(View.VISIBLE);

        Float production = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION, (int) entry.getX());
        Float consumption = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION, (int) entry.getX());
        Float selfConsumption = measurementsResponse.getValueAt(ChartDataEnum.SELF_CONSUMPTION, (int) entry.getX());

        createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION.getTranslatedLegend());
        createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION.getTranslatedLegend());
        // The third row's label depends on whether self-consumption is valid at this index, but
        // its value is read from SELF_CONSUMPTION in both cases.
        if (measurementsResponse.isMeasurementSelfConsumptionValid((int) entry.getX())) {
            createTextViewTitleWithLabel(ChartDataEnum.SELF_CONSUMPTION.getTranslatedLegend());
        } else {
            createTextViewTitleWithLabel(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25"));
        }

        if (production == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        } else {
            showValue(entry, highlight, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        }

        if (consumption == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION);
            addEmptyTextViewView(percentagesWrapper);
        } else {
            showValue(entry, highlight, ChartDataEnum.CONSUMPTION);
            addEmptyTextViewView(percentagesWrapper);
        }

        if (selfConsumption == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.SELF_CONSUMPTION);
            addNATextViewView(percentagesWrapper, ChartDataEnum.SELF_CONSUMPTION);
        } else {
            showValue(entry, highlight, ChartDataEnum.SELF_CONSUMPTION);
            showPercentage(entry, highlight, ChartDataEnum.SELF_CONSUMPTION);

        }
    }

    /**
     * Reads the value again and unboxes it to float, so callers only call this after checking that
     * the value is present. A chartType not handled here adds no cell.
     */
    private void showValue(Entry e, Highlight highlight, ChartDataEnum dataEnum) {
        if (measurementsResponse == null) {
            return;
        }
        final TextView textView;
        int xPos = (int) e.getX();
        float value = measurementsResponse.getValueAt(dataEnum, xPos);

        if ("battery".equals(chartType)) {
            String valueToSet = "";
            String suffix = "";
            if (ChartDataEnum.BATTERY_LEVEL.equals(dataEnum)) {
                // The battery level is divided by the PowerUtils base for this value and rounded
                // to a whole number, then "%" is added.
                valueToSet = String.valueOf(Math.round(value / PowerUtils.getEnergyProductionMaxBase(value, mIsShowingPower)));
                suffix = "%";
            } else if (ChartDataEnum.CHARGING_POWER.equals(dataEnum) || ChartDataEnum.DISCHARGING_POWER.equals(dataEnum)) {
                // Battery power is scaled and limited to three digits like energy values, and
                // PowerUtils chooses the unit.
                valueToSet = Utils.formatMaxThreeDigits(String.valueOf(value / PowerUtils.getEnergyProductionMaxBase(value, mIsShowingPower)));
                suffix = " " + PowerUtils.getEnergyProductionUnit(value, mIsShowingPower);
            }
            textView = createTextViewValue(valueToSet + suffix, ChartBaseViewController.getSolidChartColor(chartType,
                    dataEnum));
            valuesWrapper.addView(textView);
        } else if ("consumption".equals(chartType) || "production_only".equals(chartType)
                || "production".equals(chartType) || "combined".equals(chartType)) {
            // The value is divided by the base PowerUtils picks for its size, then limited to
            // three digits; the matching unit is added after a space.
            String valueToFormat = Utils.formatMaxThreeDigits(String.valueOf(value / PowerUtils
                    .getEnergyProductionMaxBase(value, mIsShowingPower)));
            textView = createTextViewValue(valueToFormat + " " + PowerUtils.getEnergyProductionUnit(value,
                    mIsShowingPower), ChartBaseViewController.getSolidChartColor(chartType, dataEnum));
            valuesWrapper.addView(textView);
        }

    }

    /**
     * A blank cell whose only job is to take one row slot in the column; its colour has no visible
     * effect.
     */
    private void addEmptyTextViewView(LinearLayout linearLayout) {
        TextView textView;
        textView = createTextViewValue("", ChartBaseViewController.getSolidChartColor(chartType, ChartDataEnum
                .PRODUCTION));
        linearLayout.addView(textView);
    }

    /**
     * The "--" placeholder for a missing value, coloured like its series so the row still reads as
     * that series.
     */
    private void addNATextViewView(LinearLayout linearLayout, ChartDataEnum dataEnum) {
        TextView textView;
        textView = createTextViewValue("--", ChartBaseViewController.getSolidChartColor(chartType, dataEnum));
        linearLayout.addView(textView);
    }

    /**
     * The ChartDataEnum parameter chooses both the percentage series and the colour. A null
     * percentage adds "--" instead, so each call adds exactly one cell.
     */
    private void showPercentage(Entry e, Highlight highlight, ChartDataEnum color) {
        final TextView textView;

        if (measurementsResponse == null) {
            return;
        }

        int xPos = (int) e.getX();
        Integer percentageValueAt = measurementsResponse.getPercentageValueAt(color, xPos);
        if (percentageValueAt == null) {
            addNATextViewView(percentagesWrapper, color);
            return;
        }
        textView = createTextViewValue(percentageValueAt + "%", ChartBaseViewController.getSolidChartColor
                (chartType, color));
        percentagesWrapper.addView(textView);
    }

}
