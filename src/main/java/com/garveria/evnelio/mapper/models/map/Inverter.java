package com.garveria.evnelio.mapper.models.map;

import android.content.ContentValues;
import android.content.Context;
import android.provider.BaseColumns;

import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.evnelio.common.db.Persistable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An inverter placed on a map layout, known to the designer by its designer id. Its position and
 * size are a Rectangle stored in its own row, pointing back at this inverter.
 */
@Root(name = "inverter", strict = false)
public class Inverter implements Persistable {
    public static final String TABLE_NAME = "Inverter";

    public interface TableColumns extends BaseColumns {
        String MAP_ID = "map_id";
        String LAYOUT_ID = "layout_id";
        String SERIAL_NUMBER = "serial_number";
        String DES_INVERTER_ID = "des_inverter_id";
        String IS_3RD_PARTY = "is_3rd_party";
    }

    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
            + TableColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TableColumns.MAP_ID + " integer, "
            + TableColumns.LAYOUT_ID + " integer, "
            + TableColumns.SERIAL_NUMBER + " nvarchar(30), "
            + TableColumns.DES_INVERTER_ID + " nvarchar(40), "
            + TableColumns.IS_3RD_PARTY + " integer );";

    private long _id;
    private long mMapId = -1L;
    private long mLayoutId = -1L;
    @Element(name = "rectangle", required = false)
    private Rectangle mRectangle = new Rectangle();
    @Element(name = "serialNumber", required = false)
    private String mSerialNumber;
    @Element(name = "id", required = false)
    private String mDesInverterId;
    @Element(name = "thirdParty", required = false)
    private boolean mIs3rdParty;
    /**
     * Set for an inverter just created on the map, whose properties dialog opens; not stored.
     */
    private boolean mNewInverter;
    /**
     * Whether the designer reports this inverter's serial as a duplicate; not stored.
     */
    private boolean mDuplicateSerialNumber;

    public static String[] getInitDbStatements() {
        return new String[]{SQL_CREATE_TABLE};
    }

    public Inverter() {
    }

    /**
     * Copies everything but the row id, with its own copy of the rectangle, so saving the copy
     * stores new rows.
     */
    public Inverter(Inverter other) {
        mMapId = other.mMapId;
        mLayoutId = other.mLayoutId;
        mRectangle = other.mRectangle != null ? new Rectangle(other.mRectangle) : null;
        mSerialNumber = other.mSerialNumber;
        mDesInverterId = other.mDesInverterId;
        mIs3rdParty = other.mIs3rdParty;
        mNewInverter = other.mNewInverter;
        mDuplicateSerialNumber = other.mDuplicateSerialNumber;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(TableColumns.MAP_ID, mMapId);
        values.put(TableColumns.LAYOUT_ID, mLayoutId);
        values.put(TableColumns.SERIAL_NUMBER, mSerialNumber);
        values.put(TableColumns.DES_INVERTER_ID, mDesInverterId);
        values.put(TableColumns.IS_3RD_PARTY, mIs3rdParty);
        return values;
    }

    /**
     * Inserts a new row, then saves the rectangle pointing at it.
     */
    @Override
    public long save(Context context) {
        _id = DBHelper.getDbHelper(context).insertItem(this);
        mRectangle.setInverterId(_id);
        mRectangle.save(context);
        return _id;
    }

    /**
     * Updates this inverter's row and its rectangle, or saves both when the inverter is not
     * stored yet.
     */
    public void update(Context context) {
        if (DBHelper.getDbHelper(context).updateItem(this)) {
            mRectangle.setInverterId(_id);
            mRectangle.update(context);
        } else {
            save(context);
        }
    }

    public void delete() {
        mRectangle.delete();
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

    public void setMapId(long mapId) {
        mMapId = mapId;
    }

    public void setLayoutId(long layoutId) {
        mLayoutId = layoutId;
    }

    public Rectangle getRectangle() {
        return mRectangle;
    }

    public void setRectangle(Rectangle rectangle) {
        mRectangle = rectangle;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    public String getDesInverterId() {
        return mDesInverterId;
    }

    public void setDesInverterId(String desInverterId) {
        mDesInverterId = desInverterId;
    }

    public boolean is3rdParty() {
        return mIs3rdParty;
    }

    public void setIs3rdParty(boolean is3rdParty) {
        mIs3rdParty = is3rdParty;
    }

    public void setNewInverter(boolean newInverter) {
        mNewInverter = newInverter;
    }

    public void setDuplicateSerialNumber(boolean duplicateSerialNumber) {
        mDuplicateSerialNumber = duplicateSerialNumber;
    }
}
