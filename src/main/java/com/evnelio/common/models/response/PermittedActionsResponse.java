/*
 * Gson model that reads a list of permitted action strings from the JSON key that is literally
 * named "ArrayList".
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PermittedActionsResponse {

    @Expose
    @SerializedName("ArrayList")
    private ArrayList<String> permittedActions;

    public ArrayList<String> getPermittedActions() {
        return permittedActions;
    }

}
