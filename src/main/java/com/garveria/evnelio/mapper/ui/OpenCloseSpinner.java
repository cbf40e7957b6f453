package com.garveria.evnelio.mapper.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that asks its listener whether it may open, and tells it when its drop-down closes.
 */
public class OpenCloseSpinner extends AppCompatSpinner {

    public interface OnSpinnerEventsListener {
        /**
         * Returning false keeps the spinner closed.
         */
        boolean isOpenSpinnerAllowed();

        boolean onSpinnerClosed();
    }

    private OnSpinnerEventsListener mListener;
    private boolean mOpened;

    public OpenCloseSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        if (mListener != null && !mListener.isOpenSpinnerAllowed()) {
            return true;
        }
        mOpened = true;
        return super.performClick();
    }

    /**
     * The window gets its focus back when the drop-down closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mOpened && hasWindowFocus) {
            mOpened = false;
            if (mListener != null) {
                mListener.onSpinnerClosed();
            }
        }
    }
}
