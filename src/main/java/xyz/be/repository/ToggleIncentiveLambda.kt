/*
 * Sends the given on value in one request and returns the autos service's incentive data.
 */
package xyz.be.repository

import xyz.be.remote.model.request.ToggleIncentiveRequest

suspend fun toggleIncentiveLambda(
    on: Int,
    autosRepository: AutosRepositoryImpl
): BaseResponseModel<ToggleIncentiveData> {
    return autosRepository.autosService.toggleIncentive(ToggleIncentiveRequest(on = on))
}
