package com.garveria.evnelio.mapper.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.garveria.evnelio.mapper.models.Map;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Inverter;
import com.garveria.evnelio.mapper.models.map.Module;
import com.garveria.evnelio.mapper.models.map.PhysicalLayout;
import com.garveria.evnelio.mapper.models.map.Rectangle;
import com.evnelio.common.db.Persistable;

/**
 * The app's SQLite database: the real and demo site tables, the maps, and the layouts with their
 * module groups, modules, inverters and rectangles. Each table is described by its model.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mapper.db";
    /**
     * 1: the first tables, the site tables without the account and offline columns and ModuleGroup
     * without group id and size; 2: ModuleGroup.group_id; 3: ModuleGroup.group_width and
     * group_height; 4: the account columns of SolarSites and Demo_SolarSites; 5:
     * SolarSites.offline_id.
     */
    private static final int DATABASE_VERSION = 5;

    private static DBHelper sDbHelper;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DBHelper getDbHelper(Context context) {
        if (sDbHelper == null) {
            sDbHelper = new DBHelper(context.getApplicationContext());
        }
        return sDbHelper;
    }

    public static SQLiteDatabase getDatabase(Context context) {
        return getDbHelper(context).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        execSQL(db, SolarSite.getInitDbStatements());
        execSQL(db, Map.getInitDbStatements());
        execSQL(db, PhysicalLayout.getInitDbStatements());
        execSQL(db, Group.getInitDbStatements());
        execSQL(db, Module.getInitDbStatements());
        execSQL(db, Inverter.getInitDbStatements());
        execSQL(db, Rectangle.getInitDbStatements());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            execSQL(db, Group.getAddFieldsStatements());
        }
        if (oldVersion < 3) {
            execSQL(db, Group.getAddFieldsWidthHeight());
        }
        if (oldVersion < 4) {
            execSQL(db, SolarSite.getAddFieldsStatements());
        }
        if (oldVersion < 5) {
            execSQL(db, SolarSite.getOfflineAddedFields());
        }
    }

    private static void execSQL(SQLiteDatabase db, String[] statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }

    /**
     * @return the new row's id, or -1 when the insert failed
     */
    public long insertItem(Persistable item) {
        return insertItem(item, false);
    }

    /**
     * Updates the item's row, the one with its id.
     *
     * @return false when no row has the item's id
     */
    public boolean updateItem(Persistable item) {
        return getWritableDatabase().update(item.getTableName(), item.getContentValues(),
                BaseColumns._ID + " = ?", new String[]{String.valueOf(item.getId())}) > 0;
    }

    /**
     * @param replaceRemoteSite for a site fetched from the server: a remote row stored earlier for
     *                          the same site id is removed first, so each server site is stored
     *                          once. Local rows are never removed here.
     * @return the new row's id, or -1 when the insert failed
     */
    public long insertItem(Persistable item, boolean replaceRemoteSite) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = item.getContentValues();
        String siteId = values.getAsString(SolarSite.TableColumns.SITE_ID);
        if (replaceRemoteSite && siteId != null) {
            database.delete(item.getTableName(),
                    SolarSite.TableColumns.SITE_ID + " = ? AND " + SolarSite.TableColumns.IS_LOCAL + " = 0",
                    new String[]{siteId});
        }
        return database.insert(item.getTableName(), null, values);
    }
}
