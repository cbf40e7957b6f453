// Stand-in for the monitoring API server's Mapper currencies (which can't be had here): LocalAPI's LocalizationService.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Serves GET "/api/mapper/currencies": the currency codes a site's tariff can be given in, as
 * "currencies" of "currency". 401 when not signed in.
 */
public class MapperCurrenciesHandler extends ApiHandler {

    public static final String CONTEXT = "/api/mapper/currencies";

    public MapperCurrenciesHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        if (signedIn(exchange) == null) {
            return;
        }
        if (!Http.subPath(exchange).isEmpty() || !isMethod(exchange, "GET")) {
            Http.sendXmlError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + Http.subPath(exchange));
            return;
        }
        StringBuilder xml = new StringBuilder("<currencies>");
        for (String currency : state.getCurrencies()) {
            xml.append("<currency>").append(Http.xml(currency)).append("</currency>");
        }
        Http.send(exchange, 200, Http.XML, xml.append("</currencies>").toString());
    }
}
