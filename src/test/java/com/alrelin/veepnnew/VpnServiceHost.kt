package com.alrelin.veepnnew

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alrelin.veepnnew.vpncore.config.VpnStateTracker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertTrue
import org.openvpn.engine.OpenVpnEngineService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.CharonVpnService
import org.strongswan.android.logic.VpnStateService
import java.util.concurrent.atomic.AtomicInteger

/**
 * Robolectric only records startService and bindService calls; this hosts the app's VPN services
 * as a device does: each is created once, a bind hands out its binder, and a service started
 * through [context] gets onStartCommand on the main thread. The user has given the VPN consent.
 */
object VpnServiceHost {
    private val services = mutableMapOf<String, ServiceController<out Service>>()

    lateinit var context: Context

    /** Services started through [context], counted as they are asked for, before the main thread runs them. */
    val starts = AtomicInteger()

    fun start() {
        // The tracker binds once a process; each test starts as a new process, with a new application and services.
        VpnStateTracker::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        VpnStateTracker::class.java.getDeclaredField("stateChannel").apply { isAccessible = true }.set(null, BroadcastChannel<Any>(Channel.CONFLATED))
        ShadowVpnService.setPrepareResult(null)
        starts.set(0)
        val app = RuntimeEnvironment.getApplication()
        // The state service first: the strongSwan service binds it when created.
        for (type in listOf(VpnStateService::class.java, CharonVpnService::class.java, OpenVpnEngineService::class.java)) {
            val controller = Robolectric.buildService(type).create()
            services[type.name] = controller
            val intent = Intent(app, type)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), controller.get().onBind(intent))
        }
        context = object : ContextWrapper(app) {
            override fun startService(service: Intent): ComponentName? {
                val controller = services.getValue(service.component!!.className)
                starts.incrementAndGet()
                Handler(Looper.getMainLooper()).post { controller.withIntent(service).startCommand(0, 1) }
                return service.component
            }
        }
    }

    /** Runs [block] off the main thread and runs the main thread until it returns and [until] holds. */
    fun <T> drive(until: () -> Boolean = { true }, block: suspend () -> T): T {
        val call = GlobalScope.async { block() }
        val end = System.currentTimeMillis() + 10_000
        while (!(call.isCompleted && until()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("VPN services did not settle", call.isCompleted && until())
        return call.getCompleted()
    }
}
