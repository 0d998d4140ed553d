/*
 * Holds the email typed on a forgot-password screen and runs the reset request, publishing the
 * result as a status. setEmail updates the email; forgotPassword shows loading and starts
 * forgotPasswordInternal in a coroutine, which runs ForgotPasswordInteractor, hides loading and
 * posts success or the returned errors.
 */
package com.alrelin.veepnnew.presentation.authorization.forgotpassword

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.alrelin.veepnnew.domain.global.gateways.AccountGateway
import com.alrelin.veepnnew.model.ApiError
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.domain.user.ForgotPasswordInteractor
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ForgotPasswordViewModel : BaseViewModel(), KoinComponent {
    private val accountGateway : AccountGateway by inject()


    private val _email = MutableLiveData<String>()
    private val statusData = MutableLiveData<ForgotPasswordStatus>()

    val email: LiveData<String>
        get() = _email

    val status: LiveData<ForgotPasswordStatus>
        get() = statusData

    init {
        _email.value = ""
        // Observers get success false with no errors until a request finishes.
        statusData.value = ForgotPasswordStatus(false, null)
    }

    fun setEmail(email: String) {
        _email.value = email
    }

    fun forgotPassword() {
        showLoading()
        // Reads the email once before launching, so later edits don't affect this request; a null
        // value is sent as an empty string.
        val email = _email.value ?: ""
        GlobalScope.launch(scope) {
            forgotPasswordInternal(email) }
    }

    private suspend fun forgotPasswordInternal(email: String) {
        // A new interactor is built for each request.
        val interactor = ForgotPasswordInteractor(errorDispatcher, accountGateway)
        interactor.execute(ForgotPasswordInteractor.Request(email)).await().handle({
            hideLoading()
            // postValue is used because, unlike setting value directly, it may be called off the
            // main thread.
            statusData.postValue(ForgotPasswordStatus(true, errors = null))
        }, {
            hideLoading()
            statusData.postValue(ForgotPasswordStatus(false, it))
        })
    }

    data class ForgotPasswordStatus(
        val success: Boolean,
        val errors: List<ApiError>?
    )

}
