package com.evnelio.common.managers;

import com.evnelio.common.models.DashboardCharts;

import java.util.HashMap;

/**
 * Manages Power objects for memory cache
 */
public class PowerManager {

    /**
     * Meter type names. Each _RESPONSE value pairs with the meter name above it but is spelled
     * differently, so the two must not be swapped when comparing.
     */
    public static final String METER_PRODUCTION = "PRODUCTION";
    public static final String METER_SELF_CONSUMPTION = "SELF-CONSUMPTION";
    public static final String METER_CONSUMPTION = "CONSUMPTION";
    public static final String METER_SELF_CONSUMPTION_RESPONSE="SELFCONSUMPTION";
    public static final String METER_SOLAR_PRODUCTION = "SOLAR-PRODUCTION";
    public static final String METER_SOLAR_PRODUCTION_RESPONSE="pv";

    private HashMap<Integer, DashboardCharts> mDayPowerChartItems;
    private HashMap<Integer, DashboardCharts> mWeekEnergyChartItems;
    private HashMap<Integer, DashboardCharts> mMonthEnergyChartItems;
    private HashMap<Integer, DashboardCharts> mYearEnergyChartItems;
    private HashMap<Integer, DashboardCharts> mTotalEnergyChartItems;
    private HashMap<Integer, DashboardCharts> mBillingEnergyChartItems;

    private static PowerManager instance;

    /**
     * Lazily creates one shared cache and is synchronized so two threads cannot create separate
     * instances. The maps themselves are not synchronized.
     */
    public static synchronized PowerManager getInstance() {
        if (instance == null) {
            instance = new PowerManager();
        }
        return instance;
    }

    /**
     * All six maps start empty, so getData never dereferences null unless a field is later set to
     * null.
     */
    public PowerManager() {
        mDayPowerChartItems = new HashMap<>();
        mWeekEnergyChartItems = new HashMap<>();
        mMonthEnergyChartItems = new HashMap<>();
        mYearEnergyChartItems = new HashMap<>();
        mBillingEnergyChartItems= new HashMap<>();

        mTotalEnergyChartItems= new HashMap<>();
    }

    /**
     * return true if the object exist in memory cache
     *
     * @param id    item key
     * @param day_power_period_id  chart period type (0 day, 1 week, 2 month, 3 year, 4 billing period)
     * @return boolean
     */
    public boolean hasData(int id, int day_power_period_id) {
        // Any period id outside 0–4 reports no data. A key mapped to a null value also counts as
        // absent, since get cannot tell the two apart.
        switch (day_power_period_id) {
            case 0:
                return mDayPowerChartItems != null && mDayPowerChartItems.get(id) != null;
            case 1:
                return mWeekEnergyChartItems != null && mWeekEnergyChartItems.get(id) != null;
            case 2:
                return mMonthEnergyChartItems != null && mMonthEnergyChartItems.get(id) != null;
            case 3:
                return mYearEnergyChartItems != null && mYearEnergyChartItems.get(id) != null;
            case 4:
                return mBillingEnergyChartItems != null && mBillingEnergyChartItems.get(id) != null;
            default:
                return false;
        }
    }

    /**
     * return the object that exist in memory cache
     *
     * @param id    item key
     * @param day_power_period_id  chart period type (0 day, 1 week, 2 month, 3 year, 4 billing period)
     * @return DashboardCharts
     */
    public DashboardCharts getData(int id, int day_power_period_id) {
        // Returns null both for a period id outside 0–4 and for an id not cached, so callers must
        // null-check the result.
        switch (day_power_period_id) {
            case 0:
                return mDayPowerChartItems.get(id);
            case 1:
                return mWeekEnergyChartItems.get(id);
            case 2:
                return mMonthEnergyChartItems.get(id);
            case 3:
                return mYearEnergyChartItems.get(id);
            case 4:
                return mBillingEnergyChartItems.get(id);
            default:
                return null;
        }
    }


    /**
     * removes all items from memory cache
     */
    public void resetAllData()
    {
        // Each map is cleared in place. The null checks match the lazy re-creation in the add
        // methods.
        if(mDayPowerChartItems!=null)
            mDayPowerChartItems.clear();
        if(mWeekEnergyChartItems!=null)
            mWeekEnergyChartItems.clear();
        if(mMonthEnergyChartItems!=null)
            mMonthEnergyChartItems.clear();
        if(mYearEnergyChartItems!=null)
            mYearEnergyChartItems.clear();
        if(mTotalEnergyChartItems!=null)
            mTotalEnergyChartItems.clear();

        if(mBillingEnergyChartItems!=null)
            mBillingEnergyChartItems.clear();
    }

    /**
     * adds item to memory cache
     *
     * @param dashboardCharts    DashboardCharts
     * @param id  item key
     */
    public void addDayEnergyItem(DashboardCharts dashboardCharts, int id) {
        // Re-created on demand so adding still works if the map was ever null. put overwrites any
        // earlier chart stored under the same id.
        if (mDayPowerChartItems == null) {
            mDayPowerChartItems = new HashMap<>();
        }
        mDayPowerChartItems.put(id, dashboardCharts);
    }

    /**
     * adds item to memory cache
     *
     * @param dashboardCharts    DashboardCharts
     * @param id  item key
     */
    public void addWeekEnergyItem(DashboardCharts dashboardCharts, int id) {
        if (mWeekEnergyChartItems == null) {
            mWeekEnergyChartItems = new HashMap<>();
        }
        mWeekEnergyChartItems.put(id, dashboardCharts);
    }
    /**
     * Replaces the week map with a new empty one, which for lookups has the same effect as
     * clearing it.
     */
    public void CleanWeeklyItem()
    {
        mWeekEnergyChartItems = new HashMap<>();
    }

    /**
     * Clears billing items only. Unlike the add methods, this has no null check and relies on the
     * constructor having created the map.
     */
    public void ClearBillingPeriodItem()
    {
        mBillingEnergyChartItems.clear();
    }

    /**
     * adds item to memory cache
     *
     * @param dashboardCharts    DashboardCharts
     * @param id  item key
     */
    public void addMonthEnergyItem(DashboardCharts dashboardCharts, int id) {
        if (mMonthEnergyChartItems == null) {
            mMonthEnergyChartItems = new HashMap<>();
        }
        mMonthEnergyChartItems.put(id, dashboardCharts);
    }

    /**
     * adds item to memory cache
     *
     * @param dashboardCharts    DashboardCharts
     * @param id  item key
     */
    public void addYearEnergyItem(DashboardCharts dashboardCharts, int id) {
        if (mYearEnergyChartItems == null) {
            mYearEnergyChartItems = new HashMap<>();
        }
        mYearEnergyChartItems.put(id, dashboardCharts);
    }

    /**
     * adds item to memory cache
     *
     * @param dashboardCharts    DashboardCharts
     * @param id  item key
     */
    public void addBillingEnergyItem(DashboardCharts dashboardCharts, int id) {
        if (mBillingEnergyChartItems == null) {
            mBillingEnergyChartItems = new HashMap<>();
        }
        mBillingEnergyChartItems.put(id, dashboardCharts);
    }

}
