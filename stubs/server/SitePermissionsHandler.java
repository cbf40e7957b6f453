// Stand-in for the monitoring API server's site permissions (which can't be had here): API.SiteJsonDataService's permitted actions.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Serves GET "/api/site/{siteId}/permittedActions" as JSON {"ArrayList": [actions]}: 401 when
 * signed out, 403 for a site of none of the user's accounts. Every user may view the site; a
 * trusted installer may also edit its layout, and a demo account only views.
 */
public class SitePermissionsHandler extends ApiHandler {

    public static final String CONTEXT = "/api/site/";

    public SitePermissionsHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String[] path = Http.subPath(exchange).split("/");
        if (path.length != 2 || !path[1].equals("permittedActions") || !isMethod(exchange, "GET")) {
            sendError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + Http.subPath(exchange));
            return;
        }
        if (state.getSite(user, path[0]) == null) {
            sendError(exchange, 403, "No access to site " + path[0]);
            return;
        }
        JsonArray actions = new JsonArray();
        actions.add("View_Site");
        if (user.trustedInstaller && !user.demo) {
            actions.add("Edit_Site_Layout");
        }
        JsonObject answer = new JsonObject();
        answer.add("ArrayList", actions);
        Http.send(exchange, 200, Http.JSON, answer.toString());
    }

    @Override
    protected void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        Http.send(exchange, code, Http.JSON, error.toString());
    }
}
