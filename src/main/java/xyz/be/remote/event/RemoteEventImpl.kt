/*
 * Serializes any object to JSON through a newly built Moshi instance, returning null on failure.
 */
package xyz.be.remote.event

import com.squareup.moshi.Moshi

class RemoteEventImpl : RemoteEvent {
    override fun covertToJson(data: Any): String? {
        // The adapter lookup sits outside the try, so an exception raised while finding an adapter
        // for the type propagates instead of becoming null.
        val jsonAdapter = Moshi.Builder().build().adapter(data.javaClass)
        return try {
            jsonAdapter.toJson(data)
        } catch (exception: Exception) {
            null
        }
    }
}
