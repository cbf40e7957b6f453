/*
 * Callback that receives each decoded barcode's text with its ZXing format.
 */
package com.evnelio.common.barcodescanning;

import com.google.zxing.BarcodeFormat;

public interface BarcodeDetected {
    void onBarcodeDetected(String result, BarcodeFormat format);
}
