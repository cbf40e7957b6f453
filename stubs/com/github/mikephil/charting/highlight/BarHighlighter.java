// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: finds the bar, and the stack section, under a touch.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;

/**
 * Finds the bar as ChartHighlighter does; on a stacked bar the highlight also names the section
 * that holds the touched y value.
 */
public class BarHighlighter extends ChartHighlighter<BarChart> {

    public BarHighlighter(BarChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        Highlight high = super.getHighlight(x, y);
        if (high == null) {
            return null;
        }

        IBarDataSet set = mChart.getBarData().getDataSetByIndex(high.getDataSetIndex());
        if (!set.isStacked()) {
            return high;
        }

        MPPointD pos = getValsForTouch(x, y);
        return getStackedHighlight(high, set, high.getX(), (float) pos.y);
    }

    /**
     * The highlight with the index of the section of set's entry at xVal that holds yVal: sections
     * are stacked from 0 upwards, and a value above the top selects the top section.
     */
    protected Highlight getStackedHighlight(Highlight high, IBarDataSet set, float xVal, float yVal) {
        BarEntry e = set.getEntryForXValue(xVal, yVal);
        float[] vals = e.getYVals();
        if (vals == null) {
            return high;
        }

        int stackIndex = vals.length - 1;
        float top = 0f;
        for (int i = 0; i < vals.length; i++) {
            top += vals[i];
            if (yVal <= top) {
                stackIndex = i;
                break;
            }
        }
        return new Highlight(high.getX(), high.getY(), high.getXPx(), high.getYPx(), high.getDataSetIndex(), stackIndex, high.getAxis());
    }
}
