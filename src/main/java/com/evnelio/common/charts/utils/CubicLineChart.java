package com.evnelio.common.charts.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.utils.Utils;

/**
 * A line chart that draws its lines as smooth curves and can show a reference line, such as the
 * day's or the previous day's high, across the chart. It draws with its CubicLineRenderer unless
 * another renderer is set.
 */
public class CubicLineChart extends LineChart {

    private final CubicLineRenderer mCubicRenderer;

    public CubicLineChart(Context context) {
        super(context);
        mCubicRenderer = new CubicLineRenderer(this, mAnimator, mViewPortHandler);
        mRenderer = mCubicRenderer;
    }

    public CubicLineRenderer getCubicRenderer() {
        return mCubicRenderer;
    }

    /**
     * Draws each visible set as a cubic curve through its entries, bent by the set's cubic
     * intensity (0 draws straight segments), filled below like the plain line renderer. It also
     * draws the reference line, when one is set, as a dashed horizontal line at its value with its
     * title above it.
     */
    public static class CubicLineRenderer extends LineChartRenderer {

        private static final int REFERENCE_COLOR = Color.parseColor("#667799");

        private final Paint mReferenceLinePaint;
        private final Paint mReferenceTextPaint;
        private float mReferenceTopValue;
        private String mReferenceTopTitle;

        public CubicLineRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
            Context context = chart.getContext();
            mReferenceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mReferenceLinePaint.setStyle(Paint.Style.STROKE);
            mReferenceLinePaint.setColor(REFERENCE_COLOR);
            mReferenceLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f, context));
            float dash = Utils.convertDpToPixel(4f, context);
            mReferenceLinePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0f));
            mReferenceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mReferenceTextPaint.setColor(REFERENCE_COLOR);
            mReferenceTextPaint.setTextSize(Utils.convertDpToPixel(10f, context));
        }

        /**
         * Shows the reference line at value (in the left axis's units) with the title; a value of 0
         * or less shows none.
         */
        public void setReferenceTopValue(float value, String title) {
            mReferenceTopValue = value;
            mReferenceTopTitle = title;
        }

        @Override
        protected Path getLinePath(float[] pts, ILineDataSet dataSet) {
            return getCubicPath(pts, dataSet.getCubicIntensity());
        }

        /**
         * A curve through the x, y pixel pairs. Each segment leaves its start point along the
         * direction from the point before it to the segment's end, and reaches its end along the
         * direction from its start to the point after it, each scaled by intensity.
         */
        private Path getCubicPath(float[] pts, float intensity) {
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            int count = pts.length / 2;
            for (int j = 1; j < count; j++) {
                int prevPrev = Math.max(j - 2, 0);
                int prev = j - 1;
                int next = Math.min(j + 1, count - 1);
                float startDx = (pts[j * 2] - pts[prevPrev * 2]) * intensity;
                float startDy = (pts[j * 2 + 1] - pts[prevPrev * 2 + 1]) * intensity;
                float endDx = (pts[next * 2] - pts[prev * 2]) * intensity;
                float endDy = (pts[next * 2 + 1] - pts[prev * 2 + 1]) * intensity;
                path.cubicTo(pts[prev * 2] + startDx, pts[prev * 2 + 1] + startDy,
                        pts[j * 2] - endDx, pts[j * 2 + 1] - endDy,
                        pts[j * 2], pts[j * 2 + 1]);
            }
            return path;
        }

        @Override
        public void drawExtras(Canvas c) {
            super.drawExtras(c);
            if (mReferenceTopValue <= 0f) {
                return;
            }

            MPPointD pixel = mChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0f, mReferenceTopValue);
            float y = (float) pixel.y;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mReferenceLinePaint);
            if (mReferenceTopTitle != null) {
                c.drawText(mReferenceTopTitle, mViewPortHandler.contentLeft() + mReferenceLinePaint.getStrokeWidth() * 4,
                        y - mReferenceLinePaint.getStrokeWidth() * 3, mReferenceTextPaint);
            }
        }
    }
}
