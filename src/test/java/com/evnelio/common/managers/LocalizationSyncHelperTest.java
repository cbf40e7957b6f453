/*
 * Tests LocalizationSyncHelper against the test server. Supported locales and German translations
 * load into the shared LocalizationManager, an unsupported locale leaves the current texts in
 * place, and user details bring the account's locale and email into SettingsManager. Both managers
 * are singletons, so setUp rebuilds the services on the connected server and empties sticky
 * events, locales and translations before each test.
 */
package com.evnelio.common.managers;

import android.content.Context;

import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.events.TranslationUpdatedEvent;
import com.evnelio.common.models.LocaleInfoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalizationSyncHelperTest {

    private final LocalizationSyncHelper helper = LocalizationSyncHelper.getInstance();
    private final LocalizationManager texts = LocalizationManager.getInstance();

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        // As the environment picker does after initRestAdapter: services built on the new server.
        ServiceClient.getInstance().initServiceEndpoints();
        // Otherwise a sticky TranslationUpdatedEvent from an earlier test could be what
        // getStickyEvent returns.
        EventBus.getDefault().removeAllStickyEvents();
        helper.clearSupportedLocales();
        texts.clearTranslations();
    }

    /** The managers outlive a test: later ones start from English again. */
    @After
    public void tearDown() {
        SettingsManager.getInstance().resetCurrentLocale(RuntimeEnvironment.getApplication());
        texts.updateLocale(null);
        texts.clearTranslations();
        helper.clearSupportedLocales();
    }

    @Test
    public void localesAndTranslationsSyncFromServer() {
        // An array so the lambda can set the flag.
        final boolean[] finished = {false};
        // Both syncs start together, and the single idle must cover both responses.
        helper.syncSupportedLocales(() -> finished[0] = true, true);
        helper.syncTranslation("de_DE");
        StandIn.idle(1500);

        assertTrue(finished[0]);
        List<String> codes = new ArrayList<>();
        for (LocaleInfoResponse locale : texts.getSupportedLocales()) {
            codes.add(locale.getCode());
        }
        // The order follows the server's list, and loadSupportedLocales must give back the same
        // codes.
        assertEquals(Arrays.asList("en_US", "de_DE"), codes);
        assertEquals(codes, helper.loadSupportedLocales());
        assertEquals("Abbrechen", texts.getString(LocalizationManager.KEY_Cancel));
        // The second argument fills the text's placeholder.
        assertEquals("© 2026 Alle Rechte vorbehalten", texts.getString("API_Evnelio_Base_rights__MAX_60", "2026"));
        // No server text: the built-in English one, else the key without its prefix.
        assertEquals("Split Graphs", texts.getString("API_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20"));
        assertEquals("No_Such_Text", texts.getString("API_No_Such_Text"));
    }

    @Test
    public void unsupportedLocaleKeepsTheTexts() {
        helper.syncTranslation("de_DE");
        StandIn.idle(1000);
        // A sync for an unknown code must leave the German texts loaded.
        helper.syncTranslation("xx_XX");
        StandIn.idle(1000);

        TranslationUpdatedEvent event = EventBus.getDefault().getStickyEvent(TranslationUpdatedEvent.class);
        // The sticky event names the requested locale and reports failure.
        assertEquals("xx_XX", event.getCurrentLocale());
        assertFalse(event.isSuccessful());
        assertEquals("Abbrechen", texts.getString(LocalizationManager.KEY_Cancel));
    }

    @Test
    public void userDetailsBringTheUsersLocaleAndEmail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Cookies are turned on before signUp, because the calls that follow run on the same
        // client.
        CookieStoreManager.getInstance().setAcceptCookies(true);
        ServiceClient client = ServiceClient.getInstance();
        assertTrue(client.getAuthService().signUp("installer@mapper.test", "Mapper-Pass-1").execute().isSuccessful());
        // The account's locale is set to German on the server, so syncUserDetails has a change to
        // bring in.
        assertTrue(client.getUserOperationsService().updateLocale("de_DE", "de").execute().isSuccessful());

        helper.syncUserDetails();
        StandIn.idle(2000);

        assertEquals("installer@mapper.test", SettingsManager.getInstance().getUserEmail(context));
        assertEquals("de_DE", SettingsManager.getInstance().getCurrentLocaleAsString(context));
        // German texts are expected as well, so syncing user details also switches the
        // translations.
        assertEquals("Abbrechen", texts.getString(LocalizationManager.KEY_Cancel));
    }
}
