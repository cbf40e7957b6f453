/*
 * Adds the app's version code to every request through the client as an X-Version-Code header,
 * replacing any header of that name. The value is looked up from the package manager again on each
 * request.
 */
package com.evnelio.common.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evnelio.common.CommonInitializer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the server which build of the app is calling, so that it can answer an outdated one with
 * ServiceClient.NEED_TO_UPGRADE_CODE.
 */
public class VersionCodeInterceptor implements Interceptor {

    public static final String VERSION_CODE_HEADER = "X-Version-Code";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header(VERSION_CODE_HEADER, String.valueOf(getVersionCode()))
                .build());
    }

    @SuppressWarnings("deprecation")
    private static int getVersionCode() {
        // Needs CommonInitializer.init to have run; before that, getInstance returns null.
        Context context = CommonInitializer.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager can't find the app's own package, version 0 is sent.
            return 0;
        }
    }
}
