/*
 * Shows one page of a bottom sheet, filled from a BottomSheetPageData passed through the
 * fragment's argument bundle. newInstance stores the data under ARG_DATA, and onCreateView reads
 * it back. The alert row and the title are shown only when their text is non-empty, and the GIF is
 * set from the data's image id.
 */
package com.evnelio.common.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnelio.common.R;
import com.evnelio.common.models.BottomSheetPageData;

import pl.droidsonroids.gif.GifImageView;

public class BottomSheetFragment extends Fragment {

    /**
     * Key shared by newInstance when storing the page data and onCreateView when reading it; both
     * must use the same value.
     */
    private static final String ARG_DATA = "arg_data";

    /**
     * Android recreates fragments through this no-argument constructor, so page data must travel
     * in the arguments rather than through constructor parameters.
     */
    public BottomSheetFragment() {

    }

    public static BottomSheetFragment newInstance(BottomSheetPageData data) {
        BottomSheetFragment fragment = new BottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, data);
        // Arguments are kept across fragment recreation, so the data is still there when
        // onCreateView runs again.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);

        TextView termsAndConditionsTitleView = view.findViewById(R.id.tv_terms_and_conditions_title);
        TextView alertView = (TextView) view.findViewById(R.id.tv_alert);
        TextView noteView = (TextView) view.findViewById(R.id.tv_note);
        LinearLayout alertWrapper = (LinearLayout) view.findViewById(R.id.alert_wrapper);
        LinearLayout titleWrapper = (LinearLayout) view.findViewById(R.id.title_wrapper);
        GifImageView gifImageView = (GifImageView) view.findViewById(R.id.im_gif_help);

        // With no arguments or no stored data, the inflated layout is returned unchanged, with its
        // default visibility and image.
        if (getArguments() != null) {
            BottomSheetPageData mData = getArguments().getParcelable(ARG_DATA);
            if (mData != null) {
                String currentAlert = mData.getAlert();
                if (!TextUtils.isEmpty(currentAlert)) {
                    alertView.setText(currentAlert);
                    alertWrapper.setVisibility(View.VISIBLE);
                } else {
                    alertWrapper.setVisibility(View.GONE);
                }

                String currentTitle = mData.getTitle();
                if (!TextUtils.isEmpty(currentTitle)) {
                    termsAndConditionsTitleView.setText(currentTitle);
                    termsAndConditionsTitleView.setVisibility(View.VISIBLE);

                    // The note is checked only when a title is present; an empty note leaves
                    // noteView with whatever visibility the layout gives it.
                    String note = mData.getNote();
                    if (!TextUtils.isEmpty(note)) {
                        noteView.setText(note);
                        noteView.setVisibility(View.VISIBLE);
                    }
                } else {
                    titleWrapper.setVisibility(View.GONE);
                }

                // This runs whether or not the alert and title rows are shown.
                gifImageView.setImageResource(mData.getSerialImageId());
            }

        }
        return view;
    }
}
