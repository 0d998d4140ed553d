/*
 * Awaits a backend call through ResponseFactory and, on success, maps the envelope's data with a
 * caller-given transform. An error passes on with its status code and errors under the new result
 * type.
 */
package com.alrelin.veepnnew.data.network

import com.alrelin.veepnnew.data.model.BaseResponseData
import com.alrelin.veepnnew.data.network.global.ResponseFactory
import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.ErrorResult
import com.alrelin.veepnnew.data.repository.SuccessResult
import kotlinx.coroutines.Deferred

/** Base of the *ApiImpl classes: awaits a backend call and maps its data on success. */
abstract class BaseRepositoryApi {
    protected suspend fun <T, R> convertToDomain(apiDeferred: Deferred<BaseResponseData<T>>, transform: (T) -> R): ApiResult<R> {
        // The transform runs only for a SuccessResult, so it never sees the data of a failed call.
        return when (val apiResult = ResponseFactory.createResponse(apiDeferred)) {
            is SuccessResult -> SuccessResult(transform(apiResult.data))
            is ErrorResult -> ErrorResult(apiResult.statusCode, apiResult.errors)
        }
    }
}
