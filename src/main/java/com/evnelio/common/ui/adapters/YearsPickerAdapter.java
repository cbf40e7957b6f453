/*
 * Builds each year row in code as a padded TextView rather than inflating a layout. The one marked
 * row is fixed when the adapter is built, so marking a different year needs a new adapter. A tap
 * goes from the holder's click listener straight to the listener given to the constructor.
 */
package com.evnelio.common.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.R;
import com.evnelio.common.utils.Utils;

import java.util.List;

/**
 * The years of the year picker dialog, one row each, with the year shown now marked. A tap reports
 * the row's position, which the callers use as the year's page.
 */
public class YearsPickerAdapter extends RecyclerView.Adapter<YearsPickerAdapter.YearViewHolder> {

    /**
     * Gets the tapped row's adapter position, which is RecyclerView.NO_POSITION (-1) if the tap
     * lands while the row has no position in the adapter.
     */
    public interface OnYearClickListener {
        void onYearClicked(int position);
    }

    private final Context mContext;
    private final List<String> mYears;
    /**
     * Each bound position is compared with this value, so a value outside 0 to size - 1 marks no
     * row at all.
     */
    private final int mSelectedPosition;
    private final OnYearClickListener mOnYearClickListener;

    public YearsPickerAdapter(Context context, List<String> years, int selectedPosition, OnYearClickListener onYearClickListener) {
        mContext = context;
        mYears = years;
        mSelectedPosition = selectedPosition;
        mOnYearClickListener = onYearClickListener;
    }

    @NonNull
    @Override
    public YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Padding and text size are set only here, so every row looks the same whatever its year.
        TextView yearView = new TextView(mContext);
        yearView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int horizontalPadding = (int) Utils.convertDpToPixel(24f, mContext);
        int verticalPadding = (int) Utils.convertDpToPixel(12f, mContext);
        yearView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        yearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        return new YearViewHolder(yearView);
    }

    @Override
    public void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
        // Colour and typeface are set on every bind, in both cases, so a recycled view that held
        // the marked year is reset to plain.
        boolean isSelected = position == mSelectedPosition;
        holder.mYearView.setText(mYears.get(position));
        holder.mYearView.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.primary_blue : R.color.light_black));
        holder.mYearView.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return mYears.size();
    }

    class YearViewHolder extends RecyclerView.ViewHolder {

        private final TextView mYearView;

        YearViewHolder(TextView yearView) {
            super(yearView);
            mYearView = yearView;
            // The listener is attached once per created view and reads the position at tap time,
            // so it stays correct after the view is rebound to another year.
            yearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnYearClickListener.onYearClicked(getAdapterPosition());
                }
            });
        }
    }
}
