/*
 * Builds the JSON body that lists RFID cards under the key "rfIdList", converting each RFIDCard
 * into an RFIDCardRequest. It can also travel between Android components as a Parcelable.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.RFIDCard;
import com.evnelio.common.models.RFIDCardRequest;

import java.util.ArrayList;

public class SiteRfIdCardsRequest implements Parcelable {

    @Expose
    @SerializedName("rfIdList")
    private ArrayList<RFIDCardRequest> cards;

    public SiteRfIdCardsRequest() {
        cards = new ArrayList<>();
    }

    /**
     * A null argument yields an empty list rather than null; otherwise each card becomes one
     * request entry, in the same order.
     */
    public SiteRfIdCardsRequest(ArrayList<RFIDCard> cards) {
        this.cards = new ArrayList<>();
        if (cards != null) {
            for (RFIDCard card : cards) {
                this.cards.add(new RFIDCardRequest(card));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.cards);
    }

    /**
     * Replaces the list with one read from a parcel written by writeToParcel; like the Parcel
     * constructor, it relies on RFIDCardRequest.CREATOR to rebuild each entry.
     */
    public void readFromParcel(Parcel source) {
        this.cards = source.createTypedArrayList(RFIDCardRequest.CREATOR);
    }

    protected SiteRfIdCardsRequest(Parcel in) {
        this.cards = in.createTypedArrayList(RFIDCardRequest.CREATOR);
    }

    public static final Parcelable.Creator<SiteRfIdCardsRequest> CREATOR = new Parcelable.Creator<SiteRfIdCardsRequest>() {
        @Override
        public SiteRfIdCardsRequest createFromParcel(Parcel source) {
            return new SiteRfIdCardsRequest(source);
        }

        @Override
        public SiteRfIdCardsRequest[] newArray(int size) {
            return new SiteRfIdCardsRequest[size];
        }
    };
}
