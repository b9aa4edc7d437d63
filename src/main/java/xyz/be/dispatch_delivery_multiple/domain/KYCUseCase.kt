/*
 * Exposes the verification calls (fetching data for an order, recording the driver's verification,
 * and cancelling with a reason) as LiveData of Resource.
 */
package xyz.be.dispatch_delivery_multiple.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import xyz.be.model.BaseData
import xyz.be.model.KYC
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.Resource
import xyz.be.repository.utils.asLiveResource

class KYCUseCase(private val autosRepository: AutosRepository) {

    /**
     * Transformations.map with an identity lambda yields a new LiveData carrying the same values.
     * It emits only while it has an active observer.
     */
    suspend fun fetchKyc(orderId: String?): LiveData<Resource<KYC>> =
        Transformations.map(autosRepository.fetchKyc(orderId).asLiveResource()) {
            it
        }

    suspend fun driverVerifyUser(orderId: String?, isVerify: Int): LiveData<Resource<BaseData>> =
        Transformations.map(autosRepository.driverVerifyUser(orderId, isVerify).asLiveResource()) {
            it
        }

    /**
     * The cancel reason string and ids go to cancelRideReason in the same order they are received.
     */
    suspend fun cancelRideWihReason(
        customerId: Int,
        referenceId: Int,
        engagementId: Int,
        cancelReason: String
    ): LiveData<Resource<BaseData>> =
        Transformations.map(autosRepository.cancelRideReason(customerId, referenceId, engagementId, cancelReason).asLiveResource()) {
            it
        }
}
