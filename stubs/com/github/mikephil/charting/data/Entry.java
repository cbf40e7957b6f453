// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: one x/y value of a data set.
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * True if e is an entry with the same x and y; false for null.
     */
    public boolean equalTo(Entry e) {
        if (e == null) {
            return false;
        }
        return e.x == x && e.y == y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
