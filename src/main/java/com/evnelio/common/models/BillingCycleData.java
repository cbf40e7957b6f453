package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnelio.common.utils.DateHelper;

import java.util.Calendar;

/**
 * A billing cycle as the charts use it: the billing state ("calendarMonths", "rollingMonths" or a
 * day-based one), the chunk size in months or days, the time unit ("MONTH" or "DAY"), the start of
 * the billing period, and the span the billing pages cover. Dates are GMT calendars, and the
 * getters hand out the stored calendars themselves.
 */
public class BillingCycleData implements Parcelable {


    private String billingState;
    private int chunkSize;
    private String timeUnit;
    private Calendar startPeriodDate;
    private Calendar startSpanDate;
    private Calendar endSpanDate;

    public BillingCycleData() {
    }

    public String getBillingState() {
        return billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public Calendar getStartPeriodDate() {
        return startPeriodDate;
    }

    public void setStartPeriodDate(long startPeriodDate) {
        this.startPeriodDate = DateHelper.toGmtCalendar(startPeriodDate);
    }

    public Calendar getStartSpanDate() {
        return startSpanDate;
    }

    public void setStartSpanDate(long startSpanDate) {
        this.startSpanDate = DateHelper.toGmtCalendar(startSpanDate);
    }

    public Calendar getEndSpanDate() {
        return endSpanDate;
    }

    public void setEndSpanDate(long endSpanDate) {
        this.endSpanDate = DateHelper.toGmtCalendar(endSpanDate);
    }

    protected BillingCycleData(Parcel in) {
        this.billingState = in.readString();
        this.chunkSize = in.readInt();
        this.timeUnit = in.readString();
        this.startPeriodDate = DateHelper.toGmtCalendar((Long) in.readValue(Long.class.getClassLoader()));
        this.startSpanDate = DateHelper.toGmtCalendar((Long) in.readValue(Long.class.getClassLoader()));
        this.endSpanDate = DateHelper.toGmtCalendar((Long) in.readValue(Long.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Dates travel as millis, null staying null. The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billingState);
        dest.writeInt(this.chunkSize);
        dest.writeString(this.timeUnit);
        dest.writeValue(DateHelper.toMillis(this.startPeriodDate));
        dest.writeValue(DateHelper.toMillis(this.startSpanDate));
        dest.writeValue(DateHelper.toMillis(this.endSpanDate));
    }

    public static final Parcelable.Creator<BillingCycleData> CREATOR = new Parcelable.Creator<BillingCycleData>() {
        @Override
        public BillingCycleData createFromParcel(Parcel source) {
            return new BillingCycleData(source);
        }

        @Override
        public BillingCycleData[] newArray(int size) {
            return new BillingCycleData[size];
        }
    };
}
