package com.evnelio.common.api;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets a single call override the client's timeouts with the CONNECT_TIMEOUT, READ_TIMEOUT and
 * WRITE_TIMEOUT headers (milliseconds) that its Retrofit method declares. The headers are removed
 * before the request is sent; a call without them keeps the client's timeouts.
 */
public class TimeoutInterceptor implements Interceptor {

    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        int connectTimeout = timeoutFromHeader(request, CONNECT_TIMEOUT, chain.connectTimeoutMillis());
        int readTimeout = timeoutFromHeader(request, READ_TIMEOUT, chain.readTimeoutMillis());
        int writeTimeout = timeoutFromHeader(request, WRITE_TIMEOUT, chain.writeTimeoutMillis());

        Request strippedRequest = request.newBuilder()
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .build();

        return chain
                .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .proceed(strippedRequest);
    }

    private static int timeoutFromHeader(Request request, String headerName, int defaultTimeout) {
        String value = request.header(headerName);
        if (TextUtils.isEmpty(value)) {
            return defaultTimeout;
        }
        return Integer.parseInt(value.trim());
    }
}
