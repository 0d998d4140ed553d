/*
 * Builds web page URLs and the chosen language's country code on background coroutines and hands
 * them to observers through LiveData. makeFullLink and makeSupportFullLink both post into the same
 * fullLink stream, so observers get whichever result is posted last.
 */
package com.alrelin.veepnnew.presentation.web_view

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.domain.global.gateways.LanguagesGateway
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WebViewModel : BaseViewModel(), KoinComponent {
    private val restDispatcher: RestApiDispatcher by inject()

    private val languagesGateway: LanguagesGateway by inject()

    private val fullLinkData: MutableLiveData<String>

    private val languageNameData: MutableLiveData<String>

    val fullLink: LiveData<String>
        get() = fullLinkData

    init {
        fullLinkData = MutableLiveData()
        languageNameData = MutableLiveData()
    }

    fun makeFullLink(path: String) {
        GlobalScope.launch {
            val nameHome = "https://home.example"
            val domainHome = restDispatcher.getDomain()
            // The mirror domain maps to the main site; any other domain gets the "my." subdomain.
            val baseUrl = if(domainHome == "https://mirror.example") nameHome else restDispatcher.getDomain().replace("https://","https://my.")
            fullLinkData.postValue(baseUrl + path)
        }
    }

    val languageName: LiveData<String>
        get() = languageNameData

    fun makeSupportFullLink(path: String) {
        GlobalScope.launch {
            fullLinkData.postValue("https://support.home.example$path")
        }
    }

    /**
     * Same effect as calling selectedLanguage.
     */
    fun loadSelectedLanguage() = selectedLanguage()

    fun selectedLanguage() {
        GlobalScope.launch {
            var language = languagesGateway.getFirstItem()

            // Falls back to the gateway's last item when there is no first item.
            if (language == null) {
                language = languagesGateway.getLastItem()
            }
            // Posts only the country code, not the whole language, to languageName observers.
            languageNameData.postValue(language.countryCode)
        }
    }
}
