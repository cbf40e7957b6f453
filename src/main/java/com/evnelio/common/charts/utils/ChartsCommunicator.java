package com.evnelio.common.charts.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told by a chart's controller when the user selects a value on it or the selection is cleared,
 * so the page can mirror the selection on its other charts. The chart type is the one the
 * controller was initialised with ("production", "consumption", "combined", "battery", ...).
 */
public interface ChartsCommunicator {

    void onValueSelected(Entry entry, Highlight highlight, String chartViewType);

    void onValueUnselected(String chartViewType);
}
