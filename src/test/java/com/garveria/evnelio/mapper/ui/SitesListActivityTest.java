/*
 * Checks what SitesListActivity does when it opens. It offers a recovery screen for local sites
 * with unsaved changes and shows What's New only once. When offline and the stored minimum app
 * version is above the app's version, it shows a dialog that has an open_link view. Its help menu
 * places a tutorial overlay on top of the window. Each test starts from the browser sign-in in
 * SplashActivityTest, either directly or through SitesListFragmentTest.openList.
 */
package com.garveria.evnelio.mapper.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.models.SolarSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SitesListActivityTest {

    /**
     * Takes the activity's started intents in order and returns their short class names, so the
     * result also shows how many screens were started. Afterwards nothing is left to read.
     */
    static List<String> started(SitesListActivity list) {
        List<String> names = new ArrayList<>();
        // The loop ends at the first null, which getNextStartedActivity returns once every started
        // intent has been taken.
        for (Intent next; (next = SplashActivityTest.next(list)) != null; ) {
            names.add(next.getComponent().getShortClassName());
        }
        return names;
    }

    @Test
    public void whatsNewOnceAndUnsavedSitesOfOlderVersionOffered() throws Exception {
        SplashActivityTest.connect();
        Intent toList = SplashActivityTest.ssoSignIn();
        // What an older version left: a local site marked with unsaved changes.
        SolarSite site = new SolarSite();
        site.setName("Garage Roof");
        site.setSiteId("7001");
        site.setLocal(true);
        site.save(RuntimeEnvironment.getApplication());
        // The map is JSON keyed by site id, and the key 7001 matches the site saved above, which
        // marks that site as having unsaved changes.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_site_changes", 0).edit()
                .putString("sites_local_changes_map", "{\"7001\":true}").commit();

        SitesListActivity list = Robolectric.buildActivity(SitesListActivity.class, toList).setup().get();
        // The recovery screen is started for a result, and its request code 111 is checked on the
        // record taken here.
        ShadowActivity.IntentForResult recovery = Shadows.shadowOf(list).getNextStartedActivityForResult();
        assertEquals(111, recovery.requestCode);
        assertEquals("[.ui.HandleUnsavedSitesOldClientsActivity, .WhatsNewActivity]", started(list).toString());
        HandleUnsavedSitesOldClientsActivity offer = Robolectric.buildActivity(
                HandleUnsavedSitesOldClientsActivity.class, recovery.intent).setup().get();
        // One row, because site 7001 is the only site with changes left.
        assertEquals(1, ((ListView) offer.findViewById(R.id.unsaved_sites_list)).getCount());

        // A second opening with the same sign-in intent starts nothing, so neither What's New nor
        // the recovery offer comes again.
        SitesListActivity again = Robolectric.buildActivity(SitesListActivity.class, toList).setup().get();
        assertEquals("[]", started(again).toString());
    }

    @Test
    public void offlineMinimumVersionCheckUsesStoredVersion() throws Exception {
        SplashActivityTest.connect();
        Intent toList = SplashActivityTest.ssoSignIn();
        // Long.MAX_VALUE as the stored minimum is above any version code, so the check must fail.
        RuntimeEnvironment.getApplication().getSharedPreferences(SitesListActivity.REMOTE_CONFIG, 0).edit()
                .putLong(SitesListActivity.MIN_APP_VERSION, Long.MAX_VALUE).commit();
        // With no active network, the check can only use the value stored in REMOTE_CONFIG.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        Robolectric.buildActivity(SitesListActivity.class, toList).setup();
        SplashActivityTest.idle(5000);
        // The dialog is recognised by its open_link view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.open_link));
    }

    @Test
    public void helpShowsTutorialOverlay() throws Exception {
        SitesListActivity list = SitesListFragmentTest.openList();
        Shadows.shadowOf(list).clickMenuItem(R.id.menu_list_help);
        // Runs the pending main-looper work so that the overlay is attached before the check.
        ShadowLooper.idleMainLooper();
        ViewGroup decor = (ViewGroup) list.getWindow().getDecorView();
        // The overlay is expected as the last child of the decor view, on top of the content.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof FancyShowCaseView);
    }
}
