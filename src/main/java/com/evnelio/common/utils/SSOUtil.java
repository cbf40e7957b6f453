package com.evnelio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.ui.activities.LoginActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Single sign-on through the identity server's OpenID Connect endpoints: an authorization code
 * with PKCE, exchanged for tokens, refreshed and ended. The identity server is ServiceClient's
 * mSSOBaseUrl with realm mSSORealm. The tokens are kept in the "token_sp" preferences, and the
 * current one in currentAccessToken, which RefreshTokenInterceptor sends as the bearer.
 */
public class SSOUtil {

    public static final String TOKEN_SP = "token_sp";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_LAST_TOKEN_STATE = "last_token_state";
    public static final String KEY_LAST_CODE_VERIFIER = "last_code_verifier";

    public static final String CLIENT_ID = "mapper";
    /**
     * The identity server sends the browser back here with code and state; SplashActivity
     * handles this intent.
     */
    public static final String REDIRECT_URI = "mapper://auth";

    public static TokenResponse currentAccessToken;

    /**
     * Its own client: token requests must not carry the session's cookies or bearer, nor pass
     * through RefreshTokenInterceptor.
     */
    private static final OkHttpClient sHttpClient = new OkHttpClient();
    private static final Gson sGson = new Gson();

    public interface OnFinishedSSOTask {
        void onSuccess();

        void onFail();
    }

    /**
     * Only the mapper app signs in through the identity server.
     */
    public static boolean isSSOSupported() {
        return LoginActivity.MAPPER_APP_NAME.equalsIgnoreCase(CommonInitializer.getInstance().getAppName());
    }

    /**
     * Starts a sign-in: a new state and PKCE code verifier are saved in "token_sp" (where
     * SplashActivity checks the redirect against them) and the identity server's authorization
     * URL for them is returned, to be opened in the browser.
     */
    public static String getAuthorizationUrl(Context context) {
        String state = randomUrlSafeString(16);
        String codeVerifier = randomUrlSafeString(32);
        context.getSharedPreferences(TOKEN_SP, Context.MODE_PRIVATE).edit()
                .putString(KEY_LAST_TOKEN_STATE, state)
                .putString(KEY_LAST_CODE_VERIFIER, codeVerifier)
                .commit();

        return getEndpoint("auth").newBuilder()
                .addQueryParameter("client_id", CLIENT_ID)
                .addQueryParameter("response_type", "code")
                .addQueryParameter("scope", "openid")
                .addQueryParameter("redirect_uri", REDIRECT_URI)
                .addQueryParameter("state", state)
                .addQueryParameter("code_challenge", codeChallenge(codeVerifier))
                .addQueryParameter("code_challenge_method", "S256")
                .build()
                .toString();
    }

    /**
     * Exchanges the authorization code of the redirect for tokens, which are stored and made
     * current. The task hears the outcome on the main thread.
     */
    public static void getTokenFromServer(final Context context, String code, String codeVerifier, final OnFinishedSSOTask task) {
        FormBody body = new FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("client_id", CLIENT_ID)
                .add("code", code)
                .add("code_verifier", codeVerifier)
                .add("redirect_uri", REDIRECT_URI)
                .build();
        sHttpClient.newCall(new Request.Builder().url(getEndpoint("token")).post(body).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean success = false;
                try {
                    if (response.isSuccessful()) {
                        saveToken(context, sGson.fromJson(response.body().string(), TokenResponse.class));
                        success = true;
                    } else {
                        D.e("SSOUtil: token request refused (" + response.code() + ")");
                    }
                } catch (IOException | JsonParseException e) {
                    D.e("SSOUtil: token response unreadable: " + e.getMessage());
                } finally {
                    response.close();
                }
                finish(task, success);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                D.e("SSOUtil: token request failed: " + e.getMessage());
                finish(task, false);
            }
        });
    }

    /**
     * Synchronous, so it must not run on the main thread. Trades the stored refresh token for new
     * tokens, which replace the stored and current ones. On failure everything stays as it was.
     */
    public static synchronized void refreshToken(Context context) {
        TokenResponse storedToken = getTokenFromSP(context);
        if (storedToken == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("client_id", CLIENT_ID)
                .add("refresh_token", storedToken.getRefreshToken())
                .build();
        try (Response response = sHttpClient.newCall(new Request.Builder().url(getEndpoint("token")).post(body).build()).execute()) {
            if (response.isSuccessful()) {
                saveToken(context, sGson.fromJson(response.body().string(), TokenResponse.class));
            } else {
                D.e("SSOUtil: token refresh refused (" + response.code() + ")");
            }
        } catch (IOException | JsonParseException e) {
            D.e("SSOUtil: token refresh failed: " + e.getMessage());
        }
    }

    /**
     * Ends the session at the identity server and forgets the tokens, whether or not the server
     * could be told. The task hears on the main thread whether the server ended it.
     */
    public static void logout(final Context context, final OnFinishedSSOTask task) {
        TokenResponse storedToken = getTokenFromSP(context);
        if (storedToken == null) {
            clearToken(context);
            finish(task, true);
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("client_id", CLIENT_ID)
                .add("refresh_token", storedToken.getRefreshToken())
                .build();
        sHttpClient.newCall(new Request.Builder().url(getEndpoint("logout")).post(body).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                boolean success = response.isSuccessful();
                response.close();
                clearToken(context);
                finish(task, success);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                D.e("SSOUtil: logout failed: " + e.getMessage());
                clearToken(context);
                finish(task, false);
            }
        });
    }

    public static void clearToken(Context context) {
        currentAccessToken = null;
        context.getSharedPreferences(TOKEN_SP, Context.MODE_PRIVATE).edit().remove(KEY_TOKEN).commit();
    }

    /**
     * Returns the stored tokens, or null when none are stored. After a restart this also brings
     * them back as the current tokens.
     */
    public static TokenResponse getTokenFromSP(Context context) {
        String json = context.getSharedPreferences(TOKEN_SP, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TokenResponse token = sGson.fromJson(json, TokenResponse.class);
        if (currentAccessToken == null) {
            currentAccessToken = token;
        }
        return token;
    }

    private static void saveToken(Context context, TokenResponse token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TOKEN_SP, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_TOKEN, sGson.toJson(token));
        editor.commit();
        currentAccessToken = token;
    }

    private static void finish(final OnFinishedSSOTask task, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    task.onSuccess();
                } else {
                    task.onFail();
                }
            }
        });
    }

    private static HttpUrl getEndpoint(String endpoint) {
        ServiceClient serviceClient = ServiceClient.getInstance();
        return HttpUrl.parse(serviceClient.mSSOBaseUrl).newBuilder()
                .addPathSegment("realms")
                .addPathSegment(serviceClient.mSSORealm)
                .addPathSegments("protocol/openid-connect")
                .addPathSegment(endpoint)
                .build();
    }

    private static String randomUrlSafeString(int byteCount) {
        byte[] bytes = new byte[byteCount];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * PKCE S256: the unpadded base64url form of the verifier's SHA-256.
     */
    private static String codeChallenge(String codeVerifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The identity server's token answer, as stored in "token_sp".
     */
    public static class TokenResponse {
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("refresh_token")
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
