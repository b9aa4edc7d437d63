/*
 * Turns in-ride delivery actions into LiveData of Resource by calling asLiveResource on the result
 * of each AutosRepository call. Marking a stop delivered and choosing a delivery, pickup or 4h
 * delivery point all pass their arguments straight through.
 */
package xyz.be.dispatch_delivery_multiple.domain

import xyz.be.repository.utils.asLiveResource
import androidx.lifecycle.LiveData

import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.Resource

class InRideDeliveryCase(val autosRepository: AutosRepository) {

    suspend fun markDelivered(
        deliveryId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): LiveData<Resource<BaseData>> {
        // The coordinates and engagementId are passed by name, so only deliveryId and referenceId
        // depend on position.
        return autosRepository.confirmMarkDelivered(
            deliveryId,
            referenceId,
            latitude = latitude,
            longitude = longitude,
            engagementId = engagementId
        ).asLiveResource()
    }

    /**
     * Null ids are passed to the repository unchanged. How they are handled is left to
     * chooseDeliveryPoint.
     */
    suspend fun chooseDelivery(orderId: String?, deliveryId: String?): LiveData<Resource<BaseData>> =
        autosRepository.chooseDeliveryPoint(orderId, deliveryId).asLiveResource()

    suspend fun choosePickUp4h(orderId: Int?, engagementId: Int?): LiveData<Resource<BaseData>> =
        autosRepository.choosePickUp4h(orderId, engagementId).asLiveResource()

    suspend fun chooseDelivery4h(orderId: Int?, engagementId: Int?): LiveData<Resource<BaseData>> =
        autosRepository.chooseDelivery4h(orderId, engagementId).asLiveResource()
}
