package com.garveria.evnelio.mapper.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.models.map.Inverter;
import com.evnelio.common.views.IMapViewItem;

/**
 * An inverter on the map, laid out by the map at its rectangle's position. The fill shows the
 * serial number state like a module's: grey without a serial, green with one, red for a
 * duplicate. The selected state (setSelected) and the double tap for properties outline it.
 */
public class InverterView extends View implements IMapViewItem {

    public static final int VIEW_TYPE = 0;

    // Every inverter on the map has this size, the one MapFragment gives a new inverter's
    // rectangle.
    private static final int WIDTH = 75;
    private static final int HEIGHT = 69;

    private final Inverter mInverter;
    private boolean mDuplicateSerialNumber;
    private boolean mDoubleTapSelected;
    private float mStartX;
    private float mStartY;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InverterView(Context context, Inverter inverter) {
        super(context);
        mInverter = inverter;
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    public Inverter getInverter() {
        return mInverter;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public String getSerialNumber() {
        return mInverter.getSerialNumber();
    }

    @Override
    public boolean hasSerialNumberSet() {
        return !TextUtils.isEmpty(getSerialNumber());
    }

    /**
     * Whether the designer reports the inverter's serial as used elsewhere too.
     */
    public void setDuplicateSerialNumber(boolean duplicateSerialNumber) {
        mDuplicateSerialNumber = duplicateSerialNumber;
        mInverter.setDuplicateSerialNumber(duplicateSerialNumber);
        invalidate();
    }

    public boolean isDoubleTapSelected() {
        return mDoubleTapSelected;
    }

    public void setDoubleTapSelected(boolean doubleTapSelected) {
        mDoubleTapSelected = doubleTapSelected;
        invalidate();
    }

    /**
     * Where the inverter was when the current drag started.
     */
    public float getmStartX() {
        return mStartX;
    }

    public void setmStartX(float startX) {
        mStartX = startX;
    }

    public float getmStartY() {
        return mStartY;
    }

    public void setmStartY(float startY) {
        mStartY = startY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(WIDTH, HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int fillColor;
        if (mDuplicateSerialNumber) {
            fillColor = R.color.highlight_red;
        } else if (hasSerialNumberSet()) {
            fillColor = R.color.sn_valid;
        } else {
            fillColor = R.color.default_gray;
        }
        float corner = Math.min(getWidth(), getHeight()) / 8f;
        mFillPaint.setColor(ContextCompat.getColor(getContext(), fillColor));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), corner, corner, mFillPaint);

        if (isSelected() || mDoubleTapSelected) {
            float strokeWidth = Math.min(getWidth(), getHeight()) / 10f;
            mStrokePaint.setStrokeWidth(strokeWidth);
            mStrokePaint.setColor(ContextCompat.getColor(getContext(),
                    fillColor == R.color.highlight_red ? R.color.White : R.color.highlight_red));
            float inset = strokeWidth / 2f;
            canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, corner, corner, mStrokePaint);
        }
    }
}
