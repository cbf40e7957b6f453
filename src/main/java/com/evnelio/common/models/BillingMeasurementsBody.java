package com.evnelio.common.models;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Query values of ChartsService.getBillingMeasurements, taken from a BillingCycleData: the billing
 * state as the cycle type, the chunk size as the duration, and the billing period start as a GMT
 * "yyyy-MM-dd" date. The billing data must have a start period date.
 */
public class BillingMeasurementsBody {

    private final String billingCycleType;
    private final int duration;
    private final String startDate;

    public BillingMeasurementsBody(BillingCycleData billingCycleData) {
        this.billingCycleType = billingCycleData.getBillingState();
        this.duration = billingCycleData.getChunkSize();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.startDate = format.format(billingCycleData.getStartPeriodDate().getTime());
    }

    public String getBillingCycleType() {
        return billingCycleType;
    }

    public int getDuration() {
        return duration;
    }

    public String getStartDate() {
        return startDate;
    }
}
