/*
 * Holds heap sizes in megabytes; every field defaults to zero.
 */
package xyz.be.common.utils

data class MemoryInfo(
    val jvmHeapTotalMb: Float = 0f,
    val jvmHeapFreeMb: Float = 0f,
    val nativeHeapTotalMb: Float = 0f,
    val nativeHeapFreeMb: Float = 0f
)
