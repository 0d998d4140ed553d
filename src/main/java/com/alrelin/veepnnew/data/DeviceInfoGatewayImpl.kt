package com.alrelin.veepnnew.data

import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.data.repository.device.DeviceInfoStore
import com.alrelin.veepnnew.model.DeviceInfo
import com.alrelin.veepnnew.util.DeviceUtils
import android.os.Build
import java.util.TimeZone

/**
 * This device as the backend sees it; its udid is a hash of the Android id. savedDeviceInfo is the
 * device info last sent with a notification token; loadDeviceInfo is the current one.
 */
class DeviceInfoGatewayImpl(private val store: DeviceInfoStore) : SettingsRepository {

    override fun getDeviceName(): String = DeviceUtils.getDeviceName()

    override fun getTimeZone(): String = TimeZone.getDefault().id

    override fun getPlatform(): String = "android"

    override fun getPlatformVersion(): String = Build.VERSION.RELEASE ?: ""

    override fun getAppVersion(): Int = BuildConfig.VERSION_CODE

    override fun getUdid(): String = DeviceUtils.getHashedAndroidId()

    override fun getLastSyncTime(): Long = System.currentTimeMillis()

    override fun getSavedDeviceInfo(): DeviceInfo =
        store.getDeviceInfo() ?: DeviceInfo("", 0, "", "", "", "")

    override suspend fun loadDeviceInfo(): DeviceInfo =
        DeviceInfo(store.getDeviceToken() ?: "", appVersion, platform, platformVersion, timeZone, deviceName)

    override fun saveDeviceInfo(deviceInfo: DeviceInfo) {
        store.saveDeviceInfo(deviceInfo)
    }
}
