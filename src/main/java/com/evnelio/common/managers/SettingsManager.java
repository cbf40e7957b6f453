/*
 * Keeps user settings in one private SharedPreferences file, reached through a process-wide
 * instance from getInstance. Each setter writes one key and each getter reads it back with its own
 * default, so values survive restarts. The locale is also held in memory, and view-only mode lives
 * only in memory. Setters that take a Context return early on null, while the getters, the reset
 * and clearAll use it without a check.
 */
package com.evnelio.common.managers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.D;

import java.util.Locale;

/**
 * Manages application data settings
 */
public class SettingsManager {

	public static final String PREFS_NAME = "settings_prefs";

	public static final String ROLE = "role";
	private static final String PREF_KEY_LOCALE = "pref_key_locale";
	private static final String PREF_KEY_METRICS = "pref_key_metrics";
	private static final String PREF_KEY_IS_DEMO = "pref_key_is_demo";
	private static final String PREF_KEY_EMAIL="pref_key_email";
	private static final String PREF_KEY_USERNAME="pref_key_username";
	/**
	 * In-memory locale string such as "en_US". When it is null or empty, getCurrentLocale reloads
	 * it from preferences. Both setCurrentLocale and setViewOnlyLocale overwrite it.
	 */
	private String mCurrentLocale = null;

	private static final String PREF_KEY_VIEW_ONLY_LOCALE = "pref_key_view_only_locale";

	private static SettingsManager instance;
	private boolean mViewOnlyMode = false;

	public static synchronized SettingsManager getInstance() {
		if (instance == null) {
			instance = new SettingsManager();
		}
		return instance;
	}

	/**
	 * saves current locale
	 */
	@SuppressLint("NewApi")
	public void setCurrentLocale(Context context, String localeStr) {

		// Set before the null check, so getCurrentLocale reflects the new value even when nothing
		// is persisted.
		mCurrentLocale = localeStr;

		if(context ==null)
			return;

		Editor editor = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit();
		editor.putString(PREF_KEY_LOCALE, localeStr);

		// commit writes synchronously; apply, available from API level 9, writes in the
		// background.
		if (Build.VERSION.SDK_INT < 9) {
			editor.commit();
		} else {
			editor.apply();
		}
	}

	/**
	 * returns current locale as stored string
	 */
	public String getCurrentLocaleAsString(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).getString(PREF_KEY_LOCALE, "en_US");
	}

	/**
	 * returns current locale
	 */
	public Locale getCurrentLocale(Context context) {

		if ((mCurrentLocale != null && mCurrentLocale.length() == 0) || mCurrentLocale == null) {
			mCurrentLocale = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).getString(PREF_KEY_LOCALE, "en_US");
		}

		// The string must contain an underscore: "en_US" splits into "en" and "US", giving
		// Locale("en", "US"), while a value without "_" makes localeParts[1] throw.
		String[] localeParts = mCurrentLocale.split("_");
		return new Locale(localeParts[0], localeParts[1]);
	}

	/**
	 * resets current locale
	 */
	public void resetCurrentLocale(Context context) {
		mCurrentLocale = null;
		// commit blocks until the key is gone, so the next getCurrentLocale falls back to "en_US"
		// unless a locale is set again.
		context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit().remove(PREF_KEY_LOCALE).commit();
	}

	/**
	 * store selected metrics
	 */
	@SuppressLint("NewApi")
	public void setMetrics(Context context, String type) {

		if(context ==null)
			return;
		Editor editor = context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).edit();
		editor.putString(PREF_KEY_METRICS,type);
		if (Build.VERSION.SDK_INT < 9) {
			editor.commit();
		} else {
			editor.apply();
		}
	}

	/**
	 * returns current selected metrics
	 */
	public String getMetrics(Context context) {
		return context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE)
				.getString(PREF_KEY_METRICS,"Metrics");
	}

	/**
	 * returns C or F according to selected metrics
	 */
	public String getMetricsSymbol(Context context) {
		String metrics = context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).getString(PREF_KEY_METRICS,"Metrics");
		// Only the exact string "Imperial" gives "F"; the default "Metrics" or any other value
		// gives "C".
		if(metrics.equals("Imperial"))
			return "F";
		return "C";
	}

	/**
	 * set that current account is demo
	 */
	@SuppressLint("NewApi")
	public void setIsDemoAccount(Context context, boolean isDemo) {

		if(context ==null)
			return;
		Editor editor = context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).edit();
		editor.putBoolean(PREF_KEY_IS_DEMO, isDemo);
		if (Build.VERSION.SDK_INT < 9) {
			editor.commit();
		} else {
			editor.apply();
		}
	}

	/**
	 * return true if it's a demo account
	 */
	public boolean isDemoAccount(Context context) {
		return context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).getBoolean(PREF_KEY_IS_DEMO,false);
	}
	@SuppressLint("NewApi")
	public void setEmailAndUsername(Context context,String email,String username)
	{
		// The Crashlytics keys are set before the null and demo checks, so they are recorded on
		// every call, demo accounts included.
		FirebaseCrashlytics.getInstance().setCustomKey("Email", email);
		FirebaseCrashlytics.getInstance().setCustomKey("Username", username);

		if(context ==null)
			return;

		// Reads the demo flag from the same preferences, so setIsDemoAccount must run first for
		// demo details to stay unsaved.
		if (isDemoAccount(context))
		{
			return;
		}

		Editor editor = context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).edit();
		editor.putString(PREF_KEY_EMAIL, email);
		editor.putString(PREF_KEY_USERNAME, username);
		if (Build.VERSION.SDK_INT < 9) {
			editor.commit();
		} else {
			editor.apply();
		}
	}

	public String getEmail(Context context)
	{
		String email= context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).getString(PREF_KEY_EMAIL,"");
		// Returns the stored email only if it contains "@", otherwise ""; getUserEmail returns the
		// raw stored value instead.
		if(email.contains("@")) return email;
		return "";
	}
	public String getUsername(Context context)
	{
		return context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).getString(PREF_KEY_USERNAME,"");
	}
	public String getUserEmail(Context context)
	{
		return context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).getString(PREF_KEY_EMAIL,"");
	}
	public void setAccount(Context context,String account)
	{
		Editor editor = context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).edit();
		editor.putString(ROLE, account);
		editor.commit();
		editor.apply();
	}
	public String getAccount(Context context)
	{
		return context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).getString(ROLE,"");
	}
	public void clearAll(Context context)
	{
		Editor editor = context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE).edit();
		// Removes every key in this file, including role and view-only locale, but mCurrentLocale
		// and mViewOnlyMode keep their in-memory values.
		editor.clear();
		editor.commit();
	}
	/**
	 * Held only in memory, so it is false again after the process restarts.
	 */
	public void setViewOnlyMode(boolean isViewOnly) {
		this.mViewOnlyMode = isViewOnly;
	}


	public boolean isViewOnlyMode() {
		return mViewOnlyMode;
	}

	public void setViewOnlyLocale(String localeStr){
		// Overwrites the same in-memory locale that getCurrentLocale uses, while the preference
		// goes to a separate key.
		mCurrentLocale = localeStr;

		D.m("Updating View Only Locale: "+localeStr);
		// Takes the application context from CommonInitializer, so this method needs no Context
		// argument.
		Editor editor =
				CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit();
		editor.putString(PREF_KEY_VIEW_ONLY_LOCALE, localeStr);
		editor.apply();
	}
	public String getViewOnlyLocale(){
		// Returns null when no view-only locale has been stored.
		return CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).getString(PREF_KEY_VIEW_ONLY_LOCALE,null);
	}

}
