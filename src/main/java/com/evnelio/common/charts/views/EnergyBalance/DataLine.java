/*
 * Draws the labelled connector for one energy flow beside a bar: a line from the bar to a label
 * holding an icon, a value and a unit. setParams picks a side from the flow type. The three
 * PRODUCTION_TO_* types go to the left of barStartX with the icon after the text, and all other
 * types go to the right with the icon first. init then decodes the icon and builds a one-line
 * StaticLayout whose width also sets the connector length. Coordinates are used as canvas
 * coordinates without flipping. Spacing comes from BarGraph's static paddings, so those must be
 * set before init and onDraw run.
 */
package com.evnelio.common.charts.views.EnergyBalance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.evnelio.common.R;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.utils.Utils;

@SuppressLint("NewApi")
public class DataLine extends View {

    /**
     * width is the length of the horizontal connector. spanWidth is the layout width. dataStartY
     * is the label's row and barStartY the point on the bar it connects to.
     */
    private float value, width, barStartX, barStartY, dataStartY;

    private final Paint paint;
    private final TextPaint textPaint;
    private final TextPaint textPaintUnit;
    private Bitmap bitmap = null;
    private StaticLayout staticLayout;
    private ChartDataEnum chartDataEnum;
    private String valueAndUnitString, unit;
    private int spanWidth;
    private boolean isProductionValue;
    private Context context;

    public DataLine(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();
        textPaint = new TextPaint();
        textPaintUnit = new TextPaint();

        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(new PathEffect());
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(Utils.convertDpToPixel(1.5f, getContext()));

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_line_value_text_size));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));

        textPaintUnit.setAntiAlias(true);
        textPaintUnit.setColor(Color.parseColor("#000000"));
        textPaintUnit.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_line_unit_text_size));
        textPaintUnit.setTextAlign(Paint.Align.LEFT);
        textPaintUnit.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
    }

    public void setParams(float barStartX, float barStartY, float dataStartY, float value, ChartDataEnum type, String unit) {
        this.barStartX = barStartX;
        this.barStartY = barStartY;
        this.dataStartY = dataStartY;
        this.value = value;
        this.chartDataEnum = type;
        this.unit = unit;
        // This flag selects the left side, trailing icon and right alignment throughout init and
        // onDraw.
        this.isProductionValue = chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_HOME) || chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_BATTERY) || chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_GRID);
        init();
    }

    private void init() {
        // valueSting is kept separately because its measured bounds and its position in the
        // combined string are both needed below.
        String valueSting =  Utils.formatMaxThreeDigits(String.valueOf(this.value));
        this.valueAndUnitString =  valueSting + " " + unit;

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inScaled = false;

        // Flows with no icon of their own, including CONSUMPTION_FROM_SOLAR, fall through to the
        // solar icon.
        if(chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_GRID)){
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.grid_16, o);
        }
        else if(chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_BATTERY)){
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.battery_16, o);
        }

        else if(chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_HOME)){
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.house_16, o);
        }else if(chartDataEnum.equals(ChartDataEnum.CONSUMPTION_FROM_GRID)){
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.grid_16, o);
        }
        else if(chartDataEnum.equals(ChartDataEnum.CONSUMPTION_FROM_BATTERY)){
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.battery_16, o);
        } else{
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.solar_16, o);
        }

        // Two padding spaces are added on the icon side. The ImageSpan below replaces the outer
        // one and the inner one separates icon from text. Example: value "12.5" and unit "kWh"
        // give "12.5 kWh  " (10 chars) for production, with the icon on index 9.
        if(isProductionValue) {
            valueAndUnitString = valueAndUnitString + "  ";
        } else {
            valueAndUnitString = "  " + valueAndUnitString;
        }

        final Rect unitBounds = new Rect();
        textPaintUnit.getTextBounds(unit,0, unit.length(), unitBounds);
        final Rect valueBounds = new Rect();
        textPaint.getTextBounds(valueSting,0, valueSting.length(), valueBounds);
        float marginString = textPaint.measureText("    ");
        ImageSpan imageSpan = new ImageSpan(getContext(), bitmap, ImageSpan.ALIGN_BASELINE);
        SpannableString spannableSting = new SpannableString(valueAndUnitString);

        int valueFontSize = context.getResources().getDimensionPixelSize(R.dimen.energy_balance_line_value_text_size);
        int unitFontSize = context.getResources().getDimensionPixelSize(R.dimen.energy_balance_line_unit_text_size);

        // Each span range is found from the first occurrence of its substring in the padded
        // string.
        spannableSting.setSpan(new AbsoluteSizeSpan(valueFontSize, false), valueAndUnitString.indexOf(valueSting), valueAndUnitString.indexOf(valueSting) +  valueSting.length(), 0);
        spannableSting.setSpan(new AbsoluteSizeSpan(unitFontSize, false), valueAndUnitString.indexOf(unit), valueAndUnitString.indexOf(unit) +  unit.length(), 0);

        if(isProductionValue) {
            spannableSting.setSpan(imageSpan, valueAndUnitString.length() - 1, valueAndUnitString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableSting.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The layout width is the value width plus the unit width plus four spaces measured with
        // the value paint plus the icon width, rounded to whole pixels.
        spanWidth =  Math.round(valueBounds.width() + unitBounds.width()  + marginString + bitmap.getWidth());

        // Both branches build the same single-line layout. On production rows ALIGN_OPPOSITE
        // pushes the text to the right edge, next to the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = StaticLayout.Builder.obtain(spannableSting,0, spannableSting.length(), textPaint, spanWidth)
                    .setMaxLines(1)
                    .setAlignment(isProductionValue ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL)
                    .build();
        } else {
            staticLayout = new StaticLayout(spannableSting, textPaint, spanWidth,
                    (isProductionValue ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL), 1.0f, 0.0f,
                    false);
        }
        // The connector spans the label plus two character paddings of gap to the bar.
        width = spanWidth + (BarGraph.SPACE_CHAR_PADDING*2f);
    }

    @SuppressLint("NewApi")
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        // When the label row equals the bar point, one horizontal line is drawn. It is left out
        // for PRODUCTION_TO_HOME and CONSUMPTION_FROM_SOLAR. Otherwise an elbow is drawn: a
        // horizontal run at dataStartY ending two paddings from the bar, then a diagonal to
        // (barStartX, barStartY).
        if(isProductionValue){
            if(barStartY == dataStartY){
                if (!chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_HOME)) {
                    canvas.drawLine(barStartX - width, barStartY, barStartX, barStartY, paint);
                }
                // The translation places the layout's right edge two paddings left of the bar.
                // Vertically it lifts the layout three line paddings plus half the icon height
                // above dataStartY, where half the icon height uses integer division.
                canvas.translate(barStartX - spanWidth - (BarGraph.SPACE_CHAR_PADDING*2f), dataStartY - (BarGraph.SPACE_LINE_PADDING*3f) -  (bitmap.getHeight()/2));
                staticLayout.draw(canvas);
            } else {
                canvas.drawLine(barStartX - width, dataStartY, barStartX - (BarGraph.SPACE_CHAR_PADDING*2f), dataStartY, paint);
                canvas.drawLine(barStartX - (BarGraph.SPACE_CHAR_PADDING*2f), dataStartY, barStartX, barStartY, paint);
                canvas.translate(barStartX - spanWidth - (BarGraph.SPACE_CHAR_PADDING*2f), dataStartY - (BarGraph.SPACE_LINE_PADDING*3f) -  (bitmap.getHeight()/2));
                staticLayout.draw(canvas);
            }
        } else {
            if(barStartY == dataStartY){
                if (!chartDataEnum.equals(ChartDataEnum.CONSUMPTION_FROM_SOLAR)) {
                    canvas.drawLine(barStartX + width, barStartY, barStartX, barStartY, paint);
                }
                // On the consumption side the layout's left edge starts two paddings right of the
                // bar.
                canvas.translate(barStartX + (BarGraph.SPACE_CHAR_PADDING*2f), dataStartY - (BarGraph.SPACE_LINE_PADDING*3f) -  (bitmap.getHeight()/2));
                staticLayout.draw(canvas);
            } else {
                canvas.drawLine(barStartX + width, dataStartY, barStartX + (BarGraph.SPACE_CHAR_PADDING*2f), dataStartY, paint);
                canvas.drawLine(barStartX + (BarGraph.SPACE_CHAR_PADDING*2f), dataStartY, barStartX, barStartY, paint);
                canvas.translate(barStartX + (BarGraph.SPACE_CHAR_PADDING*2f), dataStartY - (BarGraph.SPACE_LINE_PADDING*3f) -  (bitmap.getHeight()/2));
                staticLayout.draw(canvas);
            }
        }
    }

    /**
     * Repeats the vertical offset used in onDraw, but with float division of the icon height, so
     * the result can differ by half a pixel for odd heights.
     */
    public float getRectTop(){
        return dataStartY - (BarGraph.SPACE_LINE_PADDING*3f)  -  (bitmap.getHeight()/2f);
    }
}
