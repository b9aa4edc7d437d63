/*
 * Fetches user information for a phone number, country code and language through autosService.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.UserRequest

internal class UserInformationLambda(
    private val phone: String,
    private val countryCode: String,
    private val language: String,
    private val repository: AutosRepositoryImpl,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        // Only mobile, countryCode and fblanguage vary. Every other field is a fixed string or the
        // app's DEVICE_UUID, which fills both devid and fbtoken.
        val userRequest = UserRequest(
            mobile = phone,
            countryCode = countryCode,
            fbid = "0",
            devid = AppEnvironment.DEVICE_UUID,
            ostype = "1",
            fblanguage = language,
            lat = "0",
            lng = "0",
            fbtoken = AppEnvironment.DEVICE_UUID,
            mode = "0",
            autoapp = "0",
        )
        return repository.autosService.fetchUserInformation(userRequest)
    }
}
