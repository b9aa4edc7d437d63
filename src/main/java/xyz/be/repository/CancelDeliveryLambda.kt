/*
 * Turns a CancelDeliveryData into a CancelDeliveryRequest field by field, sends it with the autos
 * service's cancelDelivery call and returns the reply.
 */
package xyz.be.repository

import xyz.be.model.CancelDeliveryData
import xyz.be.remote.model.request.CancelDeliveryRequest

/**
 * Only engagementId, referenceId, deliveryId and reason are read from cancelDeliveryData; no other
 * field of it reaches the request.
 */
suspend fun CancelDeliveryLambda(
    cancelDeliveryData: CancelDeliveryData,
    autosRepository: AutosRepositoryImpl
) =
    autosRepository.autosService.cancelDelivery(
        CancelDeliveryRequest(
            engagementId = cancelDeliveryData.engagementId,
            referenceId = cancelDeliveryData.referenceId,
            deliveryId = cancelDeliveryData.deliveryId,
            reason = cancelDeliveryData.reason
        )
    )
