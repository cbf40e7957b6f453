/*
 * End-to-end Robolectric tests of the map screen against StandInServer. Most tests sign in by
 * writing tokens the server issued into the app's preferences, open the site list, tap Harbour
 * Warehouse Roof and build the MapActivity that tap starts, then edit the map and check either the
 * views directly under field_map or the model the server holds for project 9001. Screens the map
 * launches are built from the recorded start intent, and their result is handed back through
 * deliverResult. StandIn.idle follows each step that starts background work, and server state
 * carries over between steps, so the version grows by one per accepted publish.
 */
package com.garveria.evnelio.mapper.ui.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.SSOUtil;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.ui.NewModuleGroupActivity;
import com.garveria.evnelio.mapper.ui.SitesListActivity;
import com.garveria.evnelio.mapper.ui.NewMultipleInverterActivity;
import com.garveria.evnelio.mapper.ui.sites.AddSolarSiteActivity;
import com.garveria.evnelio.mapper.ui.map.adapters.ConflictResolutionActivity;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.garveria.evnelio.mapper.views.RoofEdgeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerState;
import server.StandInServer;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /**
     * Baseline for the other tests: the opened site draws two module groups and one inverter as
     * direct children of field_map.
     */
    @Test
    public void tappingASiteDrawsItsModel() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        PhysicalLayoutView layout = map.findViewById(R.id.field_map);
        assertEquals(2, count(layout, PanelGroupLayout.class));
        assertEquals(1, count(layout, InverterView.class));
    }


    /**
     * A 40 by 26 group is 1040 modules, over the limit, so Done leaves the screen open; 40 by 25
     * is exactly 1000 and is accepted, giving a third group on the map.
     */
    @Test
    public void addsAModuleGroupFromNewModuleGroupActivityUpToAThousandModules() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        map.findViewById(R.id.fab_menu_add_module_group).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        NewModuleGroupActivity newGroup = Robolectric.buildActivity(NewModuleGroupActivity.class, started).setup().get();
        ((NumberPicker) newGroup.findViewById(R.id.new_group_rows_numberPicker)).setValue(40);
        ((NumberPicker) newGroup.findViewById(R.id.new_group_columns_numberPicker)).setValue(26);
        newGroup.findViewById(R.id.new_module_group_done).performClick();
        assertFalse("1040 modules are refused", newGroup.isFinishing());

        ((NumberPicker) newGroup.findViewById(R.id.new_group_columns_numberPicker)).setValue(25);
        newGroup.findViewById(R.id.new_module_group_done).performClick();
        // deliverResult asserts the screen is finishing, so this also checks that the accepted
        // Done closed it.
        deliverResult(map, started, newGroup);
        PhysicalLayoutView layout = map.findViewById(R.id.field_map);
        assertEquals(3, count(layout, PanelGroupLayout.class));
    }

    /**
     * One inverter is added directly, then more in a vertical row: twelve taps on increase stop at
     * 10, so the map ends with 1 + 1 + 10 = 12 inverters.
     */
    @Test
    public void addsOneInverterAndOneToTenInVerticalRow() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        map.findViewById(R.id.fab_menu_add_inverter).performClick();
        // Lets the added inverter reach the map before the next tap.
        StandIn.idle(300);
        map.findViewById(R.id.fab_menu_add_multiple_inverters).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        NewMultipleInverterActivity inverters = Robolectric.buildActivity(NewMultipleInverterActivity.class, started).setup().get();
        for (int i = 0; i < 12; i++) {
            inverters.findViewById(R.id.new_multiple_inverter_increase_amount).performClick();
        }
        assertEquals("10", ((TextView) inverters.findViewById(R.id.lbl_new_multiple_inverter_amount_value)).getText().toString());
        inverters.findViewById(R.id.vertical_inverter_1).performClick();
        inverters.findViewById(R.id.new_multiple_inverter_done).performClick();
        deliverResult(map, started, inverters);
        assertEquals(12, count(map.findViewById(R.id.field_map), InverterView.class));

        map.findViewById(R.id.fab_menu_add_multiple_inverters).performClick();
        // No result is delivered for this second screen; it only checks that three decreases leave
        // the amount at 1.
        inverters = Robolectric.buildActivity(NewMultipleInverterActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 3; i++) {
            inverters.findViewById(R.id.new_multiple_inverter_decrease_amount).performClick();
        }
        assertEquals("1", ((TextView) inverters.findViewById(R.id.lbl_new_multiple_inverter_amount_value)).getText().toString());
    }

    /**
     * Starting from one inverter: add gives 2, undo gives 1, redo gives 2 again.
     */
    @Test
    public void undoAndRedoAnAddedInverter() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        ViewGroup layout = map.findViewById(R.id.field_map);
        map.findViewById(R.id.fab_menu_add_inverter).performClick();
        StandIn.idle(300);
        assertEquals(2, count(layout, InverterView.class));
        map.findViewById(R.id.undo_button).performClick();
        StandIn.idle(300);
        assertEquals(1, count(layout, InverterView.class));
        map.findViewById(R.id.redo_button).performClick();
        StandIn.idle(300);
        assertEquals(2, count(layout, InverterView.class));
    }

    /**
     * The first publish raises the server version to 2. Republishing the server's own model then
     * makes it 3, so the map's next publish is based on an outdated version and is refused with a
     * conflict screen. Choosing "use mine" and confirming lets the third publish land as version
     * 4, carrying the local serial.
     */
    @Test
    public void publishesWithANoteAndResolvesAStalePublishWithMyMap() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        map.findViewById(R.id.fab_menu_add_inverter).performClick();
        StandIn.idle(300);
        publish(map, "second inverter");
        assertEquals(2, StandInServer.getState().loadModel(9001).version);
        assertEquals("second inverter", StandInServer.getState().loadModel(9001).note);
        assertEquals(2, StandInServer.getState().loadModel(9001).model.getAsJsonArray("inverters").size());

        // Publishing the server's own model at its current version bumps it to 3 without the map
        // knowing.
        ServerState.DesignerModel server = StandInServer.getState().loadModel(9001);
        StandInServer.getState().publish(9001, server.version, server.model, null);
        // A local-only change, expected later on the first inverter of the published model after
        // the conflict is resolved in the map's favour.
        MapManager.getInstance().setReactInverterSerialNumber("11", "7E1824-A80112299-E6");
        publish(map, "stale");
        // Still 3: the stale publish did not change the server, and a conflict screen was started
        // instead.
        assertEquals(3, StandInServer.getState().loadModel(9001).version);
        Intent started = shadowOf(map).getNextStartedActivity();
        ConflictResolutionActivity conflict = Robolectric.buildActivity(ConflictResolutionActivity.class, started).setup().get();
        conflict.findViewById(R.id.btn_use_mine).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        deliverResult(map, started, conflict);
        // After "use mine", publishing again is accepted on top of version 3.
        publish(map, "mine");
        server = StandInServer.getState().loadModel(9001);
        assertEquals(4, server.version);
        assertEquals("7E1824-A80112299-E6", server.model.getAsJsonArray("inverters").get(0).getAsJsonObject().get("serialNumber").getAsString());
    }

    /**
     * The server drops its second module group while the map adds an inverter; choosing the
     * server's map discards the local inverter and redraws one group and one inverter.
     */
    @Test
    public void useServerAfterAConflictShowsTheServersLayout() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        ServerState.DesignerModel server = StandInServer.getState().loadModel(9001);
        server.model.getAsJsonArray("moduleGroups").remove(1);
        StandInServer.getState().publish(9001, server.version, server.model, null);
        map.findViewById(R.id.fab_menu_add_inverter).performClick();
        StandIn.idle(300);
        publish(map, "stale");
        Intent started = shadowOf(map).getNextStartedActivity();
        ConflictResolutionActivity conflict = Robolectric.buildActivity(ConflictResolutionActivity.class, started).setup().get();
        conflict.findViewById(R.id.btn_use_server).performClick();
        deliverResult(map, started, conflict);
        ViewGroup layout = map.findViewById(R.id.field_map);
        assertEquals(1, count(layout, PanelGroupLayout.class));
        assertEquals(1, count(layout, InverterView.class));
    }

    /**
     * Revert drops the added inverter and reports the reverted message; a second revert with
     * nothing changed reports the nothing-to-revert message instead.
     */
    @Test
    public void revertsToTheServersMapAndSaysWhenNothingChanged() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        map.findViewById(R.id.fab_menu_add_inverter).performClick();
        StandIn.idle(300);
        revert(map);
        assertEquals(1, count(map.findViewById(R.id.field_map), InverterView.class));
        assertEquals(LocalizationManager.getInstance().getString("API_Mapper_Site_Reverted"), latestDialogContent());
        revert(map);
        assertEquals(LocalizationManager.getInstance().getString("API_Mapper_Nothing_To_Revert"), latestDialogContent());
    }

    /**
     * signIn runs alone first so the server model can be edited before the map loads it. A width
     * of 0 on the second group leaves only the other group drawn and shows the invalid-size
     * dialog.
     */
    @Test
    public void aGroupWithoutSizeShowsTheInvalidMapDialog() throws Exception {
        signIn();
        ServerState.DesignerModel server = StandInServer.getState().loadModel(9001);
        server.model.getAsJsonArray("moduleGroups").get(1).getAsJsonObject().addProperty("width", 0);
        StandInServer.getState().publish(9001, server.version, server.model, null);
        MapActivity map = openMap("Harbour Warehouse Roof");
        assertEquals(1, count(map.findViewById(R.id.field_map), PanelGroupLayout.class));
        assertEquals(LocalizationManager.getInstance().getString("API_Mapper_Map_Error_Group_Size_Invalid"), latestDialogContent());
    }

    /**
     * Group 101 is dragged 250 px right and released far off-screen, so it only moves, and its
     * module 4 is then hidden. Group 102 is released on the centre of the delete button and is
     * removed. After publishing, the server holds one group with originX 4.5 and module 4
     * disabled.
     */
    @Test
    public void movesAGroupHidesAModuleAndDeletesAGroupDroppedOnDelete() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        MapFragment fragment = (MapFragment) map.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MapFragment).findFirst().get();
        PanelGroupLayout moved = groupView(map, 101);
        fragment.onDragViewStarted(moved);
        moved.setX(moved.getX() + 250);
        // A release point of -1000, -1000 lies outside every target, including delete, so the
        // group just stays where it was dragged.
        fragment.onDragViewReleased(moved, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -1000, -1000, 0));
        StandIn.idle(300);
        fragment.onToggleModuleVisibility(groupView(map, 101).getChildAt(4));
        StandIn.idle(300);

        PanelGroupLayout dropped = groupView(map, 102);
        fragment.onDragViewStarted(dropped);
        StandIn.idle(300);
        Rect delete = new Rect();
        // getHitRect gives the delete button's bounds in its parent's coordinates; the release
        // event below uses the centre of that rectangle.
        map.findViewById(R.id.menu_bar_delete).getHitRect(delete);
        fragment.onDragViewReleased(dropped, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, delete.centerX(), delete.centerY(), 0));
        StandIn.idle(300);
        assertEquals(1, count(map.findViewById(R.id.field_map), PanelGroupLayout.class));

        publish(map, "moved");
        JsonObject group = StandInServer.getState().loadModel(9001).model.getAsJsonArray("moduleGroups").get(0).getAsJsonObject();
        assertEquals(1, StandInServer.getState().loadModel(9001).model.getAsJsonArray("moduleGroups").size());
        assertEquals(4.5, group.get("originX").getAsDouble(), 0.01);
        assertFalse(group.getAsJsonArray("modules").get(4).getAsJsonObject().get("enabled").getAsBoolean());
    }

    /**
     * Searches only the direct children of field_map for a PanelGroupLayout whose group id
     * matches; a missing group fails the test with an AssertionError rather than returning null.
     */
    private static PanelGroupLayout groupView(MapActivity map, long groupId) {
        ViewGroup layout = map.findViewById(R.id.field_map);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof PanelGroupLayout && ((PanelGroupLayout) layout.getChildAt(i)).getGroup().getGroupId() == groupId) {
                return (PanelGroupLayout) layout.getChildAt(i);
            }
        }
        throw new AssertionError("No group " + groupId);
    }

    /**
     * The site draws 8 RoofEdgeViews; the toggle in the display-settings popup must flip their
     * visibility from whatever it was to the opposite.
     */
    @Test
    public void displaySettingsToggleTheRoofEdges() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        ViewGroup layout = map.findViewById(R.id.field_map);
        assertEquals(8, count(layout, RoofEdgeView.class));
        boolean shown = roofEdgesShown(layout);
        map.findViewById(R.id.menu_bar_high_contrast).performClick();
        // The popup is reached through the application shadow's latest popup window, then its
        // roof-edge toggle is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.toggle_roof_edges).performClick();
        assertEquals(!shown, roofEdgesShown(layout));
    }

    /**
     * Reports the visibility of the first RoofEdgeView found, which stands in for all edges;
     * throws if none is drawn.
     */
    private static boolean roofEdgesShown(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RoofEdgeView) {
                return layout.getChildAt(i).getVisibility() == View.VISIBLE;
            }
        }
        throw new AssertionError("No roof edge");
    }

    /**
     * A local site with no designer link is opened through MapManager.openSiteMap; the first
     * dialog shown, not the latest, must offer to create it.
     */
    @Test
    public void aSiteWithoutDesignerIdOffersToCreateIt() throws Exception {
        signIn();
        SolarSite site = new SolarSite();
        site.setName("Garage made offline");
        site.setLocal(true);
        site.save(RuntimeEnvironment.getApplication());
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        MapManager.openSiteMap(list, site, 0, null, false);
        // The started map activity is built but not kept; only its dialog is checked.
        Robolectric.buildActivity(MapActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        StandIn.idle(500);
        assertEquals(LocalizationManager.getInstance().getString("API_Mapper_Create_Offline_Site_Dialog_Body__MAX_250"),
                ((MaterialDialog) ShadowDialog.getShownDialogs().get(0)).getContentView().getText().toString());
    }

    /**
     * Editing the site from the map confirms a dialog and starts AddSolarSiteActivity in update
     * mode; a result with shouldReloadSite true makes the map ask to reload.
     */
    @Test
    public void editingTheSiteFromTheMapAsksToReloadAMovedSite() throws Exception {
        MapActivity map = openMapFromSiteList("Harbour Warehouse Roof");
        shadowOf(map).clickMenuItem(R.id.menu_map_edit_site);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent edit = shadowOf(map).getNextStartedActivity();
        assertEquals(AddSolarSiteActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_UPDATE_SITE", false));
        // The edit screen's answer after moving the site in the designer.
        shadowOf(map).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("shouldReloadSite", true));
        StandIn.idle(300);
        assertEquals(LocalizationManager.getInstance().getString("API_Mapper_Reload_Site"), latestDialogContent());
    }

    /**
     * Clicks Revert, confirms with the positive button and waits for the map to reload.
     */
    private static void revert(MapActivity map) {
        shadowOf(map).clickMenuItem(R.id.menu_map_revert);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.idle(500);
    }

    /**
     * Content text of the most recent dialog; the cast throws ClassCastException if that dialog is
     * not a MaterialDialog.
     */
    private static String latestDialogContent() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    /**
     * Opens the publish dialog, writes the note into let_publish_note, presses publish and waits
     * for the upload to finish.
     */
    private static void publish(MapActivity map, String note) {
        shadowOf(map).clickMenuItem(R.id.menu_publish);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.let_publish_note)).setText(note);
        dialog.findViewById(R.id.publish_button).performClick();
        StandIn.idle(500);
    }

    /** Hands the finished screen's result to the map fragment that started it. */
    static void deliverResult(MapActivity map, Intent started, Activity finished) {
        // Checking isFinishing first catches a screen that refused its input, whose result would
        // otherwise still be handed back.
        assertTrue(finished.isFinishing());
        // Result code and intent come from the finished activity's shadow, as that screen set
        // them.
        shadowOf(map).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        StandIn.idle(500);
    }

    /**
     * Shared with MapScanTest: signs in, then opens the named site from the list.
     */
    static MapActivity openMapFromSiteList(String siteName) throws Exception {
        signIn();
        return openMap(siteName);
    }

    /** Signs the installer in with tokens of the stand-in. */
    static void signIn() throws Exception {
        StandIn.connect();
        Context context = RuntimeEnvironment.getApplication();
        ServerState state = StandInServer.getState();
        // checkCredentials resolves the known login and issueTokens returns the access token first
        // and the refresh token second, which the JSON below relies on.
        ServerState.Token[] tokens = state.issueTokens(state.checkCredentials("installer@mapper.test", "Mapper-Pass-1"), null);
        String json = "{\"access_token\":\"" + tokens[0].value + "\",\"refresh_token\":\"" + tokens[1].value + "\"}";
        // commit() writes synchronously, so the tokens are stored before any activity starts; the
        // same token is also set on SSOUtil.currentAccessToken for code that reads it there.
        context.getSharedPreferences(SSOUtil.TOKEN_SP, 0).edit().putString(SSOUtil.KEY_TOKEN, json).commit();
        SSOUtil.currentAccessToken = new Gson().fromJson(json, SSOUtil.TokenResponse.class);
        context.getSharedPreferences("sp_user_details", 0).edit().putLong("USER_DETAILS_ACCOUNT_ID", 1001).commit();
    }

    /** Taps the site in the site list and opens the map it starts. */
    static MapActivity openMap(String siteName) throws Exception {
        SitesListActivity list = Robolectric.buildActivity(SitesListActivity.class).setup().get();
        // Waits for the site list to load from the server.
        StandIn.idle(1500);
        RecyclerView sites = list.findViewById(R.id.sites_list);
        // The RecyclerView has no real window, so it is measured and laid out by hand at 1080 by
        // 4000 so its rows exist as children.
        sites.measure(0, 0);
        sites.layout(0, 0, 1080, 4000);
        View row = null;
        for (int i = 0; i < sites.getChildCount(); i++) {
            TextView name = sites.getChildAt(i).findViewById(R.id.site_item_name);
            // contentEquals compares directly with the CharSequence; if several rows match, the
            // last one wins.
            if (name != null && siteName.contentEquals(name.getText())) {
                row = sites.getChildAt(i);
            }
        }
        assertTrue(siteName + " is listed", row != null);
        row.performClick();
        StandIn.idle(1000);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The map is built from the intent the list started, then given time to load the layout.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        StandIn.idle(1500);
        return map;
    }

    /**
     * Counts only the direct children of parent that are instances of type; nested views are not
     * counted.
     */
    static int count(ViewGroup parent, Class<?> type) {
        int count = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                count++;
            }
        }
        return count;
    }
}
