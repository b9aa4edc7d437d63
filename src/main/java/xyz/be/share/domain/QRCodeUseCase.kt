/*
 * Turns the repository's paid-status check for one engagement into a LiveData of Resource for
 * observers, and adds no logic of its own.
 */
package xyz.be.share.domain

import xyz.be.repository.utils.asLiveResource
import androidx.lifecycle.LiveData
import xyz.be.model.BaseData
import xyz.be.repository.BUPRepository
import xyz.be.repository.utils.Resource

class QRCodeUseCase(private val repository: BUPRepository) {
    suspend fun checkCustomerIsPaid(engagementId: Int): LiveData<Resource<BaseData>> {
        return repository.checkCustomerIsPaid(engagementId).asLiveResource()
    }
}
