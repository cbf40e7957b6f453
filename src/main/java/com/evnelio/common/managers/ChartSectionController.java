/*
 * Drives a dashboard energy chart section made of five period tabs (day, week, month, year,
 * billing cycle), a pager of chart pages, a period label with previous and next arrows, and picker
 * dialogs for jumping to a date. init must run first: it takes every view from the host interface,
 * creates the tabs and wires the listeners. refreshContent then requests the site's energy span
 * through Retrofit. The callback stores the span in energySpanInfo, restores the period saved for
 * the site in shared preferences, and builds an OldGraphPagerAdapter that opens on its last, most
 * recent page. Tab clicks go through mTimeIntervalListener, which sets the period, rebuilds the
 * adapter, logs analytics and saves the choice. Page changes refresh the label and the arrow
 * states.
 */
package com.evnelio.common.managers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.fieldOverview.BillingPeriodFieldOverview;
import com.evnelio.common.models.response.EnergySpanResponse;
import com.evnelio.common.ui.adapters.OldGraphPagerAdapter;
import com.evnelio.common.ui.adapters.YearsPickerAdapter;
import com.evnelio.common.ui.fragments.OldChartViewFragment;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.RatingAppHandler;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.DateDialog;
import com.evnelio.common.views.NonSwipeViewPager;
import com.evnelio.common.views.NonSwipeViewPagerInterface;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The pager calls back into this controller through NonSwipeViewPagerInterface; init registers it
 * with setController, and isGesturePossible answers for the page currently shown.
 */
public class ChartSectionController implements NonSwipeViewPagerInterface {
    /**
     * Fractions of the screen height that cap the year dialog once its list passes the item
     * thresholds below; for example, a 1920 px portrait phone screen gives 0.6 × 1920 = 1152 px.
     */
    public static final float MAX_HEIGHT_REGULAR_LANDSCAPE = 0.7f;
    public static final float MAX_HEIGHT_REGULAR_PORTRAIT = 0.6f;
    public static final float MAX_HEIGHT_TABLET_LANDSCAPE = 0.65f;
    public static final float MAX_HEIGHT_TABLET_PORTRAIT = 0.4f;
    /**
     * Year counts above which the year dialog stops wrapping its content and is capped by the
     * height fractions above: more than 3 years on phones, more than 5 on tablets.
     */
    public static final int MAX_ITEMS_DATE_DIALOG_REGULAR = 3;
    public static final int MAX_ITEMS_DATE_DIALOG_TABLET = 5;
    public static final double DIALOG_HEIGHT_BIG_MARGIN = 0.7;
    public static final double DIALOG_HEIGHT_SMALL_MARGIN = 0.5;
    public static final float DIALOG_WIDTH_BIG_MARGIN = 120f;
    public static final float DIALOG_WIDTH_SMALL_MARGIN = 60f;
    /**
     * Private preferences file and key that hold a JSON map from site id to the last shown period
     * index, for example {"42":2} for the month tab of site 42.
     */
    private static final String SP_SELECTED_TIME_PERIOD = "sp_selected_time_period";
    private static final String SELECTED_TIME_PERIOD_PER_SITE = "selected_time_period_per_site";
    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; the first two are
     * public, so other code can read the same entries.
     */
    public static final String BILLING_CYCLE_DATA = "billing_cycle_data";
    public static final String ARG_ENERGY_SPAN = "arg_energy_span";
    private static final String ARG_GRAPH_DATE = "arg_graph_date";
    private static final String ARG_GRAPH_NO_DATA = "arg_graph_no_data";
    private static final String ARG_SHOW_LAST_GRAPH_PAGE = "arg_show_last_graph_page";
    private static final String ARG_PAGER_POSITION = "arg_pager_position";
    private static final String ARG_PERIOD_TYPE = "arg_period_type";
    private static final String SHOULD_SHOW_BILLING_PERIOD_TUTORIAL = "SHOULD_SHOW_BILLING_PERIOD_TUTORIAL";
    /**
     * Static, so the flag is shared by every instance in the process. The three-argument
     * constructor sets it, and showBillingPeriodTutorialToastIfNeeded clears it after showing the
     * tooltip once.
     */
    private static boolean shouldShowBillingPeriodTutorial = false;
    /**
     * Also static. It lets the billing tab open the billing cycle screen automatically only once
     * when no billing data exists, and setSolarField sets it again for each new site.
     */
    private static boolean isShowBillingPeriodSelector = true;
    /**
     * Host set in init; it supplies the views and opens the charts and billing cycle screens.
     */
    ChartSectionControllerInterface chartSectionControllerInterface;
    private TabLayout mTimeIntervalTabs;
    private LinearLayout mGraphPeriodWrapper;
    private TextView mGraphPeriod;
    private ImageView mPreviousPeriod, mNextPeriod;
    private NonSwipeViewPager mGraphPager;
    private TextView mGraphNoData;
    private View mChartWrapper;
    private boolean mIsInteractive;
    private SolarField mSolarField;
    /**
     * A pager position waiting to be applied, or -1 when there is none; each place that applies it
     * resets it to -1 so it is used only once.
     */
    private int mSavedStateGraphPagerPosition = -1;
    /**
     * While true, billing cycle loads jump to the newest page. A click on the period label in
     * billing mode sets it to false so the page computed from the chosen start period is kept.
     */
    private boolean mShowLastBillingPage = true;
    /**
     * Set only by the three-argument constructor. It lets setLastSelectedTimePeriod ignore a saved
     * billing tab once when no billing data exists.
     */
    private boolean isClearStart = false;
    private boolean mIsNoDataForGraph;
    /**
     * Model shared with the pager adapter, holding the span bounds, the loaded period (timePeriod)
     * and the tab shown (displayedTimePeriod). The two differ only when the billing tab falls back
     * to month data.
     */
    private EnergySpanInfo energySpanInfo;
    private OldGraphPagerAdapter mPagerAdapter;
    private YearsPickerAdapter yearsPickerAdapter;
    private TextView energyViewTitle;
    /**
     * Index of the tab last handled by mTimeIntervalListener; -1 until the first switch.
     */
    private int timeIndex = -1;
    /**
     * Captured from energySpanInfo's real-time end date on each label click; it bounds the day and
     * week pickers and gives their time zone.
     */
    private Calendar lastUpdatePickerDate;
    /**
     * Kept so that refreshContent can cancel a request still in flight before starting a new one.
     */
    private Call<EnergySpanResponse> energySpanCall;
    /**
     * Kept so that initGraphAdapter can detach the old listener before attaching a new one, which
     * leaves exactly one listener on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Central handler for period switches, called from tab selection, setLastSelectedPage and
     * setLastSelectedTimePeriod. Indices 0 to 3 map directly onto the period with the same number;
     * 4 is the billing cycle.
     */
    private final TimeIntervalListener mTimeIntervalListener = new TimeIntervalListener() {
        @Override
        public void onTimeIntervalClickListener(int timeIndex) {
            String dateLabel = "";
            // Records the tab being left in lastTimeIndex unless it is the billing tab.
            // lastTimeIndex therefore always holds the last non-billing tab, which
            // saveTimePeriodPerSite(true) can store in place of an unconfigured billing tab.
            // Example: going from 2 to 4 stores 2, and going from 4 to 0 leaves it at 2.
            if (lastTimeIndex != ChartSectionController.this.timeIndex && ChartSectionController.this.timeIndex != 4) {
                lastTimeIndex = ChartSectionController.this.timeIndex;
            }
            ChartSectionController.this.timeIndex = timeIndex;
            // Cases 0 to 3 make the loaded and displayed periods the same, and re-arm the jump to
            // the newest page for any later billing load. Indices outside 0 to 4 change nothing
            // here and are logged with an empty label.
            switch (ChartSectionController.this.timeIndex) {
                case 0:
                    mShowLastBillingPage = true;
                    energySpanInfo.setTimePeriod(0);
                    energySpanInfo.setDisplayedTimePeriod(0);
                    dateLabel = "Today";
                    energyViewTitle.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphTitle_Day"));
                    break;
                case 1:
                    mShowLastBillingPage = true;
                    energySpanInfo.setTimePeriod(1);
                    energySpanInfo.setDisplayedTimePeriod(1);
                    dateLabel = "Last Week";
                    energyViewTitle.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphTitle_Week"));
                    break;
                case 2:
                    mShowLastBillingPage = true;
                    energySpanInfo.setTimePeriod(2);
                    energySpanInfo.setDisplayedTimePeriod(2);
                    dateLabel = "Last Month";
                    energyViewTitle.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphTitle_Month"));
                    break;
                case 3:
                    mShowLastBillingPage = true;
                    energySpanInfo.setTimePeriod(3);
                    energySpanInfo.setDisplayedTimePeriod(3);
                    dateLabel = "Last Year";
                    energyViewTitle.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphTitle_Year"));
                    break;
                case 4:
                    energyViewTitle.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphTitle_BillingCycle"));
                    // With no billing data, the nested call to 2 loads month data, rebuilds the
                    // pager, logs and saves. Setting the displayed period to 4 afterwards keeps
                    // the billing tab remembered while month charts are shown. The host then opens
                    // the billing cycle screen once per site, and the early return skips the rest
                    // because the nested call has already done it.
                    if (billingCycleData == null) {
                        onTimeIntervalClickListener(2);
                        energySpanInfo.setDisplayedTimePeriod(4);
                        saveTimePeriodPerSite();

                        if (isShowBillingPeriodSelector) {
                            isShowBillingPeriodSelector = false;
                            chartSectionControllerInterface.openBillingCycleActivity(mSolarField.getSiteId(), energySpanInfo,
                                    billingCycleData);
                        }
                        return;
                    }
                    // With billing data, the span is recalculated and a page selection is
                    // scheduled. The code below still rebuilds the adapter, as for the other
                    // periods.
                    setBillingAndReloadData(billingCycleData, -1);
                    dateLabel = "Billing Cycle";
                    break;
            }
            // The adapter exists only after the first span load, so switches made before that just
            // update the model and the saved choice. A fresh adapter opens on its last page, and a
            // pending saved position then overrides that without animation.
            if (mPagerAdapter != null) {
                setupPagerAdapter();
                if (mSavedStateGraphPagerPosition >= 0) {
                    mGraphPager.setCurrentItem(mSavedStateGraphPagerPosition, false);
                    mSavedStateGraphPagerPosition = -1;
                }
                // With one page or none, the label is set straight from the last index and both
                // arrows are hidden; otherwise both arrows are shown.
                if (mPagerAdapter.getCount() <= 1) {
                    displayGraphPeriodDate(mPagerAdapter.getCount() - 1);
                    mNextPeriod.setVisibility(View.INVISIBLE);
                    mPreviousPeriod.setVisibility(View.INVISIBLE);
                } else {
                    mNextPeriod.setVisibility(View.VISIBLE);
                    mPreviousPeriod.setVisibility(View.VISIBLE);
                }

                // Each switch sends the same action to both analytics back ends: a Google
                // Analytics event with the site id as its value, and a Firebase event with the
                // site id as a string label.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Ui Action")
                        .setAction("Chart Action")
                        .setLabel(dateLabel)
                        .setValue(mSolarField.getSiteId())
                        .build());
                Bundle bundle = new Bundle();
                bundle.putString("action", dateLabel);
                bundle.putString("label", "" + mSolarField.getSiteId());
                mFirebaseAnalytics.logEvent("Ui_Chart_Action", bundle);
            }
            // Saves the displayed period for the site after every switch, including switches that
            // happen before the first data load.
            saveTimePeriodPerSite();
        }
    };
    /**
     * A click on a chart page opens the full charts screen at that page index, with the current
     * span and billing data.
     */
    private final OldChartViewFragment.IOnChartActionListener mOnChartActionListener =
            new OldChartViewFragment.IOnChartActionListener() {
                @Override
                public void onClick(int position) {
                    chartSectionControllerInterface.openChartsActivity(position, mSolarField, energySpanInfo, billingCycleData);
                }
            };
    /**
     * Handles the energy span reply. The chart card, hidden by init, is shown again on most
     * replies, but stays hidden when the body or either date is missing.
     */
    private final Callback<EnergySpanResponse> mEnergySpanCallback = new Callback<EnergySpanResponse>() {
        @Override
        public void onResponse(Call<EnergySpanResponse> call, Response<EnergySpanResponse> response) {
            // A reply for a cancelled call counts as a failure here, so a request replaced by
            // refreshContent cannot overwrite the newer state.
            if (response.isSuccessful() && !call.isCanceled()) {
                if (response.body() == null || response.body().getStartDate() == null || response.body().getEndDate() == null) {
                    mChartWrapper.setVisibility(View.GONE);
                    RatingAppHandler.get().reset();
                    return;
                }

                // The rating prompt logic runs only when the span ends today; every other outcome
                // resets the rating handler.
                if (isEndTimeValidForRating(response.body().getEndDate())) {
                    RatingAppHandler.get().checkRatingAppLogic(null, true, mActivity);
                } else {
                    RatingAppHandler.get().reset();
                }
                // Passes the span as epoch milliseconds; setEnergySpan then builds the pager or
                // shows the no-data state.
                setEnergySpan(response.body().getStartDate().getTimeInMillis(), response.body().getEndDate().getTimeInMillis());
            } else {
                RatingAppHandler.get().reset();
            }

            mChartWrapper.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(Call<EnergySpanResponse> call, Throwable t) {
            if (!call.isCanceled()) {
                t.printStackTrace();
            }
        }

        // Formats the span end as yyyy/MM/dd in GMT and today's date in the device's default zone
        // with the app's current locale. It returns true only when the two strings match, so near
        // midnight the two zones can name different days.
        private boolean isEndTimeValidForRating(GregorianCalendar endDate) {
            String endDateFormat = DateHelper.formatDate(mActivity, endDate, "yyyy/MM/dd", "GMT");
            String yearMonthDayFormat = new SimpleDateFormat("yyyy/MM/dd", SettingsManager.getInstance().getCurrentLocale(mActivity)).
                    format(Calendar.getInstance().getTime());
            return TextUtils.equals(yearMonthDayFormat, endDateFormat);
        }
    };
    /**
     * Moves back one page with animation; nothing happens on the first page.
     */
    private final View.OnClickListener mOnPreviousPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mGraphPager.getCurrentItem() > 0) {
                mGraphPager.setCurrentItem(mGraphPager.getCurrentItem() - 1, true);
            }
        }
    };
    /**
     * Moves forward one page with animation; nothing happens on the last page or when there is no
     * adapter yet.
     */
    private final View.OnClickListener mOnNextPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPagerAdapter != null && mGraphPager.getCurrentItem() < mPagerAdapter.getCount() - 1) {
                mGraphPager.setCurrentItem(mGraphPager.getCurrentItem() + 1, true);
            }
        }
    };
    private AppCompatActivity mActivity;
    private FragmentManager mFragmentManager;
    private DateDialog dateDialog;
    private LinearLayoutManager layoutManager;
    private Calendar currDayCal, currWeekCal, currMonthCal;
    private int lastTimeIndex;
    private List<String> yearList;
    private Tracker tracker;
    private final FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Creates the billing data if it is missing, then fills it from the overview. A duration over
     * 120 becomes a chunk size of 1; for example, 30 stays 30 but 365 becomes 1. The time unit is
     * MONTH for "calendarMonths" (case ignored) and DAY for anything else. A null overview leaves
     * only the empty object behind.
     */
    public void setBillingCycle(BillingPeriodFieldOverview billingPeriodFieldOverview) {
        if (billingCycleData == null)
            billingCycleData = new BillingCycleData();
        if (billingPeriodFieldOverview != null) {
            billingCycleData.setStartPeriodDate(billingPeriodFieldOverview.getStartDate());
            billingCycleData.setChunkSize(billingPeriodFieldOverview.getDuration() <= 120 ? billingPeriodFieldOverview.getDuration() : 1);
            billingCycleData.setBillingState(billingPeriodFieldOverview.getBillingCycle());
            billingCycleData.setTimeUnit(billingPeriodFieldOverview.getBillingCycle().equalsIgnoreCase("calendarMonths") ? "MONTH" : "DAY");
            if (mPagerAdapter != null) mPagerAdapter.notifyDataSetChanged();
        }
    }

    private BillingCycleData billingCycleData;

    /**
     * Start of the billing page currently shown, in milliseconds, set by displayGraphPeriodDate. A
     * click on the label copies it into the billing data unless it is still 0.
     */
    private long mCurrentBillingStartPeriodTime;

    /**
     * Returns -1 before init has supplied the pager.
     */
    public int getCurrentItem() {
        if (mGraphPager != null)
            return mGraphPager.getCurrentItem();
        return -1;
    }

    /**
     * Used when no site is known yet. It marks a clean start and arms the billing tutorial, both
     * after the five-argument constructor has run.
     */
    public ChartSectionController(AppCompatActivity activity, FragmentManager fragmentManager,
                                  boolean isInteractive) {
        this(activity, fragmentManager, isInteractive, null, null);
        isClearStart = true;
        shouldShowBillingPeriodTutorial = true;
    }

    /**
     * Starts on the day period, with analytics handles taken from the activity. The site and
     * billing data may be null until set later.
     */
    public ChartSectionController(AppCompatActivity activity, FragmentManager fragmentManager,
                                  boolean isInteractive, SolarField solarField, BillingCycleData billingCycleData) {
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mSolarField = solarField;
        mIsInteractive = isInteractive;
        mIsNoDataForGraph = false;

        energySpanInfo = new EnergySpanInfo();
        energySpanInfo.setTimePeriod(0);
        energySpanInfo.setDisplayedTimePeriod(0);

        tracker = TrackerManager.getInstance().getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        Calendar calendarStart = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar calendarEnd = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendarStart.set(Calendar.DATE, 1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);

        calendarEnd.set(Calendar.DATE, calendarEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendarEnd.set(Calendar.HOUR_OF_DAY, 0);
        calendarEnd.set(Calendar.MINUTE, 0);
        calendarEnd.set(Calendar.SECOND, 0);
        this.billingCycleData = billingCycleData;
    }

    public void init(View rootView, ChartSectionControllerInterface chartSectionControllerInterface) {
        init(rootView, -1, chartSectionControllerInterface);
    }

    /**
     * A saved position is taken only if none is pending, so an earlier pending value wins. Each
     * call creates five more tabs through setChartDataTabs, so call it once for each set of views.
     */
    public void init(View rootView, int savedStateGraphPagerPosition, ChartSectionControllerInterface chartSectionControllerInterface) {

        if (savedStateGraphPagerPosition >= 0 && mSavedStateGraphPagerPosition < 0) {
            mSavedStateGraphPagerPosition = savedStateGraphPagerPosition;
        }

        this.chartSectionControllerInterface = chartSectionControllerInterface;
        mTimeIntervalTabs = chartSectionControllerInterface.getTimeIntervalTab();
        mGraphPager = chartSectionControllerInterface.getGraphPager();
        mGraphNoData = chartSectionControllerInterface.getGraphNoData();
        mGraphPeriodWrapper = chartSectionControllerInterface.getGraphWrapper();
        mGraphPeriod = chartSectionControllerInterface.getGraphPeriod();
        mChartWrapper = chartSectionControllerInterface.getChartCard();
        mPreviousPeriod = chartSectionControllerInterface.getPreviousPeriod();
        mNextPeriod = chartSectionControllerInterface.getNextPeriod();
        energyViewTitle = chartSectionControllerInterface.getEnergyViewTitle();

        setChartDataTabs();

        mPreviousPeriod.setOnClickListener(mOnPreviousPeriodClickListener);
        mNextPeriod.setOnClickListener(mOnNextPeriodClickListener);
        // The card stays hidden until the span reply arrives.
        mChartWrapper.setVisibility(View.GONE);

        // Opens the picker that matches the selected tab. It does nothing until a span with both
        // dates has been loaded, because the pickers are bounded by those dates.
        mGraphPeriodWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (energySpanInfo == null || energySpanInfo.getEnergySpanStartDate() == null || energySpanInfo.getEnergySpanEndDate() == null)
                    return;
                lastUpdatePickerDate = energySpanInfo.getRealTimeEndDate();
                switch (mTimeIntervalTabs.getSelectedTabPosition()) {
                    case 0:
                        initDaySelectionPickerDialog();
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Ui Action")
                                .setAction("Date Picker")
                                .setLabel("Day")
                                .setValue(mSolarField.getSiteId())
                                .build());
                        Bundle bundleDay = new Bundle();
                        bundleDay.putString("action", "Day");
                        bundleDay.putString("label", "" + mSolarField.getSiteId());
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", bundleDay);
                        break;
                    case 1:
                        initWeekSelectionPickerDialog();
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Ui Action")
                                .setAction("Date Picker")
                                .setLabel("Week")
                                .setValue(mSolarField.getSiteId())
                                .build());
                        Bundle bundleWeek = new Bundle();
                        bundleWeek.putString("action", "Week");
                        bundleWeek.putString("label", "" + mSolarField.getSiteId());
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", bundleWeek);
                        break;
                    case 2:
                        initMonthSelectionPickerDialog();
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Ui Action")
                                .setAction("Date Picker")
                                .setLabel("Month")
                                .setValue(mSolarField.getSiteId())
                                .build());
                        Bundle bundleMonth = new Bundle();
                        bundleMonth.putString("action", "Month");
                        bundleMonth.putString("label", "" + mSolarField.getSiteId());
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", bundleMonth);
                        break;
                    case 3:
                        initYearSelectionPickerDialog();
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Ui Action")
                                .setAction("Date Picker")
                                .setLabel("Year")
                                .setValue(mSolarField.getSiteId())
                                .build());
                        Bundle bundleYear = new Bundle();
                        bundleYear.putString("action", "Year");
                        bundleYear.putString("label", "" + mSolarField.getSiteId());
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", bundleYear);
                        break;
                    // Leaving the newest-page jump off means the page computed from the start
                    // period is selected when billing data comes back. The billing screen opens at
                    // the period currently shown, if one has been recorded.
                    case 4:
                        mShowLastBillingPage = false;

                        if (mCurrentBillingStartPeriodTime != 0) {
                            billingCycleData.setStartPeriodDate(mCurrentBillingStartPeriodTime);
                        }
                        chartSectionControllerInterface.openBillingCycleActivity(mSolarField.getSiteId(), energySpanInfo,
                                billingCycleData);
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Ui Action")
                                .setAction("Date Picker")
                                .setLabel("Billing Cycle")
                                .setValue(mSolarField.getSiteId())
                                .build());
                        Bundle bundleBillingCycle = new Bundle();
                        bundleBillingCycle.putString("action", "Billing Cycle");
                        bundleBillingCycle.putString("label", "" + mSolarField.getSiteId());
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", bundleBillingCycle);
                        break;
                }
                saveTimePeriodPerSite();
            }
        });

        // From here on, the pager asks isGesturePossible before it handles a gesture.
        mGraphPager.setController(this);
    }

    /**
     * Replays the loaded period through the time interval listener; any other value is ignored. In
     * billing fallback the loaded period is 2, so month is replayed.
     */
    public void setLastSelectedPage() {
        switch (energySpanInfo.getTimePeriod()) {
            case 0:
                mTimeIntervalListener.onTimeIntervalClickListener(0);
                break;
            case 1:
                mTimeIntervalListener.onTimeIntervalClickListener(1);
                break;
            case 2:
                mTimeIntervalListener.onTimeIntervalClickListener(2);
                break;
            case 3:
                mTimeIntervalListener.onTimeIntervalClickListener(3);
                break;
            case 4:
                mTimeIntervalListener.onTimeIntervalClickListener(4);
                break;
        }
    }

    public void saveTimePeriodPerSite() {
        saveTimePeriodPerSite(false);
    }

    /**
     * Reads the stored JSON map, replaces this site's entry and writes the map back synchronously
     * with commit. Gson writes the Long keys as strings and reads them back as Long. Any
     * exception, including a null site, is caught and nothing is written.
     */
    public void saveTimePeriodPerSite(boolean resetIndex) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(SP_SELECTED_TIME_PERIOD, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Gson gson = new Gson();
        Map<Long, Integer> timePeriodPerSiteMap = new HashMap<>();
        String selectedTimePeriodPerSite = sharedPreferences.getString(SELECTED_TIME_PERIOD_PER_SITE, "");
        try {
            if (!TextUtils.isEmpty(selectedTimePeriodPerSite)) {
                Type type = new TypeToken<Map<Long, Integer>>() {
                }.getType();
                timePeriodPerSiteMap = gson.fromJson(selectedTimePeriodPerSite, type);
                if (timePeriodPerSiteMap == null) {
                    timePeriodPerSiteMap = new HashMap<>();
                }
            }
            // With resetIndex set, a billing tab shown without billing data is stored as the last
            // non-billing tab. The next start therefore opens that tab rather than the
            // unconfigured billing tab.
            if (resetIndex && billingCycleData == null && energySpanInfo.getDisplayedTimePeriod() == 4) {
                timePeriodPerSiteMap.put(mSolarField.getSiteId(), lastTimeIndex);
            } else {
                timePeriodPerSiteMap.put(mSolarField.getSiteId(), energySpanInfo.getDisplayedTimePeriod());
            }
            edit.putString(SELECTED_TIME_PERIOD_PER_SITE, gson.toJson(timePeriodPerSiteMap));
            edit.commit();
        } catch (Exception e) {
        }
    }

    /**
     * The first time, the dialog opens at the last real-time end date; after that it opens at the
     * day page last shown, which displayGraphPeriodDate records in currDayCal.
     */
    private void initDaySelectionPickerDialog() {
        if (currDayCal == null) {
            currDayCal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            currDayCal.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());
        }
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
                // Calendar.set keeps the current time of day, so only the picked date changes.
                newDate.set(year, monthOfYear, dayOfMonth);
                int choosenPosition = calcPositionForDatePicker(0, newDate);
                currDayCal.setTimeInMillis(newDate.getTimeInMillis());
                mGraphPager.setCurrentItem(choosenPosition);
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(mActivity, R.style.DatePickerMYSETheme, dateSetListener, currDayCal.get(Calendar.YEAR), currDayCal.get(Calendar.MONTH), currDayCal.get(Calendar.DAY_OF_MONTH));
        // The bounds run from the span's first day to the real-time end day. Both are midnights
        // built by GregorianCalendar in the device's default zone and then carried over as
        // instants.
        Calendar endDate = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
        endDate.setTimeInMillis(new GregorianCalendar(lastUpdatePickerDate.get(Calendar.YEAR), lastUpdatePickerDate.get(Calendar.MONTH),
                lastUpdatePickerDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTimeInMillis());
        Calendar startDate = Calendar.getInstance(energySpanInfo.getEnergySpanStartDate().getTimeZone());
        startDate.setTimeInMillis(new GregorianCalendar(energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR),
                energySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH), energySpanInfo.getEnergySpanStartDate().get(Calendar.DAY_OF_MONTH),
                0, 0, 0).getTimeInMillis());
        dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        dialog.show();
    }

    /**
     * Same bounds and start rule as the day picker, but it opens at the start of the week page
     * last shown.
     */
    private void initWeekSelectionPickerDialog() {
        if (currWeekCal == null) {
            currWeekCal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            currWeekCal.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());

        }
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
                newDate.set(year, monthOfYear, dayOfMonth);
                // currWeekCal is updated before the position is calculated. The calculation
                // rebuilds the adapter, so the notify below goes to the new adapter.
                currWeekCal.setTimeInMillis(newDate.getTimeInMillis());
                int choosenPosition = calcPositionForDatePicker(1, newDate);
                mPagerAdapter.notifyDataSetChanged();
                mGraphPager.setCurrentItem(choosenPosition);
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(mActivity, R.style.DatePickerMYSETheme, dateSetListener, currWeekCal.get(Calendar.YEAR), currWeekCal.get(Calendar.MONTH), currWeekCal.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
        endDate.setTimeInMillis(new GregorianCalendar(lastUpdatePickerDate.get(Calendar.YEAR), lastUpdatePickerDate.get(Calendar.MONTH),
                lastUpdatePickerDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTimeInMillis());
        Calendar startDate = Calendar.getInstance(energySpanInfo.getEnergySpanStartDate().getTimeZone());
        startDate.setTimeInMillis(new GregorianCalendar(energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR), energySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH),
                energySpanInfo.getEnergySpanStartDate().get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTimeInMillis());
        dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        dialog.show();
    }

    /**
     * Rebuilds an open year dialog, for example after rotation, so that its height is recalculated
     * for the new screen size. Other dialogs are left alone.
     */
    public void initPickers() {
        if (dateDialog != null && dateDialog.isShowing() && dateDialog.getDateType() == DateDialog.DateType.YEAR) {
            dateDialog.dismiss();
            initYearSelectionPickerDialog();
        }
    }

    /**
     * The dialog wraps its content unless the list of years passes the phone or tablet threshold;
     * then its height becomes a fraction of the screen height. Example: 4 years on a landscape
     * phone with a 1080 px screen gives 0.7 × 1080 = 756 px.
     */
    private void initYearSelectionPickerDialog() {
        dateDialog = new DateDialog(mActivity, DateDialog.DateType.YEAR);
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateDialog.setContentView(R.layout.year_selection_layout);
        Button cancel = dateDialog.findViewById(R.id.year_selection_cancel_button);
        layoutManager = new LinearLayoutManager(mActivity);
        yearList = initYearPicker();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dateDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        boolean isLandscape = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!Utils.isTablet(CommonInitializer.getInstance().getApplicationContext())) {
            if (yearList.size() > MAX_ITEMS_DATE_DIALOG_REGULAR) {
                lp.height = (int) (getScreenHeight() * (isLandscape ? MAX_HEIGHT_REGULAR_LANDSCAPE : MAX_HEIGHT_REGULAR_PORTRAIT));
            }
        } else {
            if (yearList.size() > MAX_ITEMS_DATE_DIALOG_TABLET) {
                lp.height = (int) (getScreenHeight() * (isLandscape ? MAX_HEIGHT_TABLET_LANDSCAPE : MAX_HEIGHT_TABLET_PORTRAIT));
            }
        }
        dateDialog.getWindow().setAttributes(lp);
        // The current page index is passed as the highlighted row. A clicked row index is used
        // directly as the pager page, since the list runs in order from the start year to the end
        // year.
        yearsPickerAdapter = new YearsPickerAdapter(mActivity, yearList, mGraphPager.getCurrentItem(), new YearsPickerAdapter.OnYearClickListener() {
            @Override
            public void onYearClicked(int position) {
                mGraphPager.setCurrentItem(position);
                dateDialog.dismiss();
            }
        });
        RecyclerView yearSelectionRecylcleView = dateDialog.findViewById(R.id.years_selection_recyclerview);
        yearSelectionRecylcleView.setLayoutManager(layoutManager);
        yearSelectionRecylcleView.setAdapter(yearsPickerAdapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        dateDialog.show();
    }

    /**
     * The maximum date is the span end and the minimum is the span start. The picker opens at the
     * month page last shown, or at the span end the first time.
     */
    private void initMonthSelectionPickerDialog() {
        dateDialog = new DateDialog(mActivity, DateDialog.DateType.MONTH);
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
        if (currMonthCal == null) {
            currMonthCal = Calendar.getInstance();
            currMonthCal.setTimeInMillis(calendar.getTimeInMillis());
        }
        dateDialog.setContentView(R.layout.month_selection_layout);
        WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
        dialogParams.copyFrom(dateDialog.getWindow().getAttributes());
        dialogParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        Button submit = dateDialog.findViewById(R.id.month_selection_ok_button);
        Button cancel = dateDialog.findViewById(R.id.month_selection_cancel_button);

        DatePicker datePicker = dateDialog.findViewById(R.id.date_picker);
        // The picker opens on day 1 of the remembered month and has no change listener, because
        // the value is only read on OK.
        datePicker.init(currMonthCal.get(Calendar.YEAR), currMonthCal.get(Calendar.MONTH), 1, null);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        datePicker.setMinDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());

        // Hide the day column so only month and year can be picked
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getIdentifier returns 0 when the platform has no such id, and in that case the day
            // column stays visible.
            int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
            if (daySpinnerId != 0) {
                View daySpinner = datePicker.findViewById(daySpinnerId);
                if (daySpinner != null) {
                    daySpinner.setVisibility(View.GONE);
                }
            }
        } else {
            // Older platforms expose the day spinner only through private fields, so the fields
            // are matched by name through reflection.
            Field[] datePickerFields = datePicker.getClass().getDeclaredFields();
            for (Field datePickerField : datePickerFields) {
                if (datePickerField.getName().equals("mDayPicker") || datePickerField.getName().equals("mDaySpinner")) {
                    datePickerField.setAccessible(true);
                    Object dayPicker = null;
                    try {
                        dayPicker = datePickerField.get(datePicker);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    ((View) dayPicker).setVisibility(View.GONE);
                }
            }
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar newDate = Calendar.getInstance();
                dateDialog.dismiss();

                // The picker's month starts at 0. Adding 1 and passing the result to Calendar.set,
                // which also starts at 0, leaves newDate one month after the pick, and the +1 in
                // the month case of calcPositionForDatePicker cancels that out. Example: end month
                // June (index 5), user picks April: newDate lands in May (index 4), diff = 5 − 4 +
                // 1 = 2, and the page is count − 3.
                Integer month = datePicker.getMonth() + 1;
                Integer year = datePicker.getYear();

                newDate.set(year, month, 1);
                // currMonthCal stores the month actually picked, so the dialog opens there next
                // time.
                currMonthCal.set(year, month - 1, 1);
                int choosenPosition = calcPositionForDatePicker(2, newDate);
                mGraphPager.setCurrentItem(choosenPosition);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        dateDialog.show();
        // The window attributes are applied after show.
        dateDialog.getWindow().setAttributes(dialogParams);
    }

    /**
     * Lists every year from the span's start year to its end year, both included, as strings; the
     * list is empty if the end year comes first.
     */
    public List<String> initYearPicker() {
        int endYear = energySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR);
        int startYear = energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR);
        List<String> list = new ArrayList<String>();
        try {
            for (int year = startYear; year <= endYear; year++) {
                list.add(Integer.toString(year));
            }
        } catch (Exception ex) {
            D.t(mActivity, ex.toString());
        }
        return list;
    }

    /**
     * Selecting the matching tab starts a reload through the tab listener. If that tab is already
     * selected, TabLayout reports a reselect, which is ignored here, so nothing reloads.
     */
    public void setEnergySpanInfo(EnergySpanInfo energySpanInfo) {

        this.energySpanInfo = energySpanInfo;
        switch (energySpanInfo.getDisplayedTimePeriod()) {
            case 0: {
                mTimeIntervalTabs.getTabAt(0).select();
                break;
            }
            case 1: {
                mTimeIntervalTabs.getTabAt(1).select();
                break;
            }
            case 2: {
                mTimeIntervalTabs.getTabAt(2).select();
                break;
            }
            case 3: {
                mTimeIntervalTabs.getTabAt(3).select();
                break;
            }
            case 4: {
                mTimeIntervalTabs.getTabAt(4).select();
                break;
            }
        }
    }

    /**
     * Creates a day-period model if there is none, then stores the span bounds. The data path
     * fills missing billing bounds before restoring the period, since a billing restore needs
     * those bounds. It builds the adapter last.
     */
    private void setEnergySpan(final long start, final long end) {
        if (energySpanInfo == null) {
            energySpanInfo = new EnergySpanInfo();
            energySpanInfo.setTimePeriod(0);
            energySpanInfo.setDisplayedTimePeriod(0);
        }
        energySpanInfo.setEnergySpanStartDate(start);
        energySpanInfo.setEnergySpanEndDate(end);
        if (energySpanInfo.isEnergyInfoAvailable()) {
            mIsNoDataForGraph = false;
            mGraphNoData.setVisibility(View.GONE);
            mGraphPager.setVisibility(View.VISIBLE);
            setBillingCycleStartAndEndDate();
            setLastSelectedTimePeriod();
            initGraphAdapter();
        } else {
            // The flag is saved in state, so a restore shows the same no-data view.
            mIsNoDataForGraph = true;
            showNoGraphDataWindow();
        }
    }

    /**
     * Restores this site's saved period through the time interval listener. An empty store changes
     * nothing, a site with no entry gets the day tab, and any parse error is caught and leaves the
     * period as it is.
     */
    private void setLastSelectedTimePeriod() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(SP_SELECTED_TIME_PERIOD, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String timePeriodPerSiteJson = sharedPreferences.getString(SELECTED_TIME_PERIOD_PER_SITE, "");
        try {
            if (!TextUtils.isEmpty(timePeriodPerSiteJson)) {
                Type type = new TypeToken<Map<Long, Integer>>() {
                }.getType();
                Map<Long, Integer> timePeriodPerSiteMap = gson.fromJson(timePeriodPerSiteJson, type);
                if (timePeriodPerSiteMap == null && timePeriodPerSiteJson.equalsIgnoreCase("")) {
                    return;
                }
                if (timePeriodPerSiteMap.get(mSolarField.getSiteId()) != null) {
                    int index = timePeriodPerSiteMap.get(mSolarField.getSiteId());
                    // Applies once per clean start: a saved billing tab with no billing data opens
                    // the day tab instead.
                    if (isClearStart && index == 4 && billingCycleData == null) {
                        isClearStart = false;
                        mTimeIntervalListener.onTimeIntervalClickListener(0);
                        mTimeIntervalTabs.getTabAt(0).select();
                        return;
                    }
                    mTimeIntervalListener.onTimeIntervalClickListener(index);
                    // Selecting the tab afterwards fires the tab listener again if that tab was
                    // not already selected.
                    mTimeIntervalTabs.getTabAt(index).select();
                } else {
                    mTimeIntervalListener.onTimeIntervalClickListener(0);
                    mTimeIntervalTabs.getTabAt(0).select();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only missing bounds are filled from the energy span, so bounds already set by the billing
     * calculation are kept.
     */
    private void setBillingCycleStartAndEndDate() {
        if (billingCycleData != null) {
            if (billingCycleData.getStartSpanDate() == null) {
                billingCycleData.setStartSpanDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());
            }
            if (billingCycleData.getEndSpanDate() == null) {
                billingCycleData.setEndSpanDate(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
            }
        }
    }

    /**
     * The order matters here. The adapter is built first, then the pending saved position is
     * applied, and then the page listener is replaced. The label and arrows are then synced by
     * hand, because the listener misses the selection made before it was attached.
     */
    private void initGraphAdapter() {
        setupPagerAdapter();
        if (mSavedStateGraphPagerPosition >= 0) {
            mGraphPager.setCurrentItem(mSavedStateGraphPagerPosition);
            mSavedStateGraphPagerPosition = -1;
        }
        if (mPageChangeListener != null) {
            mGraphPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                displayGraphPeriodDate(position);
                updatePeriodButtonsVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mGraphPager.addOnPageChangeListener(mPageChangeListener);
        displayGraphPeriodDate(mGraphPager.getCurrentItem());
        updatePeriodButtonsVisibility(mGraphPager.getCurrentItem());
    }

    /**
     * Setting up pager adapter with new amount of pages taken from energySpanInfo
     */
    public void setupPagerAdapter() {
        // Does nothing until span data exists, init has run and a site is set; the previous
        // adapter, possibly null, stays in place. Each success replaces the adapter and jumps to
        // the newest page without animation.
        if (energySpanInfo.isEnergyInfoAvailable() && mTimeIntervalTabs != null && mSolarField != null) {
            mPagerAdapter =
                    new OldGraphPagerAdapter(mFragmentManager, energySpanInfo, mSolarField, mActivity, mIsInteractive, billingCycleData,
                            mOnChartActionListener, this);
            mGraphPager.setAdapter(mPagerAdapter);
            mGraphPager.setCurrentItem(mPagerAdapter.getCount() - 1, false);
        }
    }

    /**
     * Converts a picked date into a pager index counted back from the last page, which holds the
     * period that contains the real-time end date. An adapter is built first if none exists.
     */
    private int calcPositionForDatePicker(int tabPosition, Calendar pickedDate) {
        int choosenPosition = 0;
        long diff;
        Calendar realTimeEndDate = energySpanInfo.getRealTimeEndDate();
        if (mPagerAdapter == null) {
            setupPagerAdapter();
        }
        switch (tabPosition) {
            case 0:
                // Counts calendar days from the picked date to the real-time end, back from the
                // last page, whatever the times of day.
                diff = DateHelper.getDayDifference(pickedDate, realTimeEndDate) - 1;
                // The page is count − 1 − diff: a diff of 0 selects the newest page and each
                // further day moves one page back.
                choosenPosition = mPagerAdapter.getCount() - 1 - (int) diff;
                break;
            case 1:
                PowerManager.getInstance().CleanWeeklyItem();
                // The picked day plus 6 is the last day of the week that starts on the picked day.
                Calendar weekAfterPickedDate = Calendar.getInstance();
                weekAfterPickedDate.setTimeInMillis(pickedDate.getTimeInMillis());
                weekAfterPickedDate.add(Calendar.DAY_OF_MONTH, 6);
                int peakCalendarWeekDay = weekAfterPickedDate.get(Calendar.DAY_OF_WEEK);

                // If that last day falls on the same weekday as the real-time end, the existing
                // pages already line up. The end override is cleared and the whole weeks between
                // the two days give the offset.
                if (peakCalendarWeekDay == realTimeEndDate.get(Calendar.DAY_OF_WEEK)) {
                    energySpanInfo.setEnergySpanEndPickerDate(null);
                    diff = DateHelper.getDayDifference(weekAfterPickedDate, realTimeEndDate);
                    diff = diff / 7;
                } else {
                    // Otherwise the end is moved forward by the weekday gap, taken mod 7, and
                    // stored as the picker end, so that pages end on the picked week's last
                    // weekday. Example: week ends on DAY_OF_WEEK 3 and real end is on 5: diff = −2
                    // + 7 = 5, so the end moves 5 days later.
                    diff = (long) weekAfterPickedDate.get(Calendar.DAY_OF_WEEK) - realTimeEndDate.get(Calendar.DAY_OF_WEEK);
                    if (diff < 0)
                        diff += 7;
                    Calendar endPickerDate = Calendar.getInstance();
                    endPickerDate.setTimeInMillis(realTimeEndDate.getTimeInMillis());
                    endPickerDate.add(Calendar.DAY_OF_MONTH, (int) diff);
                    energySpanInfo.setEnergySpanEndPickerDate(endPickerDate.getTimeInMillis());
                    diff = DateHelper.getDayDifference(weekAfterPickedDate, energySpanInfo.getEnergySpanEndDate());
                    diff--;
                    // Rounds (days − 1) / 7 up to whole weeks. Example: 15 days gives 14 / 7 = 2,
                    // and 16 days gives 15 / 7 = 2 with a remainder, so 3.
                    diff = diff / 7 + (diff % 7 > 0 ? 1 : 0);
                }
                // The adapter is rebuilt so that its pages use the new picker end before the
                // position is taken from its page count.
                setupPagerAdapter();
                choosenPosition = mPagerAdapter.getCount() - 1 - (int) diff;
                break;
            case 2:
                // Whole months from the picked month to the real-time end month, plus one, which
                // makes up for the one-month shift the month dialog adds. Example: a pick in the
                // previous December becomes January of the end year; with a June end, diff = 0 ×
                // 12 + (5 − 0) + 1 = 6.
                diff = ((realTimeEndDate.get(Calendar.YEAR) - pickedDate.get(Calendar.YEAR)) * 12 + (realTimeEndDate.get(Calendar.MONTH) - pickedDate.get(Calendar.MONTH)) + 1);
                choosenPosition = mPagerAdapter.getCount() - 1 - (int) diff;
                break;
            case 3:
                energySpanInfo.setEnergySpanEndPickerDate(pickedDate.getTimeInMillis());
                mPagerAdapter.notifyDataSetChanged();
                choosenPosition = mPagerAdapter.getCount() - 1;
                break;
        }
        return choosenPosition;
    }

    /**
     * Writes the label for a page, with dates formatted in GMT, and records where that page starts
     * so the matching picker can reopen there. Day, week and month go to their calendars, and
     * billing goes to mCurrentBillingStartPeriodTime. It returns early if there is no adapter, no
     * app context or no period for that page.
     */
    private void displayGraphPeriodDate(int page) {
        if (mPagerAdapter == null)
            return;
        if (CommonInitializer.getInstance().getApplicationContext() == null) {
            return;
        }
        EnergySpanInfo energySpan = mPagerAdapter.getEnergySpanPeriod(page);
        if (energySpan == null)
            return;
        Context ctx = CommonInitializer.getInstance().getApplicationContext();
        switch (energySpan.getTimePeriod()) {
            case 0:
                mGraphPeriod.setText(
                        DateHelper.formatDate(ctx, energySpan.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(ctx), "GMT"));
                currDayCal = energySpan.getPeriodStartDate();
                break;
            case 1:
                currWeekCal = energySpan.getPeriodStartDate();
                setDateTimeRange(energySpan);
                break;
            case 2:
                mGraphPeriod.setText(DateHelper.formatDate(ctx, energySpan.getPeriodStartDate(), DateHelper.getLocalizedMonthYearDateFormat(ctx),
                        "GMT"));
                currMonthCal = energySpan.getPeriodStartDate();
                break;
            case 3:
                mGraphPeriod.setText(DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(),
                        energySpan.getPeriodStartDate(), "yyyy", "GMT"));
                break;
            case 4:
                setDateTimeRange(energySpan);
                mCurrentBillingStartPeriodTime = energySpan.getPeriodStartDate().getTimeInMillis();
                break;
        }
    }

    /**
     * Shows "start - end", each date in the localized full date format for the given zone.
     */
    private void setDateTimeRange(EnergySpanInfo energySpan, String timeZone) {
        Context ctx = CommonInitializer.getInstance().getApplicationContext();
        mGraphPeriod.setText(DateHelper.formatDate(ctx, energySpan.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(ctx), timeZone)
                + " - " +
                DateHelper.formatDate(ctx, energySpan.getPeriodEndDate(), DateHelper.getLocalizedFullDateFormat(ctx), timeZone));
    }

    private void setDateTimeRange(EnergySpanInfo energySpan) {
        setDateTimeRange(energySpan, "GMT");
    }

    /**
     * The previous arrow is disabled on page 0 and the next arrow on the last page. With no
     * adapter, the next arrow stays enabled.
     */
    private void updatePeriodButtonsVisibility(int page) {
        if (page == 0) {
            mPreviousPeriod
                    .setImageDrawable(mActivity.getResources().getDrawable(R.drawable.previous_disabled_buttonm));
            mPreviousPeriod.setEnabled(false);
        } else {
            mPreviousPeriod.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.previous_enable_button));
            mPreviousPeriod.setEnabled(true);
        }

        if (mPagerAdapter != null && page == mPagerAdapter.getCount() - 1) {
            mNextPeriod.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.next_disabled_button));
            mNextPeriod.setEnabled(false);
        } else {
            mNextPeriod.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.next_enable_button));
            mNextPeriod.setEnabled(true);
        }
    }

    /**
     * Shows today's date with an abbreviated month and disables both the label clicks and the tab
     * row. The success path in setEnergySpan only makes the pager visible again.
     */
    private void showNoGraphDataWindow() {
        mGraphPeriod.setText(DateUtils.formatDateTime(
                CommonInitializer.getInstance().getApplicationContext(), Calendar.getInstance().getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));
        mGraphPeriodWrapper.setEnabled(false);
        mTimeIntervalTabs.setEnabled(false);
        mGraphNoData.setText(LocalizationManager.getInstance().getString("API_NO_DATA"));
        mGraphNoData.setVisibility(View.VISIBLE);
        mGraphPager.setVisibility(View.GONE);
    }

    /**
     * Restores the model fields first and then rebuilds the pager or the no-data view. The views
     * are only there if init ran first. The tab is selected next, which can rebuild the adapter at
     * its newest page, so the saved pager position is applied last and takes effect. Without a
     * pager it stays pending.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState.containsKey(ARG_ENERGY_SPAN)) {
            energySpanInfo = savedInstanceState.getParcelable(ARG_ENERGY_SPAN);
        }

        if (savedInstanceState.containsKey(ARG_GRAPH_DATE) && mGraphPeriod != null) {
            mGraphPeriod.setText(savedInstanceState.getString(ARG_GRAPH_DATE));
        }

        if (savedInstanceState.containsKey(ARG_GRAPH_NO_DATA)) {
            mIsNoDataForGraph = savedInstanceState.getBoolean(ARG_GRAPH_NO_DATA);
        }

        if (savedInstanceState.containsKey(ARG_SHOW_LAST_GRAPH_PAGE)) {
            mShowLastBillingPage = savedInstanceState.getBoolean(ARG_SHOW_LAST_GRAPH_PAGE);
        }

        if (savedInstanceState.containsKey(BILLING_CYCLE_DATA)) {
            billingCycleData = savedInstanceState.getParcelable(BILLING_CYCLE_DATA);
        }


        if (mIsNoDataForGraph) {
            showNoGraphDataWindow();
        } else {
            initGraphAdapter();
        }

        if (savedInstanceState.containsKey(ARG_PERIOD_TYPE) && mTimeIntervalTabs != null &&
                savedInstanceState.getInt(ARG_PERIOD_TYPE) < mTimeIntervalTabs.getTabCount() && mTimeIntervalTabs.getTabAt(savedInstanceState.getInt(ARG_PERIOD_TYPE)) != null) {
            mTimeIntervalTabs.getTabAt(savedInstanceState.getInt(ARG_PERIOD_TYPE)).select();
        }

        if (savedInstanceState.containsKey(ARG_PAGER_POSITION)) {
            mSavedStateGraphPagerPosition = savedInstanceState.getInt(ARG_PAGER_POSITION);
            if (mGraphPager != null) {
                mGraphPager.setCurrentItem(mSavedStateGraphPagerPosition, false);
                mSavedStateGraphPagerPosition = -1;
            }
        }
    }

    /**
     * Writes nothing before init, because the pager is still null then.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mGraphPager != null) {
            outState.putInt(ARG_PAGER_POSITION, mGraphPager.getCurrentItem());
            outState.putInt(ARG_PERIOD_TYPE, mTimeIntervalTabs.getSelectedTabPosition());
            outState.putString(ARG_GRAPH_DATE, mGraphPeriod.getText().toString());
            outState.putBoolean(ARG_GRAPH_NO_DATA, mIsNoDataForGraph);
            outState.putBoolean(ARG_SHOW_LAST_GRAPH_PAGE, mShowLastBillingPage);
            outState.putParcelable(ARG_ENERGY_SPAN, energySpanInfo);
            outState.putParcelable(BILLING_CYCLE_DATA, billingCycleData);
        }
    }

    public SolarField getSolarField() {
        return mSolarField;
    }

    /**
     * A new site may again open the billing cycle screen automatically.
     */
    public void setSolarField(SolarField solarField) {
        mSolarField = solarField;
        isShowBillingPeriodSelector = true;
    }

    /**
     * Resets the PowerManager data even when no site is set. An earlier call is cancelled so that
     * its callback discards the result, and the new call goes through APIHelper with retry.
     */
    public void refreshContent() {

        PowerManager.getInstance().resetAllData();
        if (mSolarField == null) {
            return;
        }
        if (energySpanCall != null) {
            energySpanCall.cancel();
        }
        energySpanCall = ServiceClient.getInstance().getSiteDataService().getEnergySpan(mSolarField.getSiteId());
        APIHelper.enqueueWithRetry(energySpanCall, mEnergySpanCallback);
    }

    public boolean isInteractive() {
        return mIsInteractive;
    }

    public void setIsInteractive(boolean isInteractive) {
        mIsInteractive = isInteractive;
    }

    /**
     * Returns null before the first adapter is built.
     */
    public OldChartViewFragment getCurrentChartFragment() {
        return mPagerAdapter == null ? null : mPagerAdapter.getFragment(mGraphPager.getCurrentItem());
    }

    /**
     * Expects the five tabs from setChartDataTabs, in index order 0 to 4.
     */
    public void updateLocale() {
        mTimeIntervalTabs.getTabAt(0).setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_Today"));
        mTimeIntervalTabs.getTabAt(1).setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastWeek"));
        mTimeIntervalTabs.getTabAt(2).setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastMonth"));
        mTimeIntervalTabs.getTabAt(3).setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastYear"));
        mTimeIntervalTabs.getTabAt(4).setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_BillingCycle"));
    }

    private int getScreenWidth() {
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Usable height of the default display in pixels, used to cap the year dialog.
     */
    private int getScreenHeight() {
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    /**
     * The order of steps matters. The tabs are added before the listener is set, so the automatic
     * selection of the first tab added does not start a load. setOnTabSelectedListener replaces
     * any earlier listener. The tab order is the period index used everywhere else.
     */
    public void setChartDataTabs() {
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTimeIntervalTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTimeIntervalTabs.setTabMode(TabLayout.MODE_FIXED);
        }
        mTimeIntervalTabs.addTab(
                mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_Today")));
        mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().
                getString("API_Dashboard_GraphSelector_LastWeek")));
        mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().
                getString("API_Dashboard_GraphSelector_LastMonth")));
        mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().
                getString("API_Dashboard_GraphSelector_LastYear")));
        mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().
                getString("API_Dashboard_GraphSelector_BillingCycle")));

        mTimeIntervalTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTimeIntervalListener.onTimeIntervalClickListener(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Returns the last month or year dialog; it is null until one has been opened. The day and
     * week pickers are not kept.
     */
    public Dialog getDateDialog() {
        return dateDialog;
    }

    public NonSwipeViewPager getmGraphPager() {
        return mGraphPager;
    }

    public OldGraphPagerAdapter getmPagerAdapter() {
        return mPagerAdapter;
    }

    /**
     * Returns false while no page fragment is available.
     */
    @Override
    public boolean isGesturePossible() {
        OldChartViewFragment oldChartViewFragment = getCurrentChartFragment();
        return oldChartViewFragment != null && oldChartViewFragment.isGesturePossible();
    }

    public BillingCycleData getBillingCycleData() {
        return billingCycleData;
    }

    /**
     * Switches the model to billing, stores the data, recomputes the span and selects a page. An
     * itemToSelect above 0 chooses that page; -1 keeps the computed one.
     */
    public void setBillingAndReloadData(BillingCycleData billingCycleData, int itemToSelect) {
        energySpanInfo.setTimePeriod(4);
        energySpanInfo.setDisplayedTimePeriod(4);
        this.billingCycleData = billingCycleData;
        calcPositionForBillingCycle(itemToSelect);
    }

    /**
     * Expects the billing data to hold the start period and both span bounds;
     * setBillingCycleStartAndEndDate fills the bounds after a span load. The chunk size must be
     * positive, or the stepping loops never stop. Steps are days for "rollingDays" and months
     * otherwise.
     */
    private void calcPositionForBillingCycle(int itemToSelect) {
        String billingState = billingCycleData.getBillingState();
        PowerManager.getInstance().ClearBillingPeriodItem();
        Calendar endSpanDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        endSpanDate.setTimeInMillis(billingCycleData.getStartPeriodDate().getTimeInMillis());
        // Steps forward from the start period until the span end is reached or passed. Example:
        // start period on day 15, monthly chunks, span end on day 3 two months later: day 15 of
        // the next month is still earlier, and day 15 of the month after that stops the loop.
        while (endSpanDate.getTimeInMillis() < billingCycleData.getEndSpanDate().getTimeInMillis()) {
            endSpanDate.add(billingState.equalsIgnoreCase("rollingDays") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, billingCycleData.getChunkSize());
        }
        // Stepping back one minute puts the end inside the last period (the 14th at 23:59 in the
        // example). For rolling months that start on day 1 the minute is added back, so the end
        // stays on the period boundary.
        endSpanDate.add(Calendar.MINUTE, -1);
        if (billingCycleData.getStartPeriodDate().get(Calendar.DAY_OF_MONTH) == 1 && billingCycleData.getBillingState().equalsIgnoreCase("rollingMonths")) {
            endSpanDate.add(Calendar.MINUTE, 1);
        }
        billingCycleData.setEndSpanDate(endSpanDate.getTimeInMillis());
        endSpanDate.setTimeInMillis(billingCycleData.getStartPeriodDate().getTimeInMillis());
        // Steps back from the start period until reaching or passing the span start, so the first
        // page starts on a period boundary.
        while (endSpanDate.getTimeInMillis() > billingCycleData.getStartSpanDate().getTimeInMillis()) {
            endSpanDate.add(billingState.equalsIgnoreCase("rollingDays") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, billingCycleData.getChunkSize() * -1);
        }
        billingCycleData.setStartSpanDate(endSpanDate.getTimeInMillis());
        setupPagerAdapter();
        mPagerAdapter.notifyDataSetChanged();
        setBillingPeriodChartPosition(itemToSelect);
    }

    /**
     * Works out how many pages before the newest one hold the start period. itemToSelect above 0
     * replaces that count, and mShowLastBillingPage forces 0. Example: rollingDays with chunk 7
     * and a day difference minus one of 20 gives 20 / 7 = 2, plus 1 for the remainder 6, minus 1
     * because the chunk is above 1, so 2.
     */
    private void setBillingPeriodChartPosition(int itemToSelect) {
        String billingState = billingCycleData.getBillingState();
        int periodAmount = 0;
        switch (billingState) {
            case "calendarMonths":
                periodAmount = DateHelper.getMonthDifference(billingCycleData.getEndSpanDate(), billingCycleData.getStartPeriodDate()) / billingCycleData.getChunkSize() - 1;

                break;
            case "rollingDays":
                int daydiff = DateHelper.getDayDifference(billingCycleData.getStartPeriodDate(), billingCycleData.getEndSpanDate()) - 1;
                periodAmount = daydiff / billingCycleData.getChunkSize() +
                        (daydiff % billingCycleData.getChunkSize() > 0 ? 1 : 0);
                if (periodAmount > 0 && billingCycleData.getChunkSize() > 1) {
                    periodAmount -= 1;
                }

                break;
            case "rollingMonths":

                periodAmount = DateHelper.getMonthDifference(billingCycleData.getEndSpanDate(), billingCycleData.getStartPeriodDate()) / billingCycleData.getChunkSize() - 1;

                if (periodAmount > 0 && billingCycleData.getChunkSize() == 1) {
                    periodAmount -= 1;
                }

                break;
        }
        if (itemToSelect > 0) {
            periodAmount = mPagerAdapter.getCount() - 1 - itemToSelect;
        }
        int finalAmount = mShowLastBillingPage ? 0 : periodAmount;
        // Runs 100 ms later on the calling thread's looper. The page count is read at that point,
        // after the adapter rebuild above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGraphPager.setCurrentItem(mPagerAdapter.getCount() - 1 - finalAmount);
                displayGraphPeriodDate(mPagerAdapter.getCount() - 1 - finalAmount);
            }
        }, 100);
    }

    /**
     * Shown at most once per process, and only while no billing data exists. It anchors below the
     * period label, closes on a touch inside or outside or after 10000 ms, and is at most 300 dp
     * wide.
     */
    public void showBillingPeriodTutorialToastIfNeeded() {
        if (shouldShowBillingPeriodTutorial && billingCycleData == null) {
            shouldShowBillingPeriodTutorial = false;
            mActivity.getLayoutInflater();
            Tooltip.make(mActivity, new Tooltip.Builder(101)
                    .anchor(mGraphPeriodWrapper, Tooltip.Gravity.BOTTOM)
                    .closePolicy(new Tooltip.ClosePolicy()
                            .insidePolicy(true, false)
                            .outsidePolicy(true, false), 10000)
                    .text(LocalizationManager.getInstance().getString("API_BillingCycle_Tooltip__MAX_300"))
                    .withArrow(true)
                    .maxWidth((int) Utils.convertDpToPixel(300f, mActivity))
                    .withOverlay(true)
                    .withStyleId(R.style.billingCycleToolTip)
                    .floatingAnimation(null)
                    .build()).show();
        }
    }

    /**
     * Uses the same rule as setChartDataTabs: scrollable tabs in portrait, fixed tabs otherwise.
     * It does nothing before init.
     */
    public void onConfigurationChanged(Configuration configuration) {
        if (mTimeIntervalTabs != null) {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mTimeIntervalTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                mTimeIntervalTabs.setTabMode(TabLayout.MODE_FIXED);
            }
        }
    }

    public interface TimeIntervalListener {
        /**
         * Callback on time interval item click
         *
         * @param timeIndex Index of clicked item, from 0 to 4 if have all statically declared intervals
         */
        void onTimeIntervalClickListener(int timeIndex);
    }

    /**
     * The host supplies the views, each fetched once in init, and handles navigation to the charts
     * and billing cycle screens.
     */
    public interface ChartSectionControllerInterface {
        TabLayout getTimeIntervalTab();

        LinearLayout getGraphWrapper();

        TextView getGraphPeriod();

        View getChartCard();

        ImageView getNextPeriod();

        ImageView getPreviousPeriod();

        NonSwipeViewPager getGraphPager();

        TextView getGraphNoData();

        TextView getEnergyViewTitle();

        void openChartsActivity(int position, SolarField solarField, EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData);

        void openBillingCycleActivity(long siteId, EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData);
    }
}
