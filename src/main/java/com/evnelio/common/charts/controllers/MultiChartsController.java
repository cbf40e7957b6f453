/*
 * Drives a multi-chart energy dashboard: it loads a site's data span, picks which time period
 * (day, week, month, year or billing cycle) to show, and tells a MultiChartsView which pager page
 * to display. The host builds the controller, calls setSolarField and then initController;
 * refreshContent then fetches the span through ChartsRepo and, for the day period, two reference
 * top values before showView fills the pager. Date pickers, the year dialog and billing-cycle
 * results turn a chosen date into a pager index through calcPositionForDatePicker or
 * calcPositionForBillingCycle. State is kept across recreation through the saved-instance Bundle,
 * and the last tab per site is kept in SharedPreferences.
 */
package com.evnelio.common.charts.controllers;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.activities.BillingCycleActivity;
import com.evnelio.common.charts.activities.ChartsActivity;
import com.evnelio.common.charts.adapters.DashboardGraphPagerAdapter;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.fieldOverview.BillingPeriodFieldOverview;
import com.evnelio.common.models.response.DataAvailabilityResponse;
import com.evnelio.common.ui.adapters.YearsPickerAdapter;
import com.evnelio.common.utils.AnalyticsConstants;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.RatingAppHandler;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.DateDialog;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Response;

/**
 * Owns the chart state (energy span, billing cycle, selected period) for one host screen and moves
 * the shared MultiChartsView between periods and pages; the host and fragment are held weakly so
 * the controller does not keep them alive.
 */
public class MultiChartsController {

    /**
     * Fractions of MultiChartsView.getScreenHeight() used as the year dialog height once the year
     * list exceeds the per-device item limit below.
     */
    public static final float MAX_HEIGHT_REGULAR_LANDSCAPE = (float) 0.7;
    public static final float MAX_HEIGHT_REGULAR_PORTRAIT = (float) 0.6;

    public static final float MAX_HEIGHT_TABLET_PORTRAIT = (float) 0.4;
    public static final float MAX_HEIGHT_TABLET_LANDSCAPE = (float) 0.65;

    private static final String SHOULD_SHOW_BILLING_PERIOD_TUTORIAL = "SHOULD_SHOW_BILLING_PERIOD_TUTORIAL";

    /**
     * Year counts above which the year dialog stops wrapping its content and takes a fixed share
     * of the screen height: 3 on phones, 5 on tablets.
     */
    public static final int MAX_ITEMS_DATE_DIALOG_REGULAR = 3;
    public static final int MAX_ITEMS_DATE_DIALOG_TABLET = 5;

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; the two methods must
     * keep using the same keys.
     */
    public static final String ARG_PERIOD_TYPE = "arg_period_type";
    public static final String ARG_ENERGY_SPAN = "arg_energy_span";
    public static final String ARG_PAGER_POSITION = "arg_pager_position";
    public static final String ARG_GRAPH_NO_DATA= "arg_graph_no_data";
    public static final String ARG_GRAPH_DATE = "arg_graph_date";
    public static final String ARG_SHOW_LAST_GRAPH_PAGE = "arg_show_last_graph_page";

    /**
     * SharedPreferences file and key holding a JSON map from site id to the last selected period
     * index, read by loadLastSelectedTimePeriod and written by saveTimePeriodPerSite.
     */
    public static final String SP_SELECTED_TIME_PERIOD = "sp_selected_time_period";
    public static final String SELECTED_TIME_PERIOD_PER_SITE = "selected_time_period_per_site";
    public static final String TYPE = "type";
    public static final String PAGER_POSITION= "pager_position";
    /**
     * Broadcast action handled by openChartsActivityReceiver; TYPE and PAGER_POSITION are the
     * extras it reads from that broadcast.
     */
    public static final String OPEN_CHARTS_ACTIVITY= "open_charts_activity";
    public static final String IS_STORAGE_ENABLED = "is_storage_enabled";
    public static final String BILLING_CYCLE_DATA = "billing_cycle_data";

    /**
     * Upper bound for the day and week pickers and the seed for their first selection; it is set
     * from outside and must be non-null before either picker opens.
     */
    public Calendar lastUpdatePickerDate;
    /**
     * Last dates chosen in the week, day and month pickers, kept so each picker reopens on the
     * previous choice instead of the span end.
     */
    public Calendar currWeekCal;
    public Calendar currDayCal;
    public Calendar currMonthCal;

    /**
     * Reset to true whenever a plain period (day to year) is selected; set to false when a
     * charts-screen result restores a billing cycle, and kept across recreation under
     * ARG_SHOW_LAST_GRAPH_PAGE.
     */
    public boolean mShowLastBillingPage = true;

    private long siteId;
    private SolarField solarField;
    private ArrayList<String> chartsType;


    /**
     * Site time zone from setSolarField; it is used to read "now" in onReload and is passed to the
     * top-value requests.
     */
    private TimeZone timeZone;
    /**
     * Static, so every controller instance shares it; initController sets it to true and the first
     * tooltip shown clears it.
     */
    public static boolean shouldShowBillingPeriodTutorial = false;

    private boolean isBroadcastReceiverRegistered = false;
    private boolean isShowLastSelectedTimePeriod = false;
    private boolean wasInit = false;

    private EnergySpanInfo energySpanInfo;
    private WeakReference<Fragment> parentFragment;
    private WeakReference<AppCompatActivity> baseActivity;
    /**
     * Static and only ever cleared, so selecting the billing tab without billing data opens
     * BillingCycleActivity automatically just once per process.
     */
    private static boolean isShowBillingPeriodSelector = true;
    private BillingCycleData billingCycleData;
    private boolean isStorageEnabled;
    private YearsPickerAdapter yearsPickerAdapter;
    private List<String> yearList;
    /**
     * mIsInteractive is true when the host is ChartsActivity; isClearStart lets
     * loadLastSelectedTimePeriod swap a saved billing tab for the month tab once.
     */
    private boolean mIsInteractive, isClearStart;
    private DateDialog dateDialog;
    private MultiChartsView multiChartsView;
    /**
     * True when the last span load found no data; onRestoreInstanceState uses it to choose between
     * the no-data window and the graph adapter.
     */
    private boolean mIsNoDataForGraph;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Lets the view bind itself to this controller first; only when initParams succeeds are
     * analytics and the start flags set and wasInit reports true. Otherwise mFirebaseAnalytics
     * stays null, so the controller should not be used further.
     */
    public MultiChartsController(AppCompatActivity baseActivity, Fragment parentFragment,
                                 MultiChartsView multiChartsView,
                                 int dashboardType, boolean isStorageEnabled) {
        this.baseActivity = new WeakReference<>(baseActivity);
        this.parentFragment = new WeakReference<>(parentFragment);
        this.multiChartsView = multiChartsView;
        this.isStorageEnabled = isStorageEnabled;
        if (multiChartsView.initParams(baseActivity, parentFragment, this, dashboardType)) {
            mIsInteractive = this.baseActivity.get() instanceof ChartsActivity;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(baseActivity);
            isClearStart = true;
            wasInit = true;
        }else {
            wasInit = false;
        }
    }

    /**
     * Runs at most once per data set: wasDataInit is false while chartsType is null or siteId is
     * 0. setSolarField must come first, because the refreshContent reached through initUI does
     * nothing while siteId is 0.
     */
    public void initController(ArrayList<String> chartsType) {
        if (!wasDataInit()) {
            this.chartsType = chartsType;
            // For combined charts each install is placed once at random, with even odds, into
            // merged or split mode; the choice is stored and reported as a user property, then
            // copied into the static flag the pager adapter reads.
            if (chartsType.contains("combined")) {
                SharedPreferences preferences = CommonInitializer.getInstance().getApplicationContext().
                        getSharedPreferences("charts_mode", Context.MODE_PRIVATE);
                if (!preferences.contains("is_in_merge_mode")) {
                    boolean isInMergeMode = Math.random() >= 0.5;
                    // commit writes synchronously, so the value is on disk before the getBoolean
                    // below reads it back.
                    preferences.edit().putBoolean("is_in_merge_mode", isInMergeMode).commit();
                    mFirebaseAnalytics.setUserProperty("Charts_Mode",
                            isInMergeMode ? AnalyticsConstants.CHARTS_MODE_MERGED :
                                    AnalyticsConstants.CHARTS_MODE_SPLIT);
                }
                DashboardGraphPagerAdapter.IsInMergeMode = preferences.getBoolean("is_in_merge_mode",
                        false);
            }

            // Inside ChartsActivity there is nothing further to open, so the maximise broadcast is
            // only listened for on other hosts.
            if (!(baseActivity.get() instanceof ChartsActivity)) {
                initOpenChartsActivityReceiver();
            }
            mIsNoDataForGraph = false;
            if (energySpanInfo == null) {
                initEnergySpanInfo();
            }
            shouldShowBillingPeriodTutorial = true;
            initUI();
        }
    }

    /**
     * Default span with both period indices at 0 (day), used until a real span arrives from
     * ChartsRepo.
     */
    private void initEnergySpanInfo() {
        energySpanInfo = new EnergySpanInfo();
        energySpanInfo.setTimePeriod(0);
        energySpanInfo.setDisplayedTimePeriod(0);
    }

    /**
     * Registers on the application context, guarded by isBroadcastReceiverRegistered so repeated
     * calls register only once; onDestroy must undo it.
     */
    public void initOpenChartsActivityReceiver() {
        if ((CommonInitializer.getInstance().getApplicationContext() != null) &&
                !isBroadcastReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(OPEN_CHARTS_ACTIVITY);
            CommonInitializer.getInstance().getApplicationContext().
                    registerReceiver(openChartsActivityReceiver, intentFilter);
            isBroadcastReceiverRegistered = true;
        }
    }

    /**
     * A null field is ignored and the previous site stays. An empty location time zone falls back
     * to the device default, so later "now" calculations use device time for that site.
     */
    public void setSolarField(SolarField solarField) {
        if (solarField == null) {
            return;
        }

        this.solarField = solarField;
        this.siteId = solarField.getSiteId();
        if (!TextUtils.isEmpty(this.solarField.getLocation().getTimeZone())) {
            timeZone = TimeZone.getTimeZone(this.solarField.getLocation().getTimeZone());
        } else {
            timeZone = TimeZone.getDefault();
        }
    }

    public void setBillingCycle(BillingCycleData billingCycleData) {
        this.billingCycleData = billingCycleData;
    }

    /**
     * Creates the billing data on first use and fills it from the overview. A duration above 120
     * gives a chunk size of 1 (for example 30 stays 30, 200 becomes 1), and only the
     * "calendarMonths" cycle gives a MONTH unit; every other cycle gives DAY.
     */
    public void setBillingCycle(BillingPeriodFieldOverview billingPeriodFieldOverview) {
        if (billingCycleData == null) {
            billingCycleData = new BillingCycleData();
        }
        if (billingPeriodFieldOverview != null) {
            billingCycleData.setStartPeriodDate(billingPeriodFieldOverview.getStartDate());
            billingCycleData.setChunkSize(billingPeriodFieldOverview.getDuration().intValue() <= 120 ? billingPeriodFieldOverview.getDuration().intValue() : 1);
            billingCycleData.setBillingState(billingPeriodFieldOverview.getBillingCycle());
            billingCycleData.setTimeUnit(billingPeriodFieldOverview.getBillingCycle().equalsIgnoreCase("calendarMonths") ? "MONTH" : "DAY");
        }

    }

    /**
     * Fills only the missing span bounds of the billing data from the current energy span, so
     * bounds already set by calcPositionForBillingCycle are kept.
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

    public void setShowLastBillingPage(boolean showLastBillingPage) {
        mShowLastBillingPage = showLastBillingPage;
    }

    public long getSiteId() {
        return siteId;
    }

    public SolarField getSolarField() {
        return solarField;
    }

    public ArrayList<String> getChartsType() {
        return chartsType;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public boolean isStorageEnabled() {
        return isStorageEnabled;
    }

    /**
     * Makes the next successful showView restore the tab saved for this site instead of the span's
     * current displayed period; the flag is cleared after use.
     */
    public void setLastSelectedTimePeriod() {
        isShowLastSelectedTimePeriod = true;
    }

    /**
     * Restores the saved tab for the current site. An empty stored string selects nothing; a site
     * with no entry and any parse error both fall back to day (0).
     */
    public void loadLastSelectedTimePeriod() {
        SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences(SP_SELECTED_TIME_PERIOD, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(SELECTED_TIME_PERIOD_PER_SITE, "");
        try {
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<Map<Long, Integer>>() {
                }.getType();
                Map<Long, Integer> preferences = gson.fromJson(json, type);
                if (preferences != null || !json.equalsIgnoreCase("")) {
                    if ((preferences.get(getSiteId()) != null)) {
                        int lastSavedTabValue = preferences.get(getSiteId());
                        // A saved billing tab (4) with no billing data on a clear start is swapped
                        // for month (2), and isClearStart is cleared so the swap happens only
                        // once. Without the swap, index 4 would go to the billing branch of
                        // onTimeIntervalListener and could open the billing screen.
                        if (isClearStart && lastSavedTabValue == 4 && getBillingCycleData() == null) {
                            isClearStart = false;
                            onTimeIntervalListener(2);
                        } else {
                            onTimeIntervalListener(lastSavedTabValue);
                        }
                    } else {
                        // first time enter this site so select 'Day' tab.
                        onTimeIntervalListener(0);
                    }
                }
            }
        } catch (Exception e) {
            onTimeIntervalListener(0);
        }
    }

    public void updateLocale() {
        multiChartsView.updateLocale();
    }

    public void setClearStart(boolean clearStart) {
        this.isClearStart = clearStart;
    }

    /**
     * Shares the period switch of onTimeIntervalListener, so index 4 with no billing data also
     * opens the billing flow.
     */
    public void setLastSelectedTab(int lastTimePeriodIndex) {
        onTimeIntervalListener(lastTimePeriodIndex);
    }

    public void setGraphPagerCurrentItem(int item, boolean smoothScroll) {
        multiChartsView.getmGraphPager().setCurrentItem(item, smoothScroll);

    }

    /**
     * Returns -1 when the view or its pager is missing, so callers can tell that apart from the
     * first page, 0.
     */
    public int getCurrentGraphPagerItem() {
        if ((multiChartsView != null) && (multiChartsView.getmGraphPager() != null)) {
            return multiChartsView.getmGraphPager().getCurrentItem();
        } else {
            return -1;
        }
    }


    public void onStart() {
        refreshContent();
    }

    /**
     * Drops the repo's cached site, then decides between a full span reload and a plain refresh.
     * The site's wall-clock time is copied field by field into a GMT calendar so it can be
     * compared with the span end, which the pager treats as GMT.
     */
    public void onReload() {
        ChartsRepo.getInstance().resetCurrentSite();
        if (energySpanInfo != null && energySpanInfo.getEnergySpanEndDate() != null) {
            Calendar now = Calendar.getInstance(timeZone);
            Calendar nowGmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            nowGmt.set(Calendar.DATE, now.get(Calendar.DATE));
            nowGmt.set(Calendar.MONTH, now.get(Calendar.MONTH));
            nowGmt.set(Calendar.YEAR, now.get(Calendar.YEAR));
            nowGmt.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            nowGmt.set(Calendar.MINUTE, now.get(Calendar.MINUTE));

            // hoursDiff is only logged; the decision uses daysDiff.
            long hoursDiff = (nowGmt.getTimeInMillis() - energySpanInfo.getEnergySpanEndDate().getTimeInMillis()) / DateUtils.HOUR_IN_MILLIS;
            // Compares only the day-of-month fields. For example, a span ending on the 14th
            // checked on the 15th gives 1, which refetches the span so the new day appears, while
            // the same day gives 0 and a plain refresh.
            long daysDiff = nowGmt.get(Calendar.DATE) - energySpanInfo.getEnergySpanEndDate().get(Calendar.DATE);

            Log.d("MultiChartsController", "1.hours diff = " + hoursDiff);
            Log.d("MultiChartsController", "2.day diff = " + daysDiff);

            if (daysDiff > 0) {
                getEnergySpanInfo(energySpanInfo);
            } else {
                refreshContent();
            }
        } else {
            refreshContent();
        }
    }

    /**
     * True only once both a site id (from setSolarField) and a chart type list (from
     * initController) exist; refreshContent and initController both depend on it.
     */
    public boolean wasDataInit() {
        return !(siteId == 0 || chartsType == null);
    }

    public boolean wasInit() {
        return wasInit;
    }

    /**
     * The result comes back to onActivityResult under REQUEST_CODE_BILLING_CYCLE carrying the
     * chosen BillingCycleData, or without it when the user backs out.
     */
    public void openBillingCycleActivity(long siteId, EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData) {

        Intent billingCycleIntent = new Intent(baseActivity.get(), BillingCycleActivity.class);
        billingCycleIntent.putExtra(ARG_ENERGY_SPAN, energySpanInfo);
        billingCycleIntent.putExtra(BILLING_CYCLE_DATA, billingCycleData);
        billingCycleIntent.putExtra("site_id", siteId);
        baseActivity.get().startActivityForResult(billingCycleIntent, ChartsActivity.REQUEST_CODE_BILLING_CYCLE);

    }

    /**
     * Tabs are built before the refresh so showView can select one when data arrives.
     */
    public void initUI() {
        multiChartsView.setChartDataTabs();
        refreshContent();
    }

    public void saveTimePeriodPerSite() {
        saveTimePeriodPerSite(false);
    }

    /**
     * Merges the current site's period into the stored map so other sites' entries survive. With
     * isNext, a displayed billing period (4) that has no billing data is stored as the view's
     * lastTimeIndex, so the billing flow is not reopened on return. Any failure, including a null
     * energySpanInfo, is swallowed and nothing is written.
     */
    public void saveTimePeriodPerSite(boolean isNext) {
        SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().
                getSharedPreferences(SP_SELECTED_TIME_PERIOD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        Map<Long, Integer> preferences = new HashMap<>();
        String json = sharedPreferences.getString(SELECTED_TIME_PERIOD_PER_SITE, "");
        try {
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<Map<Long, Integer>>() {
                }.getType();
                preferences = gson.fromJson(json, type);
                if (preferences == null) {
                    preferences = new HashMap<>();
                }
            }
            if (isNext && billingCycleData == null && energySpanInfo.getDisplayedTimePeriod() == 4) {
                preferences.put(siteId, multiChartsView.lastTimeIndex);
            } else {
                preferences.put(siteId, energySpanInfo.getDisplayedTimePeriod());
            }
            editor.putString(SELECTED_TIME_PERIOD_PER_SITE, gson.toJson(preferences));
            editor.commit();
        } catch (Exception e) {

        }

    }

    /**
     * Lists the years from the span start to the span end, both included, as strings; a span from
     * 2019 to 2021 gives "2019", "2020", "2021". The list index is used directly as the pager
     * position by the year dialog.
     */
    public List<String> initYearPicker() {
        int endYear = energySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR);
        int startYear = energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR);
        List<String> dates = new ArrayList<String>();
        try {
            while (startYear <= endYear) {
                dates.add(Integer.toString(startYear));
                startYear++;
            }
        } catch (Exception e) {
            D.t(baseActivity.get(),e.toString());
        }

        return dates;
    }

    /**
     * Adopts a span from outside (for example the charts screen result) and lets the view reload
     * its period from it.
     */
    public void setEnergySpanInfo(EnergySpanInfo energySpanInfo) {
        setEnergySpan(energySpanInfo);
        multiChartsView.loadCurrentTimePeriod(this.energySpanInfo);
    }

    /**
     * Replaces the span but carries over any period index the new span leaves at -1. For example,
     * a new span with time period -1 after a previous month span (2) ends up with 2, so a reload
     * does not reset the tab.
     */
    private void setEnergySpan(EnergySpanInfo energySpanInfo) {
        EnergySpanInfo previousEnergySpanInfo = this.energySpanInfo;
        this.energySpanInfo = energySpanInfo;
        if (previousEnergySpanInfo != null) {
            if (this.energySpanInfo.getTimePeriod() == -1) {
                this.energySpanInfo.setTimePeriod(previousEnergySpanInfo.getTimePeriod());
            }

            if (this.energySpanInfo.getDisplayedTimePeriod() == -1) {
                this.energySpanInfo.setDisplayedTimePeriod(previousEnergySpanInfo.getDisplayedTimePeriod());
            }
        }
    }

    /**
     * Turns a picked date into a pager index counted back from the last page, which holds the
     * newest period. Day example: a real-time end on the 10th and a pick on the 7th gives diff 3
     * and index itemCount-4. Week and year picks also store a picker end date and rebuild or
     * notify the adapter, so the item count is read after that.
     */
    public int calcPositionForDatePicker(int timePeriod, Calendar cal) {
        Calendar realTimeEndDate = energySpanInfo.getRealTimeEndDate();
        int startPosition = 0;
        long diff;
        switch (timePeriod) {
            case 0: // day
                diff = (realTimeEndDate.getTimeInMillis() - cal.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
                startPosition = multiChartsView.getmPagerAdapter().getItemCount() - 1 - (int) diff;
                break;
            case 1: // week

                // The picked date is treated as the first day of a week; adding 6 gives that
                // week's last day.
                Calendar calCopy = Calendar.getInstance();
                calCopy.setTimeInMillis(cal.getTimeInMillis());
                calCopy.add(Calendar.DATE, 6);
                // When the picked week ends on the same weekday as the real data end, pages
                // already line up, so the picker override is cleared and whole weeks are counted.
                if (calCopy.get(Calendar.DAY_OF_WEEK) == realTimeEndDate.get(Calendar.DAY_OF_WEEK)) {
                    energySpanInfo.setEnergySpanEndPickerDate(null);
                    diff = DateHelper.getDayDifference(calCopy, realTimeEndDate);
                    diff /= 7;
                } else {
                    // Otherwise the data end is moved forward to the picked week's weekday, so all
                    // pages align with the choice. Example: end on Wednesday (4), week ending
                    // Sunday (1) gives 1-4 = -3, wrapped to 4, so the end moves 4 days to Sunday.
                    long dayOfWeekDiff = calCopy.get(Calendar.DAY_OF_WEEK) - realTimeEndDate.get(Calendar.DAY_OF_WEEK);
                    if (dayOfWeekDiff < 0) {
                        dayOfWeekDiff += 7;
                    }
                    Calendar calEndPeriodCopy = Calendar.getInstance();
                    calEndPeriodCopy.setTimeInMillis(realTimeEndDate.getTimeInMillis());
                    calEndPeriodCopy.add(Calendar.DATE, (int) dayOfWeekDiff);
                    energySpanInfo.setEnergySpanEndPickerDate(calEndPeriodCopy.getTimeInMillis());

                    diff = DateHelper.getDayDifference(calCopy, energySpanInfo.getEnergySpanEndDate());
                    diff--;
                    // round up to whole weeks
                    diff = diff / 7 + (diff % 7 > 0 ? 1 : 0);

                }

                // The adapter is rebuilt and its saved position dropped because the page
                // boundaries changed with the new picker end date.
                multiChartsView.setupPagerAdapter();
                multiChartsView.reloadSavedStateGraphPagerPosition(-1);
                startPosition = multiChartsView.getmPagerAdapter().getItemCount() - 1 - (int) diff;
                break;
            case 2: // month
                // Whole months between the two dates plus one. The month dialog passes the month
                // after the picked one, so the extra one cancels out: end June (5) and pick March
                // (2) gives endData April (3), diff 5-3+1 = 3, and index size-4, three pages
                // before June.
                diff = (realTimeEndDate.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12 + realTimeEndDate.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
                diff += 1;
                int size = multiChartsView.getmPagerAdapter().getItemCount();
                startPosition = size - 1 - (int) diff;
                break;
            case 3: // year
                // For years the picked date becomes the data end, so the wanted year is always the
                // last page.
                energySpanInfo.setEnergySpanEndPickerDate(cal.getTimeInMillis());
                multiChartsView.getmPagerAdapter().notifyDataSetChanged();
                startPosition = multiChartsView.getmPagerAdapter().getItemCount() - 1;
        }
        return startPosition;
    }

    /**
     * Does nothing until wasDataInit is true, so calls made before setSolarField and
     * initController are dropped.
     */
    public void refreshContent() {
        Log.d("MultiChartsController", "refreshContent()");
        if (wasDataInit()) {
            refreshEnergySpanInfo();
        }
    }

    /**
     * Requests the two reference values used by the day charts and shows the view only when both
     * have answered, successfully or not. The flags are single-element arrays so the anonymous
     * listeners can change them, and the request runs on a new thread while showView is always
     * posted to the main looper.
     */
    private void refreshTopValues() {
        // isHasYesterday tracks the request made with false, isToday the one made with true;
        // whichever listener sets its flag second triggers showView.
        final boolean[] isHasYesterday = {false};
        final boolean[] isToday = {false};
        Thread topValuesThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ChartsRepo.getInstance().getTopValueReferenceChartData(false, energySpanInfo, timeZone, new ChartsRepo.OnTopValueReceivedListener() {
                    @Override
                    public void onReceive(float max, float avg) {
                        isHasYesterday[0] = true;
                        if (isHasYesterday[0] && isToday[0]) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showView();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                isHasYesterday[0] = true;
                                if (isHasYesterday[0] && isToday[0]) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showView();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });

                ChartsRepo.getInstance().getTopValueReferenceChartData(true, energySpanInfo, timeZone, new ChartsRepo.OnTopValueReceivedListener() {
                    @Override
                    public void onReceive(float max, float avg) {
                        isToday[0] = true;
                        if (isHasYesterday[0] && isToday[0]) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showView();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                isToday[0] = true;
                                if (isHasYesterday[0] && isToday[0]) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showView();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
        topValuesThread.start();

    }

    /**
     * Skips all work if the host is gone or finishing. With data it fills missing billing bounds,
     * selects a tab (the saved one when setLastSelectedTimePeriod was called, otherwise the span's
     * displayed period) and only then builds the graph adapter, so the adapter sees the selected
     * period.
     */
    private void showView() {
        if (baseActivity != null && baseActivity.get() != null && !baseActivity.get().isFinishing()) {
            multiChartsView.setVisible(true);
            if (energySpanInfo.isEnergyInfoAvailable()) {
                mIsNoDataForGraph = false;
                multiChartsView.getmGraphNoData().setVisibility(View.GONE);
                multiChartsView.getmGraphPager().setVisibility(View.VISIBLE);
                setBillingCycleStartAndEndDate();
                if (isShowLastSelectedTimePeriod) {
                    isShowLastSelectedTimePeriod = false;
                    loadLastSelectedTimePeriod();
                } else {
                    setLastSelectedTab(energySpanInfo.getDisplayedTimePeriod());
                }
                multiChartsView.initGraphAdapter();
            } else {
                mIsNoDataForGraph = true;
                multiChartsView.showNoGraphDataWindow();
            }
        }
    }

    /**
     * A span missing either bound is fetched again, passing the old span so its period indices
     * survive; a complete span reuses the same path as a fresh fetch: top values for day, a direct
     * showView for every other period.
     */
    private void refreshEnergySpanInfo() {
        if (energySpanInfo == null || energySpanInfo.getEnergySpanStartDate() == null
                || energySpanInfo.getEnergySpanEndDate() == null) {
            getEnergySpanInfo(energySpanInfo);
        } else {
            setEnergySpan(energySpanInfo);
            if (energySpanInfo.getTimePeriod() == 0) {
                refreshTopValues();
            } else {
                showView();
            }
        }
    }

    /**
     * On a body without start or end date, shows the no-data window and stops. Otherwise it builds
     * a new span from the start date and the repo's faked end date and keeps the old period
     * indices unless they are missing or -1, then continues like refreshEnergySpanInfo.
     */
    private void getEnergySpanInfo(final EnergySpanInfo oldEnergySpanInfo) {
        ChartsRepo.getInstance().getEnergySpanInfo(new ChartsRepo.OnEnergySpanInfoResponse() {
            @Override
            public void onReceive(Response<DataAvailabilityResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() == null || response.body().getStartDate() == null || response.body().getEndDate() == null) {
                        mIsNoDataForGraph = true;
                        multiChartsView.showNoGraphDataWindow();
                        RatingAppHandler.get().reset();
                        return;
                    }

                    // The rating prompt logic runs only when the data end falls on today's date;
                    // otherwise its state is reset.
                    if (isEndTimeValidForRating(response.body().getEndDate())) {
                        RatingAppHandler.get().checkRatingAppLogic(null, true, baseActivity.get());
                    } else {
                        RatingAppHandler.get().reset();
                    }
                    EnergySpanInfo tempEnergySpanInfo = new EnergySpanInfo();
                    tempEnergySpanInfo.setEnergySpanStartDate(response.body().getStartDate().getTimeInMillis());
                    tempEnergySpanInfo.setEnergySpanEndDate(response.body().getFakedEndDate().getTimeInMillis());
                    if (oldEnergySpanInfo != null && oldEnergySpanInfo.getTimePeriod() != -1) {
                        tempEnergySpanInfo.setTimePeriod(oldEnergySpanInfo.getTimePeriod());
                    } else {
                        tempEnergySpanInfo.setTimePeriod(0);
                    }
                    if (oldEnergySpanInfo != null && oldEnergySpanInfo.getDisplayedTimePeriod() != -1) {
                        tempEnergySpanInfo.setDisplayedTimePeriod(oldEnergySpanInfo.getDisplayedTimePeriod());
                    } else {
                        tempEnergySpanInfo.setDisplayedTimePeriod(0);
                    }
                    setEnergySpan(tempEnergySpanInfo);
                } else {
                    RatingAppHandler.get().reset();
                }

                // Also reached after an unsuccessful response, in which case the existing span is
                // shown unchanged.
                if (energySpanInfo.getTimePeriod() == 0) {
                    refreshTopValues();
                } else {
                    showView();
                }

            }

            @Override
            public void onFailed() {
                Log.d("chartsdebug", "error");
                mIsNoDataForGraph = true;
                multiChartsView.showNoGraphDataWindow();
            }
        });
    }

    /**
     * Compares the data end formatted in GMT with the device's today in the default time zone,
     * both as yyyy/MM/dd in the current locale.
     */
    private boolean isEndTimeValidForRating(GregorianCalendar endTimeCalendar) {
        String endDate = DateHelper.formatDate(baseActivity.get(), endTimeCalendar, "yyyy/MM/dd", "GMT");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", SettingsManager.getInstance().getCurrentLocale(baseActivity.get()));
        String todayDate = sdf.format(Calendar.getInstance().getTime());
        return TextUtils.equals(todayDate, endDate);
    }

    public boolean isInteractive() {
        return mIsInteractive;
    }

    public void setIsInteractive(boolean isInteractive) {
        mIsInteractive = isInteractive;
    }

    public BillingCycleData getBillingCycleData() {
        return billingCycleData;
    }

    /**
     * Forces the billing-cycle period (4) for both indices, recomputes the billing bounds and
     * page, then refreshes the adapter if the view already has one.
     */
    public void setBillingAndReloadData(BillingCycleData billingCycleData, int pagerPosition) {
        energySpanInfo.setTimePeriod(4);
        energySpanInfo.setDisplayedTimePeriod(4);
        this.billingCycleData = billingCycleData;
        calcPositionForBillingCycle(pagerPosition);
        if (multiChartsView.getmPagerAdapter() != null) {
            multiChartsView.getmPagerAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Widens the billing span to whole billing chunks that start on the billing start date. Steps
     * go by days for "rollingDays" and by months otherwise; a null span end or start skips its
     * loop. Example: start date Jan 15, chunk 1 month, span end Mar 20 gives Feb 15, Mar 15, Apr
     * 15, then an end of Apr 14 at 23:59.
     */
    private void calcPositionForBillingCycle(int pagerPosition) {
        String billingState = billingCycleData.getBillingState();
        Calendar chunkStartDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        chunkStartDate.setTimeInMillis(billingCycleData.getStartPeriodDate().getTimeInMillis());
        while (billingCycleData.getEndSpanDate() != null && chunkStartDate.getTimeInMillis() < billingCycleData.getEndSpanDate().getTimeInMillis()) {
            chunkStartDate.add(billingState.equalsIgnoreCase("rollingDays") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, billingCycleData.getChunkSize());
        }

        // One minute is taken off so the end lies inside the last chunk; for "rollingMonths"
        // starting on the 1st it is added back, leaving the end on the next chunk's first day.
        chunkStartDate.add(Calendar.MINUTE, -1);
        if (billingCycleData.getStartPeriodDate().get(Calendar.DAY_OF_MONTH) == 1 && billingCycleData.getBillingState().equalsIgnoreCase("rollingMonths")) {
            chunkStartDate.add(Calendar.MINUTE, 1);
        }

        billingCycleData.setEndSpanDate(chunkStartDate.getTimeInMillis());

        chunkStartDate.setTimeInMillis(billingCycleData.getStartPeriodDate().getTimeInMillis());
        // Walks back from the billing start date until it is at or before the span start, so the
        // first page begins on a chunk boundary.
        while (billingCycleData.getStartSpanDate() != null && chunkStartDate.getTimeInMillis() > billingCycleData.getStartSpanDate().getTimeInMillis()) {
            chunkStartDate.add(billingState.equalsIgnoreCase("rollingDays") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, -1 * billingCycleData.getChunkSize());
        }

        billingCycleData.setStartSpanDate(chunkStartDate.getTimeInMillis());
        // The adapter is rebuilt from the new bounds before the position is applied; -1 is passed
        // when the caller has no saved page.
        multiChartsView.setupPagerAdapter();
        multiChartsView.setBillingPeriodChartPosition(pagerPosition);
    }

    /**
     * Shows the billing tooltip under the anchor at most once per initController call, and only
     * while no billing cycle has been configured.
     */
    public void showBillingPeriodTutorialToastIfNeeded(View anchor) {
        if (shouldShowBillingPeriodTutorial && billingCycleData == null) {
            shouldShowBillingPeriodTutorial = false;

            Tooltip.ClosePolicy policy = new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false);
            Tooltip.TooltipView tooltip = Tooltip.make(baseActivity.get(), new Tooltip.Builder(101)
                    .anchor(anchor, Tooltip.Gravity.BOTTOM)
                    .closePolicy(policy, 10000)
                    .text(LocalizationManager.getInstance().getString("API_BillingCycle_Tooltip__MAX_300"))
                    .typeface(ResourcesCompat.getFont(CommonInitializer.getInstance().getApplicationContext(), R.font.roboto_medium))
                    .withArrow(true)
                    .maxWidth((int) Utils.convertDpToPixel(300.0F, CommonInitializer.getInstance().getApplicationContext()))
                    .withOverlay(true)
                    .withStyleId(R.style.billingCycleToolTip)
                    .floatingAnimation(null)
                    .build());

            tooltip.show();
        }
    }

    /**
     * Must be called by the host before it goes away, since the receiver is registered on the
     * application context, which outlives the host.
     */
    public void onDestroy() {
        if ((CommonInitializer.getInstance().getApplicationContext() != null) &&
                isBroadcastReceiverRegistered) {
            CommonInitializer.getInstance().getApplicationContext().
                    unregisterReceiver(openChartsActivityReceiver);
            isBroadcastReceiverRegistered = false;
        }
    }

    /**
     * Only an open year dialog is recreated, so its height is recomputed for the current
     * orientation; other dialogs are left as they are.
     */
    public void initPickers() {
        if (dateDialog != null && dateDialog.isShowing()) {
            if (dateDialog.getDateType() == DateDialog.DateType.YEAR) {
                dateDialog.dismiss();
                initYearSelectionPickerDialog();
            }
        }
    }


    /**
     * Opens a day picker bounded from the span start at midnight to lastUpdatePickerDate at
     * midnight. The chosen date becomes a pager index through calcPositionForDatePicker(0) and is
     * remembered so the next opening starts on it.
     */
    public void initDaySelectionPickerDialog() {
        if (this.currDayCal == null) {
            currDayCal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            currDayCal.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());
        }
        if (baseActivity != null && baseActivity.get() != null) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(baseActivity.get(), R.style.DatePickerMYSETheme, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "Day");
                    bundle.putString("label", siteId + "");
                    mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);

                    Calendar date = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
                    date.set(year, month, dayOfMonth);
                    int startPosition = calcPositionForDatePicker(0, date);
                    currDayCal.setTimeInMillis(date.getTimeInMillis());
                    multiChartsView.getmGraphPager().setCurrentItem(startPosition, false);
                }
            }, currDayCal.get(Calendar.YEAR), currDayCal.get(Calendar.MONTH),
                    currDayCal.get(Calendar.DAY_OF_MONTH));

            // Both bounds are rebuilt with the time set to 00:00:00 so whole days at either edge
            // stay selectable.
            Calendar today = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            GregorianCalendar greg = new GregorianCalendar(lastUpdatePickerDate.get(Calendar.YEAR), lastUpdatePickerDate.get(Calendar.MONTH), lastUpdatePickerDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            today.setTimeInMillis(greg.getTimeInMillis());
            Calendar startDate = Calendar.getInstance(energySpanInfo.getEnergySpanStartDate().getTimeZone());
            GregorianCalendar startDateGreg = new GregorianCalendar(energySpanInfo.getEnergySpanStartDate()
                    .get(Calendar.YEAR),
                    energySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH), energySpanInfo
                    .getEnergySpanStartDate().get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            startDate.setTimeInMillis(startDateGreg.getTimeInMillis());
            datePickerDialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
            datePickerDialog.show();
        }

    }


    /**
     * Same as the day picker but uses the week branch of calcPositionForDatePicker, which may move
     * the pager end date, so the adapter is notified before the page is set.
     */
    public void initWeekSelectionPickerDialog() {
        if (this.currWeekCal == null) {
            currWeekCal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            currWeekCal.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());
        }

        if (baseActivity != null && baseActivity.get() != null) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(baseActivity.get(), R.style.DatePickerMYSETheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "Week");
                            bundle.putString("label", siteId + "");
                            mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);
                            Calendar endDate = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
                            endDate.set(year, monthOfYear, dayOfMonth);
                            currWeekCal.setTimeInMillis(endDate.getTimeInMillis());
                            int startPosition = calcPositionForDatePicker(1, endDate);
                            multiChartsView.getmPagerAdapter().notifyDataSetChanged();
                            multiChartsView.getmGraphPager().setCurrentItem(startPosition, false);

                        }
                    }, currWeekCal.get(Calendar.YEAR), currWeekCal.get(Calendar.MONTH),
                    currWeekCal.get(Calendar.DAY_OF_MONTH));
            Calendar today = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            GregorianCalendar greg = new GregorianCalendar(lastUpdatePickerDate.get(Calendar.YEAR), lastUpdatePickerDate.get(Calendar.MONTH), lastUpdatePickerDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            today.setTimeInMillis(greg.getTimeInMillis());
            Calendar startDate = Calendar.getInstance(energySpanInfo.getEnergySpanStartDate().getTimeZone());
            GregorianCalendar startDateGreg = new GregorianCalendar(energySpanInfo.getEnergySpanStartDate()
                    .get(Calendar.YEAR),
                    energySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH), energySpanInfo
                    .getEnergySpanStartDate().get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            startDate.setTimeInMillis(startDateGreg.getTimeInMillis());
            datePickerDialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
            datePickerDialog.show();

        }

    }

    /**
     * Builds the year dialog from initYearPicker. It wraps content unless there are more years
     * than the device limit, when it takes a fixed share of the screen height (for example 4 years
     * on a phone in portrait with a 2000px screen gives 1200px). A tapped row's index becomes the
     * pager page.
     */
    public void initYearSelectionPickerDialog() {
        dateDialog = new DateDialog(baseActivity.get(), DateDialog.DateType.YEAR);
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateDialog.setContentView(R.layout.year_selection_layout);
        Button cancelButton = (Button) dateDialog.findViewById(R.id.year_selection_cancel_button);
        RecyclerView yearsRecyclerView;
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(baseActivity.get());
        yearList = initYearPicker();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dateDialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean isInLandscape = baseActivity.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (!Utils.isTablet(CommonInitializer.getInstance().getApplicationContext())) {
            if (yearList.size() > MAX_ITEMS_DATE_DIALOG_REGULAR) {
                layoutParams.height = isInLandscape ? (int) (multiChartsView.getScreenHeight() * MAX_HEIGHT_REGULAR_LANDSCAPE) : (int) (multiChartsView.getScreenHeight() * MAX_HEIGHT_REGULAR_PORTRAIT);
            }
        } else {
            if (yearList.size() > MAX_ITEMS_DATE_DIALOG_TABLET) {
                layoutParams.height = isInLandscape ? (int) (multiChartsView.getScreenHeight() * MAX_HEIGHT_TABLET_LANDSCAPE) : (int) (multiChartsView.getScreenHeight() * MAX_HEIGHT_TABLET_PORTRAIT);
            }
        }

        dateDialog.getWindow().setAttributes(layoutParams);

        // The current pager page is passed as the highlighted row, which relies on year list
        // indices matching pager pages.
        yearsPickerAdapter = new YearsPickerAdapter(baseActivity.get(), yearList, multiChartsView.getmGraphPager().getCurrentItem(), new YearsPickerAdapter.OnYearClickListener() {
            @Override
            public void onYearClicked(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "Year");
                bundle.putString("label", siteId + "");
                mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);
                multiChartsView.getmGraphPager().setCurrentItem(position, false);
                dateDialog.dismiss();
            }
        });
        yearsRecyclerView = (RecyclerView) dateDialog.findViewById(R.id.years_selection_recyclerview);
        yearsRecyclerView.setLayoutManager(layoutManager);
        yearsRecyclerView.setAdapter(yearsPickerAdapter);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
            }
        });
        dateDialog.show();
    }

    /**
     * Shows a month and year picker bounded by the span start and end, seeded with the last choice
     * or the span end. OK converts the choice to a page through calcPositionForDatePicker(2).
     */
    public void initMonthSelectionPickerDialog() {
        dateDialog = new DateDialog(baseActivity.get(), DateDialog.DateType.MONTH);
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Calendar endData = Calendar.getInstance();
        endData.setTimeInMillis(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
        if (currMonthCal == null) {
            currMonthCal = Calendar.getInstance();
            currMonthCal.setTimeInMillis(endData.getTimeInMillis());
        }
        dateDialog.setContentView(R.layout.month_selection_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dateDialog.getWindow().getAttributes());

        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        boolean isInLandscape = baseActivity.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isInLandscape) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        Button okButton = (Button) dateDialog.findViewById(R.id.month_selection_ok_button);
        Button cancelButton = (Button) dateDialog.findViewById(R.id.month_selection_cancel_button);
        final DatePicker monthPicker = (DatePicker) dateDialog.findViewById(R.id.date_picker);
        monthPicker.init(currMonthCal.get(Calendar.YEAR), currMonthCal.get(Calendar.MONTH), 1, null);

        monthPicker.setMaxDate(endData.getTimeInMillis());
        monthPicker.setMinDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());

        // hide the day field so only month and year can be picked
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int id = Resources.getSystem().getIdentifier("day", "id", "android");
            if (id != 0) {
                View dayPicker = monthPicker.findViewById(id);
                if (dayPicker != null) {
                    dayPicker.setVisibility(View.GONE);
                }
            }
        } else {
            Field[] fields = monthPicker.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getName().equals("mDayPicker") || field.getName().equals("mDaySpinner")) {
                    field.setAccessible(true);
                    Object dayPicker = null;
                    try {
                        dayPicker = field.get(monthPicker);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    ((View) dayPicker).setVisibility(View.GONE);
                }
            }
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "Week");
                bundle.putString("label", siteId + "");
                mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);

                Calendar endData = Calendar.getInstance();
                dateDialog.dismiss();
                // endData gets the month after the picked one (month is getMonth()+1, used
                // directly as a zero-based month), which the +1 in calcPositionForDatePicker's
                // month branch balances; currMonthCal keeps the picked month itself.
                Integer month = monthPicker.getMonth() + 1;
                Integer year = monthPicker.getYear();
                endData.set(year, month, 1);
                currMonthCal.set(year, month - 1, 1);
                int startPosition = calcPositionForDatePicker(2, endData);
                multiChartsView.getmGraphPager().setCurrentItem(startPosition, false);


            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
            }
        });
        dateDialog.show();
        // Attributes are set after show, so the wrap-content size applies to the displayed window.
        dateDialog.getWindow().setAttributes(layoutParams);
    }

    public EnergySpanInfo getEnergySpanInfo() {
        return energySpanInfo;
    }

    /**
     * Periods 0 to 3 set both period indices and reset mShowLastBillingPage. Billing (4) reloads
     * when billing data exists; otherwise the view is switched to month (2), the displayed period
     * is recorded as 4 and saved, and the billing setup screen opens the first time in the
     * process.
     */
    public void onTimeIntervalListener(int timePeriod) {
        if (energySpanInfo == null) {
            initEnergySpanInfo();
        }
        switch (timePeriod) {
            case 0: // day
                mShowLastBillingPage = true;
                energySpanInfo.setTimePeriod(timePeriod);
                energySpanInfo.setDisplayedTimePeriod(timePeriod);
                break;
            case 3: // year
                mShowLastBillingPage = true;
                energySpanInfo.setTimePeriod(timePeriod);
                energySpanInfo.setDisplayedTimePeriod(timePeriod);
                break;
            case 2: // month
                mShowLastBillingPage = true;
                energySpanInfo.setTimePeriod(timePeriod);
                energySpanInfo.setDisplayedTimePeriod(timePeriod);
                break;
            case 1: // week
                mShowLastBillingPage = true;
                energySpanInfo.setTimePeriod(timePeriod);
                energySpanInfo.setDisplayedTimePeriod(timePeriod);
                break;
            case 4: // billing cycle
                if (billingCycleData != null) {
                    setBillingAndReloadData(billingCycleData, -1);
                } else {
                    multiChartsView.getmTimeIntervalListener().onTimeIntervalClickListener(2);
                    energySpanInfo.setDisplayedTimePeriod(timePeriod);
                    saveTimePeriodPerSite();
                    if (isShowBillingPeriodSelector) {
                        isShowBillingPeriodSelector = false;
                        openBillingCycleActivity(siteId, energySpanInfo, billingCycleData);
                    }
                }
                break;
        }
    }

    /**
     * Restores only the keys that are present, then lets the view restore itself before choosing
     * between the no-data window and the graph adapter, so the adapter is built from the restored
     * span.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey(MultiChartsController.ARG_ENERGY_SPAN)) {
            energySpanInfo = savedInstanceState.getParcelable(ARG_ENERGY_SPAN);
        }

        if (savedInstanceState.containsKey(ARG_GRAPH_NO_DATA)) {
            mIsNoDataForGraph = savedInstanceState.getBoolean(ARG_GRAPH_NO_DATA);
        }

        if (savedInstanceState.containsKey(MultiChartsController.ARG_SHOW_LAST_GRAPH_PAGE)) {
            mShowLastBillingPage = savedInstanceState.getBoolean(ARG_SHOW_LAST_GRAPH_PAGE);
        }
        if (savedInstanceState.containsKey(BILLING_CYCLE_DATA)) {
            billingCycleData = savedInstanceState.getParcelable(BILLING_CYCLE_DATA);
        }
        if (savedInstanceState.containsKey(IS_STORAGE_ENABLED)) {
            isStorageEnabled = savedInstanceState.getBoolean(IS_STORAGE_ENABLED);
        }
        if (multiChartsView != null) {
            multiChartsView.onRestoreInstanceState(savedInstanceState);
        }

        if (mIsNoDataForGraph) {
            multiChartsView.showNoGraphDataWindow();
        } else {
            multiChartsView.initGraphAdapter();
        }

    }

    /**
     * Writes the same keys onRestoreInstanceState reads; the span and billing data go in as
     * Parcelables.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (multiChartsView != null) {
            multiChartsView.onSaveInstanceState(outState);
        }
        outState.putBoolean(ARG_GRAPH_NO_DATA, mIsNoDataForGraph);
        outState.putBoolean(MultiChartsController.ARG_SHOW_LAST_GRAPH_PAGE, mShowLastBillingPage);
        outState.putParcelable(MultiChartsController.ARG_ENERGY_SPAN, energySpanInfo);
        outState.putParcelable(BILLING_CYCLE_DATA, billingCycleData);
        outState.putBoolean(IS_STORAGE_ENABLED, isStorageEnabled);
    }

    /**
     * REQUEST_CODE_CHART brings back the span, billing data and page from the charts screen;
     * REQUEST_CODE_BILLING_CYCLE brings back a chosen billing cycle, and an empty result shows the
     * billing tooltip instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        switch (requestCode) {
            case ChartsActivity.REQUEST_CODE_CHART: // returned from the charts activity
                if (data != null) {
                    // Read with the same key that openChartsActivityReceiver uses when it starts
                    // ChartsActivity.
                    EnergySpanInfo energySpanInfo = data.getParcelableExtra("com.evnelio.evnelio.ui.ARG_ENERGY_SPAN_INFO");
                    if (energySpanInfo != null) {
                        setEnergySpanInfo(energySpanInfo);
                        BillingCycleData billingCycleData = data.getParcelableExtra(MultiChartsController.BILLING_CYCLE_DATA);
                        if (billingCycleData != null) {
                            // Set before the reload so the restored billing page is used rather
                            // than the last one.
                            setShowLastBillingPage(false);
                            setBillingAndReloadData(billingCycleData, data.getIntExtra("com.evnelio.evnelio.ui.ARG_PAGER_POSITION", -1));
                        } else {
                            multiChartsView.getmGraphPager().setCurrentItem(data.getIntExtra("com.evnelio.evnelio.ui.ARG_PAGER_POSITION", -1), false);
                        }
                        int timePeriod = energySpanInfo.getTimePeriod();
                        // Day charts carry legends that depend on the current data, so they are
                        // refreshed after the page changes.
                        if (timePeriod == 0) {
                            multiChartsView.getmPagerAdapter().refreshDayChartsDataAndLegends("");
                        }
                    }
                }
                break;
            case ChartsActivity.REQUEST_CODE_BILLING_CYCLE: // returned from the billing cycle activity
                BillingCycleData billingCycleData = data.getParcelableExtra(MultiChartsController.BILLING_CYCLE_DATA);

                if (billingCycleData != null) {
                    bundle = new Bundle();
                    bundle.putString("action", "Billing Cycle");
                    bundle.putString("label", siteId + "");
                    mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);

                    this.billingCycleData = billingCycleData;
                    setBillingAndReloadData(billingCycleData, -1);
                } else {
                    showBillingPeriodTutorialToastIfNeeded(multiChartsView.getmGraphPeriodWrapper());
                }
                break;
        }
    }

    /**
     * Clears the sticky tag of the charts header so it is no longer treated as sticky.
     */
    public void stopSticky() {
        if (multiChartsView.getChartsStickyHeader() != null) {
            multiChartsView.getChartsStickyHeader().setTag("");
        }
    }

    /**
     * Counterpart of stopSticky: the "sticky" tag marks the header as sticky again.
     */
    public void startSticky() {
        if (multiChartsView.getChartsStickyHeader() != null) {
            multiChartsView.getChartsStickyHeader().setTag("sticky");
        }
    }

    /**
     * Opens the full-screen ChartsActivity for one chart type on request. Broadcasts without a
     * type or a pager position are ignored. The current period is saved first, and the span,
     * billing data, page and tab travel with the intent; the result returns to onActivityResult as
     * REQUEST_CODE_CHART.
     */
    private BroadcastReceiver openChartsActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (baseActivity != null && baseActivity.get() != null) {
                int pagerPosition = intent.getIntExtra(PAGER_POSITION, -1);
                String type = intent.getStringExtra(TYPE);
                if (type == null || pagerPosition == -1) {
                    return;
                }

                String FIREBASE_EVENT = "";
                // Maps the chart type to an analytics event; "production_only" and "production"
                // share one event, and an unknown type logs nothing but still opens the screen.
                switch(type){
                    case "consumption":
                        FIREBASE_EVENT = "Maximize_Consumption_chart";
                        break;
                    case "battery":
                        FIREBASE_EVENT = "Maximize_Battery_chart";
                        break;
                    case "production_only":
                    case "production":
                        FIREBASE_EVENT = "Maximize_Production_chart";
                        break;
                    case "comparative":
                        FIREBASE_EVENT = "Maximize_Comparative_chart";
                        break;
                }

                if(!FIREBASE_EVENT.isEmpty()) {
                    mFirebaseAnalytics.logEvent(FIREBASE_EVENT, new Bundle());
                }
                saveTimePeriodPerSite();
                Intent chartsIntent = new Intent(baseActivity.get(), ChartsActivity.class);
                chartsIntent.putExtra("solar_field", solarField);
                chartsIntent.putExtra("com.evnelio.evnelio.ui.ARG_ENERGY_SPAN_INFO", energySpanInfo);
                chartsIntent.putExtra(BILLING_CYCLE_DATA, billingCycleData);
                chartsIntent.putExtra("com.evnelio.evnelio.ui.ARG_PAGER_POSITION", pagerPosition);
                chartsIntent.putExtra("tab_position", multiChartsView.getmTimeIntervalTabs().getSelectedTabPosition());
                chartsIntent.putExtra("charts_type", new ArrayList<>(Arrays.asList(type)));
                chartsIntent.putExtra(IS_STORAGE_ENABLED, isStorageEnabled);
                baseActivity.get().startActivityForResult(chartsIntent, ChartsActivity.REQUEST_CODE_CHART);
                baseActivity.get().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

        }


    };

}
