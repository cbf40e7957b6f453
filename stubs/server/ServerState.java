// Stand-in for the monitoring servers' data (which can't be had here): users, accounts, sites, components, translations, sessions and tokens, and the designer's sites and models, in memory, seeded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Everything the stand-in knows. Handlers run on several threads, so every method that reads or
 * changes the mutable state is synchronized.
 */
public class ServerState {

    public static class User {
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        public String locale;
        public String metrics;
        public String accountRole;
        public boolean trustedInstaller;
        public long accountId;
        public List<String> services = new ArrayList<>();
        public boolean demo;
        /**
         * The push registrations of the user's devices, as FCMPostTokenInfoRequest JSON.
         */
        public final List<JsonObject> deviceTokens = new ArrayList<>();
    }

    /**
     * A cookie session of the API. ssoSession ties one opened with a bearer token to the identity
     * server's session, so that an SSO logout ends it too.
     */
    public static class Session {
        public final String id;
        public final String csrfToken;
        public final User user;
        public final String ssoSession;

        Session(String id, String csrfToken, User user, String ssoSession) {
            this.id = id;
            this.csrfToken = csrfToken;
            this.user = user;
            this.ssoSession = ssoSession;
        }
    }

    public static class Token {
        public final String value;
        public final User user;
        public final String ssoSession;
        public final long expiresAt;

        Token(String value, User user, String ssoSession, long expiresAt) {
            this.value = value;
            this.user = user;
            this.ssoSession = ssoSession;
            this.expiresAt = expiresAt;
        }
    }

    public static class AuthCode {
        public final User user;
        public final String clientId;
        public final String redirectUri;
        public final String codeChallenge;

        AuthCode(User user, String clientId, String redirectUri, String codeChallenge) {
            this.user = user;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.codeChallenge = codeChallenge;
        }
    }

    /**
     * An account sites can be created for. installerAccountId is the account of the installer
     * who manages it (its own id for an installer's own account).
     */
    public static class Account {
        public final long id;
        public final String name;
        public final long installerAccountId;

        Account(long id, String name, long installerAccountId) {
            this.id = id;
            this.name = name;
            this.installerAccountId = installerAccountId;
        }
    }

    /**
     * A site of the designer, tied to the monitoring site monitoringSiteId (null for a site made
     * in the designer itself, until a monitoring site imports it). Its model is kept in versions:
     * versions.get(v - 1) is version v, the last one the current model; notes holds the note each
     * published version was given. name and creatorName, as the designer shows the project, may be
     * null.
     */
    public static class DesignerSite {
        public final long id;
        public final String accountId;
        public final String countryCode;
        public final double latitude;
        public final double longitude;
        public final Long defaultModuleModelId;
        public String monitoringSiteId;
        public String name;
        public String creatorName;
        private final JsonObject customImage;
        private final List<JsonObject> versions = new ArrayList<>();
        private final Map<Long, String> notes = new HashMap<>();

        DesignerSite(long id, String accountId, String countryCode, double latitude, double longitude,
                     Long defaultModuleModelId, JsonObject customImage, String monitoringSiteId) {
            this.id = id;
            this.accountId = accountId;
            this.countryCode = countryCode;
            this.latitude = latitude;
            this.longitude = longitude;
            this.defaultModuleModelId = defaultModuleModelId;
            this.customImage = customImage == null ? null : customImage.deepCopy();
            this.monitoringSiteId = monitoringSiteId;
        }

        /**
         * The designer's JSON of the site (DesignerSiteData).
         */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("name", name);
            json.addProperty("creatorName", creatorName);
            json.addProperty("monitoringSiteId", monitoringSiteId);
            json.addProperty("accountId", accountId);
            json.addProperty("countryCode", countryCode);
            JsonObject geoLocation = new JsonObject();
            geoLocation.addProperty("latitude", latitude);
            geoLocation.addProperty("longitude", longitude);
            json.add("geoLocation", geoLocation);
            if (defaultModuleModelId != null) {
                json.addProperty("defaultModuleModelId", defaultModuleModelId);
            }
            if (customImage != null) {
                json.add("customImage", customImage.deepCopy());
            }
            return json;
        }
    }

    /**
     * One version of a designer site's model: "moduleGroups" (each with its "modules"),
     * "inverters" and "roofEdges", keyed as DesignerModelData, and the note it was published with.
     */
    public static class DesignerModel {
        public final long version;
        public final JsonObject model;
        public final String note;

        DesignerModel(long version, JsonObject model, String note) {
            this.version = version;
            this.model = model;
            this.note = note;
        }
    }

    /**
     * The outcome of publish: published, with the new version, or refused because its base
     * version was stale, with the serial changes it made to that base (keyed as RejectedMutation:
     * isInverter, newSerial, oldSerial; plus inverterId, or groupId, row, column and frameId, of
     * the item changed) and the current version.
     */
    public static class PublishResult {
        public final boolean published;
        public final long version;
        public final List<JsonObject> rejectedChanges;

        PublishResult(boolean published, long version, List<JsonObject> rejectedChanges) {
            this.published = published;
            this.version = version;
            this.rejectedChanges = rejectedChanges;
        }
    }

    /**
     * The form of every date of the site answers, in the server's time zone.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public final String realm;
    public final String clientId;
    public final String redirectUri;
    public final long accessTokenMillis;
    public final long refreshTokenMillis;
    public final String defaultLocale;

    private final List<User> users = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    /**
     * Each site as in the seed: "id", "name", "accountId", "type" (SolarSite's field type),
     * "status", "peakPower", "tariff", "currency", "installationDate", "notes", the address
     * ("address", "address2", "city", "state", "zipCode", "countryCode", "latitude", "longitude",
     * "timeZone"), "primaryModule", the map dates "lastModifiedDraft", "lastModifiedPublished" and
     * "lastPhysicalMapUpdate", "imageName", "designerSupported" (false for a site the
     * designer refuses) and "batteries" (see HomeAutomationHandler). Dates are texts in DATE_FORMAT.
     */
    private final List<JsonObject> sites = new ArrayList<>();
    /**
     * Site id to its uploaded image.
     */
    private final Map<String, Http.Part> siteImages = new HashMap<>();
    private final List<String> currencies = new ArrayList<>();
    private final List<JsonObject> moduleManufacturers = new ArrayList<>();
    private final List<JsonObject> inverterModels = new ArrayList<>();
    /**
     * Field type to its equipment entries ({"type", "prefixes": [...]}).
     */
    private final Map<String, List<JsonObject>> snPrefixes = new LinkedHashMap<>();
    private final List<DesignerSite> designerSites = new ArrayList<>();
    /**
     * The highest designer site id given so far; ids of deleted sites are not given again.
     */
    private long lastDesignerSiteId;
    private final Map<User, String> designerCsrfTokens = new HashMap<>();
    /**
     * locale code to (key to text), in the seed's order.
     */
    private final Map<String, Map<String, String>> translations = new LinkedHashMap<>();

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, AuthCode> authCodes = new HashMap<>();

    private final SecureRandom random = new SecureRandom();

    public ServerState(JsonObject seed) {
        realm = seed.get("realm").getAsString();
        clientId = seed.get("clientId").getAsString();
        redirectUri = seed.get("redirectUri").getAsString();
        accessTokenMillis = seed.get("accessTokenSeconds").getAsLong() * 1000;
        refreshTokenMillis = seed.get("refreshTokenSeconds").getAsLong() * 1000;
        defaultLocale = seed.get("defaultLocale").getAsString();

        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject json = element.getAsJsonObject();
            User user = new User();
            user.email = json.get("email").getAsString();
            user.password = json.get("password").isJsonNull() ? null : json.get("password").getAsString();
            user.firstName = json.get("firstName").getAsString();
            user.lastName = json.get("lastName").getAsString();
            user.locale = json.get("locale").getAsString();
            user.metrics = json.get("metrics").getAsString();
            user.accountRole = json.get("accountRole").getAsString();
            user.trustedInstaller = json.get("trustedInstaller").getAsBoolean();
            user.accountId = json.get("accountId").getAsLong();
            for (JsonElement service : json.getAsJsonArray("services")) {
                user.services.add(service.getAsString());
            }
            user.demo = json.get("demo").getAsBoolean();
            users.add(user);
        }

        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject json = element.getAsJsonObject();
            accounts.add(new Account(json.get("id").getAsLong(), json.get("name").getAsString(),
                    json.get("installerAccountId").getAsLong()));
        }

        for (JsonElement element : seed.getAsJsonArray("sites")) {
            sites.add(element.getAsJsonObject());
        }

        for (JsonElement element : seed.getAsJsonArray("currencies")) {
            currencies.add(element.getAsString());
        }
        for (JsonElement element : seed.getAsJsonArray("moduleManufacturers")) {
            moduleManufacturers.add(element.getAsJsonObject());
        }
        for (JsonElement element : seed.getAsJsonArray("inverterModels")) {
            inverterModels.add(element.getAsJsonObject());
        }
        JsonObject seedPrefixes = seed.getAsJsonObject("snPrefixes");
        for (String fieldType : seedPrefixes.keySet()) {
            List<JsonObject> equipment = new ArrayList<>();
            for (JsonElement element : seedPrefixes.getAsJsonArray(fieldType)) {
                equipment.add(element.getAsJsonObject());
            }
            snPrefixes.put(fieldType, equipment);
        }

        for (JsonElement element : seed.getAsJsonArray("designerSites")) {
            JsonObject json = element.getAsJsonObject();
            DesignerSite site = new DesignerSite(json.get("id").getAsLong(), json.get("accountId").getAsString(),
                    json.get("countryCode").getAsString(), json.get("latitude").getAsDouble(),
                    json.get("longitude").getAsDouble(),
                    json.has("defaultModuleModelId") ? json.get("defaultModuleModelId").getAsLong() : null,
                    json.has("customImage") ? json.getAsJsonObject("customImage") : null,
                    text(json, "monitoringSiteId"));
            site.name = text(json, "name");
            site.creatorName = text(json, "creatorName");
            site.versions.add(json.getAsJsonObject("model"));
            designerSites.add(site);
            lastDesignerSiteId = Math.max(lastDesignerSiteId, site.id);
        }

        JsonObject seedTranslations = seed.getAsJsonObject("translations");
        for (String locale : seedTranslations.keySet()) {
            Map<String, String> texts = new LinkedHashMap<>();
            JsonObject json = seedTranslations.getAsJsonObject(locale);
            for (String key : json.keySet()) {
                texts.put(key, json.get(key).getAsString());
            }
            translations.put(locale, texts);
        }
    }

    // region users

    /**
     * The user with this e-mail (ignoring case) and password; demo accounts have no password and
     * never match.
     */
    public synchronized User checkCredentials(String email, String password) {
        for (User user : users) {
            if (!user.demo && user.email.equalsIgnoreCase(email) && user.password.equals(password)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User getDemoUser() {
        for (User user : users) {
            if (user.demo) {
                return user;
            }
        }
        return null;
    }

    public synchronized void setLocale(User user, String locale) {
        user.locale = locale;
    }

    // endregion

    // region accounts and sites

    /**
     * The user's own account and the accounts the user manages as installer, in the seed's
     * order.
     */
    public synchronized List<Account> getAccounts(User user) {
        List<Account> result = new ArrayList<>();
        for (Account account : accounts) {
            if (account.id == user.accountId || account.installerAccountId == user.accountId) {
                result.add(account);
            }
        }
        return result;
    }

    public synchronized boolean isAccountOf(User user, long accountId) {
        for (Account account : getAccounts(user)) {
            if (account.id == accountId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null for an unknown account.
     */
    public synchronized Account getAccount(long id) {
        for (Account account : accounts) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    /**
     * Copies of all sites.
     */
    public synchronized List<JsonObject> getSites() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject site : sites) {
            result.add(site.deepCopy());
        }
        return result;
    }

    /**
     * Copies of the sites of the user's accounts, in the order they were added.
     */
    public synchronized List<JsonObject> getSites(User user) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject site : sites) {
            if (isAccountOf(user, site.get("accountId").getAsLong())) {
                result.add(site.deepCopy());
            }
        }
        return result;
    }

    /**
     * A copy of the site, or null when it is unknown or of none of the user's accounts.
     */
    public synchronized JsonObject getSite(User user, String siteId) {
        JsonObject site = findSite(siteId);
        return site != null && isAccountOf(user, site.get("accountId").getAsLong()) ? site.deepCopy() : null;
    }

    /**
     * Whether one of the user's sites other than exceptSiteId (null for none) has this name,
     * ignoring case and surrounding blanks.
     */
    public synchronized boolean siteNameExists(User user, String name, String exceptSiteId) {
        for (JsonObject site : getSites(user)) {
            if (site.get("name").getAsString().trim().equalsIgnoreCase(name.trim())
                    && !site.get("id").getAsString().equals(exceptSiteId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a site with the given fields (keyed as the sites are), a new id and the status of a
     * site that has not reported yet; returns a copy of it.
     */
    public synchronized JsonObject addSite(JsonObject fields) {
        long id = 0;
        for (JsonObject site : sites) {
            id = Math.max(id, site.get("id").getAsLong());
        }
        JsonObject site = fields.deepCopy();
        site.addProperty("id", id + 1);
        site.addProperty("status", "PendingCommunication");
        sites.add(site);
        return site.deepCopy();
    }

    /**
     * Replaces the fields given (keyed as the sites are) and returns a copy of the site; null
     * for an unknown site.
     */
    public synchronized JsonObject updateSite(String siteId, JsonObject fields) {
        JsonObject site = findSite(siteId);
        if (site == null) {
            return null;
        }
        for (String key : fields.keySet()) {
            site.add(key, fields.get(key).deepCopy());
        }
        return site.deepCopy();
    }

    /**
     * Keeps the site's image and names it in the site; false for an unknown site.
     */
    public synchronized boolean setSiteImage(String siteId, Http.Part image) {
        JsonObject site = findSite(siteId);
        if (site == null) {
            return false;
        }
        siteImages.put(siteId, image);
        site.addProperty("imageName", image.fileName);
        return true;
    }

    public synchronized Http.Part getSiteImage(String siteId) {
        return siteImages.get(siteId);
    }

    private JsonObject findSite(String siteId) {
        for (JsonObject site : sites) {
            if (site.get("id").getAsString().equals(siteId)) {
                return site;
            }
        }
        return null;
    }

    // endregion

    // region components

    public synchronized List<String> getCurrencies() {
        return new ArrayList<>(currencies);
    }

    public synchronized List<JsonObject> getModuleManufacturers() {
        return copies(moduleManufacturers);
    }

    public synchronized List<JsonObject> getInverterModels() {
        return copies(inverterModels);
    }

    /**
     * The equipment prefixes of a field type; null for a field type the server doesn't know.
     */
    public synchronized List<JsonObject> getSerialNumberPrefixes(String fieldType) {
        List<JsonObject> equipment = snPrefixes.get(fieldType);
        return equipment == null ? null : copies(equipment);
    }

    private static List<JsonObject> copies(List<JsonObject> objects) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject object : objects) {
            result.add(object.deepCopy());
        }
        return result;
    }

    // endregion

    // region designer

    /**
     * The user's CSRF token of the designer backend, made on the first request.
     */
    public synchronized String getDesignerCsrfToken(User user) {
        String token = designerCsrfTokens.get(user);
        if (token == null) {
            token = newId();
            designerCsrfTokens.put(user, token);
        }
        return token;
    }

    public synchronized List<DesignerSite> getDesignerSites() {
        return new ArrayList<>(designerSites);
    }

    /**
     * Null when the monitoring site has no designer site.
     */
    public synchronized DesignerSite getDesignerSiteOf(String monitoringSiteId) {
        for (DesignerSite site : designerSites) {
            if (monitoringSiteId.equals(site.monitoringSiteId)) {
                return site;
            }
        }
        return null;
    }

    /**
     * Adds a designer site with a new id and an empty model as its version 1.
     */
    public synchronized DesignerSite addDesignerSite(String accountId, String countryCode, double latitude, double longitude,
                                                     Long defaultModuleModelId, JsonObject customImage, String monitoringSiteId) {
        lastDesignerSiteId++;
        DesignerSite site = new DesignerSite(lastDesignerSiteId, accountId, countryCode, latitude, longitude,
                defaultModuleModelId, customImage, monitoringSiteId);
        JsonObject model = new JsonObject();
        model.add("moduleGroups", new JsonArray());
        model.add("inverters", new JsonArray());
        model.add("roofEdges", new JsonArray());
        site.versions.add(model);
        designerSites.add(site);
        return site;
    }

    /**
     * Ties the designer site to the monitoring site; false when either is tied already.
     */
    public synchronized boolean tieDesignerSite(DesignerSite site, String monitoringSiteId) {
        if (site.monitoringSiteId != null || getDesignerSiteOf(monitoringSiteId) != null) {
            return false;
        }
        site.monitoringSiteId = monitoringSiteId;
        return true;
    }

    public synchronized void removeDesignerSite(DesignerSite site) {
        designerSites.remove(site);
    }

    /**
     * A copy of the current model of the designer site; null for an unknown site.
     */
    public synchronized DesignerModel loadModel(long designerId) {
        DesignerSite site = findDesignerSite(designerId);
        return site == null ? null : loadModel(designerId, site.versions.size());
    }

    /**
     * A copy of one version of the designer site's model; null for an unknown site or version.
     */
    public synchronized DesignerModel loadModel(long designerId, long version) {
        DesignerSite site = findDesignerSite(designerId);
        if (site == null || version < 1 || version > site.versions.size()) {
            return null;
        }
        return new DesignerModel(version, site.versions.get((int) version - 1).deepCopy(), site.notes.get(version));
    }

    /**
     * Makes the model, edited from version baseVersion, the site's next version with the note, and
     * stamps the publish on the monitoring site. A model edited from an older version than the current one
     * is refused with its serial changes. Null for an unknown site.
     */
    public synchronized PublishResult publish(long designerId, long baseVersion, JsonObject model, String note) {
        DesignerSite site = findDesignerSite(designerId);
        if (site == null) {
            return null;
        }
        long current = site.versions.size();
        if (baseVersion != current) {
            JsonObject base = baseVersion >= 1 && baseVersion <= current
                    ? site.versions.get((int) baseVersion - 1) : new JsonObject();
            return new PublishResult(false, current, serialChanges(base, model));
        }
        site.versions.add(model.deepCopy());
        site.notes.put(current + 1, note);
        JsonObject monitoringSite = site.monitoringSiteId == null ? null : findSite(site.monitoringSiteId);
        if (monitoringSite != null) {
            String now = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
            monitoringSite.addProperty("lastModifiedPublished", now);
            monitoringSite.addProperty("lastPhysicalMapUpdate", now);
        }
        return new PublishResult(true, current + 1, new ArrayList<JsonObject>());
    }

    /**
     * The inverter and module serials that model sets differently from base.
     */
    private static List<JsonObject> serialChanges(JsonObject base, JsonObject model) {
        Map<String, String> baseSerials = serials(base);
        List<JsonObject> changes = new ArrayList<>();
        for (Map.Entry<String, JsonObject> item : items(model).entrySet()) {
            JsonObject json = item.getValue();
            boolean inverter = json.has("inverterId");
            String[] serialKeys = inverter ? new String[]{"serialNumber"} : new String[]{"serialNumber", "pvModuleSerial"};
            for (String serialKey : serialKeys) {
                String newSerial = text(json, serialKey);
                String oldSerial = baseSerials.get(item.getKey() + "/" + serialKey);
                if (Objects.equals(emptyToNull(newSerial), emptyToNull(oldSerial))) {
                    continue;
                }
                JsonObject change = new JsonObject();
                change.addProperty("isInverter", inverter);
                change.addProperty("newSerial", newSerial);
                change.addProperty("oldSerial", oldSerial);
                if (inverter) {
                    change.addProperty("inverterId", text(json, "inverterId"));
                } else {
                    change.addProperty("groupId", text(json, "groupId"));
                    change.addProperty("row", json.get("row").getAsInt());
                    change.addProperty("column", json.get("column").getAsInt());
                    change.addProperty("frameId", json.has("frameId") ? json.get("frameId").getAsInt() : 0);
                }
                changes.add(change);
            }
        }
        return changes;
    }

    private static Map<String, String> serials(JsonObject model) {
        Map<String, String> serials = new HashMap<>();
        for (Map.Entry<String, JsonObject> item : items(model).entrySet()) {
            for (String serialKey : new String[]{"serialNumber", "pvModuleSerial"}) {
                serials.put(item.getKey() + "/" + serialKey, text(item.getValue(), serialKey));
            }
        }
        return serials;
    }

    /**
     * The model's inverters and modules by a key naming each; a module's copy carries its
     * groupId.
     */
    private static Map<String, JsonObject> items(JsonObject model) {
        Map<String, JsonObject> items = new LinkedHashMap<>();
        if (model.has("inverters")) {
            for (JsonElement element : model.getAsJsonArray("inverters")) {
                JsonObject inverter = element.getAsJsonObject();
                items.put("inverter/" + text(inverter, "inverterId"), inverter);
            }
        }
        if (model.has("moduleGroups")) {
            for (JsonElement groupElement : model.getAsJsonArray("moduleGroups")) {
                JsonObject group = groupElement.getAsJsonObject();
                if (!group.has("modules")) {
                    continue;
                }
                for (JsonElement element : group.getAsJsonArray("modules")) {
                    JsonObject module = element.getAsJsonObject().deepCopy();
                    module.addProperty("groupId", text(group, "groupId"));
                    items.put("module/" + text(group, "groupId") + "/" + module.get("row").getAsInt() + "/"
                            + module.get("column").getAsInt() + "/" + (module.has("frameId") ? module.get("frameId").getAsInt() : 0), module);
                }
            }
        }
        return items;
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static String emptyToNull(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    /**
     * Null for an unknown site.
     */
    public synchronized DesignerSite findDesignerSite(long designerId) {
        for (DesignerSite site : designerSites) {
            if (site.id == designerId) {
                return site;
            }
        }
        return null;
    }

    // endregion

    // region translations

    public synchronized List<String> getLocales() {
        return new ArrayList<>(translations.keySet());
    }

    /**
     * Null for a locale the server has no texts for.
     */
    public synchronized Map<String, String> getTranslations(String locale) {
        Map<String, String> texts = translations.get(locale);
        return texts == null ? null : new LinkedHashMap<>(texts);
    }

    // endregion

    // region API sessions

    public synchronized Session openSession(User user, String ssoSession) {
        Session session = new Session(newId(), newId(), user, ssoSession);
        sessions.put(session.id, session);
        return session;
    }

    public synchronized Session getSession(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized void closeSession(String id) {
        sessions.remove(id);
    }

    // endregion

    // region identity server

    public synchronized String newAuthCode(User user, String clientId, String redirectUri, String codeChallenge) {
        String code = newId();
        authCodes.put(code, new AuthCode(user, clientId, redirectUri, codeChallenge));
        return code;
    }

    /**
     * A code serves one exchange only.
     */
    public synchronized AuthCode takeAuthCode(String code) {
        return code == null ? null : authCodes.remove(code);
    }

    /**
     * Issues an access and a refresh token for the SSO session (a new session when null);
     * returns {access, refresh}.
     */
    public synchronized Token[] issueTokens(User user, String ssoSession) {
        String session = ssoSession != null ? ssoSession : newId();
        long now = System.currentTimeMillis();
        Token access = new Token(newId(), user, session, now + accessTokenMillis);
        Token refresh = new Token(newId(), user, session, now + refreshTokenMillis);
        accessTokens.put(access.value, access);
        refreshTokens.put(refresh.value, refresh);
        return new Token[]{access, refresh};
    }

    /**
     * Null when the token is unknown or has expired.
     */
    public synchronized Token getAccessToken(String value) {
        Token token = value == null ? null : accessTokens.get(value);
        return token == null || token.expiresAt < System.currentTimeMillis() ? null : token;
    }

    /**
     * Removes the refresh token, which is used up by a refresh or a logout; null when it is
     * unknown or has expired.
     */
    public synchronized Token takeRefreshToken(String value) {
        Token token = value == null ? null : refreshTokens.remove(value);
        return token == null || token.expiresAt < System.currentTimeMillis() ? null : token;
    }

    /**
     * Ends an SSO session: its access tokens, refresh tokens and the API sessions opened with
     * them.
     */
    public synchronized void endSsoSession(String ssoSession) {
        removeTokens(accessTokens, ssoSession);
        removeTokens(refreshTokens, ssoSession);
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (ssoSession.equals(it.next().ssoSession)) {
                it.remove();
            }
        }
    }

    private static void removeTokens(Map<String, Token> tokens, String ssoSession) {
        for (Iterator<Token> it = tokens.values().iterator(); it.hasNext(); ) {
            if (ssoSession.equals(it.next().ssoSession)) {
                it.remove();
            }
        }
    }

    // endregion

    private String newId() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
