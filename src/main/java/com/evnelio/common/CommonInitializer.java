package com.evnelio.common;

import android.content.Context;

/**
 * What the common library needs to know about the app that hosts it. The host application calls
 * init once, in its onCreate, before anything of this library is used.
 */
public class CommonInitializer {

    private static CommonInitializer sInstance;
    private static boolean sIsTestEnv;

    private final Context mApplicationContext;
    private final String mAppName;
    private final String mServiceName;
    private final String mSupportEmail;
    private final Class<?>[] mAPIClasses;

    private CommonInitializer(Context context, String appName, String serviceName, String supportEmail, Class<?>[] apiClasses) {
        mApplicationContext = context.getApplicationContext();
        mAppName = appName;
        mServiceName = serviceName;
        mSupportEmail = supportEmail;
        mAPIClasses = apiClasses;
    }

    /**
     * @param appName      the app's name towards the server and the messaging topics, e.g. "SiteMapper"
     * @param serviceName  the service a user's account must hold to use this app
     * @param supportEmail the address that logs and error reports are mailed to
     * @param isTestEnv    true adds FakeInterceptor to the HTTP clients, which answers from the
     *                     app's "fake" assets
     * @param apiClasses   the classes whose nested Retrofit interfaces the API debugger lists
     */
    public static synchronized void init(Context context, String appName, String serviceName, String supportEmail,
                                         boolean isTestEnv, Class<?>... apiClasses) {
        sInstance = new CommonInitializer(context, appName, serviceName, supportEmail, apiClasses);
        sIsTestEnv = isTestEnv;
    }

    /**
     * Null until the host has called init.
     */
    public static CommonInitializer getInstance() {
        return sInstance;
    }

    public static boolean getIsTestEnv() {
        return sIsTestEnv;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getSupportEmail() {
        return mSupportEmail;
    }

    public Class<?>[] getAPIClasses() {
        return mAPIClasses;
    }
}
