// Stand-in for the monitoring API server's sign-in (which can't be had here): API.AuthService's login, demo logins, and logout.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * Serves the contexts "/api/login", "/api/mapperdemologin", "/api/demologin" and "/api/logout".
 * A login answers with the user's XML and opens a cookie session (SESSION and CSRF-TOKEN).
 */
public class AuthHandler extends ApiHandler {

    public static final String[] CONTEXTS = {"/api/login", "/api/mapperdemologin", "/api/demologin", "/api/logout"};

    public AuthHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        if (!isMethod(exchange, "POST")) {
            Http.sendXmlError(exchange, 405, "POST only");
            return;
        }
        switch (exchange.getHttpContext().getPath()) {
            case "/api/login":
                login(exchange);
                break;
            case "/api/mapperdemologin":
            case "/api/demologin":
                demoLogin(exchange);
                break;
            default:
                logout(exchange);
                break;
        }
    }

    /**
     * The credentials come as the query parameters username and password. Wrong ones get 401.
     */
    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> query = Http.query(exchange);
        ServerState.User user = state.checkCredentials(query.get("username"), query.get("password"));
        if (user == null) {
            Http.sendXmlError(exchange, 401, "Invalid username or password");
            return;
        }
        openSession(exchange, user, null);
        Http.send(exchange, 200, Http.XML, userXml(user));
    }

    /**
     * Signs in the demo account, in the requested locale when the server has texts for it and in
     * the default locale otherwise.
     */
    private void demoLogin(HttpExchange exchange) throws IOException {
        ServerState.User demo = state.getDemoUser();
        String locale = Http.query(exchange).get("locale");
        state.setLocale(demo, state.getTranslations(locale) != null ? locale : state.defaultLocale);
        openSession(exchange, demo, null);
        Http.send(exchange, 200, Http.XML, userXml(demo));
    }

    /**
     * Ends the cookie session; 401 when the request has none.
     */
    private void logout(HttpExchange exchange) throws IOException {
        String sessionId = Http.cookies(exchange).get(SESSION_COOKIE);
        if (state.getSession(sessionId) == null) {
            Http.sendXmlError(exchange, 401, "No session");
            return;
        }
        state.closeSession(sessionId);
        Http.deleteCookie(exchange, SESSION_COOKIE);
        Http.deleteCookie(exchange, CSRF_COOKIE);
        Http.sendEmpty(exchange, 200);
    }
}
