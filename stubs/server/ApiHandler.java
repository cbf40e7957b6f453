// Stand-in for the monitoring API server (which can't be had here): what every API handler shares, the signed-in user of a request.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Base of the handlers under "/api/" and of the designer backend's. A request is signed in by a
 * bearer token from the identity server or by the SESSION cookie that a login opened. The bearer
 * decides when both are sent, so an expired token is refused even with a live cookie. A request
 * signed in by bearer alone gets a cookie session too, as the API gateway opens one. A request
 * whose parameters or body can't be read (IllegalArgumentException, NumberFormatException) gets
 * 400.
 */
public abstract class ApiHandler implements HttpHandler {

    public static final String SESSION_COOKIE = "SESSION";
    public static final String CSRF_COOKIE = "CSRF-TOKEN";

    protected final ServerState state;

    protected ApiHandler(ServerState state) {
        this.state = state;
    }

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        try {
            handleRequest(exchange);
        } catch (IllegalArgumentException e) {
            sendError(exchange, 400, String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        }
    }

    protected abstract void handleRequest(HttpExchange exchange) throws IOException;

    /**
     * An error answer in the handler's format; XML here.
     */
    protected void sendError(HttpExchange exchange, int code, String message) throws IOException {
        Http.sendXmlError(exchange, code, message);
    }

    /**
     * The signed-in user, or null when the request must be refused with 401.
     */
    protected ServerState.User authenticate(HttpExchange exchange) {
        ServerState.Session session = state.getSession(Http.cookies(exchange).get(SESSION_COOKIE));
        String bearer = Http.bearerToken(exchange);
        if (bearer != null) {
            ServerState.Token token = state.getAccessToken(bearer);
            if (token == null) {
                return null;
            }
            if (session == null || session.user != token.user) {
                openSession(exchange, token.user, token.ssoSession);
            }
            return token.user;
        }
        return session == null ? null : session.user;
    }

    /**
     * The signed-in user, or null once the request was refused with 401.
     */
    protected ServerState.User signedIn(HttpExchange exchange) throws IOException {
        ServerState.User user = authenticate(exchange);
        if (user == null) {
            sendError(exchange, 401, "Not signed in");
        }
        return user;
    }

    protected void openSession(HttpExchange exchange, ServerState.User user, String ssoSession) {
        ServerState.Session session = state.openSession(user, ssoSession);
        Http.setCookie(exchange, SESSION_COOKIE, session.id, true);
        Http.setCookie(exchange, CSRF_COOKIE, session.csrfToken, false);
    }

    /**
     * The XML of UserResponse ("user" with "services/service" and "account/id").
     */
    protected static String userXml(ServerState.User user) {
        StringBuilder xml = new StringBuilder("<user>");
        xml.append("<email>").append(Http.xml(user.email)).append("</email>");
        xml.append("<firstName>").append(Http.xml(user.firstName)).append("</firstName>");
        xml.append("<lastName>").append(Http.xml(user.lastName)).append("</lastName>");
        xml.append("<locale>").append(Http.xml(user.locale)).append("</locale>");
        xml.append("<metrics>").append(Http.xml(user.metrics)).append("</metrics>");
        xml.append("<accountRole>").append(Http.xml(user.accountRole)).append("</accountRole>");
        xml.append("<trustedInstaller>").append(user.trustedInstaller).append("</trustedInstaller>");
        xml.append("<account><id>").append(user.accountId).append("</id></account>");
        xml.append("<services>");
        for (String service : user.services) {
            xml.append("<service>").append(Http.xml(service)).append("</service>");
        }
        xml.append("</services>");
        return xml.append("</user>").toString();
    }

    /**
     * The value as text, or null when missing.
     */
    protected static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    protected static boolean isMethod(HttpExchange exchange, String method) {
        return method.equalsIgnoreCase(exchange.getRequestMethod());
    }
}
