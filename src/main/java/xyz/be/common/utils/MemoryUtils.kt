/*
 * Samples JVM and native heap sizes in megabytes; any exception yields an all-zero MemoryInfo.
 */
package xyz.be.common.utils

import android.os.Debug

fun getMemoryInfo(): MemoryInfo = try {
    // Float divisor avoids integer division, so 268435456 bytes gives 256.0.
    val mb = 1024 * 1024f
    val runtime = Runtime.getRuntime()
    val jvmHeapTotalMb = runtime.totalMemory().toFloat() / mb
    val jvmHeapFreeMb = runtime.freeMemory() / mb
    val nativeHeapTotalMb = Debug.getNativeHeapSize() / mb
    val nativeHeapFreeMb = Debug.getNativeHeapFreeSize() / mb
    MemoryInfo(jvmHeapTotalMb, jvmHeapFreeMb, nativeHeapTotalMb, nativeHeapFreeMb)
} catch (e: Exception) {
    MemoryInfo()
}
