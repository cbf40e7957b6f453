// Stand-in for the monitoring servers' data (which can't be had here): users, sites, translations, sessions and tokens, in memory, seeded from seed.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows. Handlers run on several threads, so every method that reads or
 * changes the mutable state is synchronized.
 */
public class ServerState {

    public static class User {
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        public String locale;
        public String metrics;
        public String accountRole;
        public boolean trustedInstaller;
        public long accountId;
        public List<String> services = new ArrayList<>();
        public boolean demo;
    }

    /**
     * A cookie session of the API. ssoSession ties one opened with a bearer token to the identity
     * server's session, so that an SSO logout ends it too.
     */
    public static class Session {
        public final String id;
        public final String csrfToken;
        public final User user;
        public final String ssoSession;

        Session(String id, String csrfToken, User user, String ssoSession) {
            this.id = id;
            this.csrfToken = csrfToken;
            this.user = user;
            this.ssoSession = ssoSession;
        }
    }

    public static class Token {
        public final String value;
        public final User user;
        public final String ssoSession;
        public final long expiresAt;

        Token(String value, User user, String ssoSession, long expiresAt) {
            this.value = value;
            this.user = user;
            this.ssoSession = ssoSession;
            this.expiresAt = expiresAt;
        }
    }

    public static class AuthCode {
        public final User user;
        public final String clientId;
        public final String redirectUri;
        public final String codeChallenge;

        AuthCode(User user, String clientId, String redirectUri, String codeChallenge) {
            this.user = user;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.codeChallenge = codeChallenge;
        }
    }

    public final String realm;
    public final String clientId;
    public final String redirectUri;
    public final long accessTokenMillis;
    public final long refreshTokenMillis;
    public final String defaultLocale;

    private final List<User> users = new ArrayList<>();
    /**
     * Kept for the site answers that later handlers give.
     */
    private final List<JsonObject> sites = new ArrayList<>();
    /**
     * locale code to (key to text), in the seed's order.
     */
    private final Map<String, Map<String, String>> translations = new LinkedHashMap<>();

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, AuthCode> authCodes = new HashMap<>();

    private final SecureRandom random = new SecureRandom();

    public ServerState(JsonObject seed) {
        realm = seed.get("realm").getAsString();
        clientId = seed.get("clientId").getAsString();
        redirectUri = seed.get("redirectUri").getAsString();
        accessTokenMillis = seed.get("accessTokenSeconds").getAsLong() * 1000;
        refreshTokenMillis = seed.get("refreshTokenSeconds").getAsLong() * 1000;
        defaultLocale = seed.get("defaultLocale").getAsString();

        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject json = element.getAsJsonObject();
            User user = new User();
            user.email = json.get("email").getAsString();
            user.password = json.get("password").isJsonNull() ? null : json.get("password").getAsString();
            user.firstName = json.get("firstName").getAsString();
            user.lastName = json.get("lastName").getAsString();
            user.locale = json.get("locale").getAsString();
            user.metrics = json.get("metrics").getAsString();
            user.accountRole = json.get("accountRole").getAsString();
            user.trustedInstaller = json.get("trustedInstaller").getAsBoolean();
            user.accountId = json.get("accountId").getAsLong();
            for (JsonElement service : json.getAsJsonArray("services")) {
                user.services.add(service.getAsString());
            }
            user.demo = json.get("demo").getAsBoolean();
            users.add(user);
        }

        for (JsonElement element : seed.getAsJsonArray("sites")) {
            sites.add(element.getAsJsonObject());
        }

        JsonObject seedTranslations = seed.getAsJsonObject("translations");
        for (String locale : seedTranslations.keySet()) {
            Map<String, String> texts = new LinkedHashMap<>();
            JsonObject json = seedTranslations.getAsJsonObject(locale);
            for (String key : json.keySet()) {
                texts.put(key, json.get(key).getAsString());
            }
            translations.put(locale, texts);
        }
    }

    // region users

    /**
     * The user with this e-mail (ignoring case) and password; demo accounts have no password and
     * never match.
     */
    public synchronized User checkCredentials(String email, String password) {
        for (User user : users) {
            if (!user.demo && user.email.equalsIgnoreCase(email) && user.password.equals(password)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User getDemoUser() {
        for (User user : users) {
            if (user.demo) {
                return user;
            }
        }
        return null;
    }

    public synchronized void setLocale(User user, String locale) {
        user.locale = locale;
    }

    public synchronized List<JsonObject> getSites() {
        return new ArrayList<>(sites);
    }

    // endregion

    // region translations

    public synchronized List<String> getLocales() {
        return new ArrayList<>(translations.keySet());
    }

    /**
     * Null for a locale the server has no texts for.
     */
    public synchronized Map<String, String> getTranslations(String locale) {
        Map<String, String> texts = translations.get(locale);
        return texts == null ? null : new LinkedHashMap<>(texts);
    }

    // endregion

    // region API sessions

    public synchronized Session openSession(User user, String ssoSession) {
        Session session = new Session(newId(), newId(), user, ssoSession);
        sessions.put(session.id, session);
        return session;
    }

    public synchronized Session getSession(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized void closeSession(String id) {
        sessions.remove(id);
    }

    // endregion

    // region identity server

    public synchronized String newAuthCode(User user, String clientId, String redirectUri, String codeChallenge) {
        String code = newId();
        authCodes.put(code, new AuthCode(user, clientId, redirectUri, codeChallenge));
        return code;
    }

    /**
     * A code serves one exchange only.
     */
    public synchronized AuthCode takeAuthCode(String code) {
        return code == null ? null : authCodes.remove(code);
    }

    /**
     * Issues an access and a refresh token for the SSO session (a new session when null);
     * returns {access, refresh}.
     */
    public synchronized Token[] issueTokens(User user, String ssoSession) {
        String session = ssoSession != null ? ssoSession : newId();
        long now = System.currentTimeMillis();
        Token access = new Token(newId(), user, session, now + accessTokenMillis);
        Token refresh = new Token(newId(), user, session, now + refreshTokenMillis);
        accessTokens.put(access.value, access);
        refreshTokens.put(refresh.value, refresh);
        return new Token[]{access, refresh};
    }

    /**
     * Null when the token is unknown or has expired.
     */
    public synchronized Token getAccessToken(String value) {
        Token token = value == null ? null : accessTokens.get(value);
        return token == null || token.expiresAt < System.currentTimeMillis() ? null : token;
    }

    /**
     * Removes the refresh token, which is used up by a refresh or a logout; null when it is
     * unknown or has expired.
     */
    public synchronized Token takeRefreshToken(String value) {
        Token token = value == null ? null : refreshTokens.remove(value);
        return token == null || token.expiresAt < System.currentTimeMillis() ? null : token;
    }

    /**
     * Ends an SSO session: its access tokens, refresh tokens and the API sessions opened with
     * them.
     */
    public synchronized void endSsoSession(String ssoSession) {
        removeTokens(accessTokens, ssoSession);
        removeTokens(refreshTokens, ssoSession);
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (ssoSession.equals(it.next().ssoSession)) {
                it.remove();
            }
        }
    }

    private static void removeTokens(Map<String, Token> tokens, String ssoSession) {
        for (Iterator<Token> it = tokens.values().iterator(); it.hasNext(); ) {
            if (ssoSession.equals(it.next().ssoSession)) {
                it.remove();
            }
        }
    }

    // endregion

    private String newId() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
