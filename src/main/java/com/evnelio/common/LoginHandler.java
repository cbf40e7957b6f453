package com.evnelio.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects the library's login screens to the host app: the host sets the listeners, and may hide
 * views of the login screen or lock it to portrait. It also names the preference keys under which
 * the login screens keep the chosen server URLs, and holds the account limitation flags of the
 * signed-in user.
 */
public class LoginHandler {

    /**
     * When true, the login screen is locked to portrait.
     */
    public static boolean isOnlyPortrait = false;

    /**
     * Ids of login screen views that the host does not want; the login screen hides them.
     */
    public static List<Integer> disableViewsList = new ArrayList<>();

    private static final String SERVER_URL_KEY = "server_url";
    private static final String HA_SERVER_URL_KEY = "ha_server_url";
    private static final String SERVICES_SERVER_URL_KEY = "services_server_url";

    private static LoginHandler sInstance;

    private LoginListener mLoginListener;
    private OnClearAllDataListener mOnClearAllDataListener;
    private boolean mShouldDisplayLimitedAccountMessage;
    private boolean mShouldDisplayPendingApprovalAccountMessage;

    public static synchronized LoginHandler getInstance() {
        if (sInstance == null) {
            sInstance = new LoginHandler();
        }
        return sInstance;
    }

    /**
     * Preference key of the main (gateway) server URL.
     */
    public String getServerURL() {
        return SERVER_URL_KEY;
    }

    /**
     * Preference key of the home automation server URL.
     */
    public String getHAServerURL() {
        return HA_SERVER_URL_KEY;
    }

    /**
     * Preference key of the services server URL.
     */
    public String getServicesServerURL() {
        return SERVICES_SERVER_URL_KEY;
    }

    public LoginListener getLoginListener() {
        return mLoginListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        mLoginListener = loginListener;
    }

    public OnClearAllDataListener getOnClearAllDataListener() {
        return mOnClearAllDataListener;
    }

    public void setOnClearAllDataListener(OnClearAllDataListener onClearAllDataListener) {
        mOnClearAllDataListener = onClearAllDataListener;
    }

    public boolean getShouldDisplayLimitedAccountMessage() {
        return mShouldDisplayLimitedAccountMessage;
    }

    public void setShouldDisplayLimitedAccountMessage(boolean shouldDisplay) {
        mShouldDisplayLimitedAccountMessage = shouldDisplay;
    }

    public boolean getShouldDisplayPendingApprovalAccountMessage() {
        return mShouldDisplayPendingApprovalAccountMessage;
    }

    public void setShouldDisplayPendingApprovalAccountMessage(boolean shouldDisplay) {
        mShouldDisplayPendingApprovalAccountMessage = shouldDisplay;
    }

    /**
     * Implemented by the host app, which decides where the user goes after each outcome.
     */
    public interface LoginListener {
        void onLoginSucceeded(Activity activity);

        void onLoginNotSignIn(Activity activity);

        /**
         * The library calls it with false when it ends the session itself: the server refused
         * the session, or the account lacks this app's service.
         */
        void onLogout(boolean isUserInitiated);
    }

    /**
     * Implemented by the host app to delete its own data when a user's data is cleared at login.
     */
    public interface OnClearAllDataListener {
        void clear(Activity activity);
    }
}
