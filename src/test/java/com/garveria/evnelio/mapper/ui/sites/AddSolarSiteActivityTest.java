/*
 * Drives AddSolarSiteActivity through its three steps, name and peak power, map pin, then address
 * details, each closed with Next, against StandInServer. It checks what the wizard leaves behind:
 * sites on the server, a site kept offline, the designer layouts offered for import, the dialogs
 * raised when an edited site moves, and the MapActivity it starts. Each test signs up the test
 * account in signIn and starts the wizard through start, so close can tear down the controller
 * afterwards. serverSite reads the outcome straight from the server's state by site name.
 */
package com.garveria.evnelio.mapper.ui.sites;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.garveria.evnelio.mapper.DesignerServiceClient;
import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.ui.ImportLayoutActivity;
import com.garveria.evnelio.mapper.ui.map.MapActivity;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;
import server.ServerState;
import server.StandInServer;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The site wizard as the site list starts it (add button: no extras; long-press edit: the local
 * site marked as an update), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSolarSiteActivityTest {

    /**
     * Used to sign up in signIn and to read the account's sites back in serverSite.
     */
    private static final String EMAIL = "installer@mapper.test";
    private static final String PASSWORD = "Mapper-Pass-1";

    /**
     * Set by start; close pauses, stops and destroys it after each test.
     */
    private ActivityController<AddSolarSiteActivity> controller;
    private AddSolarSiteActivity activity;

    @Before
    public void signIn() throws Exception {
        // Sticky events left by an earlier test would otherwise reach the new activity when it
        // registers on the EventBus.
        EventBus.getDefault().removeAllStickyEvents();
        StandIn.connect();
        // The services built for an earlier test's server are rebuilt on this one.
        ServiceClient.getInstance().initServiceEndpoints();
        // The account is signed up and its response stored before any screen starts, so the
        // wizard's requests run as this account.
        LocalizationSyncHelper.PersistUserResponse(ServiceClient.getInstance().getAuthService().signUp(EMAIL, PASSWORD).execute().body(), null);
        // Location and camera are granted up front for the pin and picture steps.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * The activity leaves the EventBus, which outlives the test, as when the screen closes.
     */
    @After
    public void close() {
        // Every test reaches start, directly or through startEdit or offerDesignerLayouts, so
        // controller is set here.
        controller.pause().stop().destroy();
    }

    /**
     * Item 1 of the offered list is the Harbour Canteen Roof design; importing it makes the
     * started map draw its group 201 and inverter 21.
     */
    @Test
    public void createImportsTheChosenDesignerLayout() {
        ImportLayoutActivity offer = offerDesignerLayouts();
        ListView designs = offer.findViewById(R.id.import_layout_list);
        assertEquals("Harbour Canteen Roof\nCreated By Jonas Planer", designs.getAdapter().getItem(1));
        designs.performItemClick(null, 1, 1);
        offer.findViewById(R.id.import_layout_import).performClick();
        StandIn.idle(2000);
        assertEquals("[group 201, inverter 21]", drawnOnMap(offer));
    }

    /**
     * Item 0 is the design tied to another site, so import is refused with a toast and no map is
     * started.
     */
    @Test
    public void importOfALayoutTiedToAnotherSiteIsRefused() {
        ImportLayoutActivity offer = offerDesignerLayouts();
        ((ListView) offer.findViewById(R.id.import_layout_list)).performItemClick(null, 0, 0);
        offer.findViewById(R.id.import_layout_import).performClick();
        StandIn.idle(2000);
        assertEquals(LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_Invalid_Design"), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(offer).getNextStartedActivity());
    }

    /**
     * Cancelling the import and confirming the dialog still opens the map, with no group or
     * inverter drawn.
     */
    @Test
    public void cancelledImportOpensTheMapOnANewLayout() {
        ImportLayoutActivity offer = offerDesignerLayouts();
        offer.findViewById(R.id.import_layout_cancel).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.idle(2000);
        assertEquals("[]", drawnOnMap(offer));
    }

    /**
     * The first picture option starts the camera. The test writes a 4 by 4 JPEG as site_image.jpg
     * in the files dir and returns RESULT_OK with no data. After the three steps the server holds
     * an image for the new site's id and the map is started.
     */
    @Test
    public void createWithPhotoUploadsItAndOpensTheMap() throws Exception {
        start(new Intent());
        type(R.id.add_site_name, "Barn South");
        type(R.id.add_site_peak_power, "8");
        activity.findViewById(R.id.add_site_add_picture).performClick();
        StandIn.idle(200);
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        options.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent camera = Shadows.shadowOf(activity).getNextStartedActivity();
        // The file is written before the result is delivered, so it exists when the activity
        // handles the camera result.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", new File(activity.getFilesDir(), "site_image.jpg"));
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        next();
        movePin("48.1", "11.5");
        next();
        typeAddress("80331");
        next();

        awaitFinishing();
        assertNotNull(StandInServer.getState().getSiteImage(text(serverSite("Barn South"), "id")));
        assertEquals(MapActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LocalizationManager.getInstance().getString("API_Site_Site_Created", "Barn South"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stopping the server before the first Next makes that step's request fail. Confirming the
     * dialog saves the site locally with an offline id and no server site id, opens its map and
     * finishes the wizard.
     */
    @Test
    public void unreachableServerSavesTheSiteOfflineAndOpensItsMap() {
        start(new Intent());
        type(R.id.add_site_name, "Barn North");
        type(R.id.add_site_peak_power, "6");
        StandInServer.stop();
        next();

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MapActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SolarSite saved = MapManager.getInstance().getSiteBySiteInternalId(activity, MapManager.getInstance().getCurrentlyOpenSite().getId());
        assertEquals("Barn North", saved.getName());
        assertNotNull(saved.getOfflineId());
        assertNull(saved.getSiteId());
        assertTrue(activity.isFinishing());
    }

    /**
     * Coordinates away from the designer projects: no import screen appears, the map starts
     * directly and RESULT_OK is set.
     */
    @Test
    public void createAwayFromDesignerSitesOpensTheMap() {
        start(new Intent());
        toDetails("Lake House", "47.5", "9.5");
        typeAddress("88131");
        next();

        awaitFinishing();
        assertEquals(MapActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    /**
     * Site 5002 is edited with a moved pin; choosing tv_dont_change keeps the old location, so the
     * server's latitude stays 49.9929 rather than the typed 49.9, while the new name is saved.
     */
    @Test
    public void editWithMovedPinAsksAndKeepsTheOldLocation() throws Exception {
        startEdit("5002", null);
        assertEquals("Vineyard Carport", ((EditText) activity.findViewById(R.id.add_site_name)).getText().toString());
        type(R.id.add_site_name, "Vineyard Carport East");
        next();
        movePin("49.9", "8.3");
        next();
        typeAddress("55128");
        next();

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dont_change).performClick();
        awaitFinishing();
        assertEquals("49.9929", text(serverSite("Vineyard Carport East"), "latitude"));
        assertEquals(LocalizationManager.getInstance().getString("API_Site_Site_Updated", "Vineyard Carport East"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The designer layout linked to monitoring site 5001 is fetched with the account id header and
     * passed to the wizard. Choosing tv_change with cb_update_monitoring checked moves the
     * monitoring site to latitude 53.6 and a designer site to 53.6, 10.0, and sets
     * shouldReloadSite in the result. Reopening the site's map through MapManager must then carry
     * that moved layout's id.
     */
    @Test
    public void editChangingTheLocationMovesMonitoringAndTheDesignerLayout() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Account-Id", "1001");
        startEdit("5001", DesignerServiceClient.getInstance().getDesignerService()
                .getDesignerIdFromMonitorId(headers, "5001", true).execute().body());
        next();
        movePin("53.6", "10.0");
        next();
        typeAddress("22041");
        next();

        Dialog asked = ShadowDialog.getLatestDialog();
        ((CheckBox) asked.findViewById(R.id.cb_update_monitoring)).setChecked(true);
        asked.findViewById(R.id.tv_change).performClick();
        awaitFinishing();
        assertEquals("53.6", text(serverSite("Harbour Warehouse Roof"), "latitude"));
        Long movedLayout = null;
        for (ServerState.DesignerSite designerSite : StandInServer.getState().getDesignerSites()) {
            // Matched with ==; movedLayout stays null if no designer site has these coordinates.
            if (designerSite.latitude == 53.6 && designerSite.longitude == 10.0)
                movedLayout = designerSite.id;
        }
        assertTrue(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("shouldReloadSite", false));
        // The site's map, opened as the site list opens it, opens the moved layout.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        MapManager.openSiteMap(list, MapManager.getInstance().getSiteBySiteId(list, "5001"), 0, null, false);
        StandIn.idle(1000);
        DesignerSiteData opened = Shadows.shadowOf(list).getNextStartedActivity().getParcelableExtra("DesignerSiteData");
        assertEquals(movedLayout, opened.getId());
    }

    /**
     * Without a name, step one sets the missing-name error; with an existing site's name it sets
     * the already-exists error. The pin step's latitude field never appears, showing the wizard
     * did not advance.
     */
    @Test
    public void firstStepRefusesEmptyAndTakenNames() {
        start(new Intent());
        type(R.id.add_site_peak_power, "10");
        next();
        assertEquals(LocalizationManager.getInstance().getString("API_Site_Name_Missing"),
                String.valueOf(((EditText) activity.findViewById(R.id.add_site_name)).getError()));

        type(R.id.add_site_name, "Vineyard Carport");
        next();
        assertEquals(LocalizationManager.getInstance().getString("API_Site_Name_Already_Exists"),
                String.valueOf(((EditText) activity.findViewById(R.id.add_site_name)).getError()));
        assertNull(activity.findViewById(R.id.address_map_latitude));
    }

    /**
     * An empty zip sets the empty-zip error on details_zip. With the zip filled but the account
     * marked as demo, a snackbar refuses creation and no Mill Roof site reaches the server.
     */
    @Test
    public void lastStepRefusesMissingFieldsAndDemoUsers() {
        start(new Intent());
        toDetails("Mill Roof", "47.0", "8.0");
        typeAddress("");
        next();
        assertEquals(LocalizationManager.getInstance().getString("API_SITE_Zip_Code_Empty"),
                String.valueOf(((EditText) activity.findViewById(R.id.details_zip)).getError()));

        type(R.id.details_zip, "6000");
        SettingsManager.getInstance().setIsDemoAccount(activity, true);
        next();
        // The snackbar's text view is looked up by the Material library's id.
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(LocalizationManager.getInstance().getString("API_Site_Create_Site_Not_Supported_Demo"), snackbar.getText().toString());
        assertNull(serverSite("Mill Roof"));
    }

    /**
     * Creates a site where designer projects lie (9001, of Harbour Warehouse Roof, and 9002 near
     * it) and opens the import screen that the wizard starts for them.
     */
    private ImportLayoutActivity offerDesignerLayouts() {
        start(new Intent());
        toDetails("Harbour Canteen", "53.5436", "9.9889");
        typeAddress("20457");
        next();
        // The import screen is built from the intent the wizard started after its last Next.
        return Robolectric.buildActivity(ImportLayoutActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /**
     * The module groups and inverters that the map started by the screen draws.
     */
    private static String drawnOnMap(Activity screen) {
        // The screen is expected to have started MapActivity; building it from that intent and
        // idling lets the layout load.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        StandIn.idle(1500);
        ViewGroup layout = map.findViewById(R.id.field_map);
        List<String> drawn = new ArrayList<>();
        // Lists the direct children of field_map in child order, naming groups by group id and
        // inverters by designer inverter id.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof PanelGroupLayout)
                drawn.add("group " + ((PanelGroupLayout) layout.getChildAt(i)).getGroup().getGroupId());
            else if (layout.getChildAt(i) instanceof InverterView)
                drawn.add("inverter " + ((InverterView) layout.getChildAt(i)).getInverter().getDesInverterId());
        }
        return drawn.toString();
    }

    private void start(Intent intent) {
        // setClass fills in the component, so callers pass an intent that carries only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), AddSolarSiteActivity.class);
        controller = Robolectric.buildActivity(AddSolarSiteActivity.class, intent).setup();
        activity = controller.get();
        StandIn.idle(300);
    }

    /**
     * As the site list's long-press edit: the site from the server's list, kept locally.
     */
    private void startEdit(String siteId, DesignerSiteData designerSiteData) throws Exception {
        SolarSite site = null;
        // Reads the first 30 sites from the local service; if siteId is not among them, site stays
        // null and the next line throws.
        for (SolarSite listed : LocalServiceClient.getInstance().getMapperSiteDataService()
                .getSiteList(30, 0, null, null, null, null, null).execute().body().getSolarSites()) {
            if (siteId.equals(listed.getSiteId()))
                site = listed;
        }
        site.setLocal(true);
        site.save(RuntimeEnvironment.getApplication());
        // The cast picks the Parcelable overload of putExtra, which also accepts the null passed
        // for site 5002.
        start(new Intent()
                .putExtra(AddSolarSiteActivity.PARAM_SOLAR_SITE, site)
                .putExtra(AddSolarSiteActivity.PARAM_UPDATE_SITE, true)
                .putExtra(AddSolarSiteActivity.PARAM_DESIGNER_SITE_DATA, (Parcelable) designerSiteData));
    }

    /**
     * Fills step one with peak power 20 and moves the pin in step two, leaving the wizard on the
     * address step.
     */
    private void toDetails(String name, String latitude, String longitude) {
        type(R.id.add_site_name, name);
        type(R.id.add_site_peak_power, "20");
        next();
        movePin(latitude, longitude);
        next();
    }

    /**
     * Types both coordinates and presses move pin, then waits for the map step to settle.
     */
    private void movePin(String latitude, String longitude) {
        type(R.id.address_map_latitude, latitude);
        type(R.id.address_map_longitude, longitude);
        activity.findViewById(R.id.address_map_move_pin).performClick();
        StandIn.idle(500);
    }

    /**
     * Only the zip varies between tests; an empty zip triggers the missing-zip error.
     */
    private void typeAddress(String zip) {
        type(R.id.details_address, "Main Street 1");
        type(R.id.details_city, "Town");
        type(R.id.details_zip, zip);
        type(R.id.details_country, "DE");
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Each Next waits 2000 for the step's server requests.
     */
    private void next() {
        activity.findViewById(R.id.add_site_next).performClick();
        StandIn.idle(2000);
    }

    private void awaitFinishing() {
        // Polls up to 50 rounds of StandIn.idle(200) and stops early once the wizard is finishing;
        // the assertion fails if it never does.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++)
            StandIn.idle(200);
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches the test account's server sites for an exact name; returns null if none matches,
     * which lastStepRefusesMissingFieldsAndDemoUsers asserts.
     */
    private static JsonObject serverSite(String name) {
        ServerState state = StandInServer.getState();
        for (JsonObject site : state.getSites(state.checkCredentials(EMAIL, PASSWORD))) {
            if (name.equals(text(site, "name")))
                return site;
        }
        return null;
    }

    private static String text(JsonObject json, String key) {
        // Throws NullPointerException if the key is missing from the object.
        return json.get(key).getAsString();
    }
}
