package com.evnelio.common.api;

import com.evnelio.common.utils.D;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Honours the server's rate limit. A 429 answer with a Retry-After header (in seconds) holds back
 * every request sent through this client until that time has passed; the 429 itself reaches the
 * caller unchanged. As a network interceptor it proceeds exactly once per request.
 */
public class RateInterceptor implements Interceptor {

    private static final int TOO_MANY_REQUESTS = 429;

    private static long sBlockedUntil = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        long waitMillis = getBlockedUntil() - System.currentTimeMillis();
        if (waitMillis > 0) {
            D.m("RateInterceptor: holding " + chain.request().url() + " for " + waitMillis + " ms");
            try {
                Thread.sleep(waitMillis);
            } catch (InterruptedException e) {
                throw new InterruptedIOException("Interrupted while waiting for the rate limit");
            }
        }

        Response response = chain.proceed(chain.request());

        if (response.code() == TOO_MANY_REQUESTS) {
            String retryAfter = response.header("Retry-After");
            if (retryAfter != null) {
                try {
                    setBlockedUntil(System.currentTimeMillis() + Long.parseLong(retryAfter.trim()) * 1000);
                } catch (NumberFormatException e) {
                    // An HTTP-date instead of seconds: no hold.
                    D.e("RateInterceptor: unreadable Retry-After " + retryAfter);
                }
            }
        }
        return response;
    }

    private static synchronized long getBlockedUntil() {
        return sBlockedUntil;
    }

    private static synchronized void setBlockedUntil(long blockedUntil) {
        sBlockedUntil = Math.max(sBlockedUntil, blockedUntil);
    }
}
