package com.evnelio.common.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * A Snackbar that shows a layout of the caller's instead of the standard text and action, on a
 * background colour and at the top or the bottom of its parent. The caller fills the layout's
 * views through getContentView before show.
 */
public class SnackBarBuilder {

    public enum LENGTH {
        LONG(Snackbar.LENGTH_LONG);

        private final int mDuration;

        LENGTH(int duration) {
            mDuration = duration;
        }
    }

    private final Snackbar mSnackbar;
    private final View mContentView;

    private SnackBarBuilder(Snackbar snackbar, View contentView) {
        mSnackbar = snackbar;
        mContentView = contentView;
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    /**
     * The inflated layout, so the caller can find its views.
     */
    public View getContentView() {
        return mContentView;
    }

    public void show() {
        mSnackbar.show();
    }

    public static class Builder {

        private final Context mContext;
        private int mLayoutId;
        private int mBackgroundColorId;
        private LENGTH mDuration = LENGTH.LONG;
        private int mGravity = Gravity.BOTTOM;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder layout(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /**
         * A colour resource.
         */
        public Builder background(int colorId) {
            mBackgroundColorId = colorId;
            return this;
        }

        public Builder duration(LENGTH duration) {
            mDuration = duration;
            return this;
        }

        /**
         * Gravity.TOP or Gravity.BOTTOM of the parent the Snackbar finds from the view.
         */
        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /**
         * The Snackbar shows in the nearest CoordinatorLayout above the view, or else in the
         * window's content frame. The standard text and action are hidden and the layout takes
         * their place.
         */
        public SnackBarBuilder build(View view) {
            Snackbar snackbar = Snackbar.make(view, "", mDuration.mDuration);
            snackbar.setBackgroundTint(ContextCompat.getColor(mContext, mBackgroundColorId));

            ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
            for (int i = 0; i < snackbarLayout.getChildCount(); i++) {
                snackbarLayout.getChildAt(i).setVisibility(View.GONE);
            }
            snackbarLayout.setPadding(0, 0, 0, 0);
            View contentView = LayoutInflater.from(mContext).inflate(mLayoutId, snackbarLayout, false);
            snackbarLayout.addView(contentView);

            ViewGroup.LayoutParams params = snackbarLayout.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) params).gravity = mGravity;
            } else if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = mGravity;
            }
            snackbarLayout.setLayoutParams(params);

            return new SnackBarBuilder(snackbar, contentView);
        }
    }
}
