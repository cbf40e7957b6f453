/*
 * Draws up to two straight axis lines, one horizontal and one vertical, from a start point given
 * as a distance above the bottom of the parent. setParams turns that start point into canvas
 * coordinates and must run once the view has a parent, because it reads the parent's height.
 * setDrawXAxis and setDrawYAxis choose which lines onDraw strokes, and dataIsValid chooses the
 * stroke color.
 */
package com.evnelio.common.charts.views.EnergyBalance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.Utils;

public class XYAxisView extends View {

    private Paint paint;
    private float startX;
    private float startY;
    private float width;
    private float height;
    private boolean drawXAxis;
    private boolean drawYAxis;
    private final float EXTRA_X_LINE_PADDING = Utils.convertDpToPixel(0f, CommonInitializer.getInstance().getApplicationContext());
    /**
     * The Y padding is the X padding negated, so a positive padding makes the vertical line extend
     * further upward, just as the horizontal line extends further right.
     */
    private final float EXTRA_Y_LINE_PADDING = -EXTRA_X_LINE_PADDING;
    private boolean dataIsValid;

    public XYAxisView (Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(2f, getContext()));
        // dataIsValid still holds its default false here, so the stroke starts grey until
        // setParams runs.
        paint.setColor(Color.parseColor(dataIsValid ? "#001E66" : "#CCCCCC"));
    }

    public void setParams(float startX, float startY, float height, float width, boolean dataIsValid) {
        this.startX = startX;
        // This flips from bottom-up to canvas y: with a parent height of 500 and startY 40, the
        // line starts at canvas y 460.
        this.startY = ((ViewGroup) this.getParent()).getHeight() - startY;
        // Height is negated so that the vertical line goes upward: with height 300 and start y
        // 460, the Y axis ends at canvas y 160.
        this.height = -height;
        this.width = width;
        this.dataIsValid = dataIsValid;
        paint.setColor(Color.parseColor(dataIsValid ? "#001E66" : "#CCCCCC"));
    }

    public void setDrawXAxis(boolean show) {
        drawXAxis = show;
    }

    public void setDrawYAxis(boolean show) {
        drawYAxis = show;
    }

    @Override
    public void onDraw (Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        if (drawXAxis) {
            canvas.drawLine(startX, startY, startX + width + EXTRA_X_LINE_PADDING, startY, paint);
        }
        if (drawYAxis) {
            canvas.drawLine(startX, startY, startX, startY + height + EXTRA_Y_LINE_PADDING, paint);
        }
    }
}
