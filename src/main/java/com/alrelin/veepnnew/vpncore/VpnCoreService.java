package com.alrelin.veepnnew.vpncore;

import android.app.Service;
import android.net.VpnService;

import b.Lazy;
import b.LazyKt;
import b.f.a.Function0;
import kotlin.jvm.internal.Intrinsics;
import b.f.b.Reflection;

import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus;

import org.b.g.KoinComponent;
import org.jetbrains.annotations.NotNull;

/**
 * Abstract base for VPN services. The notification dispatcher is resolved lazily, once per service
 * instance, and then reused.
 */
public abstract class VpnCoreService extends VpnService implements KoinComponent {

    // Resolved through Koin on first use, with this service passed as the definition parameter.
    private final Lazy vpnNotificationDispatcher$delegate = LazyKt.a(
            (Function0) () -> getKoin().a().a(new org.b.b.b.d_2("", Reflection.a(VpnNotificationDispatcher.class),
                    (org.b.b.f.b_2) null, (Function0) () -> org.b.b.c.b_2.a(this))));

    private final VpnNotificationDispatcher getVpnNotificationDispatcher() {
        Lazy lazy = vpnNotificationDispatcher$delegate;
        return (VpnNotificationDispatcher) lazy.a();
    }

    @Override
    public org.b.b.b_2 getKoin() {
        return KoinComponent.DefaultImpls.a(this);
    }

    public final void showForegroundNotification(@NotNull ConnectionStatus status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        // This service is passed on every call, and it is also the object given to the dispatcher
        // when it was resolved.
        getVpnNotificationDispatcher().showNotification((Service) this, status);
    }

    public final void hideNotification() {
        getVpnNotificationDispatcher().hideNotification((Service) this);
    }
}
