package com.welvavik.products.inigma_sdk_pro.sdk_pro;

/** The name under which SECCamera calls CCamera5. */
public class SECCamera5 extends CCamera5 {}
