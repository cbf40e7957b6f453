/*
 * Runs a map screen that pairs a map fragment with a collapsible barcode scanner panel, and checks
 * each scanned serial number before handing it to the map fragment. onCreate adds the map
 * fragment, or finds it again after recreation and restores the open site and map from ids saved
 * in onSaveInstanceState, then wires a scan callback into a new BarcodeScanningFragment. startScan
 * expands the scanner panel, swaps in the scanner fragment and, once the animation ends, decides
 * whether to suspend scanning or show the scan tutorial or a tooltip. Scan results are signalled
 * with sounds from a SoundPool that is built on demand, plays one sound and is released a second
 * later. Selection, scan bundle, open site, open map and last serial live in the shared MapManager
 * instance that every part reads.
 */
package com.garveria.evnelio.mapper.ui.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.Map;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.map.PhysicalLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.IMapViewItem;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnCompleteListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * Hosts the map and the barcode scanner in one screen. The map fragment goes in container_map, and
 * the scanner or quad optimizer fragment goes in container_scan. Most callbacks null-check
 * mMapFragment because a restored map fragment may not be found after recreation.
 */
public class MapActivity extends AppCompatActivity implements MapFragment.onAdvancedScan,
		MapFragment.IScanCallbacks {

	/**
	 * Screen name reported to the analytics tracker on each onResume.
	 */
	private final static String ACTIVITY_NAME = "Map";

	/**
	 * Holds whichever fragment startScan or startMultipleInputView puts in it: the scanner or the
	 * quad optimizer.
	 */
	private FrameLayout mContainerScan;
	private FrameLayout mContainerMap;
	/**
	 * Panel whose height startScan animates from 0 to 180dp and stopScan collapses; it wraps the
	 * scanner container.
	 */
	private FrameLayout mContainerScanWrapper;
	/**
	 * May be null after recreation when findFragmentById finds no fragment, so callbacks test it
	 * before use.
	 */
	private MapFragment mMapFragment;
	public Tracker mTracker;

	/**
	 * Built fresh in every onCreate and only attached when startScan replaces the scan container's
	 * content with it.
	 */
	private BarcodeScanningFragment mBarcodeFragment;

	/**
	 * Set by startScan; cleared by stopScan and by the advanced branch of startMultipleInputView.
	 */
	private boolean mIsInScanMode = false;

	/**
	 * Blocks a second advanced optimizer from being created until finishAdvancedScan clears it.
	 */
	private boolean mIsInQuadMode = false;

	public Vibrator mVibrator;

	private AudioManager mAudioManager;
	private SoundPool mSoundPool;
	/**
	 * Set by the load listener once any sample finishes loading; the play methods only play when
	 * it is true.
	 */
	private boolean mSoundLoaded = false;
	/**
	 * -1 means no sample id has been assigned yet; prepareSounds replaces it with the id returned
	 * by SoundPool.load.
	 */
	private int mScanSucceededSoundId = -1;
	private int mScanErrorSoundId = -1;
	/**
	 * Pending-play flags: set when a sound is requested before the pool exists, consumed by the
	 * load listener when that sound's sample finishes loading.
	 */
	private boolean mPlayScannedOnSoundLoaded = false;
	private boolean mPlayErrorOnSoundLoaded = false;

	public static final String PARAM_MAP = "com.garveria.evnelio.mapper.ui.MapActivity.param_map";

	/**
	 * Keys in this activity's private SharedPreferences recording that the map and scan tutorials
	 * have already been shown.
	 */
	public static final String TUTORIAL_MAP = "Tutorial-Map";
	public static final String TUTORIAL_SCAN = "Tutorial-Scan";

    private boolean showTutorial;

    /**
     * Null until startMultipleInputView creates it; the optimizer callbacks below do nothing, or
     * return defaults, while it is null.
     */
    private QuadOptimizerFragment mQuadOptimizerFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		mTracker = TrackerManager.getInstance().getDefaultTracker();

        initToolbar();
		// Clears the last scanned serial kept in MapManager, so the value from an earlier visit is
		// not reused on this screen.
		MapManager.getInstance().setLastSerial("");

        if (MapManager.getInstance().getCurrentlyOpenSite() != null) {
			getSupportActionBar().setTitle(MapManager.getInstance().getCurrentlyOpenSite().getName());
		}


		mContainerMap = (FrameLayout) findViewById(R.id.container_map);
		mContainerScan = (FrameLayout) findViewById(R.id.container_scan);
		mContainerScanWrapper = (FrameLayout) findViewById(R.id.container_scan_wrapper);

		// The result is set to OK up front, so the caller sees OK however this screen is closed,
		// unless it is changed later.
		setResult(Activity.RESULT_OK);

		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// On a fresh start the map fragment is added here. On recreation the restored fragment is
		// found again, and the open site and map are looked up from the ids stored in
		// onSaveInstanceState.
		if (savedInstanceState == null) {
			mMapFragment = MapFragment.newInstance();
			getSupportFragmentManager().beginTransaction().add(mContainerMap.getId(), mMapFragment)
					.commitAllowingStateLoss();
		} else {
			mMapFragment = (MapFragment) getSupportFragmentManager()
					.findFragmentById(mContainerMap.getId());
			// getLong returns 0 when the key is absent; the string id is preferred and the
			// internal id is used only when the string id is empty.
			String siteId = savedInstanceState.getString("opened_site_id");
			long internalSiteId = savedInstanceState.getLong("opened_site_internal_id");
			Map map;
			SolarSite site;
			if (!TextUtils.isEmpty(siteId)) {
				map = MapManager.getInstance().getMapBySiteId(MapActivity.this, siteId);
				site = MapManager.getInstance().getSiteBySiteId(MapActivity.this, siteId);
			} else {
				map = MapManager.getInstance().getMapBySiteInternalId(MapActivity.this, internalSiteId);
				site = MapManager.getInstance().getSiteBySiteInternalId(MapActivity.this, internalSiteId);
			}

			// Restoration happens only when a map is found; without one, MapManager keeps whatever
			// it already holds.
			if (map != null) {
				MapManager.getInstance().setCurrentlyOpenSite(site);
				// A map with no layout gets a new PhysicalLayout tied to its id and saved before
				// use, so the map fragment has a layout to place items in.
				if(map.getLayout() == null) {
					PhysicalLayout layout = new PhysicalLayout();
					layout.setMapId(map.getId());
					layout.save(this);
					map.setLayout(layout);
				}

				MapManager.getInstance().setCurrentlyOpenMap(map);
                MapManager.getInstance().getCurrentlyOpenMap().setLayout(map.getLayout());
                MapManager.getInstance().getCurrentlyOpenMap().setBaseLayout(map.getBaseLayout());
				MapManager.getInstance().setCurrentlyOpenSite(site);
			}
		}

        // The SAVE_ON_MAP_LOAD extra applies only on a fresh start and defaults to false; a
        // recreated fragment keeps its own state.
        if (getIntent() != null && savedInstanceState == null && mMapFragment != null) {
            mMapFragment.setShouldSaveWhenMapLoads(getIntent().getBooleanExtra(
                    "SAVE_ON_MAP_LOAD", false));
        }

		// Toasts and tutorial texts below are looked up by key in LocalizationManager, so the
		// locale is reloaded if it has not been loaded yet.
		LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(this.getApplicationContext());

		mBarcodeFragment = new BarcodeScanningFragment();
		mBarcodeFragment.setScanCallback(new BarcodeScanningFragment.IScanCallback() {

			@Override
			public boolean isFlashOn() {
				// Without a map fragment the flash is reported as off.
				return mMapFragment != null ? mMapFragment.isFlashOn() : false;
			}

			@Override
			public void onScannerStopped() {
				if (mMapFragment != null) mMapFragment.resetFlashMode();
			}

			@Override
			public void onCameraFlipped(int newCameraId) {
				if (mMapFragment != null) {
					mMapFragment.setCameraFacingMode(newCameraId);
					// Rebuilds the options menu so its camera items match the new facing mode.
					supportInvalidateOptionsMenu();
				}
			}

			@Override
			public void onCameraPermissionsAccepted() {
				// Called once the camera permission is granted; it reruns the whole startScan
				// flow, which can now show the scan tutorial instead of the permission message.
				startScan(true);
			}

			@Override
			public void onBarcodeScanned(String formattedSerialNumber) {
                // Scans are ignored entirely while the scanner is suspended or there is no map
                // fragment.
                if (mMapFragment != null && !mBarcodeFragment.isSuspended()) {


                    // only scan when selection is made
                    if (MapManager.getInstance().getCurrentSelectedView() == null && (MapManager
                            .getInstance().getScanBundle() == null
                            || (MapManager.getInstance().getScanBundle() != null
                            && MapManager.getInstance().getScanBundle().getModule1() == null))) {
                        // With nothing selected and no bundle first module, the scan is dropped
                        // without a toast or sound.
                        return;
                    }

                    //check for prefixes
                    formattedSerialNumber = MapManager.getInstance().formatSerialNumber(
                            formattedSerialNumber);

                    // The guard above means one of the two branches below always replaces this
                    // starting value.
                    int itemViewType = 3;

                    // A selected map item decides the expected type first; only without one does
                    // the scan bundle's first module decide it.
                    if (MapManager.getInstance().getCurrentSelectedView() != null) {
                        itemViewType = ((IMapViewItem) MapManager.getInstance().getCurrentSelectedView())
                                .getViewType();
                    } else if (MapManager.getInstance().getScanBundle() != null
                            && MapManager.getInstance().getScanBundle().getModule1() != null) {
                        itemViewType = MapManager.getInstance().getScanBundle().getModule1()
                                .getViewType();
                    }

                    // A serial fails if its prefix does not fit the site's field type, the item
                    // type and the fragment's prefix list, or if its format is invalid; either way
                    // the user gets a toast naming the expected type plus the error sound, and
                    // nothing is sent to the map.
                    if (!MapManager.getInstance().isPrefixValid(formattedSerialNumber,
                            MapManager.getInstance().getCurrentlyOpenSite().getFieldType(),
                            itemViewType,
                            mMapFragment.getSNPrefixes())
                            || !MapManager.getInstance().isSerialNumberValid(formattedSerialNumber)) {

                        String typeString = MapUtils.getLocalizedViewType(itemViewType);
                        Toast.makeText(MapActivity.this, LocalizationManager.getInstance().getString(
                                "API_MAP_SN_Prefix_Invalid", typeString), Toast.LENGTH_LONG).show();

                        MapActivity.this.playErrorSound();
                        return;
                    }

                    // if already scanned
                    if (MapManager.getInstance().isSerialNumberUsed(formattedSerialNumber)) {

						// Rescanning a serial already in use goes to the duplicate alert instead
						// of the map fragment.
						alertAlreadyScannedSerial(formattedSerialNumber);

					} else {
						// if not, perform normal flow.
						onBarcodeScan(formattedSerialNumber);
					}
				}
			}
		});
	}


    /*
     * Sets up the toolbar and ellipsizes its title in the middle.
     */
	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		TextView title = null;

		setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        // The first TextView child of the toolbar is taken as the title; middle ellipsizing keeps
        // both ends of a long site name visible.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if(toolbar.getChildAt(i) instanceof TextView){
                title = (TextView) toolbar.getChildAt(i);
                break;
            }
        }

        if (title != null) {
            title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
	}

	public boolean isCameraSuspended() {
		// False when no scanner fragment exists.
		return mBarcodeFragment != null && mBarcodeFragment.isSuspended();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		mTracker.setScreenName(ACTIVITY_NAME);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

    /**
     * Shows the map tutorial once. The flag is written before the tips appear, so a tutorial that
     * is interrupted is not offered again.
     */
    public void showTutorial() {
        SharedPreferences sharedPrefs = getPreferences(Context.MODE_PRIVATE);
        if (sharedPrefs.getBoolean(TUTORIAL_MAP, false)) {
            // tutorial doesn't show again
            return;
        }

        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(TUTORIAL_MAP, true);
        editor.commit();

        // The map view is disabled for the length of the tutorial and re-enabled in the queue's
        // completion listener.
        findViewById(R.id.field_map).setDrawingCacheEnabled(true);
        findViewById(R.id.field_map).setEnabled(false);
        findViewById(R.id.field_map).setClickable(false);

        View centerView = findViewById(R.id.field_mapCenter);
        View fitView = findViewById(R.id.menu_bar_fit);
        View undoRedoView = findViewById(R.id.menu_undo_redo_wrapper);
        View editView = findViewById(R.id.menu_edit);
        View legendView = findViewById(R.id.legend_wrapper);
        View contrastView = findViewById(R.id.menu_bar_high_contrast);

        View fabFillView = findViewById(R.id.fab__menu_map_addplaceholder);
        View scanView = findViewById(R.id.menu_scan);
        View publishView = findViewById(R.id.menu_publish);

        // Each tip's text is a localization key resolved when its view inflates; the anchor string
        // selects the text layout and the boolean selects a rounded focus shape.
        FancyShowCaseView fillSNTips = createFancyShowCaseView(fabFillView,
                "API_MAP_Tutorial_Add", false, "bottom");
        FancyShowCaseView mapTip = createFancyShowCaseView(centerView,
                "API_MAP_Tutorial_Map", true, "");
        FancyShowCaseView scanTip = createFancyShowCaseView(scanView,
                "API_MAP_Tutorial_Scan", false, "top");
        FancyShowCaseView editTip = createFancyShowCaseView(editView,
                "API_MAP_Tutorial_Edit", false, "top");
        FancyShowCaseView publishTip = createFancyShowCaseView(publishView,
                "API_MAP_Tutorial_Publish", false, "top");
        FancyShowCaseView legendTip = createFancyShowCaseView(legendView,
                "API_MAP_Tutorial_Legend", true, "top");
        FancyShowCaseView undoTip = createFancyShowCaseView(undoRedoView,
                "API_MAP_Tutorial_Undo_Redo", true, "bottom");
        FancyShowCaseView fitTip = createFancyShowCaseView(fitView,
                "API_MAP_Tutorial_Scale", false, "bottom");
        FancyShowCaseView contrastTip = createFancyShowCaseView(contrastView,
                "API_Mapper_Background_Options", false, "bottom");

        // Tips are shown in the order they are added to the queue.
        FancyShowCaseQueue queue = new FancyShowCaseQueue()
				.add(fillSNTips)
				.add(mapTip)
				.add(scanTip)
				.add(editTip)
				.add(publishTip)
				.add(legendTip)
				.add(undoTip)
				.add(fitTip)
				.add(contrastTip);
		queue.setCompleteListener(new OnCompleteListener() {
			@Override
			public void onComplete() {
				findViewById(R.id.field_map).setActivated(true);
				findViewById(R.id.field_map).setEnabled(true);
				findViewById(R.id.field_map).setClickable(true);
				findViewById(R.id.field_map).setDrawingCacheEnabled(false);

				// Once the tutorial ends, the incomplete-data dialog appears if any optimizer is
				// still missing data.
				if (MapManager.getInstance().getIncompleteSEOptimizerCount() > 0) {
                    mMapFragment.showSEModulesIncompleteDataDialog(false);
                }
			}
		});

		queue.show();
	}

	/**
	 * Builds one tutorial tip that highlights focusedView and closes on touch. An anchor of
	 * "bottom" or "top" selects the matching text layout, and any other value, such as "", selects
	 * the centered layout.
	 */
	private FancyShowCaseView createFancyShowCaseView(View focusedView, final String title,
                                                      boolean rounded, final String anchor) {
		Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
		Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);

		int layout;
		switch (anchor) {
			case "bottom":
				layout = R.layout.tutorial_layout_text_bottom;
				break;
			case "top":
				layout = R.layout.tutorial_layout_text_top;
				break;
			default:
				layout = R.layout.tutorial_layout_text_center;
		}

		final FancyShowCaseView.Builder builder = new FancyShowCaseView.Builder(this)
				.enterAnimation(enterAnimation)
				.exitAnimation(exitAnimation)
				.closeOnTouch(true)
				.focusOn(focusedView);

		builder.customView(layout, new OnViewInflateListener() {
			@Override
			public void onViewInflated(View view) {
				TextView titleText = (TextView) view.findViewById(R.id.title);
				titleText.setText(LocalizationManager.getInstance().getString(title));
			}
		});

		if (rounded) {
			// Rounded tips frame the focused view with a rounded rectangle of radius 5 instead of
			// the library's default focus shape.
			builder.focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius(5);
		}

		final FancyShowCaseView fancyShowCaseView = builder.build();

		// During the fade-out the tip is disabled so it takes no more input, and it removes itself
		// from the screen when the fade-out ends.
		exitAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				fancyShowCaseView.setEnabled(false);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				fancyShowCaseView.removeView();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		return fancyShowCaseView;
	}

	/**
	 * A serial that matches the selected item's own serial, ignoring case, counts as a harmless
	 * rescan and plays the success sound; any other duplicate plays the error sound. The toast is
	 * shown in both cases.
	 */
	public void alertAlreadyScannedSerial(String formattedSerialNumber) {

		IMapViewItem selectedItem = (IMapViewItem)MapManager.getInstance().getCurrentSelectedView();
		if (selectedItem != null && !TextUtils.isEmpty(selectedItem.getSerialNumber())
				&& formattedSerialNumber.equalsIgnoreCase(selectedItem.getSerialNumber())) {
			playScannedSound();
		} else {
			playErrorSound();
		}
		Toast.makeText(getApplicationContext(),
				LocalizationManager.getInstance().getString("API_MAP_SN_Already_Scanned",
				formattedSerialNumber), Toast.LENGTH_LONG).show();
	}

	/**
	 * Unlike showTutorial, this does not read the flag itself; startScan checks TUTORIAL_SCAN
	 * before calling it. Scanning is suspended while the tips are shown.
	 */
	protected void showScanTutorial() {
		SharedPreferences sharedPrefs = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putBoolean(TUTORIAL_SCAN, true);
		editor.commit();

		findViewById(R.id.field_map).setDrawingCacheEnabled(true);
		findViewById(R.id.field_map).setActivated(false);
		findViewById(R.id.field_map).setEnabled(false);
		findViewById(R.id.field_map).setClickable(false);
		suspendScan("");

		View flashView = findViewById(R.id.menu_flash);
		View bundleModeView = findViewById(R.id.menu_scan_bundle_mode);
		View multiInputView = findViewById(R.id.menu_scan_input);

		View scanView = findViewById(R.id.container_scan_wrapper);
		View snView = findViewById(R.id.sn_wrapper);
		View doneView = findViewById(R.id.actionbar_done);
		View scanChangeModeView = findViewById(R.id.scan_change_mode);
		View scanDirectionView = findViewById(R.id.menu_scan_direction);

		FancyShowCaseView scanTips = createFancyShowCaseView(scanView,
				"API_MAP_Tutorial_ScanArea", true, "");
		FancyShowCaseView scanChangeModeTips = createFancyShowCaseView(scanChangeModeView,
				"API_MAP_Tutorial_Camera_Facing_Mode__MAX_100", false, "");
		FancyShowCaseView snNumberTips = createFancyShowCaseView(snView,
				"API_MAP_Tutorial_Serial", true, "");

		// The flash and bundle-mode menu items may not exist, so their tips are built only when
		// the view is found and are skipped in the queue otherwise.
		FancyShowCaseView flashlightTips = null;
		if (flashView != null) {
			flashlightTips = createFancyShowCaseView(flashView,
					"API_MAP_Tutorial_Flashlight__MAX_100", false, "top");
		}

		FancyShowCaseView bundleTips = null;
		if (bundleModeView != null) {
			bundleTips = createFancyShowCaseView(bundleModeView,
					"API_MAP_Tutorial_Bundle", false, "top");
		}

		FancyShowCaseView multiInputTips = createFancyShowCaseView(multiInputView,
				"API_MAP_Tutorial_Input", false, "top");
		FancyShowCaseView doneTips = createFancyShowCaseView(doneView,
				"API_MAP_Tutorial_ScanDone", true, "top");

		FancyShowCaseView scanDirectionTips = createFancyShowCaseView(scanDirectionView,
                "API_Map_Tutorial_Scanning_Direction", true, "top");

		// Resulting order: scan area, camera facing mode, serial field, scan direction, then flash
		// and bundle tips if present, then input mode and done.
		FancyShowCaseQueue queue = new FancyShowCaseQueue()
				.add(scanTips)
				.add(scanChangeModeTips)
				.add(snNumberTips);

        queue.add(scanDirectionTips);

		if (flashlightTips != null) {
			queue.add(flashlightTips);
		}

		if (bundleTips != null) {
			queue.add(bundleTips)
					.add(multiInputTips)
					.add(doneTips);
		} else {
			queue.add(multiInputTips)
					.add(doneTips);
		}

		queue.show();

		queue.setCompleteListener(new OnCompleteListener() {
			@Override
			public void onComplete() {
				findViewById(R.id.field_map).setActivated(true);
				findViewById(R.id.field_map).setEnabled(true);
				findViewById(R.id.field_map).setClickable(true);
				findViewById(R.id.field_map).setDrawingCacheEnabled(false);
				// Scanning resumes only under the same rule startScan uses for suspension: outside
				// bundle mode, or in bundle mode once the bundle has a second module.
				if (!getIsInBundleMode() || (MapManager.getInstance().getScanBundle() != null
						&& MapManager.getInstance().getScanBundle().getModule2() != null)) {
					resumeScan();
				}

			}
		});
	}

    /**
     * Creates the pool, with a builder on API 21 and above and the legacy constructor below it,
     * both allowing 10 streams, then starts loading both sounds. Loading is asynchronous, so any
     * requested play happens from the load listener.
     */
    private void prepareSounds() {
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			mSoundPool = new SoundPool.Builder().setMaxStreams(10).build();
		else
			mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				mSoundLoaded = true;

				// Only the sound that was requested while the pool was missing is played, and only
				// when its own sample has finished loading.
				if (sampleId == mScanSucceededSoundId && mPlayScannedOnSoundLoaded) {
					mPlayScannedOnSoundLoaded = false;
					playScannedSound();
				} else if (sampleId == mScanErrorSoundId && mPlayErrorOnSoundLoaded) {
					mPlayErrorOnSoundLoaded = false;
					playErrorSound();
				}
			}
		});

		// Any sample id left from an earlier load is unloaded before the new id replaces it.
		if (mScanSucceededSoundId != -1) {
			mSoundPool.unload(mScanSucceededSoundId);
		}

		mScanSucceededSoundId = mSoundPool.load(this, R.raw.scanned2, 1);

		if (mScanErrorSoundId != -1) {
			mSoundPool.unload(mScanErrorSoundId);
		}

		mScanErrorSoundId = mSoundPool.load(this, R.raw.scan_error, 1);
	}

	/**
	 * Records the serial as the last one scanned in MapManager, then signals success.
	 */
	public void onSuccessfulScan(String serialNumber) {
		MapManager.getInstance().setLastSerial(serialNumber);
		playScannedSound();
	}

	/**
	 * With no pool, the request is marked as pending and the pool is built, and the load listener
	 * plays the sound. With a loaded pool, the sound plays once with a 200 ms vibration, and the
	 * pool is released a second later, so the next call rebuilds it.
	 */
	public void playScannedSound() {
		if(mSoundPool == null) {
			mPlayScannedOnSoundLoaded = true;
			prepareSounds();
			return;
		}
		if (mSoundLoaded) {
			int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			mSoundPool.play(mScanSucceededSoundId, 5, 5, 1, 0, 1f);
			mSoundPool.unload(mScanSucceededSoundId);
			mVibrator.vibrate(200);

			// The Handler is bound to the calling thread's looper, so the release runs on that
			// thread after 1000 ms.
			new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
					if(MapActivity.this.mSoundPool != null) {
						MapActivity.this.mSoundPool.release();
						MapActivity.this.mSoundPool = null;
					}
                }
            }, 1000);
		}
	}

    /**
     * Follows the same pattern as playScannedSound but uses the error sample and a longer
     * vibration.
     */
    public void playErrorSound() {
		if(mSoundPool == null) {
			mPlayErrorOnSoundLoaded = true;
			prepareSounds();
			return;
		}
		if (mSoundLoaded) {
			int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			mSoundPool.play(mScanErrorSoundId, 5, 5, 1, 0, 1f);
			mSoundPool.unload(mScanErrorSoundId);
			// Vibration pattern: no initial delay, then three 500 ms pulses separated by 500 ms
			// pauses, 2.5 s in total; the -1 passed to vibrate means it does not repeat.
			long[] pattern = { 0, 500, 500, 500, 500, 500 };
			mVibrator.vibrate(pattern, -1);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(MapActivity.this.mSoundPool != null) {
						MapActivity.this.mSoundPool.release();
						MapActivity.this.mSoundPool = null;
					}
				}
			}, 1000);
		}
	}

    /**
     * Passes the message to the scanner fragment; mBarcodeFragment exists from onCreate on.
     */
    public void suspendScan(String errorText) {
		mBarcodeFragment.suspendScan(errorText);
	}

	public void resumeScan() {
		mBarcodeFragment.resumeScan();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The string site id and the internal id are both saved so onCreate can look the site up
		// by whichever is available; nothing is saved when no site is open.
		SolarSite openedSite = MapManager.getInstance().getCurrentlyOpenSite();
		if (openedSite != null) {
			outState.putString("opened_site_id", openedSite.getSiteId());
			outState.putLong("opened_site_internal_id", openedSite.getId());
		}
	}


	private void onBarcodeScan(String serialNumber) {
		if (mMapFragment != null) {
			mMapFragment.onBarcodeScanned(serialNumber);
		}
	}

	/**
	 * Hides the soft keyboard when a move or lift happens outside the focused EditText. Web view
	 * inputs are excluded by class name, and the event is always dispatched onward.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View view = getCurrentFocus();

		if (view != null) {
			if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) {
				if (view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
					int scrcoords[] = new int[2];
					view.getLocationOnScreen(scrcoords);
					// Maps the raw screen point into the view's parent coordinates. For example,
					// with the view on screen at x=100, left=20 and right=220, a touch at rawX=400
					// gives x=320, which is past right, so the keyboard is hidden.
					float x = ev.getRawX() + view.getLeft() - scrcoords[0];
					float y = ev.getRawY() + view.getTop() - scrcoords[1];
					if (x < view.getLeft() || x > view.getRight() || y < view.getTop() ||
							y > view.getBottom()) {
						Utils.hideKeyboard(this);
					}
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {

		// The map fragment gets the first chance to consume back; the default back handling runs
		// only when it returns false or there is no fragment.
		if (mMapFragment == null) {
			super.onBackPressed();
		}

		if (mMapFragment != null && !mMapFragment.onBackPressed()) {
			super.onBackPressed();
		}
	}



	@Override
	public boolean turnFlash(Boolean force) {
		return mBarcodeFragment.turnFlash(force);
	}

	/**
	 * hasPermissions is false when the camera permission is missing; it then shows a message
	 * instead of the tutorial.
	 */
	@Override
	public void startScan(final boolean hasPermissions) {
		mIsInScanMode = true;
		// Target panel height is 180dp converted to pixels for this display.
		int mapHeight = (int) Utils.convertDpToPixel(180, this);

		// Height is reset to 0 before the panel is made visible, so the expansion always starts
		// from collapsed.
		mContainerScanWrapper.getLayoutParams().height = 0;
		mContainerScanWrapper.setVisibility(View.VISIBLE);
		Utils.expand(mContainerScanWrapper, mapHeight, 300, new AnimatorListenerAdapter(){
			@Override
			public void onAnimationEnd(Animator animation) {
				// Posted so the camera starts after the expand animation's end callback has
				// returned.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						mBarcodeFragment.startScan();
						// In bundle mode the camera stays suspended until the bundle has a second
						// module.
						if (getIsInBundleMode() && (MapManager.getInstance().getScanBundle() == null
								|| MapManager.getInstance().getScanBundle().getModule2() == null)) {
							suspendScan(LocalizationManager.getInstance().getString("API_MAP_No_Bundle_Selected"));
						}
						if (!getPreferences(Context.MODE_PRIVATE).getBoolean(TUTORIAL_SCAN, false)
								&& hasPermissions) {
							showScanTutorial();
							// Notifies the map view's global layout listeners while the scan
							// tutorial is on screen.
							findViewById(R.id.field_map).getViewTreeObserver().dispatchOnGlobalLayout();
						} else if (!hasPermissions) {
							mBarcodeFragment
									.showNoPermissionsMessage(LocalizationManager.getInstance()
											.getString("API_Mapper_Please_Allow_Camera_Permissions"));
						} else if (mMapFragment != null && !mMapFragment.showBundleTooltip()) {
                            mMapFragment.showScanDirectionTooltip();
                        }
					}
				});
			}
		});
		// The tag lets isBarcodeFragmentVisible find the scanner fragment later.
		getSupportFragmentManager().beginTransaction()
				.replace(mContainerScan.getId(), mBarcodeFragment, "BarcodeFragment").commitAllowingStateLoss();
		// Posted so the menu is rebuilt after the transaction and mIsInScanMode have taken effect.
		mContainerScan.post(new Runnable() {
			@Override
			public void run() {
				supportInvalidateOptionsMenu();
			}
		});
	}

	@Override
	public void stopScan() {
		mIsInScanMode = false;
		if (mBarcodeFragment != null) {
			mBarcodeFragment.stopScan();
			Utils.collapse(mContainerScanWrapper, 300, null);
		}
	}

	@Override
	public boolean isInCameraScanMode() {
		return mIsInScanMode;
	}

	@Override
	public boolean isBarcodeFragmentVisible() {
		return getSupportFragmentManager() != null
			&& getSupportFragmentManager().findFragmentByTag("BarcodeFragment") != null;
	}

	@Override
	public void stopCamera() {
		mBarcodeFragment.stopScan();
	}

	@Override
	public void startCamera() {
		mBarcodeFragment.startScan();
	}

	/**
	 * Replaces the scanner with a quad optimizer in the same container, since the scanner
	 * fragment's id is its container's id. The advanced path runs only when no advanced optimizer
	 * is active and also leaves scan mode. The simple path always builds a new optimizer and
	 * passes isTapped.
	 */
	@Override
	public void startMultipleInputView(String formattedSerial, boolean isAdvanced,
                                       boolean isTapped) {
		if (isAdvanced) {
			if (!mIsInQuadMode) {
				mQuadOptimizerFragment = QuadOptimizerFragment.newInstance(true, formattedSerial,
                        false);
				mIsInQuadMode = true;
				mIsInScanMode = false;
				mBarcodeFragment.stopScan();
				getSupportFragmentManager().beginTransaction()
						.replace(mBarcodeFragment.getId(), mQuadOptimizerFragment, "QuadOptimizerFragment").commit();
				mContainerScan.post(new Runnable() {
					@Override
					public void run() {
						supportInvalidateOptionsMenu();
					}
				});
			}
		} else {
			mBarcodeFragment.stopScan();
			mQuadOptimizerFragment = QuadOptimizerFragment.newInstance(false, formattedSerial,
                    isTapped);

			getSupportFragmentManager().beginTransaction()
					.replace(mBarcodeFragment.getId(), mQuadOptimizerFragment, "QuadOptimizerFragment").commit();
			mContainerScan.post(new Runnable() {
				@Override
				public void run() {
					supportInvalidateOptionsMenu();
				}
			});
		}
	}

	@Override
	public boolean moveNextOptimizer() {
		// With no optimizer this returns true.
		return mQuadOptimizerFragment != null ? mQuadOptimizerFragment.moveNext() : true;
	}

	@Override
	public void finishAdvancedScan() {
		// Clears quad mode so the next advanced input creates a fresh optimizer.
		if (mQuadOptimizerFragment != null) {
			mIsInQuadMode = false;
			mQuadOptimizerFragment.finish();
		}
	}

	@Override
	public void onDualManualMode() {
		if (mQuadOptimizerFragment != null) {
			mQuadOptimizerFragment.setManualMode();
		}
	}

	@Override
	public void onDualAutoMode() {
		if (mQuadOptimizerFragment != null) {
			mQuadOptimizerFragment.setAutoMode();
		}
	}

	@Override
	public boolean isViewVisible() {
		// False when no optimizer has been created.
		if (mQuadOptimizerFragment != null) {
			return mQuadOptimizerFragment.isVisible();
		}
		return false;
	}

	/**
	 * Changes only visibility; the panel keeps the height it had from the last expand or collapse.
	 */
	public void setCameraContainerVisible() {
		mContainerScanWrapper.setVisibility(View.VISIBLE);
	}

	public boolean getIsInBundleMode() {
    	// Reported as false when there is no map fragment.
    	return mMapFragment != null && mMapFragment.getIsInBundleMode();
	}
}
