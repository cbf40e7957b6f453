// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: turns axis values into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Subclasses override getFormattedValue, or getAxisLabel to format axis labels differently.
 */
public abstract class ValueFormatter {

    /**
     * The text for a value; by default the value as it prints.
     */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /**
     * The label for an axis value; by default getFormattedValue's text.
     */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
