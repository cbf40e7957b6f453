/*
 * Robolectric tests of the API debugger sheet, driven through DebuggerHost. They cover the method
 * list and search, and fake responses attached from device files that can be toggled, stopped or
 * removed. They also cover an export that is imported back, responses saved in Firebase that
 * follow later edits, a list that closes on recreation, and fake responses kept across a restart.
 * Each test starts with DebuggerHost.start() and the sheet opened by volume keys, and ends with
 * DebuggerHost.reset() so interceptor state does not carry into the next test. userDetails()
 * answers 401 from the server when nothing intercepts it.
 */
package com.evnelio.common.ui.api_debugger;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;
import com.evnelio.common.models.response.UserResponse;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class APIDebuggerBottomSheetFragmentTest {

    /**
     * A one-element array so openWithVolumeKeys can hand back the activity it hosts the sheet in,
     * alongside the sheet it returns.
     */
    private final FragmentActivity[] activity = new FragmentActivity[1];
    /**
     * Replaced when pickFromFirebase reopens the sheet.
     */
    private DialogFragment sheet;

    @Before
    public void setUp() throws Exception {
        DebuggerHost.start();
        sheet = DebuggerHost.openWithVolumeKeys(activity, APIDebuggerBottomSheetFragment.TAG);
    }

    @After
    public void tearDown() {
        DebuggerHost.reset();
    }

    @Test
    public void volumeKeysListTheApiMethodsAndSearchFindsOne() {
        assertNotNull(sheet);
        // Unfiltered, the list holds more than ten API methods.
        assertTrue(DebuggerHost.list(sheet).getAdapter().getItemCount() > 10);

        // The search text filters the list down to the user/details method alone.
        DebuggerHost.search(sheet, "user/details");

        assertEquals(1, DebuggerHost.list(sheet).getAdapter().getItemCount());
        assertEquals("API: getUserDetails", ((TextView) DebuggerHost.row(sheet, 0, R.id.method_name_text_view)).getText().toString());
    }

    @Test
    public void fakeResponseFromFileAnswersUntilToggledOffOrRemoved() throws Exception {
        // 401 is the server's answer before any fake is attached.
        assertEquals(401, DebuggerHost.userDetails().code());
        attachFile("<user><email>fake@mapper.test</email></user>");

        // The file body is parsed into UserResponse, so its email field comes from the fake.
        assertEquals("fake@mapper.test", ((UserResponse) DebuggerHost.userDetails().body()).email);

        // The row's indicator switches only this response off, and a second tap back on.
        DebuggerHost.clickRow(sheet, 0, R.id.is_active_indicator);
        assertEquals(401, DebuggerHost.userDetails().code());
        DebuggerHost.clickRow(sheet, 0, R.id.is_active_indicator);
        assertEquals(200, DebuggerHost.userDetails().code());

        // The start/stop button pauses the whole debugger. Its label reads "Activate" while
        // stopped, and a second click resumes it.
        DebuggerHost.click(sheet, R.id.start_stop_button);
        assertEquals("Activate", ((Button) sheet.getView().findViewById(R.id.start_stop_button)).getText().toString());
        assertEquals(401, DebuggerHost.userDetails().code());
        DebuggerHost.click(sheet, R.id.start_stop_button);

        // Removing the response hides the row's remove button and lets the server answer again.
        DebuggerHost.clickRow(sheet, 0, R.id.remove_button);
        assertEquals(View.GONE, DebuggerHost.row(sheet, 0, R.id.remove_button).getVisibility());
        assertEquals(401, DebuggerHost.userDetails().code());
    }

    @Test
    public void exportedSetIsImportedBack() throws Exception {
        // Export and import go through external storage, so both permissions are granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        attachFile("<user><email>batch@mapper.test</email></user>");

        // The export is written before the response is removed, so the later import restores
        // something the test has just cleared.
        DebuggerHost.click(sheet, R.id.export_button);
        DebuggerHost.clickRow(sheet, 0, R.id.remove_button);
        assertEquals(401, DebuggerHost.userDetails().code());

        File batches = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "com.evnelio.apps.activator/API_debugger/Saved Batches");
        File batch = new File(batches.listFiles()[0], "batch_file.txt");
        // Import opens a file chooser, and pick answers it with the exported batch file.
        DebuggerHost.click(sheet, R.id.import_button);
        pick(Uri.fromFile(batch));

        assertEquals("batch@mapper.test", ((UserResponse) DebuggerHost.userDetails().body()).email);
    }

    @Test
    public void firebaseResponseIsAttachedAndFollowsItsEdits() throws Exception {
        // A single saved name, so the response is attached with no list to choose from.
        pickFromFirebase("classType");

        assertEquals("RESIDENTIAL", fieldOverview().getSiteClassType());
        // Editing the stored value in Firebase and idling the main looper lets the change reach
        // the attached response.
        FirebaseDatabase.getInstance().getReference().child("ApiDebugger/sites/classType/data/siteClassType").setValue("COMMERCIAL");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("COMMERCIAL", fieldOverview().getSiteClassType());
    }

    @Test
    public void listOfSavedResponsesClosesWhenTheScreenIsRecreated() {
        // With two saved names a list of saved responses is shown for the user to pick from.
        pickFromFirebase("classType", "otherClassType");
        assertNotNull(DebuggerHost.shown(activity[0], "APIDebuggerSelectFirebaseFileBottomSheetFragment"));

        // recreate() destroys the activity and builds a new one. The test expects the list to be
        // gone from it.
        DebuggerHost.controller.recreate();

        assertNull(DebuggerHost.shown(DebuggerHost.controller.get(), "APIDebuggerSelectFirebaseFileBottomSheetFragment"));
    }

    /** Saves a field overview response under each name, then picks Firebase for its method. */
    private void pickFromFirebase(String... names) {
        // Each saved entry names its Android method in pathNameAndroid and holds the response body
        // under data.
        Map<String, Object> saved = new HashMap<>();
        saved.put("pathNameAndroid", "getFieldOverview");
        saved.put("data", Collections.singletonMap("siteClassType", "RESIDENTIAL"));
        for (String name : names) {
            FirebaseDatabase.getInstance().getReference().child("ApiDebugger/sites/" + name).setValue(saved);
        }
        // Reloads the saved responses before the sheet is reopened, so the new list includes what
        // was just written.
        APIDebuggerInterceptor.initFirebaseSavedResponses();
        sheet.dismiss();
        sheet = DebuggerHost.openWithVolumeKeys(activity, APIDebuggerBottomSheetFragment.TAG);
        DebuggerHost.search(sheet, "fieldOverview");

        // Tapping the row opens the source sheet, where Firebase is chosen.
        DebuggerHost.clickRow(sheet, 0, R.id.text_views_wrapper);
        DebuggerHost.click(DebuggerHost.shown(activity[0], "APIDebuggerSelectSourceBottomSheetFragment"), R.id.firebase_button);
    }

    private static FieldOverviewResponse fieldOverview() throws Exception {
        // Runs getFieldOverview(1) synchronously and returns the body, fake or real.
        return ServiceClient.getInstance().getSiteJsonDataService().getFieldOverview(1).execute().body();
    }

    @Test
    public void fakeResponsesOutliveARestartOnlyWhenKeptActive() throws Exception {
        attachFile("<user><email>kept@mapper.test</email></user>");

        // The keep-active box is left as the sheet shows it, and the fake survives the restart.
        restart();
        assertEquals("API Debugger is still active", ShadowToast.getTextOfLatestToast());
        assertEquals("kept@mapper.test", ((UserResponse) DebuggerHost.userDetails().body()).email);

        ((CheckBox) sheet.getView().findViewById(R.id.keep_active_checkbox)).setChecked(false);
        restart();
        assertEquals(401, DebuggerHost.userDetails().code());
    }

    /** The app starts again: its interceptor state is read back from what was stored. */
    private static void restart() throws Exception {
        // Clearing the in-memory map leaves only stored state for start() to restore.
        APIDebuggerInterceptor.getInterceptionMap().clear();
        DebuggerHost.start();
        // Runs work posted during start(), such as the toast checked after the first restart.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the user/details row and picks a device file holding this body. */
    private void attachFile(String body) throws Exception {
        DebuggerHost.search(sheet, "user/details");
        File file = File.createTempFile("response", ".txt");
        // The body is written in the platform default charset.
        Files.write(file.toPath(), body.getBytes());
        DebuggerHost.clickRow(sheet, 0, R.id.text_views_wrapper);
        pick(Uri.fromFile(file));
    }

    private void pick(Uri uri) {
        ShadowActivity shadow = shadowOf(activity[0]);
        // Takes the chooser request the tap started and answers it with RESULT_OK and the file's
        // Uri, as a picked file would.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
