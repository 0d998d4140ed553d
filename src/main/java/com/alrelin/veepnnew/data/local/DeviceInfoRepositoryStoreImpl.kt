/*
 * Keeps one device-info record in a private SharedPreferences file and fetches a Firebase
 * instance-id token. Reads and writes go through PrefsStore's getEntity and putEntity under a
 * single key, converting between the domain DeviceInfo and the stored DeviceInfoData.
 * getDeviceToken turns the Firebase Task callback into a suspend call, and the nested listener
 * resumes it with the token or null.
 */
package com.alrelin.veepnnew.data.local

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.alrelin.veepnnew.data.model.DeviceInfoData
import com.alrelin.veepnnew.data.dispatcher.toDataDeviceInfo
import com.alrelin.veepnnew.data.dispatcher.toDomainDeviceInfo
import com.alrelin.veepnnew.data.repository.device.DeviceInfoStore
import com.alrelin.veepnnew.model.DeviceInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceInfoRepositoryStoreImpl(
    context: Context
) : PrefsStore(), DeviceInfoStore {

    private val prefsName = "device_info_prefs"
    private val deviceInfoKey = "field_device_info"
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    override fun getDeviceInfo(): DeviceInfo? {
        // Yields null when getEntity returns nothing for the key; otherwise the stored data is
        // mapped back to the domain model.
        return getEntity(prefs, deviceInfoKey, DeviceInfoData::class.java)?.let {
            it.toDomainDeviceInfo()
        }
    }

    override fun saveDeviceInfo(deviceInfo: DeviceInfo) {
        // Each save overwrites the record held under the same key.
        putEntity(prefs, deviceInfoKey, deviceInfo.toDataDeviceInfo())
    }

    override suspend fun getDeviceToken(): String? {
        return try {
            suspendCoroutine<String?> { cont ->
                FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener(DeviceInfoTokenCallback(cont))
            }
        } catch (e: Exception) {
            // Callers get null both for a failed task and for an exception, so they cannot tell
            // the two apart.
            e.printStackTrace()
            null
        }
    }

    // Resumes with the token on success, with null otherwise
    private class DeviceInfoTokenCallback(
        val continuation: Continuation<String?>
    ) : OnCompleteListener<InstanceIdResult> {

        override fun onComplete(task: Task<InstanceIdResult>) {
            if (task.isSuccessful) continuation.resume(task.result?.token)
            else continuation.resume(null)
        }
    }

}
