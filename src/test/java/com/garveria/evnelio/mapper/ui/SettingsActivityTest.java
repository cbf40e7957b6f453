/*
 * Checks the language choice end to end. It goes from the site list's settings menu into
 * SettingsActivity, then on to LocaleListActivity, and back to settings with the picked row as an
 * activity result. After row 1 is picked, the settings screen shows German, the stored locale is
 * de_DE, and LocalizationManager returns the German text.
 */
package com.garveria.evnelio.mapper.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.garveria.evnelio.mapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void chosenLanguageIsSyncedAndShown() throws Exception {
        SitesListActivity list = SitesListFragmentTest.openList();
        Shadows.shadowOf(list).clickMenuItem(R.id.menu_settings);
        // Robolectric does not start activities on its own, so each screen is built from the
        // intent that the previous screen recorded.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SplashActivityTest.next(list)).setup().get();
        settings.findViewById(R.id.locale_wrapper).performClick();
        SplashActivityTest.idle(2000);
        // This intent is kept as the request so that receiveResult can match it to the request
        // settings made.
        Intent request = SplashActivityTest.next(settings);
        LocaleListActivity locales = Robolectric.buildActivity(LocaleListActivity.class, request).setup().get();
        ListView rows = locales.findViewById(R.id.locale_list);
        // Clicks position 1, with id 1 and no row view.
        rows.performItemClick(null, 1, 1);
        // Delivers the locale list's result intent back to settings, as if that list had finished
        // with RESULT_OK.
        Shadows.shadowOf(settings).receiveResult(request, Activity.RESULT_OK,
                Shadows.shadowOf(locales).getResultIntent());
        // Waits again before the checks below, which depend on the new locale's texts.
        SplashActivityTest.idle(2000);

        assertEquals("German", ((TextView) settings.findViewById(R.id.settings_active_locale)).getText().toString());
        assertEquals("de_DE", SettingsManager.getInstance().getCurrentLocaleAsString(settings));
        assertEquals("Anmelden", LocalizationManager.getInstance().getString("API_Login_Login"));
    }
}
