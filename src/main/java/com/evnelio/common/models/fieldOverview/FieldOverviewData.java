/*
 * Wraps two nested objects, a FieldsData under the JSON key "fieldOverview" and a Uris under
 * "uris", and carries them through a Parcel. Both are written with writeParcelable, which records
 * each object's class name before its contents, so either one may be null and is read back as
 * null.
 */
package com.evnelio.common.models.fieldOverview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldOverviewData implements Parcelable {

    @SerializedName("fieldOverview")
    @Expose
    private FieldsData fieldOverviewData;

    @SerializedName("uris")
    @Expose
    private Uris uris;

    public FieldsData getFieldOverviewData() {
        return fieldOverviewData;
    }

    public void setFieldOverviewData(FieldsData fieldOverviewData) {
        this.fieldOverviewData = fieldOverviewData;
    }

    public Uris getUris() {
        return uris;
    }

    public void setUris(Uris uris) {
        this.uris = uris;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested objects are written as field data first, then uris, and the Parcel
        // constructor reads them in that same order.
        dest.writeParcelable(this.fieldOverviewData, flags);
        dest.writeParcelable(this.uris, flags);
    }

    public FieldOverviewData() {
    }

    protected FieldOverviewData(Parcel in) {
        // Each read passes the class loader of the expected type so the recorded class name can be
        // resolved.
        this.fieldOverviewData = in.readParcelable(FieldsData.class.getClassLoader());
        this.uris = in.readParcelable(Uris.class.getClassLoader());
    }

    public static final Parcelable.Creator<FieldOverviewData> CREATOR = new Parcelable.Creator<FieldOverviewData>() {
        @Override
        public FieldOverviewData createFromParcel(Parcel source) {
            return new FieldOverviewData(source);
        }

        @Override
        public FieldOverviewData[] newArray(int size) {
            return new FieldOverviewData[size];
        }
    };
}
