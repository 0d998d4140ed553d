/*
 * Default protocol and location, mapped to JSON under the keys protocol and location. Both are
 * fixed at construction and must be non-null. Equality and hashing delegate to String and to
 * LocationData, so two settings match only when every field of the nested location matches as
 * well.
 */
package com.alrelin.veepnnew.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultSettingsData {

    @SerializedName("protocol")
    private final String protocol;

    @SerializedName("location")
    private final LocationData location;

    /**
     * Throws if either argument is null, checking protocol first, and assigns nothing in that
     * case.
     */
    public DefaultSettingsData(String protocol, LocationData location) {
        Intrinsics.checkParameterIsNotNull(protocol, "protocol");
        Intrinsics.checkParameterIsNotNull(location, "location");
        this.protocol = protocol;
        this.location = location;
    }

    public final String getProtocol() {
        return this.protocol;
    }

    public final LocationData getLocation() {
        return this.location;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof DefaultSettingsData) {
                DefaultSettingsData settingsData = (DefaultSettingsData)other;
                if(Intrinsics.areEqual(this.protocol, settingsData.protocol) && Intrinsics.areEqual(this.location, settingsData.location)) {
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
        String protocolValue = this.protocol;
        int locationHash = 0;
        int protocolHash;
        if(protocolValue != null) {
            protocolHash = protocolValue.hashCode();
        } else {
            protocolHash = 0;
        }

        LocationData locationValue = this.location;
        if(locationValue != null) {
            locationHash = locationValue.hashCode();
        }

        // Combines the two as protocolHash*31 + locationHash, so the location's own eleven-field
        // hash feeds straight into this result.
        return protocolHash * 31 + locationHash;
    }

    @Override
    public final String toString() {
        return "DefaultSettingsData(protocol=" + this.protocol + ", location=" + this.location + ")";
    }
}
