package com.welveno.android.utils

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtil {
    private val random = SecureRandom()

    /**
     * AES/CBC/PKCS5Padding under the UTF-8 bytes of key (16, 24 or 32 of them) with a random IV.
     * The result is Base64 of the IV followed by the cipher text, on one line, so it fits JSON
     * values and HTTP headers; the backend reads it back by the same rule.
     */
    fun encrypt(content: String, key: String): String {
        // A fresh 16-byte IV, one AES block, on every call, so equal inputs give different
        // outputs. The first 16 decoded bytes are always the IV.
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Kotlin's toByteArray is UTF-8. A key of any other byte length than 16, 24 or 32 makes
        // init throw.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(content.toByteArray()), Base64.NO_WRAP)
    }
}
