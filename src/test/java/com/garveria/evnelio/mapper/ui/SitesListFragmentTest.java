/*
 * Checks SitesListFragment inside SitesListActivity. It covers sections for sites on the device
 * and on the server, deleting a local copy with undo, search including paging, the about and
 * logout menu items, opening a site the designer does not support, and an unreachable server. Its
 * static helpers are also used by other test classes. openList signs in through the browser and
 * opens the list. withLocalCopy turns the first server site into a local copy. rows and row bind
 * an adapter position into a fresh view holder so the tests can read or click it. Tests add sites
 * to StandInServer's state or stop the server to shape what the list receives.
 */
package com.garveria.evnelio.mapper.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.utils.SSOUtil;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.OfflineManager;
import com.garveria.evnelio.mapper.managers.SolarSiteManager;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SitesListFragmentTest {

    /** The installer signed in through the browser, on the site list. */
    static SitesListActivity openList() throws Exception {
        // Connects first so that answers owed to an earlier test's requests are dropped.
        SplashActivityTest.connect();
        SitesListActivity list = Robolectric.buildActivity(SitesListActivity.class,
                SplashActivityTest.ssoSignIn()).setup().get();
        // Waits so that the first page of sites has loaded before callers read rows.
        SplashActivityTest.idle(3000);
        return list;
    }

    /** The texts of the list's rows: section titles and site names. */
    static List<String> rows(SitesListActivity list) {
        RecyclerView view = list.findViewById(R.id.sites_list);
        RecyclerView.Adapter adapter = view.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder rather than read from laid-out children, so
            // positions off screen are included too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.site_item_name);
            // A site row has site_item_name; any other row is taken as a section header and must
            // have site_list_header_title, or the cast and getText fail.
            rows.add(name != null ? name.getText().toString()
                    : ((TextView) holder.itemView.findViewById(R.id.site_list_header_title)).getText().toString());
        }
        return rows;
    }

    static SitesListFragment fragment(SitesListActivity list) {
        return (SitesListFragment) list.getSupportFragmentManager().findFragmentById(R.id.site_list_fragment);
    }

    /** Keeps the server's first listed site as a local copy, then pulls to refresh. */
    static SitesListActivity withLocalCopy() throws Exception {
        SitesListActivity list = openList();
        // Takes the first remote site that SolarSiteManager holds after the initial load and marks
        // it local; update writes that change to the database.
        SolarSite site = SolarSiteManager.getInstance().getRemoteSites().get(0);
        site.setLocal(true);
        site.update(list);
        // Refreshing reloads the list so the new local row appears in the device section.
        fragment(list).refreshList();
        SplashActivityTest.idle(4000);
        return list;
    }

    /**
     * Returns a bound view that is not attached to the RecyclerView; tests click it or long-press
     * it.
     */
    static View row(SitesListActivity list, int position) {
        RecyclerView view = list.findViewById(R.id.sites_list);
        RecyclerView.ViewHolder holder = view.getAdapter().createViewHolder(view, view.getAdapter().getItemViewType(position));
        view.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void listShowsLocalAndServerSitesAfterRefresh() throws Exception {
        SitesListActivity list = withLocalCopy();
        // One of the installer's five server sites is kept locally, so the server section counts
        // four: the local copy is not listed a second time.
        assertEquals("[On this device (1), Harbour Office Annex, On the server (4), "
                + "Harbour Warehouse Roof, Old Mill Rooftop, School Gym South, Vineyard Carport]", rows(list).toString());
    }

    /** Long-presses the local row and picks "delete local copy"; answers the rows at once. */
    static List<String> deleteLocalCopy(SitesListActivity list) {
        // Position 1 is the single local row, right under the "On this device" header.
        row(list, 1).performLongClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Picks item 0 of the long-press menu by calling the dialog's item callback directly.
        menu.onItemSelected(menu, new View(list), 0, menu.getItems().get(0), false);
        // The rows are read before the main looper runs, so they show the list right after the
        // delete; the snackbar's timing is left to each caller.
        List<String> rows = rows(list);
        ShadowLooper.idleMainLooper();
        return rows;
    }

    @Test
    public void deleteLocalCopyCanBeUndoneAndIsFinalWhenSnackbarGoes() throws Exception {
        SitesListActivity list = withLocalCopy();
        // The local copy's map was opened before: its designer site and cached map image.
        OfflineManager.getInstance().SaveDesignerIdByMonitorId(list, SolarSiteManager.getInstance().getLocalSites().get(0).getSiteId(),
                new Gson().fromJson("{\"id\": 9100}", DesignerSiteData.class));
        File mapImage = new File(list.getFilesDir(), "9100.png");
        assertTrue(mapImage.createNewFile());

        // Five rows: the local header and its row are gone, leaving the server header and four
        // sites (7 − 2).
        assertEquals(5, deleteLocalCopy(list).size());
        // The snackbar's action button undoes the delete; it is found through the window's decor
        // view.
        list.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper();
        // Row 1 is the local copy again, and its map image was kept.
        assertEquals("Harbour Office Annex", rows(list).get(1));
        assertTrue(mapImage.exists());

        deleteLocalCopy(list);
        // Five seconds of main-looper time lets the snackbar go, and only then is the delete final
        // and the cached map image removed.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(mapImage.exists());
        fragment(list).refreshList();
        SplashActivityTest.idle(3000);
        // After a refresh the former local copy is listed among the server sites again: 4 + 1 = 5.
        assertEquals("On the server (5)", rows(list).get(0));
    }

    @Test
    public void deletedLocalCopyStaysGoneWhileTheListIsLaidOutAgain() throws Exception {
        SitesListActivity list = withLocalCopy();
        deleteLocalCopy(list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);  // frames pass, the snackbar stays
        SplashActivityTest.idle(2000);
        // Row 0 is the server header, so no local section came back, and the server count stays at
        // 4 while the snackbar is still showing.
        assertEquals("On the server (4)", rows(list).get(0));
    }

    @Test
    public void menuOpensAboutAndLogoutReturnsToWelcomeWithSessionCleared() throws Exception {
        SitesListActivity list = openList();
        Shadows.shadowOf(list).clickMenuItem(R.id.menu_about);
        assertEquals(AboutActivity.class.getName(), SplashActivityTest.next(list).getComponent().getClassName());
        // The welcome screen after logout is recorded on the application and not on the list
        // activity, so it is read from the application's shadow.
        Shadows.shadowOf(list).clickMenuItem(R.id.menu_logout);
        SplashActivityTest.idle(2000);
        Intent welcome = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertNull(SSOUtil.getTokenFromSP(list));
    }

    @Test
    public void searchShowsLocalMatchesAndServerAnswerAndEmptySearchRestoresList() throws Exception {
        SitesListActivity list = withLocalCopy();
        MenuItem item = Shadows.shadowOf(list).getOptionsMenu().findItem(R.id.menu_search);
        // Expanding the menu item creates the SearchView that the query is typed into.
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        // submit is false, so the list must react to the text change alone.
        search.setQuery("Harbour", false);
        SplashActivityTest.idle(2000);
        // Harbour Office Annex is the local match and Harbour Warehouse Roof the one server match;
        // the other three server sites are filtered out.
        assertEquals("[On this device (1), Harbour Office Annex, On the server (1), "
                + "Harbour Warehouse Roof]", rows(list).toString());
        // An empty query brings back all seven rows: two headers, one local site and four server
        // sites.
        search.setQuery("", false);
        SplashActivityTest.idle(2000);
        assertEquals(7, rows(list).size());
    }

    @Test
    public void searchPagesOnPastTheResultsTakenOutAsLocalCopies() throws Exception {
        SitesListActivity list = withLocalCopy();
        // Adds 31 sites, Harbour Pier 10 to Harbour Pier 40, all under account 1001.
        for (int i = 10; i < 41; i++) {
            JsonObject site = new JsonObject();
            site.addProperty("name", "Harbour Pier " + i);
            site.addProperty("accountId", 1001);
            StandInServer.getState().addSite(site);
        }
        MenuItem item = Shadows.shadowOf(list).getOptionsMenu().findItem(R.id.menu_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery("Harbour", false);
        SplashActivityTest.idle(2000);
        // 32 server matches: the 31 piers plus Harbour Warehouse Roof. The local Harbour Office
        // Annex is counted in its own section.
        assertEquals("On the server (32)", rows(list).get(2));

        RecyclerView view = list.findViewById(R.id.sites_list);
        // Scrolling to the last row asks for more search results.
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
        SplashActivityTest.idle(2000);
        List<String> rows = rows(list);
        // 35 rows = 2 headers + 1 local site + 32 server sites; a set of the same size shows that
        // no row repeats, so the next page added nothing already shown.
        assertEquals("On the server (32)", rows.get(2));
        assertEquals(35, rows.size());
        assertEquals(35, new HashSet<>(rows).size());
    }

    @Test
    public void siteTheDesignerDoesNotSupportShowsItsDialogInPlaceOfTheLoadingOne() throws Exception {
        SitesListActivity list = openList();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);  // the list's user-details sync names the account
        SplashActivityTest.idle(2000);
        // indexOf finds Old Mill Rooftop among the bound rows, and the click opens that site.
        row(list, rows(list).indexOf("Old Mill Rooftop")).performClick();
        SplashActivityTest.idle(2000);
        // No MaterialDialog that was shown may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof MaterialDialog && dialog.isShowing());
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.open_link));
    }

    @Test
    public void serverDownLeavesListEmptyAndStopsSpinner() throws Exception {
        SplashActivityTest.connect();
        Intent toList = SplashActivityTest.ssoSignIn();
        // The server is stopped after sign-in, so only the list's own requests fail.
        StandInServer.stop();
        SitesListActivity list = Robolectric.buildActivity(SitesListActivity.class, toList).setup().get();
        SplashActivityTest.idle(3000);
        assertEquals("[]", rows(list).toString());
        // The pull-to-refresh spinner must have stopped even though loading failed.
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.sites_list_swiperefresh)).isRefreshing());
    }
}
