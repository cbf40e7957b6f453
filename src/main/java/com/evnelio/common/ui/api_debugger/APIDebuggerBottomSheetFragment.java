/*
 * Lets a developer attach canned responses to Retrofit endpoints from inside the app and save or
 * load them as batches on external storage. On each resume the sheet reflects over the API classes
 * registered with CommonInitializer. For each method in their nested classes annotated with GET,
 * POST or DELETE it builds a MethodHolder, and an inner adapter lists these with methods that have
 * fake responses sorted first. Tapping a row stores it as selectedMethodHolder; a file picker or
 * saved Firebase responses then supply bodies, getResponse parses them into the method's return
 * type, and APIDebuggerInterceptor keeps them under the regex from getRegexFromEndpoint. Export
 * writes those responses plus an index file, and batch import reads that index back through the
 * same regex matching.
 */
package com.evnelio.common.ui.api_debugger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.api.DateFormatTransformer;
import com.evnelio.common.models.apiDebugger.FirebaseSavedResponse;
import com.evnelio.common.models.apiDebugger.InterceptAction;
import com.evnelio.common.models.apiDebugger.MethodHolder;
import com.evnelio.common.models.apiDebugger.ResponseObject;
import com.evnelio.common.models.apiDebugger.ResponseObjectWrapper;
import com.evnelio.common.ui.SnackBarBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;
import org.simpleframework.xml.strategy.TreeStrategy;
import org.simpleframework.xml.transform.RegistryMatcher;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class APIDebuggerBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Tag passed to show() by ShowLastDebuggerScreen when it reopens this sheet; the other two
     * sheets are shown under their own class names.
     */
    public static final String TAG = "APIDebuggerBottomSheetFragment";

    /**
     * Request codes that onActivityResult uses to tell the multi-file response picker apart from
     * the single batch-index picker.
     */
    private static final int PICKFILE_RESULT_CODE = 211;
    private static final int PICKBATCH_RESULT_CODE = 212;

    /**
     * Permission request codes; onRequestPermissionsResult uses them to replay either the export
     * click or the batch-load click once the requested permissions are granted.
     */
    private static final int MY_PERMISSIONS_EXPORT_REQUEST_WRITE_EXTERNAL_STORAGE = 111;
    private static final int MY_PERMISSIONS_IMPORT_REQUEST_WRITE_EXTERNAL_STORAGE = 112;

    /**
     * Replaced on every initUI call. It also carries selectedMethodHolder, the row that picker
     * results and Firebase selections are attached to.
     */
    private APIDebuggerAdapter mAdapter;
    private RecyclerView recyclerView;
    private EditText searchEditText;
    private TextWatcher searchTextWatcher;
    private Button loadBatchButton;
    private FrameLayout progressBarWrapper;
    private NestedScrollView nestedScrollView;
    private AppCompatCheckBox keepActiveCheckbox;
    /**
     * Methods found by reflection, in discovery order. initUI clears and refills it, and
     * loadBatchFileFromUri searches it to map a batch entry's regex back to a Method.
     */
    private LinkedHashSet<MethodHolder> allMethods = new LinkedHashSet<>();

    public static APIDebuggerBottomSheetFragment newInstance() {

        APIDebuggerBottomSheetFragment fragment = new APIDebuggerBottomSheetFragment();

        return fragment;
    }

    /**
     * Written synchronously with commit(), so the value is stored before the caller goes on.
     * ShowLastDebuggerScreen compares it with Class.toString(), so callers pass that form, with
     * its "class " prefix.
     */
    public static void setLastOpenedScreen(String canonicalName) {

        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("api_debugger_sp", Context.MODE_PRIVATE);
        prefs.edit().putString("last_bottom_sheet", canonicalName).commit();
    }

    public static String getLastOpenedScreen() {

        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("api_debugger_sp", Context.MODE_PRIVATE);
        // Defaults to this class's toString(), so before any sheet has recorded itself
        // ShowLastDebuggerScreen opens this debugger sheet.
        return prefs.getString("last_bottom_sheet", APIDebuggerBottomSheetFragment.class.toString());
    }

    /**
     * Reopens whichever of the three debugger sheets matches the stored value; a stored value
     * matching none of them shows nothing. This class's show overrides record it, which keeps the
     * choice current for this sheet.
     */
    public static void ShowLastDebuggerScreen(FragmentManager fragmentManager) {

        if (APIDebuggerBottomSheetFragment.class.toString().equals(APIDebuggerBottomSheetFragment.getLastOpenedScreen())) {
            APIDebuggerBottomSheetFragment.newInstance().show(fragmentManager, TAG);

        } else if (APISnifferBottomSheetFragment.class.toString().equals(APIDebuggerBottomSheetFragment.getLastOpenedScreen())) {
            APISnifferBottomSheetFragment.newInstance().show(fragmentManager, "APISnifferBottomSheetFragment");

        } else if (APIErrorsGenBottomSheetFragment.class.toString().equals(APIDebuggerBottomSheetFragment.getLastOpenedScreen())) {
            APIErrorsGenBottomSheetFragment.newInstance().show(fragmentManager, "APIErrorsGenBottomSheetFragment");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before onCreateDialog builds the dialog, or the
        // non-floating theme is not applied.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the sheet does not close it; it closes through back or an explicit
        // dismiss().
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bottom_sheet_api_debugger, container, false);
    }

    /**
     * Wires every control and rebuilds the method list. onResume calls it, so it runs again each
     * time the sheet returns to the foreground, for example after a file picker closes, and every
     * step here must be safe to repeat. The adapter is replaced each time and filled later in a
     * posted Runnable.
     */
    private void initUI(final View view) {

        Button snifferButton = (Button) view.findViewById(R.id.sniffer_button);
        Button errorsGenButton = (Button) view.findViewById(R.id.errors_gen_button);
        loadBatchButton = (Button) view.findViewById(R.id.import_button);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nested_scroll_view);
        searchEditText = (EditText) view.findViewById(R.id.search_edit_text);
        keepActiveCheckbox = (AppCompatCheckBox) view.findViewById(R.id.keep_active_checkbox);
        progressBarWrapper = (FrameLayout) view.findViewById(R.id.progress_bar_wrapper);

        snifferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next sheet is shown on the activity's fragment manager, not this fragment's
                // child manager, so it outlives the dismiss() that follows.
                APISnifferBottomSheetFragment.newInstance().show(getActivity().getSupportFragmentManager(), "APISnifferBottomSheetFragment");
                dismiss();
            }
        });

        errorsGenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APIErrorsGenBottomSheetFragment.newInstance().show(getActivity().getSupportFragmentManager(), "APIErrorsGenBottomSheetFragment");
                dismiss();
            }
        });

        //prepare the data
        allMethods.clear();
        // allMethods was cleared just above, so repeated resumes don't pile up entries. With no
        // registered API classes the list stays empty and the sheet shows no rows.
        if (CommonInitializer.getInstance().getAPIClasses() != null) {

            for (Class aPIClass : CommonInitializer.getInstance().getAPIClasses()) {

                // Only the nested (declared) classes of each registered API class are scanned.
                // Each Retrofit annotation found on a method adds its own MethodHolder, tagged
                // with the outer class's simple name, which the row shows as its environment name.
                for (int i = 0; i < aPIClass.getDeclaredClasses().length; i++) {

                    for (int j = 0; j < aPIClass.getDeclaredClasses()[i].getDeclaredMethods().length; j++) {

                        Method method = aPIClass.getDeclaredClasses()[i].getDeclaredMethods()[j];
                        if (method.getAnnotation(GET.class) != null) {
                            //noinspection unchecked
                            allMethods.add(new MethodHolder(GET.class, method, aPIClass.getSimpleName()));
                        }
                        if (method.getAnnotation(POST.class) != null) {
                            //noinspection unchecked
                            allMethods.add(new MethodHolder(POST.class, method, aPIClass.getSimpleName()));
                        }
                        if (method.getAnnotation(DELETE.class) != null) {
                            //noinspection unchecked
                            allMethods.add(new MethodHolder(DELETE.class, method, aPIClass.getSimpleName()));
                        }
                    }
                }
            }
        }

        final ArrayList<MethodHolder> allMethodsList = new ArrayList<>(allMethods);

        recyclerView.setHasFixedSize(false);
        // With nested scrolling off, the RecyclerView grows to its full content height inside the
        // NestedScrollView. That is why later code scrolls nestedScrollView, not the list, back to
        // the top.
        recyclerView.setNestedScrollingEnabled(false);  //we want recycler view height as needed
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // initUI runs on every resume, so the divider is added only the first time; otherwise
        // divider lines would stack up.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        }
        mAdapter = new APIDebuggerAdapter(allMethodsList, APIDebuggerInterceptor.getFirebaseSavedResponses());
        // start empty, the data is loaded after the view is laid out
        mAdapter = new APIDebuggerAdapter(new ArrayList<MethodHolder>(), new LinkedHashMap<String, ArrayList<FirebaseSavedResponse>>());
        recyclerView.setAdapter(mAdapter);

        // The posted Runnable runs after the current layout pass. It fills the existing adapter
        // from allMethods and the interceptor's saved Firebase responses, then hides the progress
        // overlay; until then the list is empty.
        view.post(new Runnable() {
            @Override
            public void run() {

                mAdapter.init(new ArrayList<>(allMethods), APIDebuggerInterceptor.getFirebaseSavedResponses());
                mAdapter.notifyDataSetChanged();
                progressBarWrapper.setVisibility(View.GONE);
            }
        });

        initStartStopButton(view);
        initExportButton(view);

        // The checkbox is set before its listener is attached, so restoring the stored value does
        // not write it back to APIDebuggerInterceptor.
        keepActiveCheckbox.setChecked(APIDebuggerInterceptor.ShouldKeepActiveOnTermination());
        keepActiveCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                APIDebuggerInterceptor.SetShouldKeepActiveOnTermination(isChecked);
            }
        });

        // The same EditText is reused across resumes, so the previous watcher is detached first;
        // otherwise each resume would add another filter call per keystroke. The watcher always
        // filters whichever adapter mAdapter points to at that moment.
        if (searchTextWatcher != null) {
            searchEditText.removeTextChangedListener(searchTextWatcher);
        }
        searchTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (mAdapter != null)
                    mAdapter.filter(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
        searchEditText.addTextChangedListener(searchTextWatcher);

        loadBatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Loading a batch needs both storage permissions. When either is missing a request
                // goes out, and onRequestPermissionsResult clicks this button again once both are
                // granted.
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    openBatchFileSelection();
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_IMPORT_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
            }
        });
    }

    /**
     * Export stays disabled while the interceptor holds no endpoints. The adapter's reload calls
     * this method again after tests are added or removed, so the enabled state follows the
     * interception map. Like initUI, it replaces the click listener each time.
     */
    private void initExportButton(View view) {

        Button exportButton = (Button) view.findViewById(R.id.export_button);

        //the Intercept list should not be empty
        exportButton.setEnabled(!APIDebuggerInterceptor.getInterceptionMap().isEmpty());

        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //request write_external_storage permission
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    exportToBatch();
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_EXPORT_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
            }
        });
    }

    /**
     * Writes each intercepted endpoint's responses into a new timestamped batch folder under the
     * debugger directory, one subfolder per endpoint, and then writes an index. Example: a regex
     * with two responses yields <debugger dir>/Saved Batches/batch<ms>/<folder>_<ms>/response1.txt
     * and response2.txt. The batch folder also gets batch_file.txt holding [{"API": regex,
     * "PATHS": [both absolute paths]}].
     */
    private void exportToBatch() {

        // The trailing separator matters, because later paths are built by plain string
        // concatenation onto batchDirPath.
        String batchDirPath = "Saved Batches" + File.separator + "batch" + System.currentTimeMillis() + File.separator;

        //create folder for the batch
        File batchDirFile = new File(getDebuggerDirName(getContext()) + File.separator + batchDirPath);
        if (!batchDirFile.exists()) {
            batchDirFile.mkdirs();
        }

        JsonArray batchJArray = new JsonArray();

        //iterate all endpoints (regexes)
        Map<String, InterceptAction> intersectionsMap = APIDebuggerInterceptor.getInterceptionMap();
        // Each key is an endpoint regex as built by getRegexFromEndpoint. That exact string is
        // written as "API" and must match a method's regex again on import.
        for (String endpointRegex : intersectionsMap.keySet()) {

            //create an entry for current endpoint
            JsonObject currentAPIJObject = new JsonObject();
            currentAPIJObject.addProperty("API", endpointRegex);    //should be a regex

            JsonArray pathsJArray = new JsonArray();
            // The folder name comes from getRegexFolderName, with the current time in milliseconds
            // appended.
            String responsesDirName = getRegexFolderName(endpointRegex) + "_" + System.currentTimeMillis();

            //iterate all responses on current endpoint
            int responseIndex = 1;
            // responseIndex advances for every response, including ones whose write fails, so a
            // failed write leaves a gap in the names, such as response1 followed by response3.
            for (ResponseObjectWrapper responseObjectWrapper : intersectionsMap.get(endpointRegex).getResponses()) {
                ResponseObject responseObject = responseObjectWrapper.getResponseObject();

                String filesSavePath = getDebuggerDirName(getContext()) + File.separator + batchDirPath  + responsesDirName + File.separator;
                // downloadResponseToFile returns "" on failure. Those results are dropped, so
                // PATHS lists only files that were written.
                String savedFilePath = downloadResponseToFile(responseObject, filesSavePath, "response" + responseIndex++);
                if (!savedFilePath.isEmpty()) {
                    pathsJArray.add(savedFilePath);
                }
            }
            // An endpoint for which no file was written is left out of the index entirely.
            if (pathsJArray.size() != 0) {

                //add contents to the current API JObject and to the batch JArray
                currentAPIJObject.add("PATHS", pathsJArray);
                batchJArray.add(currentAPIJObject);
            }
        }

        // When nothing was saved, no index file is written and neither the snackbar nor the error
        // toast appears.
        if (batchJArray.size() != 0){
            saveBatchToFile(batchJArray, getDebuggerDirName(getContext()) + File.separator + batchDirPath);
        }
    }

    /**
     * Builds a folder name from an endpoint regex. It takes the last "/"-separated part that is
     * not purely digits and replaces ?, =, + and & with "_". Example: "api/users/42" gives
     * "users", because "42" is skipped. A last part "search?q=a" becomes "search_q_a".
     */
    public static String getRegexFolderName(String regexEndpoint) {

        //take the last path part that is not a number
        String[] nameParts = regexEndpoint.split("/");
        String name = "";
        for (String namePart : nameParts) {
            if (!Pattern.matches("[0-9]+", namePart)) {
                name = namePart;
            }
        }

        // name stays empty only when no part qualifies, for example "12/34", where both parts are
        // digits. Only then does the fallback below run.
        if (!name.isEmpty()) {
            return name.replaceAll("[\\?=\\+&]", "_");
        } else {

            //remove the ".*" from endpoint
            String endpointProcessed = regexEndpoint;
            // The fallback strips a leading ".*" and then a leading "/". If no "/" follows, the
            // original string is used with its ".*" intact. Each remaining ".*" then becomes "{}",
            // and ?, =, +, & and "/" become "_". Example: "12/34" returns "12_34".
            if (endpointProcessed.startsWith(".*")) {
                endpointProcessed = endpointProcessed.replaceFirst("\\.\\*", "");
            }

            //remove the first "/"
            if (endpointProcessed.startsWith("/")) {
                endpointProcessed = endpointProcessed.replaceFirst("/", "");
            } else {
                endpointProcessed = regexEndpoint;
            }

            return endpointProcessed.replaceAll("\\.\\*", "{}").replaceAll("[\\?=\\+&/]", "_");
        }
    }

    /**
     * Writes the index to batch_file.txt in outputPath, replacing any earlier file, then shows a
     * snackbar at the top with the folder path and an Open button. An IOException leaves
     * successFile null and ends in an "Error" toast instead.
     */
    private void saveBatchToFile(JsonArray batchJArray, String outputPath) {

        File successFile = null;
        File parentFile = null;

        try {
            File outputFile = new File(outputPath, "batch_file.txt");
            parentFile = new File(outputPath);

            if (outputFile.exists()) {
                outputFile.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(outputFile);

            String jsonString = batchJArray.toString();
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create();
            JsonParser jp = new JsonParser();
            String formattedJsonString = "";
            try {
                JsonElement je = jp.parse(jsonString);
                formattedJsonString = gson.toJson(je);
            } catch (JsonSyntaxException jse) {
                // If parsing fails, the compact form is written instead.
                formattedJsonString = batchJArray.toString();
            }

            try {
                // getBytes() uses the platform default charset, which is UTF-8 on Android.
                outputStream.write(formattedJsonString.getBytes());
            } finally {
                outputStream.close();
            }

            successFile = outputFile;

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (successFile != null) {

            SnackBarBuilder snackBar = SnackBarBuilder.Builder(getContext())
                    .layout(R.layout.snackbar_response_downloaded)
                    .background(R.color.debugger_darkest_gray)
                    .duration(SnackBarBuilder.LENGTH.LONG)
                    .setGravity(Gravity.TOP)
                    .build(getView());

            TextView savedSnackbarText = (TextView) snackBar.getContentView().findViewById(R.id.primary_text);
            Button snackbarOpenButton = (Button) snackBar.getContentView().findViewById(R.id.open_button);

            savedSnackbarText.setText("Saved to " + parentFile.getAbsolutePath());

            final File finalParentFile = parentFile;
            snackbarOpenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority is the package name plus ".provider", so a FileProvider with
                    // that authority must be declared and must cover this directory. Otherwise
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", finalParentFile);
                    // The directory MIME type asks a file manager to open the folder, NO_HISTORY
                    // keeps that screen out of the back stack, and the read grant lets the viewer
                    // open the content URI.
                    intent.setDataAndType(uri, "vnd.android.document/directory");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            });

            snackBar.show();
        } else {
            Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Labels the button from the interceptor's current state. A click flips that state, calls this
     * method again on the fragment's view to relabel the button, and refreshes the rows, because
     * the indicator dots show only while the interceptor is active.
     */
    private void initStartStopButton(View view) {

        Button startStopButton = (Button) view.findViewById(R.id.start_stop_button);

        startStopButton.setText(APIDebuggerInterceptor.getIsInterceptorActive() ? "Suspend" : "Activate");
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                APIDebuggerInterceptor.setIsInterceptorActive(!APIDebuggerInterceptor.getIsInterceptorActive());

                initStartStopButton(getView());
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Allows one text file only. The chosen batch index comes back to onActivityResult under
     * PICKBATCH_RESULT_CODE.
     */
    private void openBatchFileSelection() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(intent, PICKBATCH_RESULT_CODE);
    }

    /**
     * Shows the Firebase picker for one method. On save, each chosen position picks a saved
     * response, its JSON is converted to the method's response type, and all results are added
     * together under the method's regex. The list then reloads.
     */
    private void openFirebaseSelection(final MethodHolder selectedMethodHolder, final ArrayList<FirebaseSavedResponse> firebaseSavedResponses) {

        APIDebuggerSelectFirebaseFileBottomSheetFragment.newInstance(selectedMethodHolder, firebaseSavedResponses, new APIDebuggerSelectFirebaseFileBottomSheetFragment.OnClickListener() {

            @Override
            public void onSaveSelection(MethodHolder methodHolder, ArrayList<Integer> positions) {

                // Set before conversion because toResponseObject reads it.
                mAdapter.selectedMethodHolder = methodHolder;

                ArrayList<ResponseObjectWrapper> objectsList = new ArrayList<>();

                // The positions index into the list passed to this method, not into adapter rows.
                for (Integer position : positions){

                    FirebaseSavedResponse firebaseResponse = firebaseSavedResponses.get(position);
                    ResponseObject responseObject = toResponseObject(firebaseResponse.getJsonObject().toString());
                    objectsList.add(new ResponseObjectWrapper(responseObject, firebaseResponse.getName(), firebaseResponse.getGroupName()));

                }

                APIDebuggerInterceptor.addTests(getRegexFromEndpoint(methodHolder.getMethodString()), objectsList);

                if (mAdapter != null) {
                    // One-shot observer, registered before reload so it catches the
                    // notifyDataSetChanged that reload triggers. It scrolls the outer view to the
                    // top, where methods with fake responses are sorted when no filter is set, and
                    // then removes itself.
                    mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                        @Override
                        public void onChanged() {
                            super.onChanged();

                            nestedScrollView.scrollTo(0,0);
                            mAdapter.unregisterAdapterDataObserver(this);
                        }
                    });
                    mAdapter.reload();
                }
            }
        }).show(getActivity().getSupportFragmentManager(), "APIDebuggerSelectFirebaseFileBottomSheetFragment");
    }

    /**
     * Routes picker results; any result other than RESULT_OK is ignored. Response files are
     * attached to mAdapter.selectedMethodHolder, so a row must have been tapped before the picker
     * opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICKFILE_RESULT_CODE) {

            if (resultCode == Activity.RESULT_OK) {

                // A multi-select picker may return its selection through ClipData or through
                // getData(); both shapes are handled.
                if (data.getClipData() != null) { //Multiple files file returned

                    ArrayList<ResponseObjectWrapper> objectsList = new ArrayList<>();
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        Uri uri = data.getClipData().getItemAt(i).getUri();

                        // toResponseObject returns null and shows a toast for an unreadable or
                        // empty file. Such files are skipped, and the remaining files are still
                        // added.
                        ResponseObjectWrapper wayneResponse = new ResponseObjectWrapper(toResponseObject(getStringFromUri(uri)));

                        if (wayneResponse.getResponseObject() != null) {
                            objectsList.add(wayneResponse);
                        }
                    }

                    // All kept files are added in one addTests call. The list can be empty when
                    // none of the files parsed.
                    APIDebuggerInterceptor.addTests(getRegexFromEndpoint(mAdapter.selectedMethodHolder.getMethodString()), objectsList);

                    if (mAdapter != null) {
                        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                            @Override
                            public void onChanged() {
                                super.onChanged();

                                nestedScrollView.scrollTo(0,0);
                                mAdapter.unregisterAdapterDataObserver(this);
                            }
                        });
                        mAdapter.reload();
                    }
                } else { //Single file file returned

                    Uri uri = data.getData();
                    ResponseObjectWrapper wayneResponse = new ResponseObjectWrapper(toResponseObject(getStringFromUri(uri)));
                    if (wayneResponse.getResponseObject() != null) {
                        // A single file goes through addTest. Nothing is added when it failed to
                        // parse, but the list still reloads.
                        APIDebuggerInterceptor.addTest(getRegexFromEndpoint(mAdapter.selectedMethodHolder.getMethodString()), wayneResponse);
                    }

                    if (mAdapter != null) {
                        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                            @Override
                            public void onChanged() {
                                super.onChanged();

                                nestedScrollView.scrollTo(0,0);
                                mAdapter.unregisterAdapterDataObserver(this);
                            }
                        });
                        mAdapter.reload();
                    }
                }
            }
        } else if (requestCode == PICKBATCH_RESULT_CODE) {

            if (resultCode == Activity.RESULT_OK) {

                // No row selection is needed here, because each index entry names its own regex.
                Uri batchUri = data.getData();
                loadBatchFileFromUri(batchUri);
            }
        }
    }

    /**
     * Writes the response text to <fileDirPath>/<fileName>.txt, creating folders and replacing any
     * existing file. It returns the absolute path, or "" when writing fails or getResponse throws
     * JSONException; callers test for "".
     */
    public String downloadResponseToFile(ResponseObject responseObject, String fileDirPath, String fileName) {

        File successFile = null;
        try {

            //create dirs if needed
            new File(fileDirPath).mkdirs();

            File outputFile = new File(fileDirPath, fileName + ".txt");

            if (outputFile.exists()) {
                outputFile.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(outputFile);

            try {
                outputStream.write(responseObject.getResponse().getBytes());
            } finally {
                outputStream.close();
            }

            successFile = outputFile;

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        return successFile != null ? successFile.getAbsolutePath() : "";
    }

    /**
     * The path is <public Downloads>/<package name>/API_debugger. The directory is created when
     * missing, and the path is returned whether or not creation succeeded.
     */
    public static String getDebuggerDirName(Context context) {

        String dirLocation = "";

        dirLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + CommonInitializer.getInstance().getApplicationContext().getPackageName()
                + File.separator + "API_debugger";
        File dir = new File(dirLocation);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dirLocation;
    }

    /**
     * Both cases stop at the first denied result. When all are granted, the original button is
     * clicked again in code, which checks permissions again and proceeds. Export is clicked again
     * only while its button is still enabled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_EXPORT_REQUEST_WRITE_EXTERNAL_STORAGE: {

                for (int res : grantResults) {
                    if (res == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }

                //All permission requests in "results" have been granted
                Button exportButton = (Button) getView().findViewById(R.id.export_button);
                if (exportButton.isEnabled()) {
                    exportButton.callOnClick();
                }
            }
            break;

            case MY_PERMISSIONS_IMPORT_REQUEST_WRITE_EXTERNAL_STORAGE: {

                for (int res : grantResults) {
                    if (res == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }

                //All permission requests in "results" have been granted
                if (loadBatchButton != null) {
                    loadBatchButton.callOnClick();
                }
            }
            break;
        }
    }

    /**
     * Reads a batch index in the shape exportToBatch writes: a JSON array of {"API": regex,
     * "PATHS": [file paths]}. For each entry, the first method in allMethods with the same regex
     * supplies the Method whose return type parses each file, and the parsed responses go to
     * addTests. Any failure jumps to the catch and shows a toast; entries handled before the
     * failure keep their added tests.
     */
    private void loadBatchFileFromUri(Uri uri) {

        try {
            String batchJson = getStringFromUri(uri);

            // A failed read is turned into an exception so it reaches the shared toast.
            if (batchJson == null) throw new Exception();

            Gson gson = new GsonBuilder().serializeNulls().create();
            for (JsonElement element : gson.fromJson(batchJson, JsonArray.class)) {

                ArrayList<ResponseObjectWrapper> responsesList = new ArrayList<>();
                boolean elementHasAPIField = element.getAsJsonObject().has("API");
                // "API" holds the regex exportToBatch wrote. An entry without it leaves the regex
                // null; null matches no method, so the load fails.
                String responseRegex = elementHasAPIField ? element.getAsJsonObject().get("API").getAsString() : null;
                Method responseMethod = null;

                //find the corresponding API method
                for (int i = 0; i < allMethods.size(); i++) {

                    // allMethods is a LinkedHashSet, so element i is reached by copying the set
                    // into an array in insertion order.
                    MethodHolder currentMethod = allMethods.toArray(new MethodHolder[allMethods.size()])[i];
                    String currentMethodRegex = APIDebuggerBottomSheetFragment.getRegexFromEndpoint(
                            currentMethod.getMethodString());
                    if (currentMethodRegex.equals(responseRegex)) {
                        responseMethod = currentMethod.getMethod();
                        break;
                    }
                }
                // An entry whose regex matches no listed method aborts the rest of the load.
                if (responseMethod == null) throw new Exception();

                for (JsonElement pathObject : element.getAsJsonObject().getAsJsonArray("PATHS")) {

                    String path = pathObject.getAsString();
                    // Paths are the absolute file paths written on export, read through a file
                    // URI. If a path no longer resolves, the read returns null and the load
                    // aborts.
                    String responseJsonString = getStringFromUri(Uri.fromFile(new File(path)));

                    if (responseJsonString == null) throw new Exception();
                    ResponseObjectWrapper wayneResponse = new ResponseObjectWrapper(getResponse(responseJsonString, responseMethod));

                    //don't add a response if no response exists
                    if (wayneResponse.getResponseObject().getResponse() != null &&
                            !wayneResponse.getResponseObject().getResponse().equals("{}")) {

                        // A body that is null or serializes to "{}" counts as no response and is
                        // skipped, the same rule toResponseObject applies.
                        responsesList.add(wayneResponse);
                    }
                }
                // Called even when every file of the entry was skipped, in which case it passes an
                // empty list.
                APIDebuggerInterceptor.addTests(responseRegex, responsesList);
            }

            if (mAdapter != null) {
                mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                    @Override
                    public void onChanged() {
                        super.onChanged();

                        nestedScrollView.scrollTo(0,0);
                        mAdapter.unregisterAdapterDataObserver(this);
                    }
                });
                mAdapter.reload();
            }

        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(getContext(), "Could not load response file. Reason: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the URI's content line by line and joins the lines with no separator, so line breaks
     * are lost; XML text that spans lines loses its breaks. Returns null when the stream cannot be
     * opened or read.
     */
    private String getStringFromUri(Uri uri) {

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(CommonInitializer.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)));

            String fileName = "newFileName";

            FileOutputStream fileOutputStream = CommonInitializer.getInstance().getApplicationContext().openFileOutput(fileName, Context.MODE_PRIVATE);

            String line = "";
            String inputString = "";

            while ((line = reader.readLine()) != null) {

                fileOutputStream.write(line.getBytes());
                inputString += line;
            }
            reader.close();
            fileOutputStream.close();

            return inputString;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses file text as the response type of mAdapter.selectedMethodHolder's method, so
     * selectedMethodHolder must be set first. A null input, a null body or a body that serializes
     * to "{}" counts as failure: the error is shown in a toast and null is returned.
     */
    public ResponseObject toResponseObject(String result) {

        try {

            if (result == null) throw new Exception();

            //Convert to a response object of the selected method's type
            Method testMethod = mAdapter.selectedMethodHolder.getMethod();
            ResponseObject response = getResponse(result, testMethod);

            if (response.getResponse() == null || response.getResponse().equals("{}")) {

                throw new Exception();
            }

            return response;

        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(getContext(), "Could not load response file. Reason: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return null;
    }

    /**
     * Builds a ResponseObject with return code 200 whose body is responseBody parsed as the
     * method's response type. That type is the first type argument of the generic return type, for
     * example User for Call<User>. If the return type is not parameterized, or its argument is
     * itself generic, such as List<User>, a cast fails, the type stays null and the body is left
     * unset.
     */
    private ResponseObject getResponse(String responseBody, Method method) {

        Gson gson = new GsonBuilder().serializeNulls().create();
        Class returnType = null;
        try {
            returnType = (Class)((ParameterizedType)method.getGenericReturnType()).getActualTypeArguments()[0];
        } catch (ClassCastException e){
            //method returns no type
        }
        Object jsonResponse = null;
        Object wayneResponse = null;

        ResponseObject response = new ResponseObject();
        response.setReturnCode(200);  //set the correct or desired(custom) return code

        if (returnType != null) {

            //Try parse json
            try {
                // JSON is tried first, and the type is marked JSON as soon as Gson does not throw.
                jsonResponse = gson.fromJson(responseBody, returnType);
                response.setType(ResponseObject.ResponseType.JSON);

            } catch (Exception e) {
                //not a json response
            }

            // The exact class check rejects a null result, which Gson gives for empty input, and
            // any result whose class is not exactly returnType. The body is then read as XML with
            // Simple XML, binding dates through DateFormatTransformer, in non-strict mode so
            // elements without matching fields are ignored. If XML also fails the body stays null,
            // which callers treat as no response.
            if (jsonResponse != null && jsonResponse.getClass().equals(returnType) ) {

                wayneResponse = jsonResponse;
            } else {

                RegistryMatcher m = new RegistryMatcher();
                m.bind(GregorianCalendar.class, new DateFormatTransformer());
                Strategy strategy = new TreeStrategy("sql-timestamp", "myLength");
                Serializer ser =  new Persister(strategy, m);

                StringReader strReader = new StringReader(responseBody);
                Object xmlResponse = null;
                try {
                    xmlResponse = ser.read(returnType, strReader, false);
                    response.setType(ResponseObject.ResponseType.XML);
                    wayneResponse = xmlResponse;
                } catch (Exception e) { }
            }
            response.setResponseBody(wayneResponse);
        }

        return response;
    }

    public static String getRegexFromEndpoint(String methodString) {

        String endpoint = methodString;

        // replace() swaps every occurrence of the first placeholder's exact text, so a repeated
        // "{id}" is handled in one pass.
        while (endpoint.contains("{") && endpoint.contains("}")) {

            //replace the url params with regex
            endpoint = endpoint.replace(endpoint.substring(endpoint.indexOf("{"), endpoint.indexOf("}") + 1), ".*");
        }
        endpoint += "(\\?.*)*";

        //make sure the regex starts with ".*"
        if (!endpoint.startsWith(".*")) {
            endpoint = ".*" + endpoint;
        }

        return endpoint;
    }

    /**
     * None of the three show variants does anything unless APIDebuggerInterceptor.IsDebuggerActive
     * is set; when it is, each also records this sheet as the last one opened.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        if (APIDebuggerInterceptor.IsDebuggerActive) {
            super.show(manager, tag);
            setLastOpenedScreen(APIDebuggerBottomSheetFragment.class.toString());
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {

        if (APIDebuggerInterceptor.IsDebuggerActive) {
            setLastOpenedScreen(APIDebuggerBottomSheetFragment.class.toString());
            return super.show(transaction, tag);
        }
        // Returns -1 when nothing was shown, in place of the id the superclass returns from
        // committing the transaction.
        return -1;
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {

        if (APIDebuggerInterceptor.IsDebuggerActive) {
            super.showNow(manager, tag);
            setLastOpenedScreen(APIDebuggerBottomSheetFragment.class.toString());
        }
    }

    /**
     * Running initUI here refreshes the list and the interceptor-backed controls whenever the
     * sheet becomes visible again, including after a picker activity returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        //reload the methods list
        initUI(getView());
    }

    /**
     * Lists MethodHolders with their fake-response state. getMethods holds the full list in
     * display order and is the source for filtering; sortedMap holds the rows currently shown,
     * which may be a filtered subset.
     */
    private class APIDebuggerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LinkedHashSet<MethodHolder> sortedMap;
        private ArrayList<MethodHolder> getMethods;
        /**
         * Keyed by method name, not by regex, so methods with the same name in different API
         * classes share saved responses.
         */
        private LinkedHashMap<String, ArrayList<FirebaseSavedResponse>> firebaseSavedResponses;
        /**
         * Kept so reload can apply the last query again after tests change.
         */
        private String filteredText;
        /**
         * Set when a row is tapped or in openFirebaseSelection's callback, and read by
         * onActivityResult, toResponseObject and the Firebase flows.
         */
        private MethodHolder selectedMethodHolder;


        public class ViewHolder extends RecyclerView.ViewHolder {

            private final View itemWrapper;
            private final View textViewsWrapper;
            private final TextView methodNameTextView;
            private final TextView endpointTextView;
            private final Button isActiveIndicator;
            private final ImageButton removeButton;
            private final ImageButton shareButton;
            private final ImageButton downloadButton;

            public ViewHolder(View v) {
                super(v);

                itemWrapper = v.findViewById(R.id.item_wrapper);
                textViewsWrapper = v.findViewById(R.id.text_views_wrapper);
                methodNameTextView = (TextView) v.findViewById(R.id.method_name_text_view);
                endpointTextView = (TextView) v.findViewById(R.id.endpoint_text_view);
                isActiveIndicator = (Button) v.findViewById(R.id.is_active_indicator);
                removeButton = (ImageButton) v.findViewById(R.id.remove_button);
                shareButton = (ImageButton) v.findViewById(R.id.share_button);
                downloadButton = (ImageButton) v.findViewById(R.id.download_button);
            }
        }

        public APIDebuggerAdapter(ArrayList<MethodHolder> getMethods, LinkedHashMap<String, ArrayList<FirebaseSavedResponse>> fbResponses) {
            init(getMethods, fbResponses);
        }

        private void init(ArrayList<MethodHolder> getMethods, LinkedHashMap<String, ArrayList<FirebaseSavedResponse>> fbResponses) {

            this.firebaseSavedResponses = fbResponses;
            this.getMethods = getMethods;
            sortMethods();
        }

        /**
         * Puts methods that have at least one fake response ahead of the rest. Collections.sort is
         * stable, so each group keeps its discovery order. The result replaces getMethods and,
         * unfiltered, becomes sortedMap; synchronized so two sorts on one adapter do not
         * interleave.
         */
        private synchronized void sortMethods() {

            //sort the contents (methods with fake responses go first)
            ArrayList<MethodHolder> sortedList = new ArrayList<>(getMethods);
            Collections.sort(sortedList, new Comparator<MethodHolder>() {
                @Override
                public int compare(MethodHolder lhs, MethodHolder rhs) {

                    String lhsRegex = getRegexFromEndpoint(lhs.getMethodString());
                    String rhsRegex = getRegexFromEndpoint(rhs.getMethodString());
                    boolean lhsIsCustom = APIDebuggerInterceptor.getNumberOfFakeResponses(lhsRegex) > 0;
                    boolean rhsIsCustom = APIDebuggerInterceptor.getNumberOfFakeResponses(rhsRegex) > 0;

                    // Returns 0 when both or neither have fake responses, -1 when only lhs has
                    // them, and 1 when only rhs has them.
                    return lhsIsCustom == rhsIsCustom ? 0 : (lhsIsCustom ? -1 : (rhsIsCustom ? 1 : 0));
                }
            });

            //wrap the sorted content in a LinkedHashSet to be used in filter functionality
            sortedMap = new LinkedHashSet<>();
            for (MethodHolder methodHolder : sortedList){
                sortedMap.add(methodHolder);
            }

            this.getMethods = sortedList;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_api_endpoint, parent, false);

            ViewHolder vh = new ViewHolder(v);

            // Share and download are hidden for every row, once at creation.
            vh.shareButton.setVisibility(View.GONE);
            vh.downloadButton.setVisibility(View.GONE);

            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element

            if (sortedMap.size() <= position) return;
            // Row i is reached by copying the set into an array; the guard above skips positions
            // beyond the set's current size.
            final MethodHolder currentMethodHolder = sortedMap.toArray(new MethodHolder[sortedMap.size()])[position];
            final Method method = currentMethodHolder.getMethod();
            final String currentMethodRegex = APIDebuggerBottomSheetFragment.getRegexFromEndpoint(currentMethodHolder.getMethodString());
            final ViewHolder viewholder = (ViewHolder) holder;

            viewholder.methodNameTextView.setText(  currentMethodHolder.getEnvironmentName() +
                    ": " + method.getName());
            viewholder.endpointTextView.setText(currentMethodHolder.getTypeAsString() + ": " +
                    currentMethodHolder.getMethodString());

            // A long press copies the raw path string, placeholders included.
            viewholder.textViewsWrapper.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    setClipboard(currentMethodHolder.getMethodString());
                    Toast.makeText(getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            boolean testIsActive = APIDebuggerInterceptor.isTestActive(currentMethodRegex);
            final int numberOfFakeResponses = APIDebuggerInterceptor.getNumberOfFakeResponses(currentMethodRegex);

            // The dot shows only while the endpoint has fake responses and the interceptor is on.
            // Green or red follows isTestActive, and the count appears only above one: three
            // responses show "3", while a single response shows a blank dot.
            viewholder.isActiveIndicator.setVisibility(numberOfFakeResponses > 0 && APIDebuggerInterceptor.getIsInterceptorActive() ? View.VISIBLE : View.GONE);
            viewholder.isActiveIndicator.setBackgroundResource(testIsActive ? R.drawable.debugger_circle_green : R.drawable.debugger_circle_red);
            viewholder.isActiveIndicator.setText(numberOfFakeResponses > 1 ? String.valueOf(numberOfFakeResponses) : "");
            viewholder.removeButton.setVisibility(numberOfFakeResponses <= 0 ? View.GONE : View.VISIBLE);

            // Remove clears this regex's fake responses and reloads, which also refreshes the
            // export button.
            viewholder.removeButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    APIDebuggerInterceptor.removeTest(currentMethodRegex);
                    reload();
                }
            });

            viewholder.isActiveIndicator.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Toggling activation keeps the responses, so the rows are only redrawn and
                    // the order is unchanged.
                    APIDebuggerInterceptor.changeTestActivationState(currentMethodRegex);
                    notifyDataSetChanged();
                }
            });

            // Rows whose method name has saved Firebase responses get an orange background.
            // Tapping them offers a choice between device files and Firebase.
            final boolean isFirebaseResponseEnabled = (firebaseSavedResponses.containsKey(method.getName()));

            viewholder.textViewsWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Must be set before the picker or Firebase flow starts, because
                    // onActivityResult and toResponseObject read it to choose the endpoint and
                    // response type.
                    selectedMethodHolder = currentMethodHolder;

                    if (isFirebaseResponseEnabled){

                        APIDebuggerSelectSourceBottomSheetFragment.newInstance(new APIDebuggerSelectSourceBottomSheetFragment.OnClickListener() {
                            @Override
                            public void onDeviceClick() {
                                openFileSelection();
                            }

                            @Override
                            public void onFirebaseClick() {


                                // A single saved response is attached directly without a picker;
                                // more than one opens openFirebaseSelection.
                                if (firebaseSavedResponses.get(selectedMethodHolder.getMethod().getName()).size() == 1) {

                                    FirebaseSavedResponse firebaseResponse = firebaseSavedResponses.get(selectedMethodHolder.getMethod().getName()).get(0);
                                    ResponseObject responseObject = toResponseObject(firebaseResponse.getJsonObject().toString());
                                    ArrayList<ResponseObjectWrapper> objectsList = new ArrayList<>();
                                    objectsList.add(new ResponseObjectWrapper(responseObject, firebaseResponse.getName(), firebaseResponse.getGroupName()));

                                    APIDebuggerInterceptor.addTests(getRegexFromEndpoint(mAdapter.selectedMethodHolder.getMethodString()), objectsList);
                                    if (mAdapter != null) {
                                        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                                            @Override
                                            public void onChanged() {
                                                super.onChanged();

                                                nestedScrollView.scrollTo(0,0);
                                                mAdapter.unregisterAdapterDataObserver(this);
                                            }
                                        });
                                        mAdapter.reload();
                                    }
                                } else {

                                    openFirebaseSelection(selectedMethodHolder, firebaseSavedResponses.get(selectedMethodHolder.getMethod().getName()));
                                }
                            }
                        }).show(getActivity().getSupportFragmentManager(), "APIDebuggerSelectSourceBottomSheetFragment");
                    } else {
                        openFileSelection();
                    }
                }
            });

            viewholder.itemWrapper.setBackgroundColor(getContext().getResources().getColor(isFirebaseResponseEnabled ? R.color.debugger_orange : android.R.color.transparent));
        }

        /**
         * Below Honeycomb only the legacy android.text.ClipboardManager exists; newer versions set
         * a ClipData with a plain-text label.
         */
        private void setClipboard(String text) {

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", text);
                clipboard.setPrimaryClip(clip);
            }
        }

        /**
         * Allows several files, and onActivityResult adds them all to selectedMethodHolder's
         * endpoint. The fragment's startActivityForResult is used, so the result arrives in the
         * fragment's onActivityResult.
         */
        private void openFileSelection() {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, PICKFILE_RESULT_CODE);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return this.sortedMap != null ? sortedMap.size() : 0;
        }

        /**
         * Used after tests are added or removed. Applying an empty query again re-sorts, so
         * methods that just gained fake responses move up; with a query, the order of getMethods
         * is kept. The export button's enabled state is refreshed too.
         */
        public void reload() {

            //just reload with the current filter
            filter(filteredText);
            initExportButton(getView());
        }

        /**
         * A null or empty query restores all methods, re-sorted. Otherwise it keeps methods whose
         * name or path contains the query, ignoring case: "User" matches getUser and "users/{id}".
         * The filtered list is not re-sorted.
         */
        public void filter(String query) {

            filteredText = query;
            if (TextUtils.isEmpty(query)) {

                sortMethods();
                notifyDataSetChanged();
            } else {

                String lowerCaseQuery = filteredText.toLowerCase();
                ArrayList<MethodHolder> methodsFiltered = new ArrayList<>();
                for (MethodHolder mh : getMethods){

                    String currentMethodString = mh.getMethodString();
                    if ( mh.getMethod().getName().toLowerCase().contains(lowerCaseQuery) ||
                            currentMethodString.toLowerCase().contains(lowerCaseQuery) )
                    {
                        methodsFiltered.add(mh);
                    }
                }
                this.sortedMap = new LinkedHashSet<>(methodsFiltered);
                notifyDataSetChanged();
            }
        }
    }
}
