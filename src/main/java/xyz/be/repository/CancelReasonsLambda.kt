/*
 * Wraps the order, status, order type and cancel reason ids into one request and returns the list
 * of cancel reasons that the autos service sends back.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CancelReasonRequest

suspend fun cancelReasonsLambda(
    orderId: Int,
    statusId: Int,
    orderTypeId: Int,
    cancelReason: Int,
    autosRepository: AutosRepositoryImpl
): BaseResponseModel<List<CancelReasonData>> {
    return autosRepository.autosService.getCancelReasons(
        CancelReasonRequest(
            orderId = orderId,
            statusId = statusId,
            orderTypeId = orderTypeId,
            cancelReason = cancelReason
        )
    )
}
