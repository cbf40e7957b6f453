/*
 * Models a site's RFID refresh result: the refresh time as a string, one entry per charger with
 * its last-modified time, and the RFID cards. A charger counts as updated or failed by comparing
 * its last-modified date with the refresh date, which is parsed again on each call.
 * didAllChargersWereUpdated, getResultGeneralWarningType and getGeneralWarningMsg all rest on that
 * rule. isDataUpToDate measures the age of the oldest charger update, and getSortedCopyOfCards
 * returns sorted copies, so the stored list keeps its order.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.HAValidationResult;
import com.evnelio.common.models.RFIDCard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

public class SiteRfIdCardsResponse extends HAValidationResult implements Parcelable {
    /**
     * 60 * 60 * 1000 is 3,600,000 milliseconds, the largest age isDataUpToDate accepts.
     */
    private static final long MAX_UP_TO_DATE_DIFF_TIME = 60 * 60 * 1000;// data is up to date for up to one hour

    /**
     * Result codes returned by getResultGeneralWarningType, which getGeneralWarningMsg turns into
     * localized text.
     */
    public static final int SUCCESS = 0;
    public static final int PARTIALLY_FAILED = 1;
    public static final int FAILED = 2;

    @SerializedName("refreshDate")
    @Expose
    private String refreshDateString = "";
    @SerializedName("rfidChargerResponse")
    @Expose
    private ArrayList<RfidChargerResponse> rfidChargersResponse = new ArrayList<>();
    @SerializedName("rfIdCards")
    @Expose
    private ArrayList<RFIDCard> cards = new ArrayList<>();

    public String getRefreshDateString() {
        return refreshDateString;
    }

    /**
     * Returns a fresh empty list when the field is null, so callers can always iterate; anything
     * added to that fresh list is not kept.
     */
    public ArrayList<RfidChargerResponse> getRfidChargersResponse() {
        return rfidChargersResponse == null ? new ArrayList<>() : rfidChargersResponse;
    }

    public ArrayList<RFIDCard> getCards() {
        return cards == null ? new ArrayList<>() : cards;
    }

    /**
     * Finds the earliest non-null last-modified date among the chargers and returns the parse of
     * that charger's date string, not the Date object itself; for chargers at 10:00 and 09:30 it
     * yields 09:30. Returns null when there are no chargers or no dated charger, when the string
     * is empty, or when parsing fails.
     */
    public Date getFirstLastChargerModifiedDate() {
        String targetDateString = "";
        Date targetDate = null;

        if (rfidChargersResponse == null) {
            return null;
        }

        for (RfidChargerResponse chargerResponse : rfidChargersResponse) {
            // A null target is always replaced, so an undated charger is passed over by the next
            // dated one, while a null date never replaces a target that is already set.
            if (targetDate == null || (chargerResponse.getLastModifiedDate() != null && targetDate.after(chargerResponse.getLastModifiedDate()))) {
                targetDate = chargerResponse.getLastModifiedDate();
                targetDateString = chargerResponse.getLastModifiedString();
            }
        }

        if (targetDate == null || targetDateString.isEmpty()) {
            return null;
        }

        // The pattern expects an offset such as +0200 after the milliseconds; a string without it
        // throws ParseException, and the method then returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        Date parsedDate = null;

        try {
            parsedDate = format.parse(targetDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsedDate;
    }

    public Date getRefreshDate() {
        if (refreshDateString == null || refreshDateString.isEmpty()) {
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        Date parsedDate = null;

        try {
            parsedDate = format.parse(refreshDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsedDate;
    }

    public Date getNormalizedRefreshDate(){
        if (refreshDateString == null || refreshDateString.isEmpty()) {
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        format.setTimeZone(TimeZone.getDefault());
        Date parsedDate = null;

        try {
            parsedDate = format.parse(refreshDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the date string, then the chargers, then the cards; readFromParcel and the Parcel
     * constructor read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.refreshDateString);
        dest.writeTypedList(this.rfidChargersResponse);
        dest.writeTypedList(this.cards);
    }

    public void readFromParcel(Parcel source) {
        this.refreshDateString = source.readString();
        this.rfidChargersResponse = source.createTypedArrayList(RfidChargerResponse.CREATOR);
        this.cards = source.createTypedArrayList(RFIDCard.CREATOR);
    }

    public SiteRfIdCardsResponse() {
    }

    protected SiteRfIdCardsResponse(Parcel in) {
        this.refreshDateString = in.readString();
        this.rfidChargersResponse = in.createTypedArrayList(RfidChargerResponse.CREATOR);
        this.cards = in.createTypedArrayList(RFIDCard.CREATOR);
    }

    public static final Parcelable.Creator<SiteRfIdCardsResponse> CREATOR = new Parcelable.Creator<SiteRfIdCardsResponse>() {
        @Override
        public SiteRfIdCardsResponse createFromParcel(Parcel source) {
            return new SiteRfIdCardsResponse(source);
        }

        @Override
        public SiteRfIdCardsResponse[] newArray(int size) {
            return new SiteRfIdCardsResponse[size];
        }
    };


    /**
     * Returns true when there are no chargers and no refresh date. Otherwise a charger fails if it
     * has no last-modified date or its date is before the refresh date, so with a refresh at 12:00
     * and chargers at 12:05 and 11:50 the result is false. Without a refresh date, only undated
     * chargers fail.
     */
    public boolean didAllChargersWereUpdated() {
        if (getRfidChargersResponse().isEmpty() && getRefreshDate() == null) {
            return true;
        }

        for (RfidChargerResponse rfidChargerResponse : getRfidChargersResponse()) {
            if (rfidChargerResponse.getLastModifiedDate() == null ||
                    (rfidChargerResponse.getLastModifiedDate() != null
                            && getRefreshDate() != null && rfidChargerResponse.getLastModifiedDate().before(getRefreshDate()))) {
                return false;
            }
        }

        return true;
    }

    public boolean finishRefreshWithWarnings() {
        return !didAllChargersWereUpdated();
    }

    public String getGeneralWarningMsg() {
        String string;
        switch (getResultGeneralWarningType()) {
            case FAILED:
                string = LocalizationManager.getInstance().getString("API_RFID_Snack_Bar_Full_Refresh_Failed_Body__MAX_40");
                break;
            case PARTIALLY_FAILED:
                string = LocalizationManager.getInstance().getString("API_RFID_Snack_Bar_Partially_Refresh_Failed_Body__MAX_40");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * If the oldest charger update was 30 minutes ago, the difference is 1,800,000 ms, under the
     * 3,600,000 limit, so the result is true; a future date gives a negative difference and also
     * passes.
     */
    public boolean isDataUpToDate() {
        Date lastModifiedDate = getFirstLastChargerModifiedDate();
        if (lastModifiedDate == null) {
            return false;
        }

        long diff = System.currentTimeMillis() - getFirstLastChargerModifiedDate().getTime();
        return diff <= MAX_UP_TO_DATE_DIFF_TIME;
    }

    /**
     * Copies each card with copy() before sorting, so the stored list keeps its order.
     */
    public ArrayList<RFIDCard> getSortedCopyOfCards() {
        ArrayList<RFIDCard> copyList = new ArrayList<>();
        for (RFIDCard card : getCards()) {
            copyList.add(card.copy());
        }
        return sortCards(copyList);
    }

    /**
     * Sorts by lowercase default name, then by status order; because Collections.sort is stable,
     * the second pass keeps name order within each status. Cards Zed (status 1), amy (0) and Bob
     * (0) end up as amy, Bob, Zed.
     */
    private ArrayList<RFIDCard> sortCards(ArrayList<RFIDCard> cardsList) {
        if (cardsList == null || cardsList.isEmpty()) {
            return new ArrayList<>();
        }
        Collections.sort(cardsList, new Comparator<RFIDCard>() {
            @Override
            public int compare(RFIDCard o1, RFIDCard o2) {
                return o1.getDefaultName().toLowerCase().compareTo(o2.getDefaultName().toLowerCase());
            }
        });
        Collections.sort(cardsList, new Comparator<RFIDCard>() {
            @Override
            public int compare(RFIDCard o1, RFIDCard o2) {
                return Integer.compare(o1.getStatusSortOrder(), o2.getStatusSortOrder());
            }
        });
        return cardsList;
    }

    /**
     * Uses the same per-charger test as didAllChargersWereUpdated. All chargers failing gives
     * FAILED and a mix gives PARTIALLY_FAILED; all chargers updated, or no chargers with a refresh
     * date set, gives SUCCESS.
     */
    public int getResultGeneralWarningType() {
        if (getRfidChargersResponse().isEmpty() && getRefreshDate() == null) {
            return SUCCESS;
        }

        boolean hasUpdatedCharger = false;
        boolean hasFailedCharger = false;
        for (RfidChargerResponse rfidChargerResponse : getRfidChargersResponse()) {
            if (rfidChargerResponse.getLastModifiedDate() == null ||
                    (rfidChargerResponse.getLastModifiedDate() != null
                            && getRefreshDate() != null && rfidChargerResponse.getLastModifiedDate().before(getRefreshDate()))) {
                hasFailedCharger = true;
            } else {
                hasUpdatedCharger = true;
            }
        }
        if (!hasUpdatedCharger && hasFailedCharger) {
            return FAILED;
        } else if (hasUpdatedCharger && hasFailedCharger) {
            return PARTIALLY_FAILED;
        }
        return SUCCESS;
    }

    /**
     * True for two or more charger entries; false when the list is null.
     */
    public boolean isMultiChargers() {
        return rfidChargersResponse != null && rfidChargersResponse.size() >= 2;
    }
}
