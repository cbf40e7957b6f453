/*
 * Backs a ViewPager2 with one ComparativeViewFragment per element of the EnergyCompare comparison
 * list, so the page count, each page's content and each tab title all read the same list at the
 * same position. Both constructors pass the model, site name and interactive flag through init.
 * They also keep the fragment manager that the pager adds its pages to, so pages already created
 * can be looked up later by position.
 */
package com.evnelio.common.charts.comparative;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;

public class EnergyCompareAdapter extends FragmentStateAdapter {

    public static final String tabStringKey = "API_Comparative_";

    private EnergyCompare mEnergyCompare;
    private String siteName;
    private boolean isInteractive = false;
    private final FragmentManager supportFragmentManager;

    public EnergyCompareAdapter(@NonNull Fragment fragment, EnergyCompare energyCompare, String siteName, boolean isInteractive) {
        super(fragment);
        // The host fragment's child manager is where FragmentStateAdapter(Fragment) places its
        // pages, so getFragmentByPosition searches the same manager.
        supportFragmentManager = fragment.getChildFragmentManager();
        init(energyCompare, siteName, isInteractive);
    }

    public EnergyCompareAdapter(@NonNull FragmentActivity fragmentActivity, EnergyCompare energyCompare, String siteName, boolean isInteractive) {
        super(fragmentActivity);
        supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        init(energyCompare, siteName, isInteractive);
    }

    private void init(EnergyCompare energyCompare, String siteName, boolean isInteractive) {
        this.mEnergyCompare = energyCompare;
        this.siteName = siteName;
        this.isInteractive = isInteractive;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position indexes the list directly and must stay below getItemCount; a null
        // EnergyCompare or list throws here.
        return ComparativeViewFragment.newInstance(mEnergyCompare.getCompareEnergyElementList().get(position), isInteractive, position);
    }

    @Override
    public int getItemCount() {
        return mEnergyCompare.getCompareEnergyElementList().size();
    }

    public String getTabTitle(int position) {
        // The key is the prefix followed by the element title, for example a title of Week gives
        // API_Comparative_Week.
        return LocalizationManager.getInstance().getString(tabStringKey.concat(mEnergyCompare.getCompareEnergyElementList().get(position).getTitle()));
    }

    public ComparativeViewFragment getFragmentByPosition(int position) {
        String tag = "f" + position; // This is how FragmentStateAdapter names the fragments
        // Gives null when the page at that position has not been created yet or has been removed.
        // The tag only matches because getItemId keeps its default, which returns the position.
        return (ComparativeViewFragment) supportFragmentManager.findFragmentByTag(tag);
    }
}
