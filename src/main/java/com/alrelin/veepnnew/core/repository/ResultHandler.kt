@file:JvmName("ResultHandlerExt")

package com.alrelin.veepnnew.core.repository

import com.alrelin.veepnnew.model.ApiError

/** ResultHandlerKt.handle as the Kotlin extension its Kotlin callers import. */
fun <T> Result<T>.handle(onSuccess: ((T) -> Unit)? = null, onError: ((List<ApiError>) -> Unit)? = null) =
    ResultHandlerKt.handle(this, onSuccess, onError)
