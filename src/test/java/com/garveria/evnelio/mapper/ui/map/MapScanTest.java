/*
 * Tests serial entry through the map's external input in scan mode. openScanMode opens Harbour
 * Warehouse Roof through MapFragmentTest, waits for the serial prefixes to sync, grants the
 * camera, selects module 4 of group 101 and switches to the text input. scan types a serial into
 * serial_number and fires IME_ACTION_DONE. An accepted serial lands on the selected module and
 * moves the selection to the next one; a serial already on the map is reported by toast, and a
 * malformed one leaves module 4 empty and still selected.
 */
package com.garveria.evnelio.mapper.ui.map;

import android.Manifest;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evnelio.common.managers.LocalizationManager;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapScanTest {

    @Test
    public void aSerialFromTheExternalScannerGoesOnTheSelectedModuleAndSelectsTheNext() throws Exception {
        MapActivity map = openScanMode();
        // Module indices are child positions inside group 101's layout, so module 5 is the one
        // after 4.
        ModuleView module = module(map, 4);
        scan(map, "0B1824-A10A1B2C7-2A");
        assertEquals("0B1824-A10A1B2C7-2A", module.getSerialNumber());
        assertSame(module(map, 5), MapManager.getInstance().getCurrentSelectedView());
    }

    @Test
    public void aSerialUsedOnTheMapIsFlaggedAndAMalformedOneRefused() throws Exception {
        MapActivity map = openScanMode();
        // This serial is expected to be on the map already, so the toast names it as scanned.
        scan(map, "0B1824-A10A1B2C0-23");
        assertEquals(LocalizationManager.getInstance().getString("API_MAP_SN_Already_Scanned", "0B1824-A10A1B2C0-23"),
                ShadowToast.getTextOfLatestToast());
        // This serial differs from the accepted one only in its last character and is refused:
        // nothing is assigned and the selection stays on module 4.
        scan(map, "0B1824-A10A1B2C7-2B");
        assertTrue(TextUtils.isEmpty(module(map, 4).getSerialNumber()));
        assertSame(module(map, 4), MapManager.getInstance().getCurrentSelectedView());
    }

    @Test
    public void aSerialDeletedFromItsModuleCanBeScannedAgain() throws Exception {
        MapActivity map = openScanMode();
        scan(map, "0B1824-A10A1B2C7-2A");
        fragment(map).onViewClicked(module(map, 4), 3);
        // Deleting the serial from module 4 frees it, so the same serial can be scanned onto that
        // module again.
        map.findViewById(R.id.sn_delete).performClick();
        StandIn.idle(300);
        scan(map, "0B1824-A10A1B2C7-2A");
        assertEquals("0B1824-A10A1B2C7-2A", module(map, 4).getSerialNumber());
    }

    private static MapFragment fragment(MapActivity map) {
        return (MapFragment) map.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MapFragment).findFirst().get();
    }

    /** Opens the map, taps module 4 of group 101, enters scan mode and switches to the external scanner. */
    private static MapActivity openScanMode() throws Exception {
        MapActivity map = MapFragmentTest.openMapFromSiteList("Harbour Warehouse Roof");
        // The site list syncs the serial prefixes 3 s after it starts; the map then loads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StandIn.idle(1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment(map).onViewClicked(module(map, 4), 3);
        shadowOf(map).clickMenuItem(R.id.menu_scan);
        StandIn.idle(300);
        // Switches scan mode from the camera to the serial_number text input that scan types into.
        shadowOf(map).clickMenuItem(R.id.menu_scan_input);
        StandIn.idle(300);
        return map;
    }

    /**
     * Returns the child at index inside group 101's layout cast to ModuleView; throws if group 101
     * is not drawn.
     */
    private static ModuleView module(MapActivity map, int index) {
        ViewGroup layout = map.findViewById(R.id.field_map);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof PanelGroupLayout && ((PanelGroupLayout) layout.getChildAt(i)).getGroup().getGroupId() == 101) {
                return (ModuleView) ((PanelGroupLayout) layout.getChildAt(i)).getChildAt(index);
            }
        }
        throw new AssertionError("No group 101");
    }

    private static void scan(MapActivity map, String serial) {
        EditText input = map.findViewById(R.id.serial_number);
        input.setText(serial);
        // Firing DONE on the editor submits the typed text.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.idle(300);
    }
}

