package com.evnelio.common.charts.utils.renderers;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the comparative chart's grouped bars, one series per year and the estimate, as plain bars
 * in their series' colour. Values at or below 0 are the placeholders that line a series up with the
 * x axis (and the zero-height bars of the dummy series): they get no bar.
 *
 * isInteractive tells the full-screen chart from the card's chart; both are drawn alike.
 */
public class EstimatedBarRenderer extends BarChartRenderer {

    public EstimatedBarRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, boolean isInteractive) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(dataSet.getBarBorderWidth());

        for (int j = 0; j < count; j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            if (e.getY() <= 0f) {
                continue;
            }
            mBarRect.set(e.getX() - barWidthHalf, e.getY() * phaseY, e.getX() + barWidthHalf, 0f);
            trans.rectValueToPixel(mBarRect);
            mRenderPaint.setColor(dataSet.getColor(j));
            c.drawRect(mBarRect, mRenderPaint);
            if (dataSet.getBarBorderWidth() > 0f) {
                c.drawRect(mBarRect, mBarBorderPaint);
            }
        }
    }
}
