package com.alrelin.veepnnew.data.repository;

import com.alrelin.veepnnew.data.model.ErrorData;

import java.util.List;

/**
 * Repository error result class.
 * Response error wrapper for requests through network made on a repository
 */
public final class ErrorResult<R> extends ApiResult<R> {
    private final int statusCode;
    private final List<ErrorData> errors;

    /**
     * Both values are stored as passed, with no copy of the list, so later caller changes show
     * through getErrors.
     */
    public ErrorResult(int statusCode, List<ErrorData> errors) {
        super();
        this.statusCode = statusCode;
        this.errors = errors;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final List<ErrorData> getErrors() {
        return errors;
    }
}
