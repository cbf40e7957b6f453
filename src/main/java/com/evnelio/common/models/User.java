package com.evnelio.common.models;

/**
 * User event handled by LocalizationSyncHelper.onEvent, which syncs the translations of the user's
 * locale.
 */
public class User {

    private String locale;

    public User(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }
}
