// Stand-in for the monitoring API server's Mapper accounts (which can't be had here): LocalAPI's AccountsService.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Serves GET "/api/mapper/accounts?startIndex&amp;size": one page of the accounts the signed-in
 * user may create sites for (the user's own and those the user manages), as "accounts" with the
 * total and the page's "account" entries (id, name). 401 when not signed in.
 */
public class MapperAccountsHandler extends ApiHandler {

    public static final String CONTEXT = "/api/mapper/accounts";

    public MapperAccountsHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        if (!Http.subPath(exchange).isEmpty() || !isMethod(exchange, "GET")) {
            Http.sendXmlError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + Http.subPath(exchange));
            return;
        }
        Map<String, String> query = Http.query(exchange);
        int startIndex = Integer.parseInt(String.valueOf(query.get("startIndex")));
        int size = Integer.parseInt(String.valueOf(query.get("size")));
        if (startIndex < 0 || size < 0) {
            Http.sendXmlError(exchange, 400, "startIndex and size must not be negative");
            return;
        }
        List<ServerState.Account> accounts = state.getAccounts(user);
        StringBuilder xml = new StringBuilder("<accounts>");
        xml.append("<total>").append(accounts.size()).append("</total>");
        for (int i = startIndex; i < accounts.size() && i < startIndex + size; i++) {
            xml.append("<account><id>").append(accounts.get(i).id).append("</id><name>")
                    .append(Http.xml(accounts.get(i).name)).append("</name></account>");
        }
        Http.send(exchange, 200, Http.XML, xml.append("</accounts>").toString());
    }
}
