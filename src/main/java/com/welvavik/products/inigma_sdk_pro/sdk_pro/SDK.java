package com.welvavik.products.inigma_sdk_pro.sdk_pro;

// ----------------------------------------------------------------------------------------------------------------------------------------
// SDK
// ----------------------------------------------------------------------------------------------------------------------------------------
public class SDK
{
    /**
     * The SDK's one lock. CHttp delivers its results under it, and SECCamera guards the camera with
     * it through SESDK.sync, which is this same object since SESDK extends SDK.
     */
    public static final Object sync = new Object();
}
