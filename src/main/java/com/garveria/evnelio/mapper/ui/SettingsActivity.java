/*
 * Shows the active locale and lets the user switch it. Tapping the locale row first refreshes the
 * supported-locale list, then opens LocaleListActivity for a result. When a different locale comes
 * back, the activity marks settings as changed, sends the locale to the server and starts a
 * translation sync behind a progress layout. The sync's outcome arrives as a sticky
 * TranslationUpdatedEvent that either stores the locale and refreshes labels or retries. The
 * chosen locale and the changed flag are kept across recreation, and a back press hands the flag
 * to the caller.
 */
package com.garveria.evnelio.mapper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evnelio.common.api.API;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.events.TranslationUpdatedEvent;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.utils.TaskFinishedInterface;
import com.evnelio.common.utils.Utils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppCompatActivity {

    private static final String ACTIVITY_NAME = "Settings";
    private static final String ARG_CHOSEN_LOCALE = "ARG_CHOSEN_LOCALE";
    private static final String ARG_SETTINGS_CHANGED = "ARG_SETTINGS_CHANGED";

    /**
     * Result extra key read by the caller; it carries mSettingsChanged as a boolean.
     */
    public static final String SETTINGS_CHANGED = "settingsChanged";

    private static final int REQUEST_CODE_LOCALE = 10;

    private TextView mLblSettingsLocale;
    private TextView mSettingsActiveLocale;

    /**
     * Locale returned by the list screen. It stays null until a pick comes back, and onEvent
     * ignores every translation event while it is null.
     */
    private String mChosenLocale;

    /**
     * Counts retries after failed translation events; onEvent compares it against 3.
     */
    private int mTranslationSyncCount = 0;

    private LinearLayout mProgressBarLayout;

    private Tracker mTracker;


    /**
     * Becomes true once a different locale is applied. It is returned to the caller on back press
     * and kept in the saved state.
     */
    private boolean mSettingsChanged = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        mTracker = TrackerManager.getInstance().getDefaultTracker();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.drawable.img_ab_logo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Restores what onSaveInstanceState wrote, so a rotation during a pending sync still lets
        // onEvent handle the result for the chosen locale.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ARG_CHOSEN_LOCALE)) {
                mChosenLocale = savedInstanceState.getString(ARG_CHOSEN_LOCALE);
            }
            if (savedInstanceState.containsKey(ARG_SETTINGS_CHANGED))
                mSettingsChanged = savedInstanceState.getBoolean(ARG_SETTINGS_CHANGED);
        }
        // Runs before initUI, which reads all of its texts through the same LocalizationManager.
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        initUI();
    }

    private void initUI() {
        mLblSettingsLocale = (TextView) findViewById(R.id.lbl_settings_locale);
        mSettingsActiveLocale = (TextView) findViewById(R.id.settings_active_locale);
        mProgressBarLayout = (LinearLayout) findViewById(R.id.activity_settings_progress_layout);
        // The display name is looked up under the stored locale string with "API_" in front, e.g.
        // a stored "en" reads the key "API_en".
        mSettingsActiveLocale.setText(LocalizationManager.getInstance().getString("API_" + SettingsManager.getInstance().getCurrentLocaleAsString(MapperApplication.get())));

        setLabelsValues();

        findViewById(R.id.locale_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionManager.getInstance().isConnected(SettingsActivity.this)) {

                    // The cached list is cleared before the sync, and the list screen is started
                    // only from the sync's completion callback.
                    LocalizationManager.getInstance().setSupportedLocales(null);

                    LocalizationSyncHelper.getInstance().syncSupportedLocales(new TaskFinishedInterface() {
                        @Override
                        public void onTaskFinished() {
                            Intent intent = new Intent(SettingsActivity.this, LocaleListActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_LOCALE);
                        }
                    });
                } else {
                    // Offline, no sync runs and the list is not opened; only a long toast is
                    // shown.
                    ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"), Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press always finishes with RESULT_OK, carrying whether a locale change was
        // applied.
        Intent returnIntent = new Intent();

        returnIntent.putExtra(SETTINGS_CHANGED, mSettingsChanged);
        setResult(Activity.RESULT_OK, returnIntent);

        finish();
    }

    /**
     * EventBus delivers this only between onStart and onStop. An event from another screen's sync,
     * replayed while no language is being changed here, is left alone. The sticky event is removed
     * first so it is not delivered again on the next registration.
     */
    public void onEvent(TranslationUpdatedEvent translationUpdate) {
        if (mChosenLocale == null)
            return;
        EventBus.getDefault().removeStickyEvent(translationUpdate);

        if (translationUpdate.isSuccessful()) {

            // On success the event's locale, not mChosenLocale, is stored as current. The labels
            // are then re-read in the new language and the progress layout is hidden.
            SettingsManager.getInstance().setCurrentLocale(MapperApplication.get(), translationUpdate.getCurrentLocale());


            setLabelsValues();
            mProgressBarLayout.setVisibility(View.GONE);
        } else {
            // Pre-increment: the first three failures each start another sync for the same chosen
            // locale. The fourth failure makes the count 4, shows an error toast and hides the
            // progress layout.
            if (++mTranslationSyncCount <= 3) {
                LocalizationSyncHelper.getInstance().syncTranslation(mChosenLocale);
            } else {
                ToastManager.getInstance().showToast(getResources().getString(R.string.lbl_err_translation_sync), Toast.LENGTH_SHORT);
                mProgressBarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This may store null when nothing was chosen; onCreate then restores null, and onEvent
        // keeps ignoring events.
        outState.putString(ARG_CHOSEN_LOCALE, mChosenLocale);

        outState.putBoolean(ARG_SETTINGS_CHANGED, mSettingsChanged);

        super.onSaveInstanceState(outState);
    }

    private void setLabelsValues() {
        mLblSettingsLocale.setText(LocalizationManager.getInstance().getString("API_Configuration_Locale"));
    }

    /**
     * Callback for the server-side locale update. A response is ignored, and a failure only prints
     * its stack trace unless the call was cancelled, so the screen state depends only on the
     * translation sync.
     */
    private Callback<Void> mUpdateLocaleCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if(!call.isCanceled()){
                t.printStackTrace();
            }
        }
    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOCALE:
                    String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(this);
                    // Locale string the list screen returned under "key_chosen_locale".
                    mChosenLocale = data.getStringExtra("key_chosen_locale");


                    // Picking the locale that is already current does nothing further.
                    if (!currentLocale.equals(mChosenLocale)) {
                        // When offline, the helper's message is the only feedback. mChosenLocale
                        // is set back to the current locale, and neither the update nor the sync
                        // is started.
                        if (Utils.isNotConnectedWithMessage()){
                            mChosenLocale = currentLocale;
                            return;
                        }

                        mSettingsChanged = true;
                        mSettingsActiveLocale.setText(LocalizationManager.getInstance().getString("API_" + mChosenLocale));

                        mProgressBarLayout.setVisibility(View.VISIBLE);

                        API.UserOperationsService service = ServiceClient.getInstance().getUserOperationsService();
                        // The chosen locale is passed as both arguments of updateLocale.
                        Call<Void> call = service.updateLocale(mChosenLocale, mChosenLocale);
                        // This request and the translation sync below run independently; neither
                        // waits for the other.
                        APIHelper.enqueueWithRetry(call, mUpdateLocaleCallback);

                        // The result comes back through onEvent, which hides the progress layout
                        // shown above.
                        LocalizationSyncHelper.getInstance().syncTranslation(mChosenLocale);

                    }

                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky delivers a pending sticky TranslationUpdatedEvent at once, so a sync that
        // finished while the screen was stopped is still handled. The isRegistered check prevents
        // a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop() {
        // After unregistering, events posted while the screen is stopped stay sticky until the
        // next onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A screen view is sent on every resume, including the return from the locale list.
        mTracker.setScreenName(ACTIVITY_NAME);

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow finishes without setResult, unlike onBackPressed, so the
                // caller receives no SETTINGS_CHANGED extra this way.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
