// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase): a tutorial overlay over the activity.
package me.toptas.fancyshowcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * A dimmed overlay over the whole activity (added to its decor view) with a hole around the
 * focused view, and the custom layout on top of it. It takes every touch, and with closeOnTouch a
 * touch dismisses it. Made by Builder and shown by FancyShowCaseQueue.
 */
@SuppressLint("ViewConstructor")
public class FancyShowCaseView extends FrameLayout {

    private static final int OVERLAY_COLOR = Color.argb(0xBB, 0, 0, 0);

    private final Activity mActivity;
    private final View mFocusView;
    private final int mCustomViewRes;
    private final OnViewInflateListener mViewInflateListener;
    private final FocusShape mFocusShape;
    private final int mRoundRectRadius;
    private final Animation mEnterAnimation;
    private final Animation mExitAnimation;
    private final boolean mCloseOnTouch;

    private final Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOverlayPath = new Path();
    private final RectF mFocusRect = new RectF();
    private final int[] mLocation = new int[2];

    private boolean mDismissing;
    private boolean mRemoved;
    private Runnable mOnRemovedListener;

    private FancyShowCaseView(Builder builder) {
        super(builder.mActivity);
        mActivity = builder.mActivity;
        mFocusView = builder.mFocusView;
        mCustomViewRes = builder.mCustomViewRes;
        mViewInflateListener = builder.mViewInflateListener;
        mFocusShape = builder.mFocusShape;
        mRoundRectRadius = builder.mRoundRectRadius;
        mEnterAnimation = builder.mEnterAnimation;
        mExitAnimation = builder.mExitAnimation;
        mCloseOnTouch = builder.mCloseOnTouch;

        mOverlayPaint.setColor(OVERLAY_COLOR);
        mOverlayPath.setFillType(Path.FillType.EVEN_ODD);
        setWillNotDraw(false);
    }

    /**
     * Called by the queue, which shows the next view when this one is removed.
     */
    void setOnRemovedListener(Runnable listener) {
        mOnRemovedListener = listener;
    }

    void show() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View customView = LayoutInflater.from(mActivity).inflate(mCustomViewRes, this, false);
        addView(customView);
        mViewInflateListener.onViewInflated(customView);

        if (mEnterAnimation != null) {
            startAnimation(mEnterAnimation);
        }
    }

    /**
     * With an exit animation the view is removed when it ends; otherwise at once.
     */
    private void dismiss() {
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        if (mExitAnimation != null) {
            startAnimation(mExitAnimation);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeView();
                }
            }, mExitAnimation.getStartOffset() + mExitAnimation.getDuration());
        } else {
            removeView();
        }
    }

    /**
     * Takes the overlay off the activity. Only the first call counts.
     */
    public void removeView() {
        if (mRemoved) {
            return;
        }
        mRemoved = true;
        mDismissing = true;
        ((ViewGroup) getParent()).removeView(this);
        if (mOnRemovedListener != null) {
            mOnRemovedListener.run();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCloseOnTouch && isEnabled() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mOverlayPath.rewind();
        mOverlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The callers pass menu item views that are absent when the item isn't in the action bar;
        // the overlay then has no hole.
        if (mFocusView != null) {
            // Measured at each draw, so a view laid out after show() is found.
            mFocusView.getLocationInWindow(mLocation);
            float left = mLocation[0];
            float top = mLocation[1];
            getLocationInWindow(mLocation);
            left -= mLocation[0];
            top -= mLocation[1];
            mFocusRect.set(left, top, left + mFocusView.getWidth(), top + mFocusView.getHeight());

            if (mFocusShape == FocusShape.ROUNDED_RECTANGLE) {
                mOverlayPath.addRoundRect(mFocusRect, mRoundRectRadius, mRoundRectRadius, Path.Direction.CW);
            } else {
                float radius = (float) Math.hypot(mFocusRect.width(), mFocusRect.height()) / 2;
                mOverlayPath.addCircle(mFocusRect.centerX(), mFocusRect.centerY(), radius, Path.Direction.CW);
            }
        }
        canvas.drawPath(mOverlayPath, mOverlayPaint);
    }

    public static class Builder {

        private final Activity mActivity;
        private View mFocusView;
        private int mCustomViewRes;
        private OnViewInflateListener mViewInflateListener;
        private FocusShape mFocusShape = FocusShape.CIRCLE;
        private int mRoundRectRadius;
        private Animation mEnterAnimation;
        private Animation mExitAnimation;
        private boolean mCloseOnTouch = true;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder focusOn(View view) {
            mFocusView = view;
            return this;
        }

        /**
         * The layout fills the overlay; the listener fills in its text once it is inflated.
         */
        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            mCustomViewRes = layoutResource;
            mViewInflateListener = listener;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            mFocusShape = focusShape;
            return this;
        }

        /**
         * In pixels.
         */
        public Builder roundRectRadius(int roundRectRadius) {
            mRoundRectRadius = roundRectRadius;
            return this;
        }

        public Builder enterAnimation(Animation enterAnimation) {
            mEnterAnimation = enterAnimation;
            return this;
        }

        public Builder exitAnimation(Animation exitAnimation) {
            mExitAnimation = exitAnimation;
            return this;
        }

        /**
         * On by default: a touch anywhere dismisses the view.
         */
        public Builder closeOnTouch(boolean closeOnTouch) {
            mCloseOnTouch = closeOnTouch;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
