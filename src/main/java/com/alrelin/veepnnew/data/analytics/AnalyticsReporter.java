/*
 * Turns app actions into named analytics events and sends each one to a list of MessageListener
 * sinks given at construction, calling onMessage on every sink in list order. Banner-show events
 * are sent only while BaseApplication.Companion.shouldTrackBannerShows() is true. Banner clicks
 * and all other events are sent unconditionally. The First_open and Add_Favorite_Server events are
 * guarded by flags read and set on an object that GatewayFactory resolves lazily from Koin. Koin
 * must therefore be able to supply that object before start or trackAddFavoriteServer runs.
 */
package com.alrelin.veepnnew.data.analytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.alrelin.veepnnew.BaseApplication;
import com.alrelin.veepnnew.playback.Player;
import com.alrelin.veepnnew.playback.Analytics;
import com.alrelin.veepnnew.playback.MessageListener;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.List;

/**
 * Also implements KoinComponent, which gives GatewayFactory the Koin instance it needs through
 * getKoin.
 */
public final class AnalyticsReporter implements Analytics, KoinComponent {
    /**
     * Companion has no members of its own; it exists only as the static holder.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * A Kotlin Lazy wrapped around GatewayFactory: Koin is not queried until getAnalyticGateway is
     * first called, and later calls reuse the object from that first lookup.
     */
    private final Lazy analyticGateway$delegate;
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalyticsReporter.class), "analyticGateway", "getAnalyticGateway()Lcom/alrelin/veepnnew/domain/analytics/AnalyticGateway;"))};
    /**
     * The sinks that receive each event. If the list is empty, no event is delivered, but start
     * and trackAddFavoriteServer still set their one-time flags.
     */
    private final List<MessageListener> providers;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Resolves the gateway from Koin on first use.
    public static final class GatewayFactory extends Lambda implements Function0 {
        final KoinComponent component;
        final String name;
        /**
         * Qualifier and parameters are passed to koin.get unchanged. The reporter passes null for
         * both, so Koin looks up the unqualified definition with no parameters.
         */
        final org.koin.core.qualifier.Qualifier scope;
        final Function0 parameters;

        public GatewayFactory(KoinComponent component, String name, org.koin.core.qualifier.Qualifier scope, Function0 parameters) {
            // Arity 0 matches Function0, because invoke takes no arguments.
            super(0);
            this.component = component;
            this.name = name;
            this.scope = scope;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            // The component is the reporter itself, so this is the Koin returned by
            // AnalyticsReporter.getKoin.
            Koin koin = this.component.getKoin();
            // The lookup uses the Player class plus the scope (qualifier) and parameters fixed
            // when the reporter was built.
            return koin.get(Reflection.getOrCreateKotlinClass(Player.class), this.scope, this.parameters);
        }
    }

    public AnalyticsReporter(List<? extends MessageListener> providers) {
        // Rejects a null list up front, so the event loops can iterate without checks.
        Intrinsics.checkParameterIsNotNull(providers, "providers");
        // The cast only narrows the generic type and keeps the same list object, so later changes
        // the caller makes to that list change which sinks receive events.
        this.providers = (List<MessageListener>) providers;
        org.koin.core.qualifier.Qualifier scope = null;
        Function0<org.koin.core.parameter.DefinitionParameters> parameters = null;
        // Only start and trackAddFavoriteServer read the gateway; every other event goes
        // straight to the listeners.
        this.analyticGateway$delegate = LazyKt.lazy(new GatewayFactory(this, "", scope, parameters));
    }

    /**
     * The first call runs GatewayFactory.invoke and caches its result. If Koin has no matching
     * definition, the failure therefore surfaces inside start or trackAddFavoriteServer, not in
     * the constructor.
     */
    private final Player getAnalyticGateway() {
        return (Player) this.analyticGateway$delegate.getValue();
    }

    @Override
    public void onBannerClickTimedAccess() {
        // Sinks are called one after another on the caller's thread. An exception thrown by one
        // sink ends the loop, so the sinks after it miss that event.
        for (MessageListener provider : this.providers) {
            provider.onMessage("click_buy_more_button_banner");
        }
    }

    @Override
    public void onBannerClickFreeAccess() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("click_get_more_button_banner");
        }
    }

    @Override
    public void onBannerClickNoFreeSlots() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("click_out_of_slots_button_banner");
        }
    }

    @Override
    public void trackTimedAccess() {
        // The same gate covers all three show_* events; the matching click_* events above are not
        // gated.
        if (BaseApplication.Companion.shouldTrackBannerShows()) {
            for (MessageListener provider : this.providers) {
                provider.onMessage("show_buy_more_button_banner");
            }
        }
    }

    @Override
    public void trackFreeAccess() {
        if (BaseApplication.Companion.shouldTrackBannerShows()) {
            for (MessageListener provider : this.providers) {
                provider.onMessage("show_get_more_button_banner");
            }
        }
    }

    @Override
    public void trackNoFreeSlots() {
        if (BaseApplication.Companion.shouldTrackBannerShows()) {
            for (MessageListener provider : this.providers) {
                provider.onMessage("show_out_of_slots_button_banner");
            }
        }
    }

    @Override
    public void start() {
        // Reported only once; the gateway remembers that it was sent.
        if (!getAnalyticGateway().isFirstOpenTracked()) {
            // The flag is set before any sink runs. If a sink then throws, the event stays marked
            // as sent and a later start call will not send it again.
            getAnalyticGateway().setFirstOpenTracked();
            for (MessageListener provider : this.providers) {
                provider.onMessage("First_open");
            }
        }
    }

    @Override
    public Koin getKoin() {
        // Uses Koin's default KoinComponent implementation; this is the instance that
        // GatewayFactory queries.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void trackSignUpSuccess() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Registration_successful");
        }
    }

    @Override
    public void trackSignUpFailure() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Registration_fail");
        }
    }

    @Override
    public void onConnected() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Connect_successful");
        }
    }

    @Override
    public void trackConnectFail() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Connect_fail");
        }
    }

    @Override
    public void onUpgradeOpened() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Screen_subscription");
        }
    }

    /**
     * Each protocol slot maps to a fixed event: first → Protocol_Nimbus_OpenVPN, second →
     * Protocol_IKEv2, third → Protocol_Nimbus_Smart_TCP, fourth → Protocol_Nimbus_Smart_UDP. The
     * method names carry only the position.
     */
    @Override
    public void onSecondProtocolSelected() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Protocol_IKEv2");
        }
    }

    @Override
    public void onThirdProtocolSelected() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Protocol_Nimbus_Smart_TCP");
        }
    }

    @Override
    public void onFourthProtocolSelected() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Protocol_Nimbus_Smart_UDP");
        }
    }

    @Override
    public void onFirstProtocolSelected() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Protocol_Nimbus_OpenVPN");
        }
    }

    /**
     * Reports the button press as Click_Connect_Button; a successful connection is reported
     * separately by onConnected as Connect_successful.
     */
    @Override
    public void onVpnStart() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Click_Connect_Button");
        }
    }

    @Override
    public void onLocationsClick() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Click_Server_Location_Screen");
        }
    }

    @Override
    public void trackAddFavoriteServer() {
        // Reported only once; the gateway remembers that it was sent.
        if (!getAnalyticGateway().isAddFavoriteTracked()) {
            // This guard has its own flag, apart from the one for First_open; the gateway is
            // again updated before listeners run.
            getAnalyticGateway().setAddFavoriteTracked();
            for (MessageListener provider : this.providers) {
                provider.onMessage("Add_Favorite_Server");
            }
        }
    }

    @Override
    public void trackLocationApplied() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Location_Applied");
        }
    }

    @Override
    public void onInterruptConnectionClick() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Click_Interrupt_Connection_Button");
        }
    }
}
