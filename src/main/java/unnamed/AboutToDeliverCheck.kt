/*
 * Reports once per engagement that the driver is close to the drop-off. It filters on the trip's
 * state, picks a drop-off point by trip kind, and compares the distance from the given location
 * with a threshold read from shared preferences. When the driver is within range it stores the
 * engagement id and sends the position to the food or the transport repository.
 */
package unnamed

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import xyz.be.driver.service.main.LocationUpdater
import xyz.be.driver.ui.map.utils.isNotNullOrWrong
import xyz.be.driver.ui.map.utils.distanceTo
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.BeFarStep
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus

class AboutToDeliverCheck(
    private val customerInformation: CustomerInformation,
    private val locationUpdater: LocationUpdater,
    private val location: Location
) {
    suspend operator fun invoke() {
        // Once an engagement id has been stored below, every later call for that id stops here, so
        // the report goes out at most once while that id stays stored.
        if (customerInformation.engagementId == locationUpdater.commonSharedPref.aboutDeliverId) return
        if (customerInformation.engagementStatus != EngagementStatus.STARTED.value) return
        if (customerInformation.isDelivery) return
        // Without a drop-off in progress the food id falls back to 0. It is sent only on the food
        // path.
        val foodId = customerInformation.dropOffInProgress?.deliveryId ?: 0

        // Every branch below either assigns a real point or returns, so this placeholder never
        // reaches the distance check.
        var dropOffLatLng = LatLng(0.0, 0.0)
        val round = customerInformation.roundBeFar
        // A food trip needs an in-progress drop-off whose coordinates pass isNotNullOrWrong;
        // otherwise the check ends.
        if (customerInformation.isFoodDelivery) {
            customerInformation.dropOffInProgress?.let {
                LatLng(
                    it.dropOffLatitude,
                    it.dropOffLongitude
                )
            }?.takeIf { it.isNotNullOrWrong() }
                ?.let { dropOffLatLng = it }
                ?: return
        } else if (round != null) {
            // A round trip counts only in the IN_GOING_BACK step, and its target is the
            // going-forth drop point.
            if (round.step != BeFarStep.IN_GOING_BACK.value) return
            dropOffLatLng = LatLng(round.goingForthDropLatitude, round.goingForthDropLongitude)
        } else if (customerInformation.isTransportCanEndTrip) {
            dropOffLatLng = LatLng(
                customerInformation.defaultDropOffInformation.dropOffLatitude,
                customerInformation.defaultDropOffInformation.dropOffLongitude
            )
        } else return

        // Food and transport trips each read their own threshold from shared preferences.
        val aboutToDeliverDistance =
            (if (customerInformation.isFoodDelivery) {
                locationUpdater.commonSharedPref.foodAboutToDeliverDistance
            } else {
                locationUpdater.commonSharedPref.transportDriverAboutToComeInMeter
            })
        val distanceFromDropOff = location.toLatLng().distanceTo(dropOffLatLng)
        // A threshold of 0 turns the report off. With a threshold of 300, a distance of 250 goes
        // on, while 350 returns.
        if (aboutToDeliverDistance == 0 || distanceFromDropOff > aboutToDeliverDistance) return
        // The id is stored before the request is made, so later location updates skip this
        // engagement whatever the request does.
        locationUpdater.commonSharedPref.aboutDeliverId = customerInformation.engagementId
        if (customerInformation.isFoodDelivery) {
            locationUpdater.foodRepository.aboutToDeliver(
                foodId,
                location.latitude.toString(),
                location.longitude.toString(),
                customerInformation.engagementId
            )
        } else {
            locationUpdater.autosRepository.aboutToDeliver(
                location.latitude.toString(),
                location.longitude.toString(),
                customerInformation.engagementId
            )
        }
    }
}
