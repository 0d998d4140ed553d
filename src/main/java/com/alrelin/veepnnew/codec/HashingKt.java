/*
 * Computes SHA-256, MD5 and SHA-1 digests. Each byte-array function gets a fresh digest from
 * DigestHelper and hashes the whole array in one call. Each String function first encodes the text
 * through StringBytes, hashes the bytes, then renders the result as lowercase hexadecimal.
 */
package com.alrelin.veepnnew.codec;

import kotlin.jvm.internal.Intrinsics;
import java.security.MessageDigest;

public final class HashingKt {
    public static final String sha256Hex(String text) {
        Intrinsics.checkParameterIsNotNull(text, "receiver$0");
        // A SHA-256 digest is 32 bytes, so the result is always 64 lowercase hex characters.
        return new String(DigestHelper.INSTANCE.encodeHex(sha256(StringBytes.INSTANCE.toBytes(text)), true));
    }

    public static final byte[] sha256(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "receiver$0");
        // A new digest per call means concurrent callers do not interfere with each other.
        MessageDigest digest = DigestHelper.INSTANCE.getDigest("SHA-256");

        byte[] hash = digest.digest(data);
        Intrinsics.checkExpressionValueIsNotNull(hash, "HASH.getDigest(HASH.SHA_256).digest(this)");
        return hash;
    }

    public static final String md5Hex(String text) {
        Intrinsics.checkParameterIsNotNull(text, "receiver$0");
        // An MD5 digest is 16 bytes, which gives 32 hex characters.
        return new String(DigestHelper.INSTANCE.encodeHex(md5(StringBytes.INSTANCE.toBytes(text)), true));
    }

    public static final byte[] md5(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "receiver$0");
        MessageDigest digest = DigestHelper.INSTANCE.getDigest("MD5");

        byte[] hash = digest.digest(data);
        Intrinsics.checkExpressionValueIsNotNull(hash, "HASH.getDigest(HASH.MD5).digest(this)");
        return hash;
    }

    public static final String sha1Hex(String text) {
        Intrinsics.checkParameterIsNotNull(text, "receiver$0");
        // A SHA-1 digest is 20 bytes, which gives 40 hex characters.
        return new String(DigestHelper.INSTANCE.encodeHex(sha1(StringBytes.INSTANCE.toBytes(text)), true));
    }

    public static final byte[] sha1(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "receiver$0");
        MessageDigest digest = DigestHelper.INSTANCE.getDigest("SHA-1");

        byte[] hash = digest.digest(data);
        Intrinsics.checkExpressionValueIsNotNull(hash, "HASH.getDigest(HASH.SHA_1).digest(this)");
        return hash;
    }
}
