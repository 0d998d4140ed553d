package com.alrelin.veepnnew.core.result

import com.alrelin.veepnnew.model.ApiError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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
        // context replace matching ones from Dispatchers.Default.
        return GlobalScope.async(
            context = Dispatchers.Default +
                    (context ?: coroutineContext)
        ) { run(request) }
    }

    // Without an explicit context a fresh job is used
    fun enqueue(
        request: Q,
        context: CoroutineContext? = null
    ): Deferred<ResponseBase<R>> {
        return GlobalScope.async(
            context = Dispatchers.Default +
                    (context ?: Job())
        ) { run(request) }
    }

    protected fun wrapValue(value: R): ResponseSuccess<R> {
        return ResponseSuccess(value)
    }

    /**
     * A null list becomes an empty one, so ResponseError always gets a non-null list.
     */
    protected fun wrapList(list: List<ApiError>? = null): ResponseError<R> {
        return ResponseError(list ?: Collections.emptyList())
    }

    companion object {
        /** Starts the use case on a fresh job, as enqueue does; for callers outside a coroutine. */
        fun <Q : Request, R : Response> execute(useCase: UseCase<Q, R>, request: Q): Deferred<ResponseBase<R>> =
            useCase.enqueue(request)
    }
}
