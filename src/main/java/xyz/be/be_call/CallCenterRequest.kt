/*
 * A free-call request to the call center, using the empty participant as peer.
 */
package xyz.be.be_call

class CallCenterRequest(
    engagementId: String,
    metadata: BeCallSessionMetadata
) : FreeCallRequest(
    BeCallParticipant.empty,
    engagementId,
    BeCallModule.CALL_CENTER.value,
    metadata
)
