package com.evnelio.common.charts.utils.renderers;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.charts.utils.SEBarChartHighlighter;

/**
 * Draws the combined chart, whose production and consumption bars stand side by side in one group
 * per time unit (the consumption bar stacked from the grid and self-consumption parts), as plain
 * bars. A selection covers every bar of the selected group.
 */
public class SECombinedBarChartRenderer extends SEBarChartRenderer {

    public SECombinedBarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                      SEBarChartHighlighter highlighter, boolean isInteractive) {
        super(chart, animator, viewPortHandler, highlighter, isInteractive);
    }

    @Override
    protected void drawSlotHighlight(Canvas c, int slot) {
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            if (set.isVisible() && slot < set.getEntryCount()) {
                drawBarHighlight(c, set, set.getEntryForIndex(slot));
            }
        }
    }
}
