/*
 * Draws a row of equal tabs for a ViewPager's pages and slides an underline beneath them as the
 * pager scrolls. setViewPager rebuilds the tabs from the adapter and registers a page listener.
 * That listener stores the current page and scroll fraction, and dispatchDraw reads those two
 * fields after the tabs are drawn to place the underline between the current tab and the next. Tab
 * clicks go back to the pager, which then scrolls and feeds the listener.
 */
package com.garveria.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garveria.evnelio.mapper.R;

/**
 * Tabs for the pages of a ViewPager, sharing the strip's width, with a line under the current
 * page's tab that follows the paging. A tab shows the page's title, or, for an adapter that is an
 * IconTabProvider, its icon above its title text. Tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    /**
     * An adapter whose tabs show icons.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);

        String getPageTitleText(int position);
    }

    private ViewPager mPager;
    private int mCurrentPosition;
    /**
     * Fraction from 0 up to 1 of the way from the current page to the next, as the pager reports
     * it while scrolling.
     */
    private float mPositionOffset;
    private final int mIndicatorHeight;
    private final Paint mIndicatorPaint = new Paint();

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mPositionOffset = positionOffset;
            invalidate();
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mIndicatorHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.highlight_red));
    }

    /**
     * Makes one tab for each page of the pager's adapter, which must be set first.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from a previous pager so its scrolling no longer moves this strip's underline.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageChangeListener);
        mCurrentPosition = pager.getCurrentItem();
        mPositionOffset = 0;

        // Clears the old tabs so calling this again does not add a second set.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            if (adapter instanceof IconTabProvider) {
                IconTabProvider iconTabProvider = (IconTabProvider) adapter;
                tab.setText(iconTabProvider.getPageTitleText(i));
                tab.setCompoundDrawablesWithIntrinsicBounds(0, iconTabProvider.getPageIconResId(i), 0, 0);
            } else {
                tab.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the strip's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        View tab = getChildAt(mCurrentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between pages the underline is blended toward the next tab: with tabs 100 px wide, page
        // 1 and offset 0.25, left is 100 + (200 - 100) * 0.25 = 125 and right is 225.
        if (mPositionOffset > 0 && mCurrentPosition < getChildCount() - 1) {
            View nextTab = getChildAt(mCurrentPosition + 1);
            left += (nextTab.getLeft() - left) * mPositionOffset;
            right += (nextTab.getRight() - right) * mPositionOffset;
        }
        // The underline sits along the strip's bottom edge, mIndicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
