/*
 * Declares the source of the server list. fetchList returns locations for a token, and a default
 * helper lets implementations map any wrapped response into an ApiResult.
 */
package com.alrelin.veepnnew.data.repository.location

import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.ErrorResult
import com.alrelin.veepnnew.data.repository.SuccessResult
import com.alrelin.veepnnew.data.model.BaseResponseData
import com.alrelin.veepnnew.data.network.global.ResponseFactory
import com.alrelin.veepnnew.model.Location
import kotlinx.coroutines.Deferred

interface ServerListApi {
    suspend fun fetchList(token: String): ApiResult<List<Location>>

    suspend fun <T, R> mapResponse(apiDeferred: Deferred<BaseResponseData<T>>,
                                   transform: (T) -> R): ApiResult<R> {
        // transform runs only on success. The error is rebuilt because an ErrorResult<T> is not an
        // ErrorResult<R>; it keeps the same status code and errors. The exhaustive when means
        // these two are the only cases.
        return when (val apiResult = ResponseFactory.createResponse(apiDeferred)) {
            is SuccessResult -> SuccessResult(transform.invoke(apiResult.data))
            is ErrorResult -> ErrorResult(apiResult.statusCode, apiResult.errors)
        }
    }
}
