package com.evnelio.common.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnelio.common.R;
import com.evnelio.common.models.BottomSheetPageData;
import com.evnelio.common.ui.fragments.BottomSheetFragment;

import java.util.ArrayList;

/**
 * Bottom sheet showing where to find the serial: one BottomSheetFragment page per
 * BottomSheetPageData, in a pager as high as the given height (the camera area of the screen that
 * opens it).
 */
public class SerialHelperDialogFragment extends BottomSheetDialogFragment {

    public interface HelperDialogInterface {
        void onFinishedLoading();

        void onDismissed();
    }

    private static final String ARG_HEIGHT = "arg_height";
    private static final String ARG_PAGES = "arg_pages";

    private HelperDialogInterface mCallback;

    public static SerialHelperDialogFragment newInstance(int height, ArrayList<BottomSheetPageData> pages) {
        SerialHelperDialogFragment fragment = new SerialHelperDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_HEIGHT, height);
        args.putParcelableArrayList(ARG_PAGES, pages);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(HelperDialogInterface callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_serial_helper_dialog, container, false);

        final ArrayList<BottomSheetPageData> pages = requireArguments().getParcelableArrayList(ARG_PAGES);
        int height = requireArguments().getInt(ARG_HEIGHT);

        ViewPager pager = view.findViewById(R.id.serial_helper_pager);
        // A screen not laid out yet gives 0; the pager then keeps its own height. The pager is the
        // layout's root, inflated without a parent, so it has no layout params of its own yet.
        if (height > 0) {
            pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return BottomSheetFragment.newInstance(pages.get(position));
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCallback != null) {
            mCallback.onFinishedLoading();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mCallback != null) {
            mCallback.onDismissed();
        }
    }
}
