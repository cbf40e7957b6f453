/*
 * Drives NotificationsHelper as push handling would. A data message becomes a system notification
 * whose title and body are translation keys resolved in the synced German texts. Tapping it opens
 * the message's link, and its timeout comes from the message's time to live. A third test
 * registers a device token with the server through the helper's callback, then deletes it,
 * watching the server's token list in between. Notifications are read back through Robolectric's
 * shadow notification manager.
 */
package com.evnelio.common.helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evnelio.common.api.HomeAutomationBaseServiceClient;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.models.FCMDeleteTokenInfoRequest;
import com.garveria.evnelio.mapper.ui.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import server.StandInServer;
import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessageIsShownInTheUsersLanguageAndOpensItsLink() throws Exception {
        StandIn.connect();
        // German texts are synced before the message is shown, since the expected title and body
        // are the German lookups of the keys.
        LocalizationSyncHelper.getInstance().syncTranslation("de_DE");
        StandIn.idle(1000);
        // The channel is created first; the last assertion checks that the notification's channel
        // id names an existing channel.
        NotificationsHelper.createNotificationChannel(context);

        RemoteMessage message = new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("title", "API_Activator_Must_Update_App")
                .addData("body", "API_Evnelio_Base_rights__MAX_60")
                .addData("bodyParams", "2026")
                .addData("link", "https://store.example/mapper")
                .build();
        NotificationsHelper.showSimpleNotification(context, message, SplashActivity.class);

        ShadowNotificationManager manager = shadowOf(context.getSystemService(NotificationManager.class));
        Notification notification = manager.getAllNotifications().get(0);
        assertEquals("Bitte aktualisieren Sie die App, um fortzufahren", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("© 2026 Alle Rechte vorbehalten", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is expected to be a VIEW of the message's link, with the link as its
        // data.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://store.example/mapper", open.getDataString());
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void notificationTimesOutWithTheMessagesFourWeekTimeToLive() {
        // setTtl takes seconds: 2,419,200 s is 28 days, or four weeks. The notification timeout is
        // in milliseconds, hence 2,419,200,000.
        RemoteMessage message = new RemoteMessage.Builder("100000000000@fcm.googleapis.com").setTtl(2419200).build();
        NotificationsHelper.showSimpleNotification(context, message, SplashActivity.class);

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(2419200000L, notification.getTimeoutAfter());
    }

    @Test
    public void tokenIsRegisteredWithTheServerAndDeleted() throws Exception {
        MapperSignIn.installer();
        // The list is fetched once, before registering, and read again afterwards, so the checks
        // rely on the server changing this same list object.
        List<JsonObject> registrations = StandInServer.getState().checkCredentials("installer@mapper.test", "Mapper-Pass-1").deviceTokens;

        // The helper hands the built request to this callback, which posts it without waiting for
        // the response and then stores it with saveFCMInfoToSP. The idle that follows gives the
        // post time to reach the server.
        NotificationsHelper.registerToServer(context, request -> {
            HomeAutomationBaseServiceClient.getInstance().getHomeAutomationFCMService().postFCMTokenInfo(request).enqueue(new Ignore<>());
            NotificationsHelper.saveFCMInfoToSP(context, request);
        });
        StandIn.idle(3000);
        assertEquals(1, registrations.size());
        assertEquals("Mapper", registrations.get(0).get("clientApplicationName").getAsString());

        NotificationsHelper.deleteFCMTokenFromServer(context, request ->
                HomeAutomationBaseServiceClient.getInstance().getHomeAutomationFCMService().deleteFCMTokenInfo(new FCMDeleteTokenInfoRequest()).enqueue(new Ignore<>()));
        StandIn.idle(1500);
        assertTrue(registrations.isEmpty());
    }

    /**
     * Discards both outcomes, because success is judged by the server's token list instead.
     */
    private static class Ignore<T> implements retrofit2.Callback<T> {
        public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) { }
        public void onFailure(retrofit2.Call<T> call, Throwable t) { }
    }
}
