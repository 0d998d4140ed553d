package com.alrelin.veepnnew.crypto;

import android.util.Base64;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class CipherUtils {

    /**
     * Decrypt from base64 String
     * @param text data to decrypt
     * @param key encryption key
     * @return decrypted text
     */
    public static final String decrypt(String text, String key) {
        // The secret key and the IV are both derived from the same key string, so that one value
        // fixes both.
        SecretKey secret = AesCrypto.INSTANCE.createSecretKey(key);
        IvParameterSpec iv = AesCrypto.INSTANCE.createIvSpec(key);
        // The input must be Base64, and invalid Base64 makes decode throw
        // IllegalArgumentException.
        byte[] cipherText = Base64.decode(text, Base64.DEFAULT);
        return AesCrypto.INSTANCE.decrypt(cipherText, secret, iv);
    }

}
