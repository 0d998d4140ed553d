/*
 * Turns data-layer API results into core-layer results for repository subclasses, and gives each
 * subclass a log tag taken from its own runtime class name.
 */
package com.alrelin.veepnnew.data;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import com.alrelin.veepnnew.data.dispatcher.MappersKt;
import com.alrelin.veepnnew.data.model.ErrorData;
import com.alrelin.veepnnew.model.ApiError;
import com.alrelin.veepnnew.data.repository.ApiResult;
import com.alrelin.veepnnew.data.repository.SuccessResult;
import com.alrelin.veepnnew.core.repository.ErrorResult;
import com.alrelin.veepnnew.core.repository.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for repository implementation
 */
public abstract class BaseRepository {
    private final String tag;

    protected final String getTag() {
        return this.tag;
    }

    public BaseRepository() {
        // getClass() returns the runtime subclass, so each subclass gets its own name as its tag
        // without passing anything in.
        this.tag = this.getClass().getSimpleName();
    }

    /**
     * Only SuccessResult and ErrorResult are handled, and any other ApiResult throws
     * NoWhenBranchMatchedException.
     */
    protected final <T> Result<T> mapResponse(ApiResult<T> apiResponse) {
        if (apiResponse instanceof SuccessResult) {
            return new com.alrelin.veepnnew.core.repository.SuccessResult(((SuccessResult) apiResponse).getData());
        } else if (apiResponse instanceof com.alrelin.veepnnew.data.repository.ErrorResult) {
            Iterable errorData = ((com.alrelin.veepnnew.data.repository.ErrorResult) apiResponse).getErrors();
            // Presizes the list to the error count when getErrors() is a Collection, and to 10
            // otherwise, so three errors give capacity 3.
            Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(errorData, 10));
            Iterator iterator = errorData.iterator();

            while (iterator.hasNext()) {
                ErrorData error = (ErrorData) iterator.next();
                // Order is kept, so the domain errors line up one to one with the incoming error
                // data.
                mapped.add(MappersKt.toDomainApiError(error));
            }

            return new ErrorResult((List) mapped);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
