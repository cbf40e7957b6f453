// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: what a bar data set answers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /**
     * True if the set holds stacked bars.
     */
    boolean isStacked();

    /**
     * The number of sections of the set's stacked bars; 1 for plain bars.
     */
    int getStackSize();

    float getBarBorderWidth();

    int getBarBorderColor();

    int getHighLightAlpha();

    /**
     * The gradient of the first colour slot, or null if the set has none.
     */
    GradientColor getGradientColor();

    GradientColor getGradientColor(int index);

    List<GradientColor> getGradientColors();
}
