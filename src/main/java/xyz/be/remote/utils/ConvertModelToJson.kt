/*
 * Serializes any object to JSON with Moshi, giving null when serialization fails.
 */
package xyz.be.remote.utils

import com.squareup.moshi.Moshi

fun <T : Any> T.convertToJson(): String? {
    // The adapter is looked up from the runtime class and outside the try, so only toJson errors
    // become null.
    val adapter = Moshi.Builder().build().adapter(this.javaClass)
    return try { adapter.toJson(this) }
    catch (e: Exception) { null }
}
