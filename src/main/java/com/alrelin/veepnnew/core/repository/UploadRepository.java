package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.AppVersion;

import kotlin.coroutines.Continuation;

public interface UploadRepository {
    /**
     * Takes five strings and an int by position, so argument order must match across
     * callers.
     */
    Object getAppVersion(String platform, String appVersion, String platformVersion, String timeZone, String deviceName, int appId, Continuation<? super Result<AppVersion>> continuation) throws Throwable;
}
