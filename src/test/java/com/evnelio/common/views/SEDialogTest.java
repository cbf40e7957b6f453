/*
 * Builds an SEDialog on a bare host activity with every text, a checkbox and two button callbacks.
 * It checks that the dialog is showing with its title and secondary button. It then ticks the
 * checkbox and presses the primary button. pressed records which callbacks ran, so "primary" alone
 * shows that the secondary one did not run.
 */
package com.evnelio.common.views;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelio.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SEDialogTest {

    @Test
    public void hostsDialogShowsItsTextsAndAnswersThePressedButton() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StringBuilder pressed = new StringBuilder();
        SEDialog dialog = new SEDialog.Builder(host)
                .title("Publish the layout?")
                .body("The site's layout replaces the published one.")
                .checkBoxPrompt("Don't show again", false)
                .primaryText("Publish")
                .secondaryText("Cancel")
                .onPrimary(d -> pressed.append("primary"))
                .onSecondary(d -> pressed.append("secondary"))
                .show();

        assertTrue(dialog.isShowing());
        assertEquals("Publish the layout?", ((TextView) dialog.findViewById(R.id.tv_terms_and_conditions_title)).getText().toString());
        // Setting a secondary text makes the second button visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.b_secondary).getVisibility());
        // The checkbox starts unchecked, so one click checks it, and isChecked reads that back.
        dialog.findViewById(R.id.cb_show_again).performClick();
        assertTrue(dialog.isChecked());
        dialog.findViewById(R.id.b_primary).performClick();
        assertEquals("primary", pressed.toString());
        // Pressing the primary button both runs its callback and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
