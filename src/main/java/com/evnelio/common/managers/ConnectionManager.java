/*
 * Reports whether the device has a connected active network right now, through one lazily created
 * shared instance that keeps no state of its own.
 */
package com.evnelio.common.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a network connection right now.
 */
public class ConnectionManager {

    private static ConnectionManager instance;

    /**
     * Synchronized so that two threads calling this first at the same moment cannot each create an
     * instance.
     */
    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network the call gives null, which counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
