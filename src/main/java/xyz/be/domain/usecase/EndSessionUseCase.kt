/*
 * Ends the current session by delegating directly to AutosRepository.endSession, with no status
 * sync.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class EndSessionUseCase(private val autosRepository: AutosRepository) {
    operator fun invoke(): Result<BaseData> = autosRepository.endSession()
}
