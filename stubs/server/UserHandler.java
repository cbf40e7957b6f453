// Stand-in for the monitoring API server's user operations (which can't be had here): API.UserOperationsService's user details and locale.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Serves "/api/user/": GET "details" and PUT "locale?locale=..&language=..", for the signed-in
 * user only (401 otherwise).
 */
public class UserHandler extends ApiHandler {

    public static final String CONTEXT = "/api/user/";

    public UserHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String path = Http.subPath(exchange);
        if (path.equals("details") && isMethod(exchange, "GET")) {
            Http.send(exchange, 200, Http.XML, userXml(user));
        } else if (path.equals("locale") && isMethod(exchange, "PUT")) {
            updateLocale(exchange, user);
        } else {
            Http.sendXmlError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + path);
        }
    }

    /**
     * 400 for a locale the server has no texts for.
     */
    private void updateLocale(HttpExchange exchange, ServerState.User user) throws IOException {
        String locale = Http.query(exchange).get("locale");
        if (state.getTranslations(locale) == null) {
            Http.sendXmlError(exchange, 400, "Unsupported locale " + locale);
            return;
        }
        state.setLocale(user, locale);
        Http.sendEmpty(exchange, 200);
    }
}
