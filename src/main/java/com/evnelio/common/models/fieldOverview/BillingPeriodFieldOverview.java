package com.evnelio.common.models.fieldOverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A site's billing period: the billing cycle ("calendarMonths", "rollingMonths" or a day-based
 * one), its length and its start time in millis. BillingCycleActivity sends it to
 * SiteJsonDataService.saveBillingPeriodDetails; the chart controllers turn it into BillingCycleData.
 */
public class BillingPeriodFieldOverview {

    @SerializedName("billingCycle")
    @Expose
    private String billingCycle;

    @SerializedName("duration")
    @Expose
    private Integer duration;

    @SerializedName("startDate")
    @Expose
    private Long startDate;

    public BillingPeriodFieldOverview(String billingCycle, int duration, long startDate) {
        this.billingCycle = billingCycle;
        this.duration = duration;
        this.startDate = startDate;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public Integer getDuration() {
        return duration;
    }

    public Long getStartDate() {
        return startDate;
    }
}
