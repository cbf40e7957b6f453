package com.garveria.evnelio.mapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.garveria.evnelio.mapper.api.DesignerAPI;
import com.garveria.evnelio.mapper.api.LocalAPI;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.ui.SitesListActivity;
import com.garveria.evnelio.mapper.ui.WelcomeActivity;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.api.API;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.SSOUtil;
import com.google.firebase.FirebaseApp;

import designer.DesignerModelService;

/**
 * The Mapper application: sets up the common library for this app and decides where the user goes
 * after signing in, when nobody is signed in, and after a logout.
 */
public class MapperApplication extends Application {

    /**
     * The service a user's account must hold to use this app.
     */
    private static final String SERVICE_NAME = "SiteMapper";
    private static final String SUPPORT_EMAIL = "mapper-support@vendor.example";
    private static final String TRACKER_ID = "UA-00000000-1";
    /**
     * How many log files D keeps in each log directory.
     */
    private static final int MAX_LOG_FILES = 20;

    private static MapperApplication sInstance;

    public static MapperApplication get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Where the platform does not run FirebaseInitProvider first, as under a JVM host.
        FirebaseApp.initializeApp(this);

        // Before anything else of the library: D and the service clients read it when they load.
        CommonInitializer.init(this, LoginActivity.MAPPER_APP_NAME, SERVICE_NAME, SUPPORT_EMAIL, false,
                API.class, LocalAPI.class, DesignerAPI.class);
        D.Init(true, MAX_LOG_FILES);
        TrackerManager.setTrackerId(TRACKER_ID);
        // The designer model that the map's operations run on: the React Native host with its
        // script bundle in the real app, its stand-in here.
        DesignerModelService.register();

        LoginHandler.getInstance().setLoginListener(mLoginListener);
    }

    private final LoginHandler.LoginListener mLoginListener = new LoginHandler.LoginListener() {
        @Override
        public void onLoginSucceeded(Activity activity) {
            // A demo account's sites are kept apart from the real ones.
            SolarSite.TABLE_NAME = SettingsManager.getInstance().isDemoAccount(activity)
                    ? SolarSite.DEMO_TABLE_NAME : SolarSite.REAL_TABLE_NAME;

            Intent intent = new Intent(activity, SitesListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }

        @Override
        public void onLoginNotSignIn(Activity activity) {
            Intent intent = new Intent(activity, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

        @Override
        public void onLogout(boolean isUserInitiated) {
            logout(MapperApplication.this, isUserInitiated);
        }
    };

    /**
     * Ends the session on this device: cookies, tokens, the signed-in user's details and account
     * limitations, and a demo account's locale; the real sites table is used again. The sites
     * stored on the device stay. Then the Welcome screen opens as the only screen of the task.
     *
     * @param isUserInitiated false when the session ended without the user asking (the server
     *                        refused it, or the account lacks this app's service)
     */
    public void logout(Context context, boolean isUserInitiated) {
        D.m("Logout - " + (isUserInitiated ? "requested by the user" : "the session has ended"));

        // Answers still arriving for the ended session must not bring its cookies back.
        CookieStoreManager.getInstance().setAcceptCookies(false);
        CookieStoreManager.getInstance().deleteAllCookies(context);
        SSOUtil.clearToken(context);
        context.getSharedPreferences("designer_csrf_token", Context.MODE_PRIVATE).edit().clear().commit();

        if (SettingsManager.getInstance().isDemoAccount(context)) {
            SettingsManager.getInstance().resetCurrentLocale(context);
            LocalizationSyncHelper.getInstance().clearSupportedLocales();
            SettingsManager.getInstance().setIsDemoAccount(context, false);
        }

        LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(false);
        LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(false);
        context.getSharedPreferences(LoginActivity.ACCOUNT_LIMITATION, Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences(LoginActivity.SP_USER_DETAILS, Context.MODE_PRIVATE).edit().clear().commit();

        SolarSite.TABLE_NAME = SolarSite.REAL_TABLE_NAME;

        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
