// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: draws the bars of a bar chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each bar as a plain rectangle from 0 to its value, a stacked bar as one rectangle per
 * section, filled with the set's colour for that bar or section (the start colour of its gradient,
 * if it has one) and outlined when the set has a border width. A highlighted bar, or section, is
 * drawn over in the set's highlight colour and alpha. Values are not drawn.
 */
public class BarChartRenderer extends DataRenderer {

    protected BarChart mChart;
    protected Paint mBarBorderPaint;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    /**
     * Unlike the library, this stub draws no bar shadows, draws bars outside the view port too,
     * and stacks negative sections on top of the running total instead of downward from zero.
     */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(dataSet.getBarBorderWidth());

        for (int j = 0; j < count; j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            float[] vals = e.getYVals();
            if (vals == null) {
                drawBar(c, trans, dataSet, e.getX() - barWidthHalf, e.getX() + barWidthHalf, 0f, e.getY() * phaseY, j);
            } else {
                float bottom = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float top = bottom + vals[k];
                    drawBar(c, trans, dataSet, e.getX() - barWidthHalf, e.getX() + barWidthHalf, bottom * phaseY, top * phaseY, k);
                    bottom = top;
                }
            }
        }
    }

    private void drawBar(Canvas c, Transformer trans, IBarDataSet dataSet, float left, float right, float y1, float y2, int colorIndex) {
        mBarRect.set(left, y2, right, y1);
        trans.rectValueToPixel(mBarRect);

        GradientColor gradient = dataSet.getGradientColor(colorIndex);
        // A gradient gives only its start colour here, while the library fills the bar with a
        // linear gradient from start to end colour.
        mRenderPaint.setColor(gradient != null ? gradient.getStartColor() : dataSet.getColor(colorIndex));
        c.drawRect(mBarRect, mRenderPaint);

        if (dataSet.getBarBorderWidth() > 0f) {
            c.drawRect(mBarRect, mBarBorderPaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) {
                continue;
            }

            float y1 = 0f;
            float y2 = e.getY();
            float[] vals = e.getYVals();
            if (high.isStacked() && vals != null && high.getStackIndex() < vals.length) {
                for (int k = 0; k < high.getStackIndex(); k++) {
                    y1 += vals[k];
                }
                y2 = y1 + vals[high.getStackIndex()];
            }

            float barWidthHalf = barData.getBarWidth() / 2f;
            float phaseY = mAnimator.getPhaseY();
            mBarRect.set(e.getX() - barWidthHalf, y2 * phaseY, e.getX() + barWidthHalf, y1 * phaseY);
            mChart.getTransformer(set.getAxisDependency()).rectValueToPixel(mBarRect);

            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /**
     * Empty in this stub, while the library draws value text at the bars of sets that draw values.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }
}
