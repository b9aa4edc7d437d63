/*
 * Forwards three OTP operations (requesting a login code, submitting it, and requesting it by
 * call) to the repository, wrapping each returned LiveData in an identity map so callers observe
 * the same Resource values.
 */
package xyz.be.authentication.otp.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import xyz.be.model.OtpInfo
import xyz.be.repository.AutosRepository
import xyz.be.repository.model.OtpModel
import xyz.be.repository.utils.Resource

class LoginViaOtpUserCase(
    private val repository: AutosRepository
) {

    suspend fun generateLoginOtp(
        phoneNumber: String,
        latitude: String,
        longitude: String,
    )
            : LiveData<Resource<OtpInfo>> {
        // The mapping is an identity, so values pass through unchanged, and the mapped LiveData
        // relays them only while it has an active observer.
        return Transformations.map(
            repository.generateLoginOtp(phoneNumber, latitude, longitude)
        ) {
            it
        }
    }

    /**
     * raw defaults to null and is passed to the repository unchanged.
     */
    suspend fun sendLoginOtp(
        phoneNumber: String,
        loginOtp: String,
        latitude: String,
        longitude: String,
        affFlyerId: String,
        raw: String? = null
    )
            : LiveData<Resource<OtpModel>> {
        return Transformations.map(
            repository.sendLoginOtp(phoneNumber, loginOtp, latitude, longitude, affFlyerId, raw)
        ) {
            it
        }
    }

    suspend fun sendOtpViaCall(
        phoneNumber: String,
        latitude: String,
        longitude: String,
    )
            : LiveData<Resource<OtpInfo>> {
        return Transformations.map(
            repository.sendOtpViaCall(phoneNumber, latitude, longitude)
        ) {
            it
        }
    }
}
