/*
 * Immutable value pairing an integer version with a non-null hash string. Equality and hashing use
 * both fields together, so two instances with the same version and hash count as one key in sets
 * and maps.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelHash {

    private final int version;
    private final String hash;


    /**
     * Throws before any field is set if hash is null, so every instance built here holds a
     * non-null hash.
     */
    public ChannelHash(int version, String hash) {
        Intrinsics.checkParameterIsNotNull(hash, "hash");
        this.version = version;
        this.hash = hash;
    }


    public final int getVersion() {
        return this.version;
    }

    public final String getHash() {
        return this.hash;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ChannelHash) {
                ChannelHash channelHash = (ChannelHash)other;
                if(this.version == channelHash.version && Intrinsics.areEqual(this.hash, channelHash.hash)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Example: version 2 and hash "a" give 2*31 + 97 = 159.
        int result = this.version * 31;
        String value = this.hash;
        int hashValue = 0;
        if(value != null) {
            hashValue = value.hashCode();
        }

        return result + hashValue;
    }

    @Override
    public final String toString() {
        return "ChannelHash(version=" + this.version + ", hash=" + this.hash + ")";
    }
}
