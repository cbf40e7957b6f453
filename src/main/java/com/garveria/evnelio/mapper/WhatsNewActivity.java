/*
 * Shows a screen of localized "what's new" texts and closes when its OK button is tapped. onCreate
 * inflates the layout, makes sure the current locale is loaded, fills every label through initUI,
 * then logs the display event. The tap logs a second event before finishing.
 */
package com.garveria.evnelio.mapper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AnalyticsConstants;

/**
 * What's new in this version of the app. SitesListActivity starts it once per install.
 */
public class WhatsNewActivity extends AppCompatActivity {

    /**
     * Set in onCreate before initUI attaches the click listener that uses it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Runs before initUI because every label on the screen is read from LocalizationManager by
        // key.
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        initUI();

        mFirebaseAnalytics.logEvent(AnalyticsConstants.WHATS_NEW_DISPLAYED, new Bundle());
    }

    private void initUI() {
        setText(R.id.whats_new_title, "API_Mapper_Whats_New_In_Mapper_Title");
        setText(R.id.whats_new_automatic_save, "API_Mapper_Whats_New_Automatic_Save");
        setText(R.id.whats_new_automatic_save_description, "API_Mapper_Whats_New_Automatic_Save_Description");
        setText(R.id.whats_new_revert, "API_Mapper_Whats_New_Revert");
        setText(R.id.whats_new_revert_description, "API_Mapper_Whats_New_Revert_Description");
        setText(R.id.whats_new_roof_edges, "API_Mapper_Whats_New_Roof_Edges");
        setText(R.id.whats_new_roof_edges_description, "API_Mapper_Whats_New_Roof_Edges_Description");
        setText(R.id.whats_new_satellite, "API_Mapper_Whats_New_Satellite");
        setText(R.id.whats_new_satellite_description, "API_Mapper_Whats_New_Satellite_Description");

        Button gotIt = (Button) findViewById(R.id.whats_new_ok);
        // The button text comes from the shared dialog key, not a screen-specific one.
        gotIt.setText(LocalizationManager.getInstance().getString("API_Dialog_OK"));
        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent(AnalyticsConstants.WHATS_NEW_GOT_IT_TAPPED, new Bundle());
                // Closes this screen, returning to the activity below it in the task.
                finish();
            }
        });
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException.
     */
    private void setText(int viewId, String key) {
        ((TextView) findViewById(viewId)).setText(LocalizationManager.getInstance().getString(key));
    }
}
