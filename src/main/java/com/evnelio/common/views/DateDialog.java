/*
 * A Dialog that holds a DateType, meaning day, month or year, chosen when it is built and read
 * back with getDateType.
 */
package com.evnelio.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DateDialog extends Dialog {

    private DateType mDateType;

    public enum DateType {
        DAY("DAY"), MONTH("MONTH"), YEAR("YEAR");

        private final String type;

        /**
         * Each constant's label matches its name, so toString gives DAY, MONTH or YEAR.
         */
        DateType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    public DateType getDateType() {
        return mDateType;
    }

    public DateDialog(Context context, DateType dateType) {
        super(context);
        this.mDateType = dateType;
    }

    /**
     * Only the constructor that takes a DateType sets one; dialogs built with this constructor or
     * the cancelable one return null from getDateType.
     */
    public DateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
