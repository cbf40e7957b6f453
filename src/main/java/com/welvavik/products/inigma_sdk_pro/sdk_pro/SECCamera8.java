package com.welvavik.products.inigma_sdk_pro.sdk_pro;

/** The name under which SECCamera calls CCamera8. */
public class SECCamera8 extends CCamera8 {}
