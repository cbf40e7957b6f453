/*
 * Hosts a tabbed, swipeable energy-chart panel: five time-interval tabs (day, week, month, year,
 * billing cycle) choose the period, a ViewPager2 shows one chart page per period, and
 * previous/next/current buttons step through the pages. initUI runs in every constructor and
 * inflates and wires the views; initParams must then supply the activity, parent fragment and
 * MultiChartsController before initGraphAdapter or any tab, pager or button callback runs, since
 * those read the controller and the analytics instance. Selecting a tab notifies the controller,
 * rebuilds or reloads the pager adapter and jumps to the newest page. Each page change rewrites
 * the period label, restyles the buttons and may log a swipe event. Saved pager position, selected
 * tab and billing start time are kept in fields shared by these paths.
 */
package com.evnelio.common.charts.controllers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.adapters.DashboardGraphPagerAdapter;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.NonSwipeViewPagerInterface;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class MultiChartsView extends LinearLayout implements NonSwipeViewPagerInterface {
    /**
     * Remembers the previously selected interval, but it is not overwritten when leaving the
     * billing-cycle tab (4); e.g. going 2 → 4 → 0 leaves it at 2.
     */
    public int lastTimeIndex;
    /**
     * Supplies energy span data, site id, time zone and the picker and billing actions; it is null
     * until initParams runs.
     */
    private MultiChartsController multiChartsController;
    private View mRootView;
    private ConstraintLayout mPeriodWrapper;
    private FirebaseAnalytics mFirebaseAnalytics; // Firebase Analytics
    private TabLayout mTimeIntervalTabs;
    private DashboardGraphPagerAdapter mPagerAdapter;
    private TextView mGraphPeriod;
    private TextView mGraphNoData;
    private LinearLayout mGraphPeriodWrapper;
    private ViewPager2 mGraphPager;
    private View mGraphPagerWrapper;

    /**
     * Start time in milliseconds of the billing page last shown by displayGraphPeriodDate; 0 means
     * no billing page has been shown yet.
     */
    private long mCurrentBillingStartPeriodTime;
    /**
     * Pager position to restore once the adapter exists; -1 means none, and
     * reloadSavedStateGraphPagerPosition then shows the last (newest) page.
     */
    private int mSavedStateGraphPagerPosition = -1;

    private View mChartWrapper;
    private View mChartsStickyHeader;
    private FragmentManager mFragmentManager;
    /**
     * Held weakly, as is the activity below, so this view does not keep its host alive; every use
     * checks get() for null, except the screen-size getters.
     */
    private WeakReference<Fragment> parentFragment;
    private WeakReference<AppCompatActivity> baseActivity;
    private ImageView mPreviousPeriod;
    private ImageView mNextPeriod;
    private ImageView mCurrentPeriod;
    private View mEmptyPeriodButtonSpace;
    /**
     * Index of the currently selected interval tab; -1 until the first tab selection reaches
     * mTimeIntervalListener.
     */
    private int timeIndex = -1;

    public MultiChartsView(Context context) {
        super(context);
        initUI();
    }

    public MultiChartsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI();

    }

    public MultiChartsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private TabLayout.BaseOnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position is used directly as the interval index, so the tab order added in
            // setChartDataTabs must stay 0 = day … 4 = billing cycle.
            mTimeIntervalListener.onTimeIntervalClickListener(tab.getPosition());
            updatePeriodButtonsVisibility(mGraphPager.getCurrentItem());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

    };
    private TimeIntervalListener mTimeIntervalListener = new TimeIntervalListener() {
        @Override
        public void onTimeIntervalClickListener(int timeIndex) {
            // Keeps lastTimeIndex on the last non-billing interval: it is updated only when the
            // outgoing index differs and is not 4.
            if (lastTimeIndex != MultiChartsView.this.timeIndex&&(MultiChartsView.this.timeIndex != 4))
                lastTimeIndex = MultiChartsView.this.timeIndex;
            MultiChartsView.this.timeIndex = timeIndex;
            // graphName feeds only the analytics event below; an index outside 0–4 leaves it
            // empty.
            String graphName = "";
            switch (MultiChartsView.this.timeIndex) {
                case 0:
                    graphName = "Today";
                    break;
                case 1:
                    graphName = "Last Week";
                    break;

                case 2:
                    graphName = "Last Month";
                    break;
                case 3:
                    graphName = "Last Year";
                    break;
                case 4:
                    graphName = "Billing Cycle";
                    break;
            }
            // The controller is notified before the adapter is rebuilt, so setupPagerAdapter below
            // reads the span info for the new interval.
            multiChartsController.onTimeIntervalListener(MultiChartsView.this.timeIndex);
            if (mPagerAdapter != null) {
                setupPagerAdapter();
                // Passing -1 moves the pager to its last page, the most recent period of the new
                // interval.
                reloadSavedStateGraphPagerPosition(-1);
                if (mPagerAdapter.getItemCount() > 1) {
                    updatePeriodButtonsVisibility(mGraphPager.getCurrentItem());
                } else {
                    // With at most one page there is nowhere to navigate, so the label is drawn
                    // for the only page and all three buttons are disabled and greyed.
                    displayGraphPeriodDate(mPagerAdapter.getItemCount() - 1);
                    mNextPeriod.setEnabled(false);
                    mPreviousPeriod.setEnabled(false);
                    mCurrentPeriod.setEnabled(false);
                    mNextPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
                    mPreviousPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
                    mCurrentPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
                }
                // The interval analytics event is sent only when an adapter already exists,
                // whereas the time period is saved for the site on every call.
                Bundle params = new Bundle();
                params.putString("action", graphName);
                params.putString("label", String.valueOf(multiChartsController.getSiteId()));
                mFirebaseAnalytics.logEvent("Ui_Chart_Action", params);
            }
            multiChartsController.saveTimePeriodPerSite();
        }


    };
    private View.OnClickListener mOnPreviousPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Logged on every click, even on the first page where the pager does not move.
            mFirebaseAnalytics.logEvent("Ui_Date_Picker_Prev_Button_Clicked", new Bundle());
            if (mGraphPager.getCurrentItem() > 0) {
                mGraphPager.setCurrentItem(mGraphPager.getCurrentItem() - 1, true);
            }
        }
    };
    private View.OnClickListener mOnNextPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mFirebaseAnalytics.logEvent("Ui_Date_Picker_Next_Button_Clicked", new Bundle());
            // Moves forward only while a page exists after the current one; with no adapter the
            // click only logs.
            if (mPagerAdapter != null && mGraphPager.getCurrentItem() < mPagerAdapter.getItemCount() - 1) {
                mGraphPager.setCurrentItem(mGraphPager.getCurrentItem() + 1, true);
            }
        }
    };
    private View.OnClickListener mOnCurrentPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mFirebaseAnalytics.logEvent("Ui_Date_Picker_Today_Button_Clicked", new Bundle());
            // Jumps to the last page, which holds the current period; the check avoids
            // setCurrentItem(-1) on an empty adapter.
            if (mPagerAdapter != null && mPagerAdapter.getItemCount() > 0)
                mGraphPager.setCurrentItem(mPagerAdapter.getItemCount() - 1, true);
        }
    };

    /**
     * Updates the TabLayout with the relevant time intervals based on strings that will
     * be provided by the 'getString' Localization API.
     */
    public void setChartDataTabs() {
        // Tabs are added only when none exist, so repeated calls neither duplicate tabs nor
        // register the listener twice; the order fixes the indices 0–4 used everywhere else.
        if (mTimeIntervalTabs != null && mTimeIntervalTabs.getTabCount() <= 0) {

            mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_Today")));
            mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastWeek")));
            mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastMonth")));
            mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastYear")));
            mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_BillingCycle")));

            mTimeIntervalTabs.addOnTabSelectedListener(onTabSelectedListener);
        }
    }

    /**
     * Selects the tab at tabIndex; if that tab is already selected TabLayout calls
     * onTabReselected, which does nothing here, so the pager is not reloaded.
     */
    public void setLastSelectedTab(int tabIndex) {
        mTimeIntervalTabs.getTabAt(tabIndex).select();
    }

    public View getmGraphNoData() {
        return mGraphNoData;
    }

    /**
     * Selects the tab that matches the span's displayed period, which fires onTabSelected and
     * therefore the full interval reload.
     */
    public void loadCurrentTimePeriod(EnergySpanInfo energySpanInfo) {

        // Needs all five tabs to exist, so it only works after setChartDataTabs; a period outside
        // 0–4 selects nothing.
        if (mTimeIntervalTabs != null && mTimeIntervalTabs.getTabCount() >= 5) {
            int timePeriod = energySpanInfo.getDisplayedTimePeriod();
            switch (timePeriod) {
                case 0:
                    mTimeIntervalTabs.getTabAt(0).select();
                    break;
                case 1:
                    mTimeIntervalTabs.getTabAt(1).select();
                    break;
                case 2:
                    mTimeIntervalTabs.getTabAt(2).select();
                    break;
                case 3:
                    mTimeIntervalTabs.getTabAt(3).select();
                    break;
                case 4:
                    mTimeIntervalTabs.getTabAt(4).select();
                    break;
            }
        }

    }

    public TabLayout getmTimeIntervalTabs() {
        return mTimeIntervalTabs;
    }

    public View getmGraphPeriodWrapper() {
        return mGraphPeriodWrapper;
    }

    public TimeIntervalListener getmTimeIntervalListener() {
        return mTimeIntervalListener;
    }

    /**
     * The view itself, the inflated root and the chart wrapper are switched together so no nested
     * container stays visible.
     */
    public void setVisible(boolean isVisible) {
        this.setVisibility(isVisible ? VISIBLE : GONE);
        mRootView.setVisibility(isVisible ? VISIBLE : GONE);
        mChartWrapper.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public View getChartsStickyHeader() {
        return mChartsStickyHeader;
    }

    /**
     * Returns -1 when the pager is absent, otherwise the index of the shown page.
     */
    public int getCurrentItem() {
        return mGraphPager != null ? mGraphPager.getCurrentItem() : -1;
    }

    /**
     * Must run before the chart is used. It returns false only when the fragment manager lookup
     * throws and no activity is available; otherwise it returns true.
     */
    public boolean initParams(AppCompatActivity activity, Fragment parentFragment, MultiChartsController controller, int swapedPosition) {

        baseActivity = new WeakReference<>(activity);
        this.parentFragment = new WeakReference<>(parentFragment);
        multiChartsController = controller;

        try {
            // Uses the parent fragment's child manager while that fragment is attached, otherwise
            // the activity's; getChildFragmentManager throws IllegalStateException when the
            // fragment has no host, which sends control to the catch below.
            mFragmentManager = parentFragment != null && !parentFragment.isDetached() ? parentFragment.
                    getChildFragmentManager() : activity.getSupportFragmentManager();
        } catch (IllegalStateException e) {
            if (activity == null) {
                return false;
            } else {
                mFragmentManager = activity.getSupportFragmentManager();
            }
        }
        // Stored here and consumed once by initGraphAdapter, which then resets it to -1.
        mSavedStateGraphPagerPosition = swapedPosition;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        // On tablets in portrait the period header is stretched to full height and wrapped in
        // width.
        if (isLargeScreen()) {
            int orientation = CommonInitializer.getInstance().getApplicationContext().getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mGraphPeriodWrapper.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                mGraphPeriodWrapper.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mGraphPeriodWrapper.requestLayout();
            }
        }
        return true;
    }

    /**
     * Prefers this view's context and falls back to the application context from
     * CommonInitializer.
     */
    public boolean isLargeScreen() {
        return Utils.isTablet(getContext() != null ? getContext() : CommonInitializer.getInstance().getApplicationContext());
    }

    /**
     * Inflating with this as root attaches the layout directly to this LinearLayout, so mRootView
     * is this view and every lookup below searches its own children.
     */
    public void initUI() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.controller_charts, this);

        mTimeIntervalTabs = mRootView.findViewById(R.id.time_interval_tabs);
        mPeriodWrapper = mRootView.findViewById(R.id.period_wrapper);
        mGraphPager = mRootView.findViewById(R.id.graph_pager);
        mGraphNoData = mRootView.findViewById(R.id.detail_graph_no_data);
        mGraphPeriodWrapper = mRootView.findViewById(R.id.detail_graph_wrapper);
        mGraphPagerWrapper = mRootView.findViewById(R.id.graph_pager_wrapper);
        mGraphPeriod = mRootView.findViewById(R.id.detail_graph_period);
        mChartWrapper = mRootView.findViewById(R.id.chart_wrapper);
        mPreviousPeriod = mRootView.findViewById(R.id.btn_previous_period);
        mNextPeriod = mRootView.findViewById(R.id.btn_next_period);
        mCurrentPeriod = mRootView.findViewById(R.id.btn_current_period);
        mEmptyPeriodButtonSpace = mRootView.findViewById(R.id.empty_space);
        mChartsStickyHeader = mRootView.findViewById(R.id.charts_sticky_header);
        // Applied here once for the starting configuration and again in onConfigurationChanged.
        loadTabsLayoutOrientation(getContext().getResources().getConfiguration());
        // Handle Period change action
        mPreviousPeriod.setOnClickListener(mOnPreviousPeriodClickListener);
        mNextPeriod.setOnClickListener(mOnNextPeriodClickListener);
        mCurrentPeriod.setOnClickListener(mOnCurrentPeriodClickListener);
        // Tapping the period label opens the picker that matches the selected tab; it relies on
        // initParams having set the controller and the analytics instance.
        mGraphPeriodWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a span and both of its dates there is nothing to pick from, so the tap
                // is ignored.
                if (multiChartsController.getEnergySpanInfo() == null || multiChartsController.getEnergySpanInfo().getEnergySpanStartDate() == null || multiChartsController.getEnergySpanInfo().getEnergySpanEndDate() == null) {
                    return;
                }

                // Gives the picker the real-time end date of the current span as its reference
                // date.
                multiChartsController.lastUpdatePickerDate = multiChartsController.getEnergySpanInfo().getRealTimeEndDate();
                int selectedIndex = mTimeIntervalTabs.getSelectedTabPosition();
                switch (selectedIndex) {
                    case 0:
                        multiChartsController.initDaySelectionPickerDialog();
                        Bundle params = new Bundle();
                        params.putString("action", "Day");
                        params.putString("label", String.valueOf(multiChartsController.getSiteId()));
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", params);
                        break;
                    case 1:
                        multiChartsController.initWeekSelectionPickerDialog();
                        params = new Bundle();
                        params.putString("action", "Week");
                        params.putString("label", String.valueOf(multiChartsController.getSiteId()));
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", params);
                        break;
                    case 2:
                        multiChartsController.initMonthSelectionPickerDialog();
                        params = new Bundle();
                        params.putString("action", "Month");
                        params.putString("label", String.valueOf(multiChartsController.getSiteId()));
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", params);
                        break;
                    case 3:
                        multiChartsController.initYearSelectionPickerDialog();
                        params = new Bundle();
                        params.putString("action", "Year");
                        params.putString("label", String.valueOf(multiChartsController.getSiteId()));
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", params);
                        break;
                    case 4:
                        // Clears the controller's show-last-billing-page flag, then restores the
                        // start of the billing page now on screen so the billing activity opens on
                        // that cycle; a value of 0 leaves the controller's billing data as it is.
                        multiChartsController.mShowLastBillingPage = false;
                        if (mCurrentBillingStartPeriodTime != 0) {
                            multiChartsController.getBillingCycleData().setStartPeriodDate(mCurrentBillingStartPeriodTime);
                        }
                        multiChartsController.openBillingCycleActivity(multiChartsController.getSiteId(), multiChartsController.getEnergySpanInfo(), multiChartsController.getBillingCycleData());
                        params = new Bundle();
                        params.putString("action", "Billing Cycle");
                        params.putString("label", String.valueOf(multiChartsController.getSiteId()));
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker", params);
                        break;
                }
                multiChartsController.saveTimePeriodPerSite();

            }
        });
    }

    /**
     * Order matters: the adapter must exist before the pager position, tab and label are set, and
     * the saved position is consumed once so later reloads start on the newest page.
     */
    public void initGraphAdapter() {
        setupPagerAdapter();
        // -1 is ViewPager2's default offscreen page limit, leaving page retention to the
        // RecyclerView.
        mGraphPager.setOffscreenPageLimit(-1);
        // Unregistering first keeps the callback registered only once when this method runs more
        // than once.
        mGraphPager.unregisterOnPageChangeCallback(onPageChangeCallback);
        mGraphPager.registerOnPageChangeCallback(onPageChangeCallback);
        displayGraphPeriodDate(mGraphPager.getCurrentItem());
        // Selects the tab stored in the span info; when it differs from the current tab this fires
        // the tab listener and its reload.
        setLastSelectedTab(multiChartsController.getEnergySpanInfo().getDisplayedTimePeriod());
        reloadSavedStateGraphPagerPosition(mSavedStateGraphPagerPosition);
        mSavedStateGraphPagerPosition = -1;
        updatePeriodButtonsVisibility(mGraphPager.getCurrentItem());
    }

    public MultiChartsController getController() {
        return multiChartsController;
    }

    /**
     * Does nothing unless energy info is available, the tabs exist and the site id is non-zero.
     */
    public void setupPagerAdapter() {
        if (multiChartsController.getEnergySpanInfo().isEnergyInfoAvailable() && mTimeIntervalTabs != null
                && multiChartsController.getSiteId() != 0) {
            // An existing adapter is reloaded in place unless the span's time period is 1, in
            // which case a new adapter is built in the else branch.
            if (mPagerAdapter != null && (multiChartsController.getEnergySpanInfo() == null || multiChartsController.getEnergySpanInfo().getTimePeriod() != 1)) {
                mPagerAdapter.reload(multiChartsController.getEnergySpanInfo(), multiChartsController.isInteractive(), multiChartsController.getBillingCycleData());
                // After reloading, the adapter is asked to refresh its last two pages and then
                // notified of the change.
                mPagerAdapter.refreshLastPages(2);
                mPagerAdapter.notifyDataSetChanged();
            } else {
                if (parentFragment != null && parentFragment.get() != null) {
                    // A parent fragment that is not added leaves the adapter untouched and returns
                    // without setting the pager.
                    if (!this.parentFragment.get().isAdded())
                        return;
                    mPagerAdapter = new DashboardGraphPagerAdapter(parentFragment.get(),
                            multiChartsController);
                } else if (baseActivity != null && baseActivity.get() != null) {
                    mPagerAdapter = new DashboardGraphPagerAdapter(baseActivity.get(),
                            multiChartsController);
                }
                mGraphPager.setAdapter(mPagerAdapter);
                // -2 means no page has been recorded yet; starting at the last index keeps the
                // first jump to the newest page from being logged as a swipe.
                if (lastPageViewerPosition == -2) {
                    lastPageViewerPosition = mPagerAdapter.getItemCount() - 1;
                }
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; -1 selects the last page, any other value
     * is used as the index, and the jump is not animated.
     */
    public void reloadSavedStateGraphPagerPosition(int mSavedStateGraphPagerPosition) {
        if (mPagerAdapter != null && mGraphPager != null) {
            mGraphPager.setCurrentItem(
                    mSavedStateGraphPagerPosition == -1 ? mPagerAdapter.getItemCount() - 1 : mSavedStateGraphPagerPosition,
                    false);
        }
    }

    /**
     * Shows the span as "start - end", with both dates in the localized full date format and
     * rendered in the given time zone.
     */
    private void setDateTimeRange(EnergySpanInfo energySpanInfo, String timeZone) {
        Context mContext = CommonInitializer.getInstance().getApplicationContext();
        String startDate =
                DateHelper.formatDate(mContext, energySpanInfo.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(mContext), timeZone);
        String endDate =
                DateHelper.formatDate(mContext, energySpanInfo.getPeriodEndDate(), DateHelper.getLocalizedFullDateFormat(mContext), timeZone);
        mGraphPeriod.setText(startDate + " - " + endDate);
    }

    private void setDateTimeRange(EnergySpanInfo energySpanInfo) {
        setDateTimeRange(energySpanInfo, "GMT");
    }

    /**
     * Previous is disabled only on page 0; next is disabled when an adapter exists and the page is
     * its last; current is enabled only when an adapter exists and the page is not its last.
     * Disabled buttons are tinted light grey, enabled ones take the active tint.
     */
    private void updatePeriodButtonsVisibility(int currentItem) {
        if (currentItem == 0) {
            mPreviousPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
            mPreviousPeriod.setEnabled(false);
        } else {
            mPreviousPeriod.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FF3333")));
            mPreviousPeriod.setEnabled(true);
        }
        if (mPagerAdapter != null && currentItem == mPagerAdapter.getItemCount() - 1) {
            mNextPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
            mNextPeriod.setEnabled(false);
        } else {
            mNextPeriod.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FF3333")));
            mNextPeriod.setEnabled(true);
        }
        mCurrentPeriod.setImageTintList(mPagerAdapter != null && currentItem != mPagerAdapter.getItemCount() - 1 ?
                ColorStateList.valueOf(Color.parseColor("#FF3333")) : ColorStateList.valueOf(Color.LTGRAY));
        mCurrentPeriod.setEnabled(mPagerAdapter != null && currentItem != mPagerAdapter.getItemCount() - 1 ? true : false);

    }

    /**
     * Replaces the chart with the localized no-data message: hides the tabs and the pager,
     * disables the label tap and greys out all three navigation buttons.
     */
    public void showNoGraphDataWindow() {
        mGraphPeriod.setText("---");
        mGraphPeriodWrapper.setEnabled(false);
        mTimeIntervalTabs.setEnabled(false);
        mTimeIntervalTabs.setVisibility(View.GONE);
        mGraphNoData.setText(LocalizationManager.getInstance().getString("API_NO_DATA"));
        mChartWrapper.setVisibility(VISIBLE);
        mGraphNoData.setVisibility(VISIBLE);
        mGraphPagerWrapper.setVisibility(View.VISIBLE);
        mGraphPager.setVisibility(GONE);
        mNextPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
        mNextPeriod.setEnabled(false);
        mPreviousPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
        mPreviousPeriod.setEnabled(false);
        mCurrentPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
        mCurrentPeriod.setEnabled(false);
    }

    /**
     * Reads the keys written by onSaveInstanceState; the tab index is applied only when it is
     * below the tab count and the tab exists.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("arg_period_type") && mTimeIntervalTabs != null
                && savedInstanceState.getInt("arg_period_type") < mTimeIntervalTabs.getTabCount() &&
                mTimeIntervalTabs.getTabAt(savedInstanceState.getInt("arg_period_type")) != null) {
            mTimeIntervalTabs.getTabAt(savedInstanceState.getInt("arg_period_type")).select();
        }
        if (savedInstanceState.containsKey("arg_pager_position")) {
            final int savedPagerPosition = savedInstanceState.getInt("arg_pager_position");
            // Kept in the field as well, so an initGraphAdapter call before the delayed runnable
            // still restores this position.
            mSavedStateGraphPagerPosition = savedPagerPosition;
            if (mGraphPager != null) {
                // After 300 ms the pager jumps to the saved page without animation, clears the
                // saved position and shows the chart wrapper.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGraphPager.setCurrentItem(savedPagerPosition, false);
                        mSavedStateGraphPagerPosition = -1;
                        mChartWrapper.setVisibility(VISIBLE);
                    }
                }, 300);
            }
        }
    }

    /**
     * Writes nothing when the pager is absent; the selected tab is read from mTimeIntervalTabs, so
     * the tabs must exist whenever the pager does.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mGraphPager != null) {
            outState.putInt("arg_pager_position", mGraphPager.getCurrentItem());
            outState.putInt("arg_period_type", mTimeIntervalTabs.getSelectedTabPosition());
            outState.putString("arg_graph_date", mGraphPeriod.getText().toString());
        }
    }

    /**
     * Returns the fragment for the visible page, or null when no adapter is set.
     */
    public MultiChartsViewFragment getCurrentChartFragment() {
        if(mPagerAdapter != null)
        return mPagerAdapter.getFragmentByPosition(mGraphPager.getCurrentItem());
        else return null;
    }

    /**
     * Rebuilds the five tabs with strings in the current locale and reselects the previous index;
     * the listener is removed during the rebuild so removing, adding and selecting tabs does not
     * trigger the interval reload, then re-added.
     */
    public void updateLocale() {
        int selectedIndex = mTimeIntervalTabs.getSelectedTabPosition();
        mTimeIntervalTabs.removeOnTabSelectedListener(onTabSelectedListener);
        mTimeIntervalTabs.removeAllTabs();
        mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_Today")));
        mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastWeek")));
        mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastMonth")));
        mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastYear")));
        mTimeIntervalTabs.addTab(mTimeIntervalTabs.newTab().setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_BillingCycle")));
        mTimeIntervalTabs.getTabAt(selectedIndex).select();
        mTimeIntervalTabs.addOnTabSelectedListener(onTabSelectedListener);
        // Redraws the period label in the new locale and refreshes the pages.
        if (mGraphPager != null) {
            displayGraphPeriodDate(mGraphPager.getCurrentItem());
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the default display size through the activity from initParams, so it needs that
     * activity to still exist.
     */
    private int getScreenWidth() {
        Point point = new Point();
        baseActivity.get().getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    public int getScreenHeight() {
        Point point = new Point();
        baseActivity.get().getWindowManager().getDefaultDisplay().getSize(point);
        return point.y;
    }

    public ViewPager2 getmGraphPager() {
        return mGraphPager;
    }

    public DashboardGraphPagerAdapter getmPagerAdapter() {
        return mPagerAdapter;
    }

    /**
     * Delegates to the visible chart fragment; with no fragment it returns false.
     */
    @Override
    public boolean isGesturePossible() {
        MultiChartsViewFragment fragment = getCurrentChartFragment();
        if(fragment != null)
            return fragment.isGesturePossible();
        else
            return false;
    }

    /**
     * Computes how many pages back from the last page the current billing start lies, then shows
     * that page. For example, calendarMonths with a 12-month distance and chunk size 3 gives 12 /
     * 3 − 1 = 3, so with 10 pages the pager shows index 10 − 1 − 3 = 6. An unknown billing state
     * leaves position 0, the last page.
     */
    public void setBillingPeriodChartPosition(int lastItemShift) {
        int position = 0;
        switch (multiChartsController.getBillingCycleData().getBillingState()) {
            case "calendarMonths":
            case "rollingMonths":
                // Distance is the month difference between the span end and the billing start
                // period.
                int distance = DateHelper.getMonthDifference(multiChartsController.getBillingCycleData().getEndSpanDate(),
                        multiChartsController.getBillingCycleData().getStartPeriodDate());
                if (multiChartsController.getBillingCycleData().getBillingState().equals("calendarMonths")) {
                    position = (distance / multiChartsController.getBillingCycleData().getChunkSize()) - 1;
                } else {
                    position = (distance / multiChartsController.getBillingCycleData().getChunkSize()) - 1;
                    // For rolling months with chunk size 1 one more step is removed; e.g. distance
                    // 5 gives 5 − 1 = 4, then 3.
                    if (position > 0 && multiChartsController.getBillingCycleData().getChunkSize() == 1) {
                        position = position - 1;
                    }
                }
                break;
            case "rollingDays":
                Calendar startDate = multiChartsController.getBillingCycleData().getStartPeriodDate();
                Calendar endDate = multiChartsController.getBillingCycleData().getEndSpanDate();
                // Day-based distance minus one; e.g. a difference of 31 days gives 30, and with
                // chunk size 14 the rounded-up division below gives 2 + 1 = 3, reduced to 2
                // because the chunk size is over 1.
                distance = DateHelper.getDayDifference(startDate, endDate) - 1;
                // Round up to cover a partial last chunk
                position = distance / multiChartsController.getBillingCycleData().getChunkSize()
                        + (distance % multiChartsController.getBillingCycleData().getChunkSize() > 0 ? 1 : 0);
                if (position > 0 && multiChartsController.getBillingCycleData().getChunkSize() > 1) {
                    position = position - 1;
                }
                break;
        }

        // A positive shift overrides the computed value; since the final index is count − 1 −
        // position, the shown index becomes lastItemShift itself, e.g. count 10 and shift 2 give
        // position 7 and index 2.
        if (lastItemShift > 0 && mPagerAdapter != null) {
            position = mPagerAdapter.getItemCount() - 1 - lastItemShift;
        }
        // The controller flag wins over everything above and selects the last page.
        if (multiChartsController.mShowLastBillingPage) {
            position = 0;
        }

        if (mPagerAdapter != null) {
            // The label is redrawn directly as well, since a non-animated jump to the page already
            // shown does not trigger onPageSelected.
            mGraphPager.setCurrentItem(mPagerAdapter.getItemCount() - 1 - position, false);
            displayGraphPeriodDate(mPagerAdapter.getItemCount() - 1 - position);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (multiChartsController != null) {
            multiChartsController.initPickers();
        }
        loadTabsLayoutOrientation(newConfig);
    }

    /**
     * The isLandscape flag is true only on a non-tablet in portrait: then the tabs scroll and span
     * the full width, the period row is full width and the buttons are 38 dp; otherwise the tabs
     * are fixed, both rows use the tablet_visible_width dimension and the buttons are 60 dp.
     */
    private void loadTabsLayoutOrientation(Configuration newConfig) {
        boolean isLandscape = !Utils.isTablet(getContext() != null ?
                getContext() : CommonInitializer.getInstance().getApplicationContext())
                && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (mTimeIntervalTabs != null) {
            if (isLandscape) {
                mTimeIntervalTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                mTimeIntervalTabs.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                mTimeIntervalTabs.setTabMode(TabLayout.MODE_FIXED);
                mTimeIntervalTabs.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.tablet_visible_width);
            }
            mTimeIntervalTabs.requestLayout();
        }

        if (mPeriodWrapper != null) {
            if (isLandscape) {
                mPeriodWrapper.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                mPeriodWrapper.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.tablet_visible_width);
            }
            mPeriodWrapper.requestLayout();
        }

        if (mPreviousPeriod != null) {
            mPreviousPeriod.getLayoutParams().width = (int) Utils.convertDpToPixel(isLandscape ? 38 : 60, getContext());
            mPreviousPeriod.requestLayout();
        }

        if (mNextPeriod != null) {
            mNextPeriod.getLayoutParams().width = (int) Utils.convertDpToPixel(isLandscape ? 38 : 60, getContext());
            mNextPeriod.requestLayout();
        }

        if (mCurrentPeriod != null) {
            mCurrentPeriod.getLayoutParams().width = (int) Utils.convertDpToPixel(isLandscape ? 38 : 60, getContext());
            mCurrentPeriod.requestLayout();
        }


        // The spacer gets the same width as the buttons so the period row stays aligned.
        if (mEmptyPeriodButtonSpace != null) {
            mEmptyPeriodButtonSpace.getLayoutParams().width = (int) Utils.convertDpToPixel(isLandscape ? 38 : 60, getContext());
            mEmptyPeriodButtonSpace.requestLayout();
        }


    }

    /**
     * Runs on every page change, whether from a swipe, a button or setCurrentItem: it logs the
     * swipe, updates the label and restyles the buttons, in that order.
     */
    ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            logSwipeAnalytic(position);
            displayGraphPeriodDate(position);
            updatePeriodButtonsVisibility(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };
    /**
     * Last page passed to logSwipeAnalytic; -2 means none yet.
     */
    private int lastPageViewerPosition = -2;

    private void logSwipeAnalytic(int position) {
        // Only moves of exactly one page count as swipes; jumps such as the current-period button
        // update the stored position without logging.
        if (Math.abs(lastPageViewerPosition - position) == 1) {
            String graphName = "";
            if (multiChartsController.getEnergySpanInfo() != null) {
                switch (multiChartsController.getEnergySpanInfo().getDisplayedTimePeriod()) {
                    case 3:
                        graphName = "Year";
                        break;
                    case 0:
                        graphName = "Day";
                        break;
                    case 1:
                        graphName = "Week";
                        break;
                    case 2:
                        graphName = "Month";
                        break;
                    case 4:
                        graphName = "Billing Cycle";
                        break;
                }
            }

            Bundle params;
            boolean isPrev = false;

            // A move to a lower index is reported as Prev, e.g. 5 → 4, and a move to a higher
            // index as Next.
            if (lastPageViewerPosition > position) {
                isPrev = true;
            }

            params = new Bundle();
            params.putString("action", graphName);
            if (isPrev) mFirebaseAnalytics.logEvent("Charts_Swiped_Prev", params);
            else mFirebaseAnalytics.logEvent("Charts_Swiped_Next", params);
        }
        lastPageViewerPosition = position;
    }

    /**
     * Displays the date of the chart's data for the given {@param position},
     * based on the 'time period' of the {@link EnergySpanInfo} class.
     * <p>
     * {@link EnergySpanInfo#getTimePeriod()}
     *
     * @param position
     */
    private void displayGraphPeriodDate(int position) {
        if (mPagerAdapter == null)
            return;
        if (CommonInitializer.getInstance().getApplicationContext() == null)
            return;

        EnergySpanInfo energySpanInfo = mPagerAdapter.getEnergySpanPeriod(position);
        if (energySpanInfo == null)
            return;
        Context mContext = CommonInitializer.getInstance().getApplicationContext();
        switch (energySpanInfo.getTimePeriod()) {
            case 0:
                Calendar today = Calendar.getInstance(multiChartsController.getTimeZone());
                Calendar currDay = energySpanInfo.getPeriodStartDate();
                // Day difference between the page's start and today in the controller's time zone,
                // minus one: 0 shows Today, 1 Yesterday, 2–6 the weekday name, and anything else
                // the full date.
                int substract = DateHelper.getDayDifference(currDay, today) - 1;
                if (substract == 0) {
                    mGraphPeriod.setText(LocalizationManager.getInstance().getString("API_Dashboard_Today"));
                } else if (substract == 1) {
                    mGraphPeriod.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Yesterday__MAX_15"));
                } else if (substract < 7) {
                    String dayName = DateHelper.formatDate(mContext, energySpanInfo.getPeriodStartDate(),
                            DateHelper.getLocalizedDayNameDateFormat(mContext),"GMT");
                    mGraphPeriod.setText(dayName);
                } else {
                    mGraphPeriod.setText(DateHelper.formatDate(mContext, energySpanInfo.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(mContext), "GMT"));
                }
                // Each case also stores the page's start calendar on the controller (day, week or
                // month) for the matching picker; the year case stores nothing.
                multiChartsController.currDayCal = energySpanInfo.getPeriodStartDate();
                break;
            case 1:
                multiChartsController.currWeekCal = energySpanInfo.getPeriodStartDate();
                setDateTimeRange(energySpanInfo);
                break;
            case 2:
                String date = DateHelper.formatDate(mContext, energySpanInfo.getPeriodStartDate(), DateHelper.getLocalizedMonthYearDateFormat(mContext),"GMT");
                mGraphPeriod.setText(date);
                multiChartsController.currMonthCal = energySpanInfo.getPeriodStartDate();
                break;
            case 3:
                // Years show only the four-digit year of the period start.
                date = DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), energySpanInfo.getPeriodStartDate(), "yyyy","GMT");
                mGraphPeriod.setText(date);
                break;
            case 4:
                setDateTimeRange(energySpanInfo);
                // Saved so a later tap on the period label opens the billing activity on this
                // cycle.
                mCurrentBillingStartPeriodTime = energySpanInfo.getPeriodStartDate().getTimeInMillis();
                break;
        }
    }


    /**
     * Callback given the selected tab position; the tab listener calls the instance held by this
     * view.
     */
    public interface TimeIntervalListener {
        void onTimeIntervalClickListener(int timeIndex);
    }
}
