/*
 * Sends one on-going ride log for the current engagement with a location's latitude and longitude.
 * It keeps the returned index in shared preferences for the next send.
 */
package unnamed

import android.location.Location
import xyz.be.common.exception.BeApiErrorException
import xyz.be.driver.service.main.LocationUpdater
import xyz.be.utils.Result

class SendOnGoingRideLogCoroutine(private val updater: LocationUpdater, private val location: Location) {
    suspend operator fun invoke() {
        val repository = updater.locationServiceRepository
        val indexOnGoing = updater.serviceSharedPref.indexOnGoing
        val rideId = updater.engagementId
        when (val response = repository.sendLogOnGoingRide(
            indexOnGoing,
            rideId,
            location.latitude,
            location.longitude
        )) {
            is Result.Success -> {
                // The server's index replaces the stored one, so each request carries the value
                // the previous response gave.
                updater.serviceSharedPref.indexOnGoing = response.data
            }
            is Result.Error -> {
                // Reset the index unless the API itself returned an error
                if (response.throwable !is BeApiErrorException) {
                    // For example, a stored index of 7 becomes -1 after a network failure but
                    // stays 7 after an API error.
                    updater.serviceSharedPref.indexOnGoing = -1
                }
            }
        }
    }
}
