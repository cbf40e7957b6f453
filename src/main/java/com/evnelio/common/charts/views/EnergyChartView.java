/*
 * Draws an energy balance chart from an EnergyBalanceModel as two stacked bars: production on the
 * left and consumption on the right. Each bar is split into up to three coloured segments, each
 * with a labelled leader line, and the chart adds a total label above each bar, Y-axis value
 * labels and a legend. Callers either call init and then update, or set an EnergyBalanceProvider
 * and call loadData, which does both on success and draws an empty chart on failure. Drawing is
 * posted to mainLayout; each pass removes all its children and adds fresh views. The static axis
 * sizes, maxYAxisValue and barWidth are shared state that the segment builders read, and the
 * percent flags set while drawing decide what the legend shows afterwards.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.controllers.ChartBaseViewController;
import com.evnelio.common.charts.interfaces.EnergyBalanceProvider;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.charts.models.EnergyBalanceModel;
import com.evnelio.common.charts.views.EnergyBalance.BarGraph;
import com.evnelio.common.charts.views.EnergyBalance.DataLine;
import com.evnelio.common.charts.views.EnergyBalance.TopTextOnGraph;
import com.evnelio.common.charts.views.EnergyBalance.UnitOnYBarView;
import com.evnelio.common.charts.views.EnergyBalance.XYAxisView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses reach the inflated views through the protected fields, but those fields are only
 * filled once init has run; before that they are null.
 */
public class EnergyChartView extends LinearLayout {

    public static final String IS_IN_MERGE_MODE = "is_in_merge_mode";
    public static final String CHARTS_MODE = "charts_mode";

    /**
     * Four equal steps above zero, so DrawYAxisValues produces five labels: 0 and four fractions
     * of maxYAxisValue.
     */
    private static final int NUMBER_OF_Y_AXIS_VALUES = 4;

    /**
     * Pixel sizes of the drawing area, converted from dp only as a starting value. They are
     * static, so every instance shares them, and each update pass overwrites them with the
     * measured size of its own mainLayout.
     */
    private static float X_AXIS_SIZE = Utils.convertDpToPixel(300, CommonInitializer.getInstance().getApplicationContext());
    private static float Y_AXIS_SIZE = Utils.convertDpToPixel(100, CommonInitializer.getInstance().getApplicationContext());
    /**
     * Pixel gap between the bottom of mainLayout and the zero line of the bars; in view
     * coordinates the baseline is mainLayout.getHeight() - BAR_ZERO_Y.
     */
    private static final float BAR_ZERO_Y = Utils.convertDpToPixel(10, CommonInitializer.getInstance().getApplicationContext());
    public static final String CONSUMPTION = "consumption";
    public static final String PRODUCTION = "production";

    /**
     * Bar centres expressed as multiples of spaceSize. On a phone with an 800px layout, spaceSize
     * is 800 / 8 = 100, so production sits at 320px and consumption at 500px; on a 1600px tablet
     * layout spaceSize is 1600 / 16 = 100, giving 570px and 1000px.
     */
    private static final float PRODUCTION_BAR_X = 3.2f;
    private static final float CONSUMPTION_BAR_X = 5;
    private static final float PRODUCTION_BAR_X_TABLET = 5.7f;
    private static final float CONSUMPTION_BAR_X_TABLET = 10;

    private EnergyBalanceModel energyBalanceModel;

    private boolean isSmallScreen;
    protected View root;
    protected LinearLayout mEnergyChartView;
    protected TextView mTitleLabelTV;
    protected TextView mTitleValueTV;
    protected TextView mNoDataTV;
    protected TextView mLoadingTV;
    protected LinearLayout mChartLegend;
    protected LinearLayout mNoMSCLegend;
    protected TextView mExportTitle;
    protected TextView mImportTitle;
    protected TextView mExportValue;
    protected TextView mImportValue;
    protected TextView mExportUnit;
    protected TextView mImportUnit;
    protected Context context;
    protected LinearLayout mChartLegendProduction;
    protected LinearLayout mChartLegendConsumption;
    protected LinearLayout mLegendSelfConsumption;
    protected TextView mLegendSelfConsumptionPlus;
    protected ImageButton mLegendSelfConsumptionSolar;
    protected ImageButton mLegendSelfConsumptionBattery;
    protected TextView mLegendSelfConsumptionText;

    private ViewGroup mainLayout;

    /**
     * Set in the update runnable before any bar is built and passed to every BarGraph and
     * TopTextOnGraph; it is zero until the first update.
     */
    private float barWidth = 0;
    private boolean hasBattery = false;
    /**
     * Unit printed beside the Y-axis labels; a valid update replaces it with the model's global
     * unit.
     */
    private String globalUnit = "kWh";
    /**
     * Data value that maps to the full Y_AXIS_SIZE. Every segment height and stacking offset
     * divides by it, so it must be computed before drawData runs.
     */
    private float maxYAxisValue;

    /**
     * Each flag is true when its bar segment is large enough to print its own percentage;
     * showPercentInLegend then leaves that percentage out of the matching legend entry. A flag
     * keeps its previous value when its segment is not drawn in a pass.
     */
    private boolean productionToHomePercent;
    private boolean productionToBatteryPercent;
    private boolean productionToGridPercent;
    private boolean consumptionFromSolarPercent;
    private boolean consumptionFromBatteryPercent;
    private boolean consumptionFromGridPercent;

    /**
     * Segments and leader lines built in the current pass, in stacking order from the bottom up;
     * the last element of each list positions the next leader line and the total label above the
     * bar.
     */
    private ArrayList<BarGraph> consumptionBarGraphs = new ArrayList<>();
    private ArrayList<DataLine> consumptionLines = new ArrayList<>();
    private ArrayList<BarGraph> productionBarGraphs = new ArrayList<>();
    private ArrayList<DataLine> productionLines = new ArrayList<>();

    /**
     * Sets the shared BarGraph paddings in pixels for this context, inflates energy_chart_view
     * into this layout and keeps mainLayout. All other child views are only looked up in init.
     */
    public EnergyChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BarGraph.SPACE_CHAR_PADDING = Utils.convertDpToPixel(4f, getContext());
        BarGraph.SPACE_LINE_PADDING = Utils.convertDpToPixel(6f, getContext());

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        root = inflater.inflate(R.layout.energy_chart_view, this);

        mainLayout = findViewById(R.id.main_layout);
    }

    public EnergyChartView(Context context) {
        this(context, null);
    }

    public EnergyChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binds the child views, sets the localized fixed texts, shows the loading text and hides
     * mainLayout, then posts dataCollection to draw an empty axis. It must run before update,
     * whose runnable uses mChartLegend, mNoDataTV and the legend containers bound here.
     */
    public void init(boolean hasBattery) {

        mTitleLabelTV = root.findViewById(R.id.chart_title_label);
        mTitleValueTV = root.findViewById(R.id.chart_title_value);
        mNoDataTV = root.findViewById(R.id.no_data_text_view);
        mLoadingTV = root.findViewById(R.id.loading_text_view);

        this.hasBattery = hasBattery;
        mTitleLabelTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Energy_Balance__MAX_30"));
        mNoDataTV.setText(LocalizationManager.getInstance().getString("API_Charts_No_Data"));
        mLoadingTV.setText(LocalizationManager.getInstance().getString("API_Loading"));
        mTitleValueTV.setVisibility(GONE);
        mChartLegend = root.findViewById(R.id.chart_legend);
        mNoMSCLegend = root.findViewById(R.id.no_msc_legend);
        mExportTitle = root.findViewById(R.id.export_title);
        mImportTitle = root.findViewById(R.id.import_title);
        mExportValue = root.findViewById(R.id.export_value);
        mImportValue = root.findViewById(R.id.import_value);
        mExportUnit = root.findViewById(R.id.export_value_unit);
        mImportUnit = root.findViewById(R.id.import_value_unit);
        mChartLegendProduction = root.findViewById(R.id.chart_legend_production);
        mChartLegendConsumption = root.findViewById(R.id.chart_legend_consumption);
        mLegendSelfConsumption = root.findViewById(R.id.legend_self_consumption);
        mEnergyChartView = root.findViewById(R.id.graphs_wrapper);
        mLegendSelfConsumptionPlus = root.findViewById(R.id.plus_icon);
        mLegendSelfConsumptionSolar = root.findViewById(R.id.solar_icon);
        mLegendSelfConsumptionBattery = root.findViewById(R.id.battery_icon);
        mLegendSelfConsumptionText = root.findViewById(R.id.self_consumption_text);

        // The self-consumption line only appears for systems with a battery.
        mLegendSelfConsumption.setVisibility(hasBattery ? VISIBLE : GONE);
        mLoadingTV.setVisibility(VISIBLE);
        mainLayout.setVisibility(GONE);

        // Posted rather than called directly, so it runs after the current call returns; a
        // runnable that update posts afterwards runs after this one and clears what it drew.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                dataCollection();
            }
        });
    }

    /**
     * Stores the model and posts the full redraw. The runnable first reads the axis sizes from
     * mainLayout, keeping 70dp of its height for texts, then picks barWidth and clears the
     * container. A valid model then gets bars, the axis, the Y labels and the legends; an invalid
     * one gets the no-data chart.
     */
    public void update(final EnergyBalanceModel energyBalanceModel) {
        this.energyBalanceModel = energyBalanceModel;

        mainLayout.post(new Runnable() {
            @Override
            public void run() {

                X_AXIS_SIZE = mainLayout.getWidth();
                Y_AXIS_SIZE = mainLayout.getHeight() - Utils.convertDpToPixel(70, context);
                // 130dp on tablets, 45dp on small screens and 60dp otherwise, capped at a fifth of
                // the layout width. At density 3 and a width of 800px, 60dp is 180px, and the cap
                // lowers it to 160px.
                barWidth = Utils.convertDpToPixel(Utils.isTablet(CommonInitializer.getInstance().getApplicationContext()) ? 130 : (isSmallScreen ? 45 : 60), CommonInitializer.getInstance().getApplicationContext());
                barWidth = Math.min(barWidth, mainLayout.getWidth() / 5);
                // Each pass starts from an empty container; without this, bars, lines and labels
                // from earlier passes would stay under the new ones.
                mainLayout.removeAllViews();
                if (energyBalanceModel.dataIsValid()) {
                    mainLayout.setVisibility(VISIBLE);
                    mChartLegend.setVisibility(VISIBLE);
                    mNoDataTV.setVisibility(GONE);
                    mLegendSelfConsumption.setVisibility(hasBattery ? VISIBLE : GONE);
                    globalUnit = energyBalanceModel.getGlobalUnit();
                    // Must come before drawData, because every segment and offset is scaled
                    // against this value.
                    maxYAxisValue = getMaxValueForYAxis();
                    drawData();
                    DrawXYAxis();
                    DrawYAxisValues();

                    // With neither legend container present, the legend entries and the
                    // self-consumption text are skipped.
                    if (mChartLegendConsumption == null && mChartLegendProduction == null) {
                        return;
                    }

                    // Cleared first because showPercentInLegend only appends entries, so repeated
                    // updates would otherwise duplicate them.
                    if (mChartLegendProduction != null) {
                        mChartLegendProduction.removeAllViews();
                    }
                    if (mChartLegendConsumption != null) {
                        mChartLegendConsumption.removeAllViews();
                    }
                    // Runs after drawData, which sets the percent flags this reads.
                    showPercentInLegend();

                    initSelfConsumptionLegend();
                } else {
                    loadNoDataChart();
                }
            }
        });
    }

    /**
     * Builds one line of text. It starts with the self-consumption legend label when the model
     * reports self-consumption as valid, and with the solar-and-battery label otherwise. The
     * formatted amount and its unit follow, then the percentage in brackets when the model has
     * one; a percentage of 45 ends the text with (45%).
     */
    private void initSelfConsumptionLegend() {
        String legendText =  ((energyBalanceModel.isSelfConsumptionValid() ?
                ChartDataEnum.SELF_CONSUMPTION.getTranslatedLegend() + " " :
                LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25") + " ") +
                Utils.formatMaxThreeDigits(energyBalanceModel.getSelfConsumption(true) + "") + " " + energyBalanceModel.getSelfConsumptionNormalizedUnit() + " " +
                (energyBalanceModel.getSelfConsumptionPercentage() != null ? "(" +energyBalanceModel.getSelfConsumptionPercentage() + "%)" : ""));
        mLegendSelfConsumptionText.setText(legendText);
        mLegendSelfConsumptionPlus.setText("+");
        mLegendSelfConsumptionBattery.setImageResource(R.drawable.battery_16);
        mLegendSelfConsumptionSolar.setImageResource(R.drawable.solar_16);
    }

    /**
     * No-data state: the axis is scaled to 60 with no bars, Y labels or legend. On failure it is
     * posted after the placeholder, which it replaces.
     */
    private void loadNoDataChart() {
        // mainLayout is made visible so the axis shows even though no bars or Y labels are added.
        mNoDataTV.setVisibility(VISIBLE);
        mLegendSelfConsumption.setVisibility(GONE);

        mainLayout.setVisibility(VISIBLE);
        // Uses the same scaling formula as real data: with Y_AXIS_SIZE 300px and 16dp equal to
        // 48px, the maximum becomes 60 / 252 * 300, about 71.4.
        maxYAxisValue = getMaxValueForYAxis(60f);
        DrawXYAxis();
        mChartLegend.setVisibility(GONE);
    }

    /**
     * Draws the loading placeholder: it clears mainLayout, scales the axis from a maximum of zero
     * and adds the X axis and the Y labels. With a maximum of 0, every Y label carries the value
     * 0.
     */
    public void dataCollection() {

        int[] counter = {0};

        if (counter[0] < 4000) {
            counter[0]++;
            mainLayout.removeAllViews();

            maxYAxisValue = getMaxValueForYAxis(0f);

            DrawXYAxis();
            DrawYAxisValues();
        }
    }

    /**
     * Tablet detection that selects the _TABLET bar positions, 16 axis spaces, the tablet bar
     * width and the tablet legend layout.
     */
    public boolean isLargeScreen() {
        return Utils.isTablet(context);
    }

    /**
     * Splits the axis width into equal spaces and builds the production side, then the consumption
     * side. axisFullValue, the larger of the two totals, is only used as the denominator of the
     * percent-fit test, so both bars judge their segments against the same scale.
     */
    private void drawData() {

        // Phones use 8 spaces whatever isSmallScreen is; tablets use 16.
        float numberOfSpaces = isLargeScreen() ? 16 : (isSmallScreen ? 8 : 8);
        float spaceSize = X_AXIS_SIZE / numberOfSpaces;
        float axisFullValue = Math.max(energyBalanceModel.getProduction(false), energyBalanceModel.getConsumption(false));

        setProductionGraph(axisFullValue, spaceSize);
        setConsumptionGraph(axisFullValue, spaceSize);
    }

    /**
     * With breakdown data, adds the home, battery and grid segments from the bottom up, skipping
     * any whose value is not positive. The order matters because each later segment reads the
     * height of the ones before it. Without a breakdown it draws one solid bar of total
     * production, or only a caption when there is no production data. Finally it places the total
     * label above the highest element.
     */
    private void setProductionGraph(float axisFullValue, float spaceSize) {
        productionBarGraphs.clear();
        productionLines.clear();

        if (energyBalanceModel.isGotProductionBreakdownData()) {
            if (energyBalanceModel.getProductionToHome(false) > 0) {
                setProductionToHomeGraph(axisFullValue, spaceSize);
            }
            if (energyBalanceModel.getProductionToBattery(false) > 0) {
                setProductionToBatteryGraph(axisFullValue, spaceSize);
            }
            if (energyBalanceModel.getProductionToGrid(false) > 0) {
                setProductionToGridGraph(axisFullValue, spaceSize);
            }
        } else {
            if (energyBalanceModel.isGotData(ChartDataEnum.PRODUCTION)) {
                setProductionOnlyGraph(axisFullValue, spaceSize);
            } else {
                setProductionNoDataGraph(axisFullValue, spaceSize);
            }
        }

        if (energyBalanceModel.isGotData(ChartDataEnum.PRODUCTION)) {
            // Starts two line paddings above the baseline, then takes whichever is higher on
            // screen (smaller y): three paddings above the top segment or half a padding above the
            // top leader line. With baseline 570 and padding 18 the start is 534; a segment top at
            // 300 gives 246, and a line top at 200 gives 191, which wins.
            float minValue = (mainLayout.getHeight() - BAR_ZERO_Y) - (BarGraph.SPACE_LINE_PADDING * 2);
            if (!productionBarGraphs.isEmpty()) {
                minValue = Math.min(minValue, productionBarGraphs.get(productionBarGraphs.size() - 1).getRectTop() - (BarGraph.SPACE_LINE_PADDING * 3));
            }

            if (!productionLines.isEmpty()) {
                minValue = Math.min(minValue, productionLines.get(productionLines.size() - 1).getRectTop() - (BarGraph.SPACE_LINE_PADDING / 2));
            }
            // The total label is centred on the same x as the production bar.
            float production_bar_x = spaceSize * (isLargeScreen() ? PRODUCTION_BAR_X_TABLET : PRODUCTION_BAR_X);

            final TopTextOnGraph totalProductionTextView = new TopTextOnGraph(context, barWidth);
            mainLayout.addView(totalProductionTextView);
            totalProductionTextView.setParams(production_bar_x, minValue, energyBalanceModel.getProduction(true), energyBalanceModel.getProductionNormalizedUnit(), ChartDataEnum.PRODUCTION.getTranslatedLegend());
            totalProductionTextView.invalidate();
        }
    }

    /**
     * Mirrors setProductionGraph for consumption, with solar, battery and grid segments at the
     * consumption bar position and the total label above the highest of them.
     */
    private void setConsumptionGraph(float axisFullValue, float spaceSize) {
        consumptionBarGraphs.clear();
        consumptionLines.clear();

        if (energyBalanceModel.isGotConsumptionBreakdownData()) {
            if (energyBalanceModel.getConsumptionFromSolar(false) > 0) {
                setConsumptionFromSolarGraph(axisFullValue, spaceSize);
            }
            if (energyBalanceModel.getConsumptionFromBattery(false) > 0) {
                setConsumptionFromBatteryGraph(axisFullValue, spaceSize);
            }
            if (energyBalanceModel.getConsumptionFromGrid(false) > 0) {
                setConsumptionFromGridGraph(axisFullValue, spaceSize);
            }
        } else {
            if (energyBalanceModel.isGotData(ChartDataEnum.CONSUMPTION)) {
                setConsumptionOnlyGraph(axisFullValue, spaceSize);
            } else {
                setConsumptionNoDataGraph(axisFullValue, spaceSize);
            }
        }

        if (energyBalanceModel.isGotData(ChartDataEnum.CONSUMPTION)) {
            float minValue = (mainLayout.getHeight() - BAR_ZERO_Y) - (BarGraph.SPACE_LINE_PADDING * 2);
            if (!consumptionBarGraphs.isEmpty()) {
                minValue = Math.min(minValue, consumptionBarGraphs.get(consumptionBarGraphs.size() - 1).getRectTop() - (BarGraph.SPACE_LINE_PADDING * 3));
            }

            if (!consumptionLines.isEmpty()) {
                minValue = Math.min(minValue, consumptionLines.get(consumptionLines.size() - 1).getRectTop() - (BarGraph.SPACE_LINE_PADDING / 2));
            }
            float consumption_bar_x = spaceSize * (isLargeScreen() ? CONSUMPTION_BAR_X_TABLET : CONSUMPTION_BAR_X);

            final TopTextOnGraph totalConsumptionTextView = new TopTextOnGraph(context, barWidth);
            mainLayout.addView(totalConsumptionTextView);
            totalConsumptionTextView.setParams(consumption_bar_x, minValue, energyBalanceModel.getConsumption(true), energyBalanceModel.getConsumptionNormalizedUnit(), ChartDataEnum.CONSUMPTION.getTranslatedLegend());
            totalConsumptionTextView.invalidate();
        }
    }

    /**
     * Bottom production segment, based at BAR_ZERO_Y. Nothing sits beneath it, so its leader line
     * starts and ends at the baseline. The line is placed at the bar's left edge (centre minus
     * half barWidth), so its label falls to the left of the bar.
     */
    private void setProductionToHomeGraph(float axisFullValue, float spaceSize) {
        final BarGraph barGraph = new BarGraph(context, barWidth);
        mainLayout.addView(barGraph);
        boolean isPercentShown = false;
        // The percentage is printed inside the segment only when it is more than 19% of
        // axisFullValue; the flag tells the legend whether to repeat it.
        if (isSpaceForPercentOnGraph(energyBalanceModel.getProductionToHome(false), axisFullValue)) {
            productionToHomePercent = true;
            isPercentShown = true;
        } else {
            productionToHomePercent = false;
        }
        float barGraphXValue = isLargeScreen() ? spaceSize * PRODUCTION_BAR_X_TABLET : spaceSize * PRODUCTION_BAR_X;
        barGraph.setParams(barGraphXValue, BAR_ZERO_Y, Y_AXIS_SIZE, energyBalanceModel.getProductionToHome(false), maxYAxisValue, ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_HOME), ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.PRODUCTION_TO_HOME), ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_HOME), false, isPercentShown, energyBalanceModel.getProductionToHomePercentage());
        barGraph.invalidate();

        final DataLine line = new DataLine(context);
        mainLayout.addView(line);
        float lineTop = mainLayout.getHeight() - BAR_ZERO_Y;
        float lineBelow = mainLayout.getHeight() - BAR_ZERO_Y;
        float lineValue = (isLargeScreen() ? spaceSize * PRODUCTION_BAR_X_TABLET : spaceSize * PRODUCTION_BAR_X) - (barWidth / 2);
        line.setParams(lineValue, lineBelow, lineTop, energyBalanceModel.getProductionToHome(true), ChartDataEnum.PRODUCTION_TO_HOME, energyBalanceModel.getProductionToHomeNormalizedUnit());

        line.invalidate();

        productionBarGraphs.add(barGraph);
        productionLines.add(line);
    }

    /**
     * Battery segment stacked on the home segment; it is also skipped when the model reports -1
     * for battery production.
     */
    private void setProductionToBatteryGraph(float axisFullValue, float spaceSize) {
        if (energyBalanceModel.getProductionToBattery(false) != -1) {
            final BarGraph barGraph = new BarGraph(context, barWidth);
            mainLayout.addView(barGraph);
            boolean isPercentShown = false;
            if (isSpaceForPercentOnGraph(energyBalanceModel.getProductionToBattery(false), axisFullValue)) {
                productionToBatteryPercent = true;
                isPercentShown = true;
            } else {
                productionToBatteryPercent = false;
            }
            float barGraphXValue = isLargeScreen() ? spaceSize * PRODUCTION_BAR_X_TABLET : spaceSize * PRODUCTION_BAR_X;
            // Subtracting a negative adds, so the base is BAR_ZERO_Y plus the pixel height of the
            // home segment. With BAR_ZERO_Y 30, home 3, maxYAxisValue 12 and Y_AXIS_SIZE 300, the
            // base is 30 + 3 / 12 * 300 = 105.
            float barGraphYValue = BAR_ZERO_Y - (energyBalanceModel.getProductionToHome(false) / maxYAxisValue) * (-Y_AXIS_SIZE);
            barGraph.setParams(barGraphXValue, barGraphYValue, Y_AXIS_SIZE, energyBalanceModel.getProductionToBattery(false), maxYAxisValue, ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_BATTERY), ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.PRODUCTION_TO_BATTERY), ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_BATTERY), false, isPercentShown, energyBalanceModel.getProductionToBatteryPercentage());
            barGraph.invalidate();

            final DataLine line = new DataLine(context);
            mainLayout.addView(line);
            float lineTop = mainLayout.getHeight() - BAR_ZERO_Y;
            float lineBelow = mainLayout.getHeight() - BAR_ZERO_Y;
            // Both ends of the line start at the top of the segment below, never lower than the
            // baseline, so the line points to where this segment begins. Its top is then raised at
            // least one line padding above the previous line's top so the two labels do not
            // overlap.
            if (!productionBarGraphs.isEmpty()) {
                lineTop = Math.min(lineTop, productionBarGraphs.get(productionBarGraphs.size() - 1).getRectTop());
                lineBelow = Math.min(lineBelow, productionBarGraphs.get(productionBarGraphs.size() - 1).getRectTop());
            }

            if (!productionLines.isEmpty()) {
                lineTop = Math.min(lineTop, productionLines.get(productionLines.size() - 1).getRectTop() - (1 * BarGraph.SPACE_LINE_PADDING));
            }

            float lineValue = (isLargeScreen() ? spaceSize * PRODUCTION_BAR_X_TABLET : spaceSize * PRODUCTION_BAR_X) - (barWidth / 2);
            line.setParams(lineValue, lineBelow, lineTop, energyBalanceModel.getProductionToBattery(true), ChartDataEnum.PRODUCTION_TO_BATTERY, energyBalanceModel.getProductionToBatteryNormalizedUnit());
            line.invalidate();

            productionBarGraphs.add(barGraph);
            productionLines.add(line);
        }
    }

    /**
     * Topmost production segment; its base adds the pixel heights of both the home and battery
     * segments. With home 3, battery 2, maxYAxisValue 12, Y_AXIS_SIZE 300 and BAR_ZERO_Y 30, the
     * base is 30 + 5 / 12 * 300 = 155.
     */
    private void setProductionToGridGraph(float axisFullValue, float spaceSize) {
        final BarGraph barGraph = new BarGraph(context, barWidth);
        mainLayout.addView(barGraph);
        boolean isPercentShown = false;
        if (isSpaceForPercentOnGraph(energyBalanceModel.getProductionToGrid(false), axisFullValue)) {
            productionToGridPercent = true;
            isPercentShown = true;
        } else {
            productionToGridPercent = false;
        }
        float barGraphXValue = isLargeScreen() ? spaceSize * PRODUCTION_BAR_X_TABLET : spaceSize * PRODUCTION_BAR_X;
        float barGraphYValue = BAR_ZERO_Y - ((energyBalanceModel.getProductionToBattery(false) + energyBalanceModel.getProductionToHome(false)) / maxYAxisValue) * (-Y_AXIS_SIZE);
        barGraph.setParams(barGraphXValue, barGraphYValue, Y_AXIS_SIZE, energyBalanceModel.getProductionToGrid(false), maxYAxisValue, ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_GRID), ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.PRODUCTION_TO_GRID), ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_GRID), true, isPercentShown, energyBalanceModel.getProductionToGridPercentage());
        barGraph.invalidate();

        final DataLine line = new DataLine(context);
        mainLayout.addView(line);
        float lineTop = mainLayout.getHeight() - BAR_ZERO_Y;
        float lineBelow = mainLayout.getHeight() - BAR_ZERO_Y;
        if (!productionBarGraphs.isEmpty()) {
            lineTop = Math.min(lineTop, productionBarGraphs.get(productionBarGraphs.size() - 1).getRectTop());
            lineBelow = Math.min(lineBelow, productionBarGraphs.get(productionBarGraphs.size() - 1).getRectTop());
        }

        if (!productionLines.isEmpty()) {
            lineTop = Math.min(lineTop, productionLines.get(productionLines.size() - 1).getRectTop() - (1 * BarGraph.SPACE_LINE_PADDING));
        }

        float lineValue = (isLargeScreen() ? spaceSize * PRODUCTION_BAR_X_TABLET : spaceSize * PRODUCTION_BAR_X) - (barWidth / 2);
        line.setParams(lineValue, lineBelow, lineTop, energyBalanceModel.getProductionToGrid(true), ChartDataEnum.PRODUCTION_TO_GRID, energyBalanceModel.getProductionToGridNormalizedUnit());
        line.invalidate();

        productionBarGraphs.add(barGraph);
        productionLines.add(line);
    }

    /**
     * Draws total production as one solid bar from the baseline, with no percentage, and puts the
     * no-data caption for the breakdown to the left of it. On phones the caption x is the bar
     * centre minus barWidth minus three char paddings; on tablets it is the bar centre minus
     * barWidth plus two. No leader line is added, so the total label sits above this bar.
     */
    private void setProductionOnlyGraph(float axisFullValue, float spaceSize) {
        final BarGraph barGraph = new BarGraph(context, barWidth);
        mainLayout.addView(barGraph);
        float barGraphXValue = isLargeScreen() ? spaceSize * PRODUCTION_BAR_X_TABLET : spaceSize * PRODUCTION_BAR_X;
        barGraph.setParams(barGraphXValue, BAR_ZERO_Y, Y_AXIS_SIZE, energyBalanceModel.getProduction(false), maxYAxisValue, ChartBaseViewController.getSolidChartColor("energy_balance", ChartDataEnum.PRODUCTION), ChartBaseViewController.getSolidChartColor("energy_balance", ChartDataEnum.PRODUCTION), ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.PRODUCTION), false, false, 0);

        barGraph.invalidate();
        float x = isLargeScreen() ? spaceSize * PRODUCTION_BAR_X_TABLET - barWidth + (2 * BarGraph.SPACE_CHAR_PADDING) : spaceSize * PRODUCTION_BAR_X - barWidth - (3 * BarGraph.SPACE_CHAR_PADDING);
        showNoDataText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_EB_No_Data__MAX_10"), x, mainLayout.getHeight() - BAR_ZERO_Y, Gravity.END);

        productionBarGraphs.add(barGraph);
    }

    /**
     * No bar: only a two-line caption, the production legend name and then the no-data text,
     * centred on the bar position just above the baseline. The total label also requires
     * production data, so nothing else is drawn on this side.
     */
    private void setProductionNoDataGraph(float axisFullValue, float spaceSize) {
        float x = spaceSize * (isLargeScreen() ? PRODUCTION_BAR_X_TABLET : PRODUCTION_BAR_X);
        showNoDataText(ChartDataEnum.PRODUCTION.getTranslatedLegend() + "\n" + LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_EB_Production_No_Data__MAX_40"), x, mainLayout.getHeight() - BAR_ZERO_Y, Gravity.END);
    }

    /**
     * Bottom consumption segment, based at BAR_ZERO_Y. Its leader line sits at the bar's right
     * edge (centre plus half barWidth), so consumption labels fall to the right of the bar,
     * opposite the production labels.
     */
    private void setConsumptionFromSolarGraph(float axisFullValue, float spaceSize) {
        final BarGraph barGraph = new BarGraph(context, barWidth);
        mainLayout.addView(barGraph);
        boolean isPercentShown = false;
        if (isSpaceForPercentOnGraph(energyBalanceModel.getConsumptionFromSolar(false), axisFullValue)) {
            consumptionFromSolarPercent = true;
            isPercentShown = true;
        } else {
            consumptionFromSolarPercent = false;
        }
        float barGraphXValue = isLargeScreen() ? spaceSize * CONSUMPTION_BAR_X_TABLET : spaceSize * CONSUMPTION_BAR_X;
        barGraph.setParams(barGraphXValue, BAR_ZERO_Y, Y_AXIS_SIZE, energyBalanceModel.getConsumptionFromSolar(false), maxYAxisValue, ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_SOLAR), ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_SOLAR), ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_SOLAR), true, isPercentShown, energyBalanceModel.getConsumptionFromSolarPercentage());

        barGraph.invalidate();

        final DataLine line = new DataLine(context);
        mainLayout.addView(line);
        float lineTop = mainLayout.getHeight() - BAR_ZERO_Y;
        float lineBelow = mainLayout.getHeight() - BAR_ZERO_Y;
        float lineValue = (isLargeScreen() ? spaceSize * CONSUMPTION_BAR_X_TABLET : spaceSize * CONSUMPTION_BAR_X) + (barWidth / 2);
        line.setParams(lineValue, lineBelow, lineTop, energyBalanceModel.getConsumptionFromSolar(true), ChartDataEnum.CONSUMPTION_FROM_SOLAR, energyBalanceModel.getConsumptionFromSolarNormalizedUnit());

        line.invalidate();

        consumptionBarGraphs.add(barGraph);
        consumptionLines.add(line);
    }

    /**
     * Battery consumption stacked on the solar segment; it is also skipped when the model reports
     * -1.
     */
    private void setConsumptionFromBatteryGraph(float axisFullValue, float spaceSize) {
        if (energyBalanceModel.getConsumptionFromBattery(false) != -1) {
            final BarGraph barGraph = new BarGraph(context, barWidth);
            mainLayout.addView(barGraph);
            boolean isPercentShown = false;
            if (isSpaceForPercentOnGraph(energyBalanceModel.getConsumptionFromBattery(false), axisFullValue)) {
                consumptionFromBatteryPercent = true;
                isPercentShown = true;
            } else {
                consumptionFromBatteryPercent = false;
            }
            float barGraphXValue = isLargeScreen() ? spaceSize * CONSUMPTION_BAR_X_TABLET : spaceSize * CONSUMPTION_BAR_X;
            // The base is BAR_ZERO_Y plus the pixel height of the solar segment: solar 6 with
            // maxYAxisValue 12, Y_AXIS_SIZE 300 and BAR_ZERO_Y 30 gives 30 + 150 = 180.
            float barGraphYValue = BAR_ZERO_Y - (energyBalanceModel.getConsumptionFromSolar(false) / maxYAxisValue) * (-Y_AXIS_SIZE);
            barGraph.setParams(barGraphXValue, barGraphYValue, Y_AXIS_SIZE, energyBalanceModel.getConsumptionFromBattery(false), maxYAxisValue, ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_BATTERY), ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_BATTERY), ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_BATTERY), false, isPercentShown, energyBalanceModel.getConsumptionFromBatteryPercentage());

            barGraph.invalidate();

            final DataLine line = new DataLine(context);
            mainLayout.addView(line);
            float lineTop = mainLayout.getHeight() - BAR_ZERO_Y;
            float lineBelow = mainLayout.getHeight() - BAR_ZERO_Y;
            // The line's lower end follows the top of the segment beneath, and its top is lifted
            // above the previous line by a line padding, as on the production side.
            if (!consumptionBarGraphs.isEmpty()) {
                lineTop = Math.min(lineTop, consumptionBarGraphs.get(consumptionBarGraphs.size() - 1).getRectTop());
                lineBelow = Math.min(lineBelow, consumptionBarGraphs.get(consumptionBarGraphs.size() - 1).getRectTop());
            }
            if (!consumptionLines.isEmpty()) {
                lineTop = Math.min(lineTop, consumptionLines.get(consumptionLines.size() - 1).getRectTop() - (1 * BarGraph.SPACE_LINE_PADDING));
            }

            float lineValue = (isLargeScreen() ? spaceSize * CONSUMPTION_BAR_X_TABLET : spaceSize * CONSUMPTION_BAR_X) + (barWidth / 2);
            line.setParams(lineValue, lineBelow, lineTop, energyBalanceModel.getConsumptionFromBattery(true), ChartDataEnum.CONSUMPTION_FROM_BATTERY, energyBalanceModel.getConsumptionFromBatteryNormalizedUnit());

            line.invalidate();

            consumptionBarGraphs.add(barGraph);
            consumptionLines.add(line);
        }
    }

    /**
     * Topmost consumption segment; its base adds the solar and battery pixel heights, and its line
     * is stacked above the earlier consumption lines.
     */
    private void setConsumptionFromGridGraph(float axisFullValue, float spaceSize) {
        final BarGraph barGraph = new BarGraph(context, barWidth);
        mainLayout.addView(barGraph);
        boolean isPercentShown = false;
        if (isSpaceForPercentOnGraph(energyBalanceModel.getConsumptionFromGrid(false), axisFullValue)) {
            consumptionFromGridPercent = true;
            isPercentShown = true;
        } else {
            consumptionFromGridPercent = false;
        }
        float barGraphXValue = isLargeScreen() ? spaceSize * CONSUMPTION_BAR_X_TABLET : spaceSize * CONSUMPTION_BAR_X;
        float barGraphYValue = BAR_ZERO_Y - ((energyBalanceModel.getConsumptionFromBattery(false) + energyBalanceModel.getConsumptionFromSolar(false)) / maxYAxisValue) * (-Y_AXIS_SIZE);
        barGraph.setParams(barGraphXValue, barGraphYValue, Y_AXIS_SIZE, energyBalanceModel.getConsumptionFromGrid(false), maxYAxisValue, ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_GRID), ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_GRID), ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_GRID), true, isPercentShown, energyBalanceModel.getConsumptionFromGridPercentage());
        barGraph.invalidate();

        final DataLine line = new DataLine(context);
        mainLayout.addView(line);
        float lineTop = mainLayout.getHeight() - BAR_ZERO_Y;
        float lineBelow = mainLayout.getHeight() - BAR_ZERO_Y;
        if (!consumptionBarGraphs.isEmpty()) {
            lineTop = Math.min(lineTop, consumptionBarGraphs.get(consumptionBarGraphs.size() - 1).getRectTop());
            lineBelow = Math.min(lineBelow, consumptionBarGraphs.get(consumptionBarGraphs.size() - 1).getRectTop());
        }
        if (!consumptionLines.isEmpty()) {
            lineTop = Math.min(lineTop, consumptionLines.get(consumptionLines.size() - 1).getRectTop() - (1 * BarGraph.SPACE_LINE_PADDING));
        }
        float lineValue = (isLargeScreen() ? spaceSize * CONSUMPTION_BAR_X_TABLET : spaceSize * CONSUMPTION_BAR_X) + (barWidth / 2);
        line.setParams(lineValue, lineBelow, lineTop, energyBalanceModel.getConsumptionFromGrid(true), ChartDataEnum.CONSUMPTION_FROM_GRID, energyBalanceModel.getConsumptionFromGridNormalizedUnit());

        line.invalidate();

        consumptionBarGraphs.add(barGraph);
        consumptionLines.add(line);
    }

    /**
     * Draws total consumption as one solid bar from the baseline, with the no-data caption to its
     * right and start-aligned. On phones the caption x is the bar centre plus barWidth plus three
     * char paddings; on tablets it is the bar centre plus barWidth minus two.
     */
    private void setConsumptionOnlyGraph(float axisFullValue, float spaceSize) {
        final BarGraph barGraph = new BarGraph(context, barWidth);
        mainLayout.addView(barGraph);
        float barGraphXValue = isLargeScreen() ? spaceSize * CONSUMPTION_BAR_X_TABLET : spaceSize * CONSUMPTION_BAR_X;
        barGraph.setParams(barGraphXValue, BAR_ZERO_Y, Y_AXIS_SIZE, energyBalanceModel.getConsumption(false), maxYAxisValue, ChartBaseViewController.getSolidChartColor("energy_balance", ChartDataEnum.CONSUMPTION), ChartBaseViewController.getSolidChartColor("energy_balance", ChartDataEnum.CONSUMPTION), ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.CONSUMPTION), false, false, 0);

        barGraph.invalidate();
        float x = isLargeScreen() ? spaceSize * CONSUMPTION_BAR_X_TABLET + barWidth - (2 * BarGraph.SPACE_CHAR_PADDING) : spaceSize * CONSUMPTION_BAR_X + barWidth + (3 * BarGraph.SPACE_CHAR_PADDING);
        showNoDataText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_EB_No_Data__MAX_10"), x, mainLayout.getHeight() - BAR_ZERO_Y, Gravity.START);

        consumptionBarGraphs.add(barGraph);
    }

    /**
     * No bar: a two-line caption with the consumption legend name and the no-data text, centred on
     * the consumption bar position.
     */
    private void setConsumptionNoDataGraph(float axisFullValue, float spaceSize) {
        float x = spaceSize * (isLargeScreen() ? CONSUMPTION_BAR_X_TABLET : CONSUMPTION_BAR_X);
        showNoDataText(ChartDataEnum.CONSUMPTION.getTranslatedLegend() + "\n" + LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_EB_Consumption_No_Data__MAX_40"), x, mainLayout.getHeight() - BAR_ZERO_Y, Gravity.START);
    }

    /**
     * Creates a caption and measures it before layout, with the display width as its upper bound
     * and unlimited height, so its size is known. It is then centred horizontally on x with its
     * bottom 1.3 line paddings above y; a measured width of 120 at x 320 puts its left edge at
     * 260.
     */
    private void showNoDataText(String text, float x, float y, int gravity) {
        TextView valueTextView = new TextView(context);
        valueTextView.setText(text);
        valueTextView.setTextColor(Color.parseColor("#A7B2CF"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.legend_font_size));
        valueTextView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
        valueTextView.setTypeface(valueTextView.getTypeface(), Typeface.NORMAL);
        valueTextView.setGravity(gravity);
        Display display = ((WindowManager) valueTextView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int displayWidth;
        // Display.getSize needs API 13; older releases read the width directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point displayWidthPoint = new Point();
            display.getSize(displayWidthPoint);
            displayWidth = displayWidthPoint.x;
        } else {
            displayWidth = display.getWidth();
        }
        valueTextView.measure(MeasureSpec.makeMeasureSpec(displayWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int textWidth = valueTextView.getMeasuredWidth();
        valueTextView.setX(x - (textWidth / 2));
        valueTextView.setY(y - valueTextView.getMeasuredHeight() - (BarGraph.SPACE_LINE_PADDING * 1.3f));
        // Position comes from setX and setY, so these params only make the caption wrap its
        // content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.addView(valueTextView, layoutParams);
    }

    /**
     * Splits maxYAxisValue into equal steps: a maximum of 12 gives labels 0, 3, 6, 9 and 12, drawn
     * at x 0 over the Y_AXIS_SIZE span starting at BAR_ZERO_Y.
     */
    private void DrawYAxisValues() {
        float unit = maxYAxisValue / NUMBER_OF_Y_AXIS_VALUES;
        List<Float> listOfValues = new ArrayList<>();
        listOfValues.add(0f);
        for (int i = 1; i <= NUMBER_OF_Y_AXIS_VALUES; i++) {
            listOfValues.add(unit * i);
        }


        drawUnitsOnBar(0, BAR_ZERO_Y, Y_AXIS_SIZE, listOfValues);
    }

    /**
     * Adds one UnitOnYBarView per value, without a guide line. Each view is given the last list
     * item as the top of the scale, so the list must be ascending with its maximum last.
     */
    private void drawUnitsOnBar(float x, float bottomY, float shaft, List<Float> items) {

        for (Float item : items) {
            final UnitOnYBarView yForValueTextView = new UnitOnYBarView(context);
            mainLayout.addView(yForValueTextView);

            yForValueTextView.setParams(x, bottomY, shaft, item, items.get(items.size() - 1), globalUnit);
            yForValueTextView.setWithLine(false);
            yForValueTextView.invalidate();
        }
    }

    /**
     * Scales the larger total up so a bar of that value stops 16dp below the top. With Y_AXIS_SIZE
     * 300px and 16dp equal to 48px, the usable height is 252, and a maximum of 10 gives 10 / 252 *
     * 300, about 11.9; the tallest bar then spans 252px. Totals of zero give 0.
     */
    private float getMaxValueForYAxis() {
        float maxValueOfData = Math.max(energyBalanceModel.getProduction(false), energyBalanceModel.getConsumption(false));
        //to make y axis shorter to provide space for top text and texts
        float heightMinusTopSpace = (Y_AXIS_SIZE - Utils.convertDpToPixel(16, CommonInitializer.getInstance().getApplicationContext()));
        return (maxValueOfData / heightMinusTopSpace) * Y_AXIS_SIZE;
    }

    /**
     * The same scaling applied to a fixed value, used by the placeholder (0) and no-data (60)
     * charts.
     */
    private float getMaxValueForYAxis(Float maxValue) {
        //to make y axis shorter to provide space for top text and texts
        float heightMinusTopSpace = (Y_AXIS_SIZE - Utils.convertDpToPixel(16, CommonInitializer.getInstance().getApplicationContext()));
        return (maxValue / heightMinusTopSpace) * Y_AXIS_SIZE;
    }


    /**
     * Adds only the X axis, starting at x 10 from BAR_ZERO_Y across X_AXIS_SIZE. The last argument
     * is false whenever no model is set, as with the placeholder drawn before the first update.
     */
    private void DrawXYAxis() {
        XYAxisView xyAxisView = new XYAxisView(context);
        mainLayout.addView(xyAxisView);
        xyAxisView.setParams(10, BAR_ZERO_Y, Y_AXIS_SIZE, X_AXIS_SIZE, energyBalanceModel != null ? energyBalanceModel.dataIsValid() : false);
        xyAxisView.setDrawXAxis(true);
        xyAxisView.setDrawYAxis(false);
        xyAxisView.invalidate();
    }

    /**
     * Builds one legend entry: a dot tinted with the entry's legend colour next to the translated
     * title, tagged with that title. When isPercentShown is true and a percentage exists, the
     * percentage is appended, such as " (23%)". The three PRODUCTION_TO_ kinds go to the
     * production container and every other kind to the consumption container.
     */
    private void initLegend(ChartDataEnum lineTitle, boolean isPercentShown, Integer percentage) {

        String chartTitle = lineTitle.getTranslatedLegend();
        TextView valueTextView = new TextView(context);
        valueTextView.setTypeface(ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));
        valueTextView.setTag(chartTitle);
        valueTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.legend_font_size));
        valueTextView.setCompoundDrawablePadding((int)Utils.convertDpToPixel(4, context));


        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Drawable imgLegend = AppCompatResources.getDrawable(context, isLargeScreen() ? R.drawable.circle_chart_legend_tablet : R.drawable.circle_chart_legend);
        int size = (int)Utils.convertDpToPixel(isLargeScreen() ? 9f : 12f, getContext());
        imgLegend.setBounds(0, 0, size,size);
        if (imgLegend != null) {

            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            LayoutParams layoutParams1 = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            LinearLayout dotAndTextWrapper = new LinearLayout(context);
            dotAndTextWrapper.setLayoutParams(layoutParams1);

            Integer color = ChartBaseViewController.getChartLegendDotColor("energy_balance", lineTitle);
            imgLegend.setTint(color);
            ImageView dot = new ImageView(context);
            dot.setPadding(0, (int) Utils.convertDpToPixel(4f, context), 0, 0);
            dot.setImageDrawable(imgLegend);

            String ll = isPercentShown && percentage != null ?  chartTitle + " (" + percentage + "%)" : chartTitle;
            valueTextView.setText(ll);

            boolean isProduction = lineTitle.equals(ChartDataEnum.PRODUCTION_TO_GRID) || lineTitle.equals(ChartDataEnum.PRODUCTION_TO_BATTERY) || lineTitle.equals(ChartDataEnum.PRODUCTION_TO_HOME);

            // On phones production entries are end-aligned with the text before the dot, mirroring
            // the consumption entries. On tablets they use the same dot-first, start-aligned
            // layout as consumption.
            if (isProduction) {
                if (isLargeScreen()) {
                    valueTextView.setPadding((int) Utils.convertDpToPixel(8, context), 0, 0, (int) Utils.convertDpToPixel(isLargeScreen() ? 8 : 6, context));
                    dotAndTextWrapper.setGravity(Gravity.START);
                    dotAndTextWrapper.addView(dot, layoutParams);
                    dotAndTextWrapper.addView(valueTextView, layoutParams1);
                } else {
                    valueTextView.setPadding(0, 0, (int) Utils.convertDpToPixel(8, context), (int) Utils.convertDpToPixel(isLargeScreen() ? 8 : 6, context));
                    dotAndTextWrapper.setGravity(Gravity.END);
                    dotAndTextWrapper.addView(valueTextView, layoutParams1);
                    dotAndTextWrapper.addView(dot, layoutParams);
                }
                mChartLegendProduction.addView(dotAndTextWrapper, layoutParams2);
            } else {
                valueTextView.setPadding((int) Utils.convertDpToPixel(8, context), 0, 0, (int) Utils.convertDpToPixel(isLargeScreen() ? 8 : 6, context));
                dotAndTextWrapper.setGravity(Gravity.START);
                dotAndTextWrapper.addView(dot, layoutParams);
                dotAndTextWrapper.addView(valueTextView, layoutParams1);

                mChartLegendConsumption.addView(dotAndTextWrapper, layoutParams2);
            }
        }
    }

    /**
     * Fills the legend in a fixed order: home, battery and grid for production, then solar,
     * battery and grid for consumption, with the battery entries only when hasBattery is true.
     * Each entry receives the inverse of its bar's flag, so a percentage shows either on the bar
     * or in the legend. Entries are added for every listed kind, whether or not its segment was
     * drawn in this pass.
     */
    private void showPercentInLegend() {
        initLegend(ChartDataEnum.PRODUCTION_TO_HOME, !productionToHomePercent, energyBalanceModel.getProductionToHomePercentage());
        if (hasBattery) {
            initLegend(ChartDataEnum.PRODUCTION_TO_BATTERY, !productionToBatteryPercent, energyBalanceModel.getProductionToBatteryPercentage());
        }
        initLegend(ChartDataEnum.PRODUCTION_TO_GRID, !productionToGridPercent, energyBalanceModel.getProductionToGridPercentage());
        initLegend(ChartDataEnum.CONSUMPTION_FROM_SOLAR, !consumptionFromSolarPercent, energyBalanceModel.getConsumptionFromSolarPercentage());
        if (hasBattery) {
            initLegend(ChartDataEnum.CONSUMPTION_FROM_BATTERY, !consumptionFromBatteryPercent, energyBalanceModel.getConsumptionFromBatteryPercentage());
        }
        initLegend(ChartDataEnum.CONSUMPTION_FROM_GRID, !consumptionFromGridPercent, energyBalanceModel.getConsumptionFromGridPercentage());
    }

    /**
     * Data source read by loadData; while it is null, loadData does nothing.
     */
    private EnergyBalanceProvider energyBalanceProvider;
    /**
     * Only constructs the view; the caller still has to call init and update, or set a provider
     * and call loadData.
     */
    public static EnergyChartView newInstance(Context context) {
        EnergyChartView chartView = new EnergyChartView(context);
        return chartView;
    }

    public void setEnergyBalanceProvider(EnergyBalanceProvider energyBalanceProvider) {
        this.energyBalanceProvider = energyBalanceProvider;
    }

    /**
     * Requests the model from the provider and draws it in the callback. On success, init is run
     * with the model's battery flag, then update redraws with the model.
     */
    public void loadData() {
        if (energyBalanceProvider != null) {
            energyBalanceProvider.getEnergyBalance(new EnergyBalanceProvider.OnReceive() {
                @Override
                public void onSuccess(EnergyBalanceModel model) {
                    init(model.hasBattery());
                    if (mainLayout != null && mTitleLabelTV != null && model != null) {
                        update(model);
                    }
                }

                @Override
                public void onFail(String error) {
                    // init posts the placeholder first, and the runnable posted here runs after
                    // it, clearing the placeholder and drawing the no-data chart. The loading text
                    // is hidden immediately.
                    init(false);
                    mLoadingTV.setVisibility(GONE);
                    mainLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mainLayout.removeAllViews();
                            loadNoDataChart();
                        }
                    });

                }
            });
        }
    }

    /**
     * Re-reads the small-screen state on every measure. Once a model has been shown, it posts a
     * check that re-runs update when mainLayout's width, or its height minus 70dp, no longer
     * matches the stored axis sizes. update stores exactly these values, so the check fails after
     * the redraw until the size changes again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isSmallScreen = Utils.isSmallScreen(context);
        if (mainLayout != null && mTitleLabelTV != null && energyBalanceModel != null) {
            mainLayout.post(new Runnable() {
                @Override
                public void run() {
                    if ((mTitleLabelTV != null && X_AXIS_SIZE != mainLayout.getWidth() || Y_AXIS_SIZE != mainLayout.getHeight() - Utils.convertDpToPixel(70, context))) {
                        update(energyBalanceModel);
                    }
                }
            });
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The segment's share of the total, in percent, must be above 19: 20 of 100 gives 20 and true,
     * while 19 of 100 gives 19 and false.
     */
    private boolean isSpaceForPercentOnGraph(float value, float total) {
        float percent = (100 * value) / total;
        return percent > 19;
    }
}
