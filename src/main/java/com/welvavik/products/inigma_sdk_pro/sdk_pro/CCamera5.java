package com.welvavik.products.inigma_sdk_pro.sdk_pro;

import android.hardware.Camera;

/**
 * Camera calls that need API level 5 (ECLAIR). CCamera8 adds those of API level 8.
 */
public class CCamera5
{
    //----------------------------------------------------------------------------------------------------------------------------------------
    // CancelAutoFocus
    //----------------------------------------------------------------------------------------------------------------------------------------
    public static void CancelAutoFocus(final Camera camera)
    {
        camera.cancelAutoFocus();
    }
}
