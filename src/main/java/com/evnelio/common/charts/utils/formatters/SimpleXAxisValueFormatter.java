package com.evnelio.common.charts.utils.formatters;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels the bars of a month or year chart with their day or month number. The controllers give
 * the numbers "0" to the period's length; the bar at x (its 0-based position in the period) is
 * labelled with the number after it, so x = 0 is day (or month) "1". Positions outside the period,
 * like the space before the first bar, get no label.
 */
public class SimpleXAxisValueFormatter extends ValueFormatter {

    private final List<String> mValues;

    public SimpleXAxisValueFormatter(ArrayList<String> values) {
        mValues = values;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value) + 1;
        if (value < 0 || index >= mValues.size()) {
            return "";
        }
        return mValues.get(index);
    }
}
