// Stand-in for the sephiroth Android tooltip library (it.sephiroth.android.library.tooltip): a text tooltip in a PopupWindow.
package it.sephiroth.android.library.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tooltip.make(context, builder).show() shows the builder's text in a PopupWindow below the
 * anchor, centred on it, until its close policy or its timeout closes it.
 */
public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    /**
     * The side of the anchor the tooltip shows on.
     */
    public enum Gravity {
        BOTTOM
    }

    /**
     * Which touches close the tooltip: inside it or outside it. A consumed touch goes no further:
     * inside, not to the tooltip's text; outside, not to the views under it.
     */
    public static class ClosePolicy {

        private boolean mInsideClose;
        private boolean mInsideConsume;
        private boolean mOutsideClose;
        private boolean mOutsideConsume;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            mInsideClose = close;
            mInsideConsume = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            mOutsideClose = close;
            mOutsideConsume = consume;
            return this;
        }
    }

    /**
     * Only the type of Builder.floatingAnimation's argument. The project passes null, for a
     * tooltip that doesn't float, and nothing else can be passed.
     */
    public static final class AnimationBuilder {

        private AnimationBuilder() {
        }
    }

    public static class Builder {

        private View mAnchorView;
        private ClosePolicy mClosePolicy = new ClosePolicy();
        private long mTimeout;
        private CharSequence mText;
        private Typeface mTypeface;
        private boolean mWithArrow;
        private int mMaxWidth;
        private boolean mWithOverlay;
        private int mStyleId;

        /**
         * The id names the tooltip; nothing here looks tooltips up by id.
         */
        public Builder(int id) {
        }

        public Builder anchor(View anchorView, Gravity gravity) {
            mAnchorView = anchorView;
            return this;
        }

        /**
         * A timeout over 0 closes the tooltip that many milliseconds after it shows.
         */
        public Builder closePolicy(ClosePolicy policy, long timeout) {
            mClosePolicy = policy;
            mTimeout = timeout;
            return this;
        }

        public Builder text(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        /**
         * The arrow points at the anchor, in the colour of the text's background when that is a
         * plain colour.
         */
        public Builder withArrow(boolean withArrow) {
            mWithArrow = withArrow;
            return this;
        }

        /**
         * In pixels.
         */
        public Builder maxWidth(int maxWidth) {
            mMaxWidth = maxWidth;
            return this;
        }

        /**
         * Marks the point of the anchor the tooltip shows at with a translucent dot.
         */
        public Builder withOverlay(boolean withOverlay) {
            mWithOverlay = withOverlay;
            return this;
        }

        /**
         * A TextView style (background, text colour, padding...) for the tooltip's text.
         */
        public Builder withStyleId(int styleId) {
            mStyleId = styleId;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static class TooltipView {

        private static final float ARROW_WIDTH_DP = 16;
        private static final float ARROW_HEIGHT_DP = 8;
        private static final float OVERLAY_RADIUS_DP = 12;

        private final View mAnchorView;
        private final long mTimeout;
        private final LinearLayout mRootView;
        private final PopupWindow mPopupWindow;
        private final OverlayView mOverlayView;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Runnable mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                mPopupWindow.dismiss();
            }
        };

        private TooltipView(Context context, Builder builder) {
            float density = context.getResources().getDisplayMetrics().density;
            mAnchorView = builder.mAnchorView;
            mTimeout = builder.mTimeout;
            final ClosePolicy closePolicy = builder.mClosePolicy;

            TextView textView = new TextView(context, null, 0, builder.mStyleId);
            textView.setText(builder.mText);
            if (builder.mTypeface != null) {
                textView.setTypeface(builder.mTypeface);
            }
            if (builder.mMaxWidth > 0) {
                textView.setMaxWidth(builder.mMaxWidth);
            }
            Drawable background = textView.getBackground();
            int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.DKGRAY;

            mRootView = new LinearLayout(context);
            mRootView.setOrientation(LinearLayout.VERTICAL);
            mRootView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            if (builder.mWithArrow) {
                mRootView.addView(new ArrowView(context, color), new LinearLayout.LayoutParams(
                        Math.round(ARROW_WIDTH_DP * density), Math.round(ARROW_HEIGHT_DP * density)));
            }
            mRootView.addView(textView);

            mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    closePolicy.mOutsideConsume);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(closePolicy.mOutsideClose);
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean inside = event.getX() >= 0 && event.getX() < v.getWidth() && event.getY() >= 0 && event.getY() < v.getHeight();
                    if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE || !inside) {
                        // Left to the popup window, which closes on it when the policy says so.
                        return false;
                    }
                    if (closePolicy.mInsideClose && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        mPopupWindow.dismiss();
                    }
                    return closePolicy.mInsideConsume;
                }
            });

            mOverlayView = builder.mWithOverlay ? new OverlayView(context, mAnchorView, color, OVERLAY_RADIUS_DP * density) : null;
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mHandler.removeCallbacks(mDismissRunnable);
                    if (mOverlayView != null && mOverlayView.getParent() != null) {
                        ((ViewGroup) mOverlayView.getParent()).removeView(mOverlayView);
                    }
                }
            });
        }

        public void show() {
            ViewGroup rootView = (ViewGroup) mAnchorView.getRootView();
            if (mOverlayView != null) {
                rootView.addView(mOverlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mRootView.measure(View.MeasureSpec.makeMeasureSpec(rootView.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mPopupWindow.showAsDropDown(mAnchorView, (mAnchorView.getWidth() - mRootView.getMeasuredWidth()) / 2, 0);
            if (mTimeout > 0) {
                mHandler.postDelayed(mDismissRunnable, mTimeout);
            }
        }
    }

    /**
     * A triangle pointing up, at the anchor above the tooltip.
     */
    @SuppressLint("ViewConstructor")
    private static class ArrowView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        ArrowView(Context context, int color) {
            super(context);
            mPaint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.rewind();
            mPath.moveTo(0, getHeight());
            mPath.lineTo(getWidth() / 2f, 0);
            mPath.lineTo(getWidth(), getHeight());
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * Over the anchor's window, a translucent dot at the middle of the anchor's bottom edge. It
     * takes no touches.
     */
    @SuppressLint("ViewConstructor")
    private static class OverlayView extends View {

        private final View mAnchorView;
        private final float mRadius;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] mLocation = new int[2];

        OverlayView(Context context, View anchorView, int color, float radius) {
            super(context);
            mAnchorView = anchorView;
            mRadius = radius;
            mPaint.setColor(color);
            mPaint.setAlpha(0x66);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mAnchorView.getLocationInWindow(mLocation);
            float x = mLocation[0] + mAnchorView.getWidth() / 2f;
            float y = mLocation[1] + mAnchorView.getHeight();
            getLocationInWindow(mLocation);
            canvas.drawCircle(x - mLocation[0], y - mLocation[1], mRadius, mPaint);
        }
    }
}
