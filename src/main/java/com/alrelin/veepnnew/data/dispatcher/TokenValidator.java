/*
 * Decides whether a token still has more than a set lifetime left before the expiry time embedded
 * in it, and adds a fixed prefix to tokens that lack it. Both settings are fixed at construction;
 * the no-argument constructor uses a lifetime of 0 and an empty prefix.
 */
package com.alrelin.veepnnew.data.dispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TokenValidator {
    private final long tokenLifetimeSeconds;
    private final String tokenPrefix;

    public TokenValidator() {
        // Mask 3 sets both default bits, so each argument given here is replaced by its default.
        this(0L, null, 3, null);
    }

    public TokenValidator(long tokenLifetimeSeconds, String tokenPrefix) {
        Intrinsics.checkParameterIsNotNull(tokenPrefix, "tokenPrefix");
        this.tokenLifetimeSeconds = tokenLifetimeSeconds;
        this.tokenPrefix = tokenPrefix;
    }

    public TokenValidator(long tokenLifetimeSeconds, String tokenPrefix, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0L : tokenLifetimeSeconds, (defaultsMask & 2) != 0 ? "" : tokenPrefix);
    }

    public final boolean isTokenFresh(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        // The token carries its expiry time in seconds next to the "_" separator.
        try {
            // Parses the text after the last "_", or the whole token when there is no "_". Any
            // parse failure, such as a non-numeric tail, counts as not fresh.
            return hasTimeLeft(Long.parseLong(StringsKt.substringAfterLast(token, "_", token)));
        } catch (Exception e) {
            return false;
        }
    }

    public final String withPrefix(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        // The prefix check is case-sensitive, and a token that already starts with the prefix is
        // returned unchanged, so applying this twice adds the prefix only once.
        return !StringsKt.startsWith(token, this.tokenPrefix, false) ? this.tokenPrefix + token : token;
    }

    private final boolean hasTimeLeft(long expiresAt) {
        // Current time is converted to whole seconds to match the token. Example: lifetime 60 and
        // expiry 1000; at 900 s, 100 > 60, so the token is fresh; at 940 s, 60 is not greater than
        // 60, so it is stale.
        return expiresAt - (System.currentTimeMillis() / ((long) 1000)) > this.tokenLifetimeSeconds;
    }
}
