/*
 * Builds one MultiChartsViewFragment per time window of a chart pager, splitting an energy span
 * into pages of days, weeks, months, years or billing chunks according to its time-period code.
 * getCount works out how many pages the span yields, and getItem asks getEnergySpanPeriod for each
 * page's start and end dates, passing the page index and total count into the fragment.
 * instantiateItem and destroyItem keep a position-to-fragment map in step with the pager, so
 * getFragment can return the page that is currently live. reload replaces the span, activity,
 * billing data and listener in place and does not notify the pager itself.
 */
package com.evnelio.common.charts.adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.charts.utils.GraphPagerListener;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import javax.annotation.Nonnull;

public class GraphPagerAdapter extends FragmentStatePagerAdapter {

    private boolean isSiteWithMeter = false;
    /**
     * Holds the fragment currently attached at each pager position; it is filled in
     * instantiateItem and cleared in destroyItem, so it only has pages the pager keeps alive.
     */
    protected SparseArray<MultiChartsViewFragment> mPageReferenceMap = new SparseArray<>();
    protected EnergySpanInfo mEnergySpanInfo;
    protected long siteId;
    protected String siteType;
    protected BillingCycleData billingCycleData;
    protected GraphPagerListener graphPagerListener;
    protected Activity mActivity;
    protected final ArrayList<String> chartsType;
    protected final TimeZone timeZone;
    protected boolean mIsChartInteractive;
    /**
     * Day of month on which month pages start in getEnergySpanPeriod case 2.
     */
    protected int START_MONTH_DAY = 1;
    private final boolean isStorageEnabled;


    public GraphPagerAdapter(FragmentManager fm, EnergySpanInfo energySpanInfo, long siteId, String siteType, Activity activity, boolean isChartInteractive, BillingCycleData billingCycleData, GraphPagerListener graphPagerListener, ArrayList<String> chartsType, TimeZone timeZone, boolean isStorageEnabled, boolean isSiteWithMeter) {
        super(fm);
        this.mEnergySpanInfo = energySpanInfo;
        this.siteType = siteType;
        this.siteId = siteId;
        this.mIsChartInteractive = isChartInteractive;
        this.mActivity = activity;
        this.billingCycleData = billingCycleData;
        this.graphPagerListener = graphPagerListener;
        this.chartsType = chartsType;
        this.timeZone = timeZone;
        this.isStorageEnabled = isStorageEnabled;
        this.isSiteWithMeter = isSiteWithMeter;
    }

    /**
     * Returns null for a position with no live fragment, such as a page not yet instantiated or
     * already destroyed.
     */
    public MultiChartsViewFragment getFragment(int key){
        if (mPageReferenceMap != null) {
            return mPageReferenceMap.get(key);
        }
        return null;
    }

    /**
     * Exposes the superclass instantiateItem, which either returns a fragment it already holds for
     * the position or calls getItem and applies any saved state; the override below casts that
     * result.
     */
    public Object instantiateItemBase(@NonNull ViewGroup container, int position){
        return super.instantiateItem(container, position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // save the appropriate reference depending on position
        MultiChartsViewFragment createdFragment = (MultiChartsViewFragment) instantiateItemBase(container, position);
        // The map is recreated here if it is null, so the put below cannot fail.
        if (mPageReferenceMap == null) {
            mPageReferenceMap = new SparseArray<>();
        }
        // Recorded here rather than in getItem because the superclass may return an existing
        // fragment without calling getItem.
        mPageReferenceMap.put(position, createdFragment);
        return createdFragment;
    }

    @Override
    @Nonnull
    public Fragment getItem(int position) {
        // Each page's fragment gets its own span narrowed to that page, plus its index and the
        // current page count.
        return MultiChartsViewFragment.newInstance(this.getEnergySpanPeriod(position),
                siteId,
                siteType,
                mIsChartInteractive,
                position,
                getCount(),
                billingCycleData,
                chartsType,
                timeZone,
                isStorageEnabled);
    }

    /**
     * Returns a new EnergySpanInfo built from mEnergySpanInfo, with its period start and end set
     * to the window of the given page.
     */
    public EnergySpanInfo getEnergySpanPeriod(int position) {
        EnergySpanInfo energySpanInfo = new EnergySpanInfo(mEnergySpanInfo);
        int timePeriod = energySpanInfo.getTimePeriod();

        switch (timePeriod){
            // Day pages count forward from the span start: page n runs from midnight of start plus
            // n days to one second before the next midnight, so position 2 from the 3rd gives the
            // 5th, 00:00:00 to 23:59:59.
            case 0:
                energySpanInfo.setPeriodStartDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());
                energySpanInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                energySpanInfo.getPeriodStartDate().set(Calendar.MINUTE,      0);
                energySpanInfo.getPeriodStartDate().set(Calendar.SECOND,      0);
                energySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, position);

                energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                energySpanInfo.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, 1);
                energySpanInfo.getPeriodEndDate().add(Calendar.SECOND, -1);
                break;
            // Week pages count backward so the last page ends on the span end date: with 5 pages,
            // position 3 ends (5-3-1)*7 = 7 days before the end and starts 6 days earlier, a 7-day
            // window.
            case 1:
                energySpanInfo.setPeriodEndDate(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
                energySpanInfo.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, (getCount() - position - 1) * 7 * -1);

                energySpanInfo.setPeriodStartDate(energySpanInfo.getPeriodEndDate().getTimeInMillis());
                energySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, (-6));
                break;
            case 2:
                // Month pages step back from the end date to day START_MONTH_DAY of its month,
                // then back one month per later page; for an end on the 20th of June with 4 pages,
                // position 1 gives day 20-20+1 = 1 June, then 2 months back, so 1 April.
                energySpanInfo.setPeriodStartDate(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
                Integer endDate = energySpanInfo.getEnergySpanEndDate().get(Calendar.DAY_OF_MONTH);
                energySpanInfo.getPeriodStartDate().add(Calendar.DATE, -endDate + START_MONTH_DAY);
                energySpanInfo.getPeriodStartDate().add(Calendar.MONTH, (getCount() - position - 1) * -1);

                // Taken from the start's month, so the end lands on that month's last day, such as
                // 30 for April; the time of day stays as on the span end.
                Integer maxDate = energySpanInfo.getPeriodStartDate().getActualMaximum(Calendar.DAY_OF_MONTH);
                energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                energySpanInfo.getPeriodEndDate().set(Calendar.DAY_OF_MONTH, maxDate);
                break;
            case 3:
                // Year pages count forward: day 1 of the start year plus position years, ending on
                // day 365 or 366 as getActualMaximum reports.
                energySpanInfo.setPeriodStartDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());
                energySpanInfo.getPeriodStartDate().set(Calendar.DAY_OF_YEAR, 1);
                energySpanInfo.getPeriodStartDate().add(Calendar.YEAR, position);

                energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                energySpanInfo.getPeriodEndDate().set(Calendar.DAY_OF_YEAR, energySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_YEAR));
                break;
            case 4:
                // Billing pages split billingCycleData's span, not the energy span, into chunks of
                // getChunkSize units stepping back from its end; the billing state picks calendar
                // months, months anchored to a start day, or days.
                if("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {//calendar month

                    energySpanInfo.setPeriodStartDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    // With chunk 2 and 3 pages, position 0 goes 3*2-0-1 = 5 months back from the
                    // end month and position 2 goes 1 month back, so the last chunk covers the end
                    // month and the one before it.
                    energySpanInfo.getPeriodStartDate().add(Calendar.MONTH, ((getCount() * billingCycleData.getChunkSize()) - (position * billingCycleData.getChunkSize()) - 1) * -1);
                    energySpanInfo.getPeriodStartDate().set(Calendar.DAY_OF_MONTH, 1);
                    energySpanInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY,  0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.MINUTE,       0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.SECOND,       0);

                    energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                    energySpanInfo.getPeriodEndDate().add(Calendar.MONTH, billingCycleData.getChunkSize());
                    // One second off the first instant of the next chunk makes the end the last
                    // second of the chunk's final month.
                    energySpanInfo.getPeriodEndDate().add(Calendar.SECOND, -1);

                }else if("rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    // Rolling chunks end (count-position-1)*chunk months before the billing end
                    // date.
                    energySpanInfo.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    energySpanInfo.getPeriodEndDate().add(Calendar.MONTH, ((getCount() - position - 1) * billingCycleData.getChunkSize() * -1));

                    // The start is copied before the minute is taken off the end, so an end at
                    // midnight on the 1st cannot pull the start back into the previous month.
                    energySpanInfo.setPeriodStartDate(energySpanInfo.getPeriodEndDate().getTimeInMillis());
                    energySpanInfo.getPeriodEndDate().add(Calendar.MINUTE, -1);
                    energySpanInfo.getPeriodStartDate().add(Calendar.MONTH, (billingCycleData.getChunkSize()* -1));
                    energySpanInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY,  0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.MINUTE,       0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.SECOND,       0);
                    int dayOfMonth = billingCycleData.getStartPeriodDate().get(Calendar.DATE);
                    // Calendar is lenient by default, so a start day larger than the month's
                    // length rolls over into the next month.
                    energySpanInfo.getPeriodStartDate().set(Calendar.DAY_OF_MONTH, dayOfMonth);

                } else {
                    // Day chunks end (count-position-1)*chunk days before the billing end and
                    // start chunk-1 days earlier at midnight, so a chunk of 7 covers 7 calendar
                    // days inclusive.
                    energySpanInfo.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    energySpanInfo.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, ((getCount() - position - 1) * billingCycleData.getChunkSize() * -1));

                    energySpanInfo.setPeriodStartDate(energySpanInfo.getPeriodEndDate().getTimeInMillis());
                    energySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, (billingCycleData.getChunkSize() - 1) * -1);

                    energySpanInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY,  0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.MINUTE,       0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.SECOND,       0);
                }
                break;
            default:
                // Any other period code gives page n a start of span start plus n days with the
                // end equal to the start.
                energySpanInfo.setPeriodStartDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());
                energySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR,   position);

                energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
        }

        return energySpanInfo;
    }

    @Override
    public int getCount() {
        int timePeriod = mEnergySpanInfo.getTimePeriod();

        switch (timePeriod){
            case 0:
                // Day pages are as many as DateHelper.getDayDifference reports between span start
                // and end.
                return DateHelper.getDayDifference(mEnergySpanInfo.getEnergySpanStartDate(), mEnergySpanInfo.getEnergySpanEndDate());
            case 1:
                int dayDiff = DateHelper.getDayDifference(mEnergySpanInfo.getEnergySpanStartDate(), mEnergySpanInfo.getEnergySpanEndDate());
                // Rounds up: 15 days gives 15/7 = 2 plus 1 for the remainder, 3 weeks.
                return dayDiff/7 + (dayDiff%7 > 0 ? 1 : 0);
            case 2:
                // Counts calendar months inclusively: November of one year to February of the next
                // gives 1*12 + (1-10) + 1 = 4.
                return (mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR)  - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR)) * 12
                        + (mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.MONTH) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH)) +1 ;
            case 3:
                return (mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR)  - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR)) + 1;
            case 4:
                if( "calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())
                        || "rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())
                        ) {
                    // Inclusive months divided by chunk size with integer division, so a partial
                    // chunk adds no page: 7 months with chunk 3 gives 2.
                    return ((( billingCycleData.getEndSpanDate().get(Calendar.YEAR)  - billingCycleData.getStartSpanDate().get(Calendar.YEAR)) * 12
                        + (billingCycleData.getEndSpanDate().get(Calendar.MONTH) - billingCycleData.getStartSpanDate().get(Calendar.MONTH)) + 1 ) / billingCycleData.getChunkSize());
                }else {
                    dayDiff = DateHelper.getDayDifference(billingCycleData.getStartSpanDate(), billingCycleData.getEndSpanDate());
                    // Day chunks round up: 10 days with chunk 7 gives 1 + 1 = 2 pages.
                    return dayDiff/billingCycleData.getChunkSize() + (dayDiff%billingCycleData.getChunkSize() > 0 ? 1 : 0);
                }

            default:
                // Unknown period codes show a single page.
                return 1;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The superclass is only asked to remove a fragment that is still added; its exceptions
        // are printed and sent to Crashlytics instead of being rethrown.
        if(((Fragment)object).isAdded()){
            try {
                super.destroyItem(container, position, object);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // The position is dropped from the map in every case, so getFragment stops returning the
        // destroyed page.
        if (mPageReferenceMap != null) {
            mPageReferenceMap.remove(position);
        }
    }

    /**
     * Only fields are replaced; siteId, siteType, chartsType and timeZone stay as built, and
     * fragments already created keep the span they were made with until the pager asks for pages
     * again.
     */
    public void reload(EnergySpanInfo energySpanInfo, AppCompatActivity mActivity, boolean mIsChartInteractive, BillingCycleData billingCycleData, GraphPagerListener graphPagerListener) {
        this.mEnergySpanInfo    = energySpanInfo;
        this.mActivity          = mActivity;
        this.mIsChartInteractive = mIsChartInteractive;
        this.billingCycleData   = billingCycleData;
        this.graphPagerListener = graphPagerListener;
    }

}
