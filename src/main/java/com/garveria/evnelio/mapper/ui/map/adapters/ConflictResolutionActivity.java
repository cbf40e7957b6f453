/*
 * Shows the user the list of rejected mutations for one site, one row per conflict with a device
 * icon and the client and server serials, and lets them pick which map wins. onCreate reads the
 * site id, the rejected mutations and the high-contrast flag from the launch intent or the saved
 * state. It then runs initUI, which builds the toolbar, the header and a RecyclerView whose
 * adapter shares mListOfConflicts, and then fillConflicts, which fills that list. "Use mine" asks
 * for confirmation and returns RESULT_OK with USE_MY_MAP set. "Use server" closes the screen
 * without calling setResult. Both choices log analytics events.
 */
package com.garveria.evnelio.mapper.ui.map.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.models.map.PhysicalLayout;
import com.garveria.evnelio.mapper.models.react.RejectedMutation;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.utils.D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConflictResolutionActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String MERGE_CONFLICTS_SITE_ID = "MERGE_CONFLICTS_SITE_ID";
    public static final String MERGE_CONFLICTS_SERVER_VERSION = "MERGE_CONFLICTS_SERVER_VERSION";
    public static final String MERGE_CONFLICTS_PUBLISH_MODE = "MERGE_CONFLICTS_PUBLISH_MODE";
    public static final String MERGE_CONFLICTS_TOTAL_NUM_OF_CONFLICTS = "MERGE_CONFLICTS_TOTAL_NUM_OF_CONFLICTS";
    public static final String MERGE_CONFLICTS_INVERTER_CONFLICTS = "MERGE_CONFLICTS_INVERTER_CONFLICTS";
    public static final String MERGE_CONFLICTS_GROUP_CONFLICTS = "MERGE_CONFLICTS_GROUP_CONFLICTS";
    /**
     * Result extra key: resolveConflicts writes the chosen flag under it into the intent returned
     * to the caller.
     */
    public static final String USE_MY_MAP = "USE_MY_MAP";
    /**
     * Key for the ArrayList of RejectedMutation, used both as the launch extra and in the saved
     * instance state.
     */
    public static final String REJECTED_MUTATIONS = "REJECTED_MUTATIONS";
    /**
     * Key for the high-contrast flag, read from the intent or the saved state with a default of
     * false.
     */
    public static final String HIGH_CONTRAST_MODE = "HIGH_CONTRAST_MODE";
    public static PhysicalLayout sMergedLayout;
    public static PhysicalLayout sServerLayout;
    /**
     * Header column titles, found and coloured in initRecyclerViewHeader.
     */
    public TextView mClientSerialTitle;
    public TextView mServerSerialTitle;
    public TextView mDeviceImageTitle;

    private Button mUseMineButton;
    private Button mUseServerButton;
    private RecyclerView mRecyclerView;

    /**
     * The same list instance is handed to ConflictsAdapter, so adding to it and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<ConflictItem> mListOfConflicts = new ArrayList<>();
    private ConflictsAdapter mConflictsAdapter;
    private TextView mConflictTitleTextView;
    /**
     * Must be set before initUI runs, because initUI and each new view holder pick their colours
     * from it.
     */
    private boolean mIsInHighContrastMode;
    private LinearLayout mLayoutContainer;
    private LinearLayout mHeaderLayoutContainer;
    private ScrollView mScrollviewContainer;
    private String mSiteId;
    /**
     * Number of rejected mutations, sent as the event value in both analytics calls for "Resolve
     * with my map".
     */
    private long mTotalNumOfConflicts;
    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Source data for the rows, kept so onSaveInstanceState can store it across recreation.
     */
    private ArrayList<RejectedMutation> rejectedMutations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conflict_resolution_activity);
        mTracker = TrackerManager.getInstance().getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        D.m("In ConflictResolutionActivity");

        // A null savedInstanceState means a fresh launch, so the values come from the intent;
        // otherwise they come from the bundle written by onSaveInstanceState. In both branches the
        // list must be present, since size() is called on it at once.
        if (null == savedInstanceState) {
            mSiteId = getIntent().getStringExtra(MERGE_CONFLICTS_SITE_ID);
            rejectedMutations = getIntent().getParcelableArrayListExtra(REJECTED_MUTATIONS);
            mIsInHighContrastMode = getIntent().getBooleanExtra(HIGH_CONTRAST_MODE, false);
            mTotalNumOfConflicts = rejectedMutations.size();
        } else {
            mSiteId = savedInstanceState.getString(MERGE_CONFLICTS_SITE_ID);
            rejectedMutations = savedInstanceState.getParcelableArrayList(REJECTED_MUTATIONS);
            // The count is recomputed from the restored list rather than read from the bundle.
            mTotalNumOfConflicts = rejectedMutations.size();
            mIsInHighContrastMode = savedInstanceState.getBoolean(HIGH_CONTRAST_MODE, false);
        }

        // initUI creates mConflictsAdapter, so it has to run before fillConflicts, which calls
        // notifyDataSetChanged on it.
        initUI();
        fillConflicts();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(MERGE_CONFLICTS_SITE_ID, mSiteId);
        outState.putLong(MERGE_CONFLICTS_TOTAL_NUM_OF_CONFLICTS, mTotalNumOfConflicts);
        outState.putBoolean(HIGH_CONTRAST_MODE, mIsInHighContrastMode);
        // The whole mutation list is stored so the rows can be rebuilt after a configuration
        // change or process recreation.
        outState.putParcelableArrayList(REJECTED_MUTATIONS, rejectedMutations);
        // call superclass to save any view hierarchy
        super.onSaveInstanceState(outState);
    }

    /**
     * Turns each mutation into a row: isPanel is the negation of isInverter, the new serial is the
     * client column and the old serial is the server column. For example, an inverter mutation
     * with new "A" and old "B" becomes ConflictItem(false, "A", "B"), which is drawn with the
     * inverter icon.
     */
    private void fillConflicts() {
        for (RejectedMutation rejectedMutation : rejectedMutations) {
            ConflictItem conflictItem = new ConflictItem(!rejectedMutation.isInverter(), rejectedMutation.getNewSerial(), rejectedMutation.getOldSerial());
            mListOfConflicts.add(conflictItem);
        }

        mConflictsAdapter.notifyDataSetChanged();
    }

    private void adjustScrollViewHeight() {
        mScrollviewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mScrollviewContainer.removeAllViews();
        mScrollviewContainer.addView(mRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mScrollviewContainer.requestLayout();
    }

    private void initUI() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(LocalizationManager.getInstance().getString("API_MAP_Parallel_Conflicts_Title"));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        mUseMineButton = (Button) findViewById(R.id.btn_use_mine);
        mUseMineButton.setText(LocalizationManager.getInstance().getString("API_MAP_Parallel_Conflicts_Resolve_With_My_Map"));
        mUseServerButton = (Button) findViewById(R.id.btn_use_server);
        mUseServerButton.setText(LocalizationManager.getInstance().getString("API_MAP_Parallel_Conflicts_Resolve_With_Server_map"));
        mLayoutContainer = (LinearLayout) findViewById(R.id.layout_container);
        // The container background and the title text use the two map colours in opposite order,
        // so the text stays readable in either mode.
        mLayoutContainer.setBackgroundColor(ContextCompat.getColor(this, mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));
        mConflictTitleTextView = (TextView) findViewById(R.id.conflicts_title_text_view);
        mConflictTitleTextView.setTextColor(ContextCompat.getColor(this, mIsInHighContrastMode ? R.color.map_background : R.color.map_background_high_contrast));
        mConflictTitleTextView.setText(LocalizationManager.getInstance().getString("API_MAP_Parallel_Conflict_Description"));


        // Get a reference to the ScrollView
        mScrollviewContainer = (ScrollView) findViewById(R.id.conflicts_scroll_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.conflicts_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // create the divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The header views live in the activity layout, not in the adapter, so they are set up
        // here once.
        initRecyclerViewHeader();

        // Clearing before the adapter is created keeps fillConflicts from appending to rows that
        // are already there.
        mListOfConflicts.clear();
        mConflictsAdapter = new ConflictsAdapter(mListOfConflicts);
        mRecyclerView.setAdapter(mConflictsAdapter);

        // The activity itself handles both buttons, and onClick tells them apart by identity.
        mUseMineButton.setOnClickListener(this);
        mUseServerButton.setOnClickListener(this);
    }

    private void initRecyclerViewHeader() {
        mDeviceImageTitle = (TextView) findViewById(R.id.device_image_title);
        mClientSerialTitle = (TextView) findViewById(R.id.client_serial_title);
        mServerSerialTitle = (TextView) findViewById(R.id.server_serial_title);
        mHeaderLayoutContainer = (LinearLayout) findViewById(R.id.conflict_row_header_container);

        mDeviceImageTitle.setText(LocalizationManager.getInstance().getString("API_MAP_Parallel_Conflicts_Component_Header"));
        mClientSerialTitle.setText(LocalizationManager.getInstance().getString("API_MAP_Parallel_Conflicts_Client_SN_Header"));
        mServerSerialTitle.setText(LocalizationManager.getInstance().getString("API_MAP_Parallel_Conflicts_Server_SN_Header"));

        // The header uses its own background colour in normal mode and the high-contrast map
        // colour otherwise. The serial titles take the opposite colour so they contrast with it.
        mHeaderLayoutContainer.setBackgroundColor(ContextCompat.getColor(MapperApplication.get(), mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.conflicts_header_background));
        mClientSerialTitle.setTextColor(ContextCompat.getColor(MapperApplication.get(), !mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));
        mServerSerialTitle.setTextColor(ContextCompat.getColor(MapperApplication.get(), !mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));
        mDeviceImageTitle.setTextColor(ContextCompat.getColor(MapperApplication.get(), mIsInHighContrastMode ? R.color.map_background : R.color.map_background_high_contrast));
    }

    /**
     * Empty on purpose in effect: the back key does nothing, so the screen can only be left
     * through one of the two buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // One bundle is shared by the dialog callbacks, which add their own label before logging
        // it.
        Bundle bundle = new Bundle();
        if (v == mUseMineButton) {
            new MaterialDialog.Builder(this)
                    .titleColor(Color.BLACK)
                    .content(LocalizationManager.getInstance().getString("API_Mapper_Use_Phone_Map_Message__MAX_200"))
                    .contentColor(Color.BLACK)
                    .positiveText(LocalizationManager.getInstance().getString("API_YES"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // finish() only schedules the close, so the analytics calls after it
                            // still run in this callback.
                            resolveConflicts(true);
                            // The site id is the event label and the conflict count is the value.
                            mTracker.send(new HitBuilders.EventBuilder("Conflict Resolution", "Resolve with my map").setLabel(mSiteId).setValue(mTotalNumOfConflicts).build());
                            bundle.putString("label", "Resolve with my map");
                            bundle.putString("info", "" + mSiteId);
                            bundle.putLong(FirebaseAnalytics.Param.VALUE, mTotalNumOfConflicts);
                            mFirebaseAnalytics.logEvent("Conflict_Resolution", bundle);
                            D.m("Conflicts were resolved with the user map");
                        }
                    })
                    .negativeText(LocalizationManager.getInstance().getString("API_NO"))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Declining only logs a "Cancel" event and keeps the user on the
                            // conflict screen.
                            bundle.putString("label", "Cancel");
                            mFirebaseAnalytics.logEvent("Conflict_Resolution", bundle);
                        }
                    })
                    .show();
        } else if (v == mUseServerButton) {
            // The server choice logs the same "Cancel" label and closes without calling setResult,
            // so the caller gets none of the extras that resolveConflicts sets.
            bundle.putString("label", "Cancel");
            mFirebaseAnalytics.logEvent("Conflict_Resolution", bundle);
            D.m("Conflicts were resolved with server map");
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button goes through onBackPressed, so it is ignored as well.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds the flag to this activity's own launch intent and returns that intent. The caller
     * therefore gets back its original extras plus USE_MY_MAP.
     */
    private void resolveConflicts(boolean useMyMap) {
        getIntent().putExtra(USE_MY_MAP, useMyMap);

        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * One table row: the device kind and the serial from each side. An empty or null serial marks
     * a side where the device was deleted.
     */
    private class ConflictItem {

        boolean isPanel;
        String clientSerial;
        String serverSerial;

        public ConflictItem(boolean isPanel, String clientSerial, String serverSerial) {
            this.isPanel = isPanel;
            this.clientSerial = clientSerial;
            this.serverSerial = serverSerial;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (null == obj || !(obj instanceof ConflictItem)) {
                return false;
            }

            ConflictItem conflictItem = (ConflictItem) obj;
            // TextUtils.equals treats two nulls as equal, so rows that have a deleted serial on
            // the same side can still compare equal.
            return isPanel == conflictItem.isPanel && TextUtils.equals(conflictItem.clientSerial, clientSerial) && TextUtils.equals(conflictItem.serverSerial, serverSerial);
        }

        @Override
        public int hashCode() {
            // The hash is built from the concatenated serials, with null as "", and ignores
            // isPanel. Equal items still hash the same, while ("A","BC") and ("AB","C") only
            // collide.
            return (clientSerial == null ? "" : clientSerial).toString().concat((serverSerial == null ? "" : serverSerial).toString()).hashCode();
        }
    }

    /**
     * Binds ConflictItems to rows inflated from conflict_item. It reads the high-contrast flag of
     * the enclosing activity when each holder is created.
     */
    public class ConflictsAdapter extends RecyclerView.Adapter<ConflictsAdapter.ConflictItemViewHolder> {

        private List<ConflictItem> mConflictsList;

        public ConflictsAdapter(List<ConflictItem> list) {
            mConflictsList = list;
        }

        @Override
        public ConflictItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.conflict_item, parent, false);

            return new ConflictItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ConflictItemViewHolder holder, int position) {
            bindConflictItem(holder, getItem(position));
        }

        private void bindConflictItem(ConflictItemViewHolder holder, ConflictItem conflictItem) {
            // Panels get the vertical panel drawable and inverters the inverter drawable, loaded
            // through the application context.
            holder.mDeviceImage.setImageDrawable(ContextCompat.getDrawable(MapperApplication.get().getApplicationContext(), conflictItem.isPanel ? R.drawable.vertical_panel : R.drawable.inverter_new));

            // An empty or null client serial is replaced by the localized "deleted" text and drawn
            // in bold. Present serials are shortened by getTextForSerial and drawn in normal
            // weight.
            boolean isClientSerialEmpty = TextUtils.isEmpty(conflictItem.clientSerial);
            holder.mClientSerial.setText(isClientSerialEmpty ? LocalizationManager.getInstance().getString("API_MAP_Parallel_Conflicts_SN_Deleted") : getTextForSerial(conflictItem.clientSerial));
            holder.mClientSerial.setTypeface(null, isClientSerialEmpty ? Typeface.BOLD : Typeface.NORMAL);

            boolean isServerSerialEmpty = TextUtils.isEmpty(conflictItem.serverSerial);
            holder.mServerSerial.setText(isServerSerialEmpty ? LocalizationManager.getInstance().getString("API_MAP_Parallel_Conflicts_SN_Deleted") : getTextForSerial(conflictItem.serverSerial));
            holder.mServerSerial.setTypeface(null, isServerSerialEmpty ? Typeface.BOLD : Typeface.NORMAL);
        }

        /**
         * Splits on commas. With exactly two parts, each part is cut to its last 13 characters,
         * upper-cased by %S and placed on its own line. For example, "1234567890ABCDEF,xyz"
         * becomes "4567890ABCDEF\nXYZ". Any other count keeps the whole string, cut to its last 13
         * characters and not upper-cased. Since split drops trailing empty parts, "A," counts as
         * one part and is returned as "A,".
         */
        private String getTextForSerial(String serial) {
            List<String> serialList = Arrays.asList(serial.split(","));

            if (serialList.size() == 2) {
                String serial1 = serialList.get(0);
                String serial2 = serialList.get(1);

                if (serial1.length() > 13) {
                    serial1 = serial1.substring(serial1.length() - 13);
                }

                if (serial2.length() > 13) {
                    serial2 = serial2.substring(serial2.length() - 13);
                }

                return String.format("%S\n%S", serial1, serial2);
            } else {

                return serial.length() > 13 ? serial.substring(serial.length() - 13) : serial;
            }
        }

        private ConflictItem getItem(int position) {
            // Reads the activity's list directly, which is the same object as mConflictsList
            // because initUI passes it in.
            return mListOfConflicts.get(position);
        }

        @Override
        public int getItemCount() {
            // The null guard gives zero rows if the adapter was built without a list.
            return mConflictsList != null ? mConflictsList.size() : 0;
        }

        /**
         * Caches the row views so binding does not repeat findViewById. Colours are fixed once
         * here, because they depend only on the contrast mode and not on the row.
         */
        public class ConflictItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView mDeviceImage;
            public TextView mClientSerial;
            public TextView mServerSerial;
            private LinearLayout mLayoutContainer;

            public ConflictItemViewHolder(View itemView) {
                super(itemView);

                //hold views
                mDeviceImage = (ImageView) itemView.findViewById(R.id.device_image);
                mClientSerial = (TextView) itemView.findViewById(R.id.client_serial);
                mServerSerial = (TextView) itemView.findViewById(R.id.server_serial);
                // This id is looked up inside the inflated row, so it refers to the row's own
                // container and not to the header in the activity layout.
                mLayoutContainer = (LinearLayout) itemView.findViewById(R.id.conflict_row_header_container);

                mClientSerial.setTextColor(ContextCompat.getColor(MapperApplication.get(), !mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));
                mServerSerial.setTextColor(ContextCompat.getColor(MapperApplication.get(), !mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));
                // The row background uses the opposite map colour from the serial text, so the
                // text stays readable in both modes.
                mLayoutContainer.setBackgroundColor(ContextCompat.getColor(MapperApplication.get(), !mIsInHighContrastMode ? R.color.map_background : R.color.map_background_high_contrast));
            }
        }
    }
}
