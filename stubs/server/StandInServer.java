// Stand-in for the monitoring API server, its identity server and the designer backend (which can't be had here): a small working HTTP server on 127.0.0.1.
package server;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1 on a free port, with its state in memory, seeded from
 * stubs/server/seed.json (read relative to the working directory, the project's root). Under the
 * base URL that start() returns:
 * <ul>
 * <li>base + "/api/": ServiceClient's API (the SERVER_URL setting; ServiceClient appends "/api/"
 * to a URL without it), with the Mapper's LocalAPI under "/api/mapper/";</li>
 * <li>base + "/wsd-backend/": the designer backend (DesignerAPI), which DesignerServiceClient
 * finds at the root of ServiceClient's server;</li>
 * <li>base + "/services/": ServicesServiceClient's API (the dashboard charts' calls);</li>
 * <li>base + "/api/homeautomation/": the home-automation server (HomeAutomationServiceClient and
 * HomeAutomationBaseServiceClient, the HA_SERVER_URL setting);</li>
 * <li>base + "/sso/": the identity server, ServiceClient.updateEnvironment(apiUrl, ssoBaseUrl,
 * realm) with the seed's realm.</li>
 * </ul>
 * Each service path prefix has its own handler; a new answer is a new handler registered in
 * start().
 */
public final class StandInServer {

    public static final String SEED_FILE = "stubs/server/seed.json";

    private static HttpServer sServer;
    private static ExecutorService sExecutor;
    private static String sBaseUrl;
    private static ServerState sState;

    private StandInServer() {
    }

    /**
     * Starts the server with a fresh state from the seed file and returns its base URL, e.g.
     * "http://127.0.0.1:40123" (no trailing slash). While it runs, further calls return the same
     * URL and keep the state.
     */
    public static synchronized String start() throws IOException {
        if (sServer != null) {
            return sBaseUrl;
        }
        ServerState state;
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED_FILE), StandardCharsets.UTF_8)) {
            state = new ServerState(JsonParser.parseReader(reader).getAsJsonObject());
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AuthHandler authHandler = new AuthHandler(state);
        for (String context : AuthHandler.CONTEXTS) {
            server.createContext(context, authHandler);
        }
        server.createContext(LocalizationHandler.CONTEXT, new LocalizationHandler(state));
        server.createContext(UserHandler.CONTEXT, new UserHandler(state));
        server.createContext(RegistrationHandler.CONTEXT, new RegistrationHandler(state));
        server.createContext(SsoHandler.CONTEXT, new SsoHandler(state));
        server.createContext(MapperSitesHandler.CONTEXT, new MapperSitesHandler(state));
        server.createContext(MapperComponentsHandler.CONTEXT, new MapperComponentsHandler(state));
        server.createContext(MapperAccountsHandler.CONTEXT, new MapperAccountsHandler(state));
        server.createContext(MapperCurrenciesHandler.CONTEXT, new MapperCurrenciesHandler(state));
        server.createContext(DesignerHandler.CONTEXT, new DesignerHandler(state));
        server.createContext(DeviceTokenHandler.CONTEXT, new DeviceTokenHandler(state));
        ChartsHandler chartsHandler = new ChartsHandler(state);
        // Several handlers answer under "/api/site/{siteId}/{name}" and
        // "/services/m/so/dashboard/site/{siteId}/{name}": each context picks one by the name.
        Map<String, HttpHandler> siteRoutes = new HashMap<>();
        siteRoutes.put("billingPeriod", chartsHandler);
        siteRoutes.put("permittedActions", new SitePermissionsHandler(state));
        DashboardChartsHandler dashboardChartsHandler = new DashboardChartsHandler(state);
        siteRoutes.put("energySpan", dashboardChartsHandler);
        siteRoutes.put("dashboard", dashboardChartsHandler);
        PowerFlowHandler powerFlowHandler = new PowerFlowHandler(state);
        siteRoutes.put("currentPowerFlow", powerFlowHandler);
        siteRoutes.put("environmentBenefits", powerFlowHandler);
        SiteDetailsHandler siteDetailsHandler = new SiteDetailsHandler(state);
        siteRoutes.put("fieldOverview", siteDetailsHandler);
        siteRoutes.put("features", siteDetailsHandler);
        server.createContext(SiteDetailsHandler.LOAD_TYPE_CONTEXT, siteDetailsHandler);
        server.createContext(SiteDetailsHandler.UTILITY_RATES_CONTEXT, siteDetailsHandler);
        server.createContext(HomeAutomationHandler.CONTEXT, new HomeAutomationHandler(state));
        Map<String, HttpHandler> dashboardRoutes = new HashMap<>();
        dashboardRoutes.put("energyOverview", powerFlowHandler);
        dashboardRoutes.put("powerflow", powerFlowHandler);
        server.createContext(PowerFlowHandler.FEATURE_CONTEXT, powerFlowHandler);
        server.createContext(PowerFlowHandler.WEATHER_CONTEXT, powerFlowHandler);
        server.createContext(ChartsHandler.BILLING_CONTEXT, route(siteRoutes, chartsHandler));
        server.createContext(ChartsHandler.CONTEXT, route(dashboardRoutes, chartsHandler));

        sExecutor = Executors.newFixedThreadPool(4);
        server.setExecutor(sExecutor);
        server.start();
        sServer = server;
        sState = state;
        sBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return sBaseUrl;
    }

    /**
     * Hands a request under "{context}{siteId}/{name}..." to the handler of its name, else to the
     * fallback.
     */
    private static HttpHandler route(Map<String, HttpHandler> routes, HttpHandler fallback) {
        return exchange -> {
            String[] path = Http.subPath(exchange).split("/");
            routes.getOrDefault(path.length > 1 ? path[1] : "", fallback).handle(exchange);
        };
    }

    public static synchronized void stop() {
        if (sServer == null) {
            return;
        }
        sServer.stop(0);
        sExecutor.shutdownNow();
        sServer = null;
        sExecutor = null;
        sBaseUrl = null;
        sState = null;
    }

    /**
     * The running server's state, for stand-ins that work in-process with it (the designer
     * model's loadModel and publish); null while the server is stopped.
     */
    public static synchronized ServerState getState() {
        return sState;
    }
}
