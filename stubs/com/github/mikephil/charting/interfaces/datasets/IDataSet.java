// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: what every data set answers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

    /**
     * Recomputes the x and y bounds from the entries, after they changed.
     */
    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    /**
     * The entry whose x is closest to xValue; among entries at that x, the one whose y is closest
     * to closestToY (any of them if closestToY is NaN). Null if the set is empty.
     */
    T getEntryForXValue(float xValue, float closestToY);

    /**
     * All entries whose x equals xValue, in set order.
     */
    List<T> getEntriesForXValue(float xValue);

    int getEntryIndex(T e);

    /**
     * The index of the entry found for xValue as getEntryForXValue finds it, with rounding
     * restricting the search to entries at or above (UP) or at or below (DOWN) xValue; -1 if none.
     */
    int getEntryIndex(float xValue, float closestToY, DataSet.Rounding rounding);

    String getLabel();

    void setLabel(String label);

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    int getHighLightColor();

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);
}
