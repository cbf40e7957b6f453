// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: a series of bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int mStackSize = 1;
    private float mBarBorderWidth = 0f;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;
    private List<GradientColor> mGradientColors;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        for (BarEntry e : yVals) {
            if (e.getYVals() != null && e.getYVals().length > mStackSize) {
                mStackSize = e.getYVals().length;
            }
        }
    }

    @Override
    public boolean isStacked() {
        return mStackSize > 1;
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    public void setBarBorderWidth(float width) {
        mBarBorderWidth = width;
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    public void setBarBorderColor(int color) {
        mBarBorderColor = color;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    /**
     * The alpha (0 to 255) with which the highlighted bar is drawn over.
     */
    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public void setGradientColor(int startColor, int endColor) {
        // This replaces the gradient list, so getGradientColor(index) returns this gradient for
        // every index; the library keeps this single gradient apart from the list set by
        // setGradientColors.
        mGradientColors = new ArrayList<>();
        mGradientColors.add(new GradientColor(startColor, endColor));
    }

    /**
     * One gradient per colour slot: for stacked bars, one per section, bottom first.
     */
    public void setGradientColors(List<GradientColor> gradientColors) {
        mGradientColors = gradientColors;
    }

    @Override
    public GradientColor getGradientColor() {
        return mGradientColors != null && !mGradientColors.isEmpty() ? mGradientColors.get(0) : null;
    }

    @Override
    public GradientColor getGradientColor(int index) {
        // When no list is set, this returns null, while the library's lookup throws on the null
        // list.
        return mGradientColors != null && !mGradientColors.isEmpty() ? mGradientColors.get(index % mGradientColors.size()) : null;
    }

    @Override
    public List<GradientColor> getGradientColors() {
        return mGradientColors;
    }
}
