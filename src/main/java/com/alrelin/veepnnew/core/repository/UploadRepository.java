package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.AppVersion;

import kotlin.coroutines.Continuation;

public interface UploadRepository {
    /**
     * Takes five unnamed strings and an int by position, so argument order must match across
     * callers.
     */
    Object uploadReport(String str, String str2, String str3, String str4, String str5, int i, Continuation<? super Result<AppVersion>> continuation) throws Throwable;
}
