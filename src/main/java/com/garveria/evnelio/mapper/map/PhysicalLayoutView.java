package com.garveria.evnelio.mapper.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.map.Rectangle;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.garveria.evnelio.mapper.views.RoofEdgeView;
import com.garveria.evnelio.mapper.views.SatelliteImageView;
import com.evnelio.common.utils.MapUtils;

/**
 * The site map: a zoomable, pannable canvas of the site's items. Items are children placed in
 * map (content) coordinates: a group (PanelGroupLayout) or an inverter (InverterView) is laid out
 * at its rectangle's position, any other child at the origin, and setX/setY move an item from
 * there. The map draws its children scaled and panned, handles every touch itself and reports
 * taps, double taps, long presses, drags and pinches to its host through IMapCallbacks and
 * MapUtils.IGestureCallback. View types: 0 inverter, 2 group, 3 module.
 */
public class PhysicalLayoutView extends ViewGroup {

    private static final float MAX_SCALE = 4f;
    // Share of the screen that fitted content takes, leaving room for the bars over the map.
    private static final float FIT_MARGIN = 0.85f;
    // zoomTo shows an item at least at its natural size.
    private static final float ZOOM_TO_SCALE = 1f;

    /**
     * What the map reports to its host besides the gestures of MapUtils.IGestureCallback.
     */
    public interface IMapCallbacks {
        /**
         * A module (3) or an inverter (0) was tapped, or clicked through onViewClicked.
         */
        void onViewClicked(View view, int viewType);

        /**
         * A module was tapped while module interaction is off (module visibility being edited).
         */
        void onToggleModuleVisibility(View view);

        /**
         * A group (2) or an inverter (0) was double tapped for its properties.
         */
        void onItemDoubleTapped(View view, int viewType);

        /**
         * The double-tapped item was let go by a tap beside the items.
         */
        void onItemReleased(View item, int viewType);

        void onDragViewStarted(View view);

        void onDragViewDragged(View view, MotionEvent event);

        void onDragViewReleased(View view, MotionEvent event);

        /**
         * While this is true, items can be neither dragged nor double tapped.
         */
        boolean isInScanMode();
    }

    private IMapCallbacks mMapCallbacks;
    private MapUtils.IGestureCallback mGestureCallbacks;

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    // Screen position = content position * mScale + translation.
    private float mScale = 1f;
    private float mTranslateX;
    private float mTranslateY;
    private final Rect mContentRect = new Rect();

    private boolean mIsInScanMode;
    private boolean mModuleInteractionEnabled = true;
    private boolean mShowRoofEdges;
    private final Paint mLineEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private View mLastSelectedView;
    private View mDoubleTappedView;
    private int mDoubleTappedType = -1;
    private View mDraggedView;
    private float mDragTouchX;
    private float mDragTouchY;

    private final Matrix mInverse = new Matrix();
    private final float[] mPoint = new float[2];
    private final float[] mItemPoint = new float[2];
    private final float[] mModulePoint = new float[2];

    public PhysicalLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        mLineEdgePaint.setStyle(Paint.Style.STROKE);
        mLineEdgePaint.setColor(Color.BLACK);
        mLineEdgePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setMapCallbacks(IMapCallbacks mapCallbacks) {
        mMapCallbacks = mapCallbacks;
    }

    public void setGestureCallbacks(MapUtils.IGestureCallback gestureCallbacks) {
        mGestureCallbacks = gestureCallbacks;
    }

    /**
     * While scanning, a tap beside the items keeps the selected item.
     */
    public void setIsInScanMode(boolean isInScanMode) {
        mIsInScanMode = isInScanMode;
    }

    /**
     * When off, a tapped module has its visibility toggled instead of being selected, and
     * inverters do not react to taps.
     */
    public void setModuleInteractionEnabled(boolean enabled) {
        mModuleInteractionEnabled = enabled;
    }

    public void setShowRoofEdges(boolean showRoofEdges) {
        mShowRoofEdges = showRoofEdges;
        invalidate();
    }

    public void setLineEdgePaintColor(int color) {
        mLineEdgePaint.setColor(color);
        invalidate();
    }

    /**
     * The area of the map's content, in content coordinates.
     */
    public void setContentSize(int left, int top, int right, int bottom) {
        mContentRect.set(left, top, right, bottom);
    }

    public Rect getContentRect() {
        return mContentRect;
    }

    /**
     * The item last clicked on the map, or null once the selection was let go.
     */
    public View getLastSelectedView() {
        return mLastSelectedView;
    }

    /**
     * Clicks an item as a tap on it does: a module (3) or an inverter (0).
     */
    public void onViewClicked(View view, int viewType) {
        mLastSelectedView = view;
        if (mMapCallbacks != null) {
            mMapCallbacks.onViewClicked(view, viewType);
        }
    }

    /**
     * Shows or clears the double-tap mark of a group or an inverter; a null view does nothing.
     */
    public void setItemDoubleTapped(View view, int viewType, boolean doubleTapped) {
        if (view instanceof PanelGroupLayout) {
            ((PanelGroupLayout) view).setDoubleTapSelected(doubleTapped);
        } else if (view instanceof InverterView) {
            ((InverterView) view).setDoubleTapSelected(doubleTapped);
        }
        if (doubleTapped) {
            mDoubleTappedView = view;
            mDoubleTappedType = viewType;
        } else if (view == mDoubleTappedView) {
            mDoubleTappedView = null;
            mDoubleTappedType = -1;
        }
    }

    /**
     * Forgets the selection, the double-tapped item and a drag in progress, before the items are
     * removed to load the map again.
     */
    public void cleanUp() {
        mLastSelectedView = null;
        mDoubleTappedView = null;
        mDoubleTappedType = -1;
        mDraggedView = null;
    }

    /**
     * Scales and centres the map so that all its items (the satellite image aside) fit on the
     * screen; an empty map fits its content area.
     */
    public void scaleToFit() {
        Rect bounds = new Rect();
        Rect childBounds = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child instanceof SatelliteImageView) {
                continue;
            }
            child.getHitRect(childBounds);
            if (bounds.isEmpty()) {
                bounds.set(childBounds);
            } else {
                bounds.union(childBounds);
            }
        }
        if (bounds.isEmpty()) {
            bounds.set(mContentRect);
        }
        float scale = Math.min(MAX_SCALE, getFitScale(bounds.width(), bounds.height()));
        setScaleAndCenter(scale, bounds.exactCenterX(), bounds.exactCenterY());
    }

    /**
     * Zooms all the way out, centred on the content area.
     */
    public void zoomOutOnEmptySite() {
        setScaleAndCenter(getMinScale(), mContentRect.exactCenterX(), mContentRect.exactCenterY());
    }

    /**
     * After the content area changed: when the map is zoomed out further than the new content
     * allows, it is zoomed in to the furthest allowed zoom-out, keeping the screen centre.
     */
    public void zoomOutToMaxIfNeeded() {
        float minScale = getMinScale();
        if (mScale < minScale) {
            zoomAround(getWidth() / 2f, getHeight() / 2f, minScale);
        }
    }

    /**
     * Puts the content point (x, y) in the middle of the screen.
     */
    public void centerToPoint(float x, float y) {
        mTranslateX = getWidth() / 2f - x * mScale;
        mTranslateY = getHeight() / 2f - y * mScale;
        invalidate();
    }

    /**
     * Zooms in on the content point (x, y), at least to the items' natural size, and centres it.
     */
    public void zoomTo(float x, float y) {
        setScaleAndCenter(Math.max(mScale, ZOOM_TO_SCALE), x, y);
    }

    private void setScaleAndCenter(float scale, float x, float y) {
        mScale = scale;
        centerToPoint(x, y);
    }

    private void zoomAround(float focusX, float focusY, float scale) {
        mTranslateX = focusX - (focusX - mTranslateX) * scale / mScale;
        mTranslateY = focusY - (focusY - mTranslateY) * scale / mScale;
        mScale = scale;
        invalidate();
    }

    private float getFitScale(float width, float height) {
        return FIT_MARGIN * Math.min(getWidth() / width, getHeight() / height);
    }

    /**
     * The furthest zoom-out: the whole content area fitted, or the natural size when that is
     * smaller than the screen.
     */
    private float getMinScale() {
        return Math.min(1f, getFitScale(mContentRect.width(), mContentRect.height()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            child.measure(getChildSpec(params.width), getChildSpec(params.height));
        }
    }

    private static int getChildSpec(int size) {
        return size >= 0
                ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                layoutItem(child);
            }
        }
    }

    private static void layoutItem(View child) {
        Rectangle rectangle = getRectangle(child);
        int left = rectangle != null ? (int) Math.round(rectangle.getPosX()) : 0;
        int top = rectangle != null ? (int) Math.round(rectangle.getPosY()) : 0;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    private static Rectangle getRectangle(View child) {
        if (child instanceof PanelGroupLayout) {
            return ((PanelGroupLayout) child).getGroup().getRectangle();
        } else if (child instanceof InverterView) {
            return ((InverterView) child).getInverter().getRectangle();
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mTranslateX, mTranslateY);
        canvas.scale(mScale, mScale);
        super.dispatchDraw(canvas);
        if (mShowRoofEdges) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RoofEdgeView && child.getVisibility() == VISIBLE) {
                    RoofEdgeView edge = (RoofEdgeView) child;
                    float fromX = edge.getX() + edge.getWidth() / 2f;
                    float fromY = edge.getY() + edge.getHeight() / 2f;
                    canvas.drawLine(fromX, fromY, fromX + edge.getTo().x - edge.getFrom().x,
                            fromY + edge.getTo().y - edge.getFrom().y, mLineEdgePaint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mLastSelectedView != null && (mLastSelectedView == child || mLastSelectedView.getParent() == child)) {
            mLastSelectedView = null;
        }
        if (child == mDoubleTappedView) {
            mDoubleTappedView = null;
            mDoubleTappedType = -1;
        }
    }

    // The map handles every touch; its children are only drawn.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (mDraggedView == null) {
            mScaleDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        if (mDraggedView != null) {
            onDrag(event);
        }
        return true;
    }

    private void onDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                toContent(event.getX(), event.getY());
                mDraggedView.setX(getDragStartX(mDraggedView) + mPoint[0] - mDragTouchX);
                mDraggedView.setY(getDragStartY(mDraggedView) + mPoint[1] - mDragTouchY);
                invalidate();
                mMapCallbacks.onDragViewDragged(mDraggedView, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View item = mDraggedView;
                mDraggedView = null;
                float startX = getDragStartX(item);
                float startY = getDragStartY(item);
                mMapCallbacks.onDragViewReleased(item, event);
                // An item still on the map is from now on laid out where it was dropped: the
                // drag's move goes into its rectangle.
                if (item.getParent() == this) {
                    Rectangle rectangle = getRectangle(item);
                    rectangle.setPosX(rectangle.getPosX() + item.getX() - startX);
                    rectangle.setPosY(rectangle.getPosY() + item.getY() - startY);
                    int oldLeft = item.getLeft();
                    int oldTop = item.getTop();
                    layoutItem(item);
                    item.setTranslationX(item.getTranslationX() - (item.getLeft() - oldLeft));
                    item.setTranslationY(item.getTranslationY() - (item.getTop() - oldTop));
                }
                invalidate();
                break;
        }
    }

    private void startDrag(View item, int viewType) {
        mDraggedView = item;
        mDragTouchX = mPoint[0];
        mDragTouchY = mPoint[1];
        if (item instanceof PanelGroupLayout) {
            ((PanelGroupLayout) item).setmStartX(item.getX());
            ((PanelGroupLayout) item).setmStartY(item.getY());
        } else {
            ((InverterView) item).setmStartX(item.getX());
            ((InverterView) item).setmStartY(item.getY());
        }
        if (mGestureCallbacks != null) {
            mGestureCallbacks.onViewLongClicked(item, viewType, mPoint[0] - item.getX(), mPoint[1] - item.getY(),
                    indexOfChild(item));
        }
        mMapCallbacks.onDragViewStarted(item);
    }

    private static float getDragStartX(View item) {
        return item instanceof PanelGroupLayout
                ? ((PanelGroupLayout) item).getmStartX() : ((InverterView) item).getmStartX();
    }

    private static float getDragStartY(View item) {
        return item instanceof PanelGroupLayout
                ? ((PanelGroupLayout) item).getmStartY() : ((InverterView) item).getmStartY();
    }

    /**
     * Turns a point on the screen into content coordinates, in mPoint.
     */
    private void toContent(float x, float y) {
        mPoint[0] = (x - mTranslateX) / mScale;
        mPoint[1] = (y - mTranslateY) / mScale;
    }

    /**
     * Whether the point (x, y) of the child's parent lies on the child, moved and turned as it
     * is; the point in the child's own coordinates goes to local.
     */
    private boolean isOnChild(View child, float x, float y, float[] local) {
        local[0] = x - child.getLeft();
        local[1] = y - child.getTop();
        if (!child.getMatrix().isIdentity()) {
            child.getMatrix().invert(mInverse);
            mInverse.mapPoints(local);
        }
        return local[0] >= 0 && local[1] >= 0 && local[0] < child.getWidth() && local[1] < child.getHeight();
    }

    /**
     * The topmost group or inverter at the content point in mPoint, or null; the point on it goes
     * to mItemPoint.
     */
    private View findItem() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if ((child instanceof PanelGroupLayout || child instanceof InverterView)
                    && child.getVisibility() == VISIBLE && isOnChild(child, mPoint[0], mPoint[1], mItemPoint)) {
                return child;
            }
        }
        return null;
    }

    private ModuleView findModule(PanelGroupLayout group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View module = group.getChildAt(i);
            if (isOnChild(module, mItemPoint[0], mItemPoint[1], mModulePoint)) {
                return (ModuleView) module;
            }
        }
        return null;
    }

    private static int getViewType(View item) {
        return item instanceof PanelGroupLayout ? PanelGroupLayout.VIEW_TYPE : InverterView.VIEW_TYPE;
    }

    private void onTap() {
        View item = findItem();
        if (item == null) {
            releaseItems();
        } else if (item instanceof PanelGroupLayout) {
            ModuleView module = findModule((PanelGroupLayout) item);
            if (module == null) {
                return;
            }
            if (mModuleInteractionEnabled) {
                onViewClicked(module, ModuleView.VIEW_TYPE);
            } else if (mMapCallbacks != null) {
                mMapCallbacks.onToggleModuleVisibility(module);
            }
        } else if (mModuleInteractionEnabled) {
            onViewClicked(item, InverterView.VIEW_TYPE);
        }
    }

    /**
     * A tap beside the items lets go of the double-tapped item and, unless scanning, of the
     * selection.
     */
    private void releaseItems() {
        if (mDoubleTappedView != null) {
            View view = mDoubleTappedView;
            int viewType = mDoubleTappedType;
            setItemDoubleTapped(view, viewType, false);
            if (mMapCallbacks != null) {
                mMapCallbacks.onItemReleased(view, viewType);
            }
        }
        if (mIsInScanMode) {
            return;
        }
        mLastSelectedView = null;
        MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
        if (mGestureCallbacks != null) {
            mGestureCallbacks.onViewReleased();
        }
    }

    private void onDoubleTapItem() {
        if (mMapCallbacks == null || mMapCallbacks.isInScanMode()) {
            return;
        }
        View item = findItem();
        if (item == null) {
            return;
        }
        int viewType = getViewType(item);
        if (mDoubleTappedView != null && mDoubleTappedView != item) {
            setItemDoubleTapped(mDoubleTappedView, mDoubleTappedType, false);
        }
        setItemDoubleTapped(item, viewType, true);
        MapManager.getInstance().setCurrentView(item, viewType, getContext());
        mMapCallbacks.onItemDoubleTapped(item, viewType);
        if (mGestureCallbacks != null) {
            mGestureCallbacks.onViewDoubleTapped(item, viewType);
        }
    }

    private void onLongPressItem() {
        if (mMapCallbacks == null || mMapCallbacks.isInScanMode()) {
            return;
        }
        View item = findItem();
        if (item != null) {
            startDrag(item, getViewType(item));
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            toContent(e.getX(), e.getY());
            onTap();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            toContent(e.getX(), e.getY());
            onDoubleTapItem();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            toContent(e.getX(), e.getY());
            onLongPressItem();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mScaleDetector.isInProgress()) {
                return false;
            }
            mTranslateX -= distanceX;
            mTranslateY -= distanceY;
            invalidate();
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (mGestureCallbacks != null) {
                mGestureCallbacks.onScaleBegin();
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = Math.max(getMinScale(), Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
            zoomAround(detector.getFocusX(), detector.getFocusY(), scale);
            return true;
        }
    }
}
