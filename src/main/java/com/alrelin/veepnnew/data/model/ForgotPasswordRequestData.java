package com.alrelin.veepnnew.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordRequestData {

    @SerializedName("email")
    private String email;

    /**
     * Changing the email changes equals and hashCode. Do not mutate an instance while it is held
     * in a hash-based set or used as a map key.
     */
    public final void setEmail(final String email) {
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * Returns true if this object is equal to the other object.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ForgotPasswordRequestData)) return false;
        ForgotPasswordRequestData forgotPassword = (ForgotPasswordRequestData) other;
        return Intrinsics.areEqual(this.email, forgotPassword.email);
    }

    /**
     * Returns hash of the object
     */
    @Override
    public int hashCode() {
        String value = this.email;
        // A null email hashes to 0, matching the null-safe equals.
        return (value != null ? value.hashCode() : 0);
    }

    /**
     * Returns string representation of the object
     */
    @Override
    public String toString() {
        return "ForgotPasswordRequestData(email=" + this.email + ')';
    }

    public ForgotPasswordRequestData(String email) {
        this.email = email;
    }

    // A set first bit of the mask replaces the email with null
    public ForgotPasswordRequestData(String email, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : email);
    }

    public ForgotPasswordRequestData() {
        // Mask 1 sets the only bit, so the email starts as null.
        this((String)null, 1, (DefaultConstructorMarker)null);
    }
}
