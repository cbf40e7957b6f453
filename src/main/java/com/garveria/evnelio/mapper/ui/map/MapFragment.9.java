package com.garveria.evnelio.mapper.ui.map;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.QuadOptimizerModel;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.ui.NewModuleGroupActivity;
import com.garveria.evnelio.mapper.ui.NewMultipleInverterActivity;
import com.garveria.evnelio.mapper.ui.OpenCloseSpinner;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.views.PagerSlidingTabStrip;
import com.facebook.react.bridge.WritableNativeArray;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.views.IMapViewItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Map screen fragment that reacts to layout-view callbacks and map gestures. Its mode flags (quad,
 * dual, auto dual, bundle) decide what the assign and delete buttons do, so any change to one
 * flag's handling must be checked against both button listeners.
 */
public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback
{
    private PagerSlidingTabStrip m3rdPartyInverterPropertiesTabStrip;
    private ImageView mAdvancedSerialDelete;
    private OpenCloseSpinner mDualSpinner;
    private RelativeLayout mExternalScannerWrapper;
    private FloatingActionMenu mFabAdd;
    private FloatingActionButton mFabAddInverter;
    private FloatingActionButton mFabAddModueGroup;
    private FloatingActionButton mFabAddMultipleInverters;
    private PagerSlidingTabStrip mGroupPropertiesTabStrip;
    private ViewPager mInverterPropertiesPager;
    private LinearLayout mInverterPropertiesWrapper;
    private TextView mLegendInverters;
    private TextView mLegendModules;
    private LinearLayout mLegendWrapper;
    private PhysicalLayoutView mMap;
    private RelativeLayout mMapWrapper;
    private ConstraintLayout mMultipleInputAssignBar;
    private LinearLayout mMultipleInputAssignBtn;
    private ImageView mMultipleInputAssignSuccessImage;
    private TextView mMultipleInputAssignText;
    private onAdvancedScan mMultipleInputScanListener;
    private ViewPager mPropertiesPager;
    private RelativeLayout mPropertiesWrapper;
    private ImageButton mSerialNumberDelete;
    private EditText mSerialNumberInput;
    private LinearLayout mSerialNumberWrapper;
    private FrameLayout mTopBarWrapper;
    private ImageButton mbtnDelete;
    private ImageButton mbtnFit;
    private ImageButton mbtnHighContrast;
    private long timePassFromLastMutation = 0L;
    private boolean showDualView = false;
    private boolean mIsInDualMode = false;
    /**
     * Starts true, so dual scanning begins in auto mode until something switches it.
     */
    private boolean mIsInAutoDualMode = true;
    private boolean mIsFirstAutoDualScan = true;
    private boolean mIsBundleMode = false;
    private boolean mIsInQuadMode = false;
    /**
     * Keyed by module serial number. When a plain serial is deleted, every module listed under
     * that serial is cleared together. A missing key means only the selected module is cleared.
     */
    private HashMap<String, List<ModuleView>> bundleModuleMap = new HashMap<>();
    /**
     * Keyed by the dual or quad serial. All modules sharing that serial are reset as one group
     * when it is removed.
     */
    private HashMap<String, List<ModuleView>> multipleInputTrackingMap = new HashMap<>();
    private QuadOptimizerModel quadOptimizerModel = new QuadOptimizerModel();
    private DualOptimizerModel dualOptimizerModel = new DualOptimizerModel();
    private View.OnClickListener mOnHighContrastClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            showBottomBarSettingsTooltip();
        }
    };

    /**
     * Must run before any other use of the view fields. The listeners set here read those fields
     * when they fire.
     */
    private void bindViews(View rootView)
    {
        mMapWrapper = rootView.findViewById(R.id.map_wrapper);
        mMap = rootView.findViewById(R.id.field_map);
        mExternalScannerWrapper = rootView.findViewById(R.id.external_scanner_wrapper);
        mPropertiesWrapper = rootView.findViewById(R.id.properties_wrapper);
        mLegendWrapper = rootView.findViewById(R.id.legend_wrapper);
        mTopBarWrapper = rootView.findViewById(R.id.top_bar_wrapper);
        mbtnHighContrast = rootView.findViewById(R.id.menu_bar_high_contrast);
        mbtnFit = rootView.findViewById(R.id.menu_bar_fit);
        mbtnDelete = rootView.findViewById(R.id.menu_bar_delete);

        mFabAdd = rootView.findViewById(R.id.fab__menu_map_add);
        // A tap anywhere outside the expanded menu collapses it.
        mFabAdd.setClosedOnTouchOutside(true);
        mFabAddInverter = rootView.findViewById(R.id.fab_menu_add_inverter);
        mFabAddMultipleInverters = rootView.findViewById(R.id.fab_menu_add_multiple_inverters);
        mFabAddModueGroup = rootView.findViewById(R.id.fab_menu_add_module_group);
        mFabAddInverter.setLabelText(LocalizationManager.getInstance().getString("API_Inverter"));
        mFabAddMultipleInverters.setLabelText(LocalizationManager.getInstance().getString("API_Multiple_Inverters__MAX_25"));
        mFabAddModueGroup.setLabelText(LocalizationManager.getInstance().getString("API_Module_Group"));
        mFabAddModueGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent newGroupIntent = new Intent(getActivity(), NewModuleGroupActivity.class);
                // Request code 100 marks this launch so its result can be told apart from the
                // multiple-inverter launch, which uses 500.
                startActivityForResult(newGroupIntent, 100);
                mFabAdd.close(false);
            }
        });
        mFabAddInverter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Records when this inverter creation was requested, before the operation is sent.
                timePassFromLastMutation = System.currentTimeMillis();
                WritableNativeArray args = new WritableNativeArray();
                // The inverter is created with an empty argument array.
                MapManager.getInstance().makeReactOperation("createInverter", args);
                mFabAdd.close(true);
            }
        });

        mFabAddMultipleInverters.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent newInverterGroupIntent = new Intent(getActivity(), NewMultipleInverterActivity.class);
                startActivityForResult(newInverterGroupIntent, 500);
                mFabAdd.close(true);
            }
        });

        mbtnHighContrast.setOnClickListener(mOnHighContrastClickListener);
        // Not focusable, so this button never takes input focus.
        mbtnHighContrast.setFocusable(false);

        mLegendInverters = rootView.findViewById(R.id.legend_inverters);
        mLegendModules = rootView.findViewById(R.id.legend_modules);

        mPropertiesPager = rootView.findViewById(R.id.properties_pager);
        mInverterPropertiesPager = rootView.findViewById(R.id.inverter_properties_pager);
        mGroupPropertiesTabStrip = rootView.findViewById(R.id.group_properties_pager_indicator);
        m3rdPartyInverterPropertiesTabStrip = rootView.findViewById(R.id.inverter_properties_pager_indicator);
        mInverterPropertiesWrapper = rootView.findViewById(R.id.inverter_properties_wrapper);

        // Runs only after the properties pagers and tab strips above have been bound.
        setupGroupPropertiesViews();

        mSerialNumberWrapper = rootView.findViewById(R.id.sn_wrapper);
        mSerialNumberInput = rootView.findViewById(R.id.serial_number);
        mSerialNumberDelete = rootView.findViewById(R.id.sn_delete);
        // Does nothing when the serial field is empty or nothing is selected. In bundle mode, two
        // distinct non-empty serials need confirmation; any other bundle case is cleared at once.
        mSerialNumberDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mSerialNumberInput.getText().length() > 0)
                {
                    if (MapManager.getInstance().getCurrentSelectedView() != null)
                    {
                        boolean showDialog = false;

                        if (MapManager.getInstance().getCurrentSelectedView() instanceof ModuleView)
                        {
                            if (mIsBundleMode)
                            {
                                final ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                                final ModuleView scanBundleFirstModule = scanBundle.getModule1();
                                final ModuleView scanBundleSecondModule = scanBundle.getModule2();

                                // Logs the problem, reports it and returns before the field,
                                // legend or map are touched.
                                if (scanBundleFirstModule == null || scanBundleSecondModule == null)
                                {
                                    D.e("One of the bundle module views was null in delete serial number");
                                    FirebaseCrashlytics.getInstance().recordException(new Exception("One of the bundle module views was null in delete serial number"));
                                    return;
                                }
                                else
                                {
                                    //delete bundle
                                    if (!TextUtils.isEmpty(scanBundleFirstModule.getSerialNumber()) &&
                                        !TextUtils.isEmpty(scanBundleSecondModule.getSerialNumber()) &&
                                        !scanBundleFirstModule.getSerialNumber().equalsIgnoreCase(scanBundleSecondModule.getSerialNumber()))
                                    {
                                        //Bundle delete
                                        showDialog = true;
                                        StringBuilder stringBuilder = new StringBuilder(LocalizationManager.getInstance().getString("API_Mapper_Following_Serials_Selected")).append("\n")
                                                .append(scanBundleFirstModule.getSerialNumber())
                                                .append("\n")
                                                .append(scanBundleSecondModule.getSerialNumber());

                                        // The dialog cannot be dismissed by back or an outside
                                        // tap. Only Delete or Cancel closes it.
                                        new MaterialDialog.Builder(getContext())
                                            .content(stringBuilder.toString())
                                            .contentColor(Color.BLACK)
                                            .canceledOnTouchOutside(false)
                                            .cancelable(false)
                                            .positiveText(LocalizationManager.getInstance().getString("API_Delete"))
                                            .onPositive(new MaterialDialog.SingleButtonCallback()
                                            {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction)
                                                {
                                                    // After removal, the first module becomes the
                                                    // selection (index -1) and the second becomes its
                                                    // bundle partner. The field is cleared here because
                                                    // the shared clear below is skipped while a dialog
                                                    // is shown.
                                                    removeBundleSerialNumber(scanBundleFirstModule, scanBundleSecondModule);
                                                    MapManager.getInstance().setCurrentSelectedView(scanBundleFirstModule, -1, getContext());
                                                    MapManager.getInstance().setBundleSelectedModule(scanBundleSecondModule);
                                                    mSerialNumberInput.setText("");
                                                }
                                            })
                                            .negativeText(LocalizationManager.getInstance().getString("API_Cancel"))
                                            .show();
                                    }
                                    else
                                    {
                                        // serials missing or identical
                                        removeBundleSerialNumber(scanBundleFirstModule, scanBundleSecondModule);
                                    }
                                }
                            }
                            else
                            {
                                //delete single module
                                ModuleView existingModule = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                                // Dual and quad serials are shared by several modules, so they are
                                // cleared through the tracking map.
                                if (existingModule.isQuad() || existingModule.isDual())
                                {
                                    removeMultipleInputSerialNumber(existingModule);
                                }
                                else
                                {
                                    // A module with an SE serial has two serials registered, and
                                    // both are removed.
                                    if (existingModule.hasSESerialNumber())
                                    {
                                        removeSESerialNumber(existingModule);
                                    }
                                    else
                                    {
                                        // A plain serial is cleared on every module grouped under
                                        // it, or on just this module if no group exists.
                                        ArrayList<ModuleView> modules = new ArrayList<>();
                                        final List<ModuleView> bundleModulesList = bundleModuleMap.get(existingModule.getSerialNumber());

                                        if (bundleModulesList != null)
                                        {
                                            modules.addAll(bundleModulesList);
                                        }
                                        else
                                        {
                                            modules.add(existingModule);
                                        }

                                        // This path clears the view's own serial before updating
                                        // the React side. The plain branch of
                                        // removeSingleModuleSerialNumber updates only the React
                                        // side.
                                        MapManager.getInstance().setSerialNumber(existingModule, existingModule.getViewType(), "");
                                        MapManager.getInstance().setReactModuleSerialNumber(modules, "");
                                    }
                                }
                            }

                        }
                        else if (MapManager.getInstance().getCurrentSelectedView() instanceof InverterView)
                        {
                            //delete single inverter
                            InverterView inverterView = (InverterView) MapManager.getInstance().getCurrentSelectedView();
                            // An inverter serial is cleared by its DES inverter id on the React
                            // side.
                            MapManager.getInstance().setReactInverterSerialNumber(inverterView.getInverter().getDesInverterId(), "");
                        }

                        //Clear serial
                        if (mSerialNumberInput != null && !showDialog)
                        {
                            // Skipped when the dialog is pending. Its Delete callback clears the
                            // field instead.
                            mSerialNumberInput.setText("");
                        }

                        // Runs even while the confirm dialog is still open, so the legend may show
                        // the state from before the deletion.
                        updateLegend();
                        // Schedules the map redraw for the next animation frame.
                        ViewCompat.postInvalidateOnAnimation(mMap);
                    }
                }
            }
        });

        mSerialNumberInput.addTextChangedListener(mSerialNumberInputTextWatcher);
        mSerialNumberInput.setOnEditorActionListener(mSerialNumberInputActionListener);

        // multiple-input assign bar

        mMultipleInputAssignBar = rootView.findViewById(R.id.quad_assign_bar);
        mMultipleInputAssignBtn = rootView.findViewById(R.id.quad_assign_serial);
        mMultipleInputAssignText = rootView.findViewById(R.id.advanced_assign_text);
        mAdvancedSerialDelete = rootView.findViewById(R.id.quad_delete_serial);
        mMultipleInputAssignSuccessImage = rootView.findViewById(R.id.advanced_success_image);
        mDualSpinner = rootView.findViewById(R.id.dual_spinner_mode);
        // Must follow the mDualSpinner lookup.
        initDualOptSpinner();

        // Quad mode takes priority over dual mode. With neither mode on, a click does nothing.
        mMultipleInputAssignBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //quad flow
                if (mIsInQuadMode)
                {
                    // The quad serials form a queue, and the head is the one being assigned. An
                    // empty queue ends the multiple-input scan.
                    if (quadOptimizerModel.getQuadSerialsList().size() > 0)
                    {
                        // A failed scan leaves the queue and index unchanged.
                        if (isQuadScanningSucceeded())
                        {
                            //assign quad serial
                            MapManager.getInstance().setCurrentlyQuadIndex(MapManager.getInstance().getCurrentlyQuadIndex() + 1);

                            //remove last scanned serial
                            quadOptimizerModel.getQuadSerialsList().remove(0);
                            // Once the last quad serial is assigned, the label shows Done, the
                            // selection is dropped and both bundle modules are unhighlighted.
                            if (quadOptimizerModel.getQuadSerialsList().size() == 0)
                            {
                                // the last serial was assigned
                                mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_Done"));
                                MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());

                                final ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                                if (scanBundle != null)
                                {
                                    scanBundle.getModule1().setItemSelected(false);
                                    scanBundle.getModule2().setItemSelected(false);
                                }
                            }

                            // The scan continues only if the listener reports another optimizer.
                            // The listener must be set before quad assignment runs.
                            if (mMultipleInputScanListener.moveNextOptimizer())
                            {
                                continueAfterScan();
                            }

                        }
                    }
                    else
                    {
                        // no serials left to assign
                        doneWithMultipleInputScan(true);
                    }
                }
                //dual flow
                else if (mIsInDualMode)
                {
                    // In manual dual mode, a success advances the optimizer and pops the head
                    // serial. In auto mode the list is not popped here.
                    if (!dualOptimizerModel.getDualSerialsList().isEmpty())
                    {
                        if (isDualScanningSucceeded())
                        {
                            //assign dual serial
                            if (!mIsInAutoDualMode)
                            {
                                mMultipleInputScanListener.moveNextOptimizer();

                                //remove last scanned serial
                                dualOptimizerModel.getDualSerialsList().remove(0);
                            }

                            // The dual index grows on every successful assign, in both manual and
                            // auto mode.
                            MapManager.getInstance().setCurrentlyDualIndex(MapManager.getInstance().getCurrentlyDualIndex() + 1);

                            if (dualOptimizerModel.getDualSerialsList().isEmpty())
                            {
                                // When manual mode empties the list, a bundle whose modules share
                                // a parent switches to auto. A pending first auto scan also closes
                                // the dual view and starts the camera.
                                if (!mIsInAutoDualMode)
                                {
                                    if (mIsBundleMode && isBundleModulesInSameGroups())
                                    {
                                        switchDualToAuto();
                                    }

                                    if (mIsFirstAutoDualScan)
                                    {
                                        closeDualViewAndStartCamera();
                                    }
                                }

                            }


                            // With the dual view hidden in auto mode, the camera restarts at once
                            // for a single module. For a bundle it restarts only after the first
                            // auto scan.
                            if (!showDualView && mIsInAutoDualMode)
                            {
                                if (!mIsBundleMode)
                                {
                                    closeDualViewAndStartCamera();
                                }
                                else
                                {
                                    if (!mIsFirstAutoDualScan)
                                    {
                                        closeDualViewAndStartCamera();
                                    }
                                }
                            }

                            // Auto mode continues only when the bundle modules share a group,
                            // which is always the case outside bundle mode. Manual mode always
                            // continues.
                            if (mIsInAutoDualMode)
                            {
                                if (isBundleModulesInSameGroups())
                                {
                                    continueAfterScan();
                                }
                            }
                            else
                            {
                                continueAfterScan();
                            }

                        }
                    }
                    else
                    {
                        // With no dual serials left, the view closes and scanning continues.
                        closeDualViewAndStartCamera();
                        continueAfterScan();
                    }
                }
            }
        });

        // When modules are still waiting for assignment, a confirm dialog is shown first.
        // Otherwise scan mode is left directly.
        mAdvancedSerialDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mIsInQuadMode)
                {
                    if (quadOptimizerModel.getScanningQuadModuleList().size() > 0)
                    {
                        showUnassignedQuadDialog(true);
                    }
                    else
                    {
                        exitScanMode();
                    }
                }
                else if (mIsInDualMode)
                {
                    if (!dualOptimizerModel.getLastScannedModulesInSingleOperation().isEmpty())
                    {
                        showUnassignedDualDialog(true);
                    }
                    else
                    {
                        exitScanMode();
                    }
                }
                else
                {
                    exitScanMode();
                }
            }
        });

        // Handling long click only on development servers and only if the serial number input is empty.
        if (ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("https://dev1.example/api/") ||
            ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("http://dev2.example:8080/api/") ||
            ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("http://dev3.example:8080/api/") ||
            ServiceClient.getInstance().mSelectedEnvUrl.equalsIgnoreCase("http://test4.example:8080/api/"))
        {
            // Registered only when the selected environment URL matches one of the listed
            // development servers, compared without regard to case.
            mSerialNumberInput.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override public boolean onLongClick(View view)
                {
                    if (mSerialNumberInput.getText().length() > 0)
                    {
                        return false;
                    }

                    // 3 = module, 0 = inverter
                    int selectedModuleType = 3;
                    if (MapManager.getInstance().getCurrentSelectedView() != null)
                    {
                        selectedModuleType = ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType();
                    }
                    else if (MapManager.getInstance().getScanBundle() != null)
                    {
                        if (MapManager.getInstance().getScanBundle().getModule1() != null)
                        {
                            selectedModuleType = MapManager.getInstance().getScanBundle().getModule1().getViewType();
                        }
                    }

                    String serialNumber = "";
                    // Any other view type leaves the serial empty, so nothing is filled in.
                    switch (selectedModuleType)
                    {
                        case 3:
                            serialNumber = com.evnelio.common.utils.Utils.generateModuleSerial();
                            break;
                        case 0:
                            serialNumber = com.evnelio.common.utils.Utils.generateInverterSerial();
                            break;
                    }

                    if (!serialNumber.isEmpty())
                    {
                        mSerialNumberInput.setText(serialNumber);
                        Toast.makeText(getActivity(), "Generated Random Serial", Toast.LENGTH_SHORT).show();
                    }

                    // Returning false leaves the long press unconsumed, so the field's default
                    // long-press handling still runs.
                    return false;
                }
            });
        }
    }

    /**
     * Same branching as the single-module delete in the listener, except that the plain-serial
     * branch only updates the React side.
     */
    private void removeSingleModuleSerialNumber(ModuleView existingModule)
    {
        if (existingModule.isQuad() || existingModule.isDual())
        {
            removeMultipleInputSerialNumber(existingModule);
        }
        else
        {
            if (existingModule.hasSESerialNumber())
            {
                removeSESerialNumber(existingModule);
            }
            else
            {
                ArrayList<ModuleView> modules = new ArrayList<>();
                final List<ModuleView> bundleModulesList = bundleModuleMap.get(existingModule.getSerialNumber());

                if (bundleModulesList != null)
                {
                    modules.addAll(bundleModulesList);
                }
                else
                {
                    modules.add(existingModule);
                }
                MapManager.getInstance().setReactModuleSerialNumber(modules, "");
            }
        }
    }

    /**
     * Both serials are read and unregistered before setSerialNumber clears them. Reversing the
     * order would unregister empty values.
     */
    private void removeSESerialNumber(ModuleView existingModule)
    {
        MapManager.getInstance().removeSerialNumber(existingModule.getSerialNumber());
        MapManager.getInstance().removeSerialNumber(existingModule.getModule().getSeSerialNumber());
        MapManager.getInstance().setSerialNumber(existingModule, existingModule.getViewType(), "");
        MapManager.getInstance().setReactModulePVSerialNumber(existingModule, "");
    }

    /**
     * The serials are captured first because removing the first module clears them. When both
     * share one non-empty serial (case-insensitive), the shared serial is handled once and the
     * second removal is skipped.
     */
    private void removeBundleSerialNumber(ModuleView firstBundleModule, ModuleView secondBundleModule)
    {
        final String firstBundleModuleSerialNumber = firstBundleModule.getSerialNumber();
        final String secondBundleModuleSerialNumber = secondBundleModule.getSerialNumber();

        //first module
        removeSingleModuleSerialNumber(firstBundleModule);

        if (!TextUtils.isEmpty(firstBundleModuleSerialNumber) && firstBundleModuleSerialNumber.equalsIgnoreCase(secondBundleModuleSerialNumber))
        {
            return;
        }

        //secondModule
        removeSingleModuleSerialNumber(secondBundleModule);
    }

    /**
     * An unknown serial removes nothing, not even from the module passed in. The map entry itself
     * is left in place.
     */
    private void removeMultipleInputSerialNumber(ModuleView existingModule)
    {
        //remove SN also from all modules sharing the multiple-input serial
        List<ModuleView> moduleList = multipleInputTrackingMap.get(existingModule.getSerialNumber());

        if (moduleList != null)
        {
            for (ModuleView moduleView : moduleList)
            {
                MapManager.getInstance().removeSerialNumber(moduleView.getSerialNumber());
                // Every module in the group is cleared with the passed module's view type, not its
                // own.
                MapManager.getInstance().setSerialNumber(moduleView, existingModule.getViewType(), "");
                moduleView.setQuad(false);
                moduleView.setDual(false);
                // An input index of -1 marks a module as having no dual or quad input, matching
                // the cleared flags.
                moduleView.setDualInputIndex(-1);
                moduleView.setQuadInputIndex(-1);
            }
            // The React side is updated once for the whole group, after the loop.
            MapManager.getInstance().setReactModuleMultipleInputSerialNumber(moduleList, "");
        }
    }

    /**
     * Returns false only in bundle mode when the two bundle modules have different parent views,
     * compared by reference. Without a bundle, or outside bundle mode, it returns true.
     */
    private boolean isBundleModulesInSameGroups()
    {
        //check if bundle modules are in same group
        if (mIsBundleMode)
        {
            final ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
            if (scanBundle != null)
            {
                ModuleView bundleFirstModule = scanBundle.getModule1();
                ModuleView bundleSecondModule = scanBundle.getModule2();

                if (bundleFirstModule.getParent() != bundleSecondModule.getParent())
                {
                    return false;
                }
            }
        }
        return true;
    }

}
