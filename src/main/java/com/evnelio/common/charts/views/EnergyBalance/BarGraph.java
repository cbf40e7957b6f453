/*
 * Draws one vertical bar of the energy-balance chart as a gradient-filled, outlined rectangle,
 * with an optional percentage label near its base. setParams must run after the view has a
 * ViewGroup parent with a height. It stores the geometry and then calls init, which turns it into
 * canvas coordinates and paints that onDraw and getRectTop only read. The static paddings are
 * shared with the other views in this package, which use them to lay out their own text.
 */
package com.evnelio.common.charts.views.EnergyBalance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.utils.Utils;

public class BarGraph extends View {

    /**
     * startY is the canvas y of the bar's base. ySize is the full bar height, stored negated so
     * that adding it moves upward.
     */
    private float startX, startY, ySize, value, maxValue;
    private final Paint paint, paintStroke,  percPaint;
    private final TextPaint textPaint;
    public float barWidth;
    private int startColor, endColor, strokeColor, percentage;
    private boolean showPercentOnGraph;
    String  percentageString = "";
    float startUnitX, startUnitY, unitY;

    /**
     * Static, so one assignment sets the spacing for every bar and for the DataLine,
     * TopTextOnGraph labels that read it.
     */
    public static float SPACE_CHAR_PADDING;
    public static float SPACE_LINE_PADDING;


    private boolean isLightPercentageColor;

    public BarGraph(Context context, float barWidth) {
        super(context);
        this.barWidth = barWidth;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(Utils.convertDpToPixel(1, getContext()));
        paint.setColor(context.getResources().getColor(R.color.black));

        paintStroke = new Paint();
        paintStroke.setAntiAlias(true);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(Utils.convertDpToPixel(1, getContext()));
        paintStroke.setColor(context.getResources().getColor(R.color.black));

        percPaint = new Paint();
        percPaint.setAntiAlias(true);
        percPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_percentage_text_size));
        percPaint.setTextAlign(Paint.Align.CENTER);
        percPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_top_title_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));
    }

    /**
     * startY is measured up from the parent's bottom and is flipped into canvas y. For example,
     * with a parent height of 500, startY 40 becomes 460. A null percentage is stored as -1,
     * meaning no label.
     */
    public void setParams(float startX, float startY, float ySize, float value, float maxValue, int startColor, int ednColor, int strokeColor, boolean isLightPercentageColor, boolean showPercentOnGraph, Integer percentage){
        this.startX = startX;
        this.startY = ((ViewGroup)getParent()).getHeight()-startY;
        this.ySize = -ySize;
        this.value = value;
        this.maxValue = maxValue;
        this.startColor = startColor;
        this.endColor = ednColor;
        this.strokeColor = strokeColor;
        this.isLightPercentageColor = isLightPercentageColor;
        this.showPercentOnGraph = showPercentOnGraph;
        this.percentage = percentage != null ? percentage : -1;
        init();
    }

    public boolean isLargeScreen(){
        return Utils.isTablet(CommonInitializer.getInstance().getApplicationContext());
    }

    /**
     * Worked example: startY 460, ySize -200, value 50, maxValue 100. Then unitY = 0.5 × -200 =
     * -100 and startUnitY = 360, so the bar spans y 360 to 460. startUnitX centres the bar's width
     * on startX.
     */
    private void init() {
        startUnitX = startX - barWidth/2.0f;
        unitY = value/maxValue * ySize;
        startUnitY = startY + unitY;
        // The gradient runs from endColor at the bar's top to startColor at its base. Its end
        // points are derived from the computed rect, so init must run again whenever the values
        // change.
        paint.setShader(new LinearGradient(0,startUnitY,0,startY,endColor, startColor, Shader.TileMode.MIRROR));
        paintStroke.setColor(strokeColor);

        percPaint.setColor(Color.parseColor(isLightPercentageColor ? "#ffffff" : "#667799"));

        // The percentage text is built only when display is enabled and a percentage was given.
        // Otherwise it is emptied so that a label from an earlier setParams call does not remain.
        if(showPercentOnGraph && percentage != -1) {
            percentageString = percentage + "%";
        } else {
            percentageString = "";
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // The fill is drawn before the stroke so the outline stays visible on top of the gradient.
        canvas.drawRect(startUnitX, startUnitY, startUnitX + barWidth, startY, paint);
        canvas.drawRect(startUnitX, startUnitY, startUnitX + barWidth, startY, paintStroke);

        if(showPercentOnGraph && !percentageString.isEmpty()) {
            // percPaint is centre-aligned, so the text is centred just right of startX. It sits
            // 1.3 line paddings above the base, inside the bottom of the bar.
            canvas.drawText(percentageString, startX + (SPACE_CHAR_PADDING*.2f), startY - (SPACE_LINE_PADDING*1.3f), percPaint);
        }
    }

    /**
     * Canvas y of the bar's top, valid only after setParams has run init.
     */
    public float getRectTop(){
       return startUnitY;
    }
}
