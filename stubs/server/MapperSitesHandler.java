// Stand-in for the monitoring API server's Mapper sites (which can't be had here): LocalAPI's SiteDataService, SiteImageService and PhysicalLayoutService.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Element;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves "/api/mapper/sites", for the signed-in user's sites (those of the user's accounts) only:
 * <ul>
 * <li>GET "?size&amp;startIndex[&amp;searchText][&amp;sortProperty][&amp;sortOrder][&amp;status][&amp;siteIds]":
 * one page of the matching sites as "sitesList" (total and "siteDetails" entries);</li>
 * <li>POST (XML "site"): creates the site and answers its "siteDetails";</li>
 * <li>GET "nameExists?name": "siteNameExists" with "exists";</li>
 * <li>PUT "{siteId}" (XML "site"): updates the site and answers its "siteDetails";</li>
 * <li>POST "{siteId}/image" (multipart "file" and "description"): keeps the site's image;</li>
 * <li>GET "{siteId}/physicalLayout/draft[?version]": the layout of the site's designer model, in
 * that version or the current one, as "physicalLayout".</li>
 * </ul>
 * The demo account may only read.
 */
public class MapperSitesHandler extends ApiHandler {

    public static final String CONTEXT = "/api/mapper/sites";

    /**
     * The "siteDetails" elements a list can be sorted by.
     */
    private static final List<String> SORT_PROPERTIES = Arrays.asList("id", "name", "type", "status", "peakPower",
            "installationDate", "lastModifiedDraft", "lastModifiedPublished", "lastPhysicalMapUpdate");

    /**
     * The keys a search looks in.
     */
    private static final String[] SEARCH_KEYS = {"id", "name", "address", "city", "zipCode"};

    private static final String INSTALLATION_DATE_FORMAT = "yyyy-MM-dd";

    public MapperSitesHandler(ServerState state) {
        super(state);
    }

    @Override
    protected void handleRequest(HttpExchange exchange) throws IOException {
        ServerState.User user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String path = Http.subPath(exchange);
        String[] segments = path.split("/");
        boolean write = !isMethod(exchange, "GET");
        if (write && user.demo) {
            Http.sendXmlError(exchange, 403, "The demo account can't change sites");
        } else if (path.isEmpty() && isMethod(exchange, "GET")) {
            sendSiteList(exchange, user);
        } else if (path.isEmpty() && isMethod(exchange, "POST")) {
            createSite(exchange, user);
        } else if (path.equals("nameExists") && isMethod(exchange, "GET")) {
            sendNameExists(exchange, user);
        } else if (segments.length == 1 && isMethod(exchange, "PUT")) {
            updateSite(exchange, user, segments[0]);
        } else if (segments.length == 2 && segments[1].equals("image") && isMethod(exchange, "POST")) {
            uploadImage(exchange, user, segments[0]);
        } else if (segments.length == 3 && path.endsWith("/physicalLayout/draft") && isMethod(exchange, "GET")) {
            sendDraft(exchange, user, segments[0]);
        } else {
            Http.sendXmlError(exchange, 404, "No such resource: " + exchange.getRequestMethod() + " " + path);
        }
    }

    // region list

    private void sendSiteList(HttpExchange exchange, ServerState.User user) throws IOException {
        Map<String, String> query = Http.query(exchange);
        int size = Integer.parseInt(String.valueOf(query.get("size")));
        int startIndex = Integer.parseInt(String.valueOf(query.get("startIndex")));
        if (size < 0 || startIndex < 0) {
            Http.sendXmlError(exchange, 400, "size and startIndex must not be negative");
            return;
        }
        final String sortProperty = query.containsKey("sortProperty") ? query.get("sortProperty") : "name";
        String sortOrder = query.containsKey("sortOrder") ? query.get("sortOrder") : "ASC";
        if (!SORT_PROPERTIES.contains(sortProperty)) {
            Http.sendXmlError(exchange, 400, "Unknown sortProperty " + sortProperty);
            return;
        }
        if (!sortOrder.equalsIgnoreCase("ASC") && !sortOrder.equalsIgnoreCase("DESC")) {
            Http.sendXmlError(exchange, 400, "sortOrder must be ASC or DESC");
            return;
        }

        String searchText = query.get("searchText");
        String status = query.get("status");
        List<String> siteIds = query.containsKey("siteIds") ? Arrays.asList(query.get("siteIds").split(",")) : null;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject site : state.getSites(user)) {
            if ((searchText == null || matchesSearch(site, searchText))
                    && (status == null || status.equalsIgnoreCase(text(site, "status")))
                    && (siteIds == null || siteIds.contains(text(site, "id")))) {
                matching.add(site);
            }
        }
        Comparator<JsonObject> comparator = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject first, JsonObject second) {
                return compareValues(first.get(sortProperty), second.get(sortProperty));
            }
        };
        Collections.sort(matching, sortOrder.equalsIgnoreCase("DESC") ? Collections.reverseOrder(comparator) : comparator);

        StringBuilder xml = new StringBuilder("<sitesList>");
        xml.append("<total>").append(matching.size()).append("</total>");
        for (int i = startIndex; i < matching.size() && i < startIndex + size; i++) {
            appendSiteXml(xml, matching.get(i));
        }
        Http.send(exchange, 200, Http.XML, xml.append("</sitesList>").toString());
    }

    private static boolean matchesSearch(JsonObject site, String searchText) {
        String search = searchText.trim().toLowerCase(Locale.ROOT);
        for (String key : SEARCH_KEYS) {
            String value = text(site, key);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(search)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Numbers by value, texts ignoring case (the dates' form sorts as text), missing values last.
     */
    private static int compareValues(JsonElement first, JsonElement second) {
        boolean firstMissing = first == null || first.isJsonNull();
        boolean secondMissing = second == null || second.isJsonNull();
        if (firstMissing || secondMissing) {
            return Boolean.compare(firstMissing, secondMissing);
        }
        JsonPrimitive firstValue = first.getAsJsonPrimitive();
        JsonPrimitive secondValue = second.getAsJsonPrimitive();
        if (firstValue.isNumber() && secondValue.isNumber()) {
            return Double.compare(firstValue.getAsDouble(), secondValue.getAsDouble());
        }
        return firstValue.getAsString().compareToIgnoreCase(secondValue.getAsString());
    }

    private void sendNameExists(HttpExchange exchange, ServerState.User user) throws IOException {
        String name = Http.query(exchange).get("name");
        if (name == null || name.trim().isEmpty()) {
            Http.sendXmlError(exchange, 400, "name is empty");
            return;
        }
        Http.send(exchange, 200, Http.XML, "<siteNameExists><exists>" + state.siteNameExists(user, name, null)
                + "</exists></siteNameExists>");
    }

    // endregion

    // region create and update

    /**
     * 400 for an empty name, 409 for a name one of the user's sites has, 403 for an account not
     * the user's. Without an account the site is the user's own account's.
     */
    private void createSite(HttpExchange exchange, ServerState.User user) throws IOException {
        JsonObject fields = readSite(Http.xmlBody(exchange));
        String name = text(fields, "name");
        if (name == null || name.isEmpty()) {
            Http.sendXmlError(exchange, 400, "The site name is empty");
            return;
        }
        long accountId = fields.has("accountId") ? fields.get("accountId").getAsLong() : 0;
        if (accountId == 0) {
            fields.addProperty("accountId", user.accountId);
        } else if (!state.isAccountOf(user, accountId)) {
            Http.sendXmlError(exchange, 403, "Not an account of the user: " + accountId);
            return;
        }
        JsonObject site;
        // The name check and the addition are one step, so that two requests can't both take a
        // name.
        synchronized (state) {
            if (state.siteNameExists(user, name, null)) {
                site = null;
            } else {
                site = state.addSite(fields);
            }
        }
        if (site == null) {
            Http.sendXmlError(exchange, 409, "A site named " + name + " exists");
            return;
        }
        Http.send(exchange, 200, Http.XML, siteXml(site));
    }

    /**
     * Changes what the body carries; an update doesn't carry type, tariff or currency, and an
     * account id of 0 leaves the account as it is. 404 for a site not the user's, otherwise as
     * createSite.
     */
    private void updateSite(HttpExchange exchange, ServerState.User user, String siteId) throws IOException {
        if (state.getSite(user, siteId) == null) {
            Http.sendXmlError(exchange, 404, "No such site: " + siteId);
            return;
        }
        JsonObject fields = readSite(Http.xmlBody(exchange));
        fields.remove("type");
        fields.remove("tariff");
        fields.remove("currency");
        String name = text(fields, "name");
        if (name != null && name.isEmpty()) {
            Http.sendXmlError(exchange, 400, "The site name is empty");
            return;
        }
        if (fields.has("accountId") && fields.get("accountId").getAsLong() == 0) {
            fields.remove("accountId");
        } else if (fields.has("accountId") && !state.isAccountOf(user, fields.get("accountId").getAsLong())) {
            Http.sendXmlError(exchange, 403, "Not an account of the user: " + fields.get("accountId").getAsLong());
            return;
        }
        JsonObject site;
        synchronized (state) {
            if (name != null && state.siteNameExists(user, name, siteId)) {
                site = null;
            } else {
                site = state.updateSite(siteId, fields);
            }
        }
        if (site == null) {
            Http.sendXmlError(exchange, 409, "A site named " + name + " exists");
            return;
        }
        Http.send(exchange, 200, Http.XML, siteXml(site));
    }

    /**
     * The fields of a CreateSite or UpdateSite body ("site"), keyed as the state keeps sites;
     * only the elements present.
     */
    private static JsonObject readSite(Element site) {
        if (!site.getNodeName().equals("site")) {
            throw new IllegalArgumentException("Expected a site element, got " + site.getNodeName());
        }
        JsonObject fields = new JsonObject();
        putText(fields, "name", Http.childText(site, "name"));
        putText(fields, "type", Http.childText(site, "type"));
        putNumber(fields, "peakPower", Http.childText(site, "peakPower"));
        putNumber(fields, "tariff", Http.childText(site, "Tariff"));
        putText(fields, "currency", Http.childText(site, "currency"));
        putText(fields, "notes", Http.childText(site, "notes"));
        String accountId = Http.childText(site, "accountId");
        if (accountId != null) {
            fields.addProperty("accountId", Long.parseLong(accountId));
        }
        String installationDate = Http.childText(site, "installationDate");
        if (installationDate != null) {
            fields.addProperty("installationDate", toDateTime(installationDate));
        }

        Element location = Http.child(site, "location");
        putText(fields, "address", Http.childText(location, "address"));
        putText(fields, "address2", Http.childText(location, "address2"));
        putText(fields, "city", Http.childText(location, "city"));
        putText(fields, "state", Http.childText(location, "state"));
        putText(fields, "zipCode", Http.childText(location, "zipCode"));
        putText(fields, "countryCode", Http.childText(location, "countryCode"));
        putNumber(fields, "latitude", Http.childText(location, "latitude"));
        putNumber(fields, "longitude", Http.childText(location, "longitude"));

        Element module = Http.child(site, "primaryModule");
        if (module != null) {
            JsonObject primaryModule = new JsonObject();
            putText(primaryModule, "manufacturerName", Http.childText(module, "manufacturerName"));
            putText(primaryModule, "modelName", Http.childText(module, "modelName"));
            putNumber(primaryModule, "maximumPower", Http.childText(module, "maximumPower"));
            putNumber(primaryModule, "temperatureCoef", Http.childText(module, "temperatureCoef"));
            fields.add("primaryModule", primaryModule);
        }
        return fields;
    }

    /**
     * "yyyy-MM-dd" to the start of that day in the sites' date form.
     */
    private static String toDateTime(String date) {
        SimpleDateFormat format = new SimpleDateFormat(INSTALLATION_DATE_FORMAT, Locale.US);
        format.setLenient(false);
        try {
            return new SimpleDateFormat(ServerState.DATE_FORMAT, Locale.US).format(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("installationDate is not a yyyy-MM-dd date: " + date);
        }
    }

    private static void putText(JsonObject json, String key, String value) {
        if (value != null) {
            json.addProperty(key, value);
        }
    }

    private static void putNumber(JsonObject json, String key, String value) {
        if (value != null) {
            json.addProperty(key, Double.parseDouble(value));
        }
    }

    // endregion

    // region image and layout

    /**
     * 400 without a "file" part, 404 for a site not the user's.
     */
    private void uploadImage(HttpExchange exchange, ServerState.User user, String siteId) throws IOException {
        if (state.getSite(user, siteId) == null) {
            Http.sendXmlError(exchange, 404, "No such site: " + siteId);
            return;
        }
        Http.Part file = Http.multipart(exchange).get("file");
        if (file == null || file.data.length == 0) {
            Http.sendXmlError(exchange, 400, "No file part");
            return;
        }
        state.setSiteImage(siteId, file);
        Http.sendEmpty(exchange, 200);
    }

    /**
     * 404 for a site not the user's, a site without a designer site, or a version the designer
     * site doesn't have.
     */
    private void sendDraft(HttpExchange exchange, ServerState.User user, String siteId) throws IOException {
        ServerState.DesignerSite designerSite = state.getSite(user, siteId) == null ? null : state.getDesignerSiteOf(siteId);
        if (designerSite == null) {
            Http.sendXmlError(exchange, 404, "No layout for site " + siteId);
            return;
        }
        String version = Http.query(exchange).get("version");
        ServerState.DesignerModel model = version == null
                ? state.loadModel(designerSite.id) : state.loadModel(designerSite.id, Long.parseLong(version));
        if (model == null) {
            Http.sendXmlError(exchange, 404, "No version " + version + " of the layout of site " + siteId);
            return;
        }
        Http.send(exchange, 200, Http.XML, layoutXml(model));
    }

    /**
     * The designer model as PhysicalLayout: each module group as "group" (its origin, size and
     * rotation as "rectangle") and each inverter as "inverter" (its position as "rectangle").
     */
    private static String layoutXml(ServerState.DesignerModel model) {
        StringBuilder xml = new StringBuilder("<physicalLayout>");
        element(xml, "versionId", String.valueOf(model.version));
        for (JsonElement element : model.model.getAsJsonArray("moduleGroups")) {
            JsonObject group = element.getAsJsonObject();
            xml.append("<group>");
            xml.append("<rectangle>");
            element(xml, "posX", text(group, "originX"));
            element(xml, "posY", text(group, "originY"));
            element(xml, "width", text(group, "width"));
            element(xml, "height", text(group, "height"));
            element(xml, "azimuth", text(group, "azimuth"));
            element(xml, "worldBoundingRectRotation", text(group, "worldBoundingRectRotation"));
            xml.append("</rectangle>");
            element(xml, "moduleOrientation", text(group, "moduleOrientation"));
            element(xml, "moduleTilt", text(group, "moduleTilt"));
            element(xml, "moduleWidth", text(group, "moduleWidth"));
            element(xml, "moduleHeight", text(group, "moduleHeight"));
            element(xml, "rows", text(group, "rows"));
            element(xml, "columns", text(group, "columns"));
            if (group.has("modules")) {
                for (JsonElement moduleElement : group.getAsJsonArray("modules")) {
                    JsonObject module = moduleElement.getAsJsonObject();
                    xml.append("<module>");
                    element(xml, "row", text(module, "row"));
                    element(xml, "column", text(module, "column"));
                    element(xml, "frameId", text(module, "frameId"));
                    element(xml, "serialNumber", text(module, "serialNumber"));
                    element(xml, "seSerialNumber", text(module, "pvModuleSerial"));
                    element(xml, "enabled", text(module, "enabled"));
                    xml.append("</module>");
                }
            }
            element(xml, "id", text(group, "groupId"));
            xml.append("</group>");
        }
        for (JsonElement element : model.model.getAsJsonArray("inverters")) {
            JsonObject inverter = element.getAsJsonObject();
            xml.append("<inverter>");
            xml.append("<rectangle>");
            element(xml, "posX", text(inverter, "x"));
            element(xml, "posY", text(inverter, "y"));
            xml.append("</rectangle>");
            element(xml, "serialNumber", text(inverter, "serialNumber"));
            element(xml, "id", text(inverter, "inverterId"));
            element(xml, "thirdParty", text(inverter, "thirdParty"));
            xml.append("</inverter>");
        }
        return xml.append("</physicalLayout>").toString();
    }

    // endregion

    // region site XML

    private String siteXml(JsonObject site) {
        StringBuilder xml = new StringBuilder();
        appendSiteXml(xml, site);
        return xml.toString();
    }

    /**
     * The site as SolarSite's "siteDetails". Missing values are left out, as SimpleXML can't
     * read an empty number or date.
     */
    private void appendSiteXml(StringBuilder xml, JsonObject site) {
        xml.append("<siteDetails>");
        element(xml, "id", text(site, "id"));
        element(xml, "name", text(site, "name"));
        element(xml, "type", text(site, "type"));
        element(xml, "status", text(site, "status"));
        element(xml, "peakPower", text(site, "peakPower"));
        element(xml, "Tariff", text(site, "tariff"));
        element(xml, "installationDate", text(site, "installationDate"));
        element(xml, "notes", text(site, "notes"));
        element(xml, "imageName", text(site, "imageName"));
        element(xml, "lastPhysicalMapUpdate", text(site, "lastPhysicalMapUpdate"));
        element(xml, "currency", text(site, "currency"));
        xml.append("<location>");
        element(xml, "address", text(site, "address"));
        element(xml, "address2", text(site, "address2"));
        element(xml, "city", text(site, "city"));
        element(xml, "state", text(site, "state"));
        element(xml, "zipCode", text(site, "zipCode"));
        element(xml, "country", text(site, "countryCode"));
        element(xml, "latitude", text(site, "latitude"));
        element(xml, "longitude", text(site, "longitude"));
        element(xml, "timeZone", text(site, "timeZone"));
        xml.append("</location>");
        if (site.has("primaryModule")) {
            JsonObject module = site.getAsJsonObject("primaryModule");
            xml.append("<primaryModule>");
            element(xml, "manufacturerName", text(module, "manufacturerName"));
            element(xml, "modelName", text(module, "modelName"));
            element(xml, "maximumPower", text(module, "maximumPower"));
            element(xml, "temperatureCoef", text(module, "temperatureCoef"));
            xml.append("</primaryModule>");
        }
        element(xml, "lastModifiedDraft", text(site, "lastModifiedDraft"));
        element(xml, "lastModifiedPublished", text(site, "lastModifiedPublished"));
        ServerState.Account account = state.getAccount(site.get("accountId").getAsLong());
        xml.append("<account>");
        element(xml, "id", text(site, "accountId"));
        element(xml, "name", account == null ? null : account.name);
        xml.append("</account>");
        xml.append("</siteDetails>");
    }

    /**
     * Appends &lt;name&gt;value&lt;/name&gt;, or nothing for a null value.
     */
    private static void element(StringBuilder xml, String name, String value) {
        if (value != null) {
            xml.append('<').append(name).append('>').append(Http.xml(value)).append("</").append(name).append('>');
        }
    }

    // endregion
}
