/*
 * Shows messages with the application context and keeps at most one toast on screen by cancelling
 * the previous one first.
 */
package com.evnelio.common.managers;

import android.widget.Toast;

import com.evnelio.common.CommonInitializer;

public class ToastManager {

    private static ToastManager sToastManager = null;

    public static synchronized ToastManager getInstance() {
        if (sToastManager == null) {
            sToastManager = new ToastManager();
        }
        return sToastManager;
    }

    private Toast mToast;

    public ToastManager() {
    }

    public void showToast(String msg, int duration) {
        showToast(msg,duration,true);
    }

    /**
     * The two-argument overload passes true, so it shows nothing without session data; pass false
     * to show the message regardless.
     */
    public void showToast(String msg, int duration, boolean showOnlyIfSessionAvailable) {

        // Check Session Required
        if (showOnlyIfSessionAvailable && !CookieStoreManager.getInstance().isSessionDataAvailable()){
            // No session Data -> return
            return;
        }

        // Cancelling the last toast lets the new message replace it at once instead of queueing
        // behind it.
        if (mToast != null){
            mToast.cancel();
        }

        mToast = Toast.makeText(CommonInitializer.getInstance().getApplicationContext(), msg, duration);
        mToast.show();
    }
}
