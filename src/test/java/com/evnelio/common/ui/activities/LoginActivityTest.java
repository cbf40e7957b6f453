/*
 * Robolectric tests of the installer login screen. They cover a normal sign-in, field and
 * credential errors, refusal when the app's service is missing, and a demo sign-in. They also
 * cover the hidden environment picker with listed and custom environments, and the activator
 * layout chosen through CommonInitializer. @Before points the clients at the server through
 * StandIn. open() builds the screen and removes the Welcome intent it starts at once, so each
 * later next() sees only what the test's own taps started.
 */
package com.evnelio.common.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.SettingsManager;
import com.google.android.material.textfield.TextInputLayout;
import com.garveria.evnelio.mapper.ui.SitesListActivity;
import com.garveria.evnelio.mapper.ui.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The screen under test. next() and error() read it.
     */
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts with the clients on the server StandIn
        // returns.
        StandIn.connect();
    }

    /**
     * Asserting on the Welcome intent also removes it from the queue of started intents.
     */
    private LoginActivity open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without a session the screen tells the listener at once, and the app opens Welcome.
        assertEquals(WelcomeActivity.class.getName(), next().getComponent().getClassName());
        return activity;
    }

    /**
     * Each call removes the intent it returns. Once the queue is empty it returns null.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fills the installer fields and taps login, then idles 3000 ms through StandIn so the reply
     * is handled.
     */
    private void signIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        StandIn.idle(3000);
    }

    /**
     * An empty string means no error is shown, as the demo test expects.
     */
    private String error() {
        return ((TextView) activity.findViewById(R.id.login_error)).getText().toString();
    }

    @Test
    public void signInPersistsUserAndOpensSites() {
        open();
        signIn("installer@mapper.test", "Mapper-Pass-1");
        Context app = RuntimeEnvironment.getApplication();
        // The signed-in user's name is stored in the SP_USER_DETAILS preferences under USER_NAME.
        assertEquals("Ilse", app.getSharedPreferences(LoginActivity.SP_USER_DETAILS, 0)
                .getString(LoginActivity.USER_NAME, null));
        // The locale "en_US" from the sign-in reply becomes the current locale in SettingsManager.
        assertEquals("en_US", SettingsManager.getInstance().getCurrentLocaleAsString(app));
        assertEquals(SitesListActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndWrongCredentialsShowErrors() {
        open();
        signIn("", "");
        assertEquals(activity.getString(R.string.lbl_err_empty_username),
                ((TextInputLayout) activity.findViewById(R.id.til_username)).getError().toString());
        assertEquals(activity.getString(R.string.lbl_err_empty_password),
                ((TextInputLayout) activity.findViewById(R.id.til_password)).getError().toString());

        signIn("installer@mapper.test", "wrong");
        assertEquals(activity.getString(R.string.lbl_err_wrong_credentials), error());
        // open() already took the Welcome intent, so null here means the failed sign-in started
        // nothing.
        assertNull(next());
    }

    @Test
    public void userWithoutTheAppServiceIsLoggedOut() {
        // Removed before open(). This suits this screen because the server is only asked at
        // sign-in.
        StandInServer.getState().checkCredentials("installer@mapper.test", "Mapper-Pass-1").services.remove("SiteMapper");
        open();
        signIn("installer@mapper.test", "Mapper-Pass-1");
        assertEquals("User not allowed to use SiteMapper", ShadowToast.getTextOfLatestToast());
        // Welcome is started through the application context here, so the intent is read from the
        // application's shadow, not the activity's.
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void demoSignInPersistsDemoUserAndOpensSites() {
        open();
        // The demo button signs in with no typed credentials.
        activity.findViewById(R.id.btn_demo_account).performClick();
        StandIn.idle(3000);
        assertTrue(SettingsManager.getInstance().isDemoAccount(activity));
        assertEquals("Demo", activity.getSharedPreferences(LoginActivity.SP_USER_DETAILS, 0)
                .getString(LoginActivity.USER_NAME, null));
        // The demo sign-in leaves login_error empty.
        assertEquals("", error());
        assertEquals(SitesListActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Eight quick taps on the logo with this e-mail entered; the dialog shown, if any. */
    private Dialog openEnvironmentPicker(String email) {
        ((EditText) activity.findViewById(R.id.login_username)).setText(email);
        // Eight taps on the logo with the given e-mail. Whether a list appears depends on that
        // address.
        for (int i = 0; i < 8; i++) {
            activity.findViewById(R.id.login_evnelio_logo).performClick();
        }
        ShadowLooper.idleMainLooper();
        // Null when the taps opened no dialog, which is what
        // logoTapsWithoutCompanyEmailOpenNothing checks.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the list item at index, then idles so the choice is stored and any follow-up dialog
     * is shown.
     */
    private static void pick(Dialog picker, int index) {
        ((AlertDialog) picker).getListView().performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    private String loginUrl() {
        // Builds a Retrofit call without running it. Its request URL shows the base URL the auth
        // client now uses, so the assertions prove the client was rebuilt and not just the
        // preference.
        return ServiceClient.getInstance().getAuthService().signUp("u", "p").request().url().toString();
    }

    @Test
    public void environmentPickerStoresListedAndCustomEnvironments() throws Exception {
        open();
        // Index 0 is a listed environment and is stored straight away.
        pick(openEnvironmentPicker("dev@vendor.example"), 0);
        assertEquals("https://api.vendor.example/gateway/api/",
                activity.getPreferences(0).getString(LoginActivity.SERVER_URL, null));
        assertTrue(loginUrl().startsWith("https://api.vendor.example/gateway/api/login"));

        // Index 14 opens the custom host dialog. pick returns nothing, so the dialog is taken from
        // ShadowDialog.
        pick(openEnvironmentPicker("dev@vendor.example"), 14);
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.dialog_input)).setText("127.0.0.1:9");
        custom.findViewById(R.id.dialog_yes).performClick();
        // A host with a port is refused with a toast.
        assertEquals("Please insert a valid IP address", ShadowToast.getTextOfLatestToast());
        ((EditText) custom.findViewById(R.id.dialog_input)).setText("127.0.0.1");
        custom.findViewById(R.id.dialog_yes).performClick();
        assertEquals("127.0.0.1", activity.getPreferences(0).getString(LoginActivity.CUSTOM_ENVIRONMENT_IP, null));
        // The stored URL is the bare host with plain http, port 8080 and the "/gateway/api/" path.
        assertEquals("http://127.0.0.1:8080/gateway/api/",
                activity.getPreferences(0).getString(LoginActivity.SERVER_URL, null));
        // The live auth client has switched to the custom host too.
        assertTrue(loginUrl().startsWith("http://127.0.0.1:8080/gateway/api/login"));
        StandIn.connect(); // leaves the clients on the stand-in for the tests after this one
    }

    @Test
    public void logoTapsWithoutCompanyEmailOpenNothing() {
        open();
        // With an ordinary user address the eight taps show no dialog.
        assertNull(openEnvironmentPicker("installer@mapper.test"));
    }

    @Test
    public void setAppNameUsesActivatorLayoutWithSignUpLink() {
        Context app = RuntimeEnvironment.getApplication();
        // Initialised with SETAPP_APP_NAME before the screen is built, which makes it use the
        // activator layout with a sign-up link.
        CommonInitializer.init(app, LoginActivity.SETAPP_APP_NAME, "SiteMapper", "", false);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Removes the Welcome intent so the next calls see the link taps.
        next();
        assertTrue(activity.findViewById(R.id.login_activator_title) != null);
        activity.findViewById(R.id.installer_signup).performClick();
        // The sign-up link starts an intent whose data is the installer sign-up page.
        assertEquals("https://monitoringpublic.vendor.example/web/p/createSelfNewInstaller",
                next().getDataString());
        activity.findViewById(R.id.forgot_password).performClick();
        Intent browser = next();
        // "Forgot password" opens the login page in a browser with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://monitoring.vendor.example/web/p/login?sendMail=true", browser.getDataString());
    }
}
