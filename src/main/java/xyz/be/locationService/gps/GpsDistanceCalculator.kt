/*
 * Turns each valid location fix during a trip into three background jobs: a location update, a
 * route point, and a trip-duration record in elapsed and waiting minutes. The jobs run on the IO
 * dispatcher under a SupervisorJob, so one failing job does not cancel the others or later ones.
 * onLocationChanged sets the tracking flag, and stop checks it, so stop clears the ride path and
 * resets the ride indexes at most once after each tracked fix.
 */
package xyz.be.locationService.gps

import android.location.Location
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.GpsLocationUpdateBlock
import unnamed.GpsRoutePointBlock
import unnamed.GpsTripDurationBlock
import xyz.be.common.utils.Log
import xyz.be.dao.ApiLogDao
import xyz.be.map.utils.isNotNullOrWrong
import xyz.be.model.Data
import xyz.be.repository.LocationServiceRepository
import xyz.be.share.CommonSharedPref
import xyz.be.share.ServiceSharedPref

class GpsDistanceCalculator(
    private val locationRepository: LocationServiceRepository,
    private val servicePrefs : ServiceSharedPref,
    private val commonPrefs : CommonSharedPref,
    apiLogDao: ApiLogDao
) : CoroutineScope {

    private var tracking = false
    /**
     * Uses the in-memory customer engagement id, and falls back to the stored one when
     * customerData is null.
     */
    val engagementId : Int get() = Data.customerData?.engagementId ?: commonPrefs.engagementId
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    fun onLocationChanged(location: Location) {

        if (location.isNotNullOrWrong()) {
            tracking = true

            synchronized(this) { launch { GpsLocationUpdateBlock(locationRepository,location) } }
            launch { GpsRoutePointBlock(locationRepository,location) }

            // Gives the elapsed trip minutes since startedTime, capped at 24 hours and rounded up;
            // for example, 90,001 ms gives ceil(1.50002) = 2.
            val minutes = ceil((min(System.currentTimeMillis() - servicePrefs.startedTime, 24 * 60 * 60 * 1000L)) / (1000.toDouble() * 60)).roundToInt()
            // Gives the minutes from arrival to start, with the same 24-hour cap and rounding up.
            val waitingMinutes = ceil((min(servicePrefs.startedTime - servicePrefs.arrivedTime, 24 * 60 * 60 * 1000L)) / (1000.toDouble() * 60)).roundToInt()

            launch { GpsTripDurationBlock(locationRepository, minutes, waitingMinutes) }
        }
    }

    fun stop() {

        // Clears only when a fix was tracked since the last clear and a positive engagement id
        // exists.
        if (tracking && engagementId > 0) {

            Log.i("LocationService", "CLEAR CACHED DATA")

            tracking = false
            locationRepository.clearRidePathData()
            servicePrefs.indexInRide = -1
           servicePrefs.indexOnGoing = -1
        }
    }

}
