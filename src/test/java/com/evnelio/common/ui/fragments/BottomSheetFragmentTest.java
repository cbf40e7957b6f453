/*
 * Opens the serial-scan sign-up screen, taps its help button and inspects the help sheet that
 * appears. The sheet's first child page must hide both its title and alert wrappers and show a
 * drawable in the help image view.
 */
package com.evnelio.common.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evnelio.common.R;
import com.evnelio.common.registration.SignUpScanSerialActivity;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetFragmentTest {

    @Test
    public void scanScreensHelpPageShowsWhereTheSerialIs() {
        // Camera permission is granted before the scan activity is built, so the screen starts
        // with camera access already allowed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The zxing BEEP_ENABLED extra is set to false, which turns off the scanner's beep for
        // this screen.
        SignUpScanSerialActivity activity = Robolectric.buildActivity(SignUpScanSerialActivity.class,
                new Intent().putExtra(Intents.Scan.BEEP_ENABLED, false)).setup().get();
        activity.findViewById(R.id.help_button).performClick();
        // The sheet is shown through a fragment transaction, so the main looper must idle before
        // findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();

        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("serial_helper_dialog_fragment");
        // The pages are child fragments of the sheet, so the first page comes from the sheet's
        // child fragment manager, not from the activity's.
        Fragment page = sheet.getChildFragmentManager().getFragments().get(0);
        View view = page.getView();
        // The scan screen's one page has the image alone: no title, no alert.
        assertEquals(View.GONE, view.findViewById(R.id.title_wrapper).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.alert_wrapper).getVisibility());
        assertNotNull(((ImageView) view.findViewById(R.id.im_gif_help)).getDrawable());
    }
}
