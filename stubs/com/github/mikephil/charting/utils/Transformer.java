// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: maps values to pixels and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps chart values to pixels of the content rectangle and back, linearly: the x axis range fills
 * the width from the left, the y axis range fills the height from the bottom.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;

    private float mXChartMin = 0f;
    private float mDeltaX = 1f;
    private float mYChartMin = 0f;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * Sets the value ranges that fill the content rectangle. A zero range is treated as 1.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYChartMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    private float xToPixel(float x) {
        return mViewPortHandler.contentLeft() + (x - mXChartMin) / mDeltaX * mViewPortHandler.contentWidth();
    }

    private float yToPixel(float y) {
        return mViewPortHandler.contentBottom() - (y - mYChartMin) / mDeltaY * mViewPortHandler.contentHeight();
    }

    /**
     * Turns the x, y value pairs in pts into pixels, in place.
     */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    /**
     * Turns a rectangle in values (left/right are x, top/bottom are y) into pixels, in place.
     */
    public void rectValueToPixel(RectF r) {
        float left = xToPixel(r.left);
        float right = xToPixel(r.right);
        float top = yToPixel(r.top);
        float bottom = yToPixel(r.bottom);
        r.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(xToPixel(x), yToPixel(y));
    }

    /**
     * Returns the values at the touched pixel.
     */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        double xVal = mXChartMin + (x - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * mDeltaX;
        double yVal = mYChartMin + (mViewPortHandler.contentBottom() - y) / mViewPortHandler.contentHeight() * mDeltaY;
        return new MPPointD(xVal, yVal);
    }
}
