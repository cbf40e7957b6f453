// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: a line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mHighlighter = new ChartHighlighter<LineChart>(this);
    }

    public LineData getLineData() {
        return mData;
    }
}
