package com.alrelin.veepnnew.data.dispatcher;

import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;
import b.m.StringsKt;

public final class TokenValidator {
    private final long tokenLifetimeSeconds;
    private final String tokenPrefix;

    public TokenValidator() {
        // Mask 3 applies both defaults: lifetime 0 and the default prefix.
        this(0L, null, 3, null);
    }

    public TokenValidator(long tokenLifetimeSeconds, String tokenPrefix) {
        Intrinsics.b(tokenPrefix, "tokenPrefix");
        this.tokenLifetimeSeconds = tokenLifetimeSeconds;
        this.tokenPrefix = tokenPrefix;
    }

    public TokenValidator(long tokenLifetimeSeconds, String tokenPrefix, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0L : tokenLifetimeSeconds, (defaultsMask & 2) != 0 ? "" : tokenPrefix);
    }

    public final boolean isTokenFresh(String token) {
        Intrinsics.b(token, "token");
        // The token carries its expiry time in seconds next to the "_" separator.
        try {
            return hasTimeLeft(Long.parseLong(StringsKt.a(token, "_", null, 2, null)));
        } catch (Exception e) {
            return false;
        }
    }

    public final String withPrefix(String token) {
        Intrinsics.b(token, "token");
        return !StringsKt.a(token, this.tokenPrefix, false, 2, null) ? this.tokenPrefix + token : token;
    }

    private final boolean hasTimeLeft(long expiresAt) {
        // Fresh only with more than the lifetime left. With expiry 1,000,100 s, now 1,000,000 s
        // and lifetime 60, 100 > 60 is true; at lifetime 100 it is false.
        return expiresAt - (System.currentTimeMillis() / ((long) 1000)) > this.tokenLifetimeSeconds;
    }
}
