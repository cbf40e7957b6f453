package com.welvavik.products.inigma_sdk_pro.sdk_pro;

/**
 * Prints each message with the milliseconds since the previous one, so that a step logged as
 * "Camera.open..." followed by "Camera.opened" shows how long it took.
 */
public class SECTimedLog
{
    static long s_nLastTime = 0;

    public static synchronized void log(final String str)
    {
        final long now = System.currentTimeMillis();
        final long elapsed = s_nLastTime == 0 ? 0 : now - s_nLastTime;
        s_nLastTime = now;

        System.out.println("SECTimedLog +" + elapsed + " ms: " + str);
    }
}
