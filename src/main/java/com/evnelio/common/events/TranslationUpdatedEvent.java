package com.evnelio.common.events;

/**
 * Posted (sticky) when a translation sync ends. A failure caused by the network carries no locale.
 */
public class TranslationUpdatedEvent {

    private final String mCurrentLocale;
    private final boolean mIsSuccessful;

    public TranslationUpdatedEvent(String currentLocale) {
        this(currentLocale, true);
    }

    public TranslationUpdatedEvent(boolean isSuccessful) {
        this(null, isSuccessful);
    }

    public TranslationUpdatedEvent(String currentLocale, boolean isSuccessful) {
        mCurrentLocale = currentLocale;
        mIsSuccessful = isSuccessful;
    }

    public String getCurrentLocale() {
        return mCurrentLocale;
    }

    public boolean isSuccessful() {
        return mIsSuccessful;
    }
}
