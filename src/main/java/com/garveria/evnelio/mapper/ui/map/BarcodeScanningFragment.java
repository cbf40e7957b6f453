package com.garveria.evnelio.mapper.ui.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garveria.evnelio.mapper.R;
import com.google.zxing.Result;
import com.evnelio.common.utils.D;
import com.welvavik.products.inigma_sdk_pro.sdk_pro.SECCamera;
import com.welvavik.products.inigma_sdk_pro.sdk_pro.SESDK;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera scanner shown above the map in MapActivity's container_scan. The preview runs through the
 * barcode SDK's SECCamera, and each frame is decoded by SESDK, which decodes nothing while its
 * licence is not valid. Decoded text goes to the host through IScanCallback.onBarcodeScanned.
 *
 * MapActivity keeps one instance and calls it also while it is not added (after the quad
 * optimizer fragment replaced it), so the scan state lives in fields and the camera starts once
 * both the scan is wanted and the preview surface exists.
 */
public class BarcodeScanningFragment extends Fragment implements SECCamera.Observer, SurfaceHolder.Callback {

    public interface IScanCallback {
        boolean isFlashOn();

        void onScannerStopped();

        void onCameraFlipped(int newCameraId);

        void onCameraPermissionsAccepted();

        void onBarcodeScanned(String formattedSerialNumber);
    }

    private static final int REQUEST_CAMERA_PERMISSION = 34;

    // SECCamera flash modes.
    private static final int FLASH_OFF = 0;
    private static final int FLASH_TORCH = 1;

    /**
     * A code kept in front of the camera is decoded again on every frame. It is passed on again
     * only after it has been out of sight for this long.
     */
    private static final long SAME_CODE_DELAY_MS = 2000;

    private IScanCallback mScanCallback;

    private SECCamera mCamera;
    private SESDK mSESDK;
    private ExecutorService mDecodeExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private TextView mMessageText;
    private SurfaceHolder mSurfaceHolder;
    private int mSurfaceFormat;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    private boolean mIsScanning = false;
    private boolean mIsSuspended = false;
    private boolean mIsCameraReady = false;
    private String mSuspendText = "";
    // Shown instead of the preview while not null.
    private String mNoPermissionsText = null;
    private int mCameraFacingMode = Camera.CameraInfo.CAMERA_FACING_BACK;

    private String mLastScanned;
    private long mLastScannedTime;

    public void setScanCallback(IScanCallback scanCallback) {
        mScanCallback = scanCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSESDK = new SESDK(requireContext().getApplicationContext(), null);
        mDecodeExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_barcode_scanning, container, false);

        SurfaceView preview = rootView.findViewById(R.id.barcode_preview);
        preview.getHolder().addCallback(this);

        mMessageText = rootView.findViewById(R.id.barcode_message);
        mMessageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the permission message asks for something.
                if (mNoPermissionsText != null) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
            }
        });

        rootView.findViewById(R.id.scan_change_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipCamera();
            }
        });

        updateMessage();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMessageText = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMainHandler.removeCallbacksAndMessages(null);
        mDecodeExecutor.shutdownNow();
        if (mCamera != null) {
            mCamera.Stop();
        }
    }

    public void startScan() {
        mIsScanning = true;
        startCameraIfReady();
    }

    /**
     * Releases the camera, which also turns the torch off, so the host resets its flash state.
     */
    public void stopScan() {
        mIsScanning = false;
        if (mCamera != null) {
            mCamera.Stop();
        }
        if (mScanCallback != null) {
            mScanCallback.onScannerStopped();
        }
    }

    /**
     * The preview keeps running, but frames are not decoded until resumeScan. An empty text shows
     * no message.
     */
    public void suspendScan(String errorText) {
        mIsSuspended = true;
        mSuspendText = errorText;
        updateMessage();
    }

    public void resumeScan() {
        mIsSuspended = false;
        mSuspendText = "";
        updateMessage();
    }

    public boolean isSuspended() {
        return mIsSuspended;
    }

    /**
     * Returns false, and changes nothing, while the camera is not running.
     */
    public boolean turnFlash(Boolean enable) {
        if (mCamera == null || !mIsCameraReady) {
            return false;
        }
        int flashMode = enable ? FLASH_TORCH : FLASH_OFF;
        mCamera.SetFlashMode(flashMode);
        mCamera.Flash(flashMode);
        return true;
    }

    /**
     * Shown until the permission is granted; tapping it asks for the camera permission.
     */
    public void showNoPermissionsMessage(String message) {
        mNoPermissionsText = message;
        updateMessage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mNoPermissionsText = null;
            // A suspension made while the permission was missing carried the permission prompt.
            resumeScan();
            if (mScanCallback != null) {
                mScanCallback.onCameraPermissionsAccepted();
            }
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts the camera when scanning is wanted and the fragment is attached with the camera
     * permission. Without a surface yet, SECCamera only marks the open as pending and opens the
     * camera from SurfaceCreated.
     */
    private void startCameraIfReady() {
        if (!mIsScanning || getContext() == null || !hasCameraPermission()) {
            return;
        }

        if (mNoPermissionsText != null) {
            mNoPermissionsText = null;
            updateMessage();
        }

        if (mCamera == null) {
            mCamera = new SECCamera(this);
            mCamera.setContext(getContext());
            if (mSurfaceHolder != null) {
                attachSurface();
            }
        }

        mCamera.setCameraFacingMode(mCameraFacingMode);
        mCamera.SetFlashMode(mScanCallback != null && mScanCallback.isFlashOn() ? FLASH_TORCH : FLASH_OFF);
        mCamera.Start();
    }

    private void attachSurface() {
        mCamera.SetPreviewRect(new Rect(0, 0, mSurfaceWidth, mSurfaceHeight));
        mCamera.SurfaceCreated(mSurfaceHolder, mSurfaceFormat, mSurfaceWidth);
    }

    private void flipCamera() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }

        mCameraFacingMode = mCameraFacingMode == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;

        if (mCamera != null) {
            mCamera.Stop();
        }
        startCameraIfReady();

        if (mScanCallback != null) {
            mScanCallback.onCameraFlipped(mCameraFacingMode);
        }
    }

    /**
     * The permission message comes first; otherwise a suspension shows its text, if any.
     */
    private void updateMessage() {
        if (mMessageText == null) {
            return;
        }
        String text = mNoPermissionsText != null ? mNoPermissionsText : (mIsSuspended ? mSuspendText : null);
        mMessageText.setText(text);
        mMessageText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    // region Decoding

    /**
     * SECCamera delivers one frame per request: the next is asked for once this one is decoded.
     */
    private void onFrameReady() {
        if (mIsSuspended) {
            mCamera.ObtainFrame();
            return;
        }

        final byte[] data = mCamera.GetFrameData();
        final int width = mCamera.GetPreviewWidth();
        final int height = mCamera.GetPreviewHeight();

        final ExecutorService executor = mDecodeExecutor;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = mSESDK.Decode(data, width, height);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dropped once the fragment was destroyed while this frame was decoded.
                        if (!executor.isShutdown()) {
                            onFrameDecoded(result);
                        }
                    }
                });
            }
        });
    }

    private void onFrameDecoded(Result result) {
        if (!mIsScanning) {
            return;
        }
        if (result != null && !mIsSuspended) {
            onBarcodeDecoded(result.getText());
        }
        mCamera.ObtainFrame();
    }

    private void onBarcodeDecoded(String text) {
        long now = SystemClock.elapsedRealtime();
        boolean isRepeat = text.equals(mLastScanned) && now - mLastScannedTime < SAME_CODE_DELAY_MS;
        mLastScanned = text;
        mLastScannedTime = now;

        if (!isRepeat && mScanCallback != null) {
            D.m("BarcodeScanningFragment: scanned " + text);
            mScanCallback.onBarcodeScanned(text);
        }
    }

    // endregion

    // region SECCamera.Observer

    @Override
    public boolean IsActive() {
        return mIsScanning;
    }

    /**
     * The surface stays in the layout: hiding it would destroy the surface the camera draws on.
     */
    @Override
    public void SetPreviewMode(boolean bPreview) {
    }

    /**
     * The preview fills the surface, whose size is given to the camera in surfaceChanged.
     */
    @Override
    public void SetPreviewRect(Rect rect) {
    }

    @Override
    public void OnCameraEvent(int nCameraEvent) {
        switch (nCameraEvent) {
            case SECCamera.EVENT_READY:
                mIsCameraReady = true;
                break;
            case SECCamera.EVENT_SCAN_IMAGE_READY:
                onFrameReady();
                break;
            case SECCamera.EVENT_ERROR:
                D.m("BarcodeScanningFragment: camera error");
                mIsCameraReady = false;
                break;
            case SECCamera.EVENT_CLOSE:
                mIsCameraReady = false;
                break;
        }
    }

    // endregion

    // region SurfaceHolder.Callback

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
        mSurfaceFormat = format;
        mSurfaceWidth = width;
        mSurfaceHeight = height;

        if (mCamera != null) {
            attachSurface();
        }
        // Reopens the camera when the surface comes back, e.g. after the screen was in the
        // background.
        startCameraIfReady();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mCamera != null) {
            mCamera.SurfaceDestroyed();
        }
    }

    // endregion
}
