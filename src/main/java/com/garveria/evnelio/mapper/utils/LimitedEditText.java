package com.garveria.evnelio.mapper.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

/**
 * A multi-line EditText whose text cannot grow beyond MAX_LINES lines: an edit that would start a
 * line past the limit (typed, or pasted) is refused. Filters set in the layout still apply.
 */
public class LimitedEditText extends AppCompatEditText {

    private static final int MAX_LINES = 4;

    public LimitedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] filters = getFilters();
        InputFilter[] limitedFilters = Arrays.copyOf(filters, filters.length + 1);
        limitedFilters[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int lines = result.split("\n", -1).length;
                // An empty string refuses the edit; null keeps it as it is.
                return lines > MAX_LINES ? "" : null;
            }
        };
        setFilters(limitedFilters);
    }
}
