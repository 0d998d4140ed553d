/*
 * Holds the sign-in form state and runs a sign-in request against injected gateways. The view
 * writes email and password through the setters and observes the three LiveData values. signIn
 * snapshots the current fields, shows loading, and hands them to a coroutine that runs the sign-in
 * interactor. Its outcome is published as a SignInStatus, and loading is hidden in both the
 * success and error branches.
 */
package com.alrelin.veepnnew.presentation.authorization.signin

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.alrelin.veepnnew.domain.global.gateways.AccountGateway
import com.alrelin.veepnnew.domain.global.gateways.DeviceInfoGateway
import com.alrelin.veepnnew.domain.global.gateways.TokenGateway
import com.alrelin.veepnnew.model.ApiError
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.domain.user.SignInInteractor
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SignInViewModel : BaseViewModel(), KoinComponent {

    /**
     * Resolved from Koin on first use, so no lookup happens until a sign-in attempt needs them.
     */
    private val accountGateway by lazy { get<AccountGateway>() }
    private val tokenGateway by lazy { get<TokenGateway>() }
    private val deviceInfoGateway by lazy { get<DeviceInfoGateway>() }

    private val email = MutableLiveData<String>()
    private val password = MutableLiveData<String>()
    private val status = MutableLiveData<SignInStatus>()

    /**
     * Seeds defaults so observers get a value at once: empty fields and a not-yet-successful
     * status with no errors.
     */
    init {
        email.value = ""
        password.value = ""

        status.value = SignInStatus(false, null)
    }

    fun getEmail(): LiveData<String> {
        return email
    }

    fun setEmail(email: String) {
        this.email.value = email
    }

    fun getPassword(): LiveData<String> {
        return password
    }

    fun setPassword(password: String) {
        this.password.value = password
    }

    fun getStatus(): LiveData<SignInStatus> {
        return status
    }

    fun signIn() {
        showLoading()
        // Values are read before launching, so later edits to the fields do not change a request
        // already started; a null field becomes an empty string.
        val emailValue = this.email.value ?: ""
        val passwordValue = this.password.value ?: ""

        GlobalScope.launch(scope) { signInInternal(emailValue, passwordValue) }
    }

    /**
     * A new interactor is built for each attempt, and await suspends until its request finishes.
     */
    private suspend fun signInInternal(email: String, password: String) {
        val interactor = SignInInteractor(
                errorDispatcher = errorDispatcher,
                accountGateway = accountGateway,
                tokenGateway = tokenGateway,
                deviceInfoGateway = deviceInfoGateway
        )

        val request = SignInInteractor.Request(email, password)
        val response = interactor.execute(request).await()

        // postValue can be called from any thread, unlike assigning value directly.
        response.handle(success = {
            hideLoading()
            status.postValue(SignInStatus(true, null))
        }, error = { errors ->
            hideLoading()
            status.postValue(SignInStatus(false, errors))
        })
    }

    /**
     * A success is posted with null errors, and a failure carries the error list from the
     * response.
     */
    data class SignInStatus(val success: Boolean, val errors: List<ApiError>?)
}
