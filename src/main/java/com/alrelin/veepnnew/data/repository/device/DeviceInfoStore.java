/*
 * Saves and reads DeviceInfo through plain calls, while the device token comes back through a
 * suspending call.
 */
package com.alrelin.veepnnew.data.repository.device;

import com.alrelin.veepnnew.model.DeviceInfo;

import kotlin.coroutines.Continuation;

/**
 * Store device token and info
 */
public interface DeviceInfoStore {

    void saveDeviceInfo(DeviceInfo deviceInfo);

    DeviceInfo getDeviceInfo();

    Object getDeviceToken(Continuation<? super String> continuation) throws Throwable;
}
