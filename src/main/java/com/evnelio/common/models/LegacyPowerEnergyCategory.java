package com.evnelio.common.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One measurement category of the legacy dashboard chart JSON (e.g. "solarProduction",
 * "consumption") with its points. The series is empty until set.
 */
public class LegacyPowerEnergyCategory {

    private String measurementName;
    private List<DateSeries> dateSeries = new ArrayList<>();

    public LegacyPowerEnergyCategory() {
    }

    public void setMeasurementName(String measurementName) {
        this.measurementName = measurementName;
    }

    public List<DateSeries> getDateSeries() {
        return dateSeries;
    }

    public void setDateSeries(List<DateSeries> dateSeries) {
        this.dateSeries = dateSeries;
    }
}
