/*
 * Incoming free-call request with its module set to CALL_TRIP, adding a room id and an action that
 * defaults to empty.
 */
package xyz.be.be_call

class IncomingCallRequest(
    engagementId: String,
    peer: BeCallParticipant,
    val roomId: String,
    var action: String = "",
    metadata: BeCallSessionMetadata,
) : FreeCallRequest(
    peer = peer,
    engagementId = engagementId,
    module = BeCallModule.CALL_TRIP.value,
    metadata = metadata,
)
