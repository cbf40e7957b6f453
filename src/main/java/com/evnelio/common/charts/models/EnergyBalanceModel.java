/*
 * Turns one measurements response into the numbers and unit labels for an energy balance chart:
 * production totals split into to-battery, to-grid and to-home, and consumption totals split into
 * from-battery, from-grid and from-solar. The model holds one response, and every getter reads its
 * summary at call time, so a setMeasurementsResponse call changes all later results. A missing
 * response, summary or field gives 0 from the float getters, null from the percentage getters and
 * "Wh" from the per-side unit getters. Normalized values divide each part by a base that
 * PowerUtils derives from the matching side's total, and the matching unit getters label them from
 * that same total. dataIsValid and the isGot* checks tell callers what is present before they
 * draw.
 */
package com.evnelio.common.charts.models;

import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.PowerUtils;

/**
 * Energy Balance Chart Model
 */
public class EnergyBalanceModel {
    private static final String KWH = "kwh";
    private static final String MWH = "MWh";
    private static final String GWH = "GWh";

    /**
     * The single source of every value; nothing is cached, so replacing it through the setter
     * changes all later getter results.
     */
    private MeasurementsResponse measurementsResponse;
    /**
     * Stored boxed, so the setter can make it null while the constructor always stores a true or
     * false value.
     */
    private Boolean hasBattery;

    /**
     * The response may be null; every getter except isGotData checks for that before reading the
     * summary.
     */
    public EnergyBalanceModel(MeasurementsResponse measurementsResponse, boolean hasBattery) {
        this.measurementsResponse = measurementsResponse;
        this.hasBattery = hasBattery;
    }

    public MeasurementsResponse getMeasurementsResponse() {
        return measurementsResponse;
    }

    public void setMeasurementsResponse(MeasurementsResponse measurementsResponse) {
        this.measurementsResponse = measurementsResponse;
    }

    /**
     * Returns the boxed flag as stored, so it is null after setHasBattery(null).
     */
    public Boolean hasBattery() {
        return hasBattery;
    }

    public void setHasBattery(Boolean hasBattery) {
        this.hasBattery = hasBattery;
    }

    // Energy Balance Functions
    public boolean dataIsValid() {
        // Checked first because allValuesZero also covers a null response or summary, so the later
        // branches only see a response with a summary.
        if (allValuesZero()) {
            return false;
        } else if (measurementsResponse == null) {
            return false;
        } else if (measurementsResponse.getSummary() == null) {
            return false;
        } else if (measurementsResponse.getSummary().getProduction() == null && measurementsResponse.getSummary().getConsumption() == null) {
            return false;
        }

        return true;
    }

    /**
     * Counts only values strictly above zero, so negative or null entries count as empty, and a
     * missing consumption or production sub-summary makes the whole response count as empty even
     * if a total is positive.
     */
    private boolean allValuesZero() {
        if (measurementsResponse == null) {
            return true;
        }
        // Top Global checks
        if (measurementsResponse.getSummary() == null) {
            return true;
        } else if (measurementsResponse.getSummary().getConsumptionSummary() == null) {
            return true;
        } else if (measurementsResponse.getSummary().getProductionSummary() == null) {
            // One positive value among the two totals and six breakdown fields is enough to return
            // false. Example: consumption 0, consumptionFromGrid 0, production 1200 gives false.
            return true;
        } else if ((measurementsResponse.getSummary().getConsumption() != null && measurementsResponse.getSummary().getConsumption() > 0) ||
                (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() != null && measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() > 0) ||
                (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() != null && measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() > 0) ||
                (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() != null && measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() > 0) ||
                (measurementsResponse.getSummary().getProduction() != null && measurementsResponse.getSummary().getProduction() > 0) ||
                (measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() != null && measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() > 0) ||
                (measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() != null && measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() > 0) ||
                (measurementsResponse.getSummary().getProductionSummary().getProductionToHome() != null && measurementsResponse.getSummary().getProductionSummary().getProductionToHome() > 0)) {
            return false;
        }

        return true;
    }

    /**
     * Picks one unit for the whole chart from the largest value across both sides, so production
     * and consumption bars can share a scale. Example: consumption 1200, consumptionFromGrid 800,
     * production 3500 and productionToHome 2000 give max 3500, which goes to
     * PowerUtils.getEnergyProductionUnit.
     */
    public String getGlobalUnit() {
        // Get max value
        float max = 0;

        // Returned before any field is read, so a missing summary never reaches PowerUtils.
        if (measurementsResponse == null || measurementsResponse.getSummary() == null) {
            // Return wh as default base unit
            return "Wh";
        }

        // Consumption
        if (measurementsResponse.getSummary().getConsumptionSummary() != null) {
            // Main consumption
            float globalConsumption = 0;
            // Each null field is treated as 0 so Math.max keeps the largest value that is present.
            if (measurementsResponse.getSummary().getConsumption() != null) {
                globalConsumption = measurementsResponse.getSummary().getConsumption();
            }

            // Consumption from battery
            float consumptionFromBattery = 0;
            if (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() != null) {
                consumptionFromBattery = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery();
            }

            // Consumption from grid
            float consumptionFromGrid = 0;
            if (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() != null) {
                consumptionFromGrid = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid();
            }

            // Consumption from solar
            float consumptionFromSolar = 0;
            if (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() != null) {
                consumptionFromSolar = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar();
            }

            // Consumption extract max
            max = Math.max(max, globalConsumption);
            max = Math.max(max, consumptionFromBattery);
            max = Math.max(max, consumptionFromGrid);
            max = Math.max(max, consumptionFromSolar);
        }

        // Production
        if (measurementsResponse.getSummary().getProductionSummary() != null) {
            // Main production
            float globalProduction = 0;
            if (measurementsResponse.getSummary().getProduction() != null) {
                globalProduction = measurementsResponse.getSummary().getProduction();
            }

            // Production to battery
            float productionFromBattery = 0;
            if (measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() != null) {
                productionFromBattery = measurementsResponse.getSummary().getProductionSummary().getProductionToBattery();
            }

            // Production to grid
            float productionFromGrid = 0;
            if (measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() != null) {
                productionFromGrid = measurementsResponse.getSummary().getProductionSummary().getProductionToGrid();
            }

            // Production to home
            float productionFromHome = 0;
            if (measurementsResponse.getSummary().getProductionSummary().getProductionToHome() != null) {
                productionFromHome = measurementsResponse.getSummary().getProductionSummary().getProductionToHome();
            }

            // Production extract max
            max = Math.max(max, globalProduction);
            max = Math.max(max, productionFromBattery);
            max = Math.max(max, productionFromGrid);
            max = Math.max(max, productionFromHome);
        }

        // The second argument is the same false passed in every PowerUtils call in this class.
        return PowerUtils.getEnergyProductionUnit(max, false);
    }

    /**
     * With false, returns the raw production total, or 0 when response, summary or total is null.
     * With true, divides the total by the base PowerUtils gives for that same total. Example:
     * production 4000 and a base B give 4000 / B.
     */
    public float getProduction(boolean normalizedToGlobalUnits) {
        float result = 0f;
        if (measurementsResponse != null && measurementsResponse.getSummary() != null) {
            // Returns value in watts or watt-hours
            if (normalizedToGlobalUnits) {
                float value = 0;

                // Production
                if (measurementsResponse.getSummary().getProduction() != null) {
                    value = measurementsResponse.getSummary().getProduction();
                }

                // Max base of production
                float maxBaseGlobal = PowerUtils.getEnergyProductionMaxBase(getProduction(false), false);

                // Return value with normalized base
                result = value / maxBaseGlobal;
            } else {
                // Production
                if (measurementsResponse.getSummary().getProduction() != null) {
                    result = measurementsResponse.getSummary().getProduction();
                }
            }
        }

        return result;
    }

    /**
     * Labels every normalized production value; the three production breakdown unit getters return
     * this, so a part is shown in the unit of the total rather than of its own size.
     */
    public String getProductionNormalizedUnit() {
        if (measurementsResponse == null ||
                measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getProduction() == null) {
            // Return wh as default base unit
            return "Wh";
        }

        // Get the representation unit of the production
        return PowerUtils.getEnergyProductionUnit(measurementsResponse.getSummary().getProduction(), false);
    }

    /**
     * Unlike getProduction, returns 0 when the production sub-summary is missing, even if the
     * summary exists.
     */
    public float getProductionToBattery(boolean normalizedToGlobalUnits) {
        float result = 0f;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getProductionSummary() != null) {
            // Returns value in watts or watt-hours
            if (normalizedToGlobalUnits) {
                float value = 0;

                // Production to battery
                if (measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() != null) {
                    value = measurementsResponse.getSummary().getProductionSummary().getProductionToBattery();
                }

                // Max base of production
                float maxBaseGlobal = PowerUtils.getEnergyProductionMaxBase(getProduction(false), false);

                // Return value with normalized base
                result = value / maxBaseGlobal;
            } else {
                // Production to battery
                if (measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() != null) {
                    result = measurementsResponse.getSummary().getProductionSummary().getProductionToBattery();
                }
            }
        }

        return result;
    }

    /**
     * Same label as the total, matching the total-based divisor in getProductionToBattery(true).
     */
    public String getProductionToBatteryNormalizedUnit() {
        return getProductionNormalizedUnit();
    }

    /**
     * Passes the response's percentage through unchanged; null when the response, summary or
     * production sub-summary is missing.
     */
    public Integer getProductionToBatteryPercentage() {
        Integer result = null;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getProductionSummary() != null) {
            result = measurementsResponse.getSummary().getProductionSummary().getProductionToBatteryPercentage();
        }
        return result;
    }

    /**
     * Same pattern as getProductionToBattery: 0 when anything on the path is null, and a divisor
     * taken from total production when normalized.
     */
    public float getProductionToGrid(boolean normalizedToGlobalUnits) {
        float result = 0f;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getProductionSummary() != null) {
            // Returns value in watts or watt-hours
            if (normalizedToGlobalUnits) {
                float value = 0;

                // Production to grid
                if (measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() != null) {
                    value = measurementsResponse.getSummary().getProductionSummary().getProductionToGrid();
                }

                // Max base of production
                float maxBaseGlobal = PowerUtils.getEnergyProductionMaxBase(getProduction(false), false);

                // Return value with normalized base
                result = value / maxBaseGlobal;
            } else {
                // Production to grid
                if (measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() != null) {
                    result = measurementsResponse.getSummary().getProductionSummary().getProductionToGrid();
                }
            }
        }

        return result;
    }

    public String getProductionToGridNormalizedUnit() {
        return getProductionNormalizedUnit();
    }

    /**
     * Reads the percentage from the response rather than computing it from the grid and total
     * values.
     */
    public Integer getProductionToGridPercentage() {
        Integer result = null;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getProductionSummary() != null) {
            result = measurementsResponse.getSummary().getProductionSummary().getProductionToGridPercentage();
        }
        return result;
    }

    /**
     * Same pattern as the other production parts; normalized output uses the production total's
     * base.
     */
    public float getProductionToHome(boolean normalizedToGlobalUnits) {
        float result = 0f;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getProductionSummary() != null) {
            // Returns value in watts or watt-hours
            if (normalizedToGlobalUnits) {
                float value = 0;

                // Production to home
                if (measurementsResponse.getSummary().getProductionSummary().getProductionToHome() != null) {
                    value = measurementsResponse.getSummary().getProductionSummary().getProductionToHome();
                }

                // Max base of production
                float maxBaseGlobal = PowerUtils.getEnergyProductionMaxBase(getProduction(false), false);

                // Return value with normalized base
                result = value / maxBaseGlobal;
            } else {
                // Production to home
                if (measurementsResponse.getSummary().getProductionSummary().getProductionToHome() != null) {
                    result = measurementsResponse.getSummary().getProductionSummary().getProductionToHome();
                }
            }
        }

        return result;
    }

    public String getProductionToHomeNormalizedUnit() {
        return getProductionNormalizedUnit();
    }

    /**
     * Null when any level of the path is missing, so callers must handle null rather than 0.
     */
    public Integer getProductionToHomePercentage() {
        Integer result = null;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getProductionSummary() != null) {
            result = measurementsResponse.getSummary().getProductionSummary().getProductionToHomePercentage();
        }
        return result;
    }

    /**
     * Consumption counterpart of getProduction: raw total, or total divided by the base PowerUtils
     * gives for that total. Only the summary is required, not the consumption sub-summary.
     */
    public float getConsumption(boolean normalizedToGlobalUnits) {
        float result = 0f;
        if (measurementsResponse != null && measurementsResponse.getSummary() != null) {
            // Returns value in watts or watt-hours
            if (normalizedToGlobalUnits) {
                float value = 0;

                // Consumption
                if (measurementsResponse.getSummary().getConsumption() != null) {
                    value = measurementsResponse.getSummary().getConsumption();
                }

                // Max base of consumption
                float maxBaseGlobal = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);

                // Return value with normalized base
                result = value / maxBaseGlobal;
            } else {
                // Consumption
                if (measurementsResponse.getSummary().getConsumption() != null) {
                    result = measurementsResponse.getSummary().getConsumption();
                }
            }
        }

        return result;
    }

    /**
     * Labels every normalized consumption value; all consumption breakdown unit getters, including
     * self consumption, return this one.
     */
    public String getConsumptionNormalizedUnit() {
        if (measurementsResponse == null ||
                measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getConsumption() == null) {
            // Return wh as default base unit
            return "Wh";
        }

        // Get the representation unit of the consumption
        return PowerUtils.getEnergyProductionUnit(measurementsResponse.getSummary().getConsumption(), false);
    }

    /**
     * 0 when the consumption sub-summary is missing; when normalized, divides by the base from
     * total consumption. Example: consumptionFromBattery 300 with consumption 2400 gives 300 /
     * base(2400).
     */
    public float getConsumptionFromBattery(boolean normalizedToGlobalUnits) {
        float result = 0f;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getConsumptionSummary() != null) {
            // Returns value in watts or watt-hours
            if (normalizedToGlobalUnits) {
                float value = 0;

                // Consumption from battery
                if (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() != null) {
                    value = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery();
                }

                // Max base of consumption
                float maxBaseGlobal = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);

                // Return value with normalized base
                result = value / maxBaseGlobal;
            } else {
                // Consumption from battery
                if (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() != null) {
                    result = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery();
                }
            }
        }

        return result;
    }

    public String getConsumptionFromBatteryNormalizedUnit() {
        return getConsumptionNormalizedUnit();
    }

    /**
     * Passes the response's percentage through; getSelfConsumptionPercentage also reads it when
     * the response gives no self consumption.
     */
    public Integer getConsumptionFromBatteryPercentage() {
        Integer result = null;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getConsumptionSummary() != null) {
            result = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBatteryPercentage();
        }
        return result;
    }

    /**
     * Same pattern as the other consumption parts; the divisor uses total consumption, so grid,
     * battery and solar share one scale.
     */
    public float getConsumptionFromGrid(boolean normalizedToGlobalUnits) {
        float result = 0f;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getConsumptionSummary() != null) {
            // Returns value in watts or watt-hours
            if (normalizedToGlobalUnits) {
                float value = 0;

                // Consumption from grid
                if (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() != null) {
                    value = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid();
                }

                // Max base of consumption
                float maxBaseGlobal = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);

                // Return value with normalized base
                result = value / maxBaseGlobal;
            } else {
                // Consumption from grid
                if (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() != null) {
                    result = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid();
                }
            }
        }

        return result;
    }

    public String getConsumptionFromGridNormalizedUnit() {
        return getConsumptionNormalizedUnit();
    }

    /**
     * Null when the response, summary or consumption sub-summary is missing.
     */
    public Integer getConsumptionFromGridPercentage() {
        Integer result = null;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getConsumptionSummary() != null) {
            result = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGridPercentage();
        }
        return result;
    }

    /**
     * Also used by getSelfConsumption as one of the two addends when the response gives no self
     * consumption.
     */
    public float getConsumptionFromSolar(boolean normalizedToGlobalUnits) {
        float result = 0f;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getConsumptionSummary() != null) {
            // Returns value in watts or watt-hours
            if (normalizedToGlobalUnits) {
                float value = 0;

                // Consumption from solar
                if (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() != null) {
                    value = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar();
                }

                // Max base of consumption
                float maxBaseGlobal = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);

                // Return value with normalized base
                result = value / maxBaseGlobal;
            } else {
                // Consumption from solar
                if (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() != null) {
                    result = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar();
                }
            }
        }
        return result;
    }

    public String getConsumptionFromSolarNormalizedUnit() {
        return getConsumptionNormalizedUnit();
    }

    /**
     * Null on any missing level; getSelfConsumptionPercentage adds it to the battery percentage.
     */
    public Integer getConsumptionFromSolarPercentage() {
        Integer result = null;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getConsumptionSummary() != null) {
            result = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolarPercentage();
        }
        return result;
    }

    /**
     * Uses the response's own selfConsumption when isSelfConsumptionValid says so; otherwise adds
     * solar and battery consumption. Either way the normalized form divides by the consumption
     * total's base, matching getSelfConsumptionNormalizedUnit.
     */
    public float getSelfConsumption(boolean normalizedToGlobalUnits) {
        float result = 0f;
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getConsumptionSummary() != null) {

            // The check is on the whole response, so a valid flag with a null selfConsumption
            // field still takes this branch and returns 0.
            if (isSelfConsumptionValid()) { // if response has selfConsumption value, working with that
                // Returns value in watts or watt-hours
                if (normalizedToGlobalUnits) {
                    float value = 0;

                    // Consumption self consumption
                    if (measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumption() != null) {
                        value = measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumption();
                    }

                    // Max base of consumption
                    float maxBaseGlobal = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);

                    // Return value with normalized base
                    result = value / maxBaseGlobal;
                } else {
                    // Consumption self consumption
                    if (measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumption() != null) {
                        result = measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumption();
                    }
                }
            } else { // otherwise, calculating based on solar & battery consumptions
                // Both calls pass false so the sum is in raw units before one division. Example:
                // solar 2000 and battery 500 give 2500, then 2500 / base(consumption) when
                // normalized.
                float consumptionFromSolar = getConsumptionFromSolar(false);
                float consumptionFromBattery = getConsumptionFromBattery(false);
                result = consumptionFromSolar + consumptionFromBattery;

                if (normalizedToGlobalUnits) {
                    result = result / PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);
                }
            }
        } else {
            // Keeps the 0 default when the consumption sub-summary is missing, so the derived sum
            // is never tried.
            result = 0f;
        }
        return result;
    }

    public String getSelfConsumptionNormalizedUnit() {
        return getConsumptionNormalizedUnit();
    }

    /**
     * With a valid self consumption, returns the response's percentage; otherwise adds the solar
     * and battery percentages. Example: solar 60 and battery 15 give 75; only solar 60 present
     * gives 60; both null gives null.
     */
    public Integer getSelfConsumptionPercentage() {
        if (measurementsResponse != null &&
                measurementsResponse.getSummary() != null && measurementsResponse.getSummary().getConsumptionSummary() != null) {

            if (isSelfConsumptionValid()) {

                // The sub-summary was already checked above, so this ternary always takes its
                // first branch.
                return measurementsResponse.getSummary().getConsumptionSummary() != null ?
                        measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumptionPercentage() : null;

            } else {
                Integer consumptionFromSolarPercentage = measurementsResponse.getSummary().getConsumptionSummary() != null ?
                        measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolarPercentage() : null;

                Integer consumptionFromBatteryPercentage = measurementsResponse.getSummary().getConsumptionSummary() != null ?
                        measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBatteryPercentage() : null;

                // A missing percentage is left out of the sum instead of making the whole result
                // null, unless both are missing.
                if (consumptionFromSolarPercentage != null && consumptionFromBatteryPercentage != null) {
                    return consumptionFromSolarPercentage + consumptionFromBatteryPercentage;
                } else if (consumptionFromSolarPercentage != null && consumptionFromBatteryPercentage == null) {
                    return consumptionFromSolarPercentage;
                } else if (consumptionFromSolarPercentage == null && consumptionFromBatteryPercentage != null) {
                    return consumptionFromBatteryPercentage;
                }

                return null;
            }
        }
        // Reached when the response, summary or consumption sub-summary is missing.
        return null;
    }

    /**
     * True only when the specific field and every object on its path are non-null; a value of 0
     * still counts as present, unlike allValuesZero. Any other enum value returns false.
     */
    public boolean isGotData(ChartDataEnum chartData) {
        // Reads measurementsResponse without a null check, so it expects a response to be set.
        switch (chartData) {
            case PRODUCTION:
                return !(measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getProduction() == null);
            case PRODUCTION_TO_GRID:
                return !(measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getProductionSummary() == null ||
                        measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() == null);
            case PRODUCTION_TO_BATTERY:
                return !(measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getProductionSummary() == null ||
                        measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() == null);
            case PRODUCTION_TO_HOME:
                return !(measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getProductionSummary() == null ||
                        measurementsResponse.getSummary().getProductionSummary().getProductionToHome() == null);
            case CONSUMPTION:
                return !(measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getConsumption() == null);
            case CONSUMPTION_FROM_GRID:
                return !(measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getConsumptionSummary() == null ||
                        measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() == null);
            case CONSUMPTION_FROM_BATTERY:
                return !(measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getConsumptionSummary() == null ||
                        measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() == null);
            case CONSUMPTION_FROM_SOLAR:
                return !(measurementsResponse.getSummary() == null || measurementsResponse.getSummary().getConsumptionSummary() == null ||
                        measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() == null);
            default:
                return false;
        }
    }

    /**
     * True only when all three production parts are present; one missing part makes the whole
     * breakdown count as absent.
     */
    public boolean isGotProductionBreakdownData() {
        return isGotData(ChartDataEnum.PRODUCTION_TO_GRID) &&
                isGotData(ChartDataEnum.PRODUCTION_TO_BATTERY) &&
                isGotData(ChartDataEnum.PRODUCTION_TO_HOME);
    }

    /**
     * True only when grid, battery and solar consumption are all present.
     */
    public boolean isGotConsumptionBreakdownData() {
        return isGotData(ChartDataEnum.CONSUMPTION_FROM_GRID) &&
                isGotData(ChartDataEnum.CONSUMPTION_FROM_BATTERY) &&
                isGotData(ChartDataEnum.CONSUMPTION_FROM_SOLAR);
    }

    /**
     * Delegates to the response and gives false when no response is set; getSelfConsumption and
     * getSelfConsumptionPercentage use it to choose between the reported value and the
     * solar-plus-battery value.
     */
    public boolean isSelfConsumptionValid() {
        return measurementsResponse != null ? measurementsResponse.isSummarySelfConsumptionValid() : false;
    }
}
