package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.DgaUpdate;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface HashDao {

    public static final class DefaultImpls {
        // Each set bit in the mask replaces the matching argument with its default (-1, 0)
        public static String getDomain$default(HashDao hashDao, int i, int i2, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDomain");
            }
            // Mask 3 calls getDomain(-1, 0). Mask 2 keeps the given i and sets i2 to 0.
            if ((i3 & 1) != 0) {
                i = -1;
            }
            if ((i3 & 2) != 0) {
                i2 = 0;
            }
            return hashDao.getDomain(i, i2);
        }
    }

    Object exists(String str, Continuation<? super Boolean> continuation) throws Throwable;

    Object getAllIds(Continuation<? super List<Long>> continuation) throws Throwable;

    int getCount();

    String getDomain(int i, int i2);

    int getLimit();

    int getVersion();

    DgaUpdate findHash(String str) throws Exception;

    void clear();

    void insert(DgaUpdate dgaUpdate);

    boolean isReady();

    void setEnabled(boolean z);
}
