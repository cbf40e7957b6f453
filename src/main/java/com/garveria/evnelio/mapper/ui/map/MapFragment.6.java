package com.garveria.evnelio.mapper.ui.map;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.ui.AboutActivity;
import com.garveria.evnelio.mapper.ui.sites.AddSolarSiteActivity;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AnalyticsConstants;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;

import java.io.File;

/**
 * Map screen that switches between map, edit and scanning modes. The options menu and action bar
 * are rebuilt from the mode flags below.
 */
public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {


    private PhysicalLayoutView mMap;
    private FloatingActionMenu mFabAdd;
    private RelativeLayout mPropertiesWrapper;
    private View mAbDone;
    private RelativeLayout mExternalScannerWrapper;
    private EditText mSerialNumberInput;
    private FirebaseAnalytics mFirebaseAnalytics;

    // Dual mode
    private boolean mIsInDualMode = false;
    /**
     * Starts true, and the home action resets MapManager's auto dual flag to true as well.
     */
    private boolean mIsInAutoDualMode = true;
    private boolean mIsInQuadMode = false;


    // Other
    private boolean draggingView = false;
    private boolean mIsInExternalScannerMode = false;
    private boolean mIsBundleMode = false;
    private boolean mIsFlashOn = false;

    // Scanning direction
    private boolean mIsHorizontalScanning = true;
    private Tracker mTracker;
    private boolean mIsCameraMode = false;
    /**
     * Used without a null check when the menu is prepared and items are handled, so it must be set
     * before the menu is first shown.
     */
    private IScanCallbacks mScanCallbacks;
    /**
     * Only facing mode 0 can show the flash item.
     */
    private int mCameraFacingMode = 0;
    private boolean isReadOnlyMode;
    private String designerId;
    private DesignerSiteData designerSiteData;
    private boolean isScanDisabled;
    private boolean mInEditModuleGroupMode = false;
    private boolean mInEditVisibilityMode = false;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Titles below are looked up by key in LocalizationManager, so the locale is reloaded
        // first in case it was emptied.
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getActivity().getApplicationContext());

        MenuItem itemBundleMode = (MenuItem) menu.findItem(R.id.menu_scan_bundle_mode);
        MenuItem itemScanInput = (MenuItem) menu.findItem(R.id.menu_scan_input);
        MenuItem itemFlash = (MenuItem) menu.findItem(R.id.menu_flash);
        MenuItem itemScanDirection = (MenuItem) menu.findItem(R.id.menu_scan_direction);
        MenuItem itemScan = (MenuItem) menu.findItem(R.id.menu_scan);
        MenuItem itemPublish = (MenuItem) menu.findItem(R.id.menu_publish);
        MenuItem itemEdit = (MenuItem) menu.findItem(R.id.menu_edit);
        MenuItem itemHelp = (MenuItem) menu.findItem(R.id.menu_help);
        MenuItem itemSendLogs = (MenuItem) menu.findItem(R.id.menu_send_logs);
        MenuItem itemAbout = (MenuItem) menu.findItem(R.id.menu_map_about);
        MenuItem itemEditSite = (MenuItem) menu.findItem(R.id.menu_map_edit_site);
        MenuItem itemRevert = (MenuItem) menu.findItem(R.id.menu_map_revert);

        itemPublish.setTitle(LocalizationManager.getInstance().getString("API_Publish"));
        itemScan.setTitle(LocalizationManager.getInstance().getString("API_Scan"));
        itemScanInput.setTitle(LocalizationManager.getInstance().getString("API_Scan_Input"));
        itemFlash.setTitle(LocalizationManager.getInstance().getString("API_Flashlight__MAX_30"));
        itemBundleMode.setTitle(LocalizationManager.getInstance().getString("API_MAP_Bundle_Mode"));
        itemSendLogs.setTitle(LocalizationManager.getInstance().getString("API_Send_Logs"));
        itemEditSite.setTitle(LocalizationManager.getInstance().getString("API_Site_Edit_Site"));
        menu.findItem(R.id.menu_help).setTitle(LocalizationManager.getInstance().getString("API_Help"));
        menu.findItem(R.id.menu_map_about).setTitle(LocalizationManager.getInstance().getString("API_About"));
        itemRevert.setTitle(LocalizationManager.getInstance().getString("API_Mapper_Revert"));


        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        itemScanDirection.setIcon(mIsHorizontalScanning ? R.drawable.ic_scan_horizontal : R.drawable.ic_scan_vertical);

        // Any scan-like mode (camera, external scanner, dual or quad) gets the scanning menu and
        // the Done custom view. Otherwise the normal map menu is shown, or the edit-mode menu.
        // This runs again after every supportInvalidateOptionsMenu call, so each mode flag must be
        // updated before invalidating.
        if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mIsInQuadMode || mIsInDualMode) {
            itemBundleMode.setVisible(true);
            itemAbout.setVisible(true);
            itemEditSite.setVisible(true);
            itemScanDirection.setVisible(true);

            boolean isCameraPermissable = false;
            PackageManager pm = getContext().getPackageManager();
            boolean hasCameraFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            isCameraPermissable = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;


            // Flash is offered only when all hold: the device has a flash, the camera permission
            // is granted, camera mode is on, the barcode fragment is showing, and the facing mode
            // is 0.
            if ((hasCameraFlash) && (isCameraPermissable) && (mIsCameraMode) && mScanCallbacks.isBarcodeFragmentVisible() && mCameraFacingMode == 0) {
                itemFlash.setVisible(true);
            }

            // In dual or quad mode, About, Edit Site and Help stay visible but disabled, and
            // switching input is not offered.
            if (mIsInQuadMode || mIsInDualMode) {
                itemAbout.setEnabled(false);
                itemEditSite.setEnabled(false);
                itemHelp.setEnabled(false);
            } else {
                itemScanInput.setVisible(true);
            }

            // Help is hidden while an external scanner is in use
            itemHelp.setVisible(!mIsInExternalScannerMode);

            itemScan.setVisible(false);
            itemPublish.setVisible(false);
            itemEdit.setVisible(false);

            if (mIsBundleMode) {
                itemBundleMode.setIcon(R.drawable.ic_ab_bundle_double);
            } else {
                itemBundleMode.setIcon(R.drawable.ic_ab_bundle_single);
            }

            // The icon shows the input the tap switches to, not the current one. In camera mode it
            // shows the external scanner.
            if (mIsCameraMode) {
                itemScanInput.setIcon(R.drawable.ic_ab_external_scanner);
            } else {
                itemScanInput.setIcon(R.drawable.ic_action_camera_red);
            }

            // Likewise, while the flash is on, the icon offers turning it off.
            if (mIsFlashOn) {
                itemFlash.setIcon(R.drawable.ic_ab_lights_off);
            } else {
                itemFlash.setIcon(R.drawable.ic_ab_lights);
            }

            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setCustomView(mAbDone);

            // Bundle mode is offered for views of type 3, or in dual/quad mode while nothing is selected
            if (MapManager.getInstance().getCurrentSelectedViewType() != 3 &&
                    (MapManager.getInstance().getCurrentSelectedView() != null || !mIsInDualMode && !mIsInQuadMode)) {
                itemBundleMode.setVisible(false);
            } else {
                itemBundleMode.setVisible(true);
            }

        } else {
            // In either edit mode, every action is hidden and only the Done custom view remains,
            // so the mode must be left through Done.
            if (!mInEditVisibilityMode && !mInEditModuleGroupMode) {
                itemBundleMode.setVisible(false);
                itemScan.setVisible(!isScanDisabled);
                itemScanDirection.setVisible(false);
                itemScanInput.setVisible(false);
                itemPublish.setVisible(true);
                itemEdit.setVisible(true);
                itemHelp.setVisible(true);
                itemAbout.setVisible(true);
                itemEditSite.setVisible(true);

                ab.setDisplayShowCustomEnabled(false);
                ab.setDisplayShowHomeEnabled(false);
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayHomeAsUpEnabled(true);
            } else {
                itemBundleMode.setVisible(false);
                itemScan.setVisible(false);
                itemScanInput.setVisible(false);
                itemPublish.setVisible(false);
                itemEdit.setVisible(false);
                itemHelp.setVisible(false);
                itemAbout.setVisible(false);
                itemEditSite.setVisible(false);

                ab.setDisplayShowCustomEnabled(true);
                ab.setDisplayShowHomeEnabled(false);
                ab.setDisplayShowTitleEnabled(false);
                ab.setDisplayHomeAsUpEnabled(false);
                ab.setCustomView(mAbDone);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu action first closes the add-FAB menu without animation.
        mFabAdd.close(false);
        // Shared as the analytics parameter bundle. Events that add no label log it empty.
        Bundle bundle = new Bundle();
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mPropertiesWrapper != null && mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    hideModuleGroupProperties();
                    mMap.setItemDoubleTapped(MapManager.getInstance().getCurrentView(),
                            MapManager.getInstance().getCurrentViewType(), false);
                    MapManager.getInstance().setCurrentView(null, -1, getContext());
                }
                // MapManager is a shared instance, so auto dual mode is restored before finishing.
                // The next map screen then starts in it, matching this fragment's default.
                MapManager.getInstance().setInAutoDualMode(true);
                setReactPollingForModelState(false);
                getActivity().finish();
                return true;
            case R.id.menu_edit:
                mFabAdd.close(false);
                mFabAdd.hideMenuButton(true);
                mAbDone.setVisibility(View.VISIBLE);
                // Set before invalidating so onPrepareOptionsMenu takes the edit-mode branch.
                mInEditVisibilityMode = true;
                animateSerialAndLegendBars();
                mMap.setModuleInteractionEnabled(true);
                toggleVisibilityModes();
                MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
                getActivity().supportInvalidateOptionsMenu();

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Hide/Show Mode Tapped")
                        .setLabel("").build());
                mFirebaseAnalytics.logEvent("Hide_Show_Mode_Tapped", bundle);
                return true;
            case R.id.menu_flash:
                if (mScanCallbacks.turnFlash(!mIsFlashOn)) {
                    mIsFlashOn = !mIsFlashOn;
                    getActivity().supportInvalidateOptionsMenu();
                }
                return true;
            case R.id.menu_scan_direction:
                mIsHorizontalScanning = !mIsHorizontalScanning;
                setScanningDirectionMap();
                // The sequential counter restarts at 0 whenever the scanning direction changes.
                setSequentialScanningCounter(0);
                getActivity().supportInvalidateOptionsMenu();
                return true;
            case R.id.menu_help:
                // Activity-scoped preferences. Writing false marks the tutorial as not completed
                // so it is shown again. commit writes synchronously before the tutorial starts.
                SharedPreferences tutorialCompleted = getActivity().getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor tutorialCompletedEditor = tutorialCompleted.edit();
                if (isInScanMode()) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Show Tutorial")
                            .setLabel("Scan").build());
                    bundle.putString("label", "Scan");
                    mFirebaseAnalytics.logEvent("Show_Tutorial", bundle);
                    tutorialCompletedEditor.putBoolean("Tutorial-Scan", false);
                    tutorialCompletedEditor.commit();

                    // Called from the UI thread, so the runnable runs immediately. The host
                    // activity must be a MapActivity or the cast throws.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MapActivity) getActivity()).showScanTutorial();
                            // Forces the map's global-layout listeners to run now instead of
                            // waiting for the next layout pass.
                            mMap.getViewTreeObserver().dispatchOnGlobalLayout();
                        }
                    });
                } else {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Show Tutorial")
                            .setLabel("Map").build());
                    bundle.putString("label", "Map");
                    mFirebaseAnalytics.logEvent("Show_Tutorial", bundle);
                    tutorialCompletedEditor.putBoolean("Tutorial-Map", false);
                    tutorialCompletedEditor.commit();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MapActivity) getActivity()).showTutorial();
                            mMap.getViewTreeObserver().dispatchOnGlobalLayout();
                        }
                    });

                }
                return true;
            case R.id.menu_send_logs:
                // Logs are offered only when a connection is available. The helper returns true
                // when offline.
                if (!com.evnelio.common.utils.Utils.isNotConnectedWithMessage(
                        !SettingsManager.getInstance().isViewOnlyMode())) {
                    // Uploads go under "mapper-logs/android/", and the log name carries the site
                    // id.
                    String relativeAddress = "mapper-logs" + File.separator + "android" + File.separator;
                    D.ShowSendLogsDialog(getActivity(), relativeAddress, "com.garveria.evnelio.mapper", "Mapper logs_" + getSiteId());
                    mFirebaseAnalytics.logEvent("Send_Logs_Tapped", bundle);
                }
                return true;
            case R.id.menu_scan:
                // Ignored while a scan is already running through the camera or the external
                // scanner.
                if (!mScanCallbacks.isInCameraScanMode() && !mIsInExternalScannerMode) {
                    View selectedView = MapManager.getInstance().getCurrentSelectedView();
                    String analythicsLabel = "";
                    if (selectedView == null) {
                        analythicsLabel = "No Object Selected";
                        Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_SHORT).show();
                    } else {
                        // Narrow the selection to this single module before scanning starts.
                        if (selectedView instanceof ModuleView) {
                            MapManager.getInstance().setOnlyOneModuleSelected((ModuleView) selectedView, getContext());
                        }
                        analythicsLabel = "Scanning Mode Opened";

                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            // With permission already granted, startScanMode's result is returned
                            // directly and the scan analytics below are skipped. Without it,
                            // analytics still record "Scanning Mode Opened" while the request with
                            // code 33 is pending.
                            return startScanMode();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 33);
                        }
                    }

                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Scan Mode Tapped")
                            .setLabel(analythicsLabel).build());
                    bundle.putString("label", analythicsLabel);
                    mFirebaseAnalytics.logEvent("Scan_Mode_Tapped", bundle);
                }
                return true;
            case R.id.menu_publish:
                // Publishing is ignored while a view is being dragged.
                if(draggingView){
                    return true;
                }
                // Order matters. Demo accounts are refused first, then view-only users. A site
                // with no designer id goes to site creation only when online. Offline, it falls
                // through to publishing.
                if (SettingsManager.getInstance().isDemoAccount(getActivity().getApplicationContext())) {
                    new MaterialDialog.Builder(getContext())
                            .title(LocalizationManager.getInstance().getString("API_Map_Publishing_Not_Allowed_Demo"))
                            .titleColor(Color.BLACK)
                            .show();
                } else if (isReadOnlyMode) {
                    showReadOnlyDialog(LocalizationManager.getInstance().getString("API_Mapper_Permissions_View_Only_Publish"));
                } else if (TextUtils.isEmpty(designerId) && ConnectionManager.getInstance().isConnected(getContext())) {
                    showCreateSiteDialog();
                } else {
                    // Clear the selection and release any held view so the published layout has no
                    // pending edit.
                    MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
                    onViewReleased();
                    showPublishDialog();
                }
                return true;
            case R.id.menu_scan_input:
                // The checks apply only when leaving camera mode. A component must be selected,
                // and in bundle mode the scan bundle must exist and hold both modules. The bundle
                // is null-checked before its modules are read.
                if (mIsCameraMode && MapManager.getInstance().getCurrentSelectedView() == null) {
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_SHORT).show();
                    return true;
                } else if (mIsCameraMode && mIsBundleMode && (MapManager.getInstance().getScanBundle() == null ||
                        MapManager.getInstance().getScanBundle().getModule1() == null || MapManager.getInstance().getScanBundle().getModule2() == null)) {
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"), Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    // Flip first so the menu rebuild shows the new input. Camera mode starts
                    // scanning and hides the serial field. External mode stops the camera, keeps
                    // the screen on and focuses the serial field to receive scanner input.
                    mIsCameraMode = !mIsCameraMode;
                    getActivity().supportInvalidateOptionsMenu();
                    if (mIsCameraMode) {
                        mIsInExternalScannerMode = false;
                        mScanCallbacks.startScan(true);
                        mExternalScannerWrapper.setVisibility(View.GONE);
                    } else {
                        mScanCallbacks.stopScan();
                        mIsInExternalScannerMode = true;
                        getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mExternalScannerWrapper.setVisibility(View.VISIBLE);
                        mSerialNumberInput.requestFocus();
                    }
                }
                return true;
            case R.id.menu_map_edit_site:
                showSuggestToPublishDialog();
                return true;
            case R.id.menu_map_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                return true;
            case R.id.menu_map_revert:
                onRevertClicked();
                return true;
            case R.id.menu_scan_bundle_mode:
                mIsBundleMode = !mIsBundleMode;
                getActivity().supportInvalidateOptionsMenu();
                if (mIsBundleMode) {
                    // Outside dual mode, scanning pauses until both modules of a bundle are
                    // chosen.
                    if (!mIsInDualMode)
                        suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
                    // A selected module becomes the first member of the bundle.
                    if (MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView) {
                        MapManager.getInstance().onBundleModeModuleTapped((ModuleView) MapManager.getInstance().getCurrentSelectedView());
                        MapManager.getInstance().onEnterBundleMode();

                        if (mIsInDualMode)
                            if (mIsInAutoDualMode)
                                MapManager.getInstance().ReselectLastSelectedDual(getContext());
                            else {
                                // In manual dual mode, scanning pauses when no next bundle option
                                // can be set.
                                if (!MapManager.getInstance().SetNextManualBundleDualOpt())
                                    suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
                            }
                    }
                    D.m("In bundle mode");
                } else {
                    // Leaving bundle mode in dual mode restores the dual pairing; otherwise the
                    // bundle is cleared.
                    if (mIsInDualMode) {
                        if (mIsInAutoDualMode)
                            MapManager.getInstance().SetDualAutoNonBundleModules();
                        else MapManager.getInstance().RemoveSecondSelectedAutoDual(false);
                    } else {
                        exitBundleMode();
                    }
                    // Scanning resumes only with a selection and camera permission. A missing
                    // permission also shows the no-component message.
                    if (MapManager.getInstance().getCurrentSelectedView() != null) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            resumeScan();
                        } else {
                            suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"));
                        }
                    } else {
                        suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"));
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the site editor for the current site in update mode. When the preference allows, a
     * location warning is shown first. The result returns under request code 713 on both paths.
     */
    private void showSuggestToPublishDialog() {
        // The "popup showed" event is logged even when the saved preference skips the dialog and
        // opens the site editor directly.
        mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_WARNING_POPUP_SHOWED, new Bundle());
        SharedPreferences preferences = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
        boolean showSuggestToPublishDialog = preferences.getBoolean("show_suggest_to_publish_dialog", true);
        if (showSuggestToPublishDialog) {
            new MaterialDialog.Builder(getContext())
                    .title(LocalizationManager.getInstance().getString("API_Mapper_Site_Location"))
                    .titleColor(Color.BLACK)
                    .content(LocalizationManager.getInstance().getString("API_Mapper_Save_Location_Alert"))
                    .contentColor(Color.BLACK)
                    .checkBoxPrompt(LocalizationManager.getInstance().getString("API_Dialog_Dont_Show_Again"), false, new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            SharedPreferences preferences = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("show_suggest_to_publish_dialog", !isChecked);
                            editor.apply();
                        }
                    })
                    .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            Intent intent = new Intent(getActivity(), AddSolarSiteActivity.class);
                            intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_SOLAR_SITE", MapManager.getInstance().getCurrentlyOpenSite());
                            intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_UPDATE_SITE", true);
                            // designerSiteData is passed as held and may be null when no designer
                            // data was set.
                            intent.putExtra("designer_site_data", designerSiteData);
                            startActivityForResult(intent, 713);
                            mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_WARNING_POPUP_OK_PRESSED, new Bundle());
                        }
                    })
                    .negativeText(LocalizationManager.getInstance().getString("API_Cancel"))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            materialDialog.dismiss();
                            mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_WARNING_POPUP_CANCEL_PRESSED, new Bundle());
                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(getActivity(), AddSolarSiteActivity.class);
            intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_SOLAR_SITE", MapManager.getInstance().getCurrentlyOpenSite());
            intent.putExtra("com.garveria.evnelio.mapper.ui.sites.PARAM_UPDATE_SITE", true);
            intent.putExtra("designer_site_data", designerSiteData);
            startActivityForResult(intent, 713);
        }
    }
}
