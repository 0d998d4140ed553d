/*
 * Error body read from JSON under the keys name, message, code and status. Any field may be null,
 * including the two Integer fields, which stay null when absent rather than defaulting to 0. The
 * no-argument constructor goes through the bit-mask constructor with all four bits set, and that
 * constructor then calls the plain one with four nulls. Equality and hashing are null-safe and
 * take all four fields into account.
 */
package com.alrelin.veepnnew.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorData {

    @SerializedName("name")
    private String name;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private Integer code;

    @SerializedName("status")
    private Integer status;

    /**
     * Accepts null for every argument and, unlike most of the models here, performs no non-null
     * checks.
     */
    public ErrorData(final String name, final String message, final Integer code, final Integer status) {
        this.name = name;
        this.message = message;
        this.code = code;
        this.status = status;
    }

    public ErrorData() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four arguments are replaced by null.
        this(null, null, null, null, 15, null);
    }

    public final String getName() {
        return name;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getCode() {
        return code;
    }

    public final Integer getStatus() {
        return status;
    }

    /**
     * Returns true if this object is equal to the other object.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorData)) return false;
        ErrorData errorData = (ErrorData) other;
        // Intrinsics.areEqual treats two nulls as equal, so two empty errors compare equal, and it
        // compares the Integer fields by value rather than by identity.
        return Intrinsics.areEqual(this.name, errorData.name) &&
                Intrinsics.areEqual(this.message, errorData.message) &&
                Intrinsics.areEqual(this.code, errorData.code) &&
                Intrinsics.areEqual(this.status, errorData.status);
    }

    /**
     * Returns hash of the object
     */
    @Override
    public int hashCode() {
        String text = this.name;
        int statusHash = 0;
        int nameHash;
        if (text != null) {
            nameHash = text.hashCode();
        } else {
            nameHash = 0;
        }

        byte multiplier = 31;
        text = this.message;
        int codeHash;
        int messageHash;
        if (text != null) {
            messageHash = text.hashCode();
        } else {
            messageHash = 0;
        }

        Integer number = this.code;
        if (number != null) {
            codeHash = number.hashCode();
        } else {
            codeHash = 0;
        }

        number = this.status;
        if (number != null) {
            statusHash = number.hashCode();
        }

        // Folds name, message, code and status with factor 31, with nulls counting as 0; for
        // example, null name and message with code 5 and status 400 give ((0*31+0)*31+5)*31 + 400
        // = 555, since Integer.hashCode returns the value itself.
        return ((nameHash * multiplier + messageHash) * multiplier + codeHash) * multiplier + statusHash;
    }

    /**
     * Returns string representation of the object
     */
    @Override
    public String toString() {
        return "ErrorData(name=" + this.name + ", message=" + this.message + ", code=" + this.code + ", status=" + this.status + ')';
    }

    // Each set bit of the mask replaces the matching argument with null
    public ErrorData(final String name, final String message, final Integer code, final Integer status, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 keeps name and status and sets message and code to null.
        this(
                (mask & 1) != 0 ? null : name,
                (mask & 2) != 0 ? null : message,
                (mask & 4) != 0 ? null : code,
                (mask & 8) != 0 ? null : status
        );
    }
}
