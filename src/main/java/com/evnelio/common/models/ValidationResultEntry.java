package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.managers.LocalizationManager;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One message of a validation or publish result: a message key and the values for its
 * placeholders {0}, {1}, ... Read from XML or JSON, or built in code.
 */
@Root(strict = false)
public class ValidationResultEntry {

    private static final String API_KEY_PREFIX = "API_";

    @SerializedName("messageKey")
    @Expose
    @Element(name = "messageKey", required = false)
    private String messageKey;

    @SerializedName("params")
    @Expose
    @ElementList(name = "params", entry = "param", required = false)
    private List<String> params;

    public ValidationResultEntry() {
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    /**
     * The translation of "API_" plus the message key, with the params put into its placeholders.
     */
    public String getLocalizedMessage() {
        String[] placeHolders = params != null ? params.toArray(new String[0]) : new String[0];
        return LocalizationManager.getInstance().getString(API_KEY_PREFIX + messageKey, placeHolders);
    }
}
