/*
 * Holds one Gson-deserialized energy measurements response: an overall summary plus a per-interval
 * list, each split into production, consumption and battery figures. The start date, end date and
 * time period carry no JSON annotations and are filled by updateDatesData or the setters. That
 * call must come before getObjectId, which builds the Cacheable key from them. Chart code reads
 * values by ChartDataEnum and list index through getValueAt and getPercentageValueAt, and reads
 * the summary through getTotalValuePercentage; each returns null where data is missing.
 * isGotRelevantData and getLatestDataEntry scan the list to decide whether there is anything to
 * draw, and up to which entry.
 */
package com.evnelio.common.models.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.interfaces.Cacheable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MeasurementsResponse implements Cacheable {

    /**
     * Query range and period kept beside the parsed data; all three feed getObjectId, so responses
     * for the same range but a different period get different ids.
     */
    private GregorianCalendar dataStartDate;
    private GregorianCalendar dataEndDate;
    private int timePeriod;

    @Expose
    @SerializedName("summary")
    private SummaryMeasurements summary;

    @Expose
    @SerializedName("measurements")
    private ChartsMeasurements measurements;

    /**
     * Must run before getObjectId, which dereferences both calendars and throws
     * NullPointerException if either is still null.
     */
    public void updateDatesData(GregorianCalendar startDate, GregorianCalendar endDate, int timePeriod) {
        this.dataStartDate = startDate;
        this.dataEndDate = endDate;
        this.timePeriod = timePeriod;
    }

    @Override
    public String getObjectId() {
        // Start and end in epoch milliseconds plus the period, joined with underscores; for
        // example start 1000, end 2000 and period 3 give "1000_2000_3".
        return dataStartDate.getTimeInMillis() + "_" + dataEndDate.getTimeInMillis() + "_" + timePeriod;
    }

    @Override
    public String getObjectType() {
        return MeasurementsResponse.class.getName();
    }

    @Override
    public void updateObject(Cacheable object) {
        // Takes summary, measurements and timePeriod from another instance but keeps this object's
        // own start and end dates, so getObjectId changes only if the copied period differs. Only
        // references are assigned, so both objects then share the same nested instances; arguments
        // of any other type are ignored.
        if (object instanceof MeasurementsResponse) {
            MeasurementsResponse measurementsResponseObj = (MeasurementsResponse) object;
            this.summary = measurementsResponseObj.summary;
            this.measurements = measurementsResponseObj.measurements;
            this.timePeriod = measurementsResponseObj.timePeriod;
        }
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }

    public GregorianCalendar getDataStartDate() {
        return dataStartDate;
    }

    public void setDataStartDate(GregorianCalendar dataStartDate) {
        this.dataStartDate = dataStartDate;
    }

    public GregorianCalendar getDataEndDate() {
        return dataEndDate;
    }

    public void setDataEndDate(GregorianCalendar dataEndDate) {
        this.dataEndDate = dataEndDate;
    }

    public SummaryMeasurements getSummary() {
        return summary;
    }

    public void setSummary(SummaryMeasurements summary) {
        this.summary = summary;
    }

    public ChartsMeasurements getMeasurements() {
        return measurements;
    }

    public void setMeasurements(ChartsMeasurements measurements) {
        this.measurements = measurements;
    }

    /**
     * Returns null when the list is missing or index is at or past its end; index must not be
     * negative, since it goes straight to List.get.
     */
    public Float getValueAt(ChartDataEnum type, int index) {
        if (measurements == null || measurements.measurementsList == null || measurements.measurementsList.size() <= index) {
            return null;
        }

        switch (type) {
            // Each breakdown value below comes from the entry's production or consumption summary
            // and is null when that summary is absent.
            case PRODUCTION:
                return measurements.measurementsList.get(index).production;
            case PRODUCTION_TO_GRID:
                return measurements.measurementsList.get(index).productionSummary != null ? measurements.measurementsList.get(index).productionSummary.productionToGrid : null;
            case PRODUCTION_TO_BATTERY:
                return measurements.measurementsList.get(index).productionSummary != null ? measurements.measurementsList.get(index).productionSummary.productionToBattery : null;
            case PRODUCTION_TO_HOME:
                return measurements.measurementsList.get(index).productionSummary != null ? measurements.measurementsList.get(index).productionSummary.productionToHome : null;
            case CONSUMPTION:
                return measurements.measurementsList.get(index).consumption;
            case CONSUMPTION_FROM_GRID:
                return measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromGrid : null;
            case CONSUMPTION_FROM_BATTERY:
                return measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromBattery : null;
            case CONSUMPTION_FROM_SOLAR:
                return measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromSolar : null;
            // Uses the reported selfConsumption when present; otherwise derives it as solar plus
            // battery consumption, using whichever exists. Example: solar 2.5 and battery 1.0 give
            // 3.5, solar 2.5 alone gives 2.5, and neither gives null.
            case SELF_CONSUMPTION: {
                if (isMeasurementSelfConsumptionValid(index)) {
                    return measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.selfConsumption : null;
                } else {
                    Float consumptionSolar = measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromSolar : null;
                    Float consumptionBattery = measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromBattery : null;
                    if (consumptionSolar != null && consumptionBattery != null) {
                        return consumptionSolar + consumptionBattery;
                    } else if (consumptionSolar != null && consumptionBattery == null) {
                        return consumptionSolar;
                    } else if (consumptionSolar == null && consumptionBattery != null) {
                        return consumptionBattery;
                    } else {
                        return null;
                    }
                }
            }
            case BATTERY_LEVEL:
                return measurements.measurementsList.get(index).batteryLevel != null ? measurements.measurementsList.get(index).batteryLevel : null;
            case CHARGING_POWER:
                return measurements.measurementsList.get(index).chargingPower != null ? measurements.measurementsList.get(index).chargingPower : null;
            case DISCHARGING_POWER:
                // Discharging is the negated charging power: a chargingPower of -1.2 is returned
                // as 1.2, and a positive 0.8 becomes -0.8.
                return measurements.measurementsList.get(index).chargingPower != null ? -measurements.measurementsList.get(index).chargingPower : null;
        }

        // Reached only by enum constants that have no case above.
        return null;
    }

    /**
     * Requires summary to be non-null; getTotalValuePercentage checks that before calling it.
     */
    public boolean isSummarySelfConsumptionValid() {
        return summary.consumptionSummary != null && summary.consumptionSummary.selfConsumption != null;
    }

    /**
     * Requires measurements, its list and index to be valid; getValueAt and getPercentageValueAt
     * check the list bounds before calling it.
     */
    public boolean isMeasurementSelfConsumptionValid(int index) {
        return measurements.measurementsList.get(index).consumptionSummary != null && measurements.measurementsList.get(index).consumptionSummary.selfConsumption != null;
    }

    /**
     * Whole-number share of one entry's total. PRODUCTION and CONSUMPTION are the totals
     * themselves and have no share, so they return null, as does an index past the end of the
     * list.
     */
    public Integer getPercentageValueAt(ChartDataEnum type, int index) {
        if (measurements == null || measurements.measurementsList == null || measurements.measurementsList.size() <= index) {
            return null;
        }

        switch (type) {
            case PRODUCTION:
                return null;
            case PRODUCTION_TO_GRID:
                return measurements.measurementsList.get(index).productionSummary != null ? measurements.measurementsList.get(index).productionSummary.productionToGridPercentage : null;
            case PRODUCTION_TO_BATTERY:
                return measurements.measurementsList.get(index).productionSummary != null ? measurements.measurementsList.get(index).productionSummary.productionToBatteryPercentage : null;
            case PRODUCTION_TO_HOME:
                return measurements.measurementsList.get(index).productionSummary != null ? measurements.measurementsList.get(index).productionSummary.productionToHomePercentage : null;
            case CONSUMPTION:
                return null;
            case CONSUMPTION_FROM_GRID:
                return measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromGridPercentage : null;
            case CONSUMPTION_FROM_BATTERY:
                return measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromBatteryPercentage : null;
            case CONSUMPTION_FROM_SOLAR:
                return measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromSolarPercentage : null;
            // Falls back to summing the solar and battery percentages; for example 40 and 15 give
            // 55. When both are missing, no branch returns, and control leaves the switch to the
            // final null.
            case SELF_CONSUMPTION: {
                if (isMeasurementSelfConsumptionValid(index)) {
                    return measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.selfConsumptionPercentage : null;
                } else {
                    Integer consumptionSolarPercentage = measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromSolarPercentage : null;
                    Integer consumptionBatteryPercentage = measurements.measurementsList.get(index).consumptionSummary != null ? measurements.measurementsList.get(index).consumptionSummary.consumptionFromBatteryPercentage : null;

                    if (consumptionSolarPercentage != null && consumptionBatteryPercentage != null) {
                        return consumptionSolarPercentage + consumptionBatteryPercentage;
                    } else if (consumptionSolarPercentage != null && consumptionBatteryPercentage == null) {
                        return consumptionSolarPercentage;
                    } else if (consumptionSolarPercentage == null && consumptionBatteryPercentage != null) {
                        return consumptionBatteryPercentage;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same mapping as getPercentageValueAt, but read from the overall summary instead of one list
     * entry; null when no summary was received.
     */
    public Integer getTotalValuePercentage(ChartDataEnum type) {
        if (summary == null) {
            return null;
        }

        switch (type) {
            case PRODUCTION:
                return null;
            case PRODUCTION_TO_GRID:
                return summary.productionSummary != null ? summary.productionSummary.productionToGridPercentage : null;
            case PRODUCTION_TO_BATTERY:
                return summary.productionSummary != null ? summary.productionSummary.productionToBatteryPercentage : null;
            case PRODUCTION_TO_HOME:
                return summary.productionSummary != null ? summary.productionSummary.productionToHomePercentage : null;
            case CONSUMPTION:
                return null;
            case CONSUMPTION_FROM_GRID:
                return summary.consumptionSummary != null ? summary.consumptionSummary.consumptionFromGridPercentage : null;
            case CONSUMPTION_FROM_BATTERY:
                return summary.consumptionSummary != null ? summary.consumptionSummary.consumptionFromBatteryPercentage : null;
            case CONSUMPTION_FROM_SOLAR:
                return summary.consumptionSummary != null ? summary.consumptionSummary.consumptionFromSolarPercentage : null;
            // Same fallback as per entry: 30 percent from solar and 10 from battery give 40 when
            // selfConsumptionPercentage is absent.
            case SELF_CONSUMPTION: {
                if (isSummarySelfConsumptionValid()) {
                    return summary.consumptionSummary != null ? summary.consumptionSummary.selfConsumptionPercentage : null;
                } else {
                    Integer consumptionSolarPercentage = summary.consumptionSummary != null ? summary.consumptionSummary.consumptionFromSolarPercentage : null;
                    Integer consumptionBatteryPercentage = summary.consumptionSummary != null ? summary.consumptionSummary.consumptionFromBatteryPercentage : null;

                    if (consumptionSolarPercentage != null && consumptionBatteryPercentage != null) {
                        return consumptionSolarPercentage + consumptionBatteryPercentage;
                    } else if (consumptionSolarPercentage != null && consumptionBatteryPercentage == null) {
                        return consumptionSolarPercentage;
                    } else if (consumptionSolarPercentage == null && consumptionBatteryPercentage != null) {
                        return consumptionBatteryPercentage;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Decides, by chart type string, whether there is anything to show. "energy_balance" needs
     * only a summary, while the list-based types need at least one entry whose relevant part is
     * non-empty. Unknown types return false, and type must be non-null because equals is called on
     * it.
     */
    public boolean isGotRelevantData(String type) {

        if (type.equals("energy_balance")){
            return summary != null;
        }else if (type.equals("combined")){
            // An entry with either consumption or production data is enough here; battery data
            // alone does not count for "combined".
            if (measurements != null && measurements.measurementsList != null && !measurements.measurementsList.isEmpty()) {
                for (ChartSingleMeasurement singleMeasurement : measurements.measurementsList) {
                    if (!singleMeasurement.isConsumptionDataEmpty() || !singleMeasurement.isProductionDataEmpty()) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        }else if (type.equals("consumption")){
            // Only the consumption side of each entry is checked, so production-only data gives
            // false.
            if (measurements != null && measurements.measurementsList != null && !measurements.measurementsList.isEmpty()) {
                for (ChartSingleMeasurement singleMeasurement : measurements.measurementsList) {
                    if (!singleMeasurement.isConsumptionDataEmpty()) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        }else if (type.equals("production") || type.equals("production_only")){
            if (measurements != null && measurements.measurementsList != null && !measurements.measurementsList.isEmpty()) {
                for (ChartSingleMeasurement singleMeasurement : measurements.measurementsList) {
                    if (!singleMeasurement.isProductionDataEmpty()) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        }else if (type.equals("battery")){
            // Relies on isBatteryDataEmpty, which looks only at batteryLevel.
            if (measurements != null && measurements.measurementsList != null && !measurements.measurementsList.isEmpty()) {
                for (ChartSingleMeasurement singleMeasurement : measurements.measurementsList) {
                    if (!singleMeasurement.isBatteryDataEmpty()) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Returns the index of the last entry holding any production, consumption or battery data,
     * widened to float. It returns -1 when the list is missing, empty or holds only empty entries.
     * Example: five entries where only indexes 0 to 2 have data give 2.0.
     */
    public float getLatestDataEntry() {

        if (measurements != null && measurements.measurementsList != null && !measurements.measurementsList.isEmpty()) {

            // Scanning backwards skips trailing empty intervals, so the first non-empty entry
            // found is the latest one.
            for (int i = measurements.measurementsList.size() - 1; i >= 0; i--) {
                if (!measurements.measurementsList.get(i).isEmpty()) {
                    return i;
                }
            }

            return -1;

        } else {
            return -1;
        }
    }

    /**
     * Looks only at the summary's total consumption, not at its breakdown.
     */
    public boolean isContainsConsumption(){
        return summary != null && summary.consumption != null;
    }

    /**
     * Totals for the whole requested range, with the same production and consumption shape as a
     * single list entry but no time or battery fields.
     */
    public class SummaryMeasurements {
        @Expose
        @SerializedName("measurementUnit")
        private String measurementUnit;

        @Expose
        @SerializedName("production")
        private Float production;

        @Expose
        @SerializedName("productionSummary")
        private ProductionSingleMeasurement productionSummary;

        @Expose
        @SerializedName("consumption")
        private Float consumption;

        @Expose
        @SerializedName("consumptionSummary")
        private ConsumptionSingleMeasurement consumptionSummary;

        public String getMeasurementUnit() {
            return measurementUnit;
        }

        public ProductionSingleMeasurement getProductionSummary() {
            return productionSummary;
        }

        public ConsumptionSingleMeasurement getConsumptionSummary() {
            return consumptionSummary;
        }

        public Float getProduction() {
            return production;
        }

        public Float getConsumption() {
            return consumption;
        }

        /**
         * Production counts as empty only when the total is null and the breakdown is absent or
         * has no grid, battery or home value.
         */
        public boolean isProductionDataEmpty() {
            return (production == null && (productionSummary == null || productionSummary.isEmpty()));
        }

        public boolean isConsumptionDataEmpty() {
            return (consumption == null && (consumptionSummary == null || consumptionSummary.isEmpty()));
        }

        public boolean isEmpty() {
            return isProductionDataEmpty() && isConsumptionDataEmpty();
        }
    }

    /**
     * Wraps the per-interval list and its unit, and gives the chart the largest production and
     * consumption values in it.
     */
    public class ChartsMeasurements {

        @Expose
        @SerializedName("measurementUnit")
        private String measurementUnit;

        /**
         * Initialised empty so a freshly built instance has a list; the readers in the outer class
         * still check it for null before use.
         */
        @Expose
        @SerializedName("measurementsList")
        private List<ChartSingleMeasurement> measurementsList = new ArrayList<>();

        public String getMeasurementUnit() {
            return measurementUnit;
        }

        public List<ChartSingleMeasurement> getMeasurementsList() {
            return measurementsList;
        }

        /**
         * Starts at -1, so -1 comes back when the list is null or no entry has a production total;
         * entries with null production are skipped. Example: 3.0, null and 5.5 give 5.5.
         */
        public float getMaxProductionValue() {
            float maxProductionValue = -1f;
            if (measurementsList == null)
                return maxProductionValue;

            for (ChartSingleMeasurement singleMeasurement : measurementsList) {
                if (singleMeasurement.getProduction() != null && maxProductionValue < singleMeasurement.getProduction()) {
                    maxProductionValue = singleMeasurement.getProduction();
                }
            }

            return maxProductionValue;
        }

        /**
         * Works like getMaxProductionValue on consumption totals; for example null, 2.0 and 1.5
         * give 2.0, and all null gives -1.
         */
        public float getMaxConsumptionValue() {
            float maxConsumptionValue = -1f;
            if (measurementsList == null)
                return maxConsumptionValue;

            for (ChartSingleMeasurement singleMeasurement : measurementsList) {
                if (singleMeasurement.getConsumption() != null && maxConsumptionValue < singleMeasurement.getConsumption()) {
                    maxConsumptionValue = singleMeasurement.getConsumption();
                }
            }

            return maxConsumptionValue;
        }
    }

    /**
     * One interval of the chart list, with its timestamp text, production and consumption totals
     * and breakdowns, and battery readings.
     */
    public static class ChartSingleMeasurement {

        @Expose
        @SerializedName("measurementTime")
        private String measurementTime;

        @Expose
        @SerializedName("production")
        private Float production;

        @Expose
        @SerializedName("productionSummary")
        private ProductionSingleMeasurement productionSummary;

        @Expose
        @SerializedName("consumption")
        private Float consumption;

        @Expose
        @SerializedName("consumptionSummary")
        private ConsumptionSingleMeasurement consumptionSummary;

        @Expose
        @SerializedName("batteryLevel")
        private Float batteryLevel;

        @Expose
        @SerializedName("chargingPower")
        private Float chargingPower;

        public String getMeasurementTime() {
            return measurementTime;
        }

        public ProductionSingleMeasurement getProductionSummary() {
            return productionSummary;
        }

        public ConsumptionSingleMeasurement getConsumptionSummary() {
            return consumptionSummary;
        }

        public Float getBatteryLevel() {
            return batteryLevel;
        }

        public Float getChargingPower() {
            return chargingPower;
        }

        /**
         * Battery data counts as present only through batteryLevel; an entry with chargingPower
         * but no batteryLevel is empty here.
         */
        public boolean isBatteryDataEmpty() {
            return batteryLevel == null;
        }

        public Float getProduction() {
            return production;
        }

        public Float getConsumption() {
            return consumption;
        }

        /**
         * Same rule as in the summary: the entry has production if it has a total or any non-null
         * grid, battery or home value.
         */
        public boolean isProductionDataEmpty() {
            return (production == null && (productionSummary == null || productionSummary.isEmpty()));
        }

        public boolean isConsumptionDataEmpty() {
            return (consumption == null && (consumptionSummary == null || consumptionSummary.isEmpty()));
        }

        /**
         * An entry is empty only when all three kinds of data are missing; getLatestDataEntry uses
         * this to find the last drawable interval.
         */
        public boolean isEmpty() {
            return isProductionDataEmpty() && isConsumptionDataEmpty() && isBatteryDataEmpty();
        }

        /**
         * Parses measurementTime as a UTC timestamp in yyyy-MM-dd'T'HH:mm:ss form and returns it
         * in a UTC calendar, or null when the text is null, empty or does not parse.
         * SimpleDateFormat.parse ignores any text after the seconds, such as a zone suffix. A new
         * formatter is built on each call, so calls share no formatter instance.
         */
        public GregorianCalendar getParsedDateTimeToGregorian() {
            if (TextUtils.isEmpty(measurementTime)) {
                return null;
            }
            GregorianCalendar parsedCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.getDefault());

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                // Without this the text would be read in the device's default zone and shifted by
                // its offset.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                parsedCalendar.setTimeInMillis(sdf.parse(measurementTime).getTime());
                return parsedCalendar;
            } catch (ParseException e) {
                return null;
            }
        }
    }

    /**
     * Splits produced energy into grid, battery and home, each with an optional whole-number
     * percentage.
     */
    public class ProductionSingleMeasurement {

        @Expose
        @SerializedName("productionToGrid")
        private Float productionToGrid;

        @Expose
        @SerializedName("productionToGridPercentage")
        private Integer productionToGridPercentage;

        @Expose
        @SerializedName("productionToBattery")
        private Float productionToBattery;

        @Expose
        @SerializedName("productionToBatteryPercentage")
        private Integer productionToBatteryPercentage;

        @Expose
        @SerializedName("productionToHome")
        private Float productionToHome;

        @Expose
        @SerializedName("productionToHomePercentage")
        private Integer productionToHomePercentage;


        @Expose
        @SerializedName("productionUnknown")
        private Float productionUnknown;

        public Float getProductionToGrid() {
            return productionToGrid;
        }

        public Float getProductionToBattery() {
            return productionToBattery;
        }

        public Float getProductionToHome() {
            return productionToHome;
        }

        public Float getProductionUnknown() {
            return productionUnknown;
        }

        public Integer getProductionToGridPercentage() {
            return productionToGridPercentage;
        }

        public Integer getProductionToBatteryPercentage() {
            return productionToBatteryPercentage;
        }

        public Integer getProductionToHomePercentage() {
            return productionToHomePercentage;
        }

        public boolean isEmpty() {
            // Only the three energy values count; productionUnknown and the percentages are
            // ignored, so an instance holding only those is empty.
            return productionToGrid == null && productionToBattery == null && productionToHome == null;
        }
    }

    /**
     * Splits consumed energy by source, grid, battery and solar, with percentages, plus an unknown
     * part and a reported self-consumption value and share.
     */
    public class ConsumptionSingleMeasurement {

        @Expose
        @SerializedName("consumptionFromGrid")
        private Float consumptionFromGrid;

        @Expose
        @SerializedName("consumptionFromGridPercentage")
        private Integer consumptionFromGridPercentage;

        @Expose
        @SerializedName("consumptionFromBattery")
        private Float consumptionFromBattery;

        @Expose
        @SerializedName("consumptionFromBatteryPercentage")
        private Integer consumptionFromBatteryPercentage;

        @Expose
        @SerializedName("consumptionFromSolar")
        private Float consumptionFromSolar;

        @Expose
        @SerializedName("consumptionFromSolarPercentage")
        private Integer consumptionFromSolarPercentage;

        @Expose
        @SerializedName("consumptionUnknown")
        private Float consumptionUnknown;

        @Expose
        @SerializedName("selfConsumption")
        private Float selfConsumption;

        @Expose
        @SerializedName("selfConsumptionPercentage")
        private Integer selfConsumptionPercentage;

        public Float getConsumptionFromGrid() {
            return consumptionFromGrid;
        }

        public Float getConsumptionFromSolar() {
            return consumptionFromSolar;
        }

        public Float getConsumptionFromBattery() {
            return consumptionFromBattery;
        }

        public Float getSelfConsumption() {
            return selfConsumption;
        }

        public Integer getConsumptionFromGridPercentage() {
            return consumptionFromGridPercentage;
        }

        public Integer getConsumptionFromSolarPercentage() {
            return consumptionFromSolarPercentage;
        }

        public Integer getConsumptionFromBatteryPercentage() {
            return consumptionFromBatteryPercentage;
        }

        public Integer getSelfConsumptionPercentage() {
            return selfConsumptionPercentage;
        }

        public Float getConsumptionUnknown() {
            return consumptionUnknown;
        }

        public boolean isEmpty() {
            // Only grid, solar and battery values count; consumptionUnknown, selfConsumption and
            // the percentages are ignored, so an instance holding only selfConsumption is still
            // empty.
            return consumptionFromGrid == null && consumptionFromSolar == null && consumptionFromBattery == null;
        }
    }
}
