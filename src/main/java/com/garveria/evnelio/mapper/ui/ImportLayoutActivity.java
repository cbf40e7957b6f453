/*
 * Shows the designer projects passed in by the caller as a single-choice list and imports the
 * chosen one's layout into the new solar site. Import calls the designer service with the chosen
 * design's account in a header. Success, or a confirmed cancel, opens the site's map, and the
 * screen finishes with RESULT_OK only once the map has opened. A refused or failed import, or a
 * map that fails to open, only shows a toast and keeps the user here.
 */
package com.garveria.evnelio.mapper.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.DesignerServiceClient;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AnalyticsConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown by AddSolarSiteActivity after a site was created when designer projects lie near it
 * ("params_import_layout", the designer sites found): the user picks one and imports its layout,
 * which the new site's map ("params_solar_site") then opens, or cancels and the map opens on a
 * new, empty layout.
 */
public class ImportLayoutActivity extends AppCompatActivity {

    /**
     * Both extras must be present: onCreate reads them without a null check, and the row loop
     * dereferences the designer list.
     */
    public static final String PARAM_IMPORT_LAYOUT = "params_import_layout";
    public static final String PARAM_SOLAR_SITE = "params_solar_site";

    private SolarSite mSolarSite;
    private List<DesignerSiteData> mDesignerSites;
    private FirebaseAnalytics mFirebaseAnalytics;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_layout);

        // Runs before any getString below, so the labels are not read from an empty locale table.
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(AnalyticsConstants.IMPORT_LAYOUT_SCREEN_SHOWED, new Bundle());

        mSolarSite = getIntent().getParcelableExtra(PARAM_SOLAR_SITE);
        // The extra must be an ArrayList of DesignerSiteData; the cast is unchecked, so another
        // list type fails only when an element is used.
        mDesignerSites = (ArrayList<DesignerSiteData>) getIntent().getSerializableExtra(PARAM_IMPORT_LAYOUT);

        ((TextView) findViewById(R.id.import_layout_title)).setText(LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_from_Designer"));
        ((TextView) findViewById(R.id.import_layout_subtitle)).setText(LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_from_Designer_Subtitle"));
        ((TextView) findViewById(R.id.import_layout_select_design)).setText(LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_Select_Design"));
        TextView cancel = (TextView) findViewById(R.id.import_layout_cancel);
        cancel.setText(LocalizationManager.getInstance().getString("API_Import_Layout_Cancel"));
        final TextView importLayout = (TextView) findViewById(R.id.import_layout_import);
        importLayout.setText(LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_Import"));

        // Rows are built in the order of mDesignerSites, so a row position is also the index of
        // its designer site, which the import click relies on.
        List<String> items = new ArrayList<>();
        for (DesignerSiteData designerSite : mDesignerSites) {
            // Each row has two lines: the design name, then the localized creator line with the
            // creator's name filled in, e.g. "Roof A" over the creator text.
            items.add(designerSite.getName() + "\n"
                    + LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_Creator_Name", designerSite.getCreatorName()));
        }
        final ListView sitesList = (ListView) findViewById(R.id.import_layout_list);
        sitesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, items));
        sitesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Import becomes usable only after a row is tapped; nothing here disables it
                // again.
                importLayout.setEnabled(true);
            }
        });

        importLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent(AnalyticsConstants.IMPORT_LAYOUT_NEXT_CLICKED, new Bundle());
                // The checked row's position is read at click time and indexes mDesignerSites
                // directly, so the list order and the adapter order must stay the same.
                importLayout(mDesignerSites.get(sitesList.getCheckedItemPosition()));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent(AnalyticsConstants.IMPORT_LAYOUT_CANCEL_CLICKED, new Bundle());
                showCancelDialog();
            }
        });
    }

    /**
     * Ties the designer site to the new site, whose map then opens it; a refused import leaves
     * the user on this screen.
     */
    private void importLayout(DesignerSiteData designerSite) {
        // The request goes out under the design's own account, not the signed-in user's, as each
        // design carries its account id.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Account-Id", designerSite.getAccountId());
        // The path names the target as the new site's id and the source as the designer site's id;
        // the returned DesignerSiteData is not read.
        Call<DesignerSiteData> call = DesignerServiceClient.getInstance().getDesignerService()
                .ImportSiteLayout(headers, mSolarSite.getSiteId(), designerSite.getId());
        APIHelper.enqueueWithRetry(call, new Callback<DesignerSiteData>() {
            @Override
            public void onResponse(Call<DesignerSiteData> call, Response<DesignerSiteData> response) {
                // Any non-2xx answer counts as a refusal, and the body is ignored.
                if (response.isSuccessful()) {
                    mFirebaseAnalytics.logEvent(AnalyticsConstants.IMPORT_LAYOUT_SUCCESS_IMPORT, new Bundle());
                    openSiteMap();
                } else {
                    onImportFailed();
                }
            }

            @Override
            public void onFailure(Call<DesignerSiteData> call, Throwable t) {
                onImportFailed();
            }
        });
    }

    /**
     * Shared by server refusals and transport failures, so both show the same invalid-design toast
     * and leave the list and its selection as they were for another try.
     */
    private void onImportFailed() {
        mFirebaseAnalytics.logEvent(AnalyticsConstants.IMPORT_LAYOUT_FAILURE_IMPORT, new Bundle());
        ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_Invalid_Design"), Toast.LENGTH_LONG);
    }

    /**
     * Yes opens the map on a new, empty layout.
     */
    private void showCancelDialog() {
        // The dialog asks for confirmation because cancelling leaves the new site without an
        // imported layout.
        new MaterialDialog.Builder(this)
                .title(LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_Alert_Title"))
                .titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_Mapper_Import_Layout_Alert_Body"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_YES"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mFirebaseAnalytics.logEvent(AnalyticsConstants.IMPORT_LAYOUT_DIALOG_YES_CLICKED, new Bundle());
                        openSiteMap();
                    }
                })
                .negativeText(LocalizationManager.getInstance().getString("API_NO"))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // No only logs; the dialog closes and the user stays on the list.
                        mFirebaseAnalytics.logEvent(AnalyticsConstants.IMPORT_LAYOUT_DIALOG_NO_CLICKED, new Bundle());
                    }
                })
                .show();
    }

    /**
     * Opens the new site's map and leaves once it is open, as AddSolarSiteActivity does.
     */
    private void openSiteMap() {
        // RESULT_OK is set and the activity finishes only in onSuccess; both error callbacks show
        // the same toast and keep this screen, so the user can import or cancel again.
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
