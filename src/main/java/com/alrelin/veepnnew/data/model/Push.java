/*
 * Display fields of a push message, tag, title and body, filled by Gson from keys of the same
 * names after the empty constructor leaves them null. Only tag has a getter; title and body are
 * read only by equals, hashCode and toString.
 */
package com.alrelin.veepnnew.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Push {
    @SerializedName("tag")
    private String tag;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    public Push() {

    }

    public final String getTag() {
        return this.tag;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Push) {
                Push push = (Push)other;
                // All three strings must match, and a null field equals only another null.
                if(Intrinsics.areEqual(this.tag, push.tag) && Intrinsics.areEqual(this.title, push.title) && Intrinsics.areEqual(this.body, push.body)) {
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
        // Example: tag "a" with null title and body gives (97*31 + 0)*31 + 0 = 93217, because
        // bodyHash starts at 0 and a null body adds nothing.
        String value = this.tag;
        int bodyHash = 0;
        int result;
        if(value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        value = this.title;
        int titleHash;
        if(value != null) {
            titleHash = value.hashCode();
        } else {
            titleHash = 0;
        }

        result = (result + titleHash) * 31;
        value = this.body;
        if(value != null) {
            bodyHash = value.hashCode();
        }

        return result + bodyHash;
    }

    @Override
    public final String toString() {
        return "Push(tag=" + this.tag + ", title=" + this.title + ", body=" + this.body + ")";
    }
}
