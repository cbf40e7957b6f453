/*
 * A grid module that is stored in the Module table with its group id, passed between components as
 * a Parcelable, and read from XML by Simple XML or from JSON by Gson, which uses only the @Expose
 * fields. Only the row, column, frame id, both serials and the enabled flag go to the database.
 * Hidden, moduleId, retrievedFromPriority, duplicateSerialNumber and unpaired travel only in
 * parcels and JSON, so they are lost after a database round trip. Call setGroupId before save so
 * the row points at its group.
 */
package com.garveria.evnelio.mapper.models.map;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.models.react.ModuleId;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.db.Persistable;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One module of a group, at a row and column of the group's grid. It comes from the server layout
 * (XML) or from the designer (JSON, which also carries its ModuleId and its designer states). The
 * optimizer serial is serialNumber; the serial of a smart module itself is seSerialNumber.
 */
@Root(name = "module", strict = false)
public class Module implements Parcelable, Serializable, Persistable {
    /**
     * Kept fixed so that a serialized Module stays readable after the class changes in compatible
     * ways.
     */
    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "Module";

    public interface TableColumns extends BaseColumns {
        String GROUP_ID = "group_id";
        String ROW = "module_row";
        String COLUMN = "module_column";
        String FRAME_ID = "frame_id";
        String SERIAL_NUMBER = "serial_number";
        String SE_SERIAL_NUMBER = "se_serial_number";
        String ENABLED = "enabled";
    }

    /**
     * Enabled is kept in an integer column because SQLite has no boolean type. SQLite treats the
     * nvarchar(30) serial columns as text and does not enforce the length.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
            + TableColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TableColumns.GROUP_ID + " integer, "
            + TableColumns.ROW + " integer, "
            + TableColumns.COLUMN + " integer, "
            + TableColumns.FRAME_ID + " integer, "
            + TableColumns.SERIAL_NUMBER + " nvarchar(30), "
            + TableColumns.SE_SERIAL_NUMBER + " nvarchar(30), "
            + TableColumns.ENABLED + " integer );";

    private long _id;
    /**
     * Stays -1 until setGroupId links the module to a stored group.
     */
    private long mGroupId = -1L;
    @SerializedName("row")
    @Expose
    @Element(name = "row", required = false)
    private int mRow;
    @SerializedName("column")
    @Expose
    @Element(name = "column", required = false)
    private int mColumn;
    @SerializedName("frameId")
    @Expose
    @Element(name = "frameId", required = false)
    private int mFrameId;
    @SerializedName("serialNumber")
    @Expose
    @Element(name = "serialNumber", required = false)
    private String mSerialNumber;
    @SerializedName("pvModuleSerial")
    @Expose
    @Element(name = "seSerialNumber", required = false)
    private String mSeSerialNumber;
    /**
     * Defaults to true, so a module read without an enabled element counts as enabled.
     * PhysicalLayout.createHiddenModules sets it to false for the grid cells it fills.
     */
    @SerializedName("enabled")
    @Expose
    @Element(name = "enabled", required = false)
    private boolean mEnabled = true;
    @SerializedName("hidden")
    @Expose
    private boolean mHidden;
    @SerializedName("moduleId")
    @Expose
    private ModuleId mModuleId;
    @SerializedName("retrievedFromPriority")
    @Expose
    private boolean mRetrievedFromPriority;
    @SerializedName("duplicateSerialNumber")
    @Expose
    private boolean mDuplicateSerialNumber;
    /**
     * A smart module whose optimizer serial is missing; set while the map loads, not stored.
     */
    private boolean mUnpaired;

    public static String[] getInitDbStatements() {
        return new String[]{SQL_CREATE_TABLE};
    }

    public Module() {
    }

    /**
     * Copies everything but the row id, so saving the copy stores a new row. The ModuleId is
     * shared.
     */
    public Module(Module other) {
        // The copy keeps mGroupId, so a copy saved without a new setGroupId call lands in the same
        // group.
        mGroupId = other.mGroupId;
        mRow = other.mRow;
        mColumn = other.mColumn;
        mFrameId = other.mFrameId;
        mSerialNumber = other.mSerialNumber;
        mSeSerialNumber = other.mSeSerialNumber;
        mEnabled = other.mEnabled;
        mHidden = other.mHidden;
        mModuleId = other.mModuleId;
        mRetrievedFromPriority = other.mRetrievedFromPriority;
        mDuplicateSerialNumber = other.mDuplicateSerialNumber;
        mUnpaired = other.mUnpaired;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in the
     * same place in both methods, or every field after it is read wrong.
     */
    protected Module(Parcel in) {
        _id = in.readLong();
        mGroupId = in.readLong();
        mRow = in.readInt();
        mColumn = in.readInt();
        mFrameId = in.readInt();
        mSerialNumber = in.readString();
        mSeSerialNumber = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false.
        mEnabled = in.readByte() != 0;
        mHidden = in.readByte() != 0;
        // The ModuleId goes through Java serialization, so it must stay Serializable. A null that
        // was written is read back as null.
        mModuleId = (ModuleId) in.readSerializable();
        mRetrievedFromPriority = in.readByte() != 0;
        mDuplicateSerialNumber = in.readByte() != 0;
        mUnpaired = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        dest.writeLong(mGroupId);
        dest.writeInt(mRow);
        dest.writeInt(mColumn);
        dest.writeInt(mFrameId);
        dest.writeString(mSerialNumber);
        dest.writeString(mSeSerialNumber);
        dest.writeByte((byte) (mEnabled ? 1 : 0));
        dest.writeByte((byte) (mHidden ? 1 : 0));
        dest.writeSerializable(mModuleId);
        dest.writeByte((byte) (mRetrievedFromPriority ? 1 : 0));
        dest.writeByte((byte) (mDuplicateSerialNumber ? 1 : 0));
        dest.writeByte((byte) (mUnpaired ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Used by Android to rebuild modules from a parcel, either one at a time through the Parcel
     * constructor or as an empty array.
     */
    public static final Parcelable.Creator<Module> CREATOR = new Parcelable.Creator<Module>() {
        public Module createFromParcel(Parcel in) {
            return new Module(in);
        }

        public Module[] newArray(int size) {
            return new Module[size];
        }
    };

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues getContentValues() {
        // The values carry no _id, so on insert SQLite's AUTOINCREMENT assigns the key. The flags
        // that are not stored are left out here as well.
        ContentValues values = new ContentValues();
        values.put(TableColumns.GROUP_ID, mGroupId);
        values.put(TableColumns.ROW, mRow);
        values.put(TableColumns.COLUMN, mColumn);
        values.put(TableColumns.FRAME_ID, mFrameId);
        values.put(TableColumns.SERIAL_NUMBER, mSerialNumber);
        values.put(TableColumns.SE_SERIAL_NUMBER, mSeSerialNumber);
        // The boolean is stored as 1 or 0 in the integer column.
        values.put(TableColumns.ENABLED, mEnabled);
        return values;
    }

    @Override
    public long save(Context context) {
        // Keeps the key that insertItem returns, so later calls to update and delete target this
        // row.
        _id = DBHelper.getDbHelper(context).insertItem(this);
        return _id;
    }

    /**
     * Updates this module's row, or inserts it when it is not stored yet.
     */
    public void update(Context context) {
        // When updateItem returns false, the module is inserted instead, and _id takes the new
        // key.
        if (!DBHelper.getDbHelper(context).updateItem(this)) {
            save(context);
        }
    }

    public void delete() {
        // Deletes by _id only, through the application context. A module that was never saved has
        // _id 0, which no AUTOINCREMENT row has, so nothing is deleted.
        DBHelper.getDatabase(MapperApplication.get()).delete(TABLE_NAME, TableColumns._ID + " = ?",
                new String[]{String.valueOf(_id)});
    }

    @Override
    public long getId() {
        return _id;
    }

    @Override
    public void setId(long id) {
        _id = id;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public int getRow() {
        return mRow;
    }

    public void setRow(int row) {
        mRow = row;
    }

    public int getColumn() {
        return mColumn;
    }

    public void setColumn(int column) {
        mColumn = column;
    }

    public int getFrameId() {
        return mFrameId;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    public String getSeSerialNumber() {
        return mSeSerialNumber;
    }

    public void setSeSerialNumber(String seSerialNumber) {
        mSeSerialNumber = seSerialNumber;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Set only from the designer JSON or from a parcel; no setter changes it.
     */
    public boolean getHidden() {
        return mHidden;
    }

    public ModuleId getModuleId() {
        return mModuleId;
    }

    public void setModuleId(ModuleId moduleId) {
        mModuleId = moduleId;
    }

    public boolean getRetrievedFromPriority() {
        return mRetrievedFromPriority;
    }

    public boolean isDuplicateSerialNumber() {
        return mDuplicateSerialNumber;
    }

    public boolean isUnpaired() {
        return mUnpaired;
    }

    public void setUnpaired(boolean unpaired) {
        mUnpaired = unpaired;
    }
}
