/*
 * Rectangle rows in the Rectangle table, which are also passed around as Parcelables and read from
 * the layout XML by Simple XML. The owner sets its own key on the rectangle before saving it. For
 * example, Inverter.save inserts the inverter first, then calls setInverterId with the new key,
 * and only then saves the rectangle, because the rectangle's row needs that key. The update method
 * inserts the rectangle when no row was updated.
 */
package com.garveria.evnelio.mapper.models.map;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.evnelio.common.db.Persistable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Position, size and rotation of a module group or an inverter on the map. Its row points at the
 * group or the inverter that owns it; the other owner id stays -1.
 */
@Root(name = "rectangle", strict = false)
public class Rectangle implements Parcelable, Persistable {
    public static final String TABLE_NAME = "Rectangle";

    public interface TableColumns extends BaseColumns {
        String GROUP_ID = "group_id";
        String INVERTER_ID = "inverter_id";
        String POS_X = "pos_x";
        String POS_Y = "pos_y";
        String WIDTH = "width";
        String HEIGHT = "height";
        String AZIMUTH = "azimuth";
        String WORLD_BOUNDING_RECT_ROTATION = "world_bounding_rect_rotation";
    }

    /**
     * The geometry columns are declared double, which SQLite stores as REAL, so the values come
     * back with double precision.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
            + TableColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TableColumns.GROUP_ID + " integer, "
            + TableColumns.INVERTER_ID + " integer, "
            + TableColumns.POS_X + " double, "
            + TableColumns.POS_Y + " double, "
            + TableColumns.WIDTH + " double, "
            + TableColumns.HEIGHT + " double, "
            + TableColumns.AZIMUTH + " double, "
            + TableColumns.WORLD_BOUNDING_RECT_ROTATION + " double );";

    private long _id;
    /**
     * -1 means no owner. The value is written to the row as it is, so a rectangle saved before
     * setGroupId or setInverterId is called stores -1.
     */
    private long mGroupId = -1L;
    private long mInverterId = -1L;
    /**
     * Position, size and angles are read from the layout XML, and a missing element leaves 0.0. No
     * unit conversion happens here.
     */
    @Element(name = "posX", required = false)
    private double mPosX;
    @Element(name = "posY", required = false)
    private double mPosY;
    @Element(name = "width", required = false)
    private double mWidth;
    @Element(name = "height", required = false)
    private double mHeight;
    @Element(name = "azimuth", required = false)
    private double mAzimuth;
    @Element(name = "worldBoundingRectRotation", required = false)
    private double mWorldBoundingRectRotation;

    public static String[] getInitDbStatements() {
        return new String[]{SQL_CREATE_TABLE};
    }

    public Rectangle() {
    }

    /**
     * Copies everything but the row id, so saving the copy stores a new row.
     */
    public Rectangle(Rectangle other) {
        // Copies keep the owner ids. Inverter.save and Inverter.update overwrite the inverter id
        // with the owner's current key before storing.
        mGroupId = other.mGroupId;
        mInverterId = other.mInverterId;
        mPosX = other.mPosX;
        mPosY = other.mPosY;
        mWidth = other.mWidth;
        mHeight = other.mHeight;
        mAzimuth = other.mAzimuth;
        mWorldBoundingRectRotation = other.mWorldBoundingRectRotation;
    }

    /**
     * Reads in the same order that writeToParcel writes: _id, then the two owner ids, then the six
     * doubles. Both methods must change together.
     */
    protected Rectangle(Parcel in) {
        _id = in.readLong();
        mGroupId = in.readLong();
        mInverterId = in.readLong();
        mPosX = in.readDouble();
        mPosY = in.readDouble();
        mWidth = in.readDouble();
        mHeight = in.readDouble();
        mAzimuth = in.readDouble();
        mWorldBoundingRectRotation = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // _id travels in the parcel, so the rebuilt rectangle still updates and deletes the same
        // row.
        dest.writeLong(_id);
        dest.writeLong(mGroupId);
        dest.writeLong(mInverterId);
        dest.writeDouble(mPosX);
        dest.writeDouble(mPosY);
        dest.writeDouble(mWidth);
        dest.writeDouble(mHeight);
        dest.writeDouble(mAzimuth);
        dest.writeDouble(mWorldBoundingRectRotation);
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<Rectangle> CREATOR = new Parcelable.Creator<Rectangle>() {
        public Rectangle createFromParcel(Parcel in) {
            return new Rectangle(in);
        }

        public Rectangle[] newArray(int size) {
            return new Rectangle[size];
        }
    };

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues getContentValues() {
        // The values carry no _id, so an insert gets a fresh AUTOINCREMENT key.
        ContentValues values = new ContentValues();
        values.put(TableColumns.GROUP_ID, mGroupId);
        values.put(TableColumns.INVERTER_ID, mInverterId);
        values.put(TableColumns.POS_X, mPosX);
        values.put(TableColumns.POS_Y, mPosY);
        values.put(TableColumns.WIDTH, mWidth);
        values.put(TableColumns.HEIGHT, mHeight);
        values.put(TableColumns.AZIMUTH, mAzimuth);
        values.put(TableColumns.WORLD_BOUNDING_RECT_ROTATION, mWorldBoundingRectRotation);
        return values;
    }

    @Override
    public long save(Context context) {
        // Inserts unconditionally. Calling save twice stores two rows, and the second key replaces
        // the first in _id.
        _id = DBHelper.getDbHelper(context).insertItem(this);
        return _id;
    }

    /**
     * Updates this rectangle's row, or inserts it when it is not stored yet.
     */
    public void update(Context context) {
        // When updateItem returns false, the rectangle is inserted instead; Inverter.update relies
        // on this after it sets the inverter id.
        if (!DBHelper.getDbHelper(context).updateItem(this)) {
            save(context);
        }
    }

    public void delete() {
        // Removes only this rectangle's row, by _id, through the application context.
        // Inverter.delete calls it before deleting the inverter's own row.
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

    /**
     * Called by Inverter with its new key right after the inverter is inserted, and again before
     * each successful update.
     */
    public void setInverterId(long inverterId) {
        mInverterId = inverterId;
    }

    public double getPosX() {
        return mPosX;
    }

    public void setPosX(double posX) {
        mPosX = posX;
    }

    public double getPosY() {
        return mPosY;
    }

    public void setPosY(double posY) {
        mPosY = posY;
    }

    public void setWidth(double width) {
        mWidth = width;
    }

    public void setHeight(double height) {
        mHeight = height;
    }

    public double getAzimuth() {
        return mAzimuth;
    }

    public void setAzimuth(double azimuth) {
        mAzimuth = azimuth;
    }

    public void setWorldBoundingRectRotation(double worldBoundingRectRotation) {
        mWorldBoundingRectRotation = worldBoundingRectRotation;
    }
}
