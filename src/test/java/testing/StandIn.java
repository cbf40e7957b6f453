package testing;

import android.content.Context;

import com.evnelio.common.api.HomeAutomationServiceClient;
import com.evnelio.common.api.HomeAutomationBaseServiceClient;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.ui.activities.LoginActivity;
import com.garveria.evnelio.mapper.DesignerServiceClient;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.welvavik.licence.LicenceServerStandIn;
import com.welvavik.products.inigma_sdk_pro.sdk_pro.SESDK;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;
import server.StandInServer;

/**
 * Starts the server stand-in with a fresh state and points the app's server settings and its
 * Retrofit clients at it, as the login screen's environment picker does; starts the licence
 * stand-in and points the barcode SDK's licence setting at it.
 */
public final class StandIn {

    private StandIn() {
    }

    public static String connect() throws Exception {
        // A fresh event bus and database, as after a new install: screens of earlier tests, never
        // destroyed, would still receive events, and the database helper keeps its open file.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        Field dbHelper = DBHelper.class.getDeclaredField("sDbHelper");
        dbHelper.setAccessible(true);
        dbHelper.set(null, null);
        StandInServer.stop();
        String base = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(LoginActivity.class.getName(), 0).edit()
                .putString(LoginActivity.SERVER_URL, base + "/api/")
                .putString(LoginActivity.SERVICES_URL, base + "/services/")
                .putString(DesignerServiceClient.DESIGNER_SERVER_URL, base + "/")
                .putString(LoginActivity.HA_SERVER_URL, base + "/api/homeautomation/")
                .commit();
        context.getSharedPreferences(SESDK.PREFS_NAME, 0).edit()
                .putString(SESDK.PREF_LICENSE_SERVER_ADDRESS, LicenceServerStandIn.start()).commit();
        ServiceClient.getInstance().updateEnvironment(base + "/api/", base + "/sso/", "evnelio");
        ServiceClient.getInstance().initRestAdapter(base + "/api/");
        ServiceClient.getInstance().initServiceEndpoints();
        ServicesServiceClient.getInstance().initRestAdapter(base + "/services/");
        ServicesServiceClient.getInstance().initServiceEndpoints();
        DesignerServiceClient.getInstance().updateEnvironment(base + "/");
        DesignerServiceClient.getInstance().initServiceEndpoints();
        HomeAutomationServiceClient.getInstance().initServiceEndpoints();
        HomeAutomationBaseServiceClient.getInstance().initServiceEndpoints();
        return base;
    }

    /** Runs the main looper until the server's answers, delivered on it, have all arrived. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
