/*
 * Holds the language list and the current selection for the settings screen. The list loads once
 * when the view model is created, and each language change that is applied reloads it so observers
 * see the updated list.
 */
package com.alrelin.veepnnew.presentation.settings.languages

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.alrelin.veepnnew.domain.global.gateways.LanguagesGateway
import com.alrelin.veepnnew.model.Language
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.languages.GetLanguages
import com.alrelin.veepnnew.languages.SetLanguage
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LanguagesViewModel : BaseViewModel(), KoinComponent {
    private val languagesGateway: LanguagesGateway by inject()

    private val languagesLiveData = MutableLiveData<List<Language>>()

    /**
     * Starts null, so the first selectLanguage call always applies; within this class it is
     * assigned only inside the block passed to handle after SetLanguage.
     */
    var selectedLanguage: Language? = null

    val languages: LiveData<List<Language>>
        get() = languagesLiveData

    init {
        loadLanguages()
    }

    fun selectLanguage(language: Language) {
        // Choosing the language already selected does nothing, which avoids a redundant
        // set-and-reload round trip.
        if (language == selectedLanguage)
            return

        applyLanguage(language)
    }

    private fun applyLanguage(language: Language) {
        GlobalScope.launch(scope) {
            val setLanguageResult = SetLanguage(languagesGateway)
                .execute(SetLanguage.Request(language))
                .await()

            // Reloading after recording the selection lets the posted list reflect the newly
            // applied language.
            setLanguageResult.handle {
                selectedLanguage = language
                loadLanguages()
            }
        }
    }

    private fun loadLanguages() {
        GlobalScope.launch(scope) {
            val languagesResult = GetLanguages(languagesGateway)
                .execute(EmptyRequest())
                .await()

            languagesResult.handle { response ->
                languagesLiveData.postValue(response.languages)
            }
        }
    }
}
