package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.DeviceInfo;

import kotlin.coroutines.Continuation;

/**
 * Mostly synchronous getters. loadDeviceInfo is the one suspending call, and saveDeviceInfo returns
 * nothing.
 */
public interface SettingsRepository {
    DeviceInfo getSavedDeviceInfo();

    String getTimeZone();

    String getUdid();

    long getLastSyncTime();

    Object loadDeviceInfo(Continuation<? super DeviceInfo> continuation) throws Throwable;

    void saveDeviceInfo(DeviceInfo deviceInfo);

    int getAppVersion();

    String getPlatformVersion();

    String getPlatform();

    String getDeviceName();
}
