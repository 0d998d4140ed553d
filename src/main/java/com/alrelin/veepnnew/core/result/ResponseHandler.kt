@file:JvmName("ResponseHandlerExt")

package com.alrelin.veepnnew.core.result

import com.alrelin.veepnnew.model.ApiError

/*
 * ResponseHandlerKt.handle as the Kotlin extensions its Kotlin callers import: a lone callback,
 * in parentheses or trailing, handles the success.
 */

fun <R : UseCase.Response> ResponseBase<R>.handle(success: ((R) -> Unit)?, error: ((List<ApiError>) -> Unit)?) =
    ResponseHandlerKt.handle(this, success, error)

fun <R : UseCase.Response> ResponseBase<R>.handle(success: (R) -> Unit) =
    ResponseHandlerKt.handle(this, success, null)

fun <R : UseCase.Response> ResponseBase<R>.handle() =
    ResponseHandlerKt.handle(this, null, null)
