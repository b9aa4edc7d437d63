/*
 * Turns strings into Base64 AES ciphertext and back with one shared key. On any failure each
 * function returns its input unchanged, so callers always get a string back and never an
 * exception.
 */
package xyz.be.share

import android.annotation.SuppressLint
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Built on first use and reused by both functions, from the UTF-8 bytes of the string.
 */
private val secretKey by lazy {
    SecretKeySpec("YOUR_16_BYTE_KEY".toByteArray(), "AES")
}

@SuppressLint("GetInstance")
internal fun decrypt(value: String): String {
    val str =  try {
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val bytes = cipher.doFinal(Base64.decode(value, Base64.DEFAULT))
        String(bytes, charset("utf-8"))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // A value that cannot be decrypted, such as one never encrypted, is returned as is.
    str?:return value
    return str.replace("[\\r\\n]".toRegex(), "")
}

@SuppressLint("GetInstance")
internal fun encrypt(value: String): String {
    val str = try {
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val bytes = cipher.doFinal(value.toByteArray(charset("utf-8")))
        Base64.encodeToString(bytes, Base64.DEFAULT)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    str?:return value
    // Base64.DEFAULT wraps long output with line breaks, so they are removed to store one-line
    // text.
    return str.replace("[\\r\\n]".toRegex(), "")
}
