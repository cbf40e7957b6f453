package com.evnelio.common.zxing;

import android.app.Activity;

import com.evnelio.common.barcodescanning.BarcodeDetected;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * zxing-android-embedded's capture manager, with each decoded code handed to a BarcodeDetected
 * listener instead of being returned as the activity's result. After a code the preview is
 * paused, as the library does; onResume and decode start the next scan.
 */
public class CameraCaptureManager extends CaptureManager {

    private final BarcodeDetected mBarcodeDetected;

    public CameraCaptureManager(Activity activity, DecoratedBarcodeView barcodeView, BarcodeDetected barcodeDetected) {
        super(activity, barcodeView);
        mBarcodeDetected = barcodeDetected;
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        mBarcodeDetected.onBarcodeDetected(rawResult.getText(), rawResult.getBarcodeFormat());
    }
}
