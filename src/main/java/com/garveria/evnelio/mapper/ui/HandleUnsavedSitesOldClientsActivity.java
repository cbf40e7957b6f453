package com.garveria.evnelio.mapper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.db.DBHelper;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Offers the local sites that an earlier version of the app left with unsaved changes (marked in
 * "sites_local_changes_map" of "sp_site_changes") for recovery: a tapped site opens in the map,
 * which saves it when it loads. SitesListActivity starts it for a result and, whatever the result,
 * then clears its rows' change marks.
 */
public class HandleUnsavedSitesOldClientsActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_OPEN_SITE = 1;

    private List<SolarSite> mUnsavedSites = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /**
     * Starts this screen for a result with requestCode when there are local sites with unsaved
     * changes; otherwise does nothing.
     */
    public static void HandleIfNecessary(Activity activity, int requestCode) {
        if (!getUnsavedSites(activity).isEmpty()) {
            activity.startActivityForResult(new Intent(activity, HandleUnsavedSitesOldClientsActivity.class), requestCode);
        }
    }

    /**
     * The local sites of the table in use whose key (the site id, or the name of a site without
     * one, as the map stores it) is marked true in the changes map.
     */
    private static List<SolarSite> getUnsavedSites(Context context) {
        List<SolarSite> unsavedSites = new ArrayList<>();

        String json = context.getSharedPreferences("sp_site_changes", Context.MODE_PRIVATE).getString("sites_local_changes_map", "");
        if (TextUtils.isEmpty(json)) {
            return unsavedSites;
        }
        HashMap<String, Boolean> sitesChangesMap = new Gson().fromJson(json, new TypeToken<HashMap<String, Boolean>>() {
        }.getType());
        if (sitesChangesMap == null) {
            return unsavedSites;
        }

        Cursor cursor = DBHelper.getDatabase(context).query(SolarSite.TABLE_NAME, null, SolarSite.TableColumns.IS_LOCAL + " = ?",
                new String[]{"1"}, null, null, SolarSite.TableColumns.NAME);
        try {
            while (cursor.moveToNext()) {
                SolarSite solarSite = new SolarSite(cursor);
                String key = TextUtils.isEmpty(solarSite.getSiteId()) ? solarSite.getName() : solarSite.getSiteId();
                Boolean hasChanges = sitesChangesMap.get(key);
                if (hasChanges != null && hasChanges) {
                    unsavedSites.add(solarSite);
                }
            }
        } finally {
            cursor.close();
        }
        return unsavedSites;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_unsaved_sites);

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        initUI();
        loadUnsavedSites();
    }

    private void initUI() {
        TextView title = (TextView) findViewById(R.id.unsaved_sites_title);
        TextView body = (TextView) findViewById(R.id.unsaved_sites_body);
        ListView sitesList = (ListView) findViewById(R.id.unsaved_sites_list);
        Button btnDone = (Button) findViewById(R.id.unsaved_sites_done);

        title.setText(LocalizationManager.getInstance().getString("API_Unsaved_Changes_Dialog_Title__MAX_40"));
        body.setText(R.string.unsaved_sites_old_client_body);
        btnDone.setText(LocalizationManager.getInstance().getString("API_Done"));

        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        sitesList.setAdapter(mAdapter);

        sitesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSite(mUnsavedSites.get(position));
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void loadUnsavedSites() {
        mUnsavedSites = getUnsavedSites(this);

        mAdapter.clear();
        for (SolarSite solarSite : mUnsavedSites) {
            mAdapter.add(solarSite.getName());
        }
    }

    private void openSite(SolarSite solarSite) {
        MapManager.openSiteMap(this, solarSite, REQUEST_CODE_OPEN_SITE, new MapManager.OpenMapListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onGeneralError() {
                ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Mapper_Map_Error_Unable_To_Open_Site"), Toast.LENGTH_LONG);
            }

            @Override
            public void onBadRequest() {
                ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Mapper_Map_Error_Unable_To_Open_Site"), Toast.LENGTH_LONG);
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_OPEN_SITE) {
            // The map has updated the site's mark on its way out: a saved site leaves the list.
            loadUnsavedSites();
            if (mUnsavedSites.isEmpty()) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
