/*
 * Uploads ride images for an engagement and picks the repository from tripType. Either branch
 * builds client info from the factory and passes it with the engagement id, the optional delivery
 * id and the file list, then returns that repository's Result.
 */
package xyz.be.domain.usecase

import java.io.File

import xyz.be.model.BaseData
import xyz.be.remote.ClientInfoFactory
import xyz.be.repository.AutosRepository
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class UploadImageUseCase(
    private val autosRepository: AutosRepository,
    private val foodRepository: FoodRepository,
    private val clientInfoFactory: ClientInfoFactory
) {
    operator fun invoke(
        engagementId: Int,
        deliveryId: Int?,
        files: List<File>,
        tripType: Int? = null
    ): Result<BaseData> {
        // Trip type 7 uploads through the food repository, everything else through autos
        return if (tripType == 7) {
            // clientInfoFactory.create() is called only inside the chosen branch, so each
            // invocation builds exactly one client info.
            foodRepository.uploadImagesRide(
                clientInfoFactory.create(),
                engagementId,
                deliveryId,
                files
            )
        } else {
            // A null tripType, which is the default, fails the == 7 test and lands here.
            autosRepository.uploadImagesRide(
                clientInfoFactory.create(),
                engagementId,
                deliveryId,
                files
            )
        }
    }
}
