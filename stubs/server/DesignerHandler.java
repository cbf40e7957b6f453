// Stand-in for the designer backend (which can't be had here): DesignerAPI's DesignerService, served by the same server as the monitoring API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Serves "/wsd-backend/v1/" in JSON, for signed-in users (401 otherwise), signed in as the "/api/"
 * handlers are:
 * <ul>
 * <li>GET "csrf-token": the user's designer CSRF token, as plain text;</li>
 * <li>GET "sites/nearby?latitude&amp;longitude&amp;monitoringSiteId&amp;radius": {"sites": [...]},
 * the designer sites of the user's accounts within radius meters, nearest first, but the one of
 * that monitoring site;</li>
 * <li>GET "sites/monitoring/{monitoringSiteId}?createIfMissing" (header X-Account-Id): the
 * monitoring site's designer site, created when it has none and createIfMissing is true;</li>
 * <li>DELETE "sites/monitoring/{monitoringSiteId}/layout" (header X-Account-Id): deletes the
 * monitoring site's designer site with its model;</li>
 * <li>POST "sites/monitoring/{monitoringSiteId}/layout?designerSiteId" (header X-Account-Id):
 * imports the designer site's layout: ties the designer site to the monitoring site and answers
 * it; 409 when either is tied already;</li>
 * <li>POST "sites" (a DesignerSiteData without id; headers X-Account-Id and X-Account-Country
 * stand for a missing accountId and countryCode; a monitoringSiteId ties it to that site):
 * creates a designer site and answers its id as a JSON number.</li>
 * </ul>
 * X-Account-Id must be one of the user's accounts (400 when missing, 403 otherwise). The demo
 * account may only read.
 */
public class DesignerHandler extends ApiHandler {

    public static final String CONTEXT = "/wsd-backend/v1/";

    private static final String MONITORING_PREFIX = "sites/monitoring/";
    private static final String LAYOUT_SUFFIX = "/layout";
    private static final double EARTH_RADIUS_METERS = 6371008.8;

    public DesignerHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String path = Http.subPath(exchange);
        if (user.demo && !isMethod(exchange, "GET")) {
            sendError(exchange, 403, "The demo account can't change designer sites");
        } else if (path.equals("csrf-token") && isMethod(exchange, "GET")) {
            Http.send(exchange, 200, Http.TEXT, state.getDesignerCsrfToken(user));
        } else if (path.equals("sites/nearby") && isMethod(exchange, "GET")) {
            sendNearbySites(exchange, user);
        } else if (path.equals("sites") && isMethod(exchange, "POST")) {
            createSite(exchange, user);
        } else if (path.startsWith(MONITORING_PREFIX) && path.endsWith(LAYOUT_SUFFIX) && isMethod(exchange, "DELETE")) {
            deleteLayout(exchange, user, path.substring(MONITORING_PREFIX.length(), path.length() - LAYOUT_SUFFIX.length()));
        } else if (path.startsWith(MONITORING_PREFIX) && path.endsWith(LAYOUT_SUFFIX) && isMethod(exchange, "POST")) {
            importLayout(exchange, user, path.substring(MONITORING_PREFIX.length(), path.length() - LAYOUT_SUFFIX.length()));
        } else if (path.startsWith(MONITORING_PREFIX) && !path.substring(MONITORING_PREFIX.length()).contains("/")
                && isMethod(exchange, "GET")) {
            sendSiteOfMonitoringSite(exchange, user, path.substring(MONITORING_PREFIX.length()));
        } else {
            sendError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + path);
        }
    }

    /**
     * {"error": message}
     */
    @Override
    protected void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("error", message);
        Http.send(exchange, code, Http.JSON, json.toString());
    }

    private void sendNearbySites(HttpExchange exchange, ServerState.User user) throws IOException {
        Map<String, String> query = Http.query(exchange);
        final double latitude = Double.parseDouble(String.valueOf(query.get("latitude")));
        final double longitude = Double.parseDouble(String.valueOf(query.get("longitude")));
        double radius = Double.parseDouble(String.valueOf(query.get("radius")));
        String monitoringSiteId = query.get("monitoringSiteId");

        List<ServerState.DesignerSite> nearby = new ArrayList<>();
        for (ServerState.DesignerSite site : state.getDesignerSites()) {
            if (isAccountOf(user, site.accountId)
                    && (monitoringSiteId == null || !monitoringSiteId.equals(site.monitoringSiteId))
                    && distance(latitude, longitude, site.latitude, site.longitude) <= radius) {
                nearby.add(site);
            }
        }
        Collections.sort(nearby, new Comparator<ServerState.DesignerSite>() {
            @Override
            public int compare(ServerState.DesignerSite first, ServerState.DesignerSite second) {
                return Double.compare(distance(latitude, longitude, first.latitude, first.longitude),
                        distance(latitude, longitude, second.latitude, second.longitude));
            }
        });

        JsonArray sites = new JsonArray();
        for (ServerState.DesignerSite site : nearby) {
            sites.add(site.toJson());
        }
        JsonObject json = new JsonObject();
        json.add("sites", sites);
        Http.send(exchange, 200, Http.JSON, json.toString());
    }

    /**
     * 404 for a monitoring site not the user's, or one without a designer site when none is to
     * be created; 400 for a site the designer doesn't support.
     */
    private void sendSiteOfMonitoringSite(HttpExchange exchange, ServerState.User user, String monitoringSiteId) throws IOException {
        Long accountId = accountHeader(exchange, user);
        if (accountId == null) {
            return;
        }
        JsonObject site = state.getSite(user, monitoringSiteId);
        if (site == null) {
            sendError(exchange, 404, "No such monitoring site: " + monitoringSiteId);
            return;
        }
        if (site.has("designerSupported") && !site.get("designerSupported").getAsBoolean()) {
            sendError(exchange, 400, "The designer doesn't support site " + monitoringSiteId);
            return;
        }
        boolean createIfMissing = Boolean.parseBoolean(Http.query(exchange).get("createIfMissing"));
        ServerState.DesignerSite designerSite;
        // Looking up and creating are one step, so that two requests create one site.
        synchronized (state) {
            designerSite = state.getDesignerSiteOf(monitoringSiteId);
            if (designerSite == null && createIfMissing && !user.demo) {
                designerSite = state.addDesignerSite(String.valueOf(accountId), text(site, "countryCode"),
                        number(site, "latitude"), number(site, "longitude"), null, null, monitoringSiteId);
                name(designerSite, text(site, "name"), user);
            }
        }
        if (designerSite == null && createIfMissing) {
            sendError(exchange, 403, "The demo account can't create designer sites");
        } else if (designerSite == null) {
            sendError(exchange, 404, "Monitoring site " + monitoringSiteId + " has no designer site");
        } else {
            Http.send(exchange, 200, Http.JSON, designerSite.toJson().toString());
        }
    }

    /**
     * 404 for a monitoring site not the user's or without a designer site, 403 when the designer
     * site is of another account than X-Account-Id.
     */
    private void deleteLayout(HttpExchange exchange, ServerState.User user, String monitoringSiteId) throws IOException {
        Long accountId = accountHeader(exchange, user);
        if (accountId == null) {
            return;
        }
        ServerState.DesignerSite designerSite = state.getSite(user, monitoringSiteId) == null
                ? null : state.getDesignerSiteOf(monitoringSiteId);
        if (designerSite == null) {
            sendError(exchange, 404, "Monitoring site " + monitoringSiteId + " has no designer site");
            return;
        }
        if (isOfOtherAccount(exchange, designerSite, accountId)) {
            return;
        }
        state.removeDesignerSite(designerSite);
        Http.sendEmpty(exchange, 204);
    }

    /**
     * 404 for a monitoring site not the user's or an unknown designer site, 403 when the designer
     * site is of another account than X-Account-Id.
     */
    private void importLayout(HttpExchange exchange, ServerState.User user, String monitoringSiteId) throws IOException {
        Long accountId = accountHeader(exchange, user);
        if (accountId == null) {
            return;
        }
        String designerSiteId = Http.query(exchange).get("designerSiteId");
        ServerState.DesignerSite designerSite = designerSiteId == null ? null : state.findDesignerSite(Long.parseLong(designerSiteId));
        if (designerSite == null || state.getSite(user, monitoringSiteId) == null) {
            sendError(exchange, 404, "No such designer site " + designerSiteId + " or monitoring site " + monitoringSiteId);
        } else if (!isOfOtherAccount(exchange, designerSite, accountId)) {
            if (state.tieDesignerSite(designerSite, monitoringSiteId)) {
                Http.send(exchange, 200, Http.JSON, designerSite.toJson().toString());
            } else {
                sendError(exchange, 409, "The designer site or monitoring site " + monitoringSiteId + " is tied already");
            }
        }
    }

    /**
     * True once the request was refused (403) for a designer site of another account.
     */
    private boolean isOfOtherAccount(HttpExchange exchange, ServerState.DesignerSite designerSite, long accountId) throws IOException {
        if (designerSite.accountId.equals(String.valueOf(accountId))) {
            return false;
        }
        sendError(exchange, 403, "The designer site is of account " + designerSite.accountId);
        return true;
    }

    /**
     * 400 without a geoLocation or an account, 403 for an account not the user's, 409 for a
     * monitoring site not the user's or tied already.
     */
    private void createSite(HttpExchange exchange, ServerState.User user) throws IOException {
        JsonObject body = JsonParser.parseString(Http.text(exchange)).getAsJsonObject();
        String accountId = body.has("accountId") ? text(body, "accountId") : exchange.getRequestHeaders().getFirst("X-Account-Id");
        String countryCode = body.has("countryCode") ? text(body, "countryCode") : exchange.getRequestHeaders().getFirst("X-Account-Country");
        if (accountId == null || !body.has("geoLocation")) {
            sendError(exchange, 400, "accountId and geoLocation are required");
            return;
        }
        if (!state.isAccountOf(user, Long.parseLong(accountId))) {
            sendError(exchange, 403, "Not an account of the user: " + accountId);
            return;
        }
        String monitoringSiteId = text(body, "monitoringSiteId");
        if (monitoringSiteId != null && (state.getSite(user, monitoringSiteId) == null || state.getDesignerSiteOf(monitoringSiteId) != null)) {
            sendError(exchange, 409, "Monitoring site " + monitoringSiteId + " is not the user's or tied already");
            return;
        }
        JsonObject geoLocation = body.getAsJsonObject("geoLocation");
        ServerState.DesignerSite site = state.addDesignerSite(accountId, countryCode,
                number(geoLocation, "latitude"), number(geoLocation, "longitude"),
                body.has("defaultModuleModelId") ? body.get("defaultModuleModelId").getAsLong() : null,
                body.has("customImage") ? body.getAsJsonObject("customImage") : null, monitoringSiteId);
        name(site, text(body, "name"), user);
        Http.send(exchange, 200, Http.JSON, String.valueOf(site.id));
    }

    /**
     * A designer site made here is named as the site it was made for, and created by the user.
     */
    private static void name(ServerState.DesignerSite site, String name, ServerState.User creator) {
        site.name = name;
        site.creatorName = creator.firstName + " " + creator.lastName;
    }

    /**
     * The X-Account-Id header, or null once the request was refused for it.
     */
    private Long accountHeader(HttpExchange exchange, ServerState.User user) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("X-Account-Id");
        if (header == null) {
            sendError(exchange, 400, "X-Account-Id is missing");
            return null;
        }
        long accountId = Long.parseLong(header.trim());
        if (!state.isAccountOf(user, accountId)) {
            sendError(exchange, 403, "Not an account of the user: " + accountId);
            return null;
        }
        return accountId;
    }

    private boolean isAccountOf(ServerState.User user, String accountId) {
        try {
            return state.isAccountOf(user, Long.parseLong(accountId));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Great-circle distance in meters.
     */
    private static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLatitude = Math.toRadians(latitude2 - latitude1);
        double dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLatitude / 2) * Math.sin(dLatitude / 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2))
                * Math.sin(dLongitude / 2) * Math.sin(dLongitude / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static double number(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }
}
