/*
 * A zero-argument function that, on each invoke, asks the Koin instance held by the receiver for
 * an Analytics object. It builds the request from the stored name, the Analytics Kotlin class, the
 * qualifier and the parameters function, and returns the result untyped.
 */
package com.alrelin.veepnnew.presentation.main;

import b.f.a.Function0;
import b.f.b.Lambda;
import b.f.b.Reflection;

import com.alrelin.veepnnew.playback.Analytics;

import org.b.b.b.d_2;

public final class AnalyticsProvider extends Lambda implements Function0 {
    final org.b.g.a_2 receiver;
    final String name;
    final org.b.b.f.b_2 qualifier;
    final Function0 parameters;

    public AnalyticsProvider(org.b.g.a_2 receiver, String name, org.b.b.f.b_2 qualifier, Function0 parameters) {
        super(0);
        this.receiver = receiver;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        org.b.b.b_2 koin = this.receiver.getKoin();
        String str = this.name;
        return koin.a().a(new d_2(str, Reflection.getOrCreateKotlinClass(Analytics.class), this.qualifier, this.parameters));
    }
}
