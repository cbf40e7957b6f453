// Stand-in for the monitoring API server's Mapper components (which can't be had here): LocalAPI's ThirdPartyComponentsOperationsService.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;

/**
 * Serves "/api/mapper/components/", for signed-in users (401 otherwise):
 * <ul>
 * <li>GET "moduleManufacturers": the module models as "modules" of "module";</li>
 * <li>GET "inverterModels": the third-party inverter models as "inverterModels" of
 * "inverterModel";</li>
 * <li>GET "serialNumberPrefixes?fieldType=SEI|SMI": the prefixes of each equipment type of that
 * field type as "snPrefixes" of "equipment" (type and "prefixes/prefix"); 400 for an unknown
 * field type.</li>
 * </ul>
 */
public class MapperComponentsHandler extends ApiHandler {

    public static final String CONTEXT = "/api/mapper/components/";

    public MapperComponentsHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        if (signedIn(exchange) == null) {
            return;
        }
        String path = Http.subPath(exchange);
        if (!isMethod(exchange, "GET")) {
            Http.sendXmlError(exchange, 405, "GET only");
        } else if (path.equals("moduleManufacturers")) {
            sendModules(exchange);
        } else if (path.equals("inverterModels")) {
            sendInverterModels(exchange);
        } else if (path.equals("serialNumberPrefixes")) {
            sendSerialNumberPrefixes(exchange);
        } else {
            Http.sendXmlError(exchange, 404, "No such resource: " + path);
        }
    }

    private void sendModules(HttpExchange exchange) throws IOException {
        StringBuilder xml = new StringBuilder("<modules>");
        for (JsonObject module : state.getModuleManufacturers()) {
            xml.append("<module>");
            appendElements(xml, module, "manufacturerName", "modelName", "maximumPower", "temperatureCoef");
            xml.append("</module>");
        }
        Http.send(exchange, 200, Http.XML, xml.append("</modules>").toString());
    }

    private void sendInverterModels(HttpExchange exchange) throws IOException {
        StringBuilder xml = new StringBuilder("<inverterModels>");
        for (JsonObject model : state.getInverterModels()) {
            xml.append("<inverterModel>");
            appendElements(xml, model, "manufacturerName", "modelName");
            xml.append("</inverterModel>");
        }
        Http.send(exchange, 200, Http.XML, xml.append("</inverterModels>").toString());
    }

    private void sendSerialNumberPrefixes(HttpExchange exchange) throws IOException {
        String fieldType = Http.query(exchange).get("fieldType");
        List<JsonObject> equipment = fieldType == null ? null : state.getSerialNumberPrefixes(fieldType);
        if (equipment == null) {
            Http.sendXmlError(exchange, 400, "Unknown fieldType " + fieldType);
            return;
        }
        StringBuilder xml = new StringBuilder("<snPrefixes>");
        for (JsonObject entry : equipment) {
            xml.append("<equipment><type>").append(Http.xml(entry.get("type").getAsString())).append("</type><prefixes>");
            for (JsonElement prefix : entry.getAsJsonArray("prefixes")) {
                xml.append("<prefix>").append(Http.xml(prefix.getAsString())).append("</prefix>");
            }
            xml.append("</prefixes></equipment>");
        }
        Http.send(exchange, 200, Http.XML, xml.append("</snPrefixes>").toString());
    }

    /**
     * An element for each key the object has.
     */
    private static void appendElements(StringBuilder xml, JsonObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key)) {
                xml.append('<').append(key).append('>').append(Http.xml(json.get(key).getAsString()))
                        .append("</").append(key).append('>');
            }
        }
    }
}
