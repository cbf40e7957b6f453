// Stand-in for ListDialogFragment of the Avast Android dialogs library (com.avast:android-styled-dialogs).
package com.avast.android.dialogs.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.iface.IListDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

/**
 * A list of items in an AlertDialog. The chosen item goes to the activity's
 * IListDialogListener.onListItemSelected, and the cancel button to its
 * ISimpleDialogListener.onNegativeButtonClicked. Everything the dialog shows is kept in its
 * arguments, so it comes back the same after the activity is recreated.
 */
public class ListDialogFragment extends DialogFragment {

    private static final String TAG = "ListDialogFragment";
    private static final String ARG_TITLE = "title";
    private static final String ARG_ITEMS = "items";
    private static final String ARG_CANCEL_BUTTON_TEXT = "cancel_button_text";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    /**
     * The builder sets no request code, so every list dialog reports this one.
     */
    private static final int REQUEST_CODE = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final CharSequence[] items = args.getCharSequenceArray(ARG_ITEMS);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof IListDialogListener) {
                            ((IListDialogListener) activity).onListItemSelected(items[which], which, REQUEST_CODE);
                        }
                    }
                });
        CharSequence cancelButtonText = args.getCharSequence(ARG_CANCEL_BUTTON_TEXT);
        if (cancelButtonText != null) {
            builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ISimpleDialogListener) {
                        ((ISimpleDialogListener) activity).onNegativeButtonClicked(REQUEST_CODE);
                    }
                }
            });
        }

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    public static class SimpleListDialogBuilder {

        private final FragmentManager mFragmentManager;
        private CharSequence mTitle;
        private CharSequence[] mItems;
        private CharSequence mCancelButtonText;
        private boolean mCancelable = true;
        private boolean mCancelableOnTouchOutside = true;

        /**
         * The dialog takes its context from the activity it is shown in, not from context.
         */
        public SimpleListDialogBuilder(Context context, FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public SimpleListDialogBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public SimpleListDialogBuilder setItems(CharSequence[] items) {
            mItems = items;
            return this;
        }

        public SimpleListDialogBuilder setCancelButtonText(CharSequence text) {
            mCancelButtonText = text;
            return this;
        }

        /**
         * With false, neither the back key nor a touch outside closes the dialog.
         */
        public SimpleListDialogBuilder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public SimpleListDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public ListDialogFragment show() {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, mTitle);
            args.putCharSequenceArray(ARG_ITEMS, mItems);
            args.putCharSequence(ARG_CANCEL_BUTTON_TEXT, mCancelButtonText);
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);

            ListDialogFragment fragment = new ListDialogFragment();
            fragment.setArguments(args);
            fragment.setCancelable(mCancelable);
            fragment.show(mFragmentManager, TAG);
            return fragment;
        }
    }
}
