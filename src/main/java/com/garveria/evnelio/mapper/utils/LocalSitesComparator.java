package com.garveria.evnelio.mapper.utils;

import com.garveria.evnelio.mapper.models.SolarSite;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Orders local sites by their map's last change, most recent first; sites without a date come
 * last.
 */
public class LocalSitesComparator implements Comparator<SolarSite> {

    @Override
    public int compare(SolarSite first, SolarSite second) {
        Calendar firstModified = first.getMapLastModified();
        Calendar secondModified = second.getMapLastModified();
        if (firstModified == null || secondModified == null) {
            return firstModified == null ? (secondModified == null ? 0 : 1) : -1;
        }
        return Long.compare(secondModified.getTimeInMillis(), firstModified.getTimeInMillis());
    }
}
