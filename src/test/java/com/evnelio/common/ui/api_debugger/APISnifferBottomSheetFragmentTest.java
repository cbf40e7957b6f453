/*
 * Drives the API sniffer sheet of the debugger under Robolectric through DebuggerHost. setUp
 * starts the host app and makes two user/details calls for the interceptor to capture. It then
 * opens the debugger with the volume keys and moves to the sniffer sheet. The two tests act on the
 * sheet's rows and buttons, then check the list, the count on the refresh button and the intents
 * the sheet starts. tearDown resets the interceptor's static state so the next test starts from
 * the same settings.
 */
package com.evnelio.common.ui.api_debugger;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class APISnifferBottomSheetFragmentTest {

    /**
     * A one-element array lets openWithVolumeKeys hand back the sign-in activity it builds;
     * activity[0] hosts both sheets and the intents they start.
     */
    private final FragmentActivity[] activity = new FragmentActivity[1];
    private DialogFragment sheet;

    @Before
    public void setUp() throws Exception {
        // Must run first: it clears the interceptor's initialized flag and initializes the library
        // as the activator app, so the calls below go through a newly bound interceptor.
        DebuggerHost.start();
        // Two calls give the sheet two captures, which the first test reads as "Refresh (2)";
        // signed out, each is answered 401 and is still captured.
        DebuggerHost.userDetails();
        DebuggerHost.userDetails();
        StandIn.idle(300);  // captures are stored on a worker thread
        // Pressing volume down and then volume up opens the debugger sheet, and its sniffer button
        // opens the sniffer sheet. That sheet is found by its tag once the main looper idles.
        DialogFragment debugger = DebuggerHost.openWithVolumeKeys(activity, APIDebuggerBottomSheetFragment.TAG);
        DebuggerHost.click(debugger, R.id.sniffer_button);
        sheet = DebuggerHost.shown(activity[0], "APISnifferBottomSheetFragment");
    }

    @After
    public void tearDown() {
        DebuggerHost.reset();
    }

    @Test
    public void capturedCallsAreListedRemovedRefreshedAndCleared() throws Exception {
        // The refresh button shows the number of captures in parentheses.
        assertEquals("Refresh (2)", refresh().getText().toString());
        assertEquals("MonitoringAPI: GET: user/details",
                ((TextView) DebuggerHost.row(sheet, 0, R.id.endpoint_text_view)).getText().toString());

        // Removing row 0 of two leaves one. A third call and a refresh bring the count back to
        // two.
        DebuggerHost.clickRow(sheet, 0, R.id.remove_button);
        assertEquals(1, DebuggerHost.list(sheet).getAdapter().getItemCount());

        DebuggerHost.userDetails();
        StandIn.idle(300);
        DebuggerHost.click(sheet, R.id.refresh_button);
        assertEquals("Refresh (2)", refresh().getText().toString());
        assertEquals(2, DebuggerHost.list(sheet).getAdapter().getItemCount());

        // Clear empties both the list and the count on the refresh button.
        DebuggerHost.click(sheet, R.id.clear_button);
        assertEquals("Refresh (0)", refresh().getText().toString());
        assertEquals(0, DebuggerHost.list(sheet).getAdapter().getItemCount());
    }

    @Test
    public void responseIsViewedDownloadedAndSharedByMail() {
        // The download writes a file under the debugger directory, so storage permissions are
        // granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Tapping a row's text area opens the response with an ACTION_VIEW intent.
        DebuggerHost.clickRow(sheet, 0, R.id.text_views_wrapper);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity[0]).getNextStartedActivity().getAction());

        DebuggerHost.clickRow(sheet, 0, R.id.download_button);
        // Exactly one file is expected, because this test downloads only row 0.
        File saved = new File(APIDebuggerBottomSheetFragment.getDebuggerDirName(activity[0]), "Saved Responses");
        assertEquals(1, saved.listFiles().length);

        // Share first asks in an AlertDialog. Pressing its positive button and idling the looper
        // lets the sheet start a chooser that wraps an ACTION_SEND intent whose stream ends in
        // .zip.
        DebuggerHost.clickRow(sheet, 0, R.id.share_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".zip"));
    }

    private Button refresh() {
        return sheet.getView().findViewById(R.id.refresh_button);
    }
}
