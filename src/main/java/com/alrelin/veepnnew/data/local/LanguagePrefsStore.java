package com.alrelin.veepnnew.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrelin.veepnnew.data.repository.language.LocationStore;
import com.alrelin.veepnnew.model.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Saved languages, newest first, as one JSON list in shared preferences. The newest is the
 * selected one: it is the first language and the only one marked selected. Until one is chosen,
 * the app's languages are offered with English selected.
 */
public final class LanguagePrefsStore extends PrefsStore implements LocationStore {
    private final String prefsName = "languages_prefs";

    private final String languagesKey = "field_languages";

    private final SharedPreferences prefs;

    private static Language[] defaultLanguages() {
        return new Language[]{
                new Language("English", "en", true),
                new Language("Deutsch", "de", false),
                new Language("Español", "es", false),
                new Language("Français", "fr", false),
                new Language("Русский", "ru", false)
        };
    }

    @Override
    public List<Language> getLanguages() {
        Language[] languages = getEntity(this.prefs, this.languagesKey, Language[].class);
        return new ArrayList<>(Arrays.asList(languages == null ? defaultLanguages() : languages));
    }

    @Override
    public void addLanguage(Language language) {
        // A language saved before under the same country code is replaced, not repeated.
        List<Language> languages = new ArrayList<>();
        languages.add(new Language(language.getName(), language.getCountryCode(), true));
        for (Language saved : getLanguages()) {
            if (!saved.getCountryCode().equals(language.getCountryCode())) {
                languages.add(new Language(saved.getName(), saved.getCountryCode(), false));
            }
        }
        putEntity(this.prefs, this.languagesKey, languages);
    }

    @Override
    public Language getFirstLanguage() {
        List<Language> languages = getLanguages();
        return languages.isEmpty() ? null : languages.get(0);
    }

    @Override
    public Language getLastLanguage() {
        List<Language> languages = getLanguages();
        return languages.isEmpty() ? null : languages.get(languages.size() - 1);
    }

    @Override
    public void clearLanguages() {
        clearPrefs(this.prefs);
    }

    public LanguagePrefsStore(Context context) {
        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
}
