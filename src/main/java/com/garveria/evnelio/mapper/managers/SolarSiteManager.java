package com.garveria.evnelio.mapper.managers;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;

import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.events.RequestErrorEvent;
import com.garveria.evnelio.mapper.events.SitesFetchedEvent;
import com.garveria.evnelio.mapper.models.SiteListResult;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.utils.D;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the site list's local and remote sites in memory (the list rebuilds them from the database
 * on every load) and asks the server for search results and for the remote status of local sites.
 * The answers are posted as SitesFetchedEvent, failures as RequestErrorEvent.
 */
public class SolarSiteManager {

    /**
     * Sites per page of search results.
     */
    private static final int SEARCH_PAGE_SIZE = 30;

    private static SolarSiteManager instance;

    private final List<SolarSite> mLocalSites = new ArrayList<>();
    private final List<SolarSite> mRemoteSites = new ArrayList<>();

    public static synchronized SolarSiteManager getInstance() {
        if (instance == null) {
            instance = new SolarSiteManager();
        }
        return instance;
    }

    public List<SolarSite> getLocalSites() {
        return mLocalSites;
    }

    public List<SolarSite> getRemoteSites() {
        return mRemoteSites;
    }

    public void addLocalSolarSite(SolarSite solarSite) {
        mLocalSites.add(solarSite);
    }

    public void addRemoteSolarSite(SolarSite solarSite) {
        mRemoteSites.add(solarSite);
    }

    /**
     * @param id the site's row id in the sites table
     * @return the local site with that row id, or null
     */
    public SolarSite getLocalSiteByInternalId(long id) {
        for (SolarSite solarSite : mLocalSites) {
            if (solarSite.getId() == id) {
                return solarSite;
            }
        }
        return null;
    }

    /**
     * Asks the server for the page of sites matching searchText that starts at offset. The sites
     * are not stored; they come back in a SitesFetchedEvent marked as a search for searchText.
     */
    public void performSiteSearch(final String searchText, final int offset) {
        Call<SiteListResult> call = LocalServiceClient.getInstance().getMapperSiteDataService()
                .getSiteList(SEARCH_PAGE_SIZE, offset, searchText, null, null, null, null);
        APIHelper.enqueueWithRetry(call, new Callback<SiteListResult>() {
            @Override
            public void onResponse(Call<SiteListResult> call, Response<SiteListResult> response) {
                SiteListResult result = response.body();
                if (!response.isSuccessful() || result == null) {
                    D.m("performSiteSearch - search failed, code " + response.code());
                    EventBus.getDefault().post(new RequestErrorEvent());
                    return;
                }
                for (SolarSite site : result.getSolarSites()) {
                    site.setLocal(false);
                }
                EventBus.getDefault().post(new SitesFetchedEvent(result.getSolarSites(), result.getTotal(), offset,
                        searchText, true, false));
            }

            @Override
            public void onFailure(Call<SiteListResult> call, Throwable t) {
                D.m("performSiteSearch - search failed: " + t.getMessage());
                EventBus.getDefault().post(new RequestErrorEvent());
            }
        });
    }

    /**
     * Fetches the server's state of the given sites and writes their draft and published dates
     * into the local rows of the same site ids, so that the list can show where the server holds
     * a newer map. Then a SitesFetchedEvent marked as local sites' status is posted.
     *
     * @param siteIds monitoring site ids of local sites
     */
    public static void getLocalSitesRemoteStatus(final Activity activity, ArrayList<String> siteIds) {
        Call<SiteListResult> call = LocalServiceClient.getInstance().getMapperSiteDataService()
                .getSiteList(siteIds.size(), 0, null, null, null, null, TextUtils.join(",", siteIds));
        APIHelper.enqueueWithRetry(call, new Callback<SiteListResult>() {
            @Override
            public void onResponse(Call<SiteListResult> call, Response<SiteListResult> response) {
                SiteListResult result = response.body();
                if (!response.isSuccessful() || result == null) {
                    D.m("getLocalSitesRemoteStatus - failed, code " + response.code());
                    EventBus.getDefault().post(new RequestErrorEvent());
                    return;
                }
                for (SolarSite remoteSite : result.getSolarSites()) {
                    ContentValues values = new ContentValues();
                    values.put(SolarSite.TableColumns.LAST_MODIFIED_DRAFT,
                            remoteSite.getLastModifiedDraft() != null ? remoteSite.getLastModifiedDraft().getTimeInMillis() : 0L);
                    values.put(SolarSite.TableColumns.LAST_MODIFIED_PUBLISHED,
                            remoteSite.getLastModifiedPublished() != null ? remoteSite.getLastModifiedPublished().getTimeInMillis() : 0L);
                    DBHelper.getDatabase(activity).update(SolarSite.TABLE_NAME, values,
                            SolarSite.TableColumns.IS_LOCAL + " = 1 AND " + SolarSite.TableColumns.SITE_ID + " = ?",
                            new String[]{remoteSite.getSiteId()});
                }
                EventBus.getDefault().post(new SitesFetchedEvent(result.getSolarSites(), result.getTotal(), 0,
                        null, false, true));
            }

            @Override
            public void onFailure(Call<SiteListResult> call, Throwable t) {
                D.m("getLocalSitesRemoteStatus - failed: " + t.getMessage());
                EventBus.getDefault().post(new RequestErrorEvent());
            }
        });
    }
}
