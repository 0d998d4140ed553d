@file:JvmName("ResponseHandlerExt")

package com.alrelin.veepnnew.core.result

import com.alrelin.veepnnew.model.ApiError

/** ResponseHandlerKt.handle as the Kotlin extension its Kotlin callers import. */
fun <R : UseCase.Response> ResponseBase<R>.handle(onSuccess: ((R) -> Unit)? = null, onError: ((List<ApiError>) -> Unit)? = null) =
    ResponseHandlerKt.handle(this, onSuccess, onError)
