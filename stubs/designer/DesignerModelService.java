// Stand-in for the React Native designer model (its script bundle can't run here): MapManager's ReactModelService.
package designer;

import com.evnelio.common.models.response.PublishResponse;
import com.facebook.react.bridge.WritableNativeArray;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.react.CallbackFromJS;
import com.garveria.evnelio.mapper.models.react.DesignerInverter;
import com.garveria.evnelio.mapper.models.react.DesignerModelData;
import com.garveria.evnelio.mapper.models.react.DesignerModuleGroup;
import com.garveria.evnelio.mapper.models.react.ModuleId;
import com.garveria.evnelio.mapper.models.react.ReactModelListenerAdapter;
import com.garveria.evnelio.mapper.models.react.RejectedMutation;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ServerState;
import server.StandInServer;

/**
 * Keeps each opened site's designer model (as the server stand-in stores it: metres, y down) with
 * its undo and redo stacks, applies MapManager's operations to it and answers through
 * CallbackFromJS.reactModelListener with what changed, in map pixels (100 per metre). Operations
 * arrive on the main thread and are answered on it.
 */
public class DesignerModelService implements MapManager.ReactModelService {

    private static final double PIXELS_PER_METRE = 100;
    private static final Gson GSON = new Gson();

    /** One site's local model: the server version it was edited from and its history. */
    private static class Site {
        final long designerId;
        long baseVersion;
        JsonObject model;
        final Deque<JsonObject> undo = new ArrayDeque<>();
        final Deque<JsonObject> redo = new ArrayDeque<>();

        Site(long designerId, long baseVersion, JsonObject model) {
            this.designerId = designerId;
            this.baseVersion = baseVersion;
            this.model = model;
        }
    }

    private final Map<Long, Site> sites = new HashMap<>();
    private Site site;

    /** Registers a new service with MapManager; MapperApplication does so where the real app starts its React Native host. */
    public static DesignerModelService register() {
        DesignerModelService service = new DesignerModelService();
        MapManager.getInstance().setReactModelService(service);
        return service;
    }

    @Override
    public void call(String operation, WritableNativeArray args) {
        ReactModelListenerAdapter listener = CallbackFromJS.reactModelListener;
        if (listener == null) {
            return;
        }
        try {
            run(operation, args, listener);
        } catch (RuntimeException e) {
            listener.setOnExceptionOccurred(String.valueOf(e.getMessage()), operation);
        }
    }

    private void run(String operation, WritableNativeArray args, ReactModelListenerAdapter listener) {
        switch (operation) {
            case "getMapDetails":
                open(args.getString(0), listener);
                return;
            case "deleteLocalCopy":
                sites.remove(Long.parseLong(args.getString(0)));
                return;
            case "destructModelService":
                site = null;
                return;
            case "setUndoButton":
                listener.setUndoButton(site == null || site.undo.isEmpty());
                return;
            case "setRedoButton":
                listener.setRedoButton(site == null || site.redo.isEmpty());
                return;
            case "undo":
            case "redo":
                step(operation.equals("undo") ? site.undo : site.redo, operation.equals("undo") ? site.redo : site.undo, listener);
                return;
            case "publish":
                publish(args.size() > 0 ? args.getString(0) : null, listener);
                return;
            case "revert":
                revert(listener);
                return;
            case "applyRejectedMutations":
                applyRejectedMutations(args.getString(0), listener);
                return;
            case "setAccessToken":
            case "pollForModelState":
            case "setSuspendPolling":
                return;
            default:
        }
        if (site == null) {
            throw new IllegalStateException("No site is open");
        }
        JsonObject before = site.model.deepCopy();
        String changed = edit(operation, args);
        if (before.equals(site.model)) {
            return;
        }
        site.undo.push(before);
        site.redo.clear();
        if (operation.startsWith("setModule")) {
            List<ModuleId> ids = GSON.fromJson(args.getString(0).startsWith("[") ? args.getString(0)
                    : "[" + args.getString(0) + "]", new TypeToken<List<ModuleId>>() { }.getType());
            listener.onGroupModulesSerialNumberChanges(ids, args.getString(1));
        } else {
            announce(before, site.model, changed, listener);
        }
        listener.onHasPendingChanges(true);
    }

    /** A site not yet in the designer (no designer id) opens as an empty local model. */
    private void open(String id, ReactModelListenerAdapter listener) {
        long designerId = id == null || id.isEmpty() || id.equals("null") ? 0 : Long.parseLong(id);
        site = sites.get(designerId);
        if (site == null && designerId == 0) {
            JsonObject empty = JsonParser.parseString("{\"moduleGroups\":[],\"inverters\":[],\"roofEdges\":[]}").getAsJsonObject();
            site = new Site(0, 0, empty);
        } else if (site == null) {
            ServerState.DesignerModel loaded = StandInServer.getState().loadModel(designerId);
            if (loaded == null) {
                throw new IllegalArgumentException("No designer site " + designerId);
            }
            site = new Site(designerId, loaded.version, loaded.model);
            sites.put(designerId, site);
        }
        listener.onDataReceived(GSON.fromJson(toPixels(site.model), DesignerModelData.class));
        listener.onHasPendingChanges(!site.undo.isEmpty());
    }

    /** Applies an editing operation to the open model; answers the kind of group change made. */
    private String edit(String operation, WritableNativeArray args) {
        JsonObject model = site.model;
        switch (operation) {
            case "createGroup":
                model.getAsJsonArray("moduleGroups").add(newGroup(JsonParser.parseString(args.getString(0)).getAsJsonObject()));
                return null;
            case "createInverter":
                addInverter(right(), 1);
                return null;
            case "createMultipleInverters": {
                boolean vertical = "vertical".equalsIgnoreCase(args.getString(1));
                double x = right();
                for (int i = 0; i < args.getInt(0); i++) {
                    addInverter(vertical ? x : x + 1.5 * i, vertical ? 1 + 1.5 * i : 1);
                }
                return null;
            }
            case "groupPositionChanges": {
                JsonObject group = find(model.getAsJsonArray("moduleGroups"), "groupId", args.getString(0));
                group.addProperty("originX", group.get("originX").getAsDouble() + args.getDouble(1));
                group.addProperty("originY", group.get("originY").getAsDouble() - args.getDouble(2));
                return "position";
            }
            case "inverterPositionChanges": {
                JsonObject inverter = find(model.getAsJsonArray("inverters"), "inverterId", args.getString(0));
                inverter.addProperty("x", inverter.get("x").getAsDouble() + args.getDouble(1));
                inverter.addProperty("y", inverter.get("y").getAsDouble() - args.getDouble(2));
                return null;
            }
            case "groupModuleStatusChanges":
                module(args.getString(0), args.getInt(1), args.getInt(2), args.getInt(3))
                        .addProperty("enabled", "valid".equals(args.getString(4)));
                return "status";
            case "setModulesSerialNumber":
            case "setModulesMultipleInputSerialNumber":
            case "setModulePVSerialNumber": {
                String ids = args.getString(0);
                for (JsonElement id : JsonParser.parseString(ids.startsWith("[") ? ids : "[" + ids + "]").getAsJsonArray()) {
                    JsonObject moduleId = id.getAsJsonObject();
                    module(moduleId.get("group_id").getAsString(), moduleId.get("row_id").getAsInt(), moduleId.get("col_id").getAsInt(),
                            moduleId.has("frame_id") ? moduleId.get("frame_id").getAsInt() : 0).addProperty(
                            operation.equals("setModulePVSerialNumber") ? "pvModuleSerial" : "serialNumber", args.getString(1));
                }
                return null;
            }
            case "setInverterSerialNumber":
                find(model.getAsJsonArray("inverters"), "inverterId", args.getString(0)).addProperty("serialNumber", args.getString(1));
                return null;
            case "deleteGroup":
                remove(model.getAsJsonArray("moduleGroups"), "groupId", args.getString(0));
                return null;
            case "deleteInverter":
                remove(model.getAsJsonArray("inverters"), "inverterId", args.getString(0));
                return null;
            default:
                throw new IllegalArgumentException("Unknown operation " + operation);
        }
    }

    private JsonObject newGroup(JsonObject request) {
        int rows = request.get("rows").getAsInt();
        int columns = request.get("columns").getAsInt();
        String orientation = request.get("moduleOrientation").getAsString();
        boolean vertical = "vertical".equalsIgnoreCase(orientation);
        double moduleWidth = vertical ? 1.0 : 1.7;
        double moduleHeight = vertical ? 1.7 : 1.0;
        double bottom = 0;
        for (JsonElement element : site.model.getAsJsonArray("moduleGroups")) {
            JsonObject group = element.getAsJsonObject();
            bottom = Math.max(bottom, group.get("originY").getAsDouble() + group.get("height").getAsDouble());
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", String.valueOf(nextId(site.model.getAsJsonArray("moduleGroups"), "groupId")));
        group.addProperty("rows", rows);
        group.addProperty("columns", columns);
        group.addProperty("moduleOrientation", orientation);
        group.addProperty("moduleTilt", request.get("moduleTilt").getAsDouble());
        group.addProperty("azimuth", request.get("azimuth").getAsDouble());
        group.addProperty("isAzimuthTiltEditable", true);
        group.addProperty("moduleWidth", moduleWidth);
        group.addProperty("moduleHeight", moduleHeight);
        group.addProperty("width", columns * moduleWidth);
        group.addProperty("height", rows * moduleHeight);
        group.addProperty("originX", 1.0);
        group.addProperty("originY", bottom + 1);
        group.addProperty("worldBoundingRectRotation", 0.0);
        JsonArray modules = new JsonArray();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                JsonObject module = new JsonObject();
                module.addProperty("row", row);
                module.addProperty("column", column);
                module.addProperty("frameId", 0);
                module.addProperty("enabled", true);
                modules.add(module);
            }
        }
        group.add("modules", modules);
        return group;
    }

    private void addInverter(double x, double y) {
        JsonObject inverter = new JsonObject();
        inverter.addProperty("inverterId", String.valueOf(nextId(site.model.getAsJsonArray("inverters"), "inverterId")));
        inverter.addProperty("x", x);
        inverter.addProperty("y", y);
        site.model.getAsJsonArray("inverters").add(inverter);
    }

    /** A free x right of every group and inverter, in metres. */
    private double right() {
        double right = 0;
        for (JsonElement element : site.model.getAsJsonArray("moduleGroups")) {
            JsonObject group = element.getAsJsonObject();
            right = Math.max(right, group.get("originX").getAsDouble() + group.get("width").getAsDouble());
        }
        for (JsonElement element : site.model.getAsJsonArray("inverters")) {
            right = Math.max(right, element.getAsJsonObject().get("x").getAsDouble());
        }
        return right + 1;
    }

    private JsonObject module(String groupId, int row, int column, int frameId) {
        JsonObject group = find(site.model.getAsJsonArray("moduleGroups"), "groupId", groupId);
        for (JsonElement element : group.getAsJsonArray("modules")) {
            JsonObject module = element.getAsJsonObject();
            if (module.get("row").getAsInt() == row && module.get("column").getAsInt() == column
                    && (module.has("frameId") ? module.get("frameId").getAsInt() : 0) == frameId) {
                return module;
            }
        }
        throw new IllegalArgumentException("No module " + row + "/" + column + " in group " + groupId);
    }

    private void step(Deque<JsonObject> from, Deque<JsonObject> to, ReactModelListenerAdapter listener) {
        if (site == null || from.isEmpty()) {
            return;
        }
        JsonObject before = site.model;
        to.push(before);
        site.model = from.pop();
        announce(before, site.model, null, listener);
        listener.onHasPendingChanges(!site.undo.isEmpty());
    }

    /** On a conflict the server's version becomes the model; the map keeps the rejected mutations for "use my map". */
    private void publish(String note, ReactModelListenerAdapter listener) {
        ServerState.PublishResult result = StandInServer.getState().publish(site.designerId, site.baseVersion, site.model, note);
        if (result.published) {
            site.baseVersion = result.version;
            site.undo.clear();
            site.redo.clear();
            listener.onHasPendingChanges(false);
            listener.onPublished(GSON.fromJson("{\"publishStatus\":\"PUBLISHED\"}", PublishResponse.class));
            return;
        }
        String json = GSON.toJson(result.rejectedChanges);
        ArrayList<RejectedMutation> rejected = GSON.fromJson(json, new TypeToken<ArrayList<RejectedMutation>>() { }.getType());
        takeServerModel(StandInServer.getState().loadModel(site.designerId), listener);
        listener.resolveConflicts(rejected, json);
    }

    /** Takes the server's current model and sets the rejected serials on it again. */
    private void applyRejectedMutations(String json, ReactModelListenerAdapter listener) {
        ServerState.DesignerModel current = StandInServer.getState().loadModel(site.designerId);
        JsonObject before = site.model;
        site.baseVersion = current.version;
        site.model = current.model;
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject change = element.getAsJsonObject();
            JsonElement serial = change.get("newSerial");
            if (change.get("isInverter").getAsBoolean()) {
                JsonObject inverter = find(site.model.getAsJsonArray("inverters"), "inverterId", change.get("inverterId").getAsString());
                if (inverter != null) {
                    inverter.add("serialNumber", serial);
                }
            } else {
                module(change.get("groupId").getAsString(), change.get("row").getAsInt(), change.get("column").getAsInt(),
                        change.get("frameId").getAsInt()).add("serialNumber", serial);
            }
        }
        site.undo.push(before);
        site.redo.clear();
        announce(before, site.model, null, listener);
        listener.onHasPendingChanges(true);
    }

    private void revert(ReactModelListenerAdapter listener) {
        ServerState.DesignerModel current = StandInServer.getState().loadModel(site.designerId);
        if (current.version == 1 && current.model.getAsJsonArray("moduleGroups").size() == 0
                && current.model.getAsJsonArray("inverters").size() == 0) {
            listener.onDidNotRevert("UNPUBLISHED");
            return;
        }
        if (current.version == site.baseVersion && current.model.equals(site.model)) {
            listener.onDidNotRevert("NOTHING_TO_REVERT");
            return;
        }
        takeServerModel(current, listener);
        listener.onRevert();
    }

    /** Makes the server's current version the open model, with no history, and tells the map what changed. */
    private void takeServerModel(ServerState.DesignerModel current, ReactModelListenerAdapter listener) {
        JsonObject before = site.model;
        site.baseVersion = current.version;
        site.model = current.model;
        site.undo.clear();
        site.redo.clear();
        announce(before, site.model, null, listener);
        listener.onHasPendingChanges(false);
    }

    /** Tells the listener each group and inverter that was added, removed or changed. */
    private void announce(JsonObject before, JsonObject after, String groupChange, ReactModelListenerAdapter listener) {
        Map<String, JsonObject> oldGroups = byId(before.getAsJsonArray("moduleGroups"), "groupId");
        Map<String, JsonObject> newGroups = byId(after.getAsJsonArray("moduleGroups"), "groupId");
        for (String id : oldGroups.keySet()) {
            if (!newGroups.containsKey(id)) {
                listener.onDeleteGroup(id);
            }
        }
        for (Map.Entry<String, JsonObject> entry : newGroups.entrySet()) {
            JsonObject old = oldGroups.get(entry.getKey());
            if (old != null && old.equals(entry.getValue())) {
                continue;
            }
            DesignerModuleGroup group = GSON.fromJson(groupToPixels(entry.getValue()), DesignerModuleGroup.class);
            if (old == null) {
                listener.onNewGroup(group);
            } else if ("position".equals(groupChange)) {
                listener.onGroupPositionChanges(group);
            } else if ("status".equals(groupChange)) {
                listener.onGroupModuleStatusChanges(group);
            } else {
                listener.onGroupChanges(group);
            }
        }
        Map<String, JsonObject> oldInverters = byId(before.getAsJsonArray("inverters"), "inverterId");
        Map<String, JsonObject> newInverters = byId(after.getAsJsonArray("inverters"), "inverterId");
        for (String id : oldInverters.keySet()) {
            if (!newInverters.containsKey(id)) {
                listener.onDeleteInverter(id);
            }
        }
        for (Map.Entry<String, JsonObject> entry : newInverters.entrySet()) {
            JsonObject old = oldInverters.get(entry.getKey());
            if (old == null || !old.equals(entry.getValue())) {
                DesignerInverter inverter = GSON.fromJson(inverterToPixels(entry.getValue()), DesignerInverter.class);
                if (old == null) {
                    listener.onCreateInverter(inverter);
                } else {
                    listener.onInverterChanges(inverter);
                }
            }
        }
    }

    // region units and look-ups

    private static JsonObject toPixels(JsonObject model) {
        JsonObject json = new JsonObject();
        JsonArray groups = new JsonArray();
        for (JsonElement group : model.getAsJsonArray("moduleGroups")) {
            groups.add(groupToPixels(group.getAsJsonObject()));
        }
        JsonArray inverters = new JsonArray();
        for (JsonElement inverter : model.getAsJsonArray("inverters")) {
            inverters.add(inverterToPixels(inverter.getAsJsonObject()));
        }
        JsonArray edges = new JsonArray();
        for (JsonElement element : model.getAsJsonArray("roofEdges")) {
            JsonObject edge = element.getAsJsonObject().deepCopy();
            scale(edge.getAsJsonObject("from"), "x", "y");
            scale(edge.getAsJsonObject("to"), "x", "y");
            edges.add(edge);
        }
        json.add("moduleGroups", groups);
        json.add("inverters", inverters);
        json.add("roofEdges", edges);
        return json;
    }

    private static JsonObject groupToPixels(JsonObject group) {
        JsonObject json = group.deepCopy();
        scale(json, "moduleWidth", "moduleHeight", "width", "height", "originX", "originY");
        for (JsonElement element : json.getAsJsonArray("modules")) {
            JsonObject module = element.getAsJsonObject();
            JsonObject moduleId = new JsonObject();
            moduleId.add("group_id", json.get("groupId"));
            moduleId.add("row_id", module.get("row"));
            moduleId.add("col_id", module.get("column"));
            moduleId.addProperty("frame_id", module.has("frameId") ? module.get("frameId").getAsInt() : 0);
            module.add("moduleId", moduleId);
        }
        return json;
    }

    private static JsonObject inverterToPixels(JsonObject inverter) {
        JsonObject json = inverter.deepCopy();
        scale(json, "x", "y");
        return json;
    }

    private static void scale(JsonObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                json.addProperty(key, json.get(key).getAsDouble() * PIXELS_PER_METRE);
            }
        }
    }

    private static Map<String, JsonObject> byId(JsonArray items, String idKey) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement element : items) {
            map.put(element.getAsJsonObject().get(idKey).getAsString(), element.getAsJsonObject());
        }
        return map;
    }

    private static JsonObject find(JsonArray items, String idKey, String id) {
        return byId(items, idKey).get(id);
    }

    private static void remove(JsonArray items, String idKey, String id) {
        JsonObject item = find(items, idKey, id);
        if (item != null) {
            items.remove(item);
        }
    }

    private static long nextId(JsonArray items, String idKey) {
        long max = 0;
        for (JsonElement element : items) {
            try {
                max = Math.max(max, Long.parseLong(element.getAsJsonObject().get(idKey).getAsString()));
            } catch (NumberFormatException ignored) {
                // a non-numeric id takes no part in the numbering
            }
        }
        return max + 1;
    }

    // endregion
}
