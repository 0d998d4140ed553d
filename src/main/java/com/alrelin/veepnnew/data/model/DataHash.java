/*
 * Immutable version and hash pair that equals another DataHash only when both the version and the
 * hash string match. It has the same shape as ChannelHash, but the two types never compare equal
 * because equals checks for DataHash.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class DataHash {
    private final int version;
    private final String hash;

    /**
     * Rejects a null hash with an exception, which keeps getHash non-null for every instance built
     * here.
     */
    public DataHash(int version, String hash) {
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
            if(other instanceof DataHash) {
                DataHash dataHash = (DataHash)other;
                if(this.version == dataHash.version && Intrinsics.areEqual(this.hash, dataHash.hash)) {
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
        // Example: version 3 and hash "b" give 3*31 + 98 = 191.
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
        return "DataHash(version=" + this.version + ", hash=" + this.hash + ")";
    }
}
