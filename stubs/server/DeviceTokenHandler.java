// Stand-in for the home-automation server's push registration (which can't be had here): HomeAutomationBaseAPI.FCMService.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Serves "/api/homeautomation/v1.0/notification/channel/user/deviceToken" for the signed-in user
 * (401 when signed out), answering JSON "{}":
 * <ul>
 * <li>POST (FCMPostTokenInfoRequest): keeps the registration in the user's deviceTokens, in place
 * of one with the same token or with its previousToken;</li>
 * <li>DELETE (FCMDeleteTokenInfoRequest, which names no token): drops the user's
 * registrations.</li>
 * </ul>
 */
public class DeviceTokenHandler extends ApiHandler {

    public static final String CONTEXT = "/api/homeautomation/v1.0/notification/channel/user/deviceToken";

    public DeviceTokenHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        if (isMethod(exchange, "POST")) {
            JsonObject registration = JsonParser.parseString(Http.text(exchange)).getAsJsonObject();
            String previous = registration.has("previousToken") ? registration.remove("previousToken").getAsString() : null;
            synchronized (state) {
                user.deviceTokens.removeIf(old -> old.get("deviceToken").equals(registration.get("deviceToken"))
                        || old.get("deviceToken").getAsString().equals(previous));
                user.deviceTokens.add(registration);
            }
        } else if (isMethod(exchange, "DELETE")) {
            synchronized (state) {
                user.deviceTokens.clear();
            }
        } else {
            sendError(exchange, 405, "POST or DELETE only");
            return;
        }
        Http.send(exchange, 200, Http.JSON, "{}");
    }

    @Override
    protected void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        Http.send(exchange, code, Http.JSON, error.toString());
    }
}
