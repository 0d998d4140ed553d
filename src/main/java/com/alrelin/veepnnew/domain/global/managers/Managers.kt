package com.alrelin.veepnnew.domain.global.managers

import com.alrelin.veepnnew.connection.ConfigSource
import com.alrelin.veepnnew.connection.ConnectionControl
import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.connection.VpnConnection

/*
 * The screens' names for the interfaces of connection/: each is that one interface, the one
 * di/AppModules.kt binds, under the name the screens know it by.
 */

typealias ErrorDispatcher = ServerListCallback
typealias RateUsRepositoryStore = ConnectionControl
typealias VpnManager = VpnConnection
typealias NetworkManager = ConfigSource
