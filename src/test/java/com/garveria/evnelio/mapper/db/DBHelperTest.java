/*
 * Checks how SolarSite rows are kept in the database that DBHelper opens. A demo sign-in keeps its
 * local sites in the table, and logout leaves that table empty. Remote pages saved with update()
 * are stored once per site id, and a local copy of the same site stays a separate row. Queries
 * here go through SolarSite.TABLE_NAME, a static field that the after-step resets to
 * REAL_TABLE_NAME, so a table switch made during one test does not reach the next.
 */
package com.garveria.evnelio.mapper.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.evnelio.common.LoginHandler;
import com.evnelio.common.managers.SettingsManager;
import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.ui.SitesListActivity;
import com.garveria.evnelio.mapper.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshApp() throws Exception {
        StandIn.connect();
    }

    @After
    public void realTable() {
        SolarSite.TABLE_NAME = SolarSite.REAL_TABLE_NAME;
    }

    @Test
    public void demoSignInKeepsItsLocalSitesApartFromTheRealOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The demo flag is set before the login listener runs, so the listener acts on a demo
        // account.
        SettingsManager.getInstance().setIsDemoAccount(activity, true);
        LoginHandler.getInstance().getLoginListener().onLoginSucceeded(activity);
        assertEquals(SitesListActivity.class.getName(), nextScreen(activity));
        SolarSite site = new SolarSite();
        site.setName("Barn Roof");
        site.setLocal(true);
        // Saving with is_local set makes this a local row, which the query below selects by
        // "is_local = 1".
        site.save(activity);

        Cursor demo = DBHelper.getDatabase(context).query(SolarSite.TABLE_NAME, null, "is_local = 1", null, null, null, null);
        demo.moveToFirst();
        assertEquals("Barn Roof", new SolarSite(demo).getName());
        demo.close();

        // After logout, count(null) counts every row of the current table and expects none.
        MapperApplication.get().logout(activity, true);
        assertEquals(WelcomeActivity.class.getName(), nextScreen(activity));
        assertEquals(0, count(null));
    }

    @Test
    public void remotePagesAreStoredOnceBySiteIdBesideLocalCopies() throws Exception {
        MapperSignIn.installer();
        // With two sites per page, offset 0 stored twice and offset 2 stored once give four
        // distinct remote sites, provided that storing the same page again replaces rows instead
        // of adding them.
        List<SolarSite> firstPage = storePage(0);
        storePage(0);
        storePage(2);

        SolarSite localCopy = new SolarSite();
        localCopy.setSiteId(firstPage.get(0).getSiteId());
        localCopy.setLocal(true);
        localCopy.save(context);
        storePage(0);

        // The count is four: offsets 0 and 2 add two sites each, and storing page 0 a second and
        // third time adds nothing.
        assertEquals(4, count("is_local = 0"));
        // The first site's id now matches two rows, its remote row and its local copy, because
        // storing page 0 again did not overwrite the local copy.
        assertEquals(2, count("site_id = '" + firstPage.get(0).getSiteId() + "'"));
    }

    /** Stores a page of two sites as the site list does with each page it gets. */
    private List<SolarSite> storePage(int offset) throws Exception {
        // Asks for a page of limit 2 at the given offset, with every other filter null.
        List<SolarSite> sites = LocalServiceClient.getInstance().getMapperSiteDataService()
                .getSiteList(2, offset, null, null, null, null, null).execute().body().getSolarSites();
        for (SolarSite site : sites) {
            // is_local is cleared before update, so each stored row counts as remote.
            site.setLocal(false);
            site.update(context);
        }
        return sites;
    }

    private static String nextScreen(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A null where clause counts every row.
     */
    private int count(String where) {
        Cursor cursor = DBHelper.getDatabase(context).query(SolarSite.TABLE_NAME, null, where, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
