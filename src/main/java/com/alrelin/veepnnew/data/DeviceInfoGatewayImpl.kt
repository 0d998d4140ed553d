package com.alrelin.veepnnew.data

import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.data.repository.device.DeviceInfoStore
import com.alrelin.veepnnew.model.DeviceInfo
import com.alrelin.veepnnew.util.DeviceUtils
import android.os.Build
import java.util.TimeZone

/**
 * This device as the backend sees it: username = device name, deviceId = time zone, serverUrl =
 * platform, apiKey = platform version, retryCount = app version, locale = the device's udid.
 * defaultQuery is the device info last sent with a notification token; loadQuery is the current one.
 */
class DeviceInfoGatewayImpl(private val store: DeviceInfoStore) : SettingsRepository {

    override fun getUsername(): String = DeviceUtils.getDeviceName()

    override fun getDeviceId(): String = TimeZone.getDefault().id

    override fun getServerUrl(): String = "android"

    override fun getApiKey(): String = Build.VERSION.RELEASE ?: ""

    override fun getRetryCount(): Int = BuildConfig.VERSION_CODE

    override fun getLocale(): String = DeviceUtils.getHashedAndroidId()

    override fun getLastSyncTime(): Long = System.currentTimeMillis()

    override fun getDefaultQuery(): DeviceInfo =
        store.getDeviceInfo() ?: DeviceInfo("", 0, "", "", "", "")

    override suspend fun loadQuery(): DeviceInfo =
        DeviceInfo(store.getDeviceToken() ?: "", retryCount, serverUrl, apiKey, deviceId, username)

    override fun saveQuery(deviceInfo: DeviceInfo) {
        store.saveDeviceInfo(deviceInfo)
    }
}
