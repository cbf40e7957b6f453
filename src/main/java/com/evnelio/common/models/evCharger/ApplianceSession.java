/*
 * Holds one appliance session record read by Gson from JSON and passed between Android components
 * as a Parcelable, and turns its raw fields into display text. Each date method reparses the start
 * timestamp string with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, moves it into a time zone the
 * caller gives, and formats it through DateHelper; LocalizationManager supplies the "today" word
 * and the unit labels. Duration is counted in seconds and feeds both the hours:minutes strings and
 * the computed end time. Equality, hashing and ordering rely on the date string, and the parcel
 * write and read must keep the same field order.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ApplianceSession implements Parcelable, Comparable<ApplianceSession>
{
	/**
	 * Android rebuilds instances through the protected Parcel constructor, which must read fields
	 * in the order writeToParcel writes them.
	 */
	public static final Creator<ApplianceSession> CREATOR = new Creator<ApplianceSession>()
	{
		@Override
		public ApplianceSession createFromParcel(Parcel in)
		{
			return new ApplianceSession(in);
		}

		@Override
		public ApplianceSession[] newArray(int size)
		{
			return new ApplianceSession[size];
		}
	};

	/**
	 * Raw start timestamp; on a parse failure the text methods return an empty string and
	 * getDateAsUnixTime returns -1.
	 */
	@SerializedName("date")
	@Expose
	private String date;

	/**
	 * Length in seconds: the string methods divide it by 3600 and 60, and
	 * getEndDateAndTimeAsString adds it to the start as Calendar.SECOND.
	 */
	@SerializedName("duration")
	@Expose
	private int duration;

	@SerializedName("energy")
	@Expose
	private int energy;

	@SerializedName("applianceId")
	@Expose
	private String applianceId;

	@SerializedName("siteApplianceUUID")
	@Expose
	private String siteApplianceUUID;

	@SerializedName("applianceAdaptedEnergy")
	@Expose
	private ApplianceAdaptedEnergy applianceAdaptedEnergy;

	@SerializedName("siteBillingAccountUUID")
	@Expose
	private String siteBillingAccountUUID;

	/**
	 * Has no setter here, so only Gson or the Parcel constructor sets it.
	 */
	@SerializedName("elapsed")
	@Expose
	private boolean elapsed;

	@SerializedName("siteBillingAccountName")
	@Expose
	private String siteBillingAccountName;

	/**
	 * Copies date, duration, energy, both ids and the applianceAdaptedEnergy reference, so both
	 * objects share that nested instance; the billing account fields and elapsed keep their
	 * defaults of null and false.
	 */
	public ApplianceSession(ApplianceSession applianceSession)
	{
		super();
		this.date = applianceSession.date;
		this.duration = applianceSession.duration;
		this.energy = applianceSession.energy;
		this.applianceId = applianceSession.applianceId;
		this.siteApplianceUUID = applianceSession.siteApplianceUUID;
		this.applianceAdaptedEnergy = applianceSession.applianceAdaptedEnergy;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public int getDuration()
	{
		return duration;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public int getEnergy()
	{
		return energy;
	}

	public void setEnergy(int energy)
	{
		this.energy = energy;
	}

	public String getApplianceId()
	{
		return applianceId;
	}

	public void setApplianceId(String applianceId)
	{
		this.applianceId = applianceId;
	}

	public ApplianceAdaptedEnergy getApplianceAdaptedEnergy()
	{
		return applianceAdaptedEnergy;
	}

	public void setApplianceAdaptedEnergy(ApplianceAdaptedEnergy applianceAdaptedEnergy)
	{
		this.applianceAdaptedEnergy = applianceAdaptedEnergy;
	}

	public String getSiteApplianceUUID()
	{
		return siteApplianceUUID;
	}

	public void setSiteApplianceUUID(String siteApplianceUUID)
	{
		this.siteApplianceUUID = siteApplianceUUID;
	}

	/**
	 * Returns -1 when no ApplianceAdaptedEnergy is attached.
	 */
	public float getDistance()
	{
		if (getApplianceAdaptedEnergy() != null)
			return getApplianceAdaptedEnergy().getDistance();
		return -1f;
	}

	public String getSiteBillingAccountUUID()
	{
		return siteBillingAccountUUID;
	}

	public void setSiteBillingAccountUUID(String siteBillingAccountUUID)
	{
		this.siteBillingAccountUUID = siteBillingAccountUUID;
	}

	public boolean isElapsed()
	{
		return elapsed;
	}

	public String getSiteBillingAccountName()
	{
		return siteBillingAccountName;
	}

	public void setSiteBillingAccountName(String siteBillingAccountName)
	{
		this.siteBillingAccountName = siteBillingAccountName;
	}

	/**
	 * Truncates to whole minutes and drops leftover seconds; e.g. 5430 s gives hours 1 and minutes
	 * (5430 - 3600) / 60 = 30, so "01:30". %02d pads to two digits but does not cap, so 100 hours
	 * print as "100".
	 */
	public String getDurationAsString()
	{
		int hours = duration / 3600;
		int minutes = (duration - (hours * 3600)) / 60;
		return String.format("%02d", hours) + ":" + String.format("%02d", minutes);
	}

	/**
	 * Under one hour only the minutes and the minutes label are shown, e.g. 2700 s gives "45" plus
	 * the label; otherwise hh:mm plus the hours label.
	 */
	public String getMiniDurationAsString()
	{
		int hours = duration / 3600;
		int minutes = (duration - (hours * 3600)) / 60;

		if (hours == 0)
			return String.format("%02d", minutes) + " " + LocalizationManager.getInstance().getString("API_EvCharger_Units_Mins__MAX_10");
		else return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + " " + LocalizationManager.getInstance().getString("API_EvCharger_Units_Hrs__MAX_10");
	}

	/**
	 * When showToday is set and the start falls on the current year, month and day, returns the
	 * localized "today" string; otherwise returns weekday, month and day, with full names when
	 * isLongDate is true and abbreviations otherwise.
	 */
	public String getDateAsString(boolean showToday, String timeZone, boolean isLongDate)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		String dateStr = "";

		Date date = null;
		try
		{
			date = sdf.parse(this.date);

			Calendar cal = Calendar.getInstance();
			Calendar calToday = Calendar.getInstance();
			// cal reads its fields in the caller's zone, while calToday keeps the device default
			// zone.
			cal.setTimeZone(TimeZone.getTimeZone(timeZone));
			cal.setTime(date);

			if (showToday &&
					calToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
					calToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
					calToday.get(Calendar.DATE) == cal.get(Calendar.DATE))
			{
				dateStr = LocalizationManager.getInstance().getString("API_Dashboard_Today");
			}
			else
			{
				String pattern = isLongDate ? "EEEE. MMMM dd" : "EEE. MMM dd";
				dateStr = DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), cal, pattern, timeZone);
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return dateStr;
	}

	/**
	 * Formats only the start time of day, as HH:mm when the device uses 24-hour time and as hh:mm
	 * with an AM/PM marker otherwise.
	 */
	public String getTimeAsString(String timeZone)
	{
		boolean is24Hour = DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		String dateStr = "";

		Date date = null;
		try
		{
			date = sdf.parse(this.date);

			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone(timeZone));
			cal.setTime(date);

			String pattern = is24Hour ? "HH:mm" : "hh:mm aa";
			dateStr = DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), cal, pattern, timeZone);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return dateStr;
	}

	/**
	 * Builds "<day>, <time>" for the start, where the day part is the localized "today" string on
	 * the current date and a short month and day from sdf2 otherwise.
	 */
	public String getDateAndTimeAsString(String timeZone)
	{
		boolean is24Hour = DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MMM d");
		String dateStr = "";

		Date date = null;
		try
		{
			date = sdf.parse(this.date);

			Calendar cal = Calendar.getInstance();
			Calendar calToday = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone(timeZone));
			cal.setTime(date);

			if (calToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
					calToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
					calToday.get(Calendar.DATE) == cal.get(Calendar.DATE))
			{
				dateStr = LocalizationManager.getInstance().getString("API_Dashboard_Today") + ", ";
				String pattern = is24Hour ? "HH:mm" : "hh:mm aa";
				dateStr += DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), cal, pattern, timeZone);
			}
			else
			{
				dateStr = sdf2.format(cal.getTime()) + ", ";
				String pattern = is24Hour ? "HH:mm" : "hh:mm aa";
				dateStr += DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), cal, pattern, timeZone);
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return dateStr;
	}

	/**
	 * Same shape as getDateAndTimeAsString, but for start plus duration; e.g. a start at 23:30 in
	 * the zone with duration 3600 ends at 00:30, so the next day's date decides whether "today" is
	 * shown.
	 */
	public String getEndDateAndTimeAsString(String timeZone)
	{
		boolean is24Hour = DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MMM d");
		String dateStr = "";

		Date date = null;
		try
		{
			date = sdf.parse(this.date);

			Calendar cal = Calendar.getInstance();
			Calendar calToday = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone(timeZone));
			cal.setTime(date);

			cal.add(Calendar.SECOND, duration);

			if (calToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
					calToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
					calToday.get(Calendar.DATE) == cal.get(Calendar.DATE))
			{
				dateStr = LocalizationManager.getInstance().getString("API_Dashboard_Today") + ", ";
				String pattern = is24Hour ? "HH:mm" : "hh:mm aa";
				dateStr += DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), cal, pattern, timeZone);
			}
			else
			{
				dateStr = sdf2.format(cal.getTime()) + ", ";
				String pattern = is24Hour ? "HH:mm" : "hh:mm aa";
				dateStr += DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), cal, pattern, timeZone);
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return dateStr;
	}

	/**
	 * Hashes siteApplianceUUID followed by date; concatenation turns a null in either into the
	 * text "null" and does not throw.
	 */
	@Override
	public int hashCode()
	{
		return ((getSiteApplianceUUID() + getDate()).hashCode());
	}

	@Override
	public boolean equals(Object object)
	{
		boolean sameSame = false;

		if (object != null && object instanceof ApplianceSession)
		{
			// Calls equals on this object's own date and applianceId, so both must be non-null
			// here.
			sameSame = this.getDate().equals(((ApplianceSession) object).getDate()) && this.getApplianceId().equals(((ApplianceSession) object).getApplianceId());
		}

		return sameSame;
	}

	/**
	 * Reverses the argument order of String.compareTo, so a sort gives descending date strings;
	 * with one fixed pattern and offset, the latest start comes first.
	 */
	@Override
	public int compareTo(ApplianceSession other)
	{
		return (other.getDate().compareTo(this.getDate()));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * elapsed is stored as int 1 or 0 because it goes through writeInt; the nested energy object
	 * goes through writeParcelable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(date);
		dest.writeInt(duration);
		dest.writeInt(energy);
		dest.writeString(applianceId);
		dest.writeString(siteApplianceUUID);
		dest.writeParcelable(applianceAdaptedEnergy, flags);
		dest.writeString(siteBillingAccountUUID);
		dest.writeInt(elapsed ? 1 : 0);
		dest.writeString(siteBillingAccountName);
	}

	protected ApplianceSession(Parcel in)
	{
		date = in.readString();
		duration = in.readInt();
		energy = in.readInt();
		applianceId = in.readString();
		siteApplianceUUID = in.readString();
		applianceAdaptedEnergy = in.readParcelable(ApplianceAdaptedEnergy.class.getClassLoader());
		siteBillingAccountUUID = in.readString();
		elapsed = in.readInt() != 0;
		siteBillingAccountName = in.readString();
	}

	/**
	 * <p>
	 * Gets {@link #date} as Unix time.
	 * </p>
	 *
	 * @return <p>
	 *     {@link #date} as Unix time
	 *     if {@link #date} is {@code not null};
	 *     otherwise returns {@code -1}.
	 * </p>
	 */
	public long getDateAsUnixTime() {

		if (date == null) {
			return -1L;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

		try {
			return sdf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return -1L;
	}
}
