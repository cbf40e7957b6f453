/*
 * Full-screen chart screen that reads a solar field, an energy span, optional billing-cycle data
 * and a list of chart types, either from the launching intent or from saved state. It titles the
 * toolbar from those types and hands everything to a MultiChartsController, which drives the
 * MultiChartsView. Setup order in onCreate matters: the solar field is set first, then the
 * fresh-start span and billing values, then initController, then any saved controller state.
 * Between onStart and onStop the activity listens to NetworkHandler, so a reconnect refreshes the
 * charts. Leaving through back or the up arrow returns the current span and pager position to the
 * caller.
 */
package com.evnelio.common.charts.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.charts.controllers.MultiChartsView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.utils.NetworkHandler;
import com.evnelio.common.utils.NetworkHandlerInterface;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;

public class ChartsActivity extends AppCompatActivity implements NetworkHandlerInterface {
    /**
     * These keys are shared by the launching intent, the saved-state bundle and the result intent
     * built in backPressed, so all three stay readable with the same names.
     */
    public static final String ARG_ENERGY_SPAN_INFO = "com.evnelio.evnelio.ui.ARG_ENERGY_SPAN_INFO";
    public static final String ARG_PAGER_POSITION = "com.evnelio.evnelio.ui.ARG_PAGER_POSITION";
    public static final String ARG_TAB_POSITION = "tab_position";
    public static final String CHARTS_TYPE = "charts_type";
    public static final int REQUEST_CODE_CHART = 5;
    public static final int REQUEST_CODE_BILLING_CYCLE = 7;
    private ArrayList<String> chartsType;
    private MultiChartsController multiChartsController;
    private EnergySpanInfo mEnergySpanInfo;
    private SolarField mSolarField;
    private BillingCycleData billingCycleData;
    private MultiChartsView multiChartsView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean isStorageEnabled;

    /**
     * Uses the application context from CommonInitializer, because an activity has no attached
     * context while its constructor runs.
     */
    public ChartsActivity() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charts);

        // Tablets may rotate freely, and so may non-small phone screens; only small non-tablet
        // screens are locked to portrait.
        setRequestedOrientation(Utils.isTablet(this) ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED :
                (Utils.isSmallScreen(this) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        View logo = toolbar.findViewById(R.id.toolbar_logo);
        logo.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // -1 means no known page; it is kept when neither the bundle nor the intent carries a
        // position, and the controller receives it as is.
        int pagerPosition = -1;
        // A recreated activity takes its data from the bundle written in onSaveInstanceState. The
        // storage flag is read from the intent in both branches because that bundle never stores
        // it.
        if (savedInstanceState != null) {
            mSolarField = savedInstanceState.getParcelable("solar_field");
            mEnergySpanInfo = savedInstanceState.getParcelable(ChartsActivity.ARG_ENERGY_SPAN_INFO);
            billingCycleData = savedInstanceState.getParcelable("billing_cycle_data");
            chartsType = savedInstanceState.getStringArrayList(CHARTS_TYPE);
            pagerPosition = savedInstanceState.getInt(ChartsActivity.ARG_PAGER_POSITION, -1);
            savedInstanceState.getInt(ChartsActivity.ARG_TAB_POSITION, -1);
            isStorageEnabled = getIntent().getBooleanExtra("is_storage_enabled", false);
        } else {
            mSolarField = getIntent().getParcelableExtra("solar_field");
            mEnergySpanInfo = getIntent().getParcelableExtra(ARG_ENERGY_SPAN_INFO);

            billingCycleData = getIntent().getParcelableExtra("billing_cycle_data");

            chartsType = getIntent().getStringArrayListExtra(CHARTS_TYPE);

            pagerPosition = getIntent().getIntExtra(ARG_PAGER_POSITION, -1);
            getIntent().getIntExtra(ARG_TAB_POSITION, -1);
            isStorageEnabled = getIntent().getBooleanExtra("is_storage_enabled", false);
        }


        title.setVisibility(View.VISIBLE);

        // The chart-type list must be non-null here. A single known type picks a localized title,
        // and "production" and "production_only" share one. Several types, or an unrecognised one,
        // fall back to the solar field's name, which then needs a non-null field.
        if (chartsType.size() == 1) {
            switch (chartsType.get(0)) {
                case "production":
                case "production_only":
                    title.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Production_Title__MAX_20"));
                    break;
                case "consumption":
                    title.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Consumption_Title__MAX_20"));
                    break;
                case "combined":
                    title.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Production_And_Consumption_Title__MAX_30"));
                    break;
                case "battery":
                    title.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Storage_Title__MAX_20"));
                    break;
                default:
                    title.setText(mSolarField.getName());
                    break;
            }
        } else {
            title.setText(mSolarField.getName());
        }


        multiChartsView = findViewById(R.id.multi_charts_view);

        multiChartsController = new MultiChartsController(ChartsActivity.this, null, multiChartsView, pagerPosition, isStorageEnabled);
        // If the controller reports it did not initialise, onCreate ends here, and the charts view
        // never gets the VISIBLE call at the end.
        if (!multiChartsController.wasInit()) return;

        multiChartsController.setSolarField(mSolarField);


        // Only a fresh start pushes the intent's billing cycle and span into the controller. After
        // recreation the controller's own saved state is applied instead, after initController.
        if (savedInstanceState == null) {
            if (billingCycleData != null)
                multiChartsController.setBillingCycle(billingCycleData);

            if (mEnergySpanInfo != null) {
                multiChartsController.setEnergySpanInfo(mEnergySpanInfo);
            }

            multiChartsController.setClearStart(false);
        }
        multiChartsController.initController(chartsType);

        if (savedInstanceState != null) {
            multiChartsController.onRestoreInstanceState(savedInstanceState);
        }

        multiChartsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The controller writes its own keys first; the keys below mirror the ones onCreate reads
        // back on recreation.
        multiChartsController.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putParcelable("solar_field", mSolarField);
        savedInstanceState.putParcelable(ChartsActivity.ARG_ENERGY_SPAN_INFO, mEnergySpanInfo);
        savedInstanceState.putParcelable("billing_cycle_data", billingCycleData);
        savedInstanceState.putStringArrayList(CHARTS_TYPE, chartsType);

        // The position is written only when the controller has a real page, so a -1 page leaves
        // the key absent and onCreate falls back to its -1 default.
        if (multiChartsController != null && multiChartsController.getCurrentGraphPagerItem() != -1) {
            savedInstanceState.putInt(ChartsActivity.ARG_PAGER_POSITION, multiChartsController.getCurrentGraphPagerItem());
        }
    }

    private Transition enterTransition() {
        final ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(new DecelerateInterpolator());
        changeBounds.setDuration(500L);

        return changeBounds;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar up arrow takes the same exit path as the system back button.
            case android.R.id.home:
                backPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the result for the caller from the span info and the pager page currently shown. It
     * finishes the activity and then overrides the transition, so the exit uses a fade.
     */
    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra(ChartsActivity.ARG_ENERGY_SPAN_INFO, mEnergySpanInfo);
        intent.putExtra(ChartsActivity.ARG_PAGER_POSITION, multiChartsController.getCurrentGraphPagerItem());

        // billing cycle period
        if (mEnergySpanInfo != null && mEnergySpanInfo.getTimePeriod() == 4) {
            intent.putExtra("billing_cycle_data", billingCycleData);
        }

        // The extras are sent with result code 0 whatever the user did.
        setResult(0, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape and portrait log an analytics event, each with an empty parameter bundle;
        // any other orientation logs nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                mFirebaseAnalytics.logEvent("Full_Chart_Landscape", new Bundle());
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mFirebaseAnalytics.logEvent("Full_Chart_Portrait", new Bundle());
                break;

        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Passes true to the controller's per-site time-period save each time the activity stops.
        if (multiChartsController != null) {
            multiChartsController.saveTimePeriodPerSite(true);
        }

        // Pairs with the subscribe in onStart, so onConnect can only fire while the activity is
        // started.
        NetworkHandler.getInstance().unsubscribe(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        NetworkHandler.getInstance().subscribe(this);
    }

    @Override
    public void onConnect() {
        // A restored connection makes the controller refresh its chart content.
        if (multiChartsController != null) {
            multiChartsController.refreshContent();
        }
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (multiChartsController != null) {
            // Every result is forwarded unfiltered; the controller decides what to do with each
            // request code.
            multiChartsController.onActivityResult(requestCode, resultCode, data);
        }
    }
}
