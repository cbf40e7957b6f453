/*
 * Central holder of server base URLs, SSO realms and HTTP status constants, plus a singleton that
 * hands out Retrofit service interfaces. initServiceEndpoints builds every service from the base
 * class's mRetrofitXML or mRetrofitJson. Each getter calls it when its own field is still null, so
 * the first request for any service builds them all. The lifecycle overrides run the base class
 * first and then forward the same call to an optional ServiceClientInterface, so a second group of
 * APIs follows every environment switch and request stop. The environment can be switched by base
 * URL alone, by monitoring and home-automation URLs together, or by base URL with SSO base URL and
 * realm.
 */
package com.evnelio.common.api;

import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Cookie;

public class ServiceClient extends ServiceClientBase {

    public static final String BASE_DESIGNER_PROD = "https://designer.vendor.example";
    public static final String BASE_DESIGNER_BETA = "https://designerbeta.vendor.example";
    public static final String BASE_DESIGNER_TEST = "https://wsd-test-beta.vendor.example";
    public static final String BASE_URL_PROD = "https://api.vendor.example/portal-apigw/api/";

    public static final String BASE_URL_DIG = "https://dig.vendor.example/portal-apigw/api/";
    public static final String BASE_URL = "https://api.vendor.example/portal-apigw/api/";

    public static final String SSO_BASE_URL_ESH = "https://idp.vendor.example/";
    public static final String BASE_URL_ESH = "https://esh.vendor.example/portal-apigw/api/";
    public static final String BASE_MONITORING_PROD = "https://api.vendor.example/";

    public static final String BASE_MONITORING_RND = "https://rnd.vendor.example/";
    public static final String SSO_BASE_URL_NT = "https://idp.vendor.example/";
    public static final String BASE_URL_NT = "https://nt1.vendor.example/portal-apigw/api/";

    public static final String BASE_SSO_BASE_URL = "https://esh-idp-staging.vendor.example/";


    /**
     * MISC SERVERS:
     */
    public static final String SSO_BASE_URL_IDP_EVNELIO = "https://idp.vendor.example/";
    public static final String BASE_URL_HA_MONITOR = "https://hamonitoring01.vendor.example/portal-apigw/api/";
    public static final String BETA_CHART = "https://monitoringstg.vendor.example/portal-apigw/api/";
    public static final String BASE_URL_EXPLICIT_PROD = "https://monitoringprod.vendor.example/portal-apigw/api/";
    public static final String BASE_HOME_AUTOMATION_URL_PROD = "https://ha.monitoring.vendor.example/api/homeautomation/";

    public static final String BASE_HOME_AUTOMATION_URL_BETA = "https://ha.monitoringbeta.vendor.example/api/homeautomation/";
    public static final String SSO_BASE_URL_MONITORING_PROD = "https://idp.vendor.example/";
    public static final String SSO_BASE_URL_MONITORING_HA = "http://il-infra-users-tools.vendor.example/";

    public static final String SSO_BASE_URL_INFRA_USERS = "http://il-infra-users-tools.vendor.example/";
    public static final String BASE_HOME_AUTOMATION_URL = "https://ha.monitoring.vendor.example/api/homeautomation/";

    public static final String SSO_BASE_URL_BETA = "https://esh-idp-staging.vendor.example/";
    public static final String BASE_URL_BETA = "https://monitoringbeta.vendor.example/portal-apigw/api/";
    public static final String BASE_URL_HA_BETA_CHART = "https://ha.monitoring.vendor.example/api/homeautomation/";

    // TEST AUTOTEST SERVERS:
    public static final String SSO_BASE_URL_AUTOTEST10 = "https://il-dev-idp.vendor.example/";
    public static final String SSO_BASE_URL_IL_DEV_IDP_EVNELIO = "https://il-dev-idp.vendor.example/";

    public static final String SSO_BASE_URL_AUTOTEST3 = "https://il-dev-idp.vendor.example/";
    public static final String BASE_URL_TEST = "http://autotest03-fe.vendor.example:8080/portal-apigw/api/";
    public static final String AUTOTEST10_URL = "http://autotest10-fe.vendor.example:8080/portal-apigw/api/";
    public static final String AUTOTEST3_URL = "http://autotest03-fe.vendor.example:8080/portal-apigw/api/";
    public static final String AUTOTEST2_URL = "http://autotest02-fe.vendor.example:8080/portal-apigw/api/";


    public static final String BASE_URL_RND_02 = "http://rnd02-fe.vendor.example:8080/portal-apigw/api/";
    public static final String BASE_URL_HA_HOME_AUTOMATION_DEV1 = "http://10.50.50.110:8083/api/homeautomation/";
    public static final String BASE_URL_HA_HOME_AUTOMATION_DEV2 = "http://10.50.50.134:8083/api/homeautomation/";
    public static final String BASE_URL_HA_HOME_AUTOMATION_STAGING = "https://ha-esh-stg.monitoring.vendor.example/api/homeautomation/";
    public static final String BASE_URL_HA_HOME_AUTOMATION = "http://10.50.50.100:8083/api/homeautomation/";
    public static final String BASE_URL_HA_HOME_AUTOMATION_DEVELOP = "http://frontend.home-automation.develop.vendor.example:80/api/homeautomation/";

    public static final String SSO_BASE_URL_RND = "https://il-dev-idp.vendor.example/";
    public static final String SSO_BASE_URL_RND1 = "https://il-dev-idp.vendor.example/";
    public static final String SSO_BASE_URL_RND2 = "https://il-dev-idp.vendor.example/";
    public static final String BASE_URL_RND = "https://rnd.vendor.example/portal-apigw/api/";
    public static final String BASE_URL_DEV = "http://test.vendor.example/portal-apigw/api/";
    public static final String BASE_URL_RND_01 = "http://rnd01-fe.vendor.example:8080/portal-apigw/api/";

    /**
     * These instance fields start from the static defaults BASE_SSO_REALM and BASE_SSO_BASE_URL.
     * Using BASE_SSO_REALM before its declaration compiles because static constants are
     * initialized before any instance field. Only the three-argument updateEnvironment changes
     * them.
     */
    public String mSSORealm = BASE_SSO_REALM;
    public String mSSOBaseUrl = BASE_SSO_BASE_URL;

    public static final String BASE_SSO_REALM = "evnelio";
    public static final String SSO_REALM_AUTOTEST10 = "autotest10";
    public static final String SSO_REALM_AUTOTEST3 = "autotest03";
    public static final String SSO_REALM_HA = "homeAutomation";
    public static final String SSO_REALM_EVNELIO = "evnelio";
    /**
     * Each template has one %s slot in the host position. The 8080 template shares its path with
     * the monitoring URLs above, and the 8083 template shares its path with the home-automation
     * URLs.
     */
    public static final String BASE_URL_CUSTOM_ENVIRONMENT = "http://%s:8080/portal-apigw/api/";
    public static final String BASE_URL_CUSTOM_HA_ENVIRONMENT = "http://%s:8083/api/homeautomation/";

    public static final String FORGOT_PASSWORD_URL = "https://monitoring.vendor.example/portal-web/p/login?sendMail=true";

    public static final int RESULT_CODE_FORBIDDEN_ACTION_NOT_PERMITTED = 100;
    public static final int RESULT_CODE_FORBIDDEN_NO_PERMISSION_TO_VIEW = 101;

    public static final int BAD_REQUEST_CODE = 400;
    /**
     * PermittedActions treats this code as grounds for showing a no-permission message and logging
     * out.
     */
    public static final int ACCESS_FORBIDDEN_CODE = 403;
    public static final int NEED_TO_UPGRADE_CODE = 498;

    // Create Self Installer URL
    private static final String NEW_INSTALLER_URL_RND = "http://publicrnd.vendor.example/portal-web/p/createSelfNewInstaller ";
    private static final String NEW_INSTALLER_URL_PROD = "https://monitoringpublic.vendor.example/portal-web/p/createSelfNewInstaller";
    public static final String NEW_INSTALLER_URL = "https://monitoringpublic.vendor.example/portal-web/p/createSelfNewInstaller";

    // Public Sites URLs
    private static final String PUBLIC_SITES_URL_RND = "http://publicrnd.vendor.example/portal-web/p/home/public";
    private static final String PUBLIC_SITES_URL_PROD = "https://monitoringpublic.vendor.example/portal-web/p/home/public";
    public static final String PUBLIC_SITES_URL = "https://monitoringpublic.vendor.example/portal-web/p/home/public";


    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ServiceClient instance;
    /**
     * Each service stays null until initServiceEndpoints runs; the getters below rely on that null
     * to trigger creation.
     */
    private API.SiteDataService mSiteDataService;
    private API.SiteJsonDataService mSiteJsonDataService;
    private API.UserOperationsService mUserOperationsService;
    private API.LocalizationService mLocalizationService;
    private API.LayoutJsonService mLayoutService;
    private API.StandAloneDashboardService standAloneDashboardService;
    private API.EVChargerStandAloneService evChargerStandAloneService;
    private API.AuthService mAuthService;
    private API.ExcessPvPrioritiesService mSolarPrioritiesService;
    private API.UserJsonOperationsService mUserJsonOperationService;


    /**
     * Set only by updateEnvironments. Only monitorUrl is passed on as the active base URL;
     * homeAutomationUrl is just stored for readers of this public field.
     */
    protected String monitorUrl;
    public String homeAutomationUrl;


    public static ServiceClient getInstance() {
        if (instance == null) {
            instance = new ServiceClient();
        }

        return instance;
    }

    @Override
    public void initRestAdapter(String baseUrl) {
        // The base adapter is set up before the listener is told, and the listener gets the same
        // base URL.
        super.initRestAdapter(baseUrl);
        if (mServiceClientListener != null) {
            mServiceClientListener.initRestAdapter(baseUrl);
        }
    }

    @Override
    public void stopAllRequests() {
        // The base class stops its requests before the listener stops its own.
        super.stopAllRequests();
        if (mServiceClientListener != null) {
            mServiceClientListener.stopAllRequests();
        }
    }

    @Override
    public void initServiceEndpoints() {
        // The base class runs first because the create calls below use mRetrofitXML and
        // mRetrofitJson. Four services are built on the XML instance and six on the JSON one.
        // Every call creates all ten again and replaces the stored objects; callers holding an
        // earlier service keep the one they got.
        super.initServiceEndpoints();
        mAuthService = mRetrofitXML.create(API.AuthService.class);
        mSiteDataService = mRetrofitXML.create(API.SiteDataService.class);
        mSiteJsonDataService = mRetrofitJson.create(API.SiteJsonDataService.class);
        mUserOperationsService = mRetrofitXML.create(API.UserOperationsService.class);
        mLocalizationService = mRetrofitXML.create(API.LocalizationService.class);
        mLayoutService = mRetrofitJson.create(API.LayoutJsonService.class);
        standAloneDashboardService = mRetrofitJson.create(API.StandAloneDashboardService.class);
        evChargerStandAloneService = mRetrofitJson.create(API.EVChargerStandAloneService.class);
        mSolarPrioritiesService = mRetrofitJson.create(API.ExcessPvPrioritiesService.class);
        mUserJsonOperationService = mRetrofitJson.create(API.UserJsonOperationsService.class);

        // The listener builds its own endpoints only after this class's are in place.
        if (mServiceClientListener != null) {
            mServiceClientListener.initServiceEndpoints();
        }

    }

    @Override
    public void updateEnvironment(String baseUrl) {
        // Same order as the other overrides: base class first, then the listener with the same
        // URL.
        super.updateEnvironment(baseUrl);
        if (mServiceClientListener != null) {
            mServiceClientListener.updateEnvironment(baseUrl);
        }
    }

    //Both Monitoring & Home Automation:
    public void updateEnvironments(String monitorUrl, String homeAutomationUrl) {
        this.monitorUrl = monitorUrl;
        this.homeAutomationUrl = homeAutomationUrl;
        // Only monitorUrl becomes the active base URL; the SSO base URL and realm keep their
        // current values.
        updateEnvironment(monitorUrl);
    }

    public void updateEnvironment(String baseUrl, String ssoBaseUrl, String ssoRealm) {
        // This calls the base version directly rather than the one-argument override, then
        // forwards to the listener itself. The listener is therefore told once, after the SSO
        // fields are set.
        super.updateEnvironment(baseUrl);
        mSSOBaseUrl = ssoBaseUrl;
        mSSORealm = ssoRealm;
        if (mServiceClientListener != null) {
            mServiceClientListener.updateEnvironment(baseUrl);
        }
    }

    /**
     * Appends each cookie as name=value, separated by a comma and a space, also after text already
     * in the builder. Example: cookies a=1 and b=2 into an empty builder give a=1, b=2; into a
     * builder holding x=0 they give x=0, a=1, b=2. A null list leaves the builder unchanged.
     */
    public static void prepareCookieHeader(List<Cookie> cookies, StringBuilder paramHeader) {
        if (cookies != null) {
            for (Cookie c : cookies) {
                if (paramHeader.length() != 0) {
                    paramHeader.append(", ");
                }
                paramHeader.append(c.name());
                paramHeader.append("=");
                paramHeader.append(c.value());
            }
        }
    }

    public static Picasso getPicasso() {
        // mPicasso is a static field of the base class. When it or the singleton is missing,
        // endpoint setup is run on the singleton, and whatever mPicasso holds afterwards is
        // returned.
        if (instance == null || mPicasso == null) {
            ServiceClient.getInstance().initServiceEndpoints();
        }
        return mPicasso;
    }

    public API.AuthService getAuthService() {
        // A null field means the endpoints were never built, so all ten services and the
        // listener's endpoints are built, not just this one. The other getters below work the same
        // way.
        if (mAuthService == null) {
            initServiceEndpoints();
        }
        return mAuthService;
    }

    public API.SiteDataService getSiteDataService() {
        if (mSiteDataService == null) {
            initServiceEndpoints();
        }
        return mSiteDataService;
    }

    public API.SiteJsonDataService getSiteJsonDataService() {
        if (mSiteJsonDataService == null) {
            initServiceEndpoints();
        }
        return mSiteJsonDataService;
    }

    public API.UserOperationsService getUserOperationsService() {
        if (mUserOperationsService == null) {
            initServiceEndpoints();
        }
        return mUserOperationsService;
    }

    public API.LocalizationService getLocalizationService() {
        if (mLocalizationService == null) {
            initServiceEndpoints();
        }
        return mLocalizationService;
    }

    public API.LayoutJsonService getLayoutService() {
        if (mLayoutService == null) {
            initServiceEndpoints();
        }
        return mLayoutService;
    }

    public API.StandAloneDashboardService getStandAloneDashboardService() {
        if (standAloneDashboardService == null) {
            initServiceEndpoints();
        }
        return standAloneDashboardService;
    }

    public API.EVChargerStandAloneService getEvChargerStandAloneService() {
        if (evChargerStandAloneService == null) {
            initServiceEndpoints();
        }
        return evChargerStandAloneService;
    }

    public API.ExcessPvPrioritiesService getSolarPrioritiesService() {
        if (mSolarPrioritiesService == null) {
            initServiceEndpoints();
        }
        return mSolarPrioritiesService;
    }

    public API.UserJsonOperationsService getUserJsonOperationsService() {
        if (mUserJsonOperationService == null) {
            initServiceEndpoints();
        }
        return mUserJsonOperationService;
    }

    public static boolean IsSuccessfulHttpResponseCode(int responseCode) {
        // Inclusive range: 200 and 299 give true, 199 and 300 give false.
        return responseCode >= 200 && responseCode <= 299;
    }


    /**
     * Null until setLocalApisListener is called; every forwarding override checks it first, so
     * with no listener nothing is forwarded.
     */
    private ServiceClientInterface mServiceClientListener;

    public void setLocalApisListener(ServiceClientInterface listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        mServiceClientListener = listener;
    }
}
