/*
 * Asks the autos repository to mark a stop point as reached for an engagement at the given String
 * coordinates, and returns the result through asLiveResource.
 */
package xyz.be.dispatch_transport_multiple.domain

import xyz.be.repository.utils.asLiveResource
import xyz.be.repository.AutosRepository

class InRideTransportUseCase(
    val autosRepository: AutosRepository,
){
    suspend fun markArrivedStopPoint(
        engagementId: String,
        latitude: String,
        longitude: String,
    ) = autosRepository.markArrivedStopPointRequest(engagementId, latitude, longitude).asLiveResource()
}
