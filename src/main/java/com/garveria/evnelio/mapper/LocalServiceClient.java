package com.garveria.evnelio.mapper;

import com.garveria.evnelio.mapper.api.LocalAPI;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServiceClientInterface;

import retrofit2.Retrofit;

/**
 * The Mapper's own services on the monitoring API (LocalAPI). They are built on ServiceClient's XML
 * Retrofit, so they share its server URL, OkHttp client, cookies and interceptors. The client is
 * ServiceClient's local APIs listener: whenever ServiceClient rebuilds its Retrofits (another
 * environment chosen at login), the services are built again on the new ones.
 */
public class LocalServiceClient implements ServiceClientInterface {

    private static LocalServiceClient instance;

    private LocalAPI.SiteDataService mMapperSiteDataService;
    private LocalAPI.SiteImageService mSiteImageService;
    private LocalAPI.PhysicalLayoutService mPhysicalLayoutService;
    private LocalAPI.ThirdPartyComponentsOperationsService m3rdPartyComponentsOperationsService;
    private LocalAPI.AccountsService mAccountsService;
    private LocalAPI.LocalizationService mLocalizationService;

    public static synchronized LocalServiceClient getInstance() {
        if (instance == null) {
            instance = new LocalServiceClient();
            ServiceClient.getInstance().setLocalApisListener(instance);
        }
        return instance;
    }

    /**
     * Builds the services on ServiceClient's current XML Retrofit. When ServiceClient has none yet,
     * it is initialized first; it then calls back here as its listener.
     */
    @Override
    public void initServiceEndpoints() {
        Retrofit retrofitXML = ServiceClient.getInstance().getRetrofitXML();
        if (retrofitXML == null) {
            ServiceClient.getInstance().initServiceEndpoints();
            return;
        }
        mMapperSiteDataService = retrofitXML.create(LocalAPI.SiteDataService.class);
        mSiteImageService = retrofitXML.create(LocalAPI.SiteImageService.class);
        mPhysicalLayoutService = retrofitXML.create(LocalAPI.PhysicalLayoutService.class);
        m3rdPartyComponentsOperationsService = retrofitXML.create(LocalAPI.ThirdPartyComponentsOperationsService.class);
        mAccountsService = retrofitXML.create(LocalAPI.AccountsService.class);
        mLocalizationService = retrofitXML.create(LocalAPI.LocalizationService.class);
    }

    /**
     * ServiceClient has just built new Retrofits for pServer.
     */
    @Override
    public void initRestAdapter(String pServer) {
        initServiceEndpoints();
    }

    /**
     * ServiceClient only records the URL here; the services follow once it rebuilds its Retrofits.
     */
    @Override
    public void updateEnvironment(String pSelectedEnvUrl) {
    }

    /**
     * The calls run on ServiceClient's OkHttp client, which ServiceClient has already stopped.
     */
    @Override
    public void stopAllRequests() {
    }

    public LocalAPI.SiteDataService getMapperSiteDataService() {
        if (mMapperSiteDataService == null) {
            initServiceEndpoints();
        }
        return mMapperSiteDataService;
    }

    public LocalAPI.SiteImageService getSiteImageService() {
        if (mSiteImageService == null) {
            initServiceEndpoints();
        }
        return mSiteImageService;
    }

    public LocalAPI.PhysicalLayoutService getPhysicalLayoutService() {
        if (mPhysicalLayoutService == null) {
            initServiceEndpoints();
        }
        return mPhysicalLayoutService;
    }

    public LocalAPI.ThirdPartyComponentsOperationsService get3rdPartyComponentsOperationsService() {
        if (m3rdPartyComponentsOperationsService == null) {
            initServiceEndpoints();
        }
        return m3rdPartyComponentsOperationsService;
    }

    public LocalAPI.AccountsService getAccountsService() {
        if (mAccountsService == null) {
            initServiceEndpoints();
        }
        return mAccountsService;
    }

    public LocalAPI.LocalizationService getLocalizationService() {
        if (mLocalizationService == null) {
            initServiceEndpoints();
        }
        return mLocalizationService;
    }
}
