/*
 * Packs a ride-cancellation reason into a CancelRideReasonRequest and sends it with the autos
 * service's cancelRideReason, returning that call's result.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CancelRideReasonRequest

/**
 * Every field is passed by name, with no checks or defaults here, so empty comment strings or zero
 * codes reach the request exactly as given.
 */
suspend fun CancelRideReasonLambda(
    engagementId: String,
    referenceId: String,
    reasonCode: Int,
    subReasonCode: Int,
    reasonType: Int,
    reasonComment: String,
    otherReason: String,
    autosRepository: AutosRepositoryImpl
) =
    autosRepository.autosService.cancelRideReason(
        CancelRideReasonRequest(
            engagementId = engagementId,
            referenceId = referenceId,
            reasonCode = reasonCode,
            subReasonCode = subReasonCode,
            reasonType = reasonType,
            reasonComment = reasonComment,
            otherReason = otherReason
        )
    )
