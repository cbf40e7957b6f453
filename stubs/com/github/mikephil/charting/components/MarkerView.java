// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: a marker laid out from a layout resource.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A marker whose content is the inflated layout. The chart does not hold it as a child: it calls
 * refreshContent, which measures and lays the view out at its wrapped size, and then draw.
 */
public class MarkerView extends RelativeLayout implements IMarker {

    private final MPPointF mOffset = new MPPointF(0f, 0f);

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setOffset(float offsetX, float offsetY) {
        mOffset.x = offsetX;
        mOffset.y = offsetY;
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    /**
     * Measures the view at its wrapped size and lays it out at 0, 0. Subclasses set their content
     * first and then call this.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Draws the view with its top left corner at posX, posY moved by the offset.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        float x = posX + mOffset.x;
        float y = posY + mOffset.y;
        canvas.translate(x, y);
        draw(canvas);
        canvas.translate(-x, -y);
    }
}
