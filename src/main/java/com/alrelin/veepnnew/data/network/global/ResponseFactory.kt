/*
 * Turns an awaited Retrofit call into an ApiResult. On success createResponse wraps the body's
 * data. An HTTP failure becomes an ErrorResult with the HTTP status and the server's error list
 * when the error body can be read, or else one default error. Cancellation is rethrown. Any other
 * exception gives ErrorCode.exceptionStatusCode() with the default error.
 */
package com.alrelin.veepnnew.data.network.global

import com.google.gson.Gson
import com.alrelin.veepnnew.core.ErrorCode
import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.ErrorResult
import com.alrelin.veepnnew.data.repository.SuccessResult
import com.alrelin.veepnnew.data.model.BaseResponseData
import com.alrelin.veepnnew.data.model.ErrorData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import retrofit2.HttpException

object ResponseFactory {

    private val TAG= ResponseFactory::class.java.simpleName

    /**
     * Only the status from ErrorCode.defaultErrorStatus() is set; it stands in when no server
     * errors can be read.
     */
    private fun defaultError(): ErrorData = ErrorData(null, null, null, ErrorCode.defaultErrorStatus())

    private fun defaultErrors(): List<ErrorData> = listOf(defaultError())

    // Reads the error body of a failed HTTP call; null when there is no body
    private fun <T> parseResponse(exception: HttpException): ErrorResult<T>? {
        exception.response().errorBody()?.bytes()?.let {
            val json = String(it, Charsets.UTF_8)

            // Parsed against the raw BaseResponseData class, so Gson does not know T; only the
            // errors list is used. Malformed JSON throws, and the caller catches that.
            val baseResponse = Gson().fromJson<BaseResponseData<T>>(json, BaseResponseData::class.java)

            return ErrorResult(exception.code(), baseResponse.errors)
        }
        return null
    }

    suspend fun <T> createResponse(apiDeferred: Deferred<BaseResponseData<T>>): ApiResult<T> {
        return try {
            val baseResponse = apiDeferred.await()
            SuccessResult(baseResponse.data)

        } catch (exception: HttpException) {
            // A nested try is needed because reading or parsing the error body can itself throw.
            // That case still keeps the HTTP code and reports the default error.
            try {
                parseResponse<T>(exception) ?: run {
                    ErrorResult<T>(exception.code(), defaultErrors())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorResult<T>(exception.code(), defaultErrors())
            }
        } catch (exception: CancellationException) {
            // A cancelled caller stops; its cancellation is no failed call.
            throw exception
        } catch (exception: Exception) {
            exception.printStackTrace()
            ErrorResult<T>(ErrorCode.exceptionStatusCode(), defaultErrors())
        }
    }
}
