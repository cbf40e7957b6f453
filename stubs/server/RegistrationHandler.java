// Stand-in for the monitoring API server's registration (which can't be had here): API.SiteJsonDataService's resendEmail.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Serves "/api/registration/": POST "resendEmail?email=..&locale=..", the e-mail in Base64. The
 * JSON answer's status is "PASSED" for a decodable e-mail address and "INVALID_EMAIL" otherwise;
 * no e-mail is sent.
 */
public class RegistrationHandler extends ApiHandler {

    public static final String CONTEXT = "/api/registration/";

    public RegistrationHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        String path = Http.subPath(exchange);
        if (!path.equals("resendEmail") || !isMethod(exchange, "POST")) {
            Http.sendXmlError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + path);
            return;
        }
        String encoded = Http.query(exchange).get("email");
        String email = encoded == null ? "" : new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
        String status = email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "PASSED" : "INVALID_EMAIL";
        Http.send(exchange, 200, Http.JSON, "{\"status\":\"" + status + "\"}");
    }
}
