package com.evnelio.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * Keeps the server's cookies in shared preferences, so a signed-in session survives a restart of
 * the app. A session exists while at least one unexpired cookie is stored.
 */
public class CookieStoreManager {

    private static final String COOKIES_PREFS = "cookie_store";
    private static final String KEY_COOKIES = "cookies";

    private static CookieStoreManager instance;

    /**
     * Cookies received while this is false are dropped, so answers still arriving after a logout
     * cannot bring a session back. The login screens turn it on before signing in.
     */
    private boolean mAcceptCookies = true;

    public static synchronized CookieStoreManager getInstance() {
        if (instance == null) {
            instance = new CookieStoreManager();
        }
        return instance;
    }

    public synchronized void setAcceptCookies(boolean acceptCookies) {
        mAcceptCookies = acceptCookies;
    }

    /**
     * A received cookie replaces the stored one with the same name, domain and path. One that has
     * already expired (the server deleting it) only removes the stored one.
     */
    public synchronized void saveCookies(Context context, List<Cookie> cookies) {
        if (!mAcceptCookies || cookies.isEmpty()) {
            return;
        }
        List<Cookie> stored = getCookies(context);
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            for (int i = stored.size() - 1; i >= 0; i--) {
                Cookie old = stored.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    stored.remove(i);
                }
            }
            if (cookie.expiresAt() > now) {
                stored.add(cookie);
            }
        }
        writeCookies(context, stored);
    }

    /**
     * Returns the stored cookies that have not expired, in the order they were received.
     */
    public synchronized List<Cookie> getCookies(Context context) {
        List<Cookie> cookies = new ArrayList<>();
        String json = context.getSharedPreferences(COOKIES_PREFS, Context.MODE_PRIVATE).getString(KEY_COOKIES, null);
        if (TextUtils.isEmpty(json)) {
            return cookies;
        }
        List<StoredCookie> storedCookies = new Gson().fromJson(json, new TypeToken<List<StoredCookie>>() {
        }.getType());
        long now = System.currentTimeMillis();
        for (StoredCookie storedCookie : storedCookies) {
            if (storedCookie.expiresAt > now) {
                cookies.add(storedCookie.toCookie());
            }
        }
        return cookies;
    }

    public synchronized void deleteAllCookies(Context context) {
        context.getSharedPreferences(COOKIES_PREFS, Context.MODE_PRIVATE).edit().remove(KEY_COOKIES).commit();
    }

    public boolean isSessionDataAvailable() {
        return !getCookies(CommonInitializer.getInstance().getApplicationContext()).isEmpty();
    }

    private void writeCookies(Context context, List<Cookie> cookies) {
        List<StoredCookie> storedCookies = new ArrayList<>();
        for (Cookie cookie : cookies) {
            storedCookies.add(new StoredCookie(cookie));
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(COOKIES_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_COOKIES, new Gson().toJson(storedCookies));
        // commit() so that a request sent right after the answer already carries the cookies.
        editor.commit();
    }

    /**
     * The form a cookie takes in preferences. A session cookie (not persistent) is stored too and
     * keeps OkHttp's far-future expiry.
     */
    private static class StoredCookie {
        String name;
        String value;
        long expiresAt;
        String domain;
        String path;
        boolean secure;
        boolean httpOnly;
        boolean hostOnly;
        boolean persistent;

        StoredCookie(Cookie cookie) {
            name = cookie.name();
            value = cookie.value();
            expiresAt = cookie.expiresAt();
            domain = cookie.domain();
            path = cookie.path();
            secure = cookie.secure();
            httpOnly = cookie.httpOnly();
            hostOnly = cookie.hostOnly();
            persistent = cookie.persistent();
        }

        Cookie toCookie() {
            Cookie.Builder builder = new Cookie.Builder().name(name).value(value).path(path);
            if (hostOnly) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            if (persistent) {
                builder.expiresAt(expiresAt);
            }
            if (secure) {
                builder.secure();
            }
            if (httpOnly) {
                builder.httpOnly();
            }
            return builder.build();
        }
    }
}
