package com.alrelin.veepnnew.data;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import com.alrelin.veepnnew.data.dispatcher.MappersKt;
import com.alrelin.veepnnew.data.model.ErrorData;
import com.alrelin.veepnnew.model.ApiError;
import com.alrelin.veepnnew.data.repository.ApiResult;
import com.alrelin.veepnnew.data.source.ApiSuccess;
import com.alrelin.veepnnew.domain.core.repository.ErrorResult;
import com.alrelin.veepnnew.core.repository.Result;
import com.alrelin.veepnnew.domain.core.repository.SuccessResult;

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
        // The tag is the simple name of the runtime subclass, not "BaseRepository".
        this.tag = this.getClass().getSimpleName();
    }

    /**
     * Only ApiSuccess and ApiError are handled, and any other ApiResult throws
     * NoWhenBranchMatchedException.
     */
    protected final <T> Result<T> mapResponse(ApiResult<T> apiResponse) {
        if (apiResponse instanceof ApiSuccess) {
            return new SuccessResult(((ApiSuccess) apiResponse).getData());
        } else if (apiResponse instanceof ApiError) {
            Iterable errorData = (Iterable) ((ApiError) apiResponse).getErrors();
            // The list is presized to the collection size, or to 10 when errors is not a
            // Collection.
            Collection mapped = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(errorData, 10)));
            Iterator iterator = errorData.iterator();

            // Order is kept, and an empty error list still yields an ErrorResult with an empty
            // list.
            while (iterator.hasNext()) {
                ErrorData error = (ErrorData) iterator.next();
                mapped.add(MappersKt.toDomainUserInfo(error));
            }

            List errors = (List) mapped;
            return new ErrorResult(errors);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
