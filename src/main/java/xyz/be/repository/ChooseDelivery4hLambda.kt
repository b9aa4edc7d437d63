/*
 * Sends the optional type and provider ids through the autos service and returns its base
 * response.
 */
package xyz.be.repository

import xyz.be.remote.model.request.ChoosePoint4hRequest

suspend fun chooseDelivery4hLambda(
    typeId: Int?,
    providerId: Int?,
    autosRepository: AutosRepositoryImpl
): BaseResponseData {
    return autosRepository.autosService.chooseDelivery(
        ChoosePoint4hRequest(typeId = typeId, providerId = providerId)
    )
}
