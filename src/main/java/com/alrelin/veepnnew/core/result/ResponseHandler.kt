@file:JvmName("ResponseHandlerExt")

package com.alrelin.veepnnew.core.result

import com.alrelin.veepnnew.model.ApiError

/** ResponseHandlerKt.handle as the Kotlin extension its Kotlin callers import. */
fun <R : UseCase.Response> ResponseBase<R>.handle(success: ((R) -> Unit)? = null, error: ((List<ApiError>) -> Unit)? = null) =
    ResponseHandlerKt.handle(this, success, error)

/** A lone callback, in parentheses or trailing, handles the success. */
fun <R : UseCase.Response> ResponseBase<R>.handle(success: (R) -> Unit) =
    ResponseHandlerKt.handle(this, success, null)
