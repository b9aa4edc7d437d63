/*
 * Describes a free call to start: peer, engagement, module and session metadata. Equality uses
 * only engagementId, peer and module, so two requests that differ only in metadata or stringify
 * count as equal.
 */
package xyz.be.be_call

open class FreeCallRequest(
    val peer: BeCallParticipant,
    val engagementId: String,
    val module: String,
    val metadata: BeCallSessionMetadata
) : BeCallRequest() {
    val stringify = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FreeCallRequest

        if (engagementId != other.engagementId) return false
        if (peer != other.peer) return false
        if (module != other.module) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using the 31-multiplier pattern.
        var result = engagementId.hashCode()
        result = 31 * result + peer.hashCode()
        result = 31 * result + module.hashCode()
        return result
    }
}
