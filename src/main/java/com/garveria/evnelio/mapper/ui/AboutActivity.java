/*
 * Shows the app's version and two HTML links; the toolbar's up arrow closes the screen. onCreate
 * sets the layout and toolbar, then reloads the locale, then calls initUI. initUI takes every
 * label from LocalizationManager, so the reload has to come first.
 */
package com.garveria.evnelio.mapper.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garveria.evnelio.mapper.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.Utils;

/**
 * The app's version and the links to the terms and the privacy policy.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.drawable.img_ab_logo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Runs before initUI, which reads every label through LocalizationManager.
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        initUI();
    }

    private void initUI() {
        TextView version = (TextView) findViewById(R.id.about_version);
        TextView terms = (TextView) findViewById(R.id.about_terms);
        TextView privacy = (TextView) findViewById(R.id.about_privacy);

        // Stays empty when the package info can't be found, so the version line then shows only
        // the label and a trailing space.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failure is only logged; the screen still opens.
            D.m("AboutActivity: no package info: " + e.getMessage());
        }
        version.setText(LocalizationManager.getInstance().getString("API_Version") + " " + versionName);

        // Both texts are HTML links.
        terms.setText(Utils.fromHtml(LocalizationManager.getInstance().getString("API_About_Terms_Link")));
        privacy.setText(Utils.fromHtml(LocalizationManager.getInstance().getString("API_About_Privacy_Link")));
        // LinkMovementMethod makes the links in the HTML text respond to taps; without it they
        // would show but do nothing.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow arrives with the id android.R.id.home, and finishing returns to the
            // screen below; every other item goes to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
