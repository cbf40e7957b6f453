/*
 * Robolectric tests of the homeowner login screen, run against the server whose base address
 * StandIn.connect returns. They cover a good sign-in, errors for empty fields and a wrong
 * password, and a user who is turned away because the server record lacks the app's service. They
 * also cover the hidden environment list with its custom host dialogs. Every test calls open()
 * first, which writes both server URLs into the screen's own preferences before the activity is
 * built. The third test edits the shared StandInServer state in place before signing in.
 */
package com.evnelio.common.registration;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.ui.activities.LoginActivity;
import com.garveria.evnelio.mapper.ui.SitesListActivity;
import com.google.android.material.textfield.TextInputLayout;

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
public class LoginActivityHOTest {

    /**
     * Set by open(). The helpers and assertions all reach the screen's views through it.
     */
    private LoginActivityHO activity;

    /** The homeowner screen keeps its server URLs in its own preferences: point them at the stand-in. */
    private void open() throws Exception {
        // Both URLs below are built from this base by appending "/api/" and "/services/".
        String base = StandIn.connect();
        // The preferences file is named after the activity class, with mode 0 (private). commit()
        // writes synchronously, so the URLs are stored before the activity is built on the next
        // statement.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginActivityHO.class.getName(), 0).edit()
                .putString(LoginActivity.SERVER_URL, base + "/api/")
                .putString(LoginActivity.SERVICES_URL, base + "/services/")
                .commit();
        // setup() takes the activity through creation to the resumed state before get() returns
        // it.
        activity = Robolectric.buildActivity(LoginActivityHO.class).setup().get();
    }

    /**
     * Fills both fields and taps login, then idles 3000 ms through StandIn so the server reply and
     * the resulting UI changes land before the caller asserts.
     */
    private void signIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        StandIn.idle(3000);
    }

    /**
     * Expected texts come from LocalizationManager by key, so the assertions follow whatever text
     * it serves for that key.
     */
    private static String text(String key) {
        return LocalizationManager.getInstance().getString(key);
    }

    @Test
    public void signInStoresUserAndOpensSites() throws Exception {
        open();
        // The same account signs in successfully in LoginActivityTest.
        signIn("installer@mapper.test", "Mapper-Pass-1");
        assertEquals("installer@mapper.test", SettingsManager.getInstance().getEmail(activity));
        // getNextStartedActivity returns the intent the screen started after a successful sign-in.
        assertEquals(SitesListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndWrongCredentialsShowErrors() throws Exception {
        open();
        // With both fields empty, each TextInputLayout carries its own error text.
        signIn("", "");
        assertEquals(text("API_Login_Email_Empty__MAX_60"),
                ((TextInputLayout) activity.findViewById(R.id.til_email)).getError().toString());
        assertEquals(text("API_Login_Password_Empty"),
                ((TextInputLayout) activity.findViewById(R.id.til_password)).getError().toString());

        // A real account with the wrong password puts the failure text into login_error instead of
        // a field error.
        signIn("installer@mapper.test", "wrong");
        assertEquals(text("API_MyEvneLio_Login_Auth_Failed__MAX_100"),
                ((TextView) activity.findViewById(R.id.login_error)).getText().toString());
        // Null shows that the failed attempt started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void userWithoutTheAppServiceIsLoggedOut() throws Exception {
        open();
        // checkCredentials returns the server-side user record. Removing the service name from its
        // services makes the next sign-in return a user without it.
        StandInServer.getState().checkCredentials("installer@mapper.test", "Mapper-Pass-1").services.remove("SiteMapper");
        signIn("installer@mapper.test", "Mapper-Pass-1");
        assertEquals("User not allowed to use SiteMapper", ShadowToast.getTextOfLatestToast());
        // After the toast the screen finishes itself instead of moving on.
        assertTrue(activity.isFinishing());
    }

    /** Opens the environment list with eight taps on the title and picks the item at position. */
    private Dialog environment(int position) {
        // Each tap is handled synchronously, but the list dialog appears only once the main looper
        // is idled below.
        for (int i = 0; i < 8; i++) {
            activity.findViewById(R.id.tv_title).performClick();
        }
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
        // The item's own dialog, if it opens one, is now the latest dialog and is what callers get
        // back.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void customHostDialogStoresHost() throws Exception {
        open();
        ((EditText) activity.findViewById(R.id.et_email)).setText("dev@vendor.example");
        // Position 16 opens the dialog for a custom host.
        Dialog custom = environment(16);
        ((EditText) custom.findViewById(R.id.dialog_input)).setText("127.0.0.1:9");
        custom.findViewById(R.id.dialog_yes).performClick();
        // A host with a port is refused with a toast, and the dialog stays usable for a second
        // try.
        assertEquals("Please insert a valid IP address", ShadowToast.getTextOfLatestToast());
        ((EditText) custom.findViewById(R.id.dialog_input)).setText("127.0.0.1");
        custom.findViewById(R.id.dialog_yes).performClick();
        assertEquals("127.0.0.1", activity.getPreferences(0).getString(LoginActivity.CUSTOM_ENVIRONMENT_IP, null));
        // The stored server URL is built from the bare host with plain http and port 8080.
        assertEquals("http://127.0.0.1:8080/vendor-apigw/api/",
                activity.getPreferences(0).getString(LoginActivity.SERVER_URL, null));
        // Home automation takes a host name too, with a refresh duration.
        Dialog ha = environment(18);
        ((EditText) ha.findViewById(R.id.dialog_ha_input)).setText("ha.test");
        ((EditText) ha.findViewById(R.id.dialog_ha_custom_refresh_duration)).setText("");
        ha.findViewById(R.id.dialog_yes).performClick();
        // An empty duration is refused with a toast before anything is stored.
        assertEquals("Please insert a valid refresh duration", ShadowToast.getTextOfLatestToast());
        ((EditText) ha.findViewById(R.id.dialog_ha_custom_refresh_duration)).setText("300");
        ha.findViewById(R.id.dialog_yes).performClick();
        assertEquals("ha.test", activity.getPreferences(0).getString(LoginActivity.CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, null));
        StandIn.connect(); // leaves the clients on the stand-in for the tests after this one
    }
}
