/*
 * Draws the heading above a bar group: a value with its unit on one baseline at startY, and a
 * title line above them. Nothing is drawn unless the title equals the translated CONSUMPTION or
 * PRODUCTION legend. A consumption heading is left-aligned to the bar's left edge (startX -
 * barWidth/2). A production heading is right-aligned to its right edge (startX + barWidth/2).
 * setParams only stores values, and all measuring is done in onDraw on each pass.
 */
package com.evnelio.common.charts.views.EnergyBalance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.utils.Utils;

public class TopTextOnGraph extends View {

    private float startX, startY;

    private final TextPaint valuePaint;
    private final TextPaint unitPaint;
    private final TextPaint titlePaint;

    public float barWidth;

    private String title;
    private String unit;
    private float value;
    /**
     * Title text size in pixels, read once from resources and applied to titlePaint.
     */
    private final int titleFontSize;

    public TopTextOnGraph(Context context, float barWidth) {
        super(context);
        this.barWidth = barWidth;

        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.parseColor("#333333"));
        valuePaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_value_text_size));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));

        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(Color.parseColor("#333333"));
        unitPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_top_unit_text_size));
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTypeface(ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));

        titleFontSize = (getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_top_title_text_size)) ;
        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.parseColor("#333333"));
        titlePaint.setTextSize(titleFontSize);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTypeface(ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));

    }

    public void setParams(float startX, float startY, float value, String unit, String title){
        this.startX = startX;
        this.startY = startY;
        this.value = value;
        // The leading space is part of the unit, so it is included in the unit's measured width
        // and drawn text.
        this.unit = " " + unit;
        this.title = title;
        init();
    }

    public boolean isLargeScreen(){
        return Utils.isTablet(CommonInitializer.getInstance().getApplicationContext());
    }

    private void init() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        final Rect valueBounds = new Rect();
        final Rect unitBounds = new Rect();
        final Rect titleBounds = new Rect();
        // The value is reformatted on every draw, with the same formatter DataLine uses.
        String valueSting = Utils.formatMaxThreeDigits(String.valueOf(this.value));

        StaticLayout staticLayout = new StaticLayout(title, titlePaint, (int) (barWidth + (BarGraph.SPACE_CHAR_PADDING * 18f)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        // Text alignment is set again in each branch because the paints are shared by both
        // layouts. Example: startX 100, barWidth 40, value width 30, padding 4 puts the value at x
        // 80 and the unit at 80 + 30 + 4 = 114.
        if(this.title.equals(ChartDataEnum.CONSUMPTION.getTranslatedLegend())){
            valuePaint.setTextAlign(Paint.Align.LEFT);
            unitPaint.setTextAlign(Paint.Align.LEFT);
            titlePaint.setTextAlign(Paint.Align.LEFT);
            valuePaint.getTextBounds(valueSting,0, valueSting.length(), valueBounds);
            unitPaint.getTextBounds(unit,0, unit.length(), unitBounds);
            titlePaint.getTextBounds(title,0, title.length(), titleBounds);
            float unitStartX = (startX - (barWidth/2) + valueBounds.width() + BarGraph.SPACE_CHAR_PADDING);
            // The title baseline sits one value-text height plus 1.5 line paddings above the value
            // baseline.
            float titleYPos = startY - valueBounds.height() - (BarGraph.SPACE_LINE_PADDING*1.5f);
            canvas.drawText(valueSting, startX - barWidth/2, startY, valuePaint);
            canvas.drawText(unit,unitStartX ,startY, unitPaint);
            canvas.drawText(title, startX - barWidth/2, titleYPos, titlePaint);
        }

        // With right alignment the x positions are right edges. Example: startX 100, barWidth 40
        // gives unitStartX 120. A unit width of 25 and padding 4 then put the value's right edge
        // at 120 - 25 - 4 = 91.
        if(this.title.equals(ChartDataEnum.PRODUCTION.getTranslatedLegend())){
            valuePaint.setTextAlign(Paint.Align.RIGHT);
            unitPaint.setTextAlign(Paint.Align.RIGHT);
            titlePaint.setTextAlign(Paint.Align.RIGHT);
            valuePaint.getTextBounds(valueSting,0, valueSting.length(), valueBounds);
            unitPaint.getTextBounds(unit,0, unit.length(), unitBounds);
            titlePaint.getTextBounds(title,0, title.length(), titleBounds);
            float unitStartX = (startX + barWidth/2) ;
            float valueStartX = (unitStartX - unitBounds.width() - BarGraph.SPACE_CHAR_PADDING) ;
            float titleXPos = startX + barWidth/2 ;
            float titleYPos = startY - valueBounds.height() - (BarGraph.SPACE_LINE_PADDING*1.5f);
            canvas.drawText(valueSting,valueStartX , startY, valuePaint);
            canvas.drawText(unit, unitStartX , startY, unitPaint);
            canvas.drawText(title, titleXPos, titleYPos, titlePaint);
        }
    }
}
