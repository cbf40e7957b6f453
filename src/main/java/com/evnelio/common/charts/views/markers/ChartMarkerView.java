/*
 * Marker popup for MPAndroidChart charts that shows the selected value with its unit and the date
 * at the selected x position. The full constructor looks up the text views and color indicator in
 * the inflated layout, decides between power and energy from the time period, and builds a
 * DateXAxisValueFormatter. The chart calls refreshContent on each highlight, which formats the
 * value according to chartType and fills in the date. draw(canvas, posX, posY) then places the
 * marker horizontally around the touch point, clamped inside the canvas.
 */
package com.evnelio.common.charts.views.markers;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.view.DragEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.text.NumberFormat;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class ChartMarkerView extends MarkerView {

    /**
     * The {@link IItemSelector} callback used for getting the color of the selected section.
     */
    protected IItemSelector mCallback = null;
    /**
     * Shows the formatted value and unit, while mDescription shows the date text.
     */
    private TextView mContent;
    private TextView mDescription;
    private LinearLayout mContentWrapper;
    private ViewPortHandler mViewPortHandler;
    /**
     * True when the time period is 0, and passed to PowerUtils so that the divisor and the unit
     * label follow the same power or energy scale.
     */
    private boolean mIsShowingPower = false;
    private BillingCycleData billingCycleData;
    /**
     * Turns the entry's x position into the marker date string and is only created by the full
     * constructor.
     */
    private DateXAxisValueFormatter formatter;
    private AppCompatImageView markerColorIndicator;

    /**
     * Selects the formatting branch in refreshContent, and any value other than the listed ones
     * leaves the value text unchanged.
     */
    private String chartType;
    private String markerDate = "API_Comparative_";

    /**
     * Only hands the layout to MarkerView, so chartType and formatter stay null and refreshContent
     * sets neither text view.
     */
    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     * @param context - activity context
     * @param layoutResource - custom layout to be used
     * @param chartType - type of the chart
     * @param mCallback - the custom IItemSelector implementation
     */
    public ChartMarkerView (Context context, int layoutResource, EnergySpanInfo energySpanInfo,
                            BillingCycleData billingCycleData, ChartMarkerView.IItemSelector mCallback, String chartType,
                            boolean drawColorIndicator) {
        super(context, layoutResource);
        this.chartType = chartType;
        this.mCallback = mCallback;
        mContent = (TextView) findViewById(R.id.tvContent);
        mDescription = (TextView) findViewById(R.id.tvDescription);
        mContentWrapper = findViewById(R.id.wrapper);
        markerColorIndicator = findViewById(R.id.marker_color_indicator);
        // time period 0 shows power instead of energy
        mIsShowingPower = energySpanInfo.getTimePeriod() == 0;
        this.billingCycleData = billingCycleData;
        formatter = new DateXAxisValueFormatter(energySpanInfo.getTimePeriod(),
                energySpanInfo.getPeriodStartDate().getTimeInMillis(), billingCycleData, true);

        // GONE removes the indicator from the layout entirely, so it takes no space when it is not
        // requested.
        markerColorIndicator.setVisibility(drawColorIndicator ? VISIBLE : GONE);
        if (drawColorIndicator && chartType != null) {
            // The tint comes from the callback with stack group 0 and stack 0, so mCallback must
            // be non-null whenever the indicator is drawn for a non-null chartType.
            DrawableCompat.setTint(markerColorIndicator.getDrawable(), mCallback.getSelectedSectionColor(0, 0));
        }
    }

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     * @param context - activity context
     * @param layoutResource - custom layout to be used
     */
    public ChartMarkerView(Context context, int layoutResource, EnergySpanInfo energySpnInfo,
                           BillingCycleData billingCycleData, ChartMarkerView.IItemSelector itemSelector, String chartType) {
      // Passes false for the indicator, so it is hidden and the callback is not asked for a color
      // here.
      this(context, layoutResource, energySpnInfo, billingCycleData, itemSelector, chartType, false);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        float offsetXArrange;

        // Centers the marker on posX using integer half-width: with canvas width 1000 and marker
        // width 200, a posX of 500 gives offset 400, a posX of 950 gives 850, which exceeds 800
        // and is clamped to 800, and a posX of 50 gives -50, which is clamped to 0.
        boolean lessThanLeftSide = 0 > (posX - (getWidth() / 2));
        boolean greaterThanRightSide = (canvas.getWidth() - getWidth()) < (posX - (getWidth() / 2));

        if (greaterThanRightSide) {
            offsetXArrange = canvas.getWidth() - getWidth();
        } else if (lessThanLeftSide) {
            offsetXArrange = 0;
        } else {
            offsetXArrange = posX - (getWidth() / 2);
        }

        // The y offset is always 0, so posY is ignored and the marker sits at the top of the
        // canvas. Translating back afterwards keeps the rest of the chart drawing unshifted.
        canvas.translate(offsetXArrange, 0);
        draw(canvas);
        canvas.translate(-offsetXArrange, 0);
    }

    /**
     * Fills the marker with the value of the selected entry and the date of its
     * x-position, formatted by the chart's DateXAxisValueFormatter.
     * @param entry the Entry for the currently selected value
     * @param highlight the Highlight for the currently selected value
     */
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {

        String formatString = "%s";

        NumberFormat nf = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        nf.setMaximumFractionDigits(2);

        float value = entry.getY();

        // An entry whose y equals -Integer.MAX_VALUE is shown as 0.
        if (value == -Integer.MAX_VALUE)
            value = 0.0f;

        // For a stacked bar with a selected segment, the selected segment's own value replaces the
        // entry's y. A stack index below 0 keeps y.
        if (entry instanceof BarEntry && highlight.getStackIndex() >= 0) {
            value = ((BarEntry) entry).getYVals()[highlight.getStackIndex()];
        }

        // The value is divided by this base, and the unit label below is taken from the same value
        // and flag, so the number and the unit stay on one scale.
        float base = PowerUtils.getEnergyProductionMaxBase(value, mIsShowingPower);

        String dataHolder = String.valueOf(value / base);
        if ("battery".equals(chartType)) {
            // Battery values are rounded to a whole number and followed directly by a smaller "%"
            // with no space.
            dataHolder = String.format(formatString, String.valueOf(Math.round(value / base)));
            SpannableString dataSpannalbeString = new SpannableString(dataHolder);
            dataSpannalbeString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size), false), 0, dataSpannalbeString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString unitSpannableString = new SpannableString("%");
            unitSpannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_unit_size), false), 0, unitSpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            CharSequence result = TextUtils.concat(dataSpannalbeString, unitSpannableString);
            mContent.setText(result);
        } else if ("consumption".equals(chartType)
                || "production_only".equals(chartType)
                || "production".equals(chartType)
                || "combined".equals(chartType)) {
            // Formatting with "%s" returns the string unchanged, and Utils.formatMaxThreeDigits
            // then reshapes the digits.
            dataHolder = String.format(formatString, dataHolder);

            dataHolder = Utils.formatMaxThreeDigits(dataHolder);

            String unitHolder = String.format(formatString, PowerUtils.getEnergyProductionUnit(value, mIsShowingPower));

            SpannableString dataSpannalbeString = new SpannableString(dataHolder);
            dataSpannalbeString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size), false), 0, dataSpannalbeString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString unitSpannableString = new SpannableString(unitHolder);
            unitSpannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_unit_size), false), 0, unitSpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The number and the smaller unit text are joined with a single space.
            CharSequence result = TextUtils.concat(dataSpannalbeString, " ", unitSpannableString);
            mContent.setText(result);
        }

        if (formatter != null) {
            // The x value is truncated to an int before it is looked up in the formatter.
            String dateText = formatter.getNewChartsMarkerDateString((int) entry.getX());
            if (!DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext())) {
                // In 12-hour mode the AM/PM part is shrunk to the unit size, which requires that
                // markerTextAmPm occur inside dateText, because indexOf returns -1 otherwise and
                // setSpan rejects that start.
                String markerTextAmPm = formatter.getMarkerAmPm((int) entry.getX());
                SpannableString dateSpannableString = new SpannableString(dateText);
                dateSpannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size), false), 0, dateSpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                dateSpannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_unit_size), false), dateText.indexOf(markerTextAmPm), dateText.indexOf(markerTextAmPm) + markerTextAmPm.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mDescription.setText(dateSpannableString);
            } else {
                mDescription.setText(dateText);
            }
        }
        // Called last so that the base class measures and lays out the marker with the new text.
        super.refreshContent(entry, highlight);
    }

    public void setViewPortHandler(ViewPortHandler handler) {
        mViewPortHandler = handler;
    }

    @Override
    public boolean onDragEvent(DragEvent event)
    {
        return super.onDragEvent(event);
    }


    /**
     * Supplies the tint for the color indicator, which the constructor requests for stack group 0
     * and stack 0.
     */
    public interface IItemSelector {
        int getSelectedSectionColor(int stackgroupCount, int selectedStack);
    }
}
