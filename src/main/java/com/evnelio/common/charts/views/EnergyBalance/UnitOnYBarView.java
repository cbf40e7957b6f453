/*
 * Draws one label on the chart's y axis at the height that value takes relative to maxValue.
 * Optionally a short horizontal tick is drawn with the label to its left. setParams needs an
 * attached ViewGroup parent, because it flips startY from bottom-based to canvas y the same way
 * BarGraph does. A value of zero shows globalUnit instead of a number, so the axis base names the
 * unit.
 */
package com.evnelio.common.charts.views.EnergyBalance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.Utils;

import java.text.NumberFormat;

public class UnitOnYBarView extends View {

    private float startX, startY, height, value, maxValue;
    private final Paint paint;
    private final Paint textPaint;
    private String globalUnit;
    /**
     * Tick length (4dp) and the label's left offset from the tick (20dp), computed from the
     * application context when the view is created.
     */
    private final float SIZE = Utils.convertDpToPixel(4, CommonInitializer.getInstance().getApplicationContext());
    private final float VALUE_SIZE = Utils.convertDpToPixel(20, CommonInitializer.getInstance().getApplicationContext());
    /**
     * Created lazily on the first draw using the current locale setting, and limited to one
     * fraction digit.
     */
    private NumberFormat sFormatter;

    private boolean isWithLine = true;

    public UnitOnYBarView(Context context) {
        super(context);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(2, getContext()));
        paint.setColor(context.getResources().getColor(R.color.black));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(R.color.black));
        textPaint.setTextSize(Utils.convertDpToPixel(10, getContext()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
    }

    /**
     * Example: with a parent height of 400, startY 30 becomes 370, and height 300 is stored as
     * -300.
     */
    public void setParams(float startX, float startY, float height, float value, float maxValue, String globalUnit){
        this.startX = startX;
        this.startY = ((ViewGroup)getParent()).getHeight()-startY;
        this.height = -height;
        this.value = value;
        this.maxValue = maxValue;
        this.globalUnit = globalUnit;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if(sFormatter == null) {
            sFormatter = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
            sFormatter.setMaximumFractionDigits(1);
        }

        canvas.drawColor(Color.TRANSPARENT);

        // Continuing the example, value 2 and maxValue 4 give valueY -150, so the label sits at y
        // 220.
        float valueY = value/maxValue * height;
        float valueStartY = startY + valueY;

        if(isWithLine) {
            float startX = this.startX - SIZE/2f;
            canvas.drawLine(startX,valueStartY, startX + SIZE,valueStartY, this.paint);

            String value = String.valueOf((int)this.value);
            // Values are truncated to whole numbers unless maxValue is at most 4. For example, 2.5
            // shows as "2" when maxValue is 10 but as "2.5" when maxValue is 3. In this branch the
            // fractional text comes from String.valueOf, not the locale formatter.
            if(maxValue <= 4f) {
                value = String.valueOf(this.value);
            }
            if(this.value == 0){
                value = globalUnit;
            }

            final Rect bounds = new Rect();
            textPaint.getTextBounds(value,0, value.length(), bounds);

            // Adding half the text height (integer division) to the baseline centres the label
            // vertically on the tick.
            canvas.drawText(value, startX - VALUE_SIZE, valueStartY + bounds.height() / 2, textPaint);

        } else {
            float startX = this.startX;
            String value = String.valueOf((int)this.value);
            if(maxValue <= 4f) {
                // Without a tick, small ranges are formatted with the locale formatter, so the
                // decimal separator follows the current locale.
                value = sFormatter.format(this.value);
            }
            if(this.value == 0){
                value = globalUnit;
            }

            final Rect bounds = new Rect();
            textPaint.getTextBounds(value,0, value.length(), bounds);

            canvas.drawText(value, startX, valueStartY + bounds.height() / 2, textPaint);
        }
    }

    /**
     * Only changes which onDraw branch runs. Nothing here triggers a redraw.
     */
    public void setWithLine(boolean withLine) {
        isWithLine = withLine;
    }
}
