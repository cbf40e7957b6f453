/*
 * Gson response model that maps the JSON "rfIdCards" array to a list of OldRFIDCard objects, on
 * top of HAValidationResult.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.HAValidationResult;
import com.evnelio.common.models.OldRFIDCard;

import java.util.ArrayList;

public class OldRFIDCardsResponse extends HAValidationResult {
    @Expose
    @SerializedName("rfIdCards")
    private ArrayList<OldRFIDCard> cards;

    public ArrayList<OldRFIDCard> getCards() {
        return cards;
    }
}
