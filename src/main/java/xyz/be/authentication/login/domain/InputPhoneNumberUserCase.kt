/*
 * Asks the repository to generate a login OTP for a phone number and location, and returns its
 * LiveData. The map is an identity, so observers see each Resource exactly as the repository emits
 * it.
 */
package xyz.be.authentication.login.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import xyz.be.model.OtpInfo
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.Resource

class InputPhoneNumberUserCase(private val repository: AutosRepository) {
    suspend operator fun invoke(
        phoneNumber: String,
        latitude: String,
        longitude: String
    ): LiveData<Resource<OtpInfo>> {
        return Transformations.map(
            repository.generateLoginOtp(phoneNumber, latitude, longitude)
        ) {
            it
        }
    }
}
