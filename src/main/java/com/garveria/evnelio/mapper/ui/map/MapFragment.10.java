package com.garveria.evnelio.mapper.ui.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.QuadOptimizerModel;
import com.garveria.evnelio.mapper.models.TooltipConditions;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.ui.OpenCloseSpinner;
import com.garveria.evnelio.mapper.undo.ModuleDataSaver;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.google.android.material.snackbar.Snackbar;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.views.IMapViewItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Map screen fragment. Besides the map itself, it runs the dual and quad optimizer scanning
 * wizards, where one optimizer serial is assigned to several modules. It also keeps the history
 * that lets the user undo serial deletions.
 */
public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {
    private RelativeLayout mMapWrapper;
    private PhysicalLayoutView mMap;
    private EditText mSerialNumberInput;
    private LinearLayout mLegendWrapper, mSerialNumberWrapper;

    private OpenCloseSpinner mDualSpinner;
    private Snackbar mUndoDeleteSerialSnackbar;

    private ConstraintLayout mMultipleInputAssignBar;

    private IScanCallbacks mScanCallbacks;
    private onAdvancedScan mMultipleInputScanListener = null;

    private TooltipConditions tooltipConditions = TooltipConditions.getInstance();

    //  MULTIPLE INPUT//
    private boolean showDualView = false; // whether dual panels are shown

    // dual optimizer scanning state and auto/manual mode
    private boolean mIsInDualMode = false, mIsInAutoDualMode = true;

    // allows to return back to external scanner, or stay in cam if it was used previously
    private boolean mWasInExternalScannerMode, mIsInExternalScannerMode = false;
    /**
     * In bundle mode each scan targets the two modules of MapManager's ScanBundle instead of the
     * single selected view.
     */
    private boolean mIsBundleMode = false;

    // indicate if camera mode is on
    private boolean mIsCameraMode = false;

    // indicate quad_optimizer has started
    private boolean mIsInQuadMode = false;

    // HashMap of modules that are in a quad/dual optimizer (multiple-input mode)
    private HashMap<String, List<ModuleView>> multipleInputTrackingMap = new HashMap<>();

    private LinearLayout mMultipleInputAssignBtn;
    private TextView mMultipleInputAssignText;
    private ImageView mMultipleInputAssignSuccessImage;

    //Quad-Optimizer model and dual optimizer model which have methods which help with the scanning wizards.
    private QuadOptimizerModel quadOptimizerModel = new QuadOptimizerModel();
    private DualOptimizerModel dualOptimizerModel = new DualOptimizerModel();

    // indicates the current group has no unscanned modules
    private boolean currentGroupIsFull = false;

    // deleted views and their serial numbers, used to undo the deletion
    ArrayList<IMapViewItem> mDeleteHistoryList = new ArrayList<>();
    /**
     * Kept parallel to mDeleteHistoryList: entry i in both lists describes the same deletion, so
     * they must always be added to and cleared together.
     */
    ArrayList<String> mDeletedSerials = new ArrayList<>();

    // interface for multiple input classes
    public interface onAdvancedScan {

        void startMultipleInputView(String path, boolean showNext, boolean showDual);

        boolean moveNextOptimizer();

        boolean isViewVisible();

        void onDualAutoMode();

        void onDualManualMode();

        void finishAdvancedScan();

    }

    /**
     * Spinner positions are fixed: 0 is Auto and 1 is Manual. The selection listener and
     * switchDualToAuto/switchDualToManual rely on this order.
     */
    private void initDualOptSpinner() {
        String[] spinnerItems = {"Auto", "Manual"};

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.dual_optimizer_mode_item, R.id.dual_optimizer_mode, spinnerItems) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tvInstance = view.findViewById(R.id.dual_optimizer_mode);
                tvInstance.setTextColor(getResources().getColor(R.color.highlight_red));

                // Only the first dropdown row keeps the dropdown arrow; it is hidden on every
                // other row.
                if (position != 0) {
                    ImageView icon = view.findViewById(R.id.dropdown_spinner_image);
                    if (icon != null) {
                        icon.setVisibility(View.INVISIBLE);
                    }
                }

                return view;
            }
        };

        spinnerAdapter.setDropDownViewResource(R.layout.dual_optimizer_mode_item);

        mDualSpinner.setAdapter(spinnerAdapter);

        mDualSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {


                // Each branch also checks the current mode, so selecting the mode already in
                // effect does nothing.
                if (position == 0 && !mIsInAutoDualMode) { // Auto mode selected
                    mIsInAutoDualMode = true;
                    MapManager.getInstance().setInAutoDualMode(true);

                    if (showDualView) { // Hide dual panels
                        showDualView = false;
                        MapManager.getInstance().setShowDualView(false);
                    }

                    // In auto mode both bundle modules receive the serial, so the second module is
                    // shown selected too.
                    if (!mIsBundleMode) { // select the second module of the bundle
                        ScanBundle bundle = MapManager.getInstance().getScanBundle();
                        if (null != bundle) {
                            bundle.getModule2().setItemSelected(true);
                        }
                    }

                    // changed to auto mode, update values
                    if (mMultipleInputScanListener != null && mMultipleInputScanListener.isViewVisible()) {
                        mMultipleInputScanListener.onDualAutoMode();
                    }


                } else if (position == 1 && mIsInAutoDualMode) { // Manual mode selected
                    mIsInAutoDualMode = false;
                    showDualView = true;
                    MapManager.getInstance().setShowDualView(true);
                    MapManager.getInstance().setInAutoDualMode(false);


                    // changed to manual mode, update values
                    if (mMultipleInputScanListener != null && mMultipleInputScanListener.isViewVisible()) {
                        mMultipleInputScanListener.onDualManualMode();

                        MapManager.getInstance().setSelectedManualModule();
                    }

                    // In manual mode only one module is assigned per scan, so the second bundle
                    // module is deselected.
                    if (!mIsBundleMode) {// deselect the second module of the bundle
                        ScanBundle bundle = MapManager.getInstance().getScanBundle();
                        if (null != bundle) {
                            bundle.getModule2().setItemSelected(false);
                        }
                    }

                    // Manual scanning in bundle mode cannot continue without a bundle, so scanning
                    // is suspended with a message.
                    if (mIsBundleMode && MapManager.getInstance().getScanBundle() == null) { // in bundle mode without a bundle, suspend the scan
                        suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mDualSpinner.setSpinnerEventsListener(new OpenCloseSpinner.OnSpinnerEventsListener() {

            @Override
            public boolean onSpinnerClosed() {
                return false;
            }


            // Opening is refused in two cases: when exactly one dual serial has been scanned in
            // manual mode (switching back to auto is not allowed), and when no view is selected.
            // Returning false keeps the spinner closed.
            @Override
            public boolean isOpenSpinnerAllowed() {

                if (dualOptimizerModel != null) {
                    if (dualOptimizerModel.getDualSerialsList().size() == 1 && !mIsInAutoDualMode) {
                        final String tooltipMsg = LocalizationManager.getInstance().getString("API_Dual_Optimizer_Cannot_Switch_To_Auto_Mode");

                        // The explanatory tooltip appears once; the flag stays set on the shared
                        // TooltipConditions instance.
                        if (!tooltipConditions.isShowAutoDisabledTooltip()) { // let tooltip show
                            showTooltipAlert(mDualSpinner, tooltipMsg, "show_tooltip_auto_disable");
                            tooltipConditions.setShowAutoDisabledTooltip(true);
                        }

                        return false;
                    } else if (MapManager.getInstance().getCurrentSelectedView() == null) {
                        return false;
                    }
                }

                return true;
            }


        });
    }

    /**
     * Does nothing unless dual scanning is active and currently in auto mode.
     */
    private void switchDualToManual() {
        if (mIsInDualMode && mIsInAutoDualMode) {
            mIsInAutoDualMode = false;
            MapManager.getInstance().setInAutoDualMode(false);

            if (!showDualView) { // show dual panels
                showDualView = true;
                MapManager.getInstance().setShowDualView(true);
            }

            Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_Dual_Optimizer_Switched_To_Manual_Mode"), Toast.LENGTH_LONG).show();
            // The flag is already false here, so the manual branch of the selection listener does
            // not run a second time.
            mDualSpinner.setSelection(1);
        }

    }

    private void switchDualToAuto() {
        if (mIsInDualMode && !mIsInAutoDualMode) {
            mDualSpinner.setSelection(0);
            mIsInAutoDualMode = true;
            MapManager.getInstance().setInAutoDualMode(true);

            if (showDualView) { // hide panel 2
                showDualView = false;
                MapManager.getInstance().setShowDualView(false);
            }

            // changed to auto mode, update values
            if (mMultipleInputScanListener != null && mMultipleInputScanListener.isViewVisible()) {
                mMultipleInputScanListener.onDualAutoMode();
            }
        }
    }

    /**
     * Assigns the first scanned dual serial to the bundle or to the selected module. It returns
     * true only when setSerialNumber accepts it. The dual serial list must not be empty, because
     * get(0) is read without a check.
     */
    private boolean isDualScanningSucceeded() {

        boolean isDualSuccessful = false;
        if (mIsBundleMode) {  // bundled mode
            if (MapManager.getInstance().getScanBundle() == null) {
                Toast.makeText(getContext(), "please select other modules", Toast.LENGTH_LONG).show();
                return false;
            }

            // A bundle is rejected if either of its modules already belongs to the current dual
            // operation.
            if (dualOptimizerModel.getLastScannedModulesInSingleOperation().contains(MapManager.getInstance().getScanBundle().getModule1())
                    || dualOptimizerModel.getLastScannedModulesInSingleOperation().contains(MapManager.getInstance().getScanBundle().getModule2())) {
                Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_SITE_PM_Empty"), Toast.LENGTH_LONG).show();
            } else if (setSerialNumber(dualOptimizerModel.getDualSerialsList().get(0))) {
                ScanBundle bundle = MapManager.getInstance().getScanBundle();

                addCurrentDualModules(bundle);

                bundle.getModule1().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                bundle.getModule2().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyDualIndex());

                // In auto mode the twin bundle is assigned as well, and its modules are always
                // fixed to input index 2.
                if (mIsInAutoDualMode) { // if in auto mode, add second Bundle
                    ScanBundle autoBundle = MapManager.getInstance().getDualScanAutoBundle();
                    if (autoBundle != null) {
                        addCurrentDualModules(autoBundle);
                        autoBundle.getModule1().getModuleId().setMultipleInputIndex(2);
                        autoBundle.getModule2().getModuleId().setMultipleInputIndex(2);
                    }
                }

                dualOptimizerModel.setPrevSerialAlreadyAdded(false);

                isDualSuccessful = true;

            }
        } else { // single mode
            if (MapManager.getInstance().getCurrentSelectedView() == null
                    || !(MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView)) {
                Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_SITE_PM_Empty"), Toast.LENGTH_LONG).show();
            } else if (setSerialNumber(dualOptimizerModel.getDualSerialsList().get(0))) {

                if (mIsInAutoDualMode) { // add twin panel
                    ScanBundle bundle = MapManager.getInstance().getScanBundle();
                    addCurrentDualModules(bundle);

                } else {
                    ModuleView curModuleView = (ModuleView) MapManager.getInstance().getCurrentSelectedView();

                    curModuleView.setDualInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                    curModuleView.getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                    curModuleView.setDual(true);

                    dualOptimizerModel.getLastScannedModulesInSingleOperation().add(curModuleView);
                }

                dualOptimizerModel.setPrevSerialAlreadyAdded(false);
                isDualSuccessful = true;
            }
        }

        // This runs whether or not the assignment succeeded. It assumes a ModuleView's parent is a
        // PanelGroupLayout.
        final View curRetrieved = MapManager.getInstance().getCurrentSelectedView();
        if (curRetrieved instanceof ModuleView) { // update the current group status
            currentGroupIsFull = !((PanelGroupLayout) curRetrieved.getParent()).getGroup().hasUnscannedModules();
        } else {
            Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_SITE_PM_Empty"), Toast.LENGTH_LONG).show();
        }

        return isDualSuccessful;
    }

    /**
     * Marks both bundle modules as dual and records them in the current operation, so later scans
     * can reject them and the undo command can capture them.
     */
    private void addCurrentDualModules(ScanBundle bundle) {
        bundle.getModule1().setDual(true);
        bundle.getModule2().setDual(true);

        dualOptimizerModel.getLastScannedModulesInSingleOperation().add(bundle.getModule1());
        dualOptimizerModel.getLastScannedModulesInSingleOperation().add(bundle.getModule2());
    }

    /**
     * Bundle mode is used only when a bundle exists. Otherwise the selected view is handled as a
     * single module. Returns true only when the quad serial was accepted.
     */
    private boolean isQuadScanningSucceeded() {

        boolean isQuadSuccessful = false;
        if (mIsBundleMode && MapManager.getInstance().getScanBundle() != null) {  // bundled mode

            if (quadOptimizerModel.getScanningQuadModuleList().contains(MapManager.getInstance().getScanBundle().getModule1())
                    || quadOptimizerModel.getScanningQuadModuleList().contains(MapManager.getInstance().getScanBundle().getModule2())) {
                Toast.makeText(getContext(), "please select other modules", Toast.LENGTH_LONG).show();
                return isQuadSuccessful;
            }

            if (setSerialNumber(quadOptimizerModel.getQuadSerialsList().get(0))) {

                ScanBundle bundle = MapManager.getInstance().getScanBundle();
                bundle.getModule1().setQuad(true);
                bundle.getModule2().setQuad(true);

                bundle.getModule1().setQuadInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());
                bundle.getModule2().setQuadInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());

                bundle.getModule1().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());

                bundle.getModule2().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());

                quadOptimizerModel.getScanningQuadModuleList().add(bundle.getModule1());
                quadOptimizerModel.getScanningQuadModuleList().add(bundle.getModule2());

                // Adds one placeholder to the pre-scanned serial list per module added, unless a
                // previous serial was already recorded. This keeps that list the same length as
                // the scanning module list. For example, one bundle followed by one single module
                // gives three modules and three entries.
                if (!quadOptimizerModel.isPrevSerialAlreadyAdded()) {
                    quadOptimizerModel.getPreQuadScannedSerials().add("");
                    quadOptimizerModel.getPreQuadScannedSerials().add("");
                }

                quadOptimizerModel.setPrevSerialAlreadyAdded(false);

                isQuadSuccessful = true;

            }
        } else { // single mode
            if (MapManager.getInstance().getCurrentSelectedView() == null
                    || !(MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView)) {
                Toast.makeText(getContext(), "please select a module", Toast.LENGTH_LONG).show();
                return isQuadSuccessful;
            }

            if (quadOptimizerModel.getScanningQuadModuleList().contains(MapManager.getInstance().getCurrentSelectedView())) {
                Toast.makeText(getContext(), "please select another module", Toast.LENGTH_LONG).show();
                return isQuadSuccessful;
            }

            if (setSerialNumber(quadOptimizerModel.getQuadSerialsList().get(0))) {
                ModuleView curModuleView = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                curModuleView.setQuad(true);
                curModuleView.setQuadInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());
                curModuleView.getModule().getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyQuadIndex());

                quadOptimizerModel.getScanningQuadModuleList().add(curModuleView);

                if (!quadOptimizerModel.isPrevSerialAlreadyAdded()) {
                    quadOptimizerModel.getPreQuadScannedSerials().add("");
                }

                quadOptimizerModel.setPrevSerialAlreadyAdded(false);
                isQuadSuccessful = true;
            }
        }

        return isQuadSuccessful;
    }

    /**
     * Finishes a dual or quad operation: it records the undo command, tags the modules with the
     * master serial and stores them under that serial. A later operation with the same master
     * replaces the stored list.
     */
    private void doneWithMultipleInputScan(boolean isQuad) {
        // add Multiple Input Undo/Redo
        addMultipleInputCommandToUndoRedo(isQuad);
        List<ModuleView> scannedItems;
        String master;
        if (isQuad) {
            // For quad the master is the serial of the first module scanned. For dual it comes
            // from the dual model.
            master = ((ModuleView) quadOptimizerModel.getScanningQuadModuleList().get(0)).getSerialNumber();
            // A copy is stored, so clearing the optimizer model afterwards leaves the tracked list
            // intact.
            scannedItems = new ArrayList<>(quadOptimizerModel.getScanningQuadModuleList());
        } else {
            scannedItems = new ArrayList<>(dualOptimizerModel.getLastScannedModulesInSingleOperation());
            master = dualOptimizerModel.getMasterSerial();
        }

        MapManager.getInstance().setReactModuleMultipleInputSerialNumber(scannedItems, master);

        multipleInputTrackingMap.put(master, scannedItems);

        // Only quad leaves scan mode here; a dual operation keeps scanning.
        if (isQuad) {
            if (MapManager.getInstance().getBundleSelectedModule() != null) { // deselect selected bundle
                MapManager.getInstance().setBundleSelectedModule(null);
            }

            MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
            exitScanMode();
        }
    }

    /**
     * Snapshots each module of the operation by row, column, group undo identifier and serial.
     * Modules deleted during the operation are snapshotted the same way.
     */
    private void addMultipleInputCommandToUndoRedo(boolean isQuad) {

        List<ModuleDataSaver> addSerialModuleList = new ArrayList<>(), deleteSerialModuleList = new ArrayList<>();

        //------------Add Serial---------------//
        List<ModuleView> legacyModuleList = isQuad ? quadOptimizerModel.getScanningQuadModuleList() : dualOptimizerModel.getLastScannedModulesInSingleOperation();

        ModuleDataSaver preMultipleModuleData;
        for (ModuleView curModule : legacyModuleList) {

            preMultipleModuleData = new ModuleDataSaver(curModule.getRow(), curModule.getColumn(), ((PanelGroupLayout) curModule.getParent()).getGroup().getUndoIdentifier());
            preMultipleModuleData.setSerial(curModule.getSerialNumber());
            addSerialModuleList.add(preMultipleModuleData);
            // The module model is updated after its snapshot has been taken.
            curModule.getModule().update(getContext());

        }

        //---------Delete Serial-----------//
        List<ModuleView> preDeletedList = isQuad ? quadOptimizerModel.getDeletedQuadPanels() : dualOptimizerModel.getDeletedDualPanels();

        // add to delete list
        for (ModuleView preDeleteModule : preDeletedList) {
            ModuleDataSaver unitModuleData = new ModuleDataSaver(preDeleteModule.getRow(), preDeleteModule.getColumn(), ((PanelGroupLayout) preDeleteModule.getParent()).getGroup().getUndoIdentifier());
            unitModuleData.setSerial(preDeleteModule.getSerialNumber());
            deleteSerialModuleList.add(unitModuleData);
        }


        dualOptimizerModel.getPreDualScannedSerials().clear();// clear
    }

    /**
     * Ends a dual operation. mMultipleInputScanListener must be set, because it is read without a
     * null check.
     */
    private void closeDualViewAndStartCamera() {

        if (mMultipleInputScanListener.isViewVisible()) {
            mMap.setIsInScanMode(false);
            mScanCallbacks.stopScan();
            mIsCameraMode = false;

            // The external scanner state is saved before it is cleared, so scanning can return to
            // the external scanner afterwards.
            mWasInExternalScannerMode = mIsInExternalScannerMode;
            mIsInExternalScannerMode = false;
        }

        // Auto mode restarts at dual index 1 and disables the assign button until the next scan.
        // Manual mode hides the assign bar and leaves dual mode.
        if (mIsInAutoDualMode) { // Auto mode
            MapManager.getInstance().setCurrentlyDualIndex(1);

            showDualView = false;
            MapManager.getInstance().setShowDualView(false);

            mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_Dual_Optimizer_Scan_To_Assign"));
            mMultipleInputAssignSuccessImage.setVisibility(View.GONE);
            mMultipleInputAssignBtn.setEnabled(false);

            startScanMode();

        } else { // Manual mode
            showDualView = true;
            MapManager.getInstance().setShowDualView(true);

            mMultipleInputAssignBar.setVisibility(View.GONE);
            mSerialNumberWrapper.setVisibility(View.VISIBLE);

            startScanMode();

            mIsInDualMode = false;
            MapManager.getInstance().setInDualMode(false);
        }

        // restore optimizer model
        dualOptimizerModel.setForceManually(false);


        mDualSpinner.setVisibility(View.VISIBLE);

        // Called last, after the mode flags and dual index have been reset.
        doneWithMultipleInputScan(false);

    }

    /**
     * The quad model is always cleared. The UI and MapManager are reset only if the quad wizard
     * was active.
     */
    private void closeQuadProcess() {
        D.m("finish with quad-optimizer scanning wizard");
        quadOptimizerModel.clear();

        if (mIsInQuadMode) {
            mSerialNumberInput.setEnabled(true);
            mIsInQuadMode = false;
            mIsBundleMode = false;

            mMultipleInputAssignBar.setVisibility(View.GONE);
            mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_MAP_Quad_Assign"));

            // mIsInQuadMode has just been set to false, so this turns quad scanning off in
            // MapManager.
            MapManager.getInstance().setInQuadScanningMode(mIsInQuadMode);
            MapManager.getInstance().setCurrentlyQuadIndex(1);

            mMultipleInputScanListener.finishAdvancedScan();

            mLegendWrapper.setVisibility(View.VISIBLE);
            mSerialNumberWrapper.setVisibility(View.VISIBLE);

            MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());

            ScanBundle bundle = MapManager.getInstance().getScanBundle();
            if (bundle != null) {

                bundle.getModule1().setQuad(false);
                bundle.getModule2().setQuad(false);


                // -1 clears the input index, matching the -1 passed with a null selection
                // elsewhere.
                bundle.getModule1().setQuadInputIndex(-1);
                bundle.getModule2().setQuadInputIndex(-1);

                bundle.getModule1().setDual(false);
                bundle.getModule2().setDual(false);
                bundle.getModule1().setDualInputIndex(-1);
                bundle.getModule2().setDualInputIndex(-1);
            }
        }

    }


    //// methods to track serial numbers that had been deleted and clean the entries

    /**
     * Add deleted module to a list
     *
     * @param view deleted view
     */
    public void addDeleteHistory(IMapViewItem view) {
        mDeleteHistoryList.add(view);
        mDeletedSerials.add(view.getSerialNumber());
    }

    public void cleanDeleteHistory() {
        mDeleteHistoryList.clear();
        mDeletedSerials.clear();
    }

    /**
     * Shows the snackbar only if something was deleted. The undo action reads both history lists
     * when it is clicked, not when the snackbar is shown.
     */
    public void showUndoDeleteSnackBar() {

        if (mDeleteHistoryList.size() > 0) {
            mUndoDeleteSerialSnackbar = Snackbar.make(mMapWrapper, LocalizationManager.getInstance().getString("API_MAP_Serial_Number_Deleted"), Snackbar.LENGTH_LONG);
            mUndoDeleteSerialSnackbar.setAction(LocalizationManager.getInstance().getString("API_MAP_UNDO"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mDeleteHistoryList.size(); i++) {
                        // Reassigns every deleted serial to its original view, in deletion order.
                        MapManager.getInstance().setSerialNumber((View) mDeleteHistoryList.get(i), mDeleteHistoryList.get(i).getViewType(), mDeletedSerials.get(i));
                    }
                    // Puts the most recently deleted serial back in the input box.
                    mSerialNumberInput.setText(mDeletedSerials.get(mDeleteHistoryList.size() - 1));

                    updateLegend();
                    // Redraws the map on the next animation frame so the restored serials appear.
                    ViewCompat.postInvalidateOnAnimation(mMap);
                    Snackbar.make(v, LocalizationManager.getInstance().getString("API_MAP_Serial_Number_Reassigned"), Snackbar.LENGTH_SHORT).show();
                }
            });
            mUndoDeleteSerialSnackbar.show();
        }
    }
}
