// Stand-in for the monitoring API server's dashboard charts (which can't be had here): ServicesAPI's ChartsService and the billing period of API.SiteJsonDataService.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Serves, for the signed-in user's sites (401 when not signed in, 404 for another site):
 * <ul>
 * <li>GET "/services/m/so/dashboard/site/{siteId}/measurements?measurement-unit&period&end-date":
 * period DAY (power in W each quarter hour of end-date, the summary in Wh), WEEK (the 7 days ending on end-date), MONTH (the
 * days of end-date's month) or YEAR (the months of end-date's year), energy in Wh;</li>
 * <li>GET ".../billingMeasurements?billingCycleType&duration&startDate&end-date": the billing
 * period that starts on startDate, one entry a day for "rollingDays", else one a month, duration
 * such units long;</li>
 * <li>GET ".../dataAvailability": from the site's installation date until now;</li>
 * <li>PUT "/api/site/{siteId}/billingPeriod" (JSON billingCycle, duration, startDate millis):
 * kept as the site's "billingPeriod"; 400 for a rolling-months start on day 29 to 31.</li>
 * </ul>
 * The values come from the site's peak power (kW): production follows the sun from 06:00 to
 * 18:00 (4 kWh a day per kW at its best, less in winter), consumption is a steady 30% of the peak
 * power, and the charts have no battery values. Times before the installation date or after now have no values.
 * Times are "yyyy-MM-dd'T'HH:mm:ss" in GMT.
 */
public class ChartsHandler extends ApiHandler {

    public static final String CONTEXT = "/services/m/so/dashboard/site/";
    public static final String BILLING_CONTEXT = "/api/site/";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    public ChartsHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String[] path = Http.subPath(exchange).split("/");
        JsonObject site = path.length == 2 ? state.getSite(user, path[0]) : null;
        if (site == null) {
            Http.sendXmlError(exchange, 404, "No such resource: " + Http.subPath(exchange));
            return;
        }
        boolean billing = exchange.getHttpContext().getPath().equals(BILLING_CONTEXT);
        Map<String, String> query = Http.query(exchange);
        if (billing && path[1].equals("billingPeriod") && isMethod(exchange, "PUT")) {
            JsonObject period = JsonParser.parseString(Http.text(exchange)).getAsJsonObject();
            int day = LocalDateTime.ofEpochSecond(period.get("startDate").getAsLong() / 1000, 0, ZoneOffset.UTC).getDayOfMonth();
            if (period.get("billingCycle").getAsString().equals("rollingMonths") && day > 28) {
                throw new IllegalArgumentException("A rolling month can't start on day " + day);
            }
            JsonObject fields = new JsonObject();
            fields.add("billingPeriod", period);
            state.updateSite(path[0], fields);
            Http.sendEmpty(exchange, 204);
        } else if (!billing && path[1].equals("dataAvailability") && isMethod(exchange, "GET")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("startDate", installed(site).format(TIME));
            answer.addProperty("endDate", LocalDateTime.now(ZoneOffset.UTC).withNano(0).format(TIME));
            Http.send(exchange, 200, Http.JSON, answer.toString());
        } else if (!billing && path[1].equals("measurements") && isMethod(exchange, "GET")) {
            LocalDate end = LocalDate.parse(query.get("end-date"));
            String period = query.get("period");
            switch (period) {
                case "DAY":
                    send(exchange, site, "WATT", end.atStartOfDay(), 96, "QUARTERS");
                    break;
                case "WEEK":
                    send(exchange, site, "WATT_HOUR", end.minusDays(6).atStartOfDay(), 7, "DAYS");
                    break;
                case "MONTH":
                    send(exchange, site, "WATT_HOUR", end.withDayOfMonth(1).atStartOfDay(), end.lengthOfMonth(), "DAYS");
                    break;
                case "YEAR":
                    send(exchange, site, "WATT_HOUR", end.withDayOfYear(1).atStartOfDay(), 12, "MONTHS");
                    break;
                default:
                    throw new IllegalArgumentException("Unknown period " + period);
            }
        } else if (!billing && path[1].equals("billingMeasurements") && isMethod(exchange, "GET")) {
            LocalDateTime start = LocalDate.parse(query.get("startDate")).atStartOfDay();
            int duration = Integer.parseInt(query.get("duration"));
            if (query.get("billingCycleType").equals("rollingDays")) {
                send(exchange, site, "WATT_HOUR", start, duration, "DAYS");
            } else {
                send(exchange, site, "WATT_HOUR", start, duration, "MONTHS");
            }
        } else {
            Http.sendXmlError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + Http.subPath(exchange));
        }
    }

    /** The MeasurementsResponse of count slots of one unit ("QUARTERS" of an hour, "DAYS", "MONTHS") from start. */
    private void send(HttpExchange exchange, JsonObject site, String unit, LocalDateTime start, int count, String slot) throws IOException {
        JsonArray list = new JsonArray();
        double production = 0;
        double consumption = 0;
        for (int i = 0; i < count; i++) {
            LocalDateTime time = slot.equals("QUARTERS") ? start.plusMinutes(15L * i) : slot.equals("DAYS") ? start.plusDays(i) : start.plusMonths(i);
            JsonObject measurement = new JsonObject();
            measurement.addProperty("measurementTime", time.format(TIME));
            double[] values = values(site, time, slot);
            if (values != null) {
                double p = values[0];
                double c = values[1];
                // The summary is energy: a quarter hour of power in W is a quarter of it in Wh.
                production += slot.equals("QUARTERS") ? p / 4 : p;
                consumption += slot.equals("QUARTERS") ? c / 4 : c;
                measurement.addProperty("production", p);
                measurement.addProperty("consumption", c);
                measurement.add("productionSummary", productionSummary(p, c));
                measurement.add("consumptionSummary", consumptionSummary(p, c));
            }
            list.add(measurement);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("measurementUnit", unit);
        summary.addProperty("production", Math.round(production));
        summary.addProperty("consumption", Math.round(consumption));
        summary.add("productionSummary", productionSummary(production, consumption));
        summary.add("consumptionSummary", consumptionSummary(production, consumption));
        JsonObject measurements = new JsonObject();
        measurements.addProperty("measurementUnit", unit);
        measurements.add("measurementsList", list);
        JsonObject answer = new JsonObject();
        answer.add("summary", summary);
        answer.add("measurements", measurements);
        Http.send(exchange, 200, Http.JSON, answer.toString());
    }

    /**
     * The production and consumption of the slot ("QUARTERS": power in W, else energy in Wh) that
     * starts at time, or null before the installation date or after now.
     */
    static double[] values(JsonObject site, LocalDateTime time, String slot) {
        double peakWatts = site.get("peakPower").getAsDouble() * 1000;
        LocalDateTime next = slot.equals("QUARTERS") ? time.plusMinutes(15) : slot.equals("DAYS") ? time.plusDays(1) : time.plusMonths(1);
        if (next.isBefore(installed(site)) || time.isAfter(LocalDateTime.now(ZoneOffset.UTC))) {
            return null;
        }
        double season = season(time.toLocalDate());
        double p;
        double c;
        if (slot.equals("QUARTERS")) {
            p = peakWatts * season * sun(time);
            c = peakWatts * 0.3;
        } else {
            int days = slot.equals("DAYS") ? 1 : time.toLocalDate().lengthOfMonth();
            p = peakWatts * 4 * season * days;
            c = peakWatts * 0.3 * 24 * days;
        }
        return new double[]{Math.round(p), Math.round(c)};
    }

    /** The share of a day's best production that the season gives: 0.2 at the end of December, 1 at the end of June. */
    static double season(LocalDate day) {
        return 0.6 + 0.4 * Math.cos(2 * Math.PI * (day.getDayOfYear() - 181) / 365.0);
    }

    /** The sun's height from 0 to 1, up from 06:00 to 18:00. */
    static double sun(LocalDateTime time) {
        return Math.max(0, Math.sin(Math.PI * (time.getHour() + time.getMinute() / 60.0 - 6) / 12.0));
    }

    /** Production goes home up to the consumption, the rest to the grid. */
    private static JsonObject productionSummary(double production, double consumption) {
        double home = Math.min(production, consumption);
        JsonObject summary = new JsonObject();
        summary.addProperty("productionToHome", home);
        summary.addProperty("productionToHomePercentage", percent(home, production));
        summary.addProperty("productionToGrid", production - home);
        summary.addProperty("productionToGridPercentage", percent(production - home, production));
        summary.addProperty("productionToBattery", 0);
        summary.addProperty("productionToBatteryPercentage", 0);
        return summary;
    }

    /** Consumption comes from the sun up to the production, the rest from the grid. */
    private static JsonObject consumptionSummary(double production, double consumption) {
        double solar = Math.min(production, consumption);
        JsonObject summary = new JsonObject();
        summary.addProperty("consumptionFromSolar", solar);
        summary.addProperty("consumptionFromSolarPercentage", percent(solar, consumption));
        summary.addProperty("consumptionFromGrid", consumption - solar);
        summary.addProperty("consumptionFromGridPercentage", percent(consumption - solar, consumption));
        summary.addProperty("consumptionFromBattery", 0);
        summary.addProperty("consumptionFromBatteryPercentage", 0);
        summary.addProperty("selfConsumption", solar);
        summary.addProperty("selfConsumptionPercentage", percent(solar, consumption));
        return summary;
    }

    private static double percent(double part, double whole) {
        return whole == 0 ? 0 : Math.round(part * 100 / whole);
    }

    static LocalDateTime installed(JsonObject site) {
        return site.has("installationDate")
                ? LocalDateTime.parse(site.get("installationDate").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                : LocalDate.of(2000, 1, 1).atStartOfDay();
    }
}
