// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationActivity (none is served for the
// support library): an AppCompatActivity that keeps the chosen language in SharedPreferences, applies
// it to its resources and recreates itself when it changes. Only the members this app calls.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

public abstract class LocalizationActivity extends AppCompatActivity {
    private static final String PREFERENCES = "localization_activity";
    private static final String KEY_LANGUAGE = "language";
    private Locale currentLocale;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The stored language, or the default locale while none is stored. */
    private static Locale storedLocale(Context context) {
        String language = preferences(context).getString(KEY_LANGUAGE, null);
        return language == null ? Locale.getDefault() : Locale.forLanguageTag(language);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        currentLocale = storedLocale(base);
        Locale.setDefault(currentLocale);
        Configuration configuration = new Configuration();
        configuration.setLocale(currentLocale);
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen may have changed the language meanwhile.
        if (!storedLocale(this).equals(currentLocale)) recreate();
    }

    public void setLanguage(String language) {
        setLocale(Locale.forLanguageTag(language.replace('_', '-')));
    }

    public void setLocale(Locale locale) {
        if (locale.equals(currentLocale)) return;
        preferences(this).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        currentLocale = locale;
        Locale.setDefault(locale);
        if (!isFinishing()) recreate();
    }
}
