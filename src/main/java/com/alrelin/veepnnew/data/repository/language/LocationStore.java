package com.alrelin.veepnnew.data.repository.language;

import com.alrelin.veepnnew.model.Language;

import java.util.List;

/**
 * Language store class.
 */
public interface LocationStore {

    /**
     * Gets a list of saved languages.
     */
    List<Language> getLanguages();

    /**
     * Adds a new language to saved languages.
     */
    void addLanguage(Language language);

    /**
     * Gets first saved language.
     */
    Language getFirstLanguage();

    /**
     * Gets last saved language.
     */
    Language getLastLanguage();

    /**
     * Removes all saved languages.
     */
    void clearLanguages();
}
