/*
 * Builds AES keys and IVs from a password string and decrypts AES/CBC/PKCS5 ciphertext into UTF-8
 * text. A caller derives the key and IV first, then passes both to decrypt.
 */
package com.alrelin.veepnnew.crypto

import com.alrelin.veepnnew.codec.HashingKt
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto
{
    private val UTF8_CHARSET = Charset.forName("UTF-8")


    // returns utf8 string
    fun decrypt(cipherText: ByteArray, secret: SecretKey, iv: IvParameterSpec): String
    {
        // A wrong key or IV usually makes doFinal throw a padding exception instead of returning
        // text.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secret, iv)
        return String(cipher.doFinal(cipherText), UTF8_CHARSET)
    }

    fun createSecretKey(password: String): SecretKey
    {
        val key = HashingKt.md5Hex(password)
        // The hash string's UTF-8 bytes are truncated or zero-padded to 16 bytes, giving a 128-bit
        // AES key.
        return SecretKeySpec(key.toByteArray().copyOf(16), "AES")
    }

    fun createIvSpec(password: String): IvParameterSpec
    {
        val iv = HashingKt.sha256Hex(password)
        // Same 16-byte rule as the key, applied to the SHA-256 string.
        return IvParameterSpec(iv.toByteArray().copyOf(16))
    }
	
}
