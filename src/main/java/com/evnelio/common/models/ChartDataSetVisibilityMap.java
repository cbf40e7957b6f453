package com.evnelio.common.models;

/**
 * Legend state of one chart data set: its index and whether it is shown. The chart controllers
 * keep one per data set name and count the visible ones.
 */
public class ChartDataSetVisibilityMap {

    private int dataSetIndex;
    private boolean visible;

    public ChartDataSetVisibilityMap(int dataSetIndex, boolean visible) {
        this.dataSetIndex = dataSetIndex;
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
