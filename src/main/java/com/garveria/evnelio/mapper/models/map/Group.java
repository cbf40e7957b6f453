/*
 * Models one rectangular grid of modules on a map and carries it across three formats: SQLite rows
 * through getContentValues and the Cursor constructor, Simple XML through the field annotations,
 * and Android parcels through writeToParcel and the Parcel constructor. Modules are held twice:
 * mModules maps module id to module for local edits and persistence, while mlModules is the list
 * that XML, API saving and the copy constructor use. prepareForPublish copies enabled modules from
 * the map into the list, and saveFromAPI copies the list back into the map. getModulesGrid caches
 * a row-by-column array built from mModules, so callers must call clearModulesGrid after changing
 * rows, columns or modules.
 */
package com.garveria.evnelio.mapper.models.map;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.models.react.DesignerModuleGroup;
import com.garveria.evnelio.mapper.ui.UndoIdentifier;
import com.garveria.evnelio.mapper.models.map.Rectangle;
import com.evnelio.common.db.Persistable;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "group", strict = false)
@Order(elements = {"rectangle", "moduleOrientation", "moduleTilt", "moduleWidth", "moduleHeight", "vSpacing",
"hSpacing", "rows", "columns", "module", "id" })
public class Group implements Parcelable, Persistable, UndoIdentifier {

    // A fresh random value is drawn for every instance, the copy constructor included, so a copy
    // has its own undo identity; only the parcel round trip and setUndoIdentifier keep an existing
    // value.
    private int identifier = Utils.generateRandomNumber();
    // In the code shown this list is only written to and read from the parcel and exposed through
    // its getter; persistence and XML use mModules and mlModules instead.
    private List<Module> moduleList;
    private boolean isNewGroup;

    @Override
    public int getUndoIdentifier() {
        return identifier;
    }

    @Override
    public void setUndoIdentifier(int typeIdentifier) {
        this.identifier = typeIdentifier;
    }

    public void setIsNewGroup(boolean newGroup) {
        isNewGroup = newGroup;
    }

    public boolean isNewGroup() {
        return isNewGroup;
    }

    public void setModuleList(List<Module> moduleList) {
        this.moduleList = moduleList;
    }

    public List<Module> getModuleList() {
        return moduleList;
    }


    // The database stores horizontal as 0 and any other value as vertical, and the parcel stores
    // the ordinal, so reordering or adding constants changes what stored data and parcels decode
    // to.
    public enum ModuleOrientation {
        horizontal("horizontal"),
        vertical("vertical");

        private String orientation;

        ModuleOrientation(String orientation)
        {
            this.orientation = orientation;
        }

        public String getOrientation() {
            return orientation;
        }
    }

    // Column names for the ModuleGroup table; _ID comes from BaseColumns and is the autoincrement
    // key read into _id.
    public interface TableColumns extends BaseColumns {
        public static final String MAP_ID = "map_id";
        public static final String LAYOUT_ID = "layout_id";
        public static final String MODULE_ORIENTATION = "module_orientation";
        public static final String MODULE_TILT = "module_tilt";
        public static final String MODULE_WIDTH = "module_width";
        public static final String MODULE_HEIGHT = "module_height";
        public static final String GROUP_WIDTH = "group_width";
        public static final String GROUP_HEIGHT = "group_height";
        public static final String VERTICAL_SPACING = "vertical_spacing";
        public static final String HORIZONTAL_SPACING = "horizontal_spacing";
        public static final String ROWS = "rows";
        public static final String COLUMNS = "columns";
        public static final String GROUP_ID = "group_id";
    }

    public static final String TABLE_NAME = "ModuleGroup";

    // The fresh schema already contains group_id, group_width and group_height, so the ALTER
    // statements below apply only to tables created without those columns; SQLite fails with a
    // duplicate-column error if they are run on this schema.
    public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
            + TableColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TableColumns.MAP_ID + " integer, "
            + TableColumns.LAYOUT_ID + " integer, "
            + TableColumns.GROUP_ID + " integer, "
            + TableColumns.MODULE_ORIENTATION + " integer, "
            + TableColumns.MODULE_TILT + " double, "
            + TableColumns.MODULE_WIDTH + " double, "
            + TableColumns.MODULE_HEIGHT + " double, "
            + TableColumns.GROUP_WIDTH + " double, "
            + TableColumns.GROUP_HEIGHT + " double, "
            + TableColumns.VERTICAL_SPACING + " double, "
            + TableColumns.HORIZONTAL_SPACING + " double, "
            + TableColumns.ROWS + " integer, "
            + TableColumns.COLUMNS + " integer "
            + " ); ";

    public static String[] getInitDbStatements() {
        return new String[]{SQL_CREATE_TABLE};
    }

    // Upgrade step that adds the group_id column to an existing table.
    public static String[] getAddFieldsStatements() {
        return new String[]{
                "ALTER TABLE " + TABLE_NAME +
                        " ADD COLUMN " + TableColumns.GROUP_ID + " integer;"};
    }

    // Upgrade step that adds both group size columns; the two statements are independent and each
    // fails if its column already exists.
    public static String[] getAddFieldsWidthHeight() {
        return new String[]{
                "ALTER TABLE " + TABLE_NAME +
                        " ADD COLUMN " + TableColumns.GROUP_WIDTH + " double;",
                "ALTER TABLE " + TABLE_NAME +
                        " ADD COLUMN " + TableColumns.GROUP_HEIGHT + " double;"
        };
    }

    // Defaults for a new, unsaved group: map and layout ids of -1, no server group id, an empty
    // rectangle, 60 by 90 modules with spacing of 4 on each side, and an empty 0 by 0 grid.
    public Group() {
        mGroupId = null;
        mMapId = -1L;
        mLayoutId = -1L;
        mRectangle = new Rectangle();
        mModuleOrientation = ModuleOrientation.horizontal;
        mModuleTilt = 0;
        mModuleWidth = 60;
        mModuleHeight = 90;
        mVerticalSpacing = 4;
        mHorizontalSpacing = 4;
        mRows = 0;
        mColumns = 0;
        mModules = new HashMap<Long, Module>();
    }

    // Deep-copies the rectangle and the mlModules list, but mModules stays the empty map from its
    // field initializer and the cached grid stays null. _id, isNewGroup, moduleList and the
    // spacing fields rowSpacing and columnSpacing are not copied, and the identifier is newly
    // random.
    public Group(Group other) {
        mMapId = other.mMapId;
        mLayoutId = other.mLayoutId;
        if (other.mRectangle != null)
            mRectangle = new Rectangle(other.mRectangle);

        // A group id of 0 is treated like no id, the same rule the Cursor constructor applies.
        if (other.mGroupId != null && other.mGroupId != 0)
            mGroupId = new Long(other.mGroupId);
        else
            mGroupId = null;

        mModuleOrientation = other.mModuleOrientation;
        mModuleTilt = other.mModuleTilt;
        mModuleWidth = other.mModuleWidth;
        mModuleHeight = other.mModuleHeight;
        mGroupWidth = other.mGroupWidth;
        mGroupHeight = other.mGroupHeight;
        mVerticalSpacing = other.mVerticalSpacing;
        mHorizontalSpacing = other.mHorizontalSpacing;
        mRows = other.mRows;
        mColumns = other.mColumns;


        // Each module is copied, so editing a module in the copy leaves the source group's modules
        // unchanged.
        if (other.mlModules != null) {
            mlModules = new ArrayList<Module>();
            for (Module module : other.mlModules) {
                mlModules.add(new Module(module));
            }
        }
        isAzimuthTiltEditable = other.isAzimuthTiltEditable;
    }

    // Reads one ModuleGroup row. this() runs first, so the rectangle is a new empty one and the
    // module map is empty; neither is loaded from the database here.
    public Group(Cursor cursor) {
        this();
        _id = cursor.getLong(cursor.getColumnIndex(TableColumns._ID));

        mMapId = cursor.getLong(cursor.getColumnIndex(TableColumns.MAP_ID));
        mLayoutId = cursor.getLong(cursor.getColumnIndex(TableColumns.LAYOUT_ID));

        // Mirrors getContentValues: 0 becomes horizontal and every other stored integer, for
        // example 1 or 7, becomes vertical.
        int orientation = cursor.getInt(cursor.getColumnIndex(TableColumns.MODULE_ORIENTATION));
        mModuleOrientation = orientation == 0 ? ModuleOrientation.horizontal : ModuleOrientation.vertical;

        mModuleTilt = cursor.getDouble(cursor.getColumnIndex(TableColumns.MODULE_TILT));
        mModuleWidth = cursor.getDouble(cursor.getColumnIndex(TableColumns.MODULE_WIDTH));
        mModuleHeight = cursor.getDouble(cursor.getColumnIndex(TableColumns.MODULE_HEIGHT));
        mGroupWidth = cursor.getDouble(cursor.getColumnIndex(TableColumns.GROUP_WIDTH));
        mGroupHeight = cursor.getDouble(cursor.getColumnIndex(TableColumns.GROUP_HEIGHT));
        mVerticalSpacing = cursor.getDouble(cursor.getColumnIndex(TableColumns.VERTICAL_SPACING));
        mHorizontalSpacing = cursor.getDouble(cursor.getColumnIndex(TableColumns.HORIZONTAL_SPACING));
        mRows = cursor.getInt(cursor.getColumnIndex(TableColumns.ROWS));
        mColumns = cursor.getInt(cursor.getColumnIndex(TableColumns.COLUMNS));

        // getContentValues writes null when there is no group id, and a null column reads back as
        // 0 here, so 0 is mapped back to null to keep the "no id" state.
        mGroupId = cursor.getLong(cursor.getColumnIndex(TableColumns.GROUP_ID));
        if (mGroupId == 0)
            mGroupId = null;
    }

    // Builds a group from the designer model. Long.parseLong throws NumberFormatException if the
    // designer group id is null or not a decimal number, for example "g12". Orientation and
    // spacing are fixed defaults rather than taken from the designer model.
    public Group(DesignerModuleGroup designerModuleGroup) {
        mGroupId = Long.parseLong(designerModuleGroup.getGroupId());
        mMapId = -1L;
        mLayoutId = -1L;
        mRectangle = new Rectangle();
        mModuleOrientation = ModuleOrientation.horizontal;
        mModuleTilt = designerModuleGroup.getModuleTilt();
        mGroupWidth = designerModuleGroup.getWidth();
        mGroupHeight = designerModuleGroup.getHeight();
        mModuleWidth = designerModuleGroup.getModuleWidth();
        mModuleHeight = designerModuleGroup.getModuleHeight();
        isAzimuthTiltEditable = designerModuleGroup.getIsAzimuthTiltEditable();
        mVerticalSpacing = 4;
        mHorizontalSpacing = 4;
        mRows = designerModuleGroup.getRows();
        mColumns = designerModuleGroup.getColumns();
        mModules = new HashMap<Long, Module>();
    }

    // Removes the rectangle, the modules and then the group row inside one transaction; if any
    // step throws, setTransactionSuccessful is skipped and endTransaction rolls the whole delete
    // back.
    public void delete() {
        DBHelper.getDatabase(MapperApplication.get()).beginTransaction();
        try {
            if (mRectangle != null)
                mRectangle.delete();

            // Prefers the map when it holds modules and falls back to the list otherwise, so a
            // group loaded only from XML or the API still deletes its modules.
            Collection<Module> moduleCollection = null;
            if (mModules != null && mModules.size() > 0)
                moduleCollection = mModules.values();
            else if (mlModules != null)
                moduleCollection = mlModules;

            if (moduleCollection != null && moduleCollection.size() > 0) {
                for (Module module : moduleCollection) {
                    module.delete();
                }
            }

            // Matches on the database _id, so a group that was never saved or read from a cursor
            // removes no group row.
            DBHelper.getDatabase(MapperApplication.get()).delete(TABLE_NAME,
                    TableColumns._ID + " = ?", new String[]{String.valueOf(_id)});

            DBHelper.getDatabase(MapperApplication.get()).setTransactionSuccessful();
        } finally {
            DBHelper.getDatabase(MapperApplication.get()).endTransaction();
        }
    }

    // A module counts as unscanned when it is enabled and its serial number is null or empty;
    // disabled modules never count. mModules must not be null, which it is after cleanUp.
    public boolean hasUnscannedModules() {
        for (Module mod : mModules.values()) {
            if (mod.isEnabled() && TextUtils.isEmpty(mod.getSerialNumber())) {
                return true;
            }
        }

        return false;
    }

    // Same rule as hasUnscannedModules, but counts instead of stopping early: two enabled modules
    // without serials plus one disabled module gives 2.
    public int getAmountOfUnscannedModules() {
        int result = 0;
        for (Module mod : mModules.values()) {
            if (mod.isEnabled() && TextUtils.isEmpty(mod.getSerialNumber())) {
                ++result;
            }
        }

        return result;
    }

    // The grid is built or fetched from the cache before the argument checks, so modules outside
    // the grid bounds throw even when row or col is negative.
    public Module getModuleAt(int row, int col) {
        Module result = null;
        Module[][] grid = getModulesGrid();
        if (row < 0 || col < 0) {
            return null;
        }
        // Bounds are taken from the cached array. For a 2 by 3 grid, (1, 2) returns that cell,
        // which may be null, while (2, 0) or (0, 3) return null. With 0 rows every call returns
        // null.
        if (row < getModulesGrid().length && col < grid[row].length) {
            result = grid[row][col];
        }

        return result;
    }

    // _id is left out so an insert gets a new autoincrement key. The same values are used for both
    // insert and update.
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put(TableColumns.MAP_ID, mMapId);
        values.put(TableColumns.LAYOUT_ID, mLayoutId);
        // Orientation is stored as 0 for horizontal and 1 for vertical, matching the decoding in
        // the Cursor constructor.
        values.put(TableColumns.MODULE_ORIENTATION, mModuleOrientation == ModuleOrientation.horizontal ? 0 : 1);
        values.put(TableColumns.MODULE_TILT, mModuleTilt);
        values.put(TableColumns.MODULE_WIDTH, mModuleWidth);
        values.put(TableColumns.MODULE_HEIGHT, mModuleHeight);
        values.put(TableColumns.GROUP_WIDTH, mGroupWidth);
        values.put(TableColumns.GROUP_HEIGHT, mGroupHeight);
        values.put(TableColumns.VERTICAL_SPACING, mVerticalSpacing);
        values.put(TableColumns.HORIZONTAL_SPACING, mHorizontalSpacing);
        values.put(TableColumns.ROWS, mRows);
        values.put(TableColumns.COLUMNS, mColumns);
        // A null group id is written as SQL NULL.
        values.put(TableColumns.GROUP_ID, mGroupId);

        return values;
    }

    // Inserts the group first because its new _id has to be stamped on the rectangle and on every
    // module before they are written. mRectangle must not be null. Modules are updated rather than
    // inserted, so they are expected to exist already.
    public long save(Context context) {
        DBHelper dbHelper = DBHelper.getDbHelper(context);
        _id = dbHelper.insertItem(this);
        mRectangle.setGroupId(_id);
        mRectangle.save(context);

        final Collection<Module> modules;
        modules = mModules.values();
        for (Module module : modules) {
            module.setGroupId(_id);
            module.update(context);
        }

        return _id;
    }

    // Same order as save, but takes the modules from mlModules, as filled from XML or the API, and
    // also registers each one in mModules under its id; a later module with the same id replaces
    // an earlier one in the map.
    public long saveFromAPI(Context context) {
        DBHelper dbHelper = DBHelper.getDbHelper(context);
        _id = dbHelper.insertItem(this);
        mRectangle.setGroupId(_id);
        mRectangle.save(context);

        final List<Module> modules;
        modules = mlModules;
        if (modules != null) {
            for (Module module : modules) {
                module.setGroupId(_id);
                module.update(context);
                mModules.put(module.getId(),module);
            }
        }

        return _id;
    }

    // Updates the row when one with this _id exists and then updates the rectangle and the modules
    // in the map. Otherwise it falls back to save, which inserts and assigns a new _id. The cursor
    // is closed in finally even if the update throws.
    public void update(Context context) {
        /*
         * Check if Group already exists in DB and don't insert duplicate
         */
        Cursor cur = DBHelper.getDatabase(context).query(
                Group.TABLE_NAME, null,
                TableColumns._ID + "=?",
                new String[]{String.valueOf(_id)},
                null, null, null);
        try {
            if (cur != null && cur.getCount() > 0) {
                DBHelper.getDatabase(context).update(Group.TABLE_NAME, getContentValues(), TableColumns._ID + "=?", new String[]{String.valueOf(_id)});
                mRectangle.setGroupId(_id);
                mRectangle.update(context);

                for (Module module : mModules.values()) {
                    module.setGroupId(_id);
                    module.update(context);
                }
            } else {
                // Without an existing row, updating would change nothing, so inserting keeps the
                // group from being lost; this is also the path for a group whose _id was never
                // set.
                save(context);
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    // Rebuilds mlModules from the enabled modules in mModules so that XML output contains only
    // those, and returns whether at least one was enabled. For three modules with one disabled,
    // the list holds two and the result is true. When the map is null or empty, mlModules is left
    // as it was and the result is false.
    public boolean prepareForPublish() {
        boolean empty = true;

        if (mModules != null && mModules.size() > 0) {

            final Collection<Module> modules;

            // The list is reused when it exists, so earlier contents, including modules added
            // through addMlModule, are dropped.
            if (mlModules == null)
                mlModules = new ArrayList<Module>(mModules.size());
            else
                mlModules.clear();

            modules = mModules.values();
            for (Module module : modules) {
                if (module.isEnabled()) {
                    empty = false;
                    mlModules.add(module);
                }
            }
        }

        return !empty;
    }

    public long getId() {
        return _id;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public Rectangle getRectangle() {
        return mRectangle;
    }

    public void setRectangle(Rectangle rectangle) {
        this.mRectangle = rectangle;
    }

    public ModuleOrientation getModuleOrientation() {
        return mModuleOrientation;
    }

    public void setModuleOrientation(ModuleOrientation moduleOrientation) {
        this.mModuleOrientation = moduleOrientation;
    }

    public double getModuleTilt() {
        return mModuleTilt;
    }

    public void setModuleTilt(double moduleTilt) {
        this.mModuleTilt = moduleTilt;
    }

    public double getModuleWidth() {
        return mModuleWidth;
    }

    public void setModuleWidth(double moduleWidth) {
        this.mModuleWidth = moduleWidth;
    }

    public double getModuleHeight() {
        return mModuleHeight;
    }

    public void setModuleHeight(double moduleHeight) {
        this.mModuleHeight = moduleHeight;
    }

    public double getVerticalSpacing() {
        return mVerticalSpacing;
    }

    public void setVerticalSpacing(double verticalSpacing) {
        this.mVerticalSpacing = verticalSpacing;
    }

    public double getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    public void setHorizontalSpacing(double horizontalSpacing) {
        this.mHorizontalSpacing = horizontalSpacing;
    }

    public int getRows() {
        return mRows;
    }

    public void setRows(int mRows) {
        this.mRows = mRows;
    }

    public int getColumns() {
        return mColumns;
    }

    public void setColumns(int mColumns) {
        this.mColumns = mColumns;
    }

    public HashMap<Long, Module> getModules() {
        return mModules;
    }

    // Keyed by module id, so adding a module whose id is already present replaces the stored one.
    // The map is recreated when cleanUp has nulled it.
    public void addModule(Module module) {
        if (mModules == null) {
            mModules = new HashMap<>();
        }
        mModules.put(module.getId(), module);
    }

    // Does not take the module out of the map. It copies the argument's enabled flag onto the
    // stored module with the same id, so removal means passing a module that is already disabled;
    // unknown ids are ignored.
    public void removeModule(Module module) {
        if (mModules == null || mModules.get(module.getId()) == null) {
            return;
        }

        mModules.get(module.getId()).setEnabled(module.isEnabled());
    }

    // Copies the map itself but not the modules, so later changes to the caller's map do not
    // affect this group while shared modules do; a null argument throws.
    public void setModules(HashMap<Long, Module> mModules) {
        this.mModules = new HashMap<Long, Module>(mModules);
    }

    public long getMapId() {
        return mMapId;
    }

    public Long getGroupId() {
        return mGroupId;
    }

    public void setMapId(long mapId) {
        this.mMapId = mapId;
    }

    public long getLayoutId() {
        return mLayoutId;
    }

    public void setLayoutId(long layoutId) {
        this.mLayoutId = layoutId;
    }

    public List<Module> getMlModules() {
        return mlModules;
    }

    public void addMlModule(Module module) {
        if (mlModules == null) {
            mlModules = new ArrayList<Module>();
        }

        mlModules.add(module);
    }

    // Must be called after rows, columns or the module map change, because getModulesGrid
    // otherwise keeps returning the old array.
    public void clearModulesGrid() {
        mModulesGrid = null;
    }

    // Built once with the current rows and columns and then reused. Every module's row must be
    // within 0..rows-1 and its column within 0..columns-1, otherwise
    // ArrayIndexOutOfBoundsException is thrown; cells with no module stay null.
    public Module[][] getModulesGrid() {
        if (mModulesGrid == null) {
            mModulesGrid = new Module[getRows()][getColumns()];
            for (Module mod : mModules.values()) {
                mModulesGrid[mod.getRow()][mod.getColumn()] = mod;
            }
        }
        return mModulesGrid;
    }

    // Server group id, written as the "id" element and the group_id column; null means none.
    @Element(name = "id", required = false)
    private Long mGroupId;

    @Override
    public String getTableName() {
        return Group.TABLE_NAME;
    }

    @Element(name = "rectangle", required = false)
    private Rectangle mRectangle;

    @Element(name = "moduleOrientation", required = false)
    private ModuleOrientation mModuleOrientation;

    @Element(name = "moduleTilt", required = false)
    private double mModuleTilt;

    @Element(name = "moduleWidth", required = false)
    private double mModuleWidth;

    @Element(name = "moduleHeight", required = false)
    private double mModuleHeight;

    @Element(name = "vSpacing", required = false)
    private double mVerticalSpacing;

    @Element(name = "hSpacing", required = false)
    private double mHorizontalSpacing;

    @Element(name = "rows", required = false)
    private int mRows;

    @Element(name = "columns", required = false)
    private int mColumns;

    // inline = true writes each module as a "module" element directly inside "group" with no
    // wrapping list element.
    @ElementList(inline = true, entry = "module", required = false)
    private List<Module> mlModules;

    public static final Parcelable.Creator<Group> CREATOR
            = new Parcelable.Creator<Group>() {
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    private long _id;
    private long mMapId;
    private long mLayoutId;
    // Primary in-memory module store, keyed by module id, used by saving, counting and the grid.
    private HashMap<Long, Module> mModules = new HashMap<>();
    private double mGroupWidth;
    private double mGroupHeight;
    // Lazy cache for getModulesGrid; it is not parceled, so an unparceled group rebuilds it on
    // first use.
    private Module[][] mModulesGrid = null;
    private boolean isAzimuthTiltEditable;
    // rowSpacing and columnSpacing are only carried through the parcel in the code shown.
    private double rowSpacing;
    private double columnSpacing;


    /**
     * Read parcelable in
     */
    @SuppressWarnings("unchecked")
    protected Group(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them; moving or adding a
        // field on one side alone shifts every following value.
        isNewGroup = in.readByte() != 0;
        moduleList = in.createTypedArrayList(Module.CREATOR);
        _id = in.readLong();
        mMapId = in.readLong();
        mLayoutId = in.readLong();
        mRectangle = in.readParcelable(Rectangle.class.getClassLoader());
        int tmpMModuleOrientation = in.readInt();
        // -1 marks a null orientation; any other value is used as the enum ordinal.
        mModuleOrientation = tmpMModuleOrientation == -1 ? null : ModuleOrientation.values()[tmpMModuleOrientation];
        mModuleTilt = in.readDouble();
        mModuleWidth = in.readDouble();
        mModuleHeight = in.readDouble();
        mVerticalSpacing = in.readDouble();
        mHorizontalSpacing = in.readDouble();
        mRows = in.readInt();
        mColumns = in.readInt();
        mlModules = in.createTypedArrayList(Module.CREATOR);
        mGroupId = (Long) in.readValue(Long.class.getClassLoader());
        mGroupWidth = in.readDouble();
        mGroupHeight = in.readDouble();
        isAzimuthTiltEditable = in.readByte() != 0;
        rowSpacing = in.readDouble();
        columnSpacing = in.readDouble();
        // The module map travels as one serialized object, so its modules must be serializable,
        // not just parcelable.
        mModules = (HashMap<Long, Module>) in.readSerializable();
        identifier = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    // Write order is the contract for the Parcel constructor above and must stay identical to it.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isNewGroup ? 1 : 0));
        dest.writeTypedList(moduleList);
        dest.writeLong(_id);
        dest.writeLong(mMapId);
        dest.writeLong(mLayoutId);
        dest.writeParcelable(mRectangle, flags);
        // Writes the ordinal, so this depends on the declaration order of ModuleOrientation.
        dest.writeInt(mModuleOrientation == null ? -1 : mModuleOrientation.ordinal());
        dest.writeDouble(mModuleTilt);
        dest.writeDouble(mModuleWidth);
        dest.writeDouble(mModuleHeight);
        dest.writeDouble(mVerticalSpacing);
        dest.writeDouble(mHorizontalSpacing);
        dest.writeInt(mRows);
        dest.writeInt(mColumns);
        dest.writeTypedList(mlModules);
        dest.writeValue(mGroupId);
        dest.writeDouble(mGroupWidth);
        dest.writeDouble(mGroupHeight);
        dest.writeByte((byte) (isAzimuthTiltEditable ? 1 : 0));
        dest.writeDouble(rowSpacing);
        dest.writeDouble(columnSpacing);
        // The identifier is written last, so the unparceled group keeps the same undo identity.
        dest.writeSerializable(mModules);
        dest.writeInt(identifier);
    }

    // After this call, methods that iterate mModules or use mRectangle, such as save,
    // hasUnscannedModules and getModulesGrid, throw NullPointerException until new values are set.
    public void cleanUp() {
        mRectangle = null;
        mlModules = null;
        mModules = null;
    }

    public double getGroupWidth() {
        return mGroupWidth;
    }

    // The parameter is a boxed Double, so passing null throws NullPointerException on unboxing.
    public void setGroupWidth(Double width) {
        this.mGroupWidth = width;
    }

    public double getGroupHeight() {
        return mGroupHeight;
    }

    public void setGroupHeight(Double height) {
        this.mGroupHeight = height;
    }

    public boolean isAzimuthTiltEditable() {
        return isAzimuthTiltEditable;
    }

    public void setAzimuthTiltEditable(boolean azimuthTiltEditable) {
        isAzimuthTiltEditable = azimuthTiltEditable;
    }

    // Lists only the modules in mlModules, so a group whose modules are only in the map shows the
    // group id alone.
    public String toString() {
        String result = "GroupId: "+ mGroupId + " : ";

        if (mlModules != null) {
            result += "Modules: "+ mlModules.size() + " : ";
            for (Module module : mlModules) {
                result += module.toString() + " ";
            }
        }
        result += "\n";
        return result;
    }
}
