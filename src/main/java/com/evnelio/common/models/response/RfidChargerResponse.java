package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Refresh result of one charger in SiteRfIdCardsResponse: when the charger last took the site's
 * card list, in the server format "yyyy-MM-dd'T'HH:mm:ss.SSSZ".
 */
public class RfidChargerResponse implements Parcelable {

    @SerializedName("lastModifiedDate")
    @Expose
    private String lastModifiedString;

    public RfidChargerResponse() {
    }

    public String getLastModifiedString() {
        return lastModifiedString;
    }

    /**
     * Parsed on every call; null when the string is missing, empty or not in the server format.
     */
    public Date getLastModifiedDate() {
        if (lastModifiedString == null || lastModifiedString.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try {
            return format.parse(lastModifiedString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected RfidChargerResponse(Parcel in) {
        this.lastModifiedString = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lastModifiedString);
    }

    public static final Parcelable.Creator<RfidChargerResponse> CREATOR = new Parcelable.Creator<RfidChargerResponse>() {
        @Override
        public RfidChargerResponse createFromParcel(Parcel source) {
            return new RfidChargerResponse(source);
        }

        @Override
        public RfidChargerResponse[] newArray(int size) {
            return new RfidChargerResponse[size];
        }
    };
}
