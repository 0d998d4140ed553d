/*
 * Declares a list of Language items with add, clear, full listing, and first and last access.
 */
package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.Language;

import java.util.List;

public interface ItemRepository {
    void addItem(Language language);

    void clear();

    Language getFirstItem();

    List<Language> getItems();

    Language getLastItem();
}
