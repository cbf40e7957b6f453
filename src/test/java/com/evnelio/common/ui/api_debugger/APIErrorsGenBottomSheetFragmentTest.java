/*
 * Tests of the error generator sheet, opened from the debugger sheet's errors_gen_button and
 * filtered to user/details. setAction fills the row's dialog with an error code and a delay. A
 * code is answered without the server until the sheet is stopped, the row is switched off or the
 * action is removed. A delay alone lets the call reach the server after the wait.
 * DebuggerHost.reset() after each test clears what was set.
 */
package com.evnelio.common.ui.api_debugger;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evnelio.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class APIErrorsGenBottomSheetFragmentTest {

    /**
     * A one-element array that openWithVolumeKeys fills with the activity it hosts the sheets in.
     */
    private final FragmentActivity[] activity = new FragmentActivity[1];
    private DialogFragment sheet;

    @Before
    public void setUp() throws Exception {
        DebuggerHost.start();
        DialogFragment debugger = DebuggerHost.openWithVolumeKeys(activity, APIDebuggerBottomSheetFragment.TAG);
        DebuggerHost.click(debugger, R.id.errors_gen_button);
        sheet = DebuggerHost.shown(activity[0], "APIErrorsGenBottomSheetFragment");
        // After this filter, row 0 is always user/details.
        DebuggerHost.search(sheet, "user/details");
    }

    @After
    public void tearDown() {
        DebuggerHost.reset();
    }

    @Test
    public void errorCodeIsAnsweredWithoutTheServerUntilSuspendedOrRemoved() throws Exception {
        setAction("503", "");

        // The row shows method and path plus the code and delay. An empty delay reads as 0 ms.
        assertEquals("GET: user/details\nError 503, delay 0 ms",
                ((TextView) DebuggerHost.row(sheet, 0, R.id.endpoint_text_view)).getText().toString());
        // The 503 comes from the error generator, not the server.
        assertEquals(503, DebuggerHost.userDetails().code());

        DebuggerHost.click(sheet, R.id.start_stop_button);
        // While stopped, the call reaches the server and gets 401. The second click restarts the
        // generator for the next steps.
        assertEquals(401, DebuggerHost.userDetails().code());
        DebuggerHost.click(sheet, R.id.start_stop_button);

        // Switching the row off also lets the server answer.
        DebuggerHost.clickRow(sheet, 0, R.id.is_active_indicator);
        assertEquals(401, DebuggerHost.userDetails().code());

        DebuggerHost.clickRow(sheet, 0, R.id.remove_button);
        // After removal the row shows only the method and path.
        assertEquals("GET: user/details", ((TextView) DebuggerHost.row(sheet, 0, R.id.endpoint_text_view)).getText().toString());
    }

    @Test
    public void delayOnlyLetsTheCallThroughLate() throws Exception {
        // An empty code with a 600 ms delay only slows the call down.
        setAction("", "600");

        // Wall time covers the real call, and Robolectric's uptime covers the interceptor's sleep.
        // Their sum must reach 600.
        long start = System.currentTimeMillis();
        long slept = SystemClock.uptimeMillis();  // Robolectric's clock: the sleep advances it alone
        assertEquals(401, DebuggerHost.userDetails().code());
        // The interceptor sleeps what the call itself did not take of the delay.
        assertTrue(System.currentTimeMillis() - start + SystemClock.uptimeMillis() - slept >= 600);
    }

    /** Taps the row and fills its error dialog. */
    private void setAction(String code, String delay) {
        DebuggerHost.clickRow(sheet, 0, R.id.text_views_wrapper);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.error_code_edit_text)).setText(code);
        ((EditText) dialog.findViewById(R.id.delay_edit_text)).setText(delay);
        // The positive button saves the action. The idle lets posted list updates run before the
        // row is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
