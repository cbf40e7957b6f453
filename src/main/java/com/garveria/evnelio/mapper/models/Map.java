package com.garveria.evnelio.mapper.models;

import android.content.ContentValues;
import android.content.Context;
import android.provider.BaseColumns;

import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.models.map.PhysicalLayout;
import com.evnelio.common.db.Persistable;

/**
 * A site's map: one row in Maps, keyed by the site's server id or, for a site not yet on the
 * server, by the site's row id. Its layouts are stored in their own table with this map's id; the
 * working layout and the base layout (the last one loaded from the server) are held here.
 */
public class Map implements Persistable {
    public static final String TABLE_NAME = "Maps";

    public interface TableColumns extends BaseColumns {
        String SITE_ID = "site_id";
        String SITE_INTERNAL_ID = "site_internal_id";
    }

    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
            + TableColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TableColumns.SITE_ID + " nvarchar(10), "
            + TableColumns.SITE_INTERNAL_ID + " integer );";

    private long _id;
    private String siteId;
    private long siteInternalId;
    private PhysicalLayout layout;
    private PhysicalLayout baseLayout;

    public static String[] getInitDbStatements() {
        return new String[]{SQL_CREATE_TABLE};
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(TableColumns.SITE_ID, siteId);
        values.put(TableColumns.SITE_INTERNAL_ID, siteInternalId);
        return values;
    }

    @Override
    public long save(Context context) {
        _id = DBHelper.getDbHelper(context).insertItem(this);
        return _id;
    }

    /**
     * Updates this map's row, or inserts it when it is not stored yet.
     */
    public void update(Context context) {
        if (!DBHelper.getDbHelper(context).updateItem(this)) {
            save(context);
        }
    }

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

    public PhysicalLayout getLayout() {
        return layout;
    }

    public void setLayout(PhysicalLayout layout) {
        this.layout = layout;
    }

    public PhysicalLayout getBaseLayout() {
        return baseLayout;
    }

    public void setBaseLayout(PhysicalLayout baseLayout) {
        this.baseLayout = baseLayout;
    }
}
