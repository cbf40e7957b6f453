package com.garveria.evnelio.mapper.ui.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.utils.ConnectionManager;
import com.garveria.evnelio.mapper.utils.LimitedEditText;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.RoofEdgeView;
import com.garveria.evnelio.mapper.views.SatelliteImageView;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.MapUtils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class MapFragment extends Fragment implements
        PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback   {

    private boolean incompleteMissingOptimizerAlertShowed;
    private FirebaseAnalytics mFirebaseAnalytics;
    private PhysicalLayoutView mMap;
    private boolean mShowRoofEdges;
    private boolean mSiteHaveRoofEdges;
    private ImageButton mbtnHighContrast;
    private Dialog seModulesDialog;
    private boolean mIsInHighContrastMode = true;
    private boolean mIsInSatelliteViewMode = true;
    private boolean mPublishingMode = false;

    /**
     * Shows the incomplete-optimizer dialog. A non-quiet call shows nothing unless the
     * "Tutorial-Map" preference is true and either "show_incomplete_se_optimizer" is true or
     * publishing is in progress. A quiet call skips both checks. Every call returns early once
     * incompleteMissingOptimizerAlertShowed is set.
     */
    protected void showSEModulesIncompleteDataDialog(boolean quiet) {

        SharedPreferences spToolTip = getActivity().getPreferences(0);
        SharedPreferences sp = getContext().getSharedPreferences("sp_advanced_dialog", 0);
        boolean showTutorial = spToolTip.getBoolean("Tutorial-Map", false);

        // Publishing mode forces this check to pass, so the dialog still appears during publishing
        // even after the user ticked the box to stop it.
        boolean onlyIfIncomplete = sp.getBoolean("show_incomplete_se_optimizer", true) || mPublishingMode;
        if (!quiet && !showTutorial)
            return;
        if (!quiet && !onlyIfIncomplete)
            return;
        if (incompleteMissingOptimizerAlertShowed)
            return;

        // The dialog is built once and reused. Later calls only refresh its texts, checkbox
        // visibility and click listener.
        if (seModulesDialog == null) {
            seModulesDialog = new Dialog(getContext());
            seModulesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seModulesDialog.setContentView(R.layout.dialog_base_view);
        }
        TextView tvTitle = (TextView) seModulesDialog.findViewById(R.id.dialog_title);
        TextView tvText = (TextView) seModulesDialog.findViewById(R.id.dialog_body);
        ImageView ivImage = (ImageView) seModulesDialog.findViewById(R.id.dialog_image);
        final TextView tvOptions = (TextView) seModulesDialog.findViewById(R.id.ok_close_dialog);
        final AppCompatCheckBox checkbox = (AppCompatCheckBox) seModulesDialog.findViewById(R.id.dialog_check_box);

        tvTitle.setText(LocalizationManager.getInstance().getString("API_Dialog_Incomplete_Optimizers_Data_Title"));
        // A quiet call uses the body without a number. Otherwise the incomplete optimizer count
        // from MapManager fills the body's parameter.
        tvText.setText(quiet ?
                LocalizationManager.getInstance().getString("API_Dialog_Incomplete_Optimizers_Data_Body") :
                LocalizationManager.getInstance().getString("API_Dialog_Incomplete_Optimizers_Data_Body_With_Parameter",
                String.valueOf(MapManager.getInstance().getIncompleteSEOptimizerCount())));

        checkbox.setVisibility(quiet ? View.GONE : View.VISIBLE);
        ivImage.setBackgroundResource(R.drawable.scan_optimizer);
        ivImage.setVisibility(View.VISIBLE);
        // During publishing the opt-out box is hidden, which also stops the click handler from
        // saving the choice.
        if (mPublishingMode ) {
            checkbox.setVisibility(View.GONE);
        }
        tvOptions.setText(LocalizationManager.getInstance().getString("API_Dialog_OK"));

        tvOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when the box was shown, so quiet and publishing-mode calls never
                // change the stored choice. The stored value is the inverse of the tick: ticked
                // means do not show again.
                if (!quiet && checkbox.getVisibility() == View.VISIBLE) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("show_incomplete_se_optimizer", !checkbox.isChecked());
                    editor.commit();
                }
                seModulesDialog.dismiss();
            }
        });
        // The dialog is reused, so it may already be on screen; this keeps show() from being
        // called on it again.
        if (!seModulesDialog.isShowing())
            seModulesDialog.show();

    }

    /**
     * Builds a new publish dialog on each call. It is not cancelable, so it closes only through
     * its Publish or Cancel button. The keyboard is forced open for the note and hidden again by
     * either button.
     */
    protected void showPublishDialog() {


        final Dialog publishDialog = new Dialog(getContext());
        publishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        publishDialog.setContentView(R.layout.dialog_publish_view);
        publishDialog.setCancelable(false);
        TextView tvLayoutTitle = (TextView) publishDialog.findViewById(R.id.tv_publish_title);
        Button btnPublish = (Button) publishDialog.findViewById(R.id.publish_button);
        Button btnCancel = (Button) publishDialog.findViewById(R.id.cancel_button);
        final LimitedEditText editText = (LimitedEditText) publishDialog.findViewById(R.id.let_publish_note);

        editText.setHint(LocalizationManager.getInstance().getString("API_Mapper_Publish_Dialog_Note_Hint__MAX_100"));
        editText.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        tvLayoutTitle.setText(LocalizationManager.getInstance().getString("API_Mapper_Publish_Layout_Dialog_Text__MAX_200"));
        btnPublish.setText(LocalizationManager.getInstance().getString("API_Publish"));
        btnCancel.setText(LocalizationManager.getInstance().getString("API_Cancel"));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDialog.dismiss();
                ((InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("Cancel_Publish_Button_Pressed", params);
            }
        });

        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection this shows a toast and returns. The dialog stays open and
                // publishing mode is unchanged, so the user can retry.
                if (!ConnectionManager.getInstance().isConnected(MapperApplication.get())) {
                    Toast.makeText(MapperApplication.get(),
                            LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Set before the request is sent, so any incomplete-optimizer dialog raised while
                // publishing ignores the user's opt-out and hides its checkbox.
                mPublishingMode = true;
                setLoadingDialogVisibility(true);
                WritableNativeArray params = new WritableNativeArray();
                params.pushString(editText.getText().toString());
                // The note is sent as the single string element of the "publish" React operation.
                MapManager.getInstance().makeReactOperation("publish", params);
                publishDialog.dismiss();
                ((InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

                Bundle params2 = new Bundle();
                // Only the note's length is logged, never its text.
                params2.putInt("value", editText.getText().length());
                mFirebaseAnalytics.logEvent("Publish_Dialog_Yes_Pressed", params2);
            }
        });

        publishDialog.show();

        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("Publish_Dialog_Displayed", params);
    }

    /**
     * Quad and dual detections use separate keys in the same preferences file, so opting out of
     * one does not suppress the other.
     */
    private void showAdvancedScanDetectedDialog(boolean isQuad) {
        SharedPreferences sp = getContext().getSharedPreferences("sp_advanced_dialog", 0);
        boolean shouldShowDialogAgain = sp.getBoolean("show_quad_dialog", true);
        if (!isQuad)
            shouldShowDialogAgain = sp.getBoolean("show_dual_dialog", true);
        if (!shouldShowDialogAgain)
            return;
        final Dialog advancedScanDetectedDialog = new Dialog(getContext());

        advancedScanDetectedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        advancedScanDetectedDialog.setContentView(R.layout.dialog_base_view);

        TextView tvTitle = (TextView) advancedScanDetectedDialog.findViewById(R.id.dialog_title);
        TextView tvText = (TextView) advancedScanDetectedDialog.findViewById(R.id.dialog_body);
        final TextView tvOptions = (TextView) advancedScanDetectedDialog.findViewById(R.id.ok_close_dialog);
        final AppCompatCheckBox checkbox = (AppCompatCheckBox) advancedScanDetectedDialog.findViewById(R.id.dialog_check_box);

        if (isQuad) {
            tvTitle.setText(LocalizationManager.getInstance().getString("API_Dialog_Quad_Optimizer_Detected_Title"));
            tvText.setText(LocalizationManager.getInstance().getString("API_Dialog_Quad_Optimizer_Detected_Body"));
        } else {
            tvTitle.setText(LocalizationManager.getInstance().getString("API_Dialog_Dual_Optimizer_Detected_Title"));
            tvText.setText(LocalizationManager.getInstance().getString("API_Dialog_Dual_Optimizer_Detected_Body_First")
                    .concat("\n")
                    .concat(LocalizationManager.getInstance().getString("API_Dialog_Dual_Optimizer_Detected_Body_Second")));
        }
        tvOptions.setText(LocalizationManager.getInstance().getString("API_Dialog_OK"));
        checkbox.setText(LocalizationManager.getInstance().getString("API_Dialog_Dont_Show_Again"));

        tvOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sp.edit();
                // Stores the inverse of the tick, so pressing OK with the box unticked turns the
                // dialog back on.
                editor.putBoolean(isQuad ? "show_quad_dialog" : "show_dual_dialog", !checkbox.isChecked());
                editor.commit();
                advancedScanDetectedDialog.dismiss();
            }
        });
        advancedScanDetectedDialog.show();
    }

    /**
     * Builds the display settings tooltip above the high-contrast button. Any exception while
     * building or wiring it is swallowed, and the tooltip then does not appear or stays partly set
     * up.
     */
    private void showBottomBarSettingsTooltip() {
        try {

            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(getContext())
                    .anchorView(mbtnHighContrast)
                    .gravity(Gravity.TOP)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .arrowColor(getResources().getColor(R.color.White))
                    .transparentOverlay(true)
                    .contentView(R.layout.tooltip_bottom_settings)
                    .build();
            simpleTooltip.show();

            ImageView dark_mode_image = (ImageView) simpleTooltip.findViewById(R.id.im_dark_mode);
            TextView dark_mode_text = (TextView) simpleTooltip.findViewById(R.id.tv_dark_mode);
            ImageView dark_mode_check = (ImageView) simpleTooltip.findViewById(R.id.dark_mode_check);

            ImageView light_mode_image = (ImageView) simpleTooltip.findViewById(R.id.im_light_mode);
            TextView light_mode_text = (TextView) simpleTooltip.findViewById(R.id.tv_light_mode);
            ImageView light_mode_check = (ImageView) simpleTooltip.findViewById(R.id.light_mode_check);

            ImageView satellite_mode_image = (ImageView) simpleTooltip.findViewById(R.id.im_satellite_mode);
            TextView satellite_mode_text = (TextView) simpleTooltip.findViewById(R.id.tv_satellite_mode);
            ImageView satellite_mode_check = (ImageView) simpleTooltip.findViewById(R.id.satellite_mode_check);

            final ToggleButton roof_edges_mode_image = (ToggleButton) simpleTooltip.findViewById(R.id.toggle_roof_edges);
            final TextView roof_edges_mode_text = (TextView) simpleTooltip.findViewById(R.id.tv_roof_edges_label);

            light_mode_text.setText(LocalizationManager.getInstance().getString("API_Mapper_Settings_Light_Mode_Text__MAX_60"));
            dark_mode_text.setText(LocalizationManager.getInstance().getString("API_Mapper_Settings_Dark_Mode_Text__MAX_60"));
            satellite_mode_text.setText(LocalizationManager.getInstance().getString("API_Mapper_Settings_Satellite_Text__MAX_60"));
            // With no roof edges on the site, the toggle is disabled and dimmed. Its label stays
            // tappable so it can explain how to draw them.
            if (mSiteHaveRoofEdges) {
                roof_edges_mode_text.setText(mShowRoofEdges ? LocalizationManager.getInstance().getString("API_Mapper_Settings_Hide_Roof_Edges_Text__MAX_80") : LocalizationManager.getInstance().getString("API_Mapper_Settings_Show_Roof_edges_Text__MAX_80"));
            } else {
                roof_edges_mode_text.setTextColor(getResources().getColor(R.color.default_gray));
                roof_edges_mode_text.setText(LocalizationManager.getInstance().getString("API_Mapper_Settings_Show_Roof_edges_Text__MAX_80"));
                roof_edges_mode_image.setEnabled(false);
                roof_edges_mode_image.setAlpha(0.5f);
            }


            roof_edges_mode_image.setChecked(mShowRoofEdges);
            View.OnClickListener onDarkModeClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dark mode sets high contrast even without a satellite view. Satellite mode
                    // is switched off and saved only when a satellite view exists.
                    clearSelectedChoiceOfBottomSettingTooltip(dark_mode_check, light_mode_check, satellite_mode_check);
                    dark_mode_check.setVisibility(View.VISIBLE);
                    mIsInHighContrastMode = true;
                    SatelliteImageView satelliteImageView = getSatelliteImageView();
                    if (satelliteImageView != null) {
                        mIsInSatelliteViewMode = false;
                        satelliteImageView.setVisibility(View.INVISIBLE);
                        onHighContrastClick();

                        SharedPreferences sharedPref = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("is_in_satellite_view", mIsInSatelliteViewMode);
                        editor.apply();
                    }

                    simpleTooltip.dismiss();
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("Dark_Mode_Tapped", params);
                }
            };

            View.OnClickListener onLightModeClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as dark mode, but it clears high contrast.
                    clearSelectedChoiceOfBottomSettingTooltip(dark_mode_check, light_mode_check, satellite_mode_check);
                    light_mode_check.setVisibility(View.VISIBLE);
                    mIsInHighContrastMode = false;
                    SatelliteImageView satelliteImageView = getSatelliteImageView();
                    if (satelliteImageView != null) {
                        mIsInSatelliteViewMode = false;
                        satelliteImageView.setVisibility(View.INVISIBLE);
                        onHighContrastClick();

                        SharedPreferences sharedPref = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("is_in_satellite_view", mIsInSatelliteViewMode);
                        editor.apply();
                    }

                    simpleTooltip.dismiss();
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("Light_Mode_Tapped", params);
                }
            };

            View.OnClickListener roofEdgesListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first, so the saved preference, the label and
                    // invalidateRoofEdges() all see the new value.
                    mShowRoofEdges = !mShowRoofEdges;

                    SharedPreferences sharedPref = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("show_roof_edges", mShowRoofEdges);
                    editor.apply();

                    simpleTooltip.dismiss();
                    roof_edges_mode_text.setText(mShowRoofEdges ? LocalizationManager.getInstance().getString("API_Mapper_Settings_Hide_Roof_Edges_Text__MAX_80") : LocalizationManager.getInstance().getString("API_Mapper_Settings_Show_Roof_edges_Text__MAX_80"));
                    invalidateRoofEdges();

                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent(mShowRoofEdges ? "Show_Roof_Edges_Tapped" : "Hide_Roof_Edges_Tapped", params);
                }
            };

            View.OnClickListener onSatelliteModeClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clearSelectedChoiceOfBottomSettingTooltip(dark_mode_check, light_mode_check, satellite_mode_check);

                    // Satellite toggles rather than selects, so tapping it while active turns it
                    // off. Either way contrast returns to high, and the stored
                    // "is_in_satellite_view" follows the new state.
                    mIsInSatelliteViewMode = !mIsInSatelliteViewMode;
                    SatelliteImageView satelliteImageView = getSatelliteImageView();
                    if (satelliteImageView != null) {
                        satelliteImageView.setVisibility(mIsInSatelliteViewMode ? View.VISIBLE : View.INVISIBLE);
                    }
                    mIsInHighContrastMode = true;
                    onHighContrastClick();
                    simpleTooltip.dismiss();

                    SharedPreferences sharedPref = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("is_in_satellite_view", mIsInSatelliteViewMode);
                    editor.apply();

                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("Satellite_Mode_Tapped", params);
                }
            };

            dark_mode_image.setOnClickListener(onDarkModeClick);
            dark_mode_text.setOnClickListener(onDarkModeClick);
            light_mode_image.setOnClickListener(onLightModeClick);
            light_mode_text.setOnClickListener(onLightModeClick);
            roof_edges_mode_image.setOnClickListener(roofEdgesListener);
            roof_edges_mode_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSiteHaveRoofEdges) {
                        // callOnClick() runs only the toggle's listener and does not change its
                        // checked state. The state is flipped here by hand so the toggle matches
                        // the new mShowRoofEdges.
                        roof_edges_mode_image.setChecked(!roof_edges_mode_image.isChecked());
                        roof_edges_mode_image.callOnClick();
                    } else
                        new MaterialDialog.Builder(getContext())
                                .content(LocalizationManager.getInstance().getString("API_Mapper_Draw_Roof_Edges"))
                                .contentColor(Color.BLACK)
                                .positiveText(LocalizationManager.getInstance().getString("API_OK")).show();
                }
            });

            // Without a satellite view among the map's children, the satellite option is greyed
            // out and gets no click listener.
            if (getSatelliteImageView() == null) {
                satellite_mode_image.setImageResource(R.drawable.ic_satellite_mode_off);
                satellite_mode_text.setTextColor(getResources().getColor(R.color.default_gray));
            } else {
                satellite_mode_image.setOnClickListener(onSatelliteModeClick);
                satellite_mode_text.setOnClickListener(onSatelliteModeClick);
            }

            // Check marks come from the two flags, and satellite wins. For example, high contrast
            // true with satellite true shows only the satellite check; high contrast false with
            // satellite false shows only the light check.
            dark_mode_check.setVisibility((mIsInHighContrastMode && !mIsInSatelliteViewMode) ? View.VISIBLE : View.INVISIBLE);
            light_mode_check.setVisibility((!mIsInHighContrastMode && !mIsInSatelliteViewMode) ? View.VISIBLE : View.INVISIBLE);
            satellite_mode_check.setVisibility(mIsInSatelliteViewMode ? View.VISIBLE : View.INVISIBLE);

        } catch (Exception e) {
        }
    }

    /**
     * Returns the first direct child of the map that is a SatelliteImageView, or null. Nested
     * views are not searched.
     */
    private SatelliteImageView getSatelliteImageView() {
        for (int i = 0; i < mMap.getChildCount(); i++) {
            View child = mMap.getChildAt(i);
            if (child instanceof SatelliteImageView)
                return (SatelliteImageView) child;
        }

        return null;
    }

    /**
     * Applies mShowRoofEdges to every direct RoofEdgeView child and to the map itself. Hidden
     * edges are GONE, so they take no layout space.
     */
    public void invalidateRoofEdges() {

        for (int i = 0; i < mMap.getChildCount(); i++) {
            View child = mMap.getChildAt(i);

            if (child instanceof RoofEdgeView)
                child.setVisibility(mShowRoofEdges ? View.VISIBLE : View.GONE);
        }
        mMap.setShowRoofEdges(mShowRoofEdges);
    }

    /**
     * Hides all three check marks so that a click handler can then show only the chosen one.
     */
    private void clearSelectedChoiceOfBottomSettingTooltip(ImageView dark_mode_check, ImageView light_mode_check, ImageView satellite_mode_check) {
        dark_mode_check.setVisibility(View.INVISIBLE);
        light_mode_check.setVisibility(View.INVISIBLE);
        satellite_mode_check.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true only when the tooltip was shown. It returns false for a null anchor, a
     * ModuleView that already has a serial number, an anchor that is not VISIBLE, a key the user
     * opted out of, or a failure while building or showing the tooltip.
     */
    private boolean showTooltipAlert(View anchorView, String text, final String showAgainKey) {
        if (anchorView == null)
            return false;
        if ((anchorView instanceof ModuleView) && ((ModuleView) anchorView).hasSerialNumberSet()) {
            return false;
        }
        if (anchorView.getVisibility() != View.VISIBLE)
            return false;

        final SharedPreferences sp = getContext().getSharedPreferences("sp_advanced_dialog", 0);
        // Keys default to true, so a key never stored before still shows its tooltip.
        if (!sp.getBoolean(showAgainKey, true))
            return false;

        SimpleTooltip dualOptimizerExplainToolTip = null;
        try {
            dualOptimizerExplainToolTip = new SimpleTooltip.Builder(getContext())
                    .anchorView(anchorView)
                    .text(text)
                    .gravity(Gravity.BOTTOM)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true)
                    .animated(true)
                    .animationDuration(2000)
                    .arrowColor(getResources().getColor(R.color.floral_white))
                    .transparentOverlay(false)
                    .highlightShape(1)
                    .overlayOffset(10f)
                    .contentView(R.layout.dual_optimizer_explanation_view, R.id.tooltip_text)
                    .focusable(true)
                    .build();

            dualOptimizerExplainToolTip.show();
        } catch (Exception e) {
            return false;
        }

        // Copied into a final local so the click listener and delayed tasks can dismiss this
        // tooltip.
        final SimpleTooltip tooltip = dualOptimizerExplainToolTip;
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) tooltip.findViewById(R.id.dual_check_box);

        checkBox.setText(LocalizationManager.getInstance().getString("API_Tooltip_Dont_Show_Again"));

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sp.edit();
                // Stores the inverse of the tick. Closing waits 1000 ms so the tick is visible
                // before the tooltip goes away.
                editor.putBoolean(showAgainKey, !checkBox.isChecked());
                editor.commit();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tooltip.dismiss();
                    }

                }, 1000);

            }
        });

        // An empty key means no opt-out. The checkbox is hidden, and the tooltip closes itself
        // after 5000 ms instead.
        if (showAgainKey.isEmpty()) {
            checkBox.setVisibility(View.GONE);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tooltip.dismiss();
                }

            }, 5000);
        }

        return true;
    }


}
