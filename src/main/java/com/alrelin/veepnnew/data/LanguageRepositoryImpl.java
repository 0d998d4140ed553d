/*
 * Serves the language list through the ItemRepository interface by handing every call straight to
 * the LocationStore passed in, with no caching or checks; what empty or missing data returns is
 * left to the store.
 */
package com.alrelin.veepnnew.data;

import java.util.List;

import com.alrelin.veepnnew.data.repository.language.LocationStore;
import com.alrelin.veepnnew.model.Language;
import com.alrelin.veepnnew.core.repository.ItemRepository;

/**
 * Language repository implementation with LocationStore data source
 */
public final class LanguageRepositoryImpl implements ItemRepository {
    /** Data source with languages */
    private final LocationStore store;

    @Override
    public List<Language> getItems() {
        return this.store.getLanguages();
    }

    @Override
    public void addItem(Language language) {
        this.store.addLanguage(language);
    }

    @Override
    public Language getFirstItem() {
        return this.store.getFirstLanguage();
    }

    @Override
    public Language getLastItem() {
        return this.store.getLastLanguage();
    }

    @Override
    public void clear() {
        this.store.clearLanguages();
    }

    /**
     * The store is fixed here, and instances built on one store share its languages.
     */
    public LanguageRepositoryImpl(LocationStore repositoryStore) {
        this.store = repositoryStore;
    }
}
