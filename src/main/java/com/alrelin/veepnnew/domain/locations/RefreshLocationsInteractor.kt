/*
 * Fetches locations with the token that the UseCaseAuthorized base passes to onAuthorized. On
 * success it hands them to the same gateway's setItems and answers with an empty response; an
 * ErrorResult instead returns its errors through wrapList.
 */
package com.alrelin.veepnnew.domain.locations

import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.repository.ErrorResult
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.UseCaseAuthorized

class RefreshLocationsInteractor(
        errorDispatcher: ServerListCallback,
        tokenGateway: TitleRepository,
        private val locationsGateway: ListRepository
) : UseCaseAuthorized<EmptyRequest, EmptyResponse>(tokenGateway, errorDispatcher) {

    override suspend fun onAuthorized(request: EmptyRequest, token: String): ResponseBase<EmptyResponse> {
        return when (val locationsResult = locationsGateway.fetchLocations(token)) {
            is SuccessResult -> {
                // setItems runs only on SuccessResult, so a failed fetch leaves the items from the
                // last setItems call in place.
                locationsGateway.setItems(locationsResult.data)
                wrapValue(EmptyResponse())
            }
            is ErrorResult -> wrapList(locationsResult.errors)
        }
    }
}
