package com.evnelio.common.charts.views.markers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.comparative.ComparativeViewFragment;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.util.Map;

/**
 * The marker of the comparative chart: for the selected x-axis label (a group of bars) it lists
 * every compared series, a year or the estimate, with its energy there, in the series' colour.
 * The series are the data sets of the chart in the order of the element's interval data map,
 * leaving out series without values, as ComparativeViewFragment builds them; the callback supplies
 * each set's entry and colour.
 */
public class MultiChartMarkerView extends MarkerView {

    private static final int PADDING = (int) Utils.convertDpToPixel(10.0f, CommonInitializer.getInstance()
            .getApplicationContext());

    private final CompareEnergyElement mCompareEnergyElement;
    private final TextView mDateTextView;
    private final LinearLayout mTitlesWrapper;
    private final LinearLayout mValuesWrapper;

    private IItemSelector mCallback;
    private ViewPortHandler mViewPortHandler;

    public interface IItemSelector {
        /**
         * The entry of the data set at dataSetIndex in the same group as the selected entry.
         */
        Entry getSelectedEntry(Entry selectedEntry, int dataSetIndex);

        int getSelectedSectionColor(int dataSetIndex, int sectionIndex);
    }

    /**
     * chartType names the chart the marker is for ("comparative").
     */
    public MultiChartMarkerView(Context context, int layoutResource, CompareEnergyElement compareEnergyElement, String chartType) {
        super(context, layoutResource);
        mCompareEnergyElement = compareEnergyElement;
        mDateTextView = findViewById(R.id.date_text_view);
        mTitlesWrapper = findViewById(R.id.titles_wrapper);
        mValuesWrapper = findViewById(R.id.values_wrapper);
    }

    public void setCallback(IItemSelector callback) {
        mCallback = callback;
    }

    public void setViewPortHandler(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        if (mCallback == null) {
            return;
        }

        // Grouped bars sit between their label's index and the next one.
        int xIndex = (int) entry.getX();
        mDateTextView.setText(getXAxisLabel(xIndex));

        mTitlesWrapper.removeAllViews();
        mValuesWrapper.removeAllViews();
        int dataSetIndex = 0;
        for (Map.Entry<String, Map<String, Float>> series : mCompareEnergyElement.getIntervalDataMap().entrySet()) {
            if (series.getValue() == null || series.getValue().isEmpty()) {
                continue;
            }
            int color = mCallback.getSelectedSectionColor(dataSetIndex, 0);
            mTitlesWrapper.addView(createTextView(getSeriesTitle(series.getKey()), Color.parseColor("#A7B2CF"), false));

            String valueText = "--";
            if (xIndex < series.getValue().size()) {
                Entry seriesEntry = mCallback.getSelectedEntry(entry, dataSetIndex);
                if (seriesEntry != null && seriesEntry.getY() > 0) {
                    float value = seriesEntry.getY();
                    valueText = Utils.formatMaxThreeDigits(String.valueOf(value / PowerUtils.getEnergyProductionMaxBase(value, false)))
                            + " " + PowerUtils.getEnergyProductionUnit(value, false);
                }
            }
            mValuesWrapper.addView(createTextView(valueText, color, true));
            dataSetIndex++;
        }

        super.refreshContent(entry, highlight);
    }

    /**
     * Places the marker beside the selected bar, on its right where it fits and on its left
     * otherwise, inside the chart's content area, at its top.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        float x = posX + PADDING;
        if (x + getWidth() > mViewPortHandler.contentRight()) {
            x = posX - PADDING - getWidth();
        }
        x = Math.max(x, mViewPortHandler.contentLeft());
        float y = mViewPortHandler.contentTop();

        canvas.translate(x, y);
        draw(canvas);
        canvas.translate(-x, -y);
    }

    /**
     * The x-axis label as the chart shows it: its localised name, or the label itself (a year)
     * where there is none.
     */
    private String getXAxisLabel(int xIndex) {
        if (xIndex < 0 || xIndex >= mCompareEnergyElement.getxAxis().size()) {
            return "";
        }
        String label = mCompareEnergyElement.getxAxis().get(xIndex);
        String localized = LocalizationManager.getInstance().getString(ComparativeViewFragment.generatedKey
                + mCompareEnergyElement.getTitle() + "_" + label);
        return localized.contains("_year_") ? label : localized;
    }

    private String getSeriesTitle(String seriesKey) {
        if (ComparativeViewFragment.ESTIMATED_KEY.equalsIgnoreCase(seriesKey)) {
            return LocalizationManager.getInstance().getString(ComparativeViewFragment.generatedKey + ComparativeViewFragment.ESTIMATED_KEY);
        }
        return seriesKey;
    }

    private TextView createTextView(String text, int color, boolean bold) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.complex_marker_fixed_height)));
        textView.setGravity(Gravity.BOTTOM);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setTypeface(ResourcesCompat.getFont(CommonInitializer.getInstance().getApplicationContext(), R.font.roboto_medium),
                bold ? Typeface.BOLD : Typeface.NORMAL);
        return textView;
    }
}
