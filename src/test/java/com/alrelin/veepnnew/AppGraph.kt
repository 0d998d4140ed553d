package com.alrelin.veepnnew

import android.content.Context
import android.provider.Settings
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.domain.global.gateways.DGAGateway
import com.alrelin.veepnnew.domain.user.SignUpInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import java.util.UUID

object AppGraph {
    /**
     * The app's objects as BaseApplication joins them (every module of di/AppModules.kt), pointed
     * at the test backend; [overrides] replace single bindings.
     */
    fun start(vararg overrides: Module) {
        TestBackend.start()
        // A device has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        if (overrides.isNotEmpty()) loadKoinModules(overrides.toList())
        // A new process starts with the server search by dictionary on; the VPN screen turns it off
        // while connected.
        get<DGAGateway>().setEnabled(true)
    }

    /** The graph as start() makes it, whose context starts services through [VpnServiceHost], as a device does. */
    fun startWithTheVpnServiceHost() = start(module(override = true) { single<Context> { VpnServiceHost.context } })

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun <Q : UseCase.Request, R : UseCase.Response> UseCase<Q, R>.call(request: Q): ResponseBase<R> =
        runBlocking(Dispatchers.Default) { execute(request).await() }

    /** Signs a new account up as the sign-up screen does; returns its e-mail. */
    fun signUp(email: String = "user-${UUID.randomUUID()}@mail.test"): String {
        SignUpInteractor(get(), get(), get(), get()).call(SignUpInteractor.Request(email, "password1")) as ResponseSuccess
        return email
    }
}
