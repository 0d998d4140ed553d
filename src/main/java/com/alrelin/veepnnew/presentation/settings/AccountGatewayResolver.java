/*
 * A zero-argument Kotlin function that, when invoked, asks the Koin container reached through
 * receiver for an AccountGateway. It passes the captured bind name, qualifier and parameter
 * supplier, and returns the result untyped as Object.
 */
package com.alrelin.veepnnew.presentation.settings;

import com.alrelin.veepnnew.domain.global.gateways.AccountGateway;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.b.b.b.d_2;
import org.b.b.f.b_2;

public final class AccountGatewayResolver extends Lambda implements Function0 {
    final org.b.g.a_2 receiver;
    final Function0 typeParameters;
    final String bindName;
    final b_2 qualifier;

    public AccountGatewayResolver(org.b.g.a_2 receiver, String bindName, b_2 qualifier, Function0 typeParameters) {
        // Arity 0 matches Function0, so every input has to arrive through this constructor.
        super(0);
        this.receiver = receiver;
        this.bindName = bindName;
        this.qualifier = qualifier;
        this.typeParameters = typeParameters;
    }

    @Override
    public final Object invoke() {
        // No result is cached; each invoke fetches the container again and issues a new lookup.
        org.b.b.b_2 koin = receiver.getKoin();
        String name = bindName;
        b_2 instanceQualifier = qualifier;
        Function0 parameters = typeParameters;
        // resolves the instance through Koin's registry
        return koin.a().a(new d_2(name, Reflection.getOrCreateKotlinClass(AccountGateway.class), instanceQualifier, parameters));
    }
}
