package com.garveria.evnelio.mapper.ui;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.D;
import com.garveria.evnelio.mapper.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * D fixes its log paths from the first application of the process, so Send logs is tested alone
 * in its class (surefire runs each class in a fresh process).
 */
@RunWith(RobolectricTestRunner.class)
public class SendLogsTest {

    /** The path Send logs uploads to: the month's folder, the user, the version code 1 and the minute. */
    static String logsPath(SitesListActivity list) {
        Calendar now = Calendar.getInstance();
        return "mapper-logs/android/" + (now.get(Calendar.MONTH) + 1) + "_" + now.get(Calendar.YEAR) + "/"
                + SettingsManager.getInstance().getUsername(list) + "_1_" + DateFormat.format("dd-MM-yyyy__HH:mm", now) + ".zip";
    }

    @Test
    public void sendLogsUploadsTheLogsZipWithTheNote() throws Exception {
        SitesListActivity list = SitesListFragmentTest.openList();
        Shadows.shadowOf(list).clickMenuItem(R.id.menu_send_logs);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_edit_text)).setText("pins moved");
        String before = logsPath(list);
        dialog.findViewById(R.id.first_button).performClick();

        // The upload is named by the minute it ran in: if the minute turned meanwhile, the next one.
        StorageReference upload = FirebaseStorage.getInstance().getReference().child(before);
        if (!upload.getBytes(Long.MAX_VALUE).isSuccessful()) {
            upload = FirebaseStorage.getInstance().getReference().child(logsPath(list));
        }
        assertArrayEquals(Files.readAllBytes(new File(D.GetLogsZippedPath()).toPath()),
                upload.getBytes(Long.MAX_VALUE).getResult());
        assertEquals("pins moved", upload.getMetadata().getResult().getCustomMetadata("note"));
    }
}
