/*
 * Shows the API responses captured by APIDebuggerInterceptor in a bottom sheet where the user can
 * search, select, remove, share them as a zip, open one in a viewer or save one to storage. initUI
 * creates the adapter with an empty list and posts the real load from the interceptor. Search text
 * goes to the adapter's filter, and each reload keeps only the selections still present before
 * reapplying the last filter. The adapter's selection list decides edit mode for every row and
 * whether share-all is enabled, which initShareAllButton re-evaluates after each change. A
 * download that needs storage permission is parked in the adapter's savedResponse and retried from
 * onRequestPermissionsResult, while a broadcast receiver live between onResume and onPause flashes
 * the refresh button when new responses arrive.
 */
package com.evnelio.common.ui.api_debugger;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.ui.SnackBarBuilder;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.utils.ZipHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class APISnifferBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = APISnifferBottomSheetFragment.class.getSimpleName();
    private NestedScrollView nestedScrollView;
    private EditText searchEditText;
    private Button refreshButton;
    private Button clearAllButton;
    private APISnifferAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Request code passed to requestPermissions in downloadFile and matched in
     * onRequestPermissionsResult; it only has to be distinct from other request codes this
     * fragment uses.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 332;
    private FrameLayout progressBarWrapper;
    /**
     * Created once per fragment instance, so the object registered in onResume is the same one
     * unregistered in onPause.
     */
    private OnCapturedResponseReceiver onCapturedResponseReceiver = new OnCapturedResponseReceiver();

    /**
     * Intent action the receiver listens for; such a broadcast only flashes the refresh button and
     * updates its count, it does not reload the list.
     */
    public static final String CAPTURED_RESPONSE = "captured_response";

    private AppCompatCheckBox keepActiveCheckbox;

    public static APISnifferBottomSheetFragment newInstance() {
        APISnifferBottomSheetFragment fragment = new APISnifferBottomSheetFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, for the theme to take
        // effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_bottom_sheet_api_sniffer, container, false);
        initUI(rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Only touches outside the sheet are ignored; the back key and dismiss() still close it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    private void initUI(View rootView) {
        Button debuggerButton = rootView.findViewById(R.id.interceptor_button);
        Button errorsGenButton = rootView.findViewById(R.id.errors_gen_button);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
        searchEditText = rootView.findViewById(R.id.search_edit_text);
        refreshButton = rootView.findViewById(R.id.refresh_button);
        clearAllButton = rootView.findViewById(R.id.clear_button);
        keepActiveCheckbox = rootView.findViewById(R.id.keep_active_checkbox);
        progressBarWrapper = rootView.findViewById(R.id.progress_bar_wrapper);

        // Opens the debugger sheet and closes this one; getActivity() is dereferenced, so this
        // relies on the fragment still being attached when clicked.
        debuggerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                APIDebuggerBottomSheetFragment.newInstance().show(getActivity().getSupportFragmentManager(), APIDebuggerBottomSheetFragment.class.getSimpleName());
                dismiss();
            }
        });

        // Same hand-off as the debugger button, but to the errors generator sheet.
        errorsGenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                APIErrorsGenBottomSheetFragment.newInstance().show(getActivity().getSupportFragmentManager(), APIErrorsGenBottomSheetFragment.class.getSimpleName());
                dismiss();
            }
        });

        // The checkbox starts from the interceptor's stored flag, and the listener is added only
        // afterwards, so setting the initial state does not write it back.
        keepActiveCheckbox.setChecked(APIDebuggerInterceptor.ShouldKeepActiveOnTermination());
        keepActiveCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                APIDebuggerInterceptor.SetShouldKeepActiveOnTermination(isChecked);
            }
        });

        // The list sits inside a NestedScrollView, so its own nested scrolling is off and the
        // outer view scrolls; size is not fixed because reload and filter change the item count.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Starts empty so the sheet can appear before the captured responses are read; the real
        // load is posted below.
        mAdapter = new APISnifferAdapter(new ArrayList<APIDebuggerInterceptor.SavedResponse>());
        recyclerView.setAdapter(mAdapter);

        // Runs after the view is attached and laid out, while the progress overlay is still
        // visible, then hides it. The label counts the interceptor's whole list, not the filtered
        // rows, e.g. 12 captured with a filter matching 3 still reads "Refresh (12)".
        rootView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.reload(APIDebuggerInterceptor.getCapturedResponses());
                refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
                progressBarWrapper.setVisibility(View.GONE);
            }
        });

        // Must run after mAdapter is assigned, since it reads the selection count; later selection
        // changes and reloads call it again to refresh the enabled state.
        initShareAllButton(rootView);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters with the whole current text; clearing the field shows every
                // row again.
                if (mAdapter != null) {
                    mAdapter.filter(s.toString());
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the interceptor's list; selected responses no longer in it are dropped
                // and the current filter is applied again.
                mAdapter.reload(APIDebuggerInterceptor.getCapturedResponses());
                refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
            }
        });

        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the store first so both the label and the reload read the emptied state;
                // reload then drops any selection not in the returned list.
                APIDebuggerInterceptor.clearCapturedResponses();
                refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
                mAdapter.reload(APIDebuggerInterceptor.getCapturedResponses());
            }
        });
    }

    private void initShareAllButton(View rootView){
        // Needed because the adapter constructor calls reload, which calls this with getView(),
        // and getView() is still null inside onCreateView while mAdapter is unassigned.
        if (rootView == null) return;

        Button shareAllButton = rootView.findViewById(R.id.share_all_button);

        // Enabled only while at least one response is selected; replacing the click listener on
        // each call is harmless because it reads the selection only when OK is pressed.
        shareAllButton.setEnabled(mAdapter.getSelectedCount() > 0);
        shareAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Default base name is "captured_responses_" followed by the current epoch
                // milliseconds; ".zip" is appended in shareResponses, so the user edits the name
                // without an extension.
                final String defaultFileName = "captured_responses_" + System.currentTimeMillis();

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
                builder.setTitle("Select zip file name");

                // Set up the input
                final EditText input = new EditText(getContext());
                // Specify the type of input expected
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setText(defaultFileName);

                builder.setView(input);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field falls back to the default name; whitespace-only text is
                        // used as typed.
                        String selectedFinalFileName = defaultFileName;
                        if (!input.getText().toString().isEmpty()) {
                            selectedFinalFileName = input.getText().toString();
                        }

                        // Passes the adapter's live selection list, not a copy.
                        mAdapter.shareResponses(mAdapter.getSelectedCapturedResponses(), selectedFinalFileName);

                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {

                // savedResponse holds the response whose download was waiting on this prompt;
                // without it there is nothing to retry.
                if (mAdapter.savedResponse == null) return;

                // Any denial abandons the retry and leaves savedResponse in place; the next
                // downloadFile call that lacks permission overwrites it.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) return;
                }
                // An empty grantResults, as from an interrupted request, also reaches here;
                // downloadFile rechecks both permissions and asks again if they are still missing.
                mAdapter.downloadFile(mAdapter.savedResponse);
                mAdapter.savedResponse = null;
            }
        }
    }

    /**
     * Keeps three lists: the interceptor's captured list, the filtered view of it that the rows
     * show, and the user's selection, which survives filtering and reloads.
     */
    private class APISnifferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Held by reference exactly as passed to reload.
         */
        private ArrayList<APIDebuggerInterceptor.SavedResponse> capturedResponses = new ArrayList<>();
        /**
         * The same object as capturedResponses while no filter is set, otherwise a fresh list
         * built by filter.
         */
        private ArrayList<APIDebuggerInterceptor.SavedResponse> filteredCapturedResponses = new ArrayList<>();
        /**
         * A non-empty selection puts every row into edit mode, showing checkboxes and turning taps
         * into toggles.
         */
        private ArrayList<APIDebuggerInterceptor.SavedResponse> selectedCapturedResponses = new ArrayList<>();

        /**
         * Reapplied on every reload; null until the user types, which filter treats like an empty
         * string.
         */
        private String filteredText;

        /**
         * Response waiting for the storage permission result; set in downloadFile and cleared by
         * the fragment after a granted retry.
         */
        private APIDebuggerInterceptor.SavedResponse savedResponse;

        /**
         * Full date and time for older responses, time only for today's, chosen per row in
         * onBindViewHolder.
         */
        private final SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        private final SimpleDateFormat todaySimpleDateFormatter = new SimpleDateFormat("HH:mm:ss.SSS");

        public APISnifferAdapter(ArrayList<APIDebuggerInterceptor.SavedResponse> capturedResponses) {
            // Delegates to reload so the selection pruning and filtering run; at this point the
            // fragment has no view yet, so the share-all update returns early.
            reload(capturedResponses);
        }

        public void reload(ArrayList<APIDebuggerInterceptor.SavedResponse> capturedResponses) {
            this.capturedResponses = capturedResponses;

            // Copies the selection before clearing so it can be rebuilt in its old order with only
            // entries the new list contains, by equals. Example: selected [A, B], new list [B, C],
            // result [B].
            ArrayList<APIDebuggerInterceptor.SavedResponse>  tmpSelectedCapturedResponses = new ArrayList<>(selectedCapturedResponses);
            selectedCapturedResponses.clear();
            for (APIDebuggerInterceptor.SavedResponse selectedCapturedResponse : tmpSelectedCapturedResponses) {
                if (capturedResponses.contains(selectedCapturedResponse)) {
                    selectedCapturedResponses.add(selectedCapturedResponse);
                }
            }

            // Selection may have shrunk, so the share-all button's enabled state is recomputed.
            initShareAllButton(getView());
            filter(filteredText);
        }

        public void filter(String filterText) {
            filteredText = filterText;
            // TextUtils.isEmpty covers both null and "", so an unset filter shows the whole list
            // without copying it.
            if (TextUtils.isEmpty(filterText)) {
                filteredCapturedResponses = capturedResponses;
                notifyDataSetChanged();
                return;
            }

            ArrayList<APIDebuggerInterceptor.SavedResponse> capturedResponses = new ArrayList<>();
            // Case-insensitive substring match on the endpoint or the response body, e.g. "USER"
            // matches endpoint "/api/users".
            String lowerCaseFilterText = filteredText.toLowerCase();
            for (APIDebuggerInterceptor.SavedResponse report : this.capturedResponses) {
                if (report.getEndpoint().toLowerCase().contains(lowerCaseFilterText) || report.getResponse().toLowerCase().contains(lowerCaseFilterText)) {
                    capturedResponses.add(report);
                }
            }

            filteredCapturedResponses = capturedResponses;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_api_sniffer, parent, false);
            ViewHolder holder = new ViewHolder(view);

            // These visibilities are the same for every row, so they are set once per holder
            // rather than on each bind.
            holder.endpointTextView.setVisibility(View.VISIBLE);
            holder.isActiveIndicator.setVisibility(View.GONE);

            holder.removeButton.setVisibility(View.VISIBLE);
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Skips positions past the filtered list, leaving the row as it was.
            if (filteredCapturedResponses.size() <= position) return;

            final APIDebuggerInterceptor.SavedResponse savedResponse = filteredCapturedResponses.get(position);

            // Edit mode is read at bind time and captured by the listeners below;
            // notifyDataSetChanged after each selection change rebinds every row so they all see
            // the new mode.
            final boolean isInEditMode = !selectedCapturedResponses.isEmpty();

            String dateString = DateUtils.isToday(savedResponse.getTimeStamp()) ? todaySimpleDateFormatter.format(new Date(savedResponse.getTimeStamp()))
                    : simpleDateFormatter.format(new Date(savedResponse.getTimeStamp()));

            String code = savedResponse.getCode() + "";
            // Only 2xx codes are green; every other code, including 3xx, is red.
            int color = (savedResponse.getCode() >= 200 && savedResponse.getCode() < 300) ? R.color.debugger_dark_green : R.color.debugger_dark_red;

            Spannable textToDisplay = new SpannableString(dateString + " " + code + " - " + savedResponse.getDuration() + "ms");
            // Colors only the status code: it begins after the date and one space and spans the
            // code's length. Example: date "10:15:30.250" (12 chars) and code "404" give span 13
            // to 16.
            textToDisplay.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(color)), dateString.length() + 1, dateString.length() + 1 + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.statusTextView.setText(textToDisplay);
            viewHolder.endpointTextView.setText(savedResponse.getServerName() + ": " + savedResponse.getType() + ": " + savedResponse.getEndpoint());

            viewHolder.checkBox.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
            // Clears the previous listener before setChecked, otherwise reusing this holder would
            // toggle the selection of the response it was bound to before.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(selectedCapturedResponses.contains(savedResponse));
            // Toggles by current membership rather than using isChecked, so the checkbox and the
            // selection list cannot drift apart.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    handleCheckBoxLogic(savedResponse);
                }
            });

            viewHolder.textViewsWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap toggles this row's selection; otherwise it opens the
                    // response in a viewer.
                    if (isInEditMode) {
                        if (selectedCapturedResponses.contains(savedResponse)) {
                            selectedCapturedResponses.remove(savedResponse);
                        } else {
                            selectedCapturedResponses.add(savedResponse);
                        }
                        initShareAllButton(getView());

                        notifyDataSetChanged();
                    } else {
                        viewResponse(savedResponse);
                    }
                }
            });
            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Endpoint-derived name plus the response timestamp; the text file inside the
                    // zip uses the same base.
                    final String defaultFileName = APIDebuggerBottomSheetFragment.getRegexFolderName(savedResponse.getEndpoint()) + "_" + savedResponse.getTimeStamp();

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
                    builder.setTitle("Select zip file name");

                    // Set up the input
                    final EditText input = new EditText(getContext());
                    // Specify the type of input expected
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    input.setText(defaultFileName);

                    builder.setView(input);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String selectedFinalFileName = defaultFileName;
                            if (!input.getText().toString().isEmpty()) {
                                selectedFinalFileName = input.getText().toString();
                            }

                            shareResponse(savedResponse, selectedFinalFileName);

                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                }
            });
            viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFile(savedResponse);
                }
            });

            viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the interceptor store and the selection, then reloads from the
                    // store so filtered rows and the share-all state match.
                    APIDebuggerInterceptor.removeCapturedResponse(savedResponse);
                    selectedCapturedResponses.remove(savedResponse);
                    reload(APIDebuggerInterceptor.getCapturedResponses());
                    refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
                }
            });

            // Long press toggles selection; on an empty selection it adds the first item and so
            // switches all rows into edit mode. Returning true consumes the press so no click
            // follows.
            viewHolder.textViewsWrapper.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    handleCheckBoxLogic(savedResponse);
                    return true;
                }
            });
        }

        /**
         * Shared by the checkbox and long press; after toggling it refreshes share-all and rebinds
         * every row so checkboxes appear or disappear together.
         */
        private void handleCheckBoxLogic(APIDebuggerInterceptor.SavedResponse savedResponse){
            if (selectedCapturedResponses.contains(savedResponse)) {
                selectedCapturedResponses.remove(savedResponse);
            } else {
                selectedCapturedResponses.add(savedResponse);
            }
            initShareAllButton(getView());
            notifyDataSetChanged();
        }

        /**
         * Wraps one response in a list so single and multiple shares go through the same zip path.
         */
        private void shareResponse(APIDebuggerInterceptor.SavedResponse savedResponse, String fileName) {
            ArrayList<APIDebuggerInterceptor.SavedResponse> arrayList = new ArrayList<>();
            arrayList.add(savedResponse);

            shareResponses(arrayList, fileName);
        }

        /**
         * Writes each response to its own text file in the app's external files dir, replacing any
         * file of that name; a failed write skips only that response, and nothing is zipped if
         * every write fails.
         */
        private void shareResponses(ArrayList<APIDebuggerInterceptor.SavedResponse> savedResponses, String finalFileName) {
            ArrayList<File> files = new ArrayList<>();

            for (APIDebuggerInterceptor.SavedResponse savedResponse : savedResponses) {
                File file = null;
                try {
                    file = new File(getContext().getExternalFilesDir(null), APIDebuggerBottomSheetFragment.getRegexFolderName(savedResponse.getEndpoint()) + "_" + savedResponse.getTimeStamp() + ".txt");

                    if (file.exists()) {
                        file.delete();
                    }

                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // getBytes uses the platform default charset.
                        fos.write(savedResponse.getResponse().getBytes());
                    } finally {
                        // The stream is closed even when write throws; the IOException is then
                        // caught below and that file is left out.
                        fos.close();
                    }
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                    file = null;
                }

                if (file != null) {
                    files.add(file);
                }
            }

            if (!files.isEmpty()) {
                ZipHelper zipHelper = new ZipHelper();
                // Example: name "captured_responses_X" becomes "captured_responses_X.zip" in the
                // external files dir.
                String zipFilePath = getContext().getExternalFilesDir(null) + File.separator + finalFileName + ".zip";
                // Only when ZipHelper reports success is the zip path passed to Utils with the
                // app's provider authority.
                if (zipHelper.zip(files, zipFilePath)) {
                    Utils.createEmailOnlyChooserIntent("",
                            zipFilePath,
                            "Shared response from Android API debugger",
                            getContext().getPackageName() + ".provider");
                }
            }
        }

        /**
         * Always writes to the same "temp.txt", replacing it each time, then opens it with
         * ACTION_VIEW as plain text through a content URI.
         */
        private void viewResponse(APIDebuggerInterceptor.SavedResponse savedResponse) {
            File file = null;
            try {
                file = new File(getContext().getExternalFilesDir(null), "temp.txt");

                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(savedResponse.getResponse().getBytes());
                } finally {
                    fos.close();
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
                file = null;
            }

            if (file != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // The authority must match a FileProvider declared for this package, or
                // getUriForFile throws IllegalArgumentException.
                intent.setDataAndType(FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".provider",
                        file), "text/plain");

                // setFlags replaces all flags, so it comes before addFlags; the reverse order
                // would wipe the read grant.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        }

        public void downloadFile(final APIDebuggerInterceptor.SavedResponse savedResponse) {
            // Both storage permissions are required; if either is missing the response is parked
            // and both are requested, and onRequestPermissionsResult retries.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                this.savedResponse = savedResponse;
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

                return;
            }

            File file = null;
            try {
                // Saves into a "Saved Responses" folder under the debugger directory, created on
                // demand; a failed mkdirs surfaces as FileNotFoundException when opening the
                // stream, caught below.
                String directoryPath = APIDebuggerBottomSheetFragment.getDebuggerDirName(getContext()) + File.separator + "Saved Responses";
                File directory = new File(directoryPath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // Same endpoint-plus-timestamp name as the shared files, so saving again replaces
                // the earlier file.
                String fileName = APIDebuggerBottomSheetFragment.getRegexFolderName(savedResponse.getEndpoint()) + "_" + savedResponse.getTimeStamp() + ".txt";
                file = new File(directoryPath, fileName);

                if (file.exists()) {
                    file.delete();
                }

                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(savedResponse.getResponse().getBytes());
                } finally {
                    fos.close();
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
                file = null;
            }

            // Final copy so the Open button's listener can reference the file.
            final File finalFile = file;
            if (finalFile != null) {
                // Snackbar with a custom layout, shown at the top for the long duration and
                // attached to the fragment's view.
                SnackBarBuilder snackBarBuilder = SnackBarBuilder.Builder(getContext())
                        .layout(R.layout.snackbar_response_downloaded)
                        .background(R.color.debugger_darkest_gray)
                        .duration(SnackBarBuilder.LENGTH.LONG)
                        .setGravity(Gravity.TOP)
                        .build(getView());

                TextView primaryText = snackBarBuilder.getContentView().findViewById(R.id.primary_text);
                Button openButton = snackBarBuilder.getContentView().findViewById(R.id.open_button);

                // Shows the absolute path so the user can locate the saved file.
                primaryText.setText("Response saved to " + file.getAbsolutePath());

                openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the saved file the same way viewResponse opens its temp file.
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setDataAndType(FileProvider.getUriForFile(getContext(),
                                getContext().getPackageName() + ".provider",
                                finalFile), "text/plain");

                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    }
                });

                snackBarBuilder.show();
            } else {
                // Reached when any step of the write threw.
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public int getItemCount() {
            // Null check guards against filteredCapturedResponses ever being null, though reload
            // and filter always assign a list.
            if (filteredCapturedResponses != null) {
                return filteredCapturedResponses.size();
            } else {
                return 0;
            }
        }

        /**
         * Caches the row views looked up from the item layout so binding does not search the view
         * tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final View textViewsWrapper;
            private final TextView statusTextView;
            private final TextView endpointTextView;
            private final Button isActiveIndicator;
            private final ImageButton removeButton;
            private final ImageButton shareButton;
            private final ImageButton downloadButton;
            private final AppCompatCheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);

                textViewsWrapper = itemView.findViewById(R.id.text_views_wrapper);

                statusTextView = itemView.findViewById(R.id.status_text_view);
                endpointTextView = itemView.findViewById(R.id.endpoint_text_view);

                isActiveIndicator = itemView.findViewById(R.id.is_active_indicator);

                removeButton = itemView.findViewById(R.id.remove_button);
                shareButton = itemView.findViewById(R.id.share_button);
                downloadButton = itemView.findViewById(R.id.download_button);

                checkBox = itemView.findViewById(R.id.check_box);
            }
        }

        /**
         * Read by initShareAllButton to decide whether share-all is enabled.
         */
        public int getSelectedCount() {
            return selectedCapturedResponses.size();
        }

        /**
         * Returns the live list, so callers that change it change the selection itself.
         */
        public ArrayList<APIDebuggerInterceptor.SavedResponse> getSelectedCapturedResponses() {
            return selectedCapturedResponses;
        }
    }

    /**
     * Every show variant does nothing unless the interceptor's debugger flag is on, and records
     * this class's toString() (the name prefixed with "class ") as the last opened screen.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            super.show(manager, tag);
            APIDebuggerBottomSheetFragment.setLastOpenedScreen(APISnifferBottomSheetFragment.class.toString());
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Stays -1 when the sheet is not shown; otherwise it holds the value from super.show.
        int ret = -1;
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            APIDebuggerBottomSheetFragment.setLastOpenedScreen(APISnifferBottomSheetFragment.class.toString());
            ret = super.show(transaction, tag);
        }

        return ret;
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            super.showNow(manager, tag);
            APIDebuggerBottomSheetFragment.setLastOpenedScreen(APISnifferBottomSheetFragment.class.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with registration in onResume, so the receiver only runs while the fragment is
        // resumed; unregistering a receiver that is not registered throws.
        getActivity().unregisterReceiver(onCapturedResponseReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CAPTURED_RESPONSE);
        // Registered on the activity, which is why onPause unregisters it from the same activity.
        getActivity().registerReceiver(onCapturedResponseReceiver, intentFilter);
    }

    /**
     * Flashes the refresh button from blue to black and updates its count when a capture broadcast
     * arrives; the list itself reloads only when the user taps Refresh.
     */
    private class OnCapturedResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getResources needs an attached fragment, which holds because the receiver is
            // registered only between onResume and onPause.
            Integer colorFrom = getResources().getColor(android.R.color.holo_blue_dark);
            Integer colorTo = getResources().getColor(android.R.color.black);
            // ArgbEvaluator blends each color channel separately, so the text fades smoothly over
            // 1000 ms, slowing toward the end.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimation.setDuration(1000); // milliseconds
            colorAnimation.setInterpolator(new DecelerateInterpolator());

            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    refreshButton.setTextColor((int) animator.getAnimatedValue());
                }
            });

            refreshButton.clearAnimation();
            colorAnimation.start();

            // Shows the interceptor's new total while the rows still show the list loaded earlier.
            refreshButton.setText("Refresh (" + APIDebuggerInterceptor.getCapturedResponsesSize() + ")");
        }
    }
}
