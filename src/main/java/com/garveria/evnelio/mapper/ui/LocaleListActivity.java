/*
 * Builds two parallel lists from the supported locales, one of codes and one of localized display
 * names, so a row position indexes both. The current locale's row is checked when its code is
 * among them. The tapped row's code is returned through setResult.
 */
package com.garveria.evnelio.mapper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garveria.evnelio.mapper.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.LocaleInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the server's supported locales, the current one checked. A tap answers RESULT_OK with the
 * chosen locale's code in KEY_CHOSEN_LOCALE; back and Up answer RESULT_CANCELED.
 */
public class LocaleListActivity extends AppCompatActivity {

    /**
     * The result extra holds a locale code string, the same kind of value that
     * getCurrentLocaleAsString is matched against.
     */
    public static final String KEY_CHOSEN_LOCALE = "key_chosen_locale";

    /**
     * Codes of the listed locales, in the order of the rows.
     */
    private final List<String> mLocaleCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locale_list);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // setSupportActionBar just ran, so the action bar is set here; Up is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.drawable.img_ab_logo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Must run before initUI, which reads display names through getString.
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        initUI();
    }

    private void initUI() {
        // Null when the supported-locales sync failed: the list is then empty.
        List<LocaleInfoResponse> supportedLocales = LocalizationManager.getInstance().getSupportedLocales();
        List<String> localeNames = new ArrayList<>();
        if (supportedLocales != null) {
            for (LocaleInfoResponse locale : supportedLocales) {
                // Code and name are added together in the same pass, so the two lists keep the
                // same length and order.
                mLocaleCodes.add(locale.getCode());
                // Display names are kept under "API_" plus the locale code, as in SettingsActivity.
                localeNames.add(LocalizationManager.getInstance().getString("API_" + locale.getCode()));
            }
        }

        ListView localeList = (ListView) findViewById(R.id.locale_list);
        localeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, localeNames));
        // indexOf gives -1 when the stored locale is not among the supported ones or the list is
        // empty, and then no row is checked.
        int currentLocalePosition = mLocaleCodes.indexOf(SettingsManager.getInstance().getCurrentLocaleAsString(this));
        if (currentLocalePosition >= 0) {
            localeList.setItemChecked(currentLocalePosition, true);
        }

        localeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(KEY_CHOSEN_LOCALE, mLocaleCodes.get(position));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without setResult, so the caller sees RESULT_CANCELED, as it does for back.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
