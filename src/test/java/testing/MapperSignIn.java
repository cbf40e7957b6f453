package testing;

import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.CookieStoreManager;

/** Signs the seeded installer in to a fresh server stand-in, as the login screen does. */
public final class MapperSignIn {

    private MapperSignIn() {
    }

    public static void installer() throws Exception {
        StandIn.connect();
        CookieStoreManager.getInstance().setAcceptCookies(true);
        ServiceClient.getInstance().initServiceEndpoints();
        ServiceClient.getInstance().getAuthService().signUp("installer@mapper.test", "Mapper-Pass-1").execute();
    }
}
