package com.alrelin.veepnnew.core.result

import com.alrelin.veepnnew.model.ApiError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.av
import kotlinx.coroutines.br
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class UseCase<Q : UseCase.Request, R : UseCase.Response>() {
    protected val name = javaClass.simpleName

    interface Request
    interface Response

    protected abstract suspend fun run(request: Q): ResponseBase<R>

    // Without an explicit context the caller's coroutine context is used
    suspend fun execute(
        request: Q,
        context: CoroutineContext? = null
    ): Deferred<ResponseBase<R>> {
        // In a context sum the right side wins per key, so elements of the given or current
        // context replace matching ones from av.a().
        return GlobalScope.async(
            context = av.a() +
                    (context ?: coroutineContext)
        ) { run(request) }
    }

    // Without an explicit context a fresh job is used
    fun enqueue(
        request: Q,
        context: CoroutineContext? = null
    ): Deferred<ResponseBase<R>> {
        return GlobalScope.async(
            context = av.a() +
                    (context ?: br.a())
        ) { run(request) }
    }

    protected fun wrapValue(value: R): ResponseSuccess<R> {
        return ResponseSuccess(value)
    }

    /**
     * A null list becomes an empty one, so ResponseError always gets a non-null list.
     */
    protected fun error(list: List<ApiError>? = null): ResponseError<R> {
        return ResponseError(list ?: Collections.emptyList())
    }
}
