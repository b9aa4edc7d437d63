/*
 * Suspending task that appends a location to the ride path, storing a running distance and the
 * current time with it.
 */
package unnamed

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import xyz.be.common.extension.distance
import xyz.be.driver.service.main.LocationUpdater
import xyz.be.utils.Result

/**
 * Tâche de mise à jour de la distance de trajet
 */
class RidePathUpdateTask(
    val updater: LocationUpdater,
    val location: Location
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lastData =
            updater.locationServiceRepository.lastRidePathData(updater.engagementId)
        // The total is the last stored distance plus the span from its point to the new location;
        // for example, 120.0 plus 30.0 stores 150.0. Without a successful last record, the total
        // restarts at 0.0.
        val preDistance =
            if (lastData is Result.Success) {
                lastData.data.distance +
                    distance(lastData.data.lat, lastData.data.lng, location.latitude, location.longitude)
            } else {
                0.0
            }
        updater.locationServiceRepository.insertRidePathData(
            updater.engagementId,
            location.latitude,
            location.longitude,
            preDistance,
            System.currentTimeMillis(),
        )
    }
}
