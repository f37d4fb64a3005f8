/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and Base64-encodes the
 * ciphertext without line breaks. toKey turns the key text into a 16-byte AES key.
 */
package app.crypto

import android.text.TextUtils
import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets.UTF_8

object AesCrypto {

    private val iv = ByteArray(16)

    private fun toKey(key: String?): Key? {
        if (key == null || TextUtils.isEmpty(key)) {
            return null
        }

        val raw = ByteArray(16)
        // The UTF-8 key bytes are cut or zero-padded to 16. A 20-byte key keeps its first 16
        // bytes, and a 3-byte key fills slots 0 to 2.
        System.arraycopy(key.toByteArray(UTF_8), 0, raw, 0, minOf(16, key.toByteArray(UTF_8).size))
        return SecretKeySpec(raw, "AES")
    }

    fun decrypt(key: String?, text: String?): String? {
        // Null or empty input comes back unchanged with no cipher work, and encrypt does the same.
        if (text == null || TextUtils.isEmpty(text)) {
            return text
        }

        val skeySpec = toKey(key)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(iv))
        val decrypted = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP))

        return String(decrypted, UTF_8)
    }

    fun encrypt(key: String, text: String?): String? {
        if (text == null || TextUtils.isEmpty(text)) {
            return text
        }

        val skeySpec = toKey(key)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv))
        val encrypted = cipher.doFinal(text.toByteArray(UTF_8))

        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }
}
