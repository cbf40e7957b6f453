/*
 * Retrofit callback that resends a call after transport failures and hands the outcome to
 * onFinalResponse or onFinalFailure, which subclasses override; both do nothing here. Every HTTP
 * response, error codes included, goes straight to onFinalResponse. A failure is retried while the
 * call is not cancelled and retryCount is below totalRetries, so totalRetries 2 allows up to three
 * attempts.
 */
package com.evnelio.common.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryableCallback<T> implements Callback<T> {
    private static final String TAG = RetryableCallback.class.getSimpleName();

    private final Call<T> call;
    private int totalRetries;
    private int retryCount;

    public RetryableCallback(Call<T> call, int totalRetries) {
        this.retryCount = 0;
        this.call = call;
        this.totalRetries = totalRetries;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onFinalResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e(TAG, t.getMessage() != null ? t.getMessage() : "null message");
        if (!call.isCanceled() && retryCount < totalRetries) {
            ++retryCount;
            Log.v(TAG, "Retrying API Call -  (" + retryCount + " / " + totalRetries + ")  -> " + call.request().url());
            retry();
        } else {
            onFinalFailure(call, t);
        }
    }

    private void retry() {
        // A Retrofit Call runs only once, so a clone is enqueued; passing this same instance keeps
        // retryCount across attempts.
        call.clone().enqueue(this);
    }

    public void onFinalResponse(Call<T> call, Response<T> response) {

    }

    public void onFinalFailure(Call<T> call, Throwable t) {

    }
}
