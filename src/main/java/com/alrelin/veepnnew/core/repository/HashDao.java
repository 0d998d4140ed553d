/*
 * Declares storage for hash updates along with a domain lookup. Existence checks and id listing
 * are suspending calls. Count, limit, version and readiness are synchronous getters, next to
 * insert, clear and an enabled switch. DefaultImpls supplies the default-argument form of
 * getDomain.
 */
package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.DgaUpdate;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface HashDao {

    public static final class DefaultImpls {
        // Each set bit in the mask replaces the matching argument with its default (-1, 0)
        public static String getDomain$default(HashDao hashDao, int period, int attempt, int mask, Object superCall) {
            // A non-null superCall only comes from a super call, which this form refuses.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDomain");
            }
            // Mask 3 calls getDomain(-1, 0). Mask 2 keeps the given period and sets attempt to 0.
            if ((mask & 1) != 0) {
                period = -1;
            }
            if ((mask & 2) != 0) {
                attempt = 0;
            }
            return hashDao.getDomain(period, attempt);
        }
    }

    Object exists(String domain, Continuation<? super Boolean> continuation) throws Throwable;

    Object getAllIds(Continuation<? super List<Long>> continuation) throws Throwable;

    int getCount();

    String getDomain(int period, int attempt);

    int getLimit();

    int getVersion();

    /**
     * Declares a checked Exception, so callers must catch it. StoreHashUseCase turns such a
     * failure into an unsuccessful response.
     */
    DgaUpdate findHash(String path) throws Exception;

    void clear();

    void insert(DgaUpdate update);

    boolean isReady();

    void setEnabled(boolean enabled);
}
