/*
 * Uploads a ride's photo files through the repository and wraps the call in resourceFlow, so the
 * result arrives as a Flow of Resource values.
 */
package xyz.be.camera.domain

import xyz.be.remote.ClientInfoFactory
import xyz.be.repository.utils.resourceFlow
import java.io.File
import kotlinx.coroutines.flow.Flow
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.Resource

class UploadImageUseCase(
    private val autosRepository: AutosRepository,
    private val clientInfoFactory: ClientInfoFactory
) {
    suspend fun uploadImagesRide(
        engagementId: Int,
        deliveryId:Int?,
        files: List<File>
    ): Flow<Resource<BaseData>> = resourceFlow {
        // Client info is built anew by the factory on each upload; a null deliveryId is passed
        // through unchanged.
        autosRepository.uploadImagesRide(clientInfoFactory.create(), engagementId, deliveryId, files)
    }
}
