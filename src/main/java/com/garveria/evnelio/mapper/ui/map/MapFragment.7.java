package com.garveria.evnelio.mapper.ui.map;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.events.SNPrefixesLoadedEvent;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.SNEquipment;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.UpdateSite;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.PhysicalLayout;
import com.garveria.evnelio.mapper.models.react.GroupRequestModel;
import com.garveria.evnelio.mapper.models.response.CreateUpdateSiteModule;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.facebook.react.bridge.WritableNativeArray;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AnalyticsConstants;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {

    private long timePassFromLastMutation = 0L;
    private String jsonRejectedMutation;

    private PhysicalLayoutView mMap;

    private ImageButton mRedoButton;
    private ImageButton mUndoButton;
    private TextView mDoneLabel;
    private ImageButton mbtnFit;
    private FloatingActionMenu mFabAdd;
    private RelativeLayout mPropertiesWrapper;
    private LinearLayout mNoCommunicationWrapper;
    private EditText mSerialNumberInput;
    private RelativeLayout mExternalScannerWrapper;

    private View mAbDone;

    private boolean mIsInDualMode = false;
    private boolean mIsInExternalScannerMode = false;
    private boolean mInEditVisibilityMode = false;
    private boolean mIsInHighContrastMode = true;
    private boolean mIsBundleMode = false;
    private boolean mIsCameraMode = false;
    private boolean mPublishingMode = false;
    private boolean mIsInQuadMode = false;
    private boolean mWasInExternalScannerMode;


    private DualOptimizerModel dualOptimizerModel = new DualOptimizerModel();
    private String designerId;

    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;
    private List<SNEquipment> mSNPrefixes;

    private IScanCallbacks mScanCallbacks;
    private onAdvancedScan mMultipleInputScanListener;

    public interface onAdvancedScan {
        void startMultipleInputView(String optimizerSerialNumber, boolean isDualMode, boolean isChildMode);

        boolean moveNextOptimizer();

        boolean isViewVisible();

        void onDualAutoMode();

        void onDualManualMode();

        void finishAdvancedScan();
    }

    public interface IScanCallbacks {
        void startCamera();

        void stopCamera();

        void startScan(boolean finishOnSuccess);

        void stopScan();

        boolean turnFlash(Boolean changeState);

        boolean isInCameraScanMode();

        boolean isBarcodeFragmentVisible();
    }

    private void onRevertClicked() {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Revert_Tapped", bundle);
        new MaterialDialog.Builder(getContext())
                .content(LocalizationManager.getInstance().getString("API_Mapper_Revert_Are_You_Sure"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_Mapper_Revert"))
                .onPositive((dialog, which) -> {
                    // The revert is sent only with a connection. Without one, the confirm dialog
                    // closes, a no-network dialog is shown and a separate event is logged.
                    if (ConnectionManager.getInstance().isConnected(getContext())) {
                        setLoadingDialogVisibility(true);
                        MapManager.getInstance().makeReactOperation("revert", new WritableNativeArray());
                    } else {
                        dialog.dismiss();
                        new MaterialDialog.Builder(getContext())
                                .content(LocalizationManager.getInstance().getString("API_Mapper_No_Network"))
                                .contentColor(Color.BLACK)
                                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                                .onPositive((dialog1, which1) -> dialog1.dismiss())
                                .show();
                        Bundle bundle1 = new Bundle();
                        mFirebaseAnalytics.logEvent("Revert_Tapped_And_No_Com", bundle1);
                    }
                })
                .negativeText(LocalizationManager.getInstance().getString("API_Cancel"))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }


    private boolean startScanMode() {
        return startScanMode(true);
    }

    /**
     * Enters scan mode. The return value does not mean success. It is false when scan mode is
     * already active (camera or external scanner) and also after scan mode is entered. It is true
     * only when nothing is selected outside dual mode; then only the toast is shown. Dual mode
     * goes on into scan mode even with no selection.
     */
    private boolean startScanMode(boolean finishOnSuccess) {
        if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode) {
            return false;
        }
        if (MapManager.getInstance().getCurrentSelectedView() == null) {
            Toast.makeText(getActivity(),
                    LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"),
                    Toast.LENGTH_SHORT)
                    .show();

            if (!mIsInDualMode) {
                return true;
            }
        }


        mAbDone.setVisibility(View.VISIBLE);
        // The label is measured after layout. 200 ms later it is hidden if its text wrapped onto
        // more than one line.
        mDoneLabel.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDoneLabel.setVisibility(mDoneLabel.getLineCount() > 1 ? View.GONE : View.VISIBLE);
            }
        }, 200);
        mSerialNumberInput.setEnabled(true);

        if (finishOnSuccess) {
            resumeScan();
        }
        mFabAdd.hideMenuButton(true);

        if (!mIsInDualMode) {
            // Outside dual mode, each scan session starts with an empty bundle.
            MapManager.getInstance().clearBundle();
        }

        mMap.setIsInScanMode(true);
        mIsCameraMode = true;
        setReactPollingSuspended(true);

        if(mNoCommunicationWrapper.getVisibility() == View.VISIBLE) {
            collapse(mNoCommunicationWrapper);
        }

        // The input source depends on mWasInExternalScannerMode. The camera scan starts only when
        // that flag is false. Otherwise the camera scan is stopped, the screen is kept on and the
        // serial number field takes focus for the external scanner.
        if (!mWasInExternalScannerMode) {
            this.mScanCallbacks.startScan(finishOnSuccess);
        } else {
            this.mScanCallbacks.stopScan();
            mIsInExternalScannerMode = true;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mExternalScannerWrapper.setVisibility(View.VISIBLE);
            mSerialNumberInput.requestFocus();
        }

        // change the focus mode depending on the current theme
        mbtnFit.setImageDrawable(ContextCompat.
                getDrawable(getContext(),
                        mIsInHighContrastMode ? R.drawable.focus_night : R.drawable.focus_day));
        ScaleOrCentertoView();

        // Bundle mode is kept only when the selected view type is 3. Any other selection leaves
        // bundle mode and clears the chosen bundle module, so no earlier module carries over.
        if (mIsBundleMode && MapManager.getInstance().getCurrentSelectedViewType() == 3) {
            if (!mIsInDualMode && MapManager.getInstance().getBundleSelectedModule() == null) {
                suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
            }
            if (!mIsInDualMode && MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView) {
                MapManager.getInstance().onBundleModeModuleTapped((ModuleView) MapManager.getInstance().getCurrentSelectedView());
                MapManager.getInstance().onEnterBundleMode();
            }
        } else {
            mIsBundleMode = false;
            if (MapManager.getInstance().getBundleSelectedModule() != null) {
                MapManager.getInstance().setBundleSelectedModule(null);
            }
        }

        getActivity().supportInvalidateOptionsMenu();
        // INVISIBLE keeps the undo and redo buttons' space in the layout while they are hidden
        // during scanning.
        mUndoButton.setVisibility(View.INVISIBLE);
        mRedoButton.setVisibility(View.INVISIBLE);

        D.m("starting scanning mode");
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // For request 33, scan mode is entered either way. finishOnSuccess is true only when the
        // first permission was granted, and an empty result counts as not granted.
        if (requestCode == 33) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanMode();
            } else {
                startScanMode(false);
            }
        }
    }


    /**
     * For every result, including cancelled results and codes not handled below, the loading
     * dialog is hidden and the add menu closed before the request code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setLoadingDialogVisibility(false);
        mFabAdd.close(false);
        if (resultCode == Activity.RESULT_OK) {
            final CreateUpdateSiteModule module;
            UpdateSite updateSite;
            switch (requestCode) {
                case 713:
                    // The site is reloaded only when the extra is present and true. The React
                    // model service is torn down before the user is asked to reload the site.
                    if (data != null && data.hasExtra("shouldReloadSite")
                            && data.getBooleanExtra("shouldReloadSite", false)) {
                        MapManager.getInstance().makeReactOperation("destructModelService", new WritableNativeArray());
                        showReloadSiteDialog(LocalizationManager.getInstance()
                                .getString("API_Mapper_Reload_Site"));
                        mFirebaseAnalytics.logEvent(AnalyticsConstants.CHANGE_LOCATION_LOCATION_CHANGED_POPUP_SHOWN,
                                new Bundle());
                    }
                    break;
                case 606:
                case 608:
                    // The map is cleared and all module and inverter counts are set to 0, so the
                    // legend shows empty while loading. The details are requested 100 ms later,
                    // and only if a site is still open.
                    designerId = data.getStringExtra("designerId");
                    setLoadingDialogVisibility(true);
                    mMap.cleanUp();
                    mMap.removeAllViews();
                    MapManager.getInstance().setModulesCount(0);
                    MapManager.getInstance().setSNModulesCount(0);
                    MapManager.getInstance().setInvertersCount(0);
                    MapManager.getInstance().setSNInvertersCount(0);
                    updateLegend();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (MapManager.getInstance().getCurrentlyOpenSite() != null) {
                                getMapDetails(MapManager.getInstance().getCurrentlyOpenSite().getOfflineId(), true);
                            }
                        }
                    }, 100);
                    break;
                case 607:
                case 609: // publish map
                    makePublishPhysicalLayoutRequest();
                    break;
                case 801:
                    // Rejected mutations are reapplied only when the user chose their own map and
                    // a stored string is not empty. The string is then emptied, so the same
                    // mutations are not sent twice.
                    if (data.getBooleanExtra("USE_MY_MAP", false) && !TextUtils.isEmpty(jsonRejectedMutation)) {
                        WritableNativeArray args = new WritableNativeArray();
                        args.pushString(jsonRejectedMutation);
                        MapManager.getInstance().makeReactOperation("applyRejectedMutations", args);
                        jsonRejectedMutation = "";
                    }
                    break;
                // update the site's primary module, then publish
                case 612:
                // Case 612 publishes a draft after the update, and 613 publishes the layout
                // itself. Every field other than the primary module is copied from the open site,
                // so only the primary module changes.
                case 613:
                    module = data.getParcelableExtra("com.garveria.evnelio.mapper.ui.sites.KEY_MODULE_DATA");
                    updateSite = new UpdateSite();
                    updateSite.setName(MapManager.getInstance().getCurrentlyOpenSite().getName());
                    updateSite.setAccountId(MapManager.getInstance().getCurrentlyOpenSite().getAccount().getAccountId());
                    updateSite.setNotes(MapManager.getInstance().getCurrentlyOpenSite().getNotes());
                    updateSite.setLocation(MapManager.getInstance().getCurrentlyOpenSite().getLocation().getSiteLocation(getContext()));
                    updateSite.setPeakPower(MapManager.getInstance().getCurrentlyOpenSite().getPeakPower());
                    updateSite.setInstallationDateCalendar(MapManager.getInstance().getCurrentlyOpenSite().getInstallationDate());
                    updateSite.setPrimaryModule(module);
                    LocalServiceClient.getInstance().getMapperSiteDataService().updateSite(
                            MapManager
                                    .getInstance()
                                    .getCurrentlyOpenSite()
                                    .getSiteId(), updateSite)
                            .enqueue(
                                    new Callback<SolarSite>() {
                                        @Override
                                        public void onResponse(Call<SolarSite> call, Response<SolarSite> response) {
                                            if (response.isSuccessful()) {
                                                SolarSite site = response.body();
                                                if (site != null) {
                                                    // The open site takes the primary module from the
                                                    // server reply and is saved before publishing. A
                                                    // successful reply with an empty body neither
                                                    // publishes nor shows the failure snackbar.
                                                    MapManager.getInstance().getCurrentlyOpenSite().setPrimaryModule(site.getPrimaryModule());
                                                    MapManager.getInstance().getCurrentlyOpenSite().update(getContext());
                                                    if (requestCode == 612) {
                                                        makePublishPhysicalLayoutDraftRequest();
                                                    } else {
                                                        makePublishPhysicalLayoutRequest();
                                                    }
                                                }
                                            } else {
                                                onUpdateSiteFailure();
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<SolarSite> call, Throwable t) {
                                            // The stack trace is printed only for 612. Both codes
                                            // show the same failure snackbar.
                                            if (requestCode == 612) {
                                                t.printStackTrace();
                                            }
                                            onUpdateSiteFailure();
                                        }
                                    });

                    break;
                case 500:

                    // The inverter count defaults to 1 when the extra is missing.
                    int amount = data.getIntExtra("inverter_amount", 1);
                    String orientation = data.getStringExtra("orientation");
                    createMultipleInverters(amount, orientation);
                    break;
                case 100:
                    Group groupProperties = data.getParcelableExtra("com.garveria.evnelio.mapper.key_new_group");
                    if (groupProperties != null) {
                        Gson gson = new Gson();
                        // The mutation time is stamped just before createGroup is sent.
                        timePassFromLastMutation = System.currentTimeMillis();
                        String json = gson.toJson(new GroupRequestModel(groupProperties));
                        WritableNativeArray submitGroupArray = new WritableNativeArray();
                        submitGroupArray.pushString(json);
                        MapManager.getInstance().makeReactOperation("createGroup", submitGroupArray);
                    }
                    // The redraw and the Create Group analytics events run even when no group came
                    // back in the Intent.
                    ViewCompat.postInvalidateOnAnimation(mMap);
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Create Group").setLabel("Succeeded").build());
                    Bundle bundle = new Bundle();
                    bundle.putString("label", "Succeeded");
                    mFirebaseAnalytics.logEvent("Create_Group", bundle);
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 801:
                    mPublishingMode = false;
                    break;
            }
        }
    }

    private void onUpdateSiteFailure() {
        Snackbar.make(mMap, LocalizationManager.getInstance().getString("API_Site_Update_Failed"), Snackbar.LENGTH_LONG).show();
    }


    private String getSiteId() {
        SolarSite siteModel = MapManager.getInstance().getCurrentlyOpenSite();
        return siteModel != null ? siteModel.getSiteId() : null;
    }




    /**
     * Replaces the open map's layouts with one from the server. The views and the pan offsets are
     * reset, and the stored layout and base layout are deleted. The new layout is saved with its
     * hidden modules, and a base copy marked isBase 1 is saved from it. Both get the same mapping
     * date, and the map is then drawn again.
     */
    private void reloadMap(PhysicalLayout physicalLayout, long versionId) {
        // Update current map models
        if (mMap != null) {
            mMap.cleanUp();
            mMap.removeAllViews();
        }
        MapManager.getInstance().setTotalXOffset(0);
        MapManager.getInstance().setTotalYOffset(0);
        if (MapManager.getInstance().getCurrentlyOpenMap().getLayout() != null) {
            MapManager.getInstance().getCurrentlyOpenMap().getLayout().delete();
        }
        if (MapManager.getInstance().getCurrentlyOpenMap().getBaseLayout() != null) {
            MapManager.getInstance().getCurrentlyOpenMap().getBaseLayout().delete();
        }

        physicalLayout.setMapId(MapManager.getInstance().getCurrentlyOpenMap().getId());
        physicalLayout.setVersionId(versionId);

        physicalLayout.createHiddenModules();

        physicalLayout.saveFromAPI(getContext());
        MapManager.getInstance().getCurrentlyOpenMap().setLayout(physicalLayout);
        // The base copy is built from the layout just set on the map. That layout was saved after
        // createHiddenModules, so the copy includes the hidden modules.
        PhysicalLayout baseLayout = new PhysicalLayout(MapManager.getInstance().getCurrentlyOpenMap().getLayout());
        baseLayout.setIsBase(1);
        baseLayout.saveFromAPI(getContext());

        MapManager.getInstance().getCurrentlyOpenMap().setBaseLayout(baseLayout);
        Calendar mappingDate = Calendar.getInstance();
        MapManager.getInstance().getCurrentlyOpenMap().getBaseLayout().update(getContext(), mappingDate);
        MapManager.getInstance().getCurrentlyOpenMap().getLayout().update(getContext(), mappingDate);



        loadMap();
    }

    private void reloadFromServer(String designerId) {
        // The draft loads on the io scheduler and is delivered on the main thread, because onNext
        // rebuilds the map views.
        LocalServiceClient.getInstance().getPhysicalLayoutService()
                .loadVersionedDraft(MapManager.getInstance().getCurrentlyOpenSite().
                        getSiteId(), designerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PhysicalLayout>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setLoadingDialogVisibility(false);
                        // The toast is shown only while the fragment is attached and its activity
                        // is not finishing.
                        if (isAdded() && getActivity() != null &&
                                ((getActivity() == null) || !getActivity().isFinishing())) {
                            Toast.makeText(getActivity(),
                                    LocalizationManager.getInstance().getString("API_List_Cannot_Download_Map"),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onNext(final PhysicalLayout layout) {
                        reloadMap(layout, layout.getVersionId());
                    }
                });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement both IScanCallbacks and onAdvancedScan. Otherwise
            // attaching throws a ClassCastException. The scan callbacks are also handed to
            // MapManager.
            mScanCallbacks = (IScanCallbacks) activity;
            mMultipleInputScanListener = (onAdvancedScan) activity;
            MapManager.getInstance().setScanCallbacks(mScanCallbacks);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();



        // The application context is passed to MapManager again on every resume.
        MapManager.getInstance().setApplicationContext(
                getActivity().getApplicationContext());
    }

    public boolean onBackPressed() {
        // Auto dual mode is switched on at every back press, before any other check.
        MapManager.getInstance().setInAutoDualMode(true);
        // The checks run in order: scan, dual or quad mode first, then edit visibility mode, then
        // the open properties panel. Returning false lets the host handle back.
        if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mIsInQuadMode || mIsInDualMode) {
            // Check if we are in in scan mode
            if (mIsInQuadMode) {
                showUnassignedQuadDialog(true);
            } else if (mIsInDualMode && !dualOptimizerModel.getDualSerialsList().isEmpty()) {
                showUnassignedDualDialog(true);
            } else {
                exitScanMode();
            }
            return true;
        } else {
            // Check if we are in edit visibility mode

            if (mInEditVisibilityMode) {
                exitEditMode();
                return true;
            } else {
                // check if we have the component
                if (mPropertiesWrapper != null && mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    hideModuleGroupProperties();
                    // The double-tap highlight is removed from the current view before it is
                    // cleared with type -1.
                    mMap.setItemDoubleTapped(MapManager.getInstance().getCurrentView(),
                            MapManager.getInstance().getCurrentViewType(), false);
                    MapManager.getInstance().setCurrentView(null, -1, getContext());
                    return true;
                } else {
                    return false;
                }
            }
        }
    }


    /**
     * Each event replaces the stored prefixes and tracks the modules again.
     */
    public void onEvent(SNPrefixesLoadedEvent pSNPrefixesLoadedEvent) {
        mSNPrefixes = pSNPrefixesLoadedEvent.getmEquipmentPrefixes();
        trackMultipleInputAndBundleModules();
    }
}
