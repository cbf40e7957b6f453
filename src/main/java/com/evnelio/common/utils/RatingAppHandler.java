/*
 * Decides when to ask the user for a store review and starts the Play Core in-app review flow,
 * keeping its counters and timestamps in one private SharedPreferences file. A single instance
 * from get() holds per-session flags. Callers report results through checkRatingAppLogic. When the
 * app name matches one specific value, that method only checks a one-week gap since the last popup
 * and the session error flag. For every other app name it needs two success flags, the one-week
 * gap and a persisted success count reaching five. showAndroidRatingPopup requests review info,
 * stores the view time, then launches the flow. The custom dialog's buttons write the skip and
 * later state.
 */
package com.evnelio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.TrackerManager;

import java.util.Calendar;

public class RatingAppHandler {
	/**
	 * Preferences file name; every key below is stored in this single file.
	 */
	private static final String RATING_APP = "RATING_APP";
	private static final String LAST_POPUP_VIEW = "LAST_POPUP_VIEW";
	private static final String LATER_DATE = "LATER_DATE";
	private static final String NUM_OF_TIMES_LATER_SELECTED = "NUM_OF_TIMES_LATER_SELECTED";
	private static final String SUCCESS_COUNTER = "SUCCESS_COUNTER";
	private static final String SKIP_DIALOG = "SKIP_DIALOG";
	private static final int LATER_DELAY_DAYS = 5;
	private static final int RATING_COUNT = 5;
	/**
	 * 7*24*60*60*1000 = 604,800,000 ms, which still fits in an int before it widens to long.
	 */
	private static final long TIME_DIFF = 1000 * 60 * 60 * 24 * 7; //1 week
	private static RatingAppHandler sRatingAppHandler;
	/**
	 * In-memory copy of SKIP_DIALOG. The constructor loads it, and onLaterSelected and
	 * markAlreadyDisplayed rewrite it together with the stored value.
	 */
	private boolean mSkipDialog = false;
	/**
	 * This and the next flag are sticky: a null argument to checkRatingAppLogic keeps the earlier
	 * value, so two screens can report separately.
	 */
	private boolean mFieldOverviewSucceeded = false;
	private boolean mChartsSucceeded = false;
	private View mDialogView = null;
	private AlertDialog mDialog = null;
	/**
	 * Set once the prompt logic has fired in this process, so later checks return early for as
	 * long as this instance lives.
	 */
	private boolean mExecutedDuringSession = false;
	private boolean mErrorDuringSession = false;
	private Context mAppContext = null;
	private boolean isRatingDisabled = false;
	private boolean isMapperRatingDisabled = false;
	private final FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Needs CommonInitializer to be set up already, because the application context and the stored
	 * skip flag come from it.
	 */
	public RatingAppHandler() {
		mAppContext = CommonInitializer.getInstance().getApplicationContext();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(mAppContext);
		mSkipDialog = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE).getBoolean(SKIP_DIALOG, false);
	}

	/**
	 * Synchronized so that concurrent first calls cannot build two instances.
	 */
	public synchronized static RatingAppHandler get() {
		if (sRatingAppHandler == null) {
			sRatingAppHandler = new RatingAppHandler();
		}

		return sRatingAppHandler;
	}

	public synchronized void checkRatingAppLogic(Boolean fieldsOverviewSucceeded, Boolean activeChartsSucceeded, final Activity activity) {
		// Case-insensitive app-name branch; it ignores both Boolean arguments and the success
		// counter.
		if (CommonInitializer.getInstance().getAppName().equalsIgnoreCase("SiteMapper")) {
			if (mExecutedDuringSession || isMapperRatingDisabled) {
				return;
			}

			Long lastPopupView = getLastPopupView();
			// With no stored view the value is 0, so the difference is the whole current epoch
			// time and the first check passes.
			boolean isPopupViewValid = System.currentTimeMillis() - lastPopupView > TIME_DIFF;
			if (isPopupViewValid && !mErrorDuringSession) {
				// Set before the async request, so a repeat call in this session returns early
				// even if the request fails.
				mExecutedDuringSession = true;
				showAndroidRatingPopup(activity);
				Bundle bundle = new Bundle();
				mFirebaseAnalytics.logEvent("In_App_Review_Showed", bundle);
			}
		} else {
			if (isRatingDisabled || mExecutedDuringSession || mSkipDialog) {
				return;
			}

			// A null argument means there is no news from that screen, and the previous result
			// stays.
			if (fieldsOverviewSucceeded != null) {
				mFieldOverviewSucceeded = fieldsOverviewSucceeded;
			}

			if (activeChartsSucceeded != null) {
				mChartsSucceeded = activeChartsSucceeded;
			}
			Long lastPopupView = getLastPopupView();

			boolean isPopupViewValid = System.currentTimeMillis() - lastPopupView > TIME_DIFF;
			// Example: a call with (true, null) stores only the field success. A later call with
			// (null, true) completes the pair and, if a week has passed, counts one success.
			if (mChartsSucceeded && mFieldOverviewSucceeded && isPopupViewValid) {
				mExecutedDuringSession = true;
				SharedPreferences preferences = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);

				// Example: a stored 4 becomes 5, which reaches RATING_COUNT, so the popup is
				// requested and 0 is written. A stored 2 becomes 3 and is written back.
				int successCounter = preferences.getInt(SUCCESS_COUNTER, 0) + 1;
				SharedPreferences.Editor edit = preferences.edit();
				if (successCounter >= RATING_COUNT) {
					// Uses its own editor and commit. It records whether the threshold was reached
					// before, which only changes the analytics label.
					boolean wasPresented = preferences.getBoolean("was_presented", false);
					preferences.edit().putBoolean("was_presented", true).commit();

					Bundle bundle = new Bundle();
					bundle.putString("action", wasPresented ? "May_be_Presented_Again" : "May_be_Presented");
					mFirebaseAnalytics.logEvent("Request_Review", bundle);
					showAndroidRatingPopup(activity);

					//get to push to zero when presenting the dialog
					successCounter = 0;
				}
				// The counter is written only inside this branch, so calls that fail the gate do
				// not count toward RATING_COUNT.
				edit.putInt(SUCCESS_COUNTER, successCounter);
				edit.commit();
			}
		}
	}

	/**
	 * Runs asynchronously. On a successful request it stores the view time and then launches the
	 * flow. On either outcome it dismisses the custom dialog if one was built.
	 */
	private void showAndroidRatingPopup(Activity activity) {
		D.m("showing rating popup");
		ReviewManager manager = ReviewManagerFactory.create(mAppContext);
		Task<ReviewInfo> request = manager.requestReviewFlow();
		request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
			@Override
			public void onComplete(Task<ReviewInfo> task) {
				if (task.isSuccessful()) {
					// We can get the ReviewInfo object
					ReviewInfo reviewInfo = task.getResult();
					// Written before the launch, so the one-week gate restarts from this moment
					// whatever the flow's outcome is.
					onPopupView();
					Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);

					flow.addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							if (mDialog != null) {
								mDialog.dismiss();
							}
						}
					});
				} else {
					// A failed request leaves LAST_POPUP_VIEW unchanged, so the gate still passes
					// in a later session.
					if (mDialog != null) {
						mDialog.dismiss();
					}
				}
			}
		});
	}

	/**
	 * Builds a non-cancelable custom dialog with Rate and Later buttons and an optional No thanks
	 * button. It returns at once for a null or finishing activity.
	 */
	private void showDialog(final Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return;
		}

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		mDialogView = activity.getLayoutInflater().inflate(R.layout.rate_app_dialog, null);
		dialogBuilder.setView(mDialogView);

		mDialog = dialogBuilder.create();
		mDialog.setCancelable(false);//If dialog is cancelable, you have to implement Cancel event.

		TextView title = (TextView) mDialogView.findViewById(R.id.rate_app_title);
		title.setText(LocalizationManager.getInstance().getString("API_Rate_Dialog_Monitoring_Title"));

		TextView text = (TextView) mDialogView.findViewById(R.id.dialog_text);
		text.setText(LocalizationManager.getInstance().getString("API_Rate_Dialog_Text"));

		final TextView rateAction = (TextView) mDialogView.findViewById(R.id.dialog_yes);
		rateAction.setText(LocalizationManager.getInstance().getString("API_Rate_Dialog_Rate"));

		final TextView laterAction = (TextView) mDialogView.findViewById(R.id.dialog_later);
		laterAction.setText(LocalizationManager.getInstance().getString("API_Rate_Dialog_Later"));

		final TextView noAction = (TextView) mDialogView.findViewById(R.id.dialog_no);
		noAction.setText(LocalizationManager.getInstance().getString("API_Rate_Dialog_No_Thanks"));

		// No thanks shows only after Later was chosen at least once. LATER_DATE stays -1 until
		// onLaterSelected stores it, and markAlreadyDisplayed removes it again.
		boolean shouldShowNoThanks = getLaterDate() != -1;

		mDialogView.findViewById(R.id.dialog_no_container).setVisibility(shouldShowNoThanks? View.VISIBLE: View.GONE);

		final boolean showingNoThanksButton = shouldShowNoThanks;
		// Button widths are known only after layout, so the overflow check runs in a layout
		// listener. The listener is removed after the first pass with a nonzero width.
		mDialogView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (mDialogView != null && mDialogView.getWidth() > 0) {
					// removeOnGlobalLayoutListener exists only from API 16, so on older versions
					// the listener stays and runs again on later layouts.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mDialogView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
					// Example: with No thanks there are 4 gaps. A 1000px dialog with 40px padding
					// leaves 840px. If the three buttons overflow that, Rate and Later are each
					// capped at 280px.
					int relevantButtonsCount = showingNoThanksButton ? 4 : 3;
					float paddingSize = CommonInitializer.getInstance().getApplicationContext().getResources().getDimension(R.dimen.padding_xlarge);
					int screenWidth = (int) (mDialogView.getWidth() - relevantButtonsCount * paddingSize);

					if (rateAction.getWidth() + laterAction.getWidth() + noAction.getWidth() >= screenWidth) {
						int maxWidth = showingNoThanksButton ? screenWidth / 3 : screenWidth / 2;
						rateAction.setMaxWidth(maxWidth);
						laterAction.setMaxWidth(maxWidth);
					}
				}
			}
		});

		laterAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label reads the count before onLaterSelected increments it, so the first
				// Later reports 0.
				TrackerManager.getInstance().getDefaultTracker().send(new HitBuilders.EventBuilder("App Rating", "Later").setLabel("Number Of Times Later Selected: " + getNumOfTimesLaterSelected()).build());
				Bundle bundle = new Bundle();
				bundle.putString("action", "Number Of Times Later Selected: " + getNumOfTimesLaterSelected());
				mFirebaseAnalytics.logEvent("App_Rating_Later", bundle);
				onLaterSelected();
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		});

		rateAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TrackerManager.getInstance().getDefaultTracker().send(new HitBuilders.EventBuilder("App Rating", "Rate").setLabel("Number Of Times Later Selected: " + getNumOfTimesLaterSelected()).build());
				Bundle bundle = new Bundle();
				bundle.putString("action", "Number Of Times Later Selected: " + getNumOfTimesLaterSelected());
				mFirebaseAnalytics.logEvent("App_Rating_Rate", bundle);
				// Rate and No thanks both set the skip flag for good. Because the constructor
				// reloads it, the non-matching app branch stays silent after restarts too.
				markAlreadyDisplayed();
				showAndroidRatingPopup(activity);
			}
		});

		noAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TrackerManager.getInstance().getDefaultTracker().send(new HitBuilders.EventBuilder("App Rating", "No Thanks").setLabel("Number Of Times Later Selected: " + getNumOfTimesLaterSelected()).build());
				Bundle bundle = new Bundle();
				bundle.putString("action", "Number Of Times Later Selected: " + getNumOfTimesLaterSelected());
				mFirebaseAnalytics.logEvent("App_Rating_No_Thanks", bundle);
				markAlreadyDisplayed();
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		});

		mDialog.show();
	}

	/**
	 * -1 means Later was never chosen, or its state was cleared by markAlreadyDisplayed.
	 */
	private Long getLaterDate() {
		return mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE).getLong(LATER_DATE, -1);
	}

	private Long getLastPopupView() {
		return mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE).getLong(LAST_POPUP_VIEW, 0);
	}

	private void onPopupView() {
		mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE).edit().putLong(LAST_POPUP_VIEW, System.currentTimeMillis()).commit();
	}

	/**
	 * Clears the skip flag and resets the success counter, so five new successes are needed. It
	 * also stores a date five days ahead and bumps the Later count. showDialog only reads
	 * LATER_DATE to decide whether No thanks is visible.
	 */
	private void onLaterSelected() {
		mSkipDialog = false;
		SharedPreferences preferences = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
		long numOfTimesLaterSelected = getNumOfTimesLaterSelected() + 1;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(SKIP_DIALOG, mSkipDialog);
		editor.putInt(SUCCESS_COUNTER, 0);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, LATER_DELAY_DAYS);
		editor.putLong(LATER_DATE, calendar.getTimeInMillis());
		editor.putLong(NUM_OF_TIMES_LATER_SELECTED, numOfTimesLaterSelected);
		editor.commit();
	}

	private long getNumOfTimesLaterSelected() {
		return mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE).getLong(NUM_OF_TIMES_LATER_SELECTED, 0);
	}

	/**
	 * Sets the skip flag and removes the later date, the later count and the success counter in
	 * one commit.
	 */
	private void markAlreadyDisplayed() {
		mSkipDialog = true;
		SharedPreferences preferences = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(SKIP_DIALOG, mSkipDialog);
		editor.remove(LATER_DATE);
		editor.remove(NUM_OF_TIMES_LATER_SELECTED);
		editor.remove(SUCCESS_COUNTER);
		editor.commit();
	}

	public void onConfigurationChanged(Activity activity) {
	}

	/**
	 * Resets only the success counter; the skip flag and the last view time are left as they are.
	 */
	public void reset() {
		SharedPreferences preferences = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(SUCCESS_COUNTER, 0);
		editor.commit();
	}

	/**
	 * Only the non-matching app branch of checkRatingAppLogic reads this flag.
	 */
	public void setRatingDisabled(boolean isRatingDisabled) {
		this.isRatingDisabled = isRatingDisabled;
	}

	public boolean getErrorDuringSession() {
		return mErrorDuringSession;
	}

	/**
	 * Only the app-name branch reads this flag; while it is true, that branch shows no popup.
	 */
	public void setErrorDuringSession(boolean errorDuringSession) {
		mErrorDuringSession = errorDuringSession;
	}

	public boolean isMapperRatingDisabled() {
		return isMapperRatingDisabled;
	}

	/**
	 * Checked by the app-name branch together with mExecutedDuringSession, before any time check.
	 */
	public void setMapperRatingDisabled(boolean mapperRatingDisabled) {
		isMapperRatingDisabled = mapperRatingDisabled;
	}
}
