// Stand-in for SQLCipher's SQLiteDatabase (its native library is not on this host): only the passphrase encoding the app calls.
package net.sqlcipher.database

import java.nio.CharBuffer
import java.nio.charset.StandardCharsets

object SQLiteDatabase {
    @JvmStatic
    fun getBytes(data: CharArray): ByteArray {
        val buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data))
        return ByteArray(buffer.remaining()).also { buffer.get(it) }
    }
}
