/*
 * Body of a site update request, which Simple XML writes as a site element with an optional nested
 * location and primary module. The installation date is kept as a single string and converted only
 * through CreateSite's parse and format helpers. Both the calendar accessors and the raw setter
 * therefore work on the same field.
 */
package com.garveria.evnelio.mapper.models;

import android.net.Uri;

import com.evnelio.common.models.response.CreateUpdateSiteModule;

import java.util.Calendar;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The data sent to update a site. Type, tariff and currency are not part of an update. The
 * installation date travels in the same "yyyy-MM-dd" form as in CreateSite.
 */
@Root(name = "site", strict = false)
public class UpdateSite {
    @Element(name = "name", required = false)
    private String name;
    /**
     * Primitive, so an unset value is written as 0.0 rather than left out. The same holds for
     * accountId, which is written as 0.
     */
    @Element(name = "peakPower", required = false)
    private float peakPower;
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
     * Has no Simple XML annotation, so it is never written into the request body.
     */
    private Uri imageUri;

    public UpdateSite() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPeakPower() {
        return peakPower;
    }

    public void setPeakPower(float peakPower) {
        this.peakPower = peakPower;
    }

    /**
     * Stores the string as given, without any check, so it must already be in the form that
     * CreateSite.parseInstallationDate reads.
     */
    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    /**
     * Converts the stored string through CreateSite.parseInstallationDate on every call. A change
     * to the result is stored only by passing it back to setInstallationDateCalendar.
     */
    public Calendar getInstallationDateCalendar() {
        return CreateSite.parseInstallationDate(installationDate);
    }

    public void setInstallationDateCalendar(Calendar installationDate) {
        this.installationDate = CreateSite.formatInstallationDate(installationDate);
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
}
