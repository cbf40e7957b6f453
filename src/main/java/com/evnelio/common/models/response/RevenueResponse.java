/*
 * Holds a revenue amount parsed from a "revenue" XML element, taking the number from its text and
 * an optional localized string from its attribute. It can also be passed between Android
 * components as a Parcelable.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "revenue", strict = false)
public class RevenueResponse implements Parcelable {
    @Attribute(name = "localized", required = false)
    private String localized;

    /**
     * Stays 0.0f when the element has no text.
     */
    @Text(required = false)
    private float value;

    public String getLocalized() {
        return localized;
    }

    public void setLocalized(String localized) {
        this.localized = localized;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes localized, then value; the Parcel constructor must read them back in that same order,
     * or each field would receive the other's data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localized);
        dest.writeFloat(this.value);
    }

    public RevenueResponse() {
    }

    protected RevenueResponse(Parcel in) {
        this.localized = in.readString();
        this.value = in.readFloat();
    }

    public static final Parcelable.Creator<RevenueResponse> CREATOR = new Parcelable.Creator<RevenueResponse>() {
        @Override
        public RevenueResponse createFromParcel(Parcel source) {
            return new RevenueResponse(source);
        }

        @Override
        public RevenueResponse[] newArray(int size) {
            return new RevenueResponse[size];
        }
    };
}
