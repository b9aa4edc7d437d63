/*
 * Outgoing free-call request with its module set to CALL_TRIP, carrying no room id or action.
 */
package xyz.be.be_call

class OutgoingCallRequest(
    engagementId: String,
    peer: BeCallParticipant,
    metadata: BeCallSessionMetadata,
) : FreeCallRequest(
    peer = peer,
    engagementId = engagementId,
    module = BeCallModule.CALL_TRIP.value,
    metadata = metadata
)
