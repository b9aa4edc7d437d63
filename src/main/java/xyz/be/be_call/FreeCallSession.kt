/*
 * Holds the data for one free-call session and turns it into a nested parameter map. The map puts
 * identity, auth and metadata fields under "config" and keeps the action at the top level. The
 * action can be reassigned in place or changed on a copy. Equality and hashing use only a subset
 * of fields, so two sessions that differ in action, room or metadata compare equal. The class
 * implements Serializable, so serializing an instance only succeeds if every property type is also
 * serializable.
 */
package xyz.be.be_call

import java.io.Serializable

data class FreeCallSession(
    val id: String,
    val user: BeCallParticipant,
    val peer: BeCallParticipant,
    val engagementId: String,
    val clientId: String,
    val appType: BeCallAppType,
    val flavor: String,
    val accessToken: String,
    val module: String,
    val roomId: String,
    var action: String,
    val isIncoming: Boolean,
    val metadata: BeCallSessionMetadata,
) : Serializable {

    /**
     * Builds a new instance with the data-class copy and leaves this one's action as it was. The
     * result still equals the original because action is not part of equals.
     */
    fun copyWithAction(action: String): FreeCallSession {
        return copy(action = action)
    }

    fun createParams(): Map<String, Any> {
        // Participants are converted with their own toJson, and the metadata fields are read from
        // metadata, so the shape of those entries depends on those types.
        return mapOf(
            "config" to mapOf(
                "id" to id,
                "service_type" to metadata.serviceType,
                "current_user" to user.toJson(),
                "peer" to peer.toJson(),
                "engagement_id" to engagementId,
                "access_token" to accessToken,
                "flavor" to flavor,
                "app_type" to appType.value,
                "client_id" to clientId,
                "module" to module,
                "client" to metadata.client,
                "order_id" to metadata.orderId,
                "screen_name" to metadata.screenName,
                "page_id" to metadata.pageId,
                "is_incoming" to isIncoming,
                "room_id" to roomId
            ),
            "action" to action
        )
    }

    // Equality ignores appType, roomId, action, isIncoming and metadata.
    override fun equals(other: Any?): Boolean {
        // Action is a var but is left out of the comparison, so changing it never changes equality
        // or the hash. A session stays findable in a HashSet after its action changes.
        if (this === other) return true
        // Returns false for null and for any other class, which makes the cast below safe.
        if (javaClass != other?.javaClass) return false
        other as FreeCallSession
        if (id != other.id) return false
        if (engagementId != other.engagementId) return false
        if (user != other.user) return false
        if (peer != other.peer) return false
        if (accessToken != other.accessToken) return false
        if (clientId != other.clientId) return false
        if (flavor != other.flavor) return false
        if (module != other.module) return false
        return true
    }

    // Hashes the same fields that equals compares.
    override fun hashCode(): Int {
        // Folds in the fields with the usual factor of 31, in the same order as equals. Int
        // overflow just wraps, which does no harm here.
        var result = id.hashCode()
        result = 31 * result + engagementId.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + peer.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + flavor.hashCode()
        result = 31 * result + module.hashCode()
        return result
    }
}
