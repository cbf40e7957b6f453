package com.evnelio.common.models.response;

import java.util.GregorianCalendar;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * XML answer of SiteDataService.getEnergySpan: the first and last dates with energy data. The XML
 * client binds GregorianCalendar to DateFormatTransformer, which parses the two dates.
 */
@Root(strict = false)
public class EnergySpanResponse {

    @Element(name = "startDate", required = false)
    private GregorianCalendar startDate;

    @Element(name = "endDate", required = false)
    private GregorianCalendar endDate;

    /**
     * Null when the element is missing.
     */
    public GregorianCalendar getStartDate() {
        return startDate;
    }

    /**
     * Null when the element is missing.
     */
    public GregorianCalendar getEndDate() {
        return endDate;
    }
}
