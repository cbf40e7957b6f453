/*
 * Returns a serial number to the calling activity through the "request_serial" result extra. The
 * serial comes either from a scanned QR or Data Matrix code or from manual entry. A ViewSwitcher
 * flips between the camera page and the manual page. The camera decoder is paused whenever the
 * manual page, the invalid-code dialog or onPause takes over, and resumed when they end. Every
 * exit path ends in onBackPressed. It sets RESULT_OK with the serial when mSerialNumber is
 * non-empty and RESULT_CANCELED otherwise, so mSerialNumber must be set before that call.
 */
package com.evnelio.common.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.barcodescanning.BarcodeDetected;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BottomSheetPageData;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.SerialHelperDialogFragment;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.BottomActionView;
import com.evnelio.common.views.BottomActionViewAdapter;
import com.evnelio.common.views.EnterSerialView;
import com.evnelio.common.zxing.CameraCaptureManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignUpScanSerialActivity extends AppCompatActivity implements BarcodeDetected, View.OnClickListener {

	/**
	 * Compared with the parsed QR product type. On a match, the EVSA pre-scanned flag is set in
	 * QRUtils.
	 */
	private static final String EV_PRODUCT_TYPE = "4";
	private DecoratedBarcodeView barcodeScannerView;
	private CameraCaptureManager capture;
	private BottomActionView mBottomActionView;
	private EnterSerialView mESVSerialNumber;
	private View mScanWrapper;
	private ViewSwitcher mViewSwitcher;

	/**
	 * CAMERA_SCREEN and MANUAL_SCREEN are child indexes of mViewSwitcher, so they must match the
	 * order of its children in the layout.
	 */
	public static final int CAMERA_SCREEN = 0;

	public static final int MANUAL_SCREEN = 1;
	/**
	 * Mirrors the child shown by showManualScreen. onResume reads it to skip camera work, and up
	 * navigation reads it to decide between going back to the camera page and leaving.
	 */
	private boolean isManualScreen = false;
	/**
	 * Taken from the "is_start_on_manual" intent extra. When true, up navigation leaves at once
	 * instead of returning to the camera page.
	 */
	private boolean mStartOnManual = false;
	/**
	 * The result that onBackPressed hands back. Null or empty means the caller receives
	 * RESULT_CANCELED.
	 */
	private String mSerialNumber;
	private ImageView flashLightIV;
	/**
	 * While true, every detected barcode shows the invalid alert instead of being parsed.
	 * onActivityResult resets it to false.
	 */
	private boolean mFinished = false;
	private boolean isFlashlightOn = false;

	protected MenuItem mFlashLightMenu;
	private SerialHelperDialogFragment serialHelperFragment;
	/**
	 * The torch state that toggleFlashlight flips. It also picks the on or off icon.
	 */
	private boolean mIsFlashlightOn = false;
	/**
	 * Cleared once any permission in request 56 is denied, so that onResume stops asking for
	 * camera permission again on every resume.
	 */
	private boolean mKeepAskPermissions = true;
	/**
	 * True while the invalid-code dialog is open, so that onResume does not restart decoding
	 * behind the dialog.
	 */
	private Boolean cameraPause = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up_scan_serial);

		if (getIntent() != null) {
			mStartOnManual = getIntent().getBooleanExtra("is_start_on_manual", false);
		}

		initToolbar();

		TextView title = (TextView) findViewById(R.id.scan_serial_title);
		TextView serialHelperBtn = (TextView) findViewById(R.id.help_button);
		TextView manuallyButton = (TextView) findViewById(R.id.tv_type_serial_manually);
		TextView manuallyTitle = (TextView) findViewById(R.id.tv_manually_title);
		TextView manuallyDescription = (TextView) findViewById(R.id.tv_manually_description);
		TextView pictureSubTitle = (TextView) findViewById(R.id.tv_serial_headline);
		TextView pictureInstructions = (TextView) findViewById(R.id.tv_last_10_digits);
		mBottomActionView = (BottomActionView) findViewById(R.id.bottom_action_view);
		flashLightIV = findViewById(R.id.iv_flashlight);

		mViewSwitcher = findViewById(R.id.vs_camera_manually);
		barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.decorated_view);
		mESVSerialNumber = findViewById(R.id.esv_serial_number);

		mScanWrapper = findViewById(R.id.scan_wrapper);

		//disable extra bar
		barcodeScannerView.setStatusText("");
		// Hides the default status text and viewfinder overlay. The decoder is limited to QR and
		// Data Matrix, and the barcode view is null-checked before the factory is set.
		barcodeScannerView.getViewFinder().setVisibility(View.GONE);
		List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX);
		if (barcodeScannerView.getBarcodeView() != null) {
			barcodeScannerView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
		}

		// Created before showManualScreen runs below, because that method pauses or resumes this
		// manager and skips the call while it is null.
		capture = new CameraCaptureManager(this, barcodeScannerView, this);
		capture.initializeFromIntent(getIntent(), savedInstanceState);

		manuallyButton.setOnClickListener(this);
		serialHelperBtn.setOnClickListener(this);
		flashLightIV.setOnClickListener(this);

		mBottomActionView.setViewListener(new BottomActionViewAdapter() {
			@Override
			public void onPrimaryButtonClick() {
				// An invalid manual entry leaves the user on the page. A valid one becomes the
				// result and closes the screen.
				if (!mESVSerialNumber.isValid()) return;
				mSerialNumber = mESVSerialNumber.getSerialNumber();
				onBackPressed();
			}
		});

		showManualScreen(mStartOnManual);

		title.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Scan_Serial_Screen_Title__MAX_40"));
		serialHelperBtn.setText(LocalizationManager.getInstance().getString("API_Show_Me_What_To_Scan__MAX_40"));
		manuallyButton.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Type_In_Serial__MAX_40"));
		manuallyTitle.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Type_In_Serial_Screen_Title__MAX_40"));
		manuallyDescription.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Type_In_Serial_Screen_Subtitle__MAX_200"));
		pictureSubTitle.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Type_In_Serial_Screen_Serial_Title__MAX_80"));
		pictureInstructions.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Type_In_Serial_Screen_Image_Instructions___MAX_80"));
		mBottomActionView.setPrimaryButtonText(LocalizationManager.getInstance().getString("API_Done"));
	}

	private void initToolbar() {

		// The package name picks the toolbar style: the blue toolbar, blue status bar and white
		// title go to one package, and the default toolbar with a blue title goes to every other
		// package.
		boolean isHomeowner = CommonInitializer.getInstance().getApplicationContext().getPackageName().equals("com.evnelio.homeowner");

		ViewStub viewStub = findViewById(R.id.toolbar_stub);
		if (isHomeowner) {
			viewStub.setLayoutResource(R.layout.blue_toolbar_with_only_logo);
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));
		} else {
			viewStub.setLayoutResource(R.layout.toolbar_with_only_logo);
		}
		// Must run before findViewById(R.id.toolbar), because the toolbar only exists once the
		// stub's layout is inflated.
		viewStub.inflate();
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(getResources().getColor(isHomeowner ? R.color.White : R.color.primary_blue));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * show QR or manual fields
	 *
	 * @param shouldShow true - show manual screen, false - show QR screen
	 */
	private void showManualScreen(boolean shouldShow) {
		mViewSwitcher.setDisplayedChild(shouldShow ? MANUAL_SCREEN : CAMERA_SCREEN);
		isManualScreen = shouldShow;

		// Refreshes the options menu each time the shown page changes.
		supportInvalidateOptionsMenu();
		if (shouldShow) {
			pauseZXingCamera();
		} else {
			resumeZXingCamera();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 2 with an OK result and data is taken as a serial; that serial is
		// returned immediately. mFinished is reset for every result.
		if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			String serialNumberExtra = data.getStringExtra("request_serial");
			onSerialEntered(serialNumberExtra);
		}
		mFinished = false;
	}

	private void onSerialEntered(String serialNumber) {
		mSerialNumber = serialNumber;
		onBackPressed();
	}

	private void resumeZXingCamera() {
		if (capture != null) {
			// onResume restarts the camera, and decode starts listening for barcodes again. Both
			// are skipped while capture is null.
			capture.onResume();
			capture.decode();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Camera work happens only on the camera page and only while permission has not been
		// denied. If the permission check fails, which may also trigger a request, the camera
		// stays paused. If it passes, the camera resumes unless the invalid-code dialog is open.
		if (!isManualScreen && mKeepAskPermissions) {
			if (Utils.CheckAndRequestCameraPermissions(this)) {
				if (!cameraPause)
					resumeZXingCamera();
			} else {
				pauseZXingCamera();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseZXingCamera();
	}

	private void pauseZXingCamera() {
		if (capture != null) {
			capture.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (capture != null) {
			capture.onDestroy();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (capture != null) {
			capture.onSaveInstanceState(outState);
		}
	}

	/**
	 * Destroys any previous helper fragment before building a new one. The new one has one page
	 * and is sized to the current height of the scan wrapper. Dismissing it resumes the camera.
	 */
	public void showHideHelpView() {
		if (serialHelperFragment != null) {
			serialHelperFragment.onDestroy();
		}

		BottomSheetPageData qrProcess =
				new BottomSheetPageData("", R.drawable.qr_serial_image_big);

		ArrayList<BottomSheetPageData> sheetPages = new ArrayList<>();
		sheetPages.add(qrProcess);

		serialHelperFragment = SerialHelperDialogFragment.newInstance(mScanWrapper.getHeight(), sheetPages);

		serialHelperFragment.setCallback(new SerialHelperDialogFragment.HelperDialogInterface() {
			@Override
			public void onFinishedLoading() { }


			@Override
			public void onDismissed() {
				resumeZXingCamera();
			}
		});

		serialHelperFragment.show(getSupportFragmentManager(), "serial_helper_dialog_fragment");
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Up navigation first closes the keyboard. It then leaves without a result when the screen
		// was opened on the manual page. Otherwise it goes from the manual page back to the camera
		// page, or from the camera page out through onBackPressed.
		if (item.getItemId() == android.R.id.home) {
			Utils.CloseKeyboard(mESVSerialNumber);

			if (mStartOnManual) {
				super.onBackPressed();
				return true;
			}

			if (isManualScreen) {
				showManualScreen(false);
			} else {
				onBackPressed();
			}

			return true;

		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onBackPressed() {
		// The central exit path. It sets the result from mSerialNumber and finishes, so every
		// caller sets mSerialNumber first.
		Intent intent = new Intent();
		if (!TextUtils.isEmpty(mSerialNumber)) {
			intent.putExtra("request_serial", mSerialNumber);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private void toggleFlashlight() {
		// Runs only when camera permission is held and the device has a flash. Otherwise the tap
		// is ignored and the icon is left as it is.
		if (Utils.CheckAndRequestCameraPermissions(this) && Utils.hasFlash(this)) {
			if (barcodeScannerView != null && barcodeScannerView.getBarcodeView() != null) {
				mIsFlashlightOn = !mIsFlashlightOn;
				barcodeScannerView.getBarcodeView().setTorch(mIsFlashlightOn);
				flashLightIV.setImageResource(mIsFlashlightOn ? R.drawable.ic_flashlight_on : R.drawable.ic_flashlight_off);
			}
		}
	}

	@Override
	public void onBarcodeDetected(String result, BarcodeFormat format) {
		if (!mFinished) {
			QRData parsed = null;

			if (!TextUtils.isEmpty(result)) {
				parsed = QRUtils.ParseQR(result);
			}

			// Accepts the code only when it parses and its serial passes IsInverterSerialValid. An
			// empty result is never parsed, so it shows the invalid alert.
			if (parsed != null && QRUtils.IsInverterSerialValid(parsed.getSerialNumber())) {
				// Codes that isEVSAStoreQR accepts go through UpdateQRFromLink; all other codes
				// are saved as they are.
				if (QRUtils.isEVSAStoreQR(result)) {
					QRUtils.UpdateQRFromLink(result);
				} else {
					QRUtils.SaveQR(result);
				}

				if (EV_PRODUCT_TYPE.equals(parsed.getProductType())) {
					QRUtils.SetEVSAPreScannedQR(true);
				}

				String serial = "";
				// Reduces the serial to "last eight characters of the main part" + "-" + the last
				// part. For example, "AB7E1234AB-5C" splits in two and gives "7E1234AB-5C". With
				// three parts, the middle part is trimmed instead. Any other part count leaves
				// serial empty, so the caller receives RESULT_CANCELED.
				String[] serials = parsed.getSerialNumber().split("-");
				if (serials.length == 2) {
					String first = serials[0].substring(serials[0].length() - 8);
					String second = serials[1];
					serial = first + "-" + second;
				} else if (serials.length == 3) {
					String first = serials[1].substring(serials[1].length() - 8);
					String second = serials[2];
					serial = first + "-" + second;
				}

				mSerialNumber = serial;

				// Records the raw text and format as a Crashlytics custom key before the screen
				// closes.
				String message = "Barcode scanned: " + result + ", Barcode format: " + format;
				FirebaseCrashlytics.getInstance().setCustomKey("Barcode", message);
				onBackPressed();
			} else {
				showInvalidQRAlert();
			}
		} else {
			showInvalidQRAlert();
		}
	}

	private void showInvalidQRAlert() {
		// Pauses resuming while the dialog is open. Both the OK button and cancelling clear the
		// flag and restart decoding.
		cameraPause = true;
		new AlertDialog.Builder(this)
				.setMessage(Html.fromHtml("<font color='#FF9900'>" + LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100") + "</font>"))
				.setPositiveButton(Html.fromHtml("<font color='#000'>" + LocalizationManager.getInstance().getString("API_OK") + "</font>"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cameraPause = false;
						resumeZXingCamera();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cameraPause = false;
						resumeZXingCamera();
					}
				})
				.create()
				.show();
	}

	@Override
	public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
		// Only request code 56 is handled. A single denied entry blocks the resume and stops
		// further prompts. An empty grantResults leaves permissionGranted true, so the camera
		// resumes.
		if (permsRequestCode == 56) {
			boolean permissionGranted = true;
			for (int result : grantResults) {
				if (result == PackageManager.PERMISSION_DENIED) {
					permissionGranted = false;
					mKeepAskPermissions = false;
				}
			}

			if (permissionGranted) {
				resumeZXingCamera();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.help_button) {
			showHideHelpView();
		} else if (id == R.id.iv_flashlight) {
			toggleFlashlight();
		}
		// This is a separate if rather than an else branch, but the ids differ, so at most one
		// action runs per click.
		if (id == R.id.tv_type_serial_manually) {
			showManualScreen(true);
		}
	}
}
