/*
 * Base VpnService that shows and hides its foreground notification through a
 * VpnNotificationDispatcher. The dispatcher is looked up from Koin on first use, with this service
 * passed as the definition parameter. Both notification methods delegate to that dispatcher and
 * pass this service as the target.
 */
package com.alrelin.veepnnew.vpncore;

import android.net.VpnService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus;

import org.koin.core.component.KoinComponent;
import org.jetbrains.annotations.NotNull;

public abstract class VpnCoreService extends VpnService implements KoinComponent {

    // Resolved through Koin on first use, with this service passed as the definition parameter.
    private final Lazy vpnNotificationDispatcherDelegate = LazyKt.lazy(
            (Function0) () -> getKoin().get(Reflection.getOrCreateKotlinClass(VpnNotificationDispatcher.class),
                    (org.koin.core.qualifier.Qualifier) null, (Function0) () -> org.koin.core.parameter.DefinitionParametersKt.parametersOf(this)));

    private final VpnNotificationDispatcher getVpnNotificationDispatcher() {
        return (VpnNotificationDispatcher) vpnNotificationDispatcherDelegate.getValue();
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void showForegroundNotification(@NotNull ConnectionStatus status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        // The first call to either notification method triggers the Koin lookup, so Koin must hold
        // a VpnNotificationDispatcher definition by then.
        getVpnNotificationDispatcher().showNotification(this, status);
    }

    public final void hideNotification() {
        getVpnNotificationDispatcher().hideNotification(this);
    }
}
