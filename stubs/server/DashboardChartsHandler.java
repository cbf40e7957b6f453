// Stand-in for the monitoring API server's legacy dashboard charts (which can't be had here): API.SiteDataService's energy span and API.SiteJsonDataService's dashboard charts.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Serves, for the signed-in user's sites (401 when not signed in, 404 for another site), with
 * ChartsHandler's values:
 * <ul>
 * <li>GET "/api/site/{siteId}/energySpan": XML startDate (the installation date) and endDate
 * (now);</li>
 * <li>GET ".../dashboard/powerChart?timeUnit=DAY&endTime={millis}": power in W each quarter hour
 * of endTime's day;</li>
 * <li>GET ".../dashboard/energyChart?timeUnit&endTime": energy in Wh of each day of the WEEK that
 * ends on endTime's day or of endTime's MONTH, or of each month of its YEAR;</li>
 * <li>GET ".../dashboard/customEnergyChart?timeUnit&startDate&endDate": energy in Wh of each DAY
 * or MONTH from startDate until endDate.</li>
 * </ul>
 * A chart is JSON: measurementUnit and the categories systemProduction, consumption and
 * selfConsumption, each {"site": [{date, value}]}, without a value where ChartsHandler has none;
 * with them the period's utilizationMeasures in kWh (production and consumption, the
 * self-consumption, export and import, each with its share of production or of consumption as a
 * fraction, none where the whole is 0) and isMSCMode, true when the period has consumption.
 * Times are "yyyy-MM-dd HH:mm:ss" in GMT.
 */
public class DashboardChartsHandler extends ApiHandler {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public DashboardChartsHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String[] path = Http.subPath(exchange).split("/", 2);
        JsonObject site = path.length == 2 ? state.getSite(user, path[0]) : null;
        if (site == null || !isMethod(exchange, "GET")) {
            sendError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + Http.subPath(exchange));
            return;
        }
        Map<String, String> query = Http.query(exchange);
        String unit = query.get("timeUnit");
        LocalDate end = query.containsKey("endTime")
                ? LocalDateTime.ofEpochSecond(Long.parseLong(query.get("endTime")) / 1000, 0, ZoneOffset.UTC).toLocalDate() : null;
        switch (path[1]) {
            case "energySpan":
                Http.send(exchange, 200, Http.XML, "<energySpan><startDate>" + ChartsHandler.installed(site).format(TIME)
                        + "</startDate><endDate>" + LocalDateTime.now(ZoneOffset.UTC).format(TIME) + "</endDate></energySpan>");
                break;
            case "dashboard/powerChart":
                send(exchange, site, "W", end.atStartOfDay(), end.plusDays(1).atStartOfDay(), "QUARTERS");
                break;
            case "dashboard/energyChart":
                if (unit.equals("WEEK")) {
                    send(exchange, site, "Wh", end.minusDays(6).atStartOfDay(), end.plusDays(1).atStartOfDay(), "DAYS");
                } else if (unit.equals("MONTH")) {
                    send(exchange, site, "Wh", end.withDayOfMonth(1).atStartOfDay(), end.withDayOfMonth(1).plusMonths(1).atStartOfDay(), "DAYS");
                } else {
                    send(exchange, site, "Wh", end.withDayOfYear(1).atStartOfDay(), end.withDayOfYear(1).plusYears(1).atStartOfDay(), "MONTHS");
                }
                break;
            case "dashboard/customEnergyChart":
                send(exchange, site, "Wh", LocalDateTime.parse(query.get("startDate"), TIME), LocalDateTime.parse(query.get("endDate"), TIME),
                        unit.equals("MONTH") ? "MONTHS" : "DAYS");
                break;
            default:
                sendError(exchange, 404, "No such resource: GET " + Http.subPath(exchange));
        }
    }

    /** The chart of the slots ("QUARTERS" of an hour, "DAYS", "MONTHS") from start until before until. */
    private void send(HttpExchange exchange, JsonObject site, String unit, LocalDateTime start, LocalDateTime until, String slot) throws IOException {
        JsonArray production = new JsonArray();
        JsonArray consumption = new JsonArray();
        JsonArray selfConsumption = new JsonArray();
        double produced = 0;
        double consumed = 0;
        double selfConsumed = 0;
        for (LocalDateTime time = start; time.isBefore(until);
             time = slot.equals("QUARTERS") ? time.plusMinutes(15) : slot.equals("DAYS") ? time.plusDays(1) : time.plusMonths(1)) {
            double[] values = ChartsHandler.values(site, time, slot);
            production.add(point(time, values == null ? null : values[0]));
            consumption.add(point(time, values == null ? null : values[1]));
            selfConsumption.add(point(time, values == null ? null : Math.min(values[0], values[1])));
            if (values != null) {
                // The period's energy in kWh: a quarter hour of power in W is a quarter of it in Wh.
                double kwh = slot.equals("QUARTERS") ? 1 / 4000.0 : 1 / 1000.0;
                produced += values[0] * kwh;
                consumed += values[1] * kwh;
                selfConsumed += Math.min(values[0], values[1]) * kwh;
            }
        }
        JsonObject measures = new JsonObject();
        measures.add("production", measure(produced, produced));
        measures.add("selfConsumptionForProduction", measure(selfConsumed, produced));
        measures.add("export", measure(produced - selfConsumed, produced));
        measures.add("consumption", measure(consumed, consumed));
        measures.add("selfConsumptionForConsumption", measure(selfConsumed, consumed));
        measures.add("import", measure(consumed - selfConsumed, consumed));
        JsonObject answer = new JsonObject();
        answer.addProperty("measurementUnit", unit);
        answer.add("systemProduction", series(production));
        answer.add("consumption", series(consumption));
        answer.add("selfConsumption", series(selfConsumption));
        answer.add("utilizationMeasures", measures);
        answer.addProperty("isMSCMode", consumed > 0);
        Http.send(exchange, 200, Http.JSON, answer.toString());
    }

    private static JsonObject point(LocalDateTime time, Double value) {
        JsonObject point = new JsonObject();
        point.addProperty("date", time.format(TIME));
        point.addProperty("value", value);
        return point;
    }

    /** A utilization measure: kWh and its share of whole. */
    private static JsonObject measure(double kwh, double whole) {
        JsonObject measure = new JsonObject();
        measure.addProperty("value", Math.round(kwh * 100) / 100.0);
        measure.addProperty("unit", "kWh");
        measure.addProperty("percentage", whole == 0 ? null : Math.round(kwh / whole * 100) / 100.0);
        return measure;
    }

    private static JsonObject series(JsonArray points) {
        JsonObject series = new JsonObject();
        series.add("site", points);
        return series;
    }
}
