/*
 * Drives a comparative energy chart card: it binds views from a root view, puts an
 * EnergyCompareAdapter on a ViewPager2 linked to interval tabs, and shows either the pager or a
 * no-data message. Data must be present, through the constructor or setComparativeEnergy, before
 * initComparativeComponents, which builds the adapter, adds an axis view and then calls attach;
 * without data the adapter is not built and attach returns early. The activity and parent fragment
 * are held weakly, so several steps stop when the activity is gone. Tab and page changes log
 * Firebase Analytics events, and the data and current page travel in an Intent to
 * ComparativeChartActivity and in saved instance state.
 */
package com.evnelio.common.charts.comparative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;
import com.evnelio.common.utils.Utils;

import java.lang.ref.WeakReference;

public class ComparativeChartController {

    public static final String SHARED_ELEMENT_COMPARATIVE_CHART = "shared_element_comparative_chart";
    /**
     * Request code sent with the full-screen launch so the returned result can be matched.
     */
    public static final int REQUEST_CODE_COMPARATIVE            = 6;
    private final static float BAR_ZERO_X = 0;
    /**
     * Starts at 300dp and is overwritten by attach with the pager width; being static, the value
     * is shared by every controller.
     */
    private static float X_AXIS_SIZE = Utils.convertDpToPixel(300, CommonInitializer.getInstance().getApplicationContext());
    private static float Y_AXIS_SIZE = Utils.convertDpToPixel(100, CommonInitializer.getInstance().getApplicationContext());
    /**
     * Baseline offset of 30dp, which XYAxisView.setParams measures up from the bottom of its
     * parent.
     */
    private final static float BAR_ZERO_Y = Utils.convertDpToPixel(30, CommonInitializer.getInstance().getApplicationContext());

    /**
     * Last page index seen by onPageSelected, used to label a swipe as next or previous.
     */
    private int lastPagerPosition = 0;

    private TextView mComparativeChartTitle;
    private TextView mGraphNoData;
    private TabLayout mTimeIntervalTabs;

    private View mChartWrapper;
    private FrameLayout mGraphPagerWrapper;
    private ViewPager2 mGraphPager;
    private Boolean isInteractive;

    private ImageButton fullChartButton;

    /**
     * Page to show; set by the constructor, setmFragmentPosition or restored state, and applied by
     * attach.
     */
    private int mFragmentPosition;
    private WeakReference<FragmentActivity> baseActivity;
    private WeakReference<Fragment> parentFragment;
    private EnergyCompareAdapter energyCompareAdapter;
    private EnergyCompare comparativeEnergy;

    private Handler handler;
    private String siteName;

    private FirebaseAnalytics mFirebaseAnalytics;


    public ComparativeChartController(
            Activity baseActivity,
            Fragment parentFragment,
            boolean isInteractive,
            int fragmentPosition,
            String siteName) {

        // Leaves the data null, so setComparativeEnergy has to be called before
        // initComparativeComponents for the adapter to be built.
        this(baseActivity, parentFragment, isInteractive, null, fragmentPosition, siteName);
    }

    public EnergyCompareAdapter getEnergyCompareAdapter(){
        return energyCompareAdapter;
    }

    public ComparativeChartController(Activity baseActivity,
                                      Fragment parentFragment,
                                      boolean isInteractive,
                                      EnergyCompare energyCompare,
                                      int fragmentPosition,
                                      String siteName) {
        // The activity must be a FragmentActivity, or this cast throws.
        this.baseActivity   = new WeakReference<>((FragmentActivity) baseActivity);
        this.parentFragment = new WeakReference<>(parentFragment);
        this.comparativeEnergy = energyCompare;
        this.mFragmentPosition = fragmentPosition;
        this.isInteractive  = isInteractive;
        this.siteName = siteName;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());


    }

    public void initComparativeComponents(View rootView){

        mChartWrapper = rootView.findViewById(R.id.comparative_chart_root);
        mTimeIntervalTabs = rootView.findViewById(R.id.comparative_interval_tabs);
        mGraphPagerWrapper = rootView.findViewById(R.id.comparative_graph_pager_wrapper);
        mGraphPager = rootView.findViewById(R.id.comparative_graph_pager);
        mComparativeChartTitle = rootView.findViewById(R.id.comparative_view_title);
        mGraphNoData = rootView.findViewById(R.id.comparative_detail_graph_no_data);
        fullChartButton = rootView.findViewById(R.id.full_chart_button);

        // The title text comes from LocalizationManager by key.
        mComparativeChartTitle.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Comparative_Chart_Title__MAX_30"));

        // Interactive mode hides the full-screen button and clears its listener; otherwise a tap
        // calls openFullScreen.
        if(isInteractive){
            fullChartButton.setVisibility(View.GONE);
            fullChartButton.setOnClickListener(null);
        }else {
            fullChartButton.setVisibility(View.VISIBLE);
            fullChartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFullScreen();
                }
            });
        }

        // The title is hidden only for an interactive chart on a non-tablet screen.
        if(isInteractive && !isLargeScreen()){
            mComparativeChartTitle.setVisibility(View.GONE);
        }else {
            mComparativeChartTitle.setVisibility(View.VISIBLE);
        }

        initEnergyCompareAdapter();
        // Runs before attach updates the static axis sizes, so the axis gets the defaults or sizes
        // left by an earlier attach.
        DrawXYAxis();
        attach();

    }

    private void openFullScreen() {

        if(baseActivity.get() == null){
            return;
        }

        if(mGraphPager != null) {
            Intent intent = new Intent(baseActivity.get(), ComparativeChartActivity.class);
            intent.putExtra("comparative_energy", comparativeEnergy);
            // Sends the pager's current page, not mFragmentPosition, so the full-screen view opens
            // on the tab being shown.
            intent.putExtra("comparative_fragment_position", mGraphPager.getCurrentItem());
            intent.putExtra("site_name", siteName);
            baseActivity.get().startActivityForResult(intent, REQUEST_CODE_COMPARATIVE);
            baseActivity.get().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }


    /**
     * Reads the live pager, unlike getComparativeFragmentPosition which returns the stored value;
     * needs initComparativeComponents to have run.
     */
    public int getmFragmentPosition() {
        return mGraphPager.getCurrentItem();
    }

    public void setmFragmentPosition(int mFragmentPosition) {
        this.mFragmentPosition = mFragmentPosition;
        if(mTimeIntervalTabs != null) {
            // The position should be a valid tab index, since getTabAt returns null outside the
            // tab range.
            mTimeIntervalTabs.getTabAt(mFragmentPosition).select();
        }
    }

    public void initEnergyCompareAdapter(){
        initEnergyCompareAdapter(false);
    }

    public void initEnergyCompareAdapter(boolean isForeceInit) {

        // A forced call rebuilds even with null data; otherwise the adapter is built only when
        // there is none or it has no items.
        if (  isForeceInit //IMPORTANT when user change user prefs, the activity did not killed, only the fragment.
              || (energyCompareAdapter == null || energyCompareAdapter.getItemCount() == 0)  //if activity killed by system onCreate will re-initiated
           )
        {
            if(!isForeceInit && comparativeEnergy == null){
                return;
            }

            if(baseActivity.get() == null){
                return;
            }
            // The parent fragment hosts the adapter while it is added; otherwise the activity
            // does.
            if (parentFragment != null && parentFragment.get() != null && parentFragment.get().isAdded()) {
                energyCompareAdapter = new EnergyCompareAdapter(parentFragment.get(), comparativeEnergy, siteName, isInteractive);
            } else if (baseActivity != null && baseActivity.get() != null) {
                energyCompareAdapter = new EnergyCompareAdapter(baseActivity.get(), comparativeEnergy, siteName, isInteractive);
            }

            mGraphPager.setAdapter(energyCompareAdapter);
            // Keeps two pages on each side of the current one alive.
            mGraphPager.setOffscreenPageLimit(2);
            // The mediator titles each tab from the adapter and keeps tab and page selection in
            // sync.
            new TabLayoutMediator(mTimeIntervalTabs, mGraphPager, (tab, position) -> tab.setText(energyCompareAdapter.getTabTitle(position))
            ).attach();

            mTimeIntervalTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tabPosition = tab.getPosition();
                    String action = "";
                    // Tab index maps to the logged action: 0 Month, 1 Quarter, 2 Year, any other
                    // an empty string.
                    switch (tabPosition){
                        case 0 : action = "Month"; break;
                        case 1 : action = "Quarter"; break;
                        case 2 : action = "Year";break;

                        default: action = "";
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("action", action);
                    mFirebaseAnalytics.logEvent("Comparative_Chart_Action", bundle);

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


            mGraphPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {


                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int i) {
                    String action = "";
                    // Direction is judged against the last selected page; an equal index, such as
                    // a first selection of page 0, logs Prev.
                    if(i-lastPagerPosition > 0){
                        action = "Comparative_Swiped_Next";
                    }else {

                        action = "Comparative_Swiped_Prev";
                    }
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent(action, bundle);

                    lastPagerPosition = i;


                }

                @Override
                public void onPageScrollStateChanged(int i) {}
            });
        }
    }

    public int getComparativeFragmentPosition() {
        return mFragmentPosition;
    }

    public void setComparativeEnergy(EnergyCompare energy) {
        this.comparativeEnergy = energy;
    }

    public void attach(){

        // Without data nothing changes, including visibility and page.
        if(comparativeEnergy== null){ return; }

        // Taken from the pager's laid-out size, which is 0 before its first layout; the height has
        // 100dp taken off.
        X_AXIS_SIZE = mGraphPager.getWidth();
        Y_AXIS_SIZE = mGraphPager.getHeight() - Utils.convertDpToPixel(100, CommonInitializer.getInstance().getApplicationContext());

        // An empty element list shows the no-data message; the wrapper is made visible in both
        // cases.
        if(comparativeEnergy.getCompareEnergyElementList().size() == 0) {
            showNoGraphDataWindow();
        } else {
            mTimeIntervalTabs.setEnabled(true);
            mGraphNoData.setVisibility(View.GONE);
            mGraphPager.setVisibility(View.VISIBLE);
        }

        mChartWrapper.setVisibility(View.VISIBLE);

        if(mGraphPager != null) {
            // Jumps to the stored page without a scroll animation.
            mGraphPager.setCurrentItem(mFragmentPosition, false);
        }
    }

    public ViewPager2 getmGraphPager() {
        return mGraphPager;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved until the views are bound; the keys match the extras used by
        // openFullScreen.
        if(mGraphPager != null){
            outState.putParcelable("comparative_energy", comparativeEnergy);
            outState.putInt("comparative_fragment_position", mGraphPager.getCurrentItem());
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState.containsKey("comparative_energy")){
            comparativeEnergy = savedInstanceState.getParcelable("comparative_energy");
            // The position lets the chart reopen on the same tab after recreation.
            mFragmentPosition = savedInstanceState.getInt("comparative_fragment_position", 0); //on (built-in) screen rotation we need the fragment position to update comparative detail component
            handler = new Handler();
            // Tab selection is delayed 100 ms on the current thread's looper, giving the tabs time
            // to exist first.
            handler.postDelayed(postponedSetTab, 100);
        }
    }

    private Runnable postponedSetTab = new Runnable () {
        @Override
        public void run() {
            // Checks the index against the tab count and for a null tab before selecting.
            if(mTimeIntervalTabs != null && mFragmentPosition < mTimeIntervalTabs.getTabCount()) {
                if(mTimeIntervalTabs.getTabAt(mFragmentPosition) != null) {
                    mTimeIntervalTabs.getTabAt(mFragmentPosition).select();

                }
            }


        }
    };

    public void onStart() {
    }

    public void onStop() {
    }

    private void showNoGraphDataWindow(){
        // Tabs are disabled and the pager hidden while the localized no-data text shows.
        mTimeIntervalTabs.setEnabled(false);
        mGraphNoData.setText(LocalizationManager.getInstance().getString("API_NO_DATA"));
        mGraphNoData.setVisibility(View.VISIBLE);
        mGraphPager.setVisibility(View.GONE);
    }


    private void DrawXYAxis() {

        if(baseActivity.get() == null){
            return;
        }
        XYAxisView destView = new XYAxisView(baseActivity.get());
        // Added to the wrapper before setParams, which reads the parent's height.
        mGraphPagerWrapper.addView(destView);

        // Only the X axis is enabled; its sizes come from the static fields as they stand at this
        // call.
        destView.setParams(BAR_ZERO_X, BAR_ZERO_Y, Y_AXIS_SIZE, X_AXIS_SIZE);
        destView.setDrawXAxis(true);
        destView.setDrawYAxis(false);
        destView.invalidate();
    }

    public ComparativeViewFragment getCurrentChartFragment() {
        if (energyCompareAdapter != null) {
            // Returns the adapter's fragment at the pager's current page, or null before an
            // adapter exists.
            return energyCompareAdapter.getFragmentByPosition(mGraphPager.getCurrentItem());
        }
        return null;
    }

    public boolean isLargeScreen() {
        return Utils.isTablet(CommonInitializer.getInstance().getApplicationContext());
    }

    /**
     * View that stores axis geometry and a 2dp anti-aliased stroke paint in a fixed colour.
     */
    public static class XYAxisView extends View {

        private final Paint paint;
        private float height;
        private float width;
        private float startX;
        private float startY;
        private final float EXTRA_X_LINE_PADDING = Utils.convertDpToPixel(0, CommonInitializer.getInstance().getApplicationContext());
        private final float EXTRA_Y_LINE_PADDING = -(EXTRA_X_LINE_PADDING);
        private boolean drawXAxis;
        private boolean drawYAxis;

        public XYAxisView(Context context) {
            super(context);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            float strokeWidth = Utils.convertDpToPixel(2f, getContext());
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.parseColor("#7386B6"));
        }

        /**
         * Needs a ViewGroup parent: startY becomes the parent's height minus the offset, a
         * distance from the top, and height is negated because canvas y grows downward; a parent
         * not yet laid out has height 0.
         */
        public void setParams(float startX, float startY, float height, float width) {
            this.startX = startX;
            this.startY = ((ViewGroup) getParent()).getHeight() - startY;
            this.height = -height;
            this.width = width;
        }

        public void setDrawXAxis(boolean arg) {
            drawXAxis = arg;
        }

        public void setDrawYAxis(boolean arg) {
            drawYAxis = arg;
        }

        @Override
        public void onDraw(Canvas canvas) {
        }
    }
}
