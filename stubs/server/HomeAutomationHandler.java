// Stand-in for the home-automation server (which can't be had here): HomeAutomationAPI's allowed devices and storage batteries.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves, for the signed-in user's sites (401 when not signed in, 404 for another site), as JSON:
 * <ul>
 * <li>GET "/api/homeautomation/v1.0/sites/{siteId}/allowedDevices": 19 (storage) for a site whose
 * seed entry lists "batteries", else none;</li>
 * <li>GET "/api/homeautomation/v1.0/storage/{siteId}/getBatteries": the site's batteries
 * ({"serialNumber", "portiaSN", "communicationStatus"}) and, for each inverter named as a
 * battery's portiaSN, an active inverter connected to those batteries; charging started from
 * "MOBILE".</li>
 * </ul>
 */
public class HomeAutomationHandler extends ApiHandler {

    public static final String CONTEXT = "/api/homeautomation/";

    public HomeAutomationHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String[] path = Http.subPath(exchange).split("/");
        JsonObject site = path.length == 4 && isMethod(exchange, "GET") ? state.getSite(user, path[2]) : null;
        if (site == null) {
            sendError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + Http.subPath(exchange));
            return;
        }
        JsonArray batteries = site.has("batteries") ? site.getAsJsonArray("batteries") : new JsonArray();
        JsonObject answer = new JsonObject();
        String call = path[1] + "/" + path[3];
        if (call.equals("sites/allowedDevices")) {
            JsonArray allowed = new JsonArray();
            if (batteries.size() > 0) {
                allowed.add(19);
            }
            answer.add("allowedDevices", allowed);
        } else if (call.equals("storage/getBatteries")) {
            Map<String, JsonObject> inverters = new LinkedHashMap<>();
            for (JsonElement battery : batteries) {
                String inverterSerial = battery.getAsJsonObject().get("portiaSN").getAsString();
                JsonObject inverter = inverters.computeIfAbsent(inverterSerial, serial -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("serialNumber", serial);
                    json.addProperty("communicationStatus", "ACTIVE");
                    json.add("connectedDevices", new JsonArray());
                    return json;
                });
                inverter.getAsJsonArray("connectedDevices").add(battery.getAsJsonObject().get("serialNumber"));
            }
            JsonObject devices = new JsonObject();
            devices.add("batteries", batteries);
            devices.add("inverters", new JsonArray());
            inverters.values().forEach(devices.getAsJsonArray("inverters")::add);
            JsonObject info = new JsonObject();
            info.addProperty("chargingInitiator", "MOBILE");
            answer.add("devicesByType", devices);
            answer.add("storageInfo", info);
        } else {
            sendError(exchange, 404, "No such resource: " + Http.subPath(exchange));
            return;
        }
        Http.send(exchange, 200, Http.JSON, answer.toString());
    }
}
