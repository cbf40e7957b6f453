/*
 * Exercises authentication against the connected test server through ServiceClient's Retrofit
 * services. It covers four cases: a cookie session from signUp, an access token from an
 * authorization-code exchange, a silent refresh when that token has expired, and a full sign-out
 * when the refresh fails. SSOUtil.currentAccessToken and CookieStoreManager's cookie switch are
 * static, so setUp and tearDown both reset them. The assertions compare the in-memory token with
 * the copy that SSOUtil persists in shared preferences.
 */
package com.evnelio.common.api;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.models.response.UserResponse;
import com.evnelio.common.utils.SSOUtil;
import com.garveria.evnelio.mapper.ui.WelcomeActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Response;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefreshTokenInterceptorTest {

    private static final String EMAIL = "installer@mapper.test";
    private static final String PASSWORD = "Mapper-Pass-1";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        // As the environment picker does after initRestAdapter: services built on the new server.
        ServiceClient.getInstance().initServiceEndpoints();
        // With no token in place, the first call in loginSessionIsCarriedByLaterCalls carries no
        // credential and must get a 401.
        SSOUtil.currentAccessToken = null;
        CookieStoreManager.getInstance().setAcceptCookies(true);
    }

    /** The token and the cookie switch are static: later tests start signed out. */
    @After
    public void tearDown() {
        SSOUtil.currentAccessToken = null;
        CookieStoreManager.getInstance().setAcceptCookies(true);
    }

    /**
     * execute() runs the call synchronously on the test thread. The Response can then be asserted
     * immediately, including error codes such as 401, which leave body() empty.
     */
    private Response<UserResponse> userDetails() throws Exception {
        return ServiceClient.getInstance().getUserOperationsService().getUserDetails().execute();
    }

    @Test
    public void loginSessionIsCarriedByLaterCalls() throws Exception {
        // Both the unauthenticated call and a signUp with a wrong password must be refused with
        // 401 before the correct sign-in is tried. This shows that the later success comes from
        // the session and not from an endpoint that is open anyway.
        assertEquals(401, userDetails().code());
        assertEquals(401, ServiceClient.getInstance().getAuthService().signUp(EMAIL, "wrong").execute().code());

        assertTrue(ServiceClient.getInstance().getAuthService().signUp(EMAIL, PASSWORD).execute().isSuccessful());

        // The signUp session is held as cookies. The next userDetails call returns the signed-in
        // email only if those cookies travel with it.
        assertTrue(CookieStoreManager.getInstance().isSessionDataAvailable());
        assertEquals(EMAIL, userDetails().body().email);
    }

    @Test
    public void expiredTokenIsRefreshedOnce() throws Exception {
        signInThroughIdentityServer();
        assertEquals(EMAIL, userDetails().body().email);
        String original = SSOUtil.currentAccessToken.getAccessToken();
        // Only the current access value is swapped out. The call below must still return the user,
        // so the interceptor has to obtain a new access token. That token must differ from the
        // original and must also be the one saved in shared preferences.
        SSOUtil.currentAccessToken = token("expired", null);

        assertEquals(EMAIL, userDetails().body().email);
        assertNotEquals(original, SSOUtil.currentAccessToken.getAccessToken());
        assertEquals(SSOUtil.currentAccessToken.getAccessToken(), SSOUtil.getTokenFromSP(app).getAccessToken());
    }

    @Test
    public void failedRefreshLogsOut() throws Exception {
        ServiceClient.getInstance().getAuthService().signUp(EMAIL, PASSWORD).execute();
        // Writes an expired access token and the refresh value "used-up" under the same
        // preferences file and key that SSOUtil reads. commit() writes synchronously, so
        // getTokenFromSP on the next line sees the new value.
        app.getSharedPreferences(SSOUtil.TOKEN_SP, Context.MODE_PRIVATE).edit()
                .putString(SSOUtil.KEY_TOKEN, new Gson().toJson(token("expired", "used-up"))).commit();
        SSOUtil.getTokenFromSP(app);  // brings the stored token back as the current one

        // The refresh attempt fails, so the caller gets the 401. The stored token, the cookies and
        // the next started activity then show a complete sign-out.
        assertEquals(401, userDetails().code());

        assertNull(SSOUtil.getTokenFromSP(app));
        assertTrue(CookieStoreManager.getInstance().getCookies(app).isEmpty());
        assertEquals(WelcomeActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the token from JSON with Gson, using the access_token and refresh_token field names.
     * The values are concatenated without escaping, so they must not contain quotes. A null
     * argument becomes the text null inside the quotes.
     */
    private static SSOUtil.TokenResponse token(String access, String refresh) {
        return new Gson().fromJson("{\"access_token\":\"" + access + "\",\"refresh_token\":\"" + refresh + "\"}",
                SSOUtil.TokenResponse.class);
    }

    /** Signs in at the identity server as the browser does, then lets SSOUtil exchange the code. */
    private void signInThroughIdentityServer() throws Exception {
        String authorizationUrl = SSOUtil.getAuthorizationUrl(app);
        // Redirects are not followed, so the identity server's redirect response can be read
        // directly. Its Location header carries the authorization code as the "code" query
        // parameter.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        FormBody form = new FormBody.Builder().add("username", EMAIL).add("password", PASSWORD).build();
        String location;
        try (okhttp3.Response redirect = browser.newCall(new Request.Builder().url(authorizationUrl).post(form).build()).execute()) {
            location = redirect.header("Location");
        }
        // getAuthorizationUrl stored a code verifier under KEY_LAST_CODE_VERIFIER. The code
        // exchange must send that same verifier with the code.
        String verifier = app.getSharedPreferences(SSOUtil.TOKEN_SP, Context.MODE_PRIVATE)
                .getString(SSOUtil.KEY_LAST_CODE_VERIFIER, null);
        // A one-element array lets the anonymous callback set a flag that this method can read.
        // onFail leaves the flag false, so a failed exchange fails the assertion below.
        final boolean[] signedIn = {false};
        SSOUtil.getTokenFromServer(app, Uri.parse(location).getQueryParameter("code"), verifier,
                new SSOUtil.OnFinishedSSOTask() {
                    @Override
                    public void onSuccess() {
                        signedIn[0] = true;
                    }

                    @Override
                    public void onFail() {
                    }
                });
        StandIn.idle(1000);
        assertTrue(signedIn[0]);
    }
}
