/*
 * Hosts the sites-list fragment and runs start-up checks around it. onCreate may open a one-time
 * "what's new" screen and sends limited or pending-approval accounts to NoAccessActivity. It then
 * posts a remote-config fetch that can force an update dialog, switch the designer environment and
 * toggle the rating prompt. One-time flags and the last minimum version live in the "RemoteConfig"
 * preferences, while the tutorial flag uses the activity's own preferences. The visible flag, set
 * in onStart and cleared in onStop, gates the forced-update dialog. Back presses and activity
 * results go to the fragment, except request code 111.
 */
package com.garveria.evnelio.mapper.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garveria.evnelio.mapper.DesignerServiceClient;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.WhatsNewActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.utils.RatingAppHandler;
import com.evnelio.common.utils.Utils;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class SitesListActivity extends AppCompatActivity{

    private static final String ACTIVITY_NAME = "Site List";
    /**
     * Public keys and codes referenced from outside this class, plus the preference keys used
     * below.
     */
    public static final String EXTRAS_SHOW_AUTO_SAVE = "extras_show_auto_save";
    public static final int REQUEST_CODE_SETTINGS = 1;
    public static final String TUTORIAL_LIST = "Tutorial-List";
    /**
     * Flags in the RemoteConfig preferences. Once a flag is true, the matching what's-new screen
     * is skipped on later launches.
     */
    public static final String WHATS_NEW_DIALOG_DISPLAYED = "whatsNewDialogDisplayed_1";
    private static final String WHATS_NEW_ACTIVITY_DISPLAYED = "whats_new_activity_displayed_1";
    /**
     * Kept so a second call, or the forced-update dialog, can dismiss an open what's-new dialog.
     */
    private Dialog whatsNewDialog;
    /**
     * The forced-update dialog; each call dismisses the previous instance and builds a new one.
     */
    private Dialog modulesDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True between onStart and onStop; the forced-update dialog is shown only while it is set.
     */
    private boolean visible;

    /**
     * Key for the last minimum version that triggered the update dialog, stored as a long. It is
     * the fallback when the fetch fails while offline.
     */
    public static final String MIN_APP_VERSION = "minAppVersion";
    public static final String REMOTE_CONFIG = "RemoteConfig";
    /**
     * Preferences file named by REMOTE_CONFIG, holding the what's-new flags and the stored minimum
     * version.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Fragment found in the layout; it receives back presses and most activity results.
     */
    private SitesListFragment mMapsListFragment;

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_list);

        mTracker = TrackerManager.getInstance().getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        sharedPreferences = getSharedPreferences(REMOTE_CONFIG, Context.MODE_PRIVATE);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        getSupportActionBar().setLogo(R.drawable.img_ab_logo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mMapsListFragment = (SitesListFragment) getSupportFragmentManager().findFragmentById(R.id.site_list_fragment);

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        // This runs before the account check, so the what's-new screen may be started ahead of
        // NoAccessActivity.
        showWhatsNewActivityIfNecessary();

        if (LoginHandler.getInstance().getShouldDisplayLimitedAccountMessage() ||
                LoginHandler.getInstance().getShouldDisplayPendingApprovalAccountMessage()) {
            Intent intent = new Intent(SitesListActivity.this, NoAccessActivity.class);
            // NEW_TASK together with CLEAR_TASK replaces the whole task, including this activity,
            // with the no-access screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent("Limited_User_Dialog_Displayed", params);
        }

        // Posting to the main-thread handler runs the check after the current callback returns,
        // not inside onCreate.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                checkForMinAppVersion();
            }
        });
    }

    private void showWhatsNewActivityIfNecessary() {
        // The screen is skipped for a finishing or destroyed activity and for demo accounts.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (SettingsManager.getInstance().isDemoAccount(CommonInitializer.getInstance().getApplicationContext()))
            return;

        // Once the flag is set, this path returns before recoverUnsavedSitesIfNecessary, so
        // recovery runs from here only on the launch that shows the screen.
        boolean whatsNewDialogDisplayed = sharedPreferences.getBoolean(WHATS_NEW_ACTIVITY_DISPLAYED, false);
        if (whatsNewDialogDisplayed)
            return;

        Intent intent = new Intent(SitesListActivity.this, WhatsNewActivity.class);
        startActivity(intent);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(WHATS_NEW_ACTIVITY_DISPLAYED, true);
        // commit writes synchronously, so the flag is stored before recovery starts.
        editor.commit();

        recoverUnsavedSitesIfNecessary();

    }

    /**
     * Same gating as the activity variant but with its own flag. It builds a non-cancellable
     * dialog whose texts come from localization keys, and its OK button starts the unsaved-sites
     * recovery.
     */
    private void showWhatsNewDialogIfNecessary() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (SettingsManager.getInstance().isDemoAccount(CommonInitializer.getInstance().getApplicationContext()))
            return;

        boolean whatsNewDialogDisplayed = sharedPreferences.getBoolean(WHATS_NEW_DIALOG_DISPLAYED, false);
        // Unlike the activity variant, an already-set flag still leads to recovery.
        if (whatsNewDialogDisplayed) {
            recoverUnsavedSitesIfNecessary();
            return;
        }

        // A previous instance is dismissed first, so only one what's-new dialog is ever showing.
        if (whatsNewDialog != null && whatsNewDialog.isShowing()) {
            whatsNewDialog.dismiss();
        }

        whatsNewDialog = new Dialog(this);
        whatsNewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        whatsNewDialog.setContentView(R.layout.activity_whats_new_dialog);

        Window window = whatsNewDialog.getWindow();
        // The window and its attributes are null-checked before the animation style is set.
        if(window!=null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if(attributes!=null)
                attributes.windowAnimations = R.style.scaleAlphaAnimation;
        }

        // Not cancellable, so only the OK button closes it, and that same button starts recovery.
        whatsNewDialog.setCancelable(false);

        TextView title1 = (TextView) whatsNewDialog.findViewById(R.id.title1);
        TextView title2 = (TextView) whatsNewDialog.findViewById(R.id.title2);
        TextView body = (TextView) whatsNewDialog.findViewById(R.id.body);
        Button gotIt = (Button) whatsNewDialog.findViewById(R.id.ok_button);

        title1.setText(LocalizationManager.getInstance().getString("API_Mapper_What_Is_New_Dialog_Title__MAX_45"));
        title2.setText(LocalizationManager.getInstance().getString("API_Mapper_What_Is_New_Dialog_Title2__MAX_30"));
        body.setText(LocalizationManager.getInstance().getString("API_Mapper_What_Is_New_Dialog_Body__MAX_200"));
        gotIt.setText(LocalizationManager.getInstance().getString("API_Dialog_OK"));

        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("Whats_New_Dialog", params);

        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whatsNewDialog.isShowing()) {
                    whatsNewDialog.dismiss();
                    recoverUnsavedSitesIfNecessary();
                }
            }
        });

        if(!whatsNewDialog.isShowing())
            whatsNewDialog.show();

        // The flag is written as soon as the dialog is shown, not when OK is tapped; apply saves
        // it asynchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(WHATS_NEW_DIALOG_DISPLAYED, true);
        editor.apply();
    }

    private void recoverUnsavedSitesIfNecessary() {
        // Request code 111 is matched in onActivityResult, where the result clears the fragment's
        // changed map instead of being forwarded.
        HandleUnsavedSitesOldClientsActivity.HandleIfNecessary(this, 111);
    }

    /**
     * Sets a minimum fetch interval of 3600 seconds (one hour), then fetches and activates. The
     * complete listener is tied to this activity, so it is removed when the activity stops.
     */
    private void checkForMinAppVersion() {

        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings mFirebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(mFirebaseRemoteConfigSettings);

        final Task<Boolean> fetchTask = mFirebaseRemoteConfig.fetchAndActivate();

        fetchTask.addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // Walks every activated key and reacts to three of them; all other keys are
                    // ignored.
                    for (String key : mFirebaseRemoteConfig.getAll().keySet()) {
                        if (key.equals("minAppVersionAndroid")) {
                            // Both version strings go through Utils.GetVersionLong so they compare
                            // as numbers. The dialog opens only when the remote minimum is
                            // strictly greater than the built-in version.
                            Long minAppVer = Utils.GetVersionLong(mFirebaseRemoteConfig.getAll().get(key).asString());
                            // current version
                            Long currentAppVer = Utils.GetVersionLong("3.5.1.305189");

                            if (minAppVer > currentAppVer) {
                                showMinAppVersionDialogActivity(minAppVer);
                            }
                        }

                        // The designer environment is taken from remote config only when the main
                        // service client uses this production gateway URL; other environments keep
                        // their designer setting.
                        if(key.equalsIgnoreCase("designerProdEnv") && ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("https://api.mapper-vendor.example/gateway/api/")){
                            String designerProdEnvVal = mFirebaseRemoteConfig.getAll().get(key).asString();
                            DesignerServiceClient.getInstance().updateEnvironment(designerProdEnvVal);
                            DesignerServiceClient.getInstance().initServiceEndpoints();
                        }

                        if(key.equalsIgnoreCase("allowAppReviewAndroid")){
                            // A remote true allows the review prompt, so the value is inverted
                            // into a "disabled" flag.
                            boolean disableAppReviewDialog  = !mFirebaseRemoteConfig.getAll().get(key).asBoolean();
                            RatingAppHandler.get().setMapperRatingDisabled(disableAppReviewDialog);
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {


                // Only when offline does the failure path use the stored minimum, with -1 as the
                // default when none was ever saved. A minimum stored by an earlier dialog
                // therefore keeps forcing the update offline.
                if (!ConnectionManager.getInstance().isConnected(CommonInitializer.getInstance().getApplicationContext())) {
                    Long minAppVer = sharedPreferences.getLong(MIN_APP_VERSION, -1);
                    // current version
                    Long currentAppVer = Utils.GetVersionLong("3.5.1.305189");

                    if (minAppVer > currentAppVer) {
                        showMinAppVersionDialogActivity(minAppVer);
                    }
                }

                // Without remote config, production falls back to the beta designer environment
                if(ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("https://api.mapper-vendor.example/gateway/api/")){
                    DesignerServiceClient.getInstance().updateEnvironment("https://designer-beta.mapper-vendor.example");
                    DesignerServiceClient.getInstance().initServiceEndpoints();
                }
            }
        });

    }

    private void showMinAppVersionDialogActivity(Long minAppVersion) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // While the activity is stopped, the dialog is not shown and no minimum is stored.
        if (!visible) {
            return;
        }
        // Any what's-new dialog and any earlier update dialog are dismissed, leaving the
        // forced-update dialog as the only one.
        if (whatsNewDialog != null && whatsNewDialog.isShowing()) {
            whatsNewDialog.dismiss();
        }

        if (modulesDialog != null && modulesDialog.isShowing()) {
            modulesDialog.dismiss();
        }

        modulesDialog = new Dialog(this);
        modulesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modulesDialog.setContentView(R.layout.activity_min_version_dialog);

        modulesDialog.getWindow().getAttributes().windowAnimations = R.style.scaleAlphaAnimation;
        // Not cancellable. Its button opens the store listing without dismissing it, so the dialog
        // stays up.
        modulesDialog.setCancelable(false);

        TextView mTitle = (TextView) modulesDialog.findViewById(R.id.title);
        TextView mBody = (TextView) modulesDialog.findViewById(R.id.body);
        Button mOpenInPlayStoreBtn = (Button) modulesDialog.findViewById(R.id.open_link);


        mTitle.setText(LocalizationManager.getInstance().getString("API_Mapper_Force_Update_Dialog_Title"));
        mBody.setText(LocalizationManager.getInstance().getString("API_Mapper_Force_Update_Dialog_Text"));
        mOpenInPlayStoreBtn.setText(LocalizationManager.getInstance().getString("API_Mapper_Force_Update_Dialog_Button"));

        mOpenInPlayStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.OpenAppInPlayStore(SitesListActivity.this);

                Bundle params = new Bundle();
                params.putString("action", "Open app in play-store clicked");
                mFirebaseAnalytics.logEvent("Open_App_In_Playstore_Clicked", params);
            }
        });

        Bundle params = new Bundle();
        params.putString("action", "Min version dialog displayed");
        mFirebaseAnalytics.logEvent("Min_App_Version_Dialog_Showed", params);

        if(!modulesDialog.isShowing())
            modulesDialog.show();

        // The minimum is stored with commit so the offline failure path can show this dialog
        // again.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(MIN_APP_VERSION, minAppVersion);
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName(ACTIVITY_NAME);

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();

        visible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        visible = false;
    }

    public void showTutorial(View view) {
        // getPreferences is private to this activity and separate from the RemoteConfig file.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);

        boolean isTutorialShown = prefs.getBoolean(TUTORIAL_LIST, false);

        // The flag is written before anything is built, so the tutorial runs at most once even if
        // building it fails.
        if (isTutorialShown) {
            return;
        }
        SharedPreferences.Editor prefsTutorial = prefs.edit();
        prefsTutorial.putBoolean(TUTORIAL_LIST, true);
        prefsTutorial.commit();

        // Falls back to the search menu item when no view, or a hidden one, is passed.
        if (view==null || !view.isShown()){
            view = findViewById(R.id.menu_search);
        }
        View buttonAdd = findViewById(R.id.site_list_fab_add);

        RecyclerView mapList = (RecyclerView) findViewById(R.id.sites_list);
        // Null when row 0 is not laid out on screen; the list step is then left out of the queue.
        View firstItem = getViewByPosition(0, mapList);

        FancyShowCaseView searchTutorial = new FancyShowCaseView.Builder(this)
                .focusOn(view)
                .customView(R.layout.tutorial_layout_text_top, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView title = (TextView) view.findViewById(R.id.title);
                        title.setText(LocalizationManager.getInstance().getString("API_Site_Tutorial_Search"));
                    }
                })
                .build();

        FancyShowCaseView addButtonTutorial = new FancyShowCaseView.Builder(this)
                .focusOn(buttonAdd)
                .customView(R.layout.tutorial_layout_text_bottom, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView title = (TextView) view.findViewById(R.id.title);
                        title.setText(LocalizationManager.getInstance().getString("API_Site_Tutorial_Create_Site"));
                    }
                })
                .build();

        // Steps play in the order added: search, the add button, then the first row if it exists.
        FancyShowCaseQueue mQueue = new FancyShowCaseQueue()
                .add(searchTutorial)
                .add(addButtonTutorial);

        if (firstItem != null) {
            FancyShowCaseView mapTutorial = new FancyShowCaseView.Builder(this)
                    .focusOn(firstItem)
                    .customView(R.layout.tutorial_layout_text_top, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(View view) {
                            TextView title = (TextView) view.findViewById(R.id.title);
                            title.setText(LocalizationManager.getInstance().getString("API_Site_Tutorial_List"));
                        }
                    })
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .roundRectRadius(5)
                    .build();
            mQueue.add(mapTutorial);
        }

        mQueue.show();
    }

    /**
     * Maps an adapter position to an attached child using the visible range
     * first..first+childCount-1. Example: first visible 3 with 5 children gives 3..7, so pos 0
     * returns null and pos 5 returns child 2. It needs a LinearLayoutManager; any other manager
     * fails the cast.
     */
    public View getViewByPosition(int pos, RecyclerView listView) {
        final int firstListItemPosition = ((LinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return null;
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it consumed the back press; only otherwise does the
        // activity handle it.
        if (!mMapsListFragment.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 is the code passed by recoverUnsavedSitesIfNecessary, and it only clears the
        // fragment's changed map. Every other result is forwarded to the fragment.
        if(requestCode== 111){
            if(mMapsListFragment!=null)
                mMapsListFragment.clearChangeMapInAdapter();
        }else{
            mMapsListFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

}
