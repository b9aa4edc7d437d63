/*
 * Wraps the repository's cancel-delivery call in resourceFlow, so callers get the outcome as a
 * Flow of Resource values rather than a direct result.
 */
package xyz.be.camera.domain

import xyz.be.repository.utils.resourceFlow
import kotlinx.coroutines.flow.Flow
import xyz.be.model.BaseData
import xyz.be.model.CancelDeliveryData
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.Resource

class CancelDeliveryUseCase(private val autosRepository: AutosRepository) {
    suspend fun cancelDelivery(data: CancelDeliveryData): Flow<Resource<BaseData>> = resourceFlow { autosRepository.cancelDelivery(data) }
}
