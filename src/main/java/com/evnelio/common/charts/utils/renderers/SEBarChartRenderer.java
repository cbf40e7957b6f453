package com.evnelio.common.charts.utils.renderers;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.charts.utils.SEBarChartHighlighter;

/**
 * Draws the production and consumption bar charts as plain bars. Their data sets, the total first
 * and then running totals of its parts, share each x and are drawn over each other in that order,
 * so together they look stacked. A selection covers the whole slot that the chart's highlighter
 * resolves it to: from 0 to the top of the tallest bar there.
 *
 * isInteractive tells the full-screen chart from the card's mini chart; both are drawn alike.
 */
public class SEBarChartRenderer extends BarChartRenderer {

    protected final SEBarChartHighlighter mHighlighter;

    public SEBarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                              SEBarChartHighlighter highlighter, boolean isInteractive) {
        super(chart, animator, viewPortHandler);
        mHighlighter = highlighter;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight high : indices) {
            IBarDataSet highlightedSet = mChart.getBarData().getDataSetByIndex(high.getDataSetIndex());
            if (highlightedSet == null || !highlightedSet.isHighlightEnabled()) {
                continue;
            }
            int slot = mHighlighter.getSlotIndex(high);
            if (slot < 0) {
                continue;
            }
            mHighlightPaint.setColor(highlightedSet.getHighLightColor());
            mHighlightPaint.setAlpha(highlightedSet.getHighLightAlpha());
            drawSlotHighlight(c, slot);
        }
    }

    /**
     * Draws the highlight over the slot: one rectangle as wide as a bar, from 0 to the highest
     * value that a visible data set has there.
     */
    protected void drawSlotHighlight(Canvas c, int slot) {
        BarEntry tallest = null;
        IBarDataSet tallestSet = null;
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            if (!set.isVisible() || slot >= set.getEntryCount()) {
                continue;
            }
            BarEntry e = set.getEntryForIndex(slot);
            if (tallest == null || e.getY() > tallest.getY()) {
                tallest = e;
                tallestSet = set;
            }
        }
        if (tallest == null) {
            return;
        }
        drawBarHighlight(c, tallestSet, tallest);
    }

    /**
     * Draws the highlight paint over the whole bar of e.
     */
    protected void drawBarHighlight(Canvas c, IBarDataSet set, BarEntry e) {
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        mBarRect.set(e.getX() - barWidthHalf, e.getY() * mAnimator.getPhaseY(), e.getX() + barWidthHalf, 0f);
        mChart.getTransformer(set.getAxisDependency()).rectValueToPixel(mBarRect);
        c.drawRect(mBarRect, mHighlightPaint);
    }
}
