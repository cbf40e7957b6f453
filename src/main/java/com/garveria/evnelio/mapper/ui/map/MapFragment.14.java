package com.garveria.evnelio.mapper.ui.map;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.QuadOptimizerModel;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.undo.ModuleDataSaver;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.MapUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the mapping screen and drives the dual and quad optimizer scan flows. Scanned groups are
 * looked up by serial in multipleInputTrackingMap, and the optimizer models record what is
 * removed.
 */
public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {

    private boolean showDualView = false;

    private boolean mIsInDualMode = false;

    /**
     * Auto dual mode is the default. In continueAfterScan it hands off to manual mode once a
     * bundle has been set as dual.
     */
    private boolean mIsInAutoDualMode = true;

    private boolean mIsInExternalScannerMode = false;

    private boolean mIsBundleMode = false;

    private boolean mIsHorizontalScanning = true;

    private boolean mIsInQuadMode = false;

    /**
     * Maps a serial number to the module views assigned to it. The replace methods look up a whole
     * group by the scanned module's serial.
     */
    private HashMap<String, List<ModuleView>> multipleInputTrackingMap = new HashMap<>();

    private QuadOptimizerModel quadOptimizerModel = new QuadOptimizerModel();
    private DualOptimizerModel dualOptimizerModel = new DualOptimizerModel();

    private EditText mSerialNumberInput;

    private LinearLayout mMultipleInputAssignBtn;

    /**
     * Triggers the UnAssign multiple input optimizer Dialog and handle the unassign of multiple input modules.
     */
    private void showUnassignedDualDialog(final boolean cancelProcess) {
        final Dialog dualUnAssignDialog = new Dialog(getContext());
        dualUnAssignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dualUnAssignDialog.setContentView(R.layout.multiple_input_unassign_dialog_view);
        TextView confirmView = dualUnAssignDialog.findViewById(R.id.unassign_multiple_input_text);
        TextView titleView = dualUnAssignDialog.findViewById(R.id.multiple_input_optimizer_unassign_title);
        TextView bodyView = dualUnAssignDialog.findViewById(R.id.multiple_input_optimizer_unassign_body);
        TextView cancelView = dualUnAssignDialog.findViewById(R.id.cancel_unassign_text);

        titleView.setText(LocalizationManager.getInstance().getString("API_Dialog_Unassign_Dual_Optimizer_Title"));
        bodyView.setText(LocalizationManager.getInstance().getString("API_Dialog_Unassign_Dual_Optimizer_Body"));
        cancelView.setText(LocalizationManager.getInstance().getString("API_NO"));
        confirmView.setText(LocalizationManager.getInstance().getString("API_Dialog_Yes_Unassign"));

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View currentSelectedView = MapManager.getInstance().getCurrentSelectedView();
                if (currentSelectedView instanceof ModuleView) {
                    final ModuleView moduleView = ((ModuleView) currentSelectedView);
                    boolean dual = moduleView.isDual();
                    // cancelProcess aborts the whole pending operation. Otherwise a dual module
                    // selected while in dual mode is replaced by a new dual, and any other module
                    // falls back to a regular one.
                    if (cancelProcess){
                        cancelCurrentDualProcess();
                    }else {
                        if (dual && mIsInDualMode){
                            replaceDualWithDual(moduleView);
                        }else {
                            replaceDualWIthRegularModule(moduleView);
                        }
                    }
                    trackMultipleInputAndBundleModules();
                } else {
                    // With no module selected, only dual mode has anything to undo: the modules
                    // from the last scan are cleared and scanning ends.
                    if (mIsInDualMode) {
                        clearDualScanningModules(dualOptimizerModel.getLastScannedModulesInSingleOperation());
                        updateLegend();
                        exitScanMode();
                    }

                }
                // The dialog is dismissed on every confirm path, including when nothing was
                // changed.
                dualUnAssignDialog.dismiss();
            }

        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining leaves the map untouched and goes back to scanning.
                dualUnAssignDialog.dismiss();
                resumeScan();
            }
        });

        dualUnAssignDialog.show();
    }

    /**
     * Triggers the UnAssign multiple input optimizer Dialog and handle the unassign of multiple input modules.
     */
    private void showUnassignedQuadDialog(final boolean cancelProcess) {
        final Dialog quadUnAssignDialog = new Dialog(getContext());
        quadUnAssignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shares the dual dialog layout; only the localized strings differ.
        quadUnAssignDialog.setContentView(R.layout.multiple_input_unassign_dialog_view);
        TextView confirmView = quadUnAssignDialog.findViewById(R.id.unassign_multiple_input_text);
        TextView cancelView = quadUnAssignDialog.findViewById(R.id.cancel_unassign_text);
        TextView titleView = quadUnAssignDialog.findViewById(R.id.multiple_input_optimizer_unassign_title);
        TextView bodyView = quadUnAssignDialog.findViewById(R.id.multiple_input_optimizer_unassign_body);

        titleView.setText(LocalizationManager.getInstance().getString("API_Dialog_Unassign_Quad_Optimizer_Title"));
        bodyView.setText(LocalizationManager.getInstance().getString("API_Dialog_Unassign_Quad_Optimizer_Body"));
        cancelView.setText(LocalizationManager.getInstance().getString("API_NO"));
        confirmView.setText(LocalizationManager.getInstance().getString("API_Dialog_Yes_Unassign"));

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View currentSelectedView = MapManager.getInstance().getCurrentSelectedView();
                if (currentSelectedView instanceof ModuleView) {
                    final ModuleView moduleView = ((ModuleView) currentSelectedView);
                    boolean quad = moduleView.isQuad();
                    if (cancelProcess){
                        cancelCurrentQuadProcess();
                    }else {
                        if (quad && mIsInQuadMode){
                            ReplaceQuadWithQuad(moduleView);
                        }else {
                            ReplaceQuadWithRegularModule(moduleView);
                        }
                    }
                    trackMultipleInputAndBundleModules();
                } else {
                    if (mIsInQuadMode) {
                        // Unlike the dual dialog, this clears the quad model's scanning list
                        // rather than a last-scanned list.
                        clearQuadScanningModules(quadOptimizerModel.getScanningQuadModuleList());
                        updateLegend();
                        exitScanMode();
                    }

                }
                quadUnAssignDialog.dismiss();
            }

        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quadUnAssignDialog.dismiss();
                resumeScan();
            }
        });

        quadUnAssignDialog.show();
    }

    private void replaceDualWIthRegularModule(ModuleView currentlyScannedModule) {
        final String moduleSN = currentlyScannedModule.getSerialNumber();
        // A module without a serial has no tracked group, so nothing is cleared or replaced.
        if (!TextUtils.isEmpty(moduleSN)) {
            final List<ModuleView> modulesToRemove = multipleInputTrackingMap.get(moduleSN);
            clearDualScanningModules(modulesToRemove);
            replaceOldSerial();
        }
    }

    private void ReplaceQuadWithRegularModule(ModuleView currentlyScannedModule) {
        final String moduleSN = currentlyScannedModule.getSerialNumber();
        if (!TextUtils.isEmpty(moduleSN)) {
            final List<ModuleView> modulesToRemove = multipleInputTrackingMap.get(moduleSN);
            clearQuadScanningModules(modulesToRemove);
            replaceOldSerial();
        }
    }

    private void replaceDualWithDual(ModuleView currentlyScannedModule) {
        if (mIsBundleMode) {
            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
            final String moduleSN1 = scanBundle.getModule1().getSerialNumber();
            final String moduleSN2 = scanBundle.getModule2().getSerialNumber();
            List<ModuleView> modules1ToRemove = multipleInputTrackingMap.get(moduleSN1);
            List<ModuleView> modules2ToRemove = null;
            // If both bundle modules carry the same serial, ignoring case, they share one group,
            // and that group is cleared only once.
            if (!moduleSN2.equalsIgnoreCase(moduleSN1)) {
                modules2ToRemove = multipleInputTrackingMap.get(moduleSN2);
            }
            if (modules1ToRemove != null) {

                // A separate copy is stored for restoring, so it stays apart from the list held in
                // the tracking map.
                dualOptimizerModel.getDualModulesToRestore().add(new ArrayList<>(modules1ToRemove));

                // Serials are captured before clearDualScanningModules runs, because clearing
                // overwrites each view's serial.
                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modules1ToRemove.size(); index++) {
                    ModuleView deletedModule = modules1ToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                dualOptimizerModel.getDualSerialsToRestore().add(lastScannedSerialList);

                clearDualScanningModules(modules1ToRemove);

                // The assign button is clicked exactly once per replacement: here when there is no
                // second group, otherwise after the second group is cleared. If neither serial is
                // tracked, it is not clicked.
                if (modules2ToRemove == null) {
                    mMultipleInputAssignBtn.callOnClick();
                }
            }

            if (modules2ToRemove != null) {

                dualOptimizerModel.getDualModulesToRestore().add(new ArrayList<>(modules2ToRemove));

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modules2ToRemove.size(); index++) {
                    ModuleView deletedModule = modules2ToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                dualOptimizerModel.getDualSerialsToRestore().add(lastScannedSerialList);

                clearDualScanningModules(modules2ToRemove);
                mMultipleInputAssignBtn.callOnClick();
            }
        } else {
            // Outside bundle mode only the selected module's group is replaced, and the assign
            // button is clicked even when no group is tracked.
            final List<ModuleView> modulesToRemove = multipleInputTrackingMap.get(currentlyScannedModule.getSerialNumber());

            if (modulesToRemove != null) {

                ArrayList<ModuleView> modules = new ArrayList<>();
                modules.addAll(modulesToRemove);
                dualOptimizerModel.getDualModulesToRestore().add(modules);

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modulesToRemove.size(); index++) {
                    ModuleView deletedModule = modulesToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());

                }

                dualOptimizerModel.getDualSerialsToRestore().add(lastScannedSerialList);

                clearDualScanningModules(modulesToRemove);

            }
            mMultipleInputAssignBtn.callOnClick();
        }

    }

    private void ReplaceQuadWithQuad(ModuleView currentlyScannedModule) {
        if (mIsBundleMode) {
            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
            final String moduleSN1 = scanBundle.getModule1().getSerialNumber();
            final String moduleSN2 = scanBundle.getModule2().getSerialNumber();
            List<ModuleView> modules1ToRemove = multipleInputTrackingMap.get(moduleSN1);
            List<ModuleView> modules2ToRemove = null;
            // Same flow as replaceDualWithDual, recorded in the quad model instead.
            if (!moduleSN2.equalsIgnoreCase(moduleSN1)) {
                modules2ToRemove = multipleInputTrackingMap.get(moduleSN2);
            }
            if (modules1ToRemove != null) {

                quadOptimizerModel.getQuadModulesToRestore().add(new ArrayList<>(modules1ToRemove));

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modules1ToRemove.size(); index++) {
                    ModuleView deletedModule = modules1ToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                quadOptimizerModel.getQuadSerialsToRestore().add(lastScannedSerialList);

                clearQuadScanningModules(modules1ToRemove);

                if (modules2ToRemove == null) {
                    mMultipleInputAssignBtn.callOnClick();
                }
            }

            if (modules2ToRemove != null) {

                quadOptimizerModel.getQuadModulesToRestore().add(new ArrayList<>(modules2ToRemove));

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modules2ToRemove.size(); index++) {
                    ModuleView deletedModule = modules2ToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                quadOptimizerModel.getQuadSerialsToRestore().add(lastScannedSerialList);

                clearQuadScanningModules(modules2ToRemove);
                mMultipleInputAssignBtn.callOnClick();
            }
        } else {
            final List<ModuleView> modulesToRemove = multipleInputTrackingMap.get(currentlyScannedModule.getSerialNumber());

            if (modulesToRemove != null) {

                ArrayList<ModuleView> modules = new ArrayList<>();
                modules.addAll(modulesToRemove);
                quadOptimizerModel.getQuadModulesToRestore().add(modules);

                List<String> lastScannedSerialList = new ArrayList<>();
                for (int index = 0; index < modulesToRemove.size(); index++) {
                    ModuleView deletedModule = modulesToRemove.get(index);
                    lastScannedSerialList.add(deletedModule.getSerialNumber());
                }

                quadOptimizerModel.getQuadSerialsToRestore().add(lastScannedSerialList);

                clearQuadScanningModules(modulesToRemove);
            }
            mMultipleInputAssignBtn.callOnClick();
        }
    }

    /**
     * Aborts the scan operation on the pending module/bundle (multiple input optimizer).
     */
    private void cancelCurrentDualProcess() {
        // The restore list is walked only when its first entry is non-empty.
        if (dualOptimizerModel.getDualModulesToRestore() != null && dualOptimizerModel.getDualModulesToRestore().size() > 0 &&
                dualOptimizerModel.getDualModulesToRestore().get(0).size() > 0) {
            // Recently replaced Accumulated Module List
            List<List<ModuleDataSaver>> listOfModuleListToRestoreWithDataSaver = new ArrayList<>();

            for (List<ModuleView> moduleViewList : dualOptimizerModel.getDualModulesToRestore()) {
                List<ModuleDataSaver> moduleDataSaverList = new ArrayList<>();

                for (ModuleView moduleView : moduleViewList) {
                    // Every module in the restore lists must sit directly inside a
                    // PanelGroupLayout, or this cast throws.
                    moduleDataSaverList.add(new ModuleDataSaver(moduleView.getModule().getRow(), moduleView.getModule().getColumn(),
                            ((PanelGroupLayout) moduleView.getParent()).getGroup().getUndoIdentifier()));
                }
                listOfModuleListToRestoreWithDataSaver.add(moduleDataSaverList);
            }

        }

        // Only the modules from the last single scan are cleared, not every restore entry.
        clearDualScanningModules(dualOptimizerModel.getLastScannedModulesInSingleOperation());
        updateLegend();
        exitScanMode();
    }

    /**
     * Aborts the scan operation on the pending module/bundle (multiple input optimizer).
     */
    private void cancelCurrentQuadProcess() {
        if (quadOptimizerModel.getQuadModulesToRestore() != null && quadOptimizerModel.getQuadModulesToRestore().size() > 0 &&
                quadOptimizerModel.getQuadModulesToRestore().get(0).size() > 0) {
            // Recently replaced Accumulated Module List
            List<List<ModuleDataSaver>> listOfModuleListToRestoreWithDataSaver = new ArrayList<>();

            for (List<ModuleView> moduleViewList : quadOptimizerModel.getQuadModulesToRestore()) {
                List<ModuleDataSaver> moduleDataSaverList = new ArrayList<>();

                for (ModuleView moduleView : moduleViewList) {
                    moduleDataSaverList.add(new ModuleDataSaver(moduleView.getModule().getRow(), moduleView.getModule().getColumn(),
                            ((PanelGroupLayout) moduleView.getParent()).getGroup().getUndoIdentifier()));
                }
                listOfModuleListToRestoreWithDataSaver.add(moduleDataSaverList);
            }

        }

        clearQuadScanningModules(quadOptimizerModel.getScanningQuadModuleList());
        updateLegend();
        exitScanMode();
    }

    /**
     * Removes scanned module from scanned list and sets it back to its original state.
     *
     * @param modulesToRemove modules to be cleared.
     */
    private void clearDualScanningModules(List<ModuleView> modulesToRemove) {
        int index = 0;
        // Previous serials are restored only when the counts match exactly. Entry i then gets
        // preDualScannedSerials[i]; on any mismatch every module is left with an empty serial.
        // modulesToRemove must not be null.
        boolean restorePrevious = modulesToRemove.size() == dualOptimizerModel.getPreDualScannedSerials().size();
        while (index < modulesToRemove.size()) {
            final ModuleView moduleView = modulesToRemove.get(index);
            // Null entries are skipped, but index still advances, so later entries stay aligned
            // with the previous-serial list.
            if (null != moduleView) {

                // The view is recorded in the deleted lists before its serial is changed, so the
                // serial stored is the dual one being removed.
                dualOptimizerModel.getDeletedDualPanels().add(moduleView);
                dualOptimizerModel.getDeletedDualSerials().add(moduleView.getSerialNumber());

                MapManager.getInstance().removeSerialNumber(moduleView.getSerialNumber());

                MapManager.getInstance().setSerialNumber(moduleView, moduleView.getViewType(),
                        restorePrevious ? dualOptimizerModel.getPreDualScannedSerials().get(index) : "");
                MapManager.getInstance().setReactModuleSerialNumber(Arrays.asList(moduleView), restorePrevious ? dualOptimizerModel.getPreDualScannedSerials().get(index) : "");
                moduleView.setDualInputIndex(-1);
                moduleView.setDual(false);

            }
            index = index + 1;
        }
        // Clears any serial left over in the manual entry field after the modules are reset.
        if (mSerialNumberInput != null)
            mSerialNumberInput.setText("");
    }

    /**
     * Removes scanned module from scanned list and sets it back to its original state.
     *
     * @param modulesToRemove modules to be cleared.
     */
    private void clearQuadScanningModules(List<ModuleView> modulesToRemove) {
        int index = 0;
        boolean restorePrevious = modulesToRemove.size() == quadOptimizerModel.getPreQuadScannedSerials().size();
        while (index < modulesToRemove.size()) {
            final ModuleView moduleView = modulesToRemove.get(index);
            if (null != moduleView) {

                quadOptimizerModel.getDeletedQuadPanels().add(moduleView);
                quadOptimizerModel.getDeletedQuadSerials().add(moduleView.getSerialNumber());

                MapManager.getInstance().removeSerialNumber(moduleView.getSerialNumber());

                MapManager.getInstance().setSerialNumber(moduleView, moduleView.getViewType(),
                        restorePrevious ? quadOptimizerModel.getPreQuadScannedSerials().get(index) : "");
                MapManager.getInstance().setReactModuleSerialNumber(Arrays.asList(moduleView), restorePrevious ? quadOptimizerModel.getPreQuadScannedSerials().get(index) : "");
                moduleView.setQuadInputIndex(-1);
                moduleView.setQuad(false);

            }
            index = index + 1;
        }
        if (mSerialNumberInput != null)
            mSerialNumberInput.setText("");
    }

    /**
     * Generate Serial Number for Quad modules.
     *
     * @param baseSerial The base serial number for the four quad modules.
     */
    private void generateQuadSerialNumbers(String baseSerial) {
        StringBuilder baseSerialNumStringBuilder = new StringBuilder(baseSerial);
        // Appends four copies to whatever the list already holds, so calling this twice yields
        // eight entries.
        for(int index = 0; index <4 ; index++) {
            quadOptimizerModel.getQuadSerialsList().add(baseSerial);
        }
    }

    /**
     * Generate Serial Numbers for Dual module.
     *
     * @param baseSerial The base serial number for the two dual modules.
     */
    private void generateDualSerialNumbers(String baseSerial) {
        // Unlike the quad version, this replaces the list, leaving exactly two copies, and records
        // the base as master serial.
        List<String> dualSerialNumbers = new ArrayList<>();
        dualSerialNumbers.add(baseSerial);
        dualSerialNumbers.add(baseSerial);
        dualOptimizerModel.setDualSerialsList(dualSerialNumbers);
        dualOptimizerModel.setMasterSerial(baseSerial);
    }

    /**
     * Recalculate checksum for quad serial by adding the first 4 hex bytes of the base quad serial.
     *
     * @param baseSerial the base quad serial
     * @return the upper-cased serial with the calculated checksum, or the base serial if the calculation fails
     */
    private String calculateChecksumForBaseSerial(String baseSerial) {
        // baseSerial needs at least 11 characters, and its first eight must be hex pairs. A string
        // shorter than eight throws here, before the try.
        String b1 = baseSerial.substring(0, 2);
        String b2 = baseSerial.substring(2, 4);
        String b3 = baseSerial.substring(4, 6);
        String b4 = baseSerial.substring(6, 8);
        String newSerialHash = "";
        try {
            // Example: "1A2B3C4D" gives 0x1A+0x2B+0x3C+0x4D = 26+43+60+77 = 206 = 0xce. The sum is
            // at most 4*255 = 1020 (0x3fc).
            int hashSerial = Integer.parseInt(b1, 16) + Integer.parseInt(b2, 16) + Integer.parseInt(b3, 16) + Integer.parseInt(b4, 16);
            newSerialHash = Integer.toHexString(hashSerial);
            StringBuilder baseSerialNumStringBuilder = new StringBuilder(baseSerial);
            // Only the last two hex digits are written to characters 9 and 10; character 8 is
            // kept. "ce" becomes "CE" after upper-casing. A sum below 0x10 has one digit, so this
            // substring throws.
            baseSerialNumStringBuilder.replace(9, 11, newSerialHash.substring(newSerialHash.length() - 2, newSerialHash.length()));
            return baseSerialNumStringBuilder.toString().toUpperCase();
        } catch (Exception e) {
            Toast.makeText(getContext(), "Error calculating checksum for quad serial number", Toast.LENGTH_SHORT).show();
        }
        // On any parse or index failure the input comes back unchanged and not upper-cased, after
        // a toast.
        return baseSerial;
    }

    /**
     * Check if the serial is Quad module serial.
     *
     * @param serial the serial to be checked
     * @return true if the serial is for Quad module, false otherwise.
     */
    private boolean isQuadOptimizerSerial(String serial) {
        String quadSerialPrefix = MapManager.getInstance().getQuadSerialPrefix();
        if (!TextUtils.isEmpty(serial)) {
            // A serial may hold several serials joined by '+'. It counts as quad if any part
            // starts with the quad prefix. A null or empty serial is never quad.
            String[] addedSerials = serial.split("\\+");
            for (String addedSerial : addedSerials) {
                if (addedSerial.startsWith(quadSerialPrefix))
                    return true;
            }
        }
        return false;
    }


    /**
     * Check if the serial is Dual module serial.
     *
     * @param serial the serial to be checked
     * @return true if the serial is for Dual module, false otherwise.
     */
    private boolean isDualOptimizerSerial(String serial) {
        boolean isDual = false;

        List<String> dualSerialPrefixList = MapManager.getInstance().getDualSerialPrefix();
        for (String dualPrefix : dualSerialPrefixList) {
            // Because && binds tighter than ||, one match keeps isDual true for the rest of the
            // loop. Empty prefixes never match, and an empty prefix list gives false.
            isDual = !TextUtils.isEmpty(dualPrefix) && !TextUtils.isEmpty(serial) && serial.startsWith(dualPrefix) || isDual;
        }
        return isDual;
    }

    /**
     * Decides the next operation after the scan of a module/bundle (module/s (multiple input optimizers)).
     */
    private void continueAfterScan() {
        if (mIsBundleMode) {
            if (mIsInDualMode) {
                if (showDualView) {
                    // In auto mode both bundle modules are set as dual at input index 1, then the
                    // flow switches to manual for the following scans.
                    if (mIsInAutoDualMode) {

                        ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                        ModuleView module1 = scanBundle.getModule1();
                        setDualModuleView(module1, 1, true);

                        ModuleView module2 = scanBundle.getModule2();
                        setDualModuleView(module2, 1, true);

                        switchDualToManual();
                    } else {
                        // While the dual index is above 1, the cursor moves past both bundle
                        // modules. Otherwise both are marked dual at input index 1 and the
                        // selection stays.
                        if (MapManager.getInstance().getCurrentlyDualIndex() > 1) {
                            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                            ModuleView module1 = scanBundle.getModule1();
                            ModuleView module2 = scanBundle.getModule2();

                            List<ModuleView> moduleViewList = new ArrayList<>(Arrays.asList(new ModuleView[]{module1, module2}));
                            MapManager.getInstance().getNextModules(
                                    moduleViewList,
                                    mIsHorizontalScanning);
                        } else {
                            ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                            scanBundle.getModule1().setDual(true);
                            scanBundle.getModule1().getModuleId().setMultipleInputIndex(1);
                            scanBundle.getModule2().setDual(true);
                            scanBundle.getModule2().getModuleId().setMultipleInputIndex(1);
                        }
                    }
                } else {
                    MapManager.getInstance().getNextModules(
                            dualOptimizerModel.getLastScannedModulesInSingleOperation(),
                            mIsHorizontalScanning);
                    // The list is cleared only after getNextModules has used it, so the next scan
                    // starts with an empty group.
                    dualOptimizerModel.getLastScannedModulesInSingleOperation().clear();

                }
            } else {
                ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                List<ModuleView> moduleViewList = new ArrayList<>(Arrays.asList(new ModuleView[]{
                        scanBundle.getModule1(),
                        scanBundle.getModule2()}));
                MapManager.getInstance().getNextModules(moduleViewList,
                        mIsHorizontalScanning);
            }
        } else {
            if (mIsInDualMode) {
                if (showDualView) {
                    if (mIsInAutoDualMode) {
                        // The current selected view must be a ModuleView here, or the cast throws.
                        MapManager.getInstance().getNextModules(
                                new ArrayList<>(Arrays.asList(new ModuleView[]{(ModuleView) MapManager.getInstance().getCurrentSelectedView()})),
                                mIsHorizontalScanning);
                    } else {
                        ModuleView currentModule = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                        if (MapManager.getInstance().getCurrentlyDualIndex() > 1) {
                            MapManager.getInstance().getNextModules(
                                    new ArrayList<>(Arrays.asList(new ModuleView[]{currentModule})),
                                    mIsHorizontalScanning);
                        } else {
                            currentModule.setDual(true);
                            currentModule.getModuleId().setMultipleInputIndex(1);
                        }
                    }
                } else {
                    ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                    MapManager.getInstance().getNextModules(
                            new ArrayList<>(Arrays.asList(new ModuleView[]{
                                    scanBundle.getModule1(),
                                    scanBundle.getModule2()})), mIsHorizontalScanning);
                    dualOptimizerModel.getLastScannedModulesInSingleOperation().clear();

                }
            } else {
                MapManager.getInstance().getNextModules(
                        new ArrayList<>(Arrays.asList(new ModuleView[]{(ModuleView) MapManager.getInstance().getCurrentSelectedView()})),
                        mIsHorizontalScanning);
            }
        }

        // In external scanner mode, mSerialNumberInput must be set: the view is recentred and the
        // input refocused so the next scan lands in it.
        if (mIsInExternalScannerMode) {
            ScaleOrCentertoView();
            // Focus is requested one second later rather than straight away.
            mSerialNumberInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSerialNumberInput.requestFocus();
                }
            }, 1000);
        }

    }

}
