package com.garveria.evnelio.mapper.managers;

import android.content.Context;
import android.text.TextUtils;

import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.google.gson.Gson;

/**
 * Keeps on the device the designer site of each monitoring site whose map was opened, so that it
 * is known without a connection (editing the site, deleting its local copy and images).
 */
public class OfflineManager {

    private static final String SP_DESIGNER_SITES = "sp_designer_sites";

    private static OfflineManager instance;

    private final Gson mGson = new Gson();

    public static synchronized OfflineManager getInstance() {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    /**
     * Stores the designer site of a monitoring site, replacing the one stored before. To be called
     * when the designer answers with it (MapManager, opening a site's map).
     */
    public void SaveDesignerIdByMonitorId(Context context, String monitorId, DesignerSiteData designerSiteData) {
        context.getSharedPreferences(SP_DESIGNER_SITES, Context.MODE_PRIVATE).edit()
                .putString(monitorId, mGson.toJson(designerSiteData))
                .apply();
    }

    /**
     * @return the stored designer site of the monitoring site, or null when the site has no
     * monitoring id or none was stored for it
     */
    public DesignerSiteData GetDesignerIdByMonitorId(Context context, String monitorId) {
        if (TextUtils.isEmpty(monitorId)) {
            return null;
        }
        String json = context.getSharedPreferences(SP_DESIGNER_SITES, Context.MODE_PRIVATE).getString(monitorId, null);
        if (json == null) {
            return null;
        }
        return mGson.fromJson(json, DesignerSiteData.class);
    }
}
