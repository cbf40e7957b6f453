// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: a bar, plain or stacked.
package com.github.mikephil.charting.data;

/**
 * A bar at x. A stacked bar keeps its section values; its y is their sum.
 */
public class BarEntry extends Entry {

    private float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float val : vals) {
            sum += val;
        }
        return sum;
    }

    /**
     * The section values of a stacked bar, bottom first; null for a plain bar.
     */
    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }
}
