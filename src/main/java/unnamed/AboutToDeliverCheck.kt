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

/**
 * Sends the "about to deliver" notice once per engagement, when the current location comes within
 * the configured distance of the drop-off.
 */
class AboutToDeliverCheck(
    private val customerInformation: CustomerInformation,
    private val locationUpdater: LocationUpdater,
    private val location: Location
) {
    /**
     * Meant to be called on each location update; most calls return early.
     */
    suspend operator fun invoke() {
        val ci = customerInformation
        val l = location
        val lu = locationUpdater
        // The engagement id is stored before the request is sent, so later updates for the same
        // engagement skip straight out here.
        if (ci.engagementId == lu.commonSharedPref.aboutDeliverId) return
        if (ci.engagementStatus != EngagementStatus.STARTED.value) return
        if (ci.isDelivery) return
        // Food requests fall back to delivery id 0 when no drop-off is in progress.
        val foodId = ci.dropOffInProgress?.deliveryId ?: 0

        // Every branch that continues assigns a real point; the others return.
        var dropOffLatLng = LatLng(0.0, 0.0)
        val round = customerInformation.roundBeFar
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
            // Round trips only trigger while going back, against the outbound drop point.
            if (round.step != BeFarStep.IN_GOING_BACK.value) return
            dropOffLatLng = LatLng(round.goingForthDropLatitude, round.goingForthDropLongitude)
        } else if (ci.isTransportCanEndTrip) {
            dropOffLatLng = LatLng(
                ci.defaultDropOffInformation.dropOffLatitude,
                ci.defaultDropOffInformation.dropOffLongitude
            )
        } else return

        // A threshold of 0 turns the check off (see below).
        val distanceFromDropOff =
            (if (customerInformation.isFoodDelivery) {
                lu.commonSharedPref.foodAboutToDeliverDistance
            } else {
                lu.commonSharedPref.transportDriverAboutToComeInMeter
            })
        val mDistanceFrom = l.toLatLng().distanceTo(dropOffLatLng)
        // With a threshold of 200, a distance of 150 sends the notice and 250 returns.
        if (distanceFromDropOff == 0 || mDistanceFrom > distanceFromDropOff) return
        lu.commonSharedPref.aboutDeliverId = ci.engagementId
        if (customerInformation.isFoodDelivery) {
            lu.foodRepository.aboutToDeliver(
                foodId,
                l.latitude.toString(),
                l.longitude.toString(),
                ci.engagementId
            )
        } else {
            lu.autosRepository.aboutToDeliver(
                l.latitude.toString(),
                l.longitude.toString(),
                ci.engagementId
            )
        }
    }
}
