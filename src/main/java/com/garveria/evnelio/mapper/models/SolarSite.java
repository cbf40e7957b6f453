/*
 * Models a solar site record that moves between three forms: XML elements bound by the Simple XML
 * annotations, rows in a SQLite table built from the static SQL strings, and Android Parcels
 * passed between components. Rows are read through the Cursor constructor and written through
 * getContentValues, which save and update(Context) hand to the database. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them. The static TABLE_NAME is shared
 * by every instance and decides whether persistence targets the real or the demo table. Nested
 * Location, ModuleResponse and Account objects are flattened into prefixed columns in the table
 * but kept whole in the parcel.
 */
package com.garveria.evnelio.mapper.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import com.garveria.evnelio.mapper.db.DBHelper;
import com.evnelio.common.db.Persistable;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, Simple XML ignores any elements under siteDetails that have no
 * matching annotated field instead of failing.
 */
@Root(name = "siteDetails", strict = false)
public class SolarSite implements Persistable, Parcelable {
    /**
     * Table name for real data
     */
    public static final String REAL_TABLE_NAME = "SolarSites";
    /**
     * Table name for demo data
     */
    public static final String DEMO_TABLE_NAME = "Demo_SolarSites";
    /**
     * Table name that is currently in use (the demo or real table name)
     */
    public static String TABLE_NAME = REAL_TABLE_NAME;

    public static final String FIELD_TYPE_SMI = "SMI";
    public static final String FIELD_TYPE_SEI = "SEI";

    /**
     * Always written against REAL_TABLE_NAME; the demo variant is produced by textual replacement,
     * so that name must not appear anywhere else in the statement. The account and offline columns
     * are already included here, which is why the ALTER statements below are only needed for
     * tables created before those columns existed.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + REAL_TABLE_NAME +
            "( _id INTEGER PRIMARY KEY AUTOINCREMENT, " + TableColumns.SITE_ID + " nvarchar(10), " +
            TableColumns.OFFLINE_ID + " nvarchar(30), " +
            TableColumns.NAME + " nvarchar(60), " +
            TableColumns.FIELD_TYPE + " nvarchar(5), " +
            TableColumns.PEAK_POWER + " number, " +
            TableColumns.TARIFF + " number, " +
            TableColumns.INSTALLATION_DATE + " integer, " +
            TableColumns.NOTES + " nvarchar(300), " +
            TableColumns.FIELD_IMAGE_URL + " nvarchar(60), " +
            TableColumns.FIELD_ACCOUNT_URL + " nvarchar(60), " +
            TableColumns.MAP_LAST_MODIFIED + " integer, " +
            TableColumns.CURRENCY + " nvarchar(3), " +
            TableColumns.PM_MANUFACTURER_NAME + " nvarchar(15), " +
            TableColumns.PM_MODEL_NAME + " nvarchar(15), " +
            TableColumns.PM_MAXIMUM_POWER + " number, " +
            TableColumns.COUNTRY + " nvarchar(30), " +
            TableColumns.STATE + " nvarchar(30), " +
            TableColumns.CITY + " nvarchar(30), " +
            TableColumns.ZIP_CODE + " nvarchar(30), " +
            TableColumns.ADDRESS_1 + " nvarchar(30), " +
            TableColumns.ADDRESS_2 + " nvarchar(10), " +
            TableColumns.LATITUDE + " number, " +
            TableColumns.LONGITUDE + " number, " +
            TableColumns.ELEVATION + " number, " +
            TableColumns.TIME_ZONE + " nvarchar(10), " +
            TableColumns.IS_LOCAL + " number, " +
            TableColumns.LAST_MODIFIED_DRAFT + " integer, " +
            TableColumns.LAST_MODIFIED_PUBLISHED + " integer, " +
            TableColumns.LAST_PHYSICAL_MAP_UPDATE + " integer, " +
            TableColumns.ACCOUNT_ID + " integer, " +
            TableColumns.ACCOUNT_NAME + " nvarchar(30) ); ";

    /**
     * SQLite row id, kept outside the XML binding; save sets it from the insert result, and
     * update(Context) uses it to locate the row.
     */
    private long _id;
    /**
     * Server-side identifier filled from the XML "id" element and stored as text in SITE_ID.
     */
    @Element(name = "id", required = false)
    private String siteId;
    private String offlineId; //not saved on server, used for offline addition of sites.
    @Element(name = "name", required = false)
    private String name;
    @Element(name = "type", required = false)
    private String fieldType;
    @Element(name = "peakPower", required = false)
    private float peakPower;
    /**
     * Bound to the capitalised "Tariff" element, unlike the other lower-case element names.
     */
    @Element(name = "Tariff", required = false)
    private float tariff;
    /**
     * Not bound to XML, not written to the table and not parcelled; every constructor resets it to
     * false, so it lasts only as long as this instance.
     */
    private boolean isTariffEnabled;
    @Element(name = "installationDate", required = false)
    private GregorianCalendar installationDate;
    @Element(name = "notes", required = false)
    private String notes;
    @Element(name = "imageName", required = false)
    private String fieldImageUrl;
    @Element(name = "fieldAccountURL", required = false)
    private String fieldAccountUrl;
    /**
     * The XML element "lastPhysicalMapUpdate" fills this calendar, not the long field of a similar
     * name further down.
     */
    @Element(name = "lastPhysicalMapUpdate", required = false)
    private GregorianCalendar mapLastModified;
    @Element(name = "currency", required = false)
    private String currency;
    @Element(name = "location", required = false)
    private Location location;
    @Element(name = "primaryModule", required = false)
    private ModuleResponse primaryModule;
    /**
     * Stored in IS_LOCAL and decides which flag save passes to insertItem.
     */
    private boolean isLocal = false;
    @Element(name = "lastModifiedDraft", required = false)
    private GregorianCalendar lastModifiedDraft;
    @Element(name = "lastModifiedPublished", required = false)
    private GregorianCalendar lastModifiedPublished;
    /**
     * Raw long with no XML binding; it stays 0 unless set explicitly, read from a cursor, or read
     * from a parcel.
     */
    private long lastPhysicalMapUpdate;
    @Element(name = "account", required = false)
    private Account account;
    /**
     * Kept separately from account.getAccountId(); getContentValues writes the account's id when
     * the account has a non-empty name, and otherwise writes this field.
     */
    private long accountId;


    //region helpful methods

    public static String[] getInitDbStatements() {
        // Creates the real table first, then the demo table with the same columns.
        return new String[]{
                SQL_CREATE_TABLE,
                getInitDemoDbStatement()
        };
    }

    public static String getInitDemoDbStatement() {
        // String.replace swaps every occurrence, giving a CREATE TABLE for Demo_SolarSites with an
        // identical column list.
        return SQL_CREATE_TABLE.replace(REAL_TABLE_NAME, DEMO_TABLE_NAME);
    }

    /**
     * @return statements adding the account columns to the real and demo tables
     */
    public static String[] getAddFieldsStatements() {
        // The first pair targets whatever TABLE_NAME holds at call time, and the second pair
        // always targets the demo table. SQLite rejects ADD COLUMN for a column that already
        // exists, so these suit only tables that lack the account columns.
        return new String[]{
                "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                        TableColumns.ACCOUNT_ID + " INTEGER;",
                "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                        TableColumns.ACCOUNT_NAME + " nvarchar(30);",
                "ALTER TABLE " + DEMO_TABLE_NAME + " ADD COLUMN " +
                        TableColumns.ACCOUNT_ID + " INTEGER;",
                "ALTER TABLE " + DEMO_TABLE_NAME + " ADD COLUMN " +
                        TableColumns.ACCOUNT_NAME + " nvarchar(30);"
        };
    }

    public static String[] getOfflineAddedFields() {
        // Adds OFFLINE_ID only to the table currently named by TABLE_NAME.
        return new String[]{
                "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                        TableColumns.OFFLINE_ID + " nvarchar(30);",
        };
    }

    /**
     * Column names shared by the create statement, the Cursor constructor and getContentValues;
     * BaseColumns._ID supplies the "_id" primary key. Renaming a value here would stop existing
     * rows from being read under the new name.
     */
    public interface TableColumns extends BaseColumns {

        String SITE_ID = "site_id";
        String OFFLINE_ID = "offline_id"; //not saved on server, used for offline addition of sites.
        String NAME = "name";
        String FIELD_TYPE = "field_type";
        String PEAK_POWER = "peak_pwoer";
        String TARIFF = "tariff";
        String INSTALLATION_DATE = "installation_date";
        String NOTES = "notes";
        String FIELD_IMAGE_URL = "field_image_url";
        String FIELD_ACCOUNT_URL = "field_account_url";
        String MAP_LAST_MODIFIED = "map_last_modified";
        String CURRENCY = "currency";
        //primary module
        String PM_MANUFACTURER_NAME = "pm_manufacturer_name";
        String PM_MODEL_NAME = "pm_model_name";
        String PM_MAXIMUM_POWER = "pm_maximum_power";

        //Location
        String COUNTRY = "adr_country";
        String STATE = "adr_state";
        String CITY = "adr_city";
        String ZIP_CODE = "adr_zip_code";
        String ADDRESS_1 = "adr_address_1";
        String ADDRESS_2 = "adr_address_2";
        String LATITUDE = "adr_latitude";
        String LONGITUDE = "adr_longitude";
        String ELEVATION = "adr_elevation";
        String TIME_ZONE = "adr_time_zone";

        String IS_LOCAL = "is_local";
        String LAST_MODIFIED_DRAFT = "last_modified_draft";
        String LAST_MODIFIED_PUBLISHED = "last_modified_published";
        String LAST_PHYSICAL_MAP_UPDATE = "last_physical_map_update";
        String ACCOUNT_ID = "account_id";
        String ACCOUNT_NAME = "account_name";
    }

    //endregion

    public void setAccount(Account account) {
        // Does not touch accountId; getContentValues still uses this object's id and name when its
        // name is non-empty.
        this.account = account;
    }

    /**
     * No-argument constructor; all fields other than the two flags are left null or zero until
     * set.
     */
    public SolarSite() {
        isLocal = false;
        isTariffEnabled = false;
    }

    /**
     * Expects the cursor already positioned on a row from this table. Nested Location,
     * ModuleResponse and Account objects are always created, even when their columns are empty.
     */
    public SolarSite(Cursor cursor) {
        isLocal = false;
        isTariffEnabled = false;
        _id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        siteId = cursor.getString(cursor.getColumnIndex(TableColumns.SITE_ID));
        offlineId = cursor.getString(cursor.getColumnIndex(TableColumns.OFFLINE_ID));
        name = cursor.getString(cursor.getColumnIndex(TableColumns.NAME));
        fieldType = cursor.getString(cursor.getColumnIndex(TableColumns.FIELD_TYPE));
        peakPower = cursor.getFloat(cursor.getColumnIndex(TableColumns.PEAK_POWER));
        tariff = cursor.getFloat(cursor.getColumnIndex(TableColumns.TARIFF));
        // Unlike the other dates, installationDate is always created here, so a stored 0 gives a
        // calendar at epoch time rather than null.
        installationDate = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        installationDate.setTimeInMillis(cursor.getLong(cursor.getColumnIndex(TableColumns.INSTALLATION_DATE)));
        notes = cursor.getString(cursor.getColumnIndex(TableColumns.NOTES));
        fieldImageUrl = cursor.getString(cursor.getColumnIndex(TableColumns.FIELD_IMAGE_URL));
        fieldAccountUrl = cursor.getString(cursor.getColumnIndex(TableColumns.FIELD_ACCOUNT_URL));
        long lastModified = cursor.getLong(cursor.getColumnIndex(TableColumns.MAP_LAST_MODIFIED));
        // Only positive values produce a calendar; for example 0 leaves mapLastModified null, so
        // getMapLastModified falls through to the draft and published dates.
        if (lastModified > 0) {
            mapLastModified = new GregorianCalendar();
            mapLastModified.setTimeInMillis(lastModified);
        } else {
            mapLastModified = null;
        }
        currency = cursor.getString(cursor.getColumnIndex(TableColumns.CURRENCY));
        location = new Location();
        location.setAddressLine1(cursor.getString(cursor.getColumnIndex(TableColumns.ADDRESS_1)));
        location.setAddressLine2(cursor.getString(cursor.getColumnIndex(TableColumns.ADDRESS_2)));
        location.setCountry(cursor.getString(cursor.getColumnIndex(TableColumns.COUNTRY)));
        location.setState(cursor.getString(cursor.getColumnIndex(TableColumns.STATE)));
        location.setCity(cursor.getString(cursor.getColumnIndex(TableColumns.CITY)));
        location.setZipCode(cursor.getString(cursor.getColumnIndex(TableColumns.ZIP_CODE)));
        location.setElevation(cursor.getDouble(cursor.getColumnIndex(TableColumns.ELEVATION)));
        location.setTimeZone(cursor.getString(cursor.getColumnIndex(TableColumns.TIME_ZONE)));
        location.setLatitude(cursor.getDouble(cursor.getColumnIndex(TableColumns.LATITUDE)));
        location.setLongitude(cursor.getDouble(cursor.getColumnIndex(TableColumns.LONGITUDE)));
        primaryModule = new ModuleResponse();
        primaryModule.setManufacturerName(cursor.getString(cursor.getColumnIndex(TableColumns.PM_MANUFACTURER_NAME)));
        primaryModule.setModelName(cursor.getString(cursor.getColumnIndex(TableColumns.PM_MODEL_NAME)));
        primaryModule.setMaximumPower(cursor.getFloat(cursor.getColumnIndex(TableColumns.PM_MAXIMUM_POWER)));
        // Any non-zero IS_LOCAL value, such as the 1 written for true, maps to true.
        isLocal = cursor.getInt(cursor.getColumnIndex(TableColumns.IS_LOCAL)) != 0;
        long draftLastModified = cursor.getLong(cursor.getColumnIndex(TableColumns.LAST_MODIFIED_DRAFT));
        if (draftLastModified > 0) {
            lastModifiedDraft = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
            lastModifiedDraft.setTimeInMillis(draftLastModified);
        } else {
            lastModifiedDraft = null;
        }
        long publishedLastModified = cursor.getLong(cursor.getColumnIndex(TableColumns.LAST_MODIFIED_PUBLISHED));
        if (publishedLastModified > 0) {
            lastModifiedPublished = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
            lastModifiedPublished.setTimeInMillis(publishedLastModified);
        } else {
            lastModifiedPublished = null;
        }
        // getColumnIndex returns -1 when the column is missing; the value is read only when the
        // index is above 0, otherwise the field stays 0.
        int index = cursor.getColumnIndex(TableColumns.LAST_PHYSICAL_MAP_UPDATE);
        if (index > 0) {
            lastPhysicalMapUpdate = cursor.getLong(index);
        }
        // Rebuilds the account from its two stored columns and copies its id into accountId, so
        // both sources agree after loading.
        account = new Account();
        account.setAccountId(cursor.getInt(cursor.getColumnIndex(TableColumns.ACCOUNT_ID)));
        account.setName(cursor.getString(cursor.getColumnIndex(TableColumns.ACCOUNT_NAME)));
        setAccountId(account.getAccountId());
    }

    /**
     * Reads values in the exact order writeToParcel writes them; any change to one method must be
     * mirrored in the other. A date written as 0 comes back as null, so a null installationDate is
     * written as 0L, read into a calendar at 0 and then set back to null.
     */
    protected SolarSite(Parcel in) {
        isLocal = false;
        isTariffEnabled = false;
        _id = in.readLong();
        siteId = in.readString();
        offlineId = in.readString();
        name = in.readString();
        fieldType = in.readString();
        peakPower = in.readFloat();
        tariff = in.readFloat();
        installationDate = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        installationDate.setTimeInMillis(in.readLong());
        if (installationDate.getTimeInMillis() == 0)
            installationDate = null;
        notes = in.readString();
        fieldImageUrl = in.readString();
        fieldAccountUrl = in.readString();
        mapLastModified = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        mapLastModified.setTimeInMillis(in.readLong());
        if (mapLastModified.getTimeInMillis() == 0)
            mapLastModified = null;
        currency = in.readString();
        // Nested objects are read with their own class loaders; a null written by writeParcelable
        // reads back as null.
        location = in.readParcelable(Location.class.getClassLoader());
        primaryModule = in.readParcelable(ModuleResponse.class.getClassLoader());
        isLocal = in.readInt() != 0;
        lastModifiedDraft = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        lastModifiedDraft.setTimeInMillis(in.readLong());
        if (lastModifiedDraft.getTimeInMillis() == 0)
            lastModifiedDraft = null;
        lastModifiedPublished = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        lastModifiedPublished.setTimeInMillis(in.readLong());
        if (lastModifiedPublished.getTimeInMillis() == 0)
            lastModifiedPublished = null;
        lastPhysicalMapUpdate = in.readLong();
        account = in.readParcelable(Account.class.getClassLoader());
        accountId = in.readLong();
    }

    //region constructors

    public SolarSite(CreateSite createSite) {
        isLocal = false;
        isTariffEnabled = false;
        this.name = createSite.getName();
        this.fieldType = createSite.getType();
        this.peakPower = createSite.getPeakPower();
        this.tariff = createSite.getTariff();
        setAccountId(createSite.getAccountId());
        // A new GregorianCalendar holds the current time, so installationDate defaults to now when
        // the input has no date.
        installationDate = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        if (createSite.getInstallationDateCalendar() != null) {
            installationDate.setTimeInMillis(createSite.getInstallationDateCalendar().getTimeInMillis());
        }
        this.notes = createSite.getNotes();
        // Set to the current time, so getMapLastModified() returns the creation moment for a new
        // site.
        mapLastModified = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        this.currency = createSite.getCurrencyCode();
        // The image URI is kept as its string form, and fieldImageUrl stays null when there is no
        // image.
        if (createSite.getImageUri() != null)
            this.fieldImageUrl = createSite.getImageUri().toString();
        this.location = new Location(createSite);
        this.primaryModule = new ModuleResponse(createSite);
        this.lastPhysicalMapUpdate = 0L;
    }

    /**
     * Builds a site from edit input; fieldType, tariff and currency are not copied and stay null
     * or 0, so this result suits update(SolarSite) rather than full persistence.
     */
    public SolarSite(UpdateSite updateSite) {
        isLocal = false;
        isTariffEnabled = false;
        this.name = updateSite.getName();
        this.peakPower = updateSite.getPeakPower();
        installationDate = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        if (updateSite.getInstallationDateCalendar() != null) {
            installationDate.setTimeInMillis(updateSite.getInstallationDateCalendar().getTimeInMillis());
        }
        setAccountId(updateSite.getAccountId());
        this.notes = updateSite.getNotes();
        mapLastModified = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        if (updateSite.getImageUri() != null)
            this.fieldImageUrl = updateSite.getImageUri().toString();
        this.location = new Location(updateSite);
        this.primaryModule = new ModuleResponse(updateSite);
        this.lastPhysicalMapUpdate = 0L;
    }

    //endregion

    //region Parcelable

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable calendar is written as epoch millis with 0 standing for null, keeping the
        // layout fixed at one long per date.
        dest.writeLong(_id);
        dest.writeString(siteId);
        dest.writeString(offlineId);
        dest.writeString(name);
        dest.writeString(fieldType);
        dest.writeFloat(peakPower);
        dest.writeFloat(tariff);
        if (installationDate != null) {
            dest.writeLong(installationDate.getTimeInMillis());
        } else {
            dest.writeLong(0L);
        }
        dest.writeString(notes);
        dest.writeString(fieldImageUrl);
        dest.writeString(fieldAccountUrl);
        long mapLastMod = 0;
        if (mapLastModified != null) {
            mapLastMod = mapLastModified.getTimeInMillis();
        }
        dest.writeLong(mapLastMod);
        dest.writeString(currency);
        // Nested objects go through writeParcelable, which records their class name so the
        // constructor can recreate them, including null.
        dest.writeParcelable(location, flags);
        dest.writeParcelable(primaryModule, flags);
        dest.writeInt(isLocal ? 1 : 0);
        long modifiedDraft = 0;
        if (lastModifiedDraft != null) {
            modifiedDraft = lastModifiedDraft.getTimeInMillis();
        }
        dest.writeLong(modifiedDraft);
        long lmPublished = 0L;
        if (lastModifiedPublished != null) {
            lmPublished = lastModifiedPublished.getTimeInMillis();
        }
        dest.writeLong(lmPublished);
        dest.writeLong(lastPhysicalMapUpdate);
        dest.writeParcelable(account, flags);
        dest.writeLong(accountId);
    }

    /**
     * The supplied class loader is ignored; creation always goes through the Parcel constructor.
     */
    public static final Creator<SolarSite> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SolarSite>() {
        @Override
        public SolarSite createFromParcel(Parcel in, ClassLoader loader) {
            return new SolarSite(in);
        }

        @Override
        public SolarSite[] newArray(int size) {
            return new SolarSite[size];
        }
    });

    //endregion

    //region persistable methods

    @Override
    public String getTableName() {
        // Returns the current static value, so switching TABLE_NAME redirects every instance's
        // persistence at once.
        return TABLE_NAME;
    }

    @Override
    public ContentValues getContentValues() {
        // _id is not included, so an insert receives a fresh AUTOINCREMENT id and an update never
        // changes the row's key. Null dates are omitted, leaving the column unchanged on update or
        // NULL on insert.
        ContentValues contentValues = new ContentValues();
        contentValues.put(TableColumns.SITE_ID, siteId);
        contentValues.put(TableColumns.OFFLINE_ID, offlineId);
        contentValues.put(TableColumns.NAME, name);
        contentValues.put(TableColumns.FIELD_TYPE, fieldType);
        contentValues.put(TableColumns.PEAK_POWER, peakPower);
        contentValues.put(TableColumns.TARIFF, tariff);
        if (installationDate != null)
            contentValues.put(TableColumns.INSTALLATION_DATE, installationDate.getTimeInMillis());

        contentValues.put(TableColumns.NOTES, notes);
        contentValues.put(TableColumns.FIELD_IMAGE_URL, fieldImageUrl);
        contentValues.put(TableColumns.FIELD_ACCOUNT_URL, fieldAccountUrl);
        if (mapLastModified != null)
            contentValues.put(TableColumns.MAP_LAST_MODIFIED, mapLastModified.getTimeInMillis());
        contentValues.put(TableColumns.CURRENCY, currency);
        // When primaryModule or location is null, their columns are skipped entirely rather than
        // written as nulls.
        if (primaryModule != null) {
            contentValues.put(TableColumns.PM_MANUFACTURER_NAME, primaryModule.getManufacturerName());
            contentValues.put(TableColumns.PM_MODEL_NAME, primaryModule.getModelName());
            contentValues.put(TableColumns.PM_MAXIMUM_POWER, primaryModule.getMaximumPower());
        }
        if (location != null) {
            contentValues.put(TableColumns.COUNTRY, location.getCountry());
            contentValues.put(TableColumns.STATE, location.getState());
            contentValues.put(TableColumns.CITY, location.getCity());
            contentValues.put(TableColumns.ZIP_CODE, location.getZipCode());
            contentValues.put(TableColumns.ADDRESS_1, location.getAddressLine1());
            contentValues.put(TableColumns.ADDRESS_2, location.getAddressLine2());
            contentValues.put(TableColumns.LATITUDE, location.getLatitude());
            contentValues.put(TableColumns.LONGITUDE, location.getLongitude());
            contentValues.put(TableColumns.ELEVATION, location.getElevation());
            contentValues.put(TableColumns.TIME_ZONE, location.getTimeZone());
        }
        // The boolean is stored by SQLite as 1 or 0, which the Cursor constructor turns back with
        // a non-zero test.
        contentValues.put(TableColumns.IS_LOCAL, isLocal);
        if (lastModifiedDraft != null) {
            contentValues.put(TableColumns.LAST_MODIFIED_DRAFT, lastModifiedDraft.getTimeInMillis());
        }
        if (lastModifiedPublished != null) {
            contentValues.put(TableColumns.LAST_MODIFIED_PUBLISHED, lastModifiedPublished.getTimeInMillis());
        }
        contentValues.put(TableColumns.LAST_PHYSICAL_MAP_UPDATE, lastPhysicalMapUpdate);
        // For example, an account named "North" with id 7 writes 7 and "North"; an account with an
        // empty name, or no account at all, writes the accountId field and omits ACCOUNT_NAME.
        if (null != account && !TextUtils.isEmpty(account.getName())) {
            contentValues.put(TableColumns.ACCOUNT_ID, (long) account.getAccountId());
            contentValues.put(TableColumns.ACCOUNT_NAME, account.getName());
        } else {
            contentValues.put(TableColumns.ACCOUNT_ID, getAccountId());
        }
        return contentValues;
    }

    @Override
    public long save(Context context) {
        // Local sites pass false to insertItem and other sites pass true; the row id it returns
        // replaces _id and is returned to the caller.
        if (isLocal()) {
            _id = DBHelper.getDbHelper(context).insertItem(this, false);
        } else {
            _id = DBHelper.getDbHelper(context).insertItem(this, true);
        }
        return _id;
    }

    public void update(Context context) {
        // Checks for an existing row with this _id before choosing between update and insert.
        Cursor cursor = DBHelper.getDatabase(context).query(TABLE_NAME, null, BaseColumns._ID + "=?", new String[]{String.valueOf(_id)}, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // Updates in place with the current content values, keeping the row's _id.
                DBHelper.getDatabase(context).update(TABLE_NAME, getContentValues(), BaseColumns._ID + "=?", new String[]{String.valueOf(_id)});
            } else {
                // No matching row was found, for example when _id is still 0 because the site was
                // never saved (AUTOINCREMENT ids start at 1), so the site is inserted and receives
                // a new _id.
                save(context);
            }
        } finally {
            cursor.close();
        }
    }

    //endregion

    public void update(SolarSite tempSite) {
        // Copies only the editable fields from tempSite. siteId, fieldType, tariff, currency,
        // isLocal and the draft and published dates keep their current values. location and
        // primaryModule are shared by reference with tempSite rather than copied. tempSite must
        // have a non-null installation date, because setInstallationDate reads from its argument.
        this.setName(tempSite.getName());
        this.setNotes(tempSite.getNotes());
        this.setPeakPower(tempSite.getPeakPower());
        this.location = tempSite.getLocation();
        this.setFieldAccountUrl(tempSite.getFieldAccountUrl());
        this.setFieldImageUrl(tempSite.getFieldImageUrl());
        this.setInstallationDate(tempSite.getInstallationDate());
        this.setPrimaryModule(tempSite.getPrimaryModule());
        this.setAccountId(tempSite.getAccountId());
    }

    //region getters and setters

    @Override
    public long getId() {
        return _id;
    }

    @Override
    public void setId(long id) {
        _id = id;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public float getPeakPower() {
        return peakPower;
    }

    public void setPeakPower(float peakPower) {
        this.peakPower = peakPower;
    }

    public float getTariff() {
        return tariff;
    }

    public String getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(String offlineId) {
        this.offlineId = offlineId;
    }

    public void setTariff(float tariff) {
        this.tariff = tariff;
    }

    public Calendar getInstallationDate() {
        return installationDate;
    }

    public void setInstallationDate(Calendar installationDate) {
        // Stores a new GregorianCalendar with the argument's time zone and the default locale, so
        // later changes to the caller's Calendar do not reach this field. A null argument throws
        // when getTimeZone is called.
        this.installationDate = new GregorianCalendar(installationDate.getTimeZone(), Locale.getDefault());
        this.installationDate.setTimeInMillis(installationDate.getTimeInMillis());
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getFieldImageUrl() {
        return fieldImageUrl;
    }

    public void setFieldImageUrl(String fieldImageUrl) {
        this.fieldImageUrl = fieldImageUrl;
    }

    public String getFieldAccountUrl() {
        return fieldAccountUrl;
    }

    public void setFieldAccountUrl(String fieldAccountUrl) {
        this.fieldAccountUrl = fieldAccountUrl;
    }

    public Calendar getMapLastModified() {
        // Defaults to preferring the map date, so draft and published dates are consulted only
        // when mapLastModified is null.
        return getMapLastModified(true);
    }

    /**
     * This function can return the most recent draft,published or map last modified
     * The preference is still the map last modified. Use the preferMapDate to change.
     *
     * @param preferMapDate if there is a map modified date, use it (not taking into consideration draft or published updates)
     * @return the most recent
     */
    public Calendar getMapLastModified(boolean preferMapDate) {
        // With the preference on and a map date present, the other dates are ignored even if they
        // are newer.
        if (preferMapDate && mapLastModified != null) {
            return mapLastModified;
        }
        // When both exist, the strictly later one wins; for example, a draft at 2000 ms against a
        // published date at 1500 ms returns the draft, and equal times return the published date.
        if (lastModifiedDraft != null && lastModifiedPublished != null) {
            if (lastModifiedDraft.getTimeInMillis() > lastModifiedPublished.getTimeInMillis()) {
                return lastModifiedDraft;
            } else {
                return lastModifiedPublished;
            }
        }
        if (lastModifiedDraft != null) {
            return lastModifiedDraft;
        }
        if (lastModifiedPublished != null) {
            return lastModifiedPublished;
        }
        // Returns null only when no map, draft or published date is set, or when the preference is
        // on but all three are absent.
        return null;
    }

    public void setMapLastModified(Calendar mapLastModified) {
        // Copies the argument into a new GregorianCalendar, keeping its time zone and instant; a
        // null argument throws.
        this.mapLastModified = new GregorianCalendar(mapLastModified.getTimeZone(), Locale.getDefault());
        this.mapLastModified.setTimeInMillis(mapLastModified.getTimeInMillis());
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public ModuleResponse getPrimaryModule() {
        return primaryModule;
    }

    public void setPrimaryModule(ModuleResponse primaryModule) {
        this.primaryModule = primaryModule;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    /**
     * Returns the stored calendar itself, so changes the caller makes to it alter this site's
     * state.
     */
    public GregorianCalendar getLastModifiedDraft() {
        return lastModifiedDraft;
    }

    public void setLastModifiedDraft(GregorianCalendar lastModifiedDraft) {
        this.lastModifiedDraft = lastModifiedDraft;
    }

    public GregorianCalendar getLastModifiedPublished() {
        return lastModifiedPublished;
    }

    public void setLastModifiedPublished(GregorianCalendar lastModifiedPublished) {
        this.lastModifiedPublished = lastModifiedPublished;
    }

    public long getLastPhysicalMapUpdate() {
        return lastPhysicalMapUpdate;
    }

    public void setLastPhysicalMapUpdate(long lastPhysicalMapUpdate) {
        this.lastPhysicalMapUpdate = lastPhysicalMapUpdate;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        // Changes only the stored number; an attached account keeps its own id, which
        // getContentValues prefers when the account has a name.
        this.accountId = accountId;
    }

    public boolean isTariffEnabled() {
        return isTariffEnabled;
    }

    public void setTariffEnabled(boolean tariffEnabled) {
        isTariffEnabled = tariffEnabled;
    }

    public Account getAccount() {
        return account;
    }
    //endregion
}
