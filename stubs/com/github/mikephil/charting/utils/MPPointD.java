// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: a point in double precision.
package com.github.mikephil.charting.utils;

/**
 * A point in value or pixel space. The fields are public and writable, as callers adjust them.
 */
public class MPPointD {

    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
