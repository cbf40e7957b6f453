package com.evnelio.common.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.D;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs every unsuccessful answer, and tells the user to update the app when the server refuses
 * this version (ServiceClient.NEED_TO_UPGRADE_CODE). The response itself reaches the caller
 * unchanged.
 */
public class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (!response.isSuccessful()) {
            D.e("Request failed (" + response.code() + " " + response.message() + "): "
                    + response.request().method() + " " + response.request().url());

            if (response.code() == ServiceClient.NEED_TO_UPGRADE_CODE) {
                // Toasts need the main thread; interceptors run on OkHttp's threads.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.getInstance().showToast(LocalizationManager.getInstance()
                                .getString(LocalizationManager.KEY_Activator_Must_Update_App), Toast.LENGTH_LONG, false);
                    }
                });
            }
        }
        return response;
    }
}
