/*
 * An AppCompat activity where tests place common-library views, with the library's theme applied
 * first. ChartSection hands ChartSectionController the views of the controller_charts layout. The
 * host must already show that layout when ChartSection is built, because the constructor casts and
 * clears graph_pager_wrapper. The pager is built in code and replaces whatever the wrapper held.
 * The title is a TextView that is never added to the layout. Of the two callbacks, only the chart
 * one has an effect: it records the requested page.
 */
package testing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelio.common.R;
import com.evnelio.common.managers.ChartSectionController;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.views.NonSwipeViewPager;
import com.google.android.material.tabs.TabLayout;

/** A host app's own screen, into which it puts the common library's cards and sections. */
public class LibraryHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the AppCompat setup and later inflation
        // use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * The views that the host's layout (R.layout.controller_charts) gives the legacy chart section;
     * keeps the page of the last chart the section asked the host to open.
     */
    public static class ChartSection implements ChartSectionController.ChartSectionControllerInterface {
        private final Activity host;
        private final NonSwipeViewPager pager;
        private final TextView title;
        /**
         * Stays -1 until the section calls openChartsActivity, so a value of 0 or more shows that
         * the call happened.
         */
        public int openedChartsAt = -1;

        public ChartSection(Activity host) {
            this.host = host;
            pager = new NonSwipeViewPager(host);
            // The pager gets a generated id because pager adapters that add fragment pages need
            // their container to have one.
            pager.setId(View.generateViewId());
            ((ViewGroup) host.findViewById(R.id.graph_pager_wrapper)).removeAllViews();
            ((ViewGroup) host.findViewById(R.id.graph_pager_wrapper)).addView(pager);
            title = new TextView(host);
        }

        /**
         * Each of these getters looks the view up on every call and returns null if the current
         * layout lacks that id.
         */
        public TabLayout getTimeIntervalTab() { return host.findViewById(R.id.time_interval_tabs); }
        public LinearLayout getGraphWrapper() { return host.findViewById(R.id.detail_graph_wrapper); }
        public TextView getGraphPeriod() { return host.findViewById(R.id.detail_graph_period); }
        public View getChartCard() { return host.findViewById(R.id.chart_wrapper); }
        public ImageView getNextPeriod() { return host.findViewById(R.id.btn_next_period); }
        public ImageView getPreviousPeriod() { return host.findViewById(R.id.btn_previous_period); }
        public NonSwipeViewPager getGraphPager() { return pager; }
        public TextView getGraphNoData() { return host.findViewById(R.id.detail_graph_no_data); }
        public TextView getEnergyViewTitle() { return title; }
        public void openChartsActivity(int position, SolarField solarField, EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData) {
            openedChartsAt = position;
        }
        /**
         * Deliberately does nothing.
         */
        public void openBillingCycleActivity(long siteId, EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData) { }
    }
}
