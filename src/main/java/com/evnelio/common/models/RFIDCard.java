package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An RFID charging card of a site (SiteRfIdCardsResponse): its id tag (the card number), the
 * nickname the user gave it, and its status, one of "ACCEPTED", "BLOCKED" and "EXPIRED"; any other
 * status is unknown.
 */
public class RFIDCard implements Parcelable {

    private static final String STATUS_ACCEPTED = "ACCEPTED";
    private static final String STATUS_BLOCKED = "BLOCKED";
    private static final String STATUS_EXPIRED = "EXPIRED";

    @SerializedName("idTag")
    @Expose
    private String idTag;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("status")
    @Expose
    private String status;

    public RFIDCard() {
    }

    String getIdTag() {
        return idTag;
    }

    String getName() {
        return name;
    }

    String getStatus() {
        return status;
    }

    /**
     * A new card with the same values, so it can be edited without changing this one.
     */
    public RFIDCard copy() {
        RFIDCard card = new RFIDCard();
        card.idTag = this.idTag;
        card.name = this.name;
        card.status = this.status;
        return card;
    }

    /**
     * The nickname, or the card number when the card has no nickname. Never null.
     */
    public String getDefaultName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return idTag != null ? idTag : "";
    }

    /**
     * Position of the status in the card list: accepted cards first, then blocked, then expired,
     * then cards of unknown status.
     */
    public int getStatusSortOrder() {
        if (STATUS_ACCEPTED.equalsIgnoreCase(status)) {
            return 0;
        } else if (STATUS_BLOCKED.equalsIgnoreCase(status)) {
            return 1;
        } else if (STATUS_EXPIRED.equalsIgnoreCase(status)) {
            return 2;
        }
        return 3;
    }

    protected RFIDCard(Parcel in) {
        this.idTag = in.readString();
        this.name = in.readString();
        this.status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idTag);
        dest.writeString(this.name);
        dest.writeString(this.status);
    }

    public static final Parcelable.Creator<RFIDCard> CREATOR = new Parcelable.Creator<RFIDCard>() {
        @Override
        public RFIDCard createFromParcel(Parcel source) {
            return new RFIDCard(source);
        }

        @Override
        public RFIDCard[] newArray(int size) {
            return new RFIDCard[size];
        }
    };
}
