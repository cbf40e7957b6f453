/*
 * Extends NestedScrollView with a helper that builds a width animator for a given view. Each
 * animation frame writes the current integer into that view's layout width. The animator is
 * returned without being started, so the caller must start it.
 */
package com.evnelio.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animates from start to end in pixels; for example 0 to 300 widens the view from nothing to
     * 300 px over the duration.
     */
    private ValueAnimator slideAnimator(int start, int end, View summary) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        // Duration is in milliseconds, so each slide takes half a second.
        animator.setDuration(500);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = summary.getLayoutParams();
                layoutParams.width = value;
                // Setting the params back, rather than only changing the object, asks for a new
                // layout so each new width shows on screen.
                summary.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


}
