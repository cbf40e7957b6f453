/*
 * Wraps the legacy Camera API for a frame-by-frame scanning preview, as a Handler that turns
 * camera callbacks into messages handled on its own looper. Start opens the camera only once
 * SurfaceCreated has supplied a holder; until then it marks the open as pending, and OpenRetry
 * tries again every 500 ms. Before opening, CalcCameraSize probes the selected camera once for a
 * preview size matched to the screen. Each preview frame is colour-adjusted in place, stored, and
 * announced to the Observer, which must call ObtainFrame to request the next one-shot frame. The
 * first frame also starts an auto-focus loop that re-arms itself 200 ms after each focus
 * completes, and Stop clears every queued message and releases the camera under SESDK.sync.
 */
package com.welvavik.products.inigma_sdk_pro.sdk_pro;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.garveria.evnelio.mapper.MapperApplication;

import java.util.List;

/**
 * Because this extends Handler with the default constructor, it binds to the Looper of the
 * constructing thread, and every handle* method below runs there.
 */
public class SECCamera extends Handler implements Camera.PreviewCallback, Camera.ErrorCallback, Camera.AutoFocusCallback {

	// camera events.
	public static final int EVENT_NONE = 0;
	public static final int EVENT_READY = 1;
	public static final int EVENT_ERROR = 2;
	public static final int EVENT_BUSY = 3;
	public static final int EVENT_SCAN_IMAGE_READY = 4;
	public static final int EVENT_CANCEL = 5;
	public static final int EVENT_SNAPSHOT_DONE = 6;
	public static final int EVENT_SNAPSHOT_IMAGE_READY = 7;
	public static final int EVENT_CLOSE = 8;

	/**
	 * Message what-codes posted to this Handler and dispatched in handleMessage; Stop removes all
	 * five before releasing the camera.
	 */
	private static final int AUTO_FOCUS_MSG = 0;
	private static final int PREVIEW_FRAME_MSG = 1;
	private static final int ERROR_MSG = 2;
	private static final int PERFORM_AUTO_FOCUS_MSG = 4;
	private static final int OPEN_RETRY_MSG = 5;

	static final int LANDSCAPE = 1;
	static final int PORTRAIT = 2;

	static final int MAX_OPEN_RETRIES = 5;

	static final int PREVIEW_SIZE_LIMIT = 480;

	public static Point cameraResolution;

	/**
	 * IsActive decides whether SurfaceCreated opens the camera. Start and Stop drive
	 * SetPreviewMode and SetPreviewRect. OnCameraEvent receives EVENT_READY once per start,
	 * EVENT_SCAN_IMAGE_READY per frame, plus EVENT_ERROR and EVENT_CLOSE.
	 */
	public interface Observer {
		boolean IsActive();

		void SetPreviewMode(boolean bPreview);

		void SetPreviewRect(Rect rect);

		void OnCameraEvent(int nCameraEvent);
	}

	Camera m_Camera = null;
	Rect m_rectView = null;
	boolean m_bMacroAvailable = false;
	boolean m_bUseMacro = false;
	boolean m_bActive = false;
	/**
	 * m_bFirstFrame makes the first delivered frame raise EVENT_READY and schedule the initial
	 * auto-focus. While m_bClosePending is true, frames, errors and focus requests are ignored,
	 * and HandleAutoFocus stops the camera.
	 */
	boolean m_bFirstFrame = false;
	boolean m_bOpenPending = false;
	boolean m_bClosePending = false;
	boolean m_bAutoFocusInProgress = false;
	SurfaceHolder m_pHolder = null;
	/**
	 * Counts failed Start attempts since the last surface change; reaching MAX_OPEN_RETRIES
	 * reports an error instead of retrying.
	 */
	int m_nOpenRetries = 0;

	final int PERFORM_INITIAL_AUTO_FOCUS_TIME = 100;
	final int PERFORM_AUTO_FOCUS_TIME = 200;
	final int OPEN_RETRY_TIME = 500;

	Observer observer;
	// 0 = off, 1 = torch, anything else = auto
	int m_nFlashMode = 2;
	/**
	 * m_CameraFacingMode is the camera id passed to Camera.open; m_nSizeFacingMode records the id
	 * m_PreviewSize was computed for, so Start recomputes the size when they differ.
	 */
	int m_CameraFacingMode = 0;
	int m_nMaxZoom = 0;
	int m_nSizeFacingMode = 0;
	class Size {
		int m_nW = 0;
		int m_nH = 0;

		public Size() {
		}
	}

	/**
	 * Stays null until CalcCameraSize runs; it holds 0 x 0 if probing threw.
	 */
	Size m_PreviewSize = null;
	/**
	 * GetFrameData returns this same array; framewidth and frameheight stay 0 until the first
	 * frame arrives.
	 */
	byte[] framedata = null;
	int framewidth = 0, frameheight = 0;
	int m_Zoom = 0;

	/**
	 * Frame counter modulo 4 that selects the ColorCalibration case for each frame.
	 */
	int colorCalibration = 0;

	/**
	 * CalcCameraSize opens and releases the camera here on the calling thread, so constructing
	 * this object already touches the hardware.
	 */
	public SECCamera(Observer obs) {
		observer = obs;

		CalcCameraSize();
	}

	/**
	 * Needs m_rectView from SetPreviewRect; a square rectangle counts as portrait.
	 */
	int GetDeviceOrientetion() {
		Rect rc = m_rectView;
		return rc.width() > rc.height() ? LANDSCAPE : PORTRAIT;
	}

	/**
	 * Returns whether the camera is active, except that without a holder it only sets
	 * m_bOpenPending and returns true; SurfaceCreated or a retry message calls back in. Any
	 * throwable goes to Stop, so a false result leaves the camera released.
	 */
	@SuppressWarnings("deprecation")
	public boolean Start() {

		SECTimedLog.log("CCamera.Start");

		try {
			synchronized (SESDK.sync) {

				m_bClosePending = false;

				// Below FROYO, the observer enters preview mode only after the holder check, and a
				// missing holder also schedules a retry poll instead of relying on SurfaceCreated
				// alone.
				boolean bGalaxyTab = Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO;
				if (!bGalaxyTab) {
					observer.SetPreviewMode(true);
					observer.SetPreviewRect(m_rectView);
				}

				if (m_pHolder == null) {
					m_bOpenPending = true;

					if (bGalaxyTab) {
						sendMessageDelayed(obtainMessage(OPEN_RETRY_MSG),
								OPEN_RETRY_TIME);
						observer.SetPreviewMode(true);
					}

					return true;
				}

				if (bGalaxyTab) {
					observer.SetPreviewMode(true);
					observer.SetPreviewRect(m_rectView);
				}
				m_bOpenPending = false;
			}

			if (m_bActive)
				return true;

			// CalcCameraSize returns early while m_PreviewSize is set, so it is cleared first to
			// make the newly selected camera be probed.
			if (m_nSizeFacingMode != m_CameraFacingMode) {
				m_PreviewSize = null;
				CalcCameraSize();
			}

			SECTimedLog.log("Camera.open...");

			m_Camera = Camera.open(m_CameraFacingMode);

			SECTimedLog.log("Camera.opened");

			m_Camera.setErrorCallback(this);

			// The display must be attached and the parameters applied before startPreview; the
			// one-shot callback afterwards requests exactly one frame.
			m_Camera.setPreviewDisplay(m_pHolder);

			setCameraParameters();
			UpdatePreview();

			SECTimedLog.log("Camera.startPreview...");
			m_Camera.startPreview();
			SECTimedLog.log("Camera.startedPreview");

			m_Camera.setOneShotPreviewCallback(this);

			m_bFirstFrame = true;

			m_bActive = true;
		} catch (Throwable err) {
			// Releases whatever was opened; EVENT_CLOSE follows only if a camera object existed.
			Stop();
		}

		return m_bActive;
	}

	public void SetFlashMode(int flashmode) {
		m_nFlashMode = flashmode;
	}

	public void setCameraFacingMode(int mode) {
		m_CameraFacingMode = mode;
	}

	/**
	 * Each parameter is written in its own read-modify-write inside its own try, so one rejected
	 * value does not stop the rest. Orientation goes to SECCamera8 first, which needs context from
	 * setContext; the string fallback is written only below HONEYCOMB.
	 */
	private void setCameraParameters() {
		Camera.Parameters params = null;

		params = m_Camera.getParameters();

		try {
			SECTimedLog.log("parameters.setPreviewSize...");
			// A 0 x 0 size from a failed probe is sent as is; any exception is swallowed.
			params.setPreviewSize(m_PreviewSize.m_nW, m_PreviewSize.m_nH);
			m_Camera.setParameters(params);
			SECTimedLog.log("   size = " + m_PreviewSize.m_nW + " x "
					+ m_PreviewSize.m_nH);
		} catch (Throwable err) {
		}

		try {
			SECTimedLog.log("parameters.setPreviewFormat...");
			params = m_Camera.getParameters();
			params.setPreviewFormat(ImageFormat.NV21);
			m_Camera.setParameters(params);
		} catch (Throwable err) {
		}

		SECTimedLog.log("set Flash...");
		Flash(m_nFlashMode);

		SECTimedLog.log("DoZoom...");
		DoZoom();

		SECTimedLog.log("set preview-frame-rate=15...");
		setCameraParameter("preview-frame-rate", "15");

		boolean bSetOk = false;
		try {
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
				SECTimedLog.log("SECCamera8.SetOrientation...");
				bSetOk = SECCamera8.SetOrientation(context, m_Camera);
			}
		} catch (Throwable err) {
		}

		if (!bSetOk) {
			SECTimedLog.log("set Orientation...");
			int nDeviceOrientation = GetDeviceOrientetion();
			if (nDeviceOrientation == PORTRAIT) {
				if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					setCameraParameter("orientation", "portrait");
					setCameraParameter("rotation", "90");
				}
			} else {
				if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					setCameraParameter("orientation", "landscape");
					setCameraParameter("rotation", "0");
				}
			}
		}
	}

	/**
	 * Re-reads the parameters so earlier successful settings are kept, and returns false instead
	 * of propagating any throwable.
	 */
	private boolean setCameraParameter(String strName, String strValue) {
		try {
			Camera.Parameters params = m_Camera.getParameters();
			params.set(strName, strValue);
			m_Camera.setParameters(params);

			return true;
		} catch (Throwable err) {
			return false;
		}
	}

	private boolean setCameraParameter(String strName, int nValue) {
		try {
			Camera.Parameters params = m_Camera.getParameters();
			params.set(strName, nValue);
			m_Camera.setParameters(params);

			return true;
		} catch (Throwable err) {
			return false;
		}
	}

	/**
	 * Resets the retry budget for the new surface; OpenRetry acts only if an earlier Start left an
	 * open pending.
	 */
	public void SurfaceCreated(SurfaceHolder holder, int format, int width) {
		m_pHolder = holder;
		m_nOpenRetries = 0;

		if (observer.IsActive()) {
			OpenRetry();
		}
	}

	/**
	 * Start's internal Stop clears m_bOpenPending, so a failure sets it again before scheduling
	 * the next try. Example: the fifth consecutive failure makes m_nOpenRetries 5, which is not
	 * below MAX_OPEN_RETRIES, so EVENT_ERROR is sent and no retry is queued.
	 */
	void OpenRetry() {
		try {
			if (m_bOpenPending) {

				SECTimedLog.log("OpenRetry.m_bOpenPending");

				if (!Start()) {
					m_bOpenPending = true;
					m_bClosePending = false;

					m_nOpenRetries++;
					if (m_nOpenRetries >= MAX_OPEN_RETRIES) {
						OnCameraError();
					} else
						sendMessageDelayed(obtainMessage(OPEN_RETRY_MSG),
								OPEN_RETRY_TIME);
				}
			}
		} catch (Throwable err) {
			OnCameraError();
		}
	}

	/**
	 * Stop runs while the holder is still set; clearing it afterwards makes the next Start wait
	 * for a new surface.
	 */
	public void SurfaceDestroyed() {
		Stop();
		m_pHolder = null;
		m_nOpenRetries = 0;
	}

	/**
	 * Safe to repeat. Queued messages are removed first so no focus, frame or retry message runs
	 * against a released camera. Cancel, stopPreview and release each have their own try, so
	 * release is still attempted if an earlier step throws. EVENT_CLOSE is sent outside the lock.
	 */
	@SuppressWarnings("deprecation")
	public void Stop() {
		boolean bSomethingToStop = false;
		try {
			synchronized (SESDK.sync) {
				observer.SetPreviewMode(false);

				removeMessages(AUTO_FOCUS_MSG);
				removeMessages(PREVIEW_FRAME_MSG);
				removeMessages(ERROR_MSG);
				removeMessages(OPEN_RETRY_MSG);
				removeMessages(PERFORM_AUTO_FOCUS_MSG);

				m_bOpenPending = false;

				m_bFirstFrame = false;
				m_bActive = false;

				m_bClosePending = false;

				if (m_Camera != null) {
					bSomethingToStop = true;

					try {
						if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR) {
							SECCamera5.CancelAutoFocus(m_Camera);
						}
					} catch (Throwable err) {
					}

					try {
						m_Camera.stopPreview();
					} catch (Throwable err) {
					}

					try {
						m_Camera.release();
					} catch (Throwable err) {
					}

					m_Camera = null;

					m_bAutoFocusInProgress = false;
				}
			}
		} catch (Throwable err) {
			return;
		}

		if (observer != null && bSomethingToStop)
			observer.OnCameraEvent(EVENT_CLOSE);
	}

	public void SetPreviewRect(Rect rect) {
		// Copies the rectangle so later changes by the caller do not alter the stored view bounds.
		m_rectView = new Rect(rect);
	}

	/**
	 * When macro focus is available, successive calls alternate between macro and auto via
	 * m_bUseMacro. Both the "focus-mode" and "autofocus" keys are written, each in its own try.
	 */
	public void DoAutoFocus() {
		// Canceling previous request
		removeMessages(PERFORM_AUTO_FOCUS_MSG);

		if (m_bMacroAvailable) {
			if (m_bUseMacro) {
				m_bUseMacro = false;

				try {
					Camera.Parameters params = m_Camera.getParameters();
					params.set("focus-mode", "macro");
					m_Camera.setParameters(params);
				} catch (Throwable err) {
				}
				try {
					Camera.Parameters params = m_Camera.getParameters();
					params.set("autofocus", "macro");
					m_Camera.setParameters(params);
				} catch (Throwable err) {
				}
			} else {
				m_bUseMacro = true;

				try {
					Camera.Parameters params = m_Camera.getParameters();
					params.set("focus-mode", "auto");
					m_Camera.setParameters(params);
				} catch (Throwable err) {
				}
				try {
					Camera.Parameters params = m_Camera.getParameters();
					params.set("autofocus", "auto");
					m_Camera.setParameters(params);
				} catch (Throwable err) {
				}
			}
		} else {
			try {
				Camera.Parameters params = m_Camera.getParameters();
				params.set("focus-mode", "auto");
				m_Camera.setParameters(params);
			} catch (Throwable err) {
			}
			try {
				Camera.Parameters params = m_Camera.getParameters();
				params.set("autofocus", "auto");
				m_Camera.setParameters(params);
			} catch (Throwable err) {
			}
		}

		// Posting rather than calling runs the focus request on the handler thread; the removal at
		// the top keeps at most one queued.
		sendMessage(obtainMessage(PERFORM_AUTO_FOCUS_MSG));
	}

	/**
	 * m_bAutoFocusInProgress blocks overlapping autoFocus calls; it is cleared on failure so the
	 * next scheduled attempt can run.
	 */
	@SuppressWarnings("deprecation")
	public void PerformAutoFocus() {
		synchronized (SESDK.sync) {
			try {
				if (m_bActive && !m_bAutoFocusInProgress && !m_bClosePending) {
					m_bAutoFocusInProgress = true;

					Flash(m_nFlashMode);
					m_Camera.autoFocus(this);
				}
			} catch (Throwable err) {
				m_bAutoFocusInProgress = false;
				System.out.println("$$$$PerformAutoFocus: " + err.toString());
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		sendMessage(obtainMessage(AUTO_FOCUS_MSG));

		Flash(m_nFlashMode);
	}

	/**
	 * Clears the in-progress flag and queues the next focus 200 ms later, which keeps focus
	 * running continuously until a close or Stop.
	 */
	void HandleAutoFocus() {
		synchronized (SESDK.sync) {
			m_bAutoFocusInProgress = false;

			if (m_bClosePending) {
				Stop();
			} else
				sendMessageDelayed(obtainMessage(PERFORM_AUTO_FOCUS_MSG),
						PERFORM_AUTO_FOCUS_TIME);
		}
	}

	/**
	 * Only notifies the observer; callers that must also release the camera call Stop themselves.
	 */
	public void OnCameraError() {
		synchronized (SESDK.sync) {
			if (observer != null)
				observer.OnCameraEvent(EVENT_ERROR);
		}
	}

	/**
	 * Runs once per selected camera. m_PreviewSize is assigned before the camera is opened, so if opening or querying
	 * fails, the size stays 0 x 0 and later calls return early. The temporary camera is released
	 * on every path that opened it.
	 */
	void CalcCameraSize() {
		if (m_PreviewSize != null)
			return;

		synchronized (SESDK.sync) {
			m_PreviewSize = new Size();
			m_nSizeFacingMode = m_CameraFacingMode;

			Camera camera = null;
			try {
				camera = Camera.open(m_CameraFacingMode);

				Camera.Parameters params = camera.getParameters();
				Camera.Size size = params.getPreviewSize();

				SECTimedLog.log("Camera.Parameters.getPreviewSize = " + size.width
						+ " x " + size.height);

				// Screen size comes from the application's default display, not from m_rectView.
				Display display = ((WindowManager) MapperApplication.get().getSystemService(
						Context.WINDOW_SERVICE)).getDefaultDisplay();
				int nScreenWidthPixel = display.getWidth();
				int nScreenHeighthPixel = display.getHeight();

				SECTimedLog.log("getDefaultDisplay size = " + nScreenWidthPixel
						+ " x " + nScreenHeighthPixel);

				// True when screen and default preview size have opposite aspect. Example: screen
				// 480x800 with preview 640x480 gives true, so candidate widths are then compared
				// with the screen height.
				boolean b90DegreeRotated = (nScreenWidthPixel > nScreenHeighthPixel && size.width < size.height)
						|| (nScreenWidthPixel < nScreenHeighthPixel && size.width > size.height)
						|| false;

				// Clears the low two bits, rounding the width down to a multiple of 4 (642 becomes
				// 640); every search below skips candidates whose width is not a multiple of 4.
				size.width &= 0xFFFFFFFC;

				List<Camera.Size> list = params.getSupportedPreviewSizes();
				{
					String strList = new String();
					for (int n = 0; n < list.size(); n++)
						strList += " (" + list.get(n).width + "x"
								+ list.get(n).height + ")";

					SECTimedLog
							.log("Camera.Parameters.getSupportedPreviewSizes = "
									+ strList);
				}

				boolean bFound = false;

				// smallest power of two that brings the screen area up to 640x480
				int nWxH = 640 * 480;
				int nFactor = 1;

				// Example: screen 320x240 is 76800 pixels, so the factor doubles to 2 (307200, no
				// longer below); an 800x480 screen keeps factor 1.
				while (nScreenWidthPixel * nScreenHeighthPixel * nFactor
						* nFactor < nWxH)
					nFactor <<= 1;

				// exact multiple of the screen size
				while (!bFound && nFactor > 0) {
					for (int i = 0; i < list.size(); i++) {
						if ((list.get(i).width & 0x00000003) != 0)
							continue;

						if (b90DegreeRotated) {
							if (list.get(i).width == (nScreenHeighthPixel * nFactor)
									&& list.get(i).height == (nScreenWidthPixel * nFactor)) {
								size.width = list.get(i).width;
								size.height = list.get(i).height;
								bFound = true;
								break;
							}
						} else {
							if (list.get(i).width == (nScreenWidthPixel * nFactor)
									&& list.get(i).height == (nScreenHeighthPixel * nFactor)) {
								size.width = list.get(i).width;
								size.height = list.get(i).height;
								bFound = true;
								break;
							}
						}
					}
					nFactor >>= 1;
				}

				// one side equal to the screen, the other up to 6% larger
				if (!bFound) {
					for (int i = 0; i < list.size(); i++) {
						if ((list.get(i).width & 0x00000003) != 0)
							continue;

						int nWPercent = 0;
						int nHPercent = 0;

						if (b90DegreeRotated) {
							// Integer division truncates. Example: screen 800x480, candidate
							// 800x510 gives 0% and 30*100/480 = 6%, which is accepted; 800x514
							// gives 7% and is rejected. Negative values fail the >= 0 test.
							nWPercent = (list.get(i).height - nScreenWidthPixel)
									* 100 / nScreenWidthPixel;
							nHPercent = (list.get(i).width - nScreenHeighthPixel)
									* 100 / nScreenHeighthPixel;
						} else {
							nWPercent = (list.get(i).width - nScreenWidthPixel)
									* 100 / nScreenWidthPixel;
							nHPercent = (list.get(i).height - nScreenHeighthPixel)
									* 100 / nScreenHeighthPixel;
						}

						if ((nWPercent == 0 && nHPercent < 7 && nHPercent >= 0)
								|| (nHPercent == 0 && nWPercent < 7 && nWPercent >= 0)) {
							if (b90DegreeRotated) {
								size.width = list.get(i).width;
								size.height = list.get(i).height;
								bFound = true;
								break;
							} else {
								size.width = list.get(i).width;
								size.height = list.get(i).height;
								bFound = true;
								break;
							}
						}
					}
				}

				// one side equal to the screen, the other up to 6% smaller
				if (!bFound) {
					for (int i = 0; i < list.size(); i++) {
						if ((list.get(i).width & 0x00000003) != 0)
							continue;

						int nWPercent = 0;
						int nHPercent = 0;

						if (b90DegreeRotated) {
							// Same test with the difference reversed, so only candidates no larger
							// than the screen on the non-equal side qualify.
							nWPercent = (nScreenWidthPixel - list.get(i).height)
									* 100 / nScreenWidthPixel;
							nHPercent = (nScreenHeighthPixel - list.get(i).width)
									* 100 / nScreenHeighthPixel;
						} else {
							nWPercent = (nScreenWidthPixel - list.get(i).width)
									* 100 / nScreenWidthPixel;
							nHPercent = (nScreenHeighthPixel - list.get(i).height)
									* 100 / nScreenHeighthPixel;
						}

						if ((nWPercent == 0 && nHPercent < 7 && nHPercent >= 0)
								|| (nHPercent == 0 && nWPercent < 7 && nWPercent >= 0)) {
							if (b90DegreeRotated) {
								size.width = list.get(i).width;
								size.height = list.get(i).height;
								bFound = true;
								break;
							} else {
								size.width = list.get(i).width;
								size.height = list.get(i).height;
								bFound = true;
								break;
							}
						}
					}
				}

				// select by maximum size
				if (!bFound && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR) {
					for (int i = 0; i < list.size(); i++) {
						if ((list.get(i).width & 0x00000003) != 0)
							continue;

						if (b90DegreeRotated) {
							if (list.get(i).width <= nScreenHeighthPixel
									&& list.get(i).height <= nScreenWidthPixel) {
								if (list.get(i).width >= size.width
										&& list.get(i).height >= size.height) {
									size.width = list.get(i).width;
									size.height = list.get(i).height;
								}
							}
						} else {
							if (list.get(i).width <= nScreenWidthPixel
									&& list.get(i).height <= nScreenHeighthPixel) {
								if (list.get(i).width >= size.width
										&& list.get(i).height >= size.height) {
									size.width = list.get(i).width;
									size.height = list.get(i).height;
								}
							}
						}
					}
				}

				m_PreviewSize.m_nW = size.width;
				m_PreviewSize.m_nH = size.height;

				if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					// Below FROYO the max zoom string is scaled to tenths, e.g. "2.5" becomes 25,
					// which is the unit DoZoom divides back by 10.
					m_nMaxZoom = SECCamera8.GetMaxZoom(camera);
				} else {
					String strZoom = params.get("max-zoom");
					if (strZoom == null)
						strZoom = params.get("max-zoom-value");
					if (strZoom != null) {
						int nZoom = (int) (Double.parseDouble(strZoom) * 10);
						m_nMaxZoom = nZoom;
					}
				}
			} catch (Throwable err) {
			}

			// Released on every path, including after a caught throwable.
			if (camera != null)
				camera.release();
		}
	}

	/**
	 * Works in place on an NV21 buffer: a Y plane of width*height bytes, then one interleaved
	 * chroma row per two luma rows. Case 1 reads byte 0 of each chroma pair and case 2 reads byte
	 * 1; any other case leaves data unchanged. That chroma minus 128, times 1436/1024, is added to
	 * the four luma samples of each 2x2 block and clamped to 0..255. Example: luma 100 with chroma
	 * 200 gives 72*1436/1024 = 100, so the result is 200.
	 */
	public void ColorCalibration(byte[] data, int width, int height, int nCase) {
		if (nCase == 1 || nCase == 2) {
			int nCbLoc = nCase - 1;

			int nChromaStart = width * height + nCbLoc;
			for (int i = 0; i < height / 2; i++) {
				int nLuma0 = (2 * i) * width;
				int nLuma1 = nLuma0 + width;
				int nChroma = i * width + nChromaStart;
				for (int j = 0; j < width / 2; j++) {
					int y00 = data[nLuma0];
					if (y00 < 0)
						y00 += 256;

					int y10 = data[nLuma1];
					if (y10 < 0)
						y10 += 256;

					int nChromaA = data[nChroma];
					if (nChromaA < 0)
						nChromaA += 256;

					nChromaA -= 0x80;

					nChromaA = nChromaA * 1436 / 1024;

					int xx0 = y00 + nChromaA;
					int xx1 = y10 + nChromaA;

					if (xx0 > 0xFF)
						xx0 = 0xFF;
					if (xx0 < 0x00)
						xx0 = 0x00;

					if (xx1 > 0xFF)
						xx1 = 0xFF;
					if (xx1 < 0x00)
						xx1 = 0x00;

					// Values above 127 are shifted into the signed byte range; the cast then
					// stores the same bit pattern as the unsigned 0..255 value.
					if (xx0 > 0x7F)
						xx0 -= 0x100;

					if (xx1 > 0x7F)
						xx1 -= 0x100;

					data[nLuma0] = (byte) (xx0 & 0xFF);
					data[nLuma1] = (byte) (xx1 & 0xFF);

					nLuma0++;
					nLuma1++;

					y00 = data[nLuma0];
					if (y00 < 0)
						y00 += 256;

					y10 = data[nLuma1];
					if (y10 < 0)
						y10 += 256;

					xx0 = y00 + nChromaA;
					xx1 = y10 + nChromaA;

					if (xx0 > 0xFF)
						xx0 = 0xFF;
					if (xx0 < 0x00)
						xx0 = 0x00;

					if (xx1 > 0xFF)
						xx1 = 0xFF;
					if (xx1 < 0x00)
						xx1 = 0x00;

					if (xx0 > 0x7F)
						xx0 -= 0x100;

					if (xx1 > 0x7F)
						xx1 -= 0x100;

					data[nLuma0] = (byte) (xx0 & 0xFF);
					data[nLuma1] = (byte) (xx1 & 0xFF);

					nLuma0++;
					nLuma1++;

					// Advances by one pair because each pair covers two pixels horizontally.
					nChroma += 2;
				}
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		try {
			Camera.Parameters params = camera.getParameters();

			int format = params.getPreviewFormat();
			if (format != ImageFormat.NV21 && format != ImageFormat.NV16) {
				if (m_bActive && !m_bClosePending) {
					OnCameraError();
					Stop();
				}
				return;
			}

			if (data == null || data.length == 0) {
				if (m_bActive && !m_bClosePending) {
					OnCameraError();
					Stop();
				}
				return;
			}

			if (m_bActive && !m_bClosePending) {
				Camera.Size size = params.getPreviewSize();
				framewidth = size.width;
				frameheight = size.height;

				// cycles through calibration cases 0, 1, 0, 2
				int nCalC = (colorCalibration & 0x01)
						* (colorCalibration & (((colorCalibration & 0x02) >> 1) + 1));

				ColorCalibration(data, framewidth, frameheight, nCalC);

				// Advances to the next case for the following frame; e.g. counter 3 gives 1 * (3 &
				// 2) = 2 and then wraps to 0.
				colorCalibration = (colorCalibration + 1) % 4;

				framedata = data;

				sendMessage(obtainMessage(PREVIEW_FRAME_MSG));
			}
		} catch (Throwable err) {
			if (m_bActive && !m_bClosePending) {
				OnCameraError();
				Stop();
			}
			return;
		}
	}

	public byte[] GetFrameData() {
		return framedata;
	}

	/**
	 * Each frame is requested singly, so the observer must call this after every
	 * EVENT_SCAN_IMAGE_READY or frames stop arriving.
	 */
	public void ObtainFrame() {
		try {
			if (m_Camera != null && m_bActive && !m_bClosePending)
				m_Camera.setOneShotPreviewCallback(this);
		} catch (Throwable err) {
		}
	}

	@SuppressWarnings("deprecation")
	void HanldePreviewFrame() {
		if (!m_bActive || m_bClosePending)
			return;

		try {
			if (m_bFirstFrame) {
				m_bFirstFrame = false;
				if (observer != null && m_bActive && !m_bClosePending)
					observer.OnCameraEvent(EVENT_READY);

				sendMessageDelayed(obtainMessage(PERFORM_AUTO_FOCUS_MSG),
						PERFORM_INITIAL_AUTO_FOCUS_TIME);
			}

			if (observer != null)
				observer.OnCameraEvent(EVENT_SCAN_IMAGE_READY);
		} catch (Throwable err) {
		}
	}

	@Override
	public void onError(int error, Camera camera) {
		sendMessage(obtainMessage(ERROR_MSG));
	}

	void HandleError() {
		if (m_bActive && !m_bClosePending) {
			OnCameraError();
			Stop();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case AUTO_FOCUS_MSG:
			removeMessages(AUTO_FOCUS_MSG);
			HandleAutoFocus();
			break;

		case PREVIEW_FRAME_MSG:
			removeMessages(PREVIEW_FRAME_MSG);
			HanldePreviewFrame();
			break;

		case ERROR_MSG:
			removeMessages(ERROR_MSG);
			HandleError();
			break;

		case PERFORM_AUTO_FOCUS_MSG:
			removeMessages(PERFORM_AUTO_FOCUS_MSG);
			PerformAutoFocus();
			break;

		case OPEN_RETRY_MSG:
			removeMessages(OPEN_RETRY_MSG);
			OpenRetry();
			break;

		default:
			super.handleMessage(msg);
			break;
		}
	}

	/**
	 * Maps 1 to torch, 0 to off and any other value to auto. The named parameters are written
	 * before the SECCamera8 call on FROYO and later, and each write is guarded separately.
	 */
	public void Flash(int nFlash) {
		String str = "auto";

		if (nFlash == 1)
			str = "torch";
		else if (nFlash == 0)
			str = "off";

		setCameraParameter("flash-value", 2);
		setCameraParameter("flash-mode", str);

		try {
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
				SECCamera8.SetFlashMode(m_Camera, nFlash);
			}
		} catch (Throwable err) {
		}
	}

	public int GetMaxZoom() {
		return m_nMaxZoom;
	}

	public void Zoom(int nZoom) {
		m_Zoom = nZoom;

		DoZoom();
	}

	/**
	 * A zoom of 0 means the default: the max zoom capped at 20. The value is then clamped to
	 * 1..max, except that a max of 0 still yields 1. Below FROYO, values are written in tenths,
	 * e.g. 20 becomes "2.0".
	 */
	void DoZoom() {
		try {
			if (m_Zoom == 0) {
				m_Zoom = m_nMaxZoom;
				if (m_Zoom > 20)
					m_Zoom = 20;
			}

			if (m_Zoom > m_nMaxZoom)
				m_Zoom = m_nMaxZoom;

			if (m_Zoom < 1)
				m_Zoom = 1;

			SECTimedLog.log("set zoom = " + m_Zoom + "     (max=" + m_nMaxZoom
					+ ")");

			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
				SECCamera8.Zoom(m_Camera, m_Zoom);
			} else {
				setCameraParameter("zoom", String.valueOf(m_Zoom / 10.0));
				setCameraParameter("taking-picture-zoom", String.valueOf(m_Zoom));
				setCameraParameter("digi-zoom",
						String.valueOf((double) m_Zoom / 10.0));
				setCameraParameter("zoom-value",
						String.valueOf((double) m_Zoom / 10.0));
			}
		} catch (Throwable err) {
		}

	}

	/**
	 * Returns the real frame size once a frame has arrived, and the size calculated for the
	 * selected camera before that.
	 */
	public int GetPreviewWidth() {
		if (framewidth > 0)
			return framewidth;
		else
			return m_PreviewSize.m_nW;
	}

	public int GetPreviewHeight() {
		if (frameheight > 0)
			return frameheight;
		else
			return m_PreviewSize.m_nH;
	}

	/**
	 * Must be set through setContext before Start, because setCameraParameters and UpdatePreview
	 * read it; CalcCameraSize uses the application context instead.
	 */
	private Context context;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * For the front camera the result is mirrored: (orientation + degree) % 360, then (360 - r) %
	 * 360. For the back camera it is (orientation - degree + 360) % 360. Example: back camera at
	 * 90 with display rotation 90 gives 0; front camera at 270 with rotation 0 gives 90.
	 */
	public void UpdatePreview() {
		synchronized (SESDK.sync) {
			if (m_Camera != null) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(m_CameraFacingMode, info);
				WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				int rotation = windowManager.getDefaultDisplay().getRotation();
				int degree = 0;
				switch (rotation) {
					case Surface.ROTATION_0:
						degree = 0;
						break; // Natural orientation
					case Surface.ROTATION_90:
						degree = 90;
						break; // Landscape left
					case Surface.ROTATION_180:
						degree = 180;
						break;// Upside down
					case Surface.ROTATION_270:
						degree = 270;
						break;// Landscape right
				}
				int rotate = 0;

				if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
					rotate = (info.orientation + degree) % 360;
					rotate = (360 - rotate) % 360;
				} else {
					rotate = (info.orientation - degree + 360) % 360;
				}

				m_Camera.setDisplayOrientation(rotate);
				Camera.Parameters params = m_Camera.getParameters();
				// Start runs this after setCameraParameters, so the standard zoom index is 0 when
				// preview starts.
				params.setZoom(0);
				m_Camera.setParameters(params);
			}
		}
	}
}
