package com.alrelin.veepnnew.domain.global.gateways

import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.HashDao
import com.alrelin.veepnnew.core.repository.ItemRepository
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.core.repository.TitleRepository

/*
 * The screens' names for the repositories of core.repository: each is that one interface, the one
 * di/AppModules.kt binds, under the name the screens know it by.
 */

typealias AccountGateway = AccountRepository
typealias TokenGateway = TitleRepository
typealias DeviceInfoGateway = SettingsRepository
typealias VpnConfigGateway = SessionRepository
typealias LocationsGateway = ListRepository
typealias LanguagesGateway = ItemRepository
typealias DGAGateway = HashDao
