/*
 * Snapshots an RFIDCard's id tag, nickname and status at construction, under the same JSON keys
 * the card uses. It is also Parcelable; the Parcel constructor must read the three strings in the
 * order writeToParcel writes them.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card of the SiteRfIdCardsRequest sent by HomeAutomationService.putKEBASiteRfIdCards: the
 * values of an RFIDCard as the server takes them.
 */
public class RFIDCardRequest implements Parcelable {

    @SerializedName("idTag")
    @Expose
    private String idTag;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Reads the card through package-private getters, so this class must stay in the card's
     * package. It copies the raw nickname, not getDefaultName, and the status unchecked, even one
     * outside the three known values.
     */
    public RFIDCardRequest(RFIDCard card) {
        this.idTag = card.getIdTag();
        this.name = card.getName();
        this.status = card.getStatus();
    }

    protected RFIDCardRequest(Parcel in) {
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

    public static final Parcelable.Creator<RFIDCardRequest> CREATOR = new Parcelable.Creator<RFIDCardRequest>() {
        @Override
        public RFIDCardRequest createFromParcel(Parcel source) {
            return new RFIDCardRequest(source);
        }

        @Override
        public RFIDCardRequest[] newArray(int size) {
            return new RFIDCardRequest[size];
        }
    };
}
