/*
 * Declares one operation that turns any object into a JSON string, or null.
 */
package xyz.be.remote.event

interface RemoteEvent {
    fun covertToJson(data: Any): String?
}
