/*
 * Shows the saved responses of one method as checkboxes and keeps the ticks in mSelected, a
 * boolean array indexed like the response list. The rows, the save button's enabled state and the
 * result all read that one array. The method, list and listener come only through newInstance and
 * are not put in fragment arguments, so a system-recreated sheet has none of them.
 */
package com.evnelio.common.ui.api_debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnelio.common.R;
import com.evnelio.common.models.apiDebugger.FirebaseSavedResponse;
import com.evnelio.common.models.apiDebugger.MethodHolder;

import java.util.ArrayList;

/**
 * Lists the responses saved in Firebase for one API method, to pick one or more of them as its
 * fake responses. Save hands the picked positions in the given list, in list order, to the
 * listener and dismisses the sheet.
 */
public class APIDebuggerSelectFirebaseFileBottomSheetFragment extends BottomSheetDialogFragment {

    private MethodHolder mMethodHolder;
    private ArrayList<FirebaseSavedResponse> mFirebaseSavedResponses;
    private OnClickListener mOnClickListener;
    /**
     * One flag per response, at the same index as mFirebaseSavedResponses. Its length must equal
     * that list's size, because the adapter and getSelectedPositions both index it.
     */
    private boolean[] mSelected;

    public static APIDebuggerSelectFirebaseFileBottomSheetFragment newInstance(MethodHolder methodHolder, ArrayList<FirebaseSavedResponse> firebaseSavedResponses,
                                                                               OnClickListener onClickListener) {
        APIDebuggerSelectFirebaseFileBottomSheetFragment fragment = new APIDebuggerSelectFirebaseFileBottomSheetFragment();
        fragment.mMethodHolder = methodHolder;
        fragment.mFirebaseSavedResponses = firebaseSavedResponses;
        fragment.mOnClickListener = onClickListener;
        // A new boolean array is all false, so the sheet opens with nothing ticked.
        fragment.mSelected = new boolean[firebaseSavedResponses.size()];
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system (a rotation, a process restart), the sheet has lost the method,
        // responses and listener that only newInstance hands in, so it closes.
        if (mMethodHolder == null) {
            dismiss();
            return null;
        }
        View rootView = inflater.inflate(R.layout.fragment_bottom_sheet_api_debugger_select_firebase_file, container, false);

        TextView titleTextView = rootView.findViewById(R.id.title_text_view);
        // Final so the checkbox listeners can enable and disable it. Its state on open is not set
        // here.
        final Button saveButton = rootView.findViewById(R.id.save_button);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);

        // For example, environment ProdAPI and method getSites give the title "ProdAPI: getSites".
        titleTextView.setText(mMethodHolder.getEnvironmentName() + ": " + mMethodHolder.getMethod().getName());

        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_api_firebase_response, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Copied into a final local so the listener below writes the flag of the position
                // bound now.
                final int responsePosition = position;
                FirebaseSavedResponse firebaseSavedResponse = mFirebaseSavedResponses.get(position);
                // The cast assumes the row layout's root view is the checkbox itself.
                AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.itemView;

                // The old listener is detached first, so binding a recycled row changes no
                // selection.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setText(firebaseSavedResponse.getGroupName() + ": " + firebaseSavedResponse.getName());
                checkBox.setChecked(mSelected[position]);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSelected[responsePosition] = isChecked;
                        // Recomputed on each change, so the button is enabled only while at least
                        // one box is ticked.
                        saveButton.setEnabled(!getSelectedPositions().isEmpty());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mFirebaseSavedResponses.size();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read after dismiss; it lives in a field, so dismissing does not
                // clear it.
                dismiss();
                mOnClickListener.onSaveSelection(mMethodHolder, getSelectedPositions());
            }
        });

        return rootView;
    }

    /**
     * Walks the flags in index order, so the result is ascending. For example, flags [false, true,
     * true] give [1, 2], and no ticks give an empty list.
     */
    private ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mSelected.length; i++) {
            if (mSelected[i]) {
                positions.add(i);
            }
        }
        return positions;
    }

    public interface OnClickListener {
        /**
         * The positions index the response list that was passed to newInstance.
         */
        void onSaveSelection(MethodHolder methodHolder, ArrayList<Integer> positions);
    }
}
