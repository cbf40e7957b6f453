/*
 * Finds the API methods by reflection over the API classes registered with CommonInitializer and
 * shows them through APIErrorsGenAdapter. Error actions live in APIDebuggerInterceptor, keyed by
 * the regex that APIDebuggerBottomSheetFragment derives from a method's endpoint. The rows read
 * them on each bind, while the edit dialog, the indicator and the remove button write them and
 * then refresh the adapter. The search field narrows the list, and the two header buttons swap
 * this sheet for the debugger or sniffer sheet.
 */
package com.evnelio.common.ui.api_debugger;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.models.apiDebugger.ErrorAction;
import com.evnelio.common.models.apiDebugger.MethodHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Lists the API methods, like APIDebuggerBottomSheetFragment, to inject an error code, a delay or
 * both into every request whose URL matches a method's endpoint regex. Error code 0 only delays
 * the real call. The start/stop button turns the whole error generation on and off.
 */
public class APIErrorsGenBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Created in initUI. The search watcher, the start/stop button and the error dialog all use
     * it, so they rely on initUI having run first.
     */
    private APIErrorsGenAdapter mAdapter;

    public static APIErrorsGenBottomSheetFragment newInstance() {
        return new APIErrorsGenBottomSheetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bottom_sheet_api_errors_gen, container, false);
        initUI(rootView);
        return rootView;
    }

    private void initUI(View rootView) {
        Button debuggerButton = rootView.findViewById(R.id.interceptor_button);
        Button snifferButton = rootView.findViewById(R.id.sniffer_button);
        EditText searchEditText = rootView.findViewById(R.id.search_edit_text);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);

        debuggerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next sheet is shown through the activity's fragment manager, not this
                // fragment's, so this sheet's dismissal on the next line does not tie it to this
                // one.
                APIDebuggerBottomSheetFragment.newInstance().show(getActivity().getSupportFragmentManager(), APIDebuggerBottomSheetFragment.TAG);
                dismiss();
            }
        });

        snifferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APISnifferBottomSheetFragment.newInstance().show(getActivity().getSupportFragmentManager(), APISnifferBottomSheetFragment.TAG);
                dismiss();
            }
        });

        initStartStopButton(rootView);

        // With nested scrolling off, the list does not pass its scrolls on to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));
        // The methods are scanned once, here. Searching only narrows this fixed list.
        mAdapter = new APIErrorsGenAdapter(getAPIMethods());
        recyclerView.setAdapter(mAdapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the full list again from scratch. The adapter keeps the query
                // so that reload can apply it again.
                mAdapter.filter(s.toString());
            }
        });
    }

    private void initStartStopButton(final View rootView) {
        Button startStopButton = rootView.findViewById(R.id.start_stop_button);

        // The label names what a press will do: Suspend while generation is active, Activate while
        // it is off.
        startStopButton.setText(APIDebuggerInterceptor.getIsErrorGenActive() ? "Suspend" : "Activate");
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the interceptor's global flag, which this sheet reaches only through the
                // static getter and setter.
                APIDebuggerInterceptor.setIsErrorGenActive(!APIDebuggerInterceptor.getIsErrorGenActive());
                // Calls itself to relabel the button. The click listener is replaced rather than
                // added, since a view holds only one.
                initStartStopButton(rootView);
                // The row indicators show only while error generation is active.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The GET, POST and DELETE methods of the classes nested in each API class, as the debugger
     * sheet scans them.
     */
    private ArrayList<MethodHolder> getAPIMethods() {
        // The LinkedHashSet drops holders that compare equal and keeps scan order. A method
        // carrying more than one of the three annotations yields one holder per annotation.
        LinkedHashSet<MethodHolder> methods = new LinkedHashSet<>();
        // With no API classes registered, the list is empty and the sheet shows no rows.
        if (CommonInitializer.getInstance().getAPIClasses() != null) {
            for (Class aPIClass : CommonInitializer.getInstance().getAPIClasses()) {
                // Only the classes nested inside each API class are scanned, not the API class's
                // own methods. The outer class's simple name becomes the environment name on the
                // row.
                for (Class declaredClass : aPIClass.getDeclaredClasses()) {
                    for (Method method : declaredClass.getDeclaredMethods()) {
                        if (method.getAnnotation(GET.class) != null) {
                            methods.add(new MethodHolder(GET.class, method, aPIClass.getSimpleName()));
                        }
                        if (method.getAnnotation(POST.class) != null) {
                            methods.add(new MethodHolder(POST.class, method, aPIClass.getSimpleName()));
                        }
                        if (method.getAnnotation(DELETE.class) != null) {
                            methods.add(new MethodHolder(DELETE.class, method, aPIClass.getSimpleName()));
                        }
                    }
                }
            }
        }
        // Copied into a list because the adapter sorts it in place.
        return new ArrayList<>(methods);
    }

    /**
     * Edits the error action of one endpoint regex. Empty fields count as 0.
     */
    private void openErrorActionDialog(final String regex) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_api_error_action, null);
        final EditText errorCodeEditText = dialogView.findViewById(R.id.error_code_edit_text);
        final EditText delayEditText = dialogView.findViewById(R.id.delay_edit_text);

        // An existing action fills both fields with its values. Without one, the fields start as
        // the layout leaves them.
        ErrorAction errorAction = APIDebuggerInterceptor.getErrorAction(regex);
        if (errorAction != null) {
            errorCodeEditText.setText(String.valueOf(errorAction.getErrorCode()));
            delayEditText.setText(String.valueOf(errorAction.getDelay()));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setTitle(regex);
        builder.setView(dialogView);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String errorCode = errorCodeEditText.getText().toString();
                String delay = delayEditText.getText().toString();
                // The action is stored as enabled even if the earlier one was disabled. For
                // example, an empty code field and delay 1500 store code 0 with a 1500 ms delay.
                APIDebuggerInterceptor.addError(regex, new ErrorAction(regex, true,
                        errorCode.isEmpty() ? 0 : Integer.parseInt(errorCode),
                        delay.isEmpty() ? 0 : Long.parseLong(delay)));
                // reload sorts again, so a method that just got its first action moves up into the
                // group with actions.
                mAdapter.reload();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling writes nothing, so any existing action stays as it was.
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * The sheet opens only while the debugger is active, and each open records this class so
     * APIDebuggerBottomSheetFragment.ShowLastDebuggerScreen can reopen it.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // While the debugger is off, show does nothing and the recorded last screen is left
        // unchanged.
        if (APIDebuggerInterceptor.IsDebuggerActive) {
            super.show(manager, tag);
            APIDebuggerBottomSheetFragment.setLastOpenedScreen(APIErrorsGenBottomSheetFragment.class.toString());
        }
    }

    /**
     * Methods whose endpoint has an error action come first. A row's indicator is green while its
     * action is enabled and red while disabled, and a tap on it toggles the action.
     */
    private class APIErrorsGenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Sorted in place by each reload.
         */
        private final ArrayList<MethodHolder> allMethods;
        /**
         * The rows on screen. Each filter builds it anew from allMethods.
         */
        private ArrayList<MethodHolder> shownMethods = new ArrayList<>();
        /**
         * Null until the first search edit, and filter treats null as no query.
         */
        private String filteredText;

        public APIErrorsGenAdapter(ArrayList<MethodHolder> allMethods) {
            this.allMethods = allMethods;
            reload();
        }

        /**
         * Re-sorts by whether an error action exists and reapplies the current query, matching the
         * method name or its path case-insensitively.
         */
        public void reload() {
            Collections.sort(allMethods, new Comparator<MethodHolder>() {
                @Override
                public int compare(MethodHolder lhs, MethodHolder rhs) {
                    boolean lhsHasError = getErrorAction(lhs) != null;
                    boolean rhsHasError = getErrorAction(rhs) != null;
                    // Collections.sort is stable, so within each group the methods keep their
                    // earlier order. A method with an action compares as -1 against one without,
                    // which puts it first.
                    return lhsHasError == rhsHasError ? 0 : (lhsHasError ? -1 : 1);
                }
            });
            // filter also calls notifyDataSetChanged, so the new order is drawn.
            filter(filteredText);
        }

        public void filter(String query) {
            filteredText = query;
            shownMethods = new ArrayList<>();
            for (MethodHolder methodHolder : allMethods) {
                // For example, query "site" matches a method named getSites or a path containing
                // "/Site/", since both sides are lowercased before the compare.
                if (TextUtils.isEmpty(query)
                        || methodHolder.getMethod().getName().toLowerCase().contains(query.toLowerCase())
                        || methodHolder.getMethodString().toLowerCase().contains(query.toLowerCase())) {
                    shownMethods.add(methodHolder);
                }
            }
            notifyDataSetChanged();
        }

        private ErrorAction getErrorAction(MethodHolder methodHolder) {
            // Uses the same regex lookup as the rows and the dialog, so sort order and row state
            // agree.
            return APIDebuggerInterceptor.getErrorAction(APIDebuggerBottomSheetFragment.getRegexFromEndpoint(methodHolder.getMethodString()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_api_endpoint, parent, false);
            ViewHolder holder = new ViewHolder(view);

            // Hidden once per created view. No bind shows them again, so recycled rows stay
            // without them.
            holder.shareButton.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MethodHolder methodHolder = shownMethods.get(position);
            // Final so the three click listeners below act on this row's regex.
            final String regex = APIDebuggerBottomSheetFragment.getRegexFromEndpoint(methodHolder.getMethodString());
            ErrorAction errorAction = APIDebuggerInterceptor.getErrorAction(regex);
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.methodNameTextView.setText(methodHolder.getEnvironmentName() + ": " + methodHolder.getMethod().getName());
            String endpoint = methodHolder.getTypeAsString() + ": " + methodHolder.getMethodString();
            if (errorAction != null) {
                // For example, code 500 with delay 2000 adds "Error 500, delay 2000 ms", and code
                // 0 with delay 2000 adds only "delay 2000 ms".
                endpoint += "\n" + (errorAction.getErrorCode() != 0 ? "Error " + errorAction.getErrorCode() + ", " : "")
                        + "delay " + errorAction.getDelay() + " ms";
            }
            viewHolder.endpointTextView.setText(endpoint);

            // Shown only when this method has an action and generation is globally active.
            viewHolder.isActiveIndicator.setVisibility(errorAction != null && APIDebuggerInterceptor.getIsErrorGenActive() ? View.VISIBLE : View.GONE);
            // A row with no action would also get the red circle, but the line above hides its
            // indicator.
            viewHolder.isActiveIndicator.setBackgroundResource(errorAction != null && errorAction.getEnabled() ? R.drawable.debugger_circle_green : R.drawable.debugger_circle_red);
            viewHolder.removeButton.setVisibility(errorAction != null ? View.VISIBLE : View.GONE);

            // The listeners are set again on every bind, so a recycled row always acts on the
            // regex it shows now.
            viewHolder.isActiveIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A toggle does not change whether an action exists, so the rows are redrawn
                    // without sorting again.
                    APIDebuggerInterceptor.changeErrorActivationState(regex);
                    notifyDataSetChanged();
                }
            });

            viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    APIDebuggerInterceptor.removeError(regex);
                    // reload sorts again, so the method drops back among those without an action.
                    reload();
                }
            });

            viewHolder.textViewsWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the text area edits the action, or creates one if the method has
                    // none.
                    openErrorActionDialog(regex);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownMethods.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View textViewsWrapper;
            private final TextView methodNameTextView;
            private final TextView endpointTextView;
            private final Button isActiveIndicator;
            private final ImageButton removeButton;
            private final ImageButton shareButton;
            private final ImageButton downloadButton;

            /**
             * One holder type serves every row. The item layout must contain all seven ids, since
             * each view is looked up by id here.
             */
            ViewHolder(View itemView) {
                super(itemView);
                textViewsWrapper = itemView.findViewById(R.id.text_views_wrapper);
                methodNameTextView = itemView.findViewById(R.id.method_name_text_view);
                endpointTextView = itemView.findViewById(R.id.endpoint_text_view);
                isActiveIndicator = itemView.findViewById(R.id.is_active_indicator);
                removeButton = itemView.findViewById(R.id.remove_button);
                shareButton = itemView.findViewById(R.id.share_button);
                downloadButton = itemView.findViewById(R.id.download_button);
            }
        }
    }
}
