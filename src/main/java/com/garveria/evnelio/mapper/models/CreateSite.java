/*
 * Collects what a new site is created with; Simple XML writes it as a site element in which every
 * element is optional. The installation date is kept only as text. getInstallationDateCalendar and
 * setInstallationDateCalendar convert it through the two static helpers, which share one pattern
 * constant.
 */
package com.garveria.evnelio.mapper.models;

import android.net.Uri;
import android.text.TextUtils;

import com.evnelio.common.models.response.CreateUpdateSiteModule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The data sent to create a site. The installation date travels as a "yyyy-MM-dd" string in the
 * device's time zone; tariff and currency are null when the site has no tariff.
 */
@Root(name = "site", strict = false)
public class CreateSite {
    /**
     * Shared by parsing and formatting, so text read back always uses the same layout it was
     * written in.
     */
    static final String INSTALLATION_DATE_FORMAT = "yyyy-MM-dd";

    @Element(name = "name", required = false)
    private String name;
    @Element(name = "type", required = false)
    private String type;
    @Element(name = "peakPower", required = false)
    private float peakPower;
    @Element(name = "Tariff", required = false)
    private Float tariff;
    @Element(name = "currency", required = false)
    private String currencyCode;
    @Element(name = "installationDate", required = false)
    private String installationDate;
    @Element(name = "notes", required = false)
    private String notes;
    @Element(name = "accountId", required = false)
    private long accountId;
    @Element(name = "location", required = false)
    private SiteLocation location;
    @Element(name = "primaryModule", required = false)
    private CreateUpdateSiteModule primaryModule;
    /**
     * The chosen site image on the device; it is uploaded separately once the site exists.
     */
    private Uri imageUri;

    public CreateSite() {
    }

    /**
     * @return the calendar of a "yyyy-MM-dd" date, or null when the text is empty or not a date
     */
    static Calendar parseInstallationDate(String installationDate) {
        // Null and "" both count as no date, so getInstallationDateCalendar returns null for a
        // site without one.
        if (TextUtils.isEmpty(installationDate)) {
            return null;
        }
        try {
            // Locale.US keeps the digits ASCII whatever the device language. A new formatter is
            // built on each call. parse throws ParseException when the text does not start with a
            // date in this pattern, and the catch below turns that into null.
            Date date = new SimpleDateFormat(INSTALLATION_DATE_FORMAT, Locale.US).parse(installationDate);
            // The calendar takes the device's default time zone, the same zone the formatter
            // parsed in, so its year, month and day fields match the text.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    static String formatInstallationDate(Calendar calendar) {
        // A null calendar clears the stored date instead of throwing.
        if (calendar == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(INSTALLATION_DATE_FORMAT, Locale.US);
        // Formats in the calendar's own zone, so the written day is the one the calendar's fields
        // show even when that zone differs from the device's.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getPeakPower() {
        return peakPower;
    }

    public void setPeakPower(float peakPower) {
        this.peakPower = peakPower;
    }

    /**
     * @return the tariff, or 0 when the site has none
     */
    public float getTariff() {
        // Unboxes only when a tariff is set, so a site without one gives 0 instead of a
        // NullPointerException.
        return tariff != null ? tariff : 0;
    }

    public void setTariff(Float tariff) {
        this.tariff = tariff;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public Calendar getInstallationDateCalendar() {
        // Parses on each call, so each caller gets a fresh Calendar, and changing it does not
        // change the stored text.
        return parseInstallationDate(installationDate);
    }

    public void setInstallationDateCalendar(Calendar installationDate) {
        // Stores the text, not the calendar; a null calendar stores null.
        this.installationDate = formatInstallationDate(installationDate);
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public SiteLocation getLocation() {
        return location;
    }

    public void setLocation(SiteLocation location) {
        this.location = location;
    }

    public CreateUpdateSiteModule getPrimaryModule() {
        return primaryModule;
    }

    public void setPrimaryModule(CreateUpdateSiteModule primaryModule) {
        this.primaryModule = primaryModule;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
