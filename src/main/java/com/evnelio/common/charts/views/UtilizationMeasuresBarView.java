/*
 * Shows a bar split into left, right and unknown segments, with the left and right shares also
 * shown as rounded percentage labels. The bar is inflated from a layout into this vertical
 * LinearLayout. setValues turns each share into the LinearLayout weight of its segment. init runs
 * in every constructor and must come first, because every other method uses the views it looks up.
 * Disabling the view fills the bar with the unknown segment and hides both labels.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.common.R;

public class UtilizationMeasuresBarView extends LinearLayout {

    private View leftPart;
    private View rightPart;
    private View unknownPart;
    private boolean isEnable = true;
    private TextView leftValuePercTextView;
    private TextView rightValuePercTextView;

    public UtilizationMeasuresBarView(Context context) {
        super(context);
        init();
    }

    public UtilizationMeasuresBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UtilizationMeasuresBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to this layout, so the returned
        // view is this one and the lookups below search its children.
        View um_bar_parent_view = inflater.inflate(R.layout.um_bar_view, this);
        leftPart = um_bar_parent_view.findViewById(R.id.left_part);
        rightPart = um_bar_parent_view.findViewById(R.id.right_part);
        unknownPart = um_bar_parent_view.findViewById(R.id.unknown_part);
        leftValuePercTextView = (TextView) um_bar_parent_view.findViewById(R.id.left_value_perc_text_view);
        rightValuePercTextView = (TextView) um_bar_parent_view.findViewById(R.id.right_value_perc_text_view);
    }

    public void setColors(int left_color, int right_color, int unknown_color) {
        this.leftPart.setBackgroundColor(left_color);
        this.rightPart.setBackgroundColor(right_color);
        this.unknownPart.setBackgroundColor(unknown_color);
    }

    public void setValues(float left_value, float right_value, float unknown_value) {
        float sum = left_value + right_value + unknown_value;
        // 0.1 compensation
        if (sum < 99.9) {
            // If the three values total less than 99.9, the unknown segment takes up the gap so
            // the weights add up to 100. For example, 40, 30 and 20 give an unknown weight of 30.
            // A total of 99.9 or more keeps the unknown value as given.
            unknown_value = 100.0f - left_value - right_value;
        }
        ((LinearLayout.LayoutParams) leftPart.getLayoutParams()).weight = left_value;
        ((LinearLayout.LayoutParams) rightPart.getLayoutParams()).weight = right_value;
        ((LinearLayout.LayoutParams) unknownPart.getLayoutParams()).weight = unknown_value;

        // The .0f pattern rounds to a whole number and %% prints a percent sign, so 42.6 shows as
        // "43%".
        leftValuePercTextView.setText(String.format("%1$.0f%%", left_value));
        rightValuePercTextView.setText(String.format("%1$.0f%%", right_value));
    }

    public void setValues(float left_value, float right_value) {
        // Whatever is left below 100 goes to the unknown segment, so 55 and 30 give 15. A total of
        // 99.9 or more gives 0.
        if ((left_value + right_value) < 99.9) {
            setValues(left_value, right_value, 100.0f - left_value - right_value);
        } else {
            setValues(left_value, right_value, 0.0f);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        isEnable = enabled;
        if (enabled == true) {
            leftValuePercTextView.setVisibility(View.VISIBLE);
            rightValuePercTextView.setVisibility(View.VISIBLE);
        } else {
            // Weights of 0, 0 and 100 make the unknown segment fill the whole bar. The earlier
            // values are not kept, so enabling the view again leaves the bar this way until
            // setValues is called.
            setValues(0.0f, 0.0f, 100.0f);
            leftValuePercTextView.setVisibility(View.GONE);
            rightValuePercTextView.setVisibility(View.GONE);
        }
    }
}
