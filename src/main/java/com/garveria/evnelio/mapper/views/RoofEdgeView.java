package com.garveria.evnelio.mapper.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

/**
 * One roof edge, from a corner point to the next one. The view is the dot on its "from" corner,
 * placed (setX/setY) so that its centre is on that point; the map draws the edge's line from
 * there. Each edge of the roof is added once in each direction, so every corner gets its dot.
 */
public class RoofEdgeView extends View {

    private final PointF mFrom;
    private final PointF mTo;
    private final int mSize;
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoofEdgeView(Context context, PointF from, PointF to) {
        super(context);
        mFrom = from;
        mTo = to;
        mSize = Math.round(8 * context.getResources().getDisplayMetrics().density);
        mPointPaint.setColor(Color.BLACK);
        setX(from.x - mSize / 2f);
        setY(from.y - mSize / 2f);
    }

    public PointF getFrom() {
        return mFrom;
    }

    public PointF getTo() {
        return mTo;
    }

    public void setPointPaintColor(int color) {
        mPointPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mSize / 2f, mPointPaint);
    }
}
