package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnelio.common.utils.DateHelper;

import java.util.Calendar;

/**
 * The span of a site's energy data and, for one chart page, the period shown on it. Time periods:
 * 0 day, 1 week, 2 month, 3 year, 4 billing cycle; -1 means not set. All dates are GMT calendars,
 * and the getters hand out the stored calendars themselves, so callers move a period by changing
 * the returned calendar.
 */
public class EnergySpanInfo implements Parcelable {


    private int timePeriod = -1;
    private int displayedTimePeriod = -1;
    private Calendar energySpanStartDate;
    private Calendar energySpanEndDate;
    /**
     * A date picked by the user that replaces the span end for paging; null when none is picked.
     */
    private Calendar energySpanEndPickerDate;
    private Calendar periodStartDate;
    private Calendar periodEndDate;

    public EnergySpanInfo() {
    }

    /**
     * A copy with calendars of its own, so the copy's period can be moved without touching the
     * source.
     */
    public EnergySpanInfo(EnergySpanInfo source) {
        this.timePeriod = source.timePeriod;
        this.displayedTimePeriod = source.displayedTimePeriod;
        this.energySpanStartDate = copyOf(source.energySpanStartDate);
        this.energySpanEndDate = copyOf(source.energySpanEndDate);
        this.energySpanEndPickerDate = copyOf(source.energySpanEndPickerDate);
        this.periodStartDate = copyOf(source.periodStartDate);
        this.periodEndDate = copyOf(source.periodEndDate);
    }

    private static Calendar copyOf(Calendar calendar) {
        return calendar == null ? null : DateHelper.toGmtCalendar(calendar.getTimeInMillis());
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }

    /**
     * The tab shown to the user, which can differ from the period the pages are built for.
     */
    public int getDisplayedTimePeriod() {
        return displayedTimePeriod;
    }

    public void setDisplayedTimePeriod(int displayedTimePeriod) {
        this.displayedTimePeriod = displayedTimePeriod;
    }

    /**
     * True once both span bounds are known.
     */
    public boolean isEnergyInfoAvailable() {
        return energySpanStartDate != null && energySpanEndDate != null;
    }

    public Calendar getEnergySpanStartDate() {
        return energySpanStartDate;
    }

    public void setEnergySpanStartDate(long energySpanStartDate) {
        this.energySpanStartDate = DateHelper.toGmtCalendar(energySpanStartDate);
    }

    /**
     * The end used for paging: the picked end date when one is set, otherwise the real end of the
     * data.
     */
    public Calendar getEnergySpanEndDate() {
        return energySpanEndPickerDate != null ? energySpanEndPickerDate : energySpanEndDate;
    }

    public void setEnergySpanEndDate(long energySpanEndDate) {
        this.energySpanEndDate = DateHelper.toGmtCalendar(energySpanEndDate);
    }

    /**
     * The real end of the data, whatever end date was picked.
     */
    public Calendar getRealTimeEndDate() {
        return energySpanEndDate;
    }

    /**
     * Null clears the picked end date, so paging ends at the real end again.
     */
    public void setEnergySpanEndPickerDate(Long energySpanEndPickerDate) {
        this.energySpanEndPickerDate = DateHelper.toGmtCalendar(energySpanEndPickerDate);
    }

    public Calendar getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(long periodStartDate) {
        this.periodStartDate = DateHelper.toGmtCalendar(periodStartDate);
    }

    public Calendar getPeriodEndDate() {
        return periodEndDate;
    }

    public void setPeriodEndDate(long periodEndDate) {
        this.periodEndDate = DateHelper.toGmtCalendar(periodEndDate);
    }

    protected EnergySpanInfo(Parcel in) {
        this.timePeriod = in.readInt();
        this.displayedTimePeriod = in.readInt();
        this.energySpanStartDate = DateHelper.toGmtCalendar((Long) in.readValue(Long.class.getClassLoader()));
        this.energySpanEndDate = DateHelper.toGmtCalendar((Long) in.readValue(Long.class.getClassLoader()));
        this.energySpanEndPickerDate = DateHelper.toGmtCalendar((Long) in.readValue(Long.class.getClassLoader()));
        this.periodStartDate = DateHelper.toGmtCalendar((Long) in.readValue(Long.class.getClassLoader()));
        this.periodEndDate = DateHelper.toGmtCalendar((Long) in.readValue(Long.class.getClassLoader()));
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
        dest.writeInt(this.timePeriod);
        dest.writeInt(this.displayedTimePeriod);
        dest.writeValue(DateHelper.toMillis(this.energySpanStartDate));
        dest.writeValue(DateHelper.toMillis(this.energySpanEndDate));
        dest.writeValue(DateHelper.toMillis(this.energySpanEndPickerDate));
        dest.writeValue(DateHelper.toMillis(this.periodStartDate));
        dest.writeValue(DateHelper.toMillis(this.periodEndDate));
    }

    public static final Parcelable.Creator<EnergySpanInfo> CREATOR = new Parcelable.Creator<EnergySpanInfo>() {
        @Override
        public EnergySpanInfo createFromParcel(Parcel source) {
            return new EnergySpanInfo(source);
        }

        @Override
        public EnergySpanInfo[] newArray(int size) {
            return new EnergySpanInfo[size];
        }
    };
}
