/*
 * Holds chart data for one dashboard time range, cached through Cacheable and keyed by its data
 * start, data end and time period. It holds power/energy series per category and utilization
 * elements, both keyed by string ids. updateObject refreshes a cached instance in place from a
 * newer one while leaving the two dates that form its key untouched. getLatestDataEntry finds how
 * far the series are filled.
 */
package com.evnelio.common.models;

import com.evnelio.common.interfaces.Cacheable;

import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TreeMap;

public class DashboardCharts implements Cacheable {

    private String measurementUnit;
    private Boolean isMSCMode;
    private GregorianCalendar dataStartDate;
    private GregorianCalendar dataEndDate;
    private GregorianCalendar fieldStartDate;
    private GregorianCalendar fieldEndDate;
    private int timePeriod;
    private Map<String, UtilizationElement> utilizationElementMap;
    /**
     * A TreeMap keeps the keys sorted. The setter may replace it with any map or null, and
     * getLatestDataEntry allows for null.
     */
    private Map<String, LegacyPowerEnergyCategory> powerEnergyIntervals = new TreeMap<>();

    public Map<String, UtilizationElement> getUtilizationElementMap() {
        return utilizationElementMap;
    }

    public void setUtilizationElementMap(Map<String, UtilizationElement> utilizationElementMap) {
        this.utilizationElementMap = utilizationElementMap;
    }

    /**
     * Sets the three values getObjectId reads. The no-argument constructor leaves both dates null,
     * and getObjectId then throws.
     */
    public DashboardCharts(GregorianCalendar dataStartDate, GregorianCalendar dataEndDate, int timePeriod) {
        this.dataStartDate = dataStartDate;
        this.dataEndDate = dataEndDate;
        this.timePeriod = timePeriod;
    }

    public DashboardCharts() {
    }

    public Map<String, LegacyPowerEnergyCategory> getPowerEnergyIntervals() {
        return powerEnergyIntervals;
    }

    public void setPowerEnergyIntervals(Map<String, LegacyPowerEnergyCategory> powerEnergyIntervals) {
        this.powerEnergyIntervals = powerEnergyIntervals;
    }

    public GregorianCalendar getFieldEndDate() {
        return fieldEndDate;
    }

    public void setFieldEndDate(GregorianCalendar fieldEndDate) {
        this.fieldEndDate = fieldEndDate;
    }

    public Boolean getMSCMode() {
        return isMSCMode;
    }

    public void setMSCMode(Boolean MSCMode) {
        isMSCMode = MSCMode;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public GregorianCalendar getDataEndDate() {
        return dataEndDate;
    }

    public void setDataEndDate(GregorianCalendar dataEndDate) {
        this.dataEndDate = dataEndDate;
    }

    public GregorianCalendar getDataStartDate() {
        return dataStartDate;
    }

    public void setDataStartDate(GregorianCalendar dataStartDate) {
        this.dataStartDate = dataStartDate;
    }

    public GregorianCalendar getFieldStartDate() {
        return fieldStartDate;
    }

    public void setFieldStartDate(GregorianCalendar fieldStartDate) {
        this.fieldStartDate = fieldStartDate;
    }

    @Override
    public String getObjectId() {
        // For example, start 1000 ms, end 2000 ms and period 3 give "1000_2000_3".
        return dataStartDate.getTimeInMillis() + "_" + dataEndDate.getTimeInMillis() + "_" + timePeriod;
    }

    @Override
    public String getObjectType() {
        return DashboardCharts.class.getName();
    }

    /**
     * Returns, as a float, the highest index holding a value other than -1 in any series, since -1
     * marks an empty point. For example, series [5, 7, -1, -1] and [2, -1] give 1. A null map, or
     * series that are null, empty or all -1, give -1.
     */
    public float getLatestDataEntry() {
        if (powerEnergyIntervals != null) {
            float ret = -1f;
            for (String elementID : powerEnergyIntervals.keySet()) {
                if (powerEnergyIntervals.get(elementID) != null) {
                    if (powerEnergyIntervals.get(elementID).getDateSeries() != null) {
                        int locationIndex = powerEnergyIntervals.get(elementID).getDateSeries().size() - 1;
                        // Walks back from the last point past trailing -1 values. locationIndex
                        // ends at -1 if no real value exists.
                        while (locationIndex >= 0 && (powerEnergyIntervals.get(elementID).getDateSeries()).get(locationIndex).getValue() == -1f) {
                            locationIndex--;
                        }
                        ret = Math.max(locationIndex, ret);
                    }
                }
            }
            return ret;
        }
        return -1f;
    }

    @Override
    public void updateObject(Cacheable cacheable) {
        if (cacheable instanceof DashboardCharts) {
            fieldStartDate = ((DashboardCharts) cacheable).fieldStartDate;
            fieldEndDate = ((DashboardCharts) cacheable).fieldEndDate;
            measurementUnit = ((DashboardCharts) cacheable).measurementUnit;
            isMSCMode = ((DashboardCharts) cacheable).isMSCMode;
            // The maps are shared by reference with the source, not copied.
            powerEnergyIntervals = ((DashboardCharts) cacheable).powerEnergyIntervals;
            utilizationElementMap = ((DashboardCharts) cacheable).utilizationElementMap;
            timePeriod = ((DashboardCharts) cacheable).timePeriod;
        }
    }
}
