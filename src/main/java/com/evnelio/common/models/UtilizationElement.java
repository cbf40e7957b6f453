package com.evnelio.common.models;

/**
 * One utilization measure of the legacy dashboard chart JSON: a value with its unit and its
 * percentage, where -1 marks a missing percentage. The unknown production and consumption
 * measures carry only a percentage, and their value and unit stay null.
 */
public class UtilizationElement {

    private Float value;
    private String unit;
    private Float percentage;

    public UtilizationElement(Float value, String unit, Float percentage) {
        this.value = value;
        this.unit = unit;
        this.percentage = percentage;
    }

    public UtilizationElement(float percentage) {
        this.percentage = percentage;
    }

    public Float getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public Float getPercentage() {
        return percentage;
    }
}
