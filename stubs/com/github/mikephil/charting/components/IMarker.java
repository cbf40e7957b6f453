// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: what the chart draws at a highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /**
     * The shift from the highlighted point at which the marker is drawn.
     */
    MPPointF getOffset();

    /**
     * Called before each draw with the highlighted entry.
     */
    void refreshContent(Entry e, Highlight highlight);

    /**
     * Draws the marker for the highlighted point at posX, posY (pixels).
     */
    void draw(Canvas canvas, float posX, float posY);
}
