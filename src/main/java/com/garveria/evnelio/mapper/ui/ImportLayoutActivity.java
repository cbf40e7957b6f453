package com.garveria.evnelio.mapper.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shown by AddSolarSiteActivity after a site was created when designer projects lie near it:
 * lists them ("params_import_layout", the designer sites found) and goes on to the new site's map
 * ("params_solar_site") as the create does when none are found.
 */
public class ImportLayoutActivity extends AppCompatActivity {

    public static final String PARAM_IMPORT_LAYOUT = "params_import_layout";
    public static final String PARAM_SOLAR_SITE = "params_solar_site";

    private SolarSite mSolarSite;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_layout);

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        mSolarSite = getIntent().getParcelableExtra(PARAM_SOLAR_SITE);
        List<DesignerSiteData> designerSites = (ArrayList<DesignerSiteData>) getIntent().getSerializableExtra(PARAM_IMPORT_LAYOUT);

        TextView title = (TextView) findViewById(R.id.import_layout_title);
        ListView sitesList = (ListView) findViewById(R.id.import_layout_list);
        TextView next = (TextView) findViewById(R.id.import_layout_next);

        title.setText(LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_from_Designer"));
        next.setText(LocalizationManager.getInstance().getString("API_Import_Layout_Next"));

        List<String> items = new ArrayList<>();
        if (designerSites != null) {
            for (DesignerSiteData designerSite : designerSites) {
                items.add(getItemText(designerSite));
            }
        }
        sitesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSiteMap();
            }
        });
    }

    /**
     * A designer project has no name of its own here: its id and country.
     */
    private String getItemText(DesignerSiteData designerSite) {
        String text = "#" + designerSite.getId();
        if (!TextUtils.isEmpty(designerSite.getCountryCode()))
            text += " - " + new Locale("", designerSite.getCountryCode()).getDisplayCountry();
        return text;
    }

    /**
     * Opens the new site's map and leaves once it is open, as AddSolarSiteActivity does.
     */
    private void openSiteMap() {
        MapManager.openSiteMap(this, mSolarSite, 0, new MapManager.OpenMapListener() {
            @Override
            public void onSuccess() {
                setResult(RESULT_OK);
                finish();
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
}
