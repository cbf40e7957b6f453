/*
 * Hosts one dashboard chart card. The constructor inflates a shared layout into this LinearLayout.
 * init stores the site and period settings and builds a time-based line controller and a
 * trend-based bar controller over the same root, and updateChartControllers then pushes each
 * measurements response into both. Subclasses set chartType in their constructor and bind the
 * title views after super.init. The controllers report back through chartBaseCommunicator, which
 * shows or hides the title value. When the card is not interactive, taps broadcast an intent
 * asking for the full chart, and legend visibility is recomputed on each configuration change.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.controllers.BarChartController;
import com.evnelio.common.charts.controllers.ChartBaseViewController;
import com.evnelio.common.charts.controllers.LineChartController;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.TimeZone;

public abstract class ChartBaseView extends LinearLayout {

    /**
     * Chart type keys are kept in chartType, passed to the controllers and sent as the broadcast's
     * "type" extra. CONSUMPTION_SITE is compared, ignoring case, against the site type rather than
     * used as a chart type.
     */
    public static final String PRODUCTION = "production";
    public static final String PRODUCTION_ONLY = "production_only";
    public static final String CONSUMPTION = "consumption";
    public static final String COMPARATIVE = "comparative";
    public static final String BATTERY = "battery";
    public static final String ENERGY_BALANCE = "energy_balance";
    public static final String COMBINED = "combined";
    public static final String CONSUMPTION_SITE = "CONSUMPTION";

    /**
     * Kept only in source; it declares no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChartType {
    }


    protected Context context;

    /**
     * Its getTimePeriod code selects the date text and battery panel: 0 is the day panel, and 1 to
     * 4 use the week, month, year and billing no-data texts.
     */
    private EnergySpanInfo mEnergySpanInfo;
    private long mSiteId;
    private boolean mIsInteractive;
    private boolean isStorageEnabled;
    protected TextView mTitleLabelTV;
    protected TextView mTitleValueTV;
    protected TextView mDateTV;
    protected ImageButton mFullChartButton;

    protected String chartType;
    /**
     * True when the site type equals "CONSUMPTION" in any case; both controllers receive it in
     * their init.
     */
    private boolean isConsumptionSite = false;

    private LineChartController lineChartController;
    private BarChartController barChartController;
    /**
     * Assigned once in the constructor from the inflated layout and toggled only for the battery
     * type.
     */
    private final TextView mNoBatteryDataTextView;
    private final View chartContainer;
    protected View root;
    /**
     * Sent as the "pager_position" extra so the receiver of the full-chart broadcast knows which
     * page was tapped.
     */
    private int fragmentPagerPosition;

    /**
     * Stays null unless setChartCommunicator is called before init, since initChartControllers
     * reads it only once.
     */
    private ChartsCommunicator chartsCommunicator;

    /**
     * Shared by both controllers. The null checks matter because subclasses assign mTitleValueTV
     * only after super.init has built the controllers.
     */
    private ChartBaseCommunicator chartBaseCommunicator = new ChartBaseCommunicator() {

        @Override
        public void onNoDataLoaded() {
            if (mTitleValueTV != null) {
                mTitleValueTV.setVisibility(View.GONE);
            }
        }

        @Override
        public void onDataLoaded() {
            if (mTitleValueTV != null) {
                mTitleValueTV.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Used by the full-chart button and both controllers. Interactive views ignore taps, and
     * others broadcast the "open_charts_activity" action with the pager position and chart type.
     */
    private OnClickListener onChartClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mIsInteractive) {
                Intent openActivityIntent = new Intent("open_charts_activity");
                openActivityIntent.putExtra("pager_position", fragmentPagerPosition);
                openActivityIntent.putExtra("type", chartType);
                getContext().sendBroadcast(openActivityIntent);
            }
        }
    };

     public ChartBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartBaseView(Context context) {
        this(context, null);
    }


    /**
     * inflate with a parent attaches the layout and returns that parent, so root is this view
     * itself.
     */
    public ChartBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        root = inflater.inflate(R.layout.fragment_graph_view, this);
        mFullChartButton = (ImageButton) root.findViewById(R.id.full_chart_button);
        mNoBatteryDataTextView = (TextView) root.findViewById(R.id.no_battery_data);
        chartContainer = (LinearLayout) root.findViewById(R.id.chart_container);
    }

    /**
     * Order matters: settings are stored first, then both controllers are built and initialized,
     * then the button is wired. Finally the legend rule runs once the controllers exist.
     */
    public void init(EnergySpanInfo energySpanInfo, long siteId, String siteType, boolean isInteractive, int fragmentPagerPosition, TimeZone tzOffset, boolean isStorageEnabled) {
        this.mEnergySpanInfo = energySpanInfo;
        this.mSiteId = siteId;
        this.mIsInteractive = isInteractive;
        this.fragmentPagerPosition = fragmentPagerPosition;
        this.isStorageEnabled = isStorageEnabled;
        isConsumptionSite = CONSUMPTION_SITE.equalsIgnoreCase(siteType);
        // Runs before the controllers are created, so they start from the legend state this leaves
        // for the site.
        ChartBaseViewController.resetLegendVisibleIfNeeded(context, siteId);
        lineChartController = new LineChartController(root, context, mIsInteractive, isStorageEnabled, mEnergySpanInfo, false, tzOffset, chartBaseCommunicator);
        barChartController = new BarChartController(root, context, mIsInteractive, isStorageEnabled, mEnergySpanInfo, false, chartBaseCommunicator);

        initChartControllers();
        // Only a non-interactive card shows the button and reacts to taps; an interactive one
        // clears the listener and hides it.
        if (!mIsInteractive) {
            mFullChartButton.setOnClickListener(onChartClickListener);
            mFullChartButton.setVisibility(View.VISIBLE);
        } else {
            mFullChartButton.setOnClickListener(null);
            mFullChartButton.setVisibility(View.GONE);
        }
        // The system calls onConfigurationChanged only on later changes, so it is invoked here to
        // apply the current orientation straight away.
        onConfigurationChanged(getResources().getConfiguration());
    }

    private void initChartControllers() {
        lineChartController.init(onChartClickListener, chartsCommunicator, chartType, isConsumptionSite);
        barChartController.init(onChartClickListener, chartsCommunicator, chartType, isConsumptionSite);
    }

    public LineChartController getLineChartController() {
        return lineChartController;
    }

    public BarChartController getBarChartController() {
        return barChartController;
    }

    /**
     * A null response still reaches both controllers' updateUI, then returns before the title
     * value, billing cycle and battery panel updates.
     */
    public void updateChartControllers(MeasurementsResponse measurementsResponse, EnergySpanInfo models, BillingCycleData subscriptionModel) {

        if (measurementsResponse == null) {
            lineChartController.updateUI(measurementsResponse);
            barChartController.updateUI(measurementsResponse);
            return;
        }
        // set title value
        setChartTotalValue(measurementsResponse);

        // update timeBased chart
        lineChartController.updateUI(measurementsResponse);

        // update trendBased chart
        barChartController.setBillingCycleData(subscriptionModel, models.getPeriodStartDate().getTimeInMillis(),
                models.getPeriodEndDate().getTimeInMillis());
        // setBillingCycleData, called just above with the start and end millis from models, runs
        // first so the bar chart uses those bounds. models must not be null on this path.
        barChartController.updateUI(measurementsResponse);

        // Example: a month period (2) on a non-interactive card hides the button and the chart
        // container and shows the month no-data text. A day period (0) shows the container and
        // shows the button unless the card is interactive.
        if (BATTERY.equals(chartType)) {
            // battery data is only charted for the day period
            boolean isDayPanel = mEnergySpanInfo.getTimePeriod() == 0;
            mFullChartButton.setVisibility(isDayPanel && !mIsInteractive ? View.VISIBLE : View.GONE);
            mNoBatteryDataTextView.setVisibility(isDayPanel ? View.GONE : View.VISIBLE);
            chartContainer.setVisibility(isDayPanel ? View.VISIBLE : View.GONE);
            // Any period code outside 0 to 4 leaves the previous no-data text unchanged.
            switch (mEnergySpanInfo.getTimePeriod()) {
                case 0:
                    mNoBatteryDataTextView.setText("");
                    break;
                case 1:
                    mNoBatteryDataTextView.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Week__MAX_50"));
                    break;
                case 2:
                    mNoBatteryDataTextView.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Month__MAX_50"));
                    break;
                case 3:
                    mNoBatteryDataTextView.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Year__MAX_50"));
                    break;
                case 4:
                    mNoBatteryDataTextView.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Billing__MAX_50"));
                    break;
            }
        }
    }

    /**
     * Only the production, production-only and consumption types get a value. For other types, or
     * when the summary or its value is null, mTitleValueTV keeps whatever text it had.
     */
    private void setChartTotalValue(MeasurementsResponse measurementsResponse) {

        if (measurementsResponse != null) {
            // Set total value
            Float dataValue = null;
            if (measurementsResponse.getSummary() != null) {
                switch (chartType) {
                    case PRODUCTION:
                    case PRODUCTION_ONLY:
                        dataValue = measurementsResponse.getSummary().getProduction();
                        break;
                    case CONSUMPTION:
                        dataValue = measurementsResponse.getSummary().getConsumption();
                        break;
                }
            }

            if (dataValue != null) {
                // Convert power value
                String convertedValue = Utils.formatMaxThreeDigits(String.valueOf(dataValue.floatValue() / PowerUtils.getEnergyProductionMaxBase(dataValue.floatValue(), false)));
                String chartUnit = PowerUtils.getEnergyProductionUnit(dataValue, false);

                SpannableString energyValSpan = new SpannableString(convertedValue);
                // Sizes are in dip: 16 for the number and 12 for the unit, joined with a single
                // space.
                energyValSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, energyValSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableString energyLabelSpan = new SpannableString(chartUnit);
                energyLabelSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, energyLabelSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                CharSequence totalValue = TextUtils.concat(energyValSpan, " ", energyLabelSpan);

                mTitleValueTV.setText(totalValue);
            }
        }

    }

    /**
     * Must be called before init; afterwards the controllers already hold the earlier value.
     */
    protected void setChartCommunicator(ChartsCommunicator chartsCommunicator) {
        this.chartsCommunicator = chartsCommunicator;
    }

    /**
     * All dates are formatted in GMT. Day shows the start date, week and billing show a start–end
     * range, month shows month and year, and year uses "yyyy". Any other code returns an empty
     * string.
     */
    protected String getTime(EnergySpanInfo energySpanInfo) {
        String time = "";
        switch (energySpanInfo.getTimePeriod()) {
            case 0:
                time = DateHelper.formatDate(context, energySpanInfo.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(context), "GMT");
                break;
            case 1:
                time = getDateTimeRange(energySpanInfo);
                break;
            case 2:
                time = DateHelper.formatDate(context, energySpanInfo.getPeriodStartDate(), DateHelper.getLocalizedMonthYearDateFormat(context), "GMT");
                break;
            case 3:
                Context applicationContext = CommonInitializer.getInstance().getApplicationContext();
                time = DateHelper.formatDate(applicationContext, energySpanInfo.getPeriodStartDate(), "yyyy", "GMT");
                break;
            case 4:
                time = getDateTimeRange(energySpanInfo);
                break;
        }

        return time;
    }

    /**
     * Both ends use the same localized full-date format, joined with " - ".
     */
    private String getDateTimeRange(EnergySpanInfo energySpanInfo, String zoneId) {

        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();
        String dateFormat = DateHelper.getLocalizedFullDateFormat(applicationContext);
        String startDate = DateHelper.formatDate(applicationContext, energySpanInfo.getPeriodStartDate(), dateFormat, zoneId);
        String endDate = DateHelper.formatDate(applicationContext, energySpanInfo.getPeriodEndDate(), dateFormat, zoneId);
        return startDate + " - " + endDate;
    }

    private String getDateTimeRange(EnergySpanInfo energySpanInfo) {

        return getDateTimeRange(energySpanInfo, "GMT");
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLegendsVisibility(newConfig);
    }

    /**
     * Legends are hidden only on an interactive, non-tablet card in landscape. The bar rule is the
     * same condition negated. For example, an interactive phone in landscape hides both legends,
     * and the same phone in portrait shows both.
     */
    private void setLegendsVisibility(Configuration newConfig) {
        if (lineChartController != null) {
            int visibility = (mIsInteractive && !isLargeScreen() && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? GONE : VISIBLE);
            lineChartController.setLegendsLayoutVisibility(visibility);
        }
        if (barChartController != null) {
            int visibility = (!mIsInteractive || isLargeScreen() || newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE ? VISIBLE : GONE);
            barChartController.setLegendsLayoutVisibility(visibility);
        }
    }

    /**
     * Re-applies the legend rule for the current configuration, for callers that change legend
     * state outside a configuration change.
     */
    public void reloadLegendsVisibility() {
        setLegendsVisibility(getResources().getConfiguration());
    }


    public boolean isLargeScreen() {
        return Utils.isTablet(context);
    }

    /**
     * Implemented by chartBaseCommunicator and handed to both controllers so they can report
     * whether data was loaded.
     */
    public interface ChartBaseCommunicator {
        void onNoDataLoaded();

        void onDataLoaded();
    }

}
