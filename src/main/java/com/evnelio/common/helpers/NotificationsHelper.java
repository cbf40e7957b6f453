/*
 * Builds and posts notifications from push messages and keeps this device's push token registered.
 * Incoming RemoteMessage data supplies localization keys and semicolon-separated parameters, which
 * are resolved to title and body text before a notification is posted on the system channel. On
 * Android 8.0 and later, createNotificationChannel must have run first so that channel exists.
 * Token registration fetches the current Firebase token, compares a fresh description of the
 * device with the one last stored in the fcm_sp preferences, and passes changed data to a caller
 * callback. registerToServer, saveFCMInfoToSP and deleteFCMTokenFromServer all read or write that
 * one preference entry, so their call order decides what counts as changed.
 */
package com.evnelio.common.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.DynamicPropertiesManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.FCMPostTokenInfoRequest;
import com.evnelio.common.utils.Utils;

import java.util.TimeZone;
import java.util.UUID;

public class NotificationsHelper {
    /**
     * Channel ids must match between createNotificationChannel and each Builder, or a notification
     * names a channel that was never created.
     */
    static protected final String SYSTEM_NOTIFICATION_CHANNEL_ID = "system_notification_channel_id";
    static protected final String FROM_EVNELIO_CHANNEL_ID = "from_evnelio_channel_id";
    static protected final String ALERTS_CHANNEL_ID = "alerts_notification_channel_id";

    /**
     * Fallback notification id for messages without a collapse key. Each such notification takes
     * the next value, so they stack instead of replacing one another.
     */
    static protected int counter = 0;

    public static final String WEATHER_GUARD_SELECT_ACTION = "302e86db-7605-4c0f-a2d4-6dcca8531aaf";
    public static final String WEATHER_GUARD_ACTIVATED = "ad18f8c0-660d-4ac2-b4c2-c9e82fa44f20";
    public static final String EV_CHARGE_NOW = "4bf17842-8138-40f1-9cc1-94f1892e6797";
    public static final String WEATHER_GUARD_TURNED_OFF_DURING_EVENT = "a9d305a1-2179-4764-849e-44c0200dd2c6";
    public static final String NONE = "";

    public static final String ACTION_OPEN_STORAGE_PAGE = "Open_Storage_Page";
    public static final String ACTION_OPEN_DASHBOARD_PAGE = "Open_Dashboard_Page";

    /**
     * Resolves a localization key with its parameters. A null key or null params become empty
     * strings, so the lookup always gets a non-null key and array.
     */
    public static String generateTextWithParams(String text, String params){
        String localizationKeyTx;
        String textParameters;
        String[] textParametersArray;
        String localizedText;


        localizationKeyTx = text;
        if(localizationKeyTx == null) {
            localizationKeyTx = "";
        }

        textParameters = params;
        if(textParameters == null){
            textParameters = "";
        }

        // String.split drops trailing empty pieces: "5;kWh" gives ["5","kWh"], "5;;" gives ["5"],
        // and an empty string gives a one-element array holding "".
        textParametersArray = textParameters.split(";");

        localizedText = LocalizationManager.getInstance().getString(localizationKeyTx, textParametersArray);

        return localizedText;
    }

    /**
     * Reads the title, body and their parameter lists from the message data map. A missing key
     * yields null, which generateTextWithParams turns into an empty key.
     */
    protected static void setTitleAndBodyTexts(NotificationCompat.Builder builder, RemoteMessage remoteMessage) {

        if (remoteMessage.getData() == null)
            return;

        String title =  remoteMessage.getData().get("title");
        String body =  remoteMessage.getData().get("body");

        String titleParams =  remoteMessage.getData().get("titleParams");
        String bodyParams =  remoteMessage.getData().get("bodyParams");
		
        title = generateTextWithParams(title, titleParams);
        body = generateTextWithParams(body, bodyParams);

        builder.setContentTitle(title);
        builder.setContentText(body);
        // Big text style lets a long body expand instead of being cut to a single line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(body);
        builder.setStyle(bigTextStyle);
    }

    /**
     * Posts a high-priority notification that opens pendingIntentClass in a fresh task, or opens a
     * network link from the data when one is present.
     */
    public static void showSimpleNotification(Context context, RemoteMessage remoteMessage, Class pendingIntentClass){
        String tag = remoteMessage.getCollapseKey();
        Intent intent = new Intent(context, pendingIntentClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A random request code keeps each PendingIntent distinct, so a later notification does
        // not reuse or overwrite the intent of an earlier one.
        PendingIntent pending_intent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, Utils.SetDefaultPendingIntentFlags(0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, SYSTEM_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(getIconByPackage(context))
                .setContentIntent(pending_intent)
                .setColor(context.getResources().getColor(R.color.accent))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL);

        setTitleAndBodyTexts(builder, remoteMessage);

        // TTL is in seconds and zero means none. For example, 3600 becomes a timeout of 3,600,000
        // ms, after which the notification is removed.
        if (remoteMessage.getTtl() != 0) {
            builder.setTimeoutAfter(remoteMessage.getTtl() * 1000L);
        }

        if(remoteMessage.getData() != null && remoteMessage.getData().containsKey("link")) {
            // Only http or https links replace the content intent. Any other value keeps the
            // activity intent built above.
            if(URLUtil.isNetworkUrl(remoteMessage.getData().get("link"))) {
                Uri uri = Uri.parse(remoteMessage.getData().get("link"));
                builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(remoteMessage.getData().get("link"))), Utils.SetDefaultPendingIntentFlags(0)));
            }
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Messages sharing a collapse key hash to the same id, so the newer one replaces the older
        // notification. Without a key, the counter supplies a new id.
        notificationManager.notify( (tag != null) ? tag.hashCode() : counter++, builder.build());
    }

    public static void createNotificationChannel(Context context)
    {
        // Channels exist only from Android 8.0, and earlier versions ignore the channel id given
        // to the builder. Creating a channel that already exists leaves its importance unchanged,
        // so this may run at every start.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel systemChannel = new NotificationChannel(SYSTEM_NOTIFICATION_CHANNEL_ID,
                    "System notifications",
                    NotificationManager.IMPORTANCE_HIGH);

            NotificationChannel fromEvneLioChannel = new NotificationChannel(FROM_EVNELIO_CHANNEL_ID,
                    "From EvneLio",
                    NotificationManager.IMPORTANCE_DEFAULT);

            NotificationChannel alertsChannel = new NotificationChannel(ALERTS_CHANNEL_ID,
                    "Alerts and errors",
                    NotificationManager.IMPORTANCE_HIGH);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(systemChannel);
            notificationManager.createNotificationChannel(fromEvneLioChannel);
            notificationManager.createNotificationChannel(alertsChannel);
        }
    }

    public static int getIconByPackage(Context context) {
        switch (context.getPackageName()) {
            case "com.garveria.evnelio.mapper":
                return R.drawable.mapper_push;
            case "com.evnelio.apps.activator":
                return R.drawable.setapp_push;
            case "com.evnelio.homeowner":
                return R.drawable.mysolaredge_push;
            // The monitoring package falls through to default, so it and any unmatched package
            // share the same icon.
            case "com.solaregde.apps.monitoring":
            default:
                return R.drawable.monitoring_push;
        }
    }

    private static final String FCM_SP = "fcm_sp";
    private static final String FCM_TOKEN_INFO = "fcm_token_info";

    public interface RequestUpdate {
        void update(FCMPostTokenInfoRequest request);
    }

    public interface RequestDelete {
        void delete(FCMPostTokenInfoRequest request);
    }

    /**
     * Fetches the token asynchronously, and the listener runs only on success, so a failed fetch
     * does nothing. The update callback fires only when the device info differs from the stored
     * copy. Only saveFCMInfoToSP writes that copy, so until the caller saves, each call reports
     * the change again.
     */
    public static void registerToServer(final Context context, final RequestUpdate requestUpdate) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                Gson gson = new Gson();
                SharedPreferences sp = context.getSharedPreferences(FCM_SP, Context.MODE_PRIVATE);
                String oldTokenInfoString = sp.getString(FCM_TOKEN_INFO, null);
                FCMPostTokenInfoRequest oldTokenInfo = null;
                if (oldTokenInfoString != null) {
                    oldTokenInfo = gson.fromJson(oldTokenInfoString, FCMPostTokenInfoRequest.class);
                }
                String clientAppName = getClientAppName(context);
                String operatingVersion = Build.VERSION.RELEASE;
                String applicationVersion = "Unknown";
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    applicationVersion = packageInfo.versionName;
                    String[] parts = applicationVersion.split("\\.");
                    applicationVersion = parts[0] + "." + parts[1] + "." + parts[2]; //delete build id from a version

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String timeZone = TimeZone.getDefault().getID();
                FCMPostTokenInfoRequest newTokenInfo = new FCMPostTokenInfoRequest(clientAppName, token, null, operatingVersion, applicationVersion, timeZone);
                // On first run nothing is stored and equals(null) is false, so the info always
                // counts as changed.
                if (!newTokenInfo.equals(oldTokenInfo)) {
                    // previousToken is set only when a stored token exists and differs from the
                    // new one, which lets the receiver replace the old registration.
                    if (oldTokenInfo != null && !newTokenInfo.getDeviceToken().equals(oldTokenInfo.getDeviceToken())) {
                        newTokenInfo.setPreviousToken(oldTokenInfo.getDeviceToken());
                    }
                    if (requestUpdate != null) {
                        requestUpdate.update(newTokenInfo);
                    }
                }

                String fcmToken = token;
                Context applicationContext = CommonInitializer.getInstance().getApplicationContext();
                // Runs on every successful fetch, changed or not, and uses the application context
                // instead of the caller's.
                DynamicPropertiesManager.getInstance().addToken(applicationContext, fcmToken);
            }
        });
    }

    /**
     * Maps the package name to the client app name sent with the token. Unmatched names report
     * "Unknown".
     */
    private static String getClientAppName(Context context) {
        switch (context.getPackageName()) {
            case "com.garveria.evnelio.mapper":
                return "Mapper";
            case "com.evnelio.apps.activator":
                return "SetApp";
            case "com.evnelio.homeowner":
                return "MyEvneLio";
            case "com.solaregde.apps.monitoring":
                return "Monitoring";
            default:
                return "Unknown";
        }
    }

    public static void saveFCMInfoToSP(Context context, FCMPostTokenInfoRequest fcmPostTokenInfoRequest) {
        SharedPreferences sp = context.getSharedPreferences(FCM_SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // commit writes synchronously, so the next registerToServer reads this value.
        editor.putString(FCM_TOKEN_INFO, gson.toJson(fcmPostTokenInfoRequest)).commit();
    }

    public static void deleteFCMTokenFromServer(Context context, RequestDelete requestDelete) {
        Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences(FCM_SP, Context.MODE_PRIVATE);
        String oldTokenInfoString = sp.getString(FCM_TOKEN_INFO, null);
        FCMPostTokenInfoRequest oldTokenInfo = null;
        // The delete callback gets the last stored info only if something was saved and a callback
        // was given.
        if (oldTokenInfoString != null && requestDelete != null) {
            oldTokenInfo = gson.fromJson(oldTokenInfoString, FCMPostTokenInfoRequest.class);
            requestDelete.delete(oldTokenInfo);
        }
        // Clears the whole preference file even without a callback, so the next registerToServer
        // treats the device as new and sends no previous token.
        sp.edit().clear().commit();
    }
}
