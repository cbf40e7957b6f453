// Stand-in for the Android Simple Tooltip library (io.github.douglasjunior.androidSimpleTooltip): a tooltip in a PopupWindow.
package io.github.douglasjunior.androidSimpleTooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A content layout with an arrow, in a PopupWindow above or below its anchor view and centred on
 * it. While it shows, an overlay view over the anchor's window dims everything but the anchor
 * (unless transparent) and, when modal, keeps touches from the views under it.
 */
public class SimpleTooltip {

    private static final int HIGHLIGHT_SHAPE_OVAL = 0;
    private static final int HIGHLIGHT_SHAPE_RECTANGULAR = 1;
    private static final int OVERLAY_COLOR = Color.argb(0x99, 0, 0, 0);
    private static final float ARROW_WIDTH_DP = 16;
    private static final float ARROW_HEIGHT_DP = 8;
    /** How far an animated tooltip moves away from its anchor and back. */
    private static final float ANIMATION_DISTANCE_DP = 8;

    private final View mAnchorView;
    private final int mGravity;
    private final boolean mDismissOnInsideTouch;
    private final View mContentView;
    private final FrameLayout mRootView;
    private final PopupWindow mPopupWindow;
    private final OverlayView mOverlayView;
    private ObjectAnimator mAnimator;

    private SimpleTooltip(final Builder builder) {
        Context context = builder.mContext;
        float density = context.getResources().getDisplayMetrics().density;
        mAnchorView = builder.mAnchorView;
        mGravity = builder.mGravity;
        mDismissOnInsideTouch = builder.mDismissOnInsideTouch;

        mContentView = LayoutInflater.from(context).inflate(builder.mContentLayoutRes, null, false);
        if (builder.mTextViewId != 0) {
            ((TextView) mContentView.findViewById(builder.mTextViewId)).setText(builder.mText);
        }

        ArrowView arrowView = new ArrowView(context, builder.mArrowColor, mGravity != Gravity.TOP);
        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                Math.round(ARROW_WIDTH_DP * density), Math.round(ARROW_HEIGHT_DP * density));
        if (mGravity == Gravity.TOP) {
            bubble.addView(mContentView);
            bubble.addView(arrowView, arrowParams);
        } else {
            bubble.addView(arrowView, arrowParams);
            bubble.addView(mContentView);
        }

        mRootView = new FrameLayout(context);
        mRootView.addView(bubble);
        if (builder.mAnimated) {
            // The room the bubble moves into, on the side away from the anchor.
            int distance = Math.round(ANIMATION_DISTANCE_DP * density);
            if (mGravity == Gravity.TOP) {
                mRootView.setPadding(0, distance, 0, 0);
            } else {
                mRootView.setPadding(0, 0, 0, distance);
            }
            mAnimator = ObjectAnimator.ofFloat(bubble, View.TRANSLATION_Y, 0, mGravity == Gravity.TOP ? -distance : distance);
            mAnimator.setDuration(builder.mAnimationDuration);
            mAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }

        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.mFocusable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.mDismissOnOutsideTouch);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mDismissOnInsideTouch && event.getActionMasked() == MotionEvent.ACTION_UP
                        && event.getX() >= 0 && event.getX() < v.getWidth() && event.getY() >= 0 && event.getY() < v.getHeight()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        mOverlayView = new OverlayView(context, mAnchorView, builder.mTransparentOverlay, builder.mModal,
                builder.mHighlightShape, builder.mOverlayOffset);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                ViewGroup parent = (ViewGroup) mOverlayView.getParent();
                if (parent != null) {
                    parent.removeView(mOverlayView);
                }
            }
        });
    }

    public void show() {
        ViewGroup rootView = (ViewGroup) mAnchorView.getRootView();
        rootView.addView(mOverlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRootView.measure(View.MeasureSpec.makeMeasureSpec(rootView.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int xOffset = (mAnchorView.getWidth() - mRootView.getMeasuredWidth()) / 2;
        // The library also places the tooltip to the left or right of the anchor, or centred on
        // it, for START, END and CENTER gravity. This stub puts every gravity other than TOP below
        // the anchor, with the arrow pointing up.
        int yOffset = mGravity == Gravity.TOP ? -(mAnchorView.getHeight() + mRootView.getMeasuredHeight()) : 0;
        mPopupWindow.showAsDropDown(mAnchorView, xOffset, yOffset);
        if (mAnimator != null) {
            mAnimator.start();
        }
    }

    /**
     * Looks the view up in the content layout.
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class Builder {

        private final Context mContext;
        private View mAnchorView;
        private int mGravity = Gravity.BOTTOM;
        private CharSequence mText;
        private int mContentLayoutRes;
        private int mTextViewId;
        private boolean mDismissOnOutsideTouch;
        private boolean mDismissOnInsideTouch;
        private boolean mModal;
        private boolean mFocusable;
        private boolean mTransparentOverlay;
        private int mArrowColor = Color.BLACK;
        private boolean mAnimated;
        private long mAnimationDuration = 800;
        private int mHighlightShape = HIGHLIGHT_SHAPE_OVAL;
        private float mOverlayOffset;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder anchorView(View anchorView) {
            mAnchorView = anchorView;
            return this;
        }

        /**
         * Gravity.TOP shows the tooltip above the anchor; any other value below it.
         */
        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /**
         * Goes into the content layout's TextView named by contentView(layout, textViewId).
         */
        public Builder text(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder contentView(int layoutRes) {
            mContentLayoutRes = layoutRes;
            return this;
        }

        public Builder contentView(int layoutRes, int textViewId) {
            mContentLayoutRes = layoutRes;
            mTextViewId = textViewId;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            mDismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            mDismissOnInsideTouch = dismiss;
            return this;
        }

        /**
         * A modal tooltip's overlay keeps touches from the views under it.
         */
        public Builder modal(boolean modal) {
            mModal = modal;
            return this;
        }

        public Builder focusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        /**
         * With true the overlay doesn't dim the window.
         */
        public Builder transparentOverlay(boolean transparentOverlay) {
            mTransparentOverlay = transparentOverlay;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            mArrowColor = arrowColor;
            return this;
        }

        /**
         * An animated tooltip keeps moving away from its anchor and back.
         */
        public Builder animated(boolean animated) {
            mAnimated = animated;
            return this;
        }

        /**
         * Milliseconds of one move of an animated tooltip.
         */
        public Builder animationDuration(long animationDuration) {
            mAnimationDuration = animationDuration;
            return this;
        }

        /**
         * The shape of the anchor's hole in the overlay: 0 an oval, 1 a rectangle.
         */
        public Builder highlightShape(int highlightShape) {
            mHighlightShape = highlightShape;
            return this;
        }

        /**
         * Pixels by which the anchor's hole in the overlay is larger than the anchor on each side.
         */
        public Builder overlayOffset(float overlayOffset) {
            mOverlayOffset = overlayOffset;
            return this;
        }

        /**
         * Unlike the library's build(), which rejects a missing context or anchor view with an
         * IllegalArgumentException, this stub builds without any check. A missing anchor only
         * fails later, when show() dereferences it.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }

    /**
     * A triangle pointing up (at an anchor above the tooltip) or down.
     */
    @SuppressLint("ViewConstructor")
    private static class ArrowView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final boolean mPointsUp;

        ArrowView(Context context, int color, boolean pointsUp) {
            super(context);
            mPaint.setColor(color);
            mPointsUp = pointsUp;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.rewind();
            if (mPointsUp) {
                mPath.moveTo(0, getHeight());
                mPath.lineTo(getWidth() / 2f, 0);
                mPath.lineTo(getWidth(), getHeight());
            } else {
                mPath.moveTo(0, 0);
                mPath.lineTo(getWidth() / 2f, getHeight());
                mPath.lineTo(getWidth(), 0);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * Covers the anchor's window, with a hole over the anchor.
     */
    @SuppressLint("ViewConstructor")
    private static class OverlayView extends View {

        private final View mAnchorView;
        private final boolean mModal;
        private final int mHighlightShape;
        private final float mOffset;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mAnchorRect = new RectF();
        private final int[] mLocation = new int[2];

        OverlayView(Context context, View anchorView, boolean transparent, boolean modal, int highlightShape, float offset) {
            super(context);
            mAnchorView = anchorView;
            mModal = modal;
            mHighlightShape = highlightShape;
            mOffset = offset;
            mPaint.setColor(transparent ? Color.TRANSPARENT : OVERLAY_COLOR);
            mPath.setFillType(Path.FillType.EVEN_ODD);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return mModal;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mAnchorView.getLocationInWindow(mLocation);
            float left = mLocation[0];
            float top = mLocation[1];
            getLocationInWindow(mLocation);
            left -= mLocation[0];
            top -= mLocation[1];
            mAnchorRect.set(left - mOffset, top - mOffset,
                    left + mAnchorView.getWidth() + mOffset, top + mAnchorView.getHeight() + mOffset);

            mPath.rewind();
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (mHighlightShape == HIGHLIGHT_SHAPE_RECTANGULAR) {
                mPath.addRect(mAnchorRect, Path.Direction.CW);
            } else {
                mPath.addOval(mAnchorRect, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mPaint);
        }
    }
}
