package com.garveria.evnelio.mapper.ui.map;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.QuadOptimizerModel;
import com.garveria.evnelio.mapper.models.SNEquipment;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.ui.map.adapters.MapItemPropertiesPagerAdapter;
import com.garveria.evnelio.mapper.utils.Utils;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.views.PagerSlidingTabStrip;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.views.IMapViewItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {

    private boolean mIsInDualMode = false;
    /**
     * Only consulted together with mIsInDualMode, except in setBundleSerialNumber, where it alone
     * decides whether the dual list is cleared.
     */
    private boolean mIsInAutoDualMode = true;
    private boolean mIsBundleMode = false;
    private boolean mIsInQuadMode = false;

    private String mScannedSnForDialog;
    private EditText mSerialNumberInput;
    private LinearLayout mMultipleInputAssignBtn;
    private ForegroundColorSpan mSerialNumberForegroundSpan;
    /**
     * Keyed by serial number; the presence of a list marks that serial as a bundle member.
     */
    private HashMap<String, List<ModuleView>> bundleModuleMap = new HashMap<>();

    // Bundle Properties
    private ViewPager mPropertiesPager;
    private PagerSlidingTabStrip mGroupPropertiesTabStrip;
    private MapItemPropertiesPagerAdapter mPropertiesAdapter;
    // Data model
    private List<SNEquipment> mSNPrefixes;
    private IScanCallbacks mScanCallbacks;

    /**
     * These hold serials collected across scans for the multiple-input assign flow.
     */
    private QuadOptimizerModel quadOptimizerModel = new QuadOptimizerModel();
    private DualOptimizerModel dualOptimizerModel = new DualOptimizerModel();



    /**
     * Picks the colour span for a typed serial. sn_valid is used only when both the local format
     * check and the prefix check pass. A bad prefix on a well-formed serial also plays the error
     * sound and shows a toast naming the selected view type. With no selected view, the span from
     * the last check is returned unchanged, which is null before any check has run.
     */
    private ForegroundColorSpan checkAndFormatSerialNumber(String inputSerialNumber) {
        ForegroundColorSpan serialNumberForegroundSpan;
        if (MapManager.getInstance().getCurrentSelectedView() != null) {
            boolean isPrefixValid = MapManager.getInstance().isPrefixValid(inputSerialNumber, MapManager.getInstance().getCurrentlyOpenSite().getFieldType(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), mSNPrefixes);
            boolean isLocalSNValid = MapManager.getInstance().isSerialNumberValid(inputSerialNumber);
            if (isLocalSNValid) {
                if (isPrefixValid){
                    mSerialNumberForegroundSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.sn_valid));
                } else {
                    mSerialNumberForegroundSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.highlight_red));
                    ((MapActivity) getActivity()).playErrorSound();
                    int stringId = ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType();
                    String localizedViewType = MapUtils.getLocalizedViewType(stringId);
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_SN_Prefix_Invalid", localizedViewType), Toast.LENGTH_LONG).show();
                }
            } else {
                mSerialNumberForegroundSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.highlight_red));
            }
            serialNumberForegroundSpan = mSerialNumberForegroundSpan;
        } else {
            serialNumberForegroundSpan = mSerialNumberForegroundSpan;
        }
        return serialNumberForegroundSpan;
    }

    /**
     * Entry point for a scanned or typed serial. Returns true only when the serial was applied. It
     * returns false when the serial is rejected or when the "already assigned" dialog is shown
     * instead.
     */
    public boolean setSerialNumber(String serialNumber) {
        // TextUtils.isEmpty also covers null, so toUpperCase is never called on null. A null
        // serial is still passed on to formatSerialNumber.
        if (!TextUtils.isEmpty(serialNumber)) {
            serialNumber = serialNumber.toUpperCase();
        }
        // The formatted serial is kept so the dialog and replaceOldSerial can use it after this
        // call returns.
        mScannedSnForDialog = MapManager.getInstance().formatSerialNumber(serialNumber);
        if (mIsBundleMode) {
            // Bundle mode needs both modules of the scan bundle; a half-selected bundle is treated
            // as no bundle.
            if (MapManager.getInstance().getScanBundle() != null && MapManager.getInstance().getScanBundle().getModule1() != null &&
                    MapManager.getInstance().getScanBundle().getModule2() != null) {

                // An SE module serial may not join a bundle, whether it is the new serial or
                // already on either module.
                if (Utils.IsSEModuleSerialNumber(serialNumber) || MapManager.getInstance().getScanBundle().getModule1().isSEModule()
                        || MapManager.getInstance().getScanBundle().getModule2().isSEModule()) {
                    ((MapActivity) getActivity()).playErrorSound();
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_SE_Modules_Bundle_Not_Supported__MAX_100"), Toast.LENGTH_LONG).show();
                    return false;
                }

                // Need to check if one of the modules in the bundle already have a serial number set.
                if (MapManager.getInstance().getScanBundle() != null &&
                        (MapManager.getInstance().getScanBundle().getModule1() != null && MapManager.getInstance().getScanBundle().getModule1().hasSerialNumberSet()
                                || (MapManager.getInstance().getScanBundle().getModule2() != null && MapManager.getInstance().getScanBundle().getModule2().hasSerialNumberSet()))) {

                    String serialNumber1 = MapManager.getInstance().getScanBundle().getModule1().hasSerialNumberSet() ? MapManager.getInstance().getScanBundle().getModule1().getSerialNumber() : "";
                    String oldSerial = serialNumber1.length() > 0 ? (MapManager.getInstance().getScanBundle().getModule2().hasSerialNumberSet() ? MapManager.getInstance().getScanBundle().getModule2().getSerialNumber() : "") : MapManager.getInstance().getScanBundle().getModule2().getSerialNumber();
                    suspendScan("");
                    ((MapActivity) getActivity()).playErrorSound();
                    showSerialNumberAlreadyAssignDialog();
                    return false;
                }
                setBundleSerialNumber(serialNumber);
            } else {
                // Handle unselected bundle  - Toast for failure
                ((MapActivity) getActivity()).playErrorSound();
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"), Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            if (MapManager.getInstance().getCurrentSelectedView() != null) {
                View currentSelectedView = MapManager.getInstance().getCurrentSelectedView();
                boolean updateMapItem = true;
                // The item counts as occupied when it has a serial or, for a module, an SE serial.
                if (((IMapViewItem) currentSelectedView).hasSerialNumberSet() ||
                        (currentSelectedView instanceof ModuleView && ((ModuleView) currentSelectedView).hasSESerialNumber())) {

                    String oldSerial = ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getSerialNumber();
                    if (currentSelectedView instanceof ModuleView) {
                        ModuleView moduleView = (ModuleView) currentSelectedView;
                        // A module holding an SE serial can still take a plain optimizer serial.
                        // Dual and quad optimizer serials are refused on it.
                        if (!TextUtils.isEmpty(moduleView.getModule().getSeSerialNumber())) {
                            if (isDualOptimizerSerial(serialNumber) || isQuadOptimizerSerial(serialNumber)){
                                ((MapActivity) getActivity()).playErrorSound();
                                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_SE_Modules_Pairing_Not_Allowed__max_150"), Toast.LENGTH_LONG).show();
                                return false;
                            }
                            // False here means the serial was applied to the SE panel, so the
                            // dialog below is skipped and the method returns true.
                            updateMapItem = setOptimizerOnSEPanel(serialNumber, moduleView);
                        } else {
                            // A module whose current serial belongs to a bundle cannot take an SE
                            // module serial.
                            if (Utils.IsSEModuleSerialNumber(serialNumber)
                                    && !TextUtils.isEmpty(oldSerial)
                                    && isBundleModule(oldSerial)) {
                                ((MapActivity) getActivity()).playErrorSound();
                                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_SE_Modules_Bundle_Not_Supported__MAX_100"), Toast.LENGTH_LONG).show();
                                return false;
                            }
                        }
                    }

                    if (updateMapItem) {
                        if (mScanCallbacks != null && mScanCallbacks.isInCameraScanMode()) {
                            suspendScan("");
                        }
                        showSerialNumberAlreadyAssignDialog();
                        return false;
                    }

                } else {
                    // Free item: the formatted serial is written directly.
                    forceSetSerialNumber(mScannedSnForDialog);
                }
            } else {
                // Handle unselected map item  - Toast for failure
                ((MapActivity) getActivity()).playErrorSound();
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * A serial is a bundle member when bundleModuleMap holds a non-null list for it.
     */
    private boolean isBundleModule(String oldSerial) {
        return bundleModuleMap.get(oldSerial) != null;
    }

    /**
     * Returns true when the SE serial was not applied: dual and quad modules and bundle members
     * refuse it. Otherwise the SE serial is stored and synced.
     */
    private boolean setSESerialOnOptimizer(String serialNumber, ModuleView moduleView) {
        boolean updateMapItem= false;
        if (moduleView.isDual() || moduleView.isQuad()){
            updateMapItem = true;
        } else {
            if (isBundleModule(moduleView.getSerialNumber())) {
                updateMapItem = true;
            } else {
                moduleView.getModule().setSeSerialNumber(serialNumber);
                MapManager.getInstance().setReactModulePVSerialNumber(moduleView, serialNumber);
                if (getActivity() != null){
                    ((MapActivity) getActivity()).playScannedSound();
                }
            }
        }
        return updateMapItem;
    }

    /**
     * Returns true when the serial was not applied, because an SE module serial cannot act as the
     * optimizer on an SE panel. Otherwise it pairs the optimizer and persists the module.
     */
    private boolean setOptimizerOnSEPanel(String serialNumber, ModuleView moduleView) {
        boolean updateMapItem= false;
        boolean isSENumber =  Utils.IsSEModuleSerialNumber(serialNumber);
        if (isSENumber){
            updateMapItem = true;
        } else {
            moduleView.getModule().setSerialNumber(serialNumber);
            moduleView.getModule().setUnpaired(false);
            moduleView.getModule().update(getContext());
            // Each successful pairing lowers the incomplete count by one, e.g. 3 becomes 2.
            MapManager.getInstance().setIncompleteSEOptimizerCount(MapManager.getInstance().getIncompleteSEOptimizerCount()-1);
            MapManager.getInstance().setReactModuleSerialNumber(Arrays.asList(moduleView), serialNumber);
            if (getActivity() != null){
                ((MapActivity) getActivity()).playScannedSound();
            }
        }
        return updateMapItem;
    }

    /**
     * Yes replaces via replaceOldSerial; No only resumes the camera scan when it is active. The
     * text shows the old serial and mScannedSnForDialog.
     */
    private void serialNumberAlreadySetDialog(String oldSerial) {
        new MaterialDialog.Builder(getContext())
                .title(LocalizationManager.getInstance().getString("API_MAP_Serial_Number_Already_Set"))
                .titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_MAP_Replace_Serial", oldSerial, mScannedSnForDialog))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_YES"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        replaceOldSerial();
                    }
                })
                .negativeText(LocalizationManager.getInstance().getString("API_NO"))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(mScanCallbacks != null && mScanCallbacks.isInCameraScanMode()) {
                            resumeScan();
                        }
                    }
                })
                .show();
    }

    /**
     * Information only. It has no button callback, so a suspended scan is not resumed from here.
     */
    private void showSerialNumberAlreadyAssignDialog() {
        new MaterialDialog.Builder(getContext())
                .title(LocalizationManager.getInstance().getString("API_MAP_Serial_Number_Already_Set"))
                .titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_Mapper_Serial_Number_Already_Assigned"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                .show();
    }

    /**
     * Clears the current serials and records them in the quad or dual model. It sets
     * prevSerialAlreadyAdded, then fires the multiple-input assign button so the recorded serials
     * are reassigned. Quad is checked first, so it wins when both mode flags are set.
     * mMultipleInputAssignBtn must be non-null in these modes.
     */
    private void replaceOldSerial() {

        if (mIsInQuadMode) {
            if (mIsBundleMode) {
                ScanBundle bundle = MapManager.getInstance().getScanBundle();
                // A null serial is recorded as "", so each bundle module always adds exactly one
                // entry.
                quadOptimizerModel.getPreQuadScannedSerials().add(bundle.getModule1().getSerialNumber() != null  ? bundle.getModule1().getSerialNumber() : "");
                quadOptimizerModel.getPreQuadScannedSerials().add(bundle.getModule2().getSerialNumber() != null  ? bundle.getModule2().getSerialNumber() : "");
                MapManager.getInstance().setSerialNumber(bundle.getModule1(), bundle.getModule1().getViewType(), "");
                MapManager.getInstance().setSerialNumber(bundle.getModule2(), bundle.getModule2().getViewType(), "");
                quadOptimizerModel.setPrevSerialAlreadyAdded(true);
                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(bundle.getModule1(), bundle.getModule2())),"");
            }else {
                String quadSerial = ((ModuleView)MapManager.getInstance().getCurrentSelectedView()).getSerialNumber();
                quadOptimizerModel.getPreQuadScannedSerials().add(quadSerial);
                quadOptimizerModel.setPrevSerialAlreadyAdded(true);
                MapManager.getInstance().setSerialNumber(MapManager.getInstance().getCurrentSelectedView(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), "");
                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList((ModuleView) MapManager.getInstance().getCurrentSelectedView())),"");
            }
            mMultipleInputAssignBtn.callOnClick();
        }else
        if (mIsInDualMode) {
            if (mIsBundleMode) {
                ScanBundle bundle = MapManager.getInstance().getScanBundle();
                dualOptimizerModel.getPreDualScannedSerials().add(bundle.getModule1().getSerialNumber() != null  ? bundle.getModule1().getSerialNumber() : "");
                dualOptimizerModel.getPreDualScannedSerials().add(bundle.getModule2().getSerialNumber() != null  ? bundle.getModule2().getSerialNumber() : "");
                MapManager.getInstance().setSerialNumber(bundle.getModule1(), bundle.getModule1().getViewType(), "");
                MapManager.getInstance().setSerialNumber(bundle.getModule2(), bundle.getModule2().getViewType(), "");
                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(bundle.getModule1(), bundle.getModule2())),"");
                // In auto dual mode the auto bundle is cleared as well, so the list grows by four
                // entries in total.
                if(mIsInAutoDualMode) {
                    ScanBundle autoScanedBundle = MapManager.getInstance().getDualScanAutoBundle();
                    dualOptimizerModel.getPreDualScannedSerials().add(autoScanedBundle.getModule1().getSerialNumber() != null ? autoScanedBundle.getModule1().getSerialNumber() : "");
                    dualOptimizerModel.getPreDualScannedSerials().add(autoScanedBundle.getModule2().getSerialNumber() != null ? autoScanedBundle.getModule2().getSerialNumber() : "");
                    MapManager.getInstance().setSerialNumber(autoScanedBundle.getModule1(), autoScanedBundle.getModule1().getViewType(), "");
                    MapManager.getInstance().setSerialNumber(autoScanedBundle.getModule2(), autoScanedBundle.getModule2().getViewType(), "");
                    MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(autoScanedBundle.getModule1(), autoScanedBundle.getModule2())),"");
                }
                dualOptimizerModel.setPrevSerialAlreadyAdded(true);
            } else {
                String dualSerial = ((ModuleView)MapManager.getInstance().getCurrentSelectedView()).getSerialNumber();
                dualOptimizerModel.getPreDualScannedSerials().add(dualSerial);
                MapManager.getInstance().setSerialNumber(MapManager.getInstance().getCurrentSelectedView(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), "");
                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList((ModuleView) MapManager.getInstance().getCurrentSelectedView())),"");
                if(mIsInDualMode) {
                    ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                    if (scanBundle != null) {
                        // Outside bundle mode, the second module of the scan bundle is cleared as
                        // well when a scan bundle exists.
                        String oldSerial = scanBundle.getModule2().getSerialNumber();
                        dualOptimizerModel.getPreDualScannedSerials().add(oldSerial);
                        MapManager.getInstance().setSerialNumber(scanBundle.getModule2(), 3, "");
                        MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(scanBundle.getModule2())), "");
                    }
                }
                dualOptimizerModel.setPrevSerialAlreadyAdded(true);
            }
            mMultipleInputAssignBtn.callOnClick();
        } else if (mIsBundleMode) {
            setBundleSerialNumber(mScannedSnForDialog);
        } else {
            forceSetSerialNumber(mScannedSnForDialog);
        }
        // Cleared so a later dialog cannot reuse this serial.
        mScannedSnForDialog = null;
        if (mScanCallbacks != null && mScanCallbacks.isInCameraScanMode()) {

            resumeScan();
        }
        continueAfterScan();
    }

    /**
     * In auto dual mode with at least two collected dual serials, the second collected serial is
     * applied and the scanned one is passed as oldSerial. For example, list [A, B] and scan C
     * gives setBundleSerialNumber(B, C). updateLegend runs on success and on failure.
     */
    private void setBundleSerialNumber(String serialNumber) {
        String oldSerial = "";
        List<String> dualSerialsList = dualOptimizerModel.getDualSerialsList();
        if (dualSerialsList != null && dualSerialsList.size() > 1  && mIsInDualMode && mIsInAutoDualMode){
            oldSerial = serialNumber;
            serialNumber = dualSerialsList.get(1);
        }

        if (MapManager.getInstance().setBundleSerialNumber(serialNumber, oldSerial)) {
            if(mIsInAutoDualMode) {
                // Runs whenever the auto flag is set, and that flag starts as true.
                dualOptimizerModel.getDualSerialsList().clear();
            }
            // Only plain bundles are synced to the React modules here.
            if (!mIsInQuadMode && !mIsInDualMode) {
                ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                ModuleView module1 = scanBundle.getModule1();
                ModuleView module2 = scanBundle.getModule2();

                MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList(module1, module2)), serialNumber);
            }
            ((MapActivity) getActivity()).onSuccessfulScan(serialNumber);
        } else {
            // Handle invalid bundle
            ((MapActivity) getActivity()).playErrorSound();
        }
        updateLegend();
    }

    /**
     * Writes without any occupancy check, so callers must check first. React sync is skipped in
     * quad mode. SE module serials go to the PV field, and inverters are keyed by their des
     * inverter id.
     */
    private void forceSetSerialNumber(String serialNumber) {
        if (MapManager.getInstance().getCurrentSelectedView() != null) {
            if (!mIsInDualMode) {
                View selectedMapItem = MapManager.getInstance().getCurrentSelectedView();
                MapManager.getInstance().setSerialNumber(selectedMapItem, ((IMapViewItem) selectedMapItem).getViewType(), serialNumber);

                if (!mIsInQuadMode) {
                    if (selectedMapItem instanceof ModuleView) {
                        if (Utils.IsSEModuleSerialNumber(serialNumber)) {
                            MapManager.getInstance().setReactModulePVSerialNumber((ModuleView) selectedMapItem, serialNumber);
                        } else {
                            MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList((ModuleView) selectedMapItem)), serialNumber);
                        }
                    } else if (selectedMapItem instanceof InverterView) {
                        String inverterId = ((InverterView) selectedMapItem).getInverter().getDesInverterId();
                        MapManager.getInstance().setReactInverterSerialNumber(inverterId, serialNumber);
                    }
                }
            }else {
                // Auto dual writes the first collected serial to both bundle modules. With an
                // empty list nothing is written, but onSuccessfulScan still runs.
                if (mIsInAutoDualMode){
                    List<String> dualSerials = dualOptimizerModel.getDualSerialsList();
                    if(!dualSerials.isEmpty()){
                        ModuleView module1 = MapManager.getInstance().getScanBundle().getModule1();
                        ModuleView module2 = MapManager.getInstance().getScanBundle().getModule2();
                        MapManager.getInstance().setSerialNumber(module1, 3, dualSerials.get(0));
                        MapManager.getInstance().setSerialNumber(module2, 3, dualSerials.get(0));
                    }
                }else {
                    MapManager.getInstance().setSerialNumber(MapManager.getInstance().getCurrentSelectedView(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), serialNumber);
                    if (!mIsInDualMode && !mIsInQuadMode) {
                        if (Utils.IsSEModuleSerialNumber(serialNumber)) {
                            MapManager.getInstance().setReactModulePVSerialNumber((ModuleView) MapManager.getInstance().getCurrentSelectedView(), serialNumber);
                        } else {
                            MapManager.getInstance().setReactModuleSerialNumber(new ArrayList<ModuleView>(Arrays.asList((ModuleView) MapManager.getInstance().getCurrentSelectedView())), serialNumber);
                        }
                    }
                }
            }
            ((MapActivity) getActivity()).onSuccessfulScan(serialNumber);
        }
        updateLegend();
        // The input always shows the serial, even when no item is selected.
        mSerialNumberInput.setText(serialNumber);
    }

    /**
     * The adapter is created once and reused. The pager and tab strip are rebound on every call.
     */
    private void setupGroupPropertiesViews() {
        if (mPropertiesAdapter == null) {
            mPropertiesAdapter = new MapItemPropertiesPagerAdapter(getActivity());
        }

        mPropertiesPager.setAdapter(mPropertiesAdapter);
        mGroupPropertiesTabStrip.setViewPager(mPropertiesPager);
    }

    /**
     * Implemented by the host. mScanCallbacks may be null, so every caller checks it before asking
     * isInCameraScanMode.
     */
    public interface IScanCallbacks {
        void stopScan();
        void startScan(boolean autoFocus);
        void startCamera();
        void stopCamera();
        boolean turnFlash(Boolean isOn);
        boolean isBarcodeFragmentVisible();
        boolean isInCameraScanMode();
    }
}
