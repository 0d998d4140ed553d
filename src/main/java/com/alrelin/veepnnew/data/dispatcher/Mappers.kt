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

fun AppVersionData.toDomainStatistics() = MappersKt.toDomainStatistics(this)

fun ConnectionStatus.toDomainConnectionState() = MappersKt.toDomainConnectionState(this)

fun DeviceInfo.toDataServerPing() = MappersKt.toDataServerPing(this)

fun DeviceInfoData.toDomainServerPing() = MappersKt.toDomainServerPing(this)

fun ErrorData.toDomainUserInfo() = MappersKt.toDomainUserInfo(this)

fun AuthDataResponse.toDomainSettings() = MappersKt.toDomainSettings(this)

fun SessionResponse.toDomainSession() = MappersKt.toDomainSession(this)

fun RegisterResponse.toDomainAccount() = MappersKt.toDomainAccount(this)

fun ServerConfigResponseData.toDomainSubscription() = MappersKt.toDomainSubscription(this)
