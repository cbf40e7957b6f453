package com.garveria.evnelio.mapper.models;

import android.text.TextUtils;

/**
 * An error answered by the server. Only its message and its description for the user are kept;
 * the code is what the caller already branched on.
 */
public class SEError {
    private final String message;
    private final String description;

    public SEError(String errorCode, String message, String description) {
        this.message = message;
        this.description = description;
    }

    /**
     * @return the description, or the message when there is no description
     */
    public String getErrorMessage() {
        return TextUtils.isEmpty(description) ? message : description;
    }
}
