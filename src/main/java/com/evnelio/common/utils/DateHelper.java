package com.evnelio.common.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.evnelio.common.managers.SettingsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting in the user's chosen app locale, and the day and month counts the charts page by.
 */
public class DateHelper {

    private static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * A GMT calendar at the moment, or null for null.
     */
    public static Calendar toGmtCalendar(Long millis) {
        if (millis == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * The calendar's moment, or null for null.
     */
    public static Long toMillis(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    /**
     * Formats the calendar's moment with the pattern, in the given time zone id (e.g. "GMT") and
     * the app locale from SettingsManager.
     */
    public static String formatDate(Context context, Calendar calendar, String pattern, String timeZone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, getAppLocale(context));
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Day, month and year in the app locale's order, e.g. "05/03/2024" or "03/05/2024".
     */
    public static String getLocalizedFullDateFormat(Context context) {
        return DateFormat.getBestDateTimePattern(getAppLocale(context), "ddMMyyyy");
    }

    /**
     * Full month name and year, e.g. "March 2024".
     */
    public static String getLocalizedMonthYearDateFormat(Context context) {
        return DateFormat.getBestDateTimePattern(getAppLocale(context), "MMMMyyyy");
    }

    /**
     * The weekday's full name, e.g. "Tuesday".
     */
    public static String getLocalizedDayNameDateFormat(Context context) {
        return DateFormat.getBestDateTimePattern(getAppLocale(context), "EEEE");
    }

    /**
     * Counts the calendar days from start to end, both included: the same day gives 1 and the next
     * day 2. Each calendar's date is read in its own time zone.
     */
    public static int getDayDifference(Calendar start, Calendar end) {
        return (int) (toEpochDay(end) - toEpochDay(start)) + 1;
    }

    /**
     * Counts the calendar months from start to end, both included: January to March gives 3. Note
     * the order: the later date comes first.
     */
    public static int getMonthDifference(Calendar end, Calendar start) {
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH) + 1;
    }

    /**
     * Parses epoch milliseconds given as text into a GMT calendar.
     */
    public static GregorianCalendar parseMilisecToGregorian(String milliseconds) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(Long.parseLong(milliseconds));
        return calendar;
    }

    /**
     * Parses the server's "yyyy-MM-dd HH:mm:ss" GMT date time. Returns null for text in any other
     * form.
     */
    public static GregorianCalendar parseDateTimeToGregorian(String dateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT, Locale.US);
        TimeZone gmt = TimeZone.getTimeZone("GMT");
        dateFormat.setTimeZone(gmt);
        try {
            GregorianCalendar calendar = new GregorianCalendar(gmt);
            calendar.setTime(dateFormat.parse(dateTime));
            return calendar;
        } catch (ParseException e) {
            D.m("parseDateTimeToGregorian: cannot parse " + dateTime);
            return null;
        }
    }

    private static Locale getAppLocale(Context context) {
        return SettingsManager.getInstance().getCurrentLocale(context);
    }

    private static long toEpochDay(Calendar calendar) {
        GregorianCalendar utcDate = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utcDate.clear();
        utcDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utcDate.getTimeInMillis() / DAY_MILLIS;
    }
}
