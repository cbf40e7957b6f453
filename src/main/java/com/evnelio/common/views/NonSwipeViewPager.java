package com.evnelio.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages by swiping only while its controller says a gesture is possible, for
 * example while the chart on the current page is neither zoomed nor long-pressed. Without a
 * controller it never swipes; setCurrentItem still pages.
 */
public class NonSwipeViewPager extends ViewPager implements NonSwipeViewPagerInterface {

    private NonSwipeViewPagerInterface mController;

    public NonSwipeViewPager(Context context) {
        super(context);
    }

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(NonSwipeViewPagerInterface controller) {
        mController = controller;
    }

    @Override
    public boolean isGesturePossible() {
        return mController != null && mController.isGesturePossible();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isGesturePossible() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isGesturePossible() && super.onTouchEvent(ev);
    }
}
