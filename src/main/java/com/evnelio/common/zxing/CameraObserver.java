/*
 * Ties a camera capture manager to lifecycle events. On resume it starts the camera and decoding,
 * but only after the permission check passes. On pause it pauses capture, and on destroy it
 * releases it.
 */
package com.evnelio.common.zxing;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evnelio.common.utils.Utils;

import java.lang.ref.WeakReference;

public class CameraObserver implements LifecycleObserver {

    private CameraCaptureManager mCameraCapture;
    /**
     * Held weakly so this observer does not keep the activity alive after it is gone.
     */
    private WeakReference<Activity> mActivityRef;

    public CameraObserver(CameraCaptureManager sdkCameraCapture, Activity activity) {
        mCameraCapture = sdkCameraCapture;
        mActivityRef = new WeakReference<>(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startCamera() {
        if (Utils.CheckAndRequestPermissions(mActivityRef.get())) {
            mCameraCapture.onResume();
            mCameraCapture.decode();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stopCamera() {
        mCameraCapture.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mCameraCapture.onDestroy();
    }
}
