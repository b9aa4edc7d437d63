/*
 * Serialises a map to a JSON object string.
 */
package xyz.be.tracking.utils

import org.json.JSONObject

fun Map<String, Any?>.toJsonString(): String {
    val json = JSONObject()

    for ((key, value) in this) {
        // A null value removes the key, so it is left out.
        json.put(key, value)
    }

    return json.toString()
}
