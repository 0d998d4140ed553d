/*
 * Turns a String into its byte encoding for the hashing functions in HashingKt.
 */
package com.alrelin.veepnnew.codec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.UnsupportedEncodingException;

/**
 * Encodes text with the charset held in Charsets.UTF_8.
 */
final class StringBytes {
    /**
     * The single shared instance, created in the static block. The private constructor keeps
     * callers from making others.
     */
    public static final StringBytes INSTANCE;

    public final byte[] toBytes(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");

        byte[] bytes;
        try {
            // never taken; keeps the catch clause below valid
            if (false) {
                throw (UnsupportedEncodingException) null;
            }

            // Characters outside ASCII take several bytes each. For example, "é" becomes two
            // bytes, so the array can be longer than the string.
            bytes = text.getBytes(Charsets.UTF_8);

            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        } catch (UnsupportedEncodingException e) {
            // Encodes the text the same way again, so both paths produce identical bytes.
            bytes = text.getBytes(Charsets.UTF_8);

            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        }

        return bytes;
    }

    private StringBytes() {
    }

    static {
        INSTANCE = new StringBytes();
    }
}
