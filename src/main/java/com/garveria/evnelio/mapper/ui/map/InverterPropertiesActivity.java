/*
 * Shows the serial number of the inverter whose panel is open on the map, under a localized
 * toolbar title, and closes when the up arrow is pressed. MapManager's current view is read once
 * in onCreate, so the screen keeps the serial it found then even if that view changes while the
 * screen is open.
 */
package com.garveria.evnelio.mapper.ui.map;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnelio.common.managers.LocalizationManager;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.views.InverterView;

/**
 * The properties of the inverter whose properties panel is open on the map (MapManager's current
 * view): its serial number. Started without extras; nothing is returned.
 */
public class InverterPropertiesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter_properties);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before;
        // the up arrow reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(LocalizationManager.getInstance().getString("API_Inverter"));

        ((TextView) findViewById(R.id.inverter_serial_number_label)).setText(LocalizationManager.getInstance().getString("API_MAP_SN"));

        View currentView = MapManager.getInstance().getCurrentView();
        // When the current view is not an InverterView, including when there is none, the serial
        // field keeps the layout's own text.
        if (currentView instanceof InverterView) {
            ((TextView) findViewById(R.id.inverter_serial_number)).setText(((InverterView) currentView).getSerialNumber());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The activity is finished rather than navigating to a parent, so control goes back to
            // whatever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
