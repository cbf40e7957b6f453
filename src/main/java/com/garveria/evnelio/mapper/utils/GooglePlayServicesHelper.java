package com.garveria.evnelio.mapper.utils;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServicesHelper {

    /**
     * The request code under which the error dialog's resolution returns to the activity, the same
     * one the activity uses to resolve connection failures itself.
     */
    private static final int REQUEST_CODE_RESOLVE_ERROR = 9000;

    private static GooglePlayServicesHelper instance;

    public static synchronized GooglePlayServicesHelper getInstance() {
        if (instance == null) {
            instance = new GooglePlayServicesHelper();
        }
        return instance;
    }

    /**
     * Shows Google Play services' own dialog for the error code (for example, to update the
     * services).
     */
    public void showErrorDialog(int errorCode, Activity activity) {
        GoogleApiAvailability.getInstance().showErrorDialogFragment(activity, errorCode, REQUEST_CODE_RESOLVE_ERROR);
    }
}
