/*
 * Holds the title, optional alert and note, and image of one help sheet page, and writes these
 * four values to a Parcel and reads them back in one fixed order.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a help bottom sheet: a title, an optional alert and note, and the image of where to
 * find the serial number. BottomSheetFragment hides whatever is empty.
 */
public class BottomSheetPageData implements Parcelable {

    private String title;
    private String alert;
    private String note;
    private int serialImageId;

    /**
     * Only the title and image id are set here, and the class has no setters, so alert and note
     * stay null for a page built this way.
     */
    public BottomSheetPageData(String title, int serialImageId) {
        this.title = title;
        this.serialImageId = serialImageId;
    }

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    public String getNote() {
        return note;
    }

    public int getSerialImageId() {
        return serialImageId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, alert, note, image id; changing one
     * order without the other mixes up the values.
     */
    protected BottomSheetPageData(Parcel in) {
        this.title = in.readString();
        this.alert = in.readString();
        this.note = in.readString();
        this.serialImageId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null alert or note is written and read back as null.
        dest.writeString(this.title);
        dest.writeString(this.alert);
        dest.writeString(this.note);
        dest.writeInt(this.serialImageId);
    }

    public static final Parcelable.Creator<BottomSheetPageData> CREATOR = new Parcelable.Creator<BottomSheetPageData>() {
        @Override
        public BottomSheetPageData createFromParcel(Parcel source) {
            return new BottomSheetPageData(source);
        }

        @Override
        public BottomSheetPageData[] newArray(int size) {
            return new BottomSheetPageData[size];
        }
    };
}
