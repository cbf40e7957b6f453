package com.evnelio.common.models;

import java.util.Calendar;

/**
 * One point of a legacy chart series: its date and value. ChartsRepo stores -1 for a point the
 * server sent without a value.
 */
public class DateSeries {

    private Calendar date;
    private float value;

    public DateSeries(Calendar date, float value) {
        this.date = date;
        this.value = value;
    }

    public Calendar getDate() {
        return date;
    }

    public float getValue() {
        return value;
    }
}
