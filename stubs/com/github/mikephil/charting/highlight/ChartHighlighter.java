// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: finds the value under a touch.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

/**
 * Turns a touched pixel into a Highlight: among the visible data sets that allow highlighting, the
 * entry whose x is closest to the touched x; between entries equally close, the one drawn closest
 * to the touched y.
 */
public class ChartHighlighter<T extends BarLineChartBase<?>> {

    protected T mChart;

    public ChartHighlighter(T chart) {
        mChart = chart;
    }

    /**
     * The highlight for the touched pixel x, y; null if no entry can be highlighted.
     */
    public Highlight getHighlight(float x, float y) {
        MPPointD pos = getValsForTouch(x, y);
        return getHighlightForX((float) pos.x, x, y);
    }

    /**
     * The values at the touched pixel, on the left axis.
     */
    protected MPPointD getValsForTouch(float x, float y) {
        return mChart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y);
    }

    protected Highlight getHighlightForX(float xVal, float x, float y) {
        ChartData<?> data = mChart.getData();
        if (data == null) {
            return null;
        }

        Highlight closest = null;
        float closestDistanceX = Float.MAX_VALUE;
        float closestDistanceY = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xVal, Float.NaN);
            if (e == null) {
                continue;
            }
            MPPointD pixel = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            float distanceX = Math.abs(e.getX() - xVal);
            float distanceY = Math.abs((float) pixel.y - y);
            if (closest == null || distanceX < closestDistanceX
                    || (distanceX == closestDistanceX && distanceY < closestDistanceY)) {
                closest = new Highlight(e.getX(), e.getY(), (float) pixel.x, (float) pixel.y, i, -1, set.getAxisDependency());
                closestDistanceX = distanceX;
                closestDistanceY = distanceY;
            }
        }
        return closest;
    }
}
