/*
 * Holds the start and end of a data range as raw JSON strings and turns them into
 * GregorianCalendar values set to GMT. Each calendar getter checks for a null string, then hands
 * it to the shared parser, which returns null for short or unparseable text.
 */
package com.evnelio.common.models.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DataAvailabilityResponse {
    @Expose @SerializedName("endDate")
    private String endDate;
    @Expose @SerializedName("startDate")
    private String startDate;

    public String getStartDateString() {
        return startDate;
    }

    public String getEndDateString() {
        return endDate;
    }

    public GregorianCalendar getStartDate() {
        if (startDate == null)
            return null;
        return getFakeParsedDateTimeToGregorian(startDate);
    }

    // Parses only the first 19 characters (no offset) and treats them as GMT
    public GregorianCalendar getFakeParsedDateTimeToGregorian(String dateTimeSting) {
        // Strings shorter than 19 characters, including empty ones, yield null rather than failing
        // in substring.
        if (!TextUtils.isEmpty(dateTimeSting) && dateTimeSting.length() >= 19) {
            GregorianCalendar g1 = new GregorianCalendar();
            g1.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                // The calendar is also set to GMT, so its fields show the same wall-clock time as
                // the string; a suffix such as +02:00 after the seconds is dropped and never
                // applied.
                Date d1 = format.parse(dateTimeSting.substring(0, 19));
                g1.setTimeInMillis(d1.getTime());
            } catch (ParseException e) {
                return null;
            }

            return g1;
        }
        return null;
    }

    public GregorianCalendar getEndDate() {
        if (endDate == null)
            return null;
        return getFakeParsedDateTimeToGregorian(endDate);
    }

    /**
     * Sets the time fields on the GMT calendar, so a parsed 08:15:30 becomes 23:59:59.000 of the
     * same GMT day. Returns null when endDate is missing or cannot be parsed.
     */
    public GregorianCalendar getFakedEndDate() {
        if (endDate == null)
            return null;
        GregorianCalendar date = getFakeParsedDateTimeToGregorian(endDate);
        if (date == null)
            return null;
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }
}
