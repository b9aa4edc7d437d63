/*
 * Wraps two repository calls for a ride's legs, ending the outbound leg and starting the return
 * leg, and turns each suspended result into LiveData of Resource for observers. Both methods pass
 * their arguments through unchanged.
 */
package xyz.be.dispatch_far.domain

import xyz.be.repository.utils.asLiveResource
import androidx.lifecycle.LiveData
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.Resource

class GetCustomerInfoUserCase(val autosRepository: AutosRepository) {
    suspend fun endGoingForthRide(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double
    ): LiveData<Resource<BaseData>> {
        // The arguments keep the repository's own order, so a reordered signature there must be
        // matched here.
        return autosRepository.endGoingForthRide(customerId,referenceId,latitude, longitude,engagementId,rideTime).asLiveResource()
    }

    suspend fun startGoingBackRide(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double
    ): LiveData<Resource<BaseData>> {
        // Same arguments and order as endGoingForthRide; only the repository call differs.
        return autosRepository.startGoingBackRide(customerId,referenceId,latitude, longitude,engagementId,rideTime).asLiveResource()
    }

}
