package com.evnelio.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.models.LocaleInfoResponse;
import com.evnelio.common.models.Translation;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.TaskFinishedInterface;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalizationManager {

    private Map<String, Translation> mCurrentTranslations = new HashMap<>();
    private List<LocaleInfoResponse> mSupportedLocales = new ArrayList<>();
    private String mCurrentLocale;

    public String getString(String key, String... placeHolders) {
        String translation = getString(key);
        if (TextUtils.isEmpty(translation)) {
            return "";
        } else {
            for (int i = 0; i < placeHolders.length; i++) {
                String placeHolderKey = "{" + i + "}";
                // Placeholders are zero-based. For example, "{0} of {1}" with arguments "3" and
                // "5" gives "3 of 5". Surplus arguments are ignored, and unmatched placeholders
                // stay as they are.
                while (translation.contains(placeHolderKey)) {
                    translation = translation.replace(placeHolderKey, placeHolders[i]);
                }
            }
            return translation;
        }
    }

    public String getStringSafe(String key) {
        String translateString =  getString(key);
        // Any translated text that is a substring of this literal, not only an exact match, is
        // replaced by the bundled no-connection string.
        if ("API_List_No_Internet_Connection".contains(translateString)) {
            return CommonInitializer.getInstance().getApplicationContext().getResources().getString(R.string.lbl_err_no_connection);
        }
        return translateString;
    }

    public void clearTranslations() {
        if (mCurrentTranslations != null) {
            mCurrentTranslations.clear();
        }
    }

    public void addTranslation(Translation translation) {
        if (mCurrentTranslations == null) {
            mCurrentTranslations = new HashMap<>();
        }
        mCurrentTranslations.put(translation.getKey(), translation);
    }


    public void loadLocale(Context context, String locale) {
      loadLocale(context, locale, false);
    }

    public void updateLocale(String locale) {
        mCurrentLocale = locale;
    }

    public void loadLocale(Context context, String locale, boolean loadByForce) {
        if (TextUtils.isEmpty(locale)) {
            return;
        }

        // Stored translations are read only when forced or when nothing is in memory. The stored
        // map is not keyed by locale, so the same set loads for any locale.
        if (loadByForce || mCurrentTranslations == null || mCurrentTranslations.size() == 0 ) {
            if (context != null) {
                mCurrentLocale = locale;
                SharedPreferences preferences = context.getSharedPreferences("translations_prefs", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String serializedtranslations = preferences.getString("translations", "");
                try {
                    if (!TextUtils.isEmpty(serializedtranslations)) {
                        Type type = new TypeToken<Map<String, Translation>>() {
                        }.getType();
                        Map<String, Translation> translations = gson.fromJson(serializedtranslations, type);
                        // An empty or unreadable stored map keeps whatever translations are
                        // already in memory.
                        if (translations != null && translations.size() > 0)
                        {
                            mCurrentTranslations = translations;
                        }
                    }

                } catch (Exception e) {
                    D.m("failed to read json of translations");
                }
            }
        }

    }

    public Locale getCurrentLocale(){
        Locale currentLocale = null;
        if (mCurrentLocale != null) {
            // The locale must have the form language_country, such as "en_US", which becomes
            // Locale("en", "US"). A value without "_" throws.
            String[] split = mCurrentLocale.split("_");
            currentLocale = new Locale(split[0], split[1]);
        }
        return currentLocale;
    }

    public void setCurrentLocale(Context context, String locale)
    {
        // This reduces to "no locale yet, or a different one". An equal locale skips the forced
        // reload.
        if (TextUtils.isEmpty(mCurrentLocale) || (!TextUtils.isEmpty(mCurrentLocale) && !mCurrentLocale.equals(locale))) {
            mCurrentLocale = locale;
            loadLocale(context, locale, true);
        }
    }

    public boolean containsLocaleAndTranslations(){
        if (mCurrentLocale != null && mCurrentTranslations != null && !mCurrentTranslations.isEmpty()) {
            return true;
        }
        return false;
    }


    public void reloadCurrentLocale(final Context context){
        final String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(context);
        mCurrentLocale = currentLocale;
        // Cached translations are shown at once, and the supported-locale sync can replace them
        // later.
        loadLocale(context, currentLocale);
        LocalizationSyncHelper.getInstance().syncSupportedLocales(new TaskFinishedInterface() {
            @Override
            public void onTaskFinished() {
                boolean containsLocale = false;
                for (LocaleInfoResponse localeInfo : getSupportedLocales()) {
                    if (localeInfo.getCode().equals(currentLocale)) {
                        containsLocale = true;
                        break;
                    }
                }
                if (containsLocale){
                    // The locale is read again from settings, since it may have changed while the
                    // sync ran.
                    String currentLocale1 = SettingsManager.getInstance().getCurrentLocaleAsString(context);
                    loadLocale(context, currentLocale1, true);
                }
                else{
                    //handle case when persisted locale does not exist in the new supported locales list
                    String defLocale = "en_US";
                    // The fallback is persisted before it is applied, so later reloads from
                    // settings pick it up.
                    SettingsManager.getInstance().setCurrentLocale(context, defLocale);
                    setCurrentLocale(context, defLocale);
                }
            }
        });
    }

    public void reloadCurrentLocaleIfEmpty(Context context){
        if ((mCurrentTranslations == null)  ||
                (mCurrentTranslations != null && mCurrentTranslations.size() == 0) ){
            reloadCurrentLocale(context);
        }
    }


    public List<LocaleInfoResponse> getSupportedLocales(){
        return mSupportedLocales;
    }


    public List<LocaleInfoResponse> getLocaleList(){
       return mSupportedLocales;
    }

    public void setSupportedLocales(List<LocaleInfoResponse> supportedLocales){
         // This keeps the caller's list itself, and both getters return that same list.
         mSupportedLocales = supportedLocales;
    }

    public void setTranslations(List<Translation> translations) {

        mCurrentTranslations.clear();
        for (Translation t : translations) {
            mCurrentTranslations.put(t.getKey(), t);
        }

        SharedPreferences preferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("translations_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        try {
            // This writes the whole map under one key, and that key is the one loadLocale reads
            // back.
            String json = gson.toJson(mCurrentTranslations);
            editor.putString("translations" , json);
            // commit() writes synchronously, so the stored map is current when this method
            // returns.
            editor.commit();
        } catch (Exception e) {
           D.m("failed to save json of translations to sharedPrefernces");
        }
    }

    public void reloadCurrentLocaleFromSP(Context context){
        String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(context);
        mCurrentLocale = currentLocale;
        loadLocale(context, currentLocale);
    }
}
