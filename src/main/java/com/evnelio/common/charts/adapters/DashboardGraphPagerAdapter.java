/*
 * Pages a ViewPager2 through consecutive chart periods, one MultiChartsViewFragment per page,
 * across the span held in an EnergySpanInfo or, for time period 4, in BillingCycleData. All the
 * date arithmetic lives in the static getItemCount and getEnergySpanPeriod: the count splits the
 * span into days, weeks, calendar months, years or billing chunks, and each position's period is
 * derived from the span start or counted back from the span end. Item ids are hashes of each
 * page's period bounds, cached in itemIdToPosition, and the cache must be rebuilt after every data
 * change so containsItem matches the new pages. A legend change on a day page reloads the other
 * chart fragments, and refreshLastPages reloads created pages that cover now, yesterday or the
 * future.
 */
package com.evnelio.common.charts.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evnelio.common.charts.controllers.LineChartController;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class DashboardGraphPagerAdapter extends FragmentStateAdapter {
    public static boolean IsInMergeMode;
    protected final static int START_MONTH_DAY = 1;
    /**
     * Maps each page's item id to its position. It is replaced wholesale by
     * refreshItemIdToPositionMap and is what containsItem consults.
     */
    public HashMap<Long, Integer> itemIdToPosition = new HashMap<>();
    protected EnergySpanInfo mEnergySpanInfo;
    protected boolean mIsChartInteractive;
    protected BillingCycleData billingCycleData;
    protected long siteId;
    protected String siteType;
    protected ArrayList<String> chartsType;
    protected TimeZone timeZone;
    /**
     * The fragment host's child manager or the activity's manager, matching the manager
     * FragmentStateAdapter adds page fragments to, so lookups by tag and getFragments see the
     * pager's pages.
     */
    private final FragmentManager supportFragmentManager;
    private int mCurrentPosition = -1;
    private boolean isStorageEnabled;

    public DashboardGraphPagerAdapter(Fragment fragment, MultiChartsController multiChartsController) {
        super(fragment);
        this.supportFragmentManager = fragment.getChildFragmentManager();
        init(multiChartsController);
    }

    public DashboardGraphPagerAdapter(FragmentActivity activity, MultiChartsController multiChartsController) {
        super(activity);
        this.supportFragmentManager = activity.getSupportFragmentManager();
        init(multiChartsController);
    }

    /**
     * Snapshots the controller's state at construction time. It dereferences the controller's
     * solar field, so a field must already be set on the controller.
     */
    private void init(MultiChartsController multiChartsController) {
        this.mEnergySpanInfo = multiChartsController.getEnergySpanInfo();
        this.siteType = multiChartsController.getSolarField().getSiteType();
        this.siteId = multiChartsController.getSolarField().getSiteId();
        this.mIsChartInteractive = multiChartsController.isInteractive();
        this.billingCycleData = multiChartsController.getBillingCycleData();
        this.chartsType = multiChartsController.getChartsType();
        this.timeZone = multiChartsController.getTimeZone();
        this.isStorageEnabled = multiChartsController.isStorageEnabled();
        refreshItemIdToPositionMap();
    }

    /**
     * A new map is built and then swapped in, so the field never holds a half-filled map while
     * positions are recomputed.
     */
    private void refreshItemIdToPositionMap() {
        HashMap<Long, Integer> itemIdToPosition = new HashMap<>();
        for (int i = 0; i < getItemCount(); i++) {
            itemIdToPosition.put(getItemId(i), i);
        }
        this.itemIdToPosition = itemIdToPosition;
    }

    public MultiChartsViewFragment getFragmentByPosition(int position) {
        // fragments are tagged by item id
        return (MultiChartsViewFragment) supportFragmentManager.findFragmentByTag("f" + (getItemId(position)));

    }

    public EnergySpanInfo getEnergySpanPeriod(int position) {
        return getEnergySpanPeriod(this.mEnergySpanInfo, this.billingCycleData, getItemCount(), position);

    }

    /**
     * Works on a copy of the span info, so the caller's object is never changed. Periods counted
     * from the start (0, 3 and the default) advance by position. Periods counted from the end (1,
     * 2 and 4) step back by itemCount - position - 1 units, so the last position always ends at
     * the span end.
     */
    public static EnergySpanInfo getEnergySpanPeriod(EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData, int itemCount, int position) {
        EnergySpanInfo spanEnergyInfo = new EnergySpanInfo(energySpanInfo);
        switch (spanEnergyInfo.getTimePeriod()) {
            case 0:
                // One day per page: the start of the span's first day plus position days. The end
                // is the next midnight minus one second.
                spanEnergyInfo.setPeriodStartDate(spanEnergyInfo.getEnergySpanStartDate().getTimeInMillis());
                spanEnergyInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                spanEnergyInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
                spanEnergyInfo.getPeriodStartDate().set(Calendar.SECOND, 0);
                spanEnergyInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, position);
                spanEnergyInfo.setPeriodEndDate(spanEnergyInfo.getPeriodStartDate().getTimeInMillis());
                spanEnergyInfo.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, 1);
                spanEnergyInfo.getPeriodEndDate().add(Calendar.SECOND, -1);

                break;
            case 1:
                spanEnergyInfo.setPeriodEndDate(spanEnergyInfo.getEnergySpanEndDate().getTimeInMillis());
                // Seven-day pages counted back from the span end. With itemCount 3, position 0
                // ends 14 days before the span end and starts 6 days earlier than that, so each
                // page covers 7 days inclusive.
                spanEnergyInfo.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, -1 * ((itemCount - position - 1) * 7));
                spanEnergyInfo.setPeriodStartDate(spanEnergyInfo.getPeriodEndDate().getTimeInMillis());
                spanEnergyInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, -6);
                break;
            case 2:
                spanEnergyInfo.setPeriodStartDate(spanEnergyInfo.getEnergySpanEndDate().getTimeInMillis());
                // Moves to the 1st of the end date's month, then back one month per later page,
                // and ends on that month's last day. With the span ending on 17 February and
                // itemCount 4, position 0 covers 1 to 30 November.
                Integer periodDay = spanEnergyInfo.getEnergySpanEndDate().get(Calendar.DAY_OF_MONTH);
                spanEnergyInfo.getPeriodStartDate().add(Calendar.DAY_OF_MONTH, -periodDay + 1);
                spanEnergyInfo.getPeriodStartDate().add(Calendar.MONTH, -1 * (itemCount - position - 1));
                Integer monMaxDays = spanEnergyInfo.getPeriodStartDate().getActualMaximum(Calendar.DAY_OF_MONTH);
                spanEnergyInfo.setPeriodEndDate(spanEnergyInfo.getPeriodStartDate().getTimeInMillis());
                spanEnergyInfo.getPeriodEndDate().set(Calendar.DAY_OF_MONTH, monMaxDays);
                break;

            case 3:
                spanEnergyInfo.setPeriodStartDate(spanEnergyInfo.getEnergySpanStartDate().getTimeInMillis());
                // The whole calendar year of the span start, shifted by position years, from 1
                // January to the year's last day, including 366-day years.
                spanEnergyInfo.getPeriodStartDate().set(Calendar.DAY_OF_YEAR, 1);
                spanEnergyInfo.getPeriodStartDate().add(Calendar.YEAR, position);
                spanEnergyInfo.setPeriodEndDate(spanEnergyInfo.getPeriodStartDate().getTimeInMillis());
                spanEnergyInfo.getPeriodEndDate().set(Calendar.DAY_OF_YEAR, spanEnergyInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_YEAR));
                break;

            case 4:

                if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    spanEnergyInfo.setPeriodStartDate(billingCycleData.getEndSpanDate().getTimeInMillis());

                    // Chunks of whole calendar months counted back from the span end's month. With
                    // a December end, chunk size 3 and itemCount 4, position 0 goes back 11 months
                    // to 1 January and ends 31 March, and position 3 goes back 2 months to 1
                    // October and ends 31 December.
                    spanEnergyInfo.getPeriodStartDate().add(Calendar.MONTH, -1 * (itemCount * billingCycleData.getChunkSize() - position * billingCycleData.getChunkSize() - 1));
                    spanEnergyInfo.getPeriodStartDate().set(Calendar.DAY_OF_MONTH, 1);

                    spanEnergyInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                    spanEnergyInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
                    spanEnergyInfo.getPeriodStartDate().set(Calendar.SECOND, 0);
                    spanEnergyInfo.setPeriodEndDate(spanEnergyInfo.getPeriodStartDate().getTimeInMillis());

                    spanEnergyInfo.getPeriodEndDate().add(Calendar.MONTH, billingCycleData.getChunkSize());
                    spanEnergyInfo.getPeriodEndDate().add(Calendar.SECOND, -1);

                } else if ("rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    // The end steps back whole chunks from the span end. The start lies one chunk
                    // earlier, on the day of month of the billing start. If the end falls exactly
                    // at midnight, the one-minute step moves it to the previous day before the
                    // final 23:59:59.
                    spanEnergyInfo.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());

                    spanEnergyInfo.getPeriodEndDate().add(Calendar.MONTH, (itemCount - position - 1) * billingCycleData.getChunkSize() * -1);

                    spanEnergyInfo.setPeriodStartDate(spanEnergyInfo.getPeriodEndDate().getTimeInMillis());
                    spanEnergyInfo.getPeriodEndDate().add(Calendar.MINUTE, -1);
                    spanEnergyInfo.getPeriodStartDate().add(Calendar.MONTH, billingCycleData.getChunkSize() * -1);
                    spanEnergyInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                    spanEnergyInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
                    spanEnergyInfo.getPeriodStartDate().set(Calendar.SECOND, 0);

                    int dayOfMonth = billingCycleData.getStartPeriodDate().get(Calendar.DAY_OF_MONTH);

                    spanEnergyInfo.getPeriodStartDate().set(Calendar.DAY_OF_MONTH, dayOfMonth);

                } else {
                    // Day-based chunks counted back from the span end; the start is chunk size
                    // minus one days before the end, so a chunk of 7 spans 7 calendar days
                    // inclusive.
                    spanEnergyInfo.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    spanEnergyInfo.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, (itemCount - position - 1) * billingCycleData.getChunkSize() * -1);
                    spanEnergyInfo.setPeriodStartDate(spanEnergyInfo.getPeriodEndDate().getTimeInMillis());
                    spanEnergyInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, (billingCycleData.getChunkSize() - 1) * -1);
                    spanEnergyInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                    spanEnergyInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
                    spanEnergyInfo.getPeriodStartDate().set(Calendar.SECOND, 0);
                }

                break;

            default:
                // Any other period gives a single day at the span start plus position; start and
                // end become that day's midnight and 23:59:59 below.
                spanEnergyInfo.setPeriodStartDate(spanEnergyInfo.getEnergySpanStartDate().getTimeInMillis());
                spanEnergyInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, position);
                spanEnergyInfo.setPeriodEndDate(spanEnergyInfo.getPeriodStartDate().getTimeInMillis());
                break;
        }

        // Every branch ends normalised to whole days, with the start at 00:00:00 and the end at
        // 23:59:59 of its day.
        spanEnergyInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
        spanEnergyInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
        spanEnergyInfo.getPeriodStartDate().set(Calendar.SECOND, 0);

        spanEnergyInfo.getPeriodEndDate().set(Calendar.HOUR_OF_DAY, 23);
        spanEnergyInfo.getPeriodEndDate().set(Calendar.MINUTE, 59);
        spanEnergyInfo.getPeriodEndDate().set(Calendar.SECOND, 59);
        return spanEnergyInfo;
    }

    @Override
    public int getItemCount() {
        return getItemCount(this.mEnergySpanInfo, this.billingCycleData);
    }

    /**
     * The count must agree with getEnergySpanPeriod, since positions 0 to count - 1 are fed back
     * into it. Time period 4 needs non-null billing data.
     */
    public static int getItemCount(EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData) {
        switch (energySpanInfo.getTimePeriod()) {
            case 0:
                return DateHelper.getDayDifference(energySpanInfo.getEnergySpanStartDate(), energySpanInfo.getEnergySpanEndDate());

            case 1:
                int daysBetween = DateHelper.getDayDifference(energySpanInfo.getEnergySpanStartDate(), energySpanInfo.getEnergySpanEndDate());
                // Partial weeks round up: 10 days give 10 / 7 = 1 plus 1 for the remainder, so 2
                // pages.
                return daysBetween / 7 + (daysBetween % 7 > 0 ? 1 : 0);

            case 2:
                // Inclusive month count using zero-based months. From November to the next
                // February it is 12 + (1 - 10) + 1 = 4 pages.
                return ((energySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR) - energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR)) * 12 +
                        (energySpanInfo.getEnergySpanEndDate().get(Calendar.MONTH) - energySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH)) + 1);

            case 4:
                if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState()) || "rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {

                    int months = (billingCycleData.getEndSpanDate().get(Calendar.YEAR) - billingCycleData.getStartSpanDate().get(Calendar.YEAR)) * 12 +
                            (billingCycleData.getEndSpanDate().get(Calendar.MONTH) - billingCycleData.getStartSpanDate().get(Calendar.MONTH));

                    months = months + 1;

                    // Month-based billing splits the inclusive month count by chunk size with
                    // integer division, so a January to December span with chunk 3 gives 12 / 3 =
                    // 4 pages, while a trailing partial chunk is dropped.
                    return months / billingCycleData.getChunkSize();

                } else {
                    int daysDiff = DateHelper.getDayDifference(billingCycleData.getStartSpanDate(), billingCycleData.getEndSpanDate());
                    // Day-based billing rounds a partial chunk up: 10 days with chunk 7 give 2
                    // pages.
                    return daysDiff / billingCycleData.getChunkSize() + (daysDiff % billingCycleData.getChunkSize() > 0 ? 1 : 0);
                }

            case 3:
                // Inclusive year count: a span from 2020 to 2022 gives 3 pages.
                return energySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR) - energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR) + 1;

            default:
                return 1;
        }

    }

    /**
     * After new span or billing data the id map must be rebuilt, otherwise containsItem would
     * still answer for the old periods.
     */
    public void reload(EnergySpanInfo energySpanInfo, boolean isChartInteractive, BillingCycleData billingCycleData) {
        this.mEnergySpanInfo = energySpanInfo;
        this.mIsChartInteractive = isChartInteractive;
        this.billingCycleData = billingCycleData;
        refreshItemIdToPositionMap();
    }

    @Override
    public Fragment createFragment(int position) {

        MultiChartsViewFragment multiChartsViewFragment = MultiChartsViewFragment.newInstance(
                getEnergySpanPeriod(position),
                siteId,
                siteType,
                mIsChartInteractive,
                position,
                getItemCount(),
                billingCycleData,
                chartsType,
                timeZone,
                isStorageEnabled);

        // Only day-period pages get the legend listener, so only a legend change on a day page
        // spreads to the other fragments.
        if (getEnergySpanPeriod(position).getTimePeriod() == 0) {
            multiChartsViewFragment.setOnLegendVisibilityChange(new LineChartController.OnLegendVisibilityChange() {
                @Override
                public void onChange(String measurementResponseId) {
                    refreshDayChartsDataAndLegends(measurementResponseId);
                }
            });
        }

        return multiChartsViewFragment;
    }

    public void refreshDayChartsDataAndLegends(String measurementResponseId) {
        // getFragments lists every fragment in this manager, so the instanceof check skips
        // fragments that are not chart pages. The fragment whose measurement id matches the sender
        // is skipped because it has already applied the change.
        for (Fragment f : supportFragmentManager.getFragments()) {
            if (f != null && f instanceof MultiChartsViewFragment) {
                MultiChartsViewFragment fragment = (MultiChartsViewFragment) f;

                if (fragment.getMeasurementResponseId().equals(measurementResponseId))
                    continue;

                fragment.reloadDataAccordingToLegends();
            }
        }
    }

    public void refreshLegendsVisibility(String measurementResponseId) {
        for (Fragment f : supportFragmentManager.getFragments()) {
            if (f != null && f instanceof MultiChartsViewFragment) {
                MultiChartsViewFragment fragment = (MultiChartsViewFragment) f;

                if (fragment.getMeasurementResponseId().equals(measurementResponseId))
                    continue;

                fragment.reloadDataAccordingToLegends();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        EnergySpanInfo spanInfo = getEnergySpanPeriod(position);
        return (spanInfo.getPeriodStartDate().getTimeInMillis() + "_" +
                spanInfo.getPeriodEndDate().getTimeInMillis() + "_" +
                spanInfo.getTimePeriod()).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // With no pages, no id counts as present, so the pager drops every kept fragment.
        if (getItemCount() == 0) {
            return false;
        }

        return itemIdToPosition.containsKey(itemId);
    }

    /**
     * Walks back from the last page over at most pagesCount pages, stopping at position 0 because
     * negative positions are skipped. Only fragments the manager already holds are reloaded; pages
     * not yet created get fresh data when createFragment runs.
     */
    public void refreshLastPages(int pagesCount) {
        if (getItemCount() == 0) {
            return;
        }

        for (int i = 0; i < pagesCount; i++) {
            int entryPosition = getItemCount() - 1 - i;

            if (entryPosition >= 0) {
                EnergySpanInfo spanInfo = getEnergySpanPeriod(entryPosition);
                long periodStart = spanInfo.getPeriodStartDate().getTimeInMillis();
                long periodEnd = spanInfo.getPeriodEndDate().getTimeInMillis();
                long currentTime = System.currentTimeMillis();
                // 86400000 ms is 24 hours, so this timestamp marks the same moment one day
                // earlier.
                long currentTimeMinusOneDay = currentTime - 86400000;

                if ((periodStart <= currentTime && currentTime <= periodEnd) || currentTime < periodStart) { // if period contains current time or lies in the future
                    if (supportFragmentManager.findFragmentByTag("f" + (getItemId(entryPosition))) != null) {
                        ((MultiChartsViewFragment) supportFragmentManager.findFragmentByTag("f" + (getItemId(entryPosition))))
                                .reload(getEnergySpanPeriod(entryPosition), entryPosition, getItemCount(), billingCycleData);
                    }
                } else if (periodStart <= currentTimeMinusOneDay && currentTimeMinusOneDay <= periodEnd) { // if period contains the same time yesterday
                    if (supportFragmentManager.findFragmentByTag("f" + (getItemId(entryPosition))) != null) {
                        ((MultiChartsViewFragment) supportFragmentManager.findFragmentByTag("f" + (getItemId(entryPosition))))
                                .reload(getEnergySpanPeriod(entryPosition), entryPosition, getItemCount(), billingCycleData);
                    }
                }
            }
        }

        // Runs after the reloads so the cached ids reflect any period bounds that moved since the
        // last rebuild.
        refreshItemIdToPositionMap();
    }
}
