/*
 * Close and delete helpers that log a warning on failure instead of throwing; a null receiver does
 * nothing. The JvmName annotations keep each receiver form apart from its top-level twin.
 */
package xyz.be.common.utils

import java.io.Closeable
import java.io.File

@JvmName("safeCloseReceiver")
fun Closeable?.safeClose() {
    try {
        this?.close()
    } catch (e: Exception) {
        Log.w("IOUtils", "Failed to close: $e")
    }
}

fun safeClose(closeable: Closeable?) = closeable.safeClose()

@JvmName("safeDeleteFileReceiver")
fun File?.safeDeleteFile() {
    try {
        if (this?.exists() == true) delete()
    } catch (e: Exception) {
        Log.w("IOUtils", "Failed to delete: $e")
    }
}

fun safeDeleteFile(file: File?) = file.safeDeleteFile()
