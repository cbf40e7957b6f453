package com.garveria.evnelio.mapper.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garveria.evnelio.mapper.R;
import com.evnelio.common.managers.LocalizationManager;

/**
 * Takes the scanner's place in MapActivity's container_scan while one dual or quad optimizer
 * serial is assigned to several modules. It shows the serial and the optimizer's inputs: those
 * already assigned, the one the next module gets, and those still to come. In the dual optimizer's
 * auto mode one scan assigns both inputs, so both show as current.
 */
public class QuadOptimizerFragment extends Fragment {

    private static final String ARG_IS_QUAD = "is_quad";
    private static final String ARG_SERIAL_NUMBER = "serial_number";
    private static final String ARG_IS_AUTO_MODE = "is_auto_mode";

    private static final int QUAD_INPUTS = 4;
    private static final int DUAL_INPUTS = 2;

    private boolean mIsQuad;
    private String mSerialNumber;
    private boolean mIsAutoMode;
    // 1-based, like MapManager's quad and dual indexes.
    private int mCurrentInput = 1;

    private TextView[] mInputViews;

    /**
     * @param isQuad     true for a quad optimizer, false for a dual one
     * @param isAutoMode the dual optimizer's auto mode; a quad optimizer is always in manual mode
     */
    public static QuadOptimizerFragment newInstance(boolean isQuad, String serialNumber, boolean isAutoMode) {
        QuadOptimizerFragment fragment = new QuadOptimizerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_QUAD, isQuad);
        args.putString(ARG_SERIAL_NUMBER, serialNumber);
        args.putBoolean(ARG_IS_AUTO_MODE, isAutoMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsQuad = requireArguments().getBoolean(ARG_IS_QUAD);
        mSerialNumber = requireArguments().getString(ARG_SERIAL_NUMBER);
        mIsAutoMode = requireArguments().getBoolean(ARG_IS_AUTO_MODE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quad_optimizer, container, false);

        TextView title = rootView.findViewById(R.id.quad_optimizer_title);
        TextView serial = rootView.findViewById(R.id.quad_optimizer_serial);
        title.setText(LocalizationManager.getInstance().getString(mIsQuad
                ? "API_Dialog_Quad_Optimizer_Detected_Title" : "API_Dialog_Dual_Optimizer_Detected_Title"));
        serial.setText(mSerialNumber);

        mInputViews = new TextView[]{
                rootView.findViewById(R.id.quad_optimizer_input_1),
                rootView.findViewById(R.id.quad_optimizer_input_2),
                rootView.findViewById(R.id.quad_optimizer_input_3),
                rootView.findViewById(R.id.quad_optimizer_input_4)};
        for (int i = 0; i < mInputViews.length; i++) {
            mInputViews[i].setVisibility(i < getInputCount() ? View.VISIBLE : View.GONE);
        }

        updateInputs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInputViews = null;
    }

    /**
     * Moves to the next input after one was assigned. Returns false once every input is assigned.
     */
    public boolean moveNext() {
        mCurrentInput++;
        updateInputs();
        return mCurrentInput <= getInputCount();
    }

    public void setAutoMode() {
        mIsAutoMode = true;
        updateInputs();
    }

    public void setManualMode() {
        mIsAutoMode = false;
        updateInputs();
    }

    /**
     * Ends the wizard by removing this fragment from the scan container.
     */
    public void finish() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private int getInputCount() {
        return mIsQuad ? QUAD_INPUTS : DUAL_INPUTS;
    }

    private void updateInputs() {
        if (mInputViews == null) {
            return;
        }
        for (int i = 0; i < getInputCount(); i++) {
            int input = i + 1;
            int color;
            if (mIsAutoMode || input == mCurrentInput) {
                color = R.color.accent;
            } else if (input < mCurrentInput) {
                color = R.color.sn_valid;
            } else {
                color = R.color.default_gray;
            }
            mInputViews[i].setBackgroundColor(ContextCompat.getColor(requireContext(), color));
        }
    }
}
