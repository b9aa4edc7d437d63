/*
 * Suspend block that reports in-ride progress for the current engagement. It reads ride path data
 * using the stored in-ride index, sends that point's position and distance to the server with the
 * stored last log id, and on success saves the returned log id and moves the index to the point's
 * id. Both values live in the service shared preferences between runs, so each run starts from
 * what the last successful send left there.
 */
package unnamed

import kotlin.math.ceil
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope

import xyz.be.common.utils.Log
import xyz.be.driver.service.main.LocationUpdater
import xyz.be.model.UpdateInRideData
import xyz.be.utils.Result

internal class InRideUpdateCoroutine(private val locationUpdater: LocationUpdater) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val result =
            locationUpdater.locationServiceRepository.lastRidePathData(
                locationUpdater.engagementId,
                locationUpdater.serviceSharedPref.indexInRide,
            )
        // If the read fails, the block ends with nothing sent and nothing stored.
        if (result is Result.Success) {
            val ridePath = result.data
            val result: Result<UpdateInRideData> =
                locationUpdater.serviceSharedPref.run {
                    // ceil(1440.0).roundToInt() evaluates to 1440, so both of those arguments are
                    // always 1440.
                    locationUpdater.locationServiceRepository.sendInRideData(
                        locationUpdater.engagementId,
                        ridePath.lat,
                        ridePath.lng,
                        ridePath.distance,
                        ceil(1440.0).roundToInt(),
                        ceil(1440.0).roundToInt(),
                        lastLogId,
                    )
                }
            // A failed send leaves the log id and the index unchanged, so the next run passes the
            // same index again.
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    with(locationUpdater.serviceSharedPref) {
                        lastLogId = data.lastLogId
                    }
                    // The index advances only after a successful send has stored the new log id.
                    locationUpdater.serviceSharedPref.indexInRide = ridePath.id
                    Log.i("LocationService", "InRideAPI-Success " + ridePath.id)
                }

                else -> {}
            }
        }
    }
}
