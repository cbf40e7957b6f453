/*
 * Builds each row in code as a padded TextView, with no layout file, and colours only the row at
 * mSelectedPosition. The selection is kept in the adapter: a tap moves it, redraws only the old
 * and new rows, and then passes the new position to the listener.
 */
package com.evnelio.common.charts.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.R;
import com.evnelio.common.charts.activities.BillingCycleActivity;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;

/**
 * The lengths a billing cycle can have ("1 month", "2 months", ...), one row each, with the chosen
 * one marked. A tap marks the row and reports its position to the billing cycle screen.
 */
public class BillingCycleIntervalAdapter extends RecyclerView.Adapter<BillingCycleIntervalAdapter.IntervalViewHolder> {

    private final ArrayList<String> mIntervals;
    private final BillingCycleActivity.BillingCycleIntervalListener mListener;
    /**
     * Starts at the constructor's value; a value outside 0 to size-1 highlights no row until the
     * first tap.
     */
    private int mSelectedPosition;

    public BillingCycleIntervalAdapter(ArrayList<String> intervals, BillingCycleActivity.BillingCycleIntervalListener listener, int selectedPosition) {
        mIntervals = intervals;
        mListener = listener;
        mSelectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public IntervalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView intervalView = new TextView(context);
        intervalView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dp values are converted to pixels through Utils.convertDpToPixel, and the results
        // are truncated to int.
        int horizontalPadding = (int) Utils.convertDpToPixel(16f, context);
        int verticalPadding = (int) Utils.convertDpToPixel(12f, context);
        intervalView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        intervalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        intervalView.setTextColor(ContextCompat.getColor(context, R.color.light_black));
        return new IntervalViewHolder(intervalView);
    }

    @Override
    public void onBindViewHolder(@NonNull IntervalViewHolder holder, int position) {
        holder.mIntervalView.setText(mIntervals.get(position));
        // Unselected rows get colour 0, which is fully transparent, because a recycled view may
        // still carry the blue of a previously selected row.
        holder.mIntervalView.setBackgroundColor(position == mSelectedPosition
                ? ContextCompat.getColor(holder.mIntervalView.getContext(), R.color.billing_cycle_selected_blue)
                : 0);
    }

    @Override
    public int getItemCount() {
        return mIntervals.size();
    }

    class IntervalViewHolder extends RecyclerView.ViewHolder {

        private final TextView mIntervalView;

        IntervalViewHolder(TextView intervalView) {
            super(intervalView);
            mIntervalView = intervalView;
            intervalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    int previousPosition = mSelectedPosition;
                    mSelectedPosition = position;
                    // Notifying only the old and new rows clears one highlight and draws the other
                    // without rebinding the whole list; tapping the row that is already selected
                    // just redraws it twice.
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(position);
                    // The listener is called after both redraws are queued, so it sees the new
                    // selection.
                    mListener.onIntervalClickListener(position);
                }
            });
        }
    }
}
