/*
 * Immutable value holding a domain, username and password, compared by value. The constructor
 * rejects null for each field. equals, hashCode and toString each use all three fields.
 */
package com.alrelin.veepnnew.vpncore.config;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigIke {
    @NotNull
    private final String domain;
    @NotNull
    private final String username;
    @NotNull
    private final String password;

    @NotNull
    public final String getDomain() {
        return domain;
    }

    @NotNull
    public final String getUsername() {
        return username;
    }

    @NotNull
    public final String getPassword() {
        return password;
    }

    public ConfigIke(@NotNull String domain, @NotNull String username, @NotNull String password) {
        Intrinsics.checkParameterIsNotNull(domain, "domain");
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(password, "password");
        this.domain = domain;
        this.username = username;
        this.password = password;
    }

    @Override
    public String toString() {
        // The password appears in plain text, so anything that logs or prints this object also
        // exposes the password.
        return "ConfigIke(domain=" + this.domain + ", username=" + this.username + ", password=" + this.password + ")";
    }

    @Override
    public int hashCode() {
        String value = this.domain;
        // Combines the hashes with a multiplier of 31: for field hashes d, u and p the result is
        // (d*31 + u)*31 + p, with int overflow wrapping. The null branches never apply, because
        // the constructor rejects nulls.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.username;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.password;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once. Otherwise the other object must be a ConfigIke
        // with all three fields equal.
        if (this != other) {
            if (other instanceof ConfigIke) {
                ConfigIke config = (ConfigIke) other;
                if (Intrinsics.areEqual(this.domain, config.domain) && Intrinsics.areEqual(this.username, config.username) && Intrinsics.areEqual(this.password, config.password)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
