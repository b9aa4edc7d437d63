/*
 * Routes the driver's ride dispatch actions to the backend repositories. Accepting and rejecting
 * pick BeNowRepository or AutosRepository by the isBeNow flag and return LiveData. Fare
 * calculation, marking arrival and starting a ride only use AutosRepository and return a Flow. The
 * class keeps no state beyond the two repositories.
 */
package xyz.be.home.domain

import xyz.be.repository.utils.resourceFlow
import androidx.lifecycle.LiveData

import kotlinx.coroutines.flow.Flow

import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation
import xyz.be.repository.AutosRepository
import xyz.be.repository.BeNowRepository
import xyz.be.repository.utils.Resource

class DispatchUseCase(
    private val autosRepository: AutosRepository,
    private val beNowRepository: BeNowRepository
) {

    /**
     * When isBeNow is true, only customerId and engagementId reach the repository. Location,
     * delivery, pooling, reference and ride type are ignored on that path.
     */
    suspend fun acceptRideRequest(
        customerId: Int,
        latitude: String,
        longitude: String,
        isDelivery: Int,
        isPooled: Int,
        referenceId: Int,
        rideType: Int,
        engagementId: Int,
        isBeNow: Boolean
    ): LiveData<Resource<CustomerInformation>> {
        return if (isBeNow) {
            beNowRepository.acceptRequest(customerId, engagementId)
        } else {
            autosRepository.acceptRideRequest(
                customerId,
                latitude,
                longitude,
                isDelivery,
                isPooled,
                referenceId,
                rideType,
                engagementId
            )
        }
    }

    /**
     * Passes every trip metric through unchanged and returns the repository's Flow as is.
     * markArrived and startRide instead wrap their call in resourceFlow.
     */
    suspend fun calculateTripFare(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double
    ): Flow<Resource<FareInformation>> {
        return autosRepository.calculateTripFare(
            distanceTravelled,
            distanceTravelledLog,
            latitude,
            longitude,
            engagementId,
            rideTime,
            rideTimeSeconds,
            rideTimeSecondsDb,
            waitTime
        )
    }

    /**
     * dryrunDistance is forwarded untouched, and the result type is only BaseData, with no
     * customer or fare payload.
     */
    suspend fun markArrived(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        dryrunDistance: Double,
        engagementId: Int
    ): Flow<Resource<BaseData>> {
        return resourceFlow { autosRepository.confirmMarkArrived(
            customerId,
            referenceId,
            latitude,
            longitude,
            dryrunDistance,
            engagementId
        ) }
    }

    /**
     * Mirrors acceptRideRequest. The BeNow path sends only customerId and engagementId and ignores
     * isDelivery, isPooled and referenceId.
     */
    suspend fun rejectRideRequest(
        customerId: Int,
        isDelivery: Int,
        isPooled: Int,
        referenceId: Int,
        engagementId: Int,
        isBeNow: Boolean
    ): LiveData<Resource<BaseData>> {
        return if (isBeNow) {
            beNowRepository.cancelRequest(customerId, engagementId)
        } else {
            autosRepository.rejectRequestRide(
                customerId,
                isDelivery,
                isPooled,
                referenceId,
                engagementId
            )
        }
    }

    /**
     * Same shape as markArrived, without a dryrun distance.
     */
    suspend fun startRide(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Flow<Resource<BaseData>> {
        return resourceFlow { autosRepository.startRide(
            customerId,
            referenceId,
            latitude,
            longitude,
            engagementId
        ) }
    }
}
