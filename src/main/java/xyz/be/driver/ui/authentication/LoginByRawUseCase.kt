/*
 * Hands raw login data to AutosRepository.sendLoginOtp and returns its Result unchanged, on the
 * caller's thread.
 */
package xyz.be.driver.ui.authentication

import xyz.be.repository.AutosRepository
import xyz.be.repository.model.OtpModel
import xyz.be.utils.Result

class LoginByRawUseCase(private val autosRepository: AutosRepository) {
    fun login(rawData: String): Result<OtpModel> {
        return autosRepository.sendLoginOtp(rawData)
    }
}
