package com.alrelin.veepnnew.data.repository;

/**
 * Repository result class.
 * Response wrapper for requests through network made on a repository
 */
public abstract sealed class ApiResult<R> permits SuccessResult, ErrorResult {

    /**
     * Package-private, so every subclass must live in this package.
     */
    ApiResult() {}
}
