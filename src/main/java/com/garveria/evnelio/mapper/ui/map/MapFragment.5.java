package com.garveria.evnelio.mapper.ui.map;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.managers.ThirdPartyComponentsManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.DualOptimizerModel;
import com.garveria.evnelio.mapper.models.SNEquipment;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.TooltipConditions;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.facebook.react.bridge.WritableNativeArray;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.utils.RatingAppHandler;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks , MapUtils.IGestureCallback {
	public static int UNDO_REDO_DAY_DISABLE = Color.argb(255,187,187,187);
	public static int UNDO_REDO_NIGHT_DISABLE = Color.argb(255,119,119,119);

	private View bundleToolbarView;
	private View mAbDone;
	private LinearLayout mBottomBarWrapper;
	private TextView mDoneLabel;
	private FloatingActionMenu mFabAdd;
	private FirebaseAnalytics mFirebaseAnalytics;
	//This variable will get true if we are in Map EditMode only
	private boolean mInEditModuleGroupMode = false;
	private List<SNEquipment> mSNPrefixes;
	private PhysicalLayoutView mMap;
	private LinearLayout mNoCommunicationWrapper;
	private ImageButton mRedoButton;
	private ImageButton mUndoButton;
	private ImageButton mbtnFit;
	private boolean mIsInDualMode = false;

	private int mSequentialScanningCounter;
	private boolean mShowRoofEdges;
	private HashMap<String, Boolean> mSitesChangesMap;
	private View scanDirectionToolbarView;
	private View scanToolbarView;
	private TooltipConditions tooltipConditions = TooltipConditions.getInstance();

	private boolean mSaveWhenMapLoads = false;
	private boolean mInEditVisibilityMode = false;

	private boolean mIsInHighContrastMode = true;
	private boolean mIsInSatelliteViewMode = true;

	private boolean mIsFlashOn = false;
	private boolean mIsHorizontalScanning = true;

	private HashMap<String, List<ModuleView>> bundleModuleMap = new HashMap<>();
	private HashMap<String, List<ModuleView>> multipleInputTrackingMap = new HashMap<>();
	private DualOptimizerModel dualOptimizerModel = new DualOptimizerModel();

	private HashMap<String, Boolean> mScanningDirectionMap;

	private View.OnClickListener onScaleToFitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ScaleOrCentertoView();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_map, container, false);
		//Reload the current locale if it is empty.
		LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getActivity().getApplicationContext());
		bindViews(rootView);

		SharedPreferences sharedPreferences = getContext().getSharedPreferences("screen_mode", Context.MODE_PRIVATE);

		mIsInHighContrastMode = sharedPreferences.getBoolean("is_high_contrast", true);
		mShowRoofEdges = sharedPreferences.getBoolean("show_roof_edges", true);
		mIsInSatelliteViewMode = sharedPreferences.getBoolean("is_in_satellite_view", true);
		mSequentialScanningCounter = sharedPreferences.getInt("sequential_scanning_counter",0);

		LayoutInflater li = (LayoutInflater) ((AppCompatActivity) getActivity())
				.getSupportActionBar().getThemedContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with the action bar's themed context so the Done view takes the action bar
		// styling.
		mAbDone = li.inflate(R.layout.actionbar_custom_view_done, null);

		mBottomBarWrapper = (LinearLayout) rootView.findViewById(R.id.ll_bottom_bar_wrapper);

		mDoneLabel = (TextView) mAbDone.findViewById(R.id.actionbar_done_text);
		mDoneLabel.setText(LocalizationManager.getInstance().getString("API_Done"));

		/* Scan mode labels */
		((TextView) rootView.findViewById(R.id.serial_number_title)).setText(LocalizationManager.getInstance().getString("API_MAP_SN"));
		((TextView) rootView.findViewById(R.id.external_scanner_description)).setText(LocalizationManager.getInstance().getString("API_MAP_Extrnal_Scanner_Description"));
		((TextView) rootView.findViewById(R.id.external_scanner_to_camera_description)).setText(LocalizationManager.getInstance().getString("API_MAP_Extrnal_Scanner_Description_Camera"));

		mRedoButton = (ImageButton) rootView.findViewById(R.id.redo_button);
		mUndoButton = (ImageButton) rootView.findViewById(R.id.undo_button);

		((TextView) rootView.findViewById(R.id.no_communication_label)).setText(LocalizationManager.getInstance().getString("API_Mapper_No_Communication_Banner_Text__MAX_100"));
		mNoCommunicationWrapper = (LinearLayout) rootView.findViewById(R.id.no_communication_wrapper);

		mNoCommunicationWrapper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MaterialDialog.Builder(getContext())
						.title(LocalizationManager.getInstance().getString("API_Mapper_No_Communication_Title"))
						.titleColor(Color.BLACK)
						.content(LocalizationManager.getInstance().getString("API_Mapper_No_Communication_Body"))
						.contentColor(Color.BLACK)
						.positiveText(LocalizationManager.getInstance().getString("API_OK"))
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
							}
						})
						.show();
				Bundle bundleParams = new Bundle();
				mFirebaseAnalytics.logEvent("Offline_Bar_Pressed", bundleParams);
			}
		});

		// The day background is used only when both high contrast and satellite view are off.
		if (!mIsInHighContrastMode && !mIsInSatelliteViewMode)
			mBottomBarWrapper.setBackgroundResource(R.drawable.shape_bottom_settings_day);
		else
			mBottomBarWrapper.setBackgroundResource(R.drawable.shape_bottom_settings_night);


		//Setting UI toolbar colors
		mUndoButton.setColorFilter(mIsInHighContrastMode ? UNDO_REDO_NIGHT_DISABLE : UNDO_REDO_DAY_DISABLE);
		mRedoButton.setColorFilter(mIsInHighContrastMode ? UNDO_REDO_NIGHT_DISABLE : UNDO_REDO_DAY_DISABLE);

		// The loading dialog is shown before loadMap builds the layout.
		setLoadingDialogVisibility(true);

		mRedoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled before the undo/redo check, so even a rejected tap locks
				// it for 500 ms and rapid taps cannot queue several redo operations.
				mRedoButton.setEnabled(false);
				Timer buttonTimer = new Timer();
				buttonTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						// TimerTask runs on the Timer's background thread, so re-enabling goes
						// through runOnUiThread. The activity check skips it once the fragment is
						// detached.
						if (getActivity() != null) {
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									mRedoButton.setEnabled(true);
								}
							});
						}
					}
				}, 500);
				if(isUndoRedoImpossible()) {
					return;
				}
				D.m("Clicking redo");
				MapManager.getInstance().makeReactOperation("redo", new WritableNativeArray());
			}
		});
		mUndoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same 500 ms lock as redo, applied before the impossibility check.
				mUndoButton.setEnabled(false);
				Timer buttonTimer = new Timer();
				buttonTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						if (getActivity() != null) {
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									mUndoButton.setEnabled(true);
								}
							});
						}
					}
				}, 500);
				if(isUndoRedoImpossible()) {
					return;
				}

				MapManager.getInstance().makeReactOperation("undo", new WritableNativeArray());
				D.m("Clicking undo");
				// The legend is refreshed after the undo request is sent.
				updateLegend();
			}
		});

		mAbDone.findViewById(R.id.actionbar_done)
				.setOnClickListener(new View.OnClickListener() {
					@Override //Handle Done click (by the icon and the title)
					public void onClick(View v) {
						// Checked first: with exactly one dual serial assigned, Done shows the
						// unassigned-dual dialog instead of leaving any mode. The other branches
						// then exit the first active mode in this order: visibility, module
						// properties, scan.
						if (mIsInDualMode && dualOptimizerModel.getDualSerialsList().size() == 1) {
							//We should not allow to exit Edit Mode If the user assigned only one Dual to a panel
							showUnassignedDualDialog(true);
						} else if (mInEditVisibilityMode) { //Show/Hide mode : exit
							exitEditMode();
						} else if (mInEditModuleGroupMode) { //Module Properties Mode (class) : exit
							hideModuleGroupProperties();
							// The double-tap highlight is cleared on the current view before the
							// current view is reset to null with type -1.
							View currentView = MapManager.getInstance().getCurrentView();
							mMap.setItemDoubleTapped(currentView, MapManager.getInstance().getCurrentViewType(), false);
							MapManager.getInstance().setCurrentView(null, -1, getContext());
						} else { //Scan mode : exit
							exitScanMode();
						}

					}
				});
		loadSatelliteImageFromStorage();

		mbtnFit.setOnClickListener(onScaleToFitClickListener);

		// Counters are reset before loadMap so the new layout is counted from zero.
		MapManager.getInstance().initCounters();
		loadMap();


		mScanningDirectionMap = loadScanningDirectionMap();

		// A missing map or a missing entry for this site falls back to setScanningDirectionMap().
		// Otherwise the stored direction replaces the horizontal default.
		if (mScanningDirectionMap == null || mScanningDirectionMap.get(getSiteId()) == null) {
			setScanningDirectionMap();
		} else if(!TextUtils.isEmpty(getSiteId())){
			Boolean horizontalDirection = mScanningDirectionMap.get(getSiteId());
			if (horizontalDirection != null) {
				mIsHorizontalScanning = horizontalDirection;
			}
		}



		setScreenContrastMode();
		return rootView;
	}

	public boolean showBundleTooltip() {
		boolean tooltipShown = false;
		// The tooltip flag is set whether or not the alert was shown, so it is attempted once. The
		// return value tells whether it actually appeared.
		if (!tooltipConditions.isShowSwitchBundleTooltip()){
			tooltipShown = showTooltipAlert(bundleToolbarView, LocalizationManager.getInstance().getString("API_Tooltip_Scan_Switch_Assignment"), "show_tooltip_switch_bundle");
			tooltipConditions.setShowSwitchBundleTooltip(true);
		}
		return tooltipShown;
	}

	public void showScanDirectionTooltip() {
		if (!tooltipConditions.isShowScanDirection()) {
			showTooltipAlert(scanDirectionToolbarView, LocalizationManager.getInstance().getString("API_Map_Tutorial_Scanning_Direction"), "show_tooltip_scan_direction");
			tooltipConditions.setShowScanDirection(true);
		}
	}

	public void resetFlashMode() {
		// The options menu is rebuilt only when the flash state really changes.
		if(mIsFlashOn){
			mIsFlashOn = false;
			getActivity().supportInvalidateOptionsMenu();
		}
	}

	public boolean isFlashOn() {
		return mIsFlashOn;
	}

	/**
	 * Rebuilds both groupings from the serials currently on the map. Quad is tested before dual,
	 * so a serial matching both prefixes is grouped as quad. Quad and dual groups are kept even
	 * with one module, while a plain serial counts as a bundle only when two or more modules share
	 * it.
	 */
	private void trackMultipleInputAndBundleModules() {
		multipleInputTrackingMap.clear();
		HashMap<String, List<ModuleView>> bundleesMap = new HashMap<>();
		String quadPrefix = getQuadOptimizerPrefix();
		String dualPrefix = getDualOptimizerPrefix();
		D.m("setDualSerialPrefix: " + dualPrefix);
		MapManager.getInstance().setDualSerialPrefix(dualPrefix);
		MapManager.getInstance().setQuadSerialPrefix(quadPrefix);
		for (int index = 0; index < mMap.getChildCount(); index++) {
			View currentItem = mMap.getChildAt(index);
			if (!(currentItem instanceof PanelGroupLayout)) {
				continue;
			}
			for (int i = 0; i < ((PanelGroupLayout) currentItem).getChildCount(); i++) {
				ModuleView moduleView = (ModuleView) ((PanelGroupLayout) currentItem).getChildAt(i);
				if (moduleView.hasSerialNumberSet() && !TextUtils.isEmpty(moduleView.getSerialNumber())) {
					if (moduleView.getSerialNumber().startsWith(quadPrefix)) {
						moduleView.setQuad(true);
						String quadSerial = moduleView.getSerialNumber();
						List<ModuleView> mMultipleInputGroup = new ArrayList<>();
						if (multipleInputTrackingMap.get(quadSerial) != null) {
							mMultipleInputGroup = multipleInputTrackingMap.get(quadSerial);
						}
						mMultipleInputGroup.add(moduleView);
						multipleInputTrackingMap.put(quadSerial, mMultipleInputGroup);
					} else if (moduleView.getSerialNumber().startsWith(dualPrefix)) {
						moduleView.setDual(true);
						String dualSerial = moduleView.getSerialNumber();
						List<ModuleView> mMultipleInputGroup = new ArrayList<>();
						if (multipleInputTrackingMap.get(dualSerial) != null) {
							mMultipleInputGroup = multipleInputTrackingMap.get(dualSerial);
						}
						mMultipleInputGroup.add(moduleView);
						multipleInputTrackingMap.put(dualSerial, mMultipleInputGroup);
					} else {
						List<ModuleView> moduleViews = new ArrayList<>();
						if (bundleesMap.get(moduleView.getSerialNumber()) != null)
							moduleViews = bundleesMap.get(moduleView.getSerialNumber());
						moduleViews.add(moduleView);
						bundleesMap.put(moduleView.getSerialNumber(), moduleViews);
					}
				}
			}
		}

		// Keeps only serials shared by more than one module; a serial on a single module is not a
		// bundle.
		bundleModuleMap.clear();
		Set<String> keys = bundleesMap.keySet();
		for (String key : keys) {
			List<ModuleView> moduleViews = bundleesMap.get(key);
			if (moduleViews.size() > 1) {
				bundleModuleMap.put(key, moduleViews);
			}
		}
	}

	/**
	 * The last QUAD_OPTIMIZER entry wins, and only the first prefix in its list is used.
	 */
	private String getQuadOptimizerPrefix() {
		String quadOptimizerPrefix = "";
		for (SNEquipment snEquipment : mSNPrefixes) {
			if (snEquipment.getType().equalsIgnoreCase("QUAD_OPTIMIZER")) {
				if (snEquipment.getPrefixes() != null && snEquipment.getPrefixes().size() > 0) {
					quadOptimizerPrefix = (String) snEquipment.getPrefixes().get(0);
				}
			}
		}
		return quadOptimizerPrefix;
	}

	/**
	 * The last DUAL_OPTIMIZER entry wins, and only the first prefix in its list is used.
	 */
	private String getDualOptimizerPrefix() {
		String dualOptimizerPrefix = "";
		for (SNEquipment snEquipment : mSNPrefixes) {
			if (snEquipment.getType().equalsIgnoreCase("DUAL_OPTIMIZER")) {
				if (snEquipment.getPrefixes() != null && snEquipment.getPrefixes().size() > 0) {
					dualOptimizerPrefix = (String) snEquipment.getPrefixes().get(0);
				}
			}
		}
		return dualOptimizerPrefix;
	}

	private void loadMap() {
		// Offsets and the incomplete count are zeroed before prepareMap so values from a
		// previously opened site do not carry over.
		MapManager.getInstance().setIncompleteSEOptimizerCount(0);
		MapManager.getInstance().setTotalXOffset(0);
		MapManager.getInstance().setTotalYOffset(0);

		prepareMap();
		updateLegend();
		// Callbacks are attached after the map and legend are prepared.
		mMap.setMapCallbacks(this);
		mMap.setGestureCallbacks(this);
	}

	private void loadSiteChangesMap() {

		SharedPreferences prefs = getActivity().getSharedPreferences("sp_site_changes", Context.MODE_PRIVATE);
		String sitesChangesString = prefs.getString("sites_local_changes_map", "");
		Gson gson = new Gson();
		// With nothing stored the existing mSitesChangesMap is left as it is.
		if (!TextUtils.isEmpty(sitesChangesString))
			mSitesChangesMap = gson.fromJson( sitesChangesString,new TypeToken<HashMap<String, Boolean>>(){}.getType());
	}

	/**
	 * Returns null when detached, when nothing is stored, or when the stored JSON cannot be
	 * parsed. A parse failure is reported to Crashlytics and the raw string is logged locally.
	 */
	private HashMap<String, Boolean> loadScanningDirectionMap() {
		if(getActivity()!=null) {
			SharedPreferences prefs = getActivity().getSharedPreferences("sp_scanning_direction", Context.MODE_PRIVATE);
			String mScanningDirectionMapString = prefs.getString("scanning_direction", "");
			Gson gson = new Gson();
			try {
				if (!TextUtils.isEmpty(mScanningDirectionMapString)) {
					return gson.fromJson(mScanningDirectionMapString, new TypeToken<HashMap<String, Boolean>>() {
					}.getType());
				}
			} catch (Exception e) {
				String msg = "In loadScanningDirectionMap. Could NOT parse scanning direction map with GSON. Reason: "+ e.getMessage();
				D.m(msg);
				FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
				D.m("ScanningMap:\n"+mScanningDirectionMapString);
			}
		}
		return null;
	}

	public void setShouldSaveWhenMapLoads(boolean saveWhenMapLoads) {
		mSaveWhenMapLoads = saveWhenMapLoads;
	}


	/**
	 * Order matters: the mode flag is cleared and the layout saved before the menu is invalidated,
	 * so the rebuilt menu reflects the non-edit state.
	 */
	private void exitEditMode (){
		mInEditVisibilityMode = false;
		mFabAdd.showMenuButton(true);
		mMap.setModuleInteractionEnabled(false);
		if (mUndoButton != null && mRedoButton != null){
			mUndoButton.setVisibility(View.VISIBLE);
			mRedoButton.setVisibility(View.VISIBLE);
		}

		toggleVisibilityModes();
		MapManager.getInstance().saveLayout(getActivity().getApplicationContext(), MapManager.getInstance().getCurrentlyOpenMap().getLayout());

		getActivity().supportInvalidateOptionsMenu();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		EventBus.getDefault().register(this);
		SolarSite solarSite = MapManager.getInstance().getCurrentlyOpenSite();
		if (solarSite != null) {
			ThirdPartyComponentsManager.getInstance().loadSerialNumberPrefixes(getActivity(), solarSite.getFieldType());
		} else {
			showReloadSiteDialog(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"));

			Exception e = new Exception("In OnActivityCreated.\nSolarSite is null");
			StackTraceElement[] traceElements = e.getStackTrace();
			// The array is one longer so a synthetic frame can sit at index 0, ahead of the real
			// frames copied from index 1, giving the Crashlytics report a fixed top frame for this
			// case.
			StackTraceElement[] newTraceElements = new StackTraceElement[traceElements.length + 1];
			//New element will be added to the stack trace:
			String fileName = "MapFragment.java";
			String methodName = "OnActivityCreated";
			String className = "MapFragment";
			int line = 0;
			StackTraceElement additionalElement =
					new StackTraceElement(className, methodName, fileName, line);
			newTraceElements[0] = additionalElement;
			System.arraycopy(traceElements, 0, newTraceElements, 1, traceElements.length);
			//Apply the modified stack trace:
			e.setStackTrace(newTraceElements);
			FirebaseCrashlytics.getInstance().recordException(e);

			RatingAppHandler.get().setErrorDuringSession(true);

			D.m("onActivityCreated - " + e.getMessage());
		}
	}

	private void showReloadSiteDialog(String message) {
		// Not cancelable, so the only way out is OK, which leaves the screen through
		// onBackPressed.
		MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getContext())
				.cancelable(false)
				.content(message)
				.contentColor(Color.BLACK)
				.positiveText(LocalizationManager.getInstance().getString("API_OK"))
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						getActivity().onBackPressed();
					}
				});
		dialogBuilder.show();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_map, menu);
		Handler handler = new Handler();
		// Posted so the lookups run after the inflated menu is attached to the action bar; until
		// then these ids may not resolve. The views found here anchor the scan tooltips.
		handler.post(new Runnable() {
			@Override
			public void run() {
				scanToolbarView = getActivity().findViewById(R.id.menu_scan);
				bundleToolbarView = getActivity().findViewById(R.id.menu_scan_bundle_mode);
				scanDirectionToolbarView = getActivity().findViewById(R.id.menu_scan_direction);

			}
		});
		super.onCreateOptionsMenu(menu, menuInflater);
	}

}
