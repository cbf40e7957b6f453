package com.garveria.evnelio.mapper.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.map.Group;

/**
 * A module group on the map: one ModuleView for every cell of the group's rows x columns, child
 * index row * columns + column, laid out row by row with the group's spacing. A module is
 * module width x module height when the group's orientation is vertical (portrait) and turned a
 * quarter (landscape) when it is horizontal. The map lays the group out at its rectangle's
 * position.
 */
public class PanelGroupLayout extends ViewGroup {

    public static final int VIEW_TYPE = 2;

    private final Group mGroup;
    private boolean mShowHidden;
    private boolean mDoubleTapSelected;
    private float mStartX;
    private float mStartY;

    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PanelGroupLayout(Context context, Group group) {
        super(context);
        mGroup = group;

        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setColor(ContextCompat.getColor(context, R.color.highlight_red));

        for (int row = 0; row < group.getRows(); row++) {
            for (int column = 0; column < group.getColumns(); column++) {
                addView(new ModuleView(context, group, group.getModuleAt(row, column), row, column));
            }
        }
    }

    public Group getGroup() {
        return mGroup;
    }

    public int getRowCount() {
        return mGroup.getRows();
    }

    public int getColumnCount() {
        return mGroup.getColumns();
    }

    public ModuleView getModuleViewAt(int row, int column) {
        return (ModuleView) getChildAt(row * mGroup.getColumns() + column);
    }

    /**
     * Whether hidden (disabled) modules are drawn, as they are while their visibility is edited.
     */
    public void setShowHidden(boolean showHidden) {
        mShowHidden = showHidden;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
        invalidate();
    }

    boolean isShowHidden() {
        return mShowHidden;
    }

    /**
     * Whether the group is the one double tapped for its properties; it is then outlined.
     */
    public boolean isDoubleTapSelected() {
        return mDoubleTapSelected;
    }

    public void setDoubleTapSelected(boolean doubleTapSelected) {
        mDoubleTapSelected = doubleTapSelected;
        invalidate();
    }

    /**
     * Where the group was when the current drag started.
     */
    public float getmStartX() {
        return mStartX;
    }

    public void setmStartX(float startX) {
        mStartX = startX;
    }

    public float getmStartY() {
        return mStartY;
    }

    public void setmStartY(float startY) {
        mStartY = startY;
    }

    /**
     * Whether the group placed at (x, y) lies inside the map's content.
     */
    public boolean containedInCanvas(float x, float y) {
        Rect content = ((PhysicalLayoutView) getParent()).getContentRect();
        return x >= content.left && y >= content.top
                && x + getWidth() <= content.right && y + getHeight() <= content.bottom;
    }

    private boolean isHorizontal() {
        return mGroup.getModuleOrientation() == Group.ModuleOrientation.horizontal;
    }

    private int getCellWidth() {
        double width = isHorizontal()
                ? Math.max(mGroup.getModuleWidth(), mGroup.getModuleHeight())
                : Math.min(mGroup.getModuleWidth(), mGroup.getModuleHeight());
        return (int) Math.round(width);
    }

    private int getCellHeight() {
        double height = isHorizontal()
                ? Math.min(mGroup.getModuleWidth(), mGroup.getModuleHeight())
                : Math.max(mGroup.getModuleWidth(), mGroup.getModuleHeight());
        return (int) Math.round(height);
    }

    private int getColumnStep() {
        return getCellWidth() + (int) Math.round(mGroup.getHorizontalSpacing());
    }

    private int getRowStep() {
        return getCellHeight() + (int) Math.round(mGroup.getVerticalSpacing());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cellWidth = getCellWidth();
        int cellHeight = getCellHeight();
        int columns = mGroup.getColumns();
        int rows = mGroup.getRows();

        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }

        int width = columns > 0 ? (columns - 1) * getColumnStep() + cellWidth : 0;
        int height = rows > 0 ? (rows - 1) * getRowStep() + cellHeight : 0;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnStep = getColumnStep();
        int rowStep = getRowStep();
        for (int i = 0; i < getChildCount(); i++) {
            ModuleView child = (ModuleView) getChildAt(i);
            int left = child.getColumn() * columnStep;
            int top = child.getRow() * rowStep;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDoubleTapSelected) {
            float strokeWidth = Math.max(2f, Math.min(getCellWidth(), getCellHeight()) / 10f);
            mHighlightPaint.setStrokeWidth(strokeWidth);
            float inset = strokeWidth / 2f;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mHighlightPaint);
        }
    }
}
