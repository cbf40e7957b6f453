// Stand-in for the monitoring server's power flow, weather and environment benefits (which can't be had here): the answers of the common library's PowerFlowRepo, WeatherRepo and EnvironmentBenefitsRepo.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * Serves, as JSON, for the signed-in user's sites (401 when not signed in, 404 for another site):
 * <ul>
 * <li>GET "/services/m/powerflow/mobile/featureEnable?site=": the services power flow is on for
 * sites of type SEI;</li>
 * <li>GET "/api/site/{siteId}/currentPowerFlow" and "/services/m/so/dashboard/site/{siteId}/powerflow/latest":
 * the power flow now, in kW;</li>
 * <li>GET ".../site/{siteId}/energyOverview": the production of today, this month, this year and
 * since installation, in Wh;</li>
 * <li>GET "/api/site/{siteId}/environmentBenefits": the CO2 that the lifetime production saved
 * (0.4 kg a kWh) and the trees that take it up in a year (20 kg each);</li>
 * <li>GET "/services/weather/getWeatherWidget?siteId=": the weather now and of the next three
 * days, imperial for sites in the US.</li>
 * </ul>
 * Production follows ChartsHandler's sun (up from 06:00 to 18:00 GMT), consumption is a steady 30%
 * of the peak power, there is no battery or charger; the temperature follows the latitude, the
 * season and the sun.
 */
public class PowerFlowHandler extends ApiHandler {

    public static final String FEATURE_CONTEXT = "/services/m/powerflow/mobile/";
    public static final String WEATHER_CONTEXT = "/services/weather/";

    public PowerFlowHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String context = exchange.getHttpContext().getPath();
        String[] path = Http.subPath(exchange).split("/");
        String siteId = context.equals(FEATURE_CONTEXT) ? Http.query(exchange).get("site")
                : context.equals(WEATHER_CONTEXT) ? Http.query(exchange).get("siteId") : path[0];
        String name = context.equals(FEATURE_CONTEXT) || context.equals(WEATHER_CONTEXT) ? path[0] : path.length > 1 ? path[1] : "";
        JsonObject site = siteId == null ? null : state.getSite(user, siteId);
        if (site == null || !isMethod(exchange, "GET")) {
            sendError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + Http.subPath(exchange));
            return;
        }
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        JsonObject answer = new JsonObject();
        switch (name) {
            case "featureEnable":
                answer.addProperty("featureEnable", site.get("type").getAsString().equals("SEI"));
                break;
            case "currentPowerFlow":
                answer.add("siteCurrentPowerFlow", flow(site, now));
                break;
            case "powerflow":
                answer = flow(site, now);
                break;
            case "energyOverview":
                JsonArray list = new JsonArray();
                LocalDate[] starts = {now.toLocalDate(), now.toLocalDate().withDayOfMonth(1), now.toLocalDate().withDayOfYear(1), LocalDate.MIN};
                String[] periods = {"LAST_DAY", "LAST_MONTH", "LAST_YEAR", "LIFE_TIME"};
                for (int i = 0; i < periods.length; i++) {
                    JsonObject overview = new JsonObject();
                    overview.addProperty("timePeriod", periods[i]);
                    overview.addProperty("energy", energy(site, starts[i], now));
                    list.add(overview);
                }
                answer.add("energyProducedOverviewList", list);
                break;
            case "environmentBenefits":
                double co2 = Math.round(energy(site, LocalDate.MIN, now) / 1000 * 0.4);
                JsonObject benefits = new JsonObject();
                benefits.addProperty("co2EmissionSaved", co2);
                benefits.addProperty("treesPlanted", Math.round(co2 / 20));
                answer.add("envBenefits", benefits);
                break;
            case "getWeatherWidget":
                boolean imperial = site.get("countryCode").getAsString().equals("US");
                double latitude = site.get("latitude").getAsDouble();
                JsonObject live = new JsonObject();
                live.addProperty("currentTemp", temperature(latitude, now, imperial));
                live.addProperty("feelsLike", temperature(latitude, now, imperial));
                live.addProperty("currentCondition", ChartsHandler.sun(now) > 0 ? "Sunny" : "Clear");
                live.addProperty("humidity", 60);
                live.addProperty("windSpeed", imperial ? 7.5 : 12);
                JsonObject sunTime = new JsonObject();
                sunTime.addProperty("sunriseHour", "6:00");
                sunTime.addProperty("sunsetHour", "18:00");
                sunTime.addProperty("sunriseHourString", imperial ? "6:00 AM" : "06:00");
                sunTime.addProperty("sunsetHourString", imperial ? "6:00 PM" : "18:00");
                JsonArray forecasts = new JsonArray();
                for (int day = 1; day <= 3; day++) {
                    LocalDateTime noon = now.toLocalDate().plusDays(day).atTime(12, 0);
                    JsonObject forecast = new JsonObject();
                    forecast.addProperty("latitude", latitude);
                    forecast.addProperty("longitude", site.get("longitude").getAsDouble());
                    forecast.addProperty("weatherDate", noon.toLocalDate().toString());
                    forecast.addProperty("tempHigh", temperature(latitude, noon, imperial));
                    forecast.addProperty("tempLow", temperature(latitude, noon.withHour(0), imperial));
                    forecast.addProperty("description", "Sunny");
                    forecasts.add(forecast);
                }
                answer.addProperty("systemUnit", imperial ? "imperial" : "metric");
                answer.add("liveWeather", live);
                answer.add("sunTime", sunTime);
                answer.add("weatherForecasts", forecasts);
                break;
            default:
                sendError(exchange, 404, "No such resource: " + Http.subPath(exchange));
                return;
        }
        Http.send(exchange, 200, Http.JSON, answer.toString());
    }

    /** The SiteCurrentPowerFlow (or CurrentPowerFlow) now: PV feeds the load, the grid the rest or takes the surplus. */
    private static JsonObject flow(JsonObject site, LocalDateTime now) {
        double pv = Math.round(power(site, now) / 10) / 100.0;
        double load = Math.round(site.get("peakPower").getAsDouble() * 30) / 100.0;
        double grid = Math.round(Math.abs(load - pv) * 100) / 100.0;
        JsonArray connections = new JsonArray();
        String[][] links = {{"PV", "Load"}, {pv < load ? "Grid" : "Load", pv < load ? "Load" : "Grid"}};
        for (int i = pv > 0 ? 0 : 1; i < (grid > 0 ? 2 : 1); i++) {
            JsonObject connection = new JsonObject();
            connection.addProperty("from", links[i][0]);
            connection.addProperty("to", links[i][1]);
            connections.add(connection);
        }
        JsonObject flow = new JsonObject();
        flow.add("pvElement", element(pv));
        flow.add("loadElement", element(load));
        flow.add("gridElement", element(grid));
        flow.add("connections", connections);
        return flow;
    }

    private static JsonObject element(double kw) {
        JsonObject element = new JsonObject();
        element.addProperty("status", kw > 0 ? "Active" : "Idle");
        element.addProperty("currentPower", kw);
        return element;
    }

    /** ChartsHandler's production in W at a time. */
    private static double power(JsonObject site, LocalDateTime time) {
        return site.get("peakPower").getAsDouble() * 1000 * ChartsHandler.season(time.toLocalDate()) * ChartsHandler.sun(time);
    }

    /** The production in Wh from the start of from (at the earliest the installation) until now: ChartsHandler's days, then today's quarter hours. */
    private static double energy(JsonObject site, LocalDate from, LocalDateTime now) {
        LocalDate installed = ChartsHandler.installed(site).toLocalDate();
        double wh = 0;
        for (LocalDate day = from.isBefore(installed) ? installed : from; day.isBefore(now.toLocalDate()); day = day.plusDays(1)) {
            wh += site.get("peakPower").getAsDouble() * 1000 * 4 * ChartsHandler.season(day);
        }
        for (LocalDateTime time = now.toLocalDate().atStartOfDay(); !time.isAfter(now); time = time.plusMinutes(15)) {
            wh += power(site, time) / 4;
        }
        return Math.round(wh);
    }

    /** Degrees C (F when imperial): warmest mid-July, colder away from the equator, warmer with the sun up. */
    private static double temperature(double latitude, LocalDateTime time, boolean imperial) {
        double celsius = 24 - Math.abs(latitude) / 3 + 9 * Math.cos(2 * Math.PI * (time.getDayOfYear() - 196) / 365.0) + 4 * ChartsHandler.sun(time);
        return Math.round(imperial ? celsius * 9 / 5 + 32 : celsius);
    }
}
