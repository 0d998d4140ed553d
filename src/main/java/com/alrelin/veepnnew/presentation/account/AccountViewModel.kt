/*
 * Holds the user for the account screen and refreshes it on demand. updateInfo starts a coroutine
 * that builds GetUserUseCase from the injected gateways and the base class's errorDispatcher. It
 * awaits the result and posts the user into state, which the UI observes through viewState.
 */
package com.alrelin.veepnnew.presentation.account

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.alrelin.veepnnew.domain.global.gateways.AccountGateway
import com.alrelin.veepnnew.domain.global.gateways.TokenGateway
import com.alrelin.veepnnew.model.User
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.domain.user.GetUserUseCase
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountViewModel : BaseViewModel(), KoinComponent {

    private val accountGateway: AccountGateway by inject()

    private val tokenGateway: TokenGateway by inject()

    /**
     * Written with postValue because the update comes from a coroutine that may not run on the
     * main thread.
     */
    private val state = MutableLiveData<User>()

    val viewState: LiveData<User>
        get() = state

    private suspend fun updateUserInfo() =
            GetUserUseCase(errorDispatcher, accountGateway, tokenGateway)
                    .execute(EmptyRequest())
                    .await()
                    .handle { userResult ->
                        state.postValue(userResult.user)
                    }

    fun updateInfo() {
        // Returns at once, and the new user arrives later through viewState.
        GlobalScope.launch(scope) { updateUserInfo() }
    }
}
