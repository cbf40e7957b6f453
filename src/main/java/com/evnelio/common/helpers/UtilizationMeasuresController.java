/*
 * Drives a utilization-measures widget that shows production and consumption totals, their
 * self-consumption, export and import split as text, and two bar views. The constructor only
 * stores collaborators; init must run on the inflated view before updateUI, onClick or the
 * collapse and expand methods, because those read the view fields that init fills. updateUI reads
 * a map keyed by strings such as "production", "consumption", "selfConsumptionForProduction",
 * "export" and "import", then sets text, colors, bar values and visibility in a fixed order where
 * later steps override earlier ones. A click reaches animateUM, which flips between
 * collapseUMLayout and expandUMLayout based on the static mIsCollapsed flag; both of those drive
 * the static height animations on the two wrappers.
 */
package com.evnelio.common.helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.views.UtilizationMeasuresBarView;
import com.evnelio.common.managers.ChartSectionController;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.UtilizationElement;
import com.evnelio.common.ui.adapters.OldGraphPagerAdapter;

import java.text.NumberFormat;
import java.util.Map;

public class UtilizationMeasuresController implements View.OnClickListener
{

    /**
     * Consumes every touch event by returning true, so a view it is attached to gets no further
     * touch handling; nothing in this class attaches it.
     */
    private static View.OnTouchListener NoActionTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true; //No action
        }
    };

    private View mUMWidgetWrapper;
    private LinearLayout mProductionLayout;
    private LinearLayout mConsumptionLayout;
    private View mLineSeparatorCenter;
    private View mbottomLineSeparator;
    private TextView mProductionLabel;
    private TextView mProductionExportLabel;
    private TextView mProductionSCLabel;
    private UtilizationMeasuresBarView mProductionProgressBar;
    private TextView mProdSelfConsumption;
    private TextView mProdExport;
    private TextView mProdValue;
    private LinearLayout mConsSelfConsumptionWrapper;
    private LinearLayout mProductionWrapper;
    private LinearLayout mImportWrapper;
    private LinearLayout mExportWrapper;
    private LinearLayout mProdSelfConsWrapper;
    private TextView mConsumptionLabel;
    private TextView mConsumptionImportLabel;
    private TextView mConsumptionSCLabel;
    private UtilizationMeasuresBarView mConsumptionProgressBar;
    private TextView mConsSelfConsumption;
    private TextView mConsExport;
    private TextView mConsValue;
    private LinearLayout mConsumptionWrapper;
    private LinearLayout mConSCWrapper;
    private LinearLayout mProdSCWrapper;

    private ImageView mExpandIcon;

    /**
     * Static, so one collapse state is shared by every controller in the process; updateUI reads
     * it to redraw in collapsed form without animation.
     */
    public static boolean mIsCollapsed = false;
    /**
     * Tri-state Boolean; isMSCMode() treats null the same as false.
     */
    public Boolean isMSCMode;
    private boolean isConsumptionSite;

    /**
     * Set in init; updateUI checks it before registering the click listener and before showing the
     * expand icon.
     */
    public boolean isInteractive;

    /**
     * Returns true only when the field holds TRUE: null gives false, FALSE gives false.
     */
    public Boolean isMSCMode() {
        return !(isMSCMode == null || isMSCMode.equals(false));
    }

    public void setMSCMode(Boolean MSCMode) {
        isMSCMode = MSCMode;
    }

    private final Context context;
    private final ChartSectionController chartSectionController;
    private long mSiteId;

    /**
     * Views are not resolved here, so every view field stays null until init is called.
     */
    public UtilizationMeasuresController(Context context, long siteId, ChartSectionController chartSectionController) {
        mSiteId = siteId;
        this.context = context;
        this.chartSectionController = chartSectionController;
    }

    /**
     * Precondition: the layout in v must contain both progress bars, because setColors is called
     * on them without a null check. Only the outer wrapper is null-checked.
     */
    public void init(View v, boolean isInteractive, boolean isConsumptionSite) {
        this.isConsumptionSite = isConsumptionSite;

        mUMWidgetWrapper = v.findViewById(R.id.um_widget_wrapper);
        mProductionWrapper = v.findViewById(R.id.production_wrapper);
        mConsumptionWrapper = v.findViewById(R.id.consumption_wrapper);

        mProductionLabel = v.findViewById(R.id.prod_label);
        mConsumptionLabel = v.findViewById(R.id.cons_label);

        mProductionSCLabel = v.findViewById(R.id.self_consumption_label);

        mProductionExportLabel = v.findViewById(R.id.export_label);

        mConsumptionSCLabel = v.findViewById(R.id.cons_sc_label);

        mConsumptionImportLabel = v.findViewById(R.id.import_label);

        mProdSelfConsumption = v.findViewById(R.id.prod_self_consumption_value);

        mConsSelfConsumption = v.findViewById(R.id.self_consumption_cons_value);

        mProdExport = v.findViewById(R.id.prod_export_value_prod);
        mConsExport = v.findViewById(R.id.cons_export_value_cons);
        mProdValue = v.findViewById(R.id.prod_value);
        mConsValue = v.findViewById(R.id.cons_value);

        mExpandIcon = v.findViewById(R.id.expand_icon);

        mProdSelfConsWrapper = v.findViewById(R.id.prod_self_consumption_wrapper);
        mExportWrapper = v.findViewById(R.id.export_wrapper);
        mImportWrapper = v.findViewById(R.id.import_wrapper);
        mConsSelfConsumptionWrapper = v.findViewById(R.id.cons_self_consumption_wrapper);
        mProdSCWrapper = v.findViewById(R.id.production_underBar_layout);
        mConSCWrapper = v.findViewById(R.id.consumption_underBar_layout);

        mLineSeparatorCenter = v.findViewById(R.id.un_widget_center_separator);
        mbottomLineSeparator = v.findViewById(R.id.un_widget_bottom_separator);

        mConsumptionLayout = v.findViewById(R.id.consumption_text_layout);
        mProductionLayout = v.findViewById(R.id.production_text_layout);

        mProductionProgressBar = v.findViewById(R.id.prod_progress_bar);
        mConsumptionProgressBar = v.findViewById(R.id.cons_progress_bar);

        this.isInteractive = isInteractive;
        // A disabled wrapper stops reacting as a widget when the controller is built as
        // non-interactive.
        if (!isInteractive && mUMWidgetWrapper != null) {
            mUMWidgetWrapper.setEnabled(false);
        }

        // Both bars get the same color order: self-consumption first, then the bar's own
        // production or consumption color, then gray for the unknown share.
        mProductionProgressBar.setColors(context.getResources().getColor(R.color.chartSelfConsumption), context.getResources().getColor(R.color.chartProduction), context.getResources().getColor(R.color.chartUnkownGray));
        mConsumptionProgressBar.setColors(context.getResources().getColor(R.color.chartSelfConsumption), context.getResources().getColor(R.color.chartConsumption), context.getResources().getColor(R.color.chartUnkownGray));
    }

    /**
     * Toggles on the current shared flag, with animation, so each call reverses the previous one.
     */
    public void animateUM() {
        if (!mIsCollapsed) {
            collapseUMLayout(true);
        } else {
            expandUMLayout(true);
        }
    }

    /**
     * The flag is set first, so an updateUI that runs while the animation is in progress already
     * redraws the widget as collapsed. With inAnimation false the icon rotation duration is 0 and
     * the icon jumps to 180 degrees.
     */
    public void collapseUMLayout(boolean inAnimation) {
        mIsCollapsed = true;

        mExpandIcon.animate().rotation(180).setDuration(inAnimation ? 300 : 0);
        mLineSeparatorCenter.setVisibility(View.GONE);
        collapseLinearLayout(mConsumptionWrapper);
        collapseLinearLayout(mProductionWrapper);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
    }

    /**
     * Besides reversing the collapse, it resets translationX on the production label, production
     * value and consumption layout to 0, undoing any horizontal offset set elsewhere.
     */
    public void expandUMLayout(boolean inAnimation) {
        mIsCollapsed = false;

        mExpandIcon.animate().rotation(0).setDuration(inAnimation ? 300 : 0);
        mLineSeparatorCenter.setVisibility(View.VISIBLE);
        expandLinearLayout(mConsumptionWrapper);
        expandLinearLayout(mProductionWrapper);

        mProductionLabel.animate().translationX(0f).setDuration(inAnimation ? 300 : 0);
        mProdValue.animate().translationX(0f).setDuration(inAnimation ? 300 : 0);
        mConsumptionLayout.animate().translationX(0).setDuration(inAnimation ? 300 : 0);
    }

    /**
     * Grows a view from 1 px up to its measured natural height. expandUMLayout calls it, and it
     * can be used on any view whose layout params are already set.
     */
    public static void expandLinearLayout(final View v) {
        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The target height is captured once before the animation starts; content that changes
        // during the animation is only picked up in the final frame.
        final int targetHeight = v.getMeasuredHeight();

        // Start at 1px and grow to the measured height
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches to WRAP_CONTENT so the view keeps resizing with its
                // content afterwards. Earlier frames use a fraction: a target of 200 px at
                // interpolatedTime 0.25 gives 50 px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            // Returning true tells the animation framework that this animation changes layout
            // bounds and not only drawing.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        v.startAnimation(a);
    }

    /**
     * Shrinks a view from its last measured height to nothing, then marks it GONE. If the view was
     * never laid out, the height and therefore the duration are 0.
     */
    public static void collapseLinearLayout(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view and does not write height 0, so the params keep
                // the last intermediate height. expandLinearLayout resets the height to 1 before
                // growing, so that leftover value does not matter.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Height falls linearly with time: an initial height of 300 px at
                    // interpolatedTime 0.5 gives 300 - 150 = 150 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration of about 1ms per dp of height
        int duration = (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density);
        // Example: 300 px on a density-2.0 screen gives 150 ms, so taller views collapse more
        // slowly.
        a.setDuration(duration);

        v.startAnimation(a);
    }

    /**
     * Precondition: measuresMap must be non-null, since get is called on it directly. A missing
     * key is handled by hiding or skipping the matching views. Text that is not rewritten in a
     * call keeps its earlier value.
     */
    public void updateUI(Map<String, UtilizationElement> measuresMap) {

        String contProdUnit = "";
        String contConsumptionUnit = "";
        // Numbers follow the user's selected locale with at most two decimals; for example
        // 1234.567 in an English locale becomes "1,234.57".
        NumberFormat numberFormat = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        numberFormat.setMaximumFractionDigits(2);
        //prod
        if (measuresMap.get("production") != null) {
            contProdUnit = measuresMap.get("production").getUnit();
        }

        //cons
        if (measuresMap.get("consumption") != null && measuresMap.get("consumption").getUnit() != null) {
            contConsumptionUnit = measuresMap.get("consumption").getUnit();
        }

        // Because the collapse animation marks the wrappers GONE only in its last frame, they are
        // also hidden here right away. The icon rotation is also set directly, so a redraw while
        // collapsed shows no transition.
        if (mIsCollapsed) {
            collapseUMLayout(false);
            mExpandIcon.setRotation(180);
            mProductionWrapper.setVisibility(View.GONE);
            mConsumptionWrapper.setVisibility(View.GONE);
        } else {
            mProductionWrapper.setVisibility(View.VISIBLE);
            mConsumptionWrapper.setVisibility(View.VISIBLE);
        }

        // The listener is added only when both totals exist, and it is never removed in this
        // method, so it stays after later updates that lack one of them.
        if (isInteractive && measuresMap.get("production") != null && measuresMap.get("consumption") != null) {
            mUMWidgetWrapper.setOnClickListener(this);
        }

        //PROD
        if (measuresMap.get("production") != null) {
            // Production block: makes the section visible, then writes the total in the production
            // color, e.g. "12.5 kWh" when the unit is "kWh".
            mUMWidgetWrapper.setVisibility(View.VISIBLE);
            mProductionLayout.setVisibility(View.VISIBLE);
            mProductionWrapper.setVisibility(View.VISIBLE);

            mProductionLabel.setText(LocalizationManager.getInstance().getString("API_Dashboard_System_Production") + ": ");
            mProdValue.setText(numberFormat.format(measuresMap.get("production").getValue()) + " " + contProdUnit);
            mProdValue.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartProduction));

            // 1) no export/selfconsumption
            if (measuresMap.get("selfConsumptionForProduction") == null || measuresMap.get("selfConsumptionForProduction").getValue() < 0) {

                // Case 1: a missing entry or a negative self-consumption value hides the whole
                // self-consumption and export detail, including the bar.
                mProdSCWrapper.setVisibility(View.GONE);
                mProductionSCLabel.setVisibility(View.GONE);
                mProdSelfConsumption.setVisibility(View.GONE);
                mProductionExportLabel.setVisibility(View.GONE);
                mProdExport.setVisibility(View.GONE);
                mProductionProgressBar.setVisibility(View.GONE);

            } else {
                // The export text is written only when an "export" entry exists; without one the
                // view keeps its previous text.
                mProductionSCLabel.setText(LocalizationManager.getInstance().getString("API_Dashboard_Production_Consumption") + ": ");
                mProdSelfConsumption.setText(numberFormat.format(measuresMap.get("selfConsumptionForProduction").getValue()) + " " + contProdUnit);

                mProductionExportLabel.setText(LocalizationManager.getInstance().getString("API_Dashboard_Production_Import") + ": ");
                if (measuresMap.get("export") != null) {
                    mProdExport.setText(numberFormat.format(measuresMap.get("export").getValue()) + " " + contProdUnit);
                }
            }

            // Case 2: when either share is missing or has the sentinel percentage -1, the numbers
            // are drawn in black and the bar is disabled. Bar visibility is left as case 1 or an
            // earlier call set it.
            if ((measuresMap.get("export") != null && measuresMap.get("export").getPercentage() == -1) || (measuresMap.get("selfConsumptionForProduction") != null && measuresMap.get("selfConsumptionForProduction").getPercentage() == -1) || measuresMap.get("export") == null || measuresMap.get("selfConsumptionForProduction") == null) {
                // 2) selfconsumption = -1
                mProdSelfConsumption.setTextColor(Color.BLACK);
                mProdExport.setTextColor(Color.BLACK);

                mProductionProgressBar.setEnabled(false);
            } else {
                // 3) all good
                mProductionProgressBar.setEnabled(true);

                // Case 3 shows the bar and both labels even if case 1 just hid the values above
                // them.
                mProductionProgressBar.setVisibility(View.VISIBLE);
                mProductionSCLabel.setVisibility(View.VISIBLE);
                mProductionExportLabel.setVisibility(View.VISIBLE);
                // This repeats the share checks with ">= 0", so a negative percentage other than
                // -1 (e.g. -0.5) skips setValues and the bar keeps its previous values.
                if (measuresMap.get("selfConsumptionForProduction") != null &&
                        measuresMap.get("selfConsumptionForProduction").getPercentage() >= 0 &&
                        measuresMap.get("export") != null && measuresMap.get("export").getPercentage() >= 0) {


                    if (measuresMap.get("unknownProductionPercentage") != null && measuresMap.get("unknownProductionPercentage").getPercentage() >= 0) {
                        // Percentages arrive as fractions and are scaled to 0–100:
                        // self-consumption 0.6, export 0.3 and unknown 0.1 give 60, 30 and 10.
                        // Without a usable unknown share, the two-argument form is used.
                        mProductionProgressBar.setValues(measuresMap.get("selfConsumptionForProduction").getPercentage() * 100, measuresMap.get("export").getPercentage() * 100, measuresMap.get("unknownProductionPercentage").getPercentage() * 100);
                    } else {
                        mProductionProgressBar.setValues(measuresMap.get("selfConsumptionForProduction").getPercentage() * 100, measuresMap.get("export").getPercentage() * 100);
                    }
                }
                mProdSelfConsumption.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartSelfConsumption));
                mProdExport.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartExport));
            }
        } else {
            // With no production entry every production view is hidden, including the total and
            // its label, not just the detail.
            mProductionLayout.setVisibility(View.GONE);
            mProdSCWrapper.setVisibility(View.GONE);
            mProductionWrapper.setVisibility(View.GONE);
            mProductionProgressBar.setVisibility(View.GONE);
            mProductionLabel.setVisibility(View.GONE);
            mProdValue.setVisibility(View.GONE);
            mProductionSCLabel.setVisibility(View.GONE);
            mProdSelfConsumption.setVisibility(View.GONE);
            mProductionExportLabel.setVisibility(View.GONE);
            mProdExport.setVisibility(View.GONE);
        }


        //CONS
        if (measuresMap.get("consumption") != null) {
            // Consumption block: same flow as production, with "import" in place of "export" and
            // the consumption color for the total.
            mUMWidgetWrapper.setVisibility(View.VISIBLE);

            mConsumptionLayout.setVisibility(View.VISIBLE);
            mConsumptionWrapper.setVisibility(View.VISIBLE);

            mConsumptionLabel.setText(LocalizationManager.getInstance().getString("API_Dashboard_Consumption_Title") + ": ");
            mConsValue.setText(numberFormat.format(measuresMap.get("consumption").getValue()) + " " + contConsumptionUnit);
            mConsValue.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartConsumptionColor));

            // Same as case 1 for production: a missing or negative self-consumption value hides
            // the detail and the bar.
            if (measuresMap.get("selfConsumptionForConsumption") == null || measuresMap.get("selfConsumptionForConsumption").getValue() < 0) {

                {
                    mConSCWrapper.setVisibility(View.GONE);
                    mConsumptionProgressBar.setVisibility(View.GONE);
                    mConsumptionSCLabel.setVisibility(View.GONE);
                    mConsSelfConsumption.setVisibility(View.GONE);
                    mConsumptionImportLabel.setVisibility(View.GONE);
                    mConsExport.setVisibility(View.GONE);
                }

            } else {
                mConsumptionSCLabel.setText(LocalizationManager.getInstance().getString("API_Dashboard_Consumption_Consumption") + ": ");
                mConsSelfConsumption.setText(numberFormat.format(measuresMap.get("selfConsumptionForConsumption").getValue()) + " " + contConsumptionUnit);

                mConsumptionImportLabel.setText(LocalizationManager.getInstance().getString("API_Dashboard_Consumption_Export") + ": ");
                // As with export, the import text is left untouched when there is no "import"
                // entry.
                if (measuresMap.get("import") != null) {
                    mConsExport.setText(numberFormat.format(measuresMap.get("import").getValue()) + " " + contConsumptionUnit);
                }
            }

            // Same as case 2: a missing share or a -1 percentage turns the text black and disables
            // the bar without changing its visibility.
            if ((measuresMap.get("selfConsumptionForConsumption") != null && measuresMap.get("selfConsumptionForConsumption").getPercentage() == -1) || (measuresMap.get("import") != null && measuresMap.get("import").getPercentage() == -1) || measuresMap.get("selfConsumptionForConsumption") == null || measuresMap.get("import") == null) {
                // 2) selfconsumption = -1
                mConsSelfConsumption.setTextColor(Color.BLACK);
                mConsExport.setTextColor(Color.BLACK);

                mConsumptionProgressBar.setEnabled(false);
            } else {
                mConsumptionProgressBar.setEnabled(true);
                mConsumptionProgressBar.setVisibility(View.VISIBLE);
                mConsumptionSCLabel.setVisibility(View.VISIBLE);
                mConsumptionImportLabel.setVisibility(View.VISIBLE);

                if (measuresMap.get("selfConsumptionForConsumption") != null &&
                        measuresMap.get("selfConsumptionForConsumption").getPercentage() >= 0 &&
                        measuresMap.get("import") != null &&
                        measuresMap.get("import").getPercentage() >= 0) {

                    if (measuresMap.get("unknownConsumptionPercentage") != null && measuresMap.get("unknownConsumptionPercentage").getPercentage() >= 0) {
                        // Example: self-consumption 0.25 and import 0.75, with no unknown entry,
                        // call the two-argument form with 25 and 75.
                        mConsumptionProgressBar.setValues(measuresMap.get("selfConsumptionForConsumption").getPercentage() * 100, measuresMap.get("import").getPercentage() * 100, measuresMap.get("unknownConsumptionPercentage").getPercentage() * 100);
                    } else {
                        mConsumptionProgressBar.setValues(measuresMap.get("selfConsumptionForConsumption").getPercentage() * 100, measuresMap.get("import").getPercentage() * 100);
                    }
                }
                mConsSelfConsumption.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartSelfConsumption));
                mConsExport.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartConsumption));
            }
            // A consumption-only site hides the bar, the self-consumption wrapper, the import
            // wrapper and the center separator, overriding anything case 3 just made visible.
            if (isConsumptionSite) {
                mConsumptionProgressBar.setVisibility(View.GONE);
                mConsSelfConsumptionWrapper.setVisibility(View.GONE);
                mImportWrapper.setVisibility(View.GONE);
                mLineSeparatorCenter.setVisibility(View.GONE);
            }
        } else {
            // With no consumption entry the center separator is hidden too, since there is no
            // second section to divide from.
            mConsumptionLayout.setVisibility(View.GONE);
            mLineSeparatorCenter.setVisibility(View.GONE);
            mConSCWrapper.setVisibility(View.GONE);
            mConsumptionWrapper.setVisibility(View.GONE);
            mConsumptionProgressBar.setVisibility(View.GONE);
            mConsumptionLabel.setVisibility(View.GONE);
            mConsValue.setVisibility(View.GONE);
            mConsumptionSCLabel.setVisibility(View.GONE);
            mConsSelfConsumption.setVisibility(View.GONE);
            mConsumptionImportLabel.setVisibility(View.GONE);
            mConsExport.setVisibility(View.GONE);
        }

        // Hide the self-consumption details when not in MSC mode
        if (!isMSCMode()) {
            // Runs after both blocks, so outside MSC mode it overrides their visibility: both bars
            // and both self-consumption wrappers are hidden, and the export and import wrappers
            // are centered. With both bars GONE, the expand icon check below cannot pass.
            mProductionProgressBar.setVisibility(View.GONE);
            mProdSelfConsWrapper.setVisibility(View.GONE);
            mExportWrapper.setGravity(Gravity.CENTER_HORIZONTAL);
            mConsumptionProgressBar.setVisibility(View.GONE);
            mConsSelfConsumptionWrapper.setVisibility(View.GONE);
            mImportWrapper.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // The icon is only ever made visible here, never hidden, so it stays visible once shown
        // even if a later update would not qualify.
        if (isInteractive && measuresMap.get("production") != null && measuresMap.get("consumption") != null && (mProductionProgressBar.getVisibility() == View.VISIBLE || mConsumptionProgressBar.getVisibility() == View.VISIBLE)) {
            mExpandIcon.setVisibility(View.VISIBLE);
        }
        // The wrapper ends up visible in every case, even when the map has neither total and both
        // sections are hidden.
        mUMWidgetWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Without a chart controller, clicks do nothing, not even the collapse toggle.
        if (chartSectionController == null) {
            return;
        }

        // The toggle runs only while at least one bar is visible, so there is something to
        // collapse or expand.
        if (mProductionProgressBar.getVisibility() == View.VISIBLE || mConsumptionProgressBar.getVisibility() == View.VISIBLE) {
            animateUM();
            OldGraphPagerAdapter adapter = chartSectionController.getmPagerAdapter();
            if (adapter != null && chartSectionController.getmGraphPager().getCurrentItem() + 1 >= adapter.getCount()) {
                adapter.getCount();
            }
        }
    }
}
