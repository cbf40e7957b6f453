/*
 * Lets the user choose a billing cycle type (one of the strings "calendarMonths", "rollingMonths"
 * or "rollingDays"), a start date and a repeat interval for a site, then uploads the choice and
 * hands it back to the calling screen. onCreate takes its inputs from the saved instance state or
 * from the launching intent, and initUI fills the views from them through setBillingCycleValue,
 * initSelectionPicker, setBillingStartPeriodDateAndTitle and initEveryBillingSection.
 * mBillingState, mPickerTimeCalendar and mBillingCycleData are shared by all these methods and are
 * edited in place by clicks, date changes and list taps. Saving validates the date, fills the
 * dates in mBillingCycleData, sends it through the site service with retry, and on success
 * finishes with the data attached to the result.
 */
package com.evnelio.common.charts.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.charts.adapters.BillingCycleIntervalAdapter;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.fieldOverview.BillingPeriodFieldOverview;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for every tappable row and the save button, so all taps
 * go through onClick.
 */
public class BillingCycleActivity extends AppCompatActivity implements View.OnClickListener {
    // region Constants
    public static final String ARG_ENERGY_SPAN = "arg_energy_span";
    /**
     * Key used for the cycle data in three places: the incoming intent extra, the saved instance
     * state and the result intent returned by onBackPressed.
     */
    public static final String BILLING_CYCLE_DATA = "billing_cycle_data";

    // region Private Members
    public static final String TIME_PICKER = "time_picker";
    /**
     * Together with TIME_PICKER above, these keys name the values written in onSaveInstanceState
     * and read back in onCreate and initUI; the three visibility keys store whether each
     * expandable section had a nonzero height.
     */
    public static final String EVERY_TIME_INTERVAL = "every_time_interval";
    public static final String ENERGY_SPAN_INFO = "energy_span_info";
    public static final String BILLING_STATE = "billing_state";
    public static final String BILLING_OPTIONS_VISIBILITY = "billing_options_visibility";
    public static final String STARS_OPTIONS_VISIBILITY = "stars_options_visibility";
    public static final String EVERY_OPTIONS_VISIBILITY = "every_options_visibility";
    private LinearLayout mWrapper;
    private ProgressBar mProgressBar;
    private LinearLayout mBillingOptionOne;
    private LinearLayout mBillingOptionTwo;
    private LinearLayout mBillingOptionThree;
    private LinearLayout mBillingOptionsWrapper;
    private LinearLayout mStartOptionsWrapper;
    private LinearLayout mEveryOptionsWrapper;
    private ImageView mFirstBillingImageView;
    private ImageView mSecondBillingImageView;
    private ImageView mThirdBillingImageView;
    private TextView mBillingCycle;
    private TextView mSaveBillingPeriod;
    private TextView mStartDate;
    private TextView mEveryInterval;
    private DatePicker mDatePicker;
    /**
     * Selected cycle type, compared case-insensitively everywhere; this default is used only when
     * no cycle data arrives with the intent or saved state.
     */
    private String mBillingState = "calendarMonths";
    /**
     * Start date being edited, kept in GMT; setBillingPeriodDate copies its millis into the cycle
     * data on save.
     */
    private Calendar mPickerTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    private LinearLayoutManager mLayoutManager;
    /**
     * Interval labels where the label at index i stands for a chunk size of i + 1, so chunk size 3
     * shows the label at index 2.
     */
    private ArrayList<String> mEveryIntervalList;
    /**
     * Read from the "site_id" extra, defaulting to 0, and used as the site in the save request.
     */
    private Long mSiteId;
    private EnergySpanInfo mEnergySpanInfo;
    /**
     * Edited in place by the screen and returned to the caller only after a successful save.
     */
    private BillingCycleData mBillingCycleData;
    /**
     * Becomes true only in a successful save response; onBackPressed attaches the data only when
     * it is set.
     */
    private boolean mIsSaved = false;
    private Tracker mTracker;
    /**
     * Passed as the expand callback for the interval section in onClick, so once the section has
     * opened the list scrolls to the row of the current chunk size.
     */
    private AnimatorListenerAdapter mCollapseAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mEveryRecyclerView.smoothScrollToPosition(mBillingCycleData.getChunkSize() - 1);
        }
    };

    // endregion
    private RecyclerView mEveryRecyclerView;
    /**
     * Receives row taps from the interval adapter; tapping position 2 shows the third label and
     * sets the chunk size to 3.
     */
    private BillingCycleIntervalListener mBillingCycleIntervalListener = new BillingCycleIntervalListener() {
        @Override
        public void onIntervalClickListener(int position) {
            mEveryInterval.setText(mEveryIntervalList.get(position));
            mBillingCycleData.setChunkSize(position + 1);
        }
    };

    /**
     * Callback the interval adapter uses to report the index of the tapped row.
     */
    public interface BillingCycleIntervalListener {
        void onIntervalClickListener(int position);
    }

    // endregion

    // region Activity Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_cycle);
        mTracker = TrackerManager.getInstance().getDefaultTracker();
        // Saved state takes precedence over the intent, so a recreated screen keeps the user's
        // unsaved edits instead of the caller's original values.
        if (savedInstanceState != null) {
            mBillingState = savedInstanceState.getString(BILLING_STATE);
            // A fresh GMT calendar is built before the saved millis are applied, so the time zone
            // matches the field's initializer.
            mPickerTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            mPickerTimeCalendar.setTimeInMillis(savedInstanceState.getLong(TIME_PICKER));
            mEveryIntervalList = savedInstanceState.getStringArrayList(EVERY_TIME_INTERVAL);
            mEnergySpanInfo = savedInstanceState.getParcelable(ENERGY_SPAN_INFO);
            mBillingCycleData = savedInstanceState.getParcelable(BILLING_CYCLE_DATA);
            // The site id is stored under the literal key "site_id", the same one
            // onSaveInstanceState writes.
            mSiteId = savedInstanceState.getLong("site_id");
        } else {
            // report tabs event for billing period tab.
            mTracker.send(new HitBuilders.EventBuilder("Tabs",
                    "Tab Pressed").setLabel("Billing Cycle").build());
            // The cycle data extra may be absent; initUI builds a default object when it is null.
            mEnergySpanInfo = getIntent().getParcelableExtra(ARG_ENERGY_SPAN);
            mSiteId = getIntent().getLongExtra("site_id", 0L);
            mBillingCycleData = getIntent().getParcelableExtra(BILLING_CYCLE_DATA);
        }
        // The bundle is passed on so initUI can restore which sections were open.
        initUI(savedInstanceState);
    }

    /**
     * Binds views, sets localized texts, wires clicks, restores section heights, creates the list
     * layout manager and then fills the three sections from the current state.
     */
    private void initUI(Bundle savedInstanceState) {
        initToolbar();
        LinearLayout billingWrapper = (LinearLayout) findViewById(R.id.billing_wrapper);
        LinearLayout stratsWrapper = (LinearLayout) findViewById(R.id.starts_wrapper);
        LinearLayout everyWrapper = (LinearLayout) findViewById(R.id.every_wrapper);
        TextView billingCycleDescription = (TextView) findViewById(R.id.billing_cycle_description);
        TextView billingCycleLabel = (TextView) findViewById(R.id.billing_cycle_label);
        TextView billingFirstSelectionTitle = (TextView) findViewById(R.id
                .billing_first_selection_title);
        TextView billingFirstSelectionDescription = (TextView) findViewById(R.id
                .billing_first_selection_description);
        TextView billingSecondSelectionTitle = (TextView) findViewById(R.id
                .billing_second_selection_title);
        TextView billingSecondSelectionDescription = (TextView) findViewById(R.id
                .billing_second_selection_description);
        TextView billingThirdSelectionTitle = (TextView) findViewById(R.id
                .billing_third_selection_title);
        TextView billingThirdSelectionDescription = (TextView) findViewById(R.id
                .billing_third_selection_description);
        TextView stratsLabel = (TextView) findViewById(R.id.starts_label);
        TextView everyLabel = (TextView) findViewById(R.id.every_label);
        // set localized strings.
        billingCycleDescription.setText(LocalizationManager.getInstance().getString
                ("API_BillingCycle_Description"));
        billingCycleLabel.setText(LocalizationManager.getInstance().getString(
                "API_BillingCycle_Type_Title"));
        billingFirstSelectionTitle.setText(LocalizationManager.getInstance().getString
                ("API_BillingCycle_Type_Calendar_Months"));
        billingFirstSelectionDescription.setText(LocalizationManager.getInstance().getString
                ("API_BillingCycle_Type_Calendar_Months_Description"));
        billingSecondSelectionTitle.setText(LocalizationManager.getInstance().getString
                ("API_BillingCycle_Type_Rolling_Months"));
        billingSecondSelectionDescription.setText(LocalizationManager.getInstance().getString
                ("API_BillingCycle_Type_Rolling_Months_Description"));
        billingThirdSelectionTitle.setText(LocalizationManager.getInstance().getString
                ("API_BillingCycle_Type_Rolling_Days"));
        billingThirdSelectionDescription.setText(LocalizationManager.getInstance().getString
                ("API_BillingCycle_Type_Rolling_Days_Description"));
        stratsLabel.setText(LocalizationManager.getInstance().getString(
                "API_BillingCycle_Start_Date_Title"));
        everyLabel.setText(LocalizationManager.getInstance().getString(
                "API_BillingCycle_Duration_Title"));
        mWrapper = (LinearLayout) findViewById(R.id.page_wrapper);
        mProgressBar = (ProgressBar) findViewById(R.id.billing_cycle_progress);
        mSaveBillingPeriod = (TextView) findViewById(R.id.toolbar_save_button);
        mSaveBillingPeriod.setText(LocalizationManager.getInstance().getString("API_Save"));
        mBillingOptionOne = (LinearLayout) findViewById(R.id.billing_cycle_options_one_wrapper);
        mBillingOptionTwo = (LinearLayout) findViewById(R.id.billing_cycle_options_two_wrapper);
        mBillingOptionThree = (LinearLayout) findViewById(R.id.billing_cycle_options_three_wrapper);
        mBillingOptionsWrapper = (LinearLayout) findViewById(R.id.billing_cycle_options_wrapper);
        mFirstBillingImageView = (ImageView) findViewById(R.id.billing_first_selection_radio);
        mSecondBillingImageView = (ImageView) findViewById(R.id.billing_second_selection_radio);
        mThirdBillingImageView = (ImageView) findViewById(R.id.billing_third_selection_radio);
        mBillingCycle = (TextView) findViewById(R.id.billing_cycle_value);
        mStartOptionsWrapper = (LinearLayout) findViewById(R.id.starts_options_wrapper);
        mStartDate = (TextView) findViewById(R.id.starts_value);
        mDatePicker = (DatePicker) findViewById(R.id.starts_date_picker);
        mEveryOptionsWrapper = (LinearLayout) findViewById(R.id.every_options_wrapper);
        mEveryInterval = (TextView) findViewById(R.id.every_value);
        mEveryRecyclerView = (RecyclerView) findViewById(R.id.every_recycler_view);
        // The three section headers, the three option rows and the save button all go through
        // onClick.
        billingWrapper.setOnClickListener(this);
        stratsWrapper.setOnClickListener(this);
        everyWrapper.setOnClickListener(this);
        mBillingOptionOne.setOnClickListener(this);
        mBillingOptionTwo.setOnClickListener(this);
        mBillingOptionThree.setOnClickListener(this);
        mSaveBillingPeriod.setOnClickListener(this);

        // Sections whose recorded height was zero are collapsed instantly with a duration of 0; on
        // a fresh start all three sections are collapsed.
        if (savedInstanceState != null) {
            if (!savedInstanceState.getBoolean(BILLING_OPTIONS_VISIBILITY)) {
                Utils.collapse(mBillingOptionsWrapper, 0, null);
            }
            if (!savedInstanceState.getBoolean(STARS_OPTIONS_VISIBILITY)) {
                Utils.collapse(mStartOptionsWrapper, 0, null);
            }
            if (!savedInstanceState.getBoolean(EVERY_OPTIONS_VISIBILITY)) {
                Utils.collapse(mEveryOptionsWrapper, 0, null);
            }
        } else {
            Utils.collapse(mBillingOptionsWrapper, 0, null);
            Utils.collapse(mStartOptionsWrapper, 0, null);
            Utils.collapse(mEveryOptionsWrapper, 0, null);
        }

        // The layout manager overrides smooth scrolling with a scroller whose time per pixel is 10
        // / densityDpi milliseconds; at 480 dpi that is about 0.021 ms per pixel, so 1000 pixels
        // take about 21 ms.
        mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               final int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(BillingCycleActivity
                        .this) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // This controls the speed. Lower values equal faster scrolling.
                        return (10f / displayMetrics.densityDpi);
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        // Without incoming data a default object is built with chunk size 1 and the current state;
        // otherwise the state is taken from the data. This must come before setBillingCycleValue,
        // which writes into the object.
        if (mBillingCycleData == null) {
            mBillingCycleData = new BillingCycleData();
            mBillingCycleData.setChunkSize(1);
            mBillingCycleData.setBillingState(mBillingState);
        } else {
            mBillingState = mBillingCycleData.getBillingState();
        }
        // Order matters: setBillingCycleValue sets up the picker through initSelectionPicker, the
        // title then reads the picker, and the interval section needs mLayoutManager created above
        // and the chunk size set here.
        setBillingCycleValue();
        setBillingStartPeriodDateAndTitle();
        initEveryBillingSection();
    }

    /**
     * Init custom toolbar
     */
    private void initToolbar() {
        // Picks the toolbar layout by comparing the application package name with a fixed name;
        // only the matching package gets the blue toolbar and status bar color.
        boolean isHomeOwner = CommonInitializer.getInstance().getApplicationContext()
                .getPackageName().equals("com.evnelio.homeowner");
        ViewStub viewStub = (ViewStub) findViewById(R.id.toolbar_stub);
        if (isHomeOwner) {
            viewStub.setLayoutResource(R.layout.blue_toolbar_with_save_button);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color
                    .blue_statusbar_color));
        } else {
            viewStub.setLayoutResource(R.layout.toolbar_with_save_button);
        }
        // The stub must be inflated before the toolbar, back button and title can be found.
        viewStub.inflate();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in up arrow and title are turned off; the custom back button and title view
        // stand in for them.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageButton back = (ImageButton) findViewById(R.id.toolbar_back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the result intent is always set before finishing.
                onBackPressed();
            }
        });

        ((TextView) toolbar.findViewById(R.id.toolbar_title_text_view)).setText(LocalizationManager
                .getInstance().getString("API_BillingCycle_Page_Title"));
    }

    /**
     * Builds the interval labels for the current state: 24 monthly labels (1 to 24) for
     * calendarMonths, 3 for rollingMonths and 120 daily labels otherwise, then binds them to the
     * list with the current chunk size selected.
     */
    private void initEveryBillingSection() {
        if (mBillingState.equalsIgnoreCase("calendarMonths")) {
            mEveryIntervalList = new ArrayList<>(Collections.singletonList(LocalizationManager
                    .getInstance().getString("API_Single_Month", String
                            .valueOf(1))));
            for (int i = 2; i <= 24; i++) {
                mEveryIntervalList.add(LocalizationManager.getInstance().getString(
                        "API_Plural_Months", String.valueOf(i)));
            }
        } else if (mBillingState.equalsIgnoreCase("rollingMonths")) {
            mEveryIntervalList = new ArrayList<>(Collections.singletonList(LocalizationManager
                    .getInstance().getString("API_Single_Month", String
                            .valueOf(1))));
            for (int i = 2; i <= 3; i++) {
                mEveryIntervalList.add(LocalizationManager.getInstance().getString(
                        "API_Plural_Months", String.valueOf(i)));
            }
        } else {
            mEveryIntervalList = new ArrayList<>(Collections.singletonList(LocalizationManager
                    .getInstance().getString("API_Single_Day", String
                            .valueOf(1))));
            for (int i = 2; i <= 120; i++) {
                mEveryIntervalList.add(LocalizationManager.getInstance().getString(
                        "API_Plural_Days", String.valueOf(i)));
            }
        }

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, mLayoutManager
                .getOrientation());
        // The adapter gets the selected index as chunk size minus one; for rollingDays with the
        // default chunk size 30, row 29 is preselected.
        BillingCycleIntervalAdapter billingCycleIntervalAdapter = new BillingCycleIntervalAdapter
                (mEveryIntervalList, mBillingCycleIntervalListener, mBillingCycleData
                        .getChunkSize() - 1);
        mEveryRecyclerView.addItemDecoration(itemDecoration);
        mEveryRecyclerView.setAdapter(billingCycleIntervalAdapter);
        mEveryRecyclerView.setLayoutManager(mLayoutManager);
        // The chunk size must lie between 1 and the list size, or get throws
        // IndexOutOfBoundsException; clearSelectedBillingChoice keeps it within range for each
        // state's list.
        mEveryInterval.setText(mEveryIntervalList.get(mBillingCycleData.getChunkSize() - 1));
    }

    @SuppressWarnings("deprecation")
    private void setBillingStartPeriodDateAndTitle() {
        // Copies the picker's year and month into the calendar with day 1, so calendarMonths
        // always starts on the first of the month.
        mPickerTimeCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), 1);
        String pattern = "MMMM yyyy";
        // The rolling types also take the picker's day and use a pattern that includes the day;
        // calendarMonths shows only the month name and year.
        if (!mBillingState.equalsIgnoreCase("calendarMonths")) {
            mPickerTimeCalendar.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
            pattern = "MMMM. dd, yyyy";
        }

        String dateTitle = DateHelper.formatDate(this, mPickerTimeCalendar, pattern, "GMT");

        mStartDate.setText(dateTitle);
    }


    /**
     * Marks the selected option with its radio image and background, sets the time unit ("MONTH"
     * for calendarMonths, "DAY" for both rolling types) and stores the state in the data. Earlier
     * marks are not cleared here; the option clicks call clearSelectedBillingChoice first.
     */
    private void setBillingCycleValue() {
        if (mBillingState.equalsIgnoreCase("calendarMonths")) {
            mFirstBillingImageView.setVisibility(View.VISIBLE);
            mBillingOptionOne.setBackgroundColor(getResources().getColor(R.color
                    .billing_cycle_selected_blue));
            mBillingCycleData.setTimeUnit("MONTH");
            mBillingCycle.setText(LocalizationManager.getInstance().getString(
                    "API_BillingCycle_Type_Calendar_Months"));
        } else if (mBillingState.equalsIgnoreCase("rollingMonths")) {
            mSecondBillingImageView.setVisibility(View.VISIBLE);
            mBillingOptionTwo.setBackgroundColor(getResources().getColor(R.color
                    .billing_cycle_selected_blue));
            mBillingCycleData.setTimeUnit("DAY");
            mBillingCycle.setText(LocalizationManager.getInstance().getString(
                    "API_BillingCycle_Type_Rolling_Months"));
        } else if (mBillingState.equalsIgnoreCase("rollingDays")) {
            mThirdBillingImageView.setVisibility(View.VISIBLE);
            mBillingOptionThree.setBackgroundColor(getResources().getColor(R.color
                    .billing_cycle_selected_blue));
            mBillingCycleData.setTimeUnit("DAY");
            mBillingCycle.setText(LocalizationManager.getInstance().getString(
                    "API_BillingCycle_Type_Rolling_Days"));
        }
        // Stored even when the state matches none of the three branches, in which case no option
        // is marked and the time unit is left unchanged.
        mBillingCycleData.setBillingState(mBillingState);
        // The picker is set up again so its day column and change listener match the new state.
        initSelectionPicker();
    }

    /**
     * This method init the day picker. It set the max and min possible date for billing starts at
     * date. it also restores the previously saved start date.
     */
    private void initSelectionPicker() {
        // Copied into a separate GMT calendar so the later min-date call does not depend on the
        // span object.
        Calendar energySpanStartDate = null;
        if (mEnergySpanInfo.getEnergySpanStartDate() != null) {
            energySpanStartDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            energySpanStartDate.setTimeInMillis(mEnergySpanInfo.getEnergySpanStartDate()
                    .getTimeInMillis());
        }

        boolean shouldHideDays = false;
        // A saved start date is shown as it is; otherwise the default is the span's end date when
        // that lies in the past, or the current time.
        if (mBillingCycleData.getStartPeriodDate() != null) {
            // show the saved date
            mPickerTimeCalendar.setTimeInMillis(mBillingCycleData.getStartPeriodDate()
                    .getTimeInMillis());
        } else {
            // set the default date
            long timeInMillis;
            // Check for Site is not in future
            if (mEnergySpanInfo.getEnergySpanEndDate() != null && mEnergySpanInfo
                    .getEnergySpanEndDate().getTimeInMillis() < Calendar
                    .getInstance().getTimeInMillis()) {

                timeInMillis = mEnergySpanInfo.getEnergySpanEndDate().getTimeInMillis();
            } else {
                timeInMillis = Calendar.getInstance().getTimeInMillis();

            }
            mPickerTimeCalendar.setTimeInMillis(timeInMillis);
        }

        // Hour, minute and second are cleared so the stored start is at midnight of the chosen
        // day; milliseconds are left as they were.
        mPickerTimeCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mPickerTimeCalendar.set(Calendar.MINUTE, 0);
        mPickerTimeCalendar.set(Calendar.SECOND, 0);
        // For calendarMonths the day is forced to 1 and the listener ignores the picked day, so
        // scrolling the picker changes only month and year.
        if (mBillingState.equalsIgnoreCase("calendarMonths")) {
            shouldHideDays = true;
            mPickerTimeCalendar.set(Calendar.DATE, 1);
            mDatePicker.init(mPickerTimeCalendar.get(Calendar.YEAR),
                    mPickerTimeCalendar.get(Calendar.MONTH), 1, new DatePicker
                            .OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int
                                dayOfMonth) {
                            // Day 1 is set before month and year so that the day stays valid when
                            // the calendar moves to a shorter month.
                            mPickerTimeCalendar.set(Calendar.DAY_OF_MONTH, 1);
                            mPickerTimeCalendar.set(Calendar.MONTH, monthOfYear);
                            mPickerTimeCalendar.set(Calendar.YEAR, year);
                            setBillingStartPeriodDateAndTitle();
                        }
                    });
        } else {
            mDatePicker.init(mPickerTimeCalendar.get(Calendar.YEAR), mPickerTimeCalendar.get
                    (Calendar.MONTH), mPickerTimeCalendar.get(Calendar.DAY_OF_MONTH), new
                    DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int
                                dayOfMonth) {
                            // Rolling types keep the day exactly as picked.
                            mPickerTimeCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            mPickerTimeCalendar.set(Calendar.MONTH, monthOfYear);
                            mPickerTimeCalendar.set(Calendar.YEAR, year);
                            setBillingStartPeriodDateAndTitle();
                        }
                    });
        }

        // The latest pickable date is the span end when that is in the past, otherwise the current
        // time, the same rule used for the default date above.
        Calendar maxDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        if (mEnergySpanInfo.getEnergySpanEndDate() != null && mEnergySpanInfo
                .getEnergySpanEndDate().getTimeInMillis() < Calendar
                .getInstance().getTimeInMillis()) {
            maxDate.setTimeInMillis(mEnergySpanInfo.getEnergySpanEndDate().getTimeInMillis());
        } else {
            maxDate.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        }
        mDatePicker.setMaxDate(maxDate.getTimeInMillis());

        // A minimum is applied only when the span has a start date; otherwise the picker keeps its
        // own lower bound.
        if (energySpanStartDate != null) {
            mDatePicker.setMinDate(energySpanStartDate.getTimeInMillis());
        }
        // The day column is hidden only for calendarMonths.
        showOrHidePickerDays(shouldHideDays);
    }

    /**
     * Hides or shows the day column of the date picker. On API 21 and later it looks up the system
     * id "day" and toggles that child view, doing nothing if either lookup fails; on older
     * versions it finds the picker's declared field named mDayPicker or mDaySpinner by reflection.
     * GONE removes the column from the layout instead of leaving a gap.
     */
    private void showOrHidePickerDays(boolean hide) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
            if (daySpinnerId != 0) {
                View daySpinner = mDatePicker.findViewById(daySpinnerId);
                if (daySpinner != null) {
                    daySpinner.setVisibility(hide ? View.GONE : View.VISIBLE);
                }
            }
        } else {
            Field[] datePickerFields = mDatePicker.getClass().getDeclaredFields();
            for (Field datePickerField : datePickerFields) {
                if (datePickerField.getName().equals("mDayPicker") || (datePickerField.getName()
                        .equals("mDaySpinner"))) {
                    // The field is private, so access must be enabled before its value can be
                    // read.
                    datePickerField.setAccessible(true);
                    Object dayPicker = null;
                    try {
                        dayPicker = datePickerField.get(mDatePicker);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    ((View) dayPicker).setVisibility(hide ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * This method set the dates in the data object
     */
    private void setBillingSpanDate() {
        // Copies the span end and start into the data, falling back to the current time when
        // either is missing, then sets hour, minute and second to zero on the Calendar that
        // getStartSpanDate returns.
        Calendar endSpanDate = mEnergySpanInfo.getEnergySpanEndDate() != null ? mEnergySpanInfo
                .getEnergySpanEndDate() : Calendar.getInstance();
        mBillingCycleData.setEndSpanDate(endSpanDate.getTimeInMillis());

        Calendar startSpanDate = mEnergySpanInfo.getEnergySpanStartDate() != null ?
                mEnergySpanInfo
                        .getEnergySpanStartDate() : Calendar.getInstance();
        mBillingCycleData.setStartSpanDate(startSpanDate.getTimeInMillis());
        mBillingCycleData.getStartSpanDate().set(Calendar.HOUR_OF_DAY, 0);
        mBillingCycleData.getStartSpanDate().set(Calendar.MINUTE, 0);
        mBillingCycleData.getStartSpanDate().set(Calendar.SECOND, 0);
    }

    /**
     * This method set the billing data object with the selected start date value.
     */
    private void setBillingPeriodDate() {
        // Stores the picker calendar's millis as the start period; saveUserBillingPeriod reads it
        // back for the request and the analytics label.
        mBillingCycleData.setStartPeriodDate(mPickerTimeCalendar.getTimeInMillis());
    }

    // endregion

    // region click events
    @Override
    public void onClick(View v) {
        // A header tap toggles its own section and collapses any other section that is open, over
        // 200 ms.
        if (v.getId() == R.id.billing_wrapper) {
            // The second argument is true when the section currently has height, which animateView
            // treats as a request to collapse it.
            animateView(mBillingOptionsWrapper, mBillingOptionsWrapper.getHeight() > 0, null, null);
            if (mStartOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mStartOptionsWrapper, 200, null);
            }
            if (mEveryOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mEveryOptionsWrapper, 200, null);
            }
        } else if (v.getId() == R.id.starts_wrapper) {
            animateView(mStartOptionsWrapper, mStartOptionsWrapper.getHeight() > 0, null, null);
            if (mBillingOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mBillingOptionsWrapper, 200, null);
            }
            if (mEveryOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mEveryOptionsWrapper, 200, null);
            }
        } else if (v.getId() == R.id.every_wrapper) {
            // Only this section passes an expand callback, so the list scrolls to the selected
            // interval after it opens.
            animateView(mEveryOptionsWrapper, mEveryOptionsWrapper.getHeight() > 0,
                    mCollapseAnimatorListener, null);
            if (mBillingOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mBillingOptionsWrapper, 200, null);
            }
            if (mStartOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mStartOptionsWrapper, 200, null);
            }
        } else if (v.getId() == R.id.billing_cycle_options_one_wrapper) {
            // The state must be set before clearSelectedBillingChoice, which resets the chunk size
            // from it; setBillingCycleValue then marks the option and rebuilds the picker, the
            // interval list is rebuilt for the new chunk size, and the title is refreshed last
            // from the picker.
            mBillingState = "calendarMonths";
            clearSelectedBillingChoice();
            setBillingCycleValue();
            initEveryBillingSection();
            setBillingStartPeriodDateAndTitle();
        } else if (v.getId() == R.id.billing_cycle_options_two_wrapper) {
            mBillingState = "rollingMonths";
            clearSelectedBillingChoice();
            setBillingCycleValue();
            initEveryBillingSection();
            setBillingStartPeriodDateAndTitle();
        } else if (v.getId() == R.id.billing_cycle_options_three_wrapper) {
            mBillingState = "rollingDays";
            clearSelectedBillingChoice();
            setBillingCycleValue();
            initEveryBillingSection();
            setBillingStartPeriodDateAndTitle();
        } else if (v.getId() == R.id.toolbar_save_button){
            // Only the save button starts the upload; back does not save.
            saveUserBillingPeriod();
        }
    }

    /**
     * Collapses an open section or expands a closed one over 200 ms. An open section collapses
     * only when taller than 100 px, and a closed one expands only from a height of exactly 0, so a
     * section at 60 px mid-animation is left alone. To expand, it measures with the current width
     * as an upper bound and no height limit to find the natural height.
     */
    private void animateView(LinearLayout wrapper, boolean isExpand, AnimatorListenerAdapter
            expandCallBack, AnimatorListenerAdapter
            collapseCallBack) {
        if (isExpand) {
            if (wrapper.getHeight() > 100) {
                Utils.collapse(wrapper, 200, collapseCallBack);
            }
        } else {
            if (wrapper.getHeight() == 0) {
                wrapper.measure(View.MeasureSpec.makeMeasureSpec(wrapper.getWidth(), View
                        .MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View
                        .MeasureSpec.UNSPECIFIED));
                Utils.expand(wrapper, wrapper.getMeasuredHeight(), 200, expandCallBack);
            }
        }
    }

    // endregion

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Section visibility is recorded as height greater than zero, which initUI uses to decide
        // what to collapse on recreation.
        super.onSaveInstanceState(outState);
        outState.putString(BILLING_STATE, mBillingState);
        outState.putLong(TIME_PICKER, mPickerTimeCalendar.getTimeInMillis());
        outState.putStringArrayList(EVERY_TIME_INTERVAL, mEveryIntervalList);
        outState.putParcelable(ENERGY_SPAN_INFO, mEnergySpanInfo);
        outState.putParcelable(BILLING_CYCLE_DATA, mBillingCycleData);
        outState.putLong("site_id", mSiteId);
        outState.putBoolean(BILLING_OPTIONS_VISIBILITY, mBillingOptionsWrapper.getHeight() > 0);
        outState.putBoolean(STARS_OPTIONS_VISIBILITY, mStartOptionsWrapper.getHeight() > 0);
        outState.putBoolean(EVERY_OPTIONS_VISIBILITY, mEveryOptionsWrapper.getHeight() > 0);
    }

    /**
     * Clears all three option marks (INVISIBLE keeps their space in the layout), resets the
     * backgrounds to white and resets the chunk size to 30 for rollingDays and 1 for the others,
     * values that fall inside each state's interval list.
     */
    private void clearSelectedBillingChoice() {
        mFirstBillingImageView.setVisibility(View.INVISIBLE);
        mSecondBillingImageView.setVisibility(View.INVISIBLE);
        mThirdBillingImageView.setVisibility(View.INVISIBLE);
        mBillingOptionOne.setBackgroundColor(getResources().getColor(R.color.White));
        mBillingOptionTwo.setBackgroundColor(getResources().getColor(R.color.White));
        mBillingOptionThree.setBackgroundColor(getResources().getColor(R.color.White));
        mBillingCycleData.setChunkSize(mBillingState.equalsIgnoreCase("rollingDays") ? 30 : 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action bar home item behaves like the toolbar back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK; the caller learns whether anything was saved only from
        // whether the cycle data extra is present.
        Intent intent = new Intent();
        if (mIsSaved) {
            intent.putExtra(BILLING_CYCLE_DATA, mBillingCycleData);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Validates the date, then fills the data, records an analytics event and uploads the
     * selection; the screen stays open unless the upload succeeds.
     */
    private void saveUserBillingPeriod() {
        // A rolling-month start on day 29, 30 or 31, which not every month has, is rejected with a
        // toast and nothing is sent.
        if (mBillingState.equalsIgnoreCase("rollingMonths") &&
                mPickerTimeCalendar.get(Calendar.DAY_OF_MONTH) > 28 && mPickerTimeCalendar.get
                (Calendar.DAY_OF_MONTH) <= 31) {
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString
                    ("API_BillingCycle_Invalid_Day_Picker_Selection"),
                    1);
        } else {
            // The page is dimmed and the progress bar shown; both response and failure callbacks
            // undo this.
            mWrapper.setAlpha(.5f);
            mProgressBar.setVisibility(View.VISIBLE);
            // The dates must be written before the analytics label and the request, because both
            // read the start period date.
            setBillingSpanDate();
            setBillingPeriodDate();
            // The event value is the chunk size times 30, e.g. chunk size 3 gives 90 and the
            // rollingDays default of 30 gives 900.
            mTracker.send(new HitBuilders.EventBuilder("Billing Settings",
                    mBillingCycleData.getBillingState())
                    .setLabel(getAnalyticActionString())
                    .setValue(mBillingCycleData.getChunkSize() * 30).build());
            // The request carries the state, the chunk size and the start period in millis.
            BillingPeriodFieldOverview uploadBillingPeriod = new BillingPeriodFieldOverview(
                    mBillingCycleData.getBillingState(), mBillingCycleData.getChunkSize(),
                    mBillingCycleData.getStartPeriodDate().getTimeInMillis());
            Call<Void> saveBillingPeriodCall = ServiceClient.getInstance().getSiteJsonDataService()
                    .saveBillingPeriodDetails(mSiteId, uploadBillingPeriod);
            APIHelper.enqueueWithRetry(saveBillingPeriodCall, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    mWrapper.setAlpha(1f);
                    mProgressBar.setVisibility(View.GONE);
                    // On success mIsSaved is set before onBackPressed so the saved data is
                    // attached to the result.
                    if (response.isSuccessful()) {
                        mIsSaved = true;

                        onBackPressed();
                    } else {
                        ToastManager.getInstance().showToast(LocalizationManager.getInstance()
                                .getString("API_BillingCycle_Save_Error"),
                                1);
                        mTracker.send(new HitBuilders.EventBuilder("Error",
                                "Error_Update_Billing_Period")
                                .setLabel(response.message())
                                .build());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A transport failure is handled like an error status, with the throwable's
                    // message as the event label.
                    mWrapper.setAlpha(1f);
                    mProgressBar.setVisibility(View.GONE);
                    ToastManager.getInstance().showToast(LocalizationManager.getInstance()
                            .getString("API_BillingCycle_Save_Error"),
                            1);
                    mTracker.send(new HitBuilders.EventBuilder("Error",
                            "Error_Update_Billing_Period")
                            .setLabel(t.getMessage())
                            .build());
                }
            });
        }
    }

    /**
     * Builds the analytics label from the saved data: calendarMonths with chunk 2 gives "2
     * Months", rollingMonths starting on day 15 with chunk 3 gives "15 Every 3 Months",
     * rollingDays with chunk 30 gives "30 Days", and any other state gives an empty string.
     */
    private String getAnalyticActionString() {
        String actionString = "";
        switch (mBillingCycleData.getBillingState()) {
            case "calendarMonths":
                actionString = mBillingCycleData.getChunkSize() + " Months";
                break;
            case "rollingMonths":
                actionString = mBillingCycleData.getStartPeriodDate().get(Calendar.DAY_OF_MONTH)
                        + " Every " + mBillingCycleData.getChunkSize() + " Months";
                break;
            case "rollingDays":
                actionString = mBillingCycleData.getChunkSize() + " Days";
                break;
        }
        return actionString;
    }
    /**
     * Returns a fixed 100 per index, e.g. index 4 gives 400.
     */
    private int calculateCurrentDistanceToPosition(int index) {

        return index * 100;
    }

}
