/*
 * Keeps the app's translations, user details and supported-locale list in step with the server
 * through one lazily created shared instance. Translation downloads store their result in
 * LocalizationManager and announce the outcome as sticky TranslationUpdatedEvent posts on
 * EventBus, or through a caller-supplied LocalizationSyncInterface in one variant. syncUserDetails
 * registers the instance on EventBus, fetches the user, persists the user's details and role,
 * updates Firebase topic subscriptions and posts the user sticky, which reaches onEvent while
 * still registered and so starts a translation download for the user's locale. Supported locales
 * are fetched only when LocalizationManager holds none, unless a call forces it. All such fetches
 * share one in-flight call that a newer request cancels, and the locale codes are cached as JSON
 * in SharedPreferences for loadSupportedLocales.
 */
package com.evnelio.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.events.TranslationUpdatedEvent;
import com.evnelio.common.models.AccountResponse;
import com.evnelio.common.models.LocaleInfoResponse;
import com.evnelio.common.models.response.LocalesListResponse;
import com.evnelio.common.models.response.TranslationResponse;
import com.evnelio.common.models.response.UserResponse;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.TaskFinishedInterface;
import com.evnelio.common.utils.WatchTaskFinishedInterface;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalizationSyncHelper {
    public static final String IS_EVNELIO_USER = "is_evnelio_user";
    public static final String USER_TYPE = "user_type";
    /**
     * Compared with the account id in PersistUserResponse and in the analytics dimension of
     * syncUserDetails; no other id gets the special role.
     */
    public static final int EVNELIO_USER_ID = 32;
    /**
     * Key and preferences file for the JSON-encoded list of supported locale codes, written by
     * saveSupportedLocalesOnSP and read by loadSupportedLocales.
     */
    private static final String SUPPORTED_LOCALES = "supported_locales";
    private static final String SP_SUPPORTED_LOCALES = "sp_supported_locales";

    private static LocalizationSyncHelper instance;
    private String accountRole;
    /**
     * Set through setSiteListListener. syncUserDetails passes it to PersistUserResponse and calls
     * onUserDetailsLoaded on it once a usable user has been handled.
     */
    private SiteListListener siteListListener;
    /**
     * One call slot shared by all three supported-locale methods. Starting a new request cancels
     * the previous one, and each callback checks isCanceled, so a superseded request stays silent.
     */
    private Call<LocalesListResponse> supportedLocalesResponseCall;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized LocalizationSyncHelper getInstance() {
        if (instance == null) {
            instance = new LocalizationSyncHelper();
        }
        return instance;
    }

    /**
     * EventBus 2 throws if an object registers twice, so the check lets syncUserDetails run
     * repeatedly without failing.
     */
    private void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The check turns repeated calls into no-ops, for example when a second request finishes after
     * the first has already unregistered.
     */
    private void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Invoked by EventBus through reflection while this instance is registered. Every posted
     * UserResponse triggers a translation download for that user's locale.
     */
    @SuppressWarnings("unused")
    public void onEvent(UserResponse user) {
        // Because syncUserDetails posts the user before it unregisters, this runs for each usable
        // user response it receives.
        syncTranslation(user.getLocale());
    }

    /*
    Async
     */
    public void syncTranslation(final String localeCode) {
        // Runs before the null check, so LocalizationManager receives the requested code even when
        // it is null and no download follows.
        LocalizationManager.getInstance().updateLocale(localeCode);
        if (localeCode != null) {
            Call<TranslationResponse> call = ServiceClient.getInstance().getLocalizationService().
                getTranslation(localeCode);
            // The result returns through the anonymous Callback; only the outcome below decides
            // which event is posted.
            APIHelper.enqueueWithRetry(call, new Callback<TranslationResponse>() {
                @Override
                public void onResponse(Call<TranslationResponse> call,
                    Response<TranslationResponse> response) {
                    // Success needs a 2xx status, a body and a non-empty translation set. A 200
                    // response with no translations counts as a failure and leaves the existing
                    // translations in place.
                    if (response.isSuccessful() && response.body() != null && response.body().getTranslations() != null &&
                        response.body().getTranslations().size() > 0) {
                        D.m("Translations updated successfully for: " + localeCode);
                        LocalizationManager.getInstance().setTranslations(response.body().getTranslations());
                        // Posted sticky, so a subscriber that registers later still receives the
                        // latest outcome for this locale.
                        EventBus.getDefault().postSticky(new TranslationUpdatedEvent
                            (localeCode));
                    } else {
                        EventBus.getDefault().postSticky(new TranslationUpdatedEvent
                            (localeCode, false));
                    }
                }

                @Override
                public void onFailure(Call<TranslationResponse> call, Throwable t) {
                    t.printStackTrace();
                    // This failure event carries no locale code, unlike the unsuccessful-response
                    // case, so subscribers cannot tell which locale failed.
                    EventBus.getDefault().postSticky(new TranslationUpdatedEvent(false));
                }
            });
        } else {
            D.e("syncTranslation failure, localeCode is null");
            // A null code still produces a failure event, so listeners waiting on a translation
            // update are not left without an answer.
            EventBus.getDefault().postSticky(new TranslationUpdatedEvent(false));
        }
    }

    /**
     * Reports only through the given callback and posts no EventBus event. Unlike syncTranslation,
     * it does not call updateLocale, so only the translations change and the current locale does
     * not.
     */
    public void syncTranslationCallback(final String localeCode, final
    LocalizationSyncInterface callback) {
        if (localeCode != null) {
            Call<TranslationResponse> call = ServiceClient.getInstance().getLocalizationService().
                    getTranslation(localeCode);
            APIHelper.enqueueWithRetry(call, new Callback<TranslationResponse>() {
                @Override
                public void onResponse(Call<TranslationResponse> call,
                                       Response<TranslationResponse> response) {
                    // The error paths are kept apart: an empty 2xx response gives a fixed message,
                    // while an HTTP error gives the server message with its code, for example "Not
                    // Found(404)".
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getTranslations() != null &&
                                response.body().getTranslations().size() > 0) {
                            D.m("Translations updated successfully for: " + localeCode);
                            LocalizationManager.getInstance().setTranslations(response.body().getTranslations());
                            if (callback != null)
                                callback.onSuccess(localeCode);
                        } else {
                            if (callback != null)
                                callback.onFailure(localeCode, "Error: Body null or no translations");
                        }
                    } else {
                        if (callback != null)
                            callback.onFailure(localeCode,
                                    response.message() + "(" + response.code() + ")");
                    }
                }

                @Override
                public void onFailure(Call<TranslationResponse> call, Throwable t) {
                    // A cancelled call reports nothing to the callback, so cancelling is silent
                    // rather than an error.
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        if (callback != null) {
                            callback.onFailure(localeCode, t.getMessage());
                        }
                    }
                }
            });
        } else {
            D.e("syncTranslation failure, localeCode is null");
            // The failure callback gets null as the locale code, so implementations must accept a
            // null first argument.
            if (callback != null) callback.onFailure(null, "syncTranslation failure, localeCode is null");
        }
    }


    /**
     * A null code is dropped without any event, unlike syncTranslation, which posts a failure
     * event for null.
     */
    public void syncTranslation_5SecTimeout(String localeCode) {
        if (localeCode != null) {
            syncTranslation_5SecTimeout(localeCode, null);
        }
    }


    /**
     * Uses the five-second-timeout endpoint and a plain enqueue instead of
     * APIHelper.enqueueWithRetry. It does not call updateLocale, but it posts the same sticky
     * events as syncTranslation before handing the raw outcome on.
     */
    public void syncTranslation_5SecTimeout(final String localeCode,
        final Callback<TranslationResponse> externalCallback) {
        if (localeCode != null) {
            Call<TranslationResponse> call = ServiceClient.getInstance().
                getLocalizationService().getTranslation_Timeout5Sec(localeCode);
            call.enqueue(new Callback<TranslationResponse>() {
                @Override
                public void onResponse(Call<TranslationResponse> call,
                    Response<TranslationResponse> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getTranslations() != null &&
                        response.body().getTranslations().size() > 0) {
                        LocalizationManager.getInstance().setTranslations(response.body().
                            getTranslations());
                        EventBus.getDefault().postSticky(new TranslationUpdatedEvent
                            (localeCode));
                    } else {
                        EventBus.getDefault().postSticky(new TranslationUpdatedEvent
                            (localeCode, false));
                    }
                    // Forwarded whatever the outcome, and only after the sticky event has been
                    // posted, so the external callback can rely on the event already being
                    // present.
                    if (externalCallback != null) externalCallback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<TranslationResponse> call, Throwable t) {
                    t.printStackTrace();
                    // The failure event carries no locale code, the same as in syncTranslation.
                    EventBus.getDefault().postSticky(new TranslationUpdatedEvent(false));
                    if (externalCallback != null) externalCallback.onFailure(call, t);
                }
            });
        }
    }

    /**
     * Used where no listener needs the limited-account notification.
     */
    public static void PersistUserResponse(UserResponse user) {
        PersistUserResponse(user, null);
    }

    /**
     * A null user writes nothing. Otherwise the user's details and derived role go to two
     * SharedPreferences files, Firebase Analytics, LoginHandler and SettingsManager, so later
     * reads through SettingsManager.getAccount return the role computed here.
     */
    public static void PersistUserResponse(UserResponse user, SiteListListener siteListListener) {
        String role;
        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();
        if (user != null) {
            SharedPreferences userDetailsSharedPreferences = applicationContext.getSharedPreferences("sp_user_details",
                Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = userDetailsSharedPreferences.edit();
            // trustedInstaller is a nullable Boolean, and null is stored as false.
            boolean isTrustedInstaller = user.trustedInstaller != null && user.trustedInstaller;
            editor.putBoolean("USER_DETAILS_TRUSTED_INSTALLER",
                    isTrustedInstaller);
            editor.putString("user_name", user.firstName);

            AccountResponse account = user.getAccount();
            // Role rule: no account means "Owner". An account means "Installer", unless its id
            // equals EVNELIO_USER_ID (32), which gives the special role. The analytics dimension
            // and IS_EVNELIO_USER repeat this same rule.
            if (account != null) {
                // The account id is written only when an account exists. Nothing here removes it,
                // so an id stored earlier stays when the user has no account.
                editor.putLong("USER_DETAILS_ACCOUNT_ID", user.getAccount().getAccountId());
                role = "Installer";
                if (account.getAccountId() == EVNELIO_USER_ID) {
                    role = "Evnelio";
                }
            } else {
                role = "Owner";
            }

            FirebaseAnalytics.getInstance(applicationContext).setUserProperty(
                    "Role",
                    role);
            // commit writes synchronously, so the user-detail values are on disk before the role
            // flags and SettingsManager updates below.
            editor.commit();
            // These two checks only ever set the LoginHandler flags to true and never clear them.
            // A role matching neither check leaves the flags as they were, and saveAccountRoleOnSP
            // then stores those values.
            if (user.accountRole != null) {
                if (user.accountRole.equalsIgnoreCase("LimitedAccount")) {
                    LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(true);
                    if(siteListListener != null){
                        siteListListener.onLimitedUser();
                    }
                }
                // Pending approval also triggers onLimitedUser; the listener has no separate
                // callback for this case.
                if (user.accountRole.equalsIgnoreCase("PendingApprovalAccount")) {
                    LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(true);
                    if(siteListListener != null){
                        siteListListener.onLimitedUser();
                    }
                }
                // Runs only when accountRole is non-null, so the stored limitation flags are not
                // updated for users without a role.
                saveAccountRoleOnSP();
            }

            SettingsManager.getInstance().setAccount(CommonInitializer.getInstance().getApplicationContext(),
                    role);
            // The display name joins first and last name with one space, for example "Ana" and
            // "Lee" give "Ana Lee".
            SettingsManager.getInstance().setEmailAndUsername(applicationContext, user.email,
                    user.firstName + " " + user.lastName);
            SettingsManager.getInstance().setMetrics(applicationContext, user.metrics);

            // A separate preferences file, also read by subscribeToTopics, holds the flag computed
            // by the same account-id rule as the role.
            SharedPreferences userTypePreferences = applicationContext.getSharedPreferences(USER_TYPE, Context.MODE_PRIVATE);
            editor = userTypePreferences.edit();
            editor.putBoolean(IS_EVNELIO_USER, user.getAccount() != null && user.getAccount().getAccountId() == EVNELIO_USER_ID);
            editor.commit();
        }
    }

    /**
     * Copies LoginHandler's current limited and pending-approval flags into the
     * "AccountLimitation" preferences, so the stored values follow whatever LoginHandler holds at
     * that moment.
     */
    private static void saveAccountRoleOnSP() {
        SharedPreferences accountLimitationSP = CommonInitializer.getInstance().getApplicationContext().
            getSharedPreferences("AccountLimitation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = accountLimitationSP.edit();
        editor.putBoolean("limitedAccount", LoginHandler.getInstance().getShouldDisplayLimitedAccountMessage());
        editor.putBoolean("pendingApprovalAccount", LoginHandler.getInstance().getShouldDisplayPendingApprovalAccountMessage());
        editor.commit();
    }

    public void syncUserDetails() {
        // Registers before the request so that the UserResponse posted below reaches onEvent. The
        // registration ends only on a usable response or a network failure. An unsuccessful
        // response or an empty locale leaves this instance registered.
        register();
        Call<UserResponse> call = ServiceClient.getInstance().
            getUserOperationsService().getUserDetails();
        APIHelper.enqueueWithRetry(call, new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, final Response<UserResponse> response) {
                if (response.isSuccessful()) {
                    final UserResponse userResponse = response.body();
                    // A null body or an empty locale skips every step below, including unregister
                    // and the listener callback.
                    if (userResponse != null && !TextUtils.isEmpty(userResponse.getLocale())) {
                        PersistUserResponse(userResponse, siteListListener);
                        // Must follow PersistUserResponse, because the role topic is read back
                        // through SettingsManager.getAccount after the persist call has written
                        // it. It also runs before setCurrentLocale, so subscribeToTopics still
                        // sees the previous locale and can unsubscribe from it.
                        subscribeToTopics(userResponse.getLocale(), SettingsManager.getInstance().
                                        getAccount(CommonInitializer.getInstance().getApplicationContext()));
                        SettingsManager.getInstance().setCurrentLocale(
                                CommonInitializer.getInstance().getApplicationContext(),
                                userResponse.getLocale());
                        // Sends a "Site List"/"Refresh" event on the default tracker, with custom
                        // dimension 1 holding the role.
                        Tracker t = TrackerManager.getInstance().getDefaultTracker();
                        t.send(new HitBuilders.EventBuilder("Site List", "Refresh")
                            .setCustomDimension(1,
                                userResponse.getAccount() != null ? (userResponse.getAccount().
                                    getAccountId()
                                    == EVNELIO_USER_ID ?
                                    "Evnelio" : "Installer") : "Owner")
                            .build());

                        // Runs on a new thread so the callback thread is not blocked. This means
                        // the LocalizationManager locale may be set before or after the sticky
                        // post below.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                LocalizationManager.getInstance().setCurrentLocale(
                                            CommonInitializer.getInstance().getApplicationContext(),
                                        response.body().getLocale());
                            }
                        }).start();


                        // onEvent uses EventBus's default posting-thread mode, so it runs inside
                        // this post, before unregister, and starts syncTranslation for the user's
                        // locale. The sticky post also reaches later subscribers.
                        EventBus.getDefault().postSticky(response.body());
                        unregister();
                        // Notified last, after the user details are persisted and the translation
                        // download has started.
                        if(siteListListener != null){
                            siteListListener.onUserDetailsLoaded();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                t.printStackTrace();
                // A network failure only unregisters; the listener is not told.
                unregister();
            }
        });
    }

    /**
     * Subscribes the device to Firebase topics for the app name, the platform, the locale, the
     * role and the app version, and unsubscribes from the stale locale, role and version topics.
     * Any exception, such as a missing package entry or a null locale or environment value, is
     * printed and skips every later step.
     */
    public void subscribeToTopics(String mLocale, String account) {
        try {
            SharedPreferences pref = CommonInitializer.getInstance().getApplicationContext()
                    .getSharedPreferences(USER_TYPE, Context.MODE_PRIVATE);
            FirebaseMessaging.getInstance().subscribeToTopic(CommonInitializer.getInstance().getAppName());
            FirebaseMessaging.getInstance().subscribeToTopic("Android");
            FirebaseMessaging.getInstance().subscribeToTopic(mLocale);
            // Compares the locale stored in SettingsManager with the new one. For example, with a
            // stored "en" and a new "de", the device subscribes to "de" and unsubscribes from
            // "en". The old topic is lower-cased before unsubscribing, while the new one is
            // subscribed as given.
            if (!SettingsManager.getInstance().getCurrentLocale(CommonInitializer
                    .getInstance().getApplicationContext()).
                    toString().equalsIgnoreCase(mLocale)) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(SettingsManager.getInstance().getCurrentLocale(CommonInitializer
                        .getInstance().getApplicationContext()).
                        toString().toLowerCase());
            }
            FirebaseMessaging.getInstance().subscribeToTopic(account);
            // Uses the current role as the default, so when no "Role" value is stored, the two
            // values match and nothing is unsubscribed.
            if (!(pref.getString("Role", account).equals(account))) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(pref.getString("Role", account));
            }
            String mCurrentAppVersion = CommonInitializer.getInstance().getApplicationContext().getPackageManager().getPackageInfo(CommonInitializer.getInstance().getApplicationContext()
                    .getPackageName(), 0).versionName;
            FirebaseMessaging.getInstance().subscribeToTopic(mCurrentAppVersion);
            // On the first run the default equals the current version, so nothing is unsubscribed.
            // If the stored value is "1.2" and the app is now "1.3", the device leaves the "1.2"
            // topic.
            if (!(pref.getString("version", mCurrentAppVersion).equals(mCurrentAppVersion))) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(pref.getString("version", mCurrentAppVersion));
            }
            // Stores the current version so the next call compares against it; apply writes
            // asynchronously.
            pref.edit().putString("version",(mCurrentAppVersion)).apply();
            // subscribe to RND topic only on the RND environments
            String mSelectedEnv = ServiceClient.getInstance().mSelectedEnvUrl;
            // The selected base URL is matched case-insensitively against three fixed
            // environments. Any other selection actively unsubscribes from the RND topic, so
            // switching away from an RND environment removes it.
            if (mSelectedEnv.equalsIgnoreCase("https://rnd.example/apigw/api/") ||
                        mSelectedEnv.equalsIgnoreCase("http://rnd01-fe.example:8080/apigw/api/") ||
                    mSelectedEnv.equalsIgnoreCase("http://rnd02-fe.example:8080/apigw/api/")) {
                FirebaseMessaging.getInstance().subscribeToTopic("RND");
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("RND");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void syncSupportedLocales(final TaskFinishedInterface caller) {
        // Not forced, so locales already held in memory are reused.
        syncSupportedLocales(caller, false);
    }

    public synchronized void syncSupportedLocales(final TaskFinishedInterface caller, boolean forceCall) {
        // When locales are already in memory and the call is not forced, no request is made and
        // the caller is told at once that it has finished.
        if (forceCall || LocalizationManager.getInstance().getSupportedLocales() == null ||
            LocalizationManager.getInstance().getSupportedLocales().isEmpty()) {
            if (supportedLocalesResponseCall != null) {
                supportedLocalesResponseCall.cancel();
            }
            // Retrofit calls run only once, so a fresh clone is taken for each request. The
            // previous call is cancelled first so that only the newest one reports back.
            supportedLocalesResponseCall = ServiceClient.getInstance().
                getLocalizationService().getSupportedLocales().clone();
            APIHelper.enqueueWithRetry(supportedLocalesResponseCall,
                new Callback<LocalesListResponse>() {
                    @Override
                    public void onResponse(Call<LocalesListResponse> call,
                                           Response<LocalesListResponse> response) {
                        // An unsuccessful response or an empty locale list leaves memory and cache
                        // unchanged and sends the caller no callback at all.
                        if (response.isSuccessful() && !call.isCanceled() && response.body() != null &&
                                response.body().getLocales() != null && response.body().getLocales().size() > 0) {
                            LocalizationManager.getInstance().setSupportedLocales(response.body().
                                getLocales());
                            // Only the locale codes are cached on disk; the full
                            // LocaleInfoResponse objects stay in LocalizationManager.
                            List<String> localeCodes = new ArrayList<>();
                            for (LocaleInfoResponse locale : response.body().getLocales()) {
                                localeCodes.add(locale.getCode());
                            }
                            saveSupportedLocalesOnSP(localeCodes);
                            if (caller != null) {
                                caller.onTaskFinished();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LocalesListResponse> call, Throwable t) {
                        // A network failure also reports onTaskFinished, so callers see the same
                        // signal as on success and must check LocalizationManager to tell the two
                        // apart.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            if (caller != null) {
                                caller.onTaskFinished();
                            }
                        }
                    }
                });
        } else if (caller != null) {
            caller.onTaskFinished();
        }
    }

    /**
     * Same cache check and cancellation as syncSupportedLocales, without the force option and
     * without the retry helper. Failures are reported through onTaskFailed instead of
     * onTaskFinished.
     */
    public synchronized void syncSupportedLocalesForWatch(final WatchTaskFinishedInterface caller) {
        if (LocalizationManager.getInstance().getSupportedLocales() == null ||
                LocalizationManager.getInstance().getSupportedLocales().isEmpty()) {
            if (supportedLocalesResponseCall != null) {
                supportedLocalesResponseCall.cancel();
            }
            supportedLocalesResponseCall = ServiceClient.getInstance().
                    getLocalizationService().getSupportedLocales().clone();
            supportedLocalesResponseCall.enqueue(new Callback<LocalesListResponse>() {
                @Override
                public void onResponse(Call<LocalesListResponse> call,
                                       Response<LocalesListResponse> response) {
                    // A successful response with an empty list notifies the caller of nothing;
                    // only an unsuccessful, uncancelled response reaches the error branch.
                    if (response.isSuccessful() && !call.isCanceled()) {
                        if (response.body() != null && response.body().getLocales() != null &&
                                response.body().getLocales().size() > 0) {
                            LocalizationManager.getInstance().setSupportedLocales(response.body().
                                    getLocales());
                            List<String> localeCodes = new ArrayList<>();
                            for (LocaleInfoResponse locale : response.body().getLocales()) {
                                localeCodes.add(locale.getCode());
                            }
                            saveSupportedLocalesOnSP(localeCodes);
                            if (caller != null) {
                                caller.onTaskFinished();
                            }
                        }
                    } else if (!call.isCanceled() && caller != null) {
                        // The error text is the raw error body. It falls back to "unknown" when
                        // the body is missing or cannot be read.
                        String errorMessage = "unknown";
                        try {
                            if (response != null && response.errorBody() != null) {
                                errorMessage = response.errorBody().string();
                            }
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                        caller.onTaskFailed(errorMessage);
                    }
                }

                @Override
                public void onFailure(Call<LocalesListResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        if (caller != null) {
                            String errorMessage = "unknown";
                            // Falls back to "unknown" when the throwable has no message.
                            if (t != null && t.getMessage() != null) {
                                errorMessage = t.getMessage();
                            }
                            caller.onTaskFailed(errorMessage);
                        }
                    }
                }
            });
        } else if (caller != null) {
            caller.onTaskFinished();
        }
    }

    /**
     * Behaves like syncSupportedLocales without force, but uses the five-second-timeout endpoint
     * and a plain enqueue, so no retry helper is involved.
     */
    public synchronized void syncSupportedLocales_5SecTimeout(final TaskFinishedInterface caller) {
        if (LocalizationManager.getInstance().getSupportedLocales() == null ||
                LocalizationManager.getInstance().getSupportedLocales().isEmpty()) {
            if (supportedLocalesResponseCall != null) {
                supportedLocalesResponseCall.cancel();
            }
            supportedLocalesResponseCall = ServiceClient.getInstance().
                    getLocalizationService().getSupportedLocales_Timeout5Sec().clone();
            supportedLocalesResponseCall.enqueue(new Callback<LocalesListResponse>() {
                @Override
                public void onResponse(Call<LocalesListResponse> call,
                                       Response<LocalesListResponse> response) {
                    if (response.isSuccessful() && !call.isCanceled() && response.body() != null && response.body().getLocales() != null &&
                            response.body().getLocales().size() > 0) {
                        LocalizationManager.getInstance().setSupportedLocales(response.body().
                                getLocales());
                        List<String> localeCodes = new ArrayList<>();
                        for (LocaleInfoResponse locale : response.body().getLocales()) {
                            localeCodes.add(locale.getCode());
                        }
                        saveSupportedLocalesOnSP(localeCodes);
                        if (caller != null) {
                            caller.onTaskFinished();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LocalesListResponse> call, Throwable t) {
                    // Failures, like successes, are reported as finished.
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        if (caller != null) {
                            caller.onTaskFinished();
                        }
                    }
                }
            });
        } else if (caller != null) {
            caller.onTaskFinished();
        }
    }

    /**
     * Same as the one-argument syncTranslation_5SecTimeout: a null code is ignored and no event is
     * posted.
     */
    public void syncTranslationForWatch_5SecTimeout(String localeCode) {
        if (localeCode != null) {
            syncTranslation_5SecTimeout(localeCode, null);
        }
    }

    public void syncTranslationForWatch(final String localeCode) {
        if (localeCode != null) {
            // Delegates to syncTranslation; the null check here means a null code posts no failure
            // event.
            syncTranslation(localeCode);
        }
    }

    /**
     * Differs from syncTranslation_5SecTimeout in when events are posted. A successful but empty
     * response posts nothing, and a cancelled call posts no failure event, but the external
     * callback is still called in every case.
     */
    public void syncTranslationForWatch_5SecTimeout(final String localeCode,
                                                    final Callback<TranslationResponse> externalCallback) {
        if (localeCode != null) {
            Call<TranslationResponse> call = ServiceClient.getInstance().
                    getLocalizationService().getTranslation_Timeout5Sec(localeCode);
            call.enqueue(new Callback<TranslationResponse>() {
                @Override
                public void onResponse(Call<TranslationResponse> call,
                                       Response<TranslationResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getTranslations() != null && response.body().getTranslations().size() > 0) {
                            LocalizationManager.getInstance().setTranslations(response.body().
                                    getTranslations());
                            EventBus.getDefault().postSticky(new TranslationUpdatedEvent
                                    (localeCode));
                        }
                    } else if (!call.isCanceled()) {
                        EventBus.getDefault().postSticky(new TranslationUpdatedEvent
                                (localeCode, false));
                    }
                    // Called even for cancelled calls, so the external callback must handle a
                    // response or failure that arrives after cancellation.
                    if (externalCallback != null) externalCallback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<TranslationResponse> call, Throwable t) {
                    t.printStackTrace();
                    if (!call.isCanceled()) {
                        EventBus.getDefault().postSticky(new TranslationUpdatedEvent(false));
                    }
                    if (externalCallback != null) externalCallback.onFailure(call, t);
                }
            });
        }
    }

    /**
     * Stores the codes as a JSON array string, for example ["en","de"]; apply writes in the
     * background.
     */
    private void saveSupportedLocalesOnSP(List<String> supportedLocales) {
        Gson gson = new Gson();
        SharedPreferences spSupportedLocales = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences(SP_SUPPORTED_LOCALES, Context.MODE_PRIVATE);
        spSupportedLocales.edit().putString(SUPPORTED_LOCALES, gson.toJson(supportedLocales)).apply();
    }

    /**
     * Returns null when nothing has been cached, because of the empty-string default, and
     * otherwise a new list parsed from the stored JSON.
     */
    public List<String> loadSupportedLocales() {
        SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().
                getSharedPreferences(SP_SUPPORTED_LOCALES, Context.MODE_PRIVATE);
        List<String> supportedLocales = null;
        Gson gson = new Gson();
        String json = sharedPreferences.getString(SUPPORTED_LOCALES, "");
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the generic type, so Gson builds a List of String rather than a
            // raw list.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            supportedLocales = gson.fromJson(json, listType);
        }
        return supportedLocales;
    }

    /**
     * Clears both the disk cache (commit writes synchronously) and the in-memory list, so the next
     * syncSupportedLocales call goes to the network even when not forced.
     */
    public void clearSupportedLocales() {
        CommonInitializer.getInstance().getApplicationContext().
                getSharedPreferences(SP_SUPPORTED_LOCALES, Context.MODE_PRIVATE)
                .edit().remove(SUPPORTED_LOCALES).commit();
        LocalizationManager.getInstance().setSupportedLocales(null);
    }

    public void setSiteListListener(SiteListListener listener) {
        this.siteListListener = listener;
    }

    /**
     * Callback for syncTranslationCallback. onFailure may receive a null locale code when the
     * request was made with null.
     */
    public interface LocalizationSyncInterface {
        void onSuccess(String localeCode);
        void onFailure(String localeCode, String error);
    }

    /**
     * onLimitedUser is called for both limited and pending-approval roles. onUserDetailsLoaded is
     * called after a usable user response has been persisted.
     */
    public interface SiteListListener {
        void onUserDetailsLoaded();
        void onLimitedUser();
    }
}
