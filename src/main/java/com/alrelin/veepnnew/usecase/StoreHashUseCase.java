/*
 * Use case that reads a hash update from a file path through HashDao and stores it. run calls
 * findHash and then insert, and reports the outcome as a StoreHashResponse flag. The flag is true
 * when both calls return and false when either throws an Exception. The request and response are
 * small value classes whose equality rests on their single field.
 */
package com.alrelin.veepnnew.usecase;

import com.alrelin.veepnnew.model.DgaUpdate;
import com.alrelin.veepnnew.core.repository.HashDao;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.ResponseSuccess;
import com.alrelin.veepnnew.core.result.UseCase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class StoreHashUseCase extends UseCase<StoreHashUseCase.StoreHashRequest, StoreHashUseCase.StoreHashResponse> {
    /**
     * Supplies both the lookup and the insert. It is set once in the constructor and checked to be
     * non-null there.
     */
    private final HashDao gateway;

    @Override
    protected Object run(StoreHashRequest request, Continuation<? super ResponseBase<StoreHashResponse>> $completion) {
        ResponseSuccess<StoreHashResponse> result;
        try {
            // If findHash throws, insert is skipped and nothing is stored.
            DgaUpdate update = this.gateway.findHash(request.getFilePath());
            this.gateway.insert(update);
            result = new ResponseSuccess<>(new StoreHashResponse(true));
        } catch (Exception e) {
            // Failures are reported as an unsuccessful response, not as an error
            result = new ResponseSuccess<>(new StoreHashResponse(false));
        }
        // The result is always a ResponseSuccess, so an onError callback passed to handle never
        // fires for this use case. Throwables that are not Exceptions are not caught and propagate
        // to the caller.
        return result;
    }

    /**
     * Input for run: a non-null file path handed to findHash.
     */
    public static final class StoreHashRequest implements UseCase.Request {
        private final String filePath;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StoreHashRequest) {
                    StoreHashRequest it = (StoreHashRequest) other;
                    if (Intrinsics.areEqual(this.filePath, it.filePath)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String filePath = this.filePath;
            if (filePath != null) {
                return filePath.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            // Printed as Request(...), without the use case name.
            return "Request(filePath=" + this.filePath + ")";
        }

        /**
         * Throws if filePath is null.
         */
        public StoreHashRequest(String filePath) {
            Intrinsics.checkParameterIsNotNull(filePath, "filePath");
            this.filePath = filePath;
        }

        public final String getFilePath() {
            return this.filePath;
        }
    }

    public StoreHashUseCase(HashDao dgaGateway) {
        Intrinsics.checkParameterIsNotNull(dgaGateway, "dgaGateway");
        this.gateway = dgaGateway;
    }

    /**
     * Outcome of run. success is true only when the lookup and the insert both returned without
     * throwing.
     */
    public static final class StoreHashResponse implements UseCase.Response {
        private final boolean success;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StoreHashResponse) {
                    StoreHashResponse it = (StoreHashResponse) other;
                    if (this.success == it.success) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            boolean success = this.success;
            // Hashes true to 1 and false to 0, matching equals, which compares the flag alone.
            if (success) {
                return 1;
            }
            return success ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Response(success=" + this.success + ")";
        }

        public StoreHashResponse(boolean success) {
            this.success = success;
        }

        public final boolean getSuccess() {
            return this.success;
        }
    }
}
