/*
 * Notification message read from JSON, with a list of payload strings under payload and a nested
 * Push object under push. The empty constructor leaves both null until Gson fills them. Only push
 * has a getter, so payload is reachable only through equals, hashCode and toString.
 */
package com.alrelin.veepnnew.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationData {

    @SerializedName("payload")
    private List<String> payload;

    @SerializedName("push")
    private Push push;

    public NotificationData() {

    }

    public final Push getPush() {
        return this.push;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof NotificationData) {
                NotificationData notification = (NotificationData)other;
                if(Intrinsics.areEqual(this.payload, notification.payload) && Intrinsics.areEqual(this.push, notification.push)) {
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
        // Uses List.hashCode, which depends on each element and on their order, so the same
        // strings in a different order will usually hash differently; a null list counts as 0.
        List payloadValue = this.payload;
        int pushHash = 0;
        int result;
        if(payloadValue != null) {
            result = payloadValue.hashCode();
        } else {
            result = 0;
        }

        // The final result is payloadHash*31 + pushHash, where pushHash comes from Push.hashCode
        // and a null push counts as 0.
        result *= 31;
        Push pushValue = this.push;
        if(pushValue != null) {
            pushHash = pushValue.hashCode();
        }

        return result + pushHash;
    }

    @Override
    public final String toString() {
        return "NotificationData(payload=" + this.payload + ", push=" + this.push + ")";
    }
}
