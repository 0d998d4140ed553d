/*
 * Looks up MessageDigest implementations by name and turns byte arrays into hexadecimal text.
 * getDigest converts a missing algorithm into an unchecked IllegalArgumentException, so callers
 * have no checked exception to handle. Both encodeHex overloads end in the table-based one, which
 * writes two characters per byte with the high nibble first. The static block builds the single
 * INSTANCE and the two 16-entry digit tables, which the code never changes.
 */
package com.alrelin.veepnnew.codec;

import kotlin.jvm.internal.Intrinsics;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestHelper {
    public static final DigestHelper INSTANCE;
    /**
     * Indexed by a nibble value from 0 to 15.
     */
    private static final char[] upperHexDigits;
    private static final char[] lowerHexDigits;

    /**
     * MessageDigest.getInstance returns a new digest object on each call, so callers never share
     * digest state.
     */
    public final MessageDigest getDigest(String algorithm) {
        Intrinsics.checkParameterIsNotNull(algorithm, "algorithm");

        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance(algorithm);
            Intrinsics.checkExpressionValueIsNotNull(instance, "MessageDigest.getInstance(algorithm)");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }

        return instance;
    }

    public final char[] encodeHex(byte[] data, boolean toLowerCase) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return this.encodeHex(data, toLowerCase ? lowerHexDigits : upperHexDigits);
    }

    public final char[] encodeHex(byte[] data, char[] toDigits) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(toDigits, "toDigits");
        int length = data.length;
        // The output is always twice the input length, and an empty input gives an empty array.
        char[] out = new char[length << 1];
        int i = 0;

        for (int outIndex = 0; i < length; ++i) {
            // The mask 240 drops the sign-extension bits that appear when the byte is widened to
            // int. For example, byte -1 gives 240 >>> 4 = 15, and 15 & -1 = 15, so it becomes "ff"
            // in lowercase.
            char high = toDigits[(240 & data[i]) >>> 4];
            int next = outIndex + 1;
            out[outIndex] = high;
            out[next] = toDigits[15 & data[i]];
            outIndex = next + 1;
        }

        return out;
    }

    private DigestHelper() {
    }

    static {
        INSTANCE = new DigestHelper();
        lowerHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        upperHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    }
}
