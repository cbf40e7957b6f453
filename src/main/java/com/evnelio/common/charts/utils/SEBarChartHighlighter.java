package com.evnelio.common.charts.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;

/**
 * Maps a touch on the energy bar charts to the slot under it (one time unit: the entries at the
 * same index of every data set, overlapping in the production and consumption charts, side by side
 * in the combined chart) and selects data set 0's entry there, which is the series the
 * controllers build their selection and marker on.
 */
public class SEBarChartHighlighter extends BarHighlighter {

    public SEBarChartHighlighter(BarChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        Highlight touched = super.getHighlight(x, y);
        if (touched == null) {
            return null;
        }

        BarData barData = mChart.getBarData();
        int slot = getSlotIndex(touched);
        IBarDataSet mainSet = barData.getDataSetByIndex(0);
        if (slot < 0 || slot >= mainSet.getEntryCount()) {
            return touched;
        }

        BarEntry e = mainSet.getEntryForIndex(slot);
        MPPointD pixel = mChart.getTransformer(mainSet.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
        Highlight high = new Highlight(e.getX(), e.getY(), (float) pixel.x, (float) pixel.y, 0, -1, mainSet.getAxisDependency());
        if (!mainSet.isStacked()) {
            return high;
        }
        return getStackedHighlight(high, mainSet, e.getX(), (float) getValsForTouch(x, y).y);
    }

    /**
     * The index, within its data set, of the entry that the highlight points at: the slot that the
     * highlight selects. -1 if the entry does not exist.
     */
    public int getSlotIndex(Highlight high) {
        IBarDataSet set = mChart.getBarData().getDataSetByIndex(high.getDataSetIndex());
        if (set == null) {
            return -1;
        }
        BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
        return e == null ? -1 : set.getEntryIndex(e);
    }
}
