// Stand-in for the monitoring API server's site details (which can't be had here): the field overview and features of API.SiteJsonDataService, ServicesAPI's load type and utility-rates flags.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

/**
 * Serves, for the signed-in user's sites (401 when not signed in, 404 for another site), as JSON:
 * <ul>
 * <li>GET "/api/site/{siteId}/fieldOverview": the site from the seed, production of 4 kWh a day per
 * kW of peak power since the installation date (revenue at the site's tariff, when it has one),
 * the current power of a sun from 06:00 to 18:00 GMT, siteClassType "DEFAULT" and a power flow
 * URI;</li>
 * <li>GET "/api/site/{siteId}/features": CELLULAR_TO_WIFI for an SEI site, else none;</li>
 * <li>GET "/services/m/powerflow/site/{siteId}/loadType": "Commercial" above 25 kW peak power,
 * else "Residential";</li>
 * <li>GET "/services/m/so/utility-rates/site/{siteId}/enabled": utility rates for a site with a
 * tariff, negative-rate optimization for one that also has batteries.</li>
 * </ul>
 */
public class SiteDetailsHandler extends ApiHandler {

    public static final String LOAD_TYPE_CONTEXT = "/services/m/powerflow/site/";
    public static final String UTILITY_RATES_CONTEXT = "/services/m/so/utility-rates/site/";

    public SiteDetailsHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String[] path = Http.subPath(exchange).split("/");
        JsonObject site = path.length == 2 && isMethod(exchange, "GET") ? state.getSite(user, path[0]) : null;
        if (site == null) {
            sendError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + Http.subPath(exchange));
            return;
        }
        JsonObject answer = new JsonObject();
        switch (path[1]) {
            case "fieldOverview":
                answer.add("fieldOverview", fieldOverview(site));
                answer.addProperty("siteClassType", "DEFAULT");
                break;
            case "features":
                JsonArray features = new JsonArray();
                if ("SEI".equals(text(site, "type"))) {
                    features.add("CELLULAR_TO_WIFI");
                }
                Http.send(exchange, 200, Http.JSON, features.toString());
                return;
            case "loadType":
                answer.addProperty("loadType", peakPower(site) > 25 ? "Commercial" : "Residential");
                break;
            case "enabled":
                answer.addProperty("utilityEnabled", site.has("tariff"));
                answer.addProperty("negativeRateOptimization", site.has("tariff") && site.has("batteries"));
                break;
            default:
                sendError(exchange, 404, "No such resource: " + Http.subPath(exchange));
                return;
        }
        Http.send(exchange, 200, Http.JSON, answer.toString());
    }

    /** FieldOverviewData: {"fieldOverview": FieldsData, "uris"}. */
    private static JsonObject fieldOverview(JsonObject site) {
        String id = site.get("id").getAsString();
        ZoneId zone = site.has("timeZone") ? ZoneId.of(text(site, "timeZone")) : ZoneOffset.UTC;
        LocalDateTime now = LocalDateTime.now(zone);
        LocalDate installed = ChartsHandler.installed(site).toLocalDate();
        JsonObject address = new JsonObject();
        address.addProperty("country", new Locale("", String.valueOf(text(site, "countryCode"))).getDisplayCountry(Locale.ENGLISH));
        address.addProperty("state", text(site, "state"));
        address.addProperty("city", text(site, "city"));
        address.addProperty("zip", text(site, "zipCode"));
        address.addProperty("fullAddress", text(site, "address") + ", " + text(site, "zipCode") + " " + text(site, "city"));
        JsonObject whereabouts = new JsonObject();
        whereabouts.addProperty("countryCode", text(site, "countryCode"));
        JsonObject location = new JsonObject();
        location.addProperty("timeZone", zone.getId());
        location.add("whereabouts", whereabouts);
        JsonObject solarField = new JsonObject();
        solarField.addProperty("id", site.get("id").getAsLong());
        solarField.addProperty("name", site.get("name").getAsString());
        solarField.addProperty("peakPower", peakPower(site));
        solarField.addProperty("imageItemName", text(site, "imageName"));
        solarField.add("address", address);
        solarField.add("location", location);
        solarField.addProperty("status", text(site, "status"));
        solarField.addProperty("fieldType", text(site, "type"));
        solarField.addProperty("installationDate", site.has("installationDate") ? installed.atStartOfDay(zone).toInstant().toEpochMilli() : 0);
        JsonObject fields = new JsonObject();
        fields.add("solarField", solarField);
        fields.add("lastDayData", energy(site, installed, now.toLocalDate()));
        fields.add("lastMonthData", energy(site, installed, now.toLocalDate().withDayOfMonth(1)));
        fields.add("lastYearData", energy(site, installed, now.toLocalDate().withDayOfYear(1)));
        fields.add("lifeTimeData", energy(site, installed, installed));
        int hour = LocalDateTime.now(ZoneOffset.UTC).getHour();
        JsonObject currentPower = new JsonObject();
        currentPower.addProperty("currentPower", Math.round(peakPower(site) * 1000 * Math.max(0, Math.sin(Math.PI * (hour - 6) / 12.0))));
        currentPower.addProperty("unit", "W");
        fields.add("currentPower", currentPower);
        fields.addProperty("lastUpdateTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")));
        fields.addProperty("isLowCost", false);
        JsonObject uris = new JsonObject();
        uris.addProperty("currentPowerFlow", "/site/" + id + "/currentPowerFlow");
        JsonObject overview = new JsonObject();
        overview.add("fieldOverview", fields);
        overview.add("uris", uris);
        return overview;
    }

    /** TimeFieldData of the days from start (not before the installation) until today, in Wh. */
    private static JsonObject energy(JsonObject site, LocalDate installed, LocalDate start) {
        LocalDate from = start.isBefore(installed) ? installed : start;
        long days = Math.max(0, ChronoUnit.DAYS.between(from, LocalDate.now()) + 1);
        double energy = peakPower(site) * 4000 * days;
        JsonObject data = new JsonObject();
        data.addProperty("fieldId", site.get("id").getAsString());
        data.addProperty("energy", energy);
        if (site.has("tariff")) {
            data.addProperty("revenue", String.format(Locale.US, "%.2f", energy / 1000 * site.get("tariff").getAsDouble()));
        }
        return data;
    }

    private static double peakPower(JsonObject site) {
        return site.has("peakPower") ? site.get("peakPower").getAsDouble() : 0;
    }
}
