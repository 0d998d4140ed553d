package com.alrelin.veepnnew.data.analytics;

import b.Lazy;
import b.LazyKt;
import b.f.a.Function0;
import b.f.b.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import b.f.b.Lambda;
import b.f.b.PropertyReference1Impl;
import b.f.b.Reflection;
import b.k.KProperty;

import com.alrelin.veepnnew.BaseApplication;
import com.alrelin.veepnnew.domain.analytics.AnalyticGateway;
import com.alrelin.veepnnew.playback.Analytics;
import com.alrelin.veepnnew.playback.MessageListener;

import org.b.b.b.d_2;
import org.b.g.KoinComponent;

import java.util.List;

/**
 * Sends each event name to every listener in providers, in list order. An empty list reports
 * nothing, and an exception from one listener skips the listeners after it.
 */
public final class AnalyticsReporter implements Analytics, KoinComponent {
    public static final Companion Companion = new Companion(null);
    private final Lazy analyticGateway$delegate;
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.a(new PropertyReference1Impl(Reflection.a(AnalyticsReporter.class), "analyticGateway", "getAnalyticGateway()Lcom/alrelin/veepnnew/domain/analytics/AnalyticGateway;"))};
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
        final org.b.b.f.b_2 scope;
        final Function0 parameters;

        public GatewayFactory(KoinComponent component, String name, org.b.b.f.b_2 scope, Function0 parameters) {
            super(0);
            this.component = component;
            this.name = name;
            this.scope = scope;
            this.parameters = parameters;
        }

        @Override
        public final Object a() {
            org.b.b.b_2 koin = this.component.getKoin();
            // The lookup uses the AnalyticGateway class plus the name, scope and parameters fixed
            // when the reporter was built.
            return koin.a().a(new d_2(this.name, Reflection.a(AnalyticGateway.class), this.scope, this.parameters));
        }
    }

    public AnalyticsReporter(List<? extends MessageListener> providers) {
        Intrinsics.checkParameterIsNotNull(providers, "providers");
        // The caller's list is kept as is, so later changes to it change who receives events.
        this.providers = (List<MessageListener>) providers;
        org.b.b.f.b_2 scope = null;
        Function0<org.b.b.c.a_2> parameters = org.b.b.c.b_2.a();
        // Only trackFirstOpen and trackAddFavoriteServer read the gateway; every other event goes
        // straight to the listeners.
        this.analyticGateway$delegate = LazyKt.a(new GatewayFactory(this, "", scope, parameters));
    }

    private final AnalyticGateway getAnalyticGateway() {
        Lazy lazy = this.analyticGateway$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (AnalyticGateway) lazy.a();
    }

    @Override
    public void clickBuyMoreButtonBanner() {
        for (MessageListener provider : this.providers) {
            // Event names are matched downstream as exact strings: banner events use lower case,
            // the rest use capitalised words.
            provider.onMessage("click_buy_more_button_banner");
        }
    }

    @Override
    public void clickGetMoreButtonBanner() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("click_get_more_button_banner");
        }
    }

    @Override
    public void clickOutOfSlotsButtonBanner() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("click_out_of_slots_button_banner");
        }
    }

    @Override
    public void showBuyMoreButtonBanner() {
        // Banner shows are reported only while shouldTrackBannerShows() returns true at call time;
        // the matching clicks are always reported.
        if (BaseApplication.Companion.shouldTrackBannerShows()) {
            for (MessageListener provider : this.providers) {
                provider.onMessage("show_buy_more_button_banner");
            }
        }
    }

    @Override
    public void showGetMoreButtonBanner() {
        if (BaseApplication.Companion.shouldTrackBannerShows()) {
            for (MessageListener provider : this.providers) {
                provider.onMessage("show_get_more_button_banner");
            }
        }
    }

    @Override
    public void showOutOfSlotsButtonBanner() {
        if (BaseApplication.Companion.shouldTrackBannerShows()) {
            for (MessageListener provider : this.providers) {
                provider.onMessage("show_out_of_slots_button_banner");
            }
        }
    }

    @Override
    public void trackFirstOpen() {
        // Reported only once; the gateway remembers that it was sent.
        if (!getAnalyticGateway().isRunning()) {
            // The gateway is updated before any listener runs, so an exception from a listener
            // does not undo it.
            getAnalyticGateway().start();
            for (MessageListener provider : this.providers) {
                provider.onMessage("First_open");
            }
        }
    }

    /**
     * GatewayFactory reaches the Koin container through this method on the reporter.
     */
    @Override
    public org.b.b.b_2 getKoin() {
        return KoinComponent.DefaultImpls.a(this);
    }

    @Override
    public void trackRegistrationSuccessful() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Registration_successful");
        }
    }

    @Override
    public void trackRegistrationFail() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Registration_fail");
        }
    }

    @Override
    public void trackConnectSuccessful() {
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
    public void trackScreenSubscription() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Screen_subscription");
        }
    }

    @Override
    public void trackProtocolIkev2() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Protocol_IKEv2");
        }
    }

    @Override
    public void trackProtocolVpnSmartTcp() {
        for (MessageListener provider : this.providers) {
            // The Smart TCP, Smart UDP and OpenVPN methods report under Protocol_Nimbus_ names, so
            // method names and event names differ.
            provider.onMessage("Protocol_Nimbus_Smart_TCP");
        }
    }

    @Override
    public void trackProtocolVpnSmartUdp() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Protocol_Nimbus_Smart_UDP");
        }
    }

    @Override
    public void trackProtocolVpnOpenVpn() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Protocol_Nimbus_OpenVPN");
        }
    }

    @Override
    public void trackClickConnectButton() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Click_Connect_Button");
        }
    }

    @Override
    public void trackClickServerLocationScreen() {
        for (MessageListener provider : this.providers) {
            provider.onMessage("Click_Server_Location_Screen");
        }
    }

    @Override
    public void trackAddFavoriteServer() {
        // Reported only once; the gateway remembers that it was sent.
        if (!getAnalyticGateway().isPaused()) {
            // This guard uses isPaused and stop, not the isRunning and start pair used for
            // First_open; the gateway is again updated before listeners run.
            getAnalyticGateway().stop();
            for (MessageListener provider : this.providers) {
                provider.onMessage("Add_Favorite_Server");
            }
        }
    }
}
