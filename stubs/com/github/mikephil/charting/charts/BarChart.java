// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: a bar chart.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/**
 * Bars stand on 0 and are centred on their x, so the computed ranges take in 0 and half a bar on
 * either side.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mHighlighter = new BarHighlighter(this);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected void calcMinMax() {
        float barWidthHalf = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - barWidthHalf, mData.getXMax() + barWidthHalf);
        mAxisLeft.calculate(Math.min(0f, mData.getYMin(YAxis.AxisDependency.LEFT)), Math.max(0f, mData.getYMax(YAxis.AxisDependency.LEFT)));
        mAxisRight.calculate(Math.min(0f, mData.getYMin(YAxis.AxisDependency.RIGHT)), Math.max(0f, mData.getYMax(YAxis.AxisDependency.RIGHT)));
    }

    /**
     * Puts the data sets' bars side by side in groups starting at fromX (see BarData.groupBars)
     * and recomputes the axes.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }
}
