package com.garveria.evnelio.mapper.utils;

import com.evnelio.common.utils.QRUtils;

public class Utils {

    /**
     * True for the serial of one of the vendor's PV modules (the module itself, as QRUtils
     * validates it), as opposed to an optimizer's or an inverter's serial.
     */
    public static boolean IsSEModuleSerialNumber(String serialNumber) {
        return QRUtils.IsPvModuleSerialValid(serialNumber);
    }
}
