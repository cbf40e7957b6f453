/*
 * Checks two things in QRUtils. It must read the serial and product type from a device QR code
 * carried in a link's qr parameter. GetDeviceType must map a serial to a device type, or return
 * null when the serial breaks one of its format rules.
 */
package com.evnelio.common.utils;

import com.evnelio.common.models.QRData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class QRUtilsTest {

    // Week 19 of 2021; the checksum 49 is the byte sum of E0 01 23 45.
    private static final String INVERTER_SN = "7F1921-7E0012345-49";

    @Test
    public void parsesTheDeviceQrOfALink() {
        // After qr= the text is a list of KEY:value pairs split by semicolons. The trailing X
        // entry and the &lang parameter must not spill into the parsed serial or product type.
        QRData qr = QRUtils.ParseQR("https://qrlink.example/?qr=SN:" + INVERTER_SN + ";PN:SE5000H-RW000BNN4;PT:5;X:a:b&lang=en");

        assertEquals(INVERTER_SN, qr.getSerialNumber());
        assertEquals("5", qr.getProductType());
        assertEquals(QRUtils.DeviceType.inverter, QRUtils.GetDeviceType(qr.getSerialNumber()));
    }

    @Test
    public void serialRulesPickTheDeviceTypeAndRefuseMalformedOnes() {
        // Two well-formed serials that differ from the inverter's in their middle and last parts
        // map to the optimizer and evsa types.
        assertEquals(QRUtils.DeviceType.optimizer, QRUtils.GetDeviceType("7F1921-1001ABCDE-B4"));
        assertEquals(QRUtils.DeviceType.evsa, QRUtils.GetDeviceType("7F1921-1631ABCDE-17"));
        // Each null case keeps the inverter serial and changes one part of it, so each null shows
        // that this one part alone was rejected.
        assertNull(QRUtils.GetDeviceType("7F1921-7E0012345-48"));  // wrong checksum
        assertNull(QRUtils.GetDeviceType("7F6021-7E0012345-49"));  // week 60
        assertNull(QRUtils.GetDeviceType("7F1921-E0012345-49"));   // short middle part
        assertNull(QRUtils.GetDeviceType("7F1921-7E0012345"));     // no checksum part
    }
}
