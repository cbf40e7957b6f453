/*
 * Base class for chart view controllers. The constructor takes views from an item layout and sets
 * display flags from the energy span's time period. Lookup methods turn a chart type string, and
 * usually a ChartDataEnum segment, into colors, gradient drawables and legend checkbox drawables,
 * all read through CommonInitializer's application context. getChartOrderKeys builds the ordered
 * segment list for a chart type and pairs each segment with a legend visibility read from the
 * "legends_visibility" SharedPreferences file. setLegendVisible writes that file, and
 * resetLegendVisibleIfNeeded clears it when the site id changes, so it should run before
 * visibility is read for a new site.
 */
package com.evnelio.common.charts.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.LegacyPowerEnergyCategory;
import com.evnelio.common.models.response.MeasurementsResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Abstract holder of the state that every chart controller shares: views bound in the constructor,
 * flags taken from the energy span, and fields that subclasses fill in, such as
 * measurementsResponse and mChartLegend, which this class only reads.
 */
public abstract class ChartBaseViewController {
    /**
     * Name of the SharedPreferences file used by isLegendVisible, setLegendVisible and
     * resetLegendVisibleIfNeeded. All three must use the same name, or saved legend choices and
     * the stored site id would be kept apart.
     */
    private static final String LEGENDS_VISIBILITY = "legends_visibility";
    protected LinearLayout chartTitleWrapper;
    /**
     * Set once in the constructor. getChartOrderKeys reads it to decide whether battery segments
     * are added to production, consumption and energy_balance charts, and whether a battery chart
     * gets any segment at all.
     */
    protected boolean isStorageEnabled;
    /**
     * Looked up by id and hidden in the constructor. Nothing in this class makes it visible again.
     */
    protected TextView mChartPowerUnit;
    protected LinearLayout chartContainer;
    protected Context context;
    /**
     * Gives the time period and the period start date. A time period of 0 turns on 15-minute x
     * indexing and the battery flag; any other value gives x index 0 and the export/import flag.
     */
    protected EnergySpanInfo mEnergySpanInfo;
    protected boolean mIsInteractive;
    /**
     * True only when the time period is 0 and the chart is not interactive.
     */
    protected boolean mIsBatteryChartVisible;
    /**
     * True only when the time period is not 0 and the chart is not interactive. With
     * mIsBatteryChartVisible, at most one of the two is true, and both are false for interactive
     * charts.
     */
    protected boolean mIsExportImportVisible;
    /**
     * Not assigned in this class. getXPositionForDate dereferences it, so a subclass must set it
     * before that call, or a NullPointerException follows.
     */
    protected MeasurementsResponse measurementsResponse;
    /**
     * Not assigned in this class and may be null. setLegendsLayoutVisibility checks for null, and
     * getmChartLegend returns the value as it is.
     */
    protected ViewGroup mChartLegend;
    protected boolean isConsumptionSite;

    /**
     * @return Returns container for any type of chart created.
     */
    public LinearLayout getWidgetChartWrapper() {
        return chartContainer;
    }

    /**
     * @param itemView             Layout container
     * @param mainContext          Context
     * @param interactiveChart     True if interactive chart, false otherwise
     * @param energyStorageEnabled True if the site's storage is enabled, false otherwise
     * @param energySpanInfo       EnergySpanInfo for chart
     **/
    public ChartBaseViewController(View itemView, Context mainContext, boolean interactiveChart, boolean energyStorageEnabled, EnergySpanInfo energySpanInfo) {
        context = mainContext;
        mEnergySpanInfo = energySpanInfo;
        mIsInteractive = interactiveChart;
        isStorageEnabled = energyStorageEnabled;
        // Worked example: time period 0 on a non-interactive chart gives battery visible true and
        // export/import false. Time period 1 gives the reverse. An interactive chart gives false
        // for both, whatever the period.
        mIsBatteryChartVisible = energySpanInfo.getTimePeriod() == 0 && !mIsInteractive;
        mIsExportImportVisible = energySpanInfo.getTimePeriod() != 0 && !mIsInteractive;
        chartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
        chartTitleWrapper = (LinearLayout) itemView.findViewById(R.id.chart_title_wrapper);
        mChartPowerUnit = (TextView) itemView.findViewById(R.id.power_unit);
        // The power unit label starts hidden, so a subclass has to show it when a unit applies.
        mChartPowerUnit.setVisibility(View.GONE);
    }

    /**
     * Takes one of View.VISIBLE, View.INVISIBLE or View.GONE. Does nothing while mChartLegend is
     * still null, so calls made before a subclass assigns the legend have no effect.
     */
    public void setLegendsLayoutVisibility(int visibility) {
        if (mChartLegend != null) {
            mChartLegend.setVisibility(visibility);
        }
    }

    /**
     * @param value Chart value (e.g. Production, consumption)
     * @return Returns correct solid chart color based on value
     */
    public static int getLegacySolidChartColor(String value) {
        // Resolves colors through CommonInitializer's application context, not the instance
        // context field. This is what lets the method be static and called without a controller,
        // as long as CommonInitializer.getInstance() can supply that context.
        Context context = CommonInitializer.getInstance().getApplicationContext();
        // A Java string switch matches exact, case-sensitive text and throws NullPointerException
        // for a null value. "Consumption" with a capital letter, for example, falls through to
        // black.
        switch (value) {
            case "volthera":
                return ContextCompat.getColor(context, R.color.legacy_chart_volthera);
            case "batterySelfConsumption":
            case "storagePower":
                return ContextCompat.getColor(context, R.color.legacy_battery_solid_color);
            case "systemProduction":
            case "solarProduction":
                return ContextCompat.getColor(context, R.color.legacy_production_solid_color);
            case "export":
                return ContextCompat.getColor(context, R.color.legacy_export_solid_color);
            // "import" and "consumption" are separate cases but return the same consumption color.
            // Both battery-related keys ("storagePower" and "storageEnergyLevel") likewise share
            // the battery solid color.
            case "import":
                return ContextCompat.getColor(context, R.color.legacy_consumption_solid_color);
            case "consumption":
                return ContextCompat.getColor(context, R.color.legacy_consumption_solid_color);
            case "storageEnergyLevel":
                return ContextCompat.getColor(context, R.color.legacy_battery_solid_color);
            case "selfConsumption":
                return ContextCompat.getColor(context, R.color.legacy_self_consumption_solid_color);
        }
        // Unmatched values return the platform Color.BLACK constant. The outline variant below
        // returns the app's R.color.black resource instead, which may not be the same value.
        return Color.BLACK;
    }

    /**
     * @param value Chart value (e.g. Production, consumption)
     * @return Returns correct outline chart color based on value
     */
    protected int getLegacyOutlineChartColor(String value) {
        // Same key set and grouping as getLegacySolidChartColor, but it picks the outline
        // resources. It is an instance method, though it uses the application context, not the
        // context field.
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (value) {
            case "volthera":
                return ContextCompat.getColor(context, R.color.legacy_chart_volthera);
            case "batterySelfConsumption":
            case "storagePower":
                return ContextCompat.getColor(context, R.color.legacy_battery_outline_color);
            case "systemProduction":
            case "solarProduction":
                return ContextCompat.getColor(context, R.color.legacy_production_outline_color);
            case "export":
                return ContextCompat.getColor(context, R.color.legacy_export_outline_color);
            case "import":
                return ContextCompat.getColor(context, R.color.legacy_consumption_outline_color);
            case "consumption":
                return ContextCompat.getColor(context, R.color.legacy_consumption_outline_color);
            case "storageEnergyLevel":
                return ContextCompat.getColor(context, R.color.legacy_battery_outline_color);
            case "selfConsumption":
                return ContextCompat.getColor(context, R.color.legacy_self_consumption_outline_color);
        }
        // Unknown or differently cased values fall back to the app's black color resource.
        return ContextCompat.getColor(context, R.color.black);
    }

    /**
     * @param value Chart value (e.g. Production, consumption)
     * @return Returns a drawable with gradient color for a chart based on @param value.
     */
    protected Drawable getLegacyChartGradientDrawable(String value) {
        // Same keys as the legacy color methods, but it returns a gradient drawable for filled
        // chart areas.
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (value) {
            case "volthera":
                return AppCompatResources.getDrawable(context, R.drawable.legacy_gradient_chart_volthera);
            case "batterySelfConsumption":
            case "storagePower":
                return AppCompatResources.getDrawable(context, R.drawable.legacy_gradient_chart_battery_power);
            case "systemProduction":
            case "solarProduction":
                return AppCompatResources.getDrawable(context, R.drawable.legacy_gradient_chart_production);
            case "export":
                return AppCompatResources.getDrawable(context, R.drawable.legacy_gradient_chart_export);
            case "import":
                return AppCompatResources.getDrawable(context, R.drawable.legacy_gradient_chart_consumption);
            case "consumption":
                return AppCompatResources.getDrawable(context, R.drawable.legacy_gradient_chart_consumption);
            case "storageEnergyLevel":
                return AppCompatResources.getDrawable(context, R.drawable.legacy_gradient_chart_battery);
            case "selfConsumption":
                return AppCompatResources.getDrawable(context, R.drawable.legacy_gradient_chart_self_cunsumption);
            // Unlike the legacy color methods, unknown values here get the production gradient,
            // not black, so a misspelled key still looks like production.
            default:
                return AppCompatResources.getDrawable(context, R.drawable.legacy_gradient_chart_production);

        }
    }

    /**
     * @param value     Chart value (e.g. Production, consumption)
     * @param dataEnum  ChartDataEnum which will specify which chart segment this is ( from production to battery segment? from production to grid segment? etc)
     * @return A drawable with the gradient color for this chart based on @param value and @param dataEnum
     */
    protected Drawable getChartGradientDrawable(String value, ChartDataEnum dataEnum) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (value) {

            // Worked example: ("production_only", PRODUCTION) gives the production combined
            // gradient, but ("production", PRODUCTION) gives the back chart gradient. In the
            // production chart the total acts as a background behind the colored to-grid,
            // to-battery and to-home segments.
            case "production_only":
                switch (dataEnum) {
                    case PRODUCTION:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_production_combined_chart);
                    default:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_back_chart);
                }
            case "production":
                switch (dataEnum) {

                    case PRODUCTION:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_back_chart);
                    case PRODUCTION_TO_GRID:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_production_to_grid_chart);
                    case PRODUCTION_TO_BATTERY:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_production_to_battery_chart);
                    case PRODUCTION_TO_HOME:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_production_to_home_chart);
                    default:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_back_chart);
                }
            case "consumption":
                switch (dataEnum) {
                    case CONSUMPTION:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_back_chart);
                    case CONSUMPTION_FROM_GRID:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_consumption_from_grid_chart);
                    case CONSUMPTION_FROM_BATTERY:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_consumption_from_battery_chart);
                    case CONSUMPTION_FROM_SOLAR:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_consumption_from_solar_chart);
                    default:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_back_chart);
                }
            // In the combined chart each of the three segments has its own gradient, and any other
            // segment gets the back chart gradient.
            case "combined":
                switch (dataEnum) {

                    case PRODUCTION:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_production_combined_chart);
                    case CONSUMPTION:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_consumption_combined_chart);
                    case SELF_CONSUMPTION:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_self_consumption_combined_chart);
                    default:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_back_chart);
                }

            // The default label comes before BATTERY_LEVEL. The order of case labels does not
            // change matching, so BATTERY_LEVEL still selects the battery level gradient and every
            // other segment gets the back chart gradient.
            case "battery":
                switch (dataEnum) {
                    default:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_back_chart);
                    case BATTERY_LEVEL:
                        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_battery_level_chart);
                }
        }
        // Reached for any chart type with no case above, including "energy_balance" and unknown
        // strings.
        return AppCompatResources.getDrawable(context, R.drawable.gradient_chart_back_chart);
    }

    /**
     * @param chartValue  Chart value (e.g. Production, consumption)
     * @param dataEnum    ChartDataEnum which will specify which chart segment this is ( from production to battery segment? from production to grid segment? etc)
     * @return Returns start color of chart for a gradient drawable
     */
    public static int getChartGradientStartColor(String chartValue, ChartDataEnum dataEnum) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (chartValue) {

            case "production_only":
                switch (dataEnum) {
                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_combined_gradient_start_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }
            case "production":
                switch (dataEnum) {

                    case PRODUCTION:
                        // The total PRODUCTION segment of the production chart uses the empty
                        // color for both start and end, so its gradient is flat.
                        return ContextCompat.getColor(context, R.color.bar_chart_production_empty_color);
                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_grid_gradient_start_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_battery_gradient_start_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_home_gradient_start_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }
            case "consumption":
                switch (dataEnum) {
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_empty_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_grid_gradient_start_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_battery_gradient_start_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_solar_gradient_start_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }
            case "combined":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_combined_gradient_start_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_combined_gradient_start_color);
                    case SELF_CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_self_consumption_combined_gradient_start_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }
            // energy_balance repeats the colors of the production and consumption charts. For
            // example, ("energy_balance", PRODUCTION_TO_HOME) gives the same start color as
            // ("production", PRODUCTION_TO_HOME).
            case "energy_balance":
                switch (dataEnum) {

                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_grid_gradient_start_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_battery_gradient_start_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_home_gradient_start_color);
                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_empty_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_empty_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_battery_gradient_start_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_grid_gradient_start_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_solar_gradient_start_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }

        }
        // Unknown chart types, and "battery", give black.
        return ContextCompat.getColor(context, R.color.black);
    }

    /**
     * @param chartValue  Chart value (e.g. Production, consumption)
     * @param dataEnum    ChartDataEnum which will specify which chart segment this is ( from production to battery segment? from production to grid segment? etc)
     * @return Returns end color of chart for a gradient drawable
     */
    public static int getChartGradientEndColor(String chartValue, ChartDataEnum dataEnum) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (chartValue) {

            case "production_only":
                switch (dataEnum) {
                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_combined_gradient_end_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }
            case "production":
                switch (dataEnum) {

                    case PRODUCTION:
                        // Same empty color as the start entry, so the total bar has no visible
                        // gradient.
                        return ContextCompat.getColor(context, R.color.bar_chart_production_empty_color);
                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_grid_gradient_end_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_battery_gradient_end_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_home_gradient_end_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }
            case "consumption":
                switch (dataEnum) {
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_empty_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_grid_gradient_end_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_battery_gradient_end_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_solar_gradient_end_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }
            case "combined":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_combined_gradient_end_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_combined_gradient_end_color);
                    case SELF_CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_self_consumption_combined_gradient_end_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }
            // Its case order differs from the start method, but each segment still maps to the end
            // color of the same resource family as its start color.
            case "energy_balance":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_empty_color);
                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_grid_gradient_end_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_battery_gradient_end_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_to_home_gradient_end_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_empty_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_grid_gradient_end_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_battery_gradient_end_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_from_solar_gradient_end_color);
                    default:
                        return ContextCompat.getColor(context, R.color.black);
                }

        }
        return ContextCompat.getColor(context, R.color.black);
    }

    /**
     * @param chartValue  Chart value (e.g. Production, consumption)
     * @param dataEnum    ChartDataEnum which will specify which chart segment this is ( from production to battery segment? from production to grid segment? etc)
     * @return Returns color for chart stroke
     */
    public static int getLineChartStrokeColor(String chartValue, ChartDataEnum dataEnum) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (chartValue) {

            case "production_only":
                switch (dataEnum) {
                    case PRODUCTION:
                        // PRODUCTION in "production_only" and "combined" gets a separate
                        // line-chart stroke color. In "production", PRODUCTION uses the back chart
                        // outline, because there the total is a background.
                        return ContextCompat.getColor(context, R.color.chart_production_combined_line_chart_stroke_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "production":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.chart_production_to_grid_outline_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_production_to_battery_outline_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.chart_production_to_home_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "consumption":
                switch (dataEnum) {
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_grid_outline_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_battery_outline_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_solar_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "combined":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_combined_line_chart_stroke_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_consumption_combined_outline_color);
                    case SELF_CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_self_consumption_combined_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "energy_balance":
                switch (dataEnum) {

                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.chart_production_to_grid_outline_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_production_to_battery_outline_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.chart_production_to_home_outline_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_grid_outline_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_battery_outline_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_solar_outline_color);
                    // energy_balance gives the totals the blank outline colors, not the back chart
                    // outline that the production and consumption charts use for them in this
                    // method.
                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_blank_outline_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_consumption_blank_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "battery":
                switch (dataEnum) {

                    case BATTERY_LEVEL:
                        // BATTERY_LEVEL is the only battery segment with its own stroke color.
                        // DISCHARGING_POWER and CHARGING_POWER fall to the default.
                        return ContextCompat.getColor(context, R.color.chart_battery_level_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }

        }
        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
    }

    /**
     * @param chartValue  Chart value (e.g. Production, consumption)
     * @param dataEnum    ChartDataEnum which will specify which chart segment this is ( from production to battery segment? from production to grid segment? etc)
     * @return Returns outline color of chart
     */
    public static int getOutlineChartColor(String chartValue, ChartDataEnum dataEnum) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (chartValue) {

            case "production_only":
                switch (dataEnum) {
                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_combined_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "production":
                switch (dataEnum) {

                    // Here the total uses the blank outline color, unlike getLineChartStrokeColor,
                    // which uses the back chart outline for the same pair.
                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_blank_outline_color);
                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.chart_production_to_grid_outline_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_production_to_battery_outline_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.chart_production_to_home_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "consumption":
                switch (dataEnum) {
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_consumption_blank_outline_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_grid_outline_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_battery_outline_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_solar_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "combined":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_combined_outline_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_consumption_combined_outline_color);
                    case SELF_CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_self_consumption_combined_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "energy_balance":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_blank_outline_color);
                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.chart_production_to_grid_outline_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_production_to_battery_outline_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.chart_production_to_home_outline_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_grid_outline_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_battery_outline_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_solar_outline_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_consumption_blank_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }
            case "battery":
                switch (dataEnum) {

                    case BATTERY_LEVEL:
                        return ContextCompat.getColor(context, R.color.chart_battery_level_outline_color);
                    default:
                        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
                }

        }
        // Unknown chart types get the back chart outline color, the same as the inner defaults.
        return ContextCompat.getColor(context, R.color.back_chart_outline_color);
    }

    /**
     * @param chartValue Chart value (e.g. Production, consumption)
     * @param dataEnum   ChartDataEnum which will specify which chart segment this is ( from production to battery segment? from production to grid segment? etc)
     * @return Returns color for dot in chart legend
     */
    public static int getChartLegendDotColor(String chartValue, ChartDataEnum dataEnum) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (chartValue) {

            case "production_only":
                switch (dataEnum) {
                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_combined_legend_dot_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            case "production":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.chart_production_to_grid_legend_dot_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_production_to_battery_legend_dot_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.chart_production_to_home_legend_dot_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            case "consumption":
                switch (dataEnum) {
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_grid_legend_dot_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_battery_legend_dot_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_solar_legend_dot_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            case "combined":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_combined_legend_dot_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_consumption_combined_legend_dot_color);
                    case SELF_CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_self_consumption_combined_legend_dot_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            // energy_balance has no PRODUCTION or CONSUMPTION case, so the totals get
            // solid_chart_color, the same as the default, while the six flow segments get their
            // own dot colors.
            case "energy_balance":
                switch (dataEnum) {

                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.chart_production_to_grid_legend_dot_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_production_to_battery_legend_dot_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.chart_production_to_home_legend_dot_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_grid_legend_dot_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_battery_legend_dot_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_solar_legend_dot_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            case "battery":
                switch (dataEnum) {

                    case BATTERY_LEVEL:
                        return ContextCompat.getColor(context, R.color.chart_battery_level_legend_dot_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }

        }
        return ContextCompat.getColor(context, R.color.solid_chart_color);
    }
    /**
     * @param chartValue  Chart value (e.g. Production, consumption)
     * @param dataEnum    ChartDataEnum which will specify which chart segment this is ( from production to battery segment? from production to grid segment? etc)
     * @return Returns solid color of chart
     */
    public static int getSolidChartColor(String chartValue, ChartDataEnum dataEnum) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (chartValue) {

            case "production_only":
                switch (dataEnum) {
                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_combined_solid_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            case "production":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.chart_production_to_grid_solid_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_production_to_battery_solid_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.chart_production_to_home_solid_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            case "consumption":
                switch (dataEnum) {
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_grid_solid_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_battery_solid_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_solar_solid_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            case "combined":
                switch (dataEnum) {

                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.chart_production_combined_solid_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_consumption_combined_solid_color);
                    case SELF_CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.chart_self_consumption_combined_solid_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            case "energy_balance":
                switch (dataEnum) {

                    // In energy_balance the totals use the bar chart empty colors, the same ones
                    // the gradient methods return for them.
                    case PRODUCTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_production_empty_color);
                    case PRODUCTION_TO_GRID:
                        return ContextCompat.getColor(context, R.color.chart_production_to_grid_solid_color);
                    case PRODUCTION_TO_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_production_to_battery_solid_color);
                    case PRODUCTION_TO_HOME:
                        return ContextCompat.getColor(context, R.color.chart_production_to_home_solid_color);
                    case CONSUMPTION_FROM_GRID:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_grid_solid_color);
                    case CONSUMPTION_FROM_BATTERY:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_battery_solid_color);
                    case CONSUMPTION_FROM_SOLAR:
                        return ContextCompat.getColor(context, R.color.chart_consumption_from_solar_solid_color);
                    case CONSUMPTION:
                        return ContextCompat.getColor(context, R.color.bar_chart_consumption_empty_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }
            case "battery":
                switch (dataEnum) {

                    // Stacked case labels: BATTERY_LEVEL, DISCHARGING_POWER and CHARGING_POWER all
                    // select the battery level solid color.
                    case BATTERY_LEVEL:
                    case DISCHARGING_POWER:
                    case CHARGING_POWER:
                        return ContextCompat.getColor(context, R.color.chart_battery_level_solid_color);
                    default:
                        return ContextCompat.getColor(context, R.color.solid_chart_color);
                }

        }
        return ContextCompat.getColor(context, R.color.solid_chart_color);
    }

    /**
     * Returns a drawable resource id, not a Drawable. It is package-private, so only classes in
     * this package can call it. Chart types other than production, consumption and combined,
     * including production_only, energy_balance and battery, get checkbox_production.
     */
    int getLegendCheckboxDrawable(String chartValue, ChartDataEnum dataEnum) {
        switch (chartValue) {
            case "production":
                switch (dataEnum) {

                    case PRODUCTION:
                        return R.drawable.checkbox_production;
                    case PRODUCTION_TO_GRID:
                        return R.drawable.checkbox_to_grid;
                    case PRODUCTION_TO_BATTERY:
                        return R.drawable.checkbox_to_battery;
                    case PRODUCTION_TO_HOME:
                        return R.drawable.checkbox_to_home;
                    default:
                        return R.drawable.checkbox_production;
                }
            case "consumption":
                switch (dataEnum) {

                    // The consumption total uses the production checkbox, the same as the default
                    // for unknown segments.
                    case CONSUMPTION:
                        return R.drawable.checkbox_production;
                    case CONSUMPTION_FROM_GRID:
                        return R.drawable.checkbox_from_grid;
                    case CONSUMPTION_FROM_BATTERY:
                        return R.drawable.checkbox_from_battery;
                    case CONSUMPTION_FROM_SOLAR:
                        return R.drawable.checkbox_from_solar;
                    default:
                        return R.drawable.checkbox_production;
                }
            case "combined":
                switch (dataEnum) {

                    case PRODUCTION:
                        return R.drawable.checkbox_production;
                    case CONSUMPTION:
                        // In the combined chart, CONSUMPTION uses the from-grid checkbox, not a
                        // consumption-specific one.
                        return R.drawable.checkbox_from_grid;
                    case SELF_CONSUMPTION:
                        return R.drawable.checkbox_self_consumption;
                    default:
                        return R.drawable.checkbox_production;
                }
        }

        return R.drawable.checkbox_production;
    }

    public ViewGroup getmChartLegend() {
        return mChartLegend;
    }

    /**
     * Counts the entries whose value reports getVisible() as true. The loop calls it.next()
     * exactly size() times, so every entry is visited once. Worked example: values visible,
     * hidden, visible give 2. An empty map gives 0, and a null value throws NullPointerException.
     */
    protected int getVisibleNumberDataSets(Map<String, ChartDataSetVisibilityMap> legendLabelMap) {
        int numVisiblePoints = 0;
        Iterator<Map.Entry<String, ChartDataSetVisibilityMap>> it = legendLabelMap.entrySet().iterator();
        for (int i = 0; i < legendLabelMap.size(); i++) {
            Map.Entry<String, ChartDataSetVisibilityMap> pair = it.next();
            if (pair.getValue().getVisible()) {
                numVisiblePoints++;
            }
        }
        return numVisiblePoints;
    }
    /**
     * @param cal Desired calendar in GMT
     * @return X index for the chart x axis for a certain date.
     */
    public int getXIndexForDate(Calendar cal) {
        // The start is copied into a GMT calendar, but only millisecond values are subtracted, so
        // the time zone does not change the result.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        start.setTimeInMillis(mEnergySpanInfo.getPeriodStartDate().getTimeInMillis());
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            // 15 minute intervals since the period start
            return (int) ((cal.getTimeInMillis() - start.getTimeInMillis()) / (1000 * 60)) / 15;
        } else {
            // Every time period other than 0 maps each date to index 0.
            return 0;
        }
    }
    /**
     * @param cal Desired calendar in GMT
     * @return X index for the chart x axis for a certain date.
     */
    protected int getXPositionForDate(Calendar cal) {
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Dereferences measurementsResponse, which must already be set.
        start.setTimeInMillis(measurementsResponse.getDataStartDate().getTimeInMillis());
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            // 15 minute intervals since the data start
            return (int) ((cal.getTimeInMillis() - start.getTimeInMillis()) / (1000 * 60)) / 15;
        } else {
            // As in getXIndexForDate, any time period other than 0 gives 0.
            return 0;
        }
    }

    /**
     * Returns true only when the category is non-null, has a non-empty date series, and at least
     * one value is zero or more. Worked example: values -1 and -2 give false; -1 and 0 give true,
     * because zero counts as data. The loop does not stop early, so every value is checked.
     */
    private boolean isDataNotEmpty(LegacyPowerEnergyCategory category) {
        if (category == null || category.getDateSeries().isEmpty()) {
            return false;
        }
        boolean containsOnlyNegativeNumbers = true;
        for (DateSeries ds : category.getDateSeries()) {
            if (ds.getValue() >= 0) {
                containsOnlyNegativeNumbers = false;
            }
        }
        return !containsOnlyNegativeNumbers;
    }

    /**
     * Builds the ordered list of segments for a chart type; the list order is the order in which
     * segments are handled. For index 0, each optional segment's Boolean comes from the saved
     * legend state, which defaults to true. For any other index it is forced to true. Unknown
     * chart types give an empty list.
     */
    protected List<Pair<ChartDataEnum, Boolean>> getChartOrderKeys(String chartType, int index) {
        List<Pair<ChartDataEnum, Boolean>> chartOrderKeys = new ArrayList<>();
        if (chartType.equals("combined")) {
            chartOrderKeys.add(new Pair<>(ChartDataEnum.PRODUCTION, index == 0 ? isLegendVisible(chartType, ChartDataEnum.PRODUCTION) : true));
            chartOrderKeys.add(new Pair<>(ChartDataEnum.CONSUMPTION, index == 0 ? isLegendVisible(chartType, ChartDataEnum.CONSUMPTION) : true));
            chartOrderKeys.add(new Pair<>(ChartDataEnum.SELF_CONSUMPTION, index == 0 ? isLegendVisible(chartType, ChartDataEnum.SELF_CONSUMPTION) : true));
        } else if (chartType.equals("production_only")) {
            chartOrderKeys.add(new Pair<>(ChartDataEnum.PRODUCTION, true));
        } else if (chartType.equals("production")) {
            chartOrderKeys.add(new Pair<>(ChartDataEnum.PRODUCTION, null));
            chartOrderKeys.add(new Pair<>(ChartDataEnum.PRODUCTION_TO_GRID, index == 0 ? isLegendVisible(chartType, ChartDataEnum.PRODUCTION_TO_GRID) : true));
            // Worked example: a production chart at index 0 without storage gives three entries
            // (total, to grid, to home). With storage enabled, to battery is inserted between to
            // grid and to home, for four entries.
            if (isStorageEnabled) {
                chartOrderKeys.add(new Pair<>(ChartDataEnum.PRODUCTION_TO_BATTERY, index == 0 ? isLegendVisible(chartType, ChartDataEnum.PRODUCTION_TO_BATTERY) : true));
            }
            chartOrderKeys.add(new Pair<>(ChartDataEnum.PRODUCTION_TO_HOME, index == 0 ? isLegendVisible(chartType, ChartDataEnum.PRODUCTION_TO_HOME) : true));
        } else if (chartType.equals("consumption")) {
            chartOrderKeys.add(new Pair<>(ChartDataEnum.CONSUMPTION, null));
            chartOrderKeys.add(new Pair<>(ChartDataEnum.CONSUMPTION_FROM_GRID, index == 0 ? isLegendVisible(chartType, ChartDataEnum.CONSUMPTION_FROM_GRID) : true));
            if (isStorageEnabled) {
                chartOrderKeys.add(new Pair<>(ChartDataEnum.CONSUMPTION_FROM_BATTERY, index == 0 ? isLegendVisible(chartType, ChartDataEnum.CONSUMPTION_FROM_BATTERY) : true));
            }
            chartOrderKeys.add(new Pair<>(ChartDataEnum.CONSUMPTION_FROM_SOLAR, index == 0 ? isLegendVisible(chartType, ChartDataEnum.CONSUMPTION_FROM_SOLAR) : true));
        } else if (chartType.equals("battery") && isStorageEnabled) {
            chartOrderKeys.add(new Pair<>(ChartDataEnum.BATTERY_LEVEL, true));
        } else if (chartType.equals("energy_balance")) {

            // energy_balance lists the production flows and then the consumption flows, all paired
            // with true. It ignores both index and saved legend state, and adds the two battery
            // flows only when storage is enabled, giving 4 or 6 entries.
            chartOrderKeys.add(new Pair<>(ChartDataEnum.PRODUCTION_TO_GRID, true));

            if (isStorageEnabled) {
                chartOrderKeys.add(new Pair<>(ChartDataEnum.PRODUCTION_TO_BATTERY, true));
            }
            chartOrderKeys.add(new Pair<>(ChartDataEnum.PRODUCTION_TO_HOME, true));

            chartOrderKeys.add(new Pair<>(ChartDataEnum.CONSUMPTION_FROM_GRID, true));
            if (isStorageEnabled) {
                chartOrderKeys.add(new Pair<>(ChartDataEnum.CONSUMPTION_FROM_BATTERY, true));
            }
            chartOrderKeys.add(new Pair<>(ChartDataEnum.CONSUMPTION_FROM_SOLAR, true));
        }
        return chartOrderKeys;
    }

    /**
     * Reset the saved legend visibility only in case we switch the site.
     *
     * @param mContext  context
     * @param newSiteID new siteID
     */
    public static void resetLegendVisibleIfNeeded(Context mContext, long newSiteID) {
        SharedPreferences savedLegendsVisibility = mContext.getSharedPreferences(LEGENDS_VISIBILITY, Context.MODE_PRIVATE);
        long savedSiteID = savedLegendsVisibility.getLong("siteId", -1);
        if (savedSiteID != -1 && savedSiteID != newSiteID) {
            // clear() also removes the stored siteId. The put on the next line writes it back, and
            // because both edits use commit(), the clear is written before the new id.
            savedLegendsVisibility.edit().clear().commit();
        }
        // Runs on every call, not only after a clear. Passing -1 as the new id would store the
        // same value that means no site on the next call.
        savedLegendsVisibility.edit().putLong("siteId", newSiteID).commit();
    }


    private Boolean isLegendVisible(String chartType, ChartDataEnum chartDataEnum) {
        // Reads the instance context's copy of the shared preferences file. The key is the chart
        // type, an underscore and the segment's toString(), matching what setLegendVisible writes.
        // A key with no stored value gives true, so segments are shown until the user hides them.
        SharedPreferences savedLegendsVisibility = context.getSharedPreferences(LEGENDS_VISIBILITY, Context.MODE_PRIVATE);
        return savedLegendsVisibility.getBoolean(chartType + "_" + chartDataEnum.toString(), true);
    }

    /**
     * Stores one legend choice under the same key format that isLegendVisible reads.
     * getChartOrderKeys reads it back for index 0 only, and resetLegendVisibleIfNeeded erases it
     * when the site changes. commit() writes synchronously on the calling thread, and its success
     * result is not checked.
     */
    public void setLegendVisible(String chartType, ChartDataEnum chartDataEnum, boolean visible) {
        SharedPreferences savedLegendsVisibility = context.getSharedPreferences(LEGENDS_VISIBILITY, Context.MODE_PRIVATE);
        savedLegendsVisibility.edit().putBoolean(chartType + "_" + chartDataEnum.toString(), visible).commit();
    }


}
