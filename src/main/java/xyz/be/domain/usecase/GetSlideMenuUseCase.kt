/*
 * Loads the slide menu items from the autos repository and returns its Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.model.MenuItem
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class GetSlideMenuUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(): Result<List<MenuItem>> {
        return autosRepository.getSlideMenu()
    }
}
