package com.garveria.evnelio.mapper.models;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One page of the site list: the sites of the page, each a siteDetails element, and the total
 * number of sites on the server. A page without sites gives an empty list.
 */
@Root(name = "sitesList", strict = false)
public class SiteListResult {
    @Element(name = "total", required = false)
    private int total;
    @ElementList(inline = true, entry = "siteDetails", required = false)
    private List<SolarSite> solarSites = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public List<SolarSite> getSolarSites() {
        return solarSites;
    }
}
