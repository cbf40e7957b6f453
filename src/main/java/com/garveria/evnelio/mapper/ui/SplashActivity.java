/*
 * Routes each app launch to the right screen once translations for the right locale are loaded.
 * onCreate first checks for a web-link extra; otherwise it restores the account-limitation flags
 * and reads any Firebase dynamic link. When online, onStart registers on EventBus and starts a
 * translation sync. The resulting TranslationUpdatedEvent chooses between the SSO code exchange, a
 * regular or demo login, or the welcome screen. login fetches user details and may start another
 * sync when the user's locale differs from currentLocaleAsString, which loops back through
 * onEvent; offline launches are routed from the cached services list instead.
 */
package com.garveria.evnelio.mapper.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garveria.evnelio.mapper.DesignerServiceClient;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.events.TranslationUpdatedEvent;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.response.UserResponse;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.SSOUtil;
import com.evnelio.common.utils.TaskFinishedInterface;
import com.evnelio.common.utils.Utils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Public names of preference files and keys. SP_USER_DETAILS holds USER_NAME and
     * USER_SERVICES, and ACCOUNT_LIMITATION holds LIMITED_ACCOUNT and PENDING_APPROVAL_ACCOUNT, so
     * other classes can read the same entries.
     */
    public static final String USER_NAME = "user_name";
    public static final String USER_DETAILS_ACCOUNT_ID = "USER_DETAILS_ACCOUNT_ID";
    public static final String SP_USER_DETAILS = "sp_user_details";
    public static final String CUSTOM_ENVIRONMENT_SP = "custom_environment_sp";
    public static final String CUSTOM_ENVIRONMENT_IP = "CUSTOM_ENVIRONMENT_IP";
    public static final String USER_SERVICES = "user_services";
    public static final String ACCOUNT_LIMITATION = "AccountLimitation";
    public static final String PENDING_APPROVAL_ACCOUNT = "pendingApprovalAccount";
    public static final String LIMITED_ACCOUNT = "limitedAccount";
    /**
     * Counts failed translation syncs for this activity instance and is never reset. Failures one
     * to three each retry the sync; the fourth (count 4 > 3) sends the user to the welcome screen.
     */
    private int mTranslationSyncCount = 0;
    /**
     * Locale last requested by refreshTranslations. login compares the stored locale against it: a
     * mismatch means translations for the user's locale still have to be fetched. It starts null,
     * and a comparison with null is unequal, so the first check always forces a sync.
     */
    private String currentLocaleAsString;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Used for the SSO login event and the demo button event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        D.LogUserInfo();
        D.LogDeviceInfo();
        D.LogVersionInfo();
        // A "link" extra that is an http or https URL is opened in a viewer and the splash
        // finishes; returning here skips the limitation restore and dynamic-link setup.
        if (getIntent().getExtras()!=null) {
            if (getIntent().getExtras().get("link")!=null){
                String link = (String) getIntent().getExtras().get("link");
                if (URLUtil.isNetworkUrl(link)) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(i);
                    finish();
                    return;
                }
            }
        }
        initUI();
        // Restores the flags so LoginHandler has them even when the launch is offline and no user
        // details are fetched.
        loadUserLimitationsFromSP();
        initFirebaseDynamicLinks();
    }


    private void initUI() {
    }

    /**
     * Completes the SSO redirect. It reads the code and state query parameters from the launch
     * URI, and only exchanges the code when state equals the stored last_token_state. The stored
     * code verifier goes along with the code. A missing or mismatched state ends here without
     * navigating.
     */
    private void getToken() {

        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                String code = getIntent().getData().getQueryParameter("code");
                String state = getIntent().getData().getQueryParameter("state");
                // Clears the URI so a later TranslationUpdatedEvent does not see the auth redirect
                // again and re-exchange an already used code; it takes the login branch instead.
                getIntent().setData(null);

                SharedPreferences preferences = getSharedPreferences("token_sp", MODE_PRIVATE);
                String lastState = preferences.getString("last_token_state", "");
                String lastCodeVerifier = preferences.getString("last_code_verifier", "");

                if (state != null && state.equals(lastState)) {
                    getTokenFromServer(code, lastCodeVerifier);
                }
            }
        }
    }

    /**
     * On a successful exchange it logs in as a non-demo user and records a LOGIN analytics event
     * with method SSO. On failure it shows the welcome screen.
     */
    private void getTokenFromServer(String code, String verifier) {

        Handler handler = new Handler();
        SSOUtil.getTokenFromServer(this, code, verifier, new SSOUtil.OnFinishedSSOTask() {
            @Override
            public void onSuccess() {
                login(false);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.METHOD, "SSO");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
            }

            @Override
            public void onFail() {
                startWelcomeActivity();
            }
        });
    }

    /**
     * Opens the welcome screen with CLEAR_TOP and NEW_TASK. The splash itself is not finished
     * here.
     */
    private void startWelcomeActivity() {
        final Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Turns on session cookies, wipes any earlier cookies and stores the demo flag, then requests
     * user details. The demo flag must be stored first because the response handler reads
     * isDemoAccount to choose the locale source.
     */
    private void login(boolean isDemoLogin) {
        //when user is logged we set cookie session management to ON in class CookieStoreManager
        CookieStoreManager.getInstance().setAcceptCookies(true);
        CookieStoreManager.getInstance().deleteAllCookies(CommonInitializer.getInstance().getApplicationContext());

        if(!isDemoLogin) {
            SettingsManager.getInstance().setIsDemoAccount(this, false);
        } else if(isDemoLogin) {
            SettingsManager.getInstance().setIsDemoAccount(this, true);
            Bundle bundle = new Bundle();
            bundle.putString("action", "Demo Button");
            mFirebaseAnalytics.logEvent("Ui_Button_Press", bundle);
        }
        // Offline, the method only acts when the cached services list denies access; otherwise it
        // returns without navigating.
        if (ConnectionManager.getInstance().isConnected(this)) {
            ServiceClient.getInstance().getUserOperationsService().getUserDetails().enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    UserResponse userResponseDetail = response.body();
                    // A null body (for example an error response) or a user without a locale falls
                    // through to the welcome screen.
                    if (userResponseDetail != null && !TextUtils.isEmpty(userResponseDetail.locale)) {

                        Gson gson = new Gson();

                        String json = gson.toJson(userResponseDetail.services);

                        // Both commits write synchronously. The services list stored here is what
                        // HasUserAccess reads on later offline launches.
                        SharedPreferences.Editor spUserDetailsEditor = getSharedPreferences(SP_USER_DETAILS, MODE_PRIVATE).edit();
                        spUserDetailsEditor.putString(USER_NAME, userResponseDetail.firstName).commit();
                        spUserDetailsEditor.putString(USER_SERVICES, json).commit();

                        // A user lacking this app's service first gets their locale applied: the
                        // device locale for demo, otherwise the account locale. Example: if
                        // currentLocaleAsString is en_US and the user's locale is de_DE,
                        // translations refresh and onEvent calls login again. On that second pass
                        // the locales match and NoAccessActivity opens with the right language.
                        if (!userResponseDetail.services.contains(CommonInitializer.getInstance().getServiceName())){
                            if (SettingsManager.getInstance().isDemoAccount(SplashActivity.this))
                                SettingsManager.getInstance().setCurrentLocale(SplashActivity.this , Utils.getDeviceSupportedLocale());
                            else
                                SettingsManager.getInstance().setCurrentLocale(SplashActivity.this , userResponseDetail.locale);

                            if (SettingsManager.getInstance().getCurrentLocaleAsString(SplashActivity.this).equals(currentLocaleAsString)) {
                                final Intent noAccessIntent = new Intent(SplashActivity.this, NoAccessActivity.class);
                                noAccessIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(noAccessIntent);
                                return;
                            } else {
                                // Safe to register because onEvent unregisters before calling
                                // login; EventBus rejects a second registration of the same
                                // subscriber.
                                EventBus.getDefault().register(SplashActivity.this);
                                refreshTranslations();
                                return;
                            }
                        }
                        // The display name is built as "first last".
                        SettingsManager.getInstance().setEmailAndUsername(SplashActivity.this, userResponseDetail.email, userResponseDetail.firstName + " " + userResponseDetail.lastName);
                        SettingsManager.getInstance().setMetrics(SplashActivity.this, userResponseDetail.metrics);

                        if (SettingsManager.getInstance().isDemoAccount(SplashActivity.this)) {
                            SettingsManager.getInstance().setCurrentLocale(SplashActivity.this , Utils.getDeviceSupportedLocale());
                        } else {
                            SettingsManager.getInstance().setCurrentLocale(SplashActivity.this , userResponseDetail.locale);
                        }

                        // Role names are matched case-insensitively. The flags are only ever set
                        // to true here; values restored from preferences stay in place, and they
                        // are persisted only when a role is present.
                        if (userResponseDetail.accountRole != null) {
                            if (userResponseDetail.accountRole.equalsIgnoreCase("LimitedAccount")) {
                                LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(true);
                            }

                            if (userResponseDetail.accountRole.equalsIgnoreCase("PendingApprovalAccount")) {
                                LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(true);
                            }

                            saveAccountRoleOnSP();
                        }

                        // A changed locale triggers another sync whose event re-runs login. On the
                        // pass where the locales match, the access token is handed to the map's
                        // React side as a one-element array before the login listener is notified.
                        if (!SettingsManager.getInstance().getCurrentLocaleAsString(SplashActivity.this).equals(currentLocaleAsString)) {
                            EventBus.getDefault().register(SplashActivity.this);
                            refreshTranslations();
                        } else {
                            String currentAccessToken = SSOUtil.currentAccessToken.getAccessToken();
                            WritableNativeArray args = new WritableNativeArray();
                            args.pushString(currentAccessToken);
                            MapManager.getInstance().makeReactOperation("setAccessToken", args);
                            LoginHandler.getInstance().getLoginListener().onLoginSucceeded(SplashActivity.this);
                        }

                    }else {
                      startWelcomeActivity();
                    }

                }

                // Any transport failure sends the user to the welcome screen.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                    Log.d("devlog","error");
                    startWelcomeActivity();

                }
            });

        } else {
            if (!HasUserAccess())
            {
                final Intent intent = new Intent(SplashActivity.this, NoAccessActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

    }

    /**
     * Defaults to true. A missing or empty services entry, or JSON that parses to null, still
     * counts as access. It returns false only for a parsed list that lacks this app's service
     * name; for example, ["a","b"] with service "c" gives false.
     */
    private boolean HasUserAccess() {
        boolean HasUserAccess = true;
        Gson gson = new Gson();
        SharedPreferences preferences
                = getSharedPreferences(SP_USER_DETAILS, MODE_PRIVATE);
        String json = preferences.getString(USER_SERVICES, "");
        if (!TextUtils.isEmpty(json))
        {
            List<String> services = gson.fromJson(json,
                    new TypeToken<List<String>>(){}.getType());
            if (services !=  null && !services.contains(CommonInitializer.getInstance().getServiceName()))
                HasUserAccess = false;
        }
        return HasUserAccess;
    }

    /**
     * Persists the current LoginHandler flags so loadUserLimitationsFromSP can restore them on the
     * next launch.
     */
    private void saveAccountRoleOnSP() {
        SharedPreferences preferences = getSharedPreferences(ACCOUNT_LIMITATION, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(LIMITED_ACCOUNT , LoginHandler.getInstance().getShouldDisplayLimitedAccountMessage());
        editor.putBoolean(PENDING_APPROVAL_ACCOUNT , LoginHandler.getInstance().getShouldDisplayPendingApprovalAccountMessage());
        editor.commit();
    }

    /**
     * EventBus delivers TranslationUpdatedEvent to this method by its name. The event is first
     * cleared from EventBus's sticky store.
     */
    @SuppressWarnings("deprecation")
    public void onEvent(TranslationUpdatedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isSuccessful()) {


            // Unregistering before any login call keeps login's own register call from hitting an
            // already registered subscriber.
            if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this);

            D.m("TranslationUpdatedEvent: onLoginSucceeded");
                // In view-only mode the locale carried by the event becomes both the current and
                // the view-only locale.
                if (SettingsManager.getInstance().isViewOnlyMode()) {
                    SettingsManager.getInstance().setCurrentLocale(this, event.getCurrentLocale());
                    SettingsManager.getInstance().setViewOnlyLocale(event.getCurrentLocale());
                }

            // Decision order: an auth redirect URI leads to the code exchange. A stored token on a
            // non-demo account logs in normally, and a demo account with an in-memory access token
            // logs in as demo. Everything else goes to the welcome screen.
            if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString().contains("mapper://auth"))
                getToken();
            else {
                if (SSOUtil.getTokenFromSP(this) != null && !SettingsManager.getInstance().isDemoAccount(this))
                    login(false);
                else if (SettingsManager.getInstance().isDemoAccount(this) && SSOUtil.currentAccessToken != null && SSOUtil.currentAccessToken.getAccessToken() != null)
                    login(true);
                else
                    startWelcomeActivity();
            }
        }else {
            // In view-only mode a failed sync ends view-only mode and shows a no-connection toast
            // without retrying. Otherwise the sync is retried for the current locale until the
            // counter passes three.
            if (SettingsManager.getInstance().isViewOnlyMode()) {
                SettingsManager.getInstance().setViewOnlyMode(false);
                ToastManager.getInstance().showToast(this.getString(R.string.lbl_err_no_connection),Toast.LENGTH_LONG, false);
            }else {
                mTranslationSyncCount++;
                if (mTranslationSyncCount <= 3) {
                    LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(SplashActivity.this));
                } else {
                    startWelcomeActivity();
                }
            }
        }
    }

    /**
     * Both flags default to false when nothing has been saved yet.
     */
    private void loadUserLimitationsFromSP() {
        SharedPreferences preferences = getSharedPreferences(ACCOUNT_LIMITATION, MODE_PRIVATE);
        LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(preferences.getBoolean(LIMITED_ACCOUNT, false));
        LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(preferences.getBoolean(PENDING_APPROVAL_ACCOUNT, false));
    }

    /**
     * Passes a resolved dynamic link to QRUtils.UpdateQRFromLink. A launch without a link yields
     * null data and is ignored, and failures are only logged. The listeners are bound to this
     * activity, so they stop when it stops.
     */
    private void initFirebaseDynamicLinks() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if(pendingDynamicLinkData != null) {
                            Uri deepLink;
                            deepLink = pendingDynamicLinkData.getLink();

                            if (deepLink != null) {
                                D.m("deepLink: "+deepLink);
                                QRUtils.UpdateQRFromLink(deepLink.toString());
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        D.m(" \"getDynamicLink:onFailure  " + e.getMessage());
                    }
                });
    }

    /**
     * Without cached supported locales or a stored token, it first syncs the locale list and then
     * requests translations for the device locale. Otherwise it uses the stored current locale, or
     * stores and uses the device locale when none is set. Each branch records the requested locale
     * in currentLocaleAsString for login's comparison. In the first branch that happens only after
     * the locale list sync finishes.
     */
    private void refreshTranslations() {
        if (LocalizationSyncHelper.getInstance().loadSupportedLocales() == null || SSOUtil.getTokenFromSP(this) == null) {
            LocalizationSyncHelper.getInstance().syncSupportedLocales_5SecTimeout(new TaskFinishedInterface() {
                @Override
                public void onTaskFinished() {
                    LocalizationSyncHelper.getInstance().syncTranslation_5SecTimeout(Utils.getDeviceSupportedLocale());
                    currentLocaleAsString = Utils.getDeviceSupportedLocale();
                }
            });
        } else {
            Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(SplashActivity.this);
            if (currentLocale != null) {
                LocalizationSyncHelper.getInstance().syncTranslation_5SecTimeout(currentLocale.toString());
                currentLocaleAsString = currentLocale.toString();
            } else {
                SettingsManager.getInstance().setCurrentLocale(SplashActivity.this , Utils.getDeviceSupportedLocale());
                LocalizationSyncHelper.getInstance().syncTranslation_5SecTimeout(Utils.getDeviceSupportedLocale());
                currentLocaleAsString = Utils.getDeviceSupportedLocale();
            }
        }
    }

    /**
     * Online, the registration check is needed because the activity may still be registered after
     * a failed sync. The translation sync then drives the rest through onEvent. Offline, a user
     * without access goes to the welcome screen when no session data exists, else to
     * NoAccessActivity. A user with access and a stored non-demo token is reported as logged in
     * without any network call.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (ConnectionManager.getInstance().isConnected(this)) {
                if (!EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().register(this);
            refreshTranslations();
        } else {
            if (!HasUserAccess())
            {
                if (!CookieStoreManager.getInstance().isSessionDataAvailable()) {
                    Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else
                {
                    final Intent noAccessIntent = new Intent(SplashActivity.this, NoAccessActivity.class);
                    noAccessIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(noAccessIntent);
                }
                return;
            }
            if (SSOUtil.getTokenFromSP(this) != null && !SettingsManager.getInstance().isDemoAccount(this))
                LoginHandler.getInstance().getLoginListener().onLoginSucceeded(SplashActivity.this);
            else
                startWelcomeActivity();
        }
    }

    /**
     * Fetches the CSRF token with retries and stores it under csrf_token in designer_csrf_token.
     * When saveCsrfTokenRefresh is true, translations refresh after a successful read, after an
     * IOException while reading the body, and after a transport failure. A non-successful response
     * does not refresh.
     */
    private void getCSRFToken(final boolean saveCsrfTokenRefresh) {
        APIHelper.enqueueWithRetry(DesignerServiceClient.getInstance().getDesignerService().getCsrfToken(),
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String token = response.body().string();
                                SharedPreferences.Editor editor = getSharedPreferences("designer_csrf_token", MODE_PRIVATE).edit();
                                editor.putString("csrf_token", token).commit();
                                WritableNativeArray args = new WritableNativeArray();
                                args.pushString(token);
                                if (saveCsrfTokenRefresh)
                                    refreshTranslations();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (saveCsrfTokenRefresh)
                                refreshTranslations();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (saveCsrfTokenRefresh)
                            refreshTranslations();
                    }
                });
    }

    /**
     * Unregistering here stops translation events from reaching a stopped activity; onStart
     * registers again and starts a fresh sync.
     */
    @Override
    public void onStop(){
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onStop();
    }

}
