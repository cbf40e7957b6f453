/*
 * Lazily builds one Google Analytics tracker with automatic activity tracking and caches it for
 * later calls.
 */
package com.evnelio.common.managers;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.evnelio.common.CommonInitializer;

public class TrackerManager {

    private static TrackerManager instance;
    /**
     * Static, so setTrackerId must run before the first getDefaultTracker call; the tracker is
     * built once with whatever id is set then, and later changes do not reach it.
     */
    private static String trackerID;

    public static synchronized TrackerManager getInstance() {
        if (instance == null) {
            instance = new TrackerManager();
        }
        return instance;
    }

    private Tracker mTracker;

    public TrackerManager() {
    }

    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());

            mTracker = analytics.newTracker(trackerID);
            mTracker.enableAutoActivityTracking(true);

        }
        return mTracker;
    }

    public static void setTrackerId(String trackerId) {
        TrackerManager.trackerID = trackerId;
    }
}
