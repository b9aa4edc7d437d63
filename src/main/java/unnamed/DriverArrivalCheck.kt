/*
 * Suspend function that marks the driver as arrived at a food-delivery pickup once the given
 * location is close enough. It runs a chain of early returns first. It then records the engagement
 * id in shared preferences before calling the repository, so a later check for the same engagement
 * stops at the first guard even if this attempt fails. Only a Success result sends arrival
 * tracking and asks for an engagement refresh.
 */
package unnamed

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import xyz.be.driver.gatracker.sendArrivedTracking
import xyz.be.driver.service.main.LocationUpdater
import xyz.be.driver.ui.map.utils.distanceTo
import xyz.be.driver.ui.map.utils.isNotNullOrWrong
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus
import xyz.be.utils.Result

class DriverArrivalCheck(
    private val customerInformation: CustomerInformation,
    private val locationUpdater: LocationUpdater,
    private val location: Location
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stops repeats for an engagement already recorded below, whether or not that earlier
        // confirmation succeeded.
        if (customerInformation.engagementId == locationUpdater.commonSharedPref.driverArrivedId) return
        if (customerInformation.engagementStatus != EngagementStatus.ACCEPTED.value) return
        if (!customerInformation.isFoodDelivery) return
        if (customerInformation.needShowWakeUp) return
        val validLatLng = LatLng(
            customerInformation.pickUpInformation.pickUpLatitude,
            customerInformation.pickUpInformation.pickUpLongitude
        ).takeIf { it.isNotNullOrWrong() } ?: return
        val arrivedDistance = locationUpdater.commonSharedPref.driverArrivedDistance
        // Example: with an arrived distance of 100, a measured distance of 150 returns here, while
        // 100 exactly goes on to confirm arrival.
        if (location.toLatLng().distanceTo(validLatLng) > arrivedDistance) return

        locationUpdater.commonSharedPref.driverArrivedId = customerInformation.engagementId
        if (locationUpdater.autosRepository.confirmMarkArrivedAuto(
                customerInformation.userId,
                customerInformation.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                0.0,
                customerInformation.engagementId
            ) is Result.Success
        ) {
            locationUpdater.appTracker.sendArrivedTracking(true)
            locationUpdater.tripEngagementManager.requestUpdateEngagement()
        }
    }
}
