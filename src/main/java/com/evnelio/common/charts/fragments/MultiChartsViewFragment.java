/*
 * Shows one page of a chart pager holding any mix of combined, production, consumption, battery
 * and energy-balance charts, chosen by the string tags in chartsType. onCreate reads the page
 * settings and builds one chart view per tag. onCreateView places the views in their containers
 * and, for time period 0, fetches reference top values on a worker thread before revealing them.
 * onActivityCreated and reload fetch measurements on a worker thread and post updateControllers to
 * the main thread, which feeds every chart the same response. A selection in one chart is mirrored
 * into the others, and the static merge-mode flag is persisted and broadcast so all pages redraw.
 */
package com.evnelio.common.charts.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.activities.ChartsActivity;
import com.evnelio.common.charts.adapters.DashboardGraphPagerAdapter;
import com.evnelio.common.charts.controllers.LineChartController;
import com.evnelio.common.charts.interfaces.EnergyBalanceProvider;
import com.evnelio.common.charts.models.EnergyBalanceModel;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.charts.views.BatteryChartView;
import com.evnelio.common.charts.views.ChartBaseView;
import com.evnelio.common.charts.views.CombinedChartView;
import com.evnelio.common.charts.views.ConsumptionChartView;
import com.evnelio.common.charts.views.EnergyChartView;
import com.evnelio.common.charts.views.ProductionChartView;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.AnalyticsConstants;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Each chart view receives this fragment as its ChartsCommunicator in newInstance and reports
 * selections back through onValueSelected and onValueUnselected. The energy-balance view gets the
 * fragment as its EnergyBalanceProvider in updateControllers, so the view reads its data through
 * getEnergyBalance.
 */
public class MultiChartsViewFragment extends Fragment implements ChartsCommunicator, EnergyBalanceProvider {

    public static final String SITE_TYPE = "SITE_TYPE";
    public static final String CONSUMPTION_SITE = "CONSUMPTION";
    public static final String BILLING_CYCLE_DATA = "billing_cycle_data";
    /**
     * This is public and mutable. It starts from the application context when the class loads, and
     * every onCreate recomputes it from the fragment's own context, so it holds whatever the most
     * recently created page computed: 220 on a tablet, otherwise 170.
     */
    public static float CHART_MINI_HEIGHT = Utils.isTablet(CommonInitializer.getInstance().getApplicationContext()) ? 220 : 170;
    private static final float ENERGY_MINI_HEIGHT = 300;
    private long mSiteId;
    /**
     * Nearly every method dereferences this without a null check, so it must be present in the
     * arguments or saved state. A time period of 0 selects the line-chart controllers and the
     * reference-top-value fetch, while any other value selects the bar-chart controllers.
     */
    private EnergySpanInfo mEnergySpanInfo;
    private String mSiteType;
    private boolean mIsInteractive;
    private BillingCycleData mBillingCycleData;
    private ChartBaseView mCombinedChartView;
    private ChartBaseView mProductionChartView;
    private EnergyChartView mEnergyBalanceChartView;
    private ChartBaseView mConsumptionChartView;
    private ChartBaseView mBatteryChartView;
    private TimeZone timeZone;
    /**
     * Together with mFragmentPagerCount, this decides whether this is the last page, which is
     * position == count - 1. For example, with a count of 7, only position 6 auto-selects the
     * latest entry in updateControllers.
     */
    private int mFragmentPagerPosition;
    private int mFragmentPagerCount;
    /**
     * This is null until the first successful fetch. showOrRequestData assigns it on the
     * repository's callback thread, before it checks isAdded, and updateControllers and
     * getEnergyBalance later read it on the main thread.
     */
    private MeasurementsResponse measurementsResponse;
    private View mSpacing1;
    private View mSpacing2;
    private View mSpacing3;
    private View mSpacing4;
    private View endOfSticky1;
    private View endOfSticky2;
    private View endOfSticky3;
    private View endOfSticky4;
    private boolean isBillingRequest;
    private ProgressBar combinedProgressBar;
    private ProgressBar productionProgressBar;
    private ProgressBar consumptionProgressBar;
    private ProgressBar batteryProgressBar;
    private ProgressBar energyBalanceProgressBar;
    /**
     * The recognised tags are "combined", "production", "production_only", "consumption",
     * "battery" and "energy_balance"; any other tag creates nothing. onCreate replaces a missing
     * list with an empty one, so every later contains(), size() and get() call can assume it is
     * non-null.
     */
    private ArrayList<String> chartsType;
    private static final String CHARTS_TYPE = "charts_type";
    private boolean isStorageEnabled;
    private String _timeUnit;
    /**
     * This is only applied to the line controllers inside onCreate. To take effect, it must be set
     * before the fragment is created.
     */
    private LineChartController.OnLegendVisibilityChange onLegendVisibilityChange;
    /**
     * Broadcast action shared by setMergeMode, which sends it, and the IntentFilter in onCreate,
     * which receives it.
     */
    private static final String HANDLE_MERGE_UNMERGE_GRAPHS_BUTTON = "handle_merge_unmerge_graphs_button";

    /**
     * Every page registers this receiver on its activity, so one broadcast from setMergeMode
     * refreshes the split/merge state of all pages whose chart list has a combined chart. getView()
     * is null before onCreateView and after onDestroyView, and handleMergeUnmergeButtonVisibility
     * then does nothing.
     */
    private BroadcastReceiver mergeUnmergeGraphsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // chartsType is assigned in onCreate before the receiver is registered, so it is
            // already non-null by the time any broadcast arrives.
            if (chartsType.contains("combined")) {
                handleMergeUnmergeButtonVisibility(getView());
            }
        }
    };

    public MultiChartsViewFragment() {
        // Required empty public constructor
    }


    /**
     * The bundle keys used here must match the ones read in onCreate and written in
     * onSaveInstanceState. A null chartsType is left out of the bundle, and onCreate then falls
     * back to an empty list, which produces a page with no charts.
     */
    public static MultiChartsViewFragment newInstance(EnergySpanInfo energySpanInfo, long siteId, String siteType,
                                                      boolean isInteractive, int fragmentPagerPosition, int fragmentPagerCount,
                                                      BillingCycleData billingCycleData, ArrayList<String> chartsType, TimeZone timeZone, boolean isStorageEnabled) {
        MultiChartsViewFragment fragment = new MultiChartsViewFragment();
        Bundle args = new Bundle();

        args.putParcelable("energy_span_info", energySpanInfo);
        args.putLong("site_id", siteId);
        args.putString(SITE_TYPE, siteType);
        args.putBoolean("is_interactive", isInteractive);
        args.putInt("pager_position", fragmentPagerPosition);
        args.putInt("pager_count", fragmentPagerCount);
        args.putParcelable(BILLING_CYCLE_DATA, billingCycleData);
        if (chartsType != null) args.putStringArrayList(CHARTS_TYPE, chartsType);
        args.putSerializable("time_zone", timeZone);
        args.putBoolean("is_storage_enabled", isStorageEnabled);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only the span, pager position/count and billing data change here. The site, time zone, chart
     * tags and the chart view objects built in onCreate stay the same. Passing true makes
     * loadDataFromRepo finish with showOrRequestData, so a fresh measurement request follows. For
     * period 0, that request waits until the reference-top-value callback has run. The new values
     * are not written back to the arguments, which onCreate prefers over saved state.
     */
    public void reload(EnergySpanInfo energySpanInfo, int fragmentPagerPosition, int fragmentPagerCount,
                       BillingCycleData billingCycleData) {
        mEnergySpanInfo = energySpanInfo;
        mFragmentPagerPosition = fragmentPagerPosition;
        mFragmentPagerCount = fragmentPagerCount;
        mBillingCycleData = billingCycleData;
        loadDataFromRepo(true);
    }

    public String getMeasurementResponseId() {
        // Returns an empty string until a measurements response has arrived.
        return measurementsResponse != null ? measurementsResponse.getObjectId() : "";
    }

    /**
     * Only stores the listener. Controllers that were already created in onCreate do not receive a
     * listener set after that point.
     */
    public void setOnLegendVisibilityChange(LineChartController.OnLegendVisibilityChange onLegendVisibilityChange) {
        this.onLegendVisibilityChange = onLegendVisibilityChange;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recomputed here because the static initializer ran with the application context, which
        // may predate this fragment's configuration.
        CHART_MINI_HEIGHT = Utils.isTablet(getContext()) ? 220 : 170;

        // Arguments take precedence. The saved-state branch runs only when the fragment has no
        // arguments at all, which is not the case after newInstance.
        if (getArguments() != null) {
            mEnergySpanInfo = getArguments().getParcelable("energy_span_info");
            mSiteId = getArguments().getLong("site_id");
            mSiteType = getArguments().getString(SITE_TYPE);
            mIsInteractive = getArguments().getBoolean("is_interactive", false);
            mFragmentPagerPosition = getArguments().getInt("pager_position");
            mFragmentPagerCount = getArguments().getInt("pager_count");
            mBillingCycleData = getArguments().getParcelable(BILLING_CYCLE_DATA);
            chartsType = getArguments().getStringArrayList(CHARTS_TYPE);
            timeZone = (TimeZone) getArguments().getSerializable("time_zone");
            // An absent list becomes empty, so the page shows no charts instead of failing on the
            // contains() checks below.
            if (chartsType == null) chartsType = new ArrayList<>();
            isStorageEnabled = getArguments().getBoolean("is_storage_enabled", false);
        } else if (savedInstanceState != null) {
            mEnergySpanInfo = savedInstanceState.getParcelable("energy_span_info");
            mSiteId = savedInstanceState.getLong("site_id");
            mSiteType = savedInstanceState.getString(SITE_TYPE);
            mIsInteractive = savedInstanceState.getBoolean("is_interactive", false);
            mFragmentPagerPosition = savedInstanceState.getInt("pager_position");
            mFragmentPagerCount = savedInstanceState.getInt("pager_count");
            mBillingCycleData = savedInstanceState.getParcelable(BILLING_CYCLE_DATA);
            chartsType = savedInstanceState.getStringArrayList(CHARTS_TYPE);
            timeZone = (TimeZone) savedInstanceState.getSerializable("time_zone");
            if (chartsType == null) chartsType = new ArrayList<>();
            isStorageEnabled = savedInstanceState.getBoolean("is_storage_enabled", false);
        }

        // Chart views are created here rather than in onCreateView, so they belong to the fragment
        // and not to a single view hierarchy. initUI attaches them into whatever containers the
        // current layout provides.
        if (chartsType.contains("combined")) {
            mCombinedChartView = CombinedChartView.newInstance(getContext(), mEnergySpanInfo, mSiteId, mSiteType, mIsInteractive, mFragmentPagerPosition, timeZone, this, isStorageEnabled);
            // The legend listener is attached only for time period 0, and only when the view
            // actually created a line controller. It uses whatever listener value the field holds
            // at this moment.
            if (mEnergySpanInfo.getTimePeriod() == 0 && mCombinedChartView.getLineChartController() != null)
                mCombinedChartView.getLineChartController().setOnLegendVisibilityChange(onLegendVisibilityChange);
        }
        if (chartsType.contains("production") || chartsType.contains("production_only")) {
            // Either production tag creates the same view type. The last argument tells the view
            // whether the "production_only" variant was requested.
            mProductionChartView = ProductionChartView.newInstance(getContext(), mEnergySpanInfo, mSiteId, mSiteType, mIsInteractive, mFragmentPagerPosition, timeZone, this, isStorageEnabled, chartsType.contains("production_only"));
            if (mEnergySpanInfo.getTimePeriod() == 0 && mProductionChartView.getLineChartController() != null)
                mProductionChartView.getLineChartController().setOnLegendVisibilityChange(onLegendVisibilityChange);
        }
        if (chartsType.contains("consumption")) {
            mConsumptionChartView = ConsumptionChartView.newInstance(getContext(), mEnergySpanInfo, mSiteId, mSiteType, mIsInteractive, mFragmentPagerPosition, timeZone, this, isStorageEnabled);
            if (mEnergySpanInfo.getTimePeriod() == 0 && mConsumptionChartView.getLineChartController() != null)
                mConsumptionChartView.getLineChartController().setOnLegendVisibilityChange(onLegendVisibilityChange);
        }
        if (chartsType.contains("battery")) {
            mBatteryChartView = BatteryChartView.newInstance(getContext(), mEnergySpanInfo, mSiteId, mSiteType, mIsInteractive, mFragmentPagerPosition, timeZone, this, true);
        }
        if (chartsType.contains("energy_balance")) {
            // The energy-balance view is created from the context alone. Its data arrives later,
            // once updateControllers sets this fragment as its provider and calls loadData.
            mEnergyBalanceChartView = EnergyChartView.newInstance(getContext());
        }
        // Registered on the activity, not the fragment, so broadcasts from any page reach this
        // one. onDestroy removes the registration.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HANDLE_MERGE_UNMERGE_GRAPHS_BUTTON);
            getActivity().registerReceiver(mergeUnmergeGraphsReceiver, intentFilter);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI also starts loadDataFromRepo(false), which reveals the charts but does not fetch
        // measurements; that fetch is started by onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_multi_charts_view, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("energy_span_info", mEnergySpanInfo);
        outState.putLong("site_id", mSiteId);
        outState.putString(SITE_TYPE, mSiteType);
        outState.putBoolean("is_interactive", mIsInteractive);
        outState.putInt("pager_position", mFragmentPagerPosition);
        outState.putInt("pager_count", mFragmentPagerCount);
        outState.putParcelable(BILLING_CYCLE_DATA, mBillingCycleData);
        outState.putStringArrayList(CHARTS_TYPE, chartsType);
        outState.putSerializable("time_zone", timeZone);
        outState.putBoolean("is_storage_enabled", isStorageEnabled);
    }

    private void initUI(View currentView) {
        FrameLayout combinedContainerFrameLayout = currentView.findViewById(R.id.combined_container);
        FrameLayout productionContainerFrameLayout = currentView.findViewById(R.id.production_container);
        FrameLayout consumptionContainerFrameLayout = currentView.findViewById(R.id.consumption_container);
        FrameLayout batteryContainerFrameLayout = currentView.findViewById(R.id.battery_container);
        FrameLayout energyBalanceFrameLayout = currentView.findViewById(R.id.energy_balance_container);

        combinedProgressBar = currentView.findViewById(R.id.combined_progressbar);
        productionProgressBar = currentView.findViewById(R.id.production_progressbar);
        consumptionProgressBar = currentView.findViewById(R.id.consumption_progressbar);
        batteryProgressBar = currentView.findViewById(R.id.battery_progressbar);
        energyBalanceProgressBar = currentView.findViewById(R.id.energy_balance_progressbar);
        // Must run before the merge-button setup below, because
        // initMergeUnmergeGraphsButtonBehavior and handleMergeUnmergeButtonVisibility set
        // visibility on the mSpacing views assigned here.
        initStickyViewState(currentView);

        // Each tag's container is shown and filled only when its tag is present; otherwise it is
        // removed from layout with GONE. initFrameLayout may still hide a shown container again
        // depending on merge mode.
        if (chartsType.contains("combined")) {
            combinedContainerFrameLayout.setVisibility(View.VISIBLE);
            initFrameLayout(currentView, combinedContainerFrameLayout, mCombinedChartView, combinedProgressBar);
        } else {
            combinedContainerFrameLayout.setVisibility(View.GONE);
        }

        if (chartsType.contains("production") || chartsType.contains("production_only")) {
            productionContainerFrameLayout.setVisibility(View.VISIBLE);
            initFrameLayout(currentView, productionContainerFrameLayout, mProductionChartView, productionProgressBar);
        } else {
            productionContainerFrameLayout.setVisibility(View.GONE);
        }

        if (chartsType.contains("consumption")) {
            consumptionContainerFrameLayout.setVisibility(View.VISIBLE);
            initFrameLayout(currentView, consumptionContainerFrameLayout, mConsumptionChartView, consumptionProgressBar);
        } else {
            consumptionContainerFrameLayout.setVisibility(View.GONE);
        }

        if (chartsType.contains("battery")) {
            batteryContainerFrameLayout.setVisibility(View.VISIBLE);
            // Battery uses its own layout routine. That routine sizes the container from the time
            // period and interactivity instead of from the host activity.
            initBatteryFrameLayout(currentView, batteryContainerFrameLayout, mBatteryChartView, batteryProgressBar);
        } else {
            batteryContainerFrameLayout.setVisibility(View.GONE);
        }

        if (chartsType.contains("energy_balance")) {
            energyBalanceFrameLayout.setVisibility(View.VISIBLE);
            initEnergyFrameLayout(currentView, energyBalanceFrameLayout, mEnergyBalanceChartView, energyBalanceProgressBar);
        } else {
            energyBalanceFrameLayout.setVisibility(View.GONE);
        }

        // Setup merge unmerge buttons logic
        if (chartsType.contains("combined") && !(getActivity() instanceof ChartsActivity)) {
            initMergeUnmergeGraphsButtonBehavior(currentView);
        }

        // false means the charts are only revealed here, with no data request. Requesting here as
        // well would duplicate the fetch started by onActivityCreated.
        loadDataFromRepo(false);
    }

    private void loadDataFromRepo(boolean isReload) {
        // Uses the current time in the site's time zone, so the today check follows the site's
        // calendar day rather than the device's.
        Calendar c = Calendar.getInstance(timeZone);
        int dayDiff = DateHelper.getDayDifference(mEnergySpanInfo.getPeriodStartDate(), c);
        // The view counts as today exactly when getDayDifference returns 1. For example, a
        // difference of 1 gives isToday = true, while 0 or 2 give false.
        final boolean isToday = dayDiff - 1 == 0;
        // Only time period 0 waits for reference top values before revealing its charts; every
        // other period reveals them at once in the else branch.
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            // The repository call is started on a new thread, and every UI change inside its
            // callbacks is posted back to the main looper.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ChartsRepo.getInstance().getTopValueReferenceChartData(isToday, mEnergySpanInfo, timeZone, new ChartsRepo.OnTopValueReceivedListener() {
                        @Override
                        public void onReceive(final float pHigh, final float cHigh) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    String todayHighKey = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Chart_Today_High_Label__MAX_25");
                                    String yesterdayHighKey = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Chart_Yesterday_High_Label__MAX_25");
                                    // In this branch the combined chart is revealed only if it has
                                    // a line controller. It gets no reference value, only
                                    // visibility.
                                    if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null) {
                                        mCombinedChartView.setVisibility(View.VISIBLE);
                                        if (combinedProgressBar != null) combinedProgressBar.setVisibility(View.GONE);
                                    }
                                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null) {
                                        mConsumptionChartView.getLineChartController().setReferenceTopValue(
                                                cHigh, pHigh, isToday ? yesterdayHighKey : todayHighKey);
                                        mConsumptionChartView.setVisibility(View.VISIBLE);
                                        if (consumptionProgressBar != null)
                                            consumptionProgressBar.setVisibility(View.GONE);
                                    }
                                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null) {
                                        mProductionChartView.getLineChartController().setReferenceTopValue(
                                                cHigh, pHigh, !isToday ? todayHighKey : yesterdayHighKey);

                                        mProductionChartView.setVisibility(View.VISIBLE);
                                        if (productionProgressBar != null)
                                            productionProgressBar.setVisibility(View.GONE);
                                    }
                                    // Only reload() passes true, so only then does the measurement
                                    // request wait for the reference values to arrive.
                                    if (isReload) {
                                        showOrRequestData();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCombinedChartView != null) {
                                        mCombinedChartView.setVisibility(View.VISIBLE);
                                        if (combinedProgressBar != null)
                                            combinedProgressBar.setVisibility(View.GONE);
                                    }
                                    if (mConsumptionChartView != null) {
                                        mConsumptionChartView.setVisibility(View.VISIBLE);
                                        if (consumptionProgressBar != null)
                                            consumptionProgressBar.setVisibility(View.GONE);
                                    }
                                    if (mProductionChartView != null) {
                                        mProductionChartView.setVisibility(View.VISIBLE);
                                        if (productionProgressBar != null)
                                            productionProgressBar.setVisibility(View.GONE);
                                    }
                                    if (isReload) {
                                        showOrRequestData();
                                    }
                                }
                            });
                        }
                    });
                }
            }).start();
        } else {
            // Periods other than 0 have no reference values, so the progress bars are dropped
            // immediately. The battery view is left to initBatteryFrameLayout, which hides its own
            // progress bar.
            if (mCombinedChartView != null) {
                mCombinedChartView.setVisibility(View.VISIBLE);
                if (combinedProgressBar != null) combinedProgressBar.setVisibility(View.GONE);
            }
            if (mConsumptionChartView != null) {
                mConsumptionChartView.setVisibility(View.VISIBLE);
                if (consumptionProgressBar != null) consumptionProgressBar.setVisibility(View.GONE);
            }
            if (mProductionChartView != null) {
                mProductionChartView.setVisibility(View.VISIBLE);
                if (productionProgressBar != null) productionProgressBar.setVisibility(View.GONE);
            }
            if (isReload) showOrRequestData();
        }
    }

    /**
     * Called only when the page has a combined chart and is not inside ChartsActivity. It labels
     * the two text buttons with localized strings and applies the current mode before wiring the
     * clicks.
     */
    private void initMergeUnmergeGraphsButtonBehavior(View currentView) {
        ViewGroup splitMergeButtonsWrapper = currentView.findViewById(R.id.split_merge_buttons_wrapper);
        Button splitGraphsButton = currentView.findViewById(R.id.split_graphs_button);
        Button mergeGraphsButton = currentView.findViewById(R.id.merge_graphs_button);
        ImageButton modeSelectorButton = currentView.findViewById(R.id.mode_selector_button);

        splitMergeButtonsWrapper.setVisibility(View.VISIBLE);
        splitGraphsButton.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20"));
        mergeGraphsButton.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Merge_Graphs_Toggle__MAX_20"));
        // initStickyViewState has already hidden this spacer whenever a combined chart is present;
        // this keeps it hidden while the controls are shown.
        mSpacing1.setVisibility(View.GONE);
        handleMergeUnmergeButtonVisibility(currentView);

        modeSelectorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector image toggles between the two modes, while the two text buttons
                // each set one mode explicitly.
                setMergeMode(!DashboardGraphPagerAdapter.IsInMergeMode);
            }
        });

        splitGraphsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Don't change mode unnecessarily
                if (DashboardGraphPagerAdapter.IsInMergeMode) {
                    setMergeMode(false);
                }
            }
        });

        mergeGraphsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Don't change mode unnecessarily
                if (!DashboardGraphPagerAdapter.IsInMergeMode) {
                    setMergeMode(true);
                }
            }
        });
    }

    /**
     * Order matters here. The static flag is set first, so the persisted value, the analytics
     * label and the receivers triggered by the broadcast all see the new mode. Because commit()
     * writes synchronously, this click handler waits for the preference write to finish.
     */
    private void setMergeMode(boolean inMergeMode) {
        DashboardGraphPagerAdapter.IsInMergeMode = inMergeMode;
        // Persist globally
        CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("charts_mode", Context.MODE_PRIVATE).edit().
                putBoolean("is_in_merge_mode", DashboardGraphPagerAdapter.IsInMergeMode).commit();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().
                getApplicationContext());
        Bundle firebaseBundle = new Bundle();
        // The analytics label names the direction of the switch: split-to-merged when merge mode
        // is now on, merged-to-split when it is off.
        firebaseBundle.putString("label",
                DashboardGraphPagerAdapter.IsInMergeMode ?
                        AnalyticsConstants.SWITCH_CHARTS_SPLIT_TO_MERGED : AnalyticsConstants.SWITCH_CHARTS_MERGED_TO_SPLIT);
        firebaseAnalytics.logEvent(AnalyticsConstants.SWITCH_MERGED_CHARTS_MODE, firebaseBundle);
        firebaseAnalytics.setUserProperty("Charts_Mode",
                DashboardGraphPagerAdapter.IsInMergeMode ? AnalyticsConstants.CHARTS_MODE_MERGED : AnalyticsConstants.CHARTS_MODE_SPLIT);

        // Every page's receiver, including this page's own, reruns
        // handleMergeUnmergeButtonVisibility, so all pages show the new mode together.
        getContext().sendBroadcast(new Intent(HANDLE_MERGE_UNMERGE_GRAPHS_BUTTON));
    }

    private void initStickyViewState(View currentView) {
        mSpacing1 = currentView.findViewById(R.id.spacing_1);
        mSpacing2 = currentView.findViewById(R.id.spacing_2);
        mSpacing3 = currentView.findViewById(R.id.spacing_3);
        mSpacing4 = currentView.findViewById(R.id.spacing_4);

        endOfSticky1 = currentView.findViewById(R.id.end_of_sticky_1);
        endOfSticky2 = currentView.findViewById(R.id.end_of_sticky_2);
        endOfSticky3 = currentView.findViewById(R.id.end_of_sticky_3);
        endOfSticky4 = currentView.findViewById(R.id.end_of_sticky_4);

        // Spacing for sticky behavior should be visible only if it isn't an interactive chart, and if there's more
        // than sticky number of charts in total and for spacing 1 also if the combined (sticky chart) is not displayed
        mSpacing1.setVisibility(!mIsInteractive && chartsType.size() > 1 && !chartsType.contains("combined") ? View.VISIBLE : View.GONE);
        mSpacing2.setVisibility(!mIsInteractive && chartsType.size() > 2 ? View.VISIBLE : View.GONE);
        mSpacing3.setVisibility(!mIsInteractive && chartsType.size() > 3 ? View.VISIBLE : View.GONE);
        mSpacing4.setVisibility(!mIsInteractive && chartsType.size() > 4 ? View.VISIBLE : View.GONE);
    }


    /**
     * The energy view has no loading phase of its own, so its progress bar is hidden as soon as
     * the view is attached. The container stays hidden when no view was created for the tag.
     */
    private void initEnergyFrameLayout(View currentView, FrameLayout energyBalanceContainerFL, final EnergyChartView energyChartView, ProgressBar energyProgressBar) {
        if (energyChartView != null) {
            // Removing the view first keeps it from being added to this container twice. Inserting
            // it at index 0 places it behind any children the container already has.
            energyBalanceContainerFL.removeView(energyChartView);
            energyBalanceContainerFL.addView(energyChartView, 0);

            energyProgressBar.setVisibility(View.GONE);
        }

        energyBalanceContainerFL.setVisibility((energyChartView != null) ? View.VISIBLE : View.GONE);
    }

    /**
     * The container's parent must be a LinearLayout, since LinearLayout.LayoutParams are set on
     * it.
     */
    private void initBatteryFrameLayout(View currentView, final FrameLayout batteryContainerFL, final ChartBaseView chartView, final ProgressBar batteryProgressBar) {
        if (chartView != null) {
            batteryProgressBar.setVisibility(View.VISIBLE);

            batteryContainerFL.removeView(chartView);
            batteryContainerFL.addView(chartView, 0);

            // The layout change waits until the chart view's queue runs, and the progress bar is
            // hidden only after the new params have been applied.
            chartView.post(new Runnable() {
                @Override
                public void run() {
                    // Only an interactive page with time period 0 gives the battery chart height 0
                    // with weight 1, so it fills the space left in the parent. Every other case
                    // wraps its content with weight 0.
                    if (mEnergySpanInfo.getTimePeriod() == 0) {
                        if (mIsInteractive) {
                            batteryContainerFL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                        } else {
                            batteryContainerFL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                        }

                    } else {
                        batteryContainerFL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                    }

                    batteryContainerFL.requestLayout();

                    batteryProgressBar.setVisibility(View.GONE);
                }
            });
        }

        // Visible only when a view exists and the battery tag is present.
        batteryContainerFL.setVisibility((chartView != null && chartsType.contains("battery")) ? View.VISIBLE : View.GONE);
    }


    /**
     * The chart is kept INVISIBLE, still taking up its space, with its progress bar showing, until
     * loadDataFromRepo reveals it.
     */
    private void initFrameLayout(View currentView, final FrameLayout containerFrameLayout, final View chartView, final ProgressBar progressBar) {
        if (chartView != null) {
            progressBar.setVisibility(View.VISIBLE);
            chartView.setVisibility(View.INVISIBLE);
            containerFrameLayout.removeView(chartView);
            containerFrameLayout.addView(chartView, 0);
            // Posted on the root view so the params are set after the current layout pass. The
            // parent must be a LinearLayout for these params.
            currentView.post(new Runnable() {
                @Override
                public void run() {
                    // In ChartsActivity, a page with exactly one chart lets that chart fill the
                    // remaining height through weight 1. Pages with several charts wrap content.
                    if ((getActivity() instanceof ChartsActivity) && chartsType.size() == 1) {
                        containerFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                    } else {
                        containerFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                    }
                    containerFrameLayout.requestLayout();
                }
            });
        }
        // On sites with consumption outside ChartsActivity, merge mode decides the layout. In
        // merge mode, the combined container is shown and production and consumption are hidden;
        // in split mode it is the reverse. Everywhere else, a container is shown whenever its view
        // exists.
        if (ChartsRepo.getInstance().isCurrentSiteWithConsumption() && !(getActivity() instanceof ChartsActivity)) {
            // Make sure the merge-mode logic is updated plus remove the frame if no chart as prescribed
            if (chartView == null) {
                containerFrameLayout.setVisibility(View.GONE);
            } else if (chartView == mCombinedChartView) {
                containerFrameLayout.setVisibility(!DashboardGraphPagerAdapter.IsInMergeMode ? View.GONE : View.VISIBLE);
            } else if (chartView == mProductionChartView || chartView == mConsumptionChartView) {
                containerFrameLayout.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.GONE : View.VISIBLE);
            }
        } else {
            containerFrameLayout.setVisibility(chartView != null ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This is the first measurement request for a new page. It runs after onCreateView, so the
        // chart views are already attached to containers when the data arrives.
        showOrRequestData();
    }

    private void showOrRequestData() {
        // Both outcomes lead to the same main-thread work. A failure still redraws the charts with
        // whatever response is stored, which may be null or a previous one, and still lets the
        // energy view load.
        callChartAPI(new OnFinishChartAPICall() {
            @Override
            public void onReceive(Cacheable cacheable) {
                // Stored even when the fragment is no longer added, so
                // getDashboardChartsMeasurements and getEnergyBalance can still read it. Only the
                // UI update is skipped when detached.
                measurementsResponse = (MeasurementsResponse) cacheable;
                if (isAdded()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // updateControllers runs first because it sets this fragment as the
                            // energy view's provider, which must be in place before loadData.
                            updateControllers();
                            if ((getEnergyBalanceChartView()) != null) {
                                getEnergyBalanceChartView().loadData();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
                if (isAdded()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            updateControllers();
                            if ((getEnergyBalanceChartView()) != null) {
                                getEnergyBalanceChartView().loadData();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Hands the same response, span and billing data to every chart that exists. The energy view
     * receives only the provider reference and reads its data through getEnergyBalance.
     */
    private void updateControllers() {
        if (mCombinedChartView != null) {
            mCombinedChartView.updateChartControllers(measurementsResponse, mEnergySpanInfo, mBillingCycleData);
        }
        if (mProductionChartView != null) {
            mProductionChartView.updateChartControllers(measurementsResponse, mEnergySpanInfo, mBillingCycleData);
        }
        if (mConsumptionChartView != null) {
            mConsumptionChartView.updateChartControllers(measurementsResponse, mEnergySpanInfo, mBillingCycleData);
        }
        if (mBatteryChartView != null) {
            mBatteryChartView.updateChartControllers(measurementsResponse, mEnergySpanInfo, mBillingCycleData);
        }
        if (mEnergyBalanceChartView != null) {
            mEnergyBalanceChartView.setEnergyBalanceProvider(this);
        }

        // On the last page of a daily, non-interactive chart, select the latest data entry
        if (measurementsResponse != null)
            if (mEnergySpanInfo.getTimePeriod() == 0 && !mIsInteractive && mFragmentPagerPosition == (mFragmentPagerCount - 1)) {
                // The latest index becomes both the entry's x value and the highlight's x value,
                // with y 0 and dataset index 0. For example, an index of 37 highlights x = 37 in
                // every line chart.
                float entryIndex = measurementsResponse.getLatestDataEntry();
                if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                    mCombinedChartView.getLineChartController().performOnValueSelected(new Entry(entryIndex, 0), new Highlight(entryIndex, 0, 0));
                if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                    mConsumptionChartView.getLineChartController().performOnValueSelected(new Entry(entryIndex, 0), new Highlight(entryIndex, 0, 0));
                if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                    mProductionChartView.getLineChartController().performOnValueSelected(new Entry(entryIndex, 0), new Highlight(entryIndex, 0, 0));
                if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                    mBatteryChartView.getLineChartController().performOnValueSelected(new Entry(entryIndex, 0), new Highlight(entryIndex, 0, 0));
            }

    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mergeUnmergeGraphsReceiver);
        }

        super.onDestroy();
    }


    /**
     * Does nothing when rootView is null, which is the case when the receiver fires while the page
     * has no view.
     */
    private void handleMergeUnmergeButtonVisibility(View rootView) {
        if (rootView != null) {
            FrameLayout combinedFramelayout = rootView.findViewById(R.id.combined_container);
            FrameLayout productionFramelayout = rootView.findViewById(R.id.production_container);
            FrameLayout consumptionFramelayout = rootView.findViewById(R.id.consumption_container);

            Button splitGraphsButton = rootView.findViewById(R.id.split_graphs_button);
            Button mergeGraphsButton = rootView.findViewById(R.id.merge_graphs_button);
            ImageButton modeSelectorButton = rootView.findViewById(R.id.mode_selector_button);

            // In merge mode, the combined chart and spacing 2 are shown, and production,
            // consumption and spacings 3 and 4 are hidden; split mode reverses this. This ignores
            // the consumption-site check that initFrameLayout applies.
            combinedFramelayout.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.VISIBLE : View.GONE);
            mSpacing2.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.VISIBLE : View.GONE);
            productionFramelayout.setVisibility(!DashboardGraphPagerAdapter.IsInMergeMode ? View.VISIBLE : View.GONE);
            consumptionFramelayout.setVisibility(!DashboardGraphPagerAdapter.IsInMergeMode ? View.VISIBLE : View.GONE);
            mSpacing3.setVisibility(!DashboardGraphPagerAdapter.IsInMergeMode ? View.VISIBLE : View.GONE);
            mSpacing4.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.GONE : View.VISIBLE);

            // The button for the active mode is drawn in blue and the other in gray. The selector
            // image points right in merge mode and left in split mode.
            splitGraphsButton.setTextColor(!DashboardGraphPagerAdapter.IsInMergeMode ? requireContext().getResources().getColor(R.color.activator_blue) :
                    requireContext().getResources().getColor(R.color.darker_label_text_gray));
            mergeGraphsButton.setTextColor(DashboardGraphPagerAdapter.IsInMergeMode ? requireContext().getResources().getColor(R.color.activator_blue) :
                    requireContext().getResources().getColor(R.color.darker_label_text_gray));
            modeSelectorButton.setImageResource(DashboardGraphPagerAdapter.IsInMergeMode ? R.drawable.mode_selector_button_right : R.drawable.mode_selector_button_left);
        }
    }

    /**
     * Each call starts a new thread for the repository request and forwards its result unchanged.
     * The repository callback may run on any thread, which is why showOrRequestData posts its UI
     * work to the main looper.
     */
    private void callChartAPI(final OnFinishChartAPICall onFinishChartAPICall) {
        new Thread(new Runnable() {
            public void run() {
                ChartsRepo.getInstance().getMultiChartsData(mEnergySpanInfo, mBillingCycleData, mFragmentPagerCount, mFragmentPagerPosition, new ChartsRepo.OnChartDataReceivedListener() {
                    @Override
                    public void onReceive(Cacheable cacheable) {
                        if (onFinishChartAPICall != null) onFinishChartAPICall.onReceive(cacheable);
                    }

                    @Override
                    public void onFailed() {
                        if (onFinishChartAPICall != null) onFinishChartAPICall.onFailed();
                    }
                });
            }
        }).start();
    }

    /**
     * Private bridge between callChartAPI and showOrRequestData, with one method per outcome.
     */
    private interface OnFinishChartAPICall {
        void onReceive(Cacheable cacheable);

        void onFailed();
    }

    /**
     * Returns false while any chart is long-pressed or, on a single-chart page, while that chart
     * is zoomed horizontally. Time period 0 checks the line controllers; any other period checks
     * the bar controllers.
     */
    public boolean isGesturePossible() {
        boolean isGesturePossible = true;
        boolean isScaled = false;
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            // The controllers are read without a null check, so every existing chart view must
            // have a line controller when the period is 0.
            boolean isLongPressedCombinedProduction = mCombinedChartView != null ? mCombinedChartView.getLineChartController().isLongPressed() : false;
            boolean isLongPressed = isLongPressedCombinedProduction;
            // Checking stops at the first long-pressed chart, so the remaining charts are not
            // queried.
            if (!isLongPressed) {
                isLongPressed = mProductionChartView != null ? mProductionChartView.getLineChartController().isLongPressed() : false;
            }
            if (!isLongPressed) {
                isLongPressed = mConsumptionChartView != null ? mConsumptionChartView.getLineChartController().isLongPressed() : false;
            }
            if (!isLongPressed) {
                isLongPressed = mBatteryChartView != null ? mBatteryChartView.getLineChartController().isLongPressed() : false;
            }

            // getCurrentChartView returns a view only when the page has exactly one tag, so
            // multi-chart pages skip the zoom check. For example, a scale of 1.5 counts as zoomed
            // and blocks the gesture.
            if (getCurrentChartView() != null && getCurrentChartView().getLineChartController() != null &&
                    getCurrentChartView().getLineChartController().getLinePowerChart() != null) {
                isScaled = getCurrentChartView() != null ? getCurrentChartView().getLineChartController().getLinePowerChart().getViewPortHandler().getScaleX() != 1f : false;
            }
            isGesturePossible = !isLongPressed && !isScaled;
        } else {
            boolean isLongPressedCombinedProduction = mCombinedChartView != null ? mCombinedChartView.getBarChartController().isLongPressed() : false;
            boolean isLongPressed = isLongPressedCombinedProduction;
            if (!isLongPressed) {
                isLongPressed = mProductionChartView != null ? mProductionChartView.getBarChartController().isLongPressed() : false;
            }
            if (!isLongPressed) {
                isLongPressed = mConsumptionChartView != null ? mConsumptionChartView.getBarChartController().isLongPressed() : false;
            }
            if (!isLongPressed) {
                isLongPressed = mBatteryChartView != null ? mBatteryChartView.getBarChartController().isLongPressed() : false;
            }

            // Same zoom test as the line branch, but read from the bar chart. It also assumes the
            // bar controllers exist for every present view.
            if (getCurrentChartView() != null && getCurrentChartView().getBarChartController() != null
                    && getCurrentChartView().getBarChartController().getmBarChart() != null) {
                isScaled = getCurrentChartView() != null ? getCurrentChartView().getBarChartController().getmBarChart().getViewPortHandler().getScaleX() != 1f : false;
            }

            isGesturePossible = !isLongPressed && !isScaled;
        }

        return isGesturePossible;
    }

    /**
     * Returns null for an empty list, for more than one tag, and for a single "energy_balance" or
     * unrecognised tag.
     */
    private ChartBaseView getCurrentChartView() {
        if (chartsType == null || chartsType.isEmpty() || chartsType.size() > 1)
            return null;

        switch (chartsType.get(0)) {
            case "consumption":
                return mConsumptionChartView;
            case "production":
            case "production_only":
                return mProductionChartView;
            case "combined":
                return mCombinedChartView;
            case "battery":
                return mBatteryChartView;
        }
        return null;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight, String chartViewType) {
        // Single-chart pages have nothing to mirror into, so they return immediately.
        if (chartsType.size() == 1) return;

        // The selection is forwarded to every other existing chart, but never back to the chart
        // named by chartViewType. A type with no matching case, including "production_only",
        // forwards nothing.
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            switch (chartViewType) {
                case "combined":
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    break;
                case "production":
                    if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                        mCombinedChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    break;
                case "consumption":
                    if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                        mCombinedChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    break;
                case "battery":
                    if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                        mCombinedChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnValueSelected(entry, highlight);
                    break;
            }
        } else {
            switch (chartViewType) {
                case "combined":
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    break;
                case "production":
                    if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
                        mCombinedChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    break;
                case "consumption":
                    if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
                        mCombinedChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    break;
                case "battery":
                    if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
                        mCombinedChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnValueSelected(entry, highlight);
                    break;
            }
        }
    }

    @Override
    public void onValueUnselected(String chartViewType) {
        // Clearing is mirrored only on multi-chart pages.
        if (chartsType.size() == 1) return;

        // There is no "combined" case here, so deselecting in the combined chart clears nothing
        // elsewhere, and the other charts never clear the combined one.
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            switch (chartViewType) {
                case "production":
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnNothingSelected();
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnNothingSelected();
                    break;
                case "consumption":
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnNothingSelected();
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnNothingSelected();
                    break;
                case "battery":
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnNothingSelected();
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnNothingSelected();
                    break;
            }
        } else {
            switch (chartViewType) {
                case "production":
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnNothingSelected();
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnNothingSelected();
                    break;
                case "consumption":
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnNothingSelected();
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnNothingSelected();
                    break;
                case "battery":
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnNothingSelected();
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnNothingSelected();
                    break;
            }
        }
    }

    public MeasurementsResponse getDashboardChartsMeasurements() {
        // Null until the first successful fetch, and may still hold the previous response after a
        // failed reload.
        return measurementsResponse;
    }

    public ChartBaseView getProductionChartView() {
        return mProductionChartView;
    }

    public EnergyChartView getEnergyBalanceChartView() {
        return mEnergyBalanceChartView;
    }

    public ChartBaseView getConsumptionChartView() {
        return mConsumptionChartView;
    }

    public ChartBaseView getBatteryChartView() {
        return mBatteryChartView;
    }

    /**
     * Only the line controllers of the combined, production and consumption charts reload; the
     * battery and energy charts are left alone.
     */
    public void reloadDataAccordingToLegends() {
        if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
            mCombinedChartView.getLineChartController().reloadData();
        if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
            mProductionChartView.getLineChartController().reloadData();
        if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
            mConsumptionChartView.getLineChartController().reloadData();
    }

    /**
     * Line controllers are refreshed for all four chart types, but bar controllers only for
     * combined, production and consumption.
     */
    public void refreshLegendsVisibility(Configuration newConfig) {

        if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
            mCombinedChartView.getLineChartController().refreshLegendVisibility(newConfig);
        if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
            mProductionChartView.getLineChartController().refreshLegendVisibility(newConfig);
        if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
            mConsumptionChartView.getLineChartController().refreshLegendVisibility(newConfig);
        if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
            mBatteryChartView.getLineChartController().refreshLegendVisibility(newConfig);

        if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
            mCombinedChartView.getBarChartController().refreshLegendVisibility(newConfig);
        if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
            mProductionChartView.getBarChartController().refreshLegendVisibility(newConfig);
        if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
            mConsumptionChartView.getBarChartController().refreshLegendVisibility(newConfig);
    }

    @Override
    public void onPause() {
        // Zoom is reset only when the host activity's lifecycle still reports at least RESUMED at
        // this point, and only inside ChartsActivity.
        if (getActivity() != null && getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Both line and bar controllers are reset, whichever of them each view has, so a page
            // returns unzoomed.
            if (getActivity() instanceof ChartsActivity) {
                if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                    mCombinedChartView.getLineChartController().resetScaleX();
                if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                    mProductionChartView.getLineChartController().resetScaleX();
                if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                    mConsumptionChartView.getLineChartController().resetScaleX();
                if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                    mBatteryChartView.getLineChartController().resetScaleX();

                if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
                    mCombinedChartView.getBarChartController().resetScaleX();
                if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                    mProductionChartView.getBarChartController().resetScaleX();
                if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                    mConsumptionChartView.getBarChartController().resetScaleX();
                if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                    mBatteryChartView.getBarChartController().resetScaleX();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Legend visibility is reloaded on resume only inside ChartsActivity; on other hosts the
        // legends keep their current state.
        if (getActivity() != null) {
            if (getActivity() instanceof ChartsActivity) {
                if (mCombinedChartView != null)
                    mCombinedChartView.reloadLegendsVisibility();
                if (mProductionChartView != null)
                    mProductionChartView.reloadLegendsVisibility();
                if (mConsumptionChartView != null)
                    mConsumptionChartView.reloadLegendsVisibility();
                if (mBatteryChartView != null)
                    mBatteryChartView.reloadLegendsVisibility();
            }
        }
    }

    @Override
    public void getEnergyBalance(final OnReceive onReceive) {
        // The model is built on the calling thread from the current response and the repository's
        // battery flag. The result is always delivered through the main looper, even if this
        // method was called from the main thread.
        if (measurementsResponse != null) {
            final EnergyBalanceModel energyBalanceModel = new EnergyBalanceModel(measurementsResponse, ChartsRepo.getInstance().hasBattery());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (onReceive != null) {
                        onReceive.onSuccess(energyBalanceModel);
                    }
                }
            });
        } else {
            // Without a response, the callback gets a failure message instead of a model. A null
            // callback is ignored in both branches.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (onReceive != null) {
                        onReceive.onFail("Failed to get data from ChartsRepo");
                    }
                }
            });
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwards the new configuration so every chart controller can recompute its legend
        // visibility.
        super.onConfigurationChanged(newConfig);
        refreshLegendsVisibility(newConfig);
    }
}
