/*
 * Wraps the data map of a call push in a serializable object. It reads ten fixed keys into named
 * fields through parseString, so a missing key becomes an empty string instead of a failure.
 */
package xyz.be.be_call

import java.io.Serializable

internal class BeCallPushPayload(
    val peerId: String,
    val peerName: String,
    val peerAvatar: String,
    val roomId: String,
    val clientId: String,
    val phone: String,
    val flag: String,
    val serviceType: String,
    val engagementId: String,
    val sessionId: String
) : Serializable {
    constructor(data: Map<String, Any>) : this(
        data.parseString("id"),
        data.parseString("name"),
        data.parseString("image"),
        data.parseString("room_id"),
        data.parseString("client_id"),
        data.parseString("phone"),
        data.parseString("flag"),
        data.parseString("service_type"),
        data.parseString("engagement_id"),
        data.parseString("app_session_id")
    )
}

/**
 * Converts whatever value is stored with toString, so a number arrives as its text form; a missing
 * key or null value yields "".
 */
fun Map<String, Any>.parseString(key: String): String {
    return this[key]?.toString() ?: ""
}
