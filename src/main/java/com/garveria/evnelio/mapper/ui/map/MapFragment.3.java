package com.garveria.evnelio.mapper.ui.map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.SNEquipment;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.models.react.DesignerModuleGroup;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;
import com.garveria.evnelio.mapper.undo.CreateCustomImageCommand;
import com.garveria.evnelio.mapper.undo.CreateSatelliteImageCommand;
import com.garveria.evnelio.mapper.utils.Utils;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.views.IMapViewItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {
    /**
     * Resolved once, when the class loads, from the application's files directory, and ends with a
     * separator so file names can be appended directly.
     */
    private static String BASE_PATH = CommonInitializer.getInstance().getApplicationContext().getFilesDir() + File.separator;

    private PhysicalLayoutView mMap;
    private List<SNEquipment> mSNPrefixes;
    private EditText mSerialNumberInput;
    private ImageButton mSerialNumberDelete;
    private ForegroundColorSpan mSerialNumberForegroundSpan;
    private Dialog siteUnsupportedDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;
    private DesignerSiteData designerSiteData;
    private String designerId;
    private boolean showDualView = false;
    private boolean mIsInAutoDualMode = true;
    private boolean mIsFirstAutoDualScan = true;
    private boolean mIsInSatelliteViewMode = true;
    private boolean mIsBundleMode = false;
    private int mCameraFacingMode = Camera.CameraInfo.CAMERA_FACING_BACK;

    private boolean mIsInQuadMode = false;

    public boolean getIsInBundleMode() {
        return mIsBundleMode;
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public int getCameraFacingMode() {
        return mCameraFacingMode;
    }

    public void setCameraFacingMode(int mode) {
        mCameraFacingMode = mode;
    }

    /**
     * Restores saved background images for the current designer site; nothing is loaded when
     * designerId is empty. The satellite image is drawn only when the stored size map has an entry
     * for this site, and the custom image only when designerSiteData is set and its file exists.
     */
    private void loadSatelliteImageFromStorage() {
        if (!TextUtils.isEmpty(designerId)) {
            String json = MapperApplication.get().getSharedPreferences("prefs_satellite_image", Context.MODE_PRIVATE).getString("image_size_map", "");
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(json)) {
                // The preference holds a JSON map from numeric site id to image size, so
                // designerId must be a decimal number or Long.parseLong throws
                // NumberFormatException, which is not caught here.
                HashMap<Long, Integer> imageMap = gson.fromJson(json, new TypeToken<HashMap<Long, Integer>>() {
                }.getType());
                Integer imageSize = imageMap.get(Long.parseLong(designerId));

                if (imageSize != null) {
                    try {
                        File f = new File(BASE_PATH, designerId + ".png");
                        Bitmap b = BitmapFactory.decodeStream(new FileInputStream(f));
                        new CreateSatelliteImageCommand(getContext(), b, imageSize, mMap, mIsInSatelliteViewMode).execute();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This block runs even when no satellite size was stored, so a custom image can be
            // restored on its own.
            try {
                if (this.designerSiteData != null) {
                    File f = new File(BASE_PATH, "custom_image_" + designerId + ".png");

                    if (f.exists()) {
                        Bitmap b = BitmapFactory.decodeStream(new FileInputStream(f));
                        new CreateCustomImageCommand(getContext(), b,
                                designerSiteData.getCustomImage().getPixelsPerMeter().floatValue(),
                                designerSiteData.getCustomImage().getxOffset(),
                                designerSiteData.getCustomImage().getyOffset(),
                                this.designerSiteData.getCustomImage().getRotation(), mMap).execute();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Index 0 marks a plain module; 1 and 2 are the two inputs of a dual unit, and any index above
     * 0 turns dual display on.
     */
    private void setDualModuleView(ModuleView moduleView, int index, boolean isSelected) {
        moduleView.setDual(index > 0);
        moduleView.getModuleId().setMultipleInputIndex(index);
        moduleView.setItemSelected(isSelected);
    }

    /**
     * Assigns dual-input indices after a scan. The auto path uses showDualView to tell the first
     * scan of a pair from the second. The manual path either ends the bundle selection or marks a
     * single module. showDualView is always cleared at the end.
     */
    private void handleNextDual(List<ModuleView> moduleViewsList) {
        if (mIsInAutoDualMode) {
            if (showDualView) {
                // In bundle mode the previous bundle becomes input 1 and the newly scanned modules
                // form the input 2 bundle.
                if (mIsBundleMode) {
                    ScanBundle scanBundle = MapManager.getInstance().getScanBundle();
                    if (scanBundle != null) {
                        setDualModuleView(scanBundle.getModule1(), 1, true);
                        setDualModuleView(scanBundle.getModule2(), 1, true);
                    }
                    ScanBundle scanBundle2 = new ScanBundle();
                    scanBundle2.setModule1(moduleViewsList.get(0));
                    setDualModuleView(scanBundle2.getModule1(), 2, true);

                    // A single scanned module leaves the second slot of the new bundle unset.
                    if (moduleViewsList.size() > 1) {
                        scanBundle2.setModule2(moduleViewsList.get(1));
                        setDualModuleView(scanBundle2.getModule2(), 2, true);
                    }
                    MapManager.getInstance().setDualScanAutoBundle(scanBundle2);
                } else {
                    ModuleView module1 = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                    // Outside bundle mode, the selected module and the first scanned module are
                    // paired as inputs 1 and 2.
                    ScanBundle bundle = new ScanBundle(module1, moduleViewsList.get(0));

                    bundle.getModule1().setItemSelected(true);
                    bundle.getModule1().setDual(true);
                    bundle.getModule1().getModuleId().setMultipleInputIndex(1);

                    bundle.getModule2().setItemSelected(true);
                    bundle.getModule2().setDual(true);
                    bundle.getModule2().getModuleId().setMultipleInputIndex(2);

                    MapManager.getInstance().setScanBundle(bundle);
                }
            } else {
                ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                // The square pattern reads positions 0 to 3, so it needs at least four modules.
                // Modules 0 and 1 become input 1 and modules 2 and 3 become input 2.
                if (MapManager.isSquareDualPatternSupported(moduleViewsList)) {
                    mIsFirstAutoDualScan = false;
                    ScanBundle scanBundle2 = MapManager.getInstance().getDualScanAutoBundle();
                    // The auto bundle is created and registered with MapManager on the first use
                    // only, then reused by later scans.
                    if (scanBundle2 == null) {
                        scanBundle2 = new ScanBundle();
                        MapManager.getInstance().setDualScanAutoBundle(scanBundle2);
                        scanBundle2.setModule1(moduleViewsList.get(2));
                        scanBundle2.setModule2(moduleViewsList.get(3));
                    }
                    // The old members are deselected before the slots are reassigned, so modules
                    // that drop out of the pattern don't stay highlighted.
                    scanBundle.getModule1().setItemSelected(false);
                    scanBundle.getModule2().setItemSelected(false);

                    scanBundle2.getModule1().setItemSelected(false);
                    scanBundle2.getModule2().setItemSelected(false);

                    scanBundle.setModule1(moduleViewsList.get(0));
                    scanBundle.setModule2(moduleViewsList.get(1));
                    scanBundle2.setModule1(moduleViewsList.get(2));
                    scanBundle2.setModule2(moduleViewsList.get(3));

                    setDualModuleView(scanBundle.getModule1(), 1, true);
                    setDualModuleView(scanBundle.getModule2(), 1, true);

                    setDualModuleView(scanBundle2.getModule1(), 2, true);
                    setDualModuleView(scanBundle2.getModule2(), 2, true);
                } else {
                    // When the pattern doesn't fit, both bundles are cleared and the selection is
                    // dropped before auto mode falls back to manual.
                    scanBundle.getModule1().setItemSelected(false);
                    scanBundle.getModule2().setItemSelected(false);

                    scanBundle.cleanUp();

                    ScanBundle scanBundle2 = MapManager.getInstance().getDualScanAutoBundle();

                    if (scanBundle2 != null) {
                        scanBundle2.getModule1().setItemSelected(false);
                        scanBundle2.getModule2().setItemSelected(false);
                        scanBundle2.cleanUp();
                    }

                    MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
                    switchDualToManual();
                }
            }
        } else {
            // The scan bundle is read here without a null check, so it must be set whenever bundle
            // mode is on in manual mode.
            if (mIsBundleMode) {
                ScanBundle scanBundle = MapManager.getInstance().getScanBundle();

                scanBundle.getModule1().setItemSelected(false);
                scanBundle.getModule2().setItemSelected(false);

                MapManager.getInstance().setCurrentSelectedView(null, -1, getContext());
            } else {
                ModuleView moduleView = moduleViewsList.get(0);
                moduleView.setDual(true);
                // The module takes the index MapManager is tracking at the moment, not a fixed 1
                // or 2.
                moduleView.getModuleId().setMultipleInputIndex(MapManager.getInstance().getCurrentlyDualIndex());
                MapManager.getInstance().setCurrentSelectedView(moduleView, 3, getContext());
            }
        }
        showDualView = false;
    }

    private void showSiteUnsupportedDialog() {
        // Only one copy of the dialog is shown at a time; a repeat call while it is visible does
        // nothing.
        if (siteUnsupportedDialog != null && siteUnsupportedDialog.isShowing()) {
            return;
        }

        siteUnsupportedDialog = new Dialog(getContext());
        siteUnsupportedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        siteUnsupportedDialog.setContentView(R.layout.dialog_unsupported_site);

        siteUnsupportedDialog.getWindow().getAttributes().windowAnimations = R.style.scaleAlphaAnimation;
        // The dialog can't be dismissed, so the user must either cancel, which leaves the screen,
        // or go to the store.
        siteUnsupportedDialog.setCancelable(false);

        TextView titleView = siteUnsupportedDialog.findViewById(R.id.title);
        TextView bodyView = siteUnsupportedDialog.findViewById(R.id.body);
        Button openLinkButton = siteUnsupportedDialog.findViewById(R.id.open_link);
        Button cancelButton = siteUnsupportedDialog.findViewById(R.id.b_cancel);

        titleView.setText(LocalizationManager.getInstance().getString("API_Mapper_Force_Update_Dialog_Title"));
        bodyView.setText(LocalizationManager.getInstance().getString("API_Mapper_Version_Not_Compatible_With_Site_Entities"));
        openLinkButton.setText(LocalizationManager.getInstance().getString("API_Mapper_Force_Update_Dialog_Button"));
        cancelButton.setText(LocalizationManager.getInstance().getString("API_Cancel"));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFirebaseAnalytics.logEvent("Update_Required_Cancel_Pressed", new Bundle());
                getActivity().onBackPressed();
            }
        });

        openLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.evnelio.common.utils.Utils.OpenAppInPlayStore(getActivity());
                mFirebaseAnalytics.logEvent("Update_Required_Update_Pressed", new Bundle());
            }
        });

        if (!siteUnsupportedDialog.isShowing()) {
            siteUnsupportedDialog.show();

            mFirebaseAnalytics.logEvent("Update_Required_Displayed", new Bundle());
        }
    }

    private void showInvalidMapDialog() {
        new MaterialDialog.Builder(getContext()).cancelable(false)
                .title(LocalizationManager.getInstance().getString("API_Mapper_Map_Error_Unable_To_Open_Site")).titleColor(Color.BLACK)
                .content(LocalizationManager.getInstance().getString("API_Mapper_Map_Error_Group_Size_Invalid")).contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_OK"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The fragment may be detached by the time the button is pressed, so there
                        // is no activity to go back from.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }).show();
    }

    /**
     * Each size field is null-checked before its != 0 test because that comparison unboxes the
     * value. The origins only need to be present, so zero is a valid origin.
     */
    private boolean isDesignerGroupValid(DesignerModuleGroup group) {
        return group.getWidth() != null && group.getWidth() != 0 &&
                group.getHeight() != null && group.getHeight() != 0 &&
                group.getModules() != null && group.getModules().size() != 0 &&
                group.getModuleHeight() != null && group.getModuleHeight() != 0 &&
                group.getModuleWidth() != null && group.getModuleWidth() != 0 &&
                group.getOriginX() != null &&
                group.getOriginY() != null;
    }


    /**
     * Handles a serial typed or sent by an external scanner. With no selected view the input is
     * cleared and nothing is assigned. A prefix that doesn't match is accepted only for view type
     * 3. A serial already in use triggers an alert instead of being assigned.
     */
    private TextView.OnEditorActionListener mSerialNumberInputActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

            if (MapManager.getInstance().getCurrentSelectedView() == null) {
                mSerialNumberInput.setText("");
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_SHORT).show();
                mSerialNumberInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSerialNumberInput.requestFocus();
                    }
                }, 200);

                return false;
            }

            String inputText = MapManager.getInstance().formatSerialNumber(view.getText().toString());
            boolean isPrefixValid = MapManager.getInstance().isPrefixValid(inputText, MapManager.getInstance().getCurrentlyOpenSite().getFieldType(), ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType(), mSNPrefixes);

            if (MapManager.getInstance().isSerialNumberValid(inputText)) {
                if (isPrefixValid || ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType() == 3) {
                    Boolean swipeNext = false;

                    if (!MapManager.getInstance().isSerialNumberUsed(inputText)) {
                        mSerialNumberForegroundSpan = null;

                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("External Scanner")
                                .setAction("Serial Scanned")
                                .setLabel("")
                                .build());

                        Bundle params = new Bundle();
                        mFirebaseAnalytics.logEvent("Ext_Scanner_Serial_Scanned", params);

                        onBarcodeScanned(inputText);
                    } else {
                        ((MapActivity)getActivity()).alertAlreadyScannedSerial(inputText);
                    }

                    // The map is redrawn after every accepted-format serial, whether or not it was
                    // assigned.
                    ViewCompat.postInvalidateOnAnimation(mMap);

                    if (swipeNext) {
                        continueAfterScan();
                        return true;
                    } else {
                        // The scan may have moved the selection, so the field shows the serial of
                        // whatever is selected now, or nothing.
                        if (MapManager.getInstance().getCurrentSelectedView() != null && ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getSerialNumber() != null) {
                            mSerialNumberInput.setText(((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getSerialNumber());
                        } else {
                            mSerialNumberInput.setText("");
                        }

                        // The focus request is posted rather than run at once, so it happens after
                        // the current editor action has been handled.
                        mSerialNumberInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSerialNumberInput.requestFocus();
                            }
                        }, 200);
                    }
                } else {
                    ((MapActivity) getActivity()).playErrorSound();

                    String viewType = MapUtils.getLocalizedViewType(((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType());
                    Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_SN_Prefix_Invalid", viewType), Toast.LENGTH_LONG).show();
                }
            } else if (MapManager.isQuadOptimizerSerial(inputText) || MapManager.isDualOptimizerSerial(inputText)) {
                ((MapActivity) getActivity()).playErrorSound();

                String viewType = MapUtils.getLocalizedViewType(((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType());
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_SN_Prefix_Invalid", viewType), Toast.LENGTH_LONG).show();
            }

            return false;
        }
    };

    private TextWatcher mSerialNumberInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Typing is allowed only in scan mode and never in quad mode.
            mSerialNumberInput.setEnabled(isInScanMode() && !mIsInQuadMode);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text entered with nothing selected gets a warning and no coloring.
            if (!TextUtils.isEmpty(editable) && mMap.getLastSelectedView() == null) {
                Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_LONG).show();
                return;
            }

            // The previous color span is removed first so that spans don't pile up on every edit.
            if (mSerialNumberForegroundSpan != null) {
                editable.removeSpan(mSerialNumberForegroundSpan);
            }

            if (editable.length() == 0) {
                mSerialNumberDelete.setEnabled(false);

                return;
            }

            mSerialNumberDelete.setEnabled(true);

            String editableString = MapManager.getInstance().formatSerialNumber(editable.toString());
            String upperEditable = editable.toString().toUpperCase();

            // For EvneLio module serials the color covers the whole text. For other serials it
            // starts where the first eight formatted characters last occur in the uppercased raw
            // text. For example, with formatted "1234ABCD99" and raw "SN:1234abcd99", "1234ABCD"
            // is found at 3, so positions 3 to 13 are colored.
            int start = 0;

            if (!Utils.IsSEModuleSerialNumber(editableString)) {
                String middleEditableString = editableString;
                int end = Math.min(editableString.length(), 8);
                middleEditableString = middleEditableString.substring(0, end);
                //find where I need to start foreground color
                start = upperEditable.lastIndexOf(middleEditableString);
            }

            ForegroundColorSpan span = checkAndFormatSerialNumber(editableString);
            editable.setSpan(span, start, upperEditable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    };

    ArrayList<IMapViewItem> mDeleteHistoryList = new ArrayList<>();
    ArrayList<String> mDeletedSerials = new ArrayList<>();

    private View.OnClickListener mOnHighContrastClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showBottomBarSettingsTooltip();
        }
    };

    private View.OnClickListener onScaleToFitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScaleOrCentertoView();
        }
    };

}
