/*
 * Signs the user out by resetting the tokenGateway and clearing the locations, VPN config,
 * languages and rateUsRepositoryStore stores, then calling signOut on the account repository. No
 * value from any of these calls is checked, so run answers with an empty response whenever it
 * returns.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.connection.ConnectionControl
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.ItemRepository
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCase

class SignOutUserInteractor(
    private val accountGateway: AccountRepository,
    private val tokenGateway: TitleRepository,
    private val locationsGateway: ListRepository,
    private val vpnConfigGateway: SessionRepository,
    private val languagesGateway: ItemRepository,
    private val rateUsRepositoryStore: ConnectionControl
) : UseCase<EmptyRequest, EmptyResponse>() {

    override suspend fun run(request: EmptyRequest): ResponseBase<EmptyResponse> {
        tokenGateway.reset()
        locationsGateway.clear()
        vpnConfigGateway.clear()
        languagesGateway.clear()
        rateUsRepositoryStore.clear()
        // Runs last, after every other store has been reset or cleared.
        accountGateway.signOut()
        // Nothing is read from the request; an EmptyRequest only starts the sign-out.
        return wrapValue(EmptyResponse())
    }
}
