package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.DeviceInfo;

import kotlin.coroutines.Continuation;

/**
 * Mostly synchronous getters. loadQuery is the one suspending call, and saveQuery returns nothing.
 */
public interface SettingsRepository {
    DeviceInfo getDefaultQuery();

    String getDeviceId();

    String getLocale();

    long getLastSyncTime();

    Object loadQuery(Continuation<? super DeviceInfo> continuation) throws Throwable;

    void saveQuery(DeviceInfo deviceInfo);

    int getRetryCount();

    String getApiKey();

    String getServerUrl();

    String getUsername();
}
