/*
 * Checks how SplashActivity routes a start. A password or browser sign-in leads to the site list,
 * a wrong password leads back to an error, and users lacking the mapper service or having a
 * limited account role go to NoAccessActivity. The class also holds the sign-in helpers that the
 * other UI test classes use, such as connect, next, idle, splash, signIn and ssoSignIn. Each
 * helper builds screens in turn from the intent the previous screen started. Tests change the
 * server's user record, obtained from installer(), before signing in, and the offline cases clear
 * the active network.
 */
package com.garveria.evnelio.mapper.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.ui.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ServerState;
import server.StandInServer;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** StandIn.connect, with no answer owed to an earlier test. */
    static void connect() throws Exception {
        // Stops requests still running in the common ServiceClient before StandIn.connect, so
        // their answers cannot reach this test.
        ServiceClient.getInstance().stopAllRequests();
        StandIn.connect();
    }

    /**
     * Takes the next started intent of the activity, or null when none remain.
     */
    static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The time is in milliseconds and is passed straight to StandIn.idle.
     */
    static void idle(long millis) {
        StandIn.idle(millis);
    }

    /**
     * Builds a SplashActivity for the intent, waits 3000 ms, and returns the screen it started, or
     * null if it started none.
     */
    static Intent splash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        StandIn.idle(3000);
        return next(splash);
    }

    /** Signs in through Welcome and the common login form; answers the screen the form opens. */
    static Intent signIn(String email, String password) throws Exception {
        connect();
        // A plain splash start comes first, before the Welcome screen is built by hand.
        splash(new Intent(Intent.ACTION_MAIN));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The login button records an intent for the common LoginActivity, which is built from
        // that intent next.
        welcome.findViewById(com.garveria.evnelio.mapper.R.id.welcome_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(welcome)).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        StandIn.idle(3000);
        Intent started = next(login);
        // If the form started nothing, an empty intent carrying the shown error text under "error"
        // is returned, so callers always get an Intent.
        return started != null ? started : new Intent().putExtra("error",
                ((TextView) login.findViewById(R.id.login_error)).getText().toString());
    }

    @Test
    public void signInFromWelcomeOpensSiteList() throws Exception {
        assertEquals(SitesListActivity.class.getName(),
                signIn("installer@mapper.test", "Mapper-Pass-1").getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsError() throws Exception {
        assertEquals("Wrong user name or password", signIn("installer@mapper.test", "wrong").getStringExtra("error"));
    }

    /** Signs the installer in through the browser; answers the screen the redirect leads to. */
    static Intent ssoSignIn() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(com.garveria.evnelio.mapper.R.id.welcome_sso_login).performClick();
        // The intent started by the SSO button carries the identity server's authorization URL as
        // its data.
        String authUrl = next(welcome).getDataString();
        // The browser's part: the identity server's form answers with the app's redirect.
        Response answer = new OkHttpClient.Builder().followRedirects(false).build().newCall(
                new Request.Builder().url(authUrl).post(new FormBody.Builder()
                        .add("username", "installer@mapper.test").add("password", "Mapper-Pass-1").build())
                        .build()).execute();
        // The form post above does not follow redirects, so the answer's Location header holds the
        // app's redirect URI, which reaches the splash as an ACTION_VIEW intent, as it would from
        // a browser.
        return splash(new Intent(Intent.ACTION_VIEW, Uri.parse(answer.header("Location"))));
    }

    static ServerState.User installer() {
        // Looks up the installer's record on the server by credentials; tests change its fields in
        // place before signing in.
        return StandInServer.getState().checkCredentials("installer@mapper.test", "Mapper-Pass-1");
    }

    @Test
    public void ssoRedirectIsExchangedForTokenThenStoredSessionOpensSiteList() throws Exception {
        connect();
        // The second splash start has no sign-in data and reaches the list through the session
        // stored by the browser sign-in.
        assertEquals(SitesListActivity.class.getName(), ssoSignIn().getComponent().getClassName());
        assertEquals(SitesListActivity.class.getName(),
                splash(new Intent(Intent.ACTION_MAIN)).getComponent().getClassName());
    }

    @Test
    public void userWithoutMapperServiceGetsNoAccessAlsoOffline() throws Exception {
        connect();
        // Only MonitoringApplication is granted, so the user lacks the mapper's service.
        installer().services = new ArrayList<>(Arrays.asList("MonitoringApplication"));
        assertEquals(NoAccessActivity.class.getName(), ssoSignIn().getComponent().getClassName());
        // Offline, the cached services decide.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        // With the network gone, a new splash start still routes to NoAccess.
        assertEquals(NoAccessActivity.class.getName(),
                splash(new Intent(Intent.ACTION_MAIN)).getComponent().getClassName());
    }

    @Test
    public void userWithoutMapperServiceInAnotherLanguageGetsNoAccessOnceTranslated() throws Exception {
        connect();
        installer().services = new ArrayList<>(Arrays.asList("MonitoringApplication"));
        installer().locale = "de_DE";
        LocalizationSyncHelper.getInstance().clearSupportedLocales(); // none fetched yet, as on a new install
        // ssoSignIn may return null here, because the NoAccess start can follow the translation
        // fetch; the screen is then taken from the application after the wait.
        Intent started = ssoSignIn();
        // German texts are fetched first; then only NoAccess opens, not the sites list behind it.
        idle(5000);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(NoAccessActivity.class.getName(),
                (started != null ? started : app.getNextStartedActivity()).getComponent().getClassName());
        // Nothing else, such as the sites list, was started after NoAccess.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void limitedAccountIsSentToNoAccessFromList() throws Exception {
        connect();
        // Only the account role changes, so the sign-in still reaches the list, and the list
        // itself sends the user on.
        installer().accountRole = "LimitedAccount";
        Intent list = ssoSignIn();
        SitesListActivity sites = Robolectric.buildActivity(SitesListActivity.class, list).setup().get();
        Intent started;
        // Skips other screens the list starts, such as What's New, until NoAccess is found or the
        // queue is empty.
        do {
            started = next(sites);
        } while (started != null && !started.getComponent().getClassName().equals(NoAccessActivity.class.getName()));
        assertEquals(NoAccessActivity.class.getName(), started.getComponent().getClassName());
    }
}
