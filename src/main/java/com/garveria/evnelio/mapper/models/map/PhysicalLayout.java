package com.garveria.evnelio.mapper.models.map;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.evnelio.common.db.Persistable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The module groups and inverters of a map, in one version. A map holds a working layout and a
 * base layout (isBase 1), the copy of the last layout loaded from the server. The groups and
 * inverters are stored in their own tables with this layout's id.
 */
@Root(name = "physicalLayout", strict = false)
public class PhysicalLayout implements Persistable {
    public static final String TABLE_NAME = "PhysicalLayout";

    public interface TableColumns extends BaseColumns {
        String MAP_ID = "map_id";
        String VERSION_ID = "version_id";
        String IS_BASE = "is_base";
        String MAPPING_DATE = "mapping_date";
    }

    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
            + TableColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TableColumns.MAP_ID + " integer, "
            + TableColumns.VERSION_ID + " integer, "
            + TableColumns.IS_BASE + " integer, "
            + TableColumns.MAPPING_DATE + " integer );";

    private long _id;
    private long mMapId = -1L;
    @Element(name = "versionId", required = false)
    private long mVersionId;
    private int mIsBase;
    private long mMappingDate;
    @ElementList(inline = true, entry = "group", required = false)
    private List<Group> mlGroups = new ArrayList<>();
    @ElementList(inline = true, entry = "inverter", required = false)
    private List<Inverter> mlInverters = new ArrayList<>();

    public static String[] getInitDbStatements() {
        return new String[]{SQL_CREATE_TABLE};
    }

    public PhysicalLayout() {
    }

    /**
     * Copies the layout with copies of its groups and inverters and no row ids, so saving the
     * copy stores new rows throughout.
     */
    public PhysicalLayout(PhysicalLayout other) {
        mMapId = other.mMapId;
        mVersionId = other.mVersionId;
        mIsBase = other.mIsBase;
        mMappingDate = other.mMappingDate;
        for (Group group : other.mlGroups) {
            mlGroups.add(new Group(group));
        }
        for (Inverter inverter : other.mlInverters) {
            mlInverters.add(new Inverter(inverter));
        }
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(TableColumns.MAP_ID, mMapId);
        values.put(TableColumns.VERSION_ID, mVersionId);
        values.put(TableColumns.IS_BASE, mIsBase);
        values.put(TableColumns.MAPPING_DATE, mMappingDate);
        return values;
    }

    /**
     * Inserts this layout, then its groups (with the modules of their module maps) and its
     * inverters, in one transaction.
     */
    @Override
    public long save(Context context) {
        return save(context, false);
    }

    /**
     * Like save, for a layout read from the server, whose groups hold their modules in list form.
     */
    public long saveFromAPI(Context context) {
        return save(context, true);
    }

    private long save(Context context, boolean fromAPI) {
        SQLiteDatabase database = DBHelper.getDatabase(context);
        database.beginTransaction();
        try {
            _id = DBHelper.getDbHelper(context).insertItem(this);
            for (Group group : mlGroups) {
                group.setMapId(mMapId);
                group.setLayoutId(_id);
                if (fromAPI) {
                    group.saveFromAPI(context);
                } else {
                    group.save(context);
                }
            }
            for (Inverter inverter : mlInverters) {
                inverter.setMapId(mMapId);
                inverter.setLayoutId(_id);
                inverter.save(context);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _id;
    }

    /**
     * Stores the mapping date on this layout's row, inserting the layout when it is not stored
     * yet.
     */
    public void update(Context context, Calendar mappingDate) {
        mMappingDate = mappingDate.getTimeInMillis();
        if (!DBHelper.getDbHelper(context).updateItem(this)) {
            save(context);
        }
    }

    /**
     * Deletes the groups, the inverters and this layout's row in one transaction.
     */
    public void delete() {
        SQLiteDatabase database = DBHelper.getDatabase(MapperApplication.get());
        database.beginTransaction();
        try {
            for (Group group : mlGroups) {
                group.delete();
            }
            for (Inverter inverter : mlInverters) {
                inverter.delete();
            }
            database.delete(TABLE_NAME, TableColumns._ID + " = ?", new String[]{String.valueOf(_id)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Fills every row and column of each group that has no module with a disabled module, so the
     * grid is complete. For example, a 2 x 3 group holding 4 modules gains 2.
     */
    public void createHiddenModules() {
        for (Group group : mlGroups) {
            for (int row = 0; row < group.getRows(); row++) {
                for (int column = 0; column < group.getColumns(); column++) {
                    if (!hasModuleAt(group, row, column)) {
                        Module module = new Module();
                        module.setRow(row);
                        module.setColumn(column);
                        module.setEnabled(false);
                        group.addMlModule(module);
                    }
                }
            }
        }
    }

    private static boolean hasModuleAt(Group group, int row, int column) {
        if (group.getMlModules() != null) {
            for (Module module : group.getMlModules()) {
                if (module.getRow() == row && module.getColumn() == column) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds each group's module list from its enabled modules, as sent when publishing.
     */
    public void prepareForPublish() {
        for (Group group : mlGroups) {
            group.prepareForPublish();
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

    public void setMapId(long mapId) {
        mMapId = mapId;
    }

    public long getVersionId() {
        return mVersionId;
    }

    public void setVersionId(long versionId) {
        mVersionId = versionId;
    }

    public void setIsBase(int isBase) {
        mIsBase = isBase;
    }

    public List<Group> getMlGroups() {
        return mlGroups;
    }

    public void addGroup(Group group) {
        mlGroups.add(group);
    }

    public void addInverter(Inverter inverter) {
        mlInverters.add(inverter);
    }
}
