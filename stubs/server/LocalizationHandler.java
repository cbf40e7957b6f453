// Stand-in for the monitoring API server's localization (which can't be had here): API.LocalizationService's translations and locale list.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * Serves "/api/localization/": GET "translations/{locale}" and GET "locales". Both are read
 * before sign-in, so they need no session.
 */
public class LocalizationHandler extends ApiHandler {

    public static final String CONTEXT = "/api/localization/";

    public LocalizationHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        String path = Http.subPath(exchange);
        if (!isMethod(exchange, "GET")) {
            Http.sendXmlError(exchange, 405, "GET only");
        } else if (path.equals("locales")) {
            sendLocales(exchange);
        } else if (path.startsWith("translations/")) {
            sendTranslations(exchange, path.substring("translations/".length()));
        } else {
            Http.sendXmlError(exchange, 404, "No such resource: " + path);
        }
    }

    /**
     * &lt;locales&gt;&lt;locale&gt;&lt;code&gt;en_US&lt;/code&gt;&lt;/locale&gt;...&lt;/locales&gt;
     */
    private void sendLocales(HttpExchange exchange) throws IOException {
        StringBuilder xml = new StringBuilder("<locales>");
        for (String locale : state.getLocales()) {
            xml.append("<locale><code>").append(Http.xml(locale)).append("</code></locale>");
        }
        Http.send(exchange, 200, Http.XML, xml.append("</locales>").toString());
    }

    /**
     * &lt;translations&gt;&lt;translation&gt;&lt;key/&gt;&lt;value/&gt;&lt;/translation&gt;...&lt;/translations&gt;;
     * 404 for a locale the server has no texts for.
     */
    private void sendTranslations(HttpExchange exchange, String locale) throws IOException {
        Map<String, String> texts = state.getTranslations(locale);
        if (texts == null) {
            Http.sendXmlError(exchange, 404, "Unsupported locale " + locale);
            return;
        }
        StringBuilder xml = new StringBuilder("<translations locale=\"" + Http.xml(locale) + "\">");
        for (Map.Entry<String, String> text : texts.entrySet()) {
            xml.append("<translation><key>").append(Http.xml(text.getKey())).append("</key><value>")
                    .append(Http.xml(text.getValue())).append("</value></translation>");
        }
        Http.send(exchange, 200, Http.XML, xml.append("</translations>").toString());
    }
}
