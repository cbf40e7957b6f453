/*
 * Hosts BarcodeScanningFragment in a bare Robolectric FragmentActivity and follows the
 * camera-permission path. A suspension text is replaced by the no-permission text in the same
 * message view, and tapping that view issues a CAMERA permission request. A granted result, fed
 * back by hand, must hide the message, lift the suspension and reach the scan callback as the only
 * recorded call.
 */
package com.garveria.evnelio.mapper.ui.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garveria.evnelio.mapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanningFragmentTest {

    /** Without the camera permission the scanner shows the message over a suspension; tapping it asks, granting clears both. */
    @Test
    public void permissionMessageAsksForTheCameraAndGrantingResumes() {
        // A plain FragmentActivity keeps the map screen's own logic out of the test; setup()
        // brings it to resumed so commitNow can attach the fragment's view at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Records callback calls in order; the final assertion expects only "accepted", so no
        // scanner stop and no scanned serial may be reported along the way.
        final List<String> calls = new ArrayList<>();
        BarcodeScanningFragment fragment = new BarcodeScanningFragment();
        // The callback is set before the fragment is attached, so calls made while it is created
        // already reach the recorder.
        fragment.setScanCallback(new BarcodeScanningFragment.IScanCallback() {
            public boolean isFlashOn() { return false; }
            public void onScannerStopped() { calls.add("stopped"); }
            public void onCameraFlipped(int newCameraId) { }
            public void onCameraPermissionsAccepted() { calls.add("accepted"); }
            public void onBarcodeScanned(String serial) { calls.add(serial); }
        });
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // One TextView carries both the suspension text and the permission text, which the two
        // assertions below rely on.
        TextView message = fragment.requireView().findViewById(R.id.barcode_message);

        fragment.suspendScan("Select a module");
        assertEquals("Select a module", message.getText().toString());
        fragment.showNoPermissionsMessage("Allow the camera");
        assertEquals("Allow the camera", message.getText().toString());
        // With no camera permission, turnFlash(true) is expected to return false.
        assertFalse(fragment.turnFlash(true));

        // Tapping the view, rather than calling a method, checks that the permission request is
        // wired to the message's click.
        message.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // Robolectric only records the permission request, so the grant is delivered by calling
        // onRequestPermissionsResult directly with the recorded permission array.
        fragment.onRequestPermissionsResult(34, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant must hide the message and also clear the suspension set earlier, not only the
        // permission message.
        assertEquals(View.GONE, message.getVisibility());
        assertFalse(fragment.isSuspended());
        assertEquals("[accepted]", calls.toString());
    }
}
