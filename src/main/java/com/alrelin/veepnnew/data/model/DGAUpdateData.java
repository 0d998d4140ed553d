/*
 * Holder for a JSON payload that Gson fills through the serialized names span, attempt, version
 * and items. The no-argument constructor leaves the ints at 0 and items null until deserialization
 * writes them. The class offers only getters, so callers can read a parsed instance but not change
 * it, and equality and hashing cover all four fields.
 */
package com.alrelin.veepnnew.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DGAUpdateData {

    @SerializedName("span")
    private int period;

    @SerializedName("attempt")
    private int tryCount;

    @SerializedName("version")
    private int version;

    @SerializedName("items")
    private List<? extends List<String>> items;

    public DGAUpdateData() {

    }

    public final int getPeriod() {
        return this.period;
    }

    public final int getTryCount() {
        return this.tryCount;
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Returns the same list Gson stored, cast to the invariant element type; it is null when the
     * JSON had no items key.
     */
    public final List<List<String>> getItems() {
        return (List)this.items;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof DGAUpdateData) {
                DGAUpdateData updateData = (DGAUpdateData)other;
                if(this.period == updateData.period && this.tryCount == updateData.tryCount && this.version == updateData.version && Intrinsics.areEqual(this.items, updateData.items)) {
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
        // Folds the fields left to right with factor 31; for example period 2, tryCount 3, version
        // 1 and null items give ((2*31+3)*31+1)*31 + 0 = 62496.
        int result = this.period * 31 + this.tryCount;
        result = (result * 31 + this.version) * 31;
        List value = this.items;
        int itemsHash = 0;
        if(value != null) {
            itemsHash = value.hashCode();
        }

        return result + itemsHash;
    }

    @Override
    public final String toString() {
        return "DGAUpdateData(period=" + this.period + ", tryCount=" + this.tryCount + ", version=" + this.version + ", items=" + this.items + ")";
    }
}
