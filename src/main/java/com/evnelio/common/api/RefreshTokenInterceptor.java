/*
 * OkHttp interceptor that adds a CSRF header and a bearer token to each request, and on a 401
 * tries a token refresh and one replay. For URLs containing /wsd-backend/ the CSRF token comes
 * from shared preferences; otherwise it comes from the first CSRF-TOKEN cookie, and the header is
 * added only when a token was found. A 401 outside the login, logout, demo-login and csrf-token
 * endpoints, while session data exists, is reported to both analytics services. Demo accounts are
 * then logged out at once; others get a refresh and a resend, and a request that still fails logs
 * the user out but is still returned to the caller.
 */
package com.evnelio.common.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.utils.SSOUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RefreshTokenInterceptor implements Interceptor {
    /**
     * With 1, a denied request is resent at most once, so one call costs at most two trips to the
     * server.
     */
    private static final int NUMBER_OF_RETRIES = 1;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String xsrfToken = "";

        if (request.url().toString().contains("/wsd-backend/")) {
            xsrfToken = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("designer_csrf_token", Context.MODE_PRIVATE).getString("csrf_token", "");
            if (!TextUtils.isEmpty(xsrfToken)) {
                request = chain.request().newBuilder().addHeader("X-CSRF-TOKEN", xsrfToken).build();
            }
        } else {
            List<Cookie> cookies = CookieStoreManager.getInstance().getCookies(CommonInitializer.getInstance().getApplicationContext());

            if (cookies != null) {
                for (Cookie c : cookies) {
                    // The name match ignores case and the first matching cookie wins.
                    if ("CSRF-TOKEN".equalsIgnoreCase(c.name())) {
                        xsrfToken = c.value();
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(xsrfToken)) {
                request = chain.request().newBuilder().addHeader("X-CSRF-TOKEN", xsrfToken).build();
            }
        }

        // Removing first replaces any Authorization header set earlier instead of sending two.
        if (SSOUtil.currentAccessToken != null) {
            request = request.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer " + SSOUtil.currentAccessToken.getAccessToken())
                    .build();
        }


        okhttp3.Response response = chain.proceed(request);


        if (response.code() == 401 && !response.request().url().toString().contains("/api/logout") &&
                !response.request().url().toString().contains("/api/login") &&
                !response.request().url().toString().contains("/api/mapperdemologin") &&
                CookieStoreManager.getInstance().isSessionDataAvailable() &&
                !response.request().url().toString().contains("wsd-backend/v1/csrf-token")) {

            TrackerManager.getInstance().getDefaultTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Error")
                    .setAction("API Request denied - " + response.request().url())
                    .set("reason - ", response.message())
                    .build()
            );
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
            Bundle bundleErrorData = new Bundle();
            bundleErrorData.putString("info", "API Request denied - " + response.request().url());
            bundleErrorData.putString("label", "reason - " + response.message());
            mFirebaseAnalytics.logEvent("Error_API", bundleErrorData);



            // Demo accounts get no refresh attempt: the token is cleared, the user is logged out
            // and the 401 is returned as is.
            if (SettingsManager.getInstance().isDemoAccount(CommonInitializer.getInstance().getApplicationContext())) {
                SSOUtil.clearToken(CommonInitializer.getInstance().getApplicationContext());
                LoginHandler.getInstance().getLoginListener().onLogout(false);
                return response;
            }

            Log.d("RefreshTokenInterceptor", "Request is not successful - try count = 0, token hash = " +
                    ((SSOUtil.currentAccessToken != null && SSOUtil.currentAccessToken.getAccessToken() != null) ? SSOUtil.currentAccessToken.getAccessToken().hashCode() : ""));
            // Holds the whole token despite its name; it is compared with the token after the
            // refresh to tell the analytics event whether a new token was obtained.
            String currentHash;

            if (SSOUtil.currentAccessToken != null && SSOUtil.currentAccessToken.getAccessToken() != null) {
                currentHash = SSOUtil.currentAccessToken.getAccessToken();
            } else {
                currentHash = "";
            }

            int tryCount = 0;

            // The loop also needs a stored token, so without one no refresh is tried and the 401
            // leads straight to logout below.
            while (SSOUtil.getTokenFromSP(CommonInitializer.getInstance().getApplicationContext()) != null &&
                    !response.isSuccessful() && tryCount < NUMBER_OF_RETRIES) {

                SSOUtil.refreshToken(CommonInitializer.getInstance().getApplicationContext());

                if (SSOUtil.currentAccessToken != null) {
                    request = request.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", "Bearer " + SSOUtil.currentAccessToken.getAccessToken())
                            .build();
                }
                // tryCount is incremented inside this log message; deleting or changing this
                // statement would stop the counter and let a repeatedly failing request loop
                // without end.
                Log.d("RefreshTokenInterceptor", "Request is not successful - try count = " + (++tryCount) + ", token hash = " +
                        ((SSOUtil.currentAccessToken != null && SSOUtil.currentAccessToken.getAccessToken() != null) ? SSOUtil.currentAccessToken.getAccessToken().hashCode() : ""));

                String newHash;

                if (SSOUtil.currentAccessToken != null && SSOUtil.currentAccessToken.getAccessToken() != null) {
                    newHash = SSOUtil.currentAccessToken.getAccessToken();
                } else {
                    newHash = "";
                }

                Bundle bundle = new Bundle();
                // Example: token abc before and abc after the refresh, or an empty token after it,
                // both log failed; only a different non-empty token logs refreshed.
                bundle.putString("info", !currentHash.equals(newHash) && !newHash.isEmpty() ? "refreshed" : "failed");
                mFirebaseAnalytics.logEvent("Refresh_Token", bundle);
                // The earlier response is closed before the second proceed so its body and
                // connection are released.
                response.close();
                response = chain.proceed(request);
            }

            if (!response.isSuccessful()) {
                LoginHandler.getInstance().getLoginListener().onLogout(false);
            }
        }

        return response;
    }
}
