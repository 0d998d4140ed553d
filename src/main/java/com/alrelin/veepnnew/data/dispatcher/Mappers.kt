/*
 * Each function hands its receiver to the same-named static mapper of MappersKt and returns its
 * result unchanged, so the mapping itself lives only in MappersKt. A file named Mappers.kt would
 * by default compile to a class MappersKt in this same package, clashing with the MappersKt it
 * calls, so the facade is renamed.
 */
@file:JvmName("MappersExt")

package com.alrelin.veepnnew.data.dispatcher

import com.alrelin.veepnnew.data.model.AppVersionData
import com.alrelin.veepnnew.data.model.AuthDataResponse
import com.alrelin.veepnnew.data.model.DeviceInfoData
import com.alrelin.veepnnew.data.model.ErrorData
import com.alrelin.veepnnew.data.model.RegisterResponse
import com.alrelin.veepnnew.data.model.ServerConfigResponseData
import com.alrelin.veepnnew.data.model.SessionResponse
import com.alrelin.veepnnew.model.DeviceInfo
import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus

/*
 * The mappers of MappersKt as the Kotlin extensions their Kotlin callers import.
 */

fun AppVersionData.toDomainAppVersion() = MappersKt.toDomainAppVersion(this)

fun ConnectionStatus.toDomainConnectionState() = MappersKt.toDomainConnectionState(this)

/**
 * The one mapper here that goes from the domain model to the data model.
 */
fun DeviceInfo.toDataDeviceInfo() = MappersKt.toDataDeviceInfo(this)

fun DeviceInfoData.toDomainDeviceInfo() = MappersKt.toDomainDeviceInfo(this)

fun ErrorData.toDomainApiError() = MappersKt.toDomainApiError(this)

fun AuthDataResponse.toDomainDefaultAccount() = MappersKt.toDomainDefaultAccount(this)

fun SessionResponse.toDomainPremiumAccount() = MappersKt.toDomainPremiumAccount(this)

fun RegisterResponse.toDomainTrialAccount() = MappersKt.toDomainTrialAccount(this)

fun ServerConfigResponseData.toDomainRegionConfig() = MappersKt.toDomainRegionConfig(this)
