/*
 * A two-button sheet whose only state is the listener given to newInstance. The listener is not
 * saved in fragment arguments, so a sheet rebuilt by the system still shows and closes, but
 * reports nothing. The null checks are what allow that.
 */
package com.evnelio.common.ui.api_debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnelio.common.R;

/**
 * Asks where the fake response of an API method comes from: a file on the device or a response
 * saved in Firebase. The sheet dismisses itself and tells the listener the choice.
 */
public class APIDebuggerSelectSourceBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Null when the system rebuilt the sheet, since only newInstance sets it.
     */
    private OnClickListener mOnClickListener;

    public static APIDebuggerSelectSourceBottomSheetFragment newInstance(OnClickListener onClickListener) {
        APIDebuggerSelectSourceBottomSheetFragment fragment = new APIDebuggerSelectSourceBottomSheetFragment();
        fragment.mOnClickListener = onClickListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same style as the other debugger sheets.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bottom_sheet_api_debugger_select_source, container, false);

        rootView.findViewById(R.id.device_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the callback runs. The field is still readable
                // after dismissal.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onDeviceClick();
                }
            }
        });

        rootView.findViewById(R.id.firebase_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onFirebaseClick();
                }
            }
        });

        return rootView;
    }

    public interface OnClickListener {
        void onDeviceClick();

        void onFirebaseClick();
    }
}
