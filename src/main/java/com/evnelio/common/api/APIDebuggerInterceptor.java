/*
 * Sits in an OkHttp chain and, for each call, returns an injected error, adds a delay, substitutes
 * a stored fake body, or lets the call through and records the real response. The steps in
 * intercept run in that order, and a returned error ends the call early. Fake bodies stay current
 * through Firebase Realtime Database listeners, one per response name. Error rules, fake-response
 * rules, flags and captured responses are written to one SharedPreferences file and read back from
 * it. The constructor must run before any static setter, saver or capture, since all of them use
 * the preferences handle it assigns.
 */
package com.evnelio.common.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.models.apiDebugger.ErrorAction;
import com.evnelio.common.models.apiDebugger.FirebaseSavedResponse;
import com.evnelio.common.models.apiDebugger.InterceptAction;
import com.evnelio.common.models.apiDebugger.ResponseObjectWrapper;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * OkHttp interceptor with three per-URL features, each keyed by a regex matched against the full
 * request URL: an injected error or delay, a stored fake response, and capture of real responses.
 * All state is static, so every instance shares it. The flag IsInterceptorActive gates all three.
 * Settings persist in sp, which the first instance assigns; every save, reload and capture
 * dereferences it.
 */
public class APIDebuggerInterceptor implements Interceptor {

    private static final String TAG = "APIDebuggerInterceptor";

    //Firebase constants
    private static final String API_DEBUGGER_DB = "ApiDebugger";
    /**
     * Child key under each saved response node in Firebase that holds the JSON object served as
     * the fake body.
     */
    private static final String DATA = "data";
    /**
     * Child key under each saved response node that gives the Android path the response is grouped
     * under.
     */
    private static final String PATH_NAME = "pathNameAndroid";


    /**
     * Makes the constructor load state once per process; later instances reuse the static state as
     * it is.
     */
    private static boolean WasObjectInitialized = false;
    /**
     * Master switch for error injection, fake responses and capture. It is stored with the
     * interception map under is_interceptor_active.
     */
    private static boolean IsInterceptorActive = true;
    /**
     * Written through SetDebuggerActive and read back from preferences; it gates fake responses
     * and, through getIsCaptureResponses, capture too.
     */
    public static boolean IsDebuggerActive;
    /**
     * Saved and reloaded under the key is_capture_responses.
     */
    private static boolean IsCaptureResponses = false;
    /**
     * Gates error and delay injection in intercept, together with IsInterceptorActive.
     */
    public static boolean IsErrorGenActive = true;
    /**
     * Loaded by ReloadDebuggerSettings with a default of true; the constructor uses it to decide
     * whether stored rules are reloaded or wiped.
     */
    private static boolean ShouldKeepActiveOnTermination = true;
    /**
     * Regex string to fake-response rule. intercept tests each key with String.matches, which must
     * match the whole URL. HashMap order is unspecified, so when several regexes match, which one
     * wins is not defined.
     */
    private static Map<String, InterceptAction> sInterceptionMap = new HashMap<>();
    /**
     * Regex string to error or delay rule, matched the same way as the interception map.
     */
    private static Map<String, ErrorAction> sErrorMap = new HashMap<>();
    /**
     * Captures keyed by millisecond timestamp in ascending order, so firstKey is the oldest. Two
     * captures in the same millisecond share a key, and the later one replaces the earlier.
     */
    private static TreeMap<Long, SavedResponse> capturedResponses = new TreeMap<>();
    /**
     * Upper bound on stored captures; adding the 101st evicts the oldest.
     */
    private static final int MAX_CAPTURED_RESPONSES = 100;
    /**
     * Compared against the body's character count: 102400 characters or fewer are kept, more are
     * replaced by a size note.
     */
    private static final int MAX_RESPONSE_SIZE = 1024 * 100; // 0.1MB
    /**
     * Keyed by response name alone, so a later regex using the same name reuses the listener first
     * built for an earlier regex, and that listener looks up its own regex.
     */
    private static Map<String, ValueEventListener> valueEventListeners = new HashMap<>();
    /**
     * Shared serializer for every preference value and for SavedResponse.toJsonString;
     * serializeNulls keeps null fields as explicit JSON nulls.
     */
    private static Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * Maps pathNameAndroid to the saved responses found under it, kept in the order the Firebase
     * read produced.
     */
    private static LinkedHashMap<String, ArrayList<FirebaseSavedResponse>> firebaseSavedResponses = new LinkedHashMap<>();


    /**
     * Returns the live map, not a copy, so callers see it empty until the asynchronous Firebase
     * read fills it.
     */
    public static LinkedHashMap<String, ArrayList<FirebaseSavedResponse>> getFirebaseSavedResponses() {
        return firebaseSavedResponses;
    }

    /**
     * Preference key holding a JSON array of every capture timestamp, oldest first, used to find
     * the per-capture keys on reload.
     */
    private static final String CAPTURED_RESPONSE_LIST_ORDER = "CAPTURED_RESPONSE_LIST_ORDER";
    /**
     * Prefix of the per-capture preference keys: a capture stamped 42 is stored under CR_42.
     */
    private static final String CAPTURED_RESPONSE_HEADER = "CR_";
    /**
     * Preference key for IsDebuggerActive.
     */
    private static final String IS_DEBUGGER_ACTIVE = "is_debugger_active";

    /**
     * Name of the preferences file, public so other code can open the same store.
     */
    public final static String API_DEBUGGER_SP = "api_debugger_sp";
    private static SharedPreferences sp;

    /**
     * The interceptor is added only to the clients of the app that debugs its API calls, so the
     * first instance turns the debugger on and restores the stored state. Fake responses and
     * errors come back only when kept active after a restart, with a toast saying so.
     */
    public APIDebuggerInterceptor() {
        // Only the first construction loads state; later ones leave everything untouched.
        if (WasObjectInitialized) {
            return;
        }
        WasObjectInitialized = true;
        // Needs CommonInitializer to already hold the application context, and it assigns sp
        // before any of the calls below read it.
        sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(API_DEBUGGER_SP, Context.MODE_PRIVATE);
        // Persists true and then reloads both settings, so ShouldKeepActiveOnTermination is
        // current before the check below.
        SetDebuggerActive(true);
        reloadIsCaptureResponses();
        reloadCapturedResponses();
        // Starts an asynchronous read; the constructor does not wait for it.
        initFirebaseSavedResponses();
        if (ShouldKeepActiveOnTermination) {
            reloadInterceptionMap();
            reloadErrorGenMap();
            if (!sInterceptionMap.isEmpty() || !sErrorMap.isEmpty()) {
                // Posts to the main looper so the toast is shown from a looper thread whatever
                // thread builds the interceptor.
                new DebuggerToastHandler(this, Looper.getMainLooper()).sendEmptyMessage(0);
            }
        } else {
            // Wipes both maps and saves them empty, so the stored rules are gone for later
            // launches too.
            clearAllTests();
        }
    }


    /**
     * Reads ApiDebugger/<group>/<response>/{pathNameAndroid, data} once. The map is cleared at
     * once but refilled only when the read completes, so it stays empty until then, and also if
     * the read fails or finds no node. Entries without a path, or whose data isn't an object, are skipped.
     */
    public static void initFirebaseSavedResponses() {
        // Runs on the caller's thread, while the refill runs later in the task's completion
        // listener.
        firebaseSavedResponses.clear();
        FirebaseDatabase.getInstance().getReference().child(API_DEBUGGER_DB).get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
            @Override
            public void onComplete(Task<DataSnapshot> task) {
                // getValue(Object.class) yields plain maps and lists, and the Gson round trip
                // turns them into a JsonElement tree.
                if (task.isSuccessful() && task.getResult().getValue(Object.class) != null) {
                    Object object = task.getResult().getValue(Object.class);
                    JsonElement element = JsonParser.parseString(gson.toJson(object));
                    JsonObject jsonObject = element.getAsJsonObject();
                    for (String groupName : jsonObject.keySet()) {
                        String name;
                        String pathNameAndroid;
                        JsonObject dataObject = null;
                        JsonObject jsonObject1 = jsonObject.getAsJsonObject(groupName);
                        for (String responseName : jsonObject1.keySet()) {
                            name = responseName;
                            if (jsonObject1.get(responseName) != null && jsonObject1.get(responseName).isJsonObject() && jsonObject1.get(responseName).getAsJsonObject().has(PATH_NAME)) {
                                pathNameAndroid = jsonObject1.get(responseName).getAsJsonObject().get(PATH_NAME).getAsString();
                            } else {
                                pathNameAndroid = null;
                            }
                            if (jsonObject1.get(responseName) != null && jsonObject1.get(responseName).isJsonObject() && jsonObject1.get(responseName).getAsJsonObject().has(DATA) && jsonObject1.get(responseName).getAsJsonObject().get(DATA).isJsonObject()) {
                                dataObject = jsonObject1.get(responseName).getAsJsonObject().get(DATA).getAsJsonObject();
                            } else {
                                dataObject = null;
                            }

                            // Groups by path. Responses ok and empty in group login, both with
                            // pathNameAndroid /login, end up as one key /login holding two entries
                            // in read order.
                            if (pathNameAndroid != null && dataObject != null) {
                                if (firebaseSavedResponses.containsKey(pathNameAndroid)) {
                                    ArrayList<FirebaseSavedResponse> list = firebaseSavedResponses.get(pathNameAndroid);
                                    list.add(new FirebaseSavedResponse(name, groupName, pathNameAndroid, dataObject));
                                } else {
                                    ArrayList<FirebaseSavedResponse> list = new ArrayList<>();
                                    list.add(new FirebaseSavedResponse(name, groupName, pathNameAndroid, dataObject));
                                    firebaseSavedResponses.put(pathNameAndroid, list);
                                }

                            }

                        }
                    }

                }
            }
        });
    }

    /**
     * Replaces any rule stored for this regex with an enabled rule holding one response, then
     * persists the map. A name of none skips the Firebase listener, so that body never refreshes
     * from the database.
     */
    public static void addTest(String regex, ResponseObjectWrapper response) {
        if (!response.getName().equals("none")) {
            FirebaseDatabase.getInstance().getReference().child(API_DEBUGGER_DB).child(response.getGroupName()).child(response.getName()).child(DATA).addValueEventListener(getValueEventListener(regex, response.getName()));
        }
        ArrayList<ResponseObjectWrapper> list = new ArrayList<>();
        list.add(response);
        sInterceptionMap.put(regex, new InterceptAction(regex, true, list));
        APIDebuggerInterceptor.saveInterceptionMap();
    }

    /**
     * Replaces any error rule stored under the same regex string and persists the whole error map.
     */
    public static void addError(String regex, ErrorAction errorAction) {
        sErrorMap.put(regex, errorAction);
        APIDebuggerInterceptor.saveErrorGenMap();
    }

    /**
     * Same as addTest but with several responses, which intercept serves in rotation; a listener
     * is attached for each response not named none.
     */
    public static void addTests(String regex, ArrayList<ResponseObjectWrapper> responses) {
        for (ResponseObjectWrapper response : responses) {
            if (!response.getName().equals("none")) {
                FirebaseDatabase.getInstance().getReference().child(API_DEBUGGER_DB).child(response.getGroupName()).child(response.getName()).child(DATA).addValueEventListener(getValueEventListener(regex, response.getName()));
            }
        }
        sInterceptionMap.put(regex, new InterceptAction(regex, true, responses));
        APIDebuggerInterceptor.saveInterceptionMap();
    }

    /**
     * Returns the cached listener for this name, creating it on first use; the regex is captured
     * only at creation.
     */
    private static ValueEventListener getValueEventListener(String regex, String name) {
        if (valueEventListeners.get(name) == null) {
            valueEventListeners.put(name, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    Object object = snapshot.getValue(Object.class);
                    JsonElement element = JsonParser.parseString(gson.toJson(object));
                    // Data that isn't a JSON object, such as an array or a deleted node, is
                    // ignored.
                    JsonObject jsonObject = element.isJsonObject() ? element.getAsJsonObject() : null;
                    // Looks up the rule for the regex each time data changes, so it updates
                    // whatever responses are current for that regex.
                    ArrayList<ResponseObjectWrapper> list = sInterceptionMap.get(regex).getResponses();

                    if (jsonObject != null && list != null && !list.isEmpty()) {
                        // Only the first matching response is updated
                        for (ResponseObjectWrapper responseObjectWrapper : list) {
                            if (responseObjectWrapper.getResponseObject() != null && name.equals(responseObjectWrapper.getName())) {
                                // Stores the new data as a compact JSON string; the next intercept
                                // that picks this wrapper serves it.
                                responseObjectWrapper.getResponseObject().setResponseBodyString(jsonObject.toString());
                                break;
                            }
                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }

        return valueEventListeners.get(name);
    }


    public static Map<String, InterceptAction> getInterceptionMap() {
        // Never returns null; the live map is handed out, so callers change the interceptor's
        // state directly.
        return sInterceptionMap == null ? new HashMap<>() : sInterceptionMap;

    }


    /**
     * The instance lock covers only handing the work to a fresh single-thread executor. The map
     * and preference writes inside take the class lock, the same lock the static synchronized
     * capture methods use.
     */
    private synchronized void addCapturedResponse(SavedResponse response, RequestBody requestBody) {

        Executors.newSingleThreadExecutor().execute(new Runnable() {

            @Override
            public void run() {
                if (requestBody != null) {
                    String requestBodyString = bodyToString(requestBody);

                    if (requestBodyString != null) {
                        // Local pretty-printing serializer, separate from the shared compact one
                        // used for storage.
                        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create();

                        JsonParser parser = new JsonParser();
                        try {
                            // A valid JSON request body is pretty printed; anything else is kept
                            // raw. The result reads "Request body:", the body, three line breaks,
                            // then "Response:" and the captured text.
                            response.setResponse("Request body:\n" + gson.toJson(parser.parse(requestBodyString)) + "\n\n\n" + "Response:\n" + response.getResponse());
                        } catch (JsonSyntaxException e) {
                            response.setResponse("Request body:\n" + requestBodyString + "\n\n\n" + "Response:\n" + response.getResponse());
                        }
                    }
                }
                synchronized (APIDebuggerInterceptor.class) {
                // Insert first and trim afterwards, so the map never holds more than 100 entries
                // once this block ends.
                capturedResponses.put(response.timeStamp, response);

                SavedResponse first = null;
                if (capturedResponses.size() > MAX_CAPTURED_RESPONSES) {
                    first = capturedResponses.remove(capturedResponses.firstKey());
                }

                // The preference writes sit inside the same lock, so the stored key list and the
                // CR_ entries stay in step with the map.
                SharedPreferences.Editor editor = sp.edit();
                try {
                    if (response != null) {
                        editor.putString(CAPTURED_RESPONSE_HEADER + response.timeStamp, response.toJsonString());
                    }
                    if (first != null) {
                        capturedResponses.remove(first.getTimeStamp());
                        // Drops the evicted capture's stored body so the preferences don't keep
                        // growing past the cap.
                        editor.remove(CAPTURED_RESPONSE_HEADER + first.timeStamp);
                    }

                    // Rewrites the whole ascending timestamp list, for example [10,20,30], after
                    // every change.
                    String toJson = gson.toJson(capturedResponses.keySet().toArray());
                    editor.putString(CAPTURED_RESPONSE_LIST_ORDER, toJson);
                    // commit writes synchronously, but this runs on the executor thread rather
                    // than the network thread.
                    editor.commit();
                } catch (ConcurrentModificationException e) {
                    Log.e(TAG, "Can't save response to SP - ConcurrentModificationException:" + e.getMessage());
                }
                }
            }
        });
    }

    /**
     * Deletes one capture by timestamp from memory and storage, then rewrites the order list; an
     * unknown timestamp leaves the map as is.
     */
    public static synchronized void removeCapturedResponse(SavedResponse response) {
        SharedPreferences.Editor editor = sp.edit();
        capturedResponses.remove(response.getTimeStamp());
        editor.remove(CAPTURED_RESPONSE_HEADER + response.timeStamp);
        String toJson = gson.toJson(capturedResponses.keySet().toArray());
        editor.putString(CAPTURED_RESPONSE_LIST_ORDER, toJson);
        editor.commit();
    }


    public static synchronized ArrayList<SavedResponse> getCapturedResponses() {
        // A copy in newest-first order, so callers can change it without touching the store.
        ArrayList<SavedResponse> list = new ArrayList<>(capturedResponses.values());
        Collections.reverse(list);
        return list;

    }

    public static synchronized int getCapturedResponsesSize() {
        return capturedResponses.values().size();
    }


    /**
     * Removes every CR_ entry and the order list before clearing memory, so a reload finds
     * nothing.
     */
    public static synchronized void clearCapturedResponses() {
        SharedPreferences.Editor editor = sp.edit();
        for (Long key : capturedResponses.keySet()) {
            editor.remove(CAPTURED_RESPONSE_HEADER + key);
        }
        editor.remove(CAPTURED_RESPONSE_LIST_ORDER);
        editor.commit();
        capturedResponses.clear();

    }

    /**
     * Detaches the Firebase listeners of the named responses in this regex's rule, then drops the
     * rule and persists the map.
     */
    public static void removeTest(String regex) {

        ArrayList<ResponseObjectWrapper> list = sInterceptionMap.get(regex).getResponses();
        if (list != null && !list.isEmpty()) {
            for (ResponseObjectWrapper response : list) {
                if (!"none".equals(response.getName())) {
                    if (valueEventListeners.containsKey(response.getName())) {
                        FirebaseDatabase.getInstance().getReference().child(API_DEBUGGER_DB).child(response.getGroupName()).child(response.getName()).child(DATA).removeEventListener(valueEventListeners.get(response.getName()));
                        valueEventListeners.remove(response.getName());
                    }
                }
            }
        }
        sInterceptionMap.remove(regex);
        saveInterceptionMap();
    }


    /**
     * Detaches every cached listener reachable through the rules, empties both rule maps and saves
     * them as empty strings.
     */
    public static void clearAllTests() {
        for (InterceptAction action : sInterceptionMap.values()) {
            if (action.getResponses() != null && !action.getResponses().isEmpty()) {
                for (ResponseObjectWrapper response : action.getResponses()) {
                    if (!"none".equals(response.getName())) {
                        if (valueEventListeners.containsKey(response.getName())) {
                            FirebaseDatabase.getInstance().getReference().child(API_DEBUGGER_DB).child(response.getGroupName()).child(response.getName()).child(DATA).removeEventListener(valueEventListeners.get(response.getName()));
                            valueEventListeners.remove(response.getName());
                        }
                    }
                }
            }
        }
        valueEventListeners.clear();
        sInterceptionMap.clear();
        sErrorMap.clear();

        saveInterceptionMap();
        saveErrorGenMap();


    }


    /**
     * Rebuilds the captures from the stored timestamp list. A timestamp whose CR_ entry is missing
     * or empty is skipped, and the TreeMap re-sorts the rest.
     */
    private void reloadCapturedResponses() {
        capturedResponses.clear();

        String capturedResponsesListOrder = sp.getString(CAPTURED_RESPONSE_LIST_ORDER, "");


        if (!(capturedResponsesListOrder == null || capturedResponsesListOrder.isEmpty())) {
            Long[] timeStamps = gson.fromJson(capturedResponsesListOrder, Long[].class);

            for (Long timeStamp : timeStamps) {
                String response = sp.getString(CAPTURED_RESPONSE_HEADER + timeStamp, "");
                if (!(response == null || response.isEmpty())) {
                    capturedResponses.put(timeStamp, gson.fromJson(response, SavedResponse.class));
                }
            }
        }
    }


    /**
     * Reads both settings back from preferences, with defaults of false for the debugger and true
     * for keeping state after termination.
     */
    private static void ReloadDebuggerSettings() {
        IsDebuggerActive = sp.getBoolean(IS_DEBUGGER_ACTIVE, false);
        ShouldKeepActiveOnTermination = sp.getBoolean(SHOULD_KEEP_ACTIVE, true);
    }

    /**
     * Commits and then re-reads, so the field always matches what is stored.
     */
    public static void SetDebuggerActive(boolean isDebuggerActive) {
        sp.edit().putBoolean(IS_DEBUGGER_ACTIVE, isDebuggerActive).commit();
        ReloadDebuggerSettings();
    }

    public static void SetShouldKeepActiveOnTermination(boolean shouldKeepActive) {
        sp.edit().putBoolean(SHOULD_KEEP_ACTIVE, shouldKeepActive).commit();
        ReloadDebuggerSettings();
    }

    public static boolean ShouldKeepActiveOnTermination() {
        return ShouldKeepActiveOnTermination;
    }

    private static final String SHOULD_KEEP_ACTIVE = "should_keep_active";


    public static boolean isTestActive(String regex) {
        // True only when a rule exists for the exact regex string, is enabled and has at least one
        // response.
        return (sInterceptionMap.containsKey(regex) && sInterceptionMap.get(regex).getEnabled() && (sInterceptionMap.get(regex).getResponses() != null && (!sInterceptionMap.get(regex).getResponses().isEmpty())));
    }

    public static int getNumberOfFakeResponses(String regex) {
        // Zero when no rule exists for the regex.
        return sInterceptionMap.containsKey(regex) ? sInterceptionMap.get(regex).getResponses().size() : 0;
    }


    /**
     * Flips enabled by storing a new InterceptAction with the same responses; a missing rule or
     * empty list is left alone, yet the map is saved either way.
     */
    public static void changeTestActivationState(String regex) {
        if (sInterceptionMap.containsKey(regex) && (sInterceptionMap.get(regex).getResponses() != null && (!sInterceptionMap.get(regex).getResponses().isEmpty()))) {
            sInterceptionMap.put(regex, new InterceptAction(regex, !sInterceptionMap.get(regex).getEnabled(), sInterceptionMap.get(regex).getResponses()));
        }
        saveInterceptionMap();

    }

    public static void changeErrorActivationState(String regex) {
        if (sErrorMap.containsKey(regex)) {
            // Flips the flag on the stored object in place, then persists the whole map.
            sErrorMap.get(regex).setEnabled(!sErrorMap.get(regex).getEnabled());
        }
        saveErrorGenMap();

    }

    public static boolean getIsErrorGenActive() {
        return IsErrorGenActive;
    }

    public static boolean getIsInterceptorActive() {
        return IsInterceptorActive;
    }

    public static void setIsInterceptorActive(boolean isInterceptorActive) {
        IsInterceptorActive = isInterceptorActive;
        saveInterceptionMap();
    }

    public static void setIsErrorGenActive(boolean isErrorGenActive) {
        IsErrorGenActive = isErrorGenActive;
        saveErrorGenMap();
    }

    public static ErrorAction getErrorAction(String path) {
        // Looks up by exact regex string, not by matching a URL.
        return sErrorMap.get(path);
    }

    public static void removeError(String errorActionPath) {
        sErrorMap.remove(errorActionPath);
        saveErrorGenMap();
    }


    public static boolean getIsCaptureResponses() {
        return IsDebuggerActive; // Capturing follows the debugger state, not IsCaptureResponses
    }

    /**
     * Stores the flag at once under is_capture_responses.
     */
    public static void setCaptureResponses(boolean isCaptureResponses) {
        IsCaptureResponses = isCaptureResponses;
        saveIsCaptureResponses();
    }

    private static void saveIsCaptureResponses() {
        sp.edit().putBoolean("is_capture_responses", IsCaptureResponses).commit();
    }

    private static void reloadIsCaptureResponses() {
        IsCaptureResponses = sp.getBoolean("is_capture_responses", false);
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        long delay = 0;
        Response _response = null;
        String body = null;

        // ERROR GEN
        if (IsErrorGenActive && IsInterceptorActive) {
            String path = chain.request().url().toString();
            // If the url matches the regex - use the predefined error response or delay
            for (String regex : sErrorMap.keySet()) {
                if (path.matches(regex) && sErrorMap.get(regex).getEnabled()) {
                    ErrorAction errorAction = sErrorMap.get(regex);
                    // A code of 0 marks a delay-only rule: the delay is remembered and applied
                    // after the real call. The loop goes on, so a later matching rule can change
                    // the delay or return an error.
                    if (errorAction.getErrorCode() == 0) {
                        delay = errorAction.getDelay();
                    } else {
                        // Synthetic response with an empty text body and the request's headers
                        // copied in as response headers.
                        Response errorResponse = new Response.Builder().code(errorAction.getErrorCode()).message("").request(chain.request()).protocol(Protocol.HTTP_1_0).body(ResponseBody.create("", MediaType.parse("text"))).headers(chain.request().headers()).build();
                        if (errorAction.getDelay() != 0) {
                            // Blocks the calling thread for the full delay before the error is
                            // returned.
                            SystemClock.sleep(errorAction.getDelay());
                        }
                        return errorResponse;
                    }
                }
            }
        }


        // API Debugger
        if (IsDebuggerActive && IsInterceptorActive) {
            String path = chain.request().url().toString();
            ResponseObjectWrapper responseObjectWrapper = null;

            // If the url matches the regex - use the predefined fake response
            synchronized (sInterceptionMap) {
            for (String regex : sInterceptionMap.keySet()) {
                // The first enabled rule that matches ends the scan, even when its list is empty,
                // in which case the call goes to the network.
                if (path.matches(regex) && sInterceptionMap.get(regex).getEnabled()) {
                    ArrayList<ResponseObjectWrapper> list = sInterceptionMap.get(regex).getResponses();
                    if (list != null && list.size() != 0) {
                        if (list.size() == 1) {
                            responseObjectWrapper = list.get(0);
                        } else {
                            // Round-robin rotation: with [A, B, C] this call serves A and leaves
                            // [B, C, A], so the next call serves B.
                            responseObjectWrapper = list.get(0);
                            list.remove(responseObjectWrapper);
                            list.add(responseObjectWrapper);
                        }
                    }
                    break;
                }
            }
            }

            if (responseObjectWrapper != null) {
                try {
                    // A wrapper without a response object throws here; body stays null and the
                    // call falls through to the network.
                    body = responseObjectWrapper.getResponseObject().getResponse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (body != null) {
                    // Fake responses always carry code 200, and the wrapper's type sets both the
                    // body media type and the content-type header.
                    _response = new Response.Builder().code(200).message(responseObjectWrapper.getResponseObject().getMessage()).request(chain.request()).protocol(Protocol.HTTP_1_0).body(ResponseBody.create(MediaType.parse(responseObjectWrapper.getResponseObject().getType()), body.getBytes())).addHeader("content-type", responseObjectWrapper.getResponseObject().getType()).build();
                } else {
                    _response = chain.proceed(chain.request());
                }
            } else {
                _response = chain.proceed(chain.request());
            }
        } else { // API Debugger is NOT active
            _response = chain.proceed(chain.request());
        }


        // Responses capturing
        if (body == null && getIsCaptureResponses() && IsInterceptorActive) {
            SavedResponse savedResponse = new SavedResponse();
            Request request = chain.request();
            String path = request.url().toString();
            String requestMethod = request.method();

            // The first client whose selected base URL appears in the path names the server, so
            // the order of these checks decides ties.
            if (path.contains(ServiceClient.getInstance().getSelectedEnvironment())) {
                savedResponse.setServerName("MonitoringAPI");
            } else if (path.contains(HomeAutomationBaseServiceClient.getInstance().getSelectedEnvironment())) {
                savedResponse.setServerName("HomeAutomationAPI");
            } else if (path.contains(ServicesServiceClient.getInstance().getSelectedEnvironment())) {
                savedResponse.setServerName("ServicesAPI");
            } else {
                savedResponse.setServerName("Unknown");
            }
            String endpoint = path.replace(ServiceClient.getInstance().getSelectedEnvironment(), "").replace(HomeAutomationBaseServiceClient.getInstance().getSelectedEnvironment(), "");
            savedResponse.setEndpoint(endpoint);
            savedResponse.setTimeStamp(System.currentTimeMillis());
            savedResponse.setCode(_response.code());
            savedResponse.setType(requestMethod);
            // Time between OkHttp's request-sent and response-received stamps for this call.
            savedResponse.setDuration(_response.receivedResponseAtMillis() - _response.sentRequestAtMillis());

            BufferedSource source = _response.body().source();
            // Buffers the whole body and reads a clone, so the bytes stay in the source and the
            // caller can still read the body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            String responseBodyString = buffer.clone().readString(Charset.forName("UTF-8"));
            if ((responseBodyString != null) && (responseBodyString.length() > MAX_RESPONSE_SIZE)) {
                // Size in whole kilobytes, rounded down: 250000 characters gives 250000 / 1024 =
                // 244, shown as Was 244KB.
                String bodySize = String.valueOf(responseBodyString.length() / 1024);
                savedResponse.setResponse("Response body too big. Was " + bodySize + "KB");
            } else if (_response.body().contentType() != null && _response.body().contentType().toString().toLowerCase().contains("json")) {

                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create();

                JsonParser parser = new JsonParser();
                try {
                    savedResponse.setResponse(gson.toJson(parser.parse(responseBodyString)));
                } catch (JsonSyntaxException e) {
                    savedResponse.setResponse(responseBodyString);
                }
            } else if (_response.body().contentType() != null && _response.body().contentType().toString().toLowerCase().contains("xml")) {
                // Re-serializes the XML with four-space indentation; a parse or transform failure
                // stores the raw body instead.
                try {
                    DocumentBuilderFactory xmlFactory = DocumentBuilderFactory.newInstance();
                    // Don't resolve external entities from the response
                    try {
                        xmlFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        xmlFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                    }
                    xmlFactory.setExpandEntityReferences(false);
                    Document xmlInput = xmlFactory
                            .newDocumentBuilder()
                            .parse(new InputSource(new StringReader(responseBodyString)));

                    Transformer xmlTransformer = TransformerFactory.newInstance().newTransformer();

                    xmlTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
                    xmlTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                    xmlTransformer.setOutputProperty(OutputKeys.ENCODING, "us-ascii");
                    xmlTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
                    xmlTransformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "yes");

                    Source source1 = new DOMSource(xmlInput);
                    StringWriter sw = new StringWriter();

                    xmlTransformer.transform(source1, new StreamResult(sw));

                    savedResponse.setResponse(sw.getBuffer().toString());
                } catch (TransformerException | SAXException | ParserConfigurationException e) {
                    savedResponse.setResponse(responseBodyString);
                }
            } else {
                // Only JSON, XML or oversized responses are captured
                savedResponse = null;
            }
            if (savedResponse != null) {
                // Stores the capture asynchronously, so a receiver of the broadcast below may read
                // the list before the new entry is in it.
                addCapturedResponse(savedResponse, request.body());
                // The broadcast carries no extras, only the action string captured_response.
                Intent captured_response = new Intent("captured_response");

                Context context = CommonInitializer.getInstance().getApplicationContext();
                context.sendBroadcast(captured_response);
            }
        }


        if (delay != 0) {
            // Sleeps only what the network has not already spent: a delay of 2000 and a 600 ms
            // call sleeps 1400, a 2500 ms call sleeps nothing. A built fake response keeps the
            // builder's zero stamps, so it sleeps the full delay.
            long realDelay = delay - (_response.receivedResponseAtMillis() - _response.sentRequestAtMillis());
            if (realDelay > 0) {
                SystemClock.sleep(realDelay);
            }
        }

        return _response;
    }


    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8; an IOException yields
     * null, which leaves the capture without a request-body prefix.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return null;
        }
    }


    public static void saveErrorGenMap() {
        // An empty map is saved as an empty string, which reloadErrorGenMap treats as nothing to
        // load.
        String json = "";
        if (sErrorMap != null && !sErrorMap.isEmpty()) {
            json = gson.toJson(sErrorMap);
        }
        sp.edit().putString("error_gen_list", json).commit();
    }

    public static void reloadErrorGenMap() {
        String errorGenListJson = sp.getString("error_gen_list", "");

        // With nothing stored, the in-memory map is left as it is rather than cleared.
        if (!errorGenListJson.isEmpty()) {
            sErrorMap.clear();
            JsonObject jsonObject = JsonParser.parseString(errorGenListJson).getAsJsonObject();
            for (String regex : jsonObject.keySet()) {
                ErrorAction action = gson.fromJson(jsonObject.get(regex).getAsJsonObject(), ErrorAction.class);
                // Re-keys each rule by its own regex field rather than by the JSON key.
                sErrorMap.put(action.getRegex(), action);
            }

        }
    }


    /**
     * Also stores IsInterceptorActive, so the map and the flag are always written together.
     */
    public static void saveInterceptionMap() {
        String json = "";
        if (sInterceptionMap != null && !sInterceptionMap.isEmpty()) {
            json = gson.toJson(sInterceptionMap);
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("last_session_data", json);
        editor.putBoolean("is_interceptor_active", IsInterceptorActive);
        editor.commit();
    }

    public static void reloadInterceptionMap() {
        String interceptionMapJson = sp.getString("last_session_data", "");

        if (!interceptionMapJson.isEmpty()) {
            sInterceptionMap.clear();
            JsonObject jsonObject = JsonParser.parseString(interceptionMapJson).getAsJsonObject();
            for (String regex : jsonObject.keySet()) {

                // Each rule is rebuilt with Gson from its JSON object and then re-keyed by its
                // regex field, as in the error map.
                InterceptAction action = gson.fromJson(jsonObject.get(regex).getAsJsonObject(), InterceptAction.class);
                sInterceptionMap.put(action.getRegex(), action);
                // Re-attaches Firebase listeners for named responses, so fake bodies keep
                // refreshing after a restart.
                for (ResponseObjectWrapper responseObjectWrapper : action.getResponses()) {
                    if (!"none".equals(responseObjectWrapper.getName())) {
                        getValueEventListener(regex, responseObjectWrapper.getName());
                        FirebaseDatabase.getInstance().getReference().child(API_DEBUGGER_DB).child(responseObjectWrapper.getGroupName()).child(responseObjectWrapper.getName()).child(DATA).addValueEventListener(getValueEventListener(regex, responseObjectWrapper.getName()));
                    }
                }
            }

            // The flag is read back only when saved rules exist; otherwise it keeps its current
            // value.
            IsInterceptorActive = sp.getBoolean("is_interceptor_active", true);

        }
    }

    /**
     * Gson serializes the fields by name into CR_ preference entries, so renaming a field stops
     * older entries from loading into it.
     */
    public static class SavedResponse {
        private long timeStamp;
        private String serverName;
        private String endpoint;
        private String response;
        private int code;
        private String type;
        private long duration;

        public SavedResponse() {
        }

        public String getResponse() {

            // Never returns null; a missing body reads as an empty string.
            return response == null ? "" : response;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        /**
         * A null or empty request stores only the response text; otherwise both parts are stored
         * under Request: and Response: headings.
         */
        public void setRequestAndResponse(String requestBodyString, String responseBodyString) {
            if (requestBodyString != null && !requestBodyString.isEmpty()) {
                this.response = "Request:\n" + requestBodyString + "\n\n" + "Response:\n" + responseBodyString;
            } else {
                this.response = responseBodyString;
            }
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getEndpoint() {
            // Never returns null, matching getResponse.
            return endpoint == null ? "" : endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String toJsonString() {
            // Uses the shared compact serializer, so null fields are written as explicit JSON
            // nulls.
            return gson.toJson(this);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getDuration() {
            return duration;
        }
    }
}
