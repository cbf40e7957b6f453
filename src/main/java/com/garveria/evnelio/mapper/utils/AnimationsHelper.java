package com.garveria.evnelio.mapper.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationsHelper {

    private static final long SHAKE_DURATION = 500;

    /**
     * A horizontal shake of the view, swinging out less each time and ending where it started.
     * The animator is returned unstarted, so it can be sequenced with others.
     */
    public static ObjectAnimator shake(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        animator.setDuration(SHAKE_DURATION);
        return animator;
    }
}
