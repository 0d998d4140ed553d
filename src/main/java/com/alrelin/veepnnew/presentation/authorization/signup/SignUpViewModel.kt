/*
 * Holds the sign-up form's email and password and runs account registration, reporting loading and
 * a result status to observers. signUp reads the current field values, shows loading and hands
 * them to signUpInternal in a coroutine. signUpInternal builds a SignUpInteractor from the
 * injected gateways and waits for its result. It then records analytics, hides loading and posts a
 * status carrying either success or the returned errors.
 */
package com.alrelin.veepnnew.presentation.authorization.signup

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.alrelin.veepnnew.playback.Analytics
import com.alrelin.veepnnew.domain.global.gateways.AccountGateway
import com.alrelin.veepnnew.domain.global.gateways.DeviceInfoGateway
import com.alrelin.veepnnew.domain.global.gateways.TokenGateway
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.model.ApiError
import com.alrelin.veepnnew.domain.user.SignUpInteractor
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SignUpViewModel : BaseViewModel(), KoinComponent {

    private val accountGateway: AccountGateway by inject()
    private val tokenGateway: TokenGateway by inject()
    private val deviceInfoGateway: DeviceInfoGateway by inject()
    private val analytics: Analytics by inject()

    private val _email = MutableLiveData<String>()

    private val _password = MutableLiveData<String>()

    private val _status = MutableLiveData<SignUpStatus>()

    val email: LiveData<String>
        get() = _email

    val password: LiveData<String>
        get() = _password

    val status: LiveData<SignUpStatus>
        get() = _status

    /**
     * success is true only after the interactor succeeds; errors is null both initially and on
     * success, and holds the API errors after a failure.
     */
    data class SignUpStatus(
        val success: Boolean,

        val errors: List<ApiError>?
    )

    /**
     * Seeds every LiveData so observers get a value at once, and the status starts as not
     * succeeded with no errors.
     */
    init {
        _email.value = ""
        _password.value = ""
        _status.value = SignUpStatus(false, null)
    }

    fun setEmail(email: String) {
        _email.value = email
    }

    fun setPassword(password: String) {
        _password.value = password
    }

    fun signUp() {
        showLoading()

        // Falls back to empty strings, so the request never gets a null field.
        val email = _email.value  ?: ""
        val password = _password.value  ?: ""

        GlobalScope.launch(scope) {
            signUpInternal(email, password)
        }
    }

    internal suspend fun signUpInternal(email: String, password: String) {
        val interactor = SignUpInteractor(errorDispatcher, accountGateway, tokenGateway, deviceInfoGateway)
        val request = SignUpInteractor.Request(email, password)

        val result = interactor.execute(request).await()
        // postValue can be called from any thread, so the status update works whichever thread the
        // coroutine resumes on.
        result.handle(
            success = { response ->
                analytics.trackSignUpSuccess()
                hideLoading()
                _status.postValue(SignUpStatus(true, null))
            },
            error = { errors ->
                analytics.trackSignUpFailure()
                hideLoading()
                _status.postValue(SignUpStatus(false, errors))
            }
        )
    }

}
