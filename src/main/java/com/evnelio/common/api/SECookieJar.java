package com.evnelio.common.api;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the session cookies in CookieStoreManager, so they survive a restart of the app and
 * every client built by ServiceClientBase shares them.
 */
public class SECookieJar implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieStoreManager.getInstance().saveCookies(CommonInitializer.getInstance().getApplicationContext(), cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : CookieStoreManager.getInstance().getCookies(CommonInitializer.getInstance().getApplicationContext())) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
