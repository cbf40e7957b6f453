package com.garveria.evnelio.mapper.managers;

import android.app.Activity;

import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.events.RequestResultEvent;
import com.garveria.evnelio.mapper.models.CreateSite;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.UpdateSite;
import com.evnelio.common.utils.D;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates and updates sites on the server. Each answer is posted as a sticky RequestResultEvent
 * tagged "SiteDataService.createSite" or "SiteDataService.updateSite": the site the server returns
 * as its result, an unsuccessful response as its error, or isFailure when no response came.
 * These calls are not retried, since a retried create could make the site twice.
 */
public class SolarSiteSyncHelper {

    public static final String TAG_CREATE_SITE = "SiteDataService.createSite";
    public static final String TAG_UPDATE_SITE = "SiteDataService.updateSite";

    /**
     * @param localSite a site that so far exists only on this device (its map may be open); once
     *                  the server has created the site, its local row is linked to the new site id
     */
    public static void createSolarSite(CreateSite createSite, final Activity activity, final SolarSite localSite) {
        LocalServiceClient.getInstance().getMapperSiteDataService().createSite(createSite)
                .enqueue(new Callback<SolarSite>() {
                    @Override
                    public void onResponse(Call<SolarSite> call, Response<SolarSite> response) {
                        SolarSite createdSite = response.body();
                        if (response.isSuccessful() && createdSite != null && localSite != null) {
                            localSite.setSiteId(createdSite.getSiteId());
                            localSite.update(activity.getApplicationContext());
                        }
                        postResult(TAG_CREATE_SITE, response);
                    }

                    @Override
                    public void onFailure(Call<SolarSite> call, Throwable t) {
                        postFailure(TAG_CREATE_SITE, t);
                    }
                });
    }

    public static void updateSolarSite(String siteId, UpdateSite updateSite) {
        LocalServiceClient.getInstance().getMapperSiteDataService().updateSite(siteId, updateSite)
                .enqueue(new Callback<SolarSite>() {
                    @Override
                    public void onResponse(Call<SolarSite> call, Response<SolarSite> response) {
                        postResult(TAG_UPDATE_SITE, response);
                    }

                    @Override
                    public void onFailure(Call<SolarSite> call, Throwable t) {
                        postFailure(TAG_UPDATE_SITE, t);
                    }
                });
    }

    private static void postResult(String tag, Response<SolarSite> response) {
        RequestResultEvent event;
        if (response.isSuccessful() && response.body() != null) {
            event = new RequestResultEvent(tag, null);
            event.setResult(response.body());
        } else {
            D.m(tag + " - failed, code " + response.code());
            event = new RequestResultEvent(tag, response);
        }
        EventBus.getDefault().postSticky(event);
    }

    private static void postFailure(String tag, Throwable t) {
        D.m(tag + " - failed: " + t.getMessage());
        RequestResultEvent event = new RequestResultEvent(tag, null);
        event.setFailure(true);
        EventBus.getDefault().postSticky(event);
    }
}
