package com.garveria.evnelio.mapper.ui.map;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.TooltipConditions;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.ui.OpenCloseSpinner;
import com.garveria.evnelio.mapper.utils.Utils;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.garveria.evnelio.mapper.views.RoofEdgeView;
import com.garveria.evnelio.mapper.views.SmiView;
import com.garveria.views.PagerSlidingTabStrip;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.views.IMapViewItem;

public class MapFragment extends Fragment
		implements PhysicalLayoutView.IMapCallbacks , MapUtils.IGestureCallback {

	private TooltipConditions tooltipConditions = TooltipConditions.getInstance();

	private boolean showDualView = false;
	private boolean mIsInHighContrastMode = true;
	private boolean mIsInSatelliteViewMode = true;
	private boolean mIsBundleMode = false;
	private boolean mIsInQuadMode = false;
	private View mAbDone;
    private LinearLayout mBottomBarWrapper;
    private FrameLayout mTopBarWrapper;
    private LinearLayout mLegendWrapper;
    private TextView mLegendInverters;
    private TextView mLegendModules;
    private LinearLayout mSerialNumberWrapper;
    private EditText mSerialNumberInput;
    private PhysicalLayoutView mMap;
    private IScanCallbacks mScanCallbacks;
    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;

    private ImageButton mbtnFit , mbtnHighContrast;
	private RelativeLayout mExternalScannerWrapper;

	private Adapter3rdPartyInverterProperties m3rdPArtyInverterPropertiesAdapter;
	private ViewPager mInverterPropertiesPager;
	private PagerSlidingTabStrip m3rdPartyInverterPropertiesTabStrip;
	private LinearLayout mInverterPropertiesWrapper;

	private class Adapter3rdPartyInverterProperties extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider
	{
		/**
		 * Instantiate the adapter
		 * @param context
		 */
		public Adapter3rdPartyInverterProperties(Context context)
		{
		}
		
		@Override
		public String getPageTitleText(int position)
		{
            // Tabs show icons only, so the titles are empty.
            return "";
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// Each page object is its own view.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// Each page is a blank placeholder view; the wrapper click opens the real content.
			View v = new View(getActivity());
			container.addView(v);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{

			if (container != null && object != null)
			{
				container.removeView((View)object);
			}
		}

		@Override
		public int getCount()
		{
			// Two tabs; getPageIconResId returns 0 for any other position.
			return 2;
		}

		@Override
		public int getPageIconResId(int position)
		{
			switch (position)
			{
				case 0:
					return R.drawable.ic_tab_inverter_properties;
				case 1:
					return R.drawable.ic_tab_smi_assignment;
				default:
					return 0;
			}
		}
	}
	private void setup3rdPartyInverterPropertiesViews()
	{
		// The adapter is created once and reused on later setups.
		if (m3rdPArtyInverterPropertiesAdapter == null)
		{
			m3rdPArtyInverterPropertiesAdapter = new Adapter3rdPartyInverterProperties(getActivity());
		}
		mInverterPropertiesPager.setAdapter(m3rdPArtyInverterPropertiesAdapter);
		m3rdPartyInverterPropertiesTabStrip.setViewPager(mInverterPropertiesPager);

		mInverterPropertiesWrapper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),InverterPropertiesActivity.class);
				// Request code 200 identifies this result when it comes back to the fragment.
				MapFragment.this.startActivityForResult(intent, 200);
			}
		});
	}

	/**
	 * Offsets accumulate into the manager's totals while views move the opposite way. For xOffset
	 * 20, total X grows by 20 and views shift by -20. Zero offsets skip repositioning.
	 */
	private void resizeMap (int xOffset , int yOffset , int width , int height){
		//set the values:
		MapManager.getInstance().setTotalXOffset(MapManager.getInstance().getTotalXOffset()+xOffset);
		MapManager.getInstance().setTotalYOffset(MapManager.getInstance().getTotalYOffset() + yOffset);

		if (xOffset != 0 || yOffset != 0) {
			MapManager.getInstance().repositionViews(-xOffset, -yOffset, mMap);
		}

		MapManager.getInstance().setCurrentWidth(width);
		MapManager.getInstance().setCurrentHeight(height);

	}

	/* Same as resizeMap, but always repositions the views for a newly added view */
	private void resizeMapOnNewView (int xOffset , int yOffset , int width , int height){
		//set the values:
		MapManager.getInstance().setTotalXOffset(MapManager.getInstance().getTotalXOffset()+xOffset);
		MapManager.getInstance().setTotalYOffset(MapManager.getInstance().getTotalYOffset() + yOffset);

		MapManager.getInstance().repositionViewsAfterNewView(-xOffset, -yOffset ,mMap);

		MapManager.getInstance().setCurrentWidth(width);
		MapManager.getInstance().setCurrentHeight(height);

	}

	private void updateLegend() {
		// Shown as the serial-numbered count over the total, e.g. "3/10".
		mLegendInverters.setText(
				MapManager.getInstance().getSNInvertersCount()
						+ "/"
						+ MapManager.getInstance().getInvertersCount());

		mLegendModules.setText(
				MapManager.getInstance().getSNModulesCount() +
						"/"
						+ MapManager.getInstance().getModulesCount());
	}

    private void onHighContrastClick() {
        // Applies the current flag before it is persisted, so the saved value matches what is
        // displayed.
        setScreenContrastMode();
        SharedPreferences.Editor editor = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_high_contrast", mIsInHighContrastMode);
        editor.apply();

        // Satellite view forces the dark bar even when high contrast is off.
        mBottomBarWrapper.setBackgroundResource(mIsInHighContrastMode
                || mIsInSatelliteViewMode
                ? R.drawable.shape_bottom_settings_night
                : R.drawable.shape_bottom_settings_day);

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Contrast Mode Tapped")
                .setLabel(mIsInHighContrastMode ? "Dark" : "Light")
                .build());

        //new firebase implementation:
        Bundle bundle = new Bundle();
        bundle.putString("label", mIsInHighContrastMode ? "Dark" : "Light");
        mFirebaseAnalytics.logEvent("Contrast_Mode_Tapped", bundle);
    }
	
	private void setScreenContrastMode() {
		
		//we set the image icons and change the background color of the map...
		
		mbtnHighContrast.setImageDrawable(
                ContextCompat.getDrawable (getContext(), mIsInHighContrastMode
                        ? R.drawable.ic_bottom_bar_settings_night
                        : R.drawable.ic_bottom_bar_settings_day));
		
		if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode){
			mbtnFit.setImageDrawable(ContextCompat.getDrawable (getContext(),mIsInHighContrastMode ? R.drawable.focus_night : R.drawable.focus_day));
		} else {
            mbtnFit.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    mIsInHighContrastMode
                            ? R.drawable.fit_to_screen_night
                            : R.drawable.fit_to_screen_day));
        }
		
		mMap.setBackgroundColor(ContextCompat.getColor(getContext() , mIsInHighContrastMode ?  R.color.map_background_high_contrast : R.color.map_background));
        // The top bar follows the map colour, while the legend and serial wrappers take the
        // opposite colour so they stand out.
        mTopBarWrapper.setBackgroundColor(ContextCompat.getColor(getContext() , !mIsInHighContrastMode ?  R.color.map_background : R.color.map_background_high_contrast));
        mLegendWrapper.setBackgroundColor(ContextCompat.getColor(getContext() , !mIsInHighContrastMode ?  R.color.map_background_high_contrast : R.color.map_background));
        mSerialNumberWrapper.setBackgroundColor(ContextCompat.getColor(getContext() , !mIsInHighContrastMode ?  R.color.map_background_high_contrast : R.color.map_background));

		mLegendInverters.setTextColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : android.R.color.white));
		mLegendModules.setTextColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : android.R.color.white));


        // we change the color of roof lines and corner points in contrast mode
		View v;
		for (int i=0;i<mMap.getChildCount();i++)
		{
			v = mMap.getChildAt(i);
			if (v instanceof RoofEdgeView)
			{
				((RoofEdgeView) v).setPointPaintColor(!mIsInHighContrastMode && !mIsInSatelliteViewMode ? getResources().getColor(R.color.black) : getResources().getColor(R.color.White));
			}
		}
		
		mMap.setLineEdgePaintColor(!mIsInHighContrastMode && !mIsInSatelliteViewMode ? getResources().getColor(R.color.black) : getResources().getColor(R.color.White));
	
	}

	private boolean mIsInDualMode = false;
	private boolean mIsInAutoDualMode = true;
	private boolean mIsInExternalScannerMode = false;
	
	private OpenCloseSpinner mDualSpinner;
	
	//dual scan detected:
	private onAdvancedScan mMultipleInputScanListener;
	private LinearLayout mMultipleInputAssignBtn;
	private TextView mMultipleInputAssignText;
	private ImageView mMultipleInputAssignSuccessImage;
	private ConstraintLayout mMultipleInputAssignBar;
	
	private boolean mInEditVisibilityMode = false;
	
	private ForegroundColorSpan mSerialNumberForegroundSpan;
	
	private void toggleVisibilityModes() {		
		
		// Modules stay non-interactive for as long as edit visibility mode is on.
		mMap.setModuleInteractionEnabled(! mInEditVisibilityMode);
		
		// If we are entering edit visibility mode, then the user wont be able
		// to enable/disable optimizers. Let's suspend the polling for that.
		// If we are going out of edit visibility mode, we resume it.
		setReactPollingSuspended(mInEditVisibilityMode);
		
		// Inverters and SMIs are dimmed to 30% while editing visibility and restored to full
		// opacity on exit.
		final float alpha = (mInEditVisibilityMode ? 0.3f : 1);
		
		View v;
		
		for (int i=0;i<mMap.getChildCount(); )
		{
			v = mMap.getChildAt(i);
			
			if (v instanceof InverterView|| v instanceof SmiView)
			{
				v.setAlpha(alpha);
			}
			else if (v instanceof PanelGroupLayout)
			{
				((PanelGroupLayout) v).setShowHidden(mInEditVisibilityMode);
			}
			
			i++;
		}
	}
	
	/**
	 * Called when a barcode is scanned by external scanner or internal scanner .
	 * @param serialNumber
	 */
	public void onBarcodeScanned(String serialNumber)
	{
		// Null passes through unchanged; only non-empty text is upper-cased.
		if (!TextUtils.isEmpty(serialNumber))
		{
			serialNumber = serialNumber.toUpperCase();
		}
		mSerialNumberForegroundSpan = null;


		if (MapManager.getInstance().getCurrentSelectedView() == null)
		{
			Toast.makeText(getActivity() , LocalizationManager.getInstance().getString("API_MAP_No_Component_Selected"), Toast.LENGTH_LONG).show();
			return;
		}

		// view type 3: module
		if (((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType() == 3)
		{
			if (mIsBundleMode){
				// In bundle mode, a scan with no bundle or no first module is dropped silently. A
				// missing second module shows a toast instead.
				if ((MapManager.getInstance().getScanBundle() == null) || (MapManager.getInstance().getScanBundle() != null && MapManager.getInstance().getScanBundle().getModule1() == null)) return;
				
				else if (MapManager.getInstance().getScanBundle().getModule2() == null){
					Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"), Toast.LENGTH_LONG).show();
					return;
				}
				
			}


			// if it is SE model and we are already in quad or dual modes, do not even try to dual-scan
			if (Utils.IsSEModuleSerialNumber(serialNumber)) {
				// SE serials are refused while dual or quad mode is on, before any wizard or
				// serial assignment runs.
				if (mIsInQuadMode || mIsInDualMode) {
					// EvneLio optimizer not allowed for dual/quad
					Toast.makeText(getActivity(), "SE module scan not allowed at the current state", Toast.LENGTH_LONG).show();
					return;
				}
			}


		    // While quad scanning is active, a module scan does nothing here; only the redraw at
		    // the end runs.
		    if (!mIsInQuadMode) {
                // Relies on every type 3 view being a ModuleView, otherwise this cast throws.
                ModuleView mv = (ModuleView) MapManager.getInstance().getCurrentSelectedView();
                // Quad is tested before dual, so a serial that matches both starts the quad
                // wizard. SE modules never enter either wizard.
                if (!mv.isSEModule() && isQuadOptimizerSerial(serialNumber)) {
                    startQuadOptimizerScanning(serialNumber);
                } else if (!mv.isSEModule() && isDualOptimizerSerial(serialNumber)) {
                    startDualOptimizerScanning(serialNumber);
                } else {
                	
                	// A single optimizer was scanned; leave dual mode if it is on.

					if (mIsInDualMode) {

						Toast.makeText(getContext(), LocalizationManager.getInstance().getString("API_Dual_Optimizer_Selected_Optimizer_Not_Dual"), Toast.LENGTH_LONG).show();

						// Reset state to off.
						mIsInDualMode = false;
						MapManager.getInstance().setInDualMode(false);

						if (mIsInAutoDualMode) {
							// Unassign all dualized modules.
							MapManager.getInstance().clearAutoDualBundleModules(mIsBundleMode, getContext());
						} else {
							View selectedView = MapManager.getInstance().getCurrentSelectedView();

							// Set as single optimizer
							if (selectedView instanceof ModuleView) {
								ModuleView module = (ModuleView) selectedView;
								module.setDual(false);
								module.setDualInputIndex(-1);
							}
						}

						// Dismiss multiple input
						mMultipleInputAssignBar.setVisibility(View.GONE);
						mSerialNumberWrapper.setVisibility(View.VISIBLE);

						MapManager.getInstance().clearDual();
						if (getActivity() != null) {
							getActivity().supportInvalidateOptionsMenu();
                        }
                    }

                    // Send the serial number to the selected module
					boolean continueToTooltip = setSerialNumber(serialNumber);

					if (continueToTooltip) {
						continueAfterScan();
					}
				}
			}
		}

		// view type 0: inverter
		else if (((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType() == 0)
		{
			// An SE module serial number can't be assigned to an inverter.

			if (Utils.IsSEModuleSerialNumber(serialNumber)){
				Toast.makeText(getActivity(), "Can not scan SE serial number on inverter", Toast.LENGTH_LONG)
						.show();
				((MapActivity) getActivity()).playErrorSound();
				return;
			}

			// The result is ignored for inverters. The input field is then refilled with the
			// serial the manager holds, which may differ from the scanned text.
			setSerialNumber(serialNumber);

			if (MapManager.getInstance().getCurrentSelectedView() != null)
			{
				mSerialNumberInput.setText(MapManager.getInstance().getSerialNumber(MapManager.getInstance().getCurrentSelectedView()
						, MapManager.getInstance().getCurrentSelectedViewType()));
			}
		}

		// Redraws the map on the next animation frame so highlight changes show.
		ViewCompat.postInvalidateOnAnimation(mMap);
	}

	/**
	 * Starts scanning procedure for dual optimizer
	 * @param scannedSerial
	 */
	private void startDualOptimizerScanning(final String scannedSerial) {

		// A rejected serial plays the error sound and leaves every dual and quad flag untouched.
		if (!isValidFourthDualBit(scannedSerial)) {
			((MapActivity) getActivity()).playErrorSound();
			String module = MapUtils.getLocalizedViewType(((IMapViewItem) MapManager.getInstance().getCurrentSelectedView()).getViewType());
			Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_MAP_SN_Prefix_Invalid", module), Toast.LENGTH_LONG)
					.show();
			return;
		}

		D.m("Starting dual-optimizer scanning wizard");

		// Set multiple modes
		if (mIsInDualMode && mIsInAutoDualMode) {
			showDualView = false;
		} else {
			showDualView = true;
			mIsInDualMode = true;
		}
		mIsInQuadMode = false;
		MapManager.getInstance().setInDualMode(true);
		MapManager.getInstance().setInQuadScanningMode(false);
		MapManager.getInstance().setCurrentlyDualIndex(1);

		// Scans from the external scanner force the camera open and hide the scanner panel.
		if (!mScanCallbacks.isInCameraScanMode()) {
			((MapActivity) getActivity()).setCameraContainerVisible();
			mExternalScannerWrapper.setVisibility(View.GONE);
		}

		// false selects the dual variant of the dialog; the quad wizard passes true.
		showAdvancedScanDetectedDialog(false);
		generateDualSerialNumbers(scannedSerial);

		// For dual optimizer, show "quad assign" text too
		if (showDualView) {

			// The tooltip is shown only once, because the flag is set right after showing it.
			if (!tooltipConditions.isShowSwitchDualModes()) {
				showTooltipAlert(
						mDualSpinner,
						LocalizationManager.getInstance().getString("API_Tooltip_Dual_Optimizer_Switch_Selection"),
						"show_tooltip_switch_modes");
				tooltipConditions.setShowSwitchDualModes(true);
			}


			// If the current selected module already has a serial number, switch the spinner selection
			View currentView = MapManager.getInstance().getCurrentSelectedView();
			// A module that already has a serial moves the spinner to position 1 instead of
			// continuing to the tooltip.
			if (currentView instanceof ModuleView && ((ModuleView) currentView).hasSerialNumberSet()) {
				mDualSpinner.setSelection(1);
			} else {
				continueAfterScan();
			}

			mMultipleInputScanListener.startMultipleInputView(scannedSerial, false, mIsInAutoDualMode);
			mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_MAP_Quad_Assign"));
			mMultipleInputAssignBtn.setEnabled(true);
			mMultipleInputAssignSuccessImage.setVisibility(View.VISIBLE);

			// Update menu with success icon
			if (getActivity() != null) {
				getActivity().supportInvalidateOptionsMenu();
			}

		} else {
			mMultipleInputAssignBtn.callOnClick();
		}

		mSerialNumberWrapper.setVisibility(View.GONE);
		mSerialNumberInput.setEnabled(false);
		mDualSpinner.setVisibility(View.VISIBLE);
		mMultipleInputAssignBar.setVisibility(View.VISIBLE);

		// Play the scan success sound
		if (getActivity() != null) {
			((MapActivity) getActivity()).playScannedSound();
		}
	}

	private boolean isValidFourthDualBit(String serial) {
		if (!TextUtils.isEmpty(serial)) {
			// Throws StringIndexOutOfBoundsException for a non-empty serial shorter than four
			// characters; only null or empty input returns false. Only a fourth character of 0 to
			// 3 passes, so "ABC2..." is accepted and "ABC7..." is rejected.
			String fourth = Character.toString(new StringBuilder(serial).charAt(3));
			return fourth.equals("0") ||
					fourth.equals("1") ||
					fourth.equals("2") ||
					fourth.equals("3");
		}
		return false;
	}

	/**
	 * Starts scanning procedure for quad optimizer
	 * @param scannedSerial
	 */
	private void startQuadOptimizerScanning(final String scannedSerial)
	{
		D.m("Starting quad-optimizer scanning wizard");

		// Leave dual mode before starting quad mode
		if (mIsInDualMode) {
			// The spinner is moved before the dual flag is cleared.
			mDualSpinner.setSelection(1);
			mIsInDualMode = false;
		}

		mIsInQuadMode = true;
		mMultipleInputAssignBtn.setEnabled(true);
		mDualSpinner.setVisibility(View.INVISIBLE);
		mMultipleInputAssignSuccessImage.setVisibility(View.VISIBLE);
		MapManager.getInstance().setInQuadScanningMode(mIsInQuadMode);
		MapManager.getInstance().setInDualMode(false);

		if (!mScanCallbacks.isInCameraScanMode())
		{
			// Force open the camera if we scanned quad using the external scanner.
			((MapActivity) getActivity()).setCameraContainerVisible();
			mExternalScannerWrapper.setVisibility(View.GONE);
		}

		generateQuadSerialNumbers(scannedSerial);

		mMultipleInputScanListener.startMultipleInputView(scannedSerial, true, false);
		mMultipleInputAssignText.setText(LocalizationManager.getInstance().getString("API_MAP_Quad_Assign"));

		// Update menu with success icon //
		if (getActivity() != null) {
			getActivity().supportInvalidateOptionsMenu();
		}


		// For bundled modules, reset the dual state of both modules.
		ScanBundle bundle = MapManager.getInstance().getScanBundle();

		// When a bundle exists, both of its modules are dereferenced, so each must be set. Dual
		// state is cleared before quad is set so a module never carries both.
		if (bundle != null) {
			bundle.getModule1().setDual(false);
			bundle.getModule2().setDual(false);

			// Reset the dual index
			bundle.getModule1().setDualInputIndex(-1);
			bundle.getModule2().setDualInputIndex(-1);

			// Outside bundle mode, selection moves to the first bundled module.
			if (!mIsBundleMode) {
				// view type 3: module
				MapManager.getInstance().setCurrentSelectedView(bundle.getModule1(), 3, getContext());
			}

			// Now set the bundled modules in quad mode (producing quad highlighting)

			bundle.getModule1().setQuad(true);
			bundle.getModule2().setQuad(true);
		}

		showAdvancedScanDetectedDialog(true);

		mSerialNumberWrapper.setVisibility(View.GONE);
		mSerialNumberInput.setEnabled(false);
		mAbDone.setVisibility(View.GONE);
		mMultipleInputAssignBar.setVisibility(View.VISIBLE);


		// Quad input numbering starts at 1, as dual does above.
		MapManager.getInstance().setCurrentlyQuadIndex(1);

		// Play the scan success sound
		if (getActivity() != null) {
			((MapActivity) getActivity()).playScannedSound();
		}
	}

}
