package com.evnelio.common.ui.adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnelio.common.charts.adapters.DashboardGraphPagerAdapter;
import com.evnelio.common.managers.ChartSectionController;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.ui.fragments.OldChartViewFragment;

/**
 * Pages of the legacy dashboard chart section, one OldChartViewFragment per day, week, month,
 * year or billing chunk of the energy span, the last page being the newest. The page bounds are
 * the same as those of the charts screen's pager. The span and billing data are read when asked,
 * so after the section changes them notifyDataSetChanged rebuilds the pages.
 */
public class OldGraphPagerAdapter extends FragmentStatePagerAdapter {

    private final EnergySpanInfo mEnergySpanInfo;
    private final SolarField mSolarField;
    private final boolean mIsInteractive;
    private final BillingCycleData mBillingCycleData;
    private final OldChartViewFragment.IOnChartActionListener mOnChartActionListener;
    private final SparseArray<OldChartViewFragment> mPageReferenceMap = new SparseArray<>();

    /**
     * The activity and the section controller are what the section passes; the pages need
     * neither.
     */
    public OldGraphPagerAdapter(FragmentManager fm, EnergySpanInfo energySpanInfo, SolarField solarField, Activity activity, boolean isInteractive,
                                BillingCycleData billingCycleData, OldChartViewFragment.IOnChartActionListener onChartActionListener,
                                ChartSectionController chartSectionController) {
        super(fm);
        mEnergySpanInfo = energySpanInfo;
        mSolarField = solarField;
        mIsInteractive = isInteractive;
        mBillingCycleData = billingCycleData;
        mOnChartActionListener = onChartActionListener;
    }

    @Override
    public int getCount() {
        return DashboardGraphPagerAdapter.getItemCount(mEnergySpanInfo, mBillingCycleData);
    }

    /**
     * A new EnergySpanInfo holding the span and the bounds of the given page.
     */
    public EnergySpanInfo getEnergySpanPeriod(int position) {
        return DashboardGraphPagerAdapter.getEnergySpanPeriod(mEnergySpanInfo, mBillingCycleData, getCount(), position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return OldChartViewFragment.newInstance(getEnergySpanPeriod(position), mSolarField, mIsInteractive, position, mBillingCycleData);
    }

    /**
     * Also hands the listener to pages the fragment manager restored, which getItem never built.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        OldChartViewFragment fragment = (OldChartViewFragment) super.instantiateItem(container, position);
        fragment.setOnChartActionListener(mOnChartActionListener);
        mPageReferenceMap.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        mPageReferenceMap.remove(position);
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, since a changed span or billing cycle moves
     * the period of each position.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * The page at that position, or null while it isn't instantiated.
     */
    public OldChartViewFragment getFragment(int position) {
        return mPageReferenceMap.get(position);
    }
}
