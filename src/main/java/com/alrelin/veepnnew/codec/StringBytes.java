package com.alrelin.veepnnew.codec;

import b.f.b.j;

import b.m.d_2;

import java.io.UnsupportedEncodingException;

/**
 * Encodes text with the charset held in d_2.a.
 */
final class StringBytes {
    public static final StringBytes INSTANCE;

    public final byte[] toBytes(String text) {
        j.b(text, "text");

        byte[] bytes;
        try {
            // never taken; keeps the catch clause below valid
            if (false) {
                throw (UnsupportedEncodingException) null;
            }

            bytes = text.getBytes(d_2.a);

            j.a(bytes, "(this as java.lang.String).getBytes(charset)");
        } catch (UnsupportedEncodingException e) {
            // The fallback repeats the same encoding, so both paths give identical bytes.
            String value = text;
            bytes = value.getBytes(d_2.a);

            j.a(bytes, "(this as java.lang.String).getBytes(charset)");
        }

        return bytes;
    }

    private StringBytes() {
    }

    static {
        StringBytes stringBytes = new StringBytes();
        INSTANCE = stringBytes;
    }
}
