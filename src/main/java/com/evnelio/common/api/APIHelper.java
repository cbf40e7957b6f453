package com.evnelio.common.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Enqueues calls that are retried on transport failures before the caller hears of them.
 */
public class APIHelper {

    private static final int TOTAL_RETRIES = 3;

    /**
     * Any HTTP response, error codes included, reaches callback.onResponse at once. A failure
     * (no response at all) is retried up to TOTAL_RETRIES times with a clone of the call; only the
     * last failure, or that of a cancelled call, reaches callback.onFailure.
     */
    public static <T> void enqueueWithRetry(Call<T> call, final Callback<T> callback) {
        call.enqueue(new RetryableCallback<T>(call, TOTAL_RETRIES) {
            @Override
            public void onFinalResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFinalFailure(Call<T> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
