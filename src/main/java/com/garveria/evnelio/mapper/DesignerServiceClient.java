package com.garveria.evnelio.mapper;

import com.garveria.evnelio.mapper.api.DesignerAPI;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServiceClientBase;
import com.evnelio.common.ui.activities.LoginActivity;

import okhttp3.HttpUrl;

/**
 * Client of the designer backend (DesignerAPI), a JSON API on its own server. Its URL is the one
 * saved under DESIGNER_SERVER_URL in the login screen's preferences; without one it is the root of
 * ServiceClient's server, as every environment serves both. SitesListActivity replaces it with the
 * Remote Config value through updateEnvironment and then calls initServiceEndpoints.
 */
public class DesignerServiceClient extends ServiceClientBase {

    /**
     * Preference key, in the same preferences as LoginActivity.SERVER_URL, of the designer URL.
     */
    public static final String DESIGNER_SERVER_URL = "designer_server_url";

    private static DesignerServiceClient instance;

    private DesignerAPI.DesignerService mDesignerService;

    public static synchronized DesignerServiceClient getInstance() {
        if (instance == null) {
            instance = new DesignerServiceClient();
        }
        return instance;
    }

    private DesignerServiceClient() {
        mSelectedEnvUrl = getSavedDesignerUrl();
    }

    private static String getSavedDesignerUrl() {
        String designerUrl = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences(LoginActivity.class.getName(), 0)
                .getString(DESIGNER_SERVER_URL, null);
        if (designerUrl != null) {
            return designerUrl;
        }
        ServiceClient serviceClient = ServiceClient.getInstance();
        if (serviceClient.getRetrofitJson() == null) {
            // Reads the saved monitoring server URL.
            serviceClient.initServiceEndpoints();
        }
        return HttpUrl.parse(serviceClient.mSelectedEnvUrl).newBuilder()
                .encodedPath("/")
                .build()
                .toString();
    }

    /**
     * Builds the clients again on mSelectedEnvUrl, which updateEnvironment may have changed, and
     * the designer service on them.
     */
    @Override
    public void initServiceEndpoints() {
        initRestAdapter(mSelectedEnvUrl);
        mDesignerService = mRetrofitJson.create(DesignerAPI.DesignerService.class);
    }

    public DesignerAPI.DesignerService getDesignerService() {
        if (mDesignerService == null) {
            initServiceEndpoints();
        }
        return mDesignerService;
    }
}
