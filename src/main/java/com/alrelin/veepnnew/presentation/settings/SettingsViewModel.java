/*
 * A ViewModel that exposes the language shown on the settings screen as LiveData. Three
 * repositories are injected lazily from Koin, but only the languages one is read here, inside
 * loadSettings. loadSettings uses the repository's first item, falls back to its last item when
 * the first is null, and posts the result to settingsData for the fragment's observer.
 */
package com.alrelin.veepnnew.presentation.settings;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.alrelin.veepnnew.core.repository.AccountRepository;
import com.alrelin.veepnnew.core.repository.ItemRepository;
import com.alrelin.veepnnew.core.repository.TitleRepository;
import org.koin.java.KoinJavaComponent;
import com.alrelin.veepnnew.model.Language;
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingsViewModel extends BaseViewModel {
    private final Lazy accountGatewayDelegate = KoinJavaComponent.inject(AccountRepository.class);
    private final Lazy tokenGatewayDelegate = KoinJavaComponent.inject(TitleRepository.class);
    private final Lazy languagesGatewayDelegate = KoinJavaComponent.inject(ItemRepository.class);
    /**
     * The mutable value stays private; callers get it through getSettingsData as read-only
     * LiveData.
     */
    private final MutableLiveData<Language> settingsData = new MutableLiveData<>();
    /**
     * Entries are indexed in declaration order: 0 accountGateway, 1 tokenGateway, 2
     * languagesGateway.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), "accountGateway", "getAccountGateway()Lcom/alrelin/veepnnew/domain/global/gateways/AccountGateway;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), "tokenGateway", "getTokenGateway()Lcom/alrelin/veepnnew/domain/global/gateways/TokenGateway;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), "languagesGateway", "getLanguagesGateway()Lcom/alrelin/veepnnew/domain/global/gateways/LanguagesGateway;"))};

    private final ItemRepository getLanguagesGateway() {
        Lazy lazy = this.languagesGatewayDelegate;
        KProperty property = delegatedProperties[2];
        // The first call resolves the repository from Koin; later calls reuse it.
        return (ItemRepository) lazy.getValue();
    }

    public final LiveData<Language> getSettingsData() {
        return this.settingsData;
    }

    public final void loadSettings() {
        Language language = this.getLanguagesGateway().getFirstItem();
        // Example: if getFirstItem returns null and getLastItem returns X, observers receive X,
        // and if both are null, null is posted and the fragment ignores it. postValue hands
        // delivery to the main thread, so loadSettings may run on any thread.
        this.settingsData.postValue(language == null ? this.getLanguagesGateway().getLastItem() : language);
    }
}
