package com.evnelio.common.charts.utils.formatters;

import android.content.Context;
import android.text.format.DateFormat;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.BillingCycleData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns a chart's x positions into dates, counted from the start of the period: a day chart has a
 * point every 15 minutes (0 to 96), week and month charts one per day, year charts one per month,
 * and a billing cycle chart one per month for calendar months and one per day otherwise. Dates are
 * computed and shown in GMT, as the periods are kept, in the app's language.
 *
 * As an axis formatter it labels a day chart with times of day (the mini chart, which asks for a
 * label at every point, only every 6 hours), a week with day names, a month with day numbers, a
 * year and calendar-month billing cycles with month names and day-based billing cycles with day
 * and month. A bar grouped into a slot (x between n and n + 1) belongs to point n.
 */
public class DateXAxisValueFormatter extends ValueFormatter {

    private static final int DAY_POINTS_PER_MINI_LABEL = 24;

    private final int mTimePeriod;
    private final long mPeriodStartMillis;
    private final BillingCycleData mBillingCycleData;
    private final boolean mIsInteractive;
    private final Locale mLocale;
    private final boolean mIs24HourFormat;

    public DateXAxisValueFormatter(int timePeriod, long periodStartMillis, BillingCycleData billingCycleData, boolean isInteractive) {
        mTimePeriod = timePeriod;
        mPeriodStartMillis = periodStartMillis;
        mBillingCycleData = billingCycleData;
        mIsInteractive = isInteractive;
        Context context = CommonInitializer.getInstance().getApplicationContext();
        mLocale = SettingsManager.getInstance().getCurrentLocale(context);
        mIs24HourFormat = DateFormat.is24HourFormat(context);
    }

    @Override
    public String getFormattedValue(float value) {
        if (value < 0) {
            return "";
        }
        int x = (int) value;
        String pattern;
        switch (mTimePeriod) {
            case 0:
                if (!mIsInteractive && x % DAY_POINTS_PER_MINI_LABEL != 0) {
                    return "";
                }
                pattern = mIs24HourFormat ? "HH:mm" : "h a";
                break;
            case 1:
                pattern = "EEE";
                break;
            case 2:
                pattern = "d";
                break;
            case 4:
                pattern = isCalendarMonthsBilling() ? "MMM" : DateFormat.getBestDateTimePattern(mLocale, "Md");
                break;
            default:
                pattern = "MMM";
                break;
        }
        return format(pattern, getNewChartsMarkerDate(x));
    }

    /**
     * The date of the point at x.
     */
    public Date getNewChartsMarkerDate(int x) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(mPeriodStartMillis);
        switch (mTimePeriod) {
            case 0:
                calendar.add(Calendar.MINUTE, x * 15);
                break;
            case 3:
                calendar.add(Calendar.MONTH, x);
                break;
            case 4:
                calendar.add(isCalendarMonthsBilling() ? Calendar.MONTH : Calendar.DAY_OF_MONTH, x);
                break;
            default:
                calendar.add(Calendar.DAY_OF_MONTH, x);
                break;
        }
        return calendar.getTime();
    }

    /**
     * The date of the point at x as the marker shows it: day and time for a day chart ("Mar 5,
     * 3:15 PM"), the month for a year or calendar-month billing chart ("March 2024"), the day
     * otherwise ("Tue, Mar 5").
     */
    public String getNewChartsMarkerDateString(int x) {
        String pattern;
        if (mTimePeriod == 0) {
            pattern = DateFormat.getBestDateTimePattern(mLocale, mIs24HourFormat ? "MMMdHHmm" : "MMMdhmma");
        } else if (mTimePeriod == 3 || (mTimePeriod == 4 && isCalendarMonthsBilling())) {
            pattern = DateFormat.getBestDateTimePattern(mLocale, "MMMMyyyy");
        } else {
            pattern = DateFormat.getBestDateTimePattern(mLocale, "EEEMMMd");
        }
        return format(pattern, getNewChartsMarkerDate(x));
    }

    /**
     * The AM/PM part of the marker's date at x, as getNewChartsMarkerDateString writes it; empty
     * where that date has no time of day.
     */
    public String getMarkerAmPm(int x) {
        if (mTimePeriod != 0 || mIs24HourFormat) {
            return "";
        }
        return format("a", getNewChartsMarkerDate(x));
    }

    private boolean isCalendarMonthsBilling() {
        return mBillingCycleData != null && "calendarMonths".equalsIgnoreCase(mBillingCycleData.getBillingState());
    }

    private String format(String pattern, Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, mLocale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(date);
    }
}
