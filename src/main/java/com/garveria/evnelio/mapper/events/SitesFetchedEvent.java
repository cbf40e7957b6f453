package com.garveria.evnelio.mapper.events;

import com.garveria.evnelio.mapper.models.SolarSite;

import java.util.List;

/**
 * One page of sites from the server: either a page of a search for searchText starting at offset,
 * or the remote status of the local sites.
 */
public class SitesFetchedEvent {
    private final List<SolarSite> mSolarSites;
    private final int mTotalNumberOfSites;
    private final int mOffset;
    private final String mSearchText;
    private final boolean mFromSearch;
    private final boolean mLocalSitesStatus;

    public SitesFetchedEvent(List<SolarSite> solarSites, int totalNumberOfSites, int offset, String searchText,
                             boolean fromSearch, boolean localSitesStatus) {
        mSolarSites = solarSites;
        mTotalNumberOfSites = totalNumberOfSites;
        mOffset = offset;
        mSearchText = searchText;
        mFromSearch = fromSearch;
        mLocalSitesStatus = localSitesStatus;
    }

    public List<SolarSite> getSolarSites() {
        return mSolarSites;
    }

    public int getTotalNumberOfSites() {
        return mTotalNumberOfSites;
    }

    public int getOffset() {
        return mOffset;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public boolean isFromSearch() {
        return mFromSearch;
    }

    public boolean isLocalSitesStatus() {
        return mLocalSitesStatus;
    }
}
