package com.alrelin.veepnnew.core

/**
 * Error statuses shared by the backend and the app. 1-4 belong to the local credential checks,
 * 401 is HTTP Unauthorized; the rest are the backend's own statuses and the app's local ones.
 */
class ErrorCode {
    companion object {
        const val DEFAULT_ERROR = 1000
        val unauthorized = AuthStatus.instance.unauthorizedCode
        val authorizationFail = 1001
        val authErrorStatus = authorizationFail
        val repeatedTrial = 1002
        val networkError = 1003
        val unavailableServers = 1004
        val unknownError = 1005
        // No answer at all: the request failed before any HTTP status came back
        val noInternet = 1006
        val noInternetCode = noInternet
        val noConnectionCode = noInternet
        val connectionError = noInternet

        fun unknown() = unknownError
        fun defaultErrorStatus() = noInternet
        fun exceptionStatusCode() = -1
    }
}
