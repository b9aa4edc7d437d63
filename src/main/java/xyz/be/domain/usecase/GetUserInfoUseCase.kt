/*
 * Loads the user's login information from the autos repository. It passes empty strings for the
 * first two arguments and forwards only the given appFlyerId.
 */
package xyz.be.domain.usecase

import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class GetUserInfoUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(appFlyerId: String): Result<LoginEntity> {
        return autosRepository.getUserInformation(
            "",
            "",
            appFlyerId
        )
    }
}
