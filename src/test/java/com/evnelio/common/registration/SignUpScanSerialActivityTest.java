/*
 * Robolectric tests of the serial scanning screen. scan() renders a barcode with ZXing and decodes
 * it with the screen's own decoder, then posts the result to the preview's private result handler,
 * the path a camera decode would take. Also covered: typed serial entry with its checksum check,
 * and the help sheet. open() runs before each test: it grants camera permission and builds the
 * screen with the beep turned off.
 */
package com.evnelio.common.registration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.evnelio.common.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignUpScanSerialActivityTest {

    // WWYY "7E1521", id "712345678", checksum 12+34+56+78 = 0x114 -> "14".
    private static final String SERIAL = "7E1521-712345678-14";

    /**
     * Rebuilt by open() before every test.
     */
    private SignUpScanSerialActivity activity;

    @Before
    public void open() {
        // Granted before the activity is built, so setup() runs with the camera permission already
        // held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<SignUpScanSerialActivity> controller =
                Robolectric.buildActivity(SignUpScanSerialActivity.class,
                        // The beep's sound file can't be closed on this JVM (java.io not opened).
                        new Intent().putExtra(Intents.Scan.BEEP_ENABLED, false)).setup();
        activity = controller.get();
    }

    /** Makes an image of the code, decodes it with the screen's decoder and hands it to the preview. */
    private void scan(String text, BarcodeFormat format) throws Exception {
        // Asks for a 200 by 200 matrix. The loops below read the matrix's own width and height.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 200, 200);
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        // Set bits become opaque black and clear bits opaque white. Pixels are stored row by row
        // at y*w+x, the layout RGBLuminanceSource expects.
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        BarcodeView view = ((DecoratedBarcodeView) activity.findViewById(R.id.decorated_view)).getBarcodeView();
        // The decoder comes from the view's factory with no extra hints, so it accepts the same
        // formats the screen does. The assertNotNull below fails the test if the image could not
        // be read.
        Result result = view.getDecoderFactory().createDecoder(new HashMap<>())
                .decode(new RGBLuminanceSource(w, h, pixels));
        assertNotNull(result);
        // resultHandler is private in BarcodeView. Reflection lets the test send the decode
        // message down the same path as a live scan.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        // The BarcodeResult wraps the decoded Result with no source image.
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(result, null)).sendToTarget();
        // Runs the handler and the screen's callback, so the screen has reacted before the test
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scannedQrCodeReturnsShortSerial() throws Exception {
        // The QR text carries SN: and PN: fields separated by ";".
        scan("SN:" + SERIAL + ";PN:SE5000H-US000BNU4", BarcodeFormat.QR_CODE);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The returned serial leaves out the leading group and the first digit of the id, so
        // "7E1521-712345678-14" comes back as "12345678-14".
        assertEquals("12345678-14", Shadows.shadowOf(activity).getResultIntent().getStringExtra("request_serial"));
    }

    @Test
    public void dataMatrixWithWrongChecksumIsRefused() throws Exception {
        // A checksum of 15, one above the 14 that SERIAL's digits give, is refused: the screen
        // stays open and shows an alert.
        scan("SN:7E1521-712345678-15", BarcodeFormat.DATA_MATRIX);

        assertFalse(activity.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void typedSerialIsReturnedOnlyWhenValid() {
        // Switches the screen to its manual entry fields.
        activity.findViewById(R.id.tv_type_serial_manually).performClick();
        ((EditText) activity.findViewById(R.id.esv_serial_id)).setText("12345678");
        EditText checksum = activity.findViewById(R.id.esv_serial_checksum);
        // With 15 the checksum field gets an error and no result is returned.
        checksum.setText("15");
        activity.findViewById(R.id.button_1).performClick();
        assertFalse(activity.isFinishing());
        assertNotNull(checksum.getError());

        // The same id with the right checksum of 14 returns the same short serial that the QR test
        // gets.
        checksum.setText("14");
        activity.findViewById(R.id.button_1).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("12345678-14", Shadows.shadowOf(activity).getResultIntent().getStringExtra("request_serial"));
    }

    @Test
    public void helpButtonOpensTheHelpSheet() {
        // The sheet is looked up by its fragment tag and is absent before the tap.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("serial_helper_dialog_fragment"));
        activity.findViewById(R.id.help_button).performClick();
        // Fragment transactions are committed on the main looper, so it must run before the
        // lookup.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("serial_helper_dialog_fragment"));
    }
}
