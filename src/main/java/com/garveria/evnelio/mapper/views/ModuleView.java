package com.garveria.evnelio.mapper.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Module;
import com.garveria.evnelio.mapper.models.react.ModuleId;
import com.evnelio.common.views.IMapViewItem;

/**
 * One cell of a module group on the map, at a row and column of its PanelGroupLayout. The cell's
 * module is null where the group's grid holds none. The fill shows the serial number state: grey
 * without a serial, green with one, red for a duplicate and half red for a smart module still
 * missing its optimizer. A hidden (disabled) module is drawn only while its group shows hidden
 * modules. Dual and quad optimizer inputs are marked "D" or "Q" with their input index.
 */
public class ModuleView extends View implements IMapViewItem {

    public static final int VIEW_TYPE = 3;

    private final Group mModuleGroup;
    private final Module mModule;
    private final int mRow;
    private final int mColumn;

    private boolean mDual;
    private boolean mQuad;
    private boolean mDuplicate;
    private int mDualInputIndex = -1;
    private int mQuadInputIndex = -1;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ModuleView(Context context, Group group, Module module, int row, int column) {
        super(context);
        mModuleGroup = group;
        mModule = module;
        mRow = row;
        mColumn = column;

        mStrokePaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.White));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * The optimizer serial of the module, or null for an empty cell.
     */
    @Override
    public String getSerialNumber() {
        return mModule != null ? mModule.getSerialNumber() : null;
    }

    @Override
    public boolean hasSerialNumberSet() {
        return !TextUtils.isEmpty(getSerialNumber());
    }

    /**
     * Whether the module carries a serial of its own (a smart module).
     */
    public boolean hasSESerialNumber() {
        return mModule != null && !TextUtils.isEmpty(mModule.getSeSerialNumber());
    }

    /**
     * A smart module is known by its own module serial, so this is the same test as
     * hasSESerialNumber().
     */
    public boolean isSEModule() {
        return hasSESerialNumber();
    }

    public Module getModule() {
        return mModule;
    }

    public ModuleId getModuleId() {
        return mModule != null ? mModule.getModuleId() : null;
    }

    public Group getModuleGroup() {
        return mModuleGroup;
    }

    public int getRow() {
        return mRow;
    }

    public int getColumn() {
        return mColumn;
    }

    public boolean isDual() {
        return mDual;
    }

    public void setDual(boolean dual) {
        mDual = dual;
        invalidate();
    }

    public boolean isQuad() {
        return mQuad;
    }

    public void setQuad(boolean quad) {
        mQuad = quad;
        invalidate();
    }

    /**
     * The input of the dual optimizer this module is on (1 or 2), or -1 for none.
     */
    public void setDualInputIndex(int dualInputIndex) {
        mDualInputIndex = dualInputIndex;
        invalidate();
    }

    /**
     * The input of the quad optimizer this module is on (1 to 4), or -1 for none.
     */
    public void setQuadInputIndex(int quadInputIndex) {
        mQuadInputIndex = quadInputIndex;
        invalidate();
    }

    public void setDuplicate(boolean duplicate) {
        mDuplicate = duplicate;
        invalidate();
    }

    /**
     * Shows the module selected, through the view's selected state.
     */
    public void setItemSelected(boolean selected) {
        setSelected(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mModule == null) {
            return;
        }
        boolean hidden = !mModule.isEnabled();
        if (hidden && !((PanelGroupLayout) getParent()).isShowHidden()) {
            return;
        }

        float strokeWidth = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        float inset = strokeWidth / 2f;

        if (hidden) {
            // A hidden module is only outlined, so it can be tapped to show it again.
            mStrokePaint.setColor(ContextCompat.getColor(getContext(), R.color.default_gray));
            mStrokePaint.setStrokeWidth(strokeWidth);
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mStrokePaint);
            return;
        }

        int fillColor;
        if (mDuplicate) {
            fillColor = R.color.highlight_red;
        } else if (mModule.isUnpaired()) {
            fillColor = R.color.highlight_red_50;
        } else if (hasSerialNumberSet() || hasSESerialNumber()) {
            fillColor = R.color.sn_valid;
        } else {
            fillColor = R.color.default_gray;
        }
        mFillPaint.setColor(ContextCompat.getColor(getContext(), fillColor));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mFillPaint);

        if (isSelected()) {
            // On a red module the selection is drawn in white, elsewhere in red.
            mStrokePaint.setColor(ContextCompat.getColor(getContext(),
                    fillColor == R.color.highlight_red ? R.color.White : R.color.highlight_red));
            mStrokePaint.setStrokeWidth(strokeWidth * 2);
            canvas.drawRect(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, mStrokePaint);
        }

        String inputLabel = null;
        if (mQuad) {
            inputLabel = mQuadInputIndex > 0 ? "Q" + mQuadInputIndex : "Q";
        } else if (mDual) {
            inputLabel = mDualInputIndex > 0 ? "D" + mDualInputIndex : "D";
        }
        if (inputLabel != null) {
            mTextPaint.setTextSize(Math.min(getWidth(), getHeight()) / 3f);
            float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(inputLabel, getWidth() / 2f, baseline, mTextPaint);
        }
    }
}
